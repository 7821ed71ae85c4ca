/*
 * Gives typed access to the seven TextViews of a received-value row under a LinearLayout root.
 * inflate always hands the new row to bind. bind checks each ID in a fixed order and either builds
 * an instance with every field set or throws, naming the first absent ID. A parent passed to
 * inflate only shapes the layout parameters unless attachToParent asks for it to be added.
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

public final class ValueReceivedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueAfterBal;

  @NonNull
  public final TextView valueAmount;

  @NonNull
  public final TextView valuePrevBal;

  @NonNull
  public final TextView valueRemarks;

  @NonNull
  public final TextView valueTime;

  @NonNull
  public final TextView valueType;

  @NonNull
  public final TextView valueTypeTitle;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded. The
   * parameters are in the same order as those lookups.
   */
  private ValueReceivedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView valueAfterBal, @NonNull TextView valueAmount,
      @NonNull TextView valuePrevBal, @NonNull TextView valueRemarks, @NonNull TextView valueTime,
      @NonNull TextView valueType, @NonNull TextView valueTypeTitle) {
    this.rootView = rootView;
    this.valueAfterBal = valueAfterBal;
    this.valueAmount = valueAmount;
    this.valuePrevBal = valuePrevBal;
    this.valueRemarks = valueRemarks;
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
  public static ValueReceivedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout attributes produce no
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueReceivedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the row itself. When attaching is asked for, it
    // happens on the next lines, and the parent must not be null there.
    View root = inflater.inflate(R.layout.value_received_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValueReceivedListItemBinding bind(@NonNull View rootView) {
    int id;
    // The ID is set before each lookup, so a break leaves it naming the first absent view. The
    // remaining lookups are skipped.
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

      id = R.id.value_remarks;
      TextView valueRemarks = ViewBindings.findChildViewById(rootView, id);
      if (valueRemarks == null) {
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

      // value_type and value_type_title are separate IDs, and both must exist. The layout needs
      // both, even though they sit next to each other in the lookup order.
      id = R.id.value_type_title;
      TextView valueTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTypeTitle == null) {
        break missingId;
      }

      // Reached only when none of the seven lookups returned null.
      return new ValueReceivedListItemBinding((LinearLayout) rootView, valueAfterBal, valueAmount,
          valuePrevBal, valueRemarks, valueTime, valueType, valueTypeTitle);
    }
    // The stored ID is turned into a name of the form package:id/value_remarks. getResourceName
    // throws Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
