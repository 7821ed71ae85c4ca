/*
 * Inflates the margin_list_item layout, or takes a view already inflated from it, and keeps direct
 * references to its LinearLayout root and four child views so callers can fill them without
 * repeated id lookups. Both inflate overloads end in bind, which finds each child and checks that
 * it exists. Only after every check passes does bind build the immutable binding through the
 * private constructor.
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

public final class MarginListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView marginMargin;

  @NonNull
  public final ImageView marginOperatorImage;

  @NonNull
  public final TextView marginProduct;

  @NonNull
  public final TextView marginProductCode;

  private MarginListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView marginMargin,
      @NonNull ImageView marginOperatorImage, @NonNull TextView marginProduct,
      @NonNull TextView marginProductCode) {
    this.rootView = rootView;
    this.marginMargin = marginMargin;
    this.marginOperatorImage = marginOperatorImage;
    this.marginProduct = marginProduct;
    this.marginProductCode = marginProductCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated with attachToRoot false even when it will be attached. LayoutInflater
    // would otherwise return the parent instead of the new item. The parent is still passed so the
    // item's layout parameters are resolved against it.
    View root = inflater.inflate(R.layout.margin_list_item, parent, false);
    // Passing attachToParent as true with a null parent fails here with a NullPointerException;
    // the one-argument overload avoids this by always passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.margin_margin;
      TextView marginMargin = ViewBindings.findChildViewById(rootView, id);
      if (marginMargin == null) {
        break missingId;
      }

      id = R.id.margin_operator_image;
      ImageView marginOperatorImage = ViewBindings.findChildViewById(rootView, id);
      if (marginOperatorImage == null) {
        break missingId;
      }

      id = R.id.margin_product;
      TextView marginProduct = ViewBindings.findChildViewById(rootView, id);
      if (marginProduct == null) {
        break missingId;
      }

      id = R.id.margin_product_code;
      TextView marginProductCode = ViewBindings.findChildViewById(rootView, id);
      if (marginProductCode == null) {
        break missingId;
      }

      return new MarginListItemBinding((LinearLayout) rootView, marginMargin, marginOperatorImage,
          marginProduct, marginProductCode);
    }
    // Reached only through a break, so id still holds the id that was just tried. For example,
    // when margin_product is absent the message ends in a resource name of the form
    // package:id/margin_product.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
