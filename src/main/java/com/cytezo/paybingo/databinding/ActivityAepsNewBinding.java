/*
 * Wraps the views of the activity_aeps_new layout in typed final fields so callers reach them
 * without their own findViewById calls or casts. A caller either inflates the layout with one of
 * the two inflate overloads, which both end in bind, or hands an already-inflated root to bind
 * directly. bind looks up 32 ids in a fixed order and builds the object only when each is found.
 * Otherwise it throws a NullPointerException naming the first id that failed. The fields are set
 * once in the private constructor, so a binding stays tied to the single hierarchy it was built
 * from.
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
 * Implementing ViewBinding lets code written against that interface call getRoot without knowing
 * this concrete layout class.
 */
public final class ActivityAepsNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null once the constructor returns, because bind reaches the
   * constructor only after each lookup succeeded, so callers need no null checks.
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
  public final Button raltevikAepsOnboardingBtn;

  /**
   * Eight deviceType radio buttons and three device-type RadioGroups are exposed as separate
   * fields; nothing in this class links a button to a group, so any grouping comes from the layout
   * alone.
   */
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
  public final Button pdfButton;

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
   * The chosen transaction is read through the group: txnTypeRadioGroup.getCheckedRadioButtonId()
   * gives -1 when nothing is checked, otherwise an id to compare with, for example,
   * txnTypeCashWithdrawal.getId().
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
   * Private, so an instance comes only from bind, which has already proved every argument
   * non-null; arguments must stay in the same order as the call in bind, because many share a type
   * and a swap would still compile.
   */
  private ActivityAepsNewBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarCard,
      @NonNull TextView aadhaarMsg, @NonNull TextView aepsBank,
      @NonNull LinearLayout aepsFormLayout, @NonNull TextView aepsStatus,
      @NonNull ConstraintLayout aepsStatusLayout, @NonNull Button raltevikAepsOnboardingBtn,
      @NonNull RadioButton deviceTypeAratek, @NonNull RadioButton deviceTypeEvolute,
      @NonNull RadioButton deviceTypeIris, @NonNull RadioButton deviceTypeMantra,
      @NonNull RadioButton deviceTypeMorpho, @NonNull RadioButton deviceTypePrecision,
      @NonNull RadioGroup deviceTypeRadioGroup1, @NonNull RadioGroup deviceTypeRadioGroup2,
      @NonNull RadioGroup deviceTypeRadioGroup3, @NonNull RadioButton deviceTypeSecugen,
      @NonNull RadioButton deviceTypeStartek, @NonNull LinearLayout mainLayout,
      @NonNull EditText mobileNumber, @NonNull ImageView msgImage, @NonNull Button pdfButton,
      @NonNull TextView textView11, @NonNull TextView textView111, @NonNull TextView textView1111,
      @NonNull TextView textView12, @NonNull Toolbar toolbar, @NonNull Button transfer,
      @NonNull RadioButton txnTypeBalanceEnquiry, @NonNull RadioButton txnTypeCashWithdrawal,
      @NonNull RadioButton txnTypeMiniStatement, @NonNull RadioGroup txnTypeRadioGroup) {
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
    this.pdfButton = pdfButton;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, so setContentView(binding.getRoot()) installs the whole
    // inflated hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityAepsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to build LayoutParams
    // from; this fits a root handed to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutParams be built from it, while attachToRoot false makes the call
    // return the layout's own root rather than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_aeps_new, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a view is missing the exception is thrown after
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAepsNewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // A labeled block gives one exit for every failure: any break skips the constructor and falls
    // through to the error code with id still set. Example: if aadhaarCard and aadhaarMsg are
    // found but aepsBank is not, id equals R.id.aepsBank at the break and the message names
    // aepsBank.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds the id that was just
      // searched for.
      id = R.id.aadhaarCard;
      // findChildViewById returns null when nothing under rootView matches; the variable's
      // declared type sets the cast, so a view with the right id but another class fails with
      // ClassCastException instead of null.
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

      // The layout ids use underscores, such as deviceType_aratek, while the fields drop them in
      // camel case.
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

      // Each of the three radio groups is required like any other view; if one is absent, the
      // whole bind fails.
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

      // Here mainLayout is looked up by id under the root, unlike ActivityAepsPreferenceBinding,
      // where mainLayout is the root itself.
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

      // As with the deviceType ids, msg_image and pdf_button map to the camel-case fields msgImage
      // and pdfButton.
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

      // Reached only after all 32 lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here instead of the missing-view
      // message.
      return new ActivityAepsNewBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg, aepsBank,
          aepsFormLayout, aepsStatus, aepsStatusLayout, raltevikAepsOnboardingBtn,
          deviceTypeAratek, deviceTypeEvolute, deviceTypeIris, deviceTypeMantra, deviceTypeMorpho,
          deviceTypePrecision, deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3,
          deviceTypeSecugen, deviceTypeStartek, mainLayout, mobileNumber, msgImage, pdfButton,
          textView11, textView111, textView1111, textView12, toolbar, transfer,
          txnTypeBalanceEnquiry, txnTypeCashWithdrawal, txnTypeMiniStatement, txnTypeRadioGroup);
    }
    // getResourceName returns the full package:type/entry form, for example
    // "com.cytezo.paybingo:id/aadhaarCard", so the message names the exact id the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException needs no try block at the call site; a mismatch between
    // layout and binding shows up at inflate or bind time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
