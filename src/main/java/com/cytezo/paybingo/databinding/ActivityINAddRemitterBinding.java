/*
 * Binds the add-remitter form layout, exposing typed references to its sender detail inputs,
 * spinners, OTP field and buttons. inflate builds the view tree from the layout resource and
 * passes it to bind, and bind can also be called directly on an existing view. bind makes
 * twenty-two lookups in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Unlike the other form bindings, mainLayout here is a child found by id, so it is a
 * different object from the root that getRoot returns.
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
 * Every reference is final and set once in the private constructor. A binding therefore describes
 * the view tree passed to bind and is never updated afterwards.
 */
public final class ActivityINAddRemitterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout addRemitterStep2;

  @androidx.annotation.NonNull
  public final Button cancelBtn;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout mainLayout;

  @androidx.annotation.NonNull
  public final TextView resendOtp;

  @androidx.annotation.NonNull
  public final Button sendOtpBtn;

  @androidx.annotation.NonNull
  public final EditText senderAddress;

  @androidx.annotation.NonNull
  public final EditText senderCity;

  /**
   * Typed as TextView, not EditText, so a view with this id only has to be a TextView or a
   * subclass of it.
   */
  @androidx.annotation.NonNull
  public final TextView senderDOB;

  @androidx.annotation.NonNull
  public final SearchableSpinner senderDistrict;

  @androidx.annotation.NonNull
  public final EditText senderEmail;

  @androidx.annotation.NonNull
  public final EditText senderEmployer;

  @androidx.annotation.NonNull
  public final Spinner senderGender;

  @androidx.annotation.NonNull
  public final Spinner senderIDType;

  @androidx.annotation.NonNull
  public final EditText senderIdNumber;

  @androidx.annotation.NonNull
  public final Spinner senderIncomeSource;

  @androidx.annotation.NonNull
  public final EditText senderMobile;

  @androidx.annotation.NonNull
  public final EditText senderName;

  @androidx.annotation.NonNull
  public final Spinner senderNationality;

  @androidx.annotation.NonNull
  public final EditText senderOtp;

  @androidx.annotation.NonNull
  public final SearchableSpinner senderState;

  @androidx.annotation.NonNull
  public final Button submitBtn;

  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind after every lookup succeeded. Eight arguments are
   * EditText and four are Spinner, so the argument order must match the field list exactly, or
   * views will silently land in the wrong fields.
   */
  private ActivityINAddRemitterBinding(@androidx.annotation.NonNull
      android.widget.LinearLayout rootView, @androidx.annotation.NonNull
      android.widget.LinearLayout addRemitterStep2, @androidx.annotation.NonNull Button cancelBtn,
      @androidx.annotation.NonNull android.widget.LinearLayout mainLayout,
      @androidx.annotation.NonNull TextView resendOtp, @androidx.annotation.NonNull Button sendOtpBtn,
      @androidx.annotation.NonNull EditText senderAddress,
      @androidx.annotation.NonNull EditText senderCity, @androidx.annotation.NonNull TextView senderDOB,
      @androidx.annotation.NonNull SearchableSpinner senderDistrict,
      @androidx.annotation.NonNull EditText senderEmail,
      @androidx.annotation.NonNull EditText senderEmployer,
      @androidx.annotation.NonNull Spinner senderGender, @androidx.annotation.NonNull Spinner senderIDType,
      @androidx.annotation.NonNull EditText senderIdNumber,
      @androidx.annotation.NonNull Spinner senderIncomeSource,
      @androidx.annotation.NonNull EditText senderMobile, @androidx.annotation.NonNull EditText senderName,
      @androidx.annotation.NonNull Spinner senderNationality,
      @androidx.annotation.NonNull EditText senderOtp,
      @androidx.annotation.NonNull SearchableSpinner senderState,
      @androidx.annotation.NonNull Button submitBtn, @androidx.annotation.NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addRemitterStep2 = addRemitterStep2;
    this.cancelBtn = cancelBtn;
    this.mainLayout = mainLayout;
    this.resendOtp = resendOtp;
    this.sendOtpBtn = sendOtpBtn;
    this.senderAddress = senderAddress;
    this.senderCity = senderCity;
    this.senderDOB = senderDOB;
    this.senderDistrict = senderDistrict;
    this.senderEmail = senderEmail;
    this.senderEmployer = senderEmployer;
    this.senderGender = senderGender;
    this.senderIDType = senderIDType;
    this.senderIdNumber = senderIdNumber;
    this.senderIncomeSource = senderIncomeSource;
    this.senderMobile = senderMobile;
    this.senderName = senderName;
    this.senderNationality = senderNationality;
    this.senderOtp = senderOtp;
    this.senderState = senderState;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityINAddRemitterBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityINAddRemitterBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while false keeps the return
    // value as the layout root. Attaching is then done by the addView call.
    View root = inflater.inflate(R.layout.activity_i_n_add_remitter, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityINAddRemitterBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id still set to the view it was searching for. The name
    // lookup after the block relies on that value.
    missingId: {
      // The order of these lookups decides which id is reported. If, say, senderCity and toolbar
      // are both missing, the message names senderCity, because it is checked earlier.
      id = R.id.addRemitterStep2;
      android.widget.LinearLayout addRemitterStep2 = ViewBindings.findChildViewById(rootView, id);
      if (addRemitterStep2 == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // mainLayout is a required child here, so a layout whose root carries this id but has no
      // such child fails this check.
      id = R.id.mainLayout;
      android.widget.LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.resendOtp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.sendOtp_btn;
      Button sendOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpBtn == null) {
        break missingId;
      }

      id = R.id.senderAddress;
      EditText senderAddress = ViewBindings.findChildViewById(rootView, id);
      if (senderAddress == null) {
        break missingId;
      }

      id = R.id.senderCity;
      EditText senderCity = ViewBindings.findChildViewById(rootView, id);
      if (senderCity == null) {
        break missingId;
      }

      id = R.id.senderDOB;
      TextView senderDOB = ViewBindings.findChildViewById(rootView, id);
      if (senderDOB == null) {
        break missingId;
      }

      id = R.id.senderDistrict;
      SearchableSpinner senderDistrict = ViewBindings.findChildViewById(rootView, id);
      if (senderDistrict == null) {
        break missingId;
      }

      id = R.id.senderEmail;
      EditText senderEmail = ViewBindings.findChildViewById(rootView, id);
      if (senderEmail == null) {
        break missingId;
      }

      id = R.id.senderEmployer;
      EditText senderEmployer = ViewBindings.findChildViewById(rootView, id);
      if (senderEmployer == null) {
        break missingId;
      }

      id = R.id.senderGender;
      Spinner senderGender = ViewBindings.findChildViewById(rootView, id);
      if (senderGender == null) {
        break missingId;
      }

      id = R.id.senderIDType;
      Spinner senderIDType = ViewBindings.findChildViewById(rootView, id);
      if (senderIDType == null) {
        break missingId;
      }

      id = R.id.senderIdNumber;
      EditText senderIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (senderIdNumber == null) {
        break missingId;
      }

      id = R.id.senderIncomeSource;
      Spinner senderIncomeSource = ViewBindings.findChildViewById(rootView, id);
      if (senderIncomeSource == null) {
        break missingId;
      }

      id = R.id.senderMobile;
      EditText senderMobile = ViewBindings.findChildViewById(rootView, id);
      if (senderMobile == null) {
        break missingId;
      }

      id = R.id.senderName;
      EditText senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.senderNationality;
      Spinner senderNationality = ViewBindings.findChildViewById(rootView, id);
      if (senderNationality == null) {
        break missingId;
      }

      id = R.id.senderOtp;
      EditText senderOtp = ViewBindings.findChildViewById(rootView, id);
      if (senderOtp == null) {
        break missingId;
      }

      id = R.id.senderState;
      SearchableSpinner senderState = ViewBindings.findChildViewById(rootView, id);
      if (senderState == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-two lookups. A root that is not a
      // LinearLayout fails with ClassCastException only once every child has been found.
      return new ActivityINAddRemitterBinding((android.widget.LinearLayout) rootView, addRemitterStep2, cancelBtn,
          mainLayout, resendOtp, sendOtpBtn, senderAddress, senderCity, senderDOB, senderDistrict,
          senderEmail, senderEmployer, senderGender, senderIDType, senderIdNumber, senderIncomeSource,
          senderMobile, senderName, senderNationality, senderOtp, senderState, submitBtn, toolbar);
    }
    // Reached only through a break, so id names the missing view. getResourceName gives its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
