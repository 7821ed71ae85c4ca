/*
 * Gives typed access to the views of the activity_choose_rennetix layout, which include a
 * serial-number EditText, a submit Button and warning views. Both inflate overloads inflate the
 * layout detached and pass the root to bind. bind resolves ten child IDs one after another and
 * hands them to the private constructor. The check that the root is a LinearLayout happens only at
 * construction, after every lookup has succeeded. An instance holds final references, so it keeps
 * the views present when bind ran.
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

/**
 * Typed view references for activity_choose_rennetix. Every field is required, so bind either
 * fills all of them or throws.
 */
public final class ActivityChooseRennetixBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the argument of bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout chooseLayout;

    @NonNull
    public final EditText deviceSerialNumber;

    /**
     * Found by its own ID among the root's descendants, unlike the MATM binding, so it is a
     * different view from rootView.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout matmDeviceLayout;

    @NonNull
    public final LinearLayout mircoAtmLayout;

    @NonNull
    public final LinearLayout qPosLayout;

    @NonNull
    public final Button submitDevice;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout warningLayout;

    @NonNull
    public final TextView warningRemarks;

    /**
     * Reached only from bind, after all ten views have been found non-null.
     */
    private ActivityChooseRennetixBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout chooseLayout, @NonNull EditText deviceSerialNumber,
            @NonNull LinearLayout mainLayout, @NonNull LinearLayout matmDeviceLayout,
            @NonNull LinearLayout mircoAtmLayout, @NonNull LinearLayout qPosLayout,
            @NonNull Button submitDevice, @NonNull Toolbar toolbar,
            @NonNull LinearLayout warningLayout, @NonNull TextView warningRemarks) {
        this.rootView = rootView;
        this.chooseLayout = chooseLayout;
        this.deviceSerialNumber = deviceSerialNumber;
        this.mainLayout = mainLayout;
        this.matmDeviceLayout = matmDeviceLayout;
        this.mircoAtmLayout = mircoAtmLayout;
        this.qPosLayout = qPosLayout;
        this.submitDevice = submitDevice;
        this.toolbar = toolbar;
        this.warningLayout = warningLayout;
        this.warningRemarks = warningRemarks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseRennetixBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseRennetixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that root is the inflated layout itself; the
        // caller's attachToParent flag is applied just below instead.
        View root = inflater.inflate(R.layout.activity_choose_rennetix, parent, false);
        // A true flag with a null parent fails on this call, so parent is required whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseRennetixBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup. When a break leaves the block, this is the ID the exception
        // reports.
        int id;
        // Each failed lookup breaks straight to the throw, so later IDs are never searched. For
        // example, a missing submitDevice leaves id at R.id.submitDevice, even if toolbar is also
        // missing.
        missingId: {
            id = R.id.chooseLayout;
            LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
            if (chooseLayout == null) {
                break missingId;
            }

            id = R.id.deviceSerialNumber;
            EditText deviceSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (deviceSerialNumber == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.matmDeviceLayout;
            LinearLayout matmDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (matmDeviceLayout == null) {
                break missingId;
            }

            id = R.id.mircoAtm_layout;
            LinearLayout mircoAtmLayout = ViewBindings.findChildViewById(rootView, id);
            if (mircoAtmLayout == null) {
                break missingId;
            }

            id = R.id.qPos_layout;
            LinearLayout qPosLayout = ViewBindings.findChildViewById(rootView, id);
            if (qPosLayout == null) {
                break missingId;
            }

            id = R.id.submitDevice;
            Button submitDevice = ViewBindings.findChildViewById(rootView, id);
            if (submitDevice == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.warningLayout;
            LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
            if (warningLayout == null) {
                break missingId;
            }

            id = R.id.warningRemarks;
            TextView warningRemarks = ViewBindings.findChildViewById(rootView, id);
            if (warningRemarks == null) {
                break missingId;
            }

            // The root cast runs here, after all lookups. A root that is not a LinearLayout fails
            // with ClassCastException, not the missing-view message.
            return new ActivityChooseRennetixBinding((LinearLayout) rootView, chooseLayout,
                    deviceSerialNumber, mainLayout, matmDeviceLayout, mircoAtmLayout, qPosLayout,
                    submitDevice, toolbar, warningLayout, warningRemarks);
        }
        // getResourceName turns the numeric ID into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
