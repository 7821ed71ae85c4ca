/*
 * Wraps the views of the activity_aeps_old layout in 15 typed final fields. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each id in order and throws a
 * NullPointerException naming the first one it cannot find. Compared with ActivityAepsNewBinding,
 * aepsBank is a SearchableSpinner rather than a TextView, aepsFormLayout is a ConstraintLayout,
 * device and transaction type come from Spinners instead of radio buttons, and an amount field is
 * added.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityAepsOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadhaarCard;

  /**
   * Same id name as the TextView in activity_aeps_new, so calling this class's bind on a root
   * inflated from that layout finds aadhaarCard, then fails with ClassCastException at aepsBank.
   */
  @NonNull
  public final SearchableSpinner aepsBank;

  @NonNull
  public final ConstraintLayout aepsFormLayout;

  @NonNull
  public final TextView aepsStatus;

  @NonNull
  public final ConstraintLayout aepsStatusLayout;

  @NonNull
  public final EditText amount;

  /**
   * device and transType are plain Spinners, so the choice is read through getSelectedItem or
   * getSelectedItemPosition rather than a checked id.
   */
  @NonNull
  public final Spinner device;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner transType;

  @NonNull
  public final Button transfer;

  /**
   * Private, so instances come only from bind after each lookup has succeeded; argument order must
   * match the call in bind, because several parameters share EditText, ConstraintLayout, TextView
   * or Spinner types.
   */
  private ActivityAepsOldBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarCard,
      @NonNull SearchableSpinner aepsBank, @NonNull ConstraintLayout aepsFormLayout,
      @NonNull TextView aepsStatus, @NonNull ConstraintLayout aepsStatusLayout,
      @NonNull EditText amount, @NonNull Spinner device, @NonNull LinearLayout mainLayout,
      @NonNull EditText mobileNumber, @NonNull TextView textView11, @NonNull TextView textView111,
      @NonNull TextView textView12, @NonNull Toolbar toolbar, @NonNull Spinner transType,
      @NonNull Button transfer) {
    this.rootView = rootView;
    this.aadhaarCard = aadhaarCard;
    this.aepsBank = aepsBank;
    this.aepsFormLayout = aepsFormLayout;
    this.aepsStatus = aepsStatus;
    this.aepsStatusLayout = aepsStatusLayout;
    this.amount = amount;
    this.device = device;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.textView11 = textView11;
    this.textView111 = textView111;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.transType = transType;
    this.transfer = transfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAepsOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams but without attaching, so the return value is this
    // layout's root, which bind expects.
    View root = inflater.inflate(R.layout.activity_aeps_old, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsOldBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks here with id still set; for example, a missing amount view leaves
    // id equal to R.id.amount, and the message names amount.
    missingId: {
      id = R.id.aadhaarCard;
      EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCard == null) {
        break missingId;
      }

      id = R.id.aepsBank;
      SearchableSpinner aepsBank = ViewBindings.findChildViewById(rootView, id);
      if (aepsBank == null) {
        break missingId;
      }

      id = R.id.aepsFormLayout;
      ConstraintLayout aepsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (aepsFormLayout == null) {
        break missingId;
      }

      id = R.id.aepsStatus;
      TextView aepsStatus = ViewBindings.findChildViewById(rootView, id);
      if (aepsStatus == null) {
        break missingId;
      }

      id = R.id.aepsStatusLayout;
      ConstraintLayout aepsStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (aepsStatusLayout == null) {
        break missingId;
      }

      // amount has no counterpart field in ActivityAepsNewBinding.
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.device;
      Spinner device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = ViewBindings.findChildViewById(rootView, id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transType;
      Spinner transType = ViewBindings.findChildViewById(rootView, id);
      if (transType == null) {
        break missingId;
      }

      id = R.id.transfer;
      Button transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      // Reached only when all 15 views were found; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityAepsOldBinding((LinearLayout) rootView, aadhaarCard, aepsBank,
          aepsFormLayout, aepsStatus, aepsStatusLayout, amount, device, mainLayout, mobileNumber,
          textView11, textView111, textView12, toolbar, transType, transfer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the full resource name of the first missing id, so only one
    // missing view is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
