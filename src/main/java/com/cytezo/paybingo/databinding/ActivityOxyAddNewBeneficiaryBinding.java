/*
 * Binds the activity_oxy_add_new_beneficiary layout, which holds four benef EditText fields, an
 * otp EditText beside a TextView named otpButton, a msg text, two labels and two buttons. inflate
 * builds the tree, optionally adds it to a parent, and passes it to bind. bind resolves the 13
 * child views by ID in a fixed order and calls the private constructor only when all of them are
 * found. The LinearLayout root is kept privately and returned by getRoot. Every public field is
 * final, so the binding never changes after creation.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityOxyAddNewBeneficiaryBinding implements ViewBinding {
  /**
   * The inflated root itself, which is a different object from mainLayout below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addWithoutButton;

  @NonNull
  public final EditText benefAccount;

  @NonNull
  public final EditText benefBank;

  @NonNull
  public final EditText benefIfsc;

  @NonNull
  public final EditText benefName;

  /**
   * A child LinearLayout found by ID among the root's descendants, so it is distinct from the root
   * held in rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final EditText otp;

  /**
   * Typed as a TextView rather than a Button, so callers reach it only through TextView methods.
   */
  @NonNull
  public final TextView otpButton;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verifyAddButton;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivityOxyAddNewBeneficiaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button addWithoutButton, @NonNull EditText benefAccount, @NonNull EditText benefBank,
      @NonNull EditText benefIfsc, @NonNull EditText benefName, @NonNull LinearLayout mainLayout,
      @NonNull TextView msg, @NonNull EditText otp, @NonNull TextView otpButton,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull Toolbar toolbar,
      @NonNull Button verifyAddButton) {
    this.rootView = rootView;
    this.addWithoutButton = addWithoutButton;
    this.benefAccount = benefAccount;
    this.benefBank = benefBank;
    this.benefIfsc = benefIfsc;
    this.benefName = benefName;
    this.mainLayout = mainLayout;
    this.msg = msg;
    this.otp = otp;
    this.otpButton = otpButton;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.verifyAddButton = verifyAddButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOxyAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes yield no layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOxyAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oxy_add_new_beneficiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOxyAddNewBeneficiaryBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by resource name.
    int id;
    // A break leaves id on the first view not found; with only verifyAdd_button absent, all twelve
    // earlier lookups succeed and the exception names verifyAdd_button, the last one checked.
    missingId: {
      id = R.id.addWithout_button;
      Button addWithoutButton = ViewBindings.findChildViewById(rootView, id);
      if (addWithoutButton == null) {
        break missingId;
      }

      id = R.id.benef_account;
      EditText benefAccount = ViewBindings.findChildViewById(rootView, id);
      if (benefAccount == null) {
        break missingId;
      }

      id = R.id.benef_bank;
      EditText benefBank = ViewBindings.findChildViewById(rootView, id);
      if (benefBank == null) {
        break missingId;
      }

      id = R.id.benef_ifsc;
      EditText benefIfsc = ViewBindings.findChildViewById(rootView, id);
      if (benefIfsc == null) {
        break missingId;
      }

      id = R.id.benef_name;
      EditText benefName = ViewBindings.findChildViewById(rootView, id);
      if (benefName == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otp_button;
      TextView otpButton = ViewBindings.findChildViewById(rootView, id);
      if (otpButton == null) {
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

      id = R.id.verifyAdd_button;
      Button verifyAddButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyAddButton == null) {
        break missingId;
      }

      // Reached only when all 13 lookups have succeeded; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivityOxyAddNewBeneficiaryBinding((LinearLayout) rootView, addWithoutButton,
          benefAccount, benefBank, benefIfsc, benefName, mainLayout, msg, otp, otpButton,
          textView11, textView12, toolbar, verifyAddButton);
    }
    // getResourceName maps the numeric ID back to its package:type/entry name, so the message
    // shows the XML name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
