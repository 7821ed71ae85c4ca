/*
 * Binds the layout for a screen that adds a beneficiary, giving typed references to its input
 * fields, OTP controls, buttons, labels and toolbar. inflate produces the root and passes it to
 * bind. bind resolves every required id beneath the root and only then calls the private
 * constructor, and the first failed lookup raises a NullPointerException naming that id. The root
 * is exposed twice, as rootView through getRoot and as the public field main. Apart from these
 * final references the class keeps no state.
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

public final class ActivityFinoAddNewBeneficiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addLayout;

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

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * A separate LinearLayout found by id under the root, distinct from main despite the similar
   * name.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msg;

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
   * Typed as plain View, so any widget carrying this id is accepted and its assignment can never
   * fail a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private. bind is the only caller, and it passes the root, cast to LinearLayout, both as
   * rootView and as main.
   */
  private ActivityFinoAddNewBeneficiaryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addLayout, @NonNull Button addWithoutButton,
      @NonNull EditText benefAccount, @NonNull EditText benefBank, @NonNull EditText benefIfsc,
      @NonNull EditText benefName, @NonNull ImageView imageView9, @NonNull LinearLayout main,
      @NonNull LinearLayout mainLayout, @NonNull TextView msg, @NonNull EditText otp,
      @NonNull ConstraintLayout otpLayout, @NonNull Button resendOtp, @NonNull Button submitOtp,
      @NonNull TextView textView11, @NonNull TextView textView111, @NonNull TextView textView12,
      @NonNull TextView textView121, @NonNull Toolbar toolbar, @NonNull Button verifyAddButton,
      @NonNull View view) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.addWithoutButton = addWithoutButton;
    this.benefAccount = benefAccount;
    this.benefBank = benefBank;
    this.benefIfsc = benefIfsc;
    this.benefName = benefName;
    this.imageView9 = imageView9;
    this.main = main;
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

  @NonNull
  public static ActivityFinoAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinoAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the inflater returns the layout's root. parent only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.activity_fino_add_new_beneficiary, parent, false);
    // Needs a non-null parent when the flag is true, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinoAddNewBeneficiaryBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run in field order and break out at the first failure. If benef_bank and msg were
      // both missing, only benef_bank would be reported.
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

      // main is the root itself, so it is cast rather than looked up and cannot be null. A root
      // that is not a LinearLayout throws ClassCastException here, before the remaining lookups
      // run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mainLayout;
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

      // This is the last lookup. Once it passes, every field is known to be non-null.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityFinoAddNewBeneficiaryBinding((LinearLayout) rootView, addLayout,
          addWithoutButton, benefAccount, benefBank, benefIfsc, benefName, imageView9, main,
          mainLayout, msg, otp, otpLayout, resendOtp, submitOtp, textView11, textView111,
          textView12, textView121, toolbar, verifyAddButton, view);
    }
    // Each assignment to id comes just before its lookup, so id now names the view that was not
    // found. For example, it gives "com.cytezo.paybingo:id/benef_ifsc" when the benef_ifsc lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
