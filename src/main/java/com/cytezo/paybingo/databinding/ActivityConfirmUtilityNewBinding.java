/*
 * Gives typed access to the views of the activity_confirm_utility_new layout, holding each
 * required view in a public final field. Callers get an instance from inflate, which inflates the
 * layout and hands the new root to bind, or by passing an existing view tree straight to bind.
 * bind searches for every required view by id in a fixed order; the first id with no matching view
 * ends the search and is reported by name in a NullPointerException. A returned instance therefore
 * has all its fields non-null, and its root, which must be a LinearLayout, appears both as
 * rootView and as mainLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Instances are built only by bind through the private constructor, and no field can be reassigned
 * afterwards.
 */
public final class ActivityConfirmUtilityNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind this is the same object as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageView field ending in Iv has a RelativeLayout field ending in Loading with the same
   * prefix; bind looks up both of each pair, so removing either from the layout makes bind fail.
   */
  @NonNull
  public final ImageView aadhaarPhoto1Iv;

  @NonNull
  public final RelativeLayout aadhaarPhoto1Loading;

  @NonNull
  public final ImageView aadhaarPhotoIv;

  @NonNull
  public final RelativeLayout aadhaarPhotoLoading;

  @NonNull
  public final TextView address;

  /**
   * Ids in this layout mix styles, e.g. addressLayout and amount_layout, while fields are all
   * camelCase; when adding a view, match the exact id spelling used in the layout, not the field
   * name.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout bbpsLayout;

  @NonNull
  public final TextView billDate;

  @NonNull
  public final LinearLayout billDateLayout;

  @NonNull
  public final TextView caNumber;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView gst;

  @NonNull
  public final LinearLayout kycDocLayout;

  /**
   * Typed as LinearLayout here; bind assigns the view found under R.id.linearLayout to a
   * LinearLayout local, so a different view class under that id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Not searched for by id: bind stores the root view itself, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noteForBbps;

  @NonNull
  public final TextView operator;

  @NonNull
  public final TextView operatorLabel;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final ImageView panCardIv;

  @NonNull
  public final RelativeLayout panCardLoading;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final TextView serviceCharge;

  /**
   * tPin1 to tPin4 are four separate EditText fields, each found under its own id and checked on
   * its own, in numeric order.
   */
  @NonNull
  public final EditText tPin1;

  @NonNull
  public final EditText tPin2;

  @NonNull
  public final EditText tPin3;

  @NonNull
  public final EditText tPin4;

  @NonNull
  public final TextView tPinHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind after each looked-up view passed its null check; it copies references
   * and checks nothing.
   */
  private ActivityConfirmUtilityNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aadhaarPhoto1Iv, @NonNull RelativeLayout aadhaarPhoto1Loading,
      @NonNull ImageView aadhaarPhotoIv, @NonNull RelativeLayout aadhaarPhotoLoading,
      @NonNull TextView address, @NonNull LinearLayout addressLayout, @NonNull TextView amount,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bbpsLayout,
      @NonNull TextView billDate, @NonNull LinearLayout billDateLayout, @NonNull TextView caNumber,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView custName,
      @NonNull TextView deduction, @NonNull TextView dueDate, @NonNull TextView gst,
      @NonNull LinearLayout kycDocLayout, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView noteForBbps, @NonNull TextView operator,
      @NonNull TextView operatorLabel, @NonNull LinearLayout otherLayout,
      @NonNull ImageView panCardIv, @NonNull RelativeLayout panCardLoading,
      @NonNull RelativeLayout relativeLayout6, @NonNull TextView serviceCharge,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aadhaarPhoto1Iv = aadhaarPhoto1Iv;
    this.aadhaarPhoto1Loading = aadhaarPhoto1Loading;
    this.aadhaarPhotoIv = aadhaarPhotoIv;
    this.aadhaarPhotoLoading = aadhaarPhotoLoading;
    this.address = address;
    this.addressLayout = addressLayout;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.bbpsLayout = bbpsLayout;
    this.billDate = billDate;
    this.billDateLayout = billDateLayout;
    this.caNumber = caNumber;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.custName = custName;
    this.deduction = deduction;
    this.dueDate = dueDate;
    this.gst = gst;
    this.kycDocLayout = kycDocLayout;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.noteForBbps = noteForBbps;
    this.operator = operator;
    this.operatorLabel = operatorLabel;
    this.otherLayout = otherLayout;
    this.panCardIv = panCardIv;
    this.panCardLoading = panCardLoading;
    this.relativeLayout6 = relativeLayout6;
    this.serviceCharge = serviceCharge;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, never a parent that inflate may have added it to.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes have no parent to
   * apply to and the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityConfirmUtilityNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmUtilityNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater would
    // otherwise return the parent instead of the inflated view; this way root is always the
    // layout's own top view, and parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_confirm_utility_new, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already added to parent before bind runs, so a failing bind leaves the added
    // view in place.
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout; every lookup searches below rootView, and rootView
   * itself must be a LinearLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityConfirmUtilityNewBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Before each search the id is written to id, so a break out of this block always carries the
    // id of the view that was not found.
    missingId: {
      // Views are checked in this fixed order, and only the first missing one is reported: if both
      // caNumber and toolbar are absent, the break happens at caNumber and toolbar is never
      // searched.
      id = R.id.aadhaarPhoto1_iv;
      ImageView aadhaarPhoto1Iv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhoto1Iv == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto1_loading;
      RelativeLayout aadhaarPhoto1Loading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhoto1Loading == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto_iv;
      ImageView aadhaarPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhotoIv == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto_loading;
      RelativeLayout aadhaarPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhotoLoading == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.bbpsLayout;
      LinearLayout bbpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLayout == null) {
        break missingId;
      }

      id = R.id.billDate;
      TextView billDate = ViewBindings.findChildViewById(rootView, id);
      if (billDate == null) {
        break missingId;
      }

      id = R.id.billDateLayout;
      LinearLayout billDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (billDateLayout == null) {
        break missingId;
      }

      id = R.id.caNumber;
      TextView caNumber = ViewBindings.findChildViewById(rootView, id);
      if (caNumber == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.custName;
      TextView custName = ViewBindings.findChildViewById(rootView, id);
      if (custName == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.gst;
      TextView gst = ViewBindings.findChildViewById(rootView, id);
      if (gst == null) {
        break missingId;
      }

      id = R.id.kycDocLayout;
      LinearLayout kycDocLayout = ViewBindings.findChildViewById(rootView, id);
      if (kycDocLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only rootView's
      // descendants and so cannot return rootView itself.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.noteForBbps;
      TextView noteForBbps = ViewBindings.findChildViewById(rootView, id);
      if (noteForBbps == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.operator_label;
      TextView operatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatorLabel == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.panCard_iv;
      ImageView panCardIv = ViewBindings.findChildViewById(rootView, id);
      if (panCardIv == null) {
        break missingId;
      }

      id = R.id.panCard_loading;
      RelativeLayout panCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (panCardLoading == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.serviceCharge;
      TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (serviceCharge == null) {
        break missingId;
      }

      id = R.id.tPin1;
      EditText tPin1 = ViewBindings.findChildViewById(rootView, id);
      if (tPin1 == null) {
        break missingId;
      }

      id = R.id.tPin2;
      EditText tPin2 = ViewBindings.findChildViewById(rootView, id);
      if (tPin2 == null) {
        break missingId;
      }

      id = R.id.tPin3;
      EditText tPin3 = ViewBindings.findChildViewById(rootView, id);
      if (tPin3 == null) {
        break missingId;
      }

      id = R.id.tPin4;
      EditText tPin4 = ViewBindings.findChildViewById(rootView, id);
      if (tPin4 == null) {
        break missingId;
      }

      id = R.id.tPinHint;
      TextView tPinHint = ViewBindings.findChildViewById(rootView, id);
      if (tPinHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only if every lookup above returned a view, so each argument is non-null.
      return new ActivityConfirmUtilityNewBinding((LinearLayout) rootView, aadhaarPhoto1Iv,
          aadhaarPhoto1Loading, aadhaarPhotoIv, aadhaarPhotoLoading, address, addressLayout, amount,
          amountLayout, bbpsLayout, billDate, billDateLayout, caNumber, cancelBtn, confirmBtn,
          custName, deduction, dueDate, gst, kycDocLayout, linearLayout, mainLayout, noteForBbps,
          operator, operatorLabel, otherLayout, panCardIv, panCardLoading, relativeLayout6,
          serviceCharge, tPin1, tPin2, tPin3, tPin4, tPinHint, toolbar);
    }
    // Converts the integer id into its resource name, e.g. a missing gst view gives
    // com.cytezo.paybingo:id/gst, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked NullPointerException makes a layout and binding mismatch fail at bind
    // time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
