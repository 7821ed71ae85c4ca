/*
 * Inflates the activity_rennetix_pending_txn layout or wraps a root inflated elsewhere, and bind
 * checks the three children in a fixed order. A binding is built only when all three are found, so
 * its fields are never null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Holds typed references to the views of the activity_rennetix_pending_txn layout: a LinearLayout
 * root holding mainLayout, the list view and the toolbar.
 */
public final class ActivityRennetixPendingTxnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ListView matmListView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, after checking each view; nothing is validated here.
   */
  private ActivityRennetixPendingTxnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ListView matmListView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.matmListView = matmListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRennetixPendingTxnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRennetixPendingTxnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated for it; the inflater
    // never attaches the view.
    View root = inflater.inflate(R.layout.activity_rennetix_pending_txn, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRennetixPendingTxnBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.matm_list_view;
      ListView matmListView = ViewBindings.findChildViewById(rootView, id);
      if (matmListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the root to be a
      // LinearLayout, and mainLayout here is a different view nested below it.
      return new ActivityRennetixPendingTxnBinding((LinearLayout) rootView, mainLayout, matmListView,
          toolbar);
    }
    // Example: if mainLayout is found but matm_list_view is absent, id still holds
    // R.id.matm_list_view when the break runs, the message names that resource, and toolbar is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
