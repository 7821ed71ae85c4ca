/*
 * Gives typed access to the views of one flight search result row: it inflates the
 * flight_search_list_item layout or wraps an existing view, finds each required child by ID, and
 * keeps them in final fields. Both inflate overloads end in bind, which either returns a fully
 * populated binding or throws an exception naming the first absent view, so a caller never gets a
 * half-filled instance. The root LinearLayout is held twice, as rootView and as mainLayout, and
 * getRoot returns it.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class FlightSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actualFlightPrice;

  @NonNull
  public final ImageView airlineImage;

  @NonNull
  public final TextView arrivalCode;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView departureCode;

  @NonNull
  public final TextView departureTime;

  @NonNull
  public final TextView flightDuration;

  @NonNull
  public final TextView flightName;

  /**
   * Not a child lookup: bind casts the root itself to LinearLayout and stores it here, so
   * mainLayout and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noOfStops;

  @NonNull
  public final TextView offerFlightPrice;

  @NonNull
  public final TextView withoutShowcasePrice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FlightSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actualFlightPrice, @NonNull ImageView airlineImage,
      @NonNull TextView arrivalCode, @NonNull TextView arrivalTime,
      @NonNull TextView departureCode, @NonNull TextView departureTime,
      @NonNull TextView flightDuration, @NonNull TextView flightName,
      @NonNull LinearLayout mainLayout, @NonNull TextView noOfStops,
      @NonNull TextView offerFlightPrice, @NonNull TextView withoutShowcasePrice) {
    this.rootView = rootView;
    this.actualFlightPrice = actualFlightPrice;
    this.airlineImage = airlineImage;
    this.arrivalCode = arrivalCode;
    this.arrivalTime = arrivalTime;
    this.departureCode = departureCode;
    this.departureTime = departureTime;
    this.flightDuration = flightDuration;
    this.flightName = flightName;
    this.mainLayout = mainLayout;
    this.noOfStops = noOfStops;
    this.offerFlightPrice = offerFlightPrice;
    this.withoutShowcasePrice = withoutShowcasePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlightSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while still returning the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.flight_search_list_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlightSearchListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.actualFlightPrice;
      // findChildViewById returns null when no view with this ID is found under rootView; the
      // assignment to id just above is what the error path later reports.
      TextView actualFlightPrice = ViewBindings.findChildViewById(rootView, id);
      if (actualFlightPrice == null) {
        break missingId;
      }

      id = R.id.airlineImage;
      ImageView airlineImage = ViewBindings.findChildViewById(rootView, id);
      if (airlineImage == null) {
        break missingId;
      }

      id = R.id.arrivalCode;
      TextView arrivalCode = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCode == null) {
        break missingId;
      }

      id = R.id.arrivalTime;
      TextView arrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.departureCode;
      TextView departureCode = ViewBindings.findChildViewById(rootView, id);
      if (departureCode == null) {
        break missingId;
      }

      id = R.id.departureTime;
      TextView departureTime = ViewBindings.findChildViewById(rootView, id);
      if (departureTime == null) {
        break missingId;
      }

      id = R.id.flightDuration;
      TextView flightDuration = ViewBindings.findChildViewById(rootView, id);
      if (flightDuration == null) {
        break missingId;
      }

      id = R.id.flightName;
      TextView flightName = ViewBindings.findChildViewById(rootView, id);
      if (flightName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is left unchanged, so a missing view is
      // never reported as mainLayout; a root that is not a LinearLayout fails here with
      // ClassCastException instead.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.noOfStops;
      TextView noOfStops = ViewBindings.findChildViewById(rootView, id);
      if (noOfStops == null) {
        break missingId;
      }

      id = R.id.offerFlightPrice;
      TextView offerFlightPrice = ViewBindings.findChildViewById(rootView, id);
      if (offerFlightPrice == null) {
        break missingId;
      }

      id = R.id.withoutShowcasePrice;
      TextView withoutShowcasePrice = ViewBindings.findChildViewById(rootView, id);
      if (withoutShowcasePrice == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast again for the private
      // constructor.
      return new FlightSearchListItemBinding((LinearLayout) rootView, actualFlightPrice,
          airlineImage, arrivalCode, arrivalTime, departureCode, departureTime, flightDuration,
          flightName, mainLayout, noOfStops, offerFlightPrice, withoutShowcasePrice);
    }
    // id still holds the ID assigned just before the failed lookup. If arrivalTime is the first
    // view missing, the message ends in com.cytezo.paybingo:id/arrivalTime.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup failure surfaces as an unchecked NullPointerException, so callers of inflate or
    // bind need no throws clause, and the binding is never constructed in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
