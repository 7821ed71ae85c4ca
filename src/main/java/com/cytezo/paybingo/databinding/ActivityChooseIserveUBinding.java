/*
 * Gives typed access to the views of the activity_choose_iserve_u layout through 34 public fields
 * plus the root. Both inflate overloads build the view tree and hand its root to bind. bind finds
 * every field's view by id below the root, in field order, and calls the private constructor only
 * when all of them are present, so a returned instance never holds a null view. The first missing
 * id stops binding with a NullPointerException naming it. Unlike a layout whose root doubles as
 * mainLayout, here mainLayout is an ordinary child lookup, and the root is cast to LinearLayout
 * only at construction.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityChooseIserveUBinding implements ViewBinding {
    /**
     * The root view itself, returned by getRoot. It is not the same as mainLayout, which bind
     * finds by id somewhere below the root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView aadhaarCardIv;

    @NonNull
    public final RelativeLayout aadhaarCardLoading;

    /**
     * One of three plain android.widget.Spinner fields, along with accountType and legalityProof.
     * bind only finds them and sets no adapter or selection, so callers must fill them.
     */
    @NonNull
    public final Spinner accountDetails;

    @NonNull
    public final ImageView accountDetailsIv;

    @NonNull
    public final RelativeLayout accountDetailsLoading;

    @NonNull
    public final Spinner accountType;

    @NonNull
    public final LinearLayout chooseLayout;

    @NonNull
    public final EditText deviceSerialNumber;

    @NonNull
    public final ImageView insideShopPhotoIv;

    @NonNull
    public final RelativeLayout insideShopPhotoLoading;

    @NonNull
    public final ImageView legalityProfIv;

    @NonNull
    public final RelativeLayout legalityProfLoading;

    @NonNull
    public final Spinner legalityProof;

    /**
     * Found by id like the other children, so the layout must give mainLayout to a view below the
     * root. A missing one produces the usual missing-view error.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout matmDeviceLayout;

    @NonNull
    public final Button matmSubmitDevice;

    @NonNull
    public final LinearLayout mircoAtmLayout;

    @NonNull
    public final ImageView outsideShopPhotoIv;

    @NonNull
    public final RelativeLayout outsideShopPhotoLoading;

    @NonNull
    public final ImageView panCardIv;

    @NonNull
    public final RelativeLayout panCardLoading;

    @NonNull
    public final EditText posAadhaar;

    @NonNull
    public final EditText posAccount;

    @NonNull
    public final EditText posBankName;

    @NonNull
    public final LinearLayout posDeviceLayout;

    @NonNull
    public final EditText posDeviceSerialNumber;

    @NonNull
    public final EditText posDob;

    @NonNull
    public final EditText posIfsc;

    @NonNull
    public final EditText posPinCode;

    @NonNull
    public final Button posSubmitDevice;

    @NonNull
    public final LinearLayout qPosLayout;

    /**
     * The androidx.appcompat Toolbar, not android.widget.Toolbar. A layout that declares the
     * platform class under this id fails the lookup's cast with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout warningLayout;

    @NonNull
    public final TextView warningRemarks;

    /**
     * Private, so bind is the only caller. bind passes the root and the 34 looked-up views by
     * position, in the same order as the field declarations. Any new view must be added to the
     * fields, this signature and the call in bind in the same order, or arguments of the same type
     * could silently land in the wrong field.
     */
    private ActivityChooseIserveUBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView aadhaarCardIv, @NonNull RelativeLayout aadhaarCardLoading,
            @NonNull Spinner accountDetails, @NonNull ImageView accountDetailsIv,
            @NonNull RelativeLayout accountDetailsLoading, @NonNull Spinner accountType,
            @NonNull LinearLayout chooseLayout, @NonNull EditText deviceSerialNumber,
            @NonNull ImageView insideShopPhotoIv, @NonNull RelativeLayout insideShopPhotoLoading,
            @NonNull ImageView legalityProfIv, @NonNull RelativeLayout legalityProfLoading,
            @NonNull Spinner legalityProof, @NonNull LinearLayout mainLayout,
            @NonNull LinearLayout matmDeviceLayout, @NonNull Button matmSubmitDevice,
            @NonNull LinearLayout mircoAtmLayout, @NonNull ImageView outsideShopPhotoIv,
            @NonNull RelativeLayout outsideShopPhotoLoading, @NonNull ImageView panCardIv,
            @NonNull RelativeLayout panCardLoading, @NonNull EditText posAadhaar,
            @NonNull EditText posAccount, @NonNull EditText posBankName,
            @NonNull LinearLayout posDeviceLayout, @NonNull EditText posDeviceSerialNumber,
            @NonNull EditText posDob, @NonNull EditText posIfsc, @NonNull EditText posPinCode,
            @NonNull Button posSubmitDevice, @NonNull LinearLayout qPosLayout,
            @NonNull Toolbar toolbar, @NonNull LinearLayout warningLayout,
            @NonNull TextView warningRemarks) {
        this.rootView = rootView;
        this.aadhaarCardIv = aadhaarCardIv;
        this.aadhaarCardLoading = aadhaarCardLoading;
        this.accountDetails = accountDetails;
        this.accountDetailsIv = accountDetailsIv;
        this.accountDetailsLoading = accountDetailsLoading;
        this.accountType = accountType;
        this.chooseLayout = chooseLayout;
        this.deviceSerialNumber = deviceSerialNumber;
        this.insideShopPhotoIv = insideShopPhotoIv;
        this.insideShopPhotoLoading = insideShopPhotoLoading;
        this.legalityProfIv = legalityProfIv;
        this.legalityProfLoading = legalityProfLoading;
        this.legalityProof = legalityProof;
        this.mainLayout = mainLayout;
        this.matmDeviceLayout = matmDeviceLayout;
        this.matmSubmitDevice = matmSubmitDevice;
        this.mircoAtmLayout = mircoAtmLayout;
        this.outsideShopPhotoIv = outsideShopPhotoIv;
        this.outsideShopPhotoLoading = outsideShopPhotoLoading;
        this.panCardIv = panCardIv;
        this.panCardLoading = panCardLoading;
        this.posAadhaar = posAadhaar;
        this.posAccount = posAccount;
        this.posBankName = posBankName;
        this.posDeviceLayout = posDeviceLayout;
        this.posDeviceSerialNumber = posDeviceSerialNumber;
        this.posDob = posDob;
        this.posIfsc = posIfsc;
        this.posPinCode = posPinCode;
        this.posSubmitDevice = posSubmitDevice;
        this.qPosLayout = qPosLayout;
        this.toolbar = toolbar;
        this.warningLayout = warningLayout;
        this.warningRemarks = warningRemarks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching, so the inflated root
     * gets no layout params from a parent.
     */
    @NonNull
    public static ActivityChooseIserveUBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseIserveUBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater never attaches the view itself. A non-null parent
        // only supplies layout params during inflation, and the attach below happens only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_choose_iserve_u, parent, false);
        // parent is @Nullable, but attachToParent true with a null parent throws
        // NullPointerException on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root from either inflate overload or from any other inflation. Each of the 34 ids
     * must resolve to a view of the declared class below the root, and the root must be a
     * LinearLayout.
     */
    @NonNull
    public static ActivityChooseIserveUBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of this block so its id can be reported.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id that was not
        // found. Lookups stop at the first failure, so at most one missing id is reported per
        // call. Example: if the first five views exist but account_type does not, id is
        // R.id.account_type at the break and the message names it, and later views are never
        // searched.
        missingId: {
            id = R.id.aadhaarCard_iv;
            // The result type is inferred from the variable, so a view that has this id but is of
            // another class throws ClassCastException rather than the missing-view error; this
            // applies to every lookup below.
            ImageView aadhaarCardIv = ViewBindings.findChildViewById(rootView, id);
            if (aadhaarCardIv == null) {
                break missingId;
            }

            id = R.id.aadhaarCard_loading;
            RelativeLayout aadhaarCardLoading = ViewBindings.findChildViewById(rootView, id);
            if (aadhaarCardLoading == null) {
                break missingId;
            }

            id = R.id.account_details;
            Spinner accountDetails = ViewBindings.findChildViewById(rootView, id);
            if (accountDetails == null) {
                break missingId;
            }

            id = R.id.accountDetails_iv;
            ImageView accountDetailsIv = ViewBindings.findChildViewById(rootView, id);
            if (accountDetailsIv == null) {
                break missingId;
            }

            id = R.id.accountDetails_loading;
            RelativeLayout accountDetailsLoading = ViewBindings.findChildViewById(rootView, id);
            if (accountDetailsLoading == null) {
                break missingId;
            }

            id = R.id.account_type;
            Spinner accountType = ViewBindings.findChildViewById(rootView, id);
            if (accountType == null) {
                break missingId;
            }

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

            id = R.id.insideShopPhoto_iv;
            ImageView insideShopPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (insideShopPhotoIv == null) {
                break missingId;
            }

            id = R.id.insideShopPhoto_loading;
            RelativeLayout insideShopPhotoLoading = ViewBindings.findChildViewById(rootView, id);
            if (insideShopPhotoLoading == null) {
                break missingId;
            }

            id = R.id.legalityProf_iv;
            ImageView legalityProfIv = ViewBindings.findChildViewById(rootView, id);
            if (legalityProfIv == null) {
                break missingId;
            }

            id = R.id.legalityProf_loading;
            RelativeLayout legalityProfLoading = ViewBindings.findChildViewById(rootView, id);
            if (legalityProfLoading == null) {
                break missingId;
            }

            id = R.id.legality_proof;
            Spinner legalityProof = ViewBindings.findChildViewById(rootView, id);
            if (legalityProof == null) {
                break missingId;
            }

            // Visibility plays no part in any of these lookups: a view marked GONE in the layout
            // is still found. Only a view absent from the tree triggers the error.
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

            id = R.id.matmSubmitDevice;
            Button matmSubmitDevice = ViewBindings.findChildViewById(rootView, id);
            if (matmSubmitDevice == null) {
                break missingId;
            }

            id = R.id.mircoAtm_layout;
            LinearLayout mircoAtmLayout = ViewBindings.findChildViewById(rootView, id);
            if (mircoAtmLayout == null) {
                break missingId;
            }

            id = R.id.outsideShopPhoto_iv;
            ImageView outsideShopPhotoIv = ViewBindings.findChildViewById(rootView, id);
            if (outsideShopPhotoIv == null) {
                break missingId;
            }

            id = R.id.outsideShopPhoto_loading;
            RelativeLayout outsideShopPhotoLoading = ViewBindings.findChildViewById(rootView, id);
            if (outsideShopPhotoLoading == null) {
                break missingId;
            }

            id = R.id.panCard_iv;
            ImageView panCardIv = ViewBindings.findChildViewById(rootView, id);
            if (panCardIv == null) {
                break missingId;
            }

            id = R.id.panCard_loading;
            RelativeLayout panCardLoading = ViewBindings.findChildViewById(rootView, id);
            if (panCardLoading == null) {
                break missingId;
            }

            // These EditText lookups return the views with whatever text the layout or a caller
            // gave them; bind reads and changes no content.
            id = R.id.posAadhaar;
            EditText posAadhaar = ViewBindings.findChildViewById(rootView, id);
            if (posAadhaar == null) {
                break missingId;
            }

            id = R.id.posAccount;
            EditText posAccount = ViewBindings.findChildViewById(rootView, id);
            if (posAccount == null) {
                break missingId;
            }

            id = R.id.posBankName;
            EditText posBankName = ViewBindings.findChildViewById(rootView, id);
            if (posBankName == null) {
                break missingId;
            }

            id = R.id.posDeviceLayout;
            LinearLayout posDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (posDeviceLayout == null) {
                break missingId;
            }

            id = R.id.posDeviceSerialNumber;
            EditText posDeviceSerialNumber = ViewBindings.findChildViewById(rootView, id);
            if (posDeviceSerialNumber == null) {
                break missingId;
            }

            id = R.id.posDob;
            EditText posDob = ViewBindings.findChildViewById(rootView, id);
            if (posDob == null) {
                break missingId;
            }

            id = R.id.posIfsc;
            EditText posIfsc = ViewBindings.findChildViewById(rootView, id);
            if (posIfsc == null) {
                break missingId;
            }

            id = R.id.posPinCode;
            EditText posPinCode = ViewBindings.findChildViewById(rootView, id);
            if (posPinCode == null) {
                break missingId;
            }

            id = R.id.posSubmitDevice;
            Button posSubmitDevice = ViewBindings.findChildViewById(rootView, id);
            if (posSubmitDevice == null) {
                break missingId;
            }

            id = R.id.qPos_layout;
            LinearLayout qPosLayout = ViewBindings.findChildViewById(rootView, id);
            if (qPosLayout == null) {
                break missingId;
            }

            // Uses the same R.id.toolbar name that other layouts may also use. Each id is searched
            // only below the given root, so only this root's own toolbar is returned.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Every lookup up to the last field is required. Dropping any of these views from the
            // layout makes this class unable to bind it until the matching field, constructor
            // parameter and lookup are removed as well.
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

            // The root is cast only here, after every child is found. A root that is not a
            // LinearLayout therefore passes all 34 lookups and then throws ClassCastException, not
            // the missing-view error.
            return new ActivityChooseIserveUBinding((LinearLayout) rootView, aadhaarCardIv,
                    aadhaarCardLoading, accountDetails, accountDetailsIv, accountDetailsLoading,
                    accountType, chooseLayout, deviceSerialNumber, insideShopPhotoIv,
                    insideShopPhotoLoading, legalityProfIv, legalityProfLoading, legalityProof,
                    mainLayout, matmDeviceLayout, matmSubmitDevice, mircoAtmLayout,
                    outsideShopPhotoIv, outsideShopPhotoLoading, panCardIv, panCardLoading, posAadhaar,
                    posAccount, posBankName, posDeviceLayout, posDeviceSerialNumber, posDob, posIfsc,
                    posPinCode, posSubmitDevice, qPosLayout, toolbar, warningLayout, warningRemarks);
        }
        // Only reached through a break. getResourceName turns the numeric id into its full
        // resource name, in the package:id/entry form, so the message names the layout entry
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
