/*
 * Gives typed, non-null references to the views of the EMI collection confirmation layout. Callers
 * either call inflate, which inflates the layout resource and passes the result to bind, or call
 * bind on a root view they already hold. bind looks up each required id beneath that root in a
 * fixed order, and it stops at the first one it cannot find. That failure is raised as a
 * NullPointerException naming the missing id; otherwise the found views go to the private
 * constructor. The instance holds nothing beyond these final references, so it lasts only as long
 * as the view tree it was bound to.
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
 * The constructor is private and called only from bind, after every lookup has returned non-null,
 * so any instance a caller holds has all of its fields set.
 */
public final class ActivityComfirmEmiCollectionBinding implements ViewBinding {
  /**
   * Same object as mainLayout, because bind passes rootView for both; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView assetsDetails;

  @NonNull
  public final LinearLayout bajajFinanceLayout;

  @NonNull
  public final TextView billAmount;

  @NonNull
  public final TextView billAmountTitle;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView checkBouncingCharges;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView customerMobileNumber;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView disbursalDate;

  @NonNull
  public final TextView emailRecepient;

  @NonNull
  public final TextView emiAmount;

  @NonNull
  public final TextView installmentOverdue;

  @NonNull
  public final TextView latePaymentPenalty;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView loanAccount;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView loanTitle;

  /**
   * Not found by id: bind casts the root view itself to a LinearLayout, so this always equals
   * getRoot().
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView marginAmount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView otherCharges;

  @NonNull
  public final TextView pannelOverdue;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * One of four separate fields, tPin1 to tPin4, each bound from its own id; the binding keeps
   * them as distinct EditTexts and does nothing with their text.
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

  private ActivityComfirmEmiCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amount, @NonNull TextView assetsDetails,
      @NonNull LinearLayout bajajFinanceLayout, @NonNull TextView billAmount,
      @NonNull TextView billAmountTitle, @NonNull Button cancelBtn,
      @NonNull TextView checkBouncingCharges, @NonNull Button confirmBtn,
      @NonNull TextView customerMobileNumber, @NonNull TextView deduction,
      @NonNull TextView disbursalDate, @NonNull TextView emailRecepient,
      @NonNull TextView emiAmount, @NonNull TextView installmentOverdue,
      @NonNull TextView latePaymentPenalty, @NonNull LinearLayout linearLayout,
      @NonNull TextView loanAccount, @NonNull TextView loanAmount, @NonNull TextView loanTitle,
      @NonNull LinearLayout mainLayout, @NonNull TextView marginAmount, @NonNull TextView name,
      @NonNull TextView otherCharges, @NonNull TextView pannelOverdue,
      @NonNull RelativeLayout relativeLayout6, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.assetsDetails = assetsDetails;
    this.bajajFinanceLayout = bajajFinanceLayout;
    this.billAmount = billAmount;
    this.billAmountTitle = billAmountTitle;
    this.cancelBtn = cancelBtn;
    this.checkBouncingCharges = checkBouncingCharges;
    this.confirmBtn = confirmBtn;
    this.customerMobileNumber = customerMobileNumber;
    this.deduction = deduction;
    this.disbursalDate = disbursalDate;
    this.emailRecepient = emailRecepient;
    this.emiAmount = emiAmount;
    this.installmentOverdue = installmentOverdue;
    this.latePaymentPenalty = latePaymentPenalty;
    this.linearLayout = linearLayout;
    this.loanAccount = loanAccount;
    this.loanAmount = loanAmount;
    this.loanTitle = loanTitle;
    this.mainLayout = mainLayout;
    this.marginAmount = marginAmount;
    this.name = name;
    this.otherCharges = otherCharges;
    this.pannelOverdue = pannelOverdue;
    this.relativeLayout6 = relativeLayout6;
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
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityComfirmEmiCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityComfirmEmiCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build layout params suited to
    // parent. Attaching happens separately below, so the returned root is always the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_comfirm_emi_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Can throw if the inflated layout lacks any id that bind requires.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the required ids and whose own type is LinearLayout.
   * Lookups run in the order written below, so when several ids are missing, only the first one in
   * that order is reported.
   */
  @NonNull
  public static ActivityComfirmEmiCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after any break, it still holds the id that failed.
      id = R.id.amount;
      // findChildViewById searches below rootView and returns null when no view has the id; that
      // null is the only signal used to stop.
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.assetsDetails;
      TextView assetsDetails = ViewBindings.findChildViewById(rootView, id);
      if (assetsDetails == null) {
        break missingId;
      }

