/*
 * Binds the beneficiary list screen: a list view, a floating add button, a plain background view,
 * a linear layout and a toolbar, all inside a CoordinatorLayout root. inflate builds the views
 * from the layout resource and passes them to bind, and bind can also be called on an existing
 * view. bind looks up five children in a fixed order. It returns a binding only if all five exist,
 * and otherwise throws a NullPointerException naming the first missing id.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityINBeneficiaryListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addBeneficiaryFab;

  @NonNull
  public final ListView beneficaryListView;

  @NonNull
  public final View grayBg;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityINBeneficiaryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton addBeneficiaryFab, @NonNull ListView beneficaryListView,
      @NonNull View grayBg, @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addBeneficiaryFab = addBeneficiaryFab;
    this.beneficaryListView = beneficaryListView;
    this.grayBg = grayBg;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityINBeneficiaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityINBeneficiaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done separately so that bind receives
    // the layout root.
    View root = inflater.inflate(R.layout.activity_i_n_beneficiary_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityINBeneficiaryListBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that just failed, which the exception after the block
    // reports by name.
    missingId: {
      id = R.id.addBeneficiary_fab;
      FloatingActionButton addBeneficiaryFab = ViewBindings.findChildViewById(rootView, id);
      if (addBeneficiaryFab == null) {
        break missingId;
      }

      id = R.id.beneficary_list_view;
      ListView beneficaryListView = ViewBindings.findChildViewById(rootView, id);
      if (beneficaryListView == null) {
        break missingId;
      }

      id = R.id.gray_bg;
      View grayBg = ViewBindings.findChildViewById(rootView, id);
      if (grayBg == null) {
        break missingId;
      }

      // mainLayout is found as a child, not taken from the root, because here the root is the
      // CoordinatorLayout.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all five lookups succeed; any other root
      // type fails here with ClassCastException.
      return new ActivityINBeneficiaryListBinding((CoordinatorLayout) rootView, addBeneficiaryFab,
          beneficaryListView, grayBg, mainLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
