/*
 * Binds the choose-CMS screen layout. inflate builds the activity_choose_cmsactivity view tree and
 * hands its root to bind, which looks up the toolbar and four option rows by id and returns an
 * instance only when all five are found. The root is kept both as rootView for getRoot and as the
 * public mainLayout, so both name one object. A missing id ends bind with a NullPointerException
 * naming that id.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/** Holds typed references to the views with an id in activity_choose_cmsactivity, whose root is a LinearLayout. */
public final class ActivityChooseCmsactivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same LinearLayout object as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout airtelLayout;

  @NonNull
  public final LinearLayout paybingoLayout;

  @NonNull
  public final LinearLayout finoLayout;

  @NonNull
  public final LinearLayout fingpayLayout;

  private ActivityChooseCmsactivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout airtelLayout, @NonNull LinearLayout paybingoLayout, @NonNull LinearLayout finoLayout, @NonNull LinearLayout fingpayLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.airtelLayout = airtelLayout;
    this.paybingoLayout = paybingoLayout;
    this.finoLayout = finoLayout;
    this.fingpayLayout = fingpayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCmsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCmsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent; attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_cmsactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCmsactivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as mainLayout; this cast throws ClassCastException before any lookup if
      // the inflated root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.airtelLayout;
      LinearLayout airtelLayout = ViewBindings.findChildViewById(rootView, id);
      if (airtelLayout == null) {
        break missingId;
      }

      id = R.id.paybingoLayout;
      LinearLayout paybingoLayout = ViewBindings.findChildViewById(rootView, id);
      if (paybingoLayout == null) {
        break missingId;
      }

      id = R.id.finoLayout;
      LinearLayout finoLayout = ViewBindings.findChildViewById(rootView, id);
      if (finoLayout == null) {
        break missingId;
      }

      id = R.id.fingpayLayout;
      LinearLayout fingpayLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingpayLayout == null) {
        break missingId;
      }

      return new ActivityChooseCmsactivityBinding((LinearLayout) rootView, mainLayout, toolbar, airtelLayout, paybingoLayout, finoLayout, fingpayLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
