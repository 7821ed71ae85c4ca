/*
 * Gives typed access to the twenty children and LinearLayout root of one layout. Either inflate
 * method inflates the layout, and bind then checks and wraps the result. bind searches each id in
 * a fixed order and throws NullPointerException for the first one that is absent. Every public
 * field is therefore set once in the private constructor and is never null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityAirAddNewBeneficiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

  /**
   * Looked up under addWithout_button; the field name drops the underscore, so searches of the
   * layout and error messages use the resource spelling.
   */
  @NonNull
  public final Button addWithoutButton;

  @NonNull
  public final EditText benefAccount;

  @NonNull
  public final EditText benefBank;

  @NonNull
  public final EditText benefIfsc;

  @NonNull
  public final EditText benefName;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msg;

  /**
   * otp and otpLayout are separate ids, an EditText and a ConstraintLayout, and both must exist
   * even when only one is shown.
   */
  @NonNull
  public final EditText otp;

  @NonNull
  public final ConstraintLayout otpLayout;

  @NonNull
  public final Button resendOtp;

  @NonNull
  public final Button submitOtp;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verifyAddButton;

  /**
   * Typed as plain View, so any view class under the id view satisfies bind; only its absence
   * fails.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to create an instance, and it passes only lookups already
   * checked for null.
   */
  private ActivityAirAddNewBeneficiaryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull Button addWithoutButton,
      @NonNull EditText benefAccount, @NonNull EditText benefBank, @NonNull EditText benefIfsc,
      @NonNull EditText benefName, @NonNull ImageView imageView9, @NonNull LinearLayout mainLayout,
      @NonNull TextView msg, @NonNull EditText otp, @NonNull ConstraintLayout otpLayout,
      @NonNull Button resendOtp, @NonNull Button submitOtp, @NonNull TextView textView11,
      @NonNull TextView textView111, @NonNull TextView textView12, @NonNull TextView textView121,
      @NonNull Toolbar toolbar, @NonNull Button verifyAddButton, @NonNull View view) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addWithoutButton = addWithoutButton;
    this.benefAccount = benefAccount;
    this.benefBank = benefBank;
    this.benefIfsc = benefIfsc;
    this.benefName = benefName;
    this.imageView9 = imageView9;
    this.mainLayout = mainLayout;
    this.msg = msg;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.resendOtp = resendOtp;
    this.submitOtp = submitOtp;
    this.textView11 = textView11;
    this.textView111 = textView111;
    this.textView12 = textView12;
    this.textView121 = textView121;
    this.toolbar = toolbar;
    this.verifyAddButton = verifyAddButton;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is unattached and ignores its own container layout params until
   * a caller adds getRoot to a view tree.
   */
  @NonNull
  public static ActivityAirAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_air_add_new_beneficiary, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException; the
    // attach happens before bind, so a bind failure leaves root already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirAddNewBeneficiaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run from addLayout to view and stop at the first null; if benef_ifsc and otp are
      // both absent, benef_ifsc is reported and otp is never searched for.
      id = R.id.addLayout;
      ConstraintLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.addWithout_button;
      Button addWithoutButton = ViewBindings.findChildViewById(rootView, id);
      if (addWithoutButton == null) {
        break missingId;
      }

      id = R.id.benef_account;
      EditText benefAccount = ViewBindings.findChildViewById(rootView, id);
      if (benefAccount == null) {
        break missingId;
      }

      id = R.id.benef_bank;
      EditText benefBank = ViewBindings.findChildViewById(rootView, id);
      if (benefBank == null) {
        break missingId;
      }

      id = R.id.benef_ifsc;
      EditText benefIfsc = ViewBindings.findChildViewById(rootView, id);
      if (benefIfsc == null) {
        break missingId;
      }

      id = R.id.benef_name;
      EditText benefName = ViewBindings.findChildViewById(rootView, id);
      if (benefName == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // The assignment casts to LinearLayout, so another view class under mainLayout throws
      // ClassCastException rather than the missing-view error.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = ViewBindings.findChildViewById(rootView, id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView121;
      TextView textView121 = ViewBindings.findChildViewById(rootView, id);
      if (textView121 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verifyAdd_button;
      Button verifyAddButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyAddButton == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityAirAddNewBeneficiaryBinding((LinearLayout) rootView, addLayout,
          addWithoutButton, benefAccount, benefBank, benefIfsc, benefName, imageView9, mainLayout,
          msg, otp, otpLayout, resendOtp, submitOtp, textView11, textView111, textView12,
          textView121, toolbar, verifyAddButton, view);
    }
    // id holds the failed lookup; a missing verify button yields a message ending in
    // id/verifyAdd_button, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result of bind and of both inflate methods true on every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
