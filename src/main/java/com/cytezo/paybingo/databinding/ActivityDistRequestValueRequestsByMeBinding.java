/*
 * Wraps the layout activity_dist_request_value_requests_by_me, exposing its six named views as
 * typed fields: a toolbar, a list, an image, a text view and two containers. inflate builds the
 * tree and passes its root to bind. bind resolves each view by id, stopping at the first one
 * absent and throwing with that id's name. Unlike the two request bindings, mainLayout here is
 * found by id as a descendant, so it is a different view from the root that getRoot returns.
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

public final class ActivityDistRequestValueRequestsByMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView10;

  /**
   * Looked up by R.id.mainLayout among the root's descendants, so it is not the root view itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  /**
   * The list and noLog are both required by bind, so a layout lacking either cannot produce a
   * binding.
   */
  @NonNull
  public final ListView recentRequestListView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDistRequestValueRequestsByMeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView10, @NonNull LinearLayout mainLayout,
      @NonNull ConstraintLayout noLog, @NonNull ListView recentRequestListView,
      @NonNull TextView textView13, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.recentRequestListView = recentRequestListView;
    this.textView13 = textView13;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistRequestValueRequestsByMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistRequestValueRequestsByMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dist_request_value_requests_by_me, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistRequestValueRequestsByMeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was absent; for
    // example, if no_log is absent, the message names R.id.no_log and the list is never looked up.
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

      id = R.id.recentRequestListView;
      ListView recentRequestListView = ViewBindings.findChildViewById(rootView, id);
      if (recentRequestListView == null) {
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

      // The root cast here throws ClassCastException only after all six lookups pass, if the view
      // passed to bind is not a LinearLayout.
      return new ActivityDistRequestValueRequestsByMeBinding((LinearLayout) rootView, imageView10,
          mainLayout, noLog, recentRequestListView, textView13, toolbar);
    }
    // Builds the message from the resource name of the id that failed rather than from its integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
