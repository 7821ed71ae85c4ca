/*
 * Inflates or accepts the activity_raltevik_umatm tree and binds its LinearLayout root together
 * with an amount field, two transaction-type radio buttons and their RadioGroup, a transType
 * Spinner, a mobileNumber AutoCompleteTextView, a transfer button, a toolbar, an image and two
 * text views. Static inflate methods build the tree and always hand it to bind. bind checks eleven
 * child IDs in a fixed order, takes the root itself as mainLayout, and calls the private
 * constructor only when every lookup succeeds. A missing child stops bind with a
 * NullPointerException naming that ID, so no partly filled binding is ever returned.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

// ViewBinding for the RalteVik UMATM screen.
public final class ActivityRaltevikUmatmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amount;

    /**
     * balanceEnquiryRadiobt and cashWithdrawalRadiobt are bound separately from txnTypeRadiogroup.
     * bind checks only that each ID exists beneath the root, not that the two buttons are children
     * of that group.
     */
    @NonNull
    public final RadioButton balanceEnquiryRadiobt;

    @NonNull
    public final RadioButton cashWithdrawalRadiobt;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final AutoCompleteTextView mobileNumber;

    @NonNull
    public final ImageView msgImage;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final Toolbar toolbar;

    /**
     * This screen holds both a transType Spinner and a transaction-type RadioGroup. The binding
     * keeps them as independent views and does not link their selections.
     */
    @NonNull
    public final Spinner transType;

    @NonNull
    public final Button transfer;

    /**
     * The field name is txnTypeRadiogroup with a lowercase g, matching R.id.txnType_radiogroup.
     * This differs from txnTypeRadioGroup in the AEPS binding, so code shared between screens must
     * use each name as it stands.
     */
    @NonNull
    public final RadioGroup txnTypeRadiogroup;

    private ActivityRaltevikUmatmBinding(@NonNull LinearLayout rootView,
                                         @NonNull EditText amount,
                                         @NonNull RadioButton balanceEnquiryRadiobt,
                                         @NonNull RadioButton cashWithdrawalRadiobt,
                                         @NonNull LinearLayout mainLayout,
                                         @NonNull AutoCompleteTextView mobileNumber,
                                         @NonNull ImageView msgImage,
                                         @NonNull TextView textView11,
                                         @NonNull TextView textView12,
                                         @NonNull Toolbar toolbar,
                                         @NonNull Spinner transType,
                                         @NonNull Button transfer,
                                         @NonNull RadioGroup txnTypeRadiogroup) {
        this.rootView = rootView;
        this.amount = amount;
        this.balanceEnquiryRadiobt = balanceEnquiryRadiobt;
        this.cashWithdrawalRadiobt = cashWithdrawalRadiobt;
        this.mainLayout = mainLayout;
        this.mobileNumber = mobileNumber;
        this.msgImage = msgImage;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.toolbar = toolbar;
        this.transType = transType;
        this.transfer = transfer;
        this.txnTypeRadiogroup = txnTypeRadiogroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRaltevikUmatmBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root's layout_ attributes produce no
        // LayoutParams until it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaltevikUmatmBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams for the root without adding it. A
        // true attachToParent then adds it by hand, which needs a non-null parent, and the add
        // happens before bind.
        View root = inflater.inflate(R.layout.activity_raltevik_umatm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRaltevikUmatmBinding bind(@NonNull View rootView) {
        // Each lookup writes id before searching. When a break happens, id names the view that was
        // not found, and the throw after the block reads it.
        int id;
        missingId:
        {
            // findChildViewById casts its result to the variable's type. A view with this ID but
            // of another class throws ClassCastException here instead of taking the missing-view
            // path.
            id = R.id.amount;
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.balance_enquiry_radiobt;
            RadioButton balanceEnquiryRadiobt = ViewBindings.findChildViewById(rootView, id);
            if (balanceEnquiryRadiobt == null) {
                break missingId;
            }

            id = R.id.cash_withdrawal_radiobt;
            RadioButton cashWithdrawalRadiobt = ViewBindings.findChildViewById(rootView, id);
            if (cashWithdrawalRadiobt == null) {
                break missingId;
            }

            // mainLayout is the root itself, cast without a lookup, so it equals getRoot(). If the
            // root is not a LinearLayout, the ClassCastException fires here, after the amount and
            // radio-button lookups have already passed.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.mobileNumber;
            AutoCompleteTextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumber == null) {
                break missingId;
            }

            id = R.id.msg_image;
            ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
            if (msgImage == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transType;
            Spinner transType = ViewBindings.findChildViewById(rootView, id);
            if (transType == null) {
                break missingId;
            }

            id = R.id.transfer;
            Button transfer = ViewBindings.findChildViewById(rootView, id);
            if (transfer == null) {
                break missingId;
            }

            // The last lookup. Reaching the return below means all eleven child IDs resolved.
            id = R.id.txnType_radiogroup;
            RadioGroup txnTypeRadiogroup = ViewBindings.findChildViewById(rootView, id);
            if (txnTypeRadiogroup == null) {
                break missingId;
            }

            return new ActivityRaltevikUmatmBinding((LinearLayout) rootView, amount,
                    balanceEnquiryRadiobt, cashWithdrawalRadiobt, mainLayout, mobileNumber, msgImage,
                    textView11, textView12, toolbar, transType, transfer, txnTypeRadiogroup);
        }

        // Reached only by a break. getResourceName turns the numeric id into its package:type/name
        // form. For example, a missing txnType_radiogroup is reported after the ten earlier
        // lookups have passed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
