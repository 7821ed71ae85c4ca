/*
 * Binds the QR-with-amount screen. inflate creates the activity_qrwith_amount tree and passes its
 * root to bind, which resolves the toolbar, two table rows, an image, a mobile-check row, the
 * amount field and the submit button by id. Lookups run in a fixed order and stop at the first
 * missing id, whose resource name goes into a NullPointerException. Only a complete set of views
 * yields an instance, so every public field is non-null.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/** Holds typed references to the views with an id in activity_qrwith_amount, whose root is a LinearLayout. */
public final class ActivityQrwithAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout retailerTableLayout;

  @NonNull
  public final LinearLayout distributorTableLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout checkMobileLayout;

  /**
   * Amount input; the binding only exposes the view, so reading and checking its text is up to the
   * code that uses the binding.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final Button submitBtn;

  private ActivityQrwithAmountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar, @NonNull LinearLayout retailerTableLayout, @NonNull LinearLayout distributorTableLayout, @NonNull ImageView imageView, @NonNull LinearLayout checkMobileLayout, @NonNull EditText amount, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.retailerTableLayout = retailerTableLayout;
    this.distributorTableLayout = distributorTableLayout;
    this.imageView = imageView;
    this.checkMobileLayout = checkMobileLayout;
    this.amount = amount;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrwithAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrwithAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build matching layout params for
    // the root; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_qrwith_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrwithAmountBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.retailerTableLayout;
      LinearLayout retailerTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (retailerTableLayout == null) {
        break missingId;
      }

      id = R.id.distributorTableLayout;
      LinearLayout distributorTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (distributorTableLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.checkMobileLayout;
      LinearLayout checkMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkMobileLayout == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast again for the rootView
      // parameter and is the same object already held as mainLayout.
      return new ActivityQrwithAmountBinding((LinearLayout) rootView, mainLayout, toolbar, retailerTableLayout, distributorTableLayout, imageView, checkMobileLayout, amount, submitBtn);
    }
    // getResourceName turns the int id into a package:type/entry name, for example
    // com.cytezo.paybingo:id/amount when the amount field is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
