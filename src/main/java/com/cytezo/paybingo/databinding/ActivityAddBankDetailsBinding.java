/*
 * Wraps the views of the activity_add_bank_details layout so callers reach each one through a
 * final field instead of repeated lookups. A caller gets an instance from inflate, which builds
 * the view tree and passes it to bind, or calls bind directly on a tree it already has. bind finds
 * every required child by id in a fixed order. It then either hands all of them to the private
 * constructor or throws, so an instance never holds a null view.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding cannot be rebuilt with other views.
 */
public final class ActivityAddBankDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountDetailsIv;

  @NonNull
  public final RelativeLayout accountDetailsLoading;

  @NonNull
  public final EditText accountNumber;

  @NonNull
  public final Spinner accountType;

  @NonNull
  public final Button addWithVerify;

  @NonNull
  public final Button addWithoutVerify;

  @NonNull
  public final TextView aepsBank;

  @NonNull
  public final LinearLayout bankListLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText confirmAccountNumber;

  @NonNull
  public final EditText holderName;

  @NonNull
  public final EditText ifsc;

  /**
   * Not found by id like the other fields: bind sets it to the root itself, so mainLayout and
   * getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments arrive in field order; several share a type (three EditTexts, three Buttons, three
   * TextViews), so swapping two of them would still compile but bind the wrong views.
   */
  private ActivityAddBankDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountDetailsIv, @NonNull RelativeLayout accountDetailsLoading,
      @NonNull EditText accountNumber, @NonNull Spinner accountType, @NonNull Button addWithVerify,
      @NonNull Button addWithoutVerify, @NonNull TextView aepsBank,
      @NonNull LinearLayout bankListLayout, @NonNull Button cancel,
      @NonNull EditText confirmAccountNumber, @NonNull EditText holderName, @NonNull EditText ifsc,
      @NonNull LinearLayout mainLayout, @NonNull TextView msg, @NonNull ScrollView scrollView,
      @NonNull TextView textView12, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountDetailsIv = accountDetailsIv;
    this.accountDetailsLoading = accountDetailsLoading;
    this.accountNumber = accountNumber;
    this.accountType = accountType;
    this.addWithVerify = addWithVerify;
    this.addWithoutVerify = addWithoutVerify;
    this.aepsBank = aepsBank;
    this.bankListLayout = bankListLayout;
    this.cancel = cancel;
    this.confirmAccountNumber = confirmAccountNumber;
    this.holderName = holderName;
    this.ifsc = ifsc;
    this.mainLayout = mainLayout;
    this.msg = msg;
    this.scrollView = scrollView;
    this.textView12 = textView12;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind; through the ViewBinding interface, generic code can read it
    // without knowing this class.
    return rootView;
  }

  @NonNull
  public static ActivityAddBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment and adds the view by hand below, so the inflater returns
    // the layout's own root rather than the parent; a non-null parent still supplies layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_add_bank_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws a
      // NullPointerException; the view is added before bind runs, so if bind then throws, the view
      // stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBankDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view: if both accountNumber and
      // ifsc were missing, the exception would name accountNumber alone.
      id = R.id.accountDetails_iv;
      // findChildViewById searches the views below the root, not the root itself, which is why
      // mainLayout is taken from the root further down instead of looked up.
      ImageView accountDetailsIv = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsIv == null) {
        break missingId;
      }

      id = R.id.accountDetails_loading;
      RelativeLayout accountDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLoading == null) {
        break missingId;
      }

      id = R.id.accountNumber;
      EditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.accountType;
      Spinner accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.addWithVerify;
      Button addWithVerify = ViewBindings.findChildViewById(rootView, id);
      if (addWithVerify == null) {
        break missingId;
      }

      id = R.id.addWithoutVerify;
      Button addWithoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (addWithoutVerify == null) {
        break missingId;
      }

      id = R.id.aepsBank;
      TextView aepsBank = ViewBindings.findChildViewById(rootView, id);
      if (aepsBank == null) {
        break missingId;
      }

      id = R.id.bankListLayout;
      LinearLayout bankListLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankListLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirmAccountNumber;
      EditText confirmAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmAccountNumber == null) {
        break missingId;
      }

      id = R.id.holderName;
      EditText holderName = ViewBindings.findChildViewById(rootView, id);
      if (holderName == null) {
        break missingId;
      }

      id = R.id.ifsc;
      EditText ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      // Cast without a lookup because this field is the root; a root that is not a LinearLayout
      // throws ClassCastException here, before the remaining ids are checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only when all sixteen lookups returned views, so every argument is non-null.
      return new ActivityAddBankDetailsBinding((LinearLayout) rootView, accountDetailsIv,
          accountDetailsLoading, accountNumber, accountType, addWithVerify, addWithoutVerify,
          aepsBank, bankListLayout, cancel, confirmAccountNumber, holderName, ifsc, mainLayout,
          msg, scrollView, textView12, toolbar);
    }
    // id still holds the R.id constant of the view that was not found, and getResourceName turns
    // that number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so a partly filled binding cannot reach the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
