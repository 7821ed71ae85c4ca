/*
 * Binds one bank_details_list_item row: three text views and an image view under a LinearLayout
 * root. Each inflate overload inflates the layout and hands the root to bind. bind checks the four
 * ids in a fixed order and returns a fully populated binding or throws. Because the root and its
 * views are held in final fields, a holder can keep the binding for the row and refill the same
 * views.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class BankDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView bank;

  @NonNull
  public final TextView ifsc;

  private BankDetailsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView account,
      @NonNull TextView address, @NonNull ImageView bank, @NonNull TextView ifsc) {
    this.rootView = rootView;
    this.account = account;
    this.address = address;
    this.bank = bank;
    this.ifsc = ifsc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row is inflated without parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation, so a true attachToParent with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.bank_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankDetailsListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id is set before each search, so the thrown message names the first missing view. If bank
    // and ifsc are both absent, bank is reported because it is checked first.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.bank;
      ImageView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.ifsc;
      TextView ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      // The cast assumes the row's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BankDetailsListItemBinding((LinearLayout) rootView, account, address, bank, ifsc);
    }
    // The numeric id is turned into its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
