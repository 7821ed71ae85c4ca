/*
 * Turns the activity_confirm_lip layout into an object whose final fields hold its views, so
 * callers reach each view by its type without a per-view lookup. Both inflate overloads build the
 * view tree from that layout and hand its root to bind. bind searches for every required id in a
 * fixed order and either calls the private constructor with all the views or throws, naming the
 * first one that is absent. The root must be a LinearLayout, and it is also the object that
 * mainLayout and getRoot give back. Instances hold no other state and never change after
 * construction.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityConfirmLipBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; getRoot exposes it and mainLayout points at the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final LinearLayout bbpsLayout;

  @NonNull
  public final TextView caNumber;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView custEmail;

  @NonNull
  public final TextView custName;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView gst;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so mainLayout and getRoot() are
   * the same object.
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
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final TextView serviceCharge;

  /**
   * tPin1 to tPin4 are four separate EditText fields; bind requires all four, so none of them is
   * null on a built instance.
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

  private ActivityConfirmLipBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bbpsLayout,
      @NonNull TextView caNumber, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull TextView custEmail, @NonNull TextView custName, @NonNull TextView deduction,
      @NonNull TextView dueDate, @NonNull TextView gst, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView noteForBbps, @NonNull TextView operator,
      @NonNull TextView operatorLabel, @NonNull LinearLayout otherLayout,
      @NonNull RelativeLayout relativeLayout6, @NonNull TextView serviceCharge,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountLayout = amountLayout;
    this.bbpsLayout = bbpsLayout;
    this.caNumber = caNumber;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.custEmail = custEmail;
    this.custName = custName;
    this.deduction = deduction;
    this.dueDate = dueDate;
    this.gst = gst;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.noteForBbps = noteForBbps;
    this.operator = operator;
    this.operatorLabel = operatorLabel;
    this.otherLayout = otherLayout;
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
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes from XML are not applied until it is added to some container.
   */
  @NonNull
  public static ActivityConfirmLipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmLipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to
    // parent without adding the view yet; the view is added below only on request.
    View root = inflater.inflate(R.layout.activity_confirm_lip, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root from any source, not only from inflate, as long as it is a LinearLayout with
   * every required id beneath it.
   */
  @NonNull
  public static ActivityConfirmLipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Every null result breaks out of this labeled block to the throw below; the only normal
    // return is the constructor call at its end, reached after all lookups pass.
    missingId: {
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

      id = R.id.custEmail;
      TextView custEmail = ViewBindings.findChildViewById(rootView, id);
      if (custEmail == null) {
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, before any later
      // lookup runs.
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

      return new ActivityConfirmLipBinding((LinearLayout) rootView, amount, amountLayout,
          bbpsLayout, caNumber, cancelBtn, confirmBtn, custEmail, custName, deduction, dueDate, gst,
          linearLayout, mainLayout, noteForBbps, operator, operatorLabel, otherLayout,
          relativeLayout6, serviceCharge, tPin1, tPin2, tPin3, tPin4, tPinHint, toolbar);
    }
    // id still holds the value set just before the failed lookup: if amount is found but
    // amount_layout is not, id is R.id.amount_layout, and getResourceName turns it into that
    // resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
