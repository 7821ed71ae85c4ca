/*
 * Binds the activity_oxy_beneficiary_list layout, whose root is a CoordinatorLayout rather than a
 * LinearLayout. bind finds nine descendants by ID: the beneficary list, a plain View called
 * grayBg, an image, a nested mainLayout, a ConstraintLayout named noBeneficaryList, a
 * MaterialSearchView, a text view, the toolbar and its FrameLayout container. It passes them,
 * together with the root, to the private constructor. inflate only builds or attaches the tree and
 * then delegates to bind, so both paths apply the same checks.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class ActivityOxyBeneficiaryListBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root, separate from the mainLayout child and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView beneficaryListView;

  /**
   * Bound as a plain View, so only View methods such as visibility apply to it without a cast.
   */
  @NonNull
  public final View grayBg;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noBeneficaryList;

  /**
   * The lookup's generic result is assigned to this library type, so a view with this ID that is
   * of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private ActivityOxyBeneficiaryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView beneficaryListView, @NonNull View grayBg, @NonNull ImageView imageView10,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noBeneficaryList,
      @NonNull MaterialSearchView searchView, @NonNull TextView textView13,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.beneficaryListView = beneficaryListView;
    this.grayBg = grayBg;
    this.imageView10 = imageView10;
    this.mainLayout = mainLayout;
    this.noBeneficaryList = noBeneficaryList;
    this.searchView = searchView;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast to reach
   * CoordinatorLayout methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOxyBeneficiaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOxyBeneficiaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent, if any, only supplies
    // layout params; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_oxy_beneficiary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOxyBeneficiaryListBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order, and a break keeps id at the first missing view; for example, a
    // layout lacking search_view passes five lookups and reports search_view.
    missingId: {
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

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_beneficary_list;
      ConstraintLayout noBeneficaryList = ViewBindings.findChildViewById(rootView, id);
      if (noBeneficaryList == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException here, after
      // all nine lookups have succeeded.
      return new ActivityOxyBeneficiaryListBinding((CoordinatorLayout) rootView,
          beneficaryListView, grayBg, imageView10, mainLayout, noBeneficaryList, searchView,
          textView13, toolbar, toolbarContainer);
    }
    // getResourceName maps the ID to its full resource name, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
