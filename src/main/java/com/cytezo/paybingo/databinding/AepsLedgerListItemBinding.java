/*
 * Holds typed references to one aeps_ledger_list_item row: the LinearLayout root and six TextViews
 * for amount, remarks, rnn, time, type and wallet balance. inflate builds the row unattached and
 * passes it to bind. bind resolves each TextView by id in a fixed order and stops at the first
 * absent one with a NullPointerException that names it. Nothing is cached between calls, so every
 * bind repeats all six lookups.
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

public final class AepsLedgerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind sets it to the root LinearLayout itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView translogAmount;

  @NonNull
  public final TextView translogRemarks;

  @NonNull
  public final TextView translogRnn;

  @NonNull
  public final TextView translogTime;

  @NonNull
  public final TextView translogType;

  @NonNull
  public final TextView translogWalletBalance;

  private AepsLedgerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView translogAmount,
      @NonNull TextView translogRemarks, @NonNull TextView translogRnn,
      @NonNull TextView translogTime, @NonNull TextView translogType,
      @NonNull TextView translogWalletBalance) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.translogAmount = translogAmount;
    this.translogRemarks = translogRemarks;
    this.translogRnn = translogRnn;
    this.translogTime = translogTime;
    this.translogType = translogType;
    this.translogWalletBalance = translogWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsLedgerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsLedgerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps the value passed to bind
    // as the row root in both cases. The parent, when not null, still supplies layout params.
    View root = inflater.inflate(R.layout.aeps_ledger_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsLedgerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the view it was searching
    // for. Example: with translog_amount and translog_remarks present but translog_rnn absent, the
    // third check breaks with id equal to R.id.translog_rnn, and the remaining three ids are never
    // looked up.
    missingId: {
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.translog_amount;
      TextView translogAmount = ViewBindings.findChildViewById(rootView, id);
      if (translogAmount == null) {
        break missingId;
      }

      id = R.id.translog_remarks;
      TextView translogRemarks = ViewBindings.findChildViewById(rootView, id);
      if (translogRemarks == null) {
        break missingId;
      }

      id = R.id.translog_rnn;
      TextView translogRnn = ViewBindings.findChildViewById(rootView, id);
      if (translogRnn == null) {
        break missingId;
      }

      id = R.id.translog_time;
      TextView translogTime = ViewBindings.findChildViewById(rootView, id);
      if (translogTime == null) {
        break missingId;
      }

      id = R.id.translog_type;
      TextView translogType = ViewBindings.findChildViewById(rootView, id);
      if (translogType == null) {
        break missingId;
      }

      // This id mixes underscore and camel case. The lookup returns null, and bind throws,
      // whenever the inflated tree lacks a view with exactly this id.
      id = R.id.translog_walletBalance;
      TextView translogWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (translogWalletBalance == null) {
        break missingId;
      }

      return new AepsLedgerListItemBinding((LinearLayout) rootView, mainLayout, translogAmount,
          translogRemarks, translogRnn, translogTime, translogType, translogWalletBalance);
    }
    // Only reached through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
