/*
 * Turns the activity_confirm_gas_bills layout into a set of final, typed view references. The
 * inflate methods create the view tree from the layout resource and hand its root to bind. bind
 * runs one lookup per required view in a fixed order, 27 in all, and passes the results with the
 * root to the private constructor. If any lookup returns null, the remaining ones are skipped and
 * a NullPointerException naming that resource is thrown. Callers therefore either get a binding
 * with every reference non-null or no binding at all.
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
 * Created only through inflate or bind because the constructor is private; every field is final.
 */
public final class ActivityConfirmGasBillsBinding implements ViewBinding {
  /**
   * The root view; mainLayout is the same object under another name.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  /**
   * The container layouts addressLayout, amountLayout, billDateLayout, bbpsLayout and otherLayout
   * are required just like the text views, so removing any of them from the layout makes bind
   * throw.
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
  public final LinearLayout linearLayout;

  /**
   * Comes from casting the root, not from a lookup by id.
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
   * tPin1 to tPin4 are four separate required EditText fields, looked up in numeric order in bind.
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
   * Only stores the references; bind has already made sure each is non-null before calling this.
   */
  private ActivityConfirmGasBillsBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressLayout, @NonNull TextView amount,
      @NonNull LinearLayout amountLayout, @NonNull LinearLayout bbpsLayout,
      @NonNull TextView billDate, @NonNull LinearLayout billDateLayout, @NonNull TextView caNumber,
      @NonNull Button cancelBtn, @NonNull Button confirmBtn, @NonNull TextView custName,
      @NonNull TextView deduction, @NonNull TextView dueDate, @NonNull TextView gst,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout mainLayout,
      @NonNull TextView noteForBbps, @NonNull TextView operator, @NonNull TextView operatorLabel,
      @NonNull LinearLayout otherLayout, @NonNull RelativeLayout relativeLayout6,
      @NonNull TextView serviceCharge, @NonNull EditText tPin1, @NonNull EditText tPin2,
      @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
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

  /**
   * Returns the same root object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no parent layout parameters and is left unattached.
   */
  @NonNull
  public static ActivityConfirmGasBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; otherwise addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityConfirmGasBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but without attaching lets the inflater create matching layout
    // parameters; the root is added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_confirm_gas_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through exactly the same checks as one passed straight to bind.
    return bind(root);
  }

  /**
   * The tree must have a LinearLayout root; any other root type makes the cast throw
   * ClassCastException, but only after the first fifteen lookups, address through linearLayout,
   * have succeeded.
   */
  @NonNull
  public static ActivityConfirmGasBillsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Any break jumps straight to the error code after this block; reaching the return means all
    // 27 lookups found their views.
    missingId: {
      // id is assigned before each lookup so that it still holds the failing id after a break. For
      // example, if serviceCharge is missing, tPin1 and the later views are never looked up and
      // the message names serviceCharge.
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

      // Field names do not always match ids: amountLayout is bound to amount_layout, cancelBtn to
      // cancel_btn, confirmBtn to confirm_btn and operatorLabel to operator_label.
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

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself fills this field.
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

      // Argument order must match the constructor's parameter order. Every parameter is a view
      // type, so two swapped arguments of the same type would still compile but put references in
      // the wrong fields.
      return new ActivityConfirmGasBillsBinding((LinearLayout) rootView, address, addressLayout,
          amount, amountLayout, bbpsLayout, billDate, billDateLayout, caNumber, cancelBtn,
          confirmBtn, custName, deduction, dueDate, gst, linearLayout, mainLayout, noteForBbps,
          operator, operatorLabel, otherLayout, relativeLayout6, serviceCharge, tPin1, tPin2, tPin3,
          tPin4, tPinHint, toolbar);
    }
    // Converts the numeric id into its full resource name, including package, type and entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is unchecked, so it reaches the caller of bind or inflate unless they catch it,
    // and no partial binding is produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
