/*
 * Binds the activity_confirm_nsdlaeps layout to typed, final view references, so callers read
 * views as fields instead of searching the tree themselves. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each required child by id, stops at the
 * first one that is absent and throws, and otherwise hands them all to the private constructor.
 * Because that constructor is private, bind is the only way to get an instance, so every looked-up
 * field of a returned object has passed a null check. The object keeps no state beyond these
 * references.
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
 * Implements ViewBinding so code that only knows the interface can still ask for the root view
 * through getRoot.
 */
public final class ActivityConfirmNsdlaepsBinding implements ViewBinding {
  /**
   * The inflated root; it is the same object as mainLayout, because bind fills both from the one
   * root view.
   */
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

  /**
   * The only editable view among the dialog-prefixed fields; the other dialog fields are
   * TextViews.
   */
  @NonNull
  public final EditText dialogAmount;

  @NonNull
  public final TextView dialogBalance;

  @NonNull
  public final TextView dialogBank;

  @NonNull
  public final TextView dialogDeviceType;

  @NonNull
  public final TextView dialogMobile;

  /**
   * Declared as ConstraintLayout, and bind assigns whatever view carries R.id.linearLayout to this
   * type, so a layout element of another class makes bind fail with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Not found by id: bind sets it by casting the root view itself.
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
   * tPin1 through tPin4 are four separate EditText views, each looked up and null-checked on its
   * own, so bind fails if any one of the four is absent.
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
  public final TextView textView16;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind, after every lookup has succeeded; it stores the references and checks
   * nothing itself.
   */
  private ActivityConfirmNsdlaepsBinding(@NonNull LinearLayout rootView, @NonNull TextView bank,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView device,
      @NonNull TextView dialogAadhaar, @NonNull EditText dialogAmount,
      @NonNull TextView dialogBalance, @NonNull TextView dialogBank,
      @NonNull TextView dialogDeviceType, @NonNull TextView dialogMobile,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView mobile, @NonNull TextView rechargeType,
      @NonNull RelativeLayout relativeLayout6, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bank = bank;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.device = device;
    this.dialogAadhaar = dialogAadhaar;
    this.dialogAmount = dialogAmount;
    this.dialogBalance = dialogBalance;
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
    this.textView16 = textView16;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout and returns the stored root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmNsdlaepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root get no container to resolve
    // against and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmNsdlaepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but attachToRoot is false so that the returned view is the
    // inflated root; with attaching on, inflate would return the parent instead. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_confirm_nsdlaeps, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout containing views with these ids, not only
   * one produced by inflate.
   */
  @NonNull
  public static ActivityConfirmNsdlaepsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported; for example, with
    // both cancel_btn and toolbar absent, the block exits with id equal to R.id.cancel_btn.
    missingId: {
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
      EditText dialogAmount = ViewBindings.findChildViewById(rootView, id);
      if (dialogAmount == null) {
        break missingId;
      }

      id = R.id.dialog_balance;
      TextView dialogBalance = ViewBindings.findChildViewById(rootView, id);
      if (dialogBalance == null) {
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

      // The root is taken directly because the lookup helper searches the root's children rather
      // than the root itself; a root that is not a LinearLayout throws ClassCastException here.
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

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This line is reached only when every lookup above returned non-null. rootView is cast
      // again for the root field, so the root field and mainLayout hold the same object.
      return new ActivityConfirmNsdlaepsBinding((LinearLayout) rootView, bank, cancelBtn,
          confirmBtn, device, dialogAadhaar, dialogAmount, dialogBalance, dialogBank,
          dialogDeviceType, dialogMobile, linearLayout, mainLayout, mobile, rechargeType,
          relativeLayout6, tPin1, tPin2, tPin3, tPin4, tPinHint, textView15, textView16, toolbar);
    }
    // getResourceName turns the integer id into its package:type/entry form, so a missing
    // cancel_btn is reported by its name ending in id/cancel_btn rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives an exception instead of a partly filled binding whenever the layout
    // lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
