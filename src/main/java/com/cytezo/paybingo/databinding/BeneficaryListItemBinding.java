/*
 * Binds one beneficary_list_item card, exposing five text fields and a delete image under a
 * MaterialCardView root. Each inflate overload produces the root and passes it to bind. bind
 * resolves the six ids in order and throws a NullPointerException naming the first one absent.
 * Only a binding whose fields are all non-null is ever returned.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.google.android.material.card.MaterialCardView;

public final class BeneficaryListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView benefAccount;

  @NonNull
  public final TextView benefBank;

  @NonNull
  public final TextView benefIfsc;

  @NonNull
  public final TextView benefMobile;

  @NonNull
  public final TextView benefName;

  @NonNull
  public final ImageView deleteImageView;

  private BeneficaryListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView benefAccount, @NonNull TextView benefBank, @NonNull TextView benefIfsc,
      @NonNull TextView benefMobile, @NonNull TextView benefName,
      @NonNull ImageView deleteImageView) {
    this.rootView = rootView;
    this.benefAccount = benefAccount;
    this.benefBank = benefBank;
    this.benefIfsc = benefIfsc;
    this.benefMobile = benefMobile;
    this.benefName = benefName;
    this.deleteImageView = deleteImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BeneficaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeneficaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point; any attaching happens afterwards
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.beneficary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeneficaryListItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view. With benef_ifsc and
    // deleteImageView both absent, benef_ifsc is reported because it is checked earlier.
    missingId: {
      id = R.id.benef_account;
      TextView benefAccount = ViewBindings.findChildViewById(rootView, id);
      if (benefAccount == null) {
        break missingId;
      }

      id = R.id.benef_bank;
      TextView benefBank = ViewBindings.findChildViewById(rootView, id);
      if (benefBank == null) {
        break missingId;
      }

      id = R.id.benef_ifsc;
      TextView benefIfsc = ViewBindings.findChildViewById(rootView, id);
      if (benefIfsc == null) {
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

      // deleteImageView is looked up last, after all five text fields have been found.
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new BeneficaryListItemBinding((MaterialCardView) rootView, benefAccount, benefBank,
          benefIfsc, benefMobile, benefName, deleteImageView);
    }
    // getResourceName converts the int id into a readable name, which is then placed in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
