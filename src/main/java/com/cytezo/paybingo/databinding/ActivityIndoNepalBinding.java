/*
 * Holds typed references to the views of the activity_indo_nepal layout, so callers reach them as
 * fields instead of looking each one up by id. Either inflate overload builds the view tree and
 * hands it to bind. bind finds every required child by id in a fixed order and passes the full set
 * to the private constructor. bind also accepts a tree inflated elsewhere. An instance exists only
 * when every lookup succeeded, so all its fields are non-null and fixed, and the first absent id
 * ends bind with a NullPointerException that names it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * The constructor is private and both inflate overloads go through bind, so every instance comes
 * from a completed bind.
 */
public final class ActivityIndoNepalBinding implements ViewBinding {
/**
 * Outermost view of the layout; it is the same object as mainLayout and is what getRoot returns.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final Button cancelBtn;

@NonNull
public final Button confirmBtn;

@NonNull
public final LinearLayout inputLayout;

@NonNull
public final LinearLayout mainLayout;

@NonNull
public final EditText receiverAccount;

@NonNull
public final EditText receiverAddress;

@NonNull
public final Spinner receiverGender;

@NonNull
public final EditText receiverMobile;

@NonNull
public final EditText receiverName;

@NonNull
public final Spinner relationship;

@NonNull
public final RelativeLayout relativeLayout6;

@NonNull
public final Spinner remittanceReason;

@NonNull
public final EditText senderAddress;

@NonNull
public final TextView senderDOB;

@NonNull
public final Spinner senderGender;

@NonNull
public final EditText senderIDNumber;

@NonNull
public final Spinner senderIDType;

@NonNull
public final Spinner senderIncomeSource;

@NonNull
public final EditText senderMobile;

@NonNull
public final EditText senderName;

@NonNull
public final Spinner senderNationality;

@NonNull
public final SearchableSpinner senderState;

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
public final TextView textView18;

@NonNull
public final Toolbar toolbar;

/**
 * Stores each view as given. Many parameters share a type (EditText, Spinner, TextView), so the
 * compiler cannot catch two swapped arguments; the argument order in bind must match this list
 * exactly.
 */
private ActivityIndoNepalBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
    @NonNull Button confirmBtn, @NonNull LinearLayout inputLayout,
    @NonNull LinearLayout mainLayout, @NonNull EditText receiverAccount,
    @NonNull EditText receiverAddress, @NonNull Spinner receiverGender,
    @NonNull EditText receiverMobile, @NonNull EditText receiverName, @NonNull Spinner relationship,
    @NonNull RelativeLayout relativeLayout6, @NonNull Spinner remittanceReason,
    @NonNull EditText senderAddress, @NonNull TextView senderDOB, @NonNull Spinner senderGender,
    @NonNull EditText senderIDNumber, @NonNull Spinner senderIDType,
    @NonNull Spinner senderIncomeSource, @NonNull EditText senderMobile,
    @NonNull EditText senderName, @NonNull Spinner senderNationality,
    @NonNull SearchableSpinner senderState, @NonNull EditText tPin1, @NonNull EditText tPin2,
    @NonNull EditText tPin3, @NonNull EditText tPin4, @NonNull TextView tPinHint,
    @NonNull TextView textView18, @NonNull Toolbar toolbar) {
  this.rootView = rootView;
  this.cancelBtn = cancelBtn;
  this.confirmBtn = confirmBtn;
  this.inputLayout = inputLayout;
  this.mainLayout = mainLayout;
  this.receiverAccount = receiverAccount;
  this.receiverAddress = receiverAddress;
  this.receiverGender = receiverGender;
  this.receiverMobile = receiverMobile;
  this.receiverName = receiverName;
  this.relationship = relationship;
  this.relativeLayout6 = relativeLayout6;
  this.remittanceReason = remittanceReason;
  this.senderAddress = senderAddress;
  this.senderDOB = senderDOB;
  this.senderGender = senderGender;
  this.senderIDNumber = senderIDNumber;
  this.senderIDType = senderIDType;
  this.senderIncomeSource = senderIncomeSource;
  this.senderMobile = senderMobile;
  this.senderName = senderName;
  this.senderNationality = senderNationality;
  this.senderState = senderState;
  this.tPin1 = tPin1;
  this.tPin2 = tPin2;
  this.tPin3 = tPin3;
  this.tPin4 = tPin4;
  this.tPinHint = tPinHint;
  this.textView18 = textView18;
  this.toolbar = toolbar;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent and no attaching; with no container the inflater cannot build layout
 * params for the root, so the root's layout_ attributes from the XML are not applied.
 */
@NonNull
public static ActivityIndoNepalBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityIndoNepalBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is always false here. The parent, when given, only supplies layout params for the
  // root, and the explicit addView below does the attaching, so bind always receives the inflated
  // root rather than the parent.
  View root = inflater.inflate(R.layout.activity_indo_nepal, parent, false);
  // attachToParent true requires a non-null parent, since addView is called on it directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Accepts any view tree whose root is a LinearLayout holding all the ids below. The order of the
 * checks, not the position of the views in the layout, decides which missing id is reported.
 */
@NonNull
public static ActivityIndoNepalBinding bind(@NonNull View rootView) {
  // Each missing child view breaks out with its id, which is reported below.
  int id;
  missingId: {
    // id is set before each lookup, so after a break it still holds the id that failed. The
    // lookups follow field order: if both cancel_btn and toolbar are absent, the message names
    // cancel_btn, the one checked first.
    id = R.id.cancel_btn;
    // findChildViewById is generic, so the declared type of each local decides the cast. A view
    // with this id but of another class throws ClassCastException here instead of the
    // NullPointerException below.
    Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
    if (cancelBtn == null) {
      break missingId;
    }

    id = R.id.confirm_btn;
    Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
    if (confirmBtn == null) {
      break missingId;
    }

    id = R.id.input_layout;
    LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
    if (inputLayout == null) {
      break missingId;
    }

    // The root itself is mainLayout, so it is cast instead of looked up. A root that is not a
    // LinearLayout throws ClassCastException at this line, before any later lookup runs.
    LinearLayout mainLayout = (LinearLayout) rootView;

    id = R.id.receiverAccount;
    EditText receiverAccount = ViewBindings.findChildViewById(rootView, id);
    if (receiverAccount == null) {
      break missingId;
    }

    id = R.id.receiverAddress;
    EditText receiverAddress = ViewBindings.findChildViewById(rootView, id);
    if (receiverAddress == null) {
      break missingId;
    }

    id = R.id.receiverGender;
    Spinner receiverGender = ViewBindings.findChildViewById(rootView, id);
    if (receiverGender == null) {
      break missingId;
    }

    id = R.id.receiverMobile;
    EditText receiverMobile = ViewBindings.findChildViewById(rootView, id);
    if (receiverMobile == null) {
      break missingId;
    }

    id = R.id.receiverName;
    EditText receiverName = ViewBindings.findChildViewById(rootView, id);
    if (receiverName == null) {
      break missingId;
    }

    id = R.id.relationship;
    Spinner relationship = ViewBindings.findChildViewById(rootView, id);
    if (relationship == null) {
      break missingId;
    }

    id = R.id.relativeLayout6;
    RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
    if (relativeLayout6 == null) {
      break missingId;
    }

    id = R.id.remittanceReason;
    Spinner remittanceReason = ViewBindings.findChildViewById(rootView, id);
    if (remittanceReason == null) {
      break missingId;
    }

    id = R.id.senderAddress;
    EditText senderAddress = ViewBindings.findChildViewById(rootView, id);
    if (senderAddress == null) {
      break missingId;
    }

    id = R.id.senderDOB;
    TextView senderDOB = ViewBindings.findChildViewById(rootView, id);
    if (senderDOB == null) {
      break missingId;
    }

    id = R.id.senderGender;
    Spinner senderGender = ViewBindings.findChildViewById(rootView, id);
    if (senderGender == null) {
      break missingId;
    }

    id = R.id.senderIDNumber;
    EditText senderIDNumber = ViewBindings.findChildViewById(rootView, id);
    if (senderIDNumber == null) {
      break missingId;
    }

    id = R.id.senderIDType;
    Spinner senderIDType = ViewBindings.findChildViewById(rootView, id);
    if (senderIDType == null) {
      break missingId;
    }

    id = R.id.senderIncomeSource;
    Spinner senderIncomeSource = ViewBindings.findChildViewById(rootView, id);
    if (senderIncomeSource == null) {
      break missingId;
    }

    id = R.id.senderMobile;
    EditText senderMobile = ViewBindings.findChildViewById(rootView, id);
    if (senderMobile == null) {
      break missingId;
    }

    id = R.id.senderName;
    EditText senderName = ViewBindings.findChildViewById(rootView, id);
    if (senderName == null) {
      break missingId;
    }

    id = R.id.senderNationality;
    Spinner senderNationality = ViewBindings.findChildViewById(rootView, id);
    if (senderNationality == null) {
      break missingId;
    }

    id = R.id.senderState;
    // senderState must be the imported library's SearchableSpinner in the layout; a plain Spinner
    // at this id fails the cast.
    SearchableSpinner senderState = ViewBindings.findChildViewById(rootView, id);
    if (senderState == null) {
      break missingId;
    }

    // tPin1 to tPin4 are four separate required views, each checked on its own, so a layout with
    // only three of them fails on the missing one.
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

    id = R.id.textView18;
    TextView textView18 = ViewBindings.findChildViewById(rootView, id);
    if (textView18 == null) {
      break missingId;
    }

    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    // Reached only when every lookup above found its view; rootView is passed both as the root
    // and, through mainLayout, as a field.
    return new ActivityIndoNepalBinding((LinearLayout) rootView, cancelBtn, confirmBtn, inputLayout,
        mainLayout, receiverAccount, receiverAddress, receiverGender, receiverMobile, receiverName,
        relationship, relativeLayout6, remittanceReason, senderAddress, senderDOB, senderGender,
        senderIDNumber, senderIDType, senderIncomeSource, senderMobile, senderName,
        senderNationality, senderState, tPin1, tPin2, tPin3, tPin4, tPinHint, textView18, toolbar);
  }
  // getResourceName gives the "package:type/entry" form. For a missing cancel_btn, the message
  // ends in "com.cytezo.paybingo:id/cancel_btn".
  String missingId = rootView.getResources().getResourceName(id);
  // Reached only by a break, so id is the first id whose view was not found, and no binding is
  // returned.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
