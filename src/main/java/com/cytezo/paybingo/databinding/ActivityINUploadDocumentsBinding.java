/*
 * Binds the views of the activity_i_n_upload_documents layout to typed final fields, so callers
 * reach each widget without calling findViewById themselves. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up seventeen child views by id, one after another,
 * and hands them with the root to the private constructor. If any lookup returns null, bind throws
 * instead of returning, so every field of a returned binding is set; each call makes a new binding
 * over the view it is given.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityINUploadDocumentsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is the same object that was
   * passed to bind, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once from a lookup in bind that already passed its null
   * check, so callers can use it without checking.
   */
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
  public final View grayBg;

  @NonNull
  public final TextView indoNepalStatus;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout uploadDocLayout;

  @NonNull
  public final TextView uploadMg1;

  @NonNull
  public final TextView uploadMg2;

  @NonNull
  public final TextView uploadMg3;

  @NonNull
  public final TextView uploadMg4;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private ActivityINUploadDocumentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backAadhaar, @NonNull RelativeLayout backAadhaarLoading,
      @NonNull Button createButton, @NonNull TextView doc1Heading, @NonNull TextView doc2Heading,
      @NonNull ImageView frontAadhaar, @NonNull RelativeLayout frontAadhaarLoading,
      @NonNull View grayBg, @NonNull TextView indoNepalStatus, @NonNull LinearLayout mainLayout,
      @NonNull LinearLayout statusLayout, @NonNull Toolbar toolbar,
      @NonNull LinearLayout uploadDocLayout, @NonNull TextView uploadMg1,
      @NonNull TextView uploadMg2, @NonNull TextView uploadMg3, @NonNull TextView uploadMg4) {
    this.rootView = rootView;
    this.backAadhaar = backAadhaar;
    this.backAadhaarLoading = backAadhaarLoading;
    this.createButton = createButton;
    this.doc1Heading = doc1Heading;
    this.doc2Heading = doc2Heading;
    this.frontAadhaar = frontAadhaar;
    this.frontAadhaarLoading = frontAadhaarLoading;
    this.grayBg = grayBg;
    this.indoNepalStatus = indoNepalStatus;
    this.mainLayout = mainLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.uploadDocLayout = uploadDocLayout;
    this.uploadMg1 = uploadMg1;
    this.uploadMg2 = uploadMg2;
    this.uploadMg3 = uploadMg3;
    this.uploadMg4 = uploadMg4;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityINUploadDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityINUploadDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here;
    // attaching is done by addView below, which keeps root as the layout's own root rather than
    // the parent that inflate would return.
    View root = inflater.inflate(R.layout.activity_i_n_upload_documents, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws on the first missing id, so a binding is never returned partly filled; rootView must be
   * a CoordinatorLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityINUploadDocumentsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the id that failed; if
      // backAadhaar is found but backAadhaar_loading is not, id is R.id.backAadhaar_loading at the
      // throw.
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

      id = R.id.gray_bg;
      View grayBg = ViewBindings.findChildViewById(rootView, id);
      if (grayBg == null) {
        break missingId;
      }

      id = R.id.indoNepalStatus;
      TextView indoNepalStatus = ViewBindings.findChildViewById(rootView, id);
      if (indoNepalStatus == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uploadDoc_layout;
      LinearLayout uploadDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadDocLayout == null) {
        break missingId;
      }

      id = R.id.upload_mg_1;
      TextView uploadMg1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadMg1 == null) {
        break missingId;
      }

      id = R.id.upload_mg_2;
      TextView uploadMg2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadMg2 == null) {
        break missingId;
      }

      id = R.id.upload_mg_3;
      TextView uploadMg3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadMg3 == null) {
        break missingId;
      }

      id = R.id.upload_mg_4;
      TextView uploadMg4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadMg4 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view.
      return new ActivityINUploadDocumentsBinding((CoordinatorLayout) rootView, backAadhaar,
          backAadhaarLoading, createButton, doc1Heading, doc2Heading, frontAadhaar,
          frontAadhaarLoading, grayBg, indoNepalStatus, mainLayout, statusLayout, toolbar,
          uploadDocLayout, uploadMg1, uploadMg2, uploadMg3, uploadMg4);
    }
    // getResourceName gives the full name for the message, for example
    // com.cytezo.paybingo:id/backAadhaar.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the single id that failed, even when several are
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
