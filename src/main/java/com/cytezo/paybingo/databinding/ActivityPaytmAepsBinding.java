/*
 * Holds typed references to the views of the activity_paytm_aeps layout, so callers can reach them
 * without doing their own ID lookups. Either inflate overload inflates that layout, optionally
 * adds it to a parent, and hands the root to bind. bind can also be called directly on a tree that
 * is already inflated. bind finds every required view by ID in a fixed order. It either returns a
 * binding with every field set or throws a NullPointerException naming the first ID it could not
 * find. Every field is final and is set only by the private constructor, so an instance does not
 * change once built.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Besides the root, the binding exposes the form's inputs, its status and message views, three
 * buttons, a checkbox, the toolbar and two sets of radio buttons; callers read these public final
 * fields directly rather than through getters.
 */
public final class ActivityPaytmAepsBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, so a layout whose top element is
   * another type makes bind throw ClassCastException only after every child lookup has succeeded.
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
  public final Button raltevikAepsOnboardingBtn;

  /**
   * One of seven device-type radio buttons, each found by its own ID under the root, so bind does
   * not depend on which of the three deviceTypeRadioGroup groups contains it.
   */
  @NonNull
  public final RadioButton deviceTypeAratek;

  @NonNull
  public final RadioButton deviceTypeEvolute;

  @NonNull
  public final RadioButton deviceTypeMantra;

  @NonNull
  public final RadioButton deviceTypeMorpho;

  @NonNull
  public final RadioButton deviceTypePrecision;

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

  /**
   * This is looked up by ID beneath the root rather than taken from rootView itself, unlike
   * mainLayout in the wallet top-up binding.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final Button pdfButton;

  @NonNull
  public final CheckBox termsAndCondition;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView1111;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button transfer;

  /**
   * First of three transaction-type buttons; the txnTypeRadioGroup field is bound separately, and
   * all four views must exist for bind to succeed.
   */
  @NonNull
  public final RadioButton txnTypeBalanceEnquiry;

  @NonNull
  public final RadioButton txnTypeCashWithdrawal;

  @NonNull
  public final RadioButton txnTypeMiniStatement;

  @NonNull
  public final RadioGroup txnTypeRadioGroup;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * null-checked; the parameter order must match the arguments in bind's return statement, because
   * many neighbours share a type and a swap would still compile.
   */
  private ActivityPaytmAepsBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarCard,
      @NonNull TextView aadhaarMsg, @NonNull TextView aepsBank,
      @NonNull LinearLayout aepsFormLayout, @NonNull TextView aepsStatus,
      @NonNull ConstraintLayout aepsStatusLayout, @NonNull Button raltevikAepsOnboardingBtn,
      @NonNull RadioButton deviceTypeAratek, @NonNull RadioButton deviceTypeEvolute,
      @NonNull RadioButton deviceTypeMantra, @NonNull RadioButton deviceTypeMorpho,
      @NonNull RadioButton deviceTypePrecision, @NonNull RadioGroup deviceTypeRadioGroup1,
      @NonNull RadioGroup deviceTypeRadioGroup2, @NonNull RadioGroup deviceTypeRadioGroup3,
      @NonNull RadioButton deviceTypeSecugen, @NonNull RadioButton deviceTypeStartek,
      @NonNull LinearLayout mainLayout, @NonNull EditText mobileNumber, @NonNull ImageView msgImage,
      @NonNull Button pdfButton, @NonNull CheckBox termsAndCondition, @NonNull TextView textView11,
      @NonNull TextView textView111, @NonNull TextView textView1111, @NonNull TextView textView12,
      @NonNull Toolbar toolbar, @NonNull Button transfer, @NonNull RadioButton txnTypeBalanceEnquiry,
      @NonNull RadioButton txnTypeCashWithdrawal, @NonNull RadioButton txnTypeMiniStatement,
      @NonNull RadioGroup txnTypeRadioGroup) {
    this.rootView = rootView;
    this.aadhaarCard = aadhaarCard;
    this.aadhaarMsg = aadhaarMsg;
    this.aepsBank = aepsBank;
    this.aepsFormLayout = aepsFormLayout;
    this.aepsStatus = aepsStatus;
    this.aepsStatusLayout = aepsStatusLayout;
    this.raltevikAepsOnboardingBtn = raltevikAepsOnboardingBtn;
    this.deviceTypeAratek = deviceTypeAratek;
    this.deviceTypeEvolute = deviceTypeEvolute;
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
    this.pdfButton = pdfButton;
    this.termsAndCondition = termsAndCondition;
    this.textView11 = textView11;
    this.textView111 = textView111;
    this.textView1111 = textView1111;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.transfer = transfer;
    this.txnTypeBalanceEnquiry = txnTypeBalanceEnquiry;
    this.txnTypeCashWithdrawal = txnTypeCashWithdrawal;
    this.txnTypeMiniStatement = txnTypeMiniStatement;
    this.txnTypeRadioGroup = txnTypeRadioGroup;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmAepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes get no parent LayoutParams,
    // and the view comes back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmAepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means the inflater still uses parent to build
    // LayoutParams but returns the layout's own root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_paytm_aeps, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one from inflate; the view passed in must be the layout's
   * root, because every lookup searches beneath it and the final step casts it.
   */
  @NonNull
  public static ActivityPaytmAepsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID whose lookup
    // failed, which the error message below needs.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call; the block is
    // otherwise left only through its return, so reaching the code after it always means a view
    // was missing.
    missingId: {
      id = R.id.aadhaarCard;
      // The generic return type is inferred from this variable, so a view with this ID that is not
      // an EditText throws ClassCastException here instead of being reported as missing.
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

      id = R.id.raltevikAepsOnboardingBtn;
      Button raltevikAepsOnboardingBtn = ViewBindings.findChildViewById(rootView, id);
      if (raltevikAepsOnboardingBtn == null) {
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

      // Order matters only for the error: if mobileNumber and transfer were both absent, the
      // search stops here with id set to R.id.mobileNumber, and transfer is never looked up.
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

      id = R.id.pdf_button;
      Button pdfButton = ViewBindings.findChildViewById(rootView, id);
      if (pdfButton == null) {
        break missingId;
      }

      id = R.id.termsAndCondition;
      CheckBox termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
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

      id = R.id.textView1111;
      TextView textView1111 = ViewBindings.findChildViewById(rootView, id);
      if (textView1111 == null) {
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

      // Reached only after all 32 lookups return non-null; the arguments must stay in the
      // constructor's parameter order, since the compiler cannot catch two swapped TextViews or
      // RadioButtons.
      return new ActivityPaytmAepsBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg,
          aepsBank, aepsFormLayout, aepsStatus, aepsStatusLayout, raltevikAepsOnboardingBtn,
          deviceTypeAratek, deviceTypeEvolute, deviceTypeMantra, deviceTypeMorpho,
          deviceTypePrecision, deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3,
          deviceTypeSecugen, deviceTypeStartek, mainLayout, mobileNumber, msgImage, pdfButton,
          termsAndCondition, textView11, textView111, textView1111, textView12, toolbar, transfer,
          txnTypeBalanceEnquiry, txnTypeCashWithdrawal, txnTypeMiniStatement, txnTypeRadioGroup);
    }
    // This gives the full resource name, for example "com.cytezo.paybingo:id/aadhaarCard"
    // when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
