/*
 * Binds the activity_airport_search layout into final fields: a ListView, an EditText, a Toolbar
 * and an inner LinearLayout below a LinearLayout root. The inflate methods build the tree and pass
 * it to bind. bind looks the four children up in order and throws a NullPointerException naming
 * the first missing id, so any returned instance has all its fields set.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityAirportSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView logListView;

  /**
   * Found by id like the other children, so here, unlike in bindings that reuse the root,
   * mainLayout and getRoot() are different views.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText searchAirport;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAirportSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ListView logListView, @NonNull LinearLayout mainLayout,
      @NonNull EditText searchAirport, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.searchAirport = searchAirport;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirportSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirportSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by hand below, so bind always gets the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_airport_search, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirportSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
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

      id = R.id.searchAirport;
      EditText searchAirport = ViewBindings.findChildViewById(rootView, id);
      if (searchAirport == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed. A root of another type fails here
      // with ClassCastException.
      return new ActivityAirportSearchBinding((LinearLayout) rootView, logListView, mainLayout,
          searchAirport, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
