/*
 * Binds an airport_list_item row: a LinearLayout root and three TextViews for code, country and
 * state. bind resolves the three by id and throws NullPointerException naming the first missing
 * one. inflate wraps layout inflation and always finishes in bind.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class AirportListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airportCode;

  @NonNull
  public final TextView airportCountry;

  @NonNull
  public final TextView airportState;

  /**
   * Private: only bind creates instances, and only once all three views are found.
   */
  private AirportListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView airportCode,
      @NonNull TextView airportCountry, @NonNull TextView airportState) {
    this.rootView = rootView;
    this.airportCode = airportCode;
    this.airportCountry = airportCountry;
    this.airportState = airportState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, and the root is added manually when requested, so bind
    // always gets the row root. A null parent with attach true fails at addView.
    View root = inflater.inflate(R.layout.airport_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run code, country, state, and each sets id first. Example: a row without
    // airport_country breaks at the second step with id equal to R.id.airport_country, so
    // airport_state is never searched.
    missingId: {
      id = R.id.airport_code;
      TextView airportCode = ViewBindings.findChildViewById(rootView, id);
      if (airportCode == null) {
        break missingId;
      }

      id = R.id.airport_country;
      TextView airportCountry = ViewBindings.findChildViewById(rootView, id);
      if (airportCountry == null) {
        break missingId;
      }

      id = R.id.airport_state;
      TextView airportState = ViewBindings.findChildViewById(rootView, id);
      if (airportState == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of another type throws ClassCastException here.
      return new AirportListItemBinding((LinearLayout) rootView, airportCode, airportCountry,
          airportState);
    }
    // Reached only through a break; the message carries the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
