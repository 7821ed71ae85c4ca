/*
 * Binds the activity_ott_topup_plans layout. bind finds an image, a list view, a nested
 * mainLayout, a ConstraintLayout named noLog, a message text and the toolbar, then wraps them with
 * the LinearLayout root. inflate builds the tree, optionally adds it to a parent and then calls
 * bind, so both entry points apply the same checks. All references are final and fixed at bind
 * time. If any view is missing, bind throws a NullPointerException naming the first absent ID in
 * lookup order.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityOttTopupPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ListView logListView;

  /**
   * Unlike the root, this is a separate LinearLayout found by R.id.mainLayout among the root's
   * descendants; findChildViewById never matches the root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOttTopupPlansBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog,
      @NonNull TextView textMsg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.textMsg = textMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOttTopupPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes produce no layout params until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOttTopupPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_ott_topup_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOttTopupPlansBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by resource name.
    int id;
    // id is set to each ID just before its lookup, so a break leaves it naming the missing view;
    // if no_log is absent, the first three lookups pass and the message names no_log.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.logListView;
      ListView logListView = ViewBindings.findChildViewById(rootView, id);
      if (logListView == null) {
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

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException, but
      // only after all six lookups have succeeded.
      return new ActivityOttTopupPlansBinding((LinearLayout) rootView, imageView10, logListView,
          mainLayout, noLog, textMsg, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
