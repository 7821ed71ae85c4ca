/*
 * Binds the ott_log_list_item layout and holds its six required children: two inner LinearLayouts,
 * an ImageView and three TextViews. The inflate overloads inflate the layout and then call bind.
 * bind looks the children up in a fixed order and stops at the first one that is absent, throwing
 * a NullPointerException that names its resource. Otherwise it builds a holder whose fields are
 * final and never change, and getRoot returns the outer LinearLayout the holder was built from.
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

public final class OttLogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerItemLayout;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final TextView ottLogHeader;

  @NonNull
  public final TextView ottLogPlanName;

  @NonNull
  public final TextView ottLogValidity;

  @NonNull
  public final LinearLayout productItemLayout;

  private OttLogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerItemLayout, @NonNull ImageView operatorImage,
      @NonNull TextView ottLogHeader, @NonNull TextView ottLogPlanName,
      @NonNull TextView ottLogValidity, @NonNull LinearLayout productItemLayout) {
    this.rootView = rootView;
    this.headerItemLayout = headerItemLayout;
    this.operatorImage = operatorImage;
    this.ottLogHeader = ottLogHeader;
    this.ottLogPlanName = ottLogPlanName;
    this.ottLogValidity = ottLogValidity;
    this.productItemLayout = productItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OttLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes have nothing to resolve against, and the
    // returned view is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OttLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true it is added afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ott_log_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OttLogListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order decides which ID is reported when several are absent. If both ottLog_header
    // and ottLog_validity are missing, the break happens at ottLog_header, so only that name
    // appears in the message.
    missingId: {
      id = R.id.headerItem_layout;
      LinearLayout headerItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerItemLayout == null) {
        break missingId;
      }

      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.ottLog_header;
      TextView ottLogHeader = ViewBindings.findChildViewById(rootView, id);
      if (ottLogHeader == null) {
        break missingId;
      }

      id = R.id.ottLog_planName;
      TextView ottLogPlanName = ViewBindings.findChildViewById(rootView, id);
      if (ottLogPlanName == null) {
        break missingId;
      }

      id = R.id.ottLog_validity;
      TextView ottLogValidity = ViewBindings.findChildViewById(rootView, id);
      if (ottLogValidity == null) {
        break missingId;
      }

      id = R.id.productItem_layout;
      LinearLayout productItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (productItemLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout throws
      // ClassCastException here, after all six lookups have succeeded.
      return new OttLogListItemBinding((LinearLayout) rootView, headerItemLayout, operatorImage,
          ottLogHeader, ottLogPlanName, ottLogValidity, productItemLayout);
    }
    // This runs only on the failure path. getResourceName turns the numeric id left by the last
    // lookup into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
