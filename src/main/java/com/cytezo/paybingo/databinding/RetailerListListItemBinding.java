/*
 * Binds one row of the retailer list layout: a LinearLayout root with six TextViews and the root
 * itself exposed again as mainLayout. inflate builds the view tree from the layout and passes it
 * to bind, which resolves every child by ID and throws a NullPointerException naming the first one
 * that is absent. All fields are final, so an instance stays tied to the single row it was bound
 * to and must be rebound for a different view.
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

public final class RetailerListListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activatedOn;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView currentBalance;

  @NonNull
  public final TextView distributorName;

  /**
   * Not a child view: bind sets it to the same object as the root, so getRoot() and mainLayout
   * return one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mobileNumber;

  @NonNull
  public final TextView userID;

  private RetailerListListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activatedOn, @NonNull TextView companyName,
      @NonNull TextView currentBalance, @NonNull TextView distributorName,
      @NonNull LinearLayout mainLayout, @NonNull TextView mobileNumber, @NonNull TextView userID) {
    this.rootView = rootView;
    this.activatedOn = activatedOn;
    this.companyName = companyName;
    this.currentBalance = currentBalance;
    this.distributorName = distributorName;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.userID = userID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailerListListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching; the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerListListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added by addView below instead,
    // so true with a null parent throws there.
    View root = inflater.inflate(R.layout.retailer_list_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerListListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so with companyName and userID
      // both absent the message names only companyName.
      id = R.id.activatedOn;
      TextView activatedOn = ViewBindings.findChildViewById(rootView, id);
      if (activatedOn == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.currentBalance;
      TextView currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
        break missingId;
      }

      id = R.id.distributorName;
      TextView distributorName = ViewBindings.findChildViewById(rootView, id);
      if (distributorName == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is a ViewGroup other than a LinearLayout
      // passes the earlier lookups and then fails here with ClassCastException rather than the
      // missing-ID exception.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobileNumber;
      TextView mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      return new RetailerListListItemBinding((LinearLayout) rootView, activatedOn, companyName,
          currentBalance, distributorName, mainLayout, mobileNumber, userID);
    }
    // id holds the last ID tried, which is the one that was missing; the message carries its full
    // package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
