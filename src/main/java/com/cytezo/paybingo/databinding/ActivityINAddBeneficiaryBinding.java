/*
 * Binds the add-beneficiary form layout, exposing typed references to its spinners, text inputs,
 * buttons and container layouts. inflate creates the view tree from the layout resource and passes
 * it to bind, and bind can also be called directly on an existing view. bind makes nineteen
 * lookups in a fixed order, and the first one that finds nothing stops construction with a
 * NullPointerException naming that id. A returned binding therefore has every field set.
 * mainLayout is not looked up: it is the root view cast to LinearLayout.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Holds one final reference per bound view. If the view tree is replaced, this binding keeps
 * pointing at the old views, so a new one has to be made with bind.
 */
public final class ActivityINAddBeneficiaryBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout accountDetailsLayout;

  @androidx.annotation.NonNull
  public final SearchableSpinner bankBranch;

  @androidx.annotation.NonNull
  public final Button cancelBtn;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout inputLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout mainLayout;

  @androidx.annotation.NonNull
  public final SearchableSpinner nepalBank;

  @androidx.annotation.NonNull
  public final Spinner paymentMode;

  @androidx.annotation.NonNull
  public final EditText receiverAccount;

  @androidx.annotation.NonNull
  public final EditText receiverAddress;

  @androidx.annotation.NonNull
  public final Spinner receiverGender;

  @androidx.annotation.NonNull
  public final EditText receiverMobile;

  @androidx.annotation.NonNull
  public final EditText receiverName;

  @androidx.annotation.NonNull
  public final EditText receiverOtp;

  @androidx.annotation.NonNull
  public final Spinner relationship;

  @androidx.annotation.NonNull
  public final TextView resendOtp;

  @androidx.annotation.NonNull
  public final TextView subTitle;

  @androidx.annotation.NonNull
  public final Button submitBtn;

  @androidx.annotation.NonNull
  public final TextView title;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  @androidx.annotation.NonNull
  public final Button verifyBtn;

  /**
   * Private, so every instance goes through bind and its null checks. Several arguments share a
   * type, such as the five EditText fields, so swapping two of them would still compile but would
   * bind the wrong view.
   */
  private ActivityINAddBeneficiaryBinding(@androidx.annotation.NonNull
      android.widget.LinearLayout rootView, @androidx.annotation.NonNull
      android.widget.LinearLayout accountDetailsLayout, @androidx.annotation.NonNull
      SearchableSpinner bankBranch, @androidx.annotation.NonNull Button cancelBtn,
      @androidx.annotation.NonNull android.widget.LinearLayout inputLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout mainLayout,
      @androidx.annotation.NonNull SearchableSpinner nepalBank,
      @androidx.annotation.NonNull Spinner paymentMode,
      @androidx.annotation.NonNull EditText receiverAccount,
      @androidx.annotation.NonNull EditText receiverAddress,
      @androidx.annotation.NonNull Spinner receiverGender,
      @androidx.annotation.NonNull EditText receiverMobile,
      @androidx.annotation.NonNull EditText receiverName,
      @androidx.annotation.NonNull EditText receiverOtp,
      @androidx.annotation.NonNull Spinner relationship,
      @androidx.annotation.NonNull TextView resendOtp, @androidx.annotation.NonNull TextView subTitle,
      @androidx.annotation.NonNull Button submitBtn, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull Toolbar toolbar, @androidx.annotation.NonNull Button verifyBtn) {
    this.rootView = rootView;
    this.accountDetailsLayout = accountDetailsLayout;
    this.bankBranch = bankBranch;
    this.cancelBtn = cancelBtn;
    this.inputLayout = inputLayout;
    this.mainLayout = mainLayout;
    this.nepalBank = nepalBank;
    this.paymentMode = paymentMode;
    this.receiverAccount = receiverAccount;
    this.receiverAddress = receiverAddress;
    this.receiverGender = receiverGender;
    this.receiverMobile = receiverMobile;
    this.receiverName = receiverName;
    this.receiverOtp = receiverOtp;
    this.relationship = relationship;
    this.resendOtp = resendOtp;
    this.subTitle = subTitle;
    this.submitBtn = submitBtn;
    this.title = title;
    this.toolbar = toolbar;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityINAddBeneficiaryBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // No parent and no attach: the root gets no parent layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityINAddBeneficiaryBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the layout root.
    // So attaching is done by the addView below, and bind always gets the root it expects.
    View root = inflater.inflate(R.layout.activity_i_n_add_beneficiary, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityINAddBeneficiaryBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the lookup that just failed. Falling through to the
    // end of the block therefore always means exactly one view was missing.
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one. For example, with both bankBranch and toolbar missing, the exception reports
      // bankBranch.
      id = R.id.accountDetails_layout;
      android.widget.LinearLayout accountDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLayout == null) {
        break missingId;
      }

      id = R.id.bankBranch;
      SearchableSpinner bankBranch = ViewBindings.findChildViewById(rootView, id);
      if (bankBranch == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.input_layout;
      android.widget.LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a LinearLayout fails here
      // with ClassCastException, after the first four lookups have succeeded and before the rest
      // run.
      android.widget.LinearLayout mainLayout = (android.widget.LinearLayout) rootView;

      id = R.id.nepalBank;
      SearchableSpinner nepalBank = ViewBindings.findChildViewById(rootView, id);
      if (nepalBank == null) {
        break missingId;
      }

      id = R.id.paymentMode;
      Spinner paymentMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.receiverAccount;
      EditText receiverAccount = ViewBindings.findChildViewById(rootView, id);
      if (receiverAccount == null) {
        break missingId;
      }

      id = R.id.receiverAddress;
      EditText receiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.receiverGender;
      Spinner receiverGender = ViewBindings.findChildViewById(rootView, id);
      if (receiverGender == null) {
        break missingId;
      }

      id = R.id.receiverMobile;
      EditText receiverMobile = ViewBindings.findChildViewById(rootView, id);
      if (receiverMobile == null) {
        break missingId;
      }

      id = R.id.receiverName;
      EditText receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.receiverOtp;
      EditText receiverOtp = ViewBindings.findChildViewById(rootView, id);
      if (receiverOtp == null) {
        break missingId;
      }

      id = R.id.relationship;
      Spinner relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify_btn;
      Button verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root is cast again for the
      // private rootView field.
      return new ActivityINAddBeneficiaryBinding((android.widget.LinearLayout) rootView,
          accountDetailsLayout, bankBranch, cancelBtn, inputLayout, mainLayout, nepalBank,
          paymentMode, receiverAccount, receiverAddress, receiverGender, receiverMobile,
          receiverName, receiverOtp, relationship, resendOtp, subTitle, submitBtn, title, toolbar,
          verifyBtn);
    }
    // getResourceName turns the numeric id into its resource name string, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
