/*
 * Wraps the activity_aadhaar_pay layout so callers reach each of its widgets through a typed field
 * instead of repeated lookups. Either inflate overload turns the layout resource into a view tree
 * and passes it to bind. Bind finds every required child by ID, stops at the first one that is
 * absent, and only then builds the instance through the private constructor. The resulting object
 * holds fixed references to a root LinearLayout and its widgets and keeps no other state. A tree
 * inflated elsewhere can also be wrapped by calling bind directly.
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
 * Every public field is final and set once from bind, so code holding this object can rely on each
 * widget being present. The fields point to the live views, so changing one changes what is on
 * screen.
 */
public final class ActivityAadhaarPayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * The device type choices are split across three separate RadioGroup containers. Each group
   * makes only its own buttons exclusive, and nothing in this class links a check in one group to
   * the others.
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
   * Private, so instances come only from bind. It stores each reference as passed, without checks,
   * because bind has already made sure none is null.
   */
  private ActivityAadhaarPayBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarCard,
      @NonNull TextView aadhaarMsg, @NonNull TextView aepsBank, @NonNull LinearLayout aepsFormLayout,
      @NonNull TextView aepsStatus, @NonNull ConstraintLayout aepsStatusLayout,
      @NonNull EditText amount, @NonNull RadioButton deviceTypeAratek,
      @NonNull RadioButton deviceTypeEvolute, @NonNull RadioButton deviceTypeIris,
      @NonNull RadioButton deviceTypeMantra, @NonNull RadioButton deviceTypeMorpho,
      @NonNull RadioButton deviceTypePrecision, @NonNull RadioGroup deviceTypeRadioGroup1,
      @NonNull RadioGroup deviceTypeRadioGroup2, @NonNull RadioGroup deviceTypeRadioGroup3,
      @NonNull RadioButton deviceTypeSecugen, @NonNull RadioButton deviceTypeStartek,
      @NonNull LinearLayout mainLayout, @NonNull EditText mobileNumber, @NonNull ImageView msgImage,
      @NonNull TextView textView11, @NonNull TextView textView111, @NonNull TextView textView12,
      @NonNull Toolbar toolbar, @NonNull Button transfer,
      @NonNull RadioButton txnTypeBalanceEnquiry, @NonNull RadioButton txnTypeCashWithdrawal,
      @NonNull RadioButton txnTypeMiniStatement, @NonNull RadioGroup txnTypeRadioGroup) {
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
   * Narrows the ViewBinding return type to LinearLayout; this is the view to hand to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from any
   * container; suited to a screen whose root is set as the content view.
   */
  @NonNull
  public static ActivityAadhaarPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root. With a null parent and false, this behaves like the one-argument form.
   */
  @NonNull
  public static ActivityAadhaarPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own top view
    // rather than the parent. A non-null parent still supplies layout params that fit its type.
    View root = inflater.inflate(R.layout.activity_aadhaar_pay, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's top view, which bind
    // needs to cast and search.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind may throw if the inflated tree lacks a required ID; in that case a root already
    // attached above stays in the parent.
    return bind(root);
  }

  /**
   * Accepts any view tree carrying the expected IDs, such as one inflated elsewhere. The lookups
   * search the root's descendants, and the root itself must be a LinearLayout for the final cast
   * to succeed.
   */
  @NonNull
  public static ActivityAadhaarPayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path,
    // while id keeps the ID that was being sought at the moment of the break.
    missingId: {
      // Lookups run in a fixed order, so when several views are absent only the first in this
      // sequence is reported. For example, if both amount and toolbar are missing, the error names
      // amount.
      id = R.id.aadhaarCard;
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

      // Reached only when all thirty lookups have succeeded. The cast throws ClassCastException if
      // the root is some other view type, which is a different failure from the missing-ID error
      // below.
      return new ActivityAadhaarPayBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg,
          aepsBank, aepsFormLayout, aepsStatus, aepsStatusLayout, amount, deviceTypeAratek,
          deviceTypeEvolute, deviceTypeIris, deviceTypeMantra, deviceTypeMorpho,
          deviceTypePrecision, deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3,
          deviceTypeSecugen, deviceTypeStartek, mainLayout, mobileNumber, msgImage, textView11,
          textView111, textView12, toolbar, transfer, txnTypeBalanceEnquiry,
          txnTypeCashWithdrawal, txnTypeMiniStatement, txnTypeRadioGroup);
    }
    // Turns the numeric ID into its full resource name in the form package:id/entry. The message
    // then reads, for example, "Missing required view with ID: <package>:id/toolbar" rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws here instead of returning null, so callers of bind and both inflate overloads never
    // receive a partly populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
