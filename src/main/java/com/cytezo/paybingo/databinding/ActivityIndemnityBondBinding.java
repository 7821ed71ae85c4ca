/*
 * Binds the views of the activity_indemnity_bond layout to typed final fields, so callers reach
 * each widget without calling findViewById themselves. inflate builds the tree and calls bind,
 * which looks up ten child views by id. mainLayout is not looked up: it is the LinearLayout root
 * itself. If a lookup fails, bind throws naming the id; otherwise it returns a binding whose
 * eleven fields are all set.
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

public final class ActivityIndemnityBondBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the mainLayout field refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout approvedLayout;

  @NonNull
  public final Button createButton;

  @NonNull
  public final TextView downloadBond;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ImageView frontAadhaar;

  @NonNull
  public final RelativeLayout frontAadhaarLoading;

  /**
   * Holds the root view, not a child, so writing to mainLayout or to getRoot acts on one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView warningRemarks;

  /**
   * Private; bind is the only caller, passing views that are already checked.
   */
  private ActivityIndemnityBondBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout approvedLayout, @NonNull Button createButton,
      @NonNull TextView downloadBond, @NonNull LinearLayout formLayout,
      @NonNull ImageView frontAadhaar, @NonNull RelativeLayout frontAadhaarLoading,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout pendingLayout,
      @NonNull Toolbar toolbar, @NonNull LinearLayout warningLayout,
      @NonNull TextView warningRemarks) {
    this.rootView = rootView;
    this.approvedLayout = approvedLayout;
    this.createButton = createButton;
    this.downloadBond = downloadBond;
    this.formLayout = formLayout;
    this.frontAadhaar = frontAadhaar;
    this.frontAadhaarLoading = frontAadhaarLoading;
    this.mainLayout = mainLayout;
    this.pendingLayout = pendingLayout;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
    this.warningRemarks = warningRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityIndemnityBondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndemnityBondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root even when a parent is given; the
    // parent only supplies layout params, and attaching is the addView below.
    View root = inflater.inflate(R.layout.activity_indemnity_bond, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; ten ids are checked in order and the first one missing stops
   * the search.
   */
  @NonNull
  public static ActivityIndemnityBondBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the missing one; if
      // approvedLayout is absent, id is R.id.approvedLayout at the throw.
      id = R.id.approvedLayout;
      LinearLayout approvedLayout = ViewBindings.findChildViewById(rootView, id);
      if (approvedLayout == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.downloadBond;
      TextView downloadBond = ViewBindings.findChildViewById(rootView, id);
      if (downloadBond == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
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

      // The root serves as mainLayout, so there is no id to check and this step cannot break; a
      // root that is not a LinearLayout throws ClassCastException here, before pendingLayout is
      // searched.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.pendingLayout;
      LinearLayout pendingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingLayout == null) {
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

      // Reached only when all ten lookups succeeded; mainLayout and the first argument are the
      // same view.
      return new ActivityIndemnityBondBinding((LinearLayout) rootView, approvedLayout, createButton,
          downloadBond, formLayout, frontAadhaar, frontAadhaarLoading, mainLayout, pendingLayout,
          toolbar, warningLayout, warningRemarks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the one id that failed, using the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
