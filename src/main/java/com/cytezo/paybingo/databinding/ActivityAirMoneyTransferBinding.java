/*
 * Binds the activity_air_money_transfer layout into final view fields under a LinearLayout root.
 * It works either by inflating the layout and then binding it, or by binding a tree the caller
 * already inflated. bind looks up thirteen children by id in a fixed order and stops at the first
 * one missing, throwing a NullPointerException that carries that id's resource name. mainLayout is
 * not looked up at all: it is the root view itself, so the binding holds the same object in
 * mainLayout and in getRoot().
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityAirMoneyTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner channel;

  /**
   * Typed and bound as a LinearLayout despite its name, so it must not be treated as an ImageView.
   */
  @NonNull
  public final LinearLayout imageView2;

  @NonNull
  public final TextView impsMsg;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Same object as rootView, because bind assigns it from the root by cast.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView rechargeOperator;

  @NonNull
  public final TextView rechargeType;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText transAmount;

  @NonNull
  public final TextView transAmountWords;

  @NonNull
  public final Button transButton;

  @NonNull
  public final ImageView userImage;

  private ActivityAirMoneyTransferBinding(@NonNull LinearLayout rootView, @NonNull Spinner channel,
      @NonNull LinearLayout imageView2, @NonNull TextView impsMsg, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView rechargeOperator,
      @NonNull TextView rechargeType, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull Toolbar toolbar, @NonNull EditText transAmount, @NonNull TextView transAmountWords,
      @NonNull Button transButton, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.channel = channel;
    this.imageView2 = imageView2;
    this.impsMsg = impsMsg;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.rechargeOperator = rechargeOperator;
    this.rechargeType = rechargeType;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.toolbar = toolbar;
    this.transAmount = transAmount;
    this.transAmountWords = transAmountWords;
    this.transButton = transButton;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When parent is given it still shapes the root's
    // layout params, and the manual addView below keeps bind working on the inflated root.
    View root = inflater.inflate(R.layout.activity_air_money_transfer, parent, false);
    // A true attachToParent needs a non-null parent, which the one-argument inflate never
    // supplies.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirMoneyTransferBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.channel;
      Spinner channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      // id always holds the id just tried, so that is the id reported if the view is absent.
      id = R.id.imageView2;
      LinearLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.impsMsg;
      TextView impsMsg = ViewBindings.findChildViewById(rootView, id);
      if (impsMsg == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // mainLayout is taken to be the root itself rather than a child found by id, so it has no
      // null check. If the root is not a LinearLayout, this cast throws ClassCastException here,
      // before the remaining lookups run.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.recharge_operator;
      TextView rechargeOperator = ViewBindings.findChildViewById(rootView, id);
      if (rechargeOperator == null) {
        break missingId;
      }

      id = R.id.recharge_type;
      TextView rechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rechargeType == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trans_amount;
      EditText transAmount = ViewBindings.findChildViewById(rootView, id);
      if (transAmount == null) {
        break missingId;
      }

      id = R.id.trans_amount_words;
      TextView transAmountWords = ViewBindings.findChildViewById(rootView, id);
      if (transAmountWords == null) {
        break missingId;
      }

      id = R.id.trans_button;
      Button transButton = ViewBindings.findChildViewById(rootView, id);
      if (transButton == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new ActivityAirMoneyTransferBinding((LinearLayout) rootView, channel, imageView2,
          impsMsg, linearLayout, mainLayout, rechargeOperator, rechargeType, textView15, textView16,
          toolbar, transAmount, transAmountWords, transButton, userImage);
    }
    // For example, a tree that has channel but lacks imageView2 leaves the block with id set to
    // R.id.imageView2, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
