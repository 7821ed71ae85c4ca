/*
 * Gives typed access to the widgets of the activity_oxy_confirm_money_transfer layout: twenty-one
 * child views found once by ID, plus the LinearLayout root. inflate builds the tree, optionally
 * adds it to a parent, and passes the root to bind. bind throws on the first absent ID before any
 * binding object exists. After construction the references never change.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityOxyConfirmMoneyTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView benefName;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView charges;

  @NonNull
  public final TextView deduction;

  /**
   * Here mainLayout is a ScrollView found beneath the root, so it is a different view from
   * rootView.
   */
  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final TextView margin;

  @NonNull
  public final EditText otp;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final TextView remitterNumber;

  @NonNull
  public final TextView selectedChannel;

  @NonNull
  public final Button submitBtn;

  /**
   * tPin1 to tPin4 are four separate EditText fields. Nothing in the binding joins their contents,
   * so combining the entries is left to the caller.
   */
  @NonNull
  public final EditText tPin1;

  @NonNull
  public final EditText tPin2;

  @NonNull
  public final EditText tPin3;

  @NonNull
  public final EditText tPin4;

  @NonNull
  public final TextView tPinHint;

  @NonNull
  public final TextView tds;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the views in the same order that bind looks them up. Many parameters share the TextView
   * type, so swapping two arguments would still compile but would bind the wrong widgets.
   */
  private ActivityOxyConfirmMoneyTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView amount, @NonNull TextView bankName,
      @NonNull TextView benefName, @NonNull Button cancelBtn, @NonNull TextView charges,
      @NonNull TextView deduction, @NonNull ScrollView mainLayout, @NonNull TextView margin,
      @NonNull EditText otp, @NonNull RelativeLayout relativeLayout7,
      @NonNull TextView remitterNumber, @NonNull TextView selectedChannel,
      @NonNull Button submitBtn, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull TextView tds, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.bankName = bankName;
    this.benefName = benefName;
    this.cancelBtn = cancelBtn;
    this.charges = charges;
    this.deduction = deduction;
    this.mainLayout = mainLayout;
    this.margin = margin;
    this.otp = otp;
    this.relativeLayout7 = relativeLayout7;
    this.remitterNumber = remitterNumber;
    this.selectedChannel = selectedChannel;
    this.submitBtn = submitBtn;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.tds = tds;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityOxyConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout_ attributes are ignored and the result starts
    // detached.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityOxyConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned value as this layout's root. With true, LayoutInflater
    // would return the parent, and bind would then look in the wrong place.
    View root = inflater.inflate(R.layout.activity_oxy_confirm_money_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOxyConfirmMoneyTransferBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, leaving id set to the ID that failed. Only
    // a complete pass reaches the return.
    missingId: {
      id = R.id.account_number;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bank_name;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.benef_name;
      TextView benefName = ViewBindings.findChildViewById(rootView, id);
      if (benefName == null) {
        break missingId;
      }

      // The resource IDs are cancel__btn and submit__btn, with doubled underscores, while the
      // fields are cancelBtn and submitBtn. The XML IDs must keep the doubled form for these
      // lookups to resolve.
      id = R.id.cancel__btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.charges;
      TextView charges = ViewBindings.findChildViewById(rootView, id);
      if (charges == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // The lookup result is cast to ScrollView here. A different widget type under mainLayout in
      // this layout would throw ClassCastException rather than the missing-view exception.
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.margin;
      TextView margin = ViewBindings.findChildViewById(rootView, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.relativeLayout7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      id = R.id.remitter_number;
      TextView remitterNumber = ViewBindings.findChildViewById(rootView, id);
      if (remitterNumber == null) {
        break missingId;
      }

      id = R.id.selected_channel;
      TextView selectedChannel = ViewBindings.findChildViewById(rootView, id);
      if (selectedChannel == null) {
        break missingId;
      }

      id = R.id.submit__btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tPin1;
      EditText tPin1 = ViewBindings.findChildViewById(rootView, id);
      if (tPin1 == null) {
        break missingId;
      }

      id = R.id.tPin2;
      EditText tPin2 = ViewBindings.findChildViewById(rootView, id);
      if (tPin2 == null) {
        break missingId;
      }

      id = R.id.tPin3;
      EditText tPin3 = ViewBindings.findChildViewById(rootView, id);
      if (tPin3 == null) {
        break missingId;
      }

      id = R.id.tPin4;
      EditText tPin4 = ViewBindings.findChildViewById(rootView, id);
      if (tPin4 == null) {
        break missingId;
      }

      id = R.id.tPinHint;
      TextView tPinHint = ViewBindings.findChildViewById(rootView, id);
      if (tPinHint == null) {
        break missingId;
      }

      id = R.id.tds;
      TextView tds = ViewBindings.findChildViewById(rootView, id);
      if (tds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The root cast still fails if the
      // layout's top view is not a LinearLayout.
      return new ActivityOxyConfirmMoneyTransferBinding((LinearLayout) rootView, accountNumber,
          amount, bankName, benefName, cancelBtn, charges, deduction, mainLayout, margin, otp,
          relativeLayout7, remitterNumber, selectedChannel, submitBtn, tPin1, tPin2, tPin3, tPin4,
          tPinHint, tds, toolbar);
    }
    // A missing cancel button, for example, is reported as "Missing required view with ID:
    // com.cytezo.paybingo:id/cancel__btn".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is thrown only for an absent ID, never for a wrong widget
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
