/*
 * Gives typed access to the views of the activity_choose_value_transfer layout: four
 * RelativeLayouts, several LinearLayout sections, four value TextViews and a Toolbar. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up fifteen child IDs in a
 * fixed order and stores them through the private constructor. If any lookup returns null, it
 * throws instead and reports the ID that failed. The root itself is exposed only through getRoot
 * and must be a LinearLayout.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityChooseValueTransferBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it with its argument cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind requires the view with this ID to be a RelativeLayout, not just any View.
     */
    @NonNull
    public final RelativeLayout imageView1;

    @NonNull
    public final RelativeLayout imageView2;

    @NonNull
    public final RelativeLayout imageView3;

    @NonNull
    public final RelativeLayout imageView4;

    @NonNull
    public final LinearLayout lastTransfersLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout reauestByNumberLayout;

    @NonNull
    public final TextView requestValue;

    @NonNull
    public final TextView requestValue3;

    @NonNull
    public final LinearLayout requestValueLayout;

    @NonNull
    public final LinearLayout requestsByMeLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView transferValue;

    @NonNull
    public final TextView transferValue2;

    @NonNull
    public final LinearLayout transferValueLayout;

    /**
     * Private, so every instance comes from bind with all fifteen views already checked for null.
     */
    private ActivityChooseValueTransferBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout imageView1, @NonNull RelativeLayout imageView2,
            @NonNull RelativeLayout imageView3, @NonNull RelativeLayout imageView4,
            @NonNull LinearLayout lastTransfersLayout, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout reauestByNumberLayout, @NonNull TextView requestValue,
            @NonNull TextView requestValue3, @NonNull LinearLayout requestValueLayout,
            @NonNull LinearLayout requestsByMeLayout, @NonNull Toolbar toolbar,
            @NonNull TextView transferValue, @NonNull TextView transferValue2,
            @NonNull LinearLayout transferValueLayout) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.lastTransfersLayout = lastTransfersLayout;
        this.linearLayout = linearLayout;
        this.reauestByNumberLayout = reauestByNumberLayout;
        this.requestValue = requestValue;
        this.requestValue3 = requestValue3;
        this.requestValueLayout = requestValueLayout;
        this.requestsByMeLayout = requestsByMeLayout;
        this.toolbar = toolbar;
        this.transferValue = transferValue;
        this.transferValue2 = transferValue2;
        this.transferValueLayout = transferValueLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseValueTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is returned standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseValueTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that root is the layout's own root. When requested,
        // it is attached by addView just below.
        View root = inflater.inflate(R.layout.activity_choose_value_transfer, parent, false);
        // parent must be non-null here, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseValueTransferBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the view that was missing.
        int id;
        // Labeled block: every null lookup jumps past the return to the throw. Finishing all
        // fifteen lookups reaches the constructor call.
        missingId: {
            id = R.id.imageView1;
            // findChildViewById is generic, so assigning its result to RelativeLayout casts it. A
            // view with this ID but of another type throws ClassCastException here instead of the
            // missing-view message.
            RelativeLayout imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            RelativeLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            RelativeLayout imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            RelativeLayout imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.lastTransfers_layout;
            LinearLayout lastTransfersLayout = ViewBindings.findChildViewById(rootView, id);
            if (lastTransfersLayout == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.reauestByNumber_layout;
            LinearLayout reauestByNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (reauestByNumberLayout == null) {
                break missingId;
            }

            // request_value and request_value3 are separate IDs. Each must be present on its own.
            id = R.id.request_value;
            TextView requestValue = ViewBindings.findChildViewById(rootView, id);
            if (requestValue == null) {
                break missingId;
            }

            id = R.id.request_value3;
            TextView requestValue3 = ViewBindings.findChildViewById(rootView, id);
            if (requestValue3 == null) {
                break missingId;
            }

            id = R.id.requestValue_layout;
            LinearLayout requestValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (requestValueLayout == null) {
                break missingId;
            }

            id = R.id.requestsByMe_layout;
            LinearLayout requestsByMeLayout = ViewBindings.findChildViewById(rootView, id);
            if (requestsByMeLayout == null) {
                break missingId;
            }

            // The order of these lookups decides which ID is reported when several are missing.
            // For example, if both toolbar and transfer_value are absent, only toolbar is named.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.transfer_value;
            TextView transferValue = ViewBindings.findChildViewById(rootView, id);
            if (transferValue == null) {
                break missingId;
            }

            id = R.id.transfer_value2;
            TextView transferValue2 = ViewBindings.findChildViewById(rootView, id);
            if (transferValue2 == null) {
                break missingId;
            }

            id = R.id.transferValue_layout;
            LinearLayout transferValueLayout = ViewBindings.findChildViewById(rootView, id);
            if (transferValueLayout == null) {
                break missingId;
            }

            // The root is cast only at this point, after every child lookup has passed.
            return new ActivityChooseValueTransferBinding((LinearLayout) rootView, imageView1,
                    imageView2, imageView3, imageView4, lastTransfersLayout, linearLayout,
                    reauestByNumberLayout, requestValue, requestValue3, requestValueLayout,
                    requestsByMeLayout, toolbar, transferValue, transferValue2, transferValueLayout);
        }
        // Resolves the numeric ID to its resource name. The message is "Missing required view with
        // ID: " followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
