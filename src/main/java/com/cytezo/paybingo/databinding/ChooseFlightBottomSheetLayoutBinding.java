/*
 * Binds the views of the choose_flight_bottom_sheet_layout resource: one ImageView and seven
 * TextViews, plus the LinearLayout root. inflate creates the tree and hands its root to bind. bind
 * fetches each child by id in a fixed order and throws NullPointerException naming the first one
 * that is absent. The root fills two fields, rootView and flightBottomSheet, so both refer to the
 * same view instance.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ChooseFlightBottomSheetLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. It holds the same object as flightBottomSheet, because bind passes the
     * cast root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bottomAirlineImage;

    @NonNull
    public final TextView bottomArrivalCode;

    @NonNull
    public final TextView bottomArrivalTime;

    @NonNull
    public final TextView bottomDepartureCode;

    @NonNull
    public final TextView bottomDepartureTime;

    @NonNull
    public final TextView bottomFlightDuration;

    @NonNull
    public final TextView bottomFlightName;

    @NonNull
    public final TextView bottomNoOfStops;

    /**
     * The root layout itself, not a child. Changes made through this field and through getRoot act
     * on one view.
     */
    @NonNull
    public final LinearLayout flightBottomSheet;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private ChooseFlightBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bottomAirlineImage, @NonNull TextView bottomArrivalCode,
            @NonNull TextView bottomArrivalTime, @NonNull TextView bottomDepartureCode,
            @NonNull TextView bottomDepartureTime, @NonNull TextView bottomFlightDuration,
            @NonNull TextView bottomFlightName, @NonNull TextView bottomNoOfStops,
            @NonNull LinearLayout flightBottomSheet) {
        this.rootView = rootView;
        this.bottomAirlineImage = bottomAirlineImage;
        this.bottomArrivalCode = bottomArrivalCode;
        this.bottomArrivalTime = bottomArrivalTime;
        this.bottomDepartureCode = bottomDepartureCode;
        this.bottomDepartureTime = bottomDepartureTime;
        this.bottomFlightDuration = bottomFlightDuration;
        this.bottomFlightName = bottomFlightName;
        this.bottomNoOfStops = bottomNoOfStops;
        this.flightBottomSheet = flightBottomSheet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * For callers with no container: no parent supplies layout params, and nothing is attached.
     */
    @NonNull
    public static ChooseFlightBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseFlightBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false here. Attaching, when asked for, happens in the addView
        // below after inflation has succeeded.
        View root = inflater.inflate(R.layout.choose_flight_bottom_sheet_layout, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseFlightBottomSheetLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // The labeled block stands in for nested ifs. Any break skips the constructor call and
        // falls through to the throw with id still set.
        missingId: {
            // Lookups run in this order. With both bottom_airlineImage and bottom_noOfStops
            // missing, only bottom_airlineImage is reported, since the first break ends the
            // search.
            id = R.id.bottom_airlineImage;
            // The generic result is cast to ImageView on assignment. A view of another class under
            // this id fails with ClassCastException instead of the missing-view error.
            ImageView bottomAirlineImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomAirlineImage == null) {
                break missingId;
            }

            id = R.id.bottom_arrivalCode;
            TextView bottomArrivalCode = ViewBindings.findChildViewById(rootView, id);
            if (bottomArrivalCode == null) {
                break missingId;
            }

            id = R.id.bottom_arrivalTime;
            TextView bottomArrivalTime = ViewBindings.findChildViewById(rootView, id);
            if (bottomArrivalTime == null) {
                break missingId;
            }

            id = R.id.bottom_departureCode;
            TextView bottomDepartureCode = ViewBindings.findChildViewById(rootView, id);
            if (bottomDepartureCode == null) {
                break missingId;
            }

            id = R.id.bottom_departureTime;
            TextView bottomDepartureTime = ViewBindings.findChildViewById(rootView, id);
            if (bottomDepartureTime == null) {
                break missingId;
            }

            id = R.id.bottom_flightDuration;
            TextView bottomFlightDuration = ViewBindings.findChildViewById(rootView, id);
            if (bottomFlightDuration == null) {
                break missingId;
            }

            id = R.id.bottom_flightName;
            TextView bottomFlightName = ViewBindings.findChildViewById(rootView, id);
            if (bottomFlightName == null) {
                break missingId;
            }

            id = R.id.bottom_noOfStops;
            TextView bottomNoOfStops = ViewBindings.findChildViewById(rootView, id);
            if (bottomNoOfStops == null) {
                break missingId;
            }

            // Not looked up, because findChildViewById searches only the root's children and their
            // descendants. The root is taken straight from rootView, which must be a LinearLayout
            // or this cast throws ClassCastException.
            LinearLayout flightBottomSheet = (LinearLayout) rootView;

            // Every child is non-null here, because each null lookup broke out above.
            return new ChooseFlightBottomSheetLayoutBinding((LinearLayout) rootView,
                    bottomAirlineImage, bottomArrivalCode, bottomArrivalTime, bottomDepartureCode,
                    bottomDepartureTime, bottomFlightDuration, bottomFlightName, bottomNoOfStops,
                    flightBottomSheet);
        }
        // Reached only after a break, when id is the first missing view. The message then carries
        // its package:type/entry resource name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
