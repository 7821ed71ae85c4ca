/*
 * Binds the activity_irctc_refund_by_date layout to typed fields so callers reach its views
 * without their own lookups. inflate builds the view tree from that layout and hands it to bind,
 * which finds each required child by id, stops at the first one that is absent and throws, and
 * otherwise passes all of them to the private constructor. getRoot then returns the LinearLayout
 * at the top of that tree, which is the view to show as content.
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

public final class ActivityIrctcRefundByDateBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts whatever view it receives to LinearLayout, so a layout
   * with any other root type fails there with a ClassCastException rather than at a lookup.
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

  /**
   * Only bind reaches this constructor, and only after every lookup has returned a view, so none
   * of the final fields can hold null.
   */
  private ActivityIrctcRefundByDateBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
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
  public static ActivityIrctcRefundByDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIrctcRefundByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but false keeps the
    // inflater from attaching; attaching is done just below, and only when asked.
    View root = inflater.inflate(R.layout.activity_irctc_refund_by_date, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIrctcRefundByDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // A failed lookup breaks out of this block with id still naming that view; only a run in which
    // all ten lookups succeed reaches the return at the block's end.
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

      // The order of arguments must match the constructor's parameters; endDate and startDate are
      // both TextViews, so swapping them would still compile but bind each field to the other
      // view.
      return new ActivityIrctcRefundByDateBinding((LinearLayout) rootView, endDate, hideMe,
          imageView10, logListView, mainLayout, noLog, searchButton, startDate, textMsg, toolbar);
    }
    // id still holds the lookup that failed, so this yields its full resource name in the
    // package:id/entry form, for example ending in id/endDate, and the exception names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
