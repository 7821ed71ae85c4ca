/*
 * Wraps bingo_help_dialog_layout in an object that exposes its root LinearLayout, two buttons, a
 * title text view, three LinearLayout sections and an image view. inflate builds the view tree and
 * passes its root to bind. bind fetches the seven children by id one after another and creates the
 * object only once all of them are present. A missing child ends the process with a
 * NullPointerException that names the resource id, so a returned binding has no null fields.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class BingoHelpDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final TextView alertTitle;

  /**
   * Bound as a LinearLayout, as are otherMobile and southMobile; if the layout gives these ids to
   * views of another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout email;

  @NonNull
  public final LinearLayout otherMobile;

  @NonNull
  public final LinearLayout southMobile;

  @NonNull
  public final ImageView statusImage;

  /**
   * Reached only from bind, after all seven children have been found.
   */
  private BingoHelpDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertNegativeButton, @NonNull Button alertPositiveButton,
      @NonNull TextView alertTitle, @NonNull LinearLayout email, @NonNull LinearLayout otherMobile,
      @NonNull LinearLayout southMobile, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPositiveButton = alertPositiveButton;
    this.alertTitle = alertTitle;
    this.email = email;
    this.otherMobile = otherMobile;
    this.southMobile = southMobile;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoHelpDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoHelpDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; the parent supplies layout params only, and attaching
    // is done below when requested.
    View root = inflater.inflate(R.layout.bingo_help_dialog_layout, parent, false);
    // The one-argument overload always passes false here, so a null parent only fails when a
    // caller asks to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoHelpDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which view
    // was missing.
    int id;
    missingId: {
      // With both email and statusImage absent, the message names email because it is checked
      // first.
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

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.email;
      LinearLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.otherMobile;
      LinearLayout otherMobile = ViewBindings.findChildViewById(rootView, id);
      if (otherMobile == null) {
        break missingId;
      }

      id = R.id.southMobile;
      LinearLayout southMobile = ViewBindings.findChildViewById(rootView, id);
      if (southMobile == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child lookup
      // has succeeded.
      return new BingoHelpDialogLayoutBinding((LinearLayout) rootView, alertNegativeButton,
          alertPositiveButton, alertTitle, email, otherMobile, southMobile, statusImage);
    }
    // For a missing southMobile the message ends in "com.cytezo.paybingo:id/southMobile".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
