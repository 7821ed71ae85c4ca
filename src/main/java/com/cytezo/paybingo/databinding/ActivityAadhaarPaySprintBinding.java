/*
 * Binds the views of the activity_aadhaar_pay_sprint layout to typed fields, so callers reach each
 * form widget without their own findViewById calls and casts. Both inflate overloads build the
 * view tree from the layout and hand its root to bind. bind looks up all thirty required child
 * views in a fixed order and stops at the first one that is absent. Only bind calls the private
 * constructor, and only after every lookup has succeeded, so each public field of a returned
 * binding holds a non-null view. A missing view ends in a NullPointerException that names its
 * resource ID, and a root that is not a LinearLayout fails the cast when the binding is built.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Holds view references only; it adds no listeners and keeps no other state, so widget values and
 * behaviour are left to the code that uses the binding.
 */
public final class ActivityAadhaarPaySprintBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields are assigned once in the constructor and never reassigned, so a binding stays
   * tied to the tree it was built from. Field names are the layout IDs in camel case, so
   * deviceType_aratek becomes deviceTypeAratek.
   */
  @NonNull
  public final EditText aadhaarCard;

  @NonNull
  public final TextView aadhaarMsg;

  @NonNull
  public final TextView aepsBank;

  @NonNull
  public final LinearLayout aepsFormLayout;

  @NonNull
  public final TextView aepsStatus;

  @NonNull
  public final ConstraintLayout aepsStatusLayout;

  @NonNull
  public final EditText amount;

  @NonNull
  public final RadioButton deviceTypeAratek;

  @NonNull
  public final RadioButton deviceTypeEvolute;

  @NonNull
  public final RadioButton deviceTypeIris;

  @NonNull
  public final RadioButton deviceTypeMantra;

  @NonNull
  public final RadioButton deviceTypeMorpho;

  @NonNull
  public final RadioButton deviceTypePrecision;

  /**
   * The three device-type groups and the transaction-type group are looked up separately from
   * their radio buttons; the binding stores both and does not record which button sits in which
   * group.
   */
  @NonNull
  public final RadioGroup deviceTypeRadioGroup1;

  @NonNull
  public final RadioGroup deviceTypeRadioGroup2;

  @NonNull
  public final RadioGroup deviceTypeRadioGroup3;

  @NonNull
  public final RadioButton deviceTypeSecugen;

  @NonNull
  public final RadioButton deviceTypeStartek;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button transfer;

  @NonNull
  public final RadioButton txnTypeBalanceEnquiry;

  @NonNull
  public final RadioButton txnTypeCashWithdrawal;

  @NonNull
  public final RadioButton txnTypeMiniStatement;

  @NonNull
  public final RadioGroup txnTypeRadioGroup;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument unchanged and
   * does no checks of its own, relying on bind to have rejected nulls.
   */
  private ActivityAadhaarPaySprintBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aadhaarCard, @NonNull TextView aadhaarMsg, @NonNull TextView aepsBank,
      @NonNull LinearLayout aepsFormLayout, @NonNull TextView aepsStatus,
      @NonNull ConstraintLayout aepsStatusLayout, @NonNull EditText amount,
      @NonNull RadioButton deviceTypeAratek, @NonNull RadioButton deviceTypeEvolute,
      @NonNull RadioButton deviceTypeIris, @NonNull RadioButton deviceTypeMantra,
      @NonNull RadioButton deviceTypeMorpho, @NonNull RadioButton deviceTypePrecision,
      @NonNull RadioGroup deviceTypeRadioGroup1, @NonNull RadioGroup deviceTypeRadioGroup2,
      @NonNull RadioGroup deviceTypeRadioGroup3, @NonNull RadioButton deviceTypeSecugen,
      @NonNull RadioButton deviceTypeStartek, @NonNull LinearLayout mainLayout,
      @NonNull EditText mobileNumber, @NonNull ImageView msgImage, @NonNull TextView textView11,
      @NonNull TextView textView111, @NonNull TextView textView12, @NonNull Toolbar toolbar,
      @NonNull Button transfer, @NonNull RadioButton txnTypeBalanceEnquiry,
      @NonNull RadioButton txnTypeCashWithdrawal, @NonNull RadioButton txnTypeMiniStatement,
      @NonNull RadioGroup txnTypeRadioGroup) {
    this.rootView = rootView;
    this.aadhaarCard = aadhaarCard;
    this.aadhaarMsg = aadhaarMsg;
    this.aepsBank = aepsBank;
    this.aepsFormLayout = aepsFormLayout;
    this.aepsStatus = aepsStatus;
    this.aepsStatusLayout = aepsStatusLayout;
    this.amount = amount;
    this.deviceTypeAratek = deviceTypeAratek;
    this.deviceTypeEvolute = deviceTypeEvolute;
    this.deviceTypeIris = deviceTypeIris;
    this.deviceTypeMantra = deviceTypeMantra;
    this.deviceTypeMorpho = deviceTypeMorpho;
    this.deviceTypePrecision = deviceTypePrecision;
    this.deviceTypeRadioGroup1 = deviceTypeRadioGroup1;
    this.deviceTypeRadioGroup2 = deviceTypeRadioGroup2;
    this.deviceTypeRadioGroup3 = deviceTypeRadioGroup3;
    this.deviceTypeSecugen = deviceTypeSecugen;
    this.deviceTypeStartek = deviceTypeStartek;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.msgImage = msgImage;
    this.textView11 = textView11;
    this.textView111 = textView111;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.transfer = transfer;
    this.txnTypeBalanceEnquiry = txnTypeBalanceEnquiry;
    this.txnTypeCashWithdrawal = txnTypeCashWithdrawal;
    this.txnTypeMiniStatement = txnTypeMiniStatement;
    this.txnTypeRadioGroup = txnTypeRadioGroup;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, and the root
   * is returned unattached.
   */
  @NonNull
  public static ActivityAadhaarPaySprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAadhaarPaySprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout parameters
    // for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_aadhaar_pay_sprint, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root built elsewhere, such as one inflated by an activity, and performs the same
   * lookups that inflate relies on; rootView must be the layout's root LinearLayout.
   */
  @NonNull
  public static ActivityAadhaarPaySprintBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, with id
    // still holding the ID that failed.
    missingId: {
      // Lookups run in this order, so if several views are missing only the first one here is
      // reported; if both amount and toolbar were absent, the message names amount.
      id = R.id.aadhaarCard;
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // ID but another class throws ClassCastException instead of reaching the null check.
      EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCard == null) {
        break missingId;
      }

      id = R.id.aadhaarMsg;
      TextView aadhaarMsg = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarMsg == null) {
        break missingId;
      }

      id = R.id.aepsBank;
      TextView aepsBank = ViewBindings.findChildViewById(rootView, id);
      if (aepsBank == null) {
        break missingId;
      }

      id = R.id.aepsFormLayout;
      LinearLayout aepsFormLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.deviceType_aratek;
      RadioButton deviceTypeAratek = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeAratek == null) {
        break missingId;
      }

      id = R.id.deviceType_evolute;
      RadioButton deviceTypeEvolute = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeEvolute == null) {
        break missingId;
      }

      id = R.id.deviceType_iris;
      RadioButton deviceTypeIris = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeIris == null) {
        break missingId;
      }

      id = R.id.deviceType_mantra;
      RadioButton deviceTypeMantra = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeMantra == null) {
        break missingId;
      }

      id = R.id.deviceType_morpho;
      RadioButton deviceTypeMorpho = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeMorpho == null) {
        break missingId;
      }

      id = R.id.deviceType_precision;
      RadioButton deviceTypePrecision = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypePrecision == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup1;
      RadioGroup deviceTypeRadioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup1 == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup2;
      RadioGroup deviceTypeRadioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup2 == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup3;
      RadioGroup deviceTypeRadioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup3 == null) {
        break missingId;
      }

      id = R.id.deviceType_secugen;
      RadioButton deviceTypeSecugen = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeSecugen == null) {
        break missingId;
      }

      id = R.id.deviceType_startek;
      RadioButton deviceTypeStartek = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeStartek == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      // The message uses the resource ID, not the field name, so a missing msgImage is reported as
      // com.cytezo.paybingo:id/msg_image.
      id = R.id.msg_image;
      ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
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

      id = R.id.transfer;
      Button transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.txnType_balanceEnquiry;
      RadioButton txnTypeBalanceEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (txnTypeBalanceEnquiry == null) {
        break missingId;
      }

      id = R.id.txnType_cashWithdrawal;
      RadioButton txnTypeCashWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (txnTypeCashWithdrawal == null) {
        break missingId;
      }

      id = R.id.txnType_miniStatement;
      RadioButton txnTypeMiniStatement = ViewBindings.findChildViewById(rootView, id);
      if (txnTypeMiniStatement == null) {
        break missingId;
      }

      id = R.id.txnType_radioGroup;
      RadioGroup txnTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (txnTypeRadioGroup == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the cast assumes the layout's root
      // is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityAadhaarPaySprintBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg,
          aepsBank, aepsFormLayout, aepsStatus, aepsStatusLayout, amount, deviceTypeAratek,
          deviceTypeEvolute, deviceTypeIris, deviceTypeMantra, deviceTypeMorpho, deviceTypePrecision,
          deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3, deviceTypeSecugen,
          deviceTypeStartek, mainLayout, mobileNumber, msgImage, textView11, textView111, textView12,
          toolbar, transfer, txnTypeBalanceEnquiry, txnTypeCashWithdrawal, txnTypeMiniStatement,
          txnTypeRadioGroup);
    }
    // Converts the numeric ID to "package:type/entry" form. For example, a missing amount view
    // gives "com.cytezo.paybingo:id/amount".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
