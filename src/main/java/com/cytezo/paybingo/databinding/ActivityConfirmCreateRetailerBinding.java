/*
 * Gives typed, non-null access to the views of the activity_confirm_create_retailer layout, so
 * callers need no per-view id lookups. Either inflate overload builds the view tree and hands it
 * to bind. bind resolves each required id against that tree and then either returns a fully
 * populated instance or throws, naming the first id it could not find. Instances hold only final
 * references into the inflated hierarchy and keep no other state.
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
 * Every public field is final and is set once in the private constructor. Only bind calls that
 * constructor, and only after all lookups succeed, so no field is ever null.
 */
public final class ActivityConfirmCreateRetailerBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot; it is the same object stored in mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aadhaar;

  @NonNull
  public final TextView aadharText;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView dob;

  @NonNull
  public final TextView dobText;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView gst;

  @NonNull
  public final TextView gstText;

  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Not found by id lookup: bind casts the root view itself into this field, so mainLayout and
   * getRoot always return one object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pan;

  @NonNull
  public final TextView panText;

  @NonNull
  public final TextView rechargeOperator;

  @NonNull
  public final TextView rechargeType;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * Each of the four tPin fields is resolved by its own id, so the layout must define all four for
   * bind to succeed.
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

  @NonNull
  public final TextView voter;

  @NonNull
  public final TextView voterText;

  /**
   * The argument order must match the single call in bind. Many parameters share the TextView
   * type, so swapping two of them would still compile and silently bind the wrong views.
   */
  private ActivityConfirmCreateRetailerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aadhaar, @NonNull TextView aadharText, @NonNull TextView address,
      @NonNull TextView addressText, @NonNull Button cancelBtn, @NonNull TextView companyName,
      @NonNull Button confirmBtn, @NonNull TextView dob, @NonNull TextView dobText,
      @NonNull TextView email, @NonNull TextView emailText, @NonNull TextView gst,
      @NonNull TextView gstText, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView mobile, @NonNull TextView name,
      @NonNull TextView pan, @NonNull TextView panText, @NonNull TextView rechargeOperator,
      @NonNull TextView rechargeType, @NonNull RelativeLayout relativeLayout6,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull TextView textView15,
      @NonNull Toolbar toolbar, @NonNull TextView voter, @NonNull TextView voterText) {
    this.rootView = rootView;
    this.aadhaar = aadhaar;
    this.aadharText = aadharText;
    this.address = address;
    this.addressText = addressText;
    this.cancelBtn = cancelBtn;
    this.companyName = companyName;
    this.confirmBtn = confirmBtn;
    this.dob = dob;
    this.dobText = dobText;
    this.email = email;
    this.emailText = emailText;
    this.gst = gst;
    this.gstText = gstText;
    this.linearLayout = linearLayout;
    this.mainLayout = mainLayout;
    this.mobile = mobile;
    this.name = name;
    this.pan = pan;
    this.panText = panText;
    this.rechargeOperator = rechargeOperator;
    this.rechargeType = rechargeType;
    this.relativeLayout6 = relativeLayout6;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.textView15 = textView15;
    this.toolbar = toolbar;
    this.voter = voter;
    this.voterText = voterText;
  }

  /**
   * Satisfies ViewBinding by returning the root LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivityConfirmCreateRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmCreateRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type. Attachment is left to the next step, so the returned binding always
    // wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_confirm_create_retailer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmCreateRetailerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id naming the view that was
      // not found. For example, if aadhaar is found but aadhar_text is not, the second check
      // breaks with id equal to R.id.aadhar_text.
      id = R.id.aadhaar;
      // The lookup searches rootView's descendants. A view that has this id but another class
      // fails the assignment's cast with ClassCastException instead of yielding null.
      TextView aadhaar = ViewBindings.findChildViewById(rootView, id);
      if (aadhaar == null) {
        break missingId;
      }

      id = R.id.aadhar_text;
      TextView aadharText = ViewBindings.findChildViewById(rootView, id);
      if (aadharText == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dob_text;
      TextView dobText = ViewBindings.findChildViewById(rootView, id);
      if (dobText == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.gst;
      TextView gst = ViewBindings.findChildViewById(rootView, id);
      if (gst == null) {
        break missingId;
      }

      id = R.id.gst_text;
      TextView gstText = ViewBindings.findChildViewById(rootView, id);
      if (gstText == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no null check. If the root is not a
      // LinearLayout, this cast throws ClassCastException before any later id is checked.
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

      id = R.id.pan;
      TextView pan = ViewBindings.findChildViewById(rootView, id);
      if (pan == null) {
        break missingId;
      }

      id = R.id.pan_text;
      TextView panText = ViewBindings.findChildViewById(rootView, id);
      if (panText == null) {
        break missingId;
      }

      id = R.id.recharge_operator;
      TextView rechargeOperator = ViewBindings.findChildViewById(rootView, id);
      if (rechargeOperator == null) {
        break missingId;
      }

      id = R.id.recharge_type;
      TextView rechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rechargeType == null) {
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

      id = R.id.voter;
      TextView voter = ViewBindings.findChildViewById(rootView, id);
      if (voter == null) {
        break missingId;
      }

      id = R.id.voter_text;
      TextView voterText = ViewBindings.findChildViewById(rootView, id);
      if (voterText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView already succeeded
      // above for mainLayout.
      return new ActivityConfirmCreateRetailerBinding((LinearLayout) rootView, aadhaar, aadharText,
          address, addressText, cancelBtn, companyName, confirmBtn, dob, dobText, email, emailText,
          gst, gstText, linearLayout, mainLayout, mobile, name, pan, panText, rechargeOperator,
          rechargeType, relativeLayout6, tPin1, tPin2, tPin3, tPin4, tPinHint, textView15, toolbar,
          voter, voterText);
    }
    // getResourceName turns the numeric id kept from the failed step into its package:type/entry
    // name, so the message ends with something like id/aadhar_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because lookups after the break never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
