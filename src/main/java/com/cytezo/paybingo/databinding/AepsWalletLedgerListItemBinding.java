/*
 * Gives typed access to an aeps_wallet_ledger_list_item row: a LinearLayout root and six TextViews
 * for previous and after balance, amount, time, type and type title. bind locates every TextView
 * below the root by id, in a fixed order, and builds the binding only if all six are found.
 * Otherwise it throws NullPointerException with the name of the first missing id. Both inflate
 * overloads end in bind.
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

public final class AepsWalletLedgerListItemBinding implements ViewBinding {
  /**
   * Reached only through getRoot; this binding has no mainLayout field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueAfterBal;

  @NonNull
  public final TextView valueAmount;

  @NonNull
  public final TextView valuePrevBal;

  @NonNull
  public final TextView valueTime;

  @NonNull
  public final TextView valueType;

  @NonNull
  public final TextView valueTypeTitle;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null.
   */
  private AepsWalletLedgerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView valueAfterBal, @NonNull TextView valueAmount,
      @NonNull TextView valuePrevBal, @NonNull TextView valueTime, @NonNull TextView valueType,
      @NonNull TextView valueTypeTitle) {
    this.rootView = rootView;
    this.valueAfterBal = valueAfterBal;
    this.valueAmount = valueAmount;
    this.valuePrevBal = valuePrevBal;
    this.valueTime = valueTime;
    this.valueType = valueType;
    this.valueTypeTitle = valueTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsWalletLedgerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsWalletLedgerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true. bind therefore sees the
    // row root, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.aeps_wallet_ledger_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsWalletLedgerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup so the code after the block can report it. Example: a
    // layout missing both value_time and value_type breaks at value_time, the fourth lookup, and
    // value_type is never checked.
    missingId: {
      id = R.id.value_afterBal;
      TextView valueAfterBal = ViewBindings.findChildViewById(rootView, id);
      if (valueAfterBal == null) {
        break missingId;
      }

      id = R.id.value_amount;
      TextView valueAmount = ViewBindings.findChildViewById(rootView, id);
      if (valueAmount == null) {
        break missingId;
      }

      id = R.id.value_prevBal;
      TextView valuePrevBal = ViewBindings.findChildViewById(rootView, id);
      if (valuePrevBal == null) {
        break missingId;
      }

      id = R.id.value_time;
      TextView valueTime = ViewBindings.findChildViewById(rootView, id);
      if (valueTime == null) {
        break missingId;
      }

      id = R.id.value_type;
      TextView valueType = ViewBindings.findChildViewById(rootView, id);
      if (valueType == null) {
        break missingId;
      }

      // value_type_title and value_type are distinct ids, and both must exist.
      id = R.id.value_type_title;
      TextView valueTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTypeTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new AepsWalletLedgerListItemBinding((LinearLayout) rootView, valueAfterBal,
          valueAmount, valuePrevBal, valueTime, valueType, valueTypeTitle);
    }
    // Only a break reaches this; the id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
