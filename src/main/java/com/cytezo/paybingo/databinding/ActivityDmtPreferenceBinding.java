/*
 * Binds the activity_dmt_preference layout: a text view, two buttons and a toolbar looked up by
 * id, plus the root LinearLayout exposed under two names. Both inflate overloads build the tree
 * and hand its root to bind. bind either returns a full instance or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityDmtPreferenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currentPipe;

    /**
     * Same object as rootView, because bind assigns the root itself instead of searching for a
     * child.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final Button switchAirtelBank;

    @NonNull
    public final Button switchPaytmBank;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; only bind constructs instances, after each view has been resolved.
     */
    private ActivityDmtPreferenceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView currentPipe, @NonNull LinearLayout mainLayout,
            @NonNull Button switchAirtelBank, @NonNull Button switchPaytmBank,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.currentPipe = currentPipe;
        this.mainLayout = mainLayout;
        this.switchAirtelBank = switchAirtelBank;
        this.switchPaytmBank = switchPaytmBank;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDmtPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDmtPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching, if requested, is the separate
        // addView below.
        View root = inflater.inflate(R.layout.activity_dmt_preference, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDmtPreferenceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, each storing its id before the search. If currentPipe and
        // toolbar are both absent, the message names currentPipe.
        missingId: {
            id = R.id.currentPipe;
            TextView currentPipe = ViewBindings.findChildViewById(rootView, id);
            if (currentPipe == null) {
                break missingId;
            }

            // No lookup and no break. id still holds currentPipe's id here, but that value is
            // never read unless a later lookup overwrites it first and fails.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.switchAirtelBank;
            Button switchAirtelBank = ViewBindings.findChildViewById(rootView, id);
            if (switchAirtelBank == null) {
                break missingId;
            }

            id = R.id.switchPaytmBank;
            Button switchPaytmBank = ViewBindings.findChildViewById(rootView, id);
            if (switchPaytmBank == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The same cast root is passed as both rootView and mainLayout.
            return new ActivityDmtPreferenceBinding((LinearLayout) rootView, currentPipe,
                    mainLayout, switchAirtelBank, switchPaytmBank, toolbar);
        }
        // Converts the failing numeric id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
