/*
 * Wraps the layout activity_dist_request_value_by_number and gives callers typed references to its
 * views, so activity code reads fields instead of calling findViewById. Both inflate overloads
 * build the view tree and then delegate to bind. bind looks up each required view by id and, only
 * if every one is found, calls the private constructor that stores them in final fields. The root
 * must be a LinearLayout, and it is exposed twice, through getRoot and through mainLayout. If any
 * view is absent, bind throws a NullPointerException naming the first id that failed, so a partly
 * filled binding is never returned.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityDistRequestValueByNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here, so a change to the root's type in
   * the layout must be matched by this field and by the casts in bind.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView numberToWord;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final TextView remarksText;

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
  public final LinearLayout tPinLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final Spinner typeValue;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * by then.
   */
  private ActivityDistRequestValueByNumberBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amount, @NonNull TextView amountText, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull EditText mobile, @NonNull TextView mobileText,
      @NonNull TextView numberToWord, @NonNull RelativeLayout relativeLayout6,
      @NonNull EditText remarks, @NonNull TextView remarksText, @NonNull EditText tPin1,
      @NonNull EditText tPin2, @NonNull EditText tPin3, @NonNull EditText tPin4,
      @NonNull TextView tPinHint, @NonNull LinearLayout tPinLayout, @NonNull Toolbar toolbar,
      @NonNull TextView typeText, @NonNull Spinner typeValue) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountText = amountText;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.mobile = mobile;
    this.mobileText = mobileText;
    this.numberToWord = numberToWord;
    this.relativeLayout6 = relativeLayout6;
    this.remarks = remarks;
    this.remarksText = remarksText;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.tPinLayout = tPinLayout;
    this.toolbar = toolbar;
    this.typeText = typeText;
    this.typeValue = typeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is the view to hand to setContentView or
    // to add to another container.
    return rootView;
  }

  @NonNull
  public static ActivityDistRequestValueByNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistRequestValueByNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater create layout params that suit parent
    // without adding the root yet; the add happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_dist_request_value_by_number, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite the @Nullable mark; a null
      // parent here throws a NullPointerException.
      parent.addView(root);
    }
    // Every child check happens in bind, so inflate fails in exactly the same way bind does when
    // the layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ActivityDistRequestValueByNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, and a null result breaks out of this block, skipping
    // the constructor; for example, if R.id.mobile is absent, the block exits with id equal to
    // R.id.mobile and the exception names that resource.
    missingId: {
      id = R.id.amount;
      // The search covers the root's descendants, which is why mainLayout is taken from the root
      // directly a few lines below rather than found by id.
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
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

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, so
      // bind fails before any later lookup runs.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_text;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.numberToWord;
      TextView numberToWord = ViewBindings.findChildViewById(rootView, id);
      if (numberToWord == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarks_text;
      TextView remarksText = ViewBindings.findChildViewById(rootView, id);
      if (remarksText == null) {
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

      id = R.id.tPin_layout;
      LinearLayout tPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (tPinLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.typeValue;
      Spinner typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the root is cast a second time for
      // the rootView parameter.
      return new ActivityDistRequestValueByNumberBinding((LinearLayout) rootView, amount, amountText,
          cancelBtn, confirmBtn, linearLayout, mainLayout, mobile, mobileText, numberToWord,
          relativeLayout6, remarks, remarksText, tPin1, tPin2, tPin3, tPin4, tPinHint, tPinLayout,
          toolbar, typeText, typeValue);
    }
    // getResourceName turns the numeric id into its full resource name, so the message points at
    // the layout id rather than at a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
