/*
 * Gives the retailer list screen typed references to its views, so callers need no lookups of
 * their own. Both inflate overloads inflate R.layout.activity_retailer_list and pass the new tree
 * to bind. bind finds eight required descendants by ID and builds a holder of final fields, whose
 * root is the layout's top LinearLayout. A caller may also call bind directly on a tree inflated
 * elsewhere. Any absent view stops binding with a NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class ActivityRetailerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  @NonNull
  public final ListView retailerListListView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * Private, so instances come only from bind, after every argument has been found in the tree.
   */
  private ActivityRetailerListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView10, @NonNull LinearLayout mainLayout,
      @NonNull ConstraintLayout noLog, @NonNull ListView retailerListListView,
      @NonNull MaterialSearchView searchView, @NonNull TextView textView13,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.retailerListListView = retailerListListView;
    this.searchView = searchView;
    this.textView13 = textView13;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetailerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // for the root; the addView below does the attaching before binding.
    View root = inflater.inflate(R.layout.activity_retailer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetailerListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in the order below, so if textView13 and toolbar are both absent, the exception
    // names textView13, the earlier check.
    missingId: {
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

      id = R.id.no_log;
      ConstraintLayout noLog = ViewBindings.findChildViewById(rootView, id);
      if (noLog == null) {
        break missingId;
      }

      id = R.id.retailerListListView;
      ListView retailerListListView = ViewBindings.findChildViewById(rootView, id);
      if (retailerListListView == null) {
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

      // The cast needs the bound view to be a LinearLayout; a root of another type throws
      // ClassCastException here, even after every lookup has passed.
      return new ActivityRetailerListBinding((LinearLayout) rootView, imageView10, mainLayout,
          noLog, retailerListListView, searchView, textView13, toolbar, toolbarContainer);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
