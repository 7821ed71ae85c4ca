/*
 * Binds the activity_dmr_with_kyc layout's toolbar and three child LinearLayouts to typed fields,
 * alongside the root. Both inflate overloads create the tree and forward its root to bind. bind
 * checks each child id in order and either builds the holder or throws a NullPointerException
 * naming the first id not found.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityDmrWithKycBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout offlineDmrLayout;

    @NonNull
    public final LinearLayout onlineDmrLayout;

    @NonNull
    public final LinearLayout onlineNsdlDmrLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; only bind calls it, after every view has been found.
     */
    private ActivityDmrWithKycBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mainLayout, @NonNull LinearLayout offlineDmrLayout,
            @NonNull LinearLayout onlineDmrLayout, @NonNull LinearLayout onlineNsdlDmrLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.offlineDmrLayout = offlineDmrLayout;
        this.onlineDmrLayout = onlineDmrLayout;
        this.onlineNsdlDmrLayout = onlineNsdlDmrLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDmrWithKycBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDmrWithKycBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so parent only lends layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.activity_dmr_with_kyc, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDmrWithKycBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The mainLayout step does no lookup and cannot break out. id is assigned before every
        // lookup that can, so the failure path after the block always reads a set value.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view error.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.offlineDmrLayout;
            LinearLayout offlineDmrLayout = ViewBindings.findChildViewById(rootView, id);
            if (offlineDmrLayout == null) {
                break missingId;
            }

            id = R.id.onlineDmrLayout;
            LinearLayout onlineDmrLayout = ViewBindings.findChildViewById(rootView, id);
            if (onlineDmrLayout == null) {
                break missingId;
            }

            id = R.id.onlineNsdlDmrLayout;
            LinearLayout onlineNsdlDmrLayout = ViewBindings.findChildViewById(rootView, id);
            if (onlineNsdlDmrLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityDmrWithKycBinding((LinearLayout) rootView, mainLayout,
                    offlineDmrLayout, onlineDmrLayout, onlineNsdlDmrLayout, toolbar);
        }
        // With onlineDmrLayout and toolbar both absent, the block exits at onlineDmrLayout and the
        // message names that id only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
