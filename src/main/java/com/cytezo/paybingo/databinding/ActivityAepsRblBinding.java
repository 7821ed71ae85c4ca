/*
 * Binds the views of one inflated layout to typed fields. Either inflate method inflates the
 * layout and hands its root to bind. bind looks up twenty-five child views by id in a fixed order
 * and builds the holder through the private constructor only when every one is found. A null
 * lookup stops the search and becomes a NullPointerException naming that id, so callers get a
 * fully populated object or none. The root must be a LinearLayout and is exposed through getRoot,
 * while the children sit in public final fields that callers read directly.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public final class ActivityAepsRblBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose LinearLayout return type narrows the
   * ViewBinding contract so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadhaarCard;

  @NonNull
  public final TextView aepsBank;

  @NonNull
  public final ConstraintLayout aepsFormLayout;

  @NonNull
  public final TextView aepsStatus;

  @NonNull
  public final ConstraintLayout aepsStatusLayout;

  @NonNull
  public final CheckBox consentCheckbox;

  @NonNull
  public final Spinner device;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final RadioButton postpaid;

  @NonNull
  public final RadioButton prepaid;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final RadioGroup simType;

  /**
   * tPin1 through tPin4 are four separate fields, each with its own id, so a layout lacking any
   * one of them makes bind fail as a whole.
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
  public final TextView textView11;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner transType;

  @NonNull
  public final Button transfer;

  @NonNull
  public final EditText virtualId;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given and
   * relies on bind having already rejected nulls.
   */
  private ActivityAepsRblBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarCard,
      @NonNull TextView aepsBank, @NonNull ConstraintLayout aepsFormLayout,
      @NonNull TextView aepsStatus, @NonNull ConstraintLayout aepsStatusLayout,
      @NonNull CheckBox consentCheckbox, @NonNull Spinner device, @NonNull LinearLayout mainLayout,
      @NonNull EditText mobileNumber, @NonNull RadioButton postpaid, @NonNull RadioButton prepaid,
      @NonNull RelativeLayout relativeLayout6, @NonNull RadioGroup simType, @NonNull EditText tPin1,
      @NonNull EditText tPin2, @NonNull EditText tPin3, @NonNull EditText tPin4,
      @NonNull TextView tPinHint, @NonNull TextView textView11, @NonNull TextView textView111,
      @NonNull TextView textView12, @NonNull Toolbar toolbar, @NonNull Spinner transType,
      @NonNull Button transfer, @NonNull EditText virtualId) {
    this.rootView = rootView;
    this.aadhaarCard = aadhaarCard;
    this.aepsBank = aepsBank;
    this.aepsFormLayout = aepsFormLayout;
    this.aepsStatus = aepsStatus;
    this.aepsStatusLayout = aepsStatusLayout;
    this.consentCheckbox = consentCheckbox;
    this.device = device;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.postpaid = postpaid;
    this.prepaid = prepaid;
    this.relativeLayout6 = relativeLayout6;
    this.simType = simType;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.textView11 = textView11;
    this.textView111 = textView111;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.transType = transType;
    this.transfer = transfer;
    this.virtualId = virtualId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is left unattached and its own layout params from the container
   * are not applied; the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static ActivityAepsRblBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsRblBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so the returned view is the
    // layout's own root rather than parent; a non-null parent still lets the inflater build layout
    // params suited to that parent.
    View root = inflater.inflate(R.layout.activity_aeps_rbl, parent, false);
    // Attaching is done by hand here; attachToParent true with a null parent throws
    // NullPointerException at addView, so a caller passing true must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided its root is a LinearLayout and every
   * required id exists below it; findChildViewById returns null for an absent id rather than
   * throwing.
   */
  @NonNull
  public static ActivityAepsRblBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null, so when several views are absent only the first in this
      // order is reported; if aepsBank and device are both missing, the error names aepsBank and
      // device is never searched for.
      id = R.id.aadhaarCard;
      EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCard == null) {
        break missingId;
      }

      id = R.id.aepsBank;
      TextView aepsBank = ViewBindings.findChildViewById(rootView, id);
      if (aepsBank == null) {
        break missingId;
      }

      id = R.id.aepsFormLayout;
      ConstraintLayout aepsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (aepsFormLayout == null) {
        break missingId;
      }

      id = R.id.aepsStatus;
      TextView aepsStatus = ViewBindings.findChildViewById(rootView, id);
      if (aepsStatus == null) {
        break missingId;
      }

      id = R.id.aepsStatusLayout;
      ConstraintLayout aepsStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (aepsStatusLayout == null) {
        break missingId;
      }

      id = R.id.consent_checkbox;
      CheckBox consentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckbox == null) {
        break missingId;
      }

      id = R.id.device;
      Spinner device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      // The found view is cast to the declared type at this assignment, so a view of another class
      // under this id throws ClassCastException, not the missing-view error.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.postpaid;
      RadioButton postpaid = ViewBindings.findChildViewById(rootView, id);
      if (postpaid == null) {
        break missingId;
      }

      id = R.id.prepaid;
      RadioButton prepaid = ViewBindings.findChildViewById(rootView, id);
      if (prepaid == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.simType;
      RadioGroup simType = ViewBindings.findChildViewById(rootView, id);
      if (simType == null) {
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

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = ViewBindings.findChildViewById(rootView, id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transType;
      Spinner transType = ViewBindings.findChildViewById(rootView, id);
      if (transType == null) {
        break missingId;
      }

      id = R.id.transfer;
      Button transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.virtualId;
      EditText virtualId = ViewBindings.findChildViewById(rootView, id);
      if (virtualId == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityAepsRblBinding((LinearLayout) rootView, aadhaarCard, aepsBank,
          aepsFormLayout, aepsStatus, aepsStatusLayout, consentCheckbox, device, mainLayout,
          mobileNumber, postpaid, prepaid, relativeLayout6, simType, tPin1, tPin2, tPin3, tPin4,
          tPinHint, textView11, textView111, textView12, toolbar, transType, transfer, virtualId);
    }
    // id still holds the failed lookup's id, and getResourceName gives it in package:type/entry
    // form; a missing consent checkbox therefore yields a message ending in id/consent_checkbox,
    // the resource spelling rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull result of bind and of both
    // inflate methods true on every return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
