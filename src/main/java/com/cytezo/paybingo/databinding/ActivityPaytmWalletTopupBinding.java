/*
 * Holds typed references to the views of the activity_paytm_wallet_topup layout: two input fields,
 * a button, an image, two text views, a details layout and the toolbar. inflate inflates the
 * layout, optionally adds it to a parent and calls bind. bind looks up eight child views by ID in
 * order and reuses the root itself as mainLayout. It builds the binding only if nothing is
 * missing. A missing view ends the search with a NullPointerException naming its ID.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityPaytmWalletTopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final Button fetchBtn;

  @NonNull
  public final ImageView imageView11;

  /**
   * Refers to the same object as rootView, so anything done through either field acts on the one
   * root view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final LinearLayout paytmDetailsLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPaytmWalletTopupBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull Button fetchBtn, @NonNull ImageView imageView11, @NonNull LinearLayout mainLayout,
      @NonNull EditText mobileNumber, @NonNull LinearLayout paytmDetailsLayout,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.fetchBtn = fetchBtn;
    this.imageView11 = imageView11;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.paytmDetailsLayout = paytmDetailsLayout;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmWalletTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmWalletTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root is returned; parent only supplies LayoutParams
    // here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paytm_wallet_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytmWalletTopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if amount and toolbar were both absent, the error would name
      // amount and toolbar would never be searched.
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.fetch_btn;
      Button fetchBtn = ViewBindings.findChildViewById(rootView, id);
      if (fetchBtn == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The root was cast just before this lookup, so a root that is not a LinearLayout fails with
      // ClassCastException once amount, fetch_btn and imageView11 are found, before any later view
      // is checked.
      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.paytmDetails_layout;
      LinearLayout paytmDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paytmDetailsLayout == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside mainLayout, so both constructor arguments
      // are the same LinearLayout.
      return new ActivityPaytmWalletTopupBinding((LinearLayout) rootView, amount, fetchBtn,
          imageView11, mainLayout, mobileNumber, paytmDetailsLayout, textView18, textView19,
          toolbar);
    }
    // The name shows which required view was missing, for example
    // "com.cytezo.paybingo:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of inflate or bind get either a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
