/*
 * Wraps the bank list layout in a binding that holds its root and five named child views,
 * including a list and a search view from the materialsearchview library. inflate builds the
 * layout and hands it to bind. bind looks up each child in turn and either returns a complete
 * binding or throws for the first child it cannot find.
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

public final class ActivityAepsBanksListBinding implements ViewBinding {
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
   * Every parameter has a different view type, so passing them in the wrong order from bind would
   * fail to compile.
   */
  private ActivityAepsBanksListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAepsBanksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsBanksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own LinearLayout; any
    // attaching to the parent happens only in the next step.
    View root = inflater.inflate(R.layout.activity_aeps_banks_list, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass a parent
    // whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsBanksListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each check reassigns id before searching, so a break leaves id pointing at the view that was
    // not found; with five checks, at most five lookups run before construction.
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
      // findChildViewById returns the view cast to the declared type, so a view with this ID that
      // is not a MaterialSearchView fails with a cast error rather than with the missing-view
      // error below.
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

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityAepsBanksListBinding((LinearLayout) rootView, mainLayout, operatorListView,
          searchView, toolbar, toolbarContainer);
    }
    // Converts the failing numeric ID into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
