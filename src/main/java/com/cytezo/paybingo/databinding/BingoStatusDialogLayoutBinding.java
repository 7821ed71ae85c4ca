/*
 * Wraps bingo_status_dialog_layout and exposes its root LinearLayout, four text views and two
 * buttons as final fields. inflate creates the views and forwards the root to bind. bind finds the
 * six children by id in a fixed order and constructs the binding only after all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class BingoStatusDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertBenef;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final TextView alertNumber;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final TextView alertTitle;

  /**
   * Private, so every instance comes from bind with all six views non-null.
   */
  private BingoStatusDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertBenef, @NonNull TextView alertMsg,
      @NonNull Button alertNegativeButton, @NonNull TextView alertNumber,
      @NonNull Button alertPositiveButton, @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertBenef = alertBenef;
    this.alertMsg = alertMsg;
    this.alertNegativeButton = alertNegativeButton;
    this.alertNumber = alertNumber;
    this.alertPositiveButton = alertPositiveButton;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoStatusDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoStatusDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only determines the root's layout params.
    View root = inflater.inflate(R.layout.bingo_status_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoStatusDialogLayoutBinding bind(@NonNull View rootView) {
    // Set ahead of each lookup so that, after a break, the error message names the failing id.
    int id;
    missingId: {
      // Checks stop at the first miss: with alert_benef and alert_title both absent, alert_benef
      // is reported.
      id = R.id.alert_benef;
      TextView alertBenef = ViewBindings.findChildViewById(rootView, id);
      if (alertBenef == null) {
        break missingId;
      }

      id = R.id.alert_msg;
      TextView alertMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertMsg == null) {
        break missingId;
      }

      id = R.id.alert_negativeButton;
      Button alertNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alertNegativeButton == null) {
        break missingId;
      }

      id = R.id.alert_number;
      TextView alertNumber = ViewBindings.findChildViewById(rootView, id);
      if (alertNumber == null) {
        break missingId;
      }

      id = R.id.alert_positiveButton;
      Button alertPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPositiveButton == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor; the two buttons share a type, so swapping
      // them would still compile but bind each field to the other button.
      return new BingoStatusDialogLayoutBinding((LinearLayout) rootView, alertBenef, alertMsg,
          alertNegativeButton, alertNumber, alertPositiveButton, alertTitle);
    }
    // Resolves the id to its full resource name, such as com.cytezo.paybingo:id/alert_number when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
