/*
 * Binds one row of a processed-settlement list: a LinearLayout root with four TextViews and the
 * root exposed again as mainLayout. inflate creates the views and passes them to bind, which finds
 * each child by ID in a fixed order. An instance is returned only if all four are present;
 * otherwise a NullPointerException names the first absent ID by its resource name.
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

public final class SettlementProcessedListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addedOn;

  @NonNull
  public final TextView amountSettled;

  /**
   * Same object as the root; bind assigns it from a cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView processedDate;

  @NonNull
  public final TextView remark;

  private SettlementProcessedListItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addedOn, @NonNull TextView amountSettled,
      @NonNull LinearLayout mainLayout, @NonNull TextView processedDate,
      @NonNull TextView remark) {
    this.rootView = rootView;
    this.addedOn = addedOn;
    this.amountSettled = amountSettled;
    this.mainLayout = mainLayout;
    this.processedDate = processedDate;
    this.remark = remark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementProcessedListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementProcessedListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settlement_processed_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementProcessedListItemsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // Checked in order addedOn, amount_settled, processedDate, remark; if processedDate and
      // remark are both missing, the message names processedDate.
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

      // The cast follows two lookups, so a non-LinearLayout root holding those children fails here
      // with ClassCastException rather than the missing-ID exception.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.processedDate;
      TextView processedDate = ViewBindings.findChildViewById(rootView, id);
      if (processedDate == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      return new SettlementProcessedListItemsBinding((LinearLayout) rootView, addedOn,
          amountSettled, mainLayout, processedDate, remark);
    }
    // id holds the ID whose lookup returned null; its package:id/name form becomes the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
