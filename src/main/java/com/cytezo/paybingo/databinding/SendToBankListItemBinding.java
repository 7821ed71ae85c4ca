/*
 * Binds one row of a send-to-bank list: a LinearLayout root with nine TextViews, one ImageView,
 * and the root exposed again as mainLayout. inflate creates the views from the layout and calls
 * bind, which resolves each child by ID in a fixed order and returns an instance only when all ten
 * are found. The first absent ID stops the lookups and is reported in a NullPointerException; the
 * fields are final, so each instance serves only the row it was bound to.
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

public final class SendToBankListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNumber;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final TextView addedOn;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView channel;

  @NonNull
  public final TextView charges;

  @NonNull
  public final TextView holderName;

  @NonNull
  public final TextView ifsc;

  /**
   * Not looked up as a child: bind sets it to the root itself, so it and getRoot() are the same
   * view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The only non-text child; found like the others by ID.
   */
  @NonNull
  public final ImageView operatorImage;

  private SendToBankListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumber, @NonNull TextView accountType, @NonNull TextView addedOn,
      @NonNull TextView amount, @NonNull TextView bankName, @NonNull TextView channel,
      @NonNull TextView charges, @NonNull TextView holderName, @NonNull TextView ifsc,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountType = accountType;
    this.addedOn = addedOn;
    this.amount = amount;
    this.bankName = bankName;
    this.channel = channel;
    this.charges = charges;
    this.holderName = holderName;
    this.ifsc = ifsc;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendToBankListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendToBankListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false; attaching happens after inflation through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.send_to_bank_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendToBankListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // Ten IDs are checked in this order and only the first null one is reported, e.g. if
      // holderName and operatorImage are both absent the message names holderName.
      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.accountType;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.addedOn;
      TextView addedOn = ViewBindings.findChildViewById(rootView, id);
      if (addedOn == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.charges;
      TextView charges = ViewBindings.findChildViewById(rootView, id);
      if (charges == null) {
        break missingId;
      }

      id = R.id.holderName;
      TextView holderName = ViewBindings.findChildViewById(rootView, id);
      if (holderName == null) {
        break missingId;
      }

      id = R.id.ifsc;
      TextView ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      // The root cast sits after nine lookups, so a non-LinearLayout root that has those children
      // fails here with ClassCastException instead of the missing-ID exception.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      // The root is passed both as the root and as mainLayout, so both fields hold one object.
      return new SendToBankListItemBinding((LinearLayout) rootView, accountNumber, accountType,
          addedOn, amount, bankName, channel, charges, holderName, ifsc, mainLayout,
          operatorImage);
    }
    // id is the ID that returned null; getResourceName gives its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
