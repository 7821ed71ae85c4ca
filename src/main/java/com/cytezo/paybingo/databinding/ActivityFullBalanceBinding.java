/*
 * Builds a typed holder for the activity_full_balance layout, which holds OTP entry, resend and
 * submit buttons, limit texts and a toolbar. The inflate overloads create the view tree and pass
 * its root to bind. bind looks up each required view in a fixed order, fails on the first missing
 * one, and only then casts the root and builds the instance. Every field is non-null and fixed
 * once bind returns.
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

public final class ActivityFullBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ekoActivateBtn;

  /**
   * Typed as plain View, so any view class carrying this ID passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View ekoHr;

  @NonNull
  public final LinearLayout ekoLayout;

  @NonNull
  public final TextView ekoLimit;

  @NonNull
  public final TextView impsNeft;

  /**
   * Unlike the flights and gas-bill bindings, mainLayout here is found by ID beneath the root
   * rather than being the root itself, so it and getRoot() can be different objects.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView onlyImps;

  @NonNull
  public final EditText otp;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final Button resendOtp;

  @NonNull
  public final TextView showName;

  @NonNull
  public final Button submitOtp;

  @NonNull
  public final TextView tPinHint;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalLimit;

  private ActivityFullBalanceBinding(@NonNull LinearLayout rootView, @NonNull Button ekoActivateBtn,
      @NonNull View ekoHr, @NonNull LinearLayout ekoLayout, @NonNull TextView ekoLimit,
      @NonNull TextView impsNeft, @NonNull LinearLayout mainLayout, @NonNull TextView onlyImps,
      @NonNull EditText otp, @NonNull LinearLayout otpLayout, @NonNull Button resendOtp,
      @NonNull TextView showName, @NonNull Button submitOtp, @NonNull TextView tPinHint,
      @NonNull Toolbar toolbar, @NonNull TextView totalLimit) {
    this.rootView = rootView;
    this.ekoActivateBtn = ekoActivateBtn;
    this.ekoHr = ekoHr;
    this.ekoLayout = ekoLayout;
    this.ekoLimit = ekoLimit;
    this.impsNeft = impsNeft;
    this.mainLayout = mainLayout;
    this.onlyImps = onlyImps;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.resendOtp = resendOtp;
    this.showName = showName;
    this.submitOtp = submitOtp;
    this.tPinHint = tPinHint;
    this.toolbar = toolbar;
    this.totalLimit = totalLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_full_balance, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullBalanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // The views are checked one after another, and the first null exits with its ID in id. If otp
    // and toolbar are both absent, only otp is reported, because it is checked first.
    missingId: {
      id = R.id.ekoActivateBtn;
      Button ekoActivateBtn = ViewBindings.findChildViewById(rootView, id);
      if (ekoActivateBtn == null) {
        break missingId;
      }

      id = R.id.eko_hr;
      View ekoHr = ViewBindings.findChildViewById(rootView, id);
      if (ekoHr == null) {
        break missingId;
      }

      id = R.id.eko_layout;
      LinearLayout ekoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ekoLayout == null) {
        break missingId;
      }

      id = R.id.ekoLimit;
      TextView ekoLimit = ViewBindings.findChildViewById(rootView, id);
      if (ekoLimit == null) {
        break missingId;
      }

      id = R.id.impsNeft;
      TextView impsNeft = ViewBindings.findChildViewById(rootView, id);
      if (impsNeft == null) {
        break missingId;
      }

      // A missing mainLayout aborts bind like any other required view, since it is searched for
      // rather than taken from the root.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.onlyImps;
      TextView onlyImps = ViewBindings.findChildViewById(rootView, id);
      if (onlyImps == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      Button resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.showName;
      TextView showName = ViewBindings.findChildViewById(rootView, id);
      if (showName == null) {
        break missingId;
      }

      id = R.id.submit_otp;
      Button submitOtp = ViewBindings.findChildViewById(rootView, id);
      if (submitOtp == null) {
        break missingId;
      }

      id = R.id.tPinHint;
      TextView tPinHint = ViewBindings.findChildViewById(rootView, id);
      if (tPinHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.totalLimit;
      TextView totalLimit = ViewBindings.findChildViewById(rootView, id);
      if (totalLimit == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout therefore
      // fails with a ClassCastException only when no view is missing; any missing view is reported
      // first.
      return new ActivityFullBalanceBinding((LinearLayout) rootView, ekoActivateBtn, ekoHr,
          ekoLayout, ekoLimit, impsNeft, mainLayout, onlyImps, otp, otpLayout, resendOtp, showName,
          submitOtp, tPinHint, toolbar, totalLimit);
    }
    // Maps the failing ID to its resource name for the message. A missing submit_otp yields a name
    // ending in id/submit_otp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
