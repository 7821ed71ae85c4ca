/*
 * Binds the activity_matm layout to twenty-one typed view fields: text inputs, two radio buttons
 * in a radio group, a spinner, two buttons, a toolbar, labels and several nested layouts. inflate
 * creates the layout and passes its root to bind, which looks up twenty of those views by id in
 * declaration order. If one is missing, bind throws a NullPointerException naming the first
 * missing id. The remaining field, mainLayout, is the root itself, so the root must be a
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityMatmBinding implements ViewBinding {
  /**
   * Holds the layout root, which is the same object that bind stores in mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final RadioButton balanceEnquiryRadiobt;

  @NonNull
  public final RadioButton cashWithdrawalRadiobt;

  @NonNull
  public final EditText deviceSerialNumber;

  @NonNull
  public final TextView mAtmStatus;

  /**
   * Not looked up by id: bind assigns the root view here, so this field can never cause the
   * missing-view exception.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout matmDeviceLayout;

  @NonNull
  public final LinearLayout matmFormLayout;

  @NonNull
  public final LinearLayout matmStatusLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final Button submitDevice;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner transType;

  @NonNull
  public final Button transfer;

  @NonNull
  public final RadioGroup txnTypeRadiogroup;

  @NonNull
  public final LinearLayout warningLayout;

  @NonNull
  public final TextView warningRemarks;

  /**
   * Only bind calls this, after all twenty lookups have returned views, so every field is
   * non-null; rootView and mainLayout receive the same view.
   */
  private ActivityMatmBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull RadioButton balanceEnquiryRadiobt, @NonNull RadioButton cashWithdrawalRadiobt,
      @NonNull EditText deviceSerialNumber, @NonNull TextView mAtmStatus,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout matmDeviceLayout,
      @NonNull LinearLayout matmFormLayout, @NonNull LinearLayout matmStatusLayout,
      @NonNull EditText mobileNumber, @NonNull ImageView msgImage, @NonNull EditText remarks,
      @NonNull Button submitDevice, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull Toolbar toolbar, @NonNull Spinner transType, @NonNull Button transfer,
      @NonNull RadioGroup txnTypeRadiogroup, @NonNull LinearLayout warningLayout,
      @NonNull TextView warningRemarks) {
    this.rootView = rootView;
    this.amount = amount;
    this.balanceEnquiryRadiobt = balanceEnquiryRadiobt;
    this.cashWithdrawalRadiobt = cashWithdrawalRadiobt;
    this.deviceSerialNumber = deviceSerialNumber;
    this.mAtmStatus = mAtmStatus;
    this.mainLayout = mainLayout;
    this.matmDeviceLayout = matmDeviceLayout;
    this.matmFormLayout = matmFormLayout;
    this.matmStatusLayout = matmStatusLayout;
    this.mobileNumber = mobileNumber;
    this.msgImage = msgImage;
    this.remarks = remarks;
    this.submitDevice = submitDevice;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.transType = transType;
    this.transfer = transfer;
    this.txnTypeRadiogroup = txnTypeRadiogroup;
    this.warningLayout = warningLayout;
    this.warningRemarks = warningRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatmBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout parameters; attaching happens
    // below so that the returned view is the inflated root, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_matm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the view that was not found, and the
    // success path returns from inside the block, leaving the code after it for failures only. For
    // example, if every view up to remarks exists but submitDevice does not, id ends as
    // R.id.submitDevice and the lookups after it never run.
    missingId: {
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.balance_enquiry_radiobt;
      RadioButton balanceEnquiryRadiobt = ViewBindings.findChildViewById(rootView, id);
      if (balanceEnquiryRadiobt == null) {
        break missingId;
      }

      id = R.id.cash_withdrawal_radiobt;
      RadioButton cashWithdrawalRadiobt = ViewBindings.findChildViewById(rootView, id);
      if (cashWithdrawalRadiobt == null) {
        break missingId;
      }

      id = R.id.deviceSerialNumber;
      EditText deviceSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerialNumber == null) {
        break missingId;
      }

      id = R.id.mAtmStatus;
      TextView mAtmStatus = ViewBindings.findChildViewById(rootView, id);
      if (mAtmStatus == null) {
        break missingId;
      }

      // The root doubles as mainLayout, so no id is assigned or checked here and id still holds
      // R.id.mAtmStatus; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.matmDeviceLayout;
      LinearLayout matmDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (matmDeviceLayout == null) {
        break missingId;
      }

      id = R.id.matmFormLayout;
      LinearLayout matmFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (matmFormLayout == null) {
        break missingId;
      }

      id = R.id.matmStatusLayout;
      LinearLayout matmStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (matmStatusLayout == null) {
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

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.submitDevice;
      Button submitDevice = ViewBindings.findChildViewById(rootView, id);
      if (submitDevice == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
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

      id = R.id.txnType_radiogroup;
      RadioGroup txnTypeRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (txnTypeRadiogroup == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warningRemarks;
      TextView warningRemarks = ViewBindings.findChildViewById(rootView, id);
      if (warningRemarks == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found their views; the same root goes in as both
      // rootView and mainLayout.
      return new ActivityMatmBinding((LinearLayout) rootView, amount, balanceEnquiryRadiobt,
          cashWithdrawalRadiobt, deviceSerialNumber, mAtmStatus, mainLayout, matmDeviceLayout,
          matmFormLayout, matmStatusLayout, mobileNumber, msgImage, remarks, submitDevice,
          textView11, textView12, toolbar, transType, transfer, txnTypeRadiogroup, warningLayout,
          warningRemarks);
    }
    // getResourceName converts the numeric id into its resource name. For example, if only
    // warningRemarks is missing, id is R.id.warningRemarks, and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
