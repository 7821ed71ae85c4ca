/*
 * Binds the request_me_list_item layout, exposing the root again as mainLayout along with eight
 * TextViews. The inflate overloads delegate to bind. bind casts the root first and then resolves
 * the eight text views by ID in a fixed order. It stops at the first missing one with a
 * NullPointerException naming it; otherwise it builds the holder, whose final fields keep pointing
 * at this one view tree.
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

public final class RequestMeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * mainLayout is the root itself, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView requestAmount;

  @NonNull
  public final TextView requestBank;

  @NonNull
  public final TextView requestDate;

  @NonNull
  public final TextView requestDateTime;

  @NonNull
  public final TextView requestNumber;

  @NonNull
  public final TextView requestRemarks;

  @NonNull
  public final TextView requestStatus;

  @NonNull
  public final TextView requestType;

  private RequestMeListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView requestAmount,
      @NonNull TextView requestBank, @NonNull TextView requestDate,
      @NonNull TextView requestDateTime, @NonNull TextView requestNumber,
      @NonNull TextView requestRemarks, @NonNull TextView requestStatus,
      @NonNull TextView requestType) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.requestAmount = requestAmount;
    this.requestBank = requestBank;
    this.requestDate = requestDate;
    this.requestDateTime = requestDateTime;
    this.requestNumber = requestNumber;
    this.requestRemarks = requestRemarks;
    this.requestStatus = requestStatus;
    this.requestType = requestType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestMeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the view comes back detached and its root layout
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestMeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, addView does it afterwards,
    // so parent must not be null in that case.
    View root = inflater.inflate(R.layout.request_me_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestMeListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Casting the root before the lookups means a root that is not a LinearLayout throws
      // ClassCastException before any missing child can be reported. No id is assigned for it.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Eight lookups follow, each setting id first, so a break leaves id at the first absent
      // view. If request_bank and request_status are both missing, only request_bank is named.
      id = R.id.request_amount;
      TextView requestAmount = ViewBindings.findChildViewById(rootView, id);
      if (requestAmount == null) {
        break missingId;
      }

      id = R.id.request_bank;
      TextView requestBank = ViewBindings.findChildViewById(rootView, id);
      if (requestBank == null) {
        break missingId;
      }

      id = R.id.request_date;
      TextView requestDate = ViewBindings.findChildViewById(rootView, id);
      if (requestDate == null) {
        break missingId;
      }

      // request_date_time is a separate ID from request_date, and each must be present on its own;
      // finding one does not satisfy the other.
      id = R.id.request_date_time;
      TextView requestDateTime = ViewBindings.findChildViewById(rootView, id);
      if (requestDateTime == null) {
        break missingId;
      }

      id = R.id.request_number;
      TextView requestNumber = ViewBindings.findChildViewById(rootView, id);
      if (requestNumber == null) {
        break missingId;
      }

      id = R.id.request_remarks;
      TextView requestRemarks = ViewBindings.findChildViewById(rootView, id);
      if (requestRemarks == null) {
        break missingId;
      }

      id = R.id.request_status;
      TextView requestStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestStatus == null) {
        break missingId;
      }

      id = R.id.request_type;
      TextView requestType = ViewBindings.findChildViewById(rootView, id);
      if (requestType == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and mainLayout receive the same
      // reference.
      return new RequestMeListItemBinding((LinearLayout) rootView, mainLayout, requestAmount,
          requestBank, requestDate, requestDateTime, requestNumber, requestRemarks, requestStatus,
          requestType);
    }
    // Reached only through a break. getResourceName converts the failing id into "package:id/name"
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
