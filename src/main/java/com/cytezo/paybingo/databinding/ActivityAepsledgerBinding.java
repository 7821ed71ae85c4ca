/*
 * Holds typed references to the nine child views and the LinearLayout root of one layout, filled
 * in by bind after either inflate method has inflated it. bind checks each id in a fixed order and
 * throws NullPointerException naming the first one it cannot find, so an instance exists only when
 * every field is non-null.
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

public final class ActivityAepsledgerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hideMe;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ListView logListView;

  /**
   * The same id name is a LinearLayout in the aeps RBL binding but is typed FrameLayout here, so
   * bind needs a FrameLayout under mainLayout in this layout.
   */
  @NonNull
  public final FrameLayout mainLayout;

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

  private ActivityAepsledgerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hideMe,
      @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull FrameLayout mainLayout, @NonNull ConstraintLayout noLog,
      @NonNull LinearLayout searchButton, @NonNull TextView startDate, @NonNull TextView textMsg,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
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
  public static ActivityAepsledgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsledgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_aepsledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsledgerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Searches run from hideMe to toolbar; if no_log and text_msg are both absent, only no_log
      // is reported.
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
      // A view of another class under this id fails here with ClassCastException from the
      // assignment, not with the missing-view error.
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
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

      // Resource id text_msg maps to field textMsg; error messages use the resource spelling.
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

      // The cast throws ClassCastException unless the layout root is a LinearLayout.
      return new ActivityAepsledgerBinding((LinearLayout) rootView, hideMe, imageView10, logListView,
          mainLayout, noLog, searchButton, startDate, textMsg, toolbar);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
