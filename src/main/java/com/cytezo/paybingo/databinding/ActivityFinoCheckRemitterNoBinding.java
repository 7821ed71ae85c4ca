/*
 * Maps the views of the activity_fino_check_remitter_no layout to typed public fields, so callers
 * can reach each widget without their own lookups. Callers get an instance only through inflate or
 * bind. inflate builds the view tree from the layout and passes its root to bind. bind looks up
 * every required child by id in a fixed order and hands them all to the private constructor,
 * wrapping the devicesInclude view in an AllDevicesLayoutBinding on the way. If any lookup fails,
 * bind throws rather than returning a partly filled object, so every field of a returned instance
 * refers to a view found in the tree.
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
 * Instances cannot change after construction, because every field is final and set once. The
 * fields hold the very view objects found in the inflated tree, so changes made through them act
 * on the views on screen.
 */
public final class ActivityFinoCheckRemitterNoBinding implements ViewBinding {
  /**
   * Root of the bound layout, stored after bind casts it to LinearLayout; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadhaarCard;

  @NonNull
  public final TextView aadhaarMsg;

  @NonNull
  public final RelativeLayout contactPickerLayout;

  /**
   * Holds the binding that AllDevicesLayoutBinding.bind returned for the included view, not the
   * view itself.
   */
  @NonNull
  public final AllDevicesLayoutBinding devicesInclude;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView9;

  /**
   * bind takes this from the root itself rather than from a child lookup, so it is the same object
   * as rootView.
   */
  @NonNull
  public final LinearLayout main;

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
  public final EditText remitterName;

  @NonNull
  public final Button resendOtp;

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
   * Typed only as View, so a caller must cast it before using any subclass method.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores the references.
   */
  private ActivityFinoCheckRemitterNoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aadhaarCard, @NonNull TextView aadhaarMsg,
      @NonNull RelativeLayout contactPickerLayout, @NonNull AllDevicesLayoutBinding devicesInclude,
      @NonNull ImageView imageView7, @NonNull ImageView imageView9, @NonNull LinearLayout main,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout msg, @NonNull EditText otp,
      @NonNull ConstraintLayout otpLayout, @NonNull LinearLayout radioLayout,
      @NonNull ConstraintLayout remitterAadhaarLayout, @NonNull TextView remitterMobileDisplay,
      @NonNull ConstraintLayout remitterMobileLayout, @NonNull EditText remitterMobileNo,
      @NonNull EditText remitterName, @NonNull Button resendOtp, @NonNull Button submitOtp,
      @NonNull Button submitRemitterAadhaar, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView14, @NonNull TextView textView17,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull Toolbar toolbar, @NonNull ImageView userImage,
      @NonNull View view) {
    this.rootView = rootView;
    this.aadhaarCard = aadhaarCard;
    this.aadhaarMsg = aadhaarMsg;
    this.contactPickerLayout = contactPickerLayout;
    this.devicesInclude = devicesInclude;
    this.imageView7 = imageView7;
    this.imageView9 = imageView9;
    this.main = main;
    this.mainLayout = mainLayout;
    this.msg = msg;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.radioLayout = radioLayout;
    this.remitterAadhaarLayout = remitterAadhaarLayout;
    this.remitterMobileDisplay = remitterMobileDisplay;
    this.remitterMobileLayout = remitterMobileLayout;
    this.remitterMobileNo = remitterMobileNo;
    this.remitterName = remitterName;
    this.resendOtp = resendOtp;
    this.submitOtp = submitOtp;
    this.submitRemitterAadhaar = submitRemitterAadhaar;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.userImage = userImage;
    this.view = view;
  }

  /**
   * Returns the top-level view, for example to pass to an Activity's setContentView; main refers
   * to the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Suits a case with no known parent: the root is inflated without a container and attached
   * nowhere.
   */
  @NonNull
  public static ActivityFinoCheckRemitterNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView and a null parent would throw NullPointerException there.
   */
  @NonNull
  public static ActivityFinoCheckRemitterNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, even when attaching. parent only
    // supplies layout params here, and the explicit addView below does the attaching. This way the
    // inflater returns the layout's own root rather than the parent, and that root is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_fino_check_remitter_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout, whose root must be a LinearLayout, or the cast below
   * throws ClassCastException. Each child is found with ViewBindings.findChildViewById on
   * rootView, and its result is null-checked before the next lookup.
   */
  @NonNull
  public static ActivityFinoCheckRemitterNoBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // id is set before each lookup so that, on failure, the code after the block reports exactly
      // the view that was not found. For example, if aadhaarMsg is absent, the break leaves id at
      // R.id.aadhaarMsg and the exception message names that resource.
      id = R.id.aadhaarCard;
      EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCard == null) {
        break missingId;
      }

      id = R.id.aadhaarMsg;
      TextView aadhaarMsg = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarMsg == null) {
        break missingId;
      }

      id = R.id.contact_picker_layout;
      RelativeLayout contactPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPickerLayout == null) {
        break missingId;
      }

      id = R.id.devicesInclude;
      View devicesInclude = ViewBindings.findChildViewById(rootView, id);
      if (devicesInclude == null) {
        break missingId;
      }
      // The nested binding is built only after its container view was found, so
      // AllDevicesLayoutBinding.bind always receives a non-null view; anything it throws is not
      // caught here.
      AllDevicesLayoutBinding binding_devicesInclude = AllDevicesLayoutBinding.bind(devicesInclude);

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself serves as main, so this step cannot fail and
      // leaves id unchanged.
      LinearLayout main = (LinearLayout) rootView;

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

      id = R.id.remitterName;
      EditText remitterName = ViewBindings.findChildViewById(rootView, id);
      if (remitterName == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      Button resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field, so main and getRoot() refer to the same object.
      return new ActivityFinoCheckRemitterNoBinding((LinearLayout) rootView, aadhaarCard,
          aadhaarMsg, contactPickerLayout, binding_devicesInclude, imageView7, imageView9, main,
          mainLayout, msg, otp, otpLayout, radioLayout, remitterAadhaarLayout, remitterMobileDisplay,
          remitterMobileLayout, remitterMobileNo, remitterName, resendOtp, submitOtp,
          submitRemitterAadhaar, textView11, textView12, textView14, textView17, textView6,
          textView7, textView8, textView9, toolbar, userImage, view);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that loses one of these ids therefore fails at bind time with the view's resource
    // name, instead of producing a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
