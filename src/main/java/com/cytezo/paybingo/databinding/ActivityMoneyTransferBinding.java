/*
 * Gives typed access to the views of the activity_money_transfer layout, whose root is a
 * LinearLayout. Either inflate overload inflates that layout and passes the root to bind, and bind
 * also accepts a root that was inflated elsewhere. bind finds eleven child views by id, uses the
 * root itself as mainLayout, and builds the binding only when all eleven are present. Otherwise it
 * throws a NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityMoneyTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner channel;

  @NonNull
  public final LinearLayout imageView2;

  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * The same object as rootView, because bind assigns the root here instead of searching for it,
   * so this view can never be reported missing.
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
  public final Button transButton;

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so instances come only from bind, after every view has been found; the constructor
   * stores references and checks nothing.
   */
  private ActivityMoneyTransferBinding(@NonNull LinearLayout rootView, @NonNull Spinner channel,
      @NonNull LinearLayout imageView2, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView rechargeOperator,
      @NonNull TextView rechargeType, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull Toolbar toolbar, @NonNull EditText transAmount, @NonNull Button transButton,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.channel = channel;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.rechargeOperator = rechargeOperator;
    this.rechargeType = rechargeType;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.toolbar = toolbar;
    this.transAmount = transAmount;
    this.transButton = transButton;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout parameters; the inflater never attaches, and
   * attaching is done separately below.
   */
  @NonNull
  public static ActivityMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_money_transfer, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws. The view is added
    // before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyTransferBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.channel;
      Spinner channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.imageView2;
      LinearLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // If the root were not a LinearLayout, the cast just above would already have thrown
      // ClassCastException before this lookup and the later ones ran.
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

      // Reached only when all eleven lookups succeed. The first and fifth arguments are the same
      // root object. The order must match the constructor, since four arguments are TextViews and
      // a swap would still compile.
      return new ActivityMoneyTransferBinding((LinearLayout) rootView, channel, imageView2,
          linearLayout, mainLayout, rechargeOperator, rechargeType, textView15, textView16, toolbar,
          transAmount, transButton, userImage);
    }
    // Example: if channel is found but imageView2 is absent, id still holds R.id.imageView2 and
    // the message names that resource; later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
