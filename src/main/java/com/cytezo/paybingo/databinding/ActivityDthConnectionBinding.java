/*
 * Binds the activity_dth_connection layout: six text inputs, a text view, a button and a toolbar,
 * plus the root LinearLayout. inflate creates the view tree and passes its root to bind. bind
 * finds each child by id in field order and builds the holder from them. A child that cannot be
 * found ends the lookups with a NullPointerException carrying its resource name, so callers never
 * receive an instance with an unset field.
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

public final class ActivityDthConnectionBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText address;

    @NonNull
    public final EditText landMark;

    /**
     * Same object as rootView: bind assigns the root directly rather than searching, so getRoot()
     * and mainLayout are interchangeable.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final EditText mobileNumber;

    /**
     * Looked up by the id name, which matches the field name exactly.
     */
    @NonNull
    public final EditText name;

    @NonNull
    public final EditText pinCode;

    /**
     * Bound from the id recharge_dth; the field name drops the underscore, so search the layout
     * for recharge_dth.
     */
    @NonNull
    public final Button rechargeDth;

    @NonNull
    public final TextView subscription;

    @NonNull
    public final EditText subscriptionAmount;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Six parameters share the type EditText, so a reordered argument here or in bind's call would
     * compile and wire, for example, pinCode to the mobileNumber field. Keep both lists aligned.
     */
    private ActivityDthConnectionBinding(@NonNull LinearLayout rootView, @NonNull EditText address,
            @NonNull EditText landMark, @NonNull LinearLayout mainLayout,
            @NonNull EditText mobileNumber, @NonNull EditText name, @NonNull EditText pinCode,
            @NonNull Button rechargeDth, @NonNull TextView subscription,
            @NonNull EditText subscriptionAmount, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.address = address;
        this.landMark = landMark;
        this.mainLayout = mainLayout;
        this.mobileNumber = mobileNumber;
        this.name = name;
        this.pinCode = pinCode;
        this.rechargeDth = rechargeDth;
        this.subscription = subscription;
        this.subscriptionAmount = subscriptionAmount;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDthConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must add the returned root itself or set it as
        // content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDthConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so parent only supplies layout params; attaching
        // is the separate step below.
        View root = inflater.inflate(R.layout.activity_dth_connection, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDthConnectionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every lookup writes its id before searching, so after a break id is the id that failed.
        // Order matters for the message: with both address and toolbar absent, address is
        // reported.
        missingId: {
            id = R.id.address;
            EditText address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.landMark;
            EditText landMark = ViewBindings.findChildViewById(rootView, id);
            if (landMark == null) {
                break missingId;
            }

            // No lookup, so this step cannot break; the root cast fails with ClassCastException if
            // the top element is not a LinearLayout.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.mobileNumber;
            EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (mobileNumber == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pinCode;
            EditText pinCode = ViewBindings.findChildViewById(rootView, id);
            if (pinCode == null) {
                break missingId;
            }

            id = R.id.recharge_dth;
            Button rechargeDth = ViewBindings.findChildViewById(rootView, id);
            if (rechargeDth == null) {
                break missingId;
            }

            id = R.id.subscription;
            TextView subscription = ViewBindings.findChildViewById(rootView, id);
            if (subscription == null) {
                break missingId;
            }

            id = R.id.subscriptionAmount;
            EditText subscriptionAmount = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionAmount == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eight child lookups returned a view.
            return new ActivityDthConnectionBinding((LinearLayout) rootView, address, landMark,
                    mainLayout, mobileNumber, name, pinCode, rechargeDth, subscription,
                    subscriptionAmount, toolbar);
        }
        // Maps the failing id to its full resource name, for example package:id/pinCode when that
        // input is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
