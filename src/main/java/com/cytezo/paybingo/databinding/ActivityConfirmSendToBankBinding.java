/*
 * Gives typed access to the views of the confirm-send-to-bank layout through public final fields.
 * inflate builds the tree from R.layout.activity_confirm_send_to_bank and hands the root to bind.
 * bind finds twenty views by id, casts the root into one more field, and builds the instance only
 * if every lookup succeeded. If any lookup fails, it throws with the missing resource name, so no
 * instance ever has a null field.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityConfirmSendToBankBinding implements ViewBinding {
    /**
     * This is the same reference as mainLayout, exposed through getRoot for the ViewBinding
     * contract.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView amount;

    @NonNull
    public final TextView bank;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final TextView channel;

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final TextView deduction;

    @NonNull
    public final TextView gst;

    @NonNull
    public final TextView gstTitle;

    /**
     * This is a child LinearLayout found under R.id.linearLayout. It is separate from mainLayout,
     * which is the root itself.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * This field is filled by casting the root rather than by an id lookup, so it always equals
     * getRoot().
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView neftMsg;

    @NonNull
    public final TextView operatorLabel;

    /**
     * This is a second LinearLayout child, found by its own id. Its presence is required just like
     * the others'.
     */
    @NonNull
    public final LinearLayout otherLayout;

    @NonNull
    public final RelativeLayout relativeLayout6;

    @NonNull
    public final TextView serviceCharge;

    /**
     * tPin1 to tPin4 are four distinct EditText fields, each needing its own id in the layout.
     */
    @NonNull
    public final EditText tPin1;

    @NonNull
    public final EditText tPin2;

    @NonNull
    public final EditText tPin3;

    @NonNull
    public final EditText tPin4;

    @NonNull
    public final TextView tPinHint;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this, once all twenty lookups and the root cast have succeeded, so each
     * argument is non-null here.
     */
    private ActivityConfirmSendToBankBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
            @NonNull TextView bank, @NonNull Button cancelBtn, @NonNull TextView channel, @NonNull Button confirmBtn,
            @NonNull TextView deduction, @NonNull TextView gst, @NonNull TextView gstTitle,
            @NonNull LinearLayout linearLayout, @NonNull LinearLayout mainLayout, @NonNull TextView neftMsg,
            @NonNull TextView operatorLabel, @NonNull LinearLayout otherLayout,
            @NonNull RelativeLayout relativeLayout6, @NonNull TextView serviceCharge, @NonNull EditText tPin1,
            @NonNull EditText tPin2, @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.amount = amount;
        this.bank = bank;
        this.cancelBtn = cancelBtn;
        this.channel = channel;
        this.confirmBtn = confirmBtn;
        this.deduction = deduction;
        this.gst = gst;
        this.gstTitle = gstTitle;
        this.linearLayout = linearLayout;
        this.mainLayout = mainLayout;
        this.neftMsg = neftMsg;
        this.operatorLabel = operatorLabel;
        this.otherLayout = otherLayout;
        this.relativeLayout6 = relativeLayout6;
        this.serviceCharge = serviceCharge;
        this.tPin1 = tPin1;
        this.tPin2 = tPin2;
        this.tPin3 = tPin3;
        this.tPin4 = tPin4;
        this.tPinHint = tPinHint;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityConfirmSendToBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmSendToBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, and attaching happens by hand below. Passing
        // parent still lets the inflater size the root's layout params for that container type.
        View root = inflater.inflate(R.layout.activity_confirm_send_to_bank, parent, false);
        // Setting attachToParent to true while parent is null makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in the fixed order below. The first absent one ends the search, so a
     * layout missing several views reports only the earliest in this order.
     */
    @NonNull
    public static ActivityConfirmSendToBankBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.amount;
            // The search covers views beneath rootView. A null result here leaves id set to
            // R.id.amount for the error message.
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.bank;
            TextView bank = ViewBindings.findChildViewById(rootView, id);
            if (bank == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.channel;
            TextView channel = ViewBindings.findChildViewById(rootView, id);
            if (channel == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.deduction;
            TextView deduction = ViewBindings.findChildViewById(rootView, id);
            if (deduction == null) {
                break missingId;
            }

            id = R.id.gst;
            TextView gst = ViewBindings.findChildViewById(rootView, id);
            if (gst == null) {
                break missingId;
            }

            id = R.id.gstTitle;
            TextView gstTitle = ViewBindings.findChildViewById(rootView, id);
            if (gstTitle == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // The cast runs only after the first nine lookups have passed. It throws
            // ClassCastException if the root is not a LinearLayout, before any later view is
            // checked.
            LinearLayout mainLayout = (LinearLayout) rootView;
            id = R.id.neftMsg;
            TextView neftMsg = ViewBindings.findChildViewById(rootView, id);
            if (neftMsg == null) {
                break missingId;
            }

            id = R.id.operator_label;
            TextView operatorLabel = ViewBindings.findChildViewById(rootView, id);
            if (operatorLabel == null) {
                break missingId;
            }

            id = R.id.otherLayout;
            LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout6;
            RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout6 == null) {
                break missingId;
            }

            id = R.id.serviceCharge;
            TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
            if (serviceCharge == null) {
                break missingId;
            }

            id = R.id.tPin1;
            EditText tPin1 = ViewBindings.findChildViewById(rootView, id);
            if (tPin1 == null) {
                break missingId;
            }

            id = R.id.tPin2;
            EditText tPin2 = ViewBindings.findChildViewById(rootView, id);
            if (tPin2 == null) {
                break missingId;
            }

            id = R.id.tPin3;
            EditText tPin3 = ViewBindings.findChildViewById(rootView, id);
            if (tPin3 == null) {
                break missingId;
            }

            id = R.id.tPin4;
            EditText tPin4 = ViewBindings.findChildViewById(rootView, id);
            if (tPin4 == null) {
                break missingId;
            }

            id = R.id.tPinHint;
            TextView tPinHint = ViewBindings.findChildViewById(rootView, id);
            if (tPinHint == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // rootView and mainLayout both come from casting the same root, so the binding holds
            // one reference twice.
            return new ActivityConfirmSendToBankBinding((LinearLayout) rootView, amount, bank, cancelBtn, channel,
                    confirmBtn, deduction, gst, gstTitle, linearLayout, mainLayout, neftMsg, operatorLabel, otherLayout,
                    relativeLayout6, serviceCharge, tPin1, tPin2, tPin3, tPin4, tPinHint, toolbar);
        }
        // At this point id is the id whose lookup returned null. For example, if every view but
        // the toolbar was found, getResourceName yields com.cytezo.paybingo:id/toolbar and the
        // exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
