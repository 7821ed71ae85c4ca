/*
 * Binds the confirm-transfer screen's layout to typed view fields, so callers can read and set its
 * views without their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both routes end in bind, which looks
 * up thirty-one child views by id in a fixed order, takes main from the root itself, and hands
 * them all to the private constructor. Every field is final and set once. If any required id is
 * absent, bind throws instead of returning a partial binding.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Final, and built only through bind because the constructor is private, so holding an instance
 * means every listed view was found.
 */
public final class ActivityFinoConfirmMoneyTransferNewctivityBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout, returned by getRoot; it is the same object as main.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountNumber;

    @NonNull
    public final TextView actualCharge;

    @NonNull
    public final TextView bankName;

    @NonNull
    public final TextView benefName;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final TextView ccf;

    @NonNull
    public final TextView channelMessage;

    @NonNull
    public final TextView commissionAmount;

    @NonNull
    public final TextView deduction;

    @NonNull
    public final TextView dividedTxn;

    @NonNull
    public final LinearLayout dividedTxnLayout;

    @NonNull
    public final TextView gst;

    /**
     * Not looked up by id: bind fills it by casting the root, so this field and getRoot() are one
     * view.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final ScrollView mainLayout;

    /**
     * Unlike main, mainLayout is a ScrollView child found by its own id, so the two names refer to
     * different views.
     */
    @NonNull
    public final EditText otp;

    @NonNull
    public final LinearLayout pinLayout;

    @NonNull
    public final Button printBtn;

    @NonNull
    public final RelativeLayout relativeLayout7;

    @NonNull
    public final TextView remitterNumber;

    @NonNull
    public final TextView selectedChannel;

    @NonNull
    public final TextView serviceCharge;

    @NonNull
    public final Button submitBtn;

    /**
     * First of four separate EditText fields, tPin1 to tPin4, each bound to its own id; this class
     * does nothing to join their contents.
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
    public final TextView tdsOnCommision;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView totalAmount;

    @NonNull
    public final TextView transactionsTitle;

    @NonNull
    public final TextView txnAmount;

    /**
     * Stores each argument in the field of the same name. bind is the only caller, and it passes
     * only views it has already found or the root itself.
     */
    private ActivityFinoConfirmMoneyTransferNewctivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView accountNumber, @NonNull TextView actualCharge, @NonNull TextView bankName,
            @NonNull TextView benefName, @NonNull Button cancelBtn, @NonNull TextView ccf,
            @NonNull TextView channelMessage, @NonNull TextView commissionAmount, @NonNull TextView deduction,
            @NonNull TextView dividedTxn, @NonNull LinearLayout dividedTxnLayout, @NonNull TextView gst,
            @NonNull LinearLayout main, @NonNull ScrollView mainLayout, @NonNull EditText otp,
            @NonNull LinearLayout pinLayout, @NonNull Button printBtn, @NonNull RelativeLayout relativeLayout7,
            @NonNull TextView remitterNumber, @NonNull TextView selectedChannel, @NonNull TextView serviceCharge,
            @NonNull Button submitBtn, @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
            @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull TextView tdsOnCommision,
            @NonNull Toolbar toolbar, @NonNull TextView totalAmount, @NonNull TextView transactionsTitle,
            @NonNull TextView txnAmount) {
        this.rootView = rootView;
        this.accountNumber = accountNumber;
        this.actualCharge = actualCharge;
        this.bankName = bankName;
        this.benefName = benefName;
        this.cancelBtn = cancelBtn;
        this.ccf = ccf;
        this.channelMessage = channelMessage;
        this.commissionAmount = commissionAmount;
        this.deduction = deduction;
        this.dividedTxn = dividedTxn;
        this.dividedTxnLayout = dividedTxnLayout;
        this.gst = gst;
        this.main = main;
        this.mainLayout = mainLayout;
        this.otp = otp;
        this.pinLayout = pinLayout;
        this.printBtn = printBtn;
        this.relativeLayout7 = relativeLayout7;
        this.remitterNumber = remitterNumber;
        this.selectedChannel = selectedChannel;
        this.serviceCharge = serviceCharge;
        this.submitBtn = submitBtn;
        this.tPin1 = tPin1;
        this.tPin2 = tPin2;
        this.tPin3 = tPin3;
        this.tPin4 = tPin4;
        this.tPinHint = tPinHint;
        this.tdsOnCommision = tdsOnCommision;
        this.toolbar = toolbar;
        this.totalAmount = totalAmount;
        this.transactionsTitle = transactionsTitle;
        this.txnAmount = txnAmount;
    }

    /**
     * Returns the stored root rather than searching again, so repeated calls give the same
     * instance.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attach, so the root gets no
     * layout parameters from a parent and the caller must add it to a window or view itself.
     */
    @NonNull
    public static ActivityFinoConfirmMoneyTransferNewctivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true, the root is added to
     * parent, so a null parent would fail at addView.
     */
    @NonNull
    public static ActivityFinoConfirmMoneyTransferNewctivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than parent, while a non-null parent still supplies layout parameters;
        // the view is added by hand below.
        View root = inflater.inflate(R.layout.activity_fino_confirm_money_transfer_newctivity, parent, false);
        if (attachToParent) {
            // Adding after inflation puts the root at the end of parent's children.
            parent.addView(root);
        }
        // Both inflate paths end in bind, so the same missing-view check runs for new and existing
        // layouts.
        return bind(root);
    }

    /**
     * Accepts any root whose descendants carry the required ids; the root itself must be a
     * LinearLayout, or the casts inside throw ClassCastException before a binding exists.
     */
    @NonNull
    public static ActivityFinoConfirmMoneyTransferNewctivityBinding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup, so when a lookup fails it still names the view
        // that was missing.
        int id;
        // Labelled block used as a single exit: any null lookup breaks out to the error code after
        // it, and only a full run reaches the return.
        missingId: {
            id = R.id.account_number;
            // findChildViewById searches the views below rootView and returns null, not an
            // exception, when nothing matches; the explicit check sends that case to the shared
            // failure path.
            TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) {
                break missingId;
            }

            id = R.id.actualCharge;
            TextView actualCharge = ViewBindings.findChildViewById(rootView, id);
            if (actualCharge == null) {
                break missingId;
            }

            id = R.id.bank_name;
            TextView bankName = ViewBindings.findChildViewById(rootView, id);
            if (bankName == null) {
                break missingId;
            }

            id = R.id.benef_name;
            TextView benefName = ViewBindings.findChildViewById(rootView, id);
            if (benefName == null) {
                break missingId;
            }

            id = R.id.cancel__btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.ccf;
            TextView ccf = ViewBindings.findChildViewById(rootView, id);
            if (ccf == null) {
                break missingId;
            }

            id = R.id.channelMessage;
            TextView channelMessage = ViewBindings.findChildViewById(rootView, id);
            if (channelMessage == null) {
                break missingId;
            }

            id = R.id.commission_amount;
            TextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
            if (commissionAmount == null) {
                break missingId;
            }

            id = R.id.deduction;
            TextView deduction = ViewBindings.findChildViewById(rootView, id);
            if (deduction == null) {
                break missingId;
            }

            id = R.id.dividedTxn;
            TextView dividedTxn = ViewBindings.findChildViewById(rootView, id);
            if (dividedTxn == null) {
                break missingId;
            }

            id = R.id.dividedTxnLayout;
            LinearLayout dividedTxnLayout = ViewBindings.findChildViewById(rootView, id);
            if (dividedTxnLayout == null) {
                break missingId;
            }

            id = R.id.gst;
            TextView gst = ViewBindings.findChildViewById(rootView, id);
            if (gst == null) {
                break missingId;
            }

            // Cast instead of lookup, because the id search covers only the root's descendants and
            // would not find the root itself; a root of another type throws ClassCastException
            // here.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.mainLayout;
            ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.otp;
            EditText otp = ViewBindings.findChildViewById(rootView, id);
            if (otp == null) {
                break missingId;
            }

            id = R.id.pinLayout;
            LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
            if (pinLayout == null) {
                break missingId;
            }

            id = R.id.printBtn;
            Button printBtn = ViewBindings.findChildViewById(rootView, id);
            if (printBtn == null) {
                break missingId;
            }

            id = R.id.relativeLayout7;
            RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout7 == null) {
                break missingId;
            }

            id = R.id.remitter_number;
            TextView remitterNumber = ViewBindings.findChildViewById(rootView, id);
            if (remitterNumber == null) {
                break missingId;
            }

            id = R.id.selected_channel;
            TextView selectedChannel = ViewBindings.findChildViewById(rootView, id);
            if (selectedChannel == null) {
                break missingId;
            }

            id = R.id.service_charge;
            TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
            if (serviceCharge == null) {
                break missingId;
            }

            id = R.id.submit__btn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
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

            id = R.id.tdsOnCommision;
            TextView tdsOnCommision = ViewBindings.findChildViewById(rootView, id);
            if (tdsOnCommision == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.totalAmount;
            TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.transactionsTitle;
            TextView transactionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (transactionsTitle == null) {
                break missingId;
            }

            id = R.id.txnAmount;
            TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
            if (txnAmount == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups returned a view. rootView is cast a second
            // time and is the same object already held as main.
            return new ActivityFinoConfirmMoneyTransferNewctivityBinding((LinearLayout) rootView, accountNumber,
                    actualCharge, bankName, benefName, cancelBtn, ccf, channelMessage, commissionAmount, deduction,
                    dividedTxn, dividedTxnLayout, gst, main, mainLayout, otp, pinLayout, printBtn, relativeLayout7,
                    remitterNumber, selectedChannel, serviceCharge, submitBtn, tPin1, tPin2, tPin3, tPin4, tPinHint,
                    tdsOnCommision, toolbar, totalAmount, transactionsTitle, txnAmount);
        }
        // Example: if only R.id.gst is absent, the first eleven lookups succeed, id holds R.id.gst
        // when the break runs, and getResourceName gives its full package:type/entry name. Only
        // the first missing id in lookup order is reported, even if later ones are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        // A required view that is absent surfaces here at bind time, as a NullPointerException
        // carrying the id's name, rather than as a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
