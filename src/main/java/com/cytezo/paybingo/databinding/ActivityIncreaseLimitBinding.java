/*
 * Binds the ten views of the activity_increase_limit layout, two EditTexts, three Buttons, a
 * TextView, three LinearLayouts and a Toolbar, to final fields. inflate builds the tree and calls
 * bind, which checks each id in turn and either builds the binding from the LinearLayout root or
 * throws naming the first missing id. A binding keeps only these view references.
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

public final class ActivityIncreaseLimitBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the view handed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final Button namebtn;

  @NonNull
  public final EditText otp;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final Button resendOtp;

  @NonNull
  public final Button submitOtp;

  @NonNull
  public final TextView tPinHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private ActivityIncreaseLimitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull EditText name, @NonNull LinearLayout nameLayout,
      @NonNull Button namebtn, @NonNull EditText otp, @NonNull LinearLayout otpLayout,
      @NonNull Button resendOtp, @NonNull Button submitOtp, @NonNull TextView tPinHint,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.name = name;
    this.nameLayout = nameLayout;
    this.namebtn = namebtn;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.resendOtp = resendOtp;
    this.submitOtp = submitOtp;
    this.tPinHint = tPinHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the caller to attach getRoot.
   */
  @NonNull
  public static ActivityIncreaseLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncreaseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false makes inflate return the layout's
    // own root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_increase_limit, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id not found; rootView must be a LinearLayout or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityIncreaseLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup so that after a break it names the view that failed; if
      // name is missing, id is R.id.name at the throw.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.namebtn;
      Button namebtn = ViewBindings.findChildViewById(rootView, id);
      if (namebtn == null) {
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

      // Reached only after all ten lookups succeeded.
      return new ActivityIncreaseLimitBinding((LinearLayout) rootView, mainLayout, name, nameLayout,
          namebtn, otp, otpLayout, resendOtp, submitOtp, tPinHint, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the one id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
