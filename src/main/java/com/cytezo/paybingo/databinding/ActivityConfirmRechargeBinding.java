/*
 * Gives typed access to the views of the confirm-recharge layout so callers use fields rather than
 * id lookups. Both inflate overloads build the tree from R.layout.activity_confirm_recharge and
 * pass its root to bind. bind finds each required view under that root and calls the private
 * constructor only when all of them are present; otherwise it throws. So every public field is
 * non-null once an instance exists, and each inflate or bind call gives a new instance over its
 * own tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityConfirmRechargeBinding implements ViewBinding {
    /**
     * This is the same object as mainLayout; it stays private and is exposed through getRoot as
     * ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button confirmBtn;

    /**
     * Despite its name this is a ConstraintLayout, found under the id R.id.linearLayout.
     */
    @NonNull
    public final ConstraintLayout linearLayout;

    /**
     * This field has no id lookup: bind casts the root itself into it, so it and getRoot return
     * one object.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView rechargeAmount;

    @NonNull
    public final TextView rechargeOperator;

    @NonNull
    public final TextView rechargeOperatorValue;

    @NonNull
    public final TextView rechargeType;

    @NonNull
    public final TextView rechargeTypeValue;

    @NonNull
    public final RelativeLayout relativeLayout6;

    /**
     * tPin1 to tPin4 are four separate fields, each found by its own id, so the layout must define
     * all four or bind fails.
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
    public final TextView textView15;

    @NonNull
    public final Toolbar toolbar;

    private ActivityConfirmRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
            @NonNull Button confirmBtn, @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout mainLayout,
            @NonNull TextView rechargeAmount, @NonNull TextView rechargeOperator,
            @NonNull TextView rechargeOperatorValue, @NonNull TextView rechargeType,
            @NonNull TextView rechargeTypeValue, @NonNull RelativeLayout relativeLayout6, @NonNull EditText tPin1,
            @NonNull EditText tPin2, @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
            @NonNull TextView textView15, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.linearLayout = linearLayout;
        this.mainLayout = mainLayout;
        this.rechargeAmount = rechargeAmount;
        this.rechargeOperator = rechargeOperator;
        this.rechargeOperatorValue = rechargeOperatorValue;
        this.rechargeType = rechargeType;
        this.rechargeTypeValue = rechargeTypeValue;
        this.relativeLayout6 = relativeLayout6;
        this.tPin1 = tPin1;
        this.tPin2 = tPin2;
        this.tPin3 = tPin3;
        this.tPin4 = tPin4;
        this.tPinHint = tPinHint;
        this.textView15 = textView15;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater has no container from which to build layout params for
     * the root.
     */
    @NonNull
    public static ActivityConfirmRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfirmRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand below. A non-null parent still lets
        // the inflater create layout params of that container's type.
        View root = inflater.inflate(R.layout.activity_confirm_recharge, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first absent view, so only that view is
     * reported and nothing is returned for the views already found.
     */
    @NonNull
    public static ActivityConfirmRechargeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.cancel_btn;
            // findChildViewById searches beneath rootView. A null result means no view with this
            // id was found and sends control to the throw at the end.
            Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirm_btn;
            Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // If the root is not a LinearLayout, this cast throws ClassCastException. That can
            // only happen after the first three lookups have succeeded.
            LinearLayout mainLayout = (LinearLayout) rootView;
            id = R.id.recharge_amount;
            TextView rechargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (rechargeAmount == null) {
                break missingId;
            }

            id = R.id.recharge_operator;
            TextView rechargeOperator = ViewBindings.findChildViewById(rootView, id);
            if (rechargeOperator == null) {
                break missingId;
            }

            id = R.id.recharge_operator_value;
            TextView rechargeOperatorValue = ViewBindings.findChildViewById(rootView, id);
            if (rechargeOperatorValue == null) {
                break missingId;
            }

            id = R.id.recharge_type;
            TextView rechargeType = ViewBindings.findChildViewById(rootView, id);
            if (rechargeType == null) {
                break missingId;
            }

            id = R.id.recharge_type_value;
            TextView rechargeTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (rechargeTypeValue == null) {
                break missingId;
            }

            id = R.id.relativeLayout6;
            RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout6 == null) {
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

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast again here for rootView, so rootView and mainLayout hold the same
            // reference.
            return new ActivityConfirmRechargeBinding((LinearLayout) rootView, cancelBtn, confirmBtn, linearLayout,
                    mainLayout, rechargeAmount, rechargeOperator, rechargeOperatorValue, rechargeType,
                    rechargeTypeValue, relativeLayout6, tPin1, tPin2, tPin3, tPin4, tPinHint, textView15, toolbar);
        }
        // id still holds the last id tried, which is the missing one. getResourceName gives its
        // package:type/entry form, for example com.cytezo.paybingo:id/toolbar when only the
        // toolbar lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
