/*
 * Gives typed access to the fourteen views of the activity_dmt_final_status layout: text fields,
 * two buttons, a ScrollView and a toolbar. inflate builds the tree and passes the root to bind.
 * bind looks each view up by id in alphabetical field order and passes them all to the private
 * constructor. The first id that cannot be found stops the lookups and is reported in a
 * NullPointerException, so no partly filled instance is ever returned.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityDmtFinalStatusBinding implements ViewBinding {
    /**
     * bind casts the passed view to this type, so the layout's top element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountNumber;

    @NonNull
    public final TextView bankName;

    @NonNull
    public final TextView benefName;

    /**
     * Bound from the id cancel__btn, not cancelBtn; a rename in the layout must keep the double
     * underscore or the lookup fails.
     */
    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final TextView channel;

    /**
     * Unlike the root, this is a ScrollView found by id inside the tree, so getRoot() and
     * mainLayout are different views here.
     */
    @NonNull
    public final ScrollView mainLayout;

    @NonNull
    public final TextView remitterNumber;

    /**
     * Bound from the id submit__btn; the double underscore is part of the id that bind searches
     * for.
     */
    @NonNull
    public final Button submitBtn;

    @NonNull
    public final TextView timeStamp;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tradingBalance;

    @NonNull
    public final TextView transCode;

    @NonNull
    public final TextView txnAmount;

    @NonNull
    public final TextView txnDetails;

    /**
     * Most parameters share the type TextView, so swapping two arguments here or in bind's call
     * would still compile and silently wire the wrong view to a field. Keep both lists in the same
     * order.
     */
    private ActivityDmtFinalStatusBinding(@NonNull LinearLayout rootView,
            @NonNull TextView accountNumber, @NonNull TextView bankName, @NonNull TextView benefName,
            @NonNull Button cancelBtn, @NonNull TextView channel, @NonNull ScrollView mainLayout,
            @NonNull TextView remitterNumber, @NonNull Button submitBtn,
            @NonNull TextView timeStamp, @NonNull Toolbar toolbar, @NonNull TextView tradingBalance,
            @NonNull TextView transCode, @NonNull TextView txnAmount,
            @NonNull TextView txnDetails) {
        this.rootView = rootView;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.benefName = benefName;
        this.cancelBtn = cancelBtn;
        this.channel = channel;
        this.mainLayout = mainLayout;
        this.remitterNumber = remitterNumber;
        this.submitBtn = submitBtn;
        this.timeStamp = timeStamp;
        this.toolbar = toolbar;
        this.tradingBalance = tradingBalance;
        this.transCode = transCode;
        this.txnAmount = txnAmount;
        this.txnDetails = txnDetails;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDmtFinalStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes have no container to take effect in and the
        // view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDmtFinalStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent only supplies layout params, and
        // the addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_dmt_final_status, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDmtFinalStatusBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so whichever break fires leaves the id of that
        // lookup in place. A failure at txnDetails, the last one, means the thirteen before it all
        // succeeded.
        missingId: {
            id = R.id.accountNumber;
            TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
            if (accountNumber == null) {
                break missingId;
            }

            id = R.id.bankName;
            TextView bankName = ViewBindings.findChildViewById(rootView, id);
            if (bankName == null) {
                break missingId;
            }

            id = R.id.benefName;
            TextView benefName = ViewBindings.findChildViewById(rootView, id);
            if (benefName == null) {
                break missingId;
            }

            id = R.id.cancel__btn;
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.channel;
            TextView channel = ViewBindings.findChildViewById(rootView, id);
            if (channel == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.remitterNumber;
            TextView remitterNumber = ViewBindings.findChildViewById(rootView, id);
            if (remitterNumber == null) {
                break missingId;
            }

            id = R.id.submit__btn;
            Button submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.timeStamp;
            TextView timeStamp = ViewBindings.findChildViewById(rootView, id);
            if (timeStamp == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tradingBalance;
            TextView tradingBalance = ViewBindings.findChildViewById(rootView, id);
            if (tradingBalance == null) {
                break missingId;
            }

            id = R.id.transCode;
            TextView transCode = ViewBindings.findChildViewById(rootView, id);
            if (transCode == null) {
                break missingId;
            }

            id = R.id.txnAmount;
            TextView txnAmount = ViewBindings.findChildViewById(rootView, id);
            if (txnAmount == null) {
                break missingId;
            }

            id = R.id.txnDetails;
            TextView txnDetails = ViewBindings.findChildViewById(rootView, id);
            if (txnDetails == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups found a view; the root cast here still
            // throws ClassCastException if the top element is not a LinearLayout.
            return new ActivityDmtFinalStatusBinding((LinearLayout) rootView, accountNumber,
                    bankName, benefName, cancelBtn, channel, mainLayout, remitterNumber, submitBtn,
                    timeStamp, toolbar, tradingBalance, transCode, txnAmount, txnDetails);
        }
        // For example, if timeStamp is absent, the message ends with the full name
        // package:id/timeStamp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
