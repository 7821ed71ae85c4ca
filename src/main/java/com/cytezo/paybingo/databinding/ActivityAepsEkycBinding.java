/*
 * Binds the eKYC layout to an object with typed fields for its root and sixteen child views: text
 * inputs, a spinner, buttons, labels and the layouts that group the send and verify steps. inflate
 * creates the layout from its resource and passes it to bind. bind looks up every child in a fixed
 * order, and the binding is built only if all sixteen are present; otherwise it throws, naming the
 * first missing ID. After construction the object holds references and runs no further logic.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityAepsEkycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadhaarCard;

  @NonNull
  public final TextView aadhaarCardText;

  @NonNull
  public final Spinner device;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText otp;

  @NonNull
  public final TextView resendOTP;

  @NonNull
  public final TextView retailerName;

  @NonNull
  public final TextView retailerPanCard;

  @NonNull
  public final Button sendOTP;

  @NonNull
  public final LinearLayout sendOtpLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verifyOtp;

  @NonNull
  public final LinearLayout verifyOtpLayout;

  @NonNull
  public final TextView waitResendOTP;

  /**
   * Many parameters share the type TextView, so swapping two of them here or in bind would still
   * compile but point fields at the wrong views; the order must match the argument list built in
   * bind.
   */
  private ActivityAepsEkycBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarCard,
      @NonNull TextView aadhaarCardText, @NonNull Spinner device, @NonNull LinearLayout mainLayout,
      @NonNull EditText otp, @NonNull TextView resendOTP, @NonNull TextView retailerName,
      @NonNull TextView retailerPanCard, @NonNull Button sendOTP,
      @NonNull LinearLayout sendOtpLayout, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull Toolbar toolbar, @NonNull Button verifyOtp,
      @NonNull LinearLayout verifyOtpLayout, @NonNull TextView waitResendOTP) {
    this.rootView = rootView;
    this.aadhaarCard = aadhaarCard;
    this.aadhaarCardText = aadhaarCardText;
    this.device = device;
    this.mainLayout = mainLayout;
    this.otp = otp;
    this.resendOTP = resendOTP;
    this.retailerName = retailerName;
    this.retailerPanCard = retailerPanCard;
    this.sendOTP = sendOTP;
    this.sendOtpLayout = sendOtpLayout;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.verifyOtp = verifyOtp;
    this.verifyOtpLayout = verifyOtpLayout;
    this.waitResendOTP = waitResendOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAepsEkycBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsEkycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is this layout's root, not the parent; the parent, if
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_aeps_ekyc, parent, false);
    // Attaching needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsEkycBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The sixteen lookups run top to bottom and stop at the first null; because id is updated
    // before each search, it names the failing view when the block is left early. For example, if
    // otp and verifyOtp are both missing, the error reports otp, which comes earlier.
    missingId: {
      id = R.id.aadhaarCard;
      EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCard == null) {
        break missingId;
      }

      id = R.id.aadhaarCardText;
      TextView aadhaarCardText = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCardText == null) {
        break missingId;
      }

      id = R.id.device;
      Spinner device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.resendOTP;
      TextView resendOTP = ViewBindings.findChildViewById(rootView, id);
      if (resendOTP == null) {
        break missingId;
      }

      id = R.id.retailerName;
      TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.retailerPanCard;
      TextView retailerPanCard = ViewBindings.findChildViewById(rootView, id);
      if (retailerPanCard == null) {
        break missingId;
      }

      id = R.id.sendOTP;
      // sendOTP and verifyOtp must be Button views in the layout; a view with the same ID but
      // another type would fail the cast in findChildViewById.
      Button sendOTP = ViewBindings.findChildViewById(rootView, id);
      if (sendOTP == null) {
        break missingId;
      }

      id = R.id.sendOtpLayout;
      LinearLayout sendOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpLayout == null) {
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

      id = R.id.verifyOtp;
      Button verifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtp == null) {
        break missingId;
      }

      id = R.id.verifyOtpLayout;
      LinearLayout verifyOtpLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpLayout == null) {
        break missingId;
      }

      id = R.id.waitResendOTP;
      TextView waitResendOTP = ViewBindings.findChildViewById(rootView, id);
      if (waitResendOTP == null) {
        break missingId;
      }

      // Only reached with every lookup non-null; the root passed to bind must be a LinearLayout
      // for the cast to succeed.
      return new ActivityAepsEkycBinding((LinearLayout) rootView, aadhaarCard, aadhaarCardText,
          device, mainLayout, otp, resendOTP, retailerName, retailerPanCard, sendOTP, sendOtpLayout,
          textView11, textView12, toolbar, verifyOtp, verifyOtpLayout, waitResendOTP);
    }
    // The failure is reported as a NullPointerException carrying the resource name, so a caller
    // never receives a binding with an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
