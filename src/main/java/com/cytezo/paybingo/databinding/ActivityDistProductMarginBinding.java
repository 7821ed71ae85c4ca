/*
 * Binds the activity_dist_product_margin layout and keeps its six child views in final fields: an
 * image view, a list view, a linear layout, a constraint layout, a text view and a toolbar. The
 * inflate overloads create the view tree and delegate to bind. bind finds each of the six views in
 * a fixed order and constructs the object only when none is missing. The first absent view stops
 * the search and is reported by resource name in a NullPointerException.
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

public final class ActivityDistProductMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ListView logListView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDistProductMarginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog,
      @NonNull TextView textView13, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.textView13 = textView13;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistProductMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistProductMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind gets the layout root, not the parent. A given
    // parent still provides layout params, and a true attachToParent requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_dist_product_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistProductMarginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the same order as the fields, and the first null ends the block with id
    // naming the absent view.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.log_list_view;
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

      // rootView is cast only after all six lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException instead of a missing-view message.
      return new ActivityDistProductMarginBinding((LinearLayout) rootView, imageView10, logListView,
          mainLayout, noLog, textView13, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
