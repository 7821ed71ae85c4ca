/*
 * Binds the pancard_verify_dialog_layout view and holds four required children: two Buttons, a
 * TextView and an EditText. Either inflate overload inflates the layout and then calls bind. bind
 * searches for each child by ID in order and throws a NullPointerException naming the first one it
 * cannot find. When all four are present it casts the root to LinearLayout and stores everything
 * in final fields, and getRoot returns that root.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class PancardVerifyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final TextView alertPanName;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final EditText panCard;

  private PancardVerifyDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertNegativeButton, @NonNull TextView alertPanName,
      @NonNull Button alertPositiveButton, @NonNull EditText panCard) {
    this.rootView = rootView;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPanName = alertPanName;
    this.alertPositiveButton = alertPositiveButton;
    this.panCard = panCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PancardVerifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PancardVerifyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The optional addView below does it instead, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.pancard_verify_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PancardVerifyDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each search, so after a break it names the first missing view. If
    // alert_negativeButton is missing, it is reported even when panCard is missing too.
    missingId: {
      id = R.id.alert_negativeButton;
      Button alertNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alertNegativeButton == null) {
        break missingId;
      }

      id = R.id.alert_panName;
      TextView alertPanName = ViewBindings.findChildViewById(rootView, id);
      if (alertPanName == null) {
        break missingId;
      }

      id = R.id.alert_positiveButton;
      Button alertPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPositiveButton == null) {
        break missingId;
      }

      id = R.id.panCard;
      EditText panCard = ViewBindings.findChildViewById(rootView, id);
      if (panCard == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout. That check happens
      // only after all four lookups have passed.
      return new PancardVerifyDialogLayoutBinding((LinearLayout) rootView, alertNegativeButton,
          alertPanName, alertPositiveButton, panCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
