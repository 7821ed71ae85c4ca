/*
 * Builds a typed holder for the flight-search screen by inflating the activity_flights layout and
 * looking up each needed view once, so callers use fields instead of repeated ID lookups. Both
 * inflate overloads end in bind, which is the only path to the private constructor. bind searches
 * under the root for every required ID in a fixed order and throws on the first one it cannot
 * find. Once it returns, every field holds a non-null view, and each field keeps that same view
 * for the life of the binding.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Each public field is final and is set once by the constructor. Code holding a binding can
 * therefore keep reading the same view objects without looking them up again.
 */
public final class ActivityFlightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout airlineLayout;

  @NonNull
  public final TextView airlineTextView;

  @NonNull
  public final TextView departDate;

  @NonNull
  public final LinearLayout departDateLayout;

  @NonNull
  public final TextView departDay;

  @NonNull
  public final TextView destinationCode;

  @NonNull
  public final TextView destinationCodeName;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final LinearLayout flightClassLayout;

  @NonNull
  public final TextView flightClassTextView;

  @NonNull
  public final TextView fromCode;

  @NonNull
  public final TextView fromCodeName;

  @NonNull
  public final LinearLayout fromLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingMsg;

  /**
   * bind does not look this view up by ID. It assigns the root itself, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RadioButton onwardType;

  @NonNull
  public final TextView returnDate;

  @NonNull
  public final LinearLayout returnDateLayout;

  @NonNull
  public final TextView returnDay;

  @NonNull
  public final RadioButton returnType;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Button serachFlight;

  @NonNull
  public final ImageView swipeImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView travellers;

  @NonNull
  public final LinearLayout travellersLayout;

  @NonNull
  public final RadioGroup tripType;

  /**
   * Stores the references without checking them, because bind has already rejected any null. Many
   * parameters share a type (TextView, LinearLayout), so arguments swapped at a call site would
   * still compile and would silently bind the wrong views.
   */
  private ActivityFlightsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout airlineLayout, @NonNull TextView airlineTextView,
      @NonNull TextView departDate, @NonNull LinearLayout departDateLayout,
      @NonNull TextView departDay, @NonNull TextView destinationCode,
      @NonNull TextView destinationCodeName, @NonNull LinearLayout destinationLayout,
      @NonNull LinearLayout flightClassLayout, @NonNull TextView flightClassTextView,
      @NonNull TextView fromCode, @NonNull TextView fromCodeName,
      @NonNull LinearLayout fromLayout, @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingMsg, @NonNull LinearLayout mainLayout,
      @NonNull RadioButton onwardType, @NonNull TextView returnDate,
      @NonNull LinearLayout returnDateLayout, @NonNull TextView returnDay,
      @NonNull RadioButton returnType, @NonNull LinearLayout searchLayout,
      @NonNull Button serachFlight, @NonNull ImageView swipeImage, @NonNull Toolbar toolbar,
      @NonNull TextView travellers, @NonNull LinearLayout travellersLayout,
      @NonNull RadioGroup tripType) {
    this.rootView = rootView;
    this.airlineLayout = airlineLayout;
    this.airlineTextView = airlineTextView;
    this.departDate = departDate;
    this.departDateLayout = departDateLayout;
    this.departDay = departDay;
    this.destinationCode = destinationCode;
    this.destinationCodeName = destinationCodeName;
    this.destinationLayout = destinationLayout;
    this.flightClassLayout = flightClassLayout;
    this.flightClassTextView = flightClassTextView;
    this.fromCode = fromCode;
    this.fromCodeName = fromCodeName;
    this.fromLayout = fromLayout;
    this.loadingLayout = loadingLayout;
    this.loadingMsg = loadingMsg;
    this.mainLayout = mainLayout;
    this.onwardType = onwardType;
    this.returnDate = returnDate;
    this.returnDateLayout = returnDateLayout;
    this.returnDay = returnDay;
    this.returnType = returnType;
    this.searchLayout = searchLayout;
    this.serachFlight = serachFlight;
    this.swipeImage = swipeImage;
    this.toolbar = toolbar;
    this.travellers = travellers;
    this.travellersLayout = travellersLayout;
    this.tripType = tripType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the inflated tree. Every other field is either this view or a view found
    // beneath it by bind.
    return rootView;
  }

  @NonNull
  public static ActivityFlightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true. The parent is then used
    // only to build layout params. LayoutInflater returns the parent rather than the layout's root
    // when it attaches, so attaching here would hand bind the wrong view.
    View root = inflater.inflate(R.layout.activity_flights, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlightsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookups run in the written order, and the first miss leaves the labeled block, so later
    // views are never searched. For example, if both departDate and toolbar are absent, id still
    // holds departDate when the block exits, and only that view is named in the error.
    missingId: {
      id = R.id.airlineLayout;
      // The generic return type is inferred from the variable. A view that has this ID but is of
      // another class fails with a ClassCastException here rather than being treated as missing.
      LinearLayout airlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (airlineLayout == null) {
        break missingId;
      }

      id = R.id.airlineTextView;
      TextView airlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (airlineTextView == null) {
        break missingId;
      }

      id = R.id.departDate;
      TextView departDate = ViewBindings.findChildViewById(rootView, id);
      if (departDate == null) {
        break missingId;
      }

      id = R.id.departDateLayout;
      LinearLayout departDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (departDateLayout == null) {
        break missingId;
      }

      id = R.id.departDay;
      TextView departDay = ViewBindings.findChildViewById(rootView, id);
      if (departDay == null) {
        break missingId;
      }

      id = R.id.destinationCode;
      TextView destinationCode = ViewBindings.findChildViewById(rootView, id);
      if (destinationCode == null) {
        break missingId;
      }

      id = R.id.destinationCodeName;
      TextView destinationCodeName = ViewBindings.findChildViewById(rootView, id);
      if (destinationCodeName == null) {
        break missingId;
      }

      id = R.id.destinationLayout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      id = R.id.flightClassLayout;
      LinearLayout flightClassLayout = ViewBindings.findChildViewById(rootView, id);
      if (flightClassLayout == null) {
        break missingId;
      }

      id = R.id.flightClassTextView;
      TextView flightClassTextView = ViewBindings.findChildViewById(rootView, id);
      if (flightClassTextView == null) {
        break missingId;
      }

      id = R.id.fromCode;
      TextView fromCode = ViewBindings.findChildViewById(rootView, id);
      if (fromCode == null) {
        break missingId;
      }

      id = R.id.fromCodeName;
      TextView fromCodeName = ViewBindings.findChildViewById(rootView, id);
      if (fromCodeName == null) {
        break missingId;
      }

      id = R.id.fromLayout;
      LinearLayout fromLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingMsg;
      TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (loadingMsg == null) {
        break missingId;
      }

      // This cast cannot break out of the block, so it does not change which missing ID is
      // reported. If the root is not a LinearLayout, bind fails here with a ClassCastException
      // after the earlier lookups have succeeded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.onwardType;
      RadioButton onwardType = ViewBindings.findChildViewById(rootView, id);
      if (onwardType == null) {
        break missingId;
      }

      id = R.id.returnDate;
      TextView returnDate = ViewBindings.findChildViewById(rootView, id);
      if (returnDate == null) {
        break missingId;
      }

      id = R.id.returnDateLayout;
      LinearLayout returnDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnDateLayout == null) {
        break missingId;
      }

      id = R.id.returnDay;
      TextView returnDay = ViewBindings.findChildViewById(rootView, id);
      if (returnDay == null) {
        break missingId;
      }

      id = R.id.returnType;
      RadioButton returnType = ViewBindings.findChildViewById(rootView, id);
      if (returnType == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.serachFlight;
      Button serachFlight = ViewBindings.findChildViewById(rootView, id);
      if (serachFlight == null) {
        break missingId;
      }

      id = R.id.swipeImage;
      ImageView swipeImage = ViewBindings.findChildViewById(rootView, id);
      if (swipeImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.travellers;
      TextView travellers = ViewBindings.findChildViewById(rootView, id);
      if (travellers == null) {
        break missingId;
      }

      id = R.id.travellersLayout;
      LinearLayout travellersLayout = ViewBindings.findChildViewById(rootView, id);
      if (travellersLayout == null) {
        break missingId;
      }

      id = R.id.tripType;
      RadioGroup tripType = ViewBindings.findChildViewById(rootView, id);
      if (tripType == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, which is what lets the constructor's
      // non-null annotations hold.
      return new ActivityFlightsBinding((LinearLayout) rootView, airlineLayout, airlineTextView,
          departDate, departDateLayout, departDay, destinationCode, destinationCodeName,
          destinationLayout, flightClassLayout, flightClassTextView, fromCode, fromCodeName,
          fromLayout, loadingLayout, loadingMsg, mainLayout, onwardType, returnDate,
          returnDateLayout, returnDay, returnType, searchLayout, serachFlight, swipeImage, toolbar,
          travellers, travellersLayout, tripType);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message
    // names the view. A missing returnDay, for instance, gives a message ending in id/returnDay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
