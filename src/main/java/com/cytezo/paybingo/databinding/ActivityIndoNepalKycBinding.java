/*
 * Holds typed references to the views of the activity_indo_nepal_kyc layout. inflate creates the
 * tree and passes it to bind. bind looks up each required child by id in field order and hands the
 * full set to the private constructor. An instance has every field filled and fixed, and the first
 * absent id ends bind with a NullPointerException naming it. The root is a LinearLayout that also
 * serves as the mainLayout field.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityIndoNepalKycBinding implements ViewBinding {
/**
 * Outermost view; the same object as mainLayout, and the view getRoot returns.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView aadhaarIv;

@NonNull
public final RelativeLayout aadhaarLoading;

@NonNull
public final Button cancel;

@NonNull
public final Button createButton;

@NonNull
public final TextView downloadOnboard;

@NonNull
public final TextView downloadSampleForm;

@NonNull
public final LinearLayout kycForm;

@NonNull
public final LinearLayout kycStatusLayout;

@NonNull
public final LinearLayout mainLayout;

@NonNull
public final ImageView onBoardingIv;

@NonNull
public final RelativeLayout onBoardingLoading;

@NonNull
public final ImageView panCardIv;

@NonNull
public final RelativeLayout panCardLoading;

@NonNull
public final TextView remraks;

@NonNull
public final TextView status;

@NonNull
public final TextView textView111;

@NonNull
public final Toolbar toolbar;

@NonNull
public final LinearLayout warningLayout;

/**
 * Parameter order must match the call at the end of bind. The three ImageView and three
 * RelativeLayout parameters could be swapped without a compile error.
 */
private ActivityIndoNepalKycBinding(@NonNull LinearLayout rootView, @NonNull ImageView aadhaarIv,
    @NonNull RelativeLayout aadhaarLoading, @NonNull Button cancel, @NonNull Button createButton,
    @NonNull TextView downloadOnboard, @NonNull TextView downloadSampleForm,
    @NonNull LinearLayout kycForm, @NonNull LinearLayout kycStatusLayout,
    @NonNull LinearLayout mainLayout, @NonNull ImageView onBoardingIv,
    @NonNull RelativeLayout onBoardingLoading, @NonNull ImageView panCardIv,
    @NonNull RelativeLayout panCardLoading, @NonNull TextView remraks, @NonNull TextView status,
    @NonNull TextView textView111, @NonNull Toolbar toolbar, @NonNull LinearLayout warningLayout) {
  this.rootView = rootView;
  this.aadhaarIv = aadhaarIv;
  this.aadhaarLoading = aadhaarLoading;
  this.cancel = cancel;
  this.createButton = createButton;
  this.downloadOnboard = downloadOnboard;
  this.downloadSampleForm = downloadSampleForm;
  this.kycForm = kycForm;
  this.kycStatusLayout = kycStatusLayout;
  this.mainLayout = mainLayout;
  this.onBoardingIv = onBoardingIv;
  this.onBoardingLoading = onBoardingLoading;
  this.panCardIv = panCardIv;
  this.panCardLoading = panCardLoading;
  this.remraks = remraks;
  this.status = status;
  this.textView111 = textView111;
  this.toolbar = toolbar;
  this.warningLayout = warningLayout;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * No parent is given, so the root's layout_ attributes get no layout params, and attaching is
 * skipped.
 */
@NonNull
public static ActivityIndoNepalKycBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityIndoNepalKycBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Always inflated unattached, so the returned view is the layout root. The parent, if any, only
  // shapes the root's layout params, and addView below attaches it when asked. attachToParent true
  // with a null parent fails at addView.
  View root = inflater.inflate(R.layout.activity_indo_nepal_kyc, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityIndoNepalKycBinding bind(@NonNull View rootView) {
  // Each missing child view breaks out with its id, which is reported below.
  int id;
  missingId: {
    // Lookups run in field order and stop at the first null. If aadhaar_iv and warningLayout were
    // both absent, id would still hold aadhaar_iv at the break, so only that one is reported.
    id = R.id.aadhaar_iv;
    // The local's declared type fixes the cast of the generic lookup. A view of another class at
    // aadhaar_iv throws ClassCastException rather than the NullPointerException below.
    ImageView aadhaarIv = ViewBindings.findChildViewById(rootView, id);
    if (aadhaarIv == null) {
      break missingId;
    }

    id = R.id.aadhaar_loading;
    RelativeLayout aadhaarLoading = ViewBindings.findChildViewById(rootView, id);
    if (aadhaarLoading == null) {
      break missingId;
    }

    id = R.id.cancel;
    Button cancel = ViewBindings.findChildViewById(rootView, id);
    if (cancel == null) {
      break missingId;
    }

    id = R.id.createButton;
    Button createButton = ViewBindings.findChildViewById(rootView, id);
    if (createButton == null) {
      break missingId;
    }

    id = R.id.downloadOnboard;
    TextView downloadOnboard = ViewBindings.findChildViewById(rootView, id);
    if (downloadOnboard == null) {
      break missingId;
    }

    id = R.id.downloadSampleForm;
    TextView downloadSampleForm = ViewBindings.findChildViewById(rootView, id);
    if (downloadSampleForm == null) {
      break missingId;
    }

    id = R.id.kycForm;
    LinearLayout kycForm = ViewBindings.findChildViewById(rootView, id);
    if (kycForm == null) {
      break missingId;
    }

    id = R.id.kycStatusLayout;
    LinearLayout kycStatusLayout = ViewBindings.findChildViewById(rootView, id);
    if (kycStatusLayout == null) {
      break missingId;
    }

    // Taken from the root by cast, not by lookup, since the root is mainLayout; a root that is not
    // a LinearLayout throws ClassCastException here.
    LinearLayout mainLayout = (LinearLayout) rootView;

    id = R.id.onBoarding_iv;
    ImageView onBoardingIv = ViewBindings.findChildViewById(rootView, id);
    if (onBoardingIv == null) {
      break missingId;
    }

    id = R.id.onBoarding_loading;
    RelativeLayout onBoardingLoading = ViewBindings.findChildViewById(rootView, id);
    if (onBoardingLoading == null) {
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

    id = R.id.remraks;
    TextView remraks = ViewBindings.findChildViewById(rootView, id);
    if (remraks == null) {
      break missingId;
    }

    id = R.id.status;
    TextView status = ViewBindings.findChildViewById(rootView, id);
    if (status == null) {
      break missingId;
    }

    id = R.id.textView111;
    TextView textView111 = ViewBindings.findChildViewById(rootView, id);
    if (textView111 == null) {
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

    // Reached only when every lookup above found its view.
    return new ActivityIndoNepalKycBinding((LinearLayout) rootView, aadhaarIv, aadhaarLoading,
        cancel, createButton, downloadOnboard, downloadSampleForm, kycForm, kycStatusLayout,
        mainLayout, onBoardingIv, onBoardingLoading, panCardIv, panCardLoading, remraks, status,
        textView111, toolbar, warningLayout);
  }
  // For a missing aadhaar_iv, the message ends in "com.cytezo.paybingo:id/aadhaar_iv".
  String missingId = rootView.getResources().getResourceName(id);
  // Reached only by a break, so id names the first missing view and no binding is returned.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
