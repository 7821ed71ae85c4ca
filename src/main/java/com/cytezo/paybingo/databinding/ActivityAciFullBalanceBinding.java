/*
 * Binds the views of the activity_aci_full_balance layout to typed final fields for callers. Both
 * inflate overloads inflate that layout and pass its root to bind, which callers may also call on
 * an already inflated root. bind checks each required view in a fixed order and builds an instance
 * only if all are present. Otherwise it throws with the resource name of the first missing one.
 * The root is cast to a LinearLayout and served back from getRoot.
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
 * Immutable once built: every view reference is final and set once by the private constructor,
 * which only bind calls.
 */
public final class ActivityAciFullBalanceBinding implements ViewBinding {
  /**
   * The root view is private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentPipe;

  @NonNull
  public final Button ekoActivateBtn;

  /**
   * ekoHr and onluImpsHr are bound as plain View, so any view type with those ids satisfies bind.
   */
  @NonNull
  public final View ekoHr;

  @NonNull
  public final LinearLayout ekoLayout;

  @NonNull
  public final TextView ekoLimit;

  @NonNull
  public final TextView impsNeft;

  @NonNull
  public final LinearLayout impsNeftLayout;

  /**
   * mainLayout is a LinearLayout found below the root, distinct from the root passed to bind.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final View onluImpsHr;

  @NonNull
  public final LinearLayout onluImpsLayout;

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

  /**
   * Receives all 19 views already checked by bind, so none is null.
   */
  private ActivityAciFullBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentPipe, @NonNull Button ekoActivateBtn, @NonNull View ekoHr,
      @NonNull LinearLayout ekoLayout, @NonNull TextView ekoLimit, @NonNull TextView impsNeft,
      @NonNull LinearLayout impsNeftLayout, @NonNull LinearLayout mainLayout,
      @NonNull View onluImpsHr, @NonNull LinearLayout onluImpsLayout, @NonNull TextView onlyImps,
      @NonNull EditText otp, @NonNull LinearLayout otpLayout, @NonNull Button resendOtp,
      @NonNull TextView showName, @NonNull Button submitOtp, @NonNull TextView tPinHint,
      @NonNull Toolbar toolbar, @NonNull TextView totalLimit) {
    this.rootView = rootView;
    this.currentPipe = currentPipe;
    this.ekoActivateBtn = ekoActivateBtn;
    this.ekoHr = ekoHr;
    this.ekoLayout = ekoLayout;
    this.ekoLimit = ekoLimit;
    this.impsNeft = impsNeft;
    this.impsNeftLayout = impsNeftLayout;
    this.mainLayout = mainLayout;
    this.onluImpsHr = onluImpsHr;
    this.onluImpsLayout = onluImpsLayout;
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
    // Returns the root exactly as passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityAciFullBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAciFullBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. The parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_aci_full_balance, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    // bind does every check, so both inflate overloads fail the same way on a missing view.
    return bind(root);
  }

  @NonNull
  public static ActivityAciFullBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so on break it names the failed view. Order matters:
    // with both otp and toolbar missing, the error names otp.
    missingId: {
      id = R.id.currentPipe;
      // Returns null when no view below the root has this id. A view of the wrong type causes a
      // ClassCastException on assignment instead.
      TextView currentPipe = ViewBindings.findChildViewById(rootView, id);
      if (currentPipe == null) {
        break missingId;
      }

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

      id = R.id.impsNeft_layout;
      LinearLayout impsNeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (impsNeftLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.onluImps_hr;
      View onluImpsHr = ViewBindings.findChildViewById(rootView, id);
      if (onluImpsHr == null) {
        break missingId;
      }

      id = R.id.onluImps_layout;
      LinearLayout onluImpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (onluImpsLayout == null) {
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

      // Reached only after all 19 lookups returned a view. The root cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityAciFullBalanceBinding((LinearLayout) rootView, currentPipe, ekoActivateBtn,
          ekoHr, ekoLayout, ekoLimit, impsNeft, impsNeftLayout, mainLayout, onluImpsHr,
          onluImpsLayout, onlyImps, otp, otpLayout, resendOtp, showName, submitOtp, tPinHint, toolbar,
          totalLimit);
    }
    // getResourceName yields the full name, such as package:id/otp, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view stops binding at once, before any caller can touch a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
