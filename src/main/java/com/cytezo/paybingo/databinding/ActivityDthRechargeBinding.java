/*
 * Gives typed access to the activity_dth_recharge layout: three text inputs, a text view, a button
 * and a toolbar, plus the root LinearLayout. Both inflate overloads build the tree and pass its
 * root to bind. bind looks up the children by id in field order and constructs the holder. If one
 * id is not found, bind reports it in a NullPointerException instead of returning a partial
 * instance.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityDthRechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amount;

    @NonNull
    public final EditText custMob;

    @NonNull
    public final EditText dthNumber;

    /**
     * Same object as rootView, since bind uses the root itself for this field instead of a lookup.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView operators;

    @NonNull
    public final Button payDth;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Three parameters share the type EditText; swapping amount and custMob in bind's call would
     * still compile and mis-wire both fields.
     */
    private ActivityDthRechargeBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
            @NonNull EditText custMob, @NonNull EditText dthNumber,
            @NonNull LinearLayout mainLayout, @NonNull TextView operators,
            @NonNull Button payDth, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.amount = amount;
        this.custMob = custMob;
        this.dthNumber = dthNumber;
        this.mainLayout = mainLayout;
        this.operators = operators;
        this.payDth = payDth;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDthRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDthRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater; parent only provides layout params, and
        // the addView below attaches once.
        View root = inflater.inflate(R.layout.activity_dth_recharge, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDthRechargeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup, so the failure path reports the lookup that broke
        // out. With dthNumber and pay_dth both absent, dthNumber is named.
        missingId: {
            id = R.id.amount;
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.custMob;
            EditText custMob = ViewBindings.findChildViewById(rootView, id);
            if (custMob == null) {
                break missingId;
            }

            id = R.id.dthNumber;
            EditText dthNumber = ViewBindings.findChildViewById(rootView, id);
            if (dthNumber == null) {
                break missingId;
            }

            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.operators;
            TextView operators = ViewBindings.findChildViewById(rootView, id);
            if (operators == null) {
                break missingId;
            }

            // Uses the id pay_dth; the field name payDth differs from it.
            id = R.id.pay_dth;
            Button payDth = ViewBindings.findChildViewById(rootView, id);
            if (payDth == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityDthRechargeBinding((LinearLayout) rootView, amount, custMob,
                    dthNumber, mainLayout, operators, payDth, toolbar);
        }
        // Produces the full resource name of the failing id, for example package:id/operators, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
