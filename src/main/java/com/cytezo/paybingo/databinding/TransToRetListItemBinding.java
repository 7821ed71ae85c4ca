/*
 * Gives typed access to ten TextViews of a list row under a LinearLayout root. inflate always
 * finishes in bind. bind checks the IDs from afterBal to userRole in order and either returns an
 * instance whose fields are all non-null or throws, naming the first one it did not find.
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

public final class TransToRetListItemBinding implements ViewBinding {
  /**
   * The row root. bind casts it to LinearLayout, so a layout with a different root type throws
   * ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterBal;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bal;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView prevBal;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView userID;

  @NonNull
  public final TextView userRole;

  /**
   * Private, so instances exist only after bind has found all ten children. The argument order
   * matches the lookup order.
   */
  private TransToRetListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView afterBal,
      @NonNull TextView amount, @NonNull TextView bal, @NonNull TextView date,
      @NonNull TextView mobile, @NonNull TextView name, @NonNull TextView prevBal,
      @NonNull TextView type, @NonNull TextView userID, @NonNull TextView userRole) {
    this.rootView = rootView;
    this.afterBal = afterBal;
    this.amount = amount;
    this.bal = bal;
    this.date = date;
    this.mobile = mobile;
    this.name = name;
    this.prevBal = prevBal;
    this.type = type;
    this.userID = userID;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransToRetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout attributes produce no
    // layout parameters until a container adds the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransToRetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row rather than the parent. The parent is used
    // only to build layout parameters, and attaching is done just below.
    View root = inflater.inflate(R.layout.trans_to_ret_list_item, parent, false);
    // When the flag is true, the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransToRetListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so a break leaves id holding the first ID that was not
    // found. For example, if date is absent, mobile through userRole are never searched.
    missingId: {
      id = R.id.afterBal;
      TextView afterBal = ViewBindings.findChildViewById(rootView, id);
      if (afterBal == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bal;
      TextView bal = ViewBindings.findChildViewById(rootView, id);
      if (bal == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prevBal;
      TextView prevBal = ViewBindings.findChildViewById(rootView, id);
      if (prevBal == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. Any one of the ten being null would have
      // taken the break instead.
      return new TransToRetListItemBinding((LinearLayout) rootView, afterBal, amount, bal, date,
          mobile, name, prevBal, type, userID, userRole);
    }
    // The stored ID is turned into a name of the form package:id/date for the exception message.
    // getResourceName throws Resources.NotFoundException instead if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