      id = R.id.bajajFinanceLayout;
      LinearLayout bajajFinanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bajajFinanceLayout == null) {
        break missingId;
      }

      id = R.id.billAmount;
      TextView billAmount = ViewBindings.findChildViewById(rootView, id);
      if (billAmount == null) {
        break missingId;
      }

      id = R.id.billAmountTitle;
      TextView billAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (billAmountTitle == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkBouncingCharges;
      TextView checkBouncingCharges = ViewBindings.findChildViewById(rootView, id);
      if (checkBouncingCharges == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.customerMobileNumber;
      TextView customerMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (customerMobileNumber == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.disbursalDate;
      TextView disbursalDate = ViewBindings.findChildViewById(rootView, id);
      if (disbursalDate == null) {
        break missingId;
      }

      id = R.id.emailRecepient;
      TextView emailRecepient = ViewBindings.findChildViewById(rootView, id);
      if (emailRecepient == null) {
        break missingId;
      }

      id = R.id.emiAmount;
      TextView emiAmount = ViewBindings.findChildViewById(rootView, id);
      if (emiAmount == null) {
        break missingId;
      }

      id = R.id.installmentOverdue;
      TextView installmentOverdue = ViewBindings.findChildViewById(rootView, id);
      if (installmentOverdue == null) {
        break missingId;
      }

      id = R.id.latePaymentPenalty;
      TextView latePaymentPenalty = ViewBindings.findChildViewById(rootView, id);
      if (latePaymentPenalty == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loanAccount;
      TextView loanAccount = ViewBindings.findChildViewById(rootView, id);
      if (loanAccount == null) {
        break missingId;
      }

      id = R.id.loanAmount;
      TextView loanAmount = ViewBindings.findChildViewById(rootView, id);
      if (loanAmount == null) {
        break missingId;
      }

      id = R.id.loanTitle;
      TextView loanTitle = ViewBindings.findChildViewById(rootView, id);
      if (loanTitle == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly. A root that is not a LinearLayout throws
      // ClassCastException at this point, and only after every lookup above has succeeded.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.marginAmount;
      TextView marginAmount = ViewBindings.findChildViewById(rootView, id);
      if (marginAmount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.otherCharges;
      TextView otherCharges = ViewBindings.findChildViewById(rootView, id);
      if (otherCharges == null) {
        break missingId;
      }

      id = R.id.pannelOverdue;
      TextView pannelOverdue = ViewBindings.findChildViewById(rootView, id);
      if (pannelOverdue == null) {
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
      // The lookup result is cast to the declared type on assignment. So a view with this id that
      // is not an androidx Toolbar fails with ClassCastException rather than a missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. The root
      // appears twice, once as the private rootView and once as mainLayout.
      return new ActivityComfirmEmiCollectionBinding((LinearLayout) rootView, amount, assetsDetails,
          bajajFinanceLayout, billAmount, billAmountTitle, cancelBtn, checkBouncingCharges,
          confirmBtn, customerMobileNumber, deduction, disbursalDate, emailRecepient, emiAmount,
          installmentOverdue, latePaymentPenalty, linearLayout, loanAccount, loanAmount, loanTitle,
          mainLayout, marginAmount, name, otherCharges, pannelOverdue, relativeLayout6, tPin1,
          tPin2, tPin3, tPin4, tPinHint, toolbar);
    }
    // Reached only by a break, so id holds the first missing id. For example, if amount and
    // assetsDetails are found but billAmount is not, id is R.id.billAmount and getResourceName
    // gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException even though nothing was dereferenced, so code that wants to
    // handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
