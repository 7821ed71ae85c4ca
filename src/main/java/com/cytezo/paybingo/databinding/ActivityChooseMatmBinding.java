/*
 * Gives typed access to the views of the activity_choose_matm layout. Both inflate overloads
 * inflate the layout and hand its root to bind, and bind can also be called directly on a root
 * that is already inflated. bind looks up each required child in a fixed order and builds an
 * instance only when all of them are found. Otherwise it throws, naming the first ID it could not
 * find. Every field is final, so an instance keeps the views found at bind time.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityChooseMatmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout chooseTypeLayout;

    /**
     * Not found by ID. bind fills it with the root itself, so it is the same object as rootView.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout morphoLayout;

    @NonNull
    public final LinearLayout mp63Layout;

    @NonNull
    public final LinearLayout qposLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout vm30Layout;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views already
     * checked to be non-null.
     */
    private ActivityChooseMatmBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chooseTypeLayout, @NonNull LinearLayout mainLayout,
            @NonNull LinearLayout morphoLayout, @NonNull LinearLayout mp63Layout,
            @NonNull LinearLayout qposLayout, @NonNull TextView titleTv, @NonNull Toolbar toolbar,
            @NonNull LinearLayout vm30Layout) {
        this.rootView = rootView;
        this.chooseTypeLayout = chooseTypeLayout;
        this.mainLayout = mainLayout;
        this.morphoLayout = morphoLayout;
        this.mp63Layout = mp63Layout;
        this.qposLayout = qposLayout;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
        this.vm30Layout = vm30Layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseMatmBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root comes back detached, with no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseMatmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterwards. That way root
        // stays the layout's own root rather than the parent, while a non-null parent still lets
        // the inflater build layout params for it.
        View root = inflater.inflate(R.layout.activity_choose_matm, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseMatmBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the view that was not found.
        int id;
        // Any missing view breaks out of this labeled block to the throw below. For example, if
        // morpho_layout is absent, id is R.id.morpho_layout at the break and the message names
        // that resource.
        missingId: {
            id = R.id.chooseTypeLayout;
            LinearLayout chooseTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseTypeLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException before the
            // remaining lookups run.
            LinearLayout mainLayout = (LinearLayout) rootView;

            id = R.id.morpho_layout;
            LinearLayout morphoLayout = ViewBindings.findChildViewById(rootView, id);
            if (morphoLayout == null) {
                break missingId;
            }

            id = R.id.mp63_layout;
            LinearLayout mp63Layout = ViewBindings.findChildViewById(rootView, id);
            if (mp63Layout == null) {
                break missingId;
            }

            id = R.id.qpos_layout;
            LinearLayout qposLayout = ViewBindings.findChildViewById(rootView, id);
            if (qposLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vm30_layout;
            LinearLayout vm30Layout = ViewBindings.findChildViewById(rootView, id);
            if (vm30Layout == null) {
                break missingId;
            }

            return new ActivityChooseMatmBinding((LinearLayout) rootView, chooseTypeLayout,
                    mainLayout, morphoLayout, mp63Layout, qposLayout, titleTv, toolbar, vm30Layout);
        }
        // Turns the numeric ID back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
