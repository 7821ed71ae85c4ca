/*
 * Holds the views of the activity_d_m_t_bank_list layout in final fields, so callers reach the
 * main layout, list view, search view, toolbar and toolbar container without repeated lookups.
 * Both inflate overloads build the view tree and pass it to bind. Callers that already have a tree
 * can call bind directly. bind resolves every view by id before constructing anything, so an
 * instance exists only when all five were found.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class ActivityDMTBankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ListView operatorListView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityDMTBankListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ListView operatorListView,
      @NonNull MaterialSearchView searchView, @NonNull Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorListView = operatorListView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDMTBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDMTBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_d_m_t_bank_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDMTBankListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.operator_list_view;
      ListView operatorListView = ViewBindings.findChildViewById(rootView, id);
      if (operatorListView == null) {
        break missingId;
      }

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      // mainLayout is a child found by id and is a different view from rootView. The cast of
      // rootView to LinearLayout throws ClassCastException if the root is another type.
      return new ActivityDMTBankListBinding((LinearLayout) rootView, mainLayout, operatorListView,
          searchView, toolbar, toolbarContainer);
    }
    // For example, if the main layout, list view and search view are found but the toolbar is not,
    // id still equals R.id.toolbar here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
