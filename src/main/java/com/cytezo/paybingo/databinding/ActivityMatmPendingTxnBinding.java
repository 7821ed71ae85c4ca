/*
 * Binds the activity_matm_pending_txn layout, giving typed access to a LinearLayout, a ListView
 * and a Toolbar inside it. inflate builds the tree and passes it to bind, which looks up the three
 * IDs in order and throws with the first missing ID's name instead of returning.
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

public final class ActivityMatmPendingTxnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other bindings in this package, this one looks mainLayout up by its ID below the
   * root, so it is a separate view from getRoot().
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ListView matmListView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMatmPendingTxnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ListView matmListView, @NonNull Toolbar toolbar) {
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
  public static ActivityMatmPendingTxnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatmPendingTxnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_matm_pending_txn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatmPendingTxnBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it holding the ID that failed.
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

      return new ActivityMatmPendingTxnBinding((LinearLayout) rootView, mainLayout, matmListView,
          toolbar);
    }
    // The resource name makes the message identify which of the three views is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
