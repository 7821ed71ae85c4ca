/*
 * Gives typed access to the root LinearLayout, a text view and two buttons of a dialog layout. The
 * binding is built either by inflating the layout through inflate or by wrapping an existing root
 * with bind. Each lookup stores its id first, so a failed one is named in the thrown
 * NullPointerException.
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

/**
 * Binds the three views of bingo_raltevik_kyc_confirm_dialog_layout. bind either returns all three
 * non-null or throws.
 */
public final class BingoRaltevikKycConfirmDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertAadhaar;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final Button alertPositiveButton;

  /**
   * Private; only bind creates instances, after checking all three views.
   */
  private BingoRaltevikKycConfirmDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertAadhaar, @NonNull Button alertNegativeButton,
      @NonNull Button alertPositiveButton) {
    this.rootView = rootView;
    this.alertAadhaar = alertAadhaar;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPositiveButton = alertPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoRaltevikKycConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoRaltevikKycConfirmDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; the next lines attach the root when asked.
    View root = inflater.inflate(R.layout.bingo_raltevik_kyc_confirm_dialog_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoRaltevikKycConfirmDialogLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so it names the missing view after a break.
    int id;
    missingId: {
      // Checked first, so if alert_aadhaar and alert_positiveButton are both absent, only
      // alert_aadhaar is reported.
      id = R.id.alert_aadhaar;
      TextView alertAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (alertAadhaar == null) {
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

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new BingoRaltevikKycConfirmDialogLayoutBinding((LinearLayout) rootView, alertAadhaar,
          alertNegativeButton, alertPositiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
