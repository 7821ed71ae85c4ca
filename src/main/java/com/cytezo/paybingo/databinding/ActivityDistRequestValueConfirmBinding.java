/*
 * Wraps the layout activity_dist_request_value_confirm and gives callers typed references to its
 * views. Both inflate overloads build the view tree and pass its root to bind. bind searches for
 * each required view by id in a fixed order and calls the private constructor only when all of
 * them are present. The root must be a LinearLayout and is exposed both by getRoot and by
 * mainLayout. Otherwise bind throws a NullPointerException that names the first id it could not
 * find.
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

public final class ActivityDistRequestValueConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView here, unlike the amount field in the request form binding, so this
   * layout shows the amount rather than taking it as input.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView atmId;

  @NonNull
  public final TextView atmIdHeading;

  @NonNull
  public final TextView bank;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final TextView paymentMode;

  @NonNull
  public final TextView referenceNumber;

  @NonNull
  public final RelativeLayout relativeLayout7;

  /**
   * The four tPin fields are separate EditText views; bind checks them one at a time in order
   * tPin1 to tPin4, so the first one absent is the one reported.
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
  public final TextView textView10;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to obtain an instance, and bind reaches this call only after
   * all twenty-three lookups have succeeded.
   */
  private ActivityDistRequestValueConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView atmId, @NonNull TextView atmIdHeading,
      @NonNull TextView bank, @NonNull Button cancelBtn, @NonNull Button confirmBtn,
      @NonNull ConstraintLayout linearLayout3, @NonNull LinearLayout mainLayout,
      @NonNull TextView paymentDate, @NonNull TextView paymentMode,
      @NonNull TextView referenceNumber, @NonNull RelativeLayout relativeLayout7,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull TextView textView10,
      @NonNull TextView textView21, @NonNull TextView textView23, @NonNull TextView textView25,
      @NonNull TextView textView27, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.atmId = atmId;
    this.atmIdHeading = atmIdHeading;
    this.bank = bank;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.linearLayout3 = linearLayout3;
    this.mainLayout = mainLayout;
    this.paymentDate = paymentDate;
    this.paymentMode = paymentMode;
    this.referenceNumber = referenceNumber;
    this.relativeLayout7 = relativeLayout7;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.textView10 = textView10;
    this.textView21 = textView21;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives the same LinearLayout that bind cast, satisfying the ViewBinding contract so callers
    // can pass it to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityDistRequestValueConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater creates no layout params for the root, so its layout_
    // attributes take effect only once it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistRequestValueConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the add below is explicit; the parent still
    // supplies layout params during inflation when it is non-null.
    View root = inflater.inflate(R.layout.activity_dist_request_value_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call, even
      // though parent is marked @Nullable.
      parent.addView(root);
    }
    // Delegates the required-view checks to bind, so a layout lacking any of these ids makes
    // inflate throw as well.
    return bind(root);
  }

  @NonNull
  public static ActivityDistRequestValueConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out on null, skipping the return; for example, if both
    // amount and toolbar were absent, amount is checked first, so the exception names R.id.amount
    // and toolbar is never searched for.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the root's descendants for a view with this id; the result is
      // cast to the declared type, so a view of a different type in the layout fails with
      // ClassCastException rather than a null.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.atmId;
      TextView atmId = ViewBindings.findChildViewById(rootView, id);
      if (atmId == null) {
        break missingId;
      }

      id = R.id.atmId_heading;
      TextView atmIdHeading = ViewBindings.findChildViewById(rootView, id);
      if (atmIdHeading == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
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

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout; it runs after
      // the first seven lookups, so those are checked before the root's type.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.paymentDate;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.paymentMode;
      TextView paymentMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.referenceNumber;
      TextView referenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (referenceNumber == null) {
        break missingId;
      }

      id = R.id.relativeLayout7;
      RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout7 == null) {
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

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDistRequestValueConfirmBinding((LinearLayout) rootView, amount, atmId,
          atmIdHeading, bank, cancelBtn, confirmBtn, linearLayout3, mainLayout, paymentDate,
          paymentMode, referenceNumber, relativeLayout7, tPin1, tPin2, tPin3, tPin4, tPinHint,
          textView10, textView21, textView23, textView25, textView27, toolbar);
    }
    // Converts the stored numeric id into a resource name such as package:id/entry form, so the
    // exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
