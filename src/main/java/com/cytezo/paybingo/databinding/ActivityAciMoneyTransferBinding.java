/*
 * Binds the views of the activity_aci_money_transfer layout to typed final fields. inflate creates
 * that layout and hands its root to bind. bind finds each required view by id in a fixed order and
 * builds the binding only when all are present. Otherwise it throws with the name of the first
 * missing id. Here the root itself doubles as mainLayout.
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

/**
 * Instances come only from bind, since the constructor is private, so every field refers to a view
 * that was found.
 */
public final class ActivityAciMoneyTransferBinding implements ViewBinding {
  /**
   * Private root, read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner channel;

  /**
   * imageView2 is bound as a LinearLayout, and bind requires a LinearLayout at that id.
   */
  @NonNull
  public final LinearLayout imageView2;

  @NonNull
  public final TextView impsMsg;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Refers to the same object as the root, not to a separate child view.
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

  /**
   * Takes the views as found by bind. mainLayout and rootView arrive as the same object.
   */
  private ActivityAciMoneyTransferBinding(@NonNull LinearLayout rootView, @NonNull Spinner channel,
      @NonNull LinearLayout imageView2, @NonNull TextView impsMsg,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView rechargeOperator, @NonNull TextView rechargeType,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull Toolbar toolbar,
      @NonNull EditText transAmount, @NonNull TextView transAmountWords,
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
    // Returns the root, which is also the object held in mainLayout.
    return rootView;
  }

  @NonNull
  public static ActivityAciMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAciMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_aci_money_transfer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAciMoneyTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup records its id first, so on break id holds the first missing one in the order
    // below.
    missingId: {
      id = R.id.channel;
      // Searches only below the root and returns null if the id is absent. A view of the wrong
      // type fails the assignment with ClassCastException.
      Spinner channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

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

      // findChildViewById does not match the root itself, so mainLayout is taken from the root
      // directly. That view needs no lookup and no null check.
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

      // Reached once all 13 lookups succeed. The root is passed twice, as rootView and within
      // mainLayout.
      return new ActivityAciMoneyTransferBinding((LinearLayout) rootView, channel, imageView2,
          impsMsg, linearLayout, mainLayout, rechargeOperator, rechargeType, textView15, textView16,
          toolbar, transAmount, transAmountWords, transButton, userImage);
    }
    // Resolves the failing id to its full resource name, such as package:id/channel.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view at bind time rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
