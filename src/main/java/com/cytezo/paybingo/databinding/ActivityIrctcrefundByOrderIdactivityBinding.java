/*
 * Gives typed access to the views of the activity_irctcrefund_by_order_idactivity layout, among
 * them the orderID EditText and the logListView. inflate creates the tree from that layout and
 * delegates to bind; bind looks up nine required descendants in a fixed order, throws as soon as
 * one is absent, and otherwise builds the instance through the private constructor. All fields are
 * final, so a binding stays tied to the one tree it was built from.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityIrctcrefundByOrderIdactivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts its argument to
   * LinearLayout, so a differently rooted layout fails on that cast.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * The only editable view this binding exposes; the binding reads nothing from it, so any check
   * on the entered text is up to the caller.
   */
  @NonNull
  public final EditText orderID;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after all nine views were found, which is what makes every field safe
   * to treat as non-null.
   */
  private ActivityIrctcrefundByOrderIdactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hideMe, @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog, @NonNull EditText orderID,
      @NonNull LinearLayout searchButton, @NonNull TextView textMsg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.hideMe = hideMe;
    this.imageView10 = imageView10;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.orderID = orderID;
    this.searchButton = searchButton;
    this.textMsg = textMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIrctcrefundByOrderIdactivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout params fall back to the inflater's
    // defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIrctcrefundByOrderIdactivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches the root itself, even with a parent; the parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_irctcrefund_by_order_idactivity, parent, false);
    // addView is called on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIrctcrefundByOrderIdactivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in this order and the first null one ends the search, so a layout missing
    // several views reports only the earliest in this sequence.
    missingId: {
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

      id = R.id.orderID;
      EditText orderID = ViewBindings.findChildViewById(rootView, id);
      if (orderID == null) {
        break missingId;
      }

      id = R.id.searchButton;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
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

      // textMsg is the only TextView passed here, but several LinearLayouts are, so hideMe,
      // mainLayout and searchButton must stay in the constructor's order or they bind to each
      // other's views.
      return new ActivityIrctcrefundByOrderIdactivityBinding((LinearLayout) rootView, hideMe,
          imageView10, logListView, mainLayout, noLog, orderID, searchButton, textMsg, toolbar);
    }
    // Maps the numeric id of the failed lookup back to its resource name so the
    // NullPointerException message says which view was not found, for example an entry ending in
    // id/orderID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
