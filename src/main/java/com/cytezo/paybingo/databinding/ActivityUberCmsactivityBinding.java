/*
 * Binds the screen whose LinearLayout root holds a toolbar and an openSDK button. inflate creates
 * activity_uber_cmsactivity, bind looks both views up by id, and the binding exposes the root as
 * mainLayout and through getRoot. A missing toolbar or button makes bind throw a
 * NullPointerException naming that id.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/** Holds typed references to the views with an id in activity_uber_cmsactivity, whose root is a LinearLayout. */
public final class ActivityUberCmsactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as Button; a view of another type under this id makes the lookup in bind throw
   * ClassCastException.
   */
  @NonNull
  public final Button openSDK;

  private ActivityUberCmsactivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar, @NonNull Button openSDK) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.openSDK = openSDK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUberCmsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUberCmsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_uber_cmsactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUberCmsactivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before the id checks.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.openSDK;
      Button openSDK = ViewBindings.findChildViewById(rootView, id);
      if (openSDK == null) {
        break missingId;
      }

      return new ActivityUberCmsactivityBinding((LinearLayout) rootView, mainLayout, toolbar, openSDK);
    }
    // id holds R.id.toolbar or R.id.openSDK, whichever lookup broke out; the toolbar is checked
    // first, so it is the one reported if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
