/*
 * Turns the balance settlement layout into one object holding typed, final references to its root
 * and its eight named child views. A caller either calls inflate, which builds the layout from its
 * resource and passes the result to bind, or calls bind directly on a tree that is already
 * inflated. bind looks up every required view in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityAepsBalanceSettlementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBankDetailsBtn;

  @NonNull
  public final TextView aepsWalletBalance;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout sendToBankBtn;

  @NonNull
  public final LinearLayout sendToDistBtn;

  @NonNull
  public final LinearLayout sendToTradingBtn;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling this.
   */
  private ActivityAepsBalanceSettlementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBankDetailsBtn, @NonNull TextView aepsWalletBalance,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout sendToBankBtn,
      @NonNull LinearLayout sendToDistBtn, @NonNull LinearLayout sendToTradingBtn,
      @NonNull TextView textView11, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addBankDetailsBtn = addBankDetailsBtn;
    this.aepsWalletBalance = aepsWalletBalance;
    this.mainLayout = mainLayout;
    this.sendToBankBtn = sendToBankBtn;
    this.sendToDistBtn = sendToDistBtn;
    this.sendToTradingBtn = sendToTradingBtn;
    this.textView11 = textView11;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAepsBalanceSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root gets no layout params from a parent
    // and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsBalanceSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even with a parent, so inflate returns the layout's own
    // root, which bind needs, rather than the parent; the parent only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_aeps_balance_settlement, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsBalanceSettlementBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each search, so after a break it still holds the ID that failed; if both
    // aepsWalletBalance and toolbar are absent, the error names aepsWalletBalance because it is
    // checked first.
    missingId: {
      id = R.id.addBankDetails_btn;
      LinearLayout addBankDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBankDetailsBtn == null) {
        break missingId;
      }

      id = R.id.aepsWalletBalance;
      TextView aepsWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (aepsWalletBalance == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.sendToBank_btn;
      LinearLayout sendToBankBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendToBankBtn == null) {
        break missingId;
      }

      id = R.id.sendToDist_btn;
      LinearLayout sendToDistBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendToDistBtn == null) {
        break missingId;
      }

      id = R.id.sendToTrading_btn;
      LinearLayout sendToTradingBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendToTradingBtn == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root itself to be a
      // LinearLayout.
      return new ActivityAepsBalanceSettlementBinding((LinearLayout) rootView, addBankDetailsBtn,
          aepsWalletBalance, mainLayout, sendToBankBtn, sendToDistBtn, sendToTradingBtn, textView11,
          toolbar);
    }
    // getResourceName converts the numeric ID back into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
