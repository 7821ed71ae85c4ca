/*
 * Binds the activity_void_transaction layout to five typed fields: a TextView, a FrameLayout, a
 * ListView, a nested LinearLayout and a toolbar. inflate produces the root and passes it to bind.
 * bind looks each view up by id below that root and builds the object only if all five are
 * present.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityVoidTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cmdTextView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ListView logListView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityVoidTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cmdTextView, @NonNull FrameLayout frameContainer,
      @NonNull ListView logListView, @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cmdTextView = cmdTextView;
    this.frameContainer = frameContainer;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoidTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoidTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, because inflating attached would return parent
    // instead of the new root. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_void_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoidTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the id of the first absent
    // view.
    missingId: {
      id = R.id.cmdTextView;
      TextView cmdTextView = ViewBindings.findChildViewById(rootView, id);
      if (cmdTextView == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.logListView;
      ListView logListView = ViewBindings.findChildViewById(rootView, id);
      if (logListView == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // mainLayout is searched for below the root here, so it is a descendant distinct from
      // rootView, not the root itself.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException even though
      // every lookup succeeded.
      return new ActivityVoidTransactionBinding((LinearLayout) rootView, cmdTextView, frameContainer,
          logListView, mainLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, and throwing keeps every @NonNull
    // field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
