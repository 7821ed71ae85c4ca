/*
 * Binds the views of one activity layout to typed fields so callers reach them without their own
 * lookups. A caller either inflates the layout through one of the two inflate overloads, both of
 * which end in bind, or hands an already inflated view straight to bind. bind looks up each
 * required view by id in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws, naming the first view it could not find. The binding holds no other state:
 * every field is final, is set once by the private constructor, and getRoot returns the top-level
 * LinearLayout.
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
 * Implements ViewBinding, so code that accepts any binding can still reach the root through
 * getRoot, while code that knows this class uses the public fields directly.
 */
public final class ActivityAadhaarPayFingPayBinding implements ViewBinding {
  /**
   * Top of the hierarchy. bind casts the view it receives to LinearLayout, so the layout's root
   * element must be of that type.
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

  /**
   * Device-type radio buttons are spread over the three RadioGroup fields declared further down.
   * Android keeps only one button checked within a single RadioGroup, so keeping a single choice
   * across the three groups is not handled in this class.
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

  /**
   * The first of three separate groups for the device-type buttons; this class does not link them
   * to each other.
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

  /**
   * The only Button bound here; any click handling is attached by the code that uses this binding.
   */
  @NonNull
  public final Button transfer;

  /**
   * Transaction-type choices, meant to sit in the single group txnTypeRadioGroup, where Android
   * lets only one be checked at a time.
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
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a non-null view. Each argument is stored as given.
   */
  private ActivityAadhaarPayFingPayBinding(@NonNull LinearLayout rootView,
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
   * ViewBinding declares this method as returning View; covariant return types let it return
   * LinearLayout here, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAadhaarPayFingPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root therefore gets no layout params from a
    // parent, and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAadhaarPayFingPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater build layout params that suit parent
    // without adding the view. Adding is done separately below, so bind receives the same root
    // view in both cases.
    View root = inflater.inflate(R.layout.activity_aadhaar_pay_fing_pay, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind, so a layout that lacks a required id fails here with the same
    // exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ActivityAadhaarPayFingPayBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup skip the constructor call and reach the throw
    // below with one break, instead of deeply nested ifs.
    missingId: {
      // Lookups run in a fixed order. For example, if both amount and toolbar are absent, only
      // amount is reported, because amount is checked first and the break happens there.
      id = R.id.aadhaarCard;
      // findChildViewById returns the found view already typed as the local variable, so no
      // explicit cast appears at each lookup.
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

      // The three device-type groups are checked here, after the device buttons that come before
      // them in the order. A missing group is still reported by its own id.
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

      // Layout ids may use underscores, such as txnType_balanceEnquiry, while the field name drops
      // the underscore and capitalises the next letter.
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

      // Last lookup. Reaching the constructor below means all the lookups before it found their
      // views.
      id = R.id.txnType_radioGroup;
      RadioGroup txnTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (txnTypeRadioGroup == null) {
        break missingId;
      }

      // The cast succeeds only if the view passed to bind is a LinearLayout. Any other root type
      // throws ClassCastException even when every lookup has passed.
      return new ActivityAadhaarPayFingPayBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg,
          aepsBank, aepsFormLayout, aepsStatus, aepsStatusLayout, amount, deviceTypeAratek,
          deviceTypeEvolute, deviceTypeIris, deviceTypeMantra, deviceTypeMorpho,
          deviceTypePrecision, deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3,
          deviceTypeSecugen, deviceTypeStartek, mainLayout, mobileNumber, msgImage, textView11,
          textView111, textView12, toolbar, transfer, txnTypeBalanceEnquiry, txnTypeCashWithdrawal,
          txnTypeMiniStatement, txnTypeRadioGroup);
    }
    // Only the first missing view is reported, because the lookups stop at the first null and id
    // still holds that view's id. Android resource names read like
    // "com.cytezo.paybingo:id/amount".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so any binding that bind returns has every
    // field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
