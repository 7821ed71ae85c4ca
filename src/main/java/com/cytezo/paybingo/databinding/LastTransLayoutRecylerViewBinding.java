/*
 * Gives typed access to the last_trans_layout_recyler_view layout: a LinearLayout root holding
 * three TextViews and one ImageView. inflate produces the tree and hands it to bind, which finds
 * each child by id. The instance is built only when all four children exist; otherwise bind throws
 * with the name of the first missing id. The root itself is not looked up, only cast.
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

public final class LastTransLayoutRecylerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView operatorId;

  @NonNull
  public final ImageView operatorImg;

  @NonNull
  public final TextView rechargeStatus;

  @NonNull
  public final TextView status;

  private LastTransLayoutRecylerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operatorId, @NonNull ImageView operatorImg,
      @NonNull TextView rechargeStatus, @NonNull TextView status) {
    this.rootView = rootView;
    this.operatorId = operatorId;
    this.operatorImg = operatorImg;
    this.rechargeStatus = rechargeStatus;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastTransLayoutRecylerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastTransLayoutRecylerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the item root that bind expects; attaching
    // is a separate addView.
    View root = inflater.inflate(R.layout.last_trans_layout_recyler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastTransLayoutRecylerViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order operator_id, operator_img, recharge_status, status, and the first
    // one that returns null decides id.
    missingId: {
      id = R.id.operator_id;
      TextView operatorId = ViewBindings.findChildViewById(rootView, id);
      if (operatorId == null) {
        break missingId;
      }

      id = R.id.operator_img;
      ImageView operatorImg = ViewBindings.findChildViewById(rootView, id);
      if (operatorImg == null) {
        break missingId;
      }

      id = R.id.recharge_status;
      TextView rechargeStatus = ViewBindings.findChildViewById(rootView, id);
      if (rechargeStatus == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new LastTransLayoutRecylerViewBinding((LinearLayout) rootView, operatorId, operatorImg,
          rechargeStatus, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
