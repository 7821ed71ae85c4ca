/*
 * Binds one row of the history_list_item_layout layout, exposing text views for amount, card type,
 * holder name, reference number, settlement and transaction status, transaction type and time.
 * bind looks up those eight children by ID in a fixed order, takes the root itself as mainLayout,
 * and either returns a binding with every field set or throws naming the first ID not found.
 * inflate only builds the view tree, optionally adds it to a parent, and delegates to bind.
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

public final class HistoryListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final TextView holderName;

  /**
   * Not looked up: the same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView referenceNumber;

  @NonNull
  public final TextView settlementStatus;

  @NonNull
  public final TextView transactionStatus;

  @NonNull
  public final TextView transactionType;

  @NonNull
  public final TextView translogTime;

  /**
   * Private; bind is the only caller and passes only views it has found.
   */
  private HistoryListItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView cardType, @NonNull TextView holderName, @NonNull LinearLayout mainLayout,
      @NonNull TextView referenceNumber, @NonNull TextView settlementStatus,
      @NonNull TextView transactionStatus, @NonNull TextView transactionType,
      @NonNull TextView translogTime) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardType = cardType;
    this.holderName = holderName;
    this.mainLayout = mainLayout;
    this.referenceNumber = referenceNumber;
    this.settlementStatus = settlementStatus;
    this.transactionStatus = transactionStatus;
    this.transactionType = transactionType;
    this.translogTime = translogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root rather than parent, which bind needs in order to
    // find the children under it.
    View root = inflater.inflate(R.layout.history_list_item_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cardType;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.holderName;
      TextView holderName = ViewBindings.findChildViewById(rootView, id);
      if (holderName == null) {
        break missingId;
      }

      // Placed between lookups but sets no id, so mainLayout is never named in the error; it
      // throws ClassCastException only if amount, cardType and holderName were all found and the
      // root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.referenceNumber;
      TextView referenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumber == null) {
        break missingId;
      }

      // settlement_status, transaction_status and translog_time use underscores in their IDs, so
      // error messages name them that way, while referenceNumber and transactionType keep
      // camelCase.
      id = R.id.settlement_status;
      TextView settlementStatus = ViewBindings.findChildViewById(rootView, id);
      if (settlementStatus == null) {
        break missingId;
      }

      id = R.id.transaction_status;
      TextView transactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      id = R.id.transactionType;
      TextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.translog_time;
      TextView translogTime = ViewBindings.findChildViewById(rootView, id);
      if (translogTime == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new HistoryListItemLayoutBinding((LinearLayout) rootView, amount, cardType, holderName,
          mainLayout, referenceNumber, settlementStatus, transactionStatus, transactionType,
          translogTime);
    }
    // If only transaction_status is missing, the message ends in
    // com.cytezo.paybingo:id/transaction_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
