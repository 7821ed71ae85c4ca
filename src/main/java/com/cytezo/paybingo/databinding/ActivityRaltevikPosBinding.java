/*
 * Inflates or accepts the activity_raltevik_pos tree and binds its LinearLayout root together with
 * an amount field, a mobileNumber AutoCompleteTextView, a transType Spinner, a transfer button, a
 * toolbar, an image and two text views. The static inflate methods build the tree and always pass
 * it to bind. bind resolves eight children in a fixed order, casts the root along the way, and
 * only then calls the private constructor. Any missing child stops the lookups and raises a
 * NullPointerException naming that ID, so a returned binding has every field non-null.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

// ViewBinding for the RalteVik POS screen.
public final class ActivityRaltevikPosBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amount;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Typed AutoCompleteTextView here, unlike the EditText of the same ID in the AEPS binding. A
     * suggestion adapter can therefore be set on it directly through this field.
     */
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
     * The transaction type on this screen comes from a Spinner, read through its selected item or
     * position, not from radio buttons as on the AEPS screen.
     */
    @NonNull
    public final Spinner transType;

    @NonNull
    public final Button transfer;

    private ActivityRaltevikPosBinding(@NonNull LinearLayout rootView,
                                       @NonNull EditText amount,
                                       @NonNull LinearLayout mainLayout,
                                       @NonNull AutoCompleteTextView mobileNumber,
                                       @NonNull ImageView msgImage,
                                       @NonNull TextView textView11,
                                       @NonNull TextView textView12,
                                       @NonNull Toolbar toolbar,
                                       @NonNull Spinner transType,
                                       @NonNull Button transfer) {
        this.rootView = rootView;
        this.amount = amount;
        this.mainLayout = mainLayout;
        this.mobileNumber = mobileNumber;
        this.msgImage = msgImage;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.toolbar = toolbar;
        this.transType = transType;
        this.transfer = transfer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRaltevikPosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root's layout_ attributes get no
        // LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRaltevikPosBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // parent supplies LayoutParams without attaching. When attachToParent is true, the view is
        // added by hand before bind, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_raltevik_pos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRaltevikPosBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // amount is looked up before the root cast. If the root is not a ViewGroup,
            // findChildViewById returns null here, so bind throws naming amount rather than a
            // ClassCastException.
            id = R.id.amount;
            EditText amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            // mainLayout is the root itself, not a looked-up child. It is the same object
            // getRoot() returns and is never the view reported missing.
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

            return new ActivityRaltevikPosBinding((LinearLayout) rootView, amount, mainLayout,
                    mobileNumber, msgImage, textView11, textView12, toolbar, transType, transfer);
        }

        // id holds the last ID written before the break, which is the failing one. For example, if
        // transType is absent, amount through toolbar have all passed and the message names
        // transType.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
