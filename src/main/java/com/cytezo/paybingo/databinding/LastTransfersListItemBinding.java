/*
 * Gives typed access to the last_transfers_list_item layout: a LinearLayout root, nine TextViews
 * and a nested LinearLayout. inflate builds the tree and passes it to bind, which finds all ten
 * children by id in a fixed order. The instance is constructed only when every child is present. A
 * missing child ends binding with a NullPointerException naming it, so no partly filled instance
 * is returned.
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

public final class LastTransfersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView after;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prev;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final TextView userID;

  /**
   * Private; instances exist only through bind, which has already checked every argument for null.
   */
  private LastTransfersListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView after,
      @NonNull TextView amount, @NonNull TextView date, @NonNull TextView mobileNumber,
      @NonNull TextView name, @NonNull TextView prev, @NonNull TextView remarks,
      @NonNull TextView type, @NonNull LinearLayout typeLayout, @NonNull TextView userID) {
    this.rootView = rootView;
    this.after = after;
    this.amount = amount;
    this.date = date;
    this.mobileNumber = mobileNumber;
    this.name = name;
    this.prev = prev;
    this.remarks = remarks;
    this.type = type;
    this.typeLayout = typeLayout;
    this.userID = userID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastTransfersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastTransfersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this item's root, not parent; parent only
    // informs the root's layout params. addView attaches afterwards when attachToParent is true,
    // which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.last_transfers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastTransfersListItemBinding bind(@NonNull View rootView) {
    int id;
    // Within this block id is reassigned before every lookup. A null result breaks out with id
    // still set, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.after;
      TextView after = ViewBindings.findChildViewById(rootView, id);
      if (after == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prev;
      TextView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      // typeLayout is the only child that is not a TextView, and it is looked up the same way as
      // the others.
      LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LastTransfersListItemBinding((LinearLayout) rootView, after, amount, date,
          mobileNumber, name, prev, remarks, type, typeLayout, userID);
    }
    // Example: if every child through remarks exists but type does not, the eighth lookup breaks
    // with id equal to R.id.type, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
