/*
 * Binds one beneficary_in_list_item card, exposing eight text views under a MaterialCardView root.
 * Both inflate overloads inflate the layout and pass its root to bind. bind searches for the eight
 * ids one after another and builds the binding only when all are found. Because every field is a
 * TextView, callers fill a card by setting text on these fields directly. A binding kept with a
 * recycled card therefore refers to the same views each time.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.google.android.material.card.MaterialCardView;

public final class BeneficaryInListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView benefAccount;

  @NonNull
  public final TextView benefAddress;

  @NonNull
  public final TextView benefBank;

  @NonNull
  public final TextView benefGender;

  @NonNull
  public final TextView benefMobile;

  @NonNull
  public final TextView benefName;

  @NonNull
  public final TextView benefPaymentMode;

  @NonNull
  public final TextView benefRelation;

  /**
   * Private, so every instance comes from bind after all eight views are known to be non-null.
   */
  private BeneficaryInListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView benefAccount, @NonNull TextView benefAddress, @NonNull TextView benefBank,
      @NonNull TextView benefGender, @NonNull TextView benefMobile, @NonNull TextView benefName,
      @NonNull TextView benefPaymentMode, @NonNull TextView benefRelation) {
    this.rootView = rootView;
    this.benefAccount = benefAccount;
    this.benefAddress = benefAddress;
    this.benefBank = benefBank;
    this.benefGender = benefGender;
    this.benefMobile = benefMobile;
    this.benefName = benefName;
    this.benefPaymentMode = benefPaymentMode;
    this.benefRelation = benefRelation;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficaryInListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the card gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficaryInListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, and it throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.beneficary_in_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficaryInListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The id is recorded before each lookup so that leaving the block reports the exact missing
    // view. The order is account, address, bank, gender, mobile, name, payment mode, relation. For
    // example, with benef_gender and benef_relation both absent, benef_gender is named.
    missingId: {
      id = R.id.benef_account;
      TextView benefAccount = ViewBindings.findChildViewById(rootView, id);
      if (benefAccount == null) {
        break missingId;
      }

      id = R.id.benef_address;
      TextView benefAddress = ViewBindings.findChildViewById(rootView, id);
      if (benefAddress == null) {
        break missingId;
      }

      id = R.id.benef_bank;
      TextView benefBank = ViewBindings.findChildViewById(rootView, id);
      if (benefBank == null) {
        break missingId;
      }

      id = R.id.benef_gender;
      TextView benefGender = ViewBindings.findChildViewById(rootView, id);
      if (benefGender == null) {
        break missingId;
      }

      id = R.id.benef_mobile;
      TextView benefMobile = ViewBindings.findChildViewById(rootView, id);
      if (benefMobile == null) {
        break missingId;
      }

      id = R.id.benef_name;
      TextView benefName = ViewBindings.findChildViewById(rootView, id);
      if (benefName == null) {
        break missingId;
      }

      id = R.id.benef_paymentMode;
      TextView benefPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (benefPaymentMode == null) {
        break missingId;
      }

      id = R.id.benef_relation;
      TextView benefRelation = ViewBindings.findChildViewById(rootView, id);
      if (benefRelation == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; any other root type throws ClassCastException.
      return new BeneficaryInListItemBinding((MaterialCardView) rootView, benefAccount, benefAddress,
          benefBank, benefGender, benefMobile, benefName, benefPaymentMode, benefRelation);
    }
    // This is reached only through a break. The resource name of the last assigned id is used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
