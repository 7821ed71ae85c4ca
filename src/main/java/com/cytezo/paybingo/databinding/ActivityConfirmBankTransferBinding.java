/*
 * Binds the activity_confirm_bank_transfer layout to typed, final view fields. inflate builds the
 * tree and passes its root to bind. bind checks the required ids in a fixed order and builds the
 * binding only when all of them are found. The root doubles as mainLayout and must be a
 * LinearLayout. The first missing id raises a NullPointerException that names that id.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * One instance wraps exactly one inflated tree; its references cannot be repointed after
 * construction.
 */
public final class ActivityConfirmBankTransferBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind sets it to the same object as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * In this layout, amount is a TextView, so it shows a value but takes no input.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bank;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView channel;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView gst;

  @NonNull
  public final TextView gstTitle;

  /**
   * In this layout linearLayout is a LinearLayout child found by id. It is distinct from
   * mainLayout, which is the root.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView neftMsg;

  @NonNull
  public final TextView operatorLabel;

  /**
   * Required like every other child: if the layout lacks otherLayout, bind throws even though the
   * other views are present.
   */
  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final TextView serviceCharge;

  /**
   * The four tPin EditTexts are bound individually; bind needs all four ids present in the tree.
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

  private ActivityConfirmBankTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView bank, @NonNull Button cancelBtn,
      @NonNull TextView channel, @NonNull Button confirmBtn, @NonNull TextView deduction,
      @NonNull TextView gst, @NonNull TextView gstTitle, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView neftMsg, @NonNull TextView operatorLabel,
      @NonNull LinearLayout otherLayout, @NonNull RelativeLayout relativeLayout6,
      @NonNull TextView serviceCharge, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.bank = bank;
    this.cancelBtn = cancelBtn;
    this.channel = channel;
    this.confirmBtn = confirmBtn;
    this.deduction = deduction;
    this.gst = gst;
    this.gstTitle = gstTitle;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.neftMsg = neftMsg;
    this.operatorLabel = operatorLabel;
    this.otherLayout = otherLayout;
    this.relativeLayout6 = relativeLayout6;
    this.serviceCharge = serviceCharge;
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

  @NonNull
  public static ActivityConfirmBankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmBankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand below, which
    // keeps the value handed to bind as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_confirm_bank_transfer, parent, false);
    // A true flag needs a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these ids. Each found view is cast to its field type, so an id bound
   * to a different widget class throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityConfirmBankTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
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

      id = R.id.gstTitle;
      TextView gstTitle = ViewBindings.findChildViewById(rootView, id);
      if (gstTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // A cast, not a lookup: the root itself becomes mainLayout, and a non-LinearLayout root
      // throws ClassCastException here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.neftMsg;
      TextView neftMsg = ViewBindings.findChildViewById(rootView, id);
      if (neftMsg == null) {
        break missingId;
      }

      id = R.id.operator_label;
      TextView operatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatorLabel == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.serviceCharge;
      TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (serviceCharge == null) {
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

      // Last check, so when several ids are missing the message reports the earliest one in this
      // order; for example, amount missing beats toolbar missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached after every lookup has returned a view, so the constructor receives only
      // non-null arguments.
      return new ActivityConfirmBankTransferBinding((LinearLayout) rootView, amount, bank, cancelBtn,
          channel, confirmBtn, deduction, gst, gstTitle, linearLayout, mainLayout, neftMsg,
          operatorLabel, otherLayout, relativeLayout6, serviceCharge, tPin1, tPin2, tPin3, tPin4,
          tPinHint, toolbar);
    }
    // Converts the failing id into its package:type/entry name; a missing serviceCharge yields a
    // message ending in id/serviceCharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
