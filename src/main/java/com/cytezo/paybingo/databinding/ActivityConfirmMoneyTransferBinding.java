/*
 * Holds the views of the activity_confirm_money_transfer layout in typed final fields, built
 * either by inflating that layout or by binding an existing tree. inflate creates the tree and
 * passes its root to bind. bind looks up each required id in turn and either builds an instance
 * through the private constructor or throws, naming the first id it could not find. Unlike the
 * fields, the root is never looked up: it is cast to LinearLayout, and getRoot returns it.
 * Instances are never changed after construction.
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

public final class ActivityConfirmMoneyTransferBinding implements ViewBinding {
  /**
   * Set from the cast in bind; it is the top of the whole tree, and getRoot returns it.
   */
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
  public final TextView deduction;

  /**
   * Found by id below the root, so it is a separate view from rootView rather than the root
   * itself.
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
  public final TextView selectedChannel;

  @NonNull
  public final TextView serviceCharge;

  @NonNull
  public final Button submitBtn;

  /**
   * Four single EditText fields, tPin1 through tPin4; all four are required.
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
  public final Toolbar toolbar;

  /**
   * Reached only from bind, once all nineteen lookups have returned views.
   */
  private ActivityConfirmMoneyTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView amount, @NonNull TextView bankName,
      @NonNull TextView benefName, @NonNull Button cancelBtn, @NonNull TextView deduction,
      @NonNull ScrollView mainLayout, @NonNull TextView multiAmount, @NonNull TextView multiMessage,
      @NonNull RelativeLayout relativeLayout7, @NonNull TextView selectedChannel,
      @NonNull TextView serviceCharge, @NonNull Button submitBtn, @NonNull EditText tPin1,
      @NonNull EditText tPin2, @NonNull EditText tPin3, @NonNull EditText tPin4,
      @NonNull TextView tPinHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.bankName = bankName;
    this.benefName = benefName;
    this.cancelBtn = cancelBtn;
    this.deduction = deduction;
    this.mainLayout = mainLayout;
    this.multiAmount = multiAmount;
    this.multiMessage = multiMessage;
    this.relativeLayout7 = relativeLayout7;
    this.selectedChannel = selectedChannel;
    this.serviceCharge = serviceCharge;
    this.submitBtn = submitBtn;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the XML layout_ attributes
   * on the root have no parent to size them against.
   */
  @NonNull
  public static ActivityConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can make matching LayoutParams; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_confirm_money_transfer, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmMoneyTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A missing view jumps past the return to the throw after this block, with id left at the
    // failing lookup's value.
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

      // The id has a double underscore while the field is cancelBtn; the same holds for
      // submit__btn and submitBtn.
      id = R.id.cancel__btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityConfirmMoneyTransferBinding((LinearLayout) rootView, accountNumber, amount,
          bankName, benefName, cancelBtn, deduction, mainLayout, multiAmount, multiMessage,
          relativeLayout7, selectedChannel, serviceCharge, submitBtn, tPin1, tPin2, tPin3, tPin4,
          tPinHint, toolbar);
    }
    // For example, a tree that lacks only multi_message stops at that lookup, and the message
    // names that resource; the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
