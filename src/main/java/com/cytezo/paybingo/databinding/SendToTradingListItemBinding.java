/*
 * Binds one row of a trading transfer list: a LinearLayout root, a nested LinearLayout, an
 * ImageView and four TextViews. inflate creates the views and calls bind, which casts the root
 * first and then finds each child by ID in a fixed order. An instance is built only when all six
 * children are present; otherwise a NullPointerException names the first absent ID.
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

public final class SendToTradingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, not a child; it and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView operatorImage;

  /**
   * A nested LinearLayout found by ID under the root, unlike mainLayout.
   */
  @NonNull
  public final LinearLayout step2;

  @NonNull
  public final TextView translogAfterBal;

  @NonNull
  public final TextView translogAmount;

  @NonNull
  public final TextView translogBeforeBal;

  @NonNull
  public final TextView translogTime;

  private SendToTradingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage,
      @NonNull LinearLayout step2, @NonNull TextView translogAfterBal,
      @NonNull TextView translogAmount, @NonNull TextView translogBeforeBal,
      @NonNull TextView translogTime) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
    this.step2 = step2;
    this.translogAfterBal = translogAfterBal;
    this.translogAmount = translogAmount;
    this.translogBeforeBal = translogBeforeBal;
    this.translogTime = translogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendToTradingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendToTradingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; addView below does it when attachToParent is true,
    // which fails if the parent is null.
    View root = inflater.inflate(R.layout.send_to_trading_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendToTradingListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // Here the cast comes before every lookup, so a root that isn't a LinearLayout throws
      // ClassCastException before any child is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Lookups stop at the first null, so with operatorImage and translog_time both absent the
      // message names operatorImage.
      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.step2;
      LinearLayout step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.translog_afterBal;
      TextView translogAfterBal = ViewBindings.findChildViewById(rootView, id);
      if (translogAfterBal == null) {
        break missingId;
      }

      id = R.id.translog_amount;
      TextView translogAmount = ViewBindings.findChildViewById(rootView, id);
      if (translogAmount == null) {
        break missingId;
      }

      id = R.id.translog_beforeBal;
      TextView translogBeforeBal = ViewBindings.findChildViewById(rootView, id);
      if (translogBeforeBal == null) {
        break missingId;
      }

      id = R.id.translog_time;
      TextView translogTime = ViewBindings.findChildViewById(rootView, id);
      if (translogTime == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as the root and as mainLayout.
      return new SendToTradingListItemBinding((LinearLayout) rootView, mainLayout, operatorImage,
          step2, translogAfterBal, translogAmount, translogBeforeBal, translogTime);
    }
    // id still holds the ID whose lookup failed; its package:id/name resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
