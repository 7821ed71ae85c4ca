/*
 * Binds the eKYC screen layout: a toolbar, retailer name and Aadhaar text, a mobile input, a
 * send-OTP button, and an OTP section with its input and button. inflate builds the tree and
 * passes the root to bind. bind casts the root for mainLayout and checks eleven children by id, in
 * field order, before any instance exists. Callers then work through the twelve public fields, and
 * getRoot gives the view to show.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class InstantpayEkycActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  /**
   * Refers to the root view itself, not to a separate child, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText otp;

  @NonNull
  public final Button otpBtn;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final TextView retailerAadhaar;

  @NonNull
  public final EditText retailerAadhaarMobile;

  @NonNull
  public final LinearLayout retailerLayout;

  @NonNull
  public final TextView retailerName;

  @NonNull
  public final Button sendOtp;

  @NonNull
  public final TextView textView3;

  /**
   * The field is the AppCompat Toolbar, so the view with this id in the layout must be that class;
   * a platform toolbar or another type fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private InstantpayEkycActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView3, @NonNull LinearLayout mainLayout, @NonNull EditText otp,
      @NonNull Button otpBtn, @NonNull LinearLayout otpLayout, @NonNull TextView retailerAadhaar,
      @NonNull EditText retailerAadhaarMobile, @NonNull LinearLayout retailerLayout,
      @NonNull TextView retailerName, @NonNull Button sendOtp, @NonNull TextView textView3,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.mainLayout = mainLayout;
    this.otp = otp;
    this.otpBtn = otpBtn;
    this.otpLayout = otpLayout;
    this.retailerAadhaar = retailerAadhaar;
    this.retailerAadhaarMobile = retailerAadhaarMobile;
    this.retailerLayout = retailerLayout;
    this.retailerName = retailerName;
    this.sendOtp = sendOtp;
    this.textView3 = textView3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstantpayEkycActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantpayEkycActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; the parent, when
    // given, only shapes layout parameters and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.instantpay_ekyc_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantpayEkycActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one falls through to the exception below.
    int id;
    // A single int tracks the current lookup, so the error path below needs no per-view branch; id
    // is always assigned before any break.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a root that is not a LinearLayout throws
      // ClassCastException after imageView3 is found but before the remaining children are
      // checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      // The field otpBtn is filled from the id otp__btn, so renaming either one in the layout
      // means changing this lookup too.
      id = R.id.otp__btn;
      Button otpBtn = ViewBindings.findChildViewById(rootView, id);
      if (otpBtn == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.retailerAadhaar;
      TextView retailerAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (retailerAadhaar == null) {
        break missingId;
      }

      id = R.id.retailerAadhaarMobile;
      EditText retailerAadhaarMobile = ViewBindings.findChildViewById(rootView, id);
      if (retailerAadhaarMobile == null) {
        break missingId;
      }

      id = R.id.retailer_layout;
      LinearLayout retailerLayout = ViewBindings.findChildViewById(rootView, id);
      if (retailerLayout == null) {
        break missingId;
      }

      id = R.id.retailerName;
      TextView retailerName = ViewBindings.findChildViewById(rootView, id);
      if (retailerName == null) {
        break missingId;
      }

      id = R.id.send_otp;
      Button sendOtp = ViewBindings.findChildViewById(rootView, id);
      if (sendOtp == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is checked last, so it is reported only when all ten earlier children were
      // found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for the private field, so mainLayout and getRoot refer to one view.
      return new InstantpayEkycActivityBinding((LinearLayout) rootView, imageView3, mainLayout, otp,
          otpBtn, otpLayout, retailerAadhaar, retailerAadhaarMobile, retailerLayout, retailerName,
          sendOtp, textView3, toolbar);
    }
    // Builds the message from the resource name of the id that failed, for example
    // com.cytezo.paybingo:id/send_otp when the send button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
