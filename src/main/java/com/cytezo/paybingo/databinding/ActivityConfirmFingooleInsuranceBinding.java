/*
 * Turns the activity_confirm_fingoole_insurance layout into final, typed references to each of its
 * views. inflate builds the tree from the layout resource and forwards the root to bind, which
 * searches for each required child by id in a set order. When every lookup succeeds, the views go
 * to the private constructor. When one fails, the search stops and a NullPointerException naming
 * the missing resource is thrown instead.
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

/**
 * Can only be created through inflate or bind; the fields never change after construction.
 */
public final class ActivityConfirmFingooleInsuranceBinding implements ViewBinding {
  /**
   * Root of the tree; mainLayout refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Taken from the root by a cast rather than by id, so it always exists once bind gets past that
   * cast.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView operatorLabel;

  @NonNull
  public final TextView policyDate;

  @NonNull
  public final TextView policyDays;

  @NonNull
  public final TextView policyPlan;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * The four tPin fields are distinct required EditText views; a missing one stops bind at that
   * point.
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

  @NonNull
  public final TextView totalPremium;

  /**
   * Stores the already-checked references; none can be null here because bind returns early on any
   * missing view.
   */
  private ActivityConfirmFingooleInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView deduction,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout mainLayout, @NonNull TextView mobile,
      @NonNull TextView name, @NonNull TextView operatorLabel, @NonNull TextView policyDate,
      @NonNull TextView policyDays, @NonNull TextView policyPlan,
      @NonNull RelativeLayout relativeLayout6, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull Toolbar toolbar, @NonNull TextView totalPremium) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.deduction = deduction;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.mobile = mobile;
    this.name = name;
    this.operatorLabel = operatorLabel;
    this.policyDate = policyDate;
    this.policyDays = policyDays;
    this.policyPlan = policyPlan;
    this.relativeLayout6 = relativeLayout6;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.toolbar = toolbar;
    this.totalPremium = totalPremium;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root receives no parent layout parameters and is not attached anywhere.
   */
  @NonNull
  public static ActivityConfirmFingooleInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView below fails with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityConfirmFingooleInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but false lets the inflater size the root for that parent without adding
    // it; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_confirm_fingoole_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a LinearLayout; any other root
   * type makes the cast throw ClassCastException after the cancel_btn, confirm_btn, deduction and
   * linearLayout lookups pass.
   */
  @NonNull
  public static ActivityConfirmFingooleInsuranceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Leaving this block by break means a view was missing; falling through to the return means
    // none was.
    missingId: {
      // Setting id first keeps the failing id available after the break. For example, with
      // policyDays absent, policyPlan and the rest are never looked up and the error names
      // policyDays.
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

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.operator_label;
      TextView operatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (operatorLabel == null) {
        break missingId;
      }

      id = R.id.policyDate;
      TextView policyDate = ViewBindings.findChildViewById(rootView, id);
      if (policyDate == null) {
        break missingId;
      }

      id = R.id.policyDays;
      TextView policyDays = ViewBindings.findChildViewById(rootView, id);
      if (policyDays == null) {
        break missingId;
      }

      id = R.id.policyPlan;
      TextView policyPlan = ViewBindings.findChildViewById(rootView, id);
      if (policyPlan == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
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

      id = R.id.totalPremium;
      TextView totalPremium = ViewBindings.findChildViewById(rootView, id);
      if (totalPremium == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mainLayout.
      return new ActivityConfirmFingooleInsuranceBinding((LinearLayout) rootView, cancelBtn,
          confirmBtn, deduction, linearLayout, mainLayout, mobile, name, operatorLabel, policyDate,
          policyDays, policyPlan, relativeLayout6, tPin1, tPin2, tPin3, tPin4, tPinHint, toolbar,
          totalPremium);
    }
    // Turns the numeric id into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name; the error propagates to the
    // caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
