/*
 * Binds activity_search_by_date_and_operator, a screen rooted at a LinearLayout, to ten required
 * views. These are three plain TextViews (startDate, endDate, textMsg), a Spinner, a ListView, an
 * ImageView, a ConstraintLayout, a Toolbar and two LinearLayouts, one of them searchButton.
 * inflate builds the tree and calls bind. bind looks up each view by ID and either returns the
 * holder or throws a NullPointerException with the name of the first absent ID.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivitySearchByDateAndOperatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ListView logListView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  @NonNull
  public final Spinner operatorSpinner;

  /**
   * A LinearLayout rather than a Button, so without a cast only View and ViewGroup methods are
   * available.
   */
  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * startDate and endDate share the TextView type, so swapping them at the call in bind would
   * still compile; bind passes them in declaration order.
   */
  private ActivitySearchByDateAndOperatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endDate, @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog,
      @NonNull Spinner operatorSpinner, @NonNull LinearLayout searchButton,
      @NonNull TextView startDate, @NonNull TextView textMsg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.imageView10 = imageView10;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.operatorSpinner = operatorSpinner;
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
  public static ActivitySearchByDateAndOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchByDateAndOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_search_by_date_and_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchByDateAndOperatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // endDate is looked up before startDate, so a layout lacking both reports endDate.
    missingId: {
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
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

      id = R.id.operatorSpinner;
      Spinner operatorSpinner = ViewBindings.findChildViewById(rootView, id);
      if (operatorSpinner == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all ten lookups have succeeded.
      return new ActivitySearchByDateAndOperatorBinding((LinearLayout) rootView, endDate,
          imageView10, logListView, mainLayout, noLog, operatorSpinner, searchButton, startDate,
          textMsg, toolbar);
    }
    // Reached only through a break, so id is the resource that could not be found and
    // getResourceName can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
