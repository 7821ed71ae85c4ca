/*
 * Binds the views of the activity_aci_confirm_money_transfer layout to typed final fields, so
 * callers reach each view without repeated lookups. Callers either inflate the layout through one
 * of the two inflate overloads, both of which end in bind, or call bind directly on a root that is
 * already inflated. bind looks up each required view by its id in a fixed order and hands them to
 * the private constructor only when every lookup succeeds. The first missing view stops the lookup
 * and raises an exception naming its id. The root must be a LinearLayout, because bind casts it
 * and getRoot returns it as one.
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

/**
 * Holds one reference per bound view. Instances exist only through bind, since the constructor is
 * private.
 */
public final class ActivityAciConfirmMoneyTransferBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView actualCharge;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView benefName;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView ccf;

  @NonNull
  public final TextView commissionAmount;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView gst;

  /**
   * Unlike the root, mainLayout here is a ScrollView found below the root, not the root itself.
   */
  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final TextView multiAmount;

  @NonNull
  public final TextView multiMessage;

  @NonNull
  public final RelativeLayout relativeLayout7;

  @NonNull
  public final TextView remitterNumber;

  @NonNull
  public final TextView selectedChannel;

  @NonNull
  public final TextView serviceCharge;

  @NonNull
  public final Button submitBtn;

  /**
   * tPin1 through tPin4 are four separate EditText views, each bound to its own id and checked on
   * its own in bind.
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
  public final TextView tdsOnCommision;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each view exactly as bind found it. There are no null checks here because bind calls
   * this only after every lookup has returned a view.
   */
  private ActivityAciConfirmMoneyTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView actualCharge, @NonNull TextView amount,
      @NonNull TextView bankName, @NonNull TextView benefName, @NonNull Button cancelBtn,
      @NonNull TextView ccf, @NonNull TextView commissionAmount, @NonNull TextView deduction,
      @NonNull TextView gst, @NonNull ScrollView mainLayout, @NonNull TextView multiAmount,
      @NonNull TextView multiMessage, @NonNull RelativeLayout relativeLayout7,
      @NonNull TextView remitterNumber, @NonNull TextView selectedChannel,
      @NonNull TextView serviceCharge, @NonNull Button submitBtn, @NonNull EditText tPin1,
      @NonNull EditText tPin2, @NonNull EditText tPin3, @NonNull EditText tPin4,
      @NonNull TextView tPinHint, @NonNull TextView tdsOnCommision, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.actualCharge = actualCharge;
    this.amount = amount;
    this.bankName = bankName;
    this.benefName = benefName;
    this.cancelBtn = cancelBtn;
    this.ccf = ccf;
    this.commissionAmount = commissionAmount;
    this.deduction = deduction;
    this.gst = gst;
    this.mainLayout = mainLayout;
    this.multiAmount = multiAmount;
    this.multiMessage = multiMessage;
    this.relativeLayout7 = relativeLayout7;
    this.remitterNumber = remitterNumber;
    this.selectedChannel = selectedChannel;
    this.serviceCharge = serviceCharge;
    this.submitBtn = submitBtn;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.tdsOnCommision = tdsOnCommision;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so it is the top of this layout's
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityAciConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater has no parent to build layout
    // params from, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAciConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, which is what bind expects. Passing parent still lets the inflater
    // build matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_aci_confirm_money_transfer, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws.
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so an inflated layout missing a required view
    // fails here too.
    return bind(root);
  }

  @NonNull
  public static ActivityAciConfirmMoneyTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break id holds the id that failed.
    // Checks run in the order below, so if both amount and gst were missing, only amount would be
    // reported.
    missingId: {
      id = R.id.account_number;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when none carries the id. If the match is not a TextView, the assignment throws
      // ClassCastException instead of breaking out.
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.actualCharge;
      TextView actualCharge = ViewBindings.findChildViewById(rootView, id);
      if (actualCharge == null) {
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

      id = R.id.cancel__btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.ccf;
      TextView ccf = ViewBindings.findChildViewById(rootView, id);
      if (ccf == null) {
        break missingId;
      }

      id = R.id.commission_amount;
      TextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.gst;
      TextView gst = ViewBindings.findChildViewById(rootView, id);
      if (gst == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.multi_amount;
      TextView multiAmount = ViewBindings.findChildViewById(rootView, id);
      if (multiAmount == null) {
        break missingId;
      }

      id = R.id.multi_message;
      TextView multiMessage = ViewBindings.findChildViewById(rootView, id);
      if (multiMessage == null) {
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

      id = R.id.service_charge;
      TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (serviceCharge == null) {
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

      id = R.id.tdsOnCommision;
      TextView tdsOnCommision = ViewBindings.findChildViewById(rootView, id);
      if (tdsOnCommision == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityAciConfirmMoneyTransferBinding((LinearLayout) rootView, accountNumber,
          actualCharge, amount, bankName, benefName, cancelBtn, ccf, commissionAmount, deduction,
          gst, mainLayout, multiAmount, multiMessage, relativeLayout7, remitterNumber,
          selectedChannel, serviceCharge, submitBtn, tPin1, tPin2, tPin3, tPin4, tPinHint,
          tdsOnCommision, toolbar);
    }
    // Turns the numeric id into its full resource name, of the form package:id/amount, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with a NullPointerException, rather than leaving a null field to fail
    // later when first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
