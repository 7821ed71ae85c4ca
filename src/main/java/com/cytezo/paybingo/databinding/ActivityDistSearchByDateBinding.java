/*
 * Wraps the layout activity_dist_search_by_date and exposes its eight named views as typed fields,
 * among them a date text, a search container, a log list and a noLog container. inflate builds the
 * tree and hands the root to bind. bind finds each view by id in order and calls the private
 * constructor only when all are present; the first absent id is named in a NullPointerException.
 * mainLayout is resolved by id as a descendant, so it is not the root returned by getRoot.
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

public final class ActivityDistSearchByDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ListView logListView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  /**
   * Typed as a LinearLayout, not a Button, so a click listener set on it applies to the whole
   * container.
   */
  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind once all eight views have been found, so every field is non-null.
   */
  private ActivityDistSearchByDateBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog,
      @NonNull LinearLayout searchButton, @NonNull TextView textMsg, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.date = date;
    this.imageView10 = imageView10;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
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
  public static ActivityDistSearchByDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistSearchByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dist_search_by_date, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, since parent is
      // dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistSearchByDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching and breaks out on null; for example, if searchButton
    // is absent, the loop stops there with id equal to R.id.searchButton and text_msg and toolbar
    // are never searched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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
      // Searched by id among descendants, unlike the two request bindings, where mainLayout is the
      // root itself.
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

      // The cast to LinearLayout throws ClassCastException if bind was given a different root
      // type; it runs only after all eight lookups pass.
      return new ActivityDistSearchByDateBinding((LinearLayout) rootView, date, imageView10,
          logListView, mainLayout, noLog, searchButton, textMsg, toolbar);
    }
    // Turns the failed id into its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
