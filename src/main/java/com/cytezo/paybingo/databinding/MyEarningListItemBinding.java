/*
 * Inflates my_earning_list_item, or binds a view inflated from it, and keeps its LinearLayout root
 * plus four children: three TextViews and one ImageView. Both inflate overloads call bind, which
 * builds the instance only after every child lookup succeeds. The root is stored both as rootView
 * and as mainLayout.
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

public final class MyEarningListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView earningEarning;

  @NonNull
  public final ImageView earningOperatorImage;

  @NonNull
  public final TextView earningProduct;

  @NonNull
  public final TextView earningRecharge;

  /**
   * Holds the root view itself, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  private MyEarningListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView earningEarning,
      @NonNull ImageView earningOperatorImage, @NonNull TextView earningProduct,
      @NonNull TextView earningRecharge, @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.earningEarning = earningEarning;
    this.earningOperatorImage = earningOperatorImage;
    this.earningProduct = earningProduct;
    this.earningRecharge = earningRecharge;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyEarningListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyEarningListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the item rather than the parent, whose layout
    // parameters are still applied. Attaching happens below only on request, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.my_earning_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyEarningListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.earning_earning;
      TextView earningEarning = ViewBindings.findChildViewById(rootView, id);
      if (earningEarning == null) {
        break missingId;
      }

      id = R.id.earning_operator_image;
      ImageView earningOperatorImage = ViewBindings.findChildViewById(rootView, id);
      if (earningOperatorImage == null) {
        break missingId;
      }

      id = R.id.earning_product;
      TextView earningProduct = ViewBindings.findChildViewById(rootView, id);
      if (earningProduct == null) {
        break missingId;
      }

      id = R.id.earning_recharge;
      TextView earningRecharge = ViewBindings.findChildViewById(rootView, id);
      if (earningRecharge == null) {
        break missingId;
      }

      // The root is cast only after all four lookups, so a missing child is reported first. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout mainLayout = (LinearLayout) rootView;

      return new MyEarningListItemBinding((LinearLayout) rootView, earningEarning,
          earningOperatorImage, earningProduct, earningRecharge, mainLayout);
    }
    // id holds whichever of the four ids was tried last. For example, it is R.id.earning_product
    // when earning_operator_image was found but earning_product was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
