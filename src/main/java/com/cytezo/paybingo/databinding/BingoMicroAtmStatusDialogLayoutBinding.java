/*
 * Binds bingo_micro_atm_status_dialog_layout to an object with final fields for its root
 * LinearLayout, one button and twelve text views. The inflate overloads create the views and defer
 * to bind, which fetches each child by id in the listed order and only then calls the private
 * constructor. If any lookup comes back null, bind stops there and throws a NullPointerException
 * built from that id's resource name, so every field of a returned binding is set. Unlike the Aeps
 * status binding, it has no negative button and no image view.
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

public final class BingoMicroAtmStatusDialogLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot is the only way out.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView bankRrn;

  @NonNull
  public final TextView cardHolderName;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView printReceipt;

  @NonNull
  public final TextView txnType;

  /**
   * Private; bind is the sole caller, and it passes only views it has already checked for null.
   */
  private BingoMicroAtmStatusDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertPositiveButton, @NonNull TextView alertTitle, @NonNull TextView amount,
      @NonNull TextView balance, @NonNull TextView bankName, @NonNull TextView bankRrn,
      @NonNull TextView cardHolderName, @NonNull TextView cardNumber, @NonNull TextView cardType,
      @NonNull TextView mobile, @NonNull TextView msg, @NonNull TextView printReceipt,
      @NonNull TextView txnType) {
    this.rootView = rootView;
    this.alertPositiveButton = alertPositiveButton;
    this.alertTitle = alertTitle;
    this.amount = amount;
    this.balance = balance;
    this.bankName = bankName;
    this.bankRrn = bankRrn;
    this.cardHolderName = cardHolderName;
    this.cardNumber = cardNumber;
    this.cardType = cardType;
    this.mobile = mobile;
    this.msg = msg;
    this.printReceipt = printReceipt;
    this.txnType = txnType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoMicroAtmStatusDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoMicroAtmStatusDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated root itself is returned; attaching, if requested, is
    // done on the next line.
    View root = inflater.inflate(R.layout.bingo_micro_atm_status_dialog_layout, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoMicroAtmStatusDialogLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after an early break it holds the id that had no view.
    int id;
    missingId: {
      // Thirteen lookups run in this order; with cardType and txnType both absent, cardType is
      // reported because it comes first.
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

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bankRrn;
      TextView bankRrn = ViewBindings.findChildViewById(rootView, id);
      if (bankRrn == null) {
        break missingId;
      }

      id = R.id.cardHolderName;
      TextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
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

      id = R.id.txnType;
      TextView txnType = ViewBindings.findChildViewById(rootView, id);
      if (txnType == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; most are TextView, so swapping two of them would
      // still compile but bind each field to the wrong view.
      return new BingoMicroAtmStatusDialogLayoutBinding((LinearLayout) rootView, alertPositiveButton,
          alertTitle, amount, balance, bankName, bankRrn, cardHolderName, cardNumber, cardType,
          mobile, msg, printReceipt, txnType);
    }
    // A missing card number view is reported as "Missing required view with ID:
    // com.cytezo.paybingo:id/cardNumber".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
