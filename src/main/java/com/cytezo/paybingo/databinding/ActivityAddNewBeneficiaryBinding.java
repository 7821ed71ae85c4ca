/*
 * Binds the views of the activity_add_new_beneficiary layout to final fields, including a
 * SearchableSpinner from an external library alongside the platform widgets. inflate builds the
 * tree and hands it to bind; bind can also be called on a tree that already exists. bind looks up
 * each of ten children by id in a fixed order and constructs the binding only if all are present.
 * Otherwise it throws, naming the first missing id.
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public final class ActivityAddNewBeneficiaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addWithoutButton;

  @NonNull
  public final EditText benefAccount;

  @NonNull
  public final SearchableSpinner benefBank;

  @NonNull
  public final EditText benefIfsc;

  @NonNull
  public final EditText benefName;

  /**
   * Found by id below the root, so unlike in a layout where the root itself carries this role, it
   * is a separate descendant of rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button verifyAddButton;

  /**
   * Private so that bind is the only way to get an instance, which keeps every field non-null.
   */
  private ActivityAddNewBeneficiaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button addWithoutButton, @NonNull EditText benefAccount,
      @NonNull SearchableSpinner benefBank, @NonNull EditText benefIfsc,
      @NonNull EditText benefName, @NonNull LinearLayout mainLayout, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull Toolbar toolbar, @NonNull Button verifyAddButton) {
    this.rootView = rootView;
    this.addWithoutButton = addWithoutButton;
    this.benefAccount = benefAccount;
    this.benefBank = benefBank;
    this.benefIfsc = benefIfsc;
    this.benefName = benefName;
    this.mainLayout = mainLayout;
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
  public static ActivityAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never letting the inflater attach keeps the return value as the layout
    // root and still applies its layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_add_new_beneficiary, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewBeneficiaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The search stops at the first absent view, so later ids are not checked; fixing one
      // missing view can reveal another on the next run.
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
      SearchableSpinner benefBank = ViewBindings.findChildViewById(rootView, id);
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
      // This lookup cannot match the root itself, so it fails unless a descendant of the root
      // carries this id.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      // The cast runs only after all ten lookups succeed; a root of another type then fails with
      // ClassCastException instead of the missing-view message.
      return new ActivityAddNewBeneficiaryBinding((LinearLayout) rootView, addWithoutButton,
          benefAccount, benefBank, benefIfsc, benefName, mainLayout, textView11, textView12, toolbar,
          verifyAddButton);
    }
    // Converts the numeric id left by the failed lookup into its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
