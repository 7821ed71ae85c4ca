/*
 * Binds the sign-up screen, whose LinearLayout root holds a get-started section, a sign-in section
 * with id and password fields, an OTP section, a T-PIN section and a help button. inflate builds
 * activity_sign_up and passes the root to bind, which resolves sixteen child views by id in a
 * fixed order and then hands them, with the root, to the constructor. All fields are final and set
 * once, so an instance reflects exactly the views found at bind time. Any missing id ends bind
 * with a NullPointerException naming it.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/** Holds typed references to the views with an id in activity_sign_up, whose root is a LinearLayout. */
public final class ActivitySignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout getStartedLayout;

  @NonNull
  public final Button getStartedBtn;

  @NonNull
  public final LinearLayout signInLayout;

  /**
   * userId and userPassword are plain EditText references; the binding stores no text, so their
   * contents must be read from the views when needed.
   */
  @NonNull
  public final EditText userId;

  @NonNull
  public final EditText userPassword;

  @NonNull
  public final Button signInBtn;

  @NonNull
  public final Button forgottenPassword;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final LinearLayout otpTextLayout;

  /**
   * manualOtp and resendOtp are typed Button, so the views under those ids must be Buttons or
   * subclasses, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Button manualOtp;

  @NonNull
  public final Button resendOtp;

  @NonNull
  public final LinearLayout tPinLayout;

  @NonNull
  public final EditText userOtp;

  @NonNull
  public final EditText userTpin;

  @NonNull
  public final Button tPinBtn;

  @NonNull
  public final Button needHelpTv;

  /**
   * Takes the root plus sixteen views in the same order bind finds them; mainLayout is the root
   * passed a second time.
   */
  private ActivitySignUpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout, @NonNull LinearLayout getStartedLayout, @NonNull Button getStartedBtn, @NonNull LinearLayout signInLayout, @NonNull EditText userId, @NonNull EditText userPassword, @NonNull Button signInBtn, @NonNull Button forgottenPassword, @NonNull LinearLayout otpLayout, @NonNull LinearLayout otpTextLayout, @NonNull Button manualOtp, @NonNull Button resendOtp, @NonNull LinearLayout tPinLayout, @NonNull EditText userOtp, @NonNull EditText userTpin, @NonNull Button tPinBtn, @NonNull Button needHelpTv) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.getStartedLayout = getStartedLayout;
    this.getStartedBtn = getStartedBtn;
    this.signInLayout = signInLayout;
    this.userId = userId;
    this.userPassword = userPassword;
    this.signInBtn = signInBtn;
    this.forgottenPassword = forgottenPassword;
    this.otpLayout = otpLayout;
    this.otpTextLayout = otpTextLayout;
    this.manualOtp = manualOtp;
    this.resendOtp = resendOtp;
    this.tPinLayout = tPinLayout;
    this.userOtp = userOtp;
    this.userTpin = userTpin;
    this.tPinBtn = tPinBtn;
    this.needHelpTv = needHelpTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds the whole tree, every section included, before bind runs, so all sixteen
    // ids must be present in this single layout.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Set before each lookup; when a lookup returns null, the break leaves id naming that view,
    // for example R.id.otpLayout if the OTP section is absent, and the code after the block
    // reports it.
    int id;
    missingId: {
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Lookups follow the field order (get-started, sign-in, OTP, T-PIN, then help), and the
      // first absent view stops the rest.
      id = R.id.getStartedLayout;
      LinearLayout getStartedLayout = ViewBindings.findChildViewById(rootView, id);
      if (getStartedLayout == null) {
        break missingId;
      }

      id = R.id.getStartedBtn;
      Button getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.signInLayout;
      LinearLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.userId;
      EditText userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userPassword;
      EditText userPassword = ViewBindings.findChildViewById(rootView, id);
      if (userPassword == null) {
        break missingId;
      }

      id = R.id.signInBtn;
      Button signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.forgottenPassword;
      Button forgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPassword == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otpTextLayout;
      LinearLayout otpTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpTextLayout == null) {
        break missingId;
      }

      id = R.id.manualOtp;
      Button manualOtp = ViewBindings.findChildViewById(rootView, id);
      if (manualOtp == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      Button resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.tPinLayout;
      LinearLayout tPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (tPinLayout == null) {
        break missingId;
      }

      // userOtp is looked up after tPinLayout rather than next to otpLayout, so if tPinLayout and
      // userOtp are both missing, tPinLayout is the one reported.
      id = R.id.userOtp;
      EditText userOtp = ViewBindings.findChildViewById(rootView, id);
      if (userOtp == null) {
        break missingId;
      }

      id = R.id.userTpin;
      EditText userTpin = ViewBindings.findChildViewById(rootView, id);
      if (userTpin == null) {
        break missingId;
      }

      id = R.id.tPinBtn;
      Button tPinBtn = ViewBindings.findChildViewById(rootView, id);
      if (tPinBtn == null) {
        break missingId;
      }

      id = R.id.needHelpTv;
      Button needHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (needHelpTv == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views, so every argument is non-null,
      // matching the @NonNull fields.
      return new ActivitySignUpBinding((LinearLayout) rootView, mainLayout, getStartedLayout, getStartedBtn, signInLayout, userId, userPassword, signInBtn, forgottenPassword, otpLayout, otpTextLayout, manualOtp, resendOtp, tPinLayout, userOtp, userTpin, tPinBtn, needHelpTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as com.cytezo.paybingo:id/tPinBtn, so the
    // missing view can be found in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
