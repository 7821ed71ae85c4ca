/*
 * Binds the eleven required child views of the activity_aci_add_new_beneficiary layout, plus its
 * LinearLayout root, to typed fields. inflate builds the tree from the layout and hands the root
 * to bind. bind finds each view by ID in the order listed, then either passes them all to the
 * private constructor or throws a NullPointerException naming the first ID it could not find.
 * Callers can rely on every field of a returned binding being non-null.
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

public final class ActivityAciAddNewBeneficiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the IDs with underscores removed and camel case applied, so addWithout_button
   * becomes addWithoutButton.
   */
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

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verifyAddButton;

  /**
   * Only bind calls this, after checking every view, so no argument reaches here as null.
   */
  private ActivityAciAddNewBeneficiaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button addWithoutButton, @NonNull EditText benefAccount, @NonNull EditText benefBank,
      @NonNull EditText benefIfsc, @NonNull EditText benefName, @NonNull LinearLayout mainLayout,
      @NonNull TextView msg, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull Toolbar toolbar, @NonNull Button verifyAddButton) {
    this.rootView = rootView;
    this.addWithoutButton = addWithoutButton;
    this.benefAccount = benefAccount;
    this.benefBank = benefBank;
    this.benefIfsc = benefIfsc;
    this.benefName = benefName;
    this.mainLayout = mainLayout;
    this.msg = msg;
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
  public static ActivityAciAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a root with no container for layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAciAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters during inflation; the root is attached
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aci_add_new_beneficiary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAciAddNewBeneficiaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // The error message uses the resource ID, not the field name, so a missing addWithoutButton
      // is reported as com.cytezo.paybingo:id/addWithout_button.
      id = R.id.addWithout_button;
      // The generic lookup casts to Button here, so a view with this ID of an unrelated class
      // throws ClassCastException before the null check.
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

      // Runs only when none of the eleven lookups returned null; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityAciAddNewBeneficiaryBinding((LinearLayout) rootView, addWithoutButton,
          benefAccount, benefBank, benefIfsc, benefName, mainLayout, msg, textView11, textView12,
          toolbar, verifyAddButton);
    }
    // The message names the first missing ID, for example "com.cytezo.paybingo:id/benef_ifsc"
    // when benef_ifsc is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
