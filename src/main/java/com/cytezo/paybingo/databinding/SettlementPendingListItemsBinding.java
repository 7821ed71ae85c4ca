/*
 * Binds one row of a pending-settlement list: a LinearLayout root with four TextViews and the root
 * exposed again as mainLayout. inflate creates the views from the layout and hands them to bind,
 * which resolves the four children by ID in a fixed order. An instance is returned only when all
 * four are found; the first missing one stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class SettlementPendingListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addedOn;

  @NonNull
  public final TextView amountSettled;

  /**
   * Same view as the root, taken from a cast in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView transAmount;

  private SettlementPendingListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addedOn, @NonNull TextView amountSettled,
      @NonNull LinearLayout mainLayout, @NonNull TextView remark,
      @NonNull TextView transAmount) {
    this.rootView = rootView;
    this.addedOn = addedOn;
    this.amountSettled = amountSettled;
    this.mainLayout = mainLayout;
    this.remark = remark;
    this.transAmount = transAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementPendingListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementPendingListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below does it, so attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.settlement_pending_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementPendingListItemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // Checked in order addedOn, amount_settled, remark, transAmount; with remark and transAmount
      // both absent, only remark is named.
      id = R.id.addedOn;
      TextView addedOn = ViewBindings.findChildViewById(rootView, id);
      if (addedOn == null) {
        break missingId;
      }

      id = R.id.amount_settled;
      TextView amountSettled = ViewBindings.findChildViewById(rootView, id);
      if (amountSettled == null) {
        break missingId;
      }

      // Cast between lookups: a root that is a ViewGroup but not a LinearLayout passes the first
      // two lookups and then throws ClassCastException here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.transAmount;
      TextView transAmount = ViewBindings.findChildViewById(rootView, id);
      if (transAmount == null) {
        break missingId;
      }

      return new SettlementPendingListItemsBinding((LinearLayout) rootView, addedOn, amountSettled,
          mainLayout, remark, transAmount);
    }
    // id is the ID that returned null; getResourceName renders it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
