/*
 * Binds the money-transfer entry layout to typed view fields, so the screen can use them without
 * its own id lookups. Both inflate methods create the layout and then call bind, while code that
 * already has a root calls bind directly. bind resolves thirteen views by id in a fixed order,
 * takes mainLayout from the root itself, and passes them all to the private constructor. An absent
 * id ends bind with an exception naming that id, so no binding is built with a missing view.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityFinoMoneyTransferBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value of getRoot; mainLayout refers to this same view.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Spinner channel;

    @NonNull
    public final LinearLayout imageView2;

    @NonNull
    public final TextView impsMsg;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Set from the root by a cast in bind, not from an id lookup.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView rechargeOperator;

    @NonNull
    public final TextView rechargeType;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText transAmount;

    @NonNull
    public final TextView transAmountWords;

    @NonNull
    public final Button transButton;

    @NonNull
    public final ImageView userImage;

    /**
     * Private, so instances come only from bind, which has null-checked every looked-up view
     * before calling.
     */
    private ActivityFinoMoneyTransferBinding(@NonNull LinearLayout rootView, @NonNull Spinner channel,
            @NonNull LinearLayout imageView2, @NonNull TextView impsMsg, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout mainLayout, @NonNull TextView rechargeOperator, @NonNull TextView rechargeType,
            @NonNull TextView textView15, @NonNull TextView textView16, @NonNull Toolbar toolbar,
            @NonNull EditText transAmount, @NonNull TextView transAmountWords, @NonNull Button transButton,
            @NonNull ImageView userImage) {
        this.rootView = rootView;
        this.channel = channel;
        this.imageView2 = imageView2;
        this.impsMsg = impsMsg;
        this.linearLayout = linearLayout;
        this.mainLayout = mainLayout;
        this.rechargeOperator = rechargeOperator;
        this.rechargeType = rechargeType;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.toolbar = toolbar;
        this.transAmount = transAmount;
        this.transAmountWords = transAmountWords;
        this.transButton = transButton;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is returned detached and without layout
     * parameters from a parent.
     */
    @NonNull
    public static ActivityFinoMoneyTransferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinoMoneyTransferBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root. When attachToParent is
        // true, the root is then added to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_fino_money_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinoMoneyTransferBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so the error after the block can name whichever view
        // was not found.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first null, so a layout missing both
            // channel and userImage reports only channel.
            id = R.id.channel;
            Spinner channel = ViewBindings.findChildViewById(rootView, id);
            if (channel == null) {
                break missingId;
            }

            id = R.id.imageView2;
            LinearLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.impsMsg;
            TextView impsMsg = ViewBindings.findChildViewById(rootView, id);
            if (impsMsg == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // findChildViewById only looks below the root, so the root is cast directly; a root of
            // another type throws ClassCastException.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.recharge_operator;
            TextView rechargeOperator = ViewBindings.findChildViewById(rootView, id);
            if (rechargeOperator == null) {
                break missingId;
            }

            id = R.id.recharge_type;
            TextView rechargeType = ViewBindings.findChildViewById(rootView, id);
            if (rechargeType == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.trans_amount;
            EditText transAmount = ViewBindings.findChildViewById(rootView, id);
            if (transAmount == null) {
                break missingId;
            }

            id = R.id.trans_amount_words;
            TextView transAmountWords = ViewBindings.findChildViewById(rootView, id);
            if (transAmountWords == null) {
                break missingId;
            }

            id = R.id.trans_button;
            Button transButton = ViewBindings.findChildViewById(rootView, id);
            if (transButton == null) {
                break missingId;
            }

            id = R.id.userImage;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the root is passed both as rootView
            // and, through mainLayout, again as the same object.
            return new ActivityFinoMoneyTransferBinding((LinearLayout) rootView, channel, imageView2, impsMsg,
                    linearLayout, mainLayout, rechargeOperator, rechargeType, textView15, textView16, toolbar,
                    transAmount, transAmountWords, transButton, userImage);
        }
        // getResourceName turns the failed id into its full resource name, for example the name
        // for R.id.trans_amount when that view is absent, and the message appends it to a fixed
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
