/*
 * Gives typed, direct access to the views of the activity_indo_services_charges layout, so callers
 * read them as fields instead of searching by id. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks for each required child in a fixed order, stops at the first
 * one that is absent, and otherwise passes them all to the private constructor. Because every
 * instance goes through bind, each public field points to a view that existed in the tree when the
 * object was made. The root must be a LinearLayout, and it also serves as mainLayout.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * All fields are final and set once in the constructor, so an instance keeps pointing at the views
 * it was bound to, even if the tree is later changed.
 */
public final class ActivityIndoServicesChargesBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot; it is the same object that
   * mainLayout holds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One public field per required view; none can be null, because bind throws before construction
   * when any of them is missing.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView collectionAmount;

  @NonNull
  public final TextView collectionCurrency;

  @NonNull
  public final TextView commissionAmount;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView customerDob;

  @NonNull
  public final TextView customerGender;

  @NonNull
  public final TextView customerIDNumber;

  @NonNull
  public final TextView customerIDtype;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerNationality;

  @NonNull
  public final TextView customerStateCode;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView exchangeRate;

  /**
   * Not found by a search below the root but taken by casting the root itself, so it always equals
   * rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView newUserTitle;

  @NonNull
  public final TextView noSufficientBalance;

  @NonNull
  public final LinearLayout oldUser;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView payoutCurrency;

  @NonNull
  public final TextView serviceCharge;

  @NonNull
  public final TextView tds;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferAmount;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded; it
   * copies each argument into its field without checks of its own.
   */
  private ActivityIndoServicesChargesBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull TextView collectionAmount,
      @NonNull TextView collectionCurrency, @NonNull TextView commissionAmount,
      @NonNull Button confirmBtn, @NonNull TextView customerDob, @NonNull TextView customerGender,
      @NonNull TextView customerIDNumber, @NonNull TextView customerIDtype,
      @NonNull TextView customerName, @NonNull TextView customerNationality,
      @NonNull TextView customerStateCode, @NonNull TextView deduction,
      @NonNull TextView exchangeRate, @NonNull LinearLayout mainLayout,
      @NonNull TextView newUserTitle, @NonNull TextView noSufficientBalance,
      @NonNull LinearLayout oldUser, @NonNull LinearLayout otherLayout,
      @NonNull TextView payoutCurrency, @NonNull TextView serviceCharge, @NonNull TextView tds,
      @NonNull Toolbar toolbar, @NonNull TextView transferAmount) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.collectionAmount = collectionAmount;
    this.collectionCurrency = collectionCurrency;
    this.commissionAmount = commissionAmount;
    this.confirmBtn = confirmBtn;
    this.customerDob = customerDob;
    this.customerGender = customerGender;
    this.customerIDNumber = customerIDNumber;
    this.customerIDtype = customerIDtype;
    this.customerName = customerName;
    this.customerNationality = customerNationality;
    this.customerStateCode = customerStateCode;
    this.deduction = deduction;
    this.exchangeRate = exchangeRate;
    this.mainLayout = mainLayout;
    this.newUserTitle = newUserTitle;
    this.noSufficientBalance = noSufficientBalance;
    this.oldUser = oldUser;
    this.otherLayout = otherLayout;
    this.payoutCurrency = payoutCurrency;
    this.serviceCharge = serviceCharge;
    this.tds = tds;
    this.toolbar = toolbar;
    this.transferAmount = transferAmount;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete type without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoServicesChargesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoServicesChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the call returns the layout's own root rather than
    // the parent. The parent still supplies layout params, and any attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.activity_indo_services_charges, parent, false);
    // When attachToParent is true the parent must not be null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIndoServicesChargesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its search, so after a break id still names the view that failed.
    // For example, if both customerDob and tds are absent, the customerDob check runs first and
    // its id is the one reported.
    missingId: {
      id = R.id.cancel_btn;
      // findChildViewById returns null when no view below rootView has this id. Assigning its
      // result to a typed local inserts a cast, so a view of another class with this id throws a
      // ClassCastException instead.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.collectionAmount;
      TextView collectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (collectionAmount == null) {
        break missingId;
      }

      id = R.id.collectionCurrency;
      TextView collectionCurrency = ViewBindings.findChildViewById(rootView, id);
      if (collectionCurrency == null) {
        break missingId;
      }

      id = R.id.commissionAmount;
      TextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.customerDob;
      TextView customerDob = ViewBindings.findChildViewById(rootView, id);
      if (customerDob == null) {
        break missingId;
      }

      id = R.id.customerGender;
      TextView customerGender = ViewBindings.findChildViewById(rootView, id);
      if (customerGender == null) {
        break missingId;
      }

      id = R.id.customerIDNumber;
      TextView customerIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (customerIDNumber == null) {
        break missingId;
      }

      id = R.id.customerIDtype;
      TextView customerIDtype = ViewBindings.findChildViewById(rootView, id);
      if (customerIDtype == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customerNationality;
      TextView customerNationality = ViewBindings.findChildViewById(rootView, id);
      if (customerNationality == null) {
        break missingId;
      }

      id = R.id.customerStateCode;
      TextView customerStateCode = ViewBindings.findChildViewById(rootView, id);
      if (customerStateCode == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.exchangeRate;
      TextView exchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      // The root is cast instead of searched for. A root that is not a LinearLayout throws a
      // ClassCastException here, before the remaining nine lookups run.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.newUserTitle;
      TextView newUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserTitle == null) {
        break missingId;
      }

      id = R.id.noSufficientBalance;
      TextView noSufficientBalance = ViewBindings.findChildViewById(rootView, id);
      if (noSufficientBalance == null) {
        break missingId;
      }

      id = R.id.oldUser;
      LinearLayout oldUser = ViewBindings.findChildViewById(rootView, id);
      if (oldUser == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.payoutCurrency;
      TextView payoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (payoutCurrency == null) {
        break missingId;
      }

      id = R.id.serviceCharge;
      TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (serviceCharge == null) {
        break missingId;
      }

      id = R.id.tds;
      TextView tds = ViewBindings.findChildViewById(rootView, id);
      if (tds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferAmount;
      TextView transferAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferAmount == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view; the root is cast again for the
      // rootView argument.
      return new ActivityIndoServicesChargesBinding((LinearLayout) rootView, cancelBtn,
          collectionAmount, collectionCurrency, commissionAmount, confirmBtn, customerDob,
          customerGender, customerIDNumber, customerIDtype, customerName, customerNationality,
          customerStateCode, deduction, exchangeRate, mainLayout, newUserTitle, noSufficientBalance,
          oldUser, otherLayout, payoutCurrency, serviceCharge, tds, toolbar, transferAmount);
    }
    // Turns the numeric id into its full resource name, such as com.cytezo.paybingo:id/tds,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with an absent field;
    // the message names only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
