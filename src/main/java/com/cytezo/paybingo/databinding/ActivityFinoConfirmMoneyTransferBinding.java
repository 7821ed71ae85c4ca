/*
 * Maps the views of the activity_fino_confirm_money_transfer layout to typed public fields on one
 * object. inflate creates the view tree and, after optionally adding it to a parent, passes the
 * root to bind. bind finds each required child by id in a fixed sequence, including four separate
 * EditTexts tPin1 to tPin4 and a ScrollView, and gives them to the private constructor. When a
 * child is missing, bind throws with that view's resource name instead of returning, so a returned
 * instance has every view present.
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
 * All fields are final and assigned once in the constructor. They reference the live views of the
 * inflated tree, not copies, so reading or changing them acts on what is displayed.
 */
public final class ActivityFinoConfirmMoneyTransferBinding implements ViewBinding {
  /**
   * Holds the LinearLayout root cast in bind; getRoot returns it.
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
  public final TextView channelMessage;

  @NonNull
  public final TextView commissionAmount;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView gst;

  /**
   * Taken directly from the root in bind without a lookup, so it is the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Unlike the similar field in the remitter binding, this mainLayout is a ScrollView; code that
   * casts it expecting another layout type would fail.
   */
  @NonNull
  public final ScrollView mainLayout;

  @NonNull
  public final EditText otp;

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
   * tPin1 to tPin4 are four distinct EditText views, each bound by its own id and null check.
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
   * Private so that callers must go through bind, which ensures no argument is null; the
   * constructor performs no checks of its own.
   */
  private ActivityFinoConfirmMoneyTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView actualCharge, @NonNull TextView amount,
      @NonNull TextView bankName, @NonNull TextView benefName, @NonNull Button cancelBtn,
      @NonNull TextView ccf, @NonNull TextView channelMessage, @NonNull TextView commissionAmount,
      @NonNull TextView deduction, @NonNull TextView gst, @NonNull LinearLayout main,
      @NonNull ScrollView mainLayout, @NonNull EditText otp,
      @NonNull RelativeLayout relativeLayout7, @NonNull TextView remitterNumber,
      @NonNull TextView selectedChannel, @NonNull TextView serviceCharge, @NonNull Button submitBtn,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull TextView tdsOnCommision,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.actualCharge = actualCharge;
    this.amount = amount;
    this.bankName = bankName;
    this.benefName = benefName;
    this.cancelBtn = cancelBtn;
    this.ccf = ccf;
    this.channelMessage = channelMessage;
    this.commissionAmount = commissionAmount;
    this.deduction = deduction;
    this.gst = gst;
    this.main = main;
    this.mainLayout = mainLayout;
    this.otp = otp;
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached to any container.
   */
  @NonNull
  public static ActivityFinoConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent has to be non-null, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static ActivityFinoConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. Attaching, when requested, happens through the addView call that follows.
    View root = inflater.inflate(R.layout.activity_fino_confirm_money_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind run only after any attach, so a missing view is reported after the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * The root passed in must be a LinearLayout, since it is cast for both main and rootView; any
   * other root type raises ClassCastException before construction.
   */
  @NonNull
  public static ActivityFinoConfirmMoneyTransferBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // Before each lookup, id is set to the id being looked for. So if, say, tPin3 is missing,
      // the break leaves id at R.id.tPin3 and the exception names that resource, not an earlier or
      // later one.
      id = R.id.account_number;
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

      id = R.id.channelMessage;
      TextView channelMessage = ViewBindings.findChildViewById(rootView, id);
      if (channelMessage == null) {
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

      // This step needs no null check and does not touch id, because the root view is used
      // directly rather than searched for.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mainLayout;
      ScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      // Only reached when all required lookups returned a view, so every constructor argument is
      // non-null.
      return new ActivityFinoConfirmMoneyTransferBinding((LinearLayout) rootView, accountNumber,
          actualCharge, amount, bankName, benefName, cancelBtn, ccf, channelMessage,
          commissionAmount, deduction, gst, main, mainLayout, otp, relativeLayout7, remitterNumber,
          selectedChannel, serviceCharge, submitBtn, tPin1, tPin2, tPin3, tPin4, tPinHint,
          tdsOnCommision, toolbar);
    }
    // Converts the failing numeric id into its resource name so the exception message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException from bind, and through it from inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
