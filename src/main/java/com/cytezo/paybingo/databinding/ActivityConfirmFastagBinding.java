/*
 * Turns the activity_confirm_fastag layout into a set of typed, final view references. Both
 * inflate methods build the view tree from the layout resource and pass its root to bind. bind
 * looks up every required child by id in a fixed order and hands them all to the private
 * constructor. The first id that cannot be found stops the lookups, and a NullPointerException
 * naming that resource is thrown, so a returned binding always holds every view.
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
 * Instances come only from inflate or bind, since the constructor is private; each field is set
 * once.
 */
public final class ActivityConfirmFastagBinding implements ViewBinding {
  /**
   * The root of the bound tree; the same object is also exposed as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView amountToLoad;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Not found by id: this is the root itself, so it cannot be missing, and changing it changes the
   * view that getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView operator;

  @NonNull
  public final TextView operatorLabel;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * tPin1 through tPin4 are four separate required EditText fields, checked one after another in
   * bind.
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

  @NonNull
  public final TextView vNumber;

  @NonNull
  public final TextView walletBalance;

  /**
   * Only stores references; bind has already rejected any null, which is what the NonNull
   * annotations rely on.
   */
  private ActivityConfirmFastagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull TextView amountToLoad,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView custName,
      @NonNull TextView deduction, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView operator,
      @NonNull TextView operatorLabel, @NonNull RelativeLayout relativeLayout6,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull Toolbar toolbar,
      @NonNull TextView vNumber, @NonNull TextView walletBalance) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.amountToLoad = amountToLoad;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.custName = custName;
    this.deduction = deduction;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.operator = operator;
    this.operatorLabel = operatorLabel;
    this.relativeLayout6 = relativeLayout6;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.toolbar = toolbar;
    this.vNumber = vNumber;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout parameters from a parent and stays
   * unattached.
   */
  @NonNull
  public static ActivityConfirmFastagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityConfirmFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while false stops the
    // inflater from adding the view itself; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_confirm_fastag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise the cast throws ClassCastException once the first
   * seven lookups have succeeded.
   */
  @NonNull
  public static ActivityConfirmFastagBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Each break skips the return and lands on the error code after the block.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the failing id. For
      // example, if tPin3 is absent the lookups stop there, toolbar and later views are never
      // checked, and the message names tPin3.
      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amountToLoad;
      TextView amountToLoad = ViewBindings.findChildViewById(rootView, id);
      if (amountToLoad == null) {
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

      id = R.id.custName;
      TextView custName = ViewBindings.findChildViewById(rootView, id);
      if (custName == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.operator_label;
      TextView operatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatorLabel == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vNumber;
      TextView vNumber = ViewBindings.findChildViewById(rootView, id);
      if (vNumber == null) {
        break missingId;
      }

      id = R.id.walletBalance;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      return new ActivityConfirmFastagBinding((LinearLayout) rootView, amountLayout, amountToLoad,
          cancelBtn, confirmBtn, custName, deduction, linearLayout, mainLayout, operator,
          operatorLabel, relativeLayout6, tPin1, tPin2, tPin3, tPin4, tPinHint, toolbar, vNumber,
          walletBalance);
    }
    // getResourceName gives the full name including package, type and entry, so the message shows
    // exactly which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and reaches whoever called bind or inflate; no partly filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
