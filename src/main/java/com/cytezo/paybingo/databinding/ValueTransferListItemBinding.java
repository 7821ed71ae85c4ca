/*
 * Gives typed access to a value-transfer row: seven TextViews plus the root LinearLayout, which is
 * exposed both as getRoot and as mainLayout. inflate always passes the inflated row to bind. bind
 * checks the required child IDs in order and either returns a complete instance or throws, naming
 * the first one it could not find.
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

public final class ValueTransferListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as getRoot, because bind takes it from the root view instead of
   * looking it up by ID. It therefore never causes the absent-view exception.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView valueAfterBal;

  @NonNull
  public final TextView valueAmount;

  @NonNull
  public final TextView valueDate;

  @NonNull
  public final TextView valueFrom;

  @NonNull
  public final TextView valuePrevBal;

  @NonNull
  public final TextView valueRemarks;

  @NonNull
  public final TextView valueType;

  /**
   * Private, so instances come only from bind. The root is passed twice, once as rootView and once
   * as mainLayout.
   */
  private ValueTransferListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView valueAfterBal,
      @NonNull TextView valueAmount, @NonNull TextView valueDate, @NonNull TextView valueFrom,
      @NonNull TextView valuePrevBal, @NonNull TextView valueRemarks, @NonNull TextView valueType) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.valueAfterBal = valueAfterBal;
    this.valueAmount = valueAmount;
    this.valueDate = valueDate;
    this.valueFrom = valueFrom;
    this.valuePrevBal = valuePrevBal;
    this.valueRemarks = valueRemarks;
    this.valueType = valueType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValueTransferListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with no parent, so the root's XML layout attributes produce no layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueTransferListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row rather than the parent. A true
    // attachToParent flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.value_transfer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueTransferListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup. A root that is not a LinearLayout throws ClassCastException here
      // instead of the NullPointerException used for absent children.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Each lookup first stores its ID, so the exception below names the first absent view, and
      // the lookups after it are never made.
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

      // This layout needs value_date and value_from, and it does not look up value_time or
      // value_type_title. Rows from the received-value layout therefore cannot be bound with this
      // class.
      id = R.id.value_date;
      TextView valueDate = ViewBindings.findChildViewById(rootView, id);
      if (valueDate == null) {
        break missingId;
      }

      id = R.id.value_from;
      TextView valueFrom = ViewBindings.findChildViewById(rootView, id);
      if (valueFrom == null) {
        break missingId;
      }

      id = R.id.value_prevBal;
      TextView valuePrevBal = ViewBindings.findChildViewById(rootView, id);
      if (valuePrevBal == null) {
        break missingId;
      }

      id = R.id.value_remarks;
      TextView valueRemarks = ViewBindings.findChildViewById(rootView, id);
      if (valueRemarks == null) {
        break missingId;
      }

      id = R.id.value_type;
      TextView valueType = ViewBindings.findChildViewById(rootView, id);
      if (valueType == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The same cast root fills both rootView and
      // mainLayout.
      return new ValueTransferListItemBinding((LinearLayout) rootView, mainLayout, valueAfterBal,
          valueAmount, valueDate, valueFrom, valuePrevBal, valueRemarks, valueType);
    }
    // The stored ID becomes a name of the form package:id/value_from in the message.
    // getResourceName throws Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
