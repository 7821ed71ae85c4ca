/*
 * Binds the activity_i_n_confirm_txn layout to typed references for its 38 child views and exposes
 * them as final public fields of one immutable holder. Control enters through either inflate
 * overload, which builds the tree and passes it to bind, or through bind on an existing tree. bind
 * resolves the ids one at a time in declaration order and keeps the current id in a local so the
 * failure path can name it. It calls the private constructor only when every lookup succeeds.
 * Types are fixed at lookup: otp and tPin1 to tPin4 are EditText, resendOtp is a TextView rather
 * than a Button, and remittanceReason is a SearchableSpinner from the toptoche searchable spinner
 * library.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Only bind can build an instance, so holding one means all 38 views existed under the root when
 * bind ran.
 */
public final class ActivityINConfirmTxnBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNumber;

  /**
   * amount is an EditText while transferAmount, payoutAmount and collectionAmount are TextView, so
   * only amount offers editable input without a cast.
   */
  @NonNull
  public final EditText amount;

  @NonNull
  public final LinearLayout bankDetailsLayout;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView branchName;

  /**
   * The two cancel buttons and the two confirm buttons are separate fields bound to different ids,
   * cancel_btn versus cancelCharges_btn and confirm_btn versus confirmCharges_btn, so each can be
   * wired on its own.
   */
  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button cancelChargesBtn;

  @NonNull
  public final LinearLayout chargesDeductionLayout;

  @NonNull
  public final TextView collectionAmount;

  @NonNull
  public final TextView collectionCurrency;

  @NonNull
  public final TextView commissionAmount;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final Button confirmChargesBtn;

  @NonNull
  public final TextView deduction;

  @NonNull
  public final TextView exchangeRate;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noSufficientBalance;

  @NonNull
  public final EditText otp;

  @NonNull
  public final TextView paymentMode;

  @NonNull
  public final TextView payoutAmount;

  @NonNull
  public final TextView payoutCurrency;

  @NonNull
  public final TextView receiverAddress;

  @NonNull
  public final TextView receiverMobile;

  @NonNull
  public final TextView receiverName;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * Declared with the library's SearchableSpinner type, so the view under this id must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final SearchableSpinner remittanceReason;

  /**
   * Typed TextView here, whereas ActivityINCheckRemitterBinding types its resendOtp as Button;
   * since Button extends TextView, code shared by both screens can treat either one as a TextView.
   */
  @NonNull
  public final TextView resendOtp;

  @NonNull
  public final TextView serviceCharge;

  @NonNull
  public final Button submitOtpBtn;

  /**
   * tPin1 to tPin4 are four independent EditText fields with no array or grouping, so code must
   * read each one separately; a layout lacking any of them fails the whole bind.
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
  public final TextView tds;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferAmount;

  /**
   * Copies 39 references in parameter order. Many parameters share a type, so swapping two
   * same-typed arguments would still compile; the argument list in bind must stay aligned with
   * this signature.
   */
  private ActivityINConfirmTxnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountNumber, @NonNull EditText amount,
      @NonNull LinearLayout bankDetailsLayout, @NonNull TextView bankName,
      @NonNull TextView branchName, @NonNull Button cancelBtn, @NonNull Button cancelChargesBtn,
      @NonNull LinearLayout chargesDeductionLayout, @NonNull TextView collectionAmount,
      @NonNull TextView collectionCurrency, @NonNull TextView commissionAmount,
      @NonNull Button confirmBtn, @NonNull Button confirmChargesBtn, @NonNull TextView deduction,
      @NonNull TextView exchangeRate, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView noSufficientBalance,
      @NonNull EditText otp, @NonNull TextView paymentMode, @NonNull TextView payoutAmount,
      @NonNull TextView payoutCurrency, @NonNull TextView receiverAddress,
      @NonNull TextView receiverMobile, @NonNull TextView receiverName,
      @NonNull RelativeLayout relativeLayout6, @NonNull SearchableSpinner remittanceReason,
      @NonNull TextView resendOtp, @NonNull TextView serviceCharge, @NonNull Button submitOtpBtn,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull TextView tds,
      @NonNull Toolbar toolbar, @NonNull TextView transferAmount) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.amount = amount;
    this.bankDetailsLayout = bankDetailsLayout;
    this.bankName = bankName;
    this.branchName = branchName;
    this.cancelBtn = cancelBtn;
    this.cancelChargesBtn = cancelChargesBtn;
    this.chargesDeductionLayout = chargesDeductionLayout;
    this.collectionAmount = collectionAmount;
    this.collectionCurrency = collectionCurrency;
    this.commissionAmount = commissionAmount;
    this.confirmBtn = confirmBtn;
    this.confirmChargesBtn = confirmChargesBtn;
    this.deduction = deduction;
    this.exchangeRate = exchangeRate;
    this.inputLayout = inputLayout;
    this.mainLayout = mainLayout;
    this.noSufficientBalance = noSufficientBalance;
    this.otp = otp;
    this.paymentMode = paymentMode;
    this.payoutAmount = payoutAmount;
    this.payoutCurrency = payoutCurrency;
    this.receiverAddress = receiverAddress;
    this.receiverMobile = receiverMobile;
    this.receiverName = receiverName;
    this.relativeLayout6 = relativeLayout6;
    this.remittanceReason = remittanceReason;
    this.resendOtp = resendOtp;
    this.serviceCharge = serviceCharge;
    this.submitOtpBtn = submitOtpBtn;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.tds = tds;
    this.toolbar = toolbar;
    this.transferAmount = transferAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityINConfirmTxnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityINConfirmTxnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. With attachToParent true the root is added to
    // parent afterward, and a null parent then throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_i_n_confirm_txn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's getRoot is this same root object, whether or not it was attached.
    return bind(root);
  }

  /**
   * Checks follow the field order in this method, not the order of views in the layout, and stop
   * at the first null; a layout missing both amount and tds reports only amount.
   */
  @NonNull
  public static ActivityINConfirmTxnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step overwrites id before searching, so the path after the block reports the lookup
      // that just failed rather than an earlier one.
      id = R.id.accountNumber;
      TextView accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bankDetails_layout;
      LinearLayout bankDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankDetailsLayout == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.branchName;
      TextView branchName = ViewBindings.findChildViewById(rootView, id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelCharges_btn;
      Button cancelChargesBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelChargesBtn == null) {
        break missingId;
      }

      id = R.id.chargesDeduction_layout;
      LinearLayout chargesDeductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargesDeductionLayout == null) {
        break missingId;
      }

      id = R.id.collectionAmount;
      TextView collectionAmount = ViewBindings.findChildViewById(rootView, id);
      if (collectionAmount == null) {
        break missingId;
      }

      id = R.id.collectionCurrency;
      TextView collectionCurrency = ViewBindings.findChildViewById(rootView, id);
      if (collectionCurrency == null) {
        break missingId;
      }

      id = R.id.commissionAmount;
      TextView commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirmCharges_btn;
      Button confirmChargesBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmChargesBtn == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      id = R.id.exchangeRate;
      TextView exchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRate == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.noSufficientBalance;
      TextView noSufficientBalance = ViewBindings.findChildViewById(rootView, id);
      if (noSufficientBalance == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.paymentMode;
      TextView paymentMode = ViewBindings.findChildViewById(rootView, id);
      if (paymentMode == null) {
        break missingId;
      }

      id = R.id.payoutAmount;
      TextView payoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (payoutAmount == null) {
        break missingId;
      }

      id = R.id.payoutCurrency;
      TextView payoutCurrency = ViewBindings.findChildViewById(rootView, id);
      if (payoutCurrency == null) {
        break missingId;
      }

      id = R.id.receiverAddress;
      TextView receiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddress == null) {
        break missingId;
      }

      id = R.id.receiverMobile;
      TextView receiverMobile = ViewBindings.findChildViewById(rootView, id);
      if (receiverMobile == null) {
        break missingId;
      }

      id = R.id.receiverName;
      TextView receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type check happens at this assignment; a view of
      // another class under this id throws ClassCastException instead of taking the null branch.
      id = R.id.remittanceReason;
      SearchableSpinner remittanceReason = ViewBindings.findChildViewById(rootView, id);
      if (remittanceReason == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      TextView resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.serviceCharge;
      TextView serviceCharge = ViewBindings.findChildViewById(rootView, id);
      if (serviceCharge == null) {
        break missingId;
      }

      id = R.id.submit_otp_btn;
      Button submitOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitOtpBtn == null) {
        break missingId;
      }

      // The four tPin lookups are separate steps, so if tPin2 is missing the error names tPin2
      // even when tPin3 and tPin4 are present.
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

      id = R.id.tds;
      TextView tds = ViewBindings.findChildViewById(rootView, id);
      if (tds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup; the return below is reached only after all preceding checks have
      // passed.
      id = R.id.transferAmount;
      TextView transferAmount = ViewBindings.findChildViewById(rootView, id);
      if (transferAmount == null) {
        break missingId;
      }

      // rootView's type is not checked until this cast, so a layout with a different root class
      // fails with ClassCastException only after all 38 lookups succeed.
      return new ActivityINConfirmTxnBinding((LinearLayout) rootView, accountNumber, amount,
          bankDetailsLayout, bankName, branchName, cancelBtn, cancelChargesBtn,
          chargesDeductionLayout, collectionAmount, collectionCurrency, commissionAmount, confirmBtn,
          confirmChargesBtn, deduction, exchangeRate, inputLayout, mainLayout, noSufficientBalance,
          otp, paymentMode, payoutAmount, payoutCurrency, receiverAddress, receiverMobile,
          receiverName, relativeLayout6, remittanceReason, resendOtp, serviceCharge, submitOtpBtn,
          tPin1, tPin2, tPin3, tPin4, tPinHint, tds, toolbar, transferAmount);
    }
    // For example, a layout without the tPin3 view yields "Missing required view with ID:
    // com.cytezo.paybingo:id/tPin3". No binding object is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
