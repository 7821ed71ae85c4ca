/*
 * Binds the activity_video_kyc layout to 32 typed fields: text inputs, buttons, image views with
 * matching RelativeLayout views, grouping layouts, remark texts and a toolbar. inflate parses the
 * layout and passes its root to bind. bind resolves 31 fields by id below the root and takes the
 * 32nd, mainLayout, from the root itself. Lookups run in a fixed order, and the first failure ends
 * binding with an exception naming the missing id, so a returned object has every field set. The
 * fields are final references into the view tree, and nothing is re-read later.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityVideoKycBinding implements ViewBinding {
  /**
   * Holds the LinearLayout cast done in bind; getRoot returns it, and mainLayout refers to the
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadhaarAddress;

  /**
   * Bound from aadhaarPhoto1_iv; the underscore in the id is dropped and the next letter
   * capitalised to form this name.
   */
  @NonNull
  public final ImageView aadhaarPhoto1Iv;

  /**
   * Bound from aadhaarPhoto1_loading. It and aadhaarPhoto1Iv are separate views looked up
   * independently, so both must exist in the layout.
   */
  @NonNull
  public final RelativeLayout aadhaarPhoto1Loading;

  @NonNull
  public final ImageView aadhaarPhotoIv;

  @NonNull
  public final RelativeLayout aadhaarPhotoLoading;

  @NonNull
  public final EditText aadhaarPinCode;

  @NonNull
  public final EditText alterMobile;

  @NonNull
  public final LinearLayout approvedLayout;

  @NonNull
  public final TextView careMsg;

  @NonNull
  public final EditText companyName;

  /**
   * Bound from completeKYCBtn unchanged, since an id without underscores keeps its exact spelling.
   */
  @NonNull
  public final Button completeKYCBtn;

  @NonNull
  public final EditText dateOfBirth;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final LinearLayout holdLayout;

  @NonNull
  public final TextView holdRemarks;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final TextView importantNote;

  @NonNull
  public final LinearLayout kycFormLayout;

  @NonNull
  public final LinearLayout kycInputsLayout;

  @NonNull
  public final EditText lastName;

  /**
   * Set from the root view rather than a child lookup, so it is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final ImageView panCardIv;

  @NonNull
  public final RelativeLayout panCardLoading;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final ImageView shopPhotoIv;

  @NonNull
  public final RelativeLayout shopPhotoLoading;

  /**
   * submit and completeKYCBtn are both Button fields with distinct ids. Both are required, so the
   * layout must contain both.
   */
  @NonNull
  public final Button submit;

  /**
   * An androidx.appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar with this id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView warningRemarks;

  /**
   * Called only from bind. Counting rootView, nine parameters are EditText and nine are
   * LinearLayout, so swapping two of the same type still compiles but wires fields to the wrong
   * views. Keep the order matching the call in bind.
   */
  private ActivityVideoKycBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aadhaarAddress, @NonNull ImageView aadhaarPhoto1Iv,
      @NonNull RelativeLayout aadhaarPhoto1Loading, @NonNull ImageView aadhaarPhotoIv,
      @NonNull RelativeLayout aadhaarPhotoLoading, @NonNull EditText aadhaarPinCode,
      @NonNull EditText alterMobile, @NonNull LinearLayout approvedLayout, @NonNull TextView careMsg,
      @NonNull EditText companyName, @NonNull Button completeKYCBtn, @NonNull EditText dateOfBirth,
      @NonNull EditText email, @NonNull EditText firstName, @NonNull LinearLayout holdLayout,
      @NonNull TextView holdRemarks, @NonNull LinearLayout imagesLayout,
      @NonNull TextView importantNote, @NonNull LinearLayout kycFormLayout,
      @NonNull LinearLayout kycInputsLayout, @NonNull EditText lastName,
      @NonNull LinearLayout mainLayout, @NonNull EditText mobile, @NonNull ImageView panCardIv,
      @NonNull RelativeLayout panCardLoading, @NonNull LinearLayout pendingLayout,
      @NonNull ImageView shopPhotoIv, @NonNull RelativeLayout shopPhotoLoading,
      @NonNull Button submit, @NonNull Toolbar toolbar, @NonNull LinearLayout warningLayout,
      @NonNull TextView warningRemarks) {
    this.rootView = rootView;
    this.aadhaarAddress = aadhaarAddress;
    this.aadhaarPhoto1Iv = aadhaarPhoto1Iv;
    this.aadhaarPhoto1Loading = aadhaarPhoto1Loading;
    this.aadhaarPhotoIv = aadhaarPhotoIv;
    this.aadhaarPhotoLoading = aadhaarPhotoLoading;
    this.aadhaarPinCode = aadhaarPinCode;
    this.alterMobile = alterMobile;
    this.approvedLayout = approvedLayout;
    this.careMsg = careMsg;
    this.companyName = companyName;
    this.completeKYCBtn = completeKYCBtn;
    this.dateOfBirth = dateOfBirth;
    this.email = email;
    this.firstName = firstName;
    this.holdLayout = holdLayout;
    this.holdRemarks = holdRemarks;
    this.imagesLayout = imagesLayout;
    this.importantNote = importantNote;
    this.kycFormLayout = kycFormLayout;
    this.kycInputsLayout = kycInputsLayout;
    this.lastName = lastName;
    this.mainLayout = mainLayout;
    this.mobile = mobile;
    this.panCardIv = panCardIv;
    this.panCardLoading = panCardLoading;
    this.pendingLayout = pendingLayout;
    this.shopPhotoIv = shopPhotoIv;
    this.shopPhotoLoading = shopPhotoLoading;
    this.submit = submit;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
    this.warningRemarks = warningRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, the same view mainLayout holds.
    return rootView;
  }

  @NonNull
  public static ActivityVideoKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays
    // unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the new root, which bind could not use. Adding the root afterwards gives the same
    // attachment, but only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoKycBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so when a lookup fails and breaks out, id identifies
    // that exact view for the error below, and no later lookups run.
    missingId: {
      id = R.id.aadhaarAddress;
      // findChildViewById yields null when no view below the root has this id. A view with the id
      // but of another class fails the cast to EditText with ClassCastException instead.
      EditText aadhaarAddress = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarAddress == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto1_iv;
      ImageView aadhaarPhoto1Iv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhoto1Iv == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto1_loading;
      RelativeLayout aadhaarPhoto1Loading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhoto1Loading == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto_iv;
      ImageView aadhaarPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhotoIv == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto_loading;
      RelativeLayout aadhaarPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhotoLoading == null) {
        break missingId;
      }

      id = R.id.aadhaarPinCode;
      EditText aadhaarPinCode = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPinCode == null) {
        break missingId;
      }

      id = R.id.alterMobile;
      EditText alterMobile = ViewBindings.findChildViewById(rootView, id);
      if (alterMobile == null) {
        break missingId;
      }

      id = R.id.approvedLayout;
      LinearLayout approvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvedLayout == null) {
        break missingId;
      }

      id = R.id.careMsg;
      TextView careMsg = ViewBindings.findChildViewById(rootView, id);
      if (careMsg == null) {
        break missingId;
      }

      id = R.id.companyName;
      EditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.completeKYCBtn;
      Button completeKYCBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeKYCBtn == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      EditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.holdLayout;
      LinearLayout holdLayout = ViewBindings.findChildViewById(rootView, id);
      if (holdLayout == null) {
        break missingId;
      }

      id = R.id.holdRemarks;
      TextView holdRemarks = ViewBindings.findChildViewById(rootView, id);
      if (holdRemarks == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.importantNote;
      TextView importantNote = ViewBindings.findChildViewById(rootView, id);
      if (importantNote == null) {
        break missingId;
      }

      id = R.id.kycFormLayout;
      LinearLayout kycFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (kycFormLayout == null) {
        break missingId;
      }

      id = R.id.kycInputsLayout;
      LinearLayout kycInputsLayout = ViewBindings.findChildViewById(rootView, id);
      if (kycInputsLayout == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // mainLayout is taken from the root itself rather than searched for, since findChildViewById
      // looks only below the root. id is not reassigned because this step never breaks out of the
      // block, though a root that is not a LinearLayout would throw ClassCastException here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.panCard_iv;
      ImageView panCardIv = ViewBindings.findChildViewById(rootView, id);
      if (panCardIv == null) {
        break missingId;
      }

      id = R.id.panCard_loading;
      RelativeLayout panCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (panCardLoading == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      LinearLayout pendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.shopPhoto_iv;
      ImageView shopPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (shopPhotoIv == null) {
        break missingId;
      }

      id = R.id.shopPhoto_loading;
      RelativeLayout shopPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopPhotoLoading == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warningRemarks;
      TextView warningRemarks = ViewBindings.findChildViewById(rootView, id);
      if (warningRemarks == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. rootView is cast once more for the root field,
      // so rootView and mainLayout are passed as the same object.
      return new ActivityVideoKycBinding((LinearLayout) rootView, aadhaarAddress, aadhaarPhoto1Iv,
          aadhaarPhoto1Loading, aadhaarPhotoIv, aadhaarPhotoLoading, aadhaarPinCode, alterMobile,
          approvedLayout, careMsg, companyName, completeKYCBtn, dateOfBirth, email, firstName,
          holdLayout, holdRemarks, imagesLayout, importantNote, kycFormLayout, kycInputsLayout,
          lastName, mainLayout, mobile, panCardIv, panCardLoading, pendingLayout, shopPhotoIv,
          shopPhotoLoading, submit, toolbar, warningLayout, warningRemarks);
    }
    // getResourceName gives the id's package:type/name form; for example, a missing submit button
    // is reported by the name of its submit id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of every field and of
    // bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
