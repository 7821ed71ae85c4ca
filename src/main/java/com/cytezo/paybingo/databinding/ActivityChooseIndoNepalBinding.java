/*
 * Gives typed access to the views of the activity_choose_indo_nepal layout, so callers can use
 * fields instead of calling findViewById. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up seventeen children by id, uses the root itself as mainLayout, and
 * only then calls the private constructor, so every public field of a returned instance is
 * non-null. A missing child stops binding with a NullPointerException that names the id. An
 * instance holds no other state and its final fields are never reassigned.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityChooseIndoNepalBinding implements ViewBinding {
    /**
     * The root given to bind. getRoot returns it, and bind stores the same object in mainLayout,
     * so both fields point to one LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout accountDepositLayout;

    @NonNull
    public final EditText amount;

    @NonNull
    public final LinearLayout bankLayout;

    @NonNull
    public final SearchableSpinner bankName;

    @NonNull
    public final TextView bottomMsg;

    @NonNull
    public final SearchableSpinner branchName;

    @NonNull
    public final LinearLayout cashPaymentLayout;

    @NonNull
    public final RelativeLayout chooseLayout;

    @NonNull
    public final RelativeLayout imageView1;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final LinearLayout inputLayout;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is always the same
     * object as rootView.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final EditText mobileNumber;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView transferValue;

    @NonNull
    public final Button verifyBtn;

    private ActivityChooseIndoNepalBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout accountDepositLayout, @NonNull EditText amount,
            @NonNull LinearLayout bankLayout, @NonNull SearchableSpinner bankName,
            @NonNull TextView bottomMsg, @NonNull SearchableSpinner branchName,
            @NonNull LinearLayout cashPaymentLayout, @NonNull RelativeLayout chooseLayout,
            @NonNull RelativeLayout imageView1, @NonNull ImageView imageView11,
            @NonNull LinearLayout inputLayout, @NonNull LinearLayout mainLayout,
            @NonNull EditText mobileNumber, @NonNull TextView textView18, @NonNull TextView textView19,
            @NonNull Toolbar toolbar, @NonNull TextView transferValue, @NonNull Button verifyBtn) {
        this.rootView = rootView;
        this.accountDepositLayout = accountDepositLayout;
        this.amount = amount;
        this.bankLayout = bankLayout;
        this.bankName = bankName;
        this.bottomMsg = bottomMsg;
        this.branchName = branchName;
        this.cashPaymentLayout = cashPaymentLayout;
        this.chooseLayout = chooseLayout;
        this.imageView1 = imageView1;
        this.imageView11 = imageView11;
        this.inputLayout = inputLayout;
        this.mainLayout = mainLayout;
        this.mobileNumber = mobileNumber;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.toolbar = toolbar;
        this.transferValue = transferValue;
        this.verifyBtn = verifyBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so the inflated root
     * gets no layout params from a parent.
     */
    @NonNull
    public static ActivityChooseIndoNepalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseIndoNepalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater never attaches the view itself. A non-null parent
        // only supplies layout params here, and attaching happens below only when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_choose_indo_nepal, parent, false);
        // parent is @Nullable, but calling with attachToParent true and a null parent throws
        // NullPointerException on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root from either inflate overload or from any other inflation. The root must be a
     * LinearLayout, and each required child must be present below it with a matching class.
     */
    @NonNull
    public static ActivityChooseIndoNepalBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of this block so its id can be reported.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // Lookups run in a fixed order, so only the first missing view is reported. Example: if
        // bankName is absent, the first three lookups succeed, id becomes R.id.bankName, the
        // lookup returns null, and the message names that id.
        missingId: {
            id = R.id.accountDeposit_layout;
            // The result type is inferred from the variable, so a view with this id but of another
            // class throws ClassCastException instead of the missing-view error; the same holds
            // for every lookup below.
            LinearLayout accountDepositLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountDepositLayout == null) {
                break missingId;
            }

            id = R.id.amount;
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.bank_layout;
            LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
            if (bankLayout == null) {
                break missingId;
            }

            id = R.id.bankName;
            SearchableSpinner bankName = ViewBindings.findChildViewById(rootView, id);
            if (bankName == null) {
                break missingId;
            }

            id = R.id.bottomMsg;
            TextView bottomMsg = ViewBindings.findChildViewById(rootView, id);
            if (bottomMsg == null) {
                break missingId;
            }

            id = R.id.branchName;
            SearchableSpinner branchName = ViewBindings.findChildViewById(rootView, id);
            if (branchName == null) {
                break missingId;
            }

            id = R.id.cashPayment_layout;
            LinearLayout cashPaymentLayout = ViewBindings.findChildViewById(rootView, id);
            if (cashPaymentLayout == null) {
                break missingId;
            }

            id = R.id.choose_layout;
            RelativeLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseLayout == null) {
                break missingId;
            }

            id = R.id.imageView1;
            RelativeLayout imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.input_layout;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            // Casting here, partway through the lookups, means a root that is not a LinearLayout
            // throws ClassCastException before mobileNumber and the later ids are checked.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.mobileNumber;
            EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumber == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transfer_value;
            TextView transferValue = ViewBindings.findChildViewById(rootView, id);
            if (transferValue == null) {
                break missingId;
            }

            id = R.id.verify_btn;
            Button verifyBtn = ViewBindings.findChildViewById(rootView, id);
            if (verifyBtn == null) {
                break missingId;
            }

            return new ActivityChooseIndoNepalBinding((LinearLayout) rootView, accountDepositLayout,
                    amount, bankLayout, bankName, bottomMsg, branchName, cashPaymentLayout,
                    chooseLayout, imageView1, imageView11, inputLayout, mainLayout, mobileNumber,
                    textView18, textView19, toolbar, transferValue, verifyBtn);
        }
        // Only reached through a break. getResourceName turns the numeric id into its full
        // resource name, in the package:id/entry form, so the message names the layout entry
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
