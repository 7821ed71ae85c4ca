/*
 * Binds the four child views of the dth_subscription_list_item layout: an operator image and three
 * plan TextViews under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * checks each ID in turn and throws, naming the first one it cannot find, so a binding that is
 * returned has all fields set.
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

public final class DthSubscriptionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final TextView planAmount;

  @NonNull
  public final TextView planMargin;

  @NonNull
  public final TextView planName;

  private DthSubscriptionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView operatorImage, @NonNull TextView planAmount,
      @NonNull TextView planMargin, @NonNull TextView planName) {
    this.rootView = rootView;
    this.operatorImage = operatorImage;
    this.planAmount = planAmount;
    this.planMargin = planMargin;
    this.planName = planName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DthSubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DthSubscriptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the layout's own root, which bind casts to
    // LinearLayout. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dth_subscription_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DthSubscriptionListItemBinding bind(@NonNull View rootView) {
    int id;
    // For example, if operatorImage and planAmount are found but planMargin is not, id is left at
    // R.id.planMargin and the message names that resource. planName is never searched.
    missingId: {
      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.planAmount;
      TextView planAmount = ViewBindings.findChildViewById(rootView, id);
      if (planAmount == null) {
        break missingId;
      }

      id = R.id.planMargin;
      TextView planMargin = ViewBindings.findChildViewById(rootView, id);
      if (planMargin == null) {
        break missingId;
      }

      id = R.id.planName;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root that is not a LinearLayout
      // fails with a ClassCastException rather than the missing-view message.
      return new DthSubscriptionListItemBinding((LinearLayout) rootView, operatorImage, planAmount,
          planMargin, planName);
    }
    // Reached only through a break, with id still holding the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
