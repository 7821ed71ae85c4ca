/*
 * Gives typed, non-null references to the views of the AEPS confirmation layout. The inflate
 * methods build the view tree from the layout resource and hand it to bind. bind resolves each
 * required id beneath the root in a fixed order, then either builds the instance or throws, naming
 * the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Fields are final and set only through the private constructor, which bind calls after every
 * lookup has returned non-null.
 */
public final class ActivityConfirmAepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bank;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView device;

  @NonNull
  public final TextView dialogAadhaar;

  @NonNull
  public final TextView dialogAmount;

  @NonNull
  public final TextView dialogBank;

  @NonNull
  public final TextView dialogDeviceType;

  @NonNull
  public final TextView dialogMobile;

  /**
   * Typed as ConstraintLayout despite its name, so the view with this id must be a
   * ConstraintLayout. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Same object as the private rootView and getRoot(), because bind uses the root itself rather
   * than a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView rechargeType;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * tPin1 to tPin4 are four distinct EditTexts bound from four ids; nothing here combines their
   * contents.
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
  public final TextView textView15;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConfirmAepsBinding(@NonNull LinearLayout rootView, @NonNull TextView bank,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView device,
      @NonNull TextView dialogAadhaar, @NonNull TextView dialogAmount, @NonNull TextView dialogBank,
      @NonNull TextView dialogDeviceType, @NonNull TextView dialogMobile,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView mobile, @NonNull TextView rechargeType,
      @NonNull RelativeLayout relativeLayout6, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull TextView textView15, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bank = bank;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.device = device;
    this.dialogAadhaar = dialogAadhaar;
    this.dialogAmount = dialogAmount;
    this.dialogBank = dialogBank;
    this.dialogDeviceType = dialogDeviceType;
    this.dialogMobile = dialogMobile;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.mobile = mobile;
    this.rechargeType = rechargeType;
    this.relativeLayout6 = relativeLayout6;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.textView15 = textView15;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmAepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmAepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only uses parent for
    // layout params. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_confirm_aeps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the layout lacks a required id.
    return bind(root);
  }

  /**
   * The root must be a LinearLayout containing every id below. Ids are checked in the order
   * written, and the first missing one decides the message.
   */
  @NonNull
  public static ActivityConfirmAepsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that it names the failing view after a break.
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

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.dialog_aadhaar;
      TextView dialogAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (dialogAadhaar == null) {
        break missingId;
      }

      id = R.id.dialog_amount;
      TextView dialogAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmount == null) {
        break missingId;
      }

      id = R.id.dialog_bank;
      TextView dialogBank = ViewBindings.findChildViewById(rootView, id);
      if (dialogBank == null) {
        break missingId;
      }

      id = R.id.dialog_device_type;
      TextView dialogDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeviceType == null) {
        break missingId;
      }

      id = R.id.dialog_mobile;
      TextView dialogMobile = ViewBindings.findChildViewById(rootView, id);
      if (dialogMobile == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The direct cast throws ClassCastException if the root is not a LinearLayout, and it runs
      // only once the lookups above have all succeeded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.recharge_type;
      TextView rechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rechargeType == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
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

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Positional arguments must match the constructor's parameter order. The root is passed both
      // as rootView and as mainLayout.
      return new ActivityConfirmAepsBinding((LinearLayout) rootView, bank, cancelBtn, confirmBtn,
          device, dialogAadhaar, dialogAmount, dialogBank, dialogDeviceType, dialogMobile,
          linearLayout, mainLayout, mobile, rechargeType, relativeLayout6, tPin1, tPin2, tPin3,
          tPin4, tPinHint, textView15, toolbar);
    }
    // id still holds the last id tried, which is the missing one. For example, if R.id.mobile is
    // absent, the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
