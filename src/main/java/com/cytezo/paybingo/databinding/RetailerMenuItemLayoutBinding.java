/*
 * Binds a menu entry layout made of a LinearLayout root with one ImageView and one TextView.
 * inflate creates the views from the layout and bind finds both children by ID, returning an
 * instance only when both exist and throwing a NullPointerException with the absent view's
 * resource name otherwise.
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

public final class RetailerMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView menuLogoIv;

  @NonNull
  public final TextView menuNameTv;

  private RetailerMenuItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuLogoIv, @NonNull TextView menuNameTv) {
    this.rootView = rootView;
    this.menuLogoIv = menuLogoIv;
    this.menuNameTv = menuNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailerMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.retailer_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // The image is checked before the text, so if both are missing the message names
      // menu_logo_iv.
      id = R.id.menu_logo_iv;
      ImageView menuLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (menuLogoIv == null) {
        break missingId;
      }

      id = R.id.menu_name_tv;
      TextView menuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (menuNameTv == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a non-LinearLayout root that still
      // has both children fails with ClassCastException.
      return new RetailerMenuItemLayoutBinding((LinearLayout) rootView, menuLogoIv, menuNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
