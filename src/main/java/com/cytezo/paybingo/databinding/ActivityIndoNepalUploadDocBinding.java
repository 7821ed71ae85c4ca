/*
 * Holds typed references to the views of the activity_indo_nepal_upload_doc layout. inflate builds
 * the tree unattached and passes it to bind. bind looks up the eight required children by id in
 * field order and passes them, with the root, to the private constructor. The first absent id ends
 * in a NullPointerException naming it.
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

public final class ActivityIndoNepalUploadDocBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView backAadhaar;

@NonNull
public final RelativeLayout backAadhaarLoading;

@NonNull
public final Button createButton;

@NonNull
public final TextView doc1Heading;

@NonNull
public final TextView doc2Heading;

@NonNull
public final ImageView frontAadhaar;

@NonNull
public final RelativeLayout frontAadhaarLoading;

@NonNull
public final LinearLayout mainLayout;

@NonNull
public final Toolbar toolbar;

/**
 * The two ImageView, two RelativeLayout and two TextView parameters could be swapped unnoticed, so
 * this order must match the call in bind.
 */
private ActivityIndoNepalUploadDocBinding(@NonNull LinearLayout rootView,
    @NonNull ImageView backAadhaar, @NonNull RelativeLayout backAadhaarLoading,
    @NonNull Button createButton, @NonNull TextView doc1Heading, @NonNull TextView doc2Heading,
    @NonNull ImageView frontAadhaar, @NonNull RelativeLayout frontAadhaarLoading,
    @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.backAadhaar = backAadhaar;
  this.backAadhaarLoading = backAadhaarLoading;
  this.createButton = createButton;
  this.doc1Heading = doc1Heading;
  this.doc2Heading = doc2Heading;
  this.frontAadhaar = frontAadhaar;
  this.frontAadhaarLoading = frontAadhaarLoading;
  this.mainLayout = mainLayout;
  this.toolbar = toolbar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityIndoNepalUploadDocBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityIndoNepalUploadDocBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated unattached, so the layout root, not the parent, is passed to bind. addView attaches
  // it when asked and needs a non-null parent.
  View root = inflater.inflate(R.layout.activity_indo_nepal_upload_doc, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityIndoNepalUploadDocBinding bind(@NonNull View rootView) {
  // Each missing child view breaks out with its id, which is reported below.
  int id;
  missingId: {
    // With backAadhaar and toolbar both absent, the break happens at backAadhaar and only that id
    // is reported. A view of another class at an id throws ClassCastException instead.
    id = R.id.backAadhaar;
    ImageView backAadhaar = ViewBindings.findChildViewById(rootView, id);
    if (backAadhaar == null) {
      break missingId;
    }

    id = R.id.backAadhaar_loading;
    RelativeLayout backAadhaarLoading = ViewBindings.findChildViewById(rootView, id);
    if (backAadhaarLoading == null) {
      break missingId;
    }

    id = R.id.createButton;
    Button createButton = ViewBindings.findChildViewById(rootView, id);
    if (createButton == null) {
      break missingId;
    }

    id = R.id.doc1Heading;
    TextView doc1Heading = ViewBindings.findChildViewById(rootView, id);
    if (doc1Heading == null) {
      break missingId;
    }

    id = R.id.doc2Heading;
    TextView doc2Heading = ViewBindings.findChildViewById(rootView, id);
    if (doc2Heading == null) {
      break missingId;
    }

    id = R.id.frontAadhaar;
    ImageView frontAadhaar = ViewBindings.findChildViewById(rootView, id);
    if (frontAadhaar == null) {
      break missingId;
    }

    id = R.id.frontAadhaar_loading;
    RelativeLayout frontAadhaarLoading = ViewBindings.findChildViewById(rootView, id);
    if (frontAadhaarLoading == null) {
      break missingId;
    }

    // mainLayout is the root itself, taken by cast. A root that is not a LinearLayout throws
    // ClassCastException here, once the seven lookups above have succeeded.
    LinearLayout mainLayout = (LinearLayout) rootView;

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    return new ActivityIndoNepalUploadDocBinding((LinearLayout) rootView, backAadhaar,
        backAadhaarLoading, createButton, doc1Heading, doc2Heading, frontAadhaar,
        frontAadhaarLoading, mainLayout, toolbar);
  }
  // For a missing backAadhaar, the message ends in "com.cytezo.paybingo:id/backAadhaar".
  String missingId = rootView.getResources().getResourceName(id);
  // Reached only by a break, so id names the first missing view.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
