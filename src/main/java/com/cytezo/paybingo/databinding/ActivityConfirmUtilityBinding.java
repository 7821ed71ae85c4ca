/*
 * Gives typed access to the views of the activity_confirm_utility layout, so callers use final
 * fields instead of repeated id lookups. An instance comes either from inflate, which inflates the
 * layout and passes the new root to bind, or from calling bind on a view tree the caller already
 * holds. bind looks up each required child by id in a fixed order and, if any is absent, throws a
 * NullPointerException naming the first missing id, so a returned instance has every field set.
 * The root must be a LinearLayout and is stored twice, privately as rootView and publicly as
 * mainLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * The constructor is private, so bind is the only place an instance is built, and every field is
 * final once built.
 */
public final class ActivityConfirmUtilityBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind it is the same object as mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView deductionType;

  @NonNull
  public final TextView deductionValue;

  @NonNull
  public final TextView dueDateType;

  @NonNull
  public final TextView dueDateValue;

  /**
   * Typed as ConstraintLayout; bind assigns the found view to a ConstraintLayout local, so a view
   * of any other class under R.id.linearLayout makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so it always equals rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView nameType;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView rechargeAmount;

  @NonNull
  public final EditText rechargeAmountEdit;

  @NonNull
  public final TextView rechargeOperator;

  @NonNull
  public final TextView rechargeOperatorValue;

  @NonNull
  public final TextView rechargeType;

  @NonNull
  public final TextView rechargeTypeValue;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final TextView serviceChargeType;

  @NonNull
  public final TextView serviceChargeValue;

  /**
   * tPin1 to tPin4 are four separate EditText fields, each found under its own id, so a change to
   * one in the layout affects only its own lookup.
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
  public final TextView textView15;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after checking each looked-up view for null, so it does no
   * checks of its own.
   */
  private ActivityConfirmUtilityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull TextView deductionType, @NonNull TextView deductionValue,
      @NonNull TextView dueDateType, @NonNull TextView dueDateValue,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView nameType, @NonNull TextView nameValue, @NonNull TextView rechargeAmount,
      @NonNull EditText rechargeAmountEdit, @NonNull TextView rechargeOperator,
      @NonNull TextView rechargeOperatorValue, @NonNull TextView rechargeType,
      @NonNull TextView rechargeTypeValue, @NonNull RelativeLayout relativeLayout6,
      @NonNull TextView serviceChargeType, @NonNull TextView serviceChargeValue,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull TextView textView15,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.deductionType = deductionType;
    this.deductionValue = deductionValue;
    this.dueDateType = dueDateType;
    this.dueDateValue = dueDateValue;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.nameType = nameType;
    this.nameValue = nameValue;
    this.rechargeAmount = rechargeAmount;
    this.rechargeAmountEdit = rechargeAmountEdit;
    this.rechargeOperator = rechargeOperator;
    this.rechargeOperatorValue = rechargeOperatorValue;
    this.rechargeType = rechargeType;
    this.rechargeTypeValue = rechargeTypeValue;
    this.relativeLayout6 = relativeLayout6;
    this.serviceChargeType = serviceChargeType;
    this.serviceChargeValue = serviceChargeValue;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.textView15 = textView15;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, not a parent it may have been added to.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to apply them and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityConfirmUtilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmUtilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater returns the
    // parent instead of the new view when it is true; inflating detached keeps root as the
    // layout's own top view, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_confirm_utility, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Adding to the parent happens before bind, so if bind throws for a missing view the root has
    // already been added.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate; lookups search below
   * rootView, and rootView must be a LinearLayout or the casts throw ClassCastException.
   */
  @NonNull
  public static ActivityConfirmUtilityBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so a break carries the id that failed. The
    // fixed order decides which id is reported: if both cancel_btn and tPin3 are missing, the
    // break happens at cancel_btn and only that one is named.
    missingId: {
      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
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

      id = R.id.deduction_type;
      TextView deductionType = ViewBindings.findChildViewById(rootView, id);
      if (deductionType == null) {
        break missingId;
      }

      id = R.id.deduction_value;
      TextView deductionValue = ViewBindings.findChildViewById(rootView, id);
      if (deductionValue == null) {
        break missingId;
      }

      id = R.id.due_date_type;
      TextView dueDateType = ViewBindings.findChildViewById(rootView, id);
      if (dueDateType == null) {
        break missingId;
      }

      id = R.id.due_date_value;
      TextView dueDateValue = ViewBindings.findChildViewById(rootView, id);
      if (dueDateValue == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById looks only among
      // rootView's descendants and would not match rootView itself.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.name_type;
      TextView nameType = ViewBindings.findChildViewById(rootView, id);
      if (nameType == null) {
        break missingId;
      }

      id = R.id.name_value;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.recharge_amount;
      TextView rechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmount == null) {
        break missingId;
      }

      id = R.id.recharge_amount_edit;
      EditText rechargeAmountEdit = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmountEdit == null) {
        break missingId;
      }

      id = R.id.recharge_operator;
      TextView rechargeOperator = ViewBindings.findChildViewById(rootView, id);
      if (rechargeOperator == null) {
        break missingId;
      }

      id = R.id.recharge_operator_value;
      TextView rechargeOperatorValue = ViewBindings.findChildViewById(rootView, id);
      if (rechargeOperatorValue == null) {
        break missingId;
      }

      id = R.id.recharge_type;
      TextView rechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rechargeType == null) {
        break missingId;
      }

      id = R.id.recharge_type_value;
      TextView rechargeTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTypeValue == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.service_charge_type;
      TextView serviceChargeType = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeType == null) {
        break missingId;
      }

      id = R.id.service_charge_value;
      TextView serviceChargeValue = ViewBindings.findChildViewById(rootView, id);
      if (serviceChargeValue == null) {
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

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so no argument here is null.
      return new ActivityConfirmUtilityBinding((LinearLayout) rootView, amountLayout, cancelBtn,
          confirmBtn, deductionType, deductionValue, dueDateType, dueDateValue, linearLayout,
          mainLayout, nameType, nameValue, rechargeAmount, rechargeAmountEdit, rechargeOperator,
          rechargeOperatorValue, rechargeType, rechargeTypeValue, relativeLayout6, serviceChargeType,
          serviceChargeValue, tPin1, tPin2, tPin3, tPin4, tPinHint, textView15, toolbar);
    }
    // Turns the integer id into its full resource name, e.g. a missing cancel_btn yields
    // com.cytezo.paybingo:id/cancel_btn, which reads better in a crash log than the number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException makes a layout and binding mismatch fail at bind time, not
    // later at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
