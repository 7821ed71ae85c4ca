/*
 * Binds the activity_confirm_paytm_wallet_topup layout to typed, final view references. The
 * inflate overloads build the tree and hand its root to bind. bind resolves each required child by
 * id in a fixed order, throws at the first absent one, and otherwise passes them all to the
 * private constructor. bind is therefore the only source of instances, and every looked-up field
 * has passed its null check.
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

public final class ActivityConfirmPaytmWalletTopupBinding implements ViewBinding {
  /**
   * The inflated root; mainLayout refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billAmount;

  @NonNull
  public final TextView billAmountTitle;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView commissionAmount;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView deduction;

  /**
   * Declared as LinearLayout here, so the view carrying R.id.linearLayout in this layout must be a
   * LinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Set by casting the root view, not by an id lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * An EditText, so it takes input, unlike the TextView amount fields.
   */
  @NonNull
  public final EditText otp;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * tPin1 to tPin4 are four separate required EditText views; bind stops if any one is missing.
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

  @NonNull
  public final TextView walletNumber;

  /**
   * Only bind calls this, after all lookups succeed; it performs no checks.
   */
  private ActivityConfirmPaytmWalletTopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billAmount, @NonNull TextView billAmountTitle, @NonNull Button cancelBtn,
      @NonNull TextView commissionAmount, @NonNull Button confirmBtn, @NonNull TextView deduction,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout mainLayout, @NonNull EditText otp,
      @NonNull RelativeLayout relativeLayout6, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull TextView tds, @NonNull Toolbar toolbar, @NonNull TextView walletNumber) {
    this.rootView = rootView;
    this.billAmount = billAmount;
    this.billAmountTitle = billAmountTitle;
    this.cancelBtn = cancelBtn;
    this.commissionAmount = commissionAmount;
    this.confirmBtn = confirmBtn;
    this.deduction = deduction;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.otp = otp;
    this.relativeLayout6 = relativeLayout6;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.tds = tds;
    this.toolbar = toolbar;
    this.walletNumber = walletNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPaytmWalletTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPaytmWalletTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself comes back rather than the parent; the
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_confirm_paytm_wallet_topup, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPaytmWalletTopupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run from billAmount to walletNumber, so only the first gap is reported: with otp and
    // tds both absent, id ends as R.id.otp.
    missingId: {
      id = R.id.billAmount;
      TextView billAmount = ViewBindings.findChildViewById(rootView, id);
      if (billAmount == null) {
        break missingId;
      }

      id = R.id.billAmountTitle;
      TextView billAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (billAmountTitle == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.commission_amount;
      TextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The lookup helper searches the root's children, so the root is cast directly; a
      // non-LinearLayout root fails here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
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

      id = R.id.walletNumber;
      TextView walletNumber = ViewBindings.findChildViewById(rootView, id);
      if (walletNumber == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView and mainLayout become the same
      // object.
      return new ActivityConfirmPaytmWalletTopupBinding((LinearLayout) rootView, billAmount,
          billAmountTitle, cancelBtn, commissionAmount, confirmBtn, deduction, linearLayout,
          mainLayout, otp, relativeLayout6, tPin1, tPin2, tPin3, tPin4, tPinHint, tds, toolbar,
          walletNumber);
    }
    // getResourceName gives the package:type/entry name of the failing id, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
