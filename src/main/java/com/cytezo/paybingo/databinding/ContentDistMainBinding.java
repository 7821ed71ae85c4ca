/*
 * Binds the views of the content_dist_main resource, whose root is a ScrollView, to twenty typed
 * public fields. inflate creates the tree and passes its root to bind. bind looks up each view by
 * id in alphabetical field order and keeps going while each one is found. At the first absent view
 * it throws NullPointerException with that id's resource name. The resulting object only holds
 * fixed references; it sets no text or state on the views.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ContentDistMainBinding implements ViewBinding {
    /**
     * The scrolling root returned by getRoot. Unlike the other fields, it is never looked up by id
     * but taken from the view passed to bind.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout createRetailerLayout;

    @NonNull
    public final TextView dashCurrentBalance;

    @NonNull
    public final TextView dashOpeningBalance;

    @NonNull
    public final TextView dashTotalRetailers;

    @NonNull
    public final TextView dashTotalSale;

    @NonNull
    public final TextView dashTotalValue;

    /**
     * Typed LinearLayout, not ImageView, so the view under id imageView2 must be a LinearLayout or
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout imageView2;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView marque;

    @NonNull
    public final ImageView marqueeInfo;

    /**
     * Typed ConstraintLayout, so the view with id relativeLayout must be one for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout relativeLayout;

    @NonNull
    public final LinearLayout retailerListLayout;

    @NonNull
    public final TextView userID;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userRating;

    @NonNull
    public final TextView userStatus;

    @NonNull
    public final LinearLayout valueTransferLayout;

    /**
     * Private, so instances come only from bind, which ensures each of the twenty arguments is
     * non-null before calling it.
     */
    private ContentDistMainBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout createRetailerLayout, @NonNull TextView dashCurrentBalance,
            @NonNull TextView dashOpeningBalance, @NonNull TextView dashTotalRetailers,
            @NonNull TextView dashTotalSale, @NonNull TextView dashTotalValue,
            @NonNull LinearLayout imageView2, @NonNull ImageView imageView5,
            @NonNull ImageView imageView6, @NonNull LinearLayout mainLayout,
            @NonNull TextView marque, @NonNull ImageView marqueeInfo,
            @NonNull ConstraintLayout relativeLayout, @NonNull LinearLayout retailerListLayout,
            @NonNull TextView userID, @NonNull ImageView userImage, @NonNull TextView userName,
            @NonNull TextView userRating, @NonNull TextView userStatus,
            @NonNull LinearLayout valueTransferLayout) {
        this.rootView = rootView;
        this.createRetailerLayout = createRetailerLayout;
        this.dashCurrentBalance = dashCurrentBalance;
        this.dashOpeningBalance = dashOpeningBalance;
        this.dashTotalRetailers = dashTotalRetailers;
        this.dashTotalSale = dashTotalSale;
        this.dashTotalValue = dashTotalValue;
        this.imageView2 = imageView2;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.mainLayout = mainLayout;
        this.marque = marque;
        this.marqueeInfo = marqueeInfo;
        this.relativeLayout = relativeLayout;
        this.retailerListLayout = retailerListLayout;
        this.userID = userID;
        this.userImage = userImage;
        this.userName = userName;
        this.userRating = userRating;
        this.userStatus = userStatus;
        this.valueTransferLayout = valueTransferLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container: the root gets no layout params from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static ContentDistMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentDistMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from the
        // parent. Attaching is left to the flag below.
        View root = inflater.inflate(R.layout.content_dist_main, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentDistMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported below.
        int id;
        // Any break leaves this block with id set to the lookup that failed. Later lookups are
        // skipped, so at most one missing view is ever reported.
        missingId: {
            // The search starts with the alphabetically first field. If createRetailer_layout and
            // valueTransfer_layout are both missing, only createRetailer_layout appears in the
            // error.
            id = R.id.createRetailer_layout;
            LinearLayout createRetailerLayout = ViewBindings.findChildViewById(rootView, id);
            if (createRetailerLayout == null) {
                break missingId;
            }

            id = R.id.dashCurrentBalance;
            TextView dashCurrentBalance = ViewBindings.findChildViewById(rootView, id);
            if (dashCurrentBalance == null) {
                break missingId;
            }

            id = R.id.dashOpeningBalance;
            TextView dashOpeningBalance = ViewBindings.findChildViewById(rootView, id);
            if (dashOpeningBalance == null) {
                break missingId;
            }

            id = R.id.dashTotalRetailers;
            TextView dashTotalRetailers = ViewBindings.findChildViewById(rootView, id);
            if (dashTotalRetailers == null) {
                break missingId;
            }

            id = R.id.dashTotalSale;
            TextView dashTotalSale = ViewBindings.findChildViewById(rootView, id);
            if (dashTotalSale == null) {
                break missingId;
            }

            id = R.id.dashTotalValue;
            TextView dashTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (dashTotalValue == null) {
                break missingId;
            }

            id = R.id.imageView2;
            // The generic result is cast on assignment. A view of a different class under this id
            // throws ClassCastException here instead of reaching the missing-view error.
            LinearLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.marque;
            TextView marque = ViewBindings.findChildViewById(rootView, id);
            if (marque == null) {
                break missingId;
            }

            id = R.id.marqueeInfo;
            ImageView marqueeInfo = ViewBindings.findChildViewById(rootView, id);
            if (marqueeInfo == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            // Same cast rule as above: the found view must be a ConstraintLayout or a subclass of
            // it.
            ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.retailerList_layout;
            LinearLayout retailerListLayout = ViewBindings.findChildViewById(rootView, id);
            if (retailerListLayout == null) {
                break missingId;
            }

            id = R.id.userID;
            TextView userID = ViewBindings.findChildViewById(rootView, id);
            if (userID == null) {
                break missingId;
            }

            id = R.id.userImage;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userRating;
            // Reached only when every earlier lookup succeeded. A null here sends the error for
            // userRating even if userStatus or valueTransfer_layout are also missing.
            TextView userRating = ViewBindings.findChildViewById(rootView, id);
            if (userRating == null) {
                break missingId;
            }

            id = R.id.userStatus;
            TextView userStatus = ViewBindings.findChildViewById(rootView, id);
            if (userStatus == null) {
                break missingId;
            }

            id = R.id.valueTransfer_layout;
            LinearLayout valueTransferLayout = ViewBindings.findChildViewById(rootView, id);
            if (valueTransferLayout == null) {
                break missingId;
            }

            // All twenty fields are non-null here. The root must be a ScrollView for this cast to
            // succeed.
            return new ContentDistMainBinding((ScrollView) rootView, createRetailerLayout,
                    dashCurrentBalance, dashOpeningBalance, dashTotalRetailers, dashTotalSale,
                    dashTotalValue, imageView2, imageView5, imageView6, mainLayout, marque,
                    marqueeInfo, relativeLayout, retailerListLayout, userID, userImage, userName,
                    userRating, userStatus, valueTransferLayout);
        }
        // For example, if userRating is the first missing view, id holds R.id.userRating, and the
        // message ends with that id's package:id/entry name rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
