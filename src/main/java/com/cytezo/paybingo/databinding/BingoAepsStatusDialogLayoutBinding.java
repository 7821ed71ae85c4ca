/*
 * Wraps the bingo_aeps_status_dialog_layout view tree in an object whose final fields hold its
 * root LinearLayout, two buttons, eight text views and one image view. Both inflate overloads turn
 * the layout resource into views and pass the root to bind. bind looks up each child by id in a
 * fixed order and builds the object only when every lookup succeeds. The first id that finds
 * nothing becomes the message of a NullPointerException, so a caller never gets a partly filled
 * binding. Instances hold no other state, and once bind returns the fields can be read in any
 * order.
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

public final class BingoAepsStatusDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bank;

  @NonNull
  public final TextView bankRrn;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView printReceipt;

  @NonNull
  public final ImageView statusImage;

  /**
   * Private, so bind is the only way to get an instance, and bind checks every argument for null
   * before calling this.
   */
  private BingoAepsStatusDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertNegativeButton, @NonNull Button alertPositiveButton,
      @NonNull TextView alertTitle, @NonNull TextView amount, @NonNull TextView balance,
      @NonNull TextView bank, @NonNull TextView bankRrn, @NonNull TextView mobile,
      @NonNull TextView msg, @NonNull TextView printReceipt, @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPositiveButton = alertPositiveButton;
    this.alertTitle = alertTitle;
    this.amount = amount;
    this.balance = balance;
    this.bank = bank;
    this.bankRrn = bankRrn;
    this.mobile = mobile;
    this.msg = msg;
    this.printReceipt = printReceipt;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoAepsStatusDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoAepsStatusDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attach is always false here; any
    // attaching happens below, so bind gets the same root object either way.
    View root = inflater.inflate(R.layout.bingo_aeps_status_dialog_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoAepsStatusDialogLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the labeled block is left early, it still holds the id
    // of the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss: if both alert_title and msg are absent, only alert_title
      // is reported because it is checked earlier.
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

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.bankRrn;
      TextView bankRrn = ViewBindings.findChildViewById(rootView, id);
      if (bankRrn == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.printReceipt;
      TextView printReceipt = ViewBindings.findChildViewById(rootView, id);
      if (printReceipt == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new BingoAepsStatusDialogLayoutBinding((LinearLayout) rootView, alertNegativeButton,
          alertPositiveButton, alertTitle, amount, balance, bank, bankRrn, mobile, msg,
          printReceipt, statusImage);
    }
    // A missing amount view gives the message "Missing required view with ID:
    // com.cytezo.paybingo:id/amount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
