/*
 * Wraps one inflated onboarding layout and hands out typed, non-null references to its views, so
 * callers need no repeated lookups or casts. Control runs inflate, then bind, then the private
 * constructor. bind resolves every required id under the root and builds the object only once all
 * lookups succeed. The views include text and EditText inputs, device-type radio buttons split
 * over three radio groups, OTP send, verify and resend controls, a biometric verify button, a
 * spinner and a toolbar. An instance holds no state beyond these references, which are fixed at
 * construction.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityFingpayOnboardingBinding implements ViewBinding {
  /**
   * The root this binding was made from. getRoot returns it, and it is the view whose descendants
   * bind searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aadhaarTiEt;

  @NonNull
  public final LinearLayout biometricLayout;

  @NonNull
  public final LinearLayout conpanyTypeLayout;

  @NonNull
  public final LinearLayout deviceImeiLayout;

  @NonNull
  public final EditText deviceImeiTiEt;

  @NonNull
  public final RadioButton deviceTypeAratek;

  @NonNull
  public final RadioButton deviceTypeEvolute;

  @NonNull
  public final RadioButton deviceTypeMantra;

  @NonNull
  public final RadioButton deviceTypeMorpho;

  @NonNull
  public final RadioButton deviceTypePrecision;

  /**
   * The device-type buttons are spread over three RadioGroup fields. A RadioGroup only keeps one
   * checked button among its own children, so mutual exclusion holds within each group and not
   * across the three.
   */
  @NonNull
  public final RadioGroup deviceTypeRadioGroup1;

  @NonNull
  public final RadioGroup deviceTypeRadioGroup2;

  @NonNull
  public final RadioGroup deviceTypeRadioGroup3;

  @NonNull
  public final RadioButton deviceTypeSecugen;

  @NonNull
  public final RadioButton deviceTypeStartek;

  @NonNull
  public final Button fingPay;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final EditText otpTiEt;

  @NonNull
  public final TextView resendOTpTv;

  @NonNull
  public final Button sendOtpBtn;

  @NonNull
  public final Spinner spinnerMCC;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verifyBiometricBtn;

  @NonNull
  public final Button verifyOTPBtn;

  /**
   * Private, so an instance exists only through bind, directly or via inflate. bind has already
   * checked every argument for null, and the constructor just stores them.
   */
  private ActivityFingpayOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aadhaarTiEt, @NonNull LinearLayout biometricLayout,
      @NonNull LinearLayout conpanyTypeLayout, @NonNull LinearLayout deviceImeiLayout,
      @NonNull EditText deviceImeiTiEt, @NonNull RadioButton deviceTypeAratek,
      @NonNull RadioButton deviceTypeEvolute, @NonNull RadioButton deviceTypeMantra,
      @NonNull RadioButton deviceTypeMorpho, @NonNull RadioButton deviceTypePrecision,
      @NonNull RadioGroup deviceTypeRadioGroup1, @NonNull RadioGroup deviceTypeRadioGroup2,
      @NonNull RadioGroup deviceTypeRadioGroup3, @NonNull RadioButton deviceTypeSecugen,
      @NonNull RadioButton deviceTypeStartek, @NonNull Button fingPay,
      @NonNull LinearLayout inputLayout, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout otpLayout, @NonNull EditText otpTiEt, @NonNull TextView resendOTpTv,
      @NonNull Button sendOtpBtn, @NonNull Spinner spinnerMCC, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull Toolbar toolbar, @NonNull Button verifyBiometricBtn,
      @NonNull Button verifyOTPBtn) {
    this.rootView = rootView;
    this.aadhaarTiEt = aadhaarTiEt;
    this.biometricLayout = biometricLayout;
    this.conpanyTypeLayout = conpanyTypeLayout;
    this.deviceImeiLayout = deviceImeiLayout;
    this.deviceImeiTiEt = deviceImeiTiEt;
    this.deviceTypeAratek = deviceTypeAratek;
    this.deviceTypeEvolute = deviceTypeEvolute;
    this.deviceTypeMantra = deviceTypeMantra;
    this.deviceTypeMorpho = deviceTypeMorpho;
    this.deviceTypePrecision = deviceTypePrecision;
    this.deviceTypeRadioGroup1 = deviceTypeRadioGroup1;
    this.deviceTypeRadioGroup2 = deviceTypeRadioGroup2;
    this.deviceTypeRadioGroup3 = deviceTypeRadioGroup3;
    this.deviceTypeSecugen = deviceTypeSecugen;
    this.deviceTypeStartek = deviceTypeStartek;
    this.fingPay = fingPay;
    this.inputLayout = inputLayout;
    this.mainLayout = mainLayout;
    this.otpLayout = otpLayout;
    this.otpTiEt = otpTiEt;
    this.resendOTpTv = resendOTpTv;
    this.sendOtpBtn = sendOtpBtn;
    this.spinnerMCC = spinnerMCC;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.verifyBiometricBtn = verifyBiometricBtn;
    this.verifyOTPBtn = verifyOTPBtn;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout parameters from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityFingpayOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingpayOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the inflater returns the layout's own root
    // rather than parent, which is what bind needs. parent is still passed so that the root's
    // layout parameters are generated from it.
    View root = inflater.inflate(R.layout.activity_fingpay_onboarding, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root is attached, so a failed lookup throws with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFingpayOnboardingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    // The labeled block lets each failed lookup leave with a single break instead of its own
    // throw. Finishing the block means every lookup succeeded, and the method returns from inside
    // it.
    missingId: {
      // Lookups run in a fixed order, so when several ids are missing only the first in this
      // sequence is reported. For example, if both otp_tiEt and toolbar were absent, the message
      // would name otp_tiEt.
      id = R.id.aadhaar_tiEt;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id that is not a TextView fails here with ClassCastException, not with the
      // missing-view error.
      TextView aadhaarTiEt = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarTiEt == null) {
        break missingId;
      }

      id = R.id.biometricLayout;
      LinearLayout biometricLayout = ViewBindings.findChildViewById(rootView, id);
      if (biometricLayout == null) {
        break missingId;
      }

      id = R.id.conpanyTypeLayout;
      LinearLayout conpanyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (conpanyTypeLayout == null) {
        break missingId;
      }

      id = R.id.deviceImeiLayout;
      LinearLayout deviceImeiLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceImeiLayout == null) {
        break missingId;
      }

      id = R.id.deviceImei_tiEt;
      EditText deviceImeiTiEt = ViewBindings.findChildViewById(rootView, id);
      if (deviceImeiTiEt == null) {
        break missingId;
      }

      id = R.id.deviceType_aratek;
      RadioButton deviceTypeAratek = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeAratek == null) {
        break missingId;
      }

      id = R.id.deviceType_evolute;
      RadioButton deviceTypeEvolute = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeEvolute == null) {
        break missingId;
      }

      id = R.id.deviceType_mantra;
      RadioButton deviceTypeMantra = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeMantra == null) {
        break missingId;
      }

      id = R.id.deviceType_morpho;
      RadioButton deviceTypeMorpho = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeMorpho == null) {
        break missingId;
      }

      id = R.id.deviceType_precision;
      RadioButton deviceTypePrecision = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypePrecision == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup1;
      RadioGroup deviceTypeRadioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup1 == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup2;
      RadioGroup deviceTypeRadioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup2 == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup3;
      RadioGroup deviceTypeRadioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup3 == null) {
        break missingId;
      }

      id = R.id.deviceType_secugen;
      RadioButton deviceTypeSecugen = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeSecugen == null) {
        break missingId;
      }

      id = R.id.deviceType_startek;
      RadioButton deviceTypeStartek = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeStartek == null) {
        break missingId;
      }

      id = R.id.fing_pay;
      Button fingPay = ViewBindings.findChildViewById(rootView, id);
      if (fingPay == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.otpLayout;
      LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otp_tiEt;
      EditText otpTiEt = ViewBindings.findChildViewById(rootView, id);
      if (otpTiEt == null) {
        break missingId;
      }

      id = R.id.resendOTp_Tv;
      TextView resendOTpTv = ViewBindings.findChildViewById(rootView, id);
      if (resendOTpTv == null) {
        break missingId;
      }

      id = R.id.sendOtp_btn;
      Button sendOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpBtn == null) {
        break missingId;
      }

      id = R.id.spinnerMCC;
      Spinner spinnerMCC = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMCC == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verifyBiometric_btn;
      Button verifyBiometricBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBiometricBtn == null) {
        break missingId;
      }

      id = R.id.verifyOTP_btn;
      Button verifyOTPBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyOTPBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. A layout whose top view is another type
      // passes every lookup and then fails here.
      return new ActivityFingpayOnboardingBinding((LinearLayout) rootView, aadhaarTiEt,
          biometricLayout, conpanyTypeLayout, deviceImeiLayout, deviceImeiTiEt, deviceTypeAratek,
          deviceTypeEvolute, deviceTypeMantra, deviceTypeMorpho, deviceTypePrecision,
          deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3, deviceTypeSecugen,
          deviceTypeStartek, fingPay, inputLayout, mainLayout, otpLayout, otpTiEt, resendOTpTv,
          sendOtpBtn, spinnerMCC, textView11, textView12, toolbar, verifyBiometricBtn,
          verifyOTPBtn);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    // getResourceName gives the full "package:type/name" form, for example
    // "com.cytezo.paybingo:id/otp_tiEt".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built by concatenation, for example "Missing required view with ID:
    // com.cytezo.paybingo:id/toolbar" when the toolbar lookup is the one that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
