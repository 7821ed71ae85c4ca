/*
 * Holds typed references to the views of the activity_air_check_remitter_no layout, so callers
 * need not look each one up by id. A caller gets an instance only through inflate or bind. inflate
 * builds the view tree from the layout and hands its root to bind. bind then finds each listed id
 * under that root: at the first absent one it throws, and when all are present it passes them to
 * the private constructor. The included devices section is wrapped in its own
 * AllDevicesLayoutBinding, and after construction no field is reassigned, so a binding stays tied
 * to the one tree it was built from.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Every public field is final and set once by the constructor, so each name points at one view of
 * the bound tree for the life of the binding; the views themselves stay mutable.
 */
public final class ActivityAirCheckRemitterNoBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the passed view to LinearLayout, so the layout's
     * outermost element must be a LinearLayout or bind fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText aadhaarCard;

    @NonNull
    public final TextView aadhaarMsg;

    @NonNull
    public final ConstraintLayout bioLayout;

    @NonNull
    public final RelativeLayout contactPickerLayout;

    /**
     * Holds a nested binding for the included devices section rather than a raw view; its children
     * are reached through this object.
     */
    @NonNull
    public final AllDevicesLayoutBinding devicesInclude;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout msg;

    @NonNull
    public final EditText otp;

    @NonNull
    public final ConstraintLayout otpLayout;

    @NonNull
    public final LinearLayout radioLayout;

    @NonNull
    public final ConstraintLayout remitterAadhaarLayout;

    @NonNull
    public final TextView remitterMobileDisplay;

    @NonNull
    public final ConstraintLayout remitterMobileLayout;

    @NonNull
    public final EditText remitterMobileNo;

    @NonNull
    public final Button resendOtp;

    @NonNull
    public final Button submitBio;

    @NonNull
    public final Button submitOtp;

    @NonNull
    public final Button submitRemitterAadhaar;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView userImage;

    /**
     * view and view1 are typed only as View, so callers must cast before using any subclass
     * method.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    /**
     * Private, so the only path to an instance is bind. Arguments are positional and many share a
     * type (TextView, ImageView, EditText). The call in bind must keep this exact order: swapping
     * two same-typed arguments still compiles but wires a field to the wrong view.
     */
    private ActivityAirCheckRemitterNoBinding(@NonNull LinearLayout rootView,
                                              @NonNull EditText aadhaarCard, @NonNull TextView aadhaarMsg,
                                              @NonNull ConstraintLayout bioLayout,
                                              @NonNull RelativeLayout contactPickerLayout,
                                              @NonNull AllDevicesLayoutBinding devicesInclude,
                                              @NonNull ImageView imageView10, @NonNull ImageView imageView7,
                                              @NonNull ImageView imageView8, @NonNull ImageView imageView9,
                                              @NonNull LinearLayout mainLayout, @NonNull LinearLayout msg,
                                              @NonNull EditText otp, @NonNull ConstraintLayout otpLayout,
                                              @NonNull LinearLayout radioLayout,
                                              @NonNull ConstraintLayout remitterAadhaarLayout,
                                              @NonNull TextView remitterMobileDisplay,
                                              @NonNull ConstraintLayout remitterMobileLayout,
                                              @NonNull EditText remitterMobileNo, @NonNull Button resendOtp,
                                              @NonNull Button submitBio, @NonNull Button submitOtp,
                                              @NonNull Button submitRemitterAadhaar, @NonNull TextView textView11,
                                              @NonNull TextView textView12, @NonNull TextView textView14,
                                              @NonNull TextView textView17, @NonNull TextView textView21,
                                              @NonNull TextView textView22, @NonNull TextView textView6,
                                              @NonNull TextView textView7, @NonNull TextView textView8,
                                              @NonNull TextView textView9, @NonNull Toolbar toolbar,
                                              @NonNull ImageView userImage, @NonNull View view, @NonNull View view1) {
        this.rootView = rootView;
        this.aadhaarCard = aadhaarCard;
        this.aadhaarMsg = aadhaarMsg;
        this.bioLayout = bioLayout;
        this.contactPickerLayout = contactPickerLayout;
        this.devicesInclude = devicesInclude;
        this.imageView10 = imageView10;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.mainLayout = mainLayout;
        this.msg = msg;
        this.otp = otp;
        this.otpLayout = otpLayout;
        this.radioLayout = radioLayout;
        this.remitterAadhaarLayout = remitterAadhaarLayout;
        this.remitterMobileDisplay = remitterMobileDisplay;
        this.remitterMobileLayout = remitterMobileLayout;
        this.remitterMobileNo = remitterMobileNo;
        this.resendOtp = resendOtp;
        this.submitBio = submitBio;
        this.submitOtp = submitOtp;
        this.submitRemitterAadhaar = submitRemitterAadhaar;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView14 = textView14;
        this.textView17 = textView17;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.toolbar = toolbar;
        this.userImage = userImage;
        this.view = view;
        this.view1 = view1;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, typed narrower than the View that
     * ViewBinding.getRoot declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityAirCheckRemitterNoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * directly and a null parent throws NullPointerException there; a non-null parent still
     * supplies the LayoutParams type for the inflated root even when not attached.
     */
    @NonNull
    public static ActivityAirCheckRemitterNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which is the view bind needs; attaching is then done by hand below.
        View root = inflater.inflate(R.layout.activity_air_check_remitter_no, parent, false);
        // The root is added to the parent before bind runs, so if bind then throws for a missing
        // view, the root stays attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view but expects the root of activity_air_check_remitter_no: each id must be
     * found under it with the declared class, or the method fails. Lookup order decides which
     * missing id is reported, since the first absent one ends the search. Example: if aadhaarCard
     * is found but aadhaarMsg is not, id still holds R.id.aadhaarMsg when the block exits, and the
     * exception text ends with :id/aadhaarMsg.
     */
    @NonNull
    public static ActivityAirCheckRemitterNoBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // Labeled block: every break jumps past the return to the throw below, so the code after
        // the block runs only when a view is missing.
        missingId: {
            id = R.id.aadhaarCard;
            // findChildViewById is generic, so this assignment casts the result to the declared
            // type; a view with this id but of another class throws ClassCastException here
            // instead of reaching the null check.
            EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
            if (aadhaarCard == null) {
                break missingId;
            }

            id = R.id.aadhaarMsg;
            TextView aadhaarMsg = ViewBindings.findChildViewById(rootView, id);
            if (aadhaarMsg == null) {
                break missingId;
            }

            // Field names drop underscores and capitalize the next letter, so R.id.bio_layout
            // binds to bioLayout; renaming an id in the layout means changing both the lookup and
            // the field here.
            id = R.id.bio_layout;
            ConstraintLayout bioLayout = ViewBindings.findChildViewById(rootView, id);
            if (bioLayout == null) {
                break missingId;
            }

            id = R.id.contact_picker_layout;
            RelativeLayout contactPickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactPickerLayout == null) {
                break missingId;
            }

            id = R.id.devicesInclude;
            // Located as a plain View because only its presence is checked here; the typed
            // children come from the nested binding built next.
            View devicesInclude = ViewBindings.findChildViewById(rootView, id);
            if (devicesInclude == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so if AllDevicesLayoutBinding.bind throws, its
            // exception surfaces ahead of any later missing id in this method.
            AllDevicesLayoutBinding binding_devicesInclude = AllDevicesLayoutBinding.bind(devicesInclude);

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.msg;
            LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
            if (msg == null) {
                break missingId;
            }

            id = R.id.otp;
            EditText otp = ViewBindings.findChildViewById(rootView, id);
            if (otp == null) {
                break missingId;
            }

            id = R.id.otp_layout;
            ConstraintLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
            if (otpLayout == null) {
                break missingId;
            }

            id = R.id.radioLayout;
            LinearLayout radioLayout = ViewBindings.findChildViewById(rootView, id);
            if (radioLayout == null) {
                break missingId;
            }

            id = R.id.remitterAadhaar_layout;
            ConstraintLayout remitterAadhaarLayout = ViewBindings.findChildViewById(rootView, id);
            if (remitterAadhaarLayout == null) {
                break missingId;
            }

            id = R.id.remitter_mobile_display;
            TextView remitterMobileDisplay = ViewBindings.findChildViewById(rootView, id);
            if (remitterMobileDisplay == null) {
                break missingId;
            }

            id = R.id.remitterMobile_layout;
            ConstraintLayout remitterMobileLayout = ViewBindings.findChildViewById(rootView, id);
            if (remitterMobileLayout == null) {
                break missingId;
            }

            id = R.id.remitter_mobile_no;
            EditText remitterMobileNo = ViewBindings.findChildViewById(rootView, id);
            if (remitterMobileNo == null) {
                break missingId;
            }

            id = R.id.resend_otp;
            Button resendOtp = ViewBindings.findChildViewById(rootView, id);
            if (resendOtp == null) {
                break missingId;
            }

            id = R.id.submit_bio;
            Button submitBio = ViewBindings.findChildViewById(rootView, id);
            if (submitBio == null) {
                break missingId;
            }

            id = R.id.submit_otp;
            Button submitOtp = ViewBindings.findChildViewById(rootView, id);
            if (submitOtp == null) {
                break missingId;
            }

            id = R.id.submit_remitterAadhaar;
            Button submitRemitterAadhaar = ViewBindings.findChildViewById(rootView, id);
            if (submitRemitterAadhaar == null) {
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

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // The layout must use the androidx.appcompat Toolbar class under this id, matching the
            // import, or the cast in this assignment fails.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userImage;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            // view and view1 need no narrower class, so any View under these ids passes.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast of rootView to LinearLayout
            // happens here, after all children were found.
            return new ActivityAirCheckRemitterNoBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg, bioLayout,
                    contactPickerLayout, binding_devicesInclude, imageView10, imageView7, imageView8, imageView9,
                    mainLayout, msg, otp, otpLayout, radioLayout, remitterAadhaarLayout, remitterMobileDisplay,
                    remitterMobileLayout, remitterMobileNo, resendOtp, submitBio, submitOtp, submitRemitterAadhaar,
                    textView11, textView12, textView14, textView17, textView21, textView22, textView6, textView7,
                    textView8, textView9, toolbar, userImage, view, view1);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding object is returned when a view is absent, so callers never see a partly
        // filled binding; catching this exception is the only way to continue.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
