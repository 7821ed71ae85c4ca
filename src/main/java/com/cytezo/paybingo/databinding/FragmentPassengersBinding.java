/*
 * Binds the fragment_passengers layout, exposing for each of the adult, children and infants rows
 * a minus button, a count text view and a plus button, plus a positive and a negative alert
 * button. inflate builds the tree and passes its root to bind, which finds all eleven children by
 * ID in a fixed order and either returns a binding holding all of them or throws an exception
 * naming the first ID it could not find. No field is a second reference to the root here; the root
 * is reached only through getRoot.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class FragmentPassengersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button adultMinus;

  @NonNull
  public final TextView adultNumber;

  @NonNull
  public final Button adultPlus;

  /**
   * Bound from the ID alert_negativeButton, which differs from the field name; an error names that
   * ID.
   */
  @NonNull
  public final Button alertNegativeButton;

  /**
   * Bound from the ID alert_positiveButton; an error names that ID, not the field.
   */
  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final Button childrenMinus;

  @NonNull
  public final TextView childrenNumber;

  @NonNull
  public final Button childrenPlus;

  @NonNull
  public final Button infantsMinus;

  @NonNull
  public final TextView infantsNumber;

  @NonNull
  public final Button infantsPlus;

  /**
   * Only bind calls this, after each argument has been found.
   */
  private FragmentPassengersBinding(@NonNull LinearLayout rootView, @NonNull Button adultMinus,
      @NonNull TextView adultNumber, @NonNull Button adultPlus,
      @NonNull Button alertNegativeButton, @NonNull Button alertPositiveButton,
      @NonNull Button childrenMinus, @NonNull TextView childrenNumber,
      @NonNull Button childrenPlus, @NonNull Button infantsMinus, @NonNull TextView infantsNumber,
      @NonNull Button infantsPlus) {
    this.rootView = rootView;
    this.adultMinus = adultMinus;
    this.adultNumber = adultNumber;
    this.adultPlus = adultPlus;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPositiveButton = alertPositiveButton;
    this.childrenMinus = childrenMinus;
    this.childrenNumber = childrenNumber;
    this.childrenPlus = childrenPlus;
    this.infantsMinus = infantsMinus;
    this.infantsNumber = infantsNumber;
    this.infantsPlus = infantsPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root; with true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.fragment_passengers, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.adultMinus;
      // findChildViewById is generic, so a view with this ID that is not a Button fails with
      // ClassCastException at this assignment rather than returning null.
      Button adultMinus = ViewBindings.findChildViewById(rootView, id);
      if (adultMinus == null) {
        break missingId;
      }

      id = R.id.adultNumber;
      TextView adultNumber = ViewBindings.findChildViewById(rootView, id);
      if (adultNumber == null) {
        break missingId;
      }

      id = R.id.adultPlus;
      Button adultPlus = ViewBindings.findChildViewById(rootView, id);
      if (adultPlus == null) {
        break missingId;
      }

      id = R.id.alert_negativeButton;
      Button alertNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alertNegativeButton == null) {
        break missingId;
      }

      id = R.id.alert_positiveButton;
      Button alertPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPositiveButton == null) {
        break missingId;
      }

      id = R.id.childrenMinus;
      Button childrenMinus = ViewBindings.findChildViewById(rootView, id);
      if (childrenMinus == null) {
        break missingId;
      }

      id = R.id.childrenNumber;
      TextView childrenNumber = ViewBindings.findChildViewById(rootView, id);
      if (childrenNumber == null) {
        break missingId;
      }

      id = R.id.childrenPlus;
      Button childrenPlus = ViewBindings.findChildViewById(rootView, id);
      if (childrenPlus == null) {
        break missingId;
      }

      id = R.id.infantsMinus;
      Button infantsMinus = ViewBindings.findChildViewById(rootView, id);
      if (infantsMinus == null) {
        break missingId;
      }

      id = R.id.infantsNumber;
      TextView infantsNumber = ViewBindings.findChildViewById(rootView, id);
      if (infantsNumber == null) {
        break missingId;
      }

      id = R.id.infantsPlus;
      Button infantsPlus = ViewBindings.findChildViewById(rootView, id);
      if (infantsPlus == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new FragmentPassengersBinding((LinearLayout) rootView, adultMinus, adultNumber,
          adultPlus, alertNegativeButton, alertPositiveButton, childrenMinus, childrenNumber,
          childrenPlus, infantsMinus, infantsNumber, infantsPlus);
    }
    // With adultMinus present but adultNumber absent, id is R.id.adultNumber and the message ends
    // in com.cytezo.paybingo:id/adultNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
