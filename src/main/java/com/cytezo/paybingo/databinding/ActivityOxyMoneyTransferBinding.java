/*
 * Exposes the widgets of the activity_oxy_money_transfer layout as typed final fields. inflate
 * builds the tree and passes its root to bind. bind finds fourteen children by ID and takes
 * mainLayout straight from the root, stopping with an exception at the first ID it cannot find.
 * The instance created at the end holds these references for as long as it lives.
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

public final class ActivityOxyMoneyTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner channel;

  @NonNull
  public final TextView dailyLimit;

  /**
   * This field is a LinearLayout, not an ImageView; its type follows the widget in the layout.
   */
  @NonNull
  public final LinearLayout imageView2;

  @NonNull
  public final TextView impsMsg;

  /**
   * This field is a ConstraintLayout; its type follows the widget in the layout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Holds the same object as the private rootView, so mainLayout and getRoot() return the same
   * view.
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
   * The parameter order matches the lookup order in bind. Several parameters share a type, so
   * swapping two arguments would compile but bind the wrong widgets.
   */
  private ActivityOxyMoneyTransferBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner channel, @NonNull TextView dailyLimit, @NonNull LinearLayout imageView2,
      @NonNull TextView impsMsg, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView rechargeOperator,
      @NonNull TextView rechargeType, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull Toolbar toolbar, @NonNull EditText transAmount,
      @NonNull TextView transAmountWords, @NonNull Button transButton,
      @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.channel = channel;
    this.dailyLimit = dailyLimit;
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
  public static ActivityOxyMoneyTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout_ attributes are ignored and the tree is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOxyMoneyTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's root rather than the parent, which
    // is what bind must receive. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_oxy_money_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOxyMoneyTransferBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id naming the view that
    // failed.
    missingId: {
      id = R.id.channel;
      Spinner channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.dailyLimit;
      TextView dailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (dailyLimit == null) {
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
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Not looked up by ID, because findChildViewById skips the root and in this layout
      // mainLayout is the root itself. A root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run, and id is not updated for this step.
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

      // The root and mainLayout are the same object, passed in twice.
      return new ActivityOxyMoneyTransferBinding((LinearLayout) rootView, channel, dailyLimit,
          imageView2, impsMsg, linearLayout, mainLayout, rechargeOperator, rechargeType,
          textView15, textView16, toolbar, transAmount, transAmountWords, transButton, userImage);
    }
    // A missing amount field, for example, is reported as "Missing required view with ID:
    // com.cytezo.paybingo:id/trans_amount".
    String missingId = rootView.getResources().getResourceName(id);
    // Only an absent ID reaches this line, and the message carries that view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
