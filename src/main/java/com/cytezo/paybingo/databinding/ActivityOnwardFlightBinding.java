/*
 * Binds the gray background view, list view, main and no-flight layouts, and toolbar of the
 * activity_onward_flight layout under a CoordinatorLayout root. Both inflate overloads build the
 * tree and pass it to bind, which finds each child by id. bind throws a NullPointerException
 * naming the first one missing; otherwise it builds the object through the private constructor.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityOnwardFlightBinding implements ViewBinding {
    /**
     * getRoot returns this as a CoordinatorLayout, unlike the LinearLayout roots of the other
     * bindings.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Typed as plain View, so any view class under gray_bg passes the lookup.
     */
    @NonNull
    public final View grayBg;

    @NonNull
    public final ListView logListView;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * noFlight and mainLayout are both LinearLayouts. bind requires each, and this class sets the
     * visibility of neither.
     */
    @NonNull
    public final LinearLayout noFlight;

    @NonNull
    public final Toolbar toolbar;

    private ActivityOnwardFlightBinding(@NonNull CoordinatorLayout rootView,
            @NonNull View grayBg, @NonNull ListView logListView, @NonNull LinearLayout mainLayout,
            @NonNull LinearLayout noFlight, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.grayBg = grayBg;
        this.logListView = logListView;
        this.mainLayout = mainLayout;
        this.noFlight = noFlight;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnwardFlightBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnwardFlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's layout params without attaching it. attachToParent true
        // adds the root below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_onward_flight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnwardFlightBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error message.
        int id;
        // Lookups run gray_bg, logListView, mainLayout, noFlight, toolbar. If logListView and
        // toolbar were both absent, only logListView is reported, because its break comes first.
        missingId: {
            id = R.id.gray_bg;
            View grayBg = ViewBindings.findChildViewById(rootView, id);
            if (grayBg == null) {
                break missingId;
            }

            id = R.id.logListView;
            ListView logListView = ViewBindings.findChildViewById(rootView, id);
            if (logListView == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.noFlight;
            LinearLayout noFlight = ViewBindings.findChildViewById(rootView, id);
            if (noFlight == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only after all five lookups succeed.
            return new ActivityOnwardFlightBinding((CoordinatorLayout) rootView, grayBg, logListView,
                    mainLayout, noFlight, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
