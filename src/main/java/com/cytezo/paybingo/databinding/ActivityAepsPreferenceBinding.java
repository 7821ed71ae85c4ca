/*
 * Gives typed access to the activity_aeps_preference layout: a ListView, a TextView, a Toolbar and
 * the root LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds three of these views by id and throws a NullPointerException naming the first one missing.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityAepsPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView apiButtonListView;

  @NonNull
  public final TextView currentPipe;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAepsPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull ListView apiButtonListView, @NonNull TextView currentPipe,
      @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.apiButtonListView = apiButtonListView;
    this.currentPipe = currentPipe;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAepsPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aeps_preference, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsPreferenceBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // On a break, id holds whichever of the three lookups failed; for example, a missing
    // currentPipe leaves id equal to R.id.currentPipe.
    missingId: {
      id = R.id.apiButtonListView;
      ListView apiButtonListView = ViewBindings.findChildViewById(rootView, id);
      if (apiButtonListView == null) {
        break missingId;
      }

      id = R.id.currentPipe;
      TextView currentPipe = ViewBindings.findChildViewById(rootView, id);
      if (currentPipe == null) {
        break missingId;
      }

      // mainLayout is cast from the root rather than looked up, so it can never be reported
      // missing, and mainLayout and getRoot() return the same object.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when the list, text and toolbar were all found.
      return new ActivityAepsPreferenceBinding((LinearLayout) rootView, apiButtonListView,
          currentPipe, mainLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
