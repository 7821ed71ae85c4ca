/*
 * Wraps the view tree of the activity_search_by_date layout in an object whose final fields hold
 * its ten required child views. The inflate methods build the tree from the layout resource and
 * pass its root to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only once every lookup has succeeded, so no field is ever null. A layout lacking any
 * of these ids fails inside bind, not at first use.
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

public final class ActivitySearchByDateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout hideMe;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ListView logListView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySearchByDateBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull LinearLayout hideMe, @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog,
      @NonNull LinearLayout searchButton, @NonNull TextView startDate, @NonNull TextView textMsg,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.hideMe = hideMe;
    this.imageView10 = imageView10;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.searchButton = searchButton;
    this.startDate = startDate;
    this.textMsg = textMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchByDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, and a non-null parent only supplies layout
    // params. Attaching by hand below lets bind receive the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_search_by_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported: with endDate and toolbar both absent, the
   * exception names endDate.
   */
  @NonNull
  public static ActivitySearchByDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Normal completion returns from inside, so the code after the block runs only after a break.
    missingId: {
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.hideMe;
      LinearLayout hideMe = ViewBindings.findChildViewById(rootView, id);
      if (hideMe == null) {
        break missingId;
      }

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

      id = R.id.searchButton;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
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

      // The cast throws ClassCastException for a root of another type, and it is checked only
      // after all ten children were found.
      return new ActivitySearchByDateBinding((LinearLayout) rootView, endDate, hideMe, imageView10,
          logListView, mainLayout, noLog, searchButton, startDate, textMsg, toolbar);
    }
    // Converts the int id into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind's @NonNull result holds on every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
