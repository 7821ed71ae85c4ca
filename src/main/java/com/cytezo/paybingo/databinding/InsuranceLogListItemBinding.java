/*
 * Binds one insurance transaction log row: an operator image, a print image, and fourteen text
 * views for amounts, balances, customer and policy details, reference numbers, status and time.
 * inflate builds the row from the layout and passes its root to bind. bind first casts the root
 * for mainLayout, then looks up sixteen children in field order, and either returns a binding
 * holding all of them or throws, naming the first one missing. Callers fill the row through the
 * public fields.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class InsuranceLogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind obtains it by casting, not by a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final ImageView print;

  /**
   * Filled from the id translog_amuount as spelled, so the field name and that id must change
   * together.
   */
  @NonNull
  public final TextView translogAmuount;

  @NonNull
  public final TextView translogBalAfter;

  @NonNull
  public final TextView translogBalBefore;

  @NonNull
  public final TextView translogCoiNo;

  @NonNull
  public final TextView translogCustNo;

  @NonNull
  public final TextView translogDeducted;

  @NonNull
  public final TextView translogName;

  @NonNull
  public final TextView translogNoOfDays;

  @NonNull
  public final TextView translogPolicy;

  @NonNull
  public final TextView translogPolicyDate;

  @NonNull
  public final TextView translogRefNo;

  @NonNull
  public final TextView translogStatus;

  @NonNull
  public final TextView translogTime;

  @NonNull
  public final TextView translogTransID;

  /**
   * Stores the views as bind resolved them; nothing here checks for null, so the non-null
   * guarantee comes from bind.
   */
  private InsuranceLogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage, @NonNull ImageView print,
      @NonNull TextView translogAmuount, @NonNull TextView translogBalAfter,
      @NonNull TextView translogBalBefore, @NonNull TextView translogCoiNo,
      @NonNull TextView translogCustNo, @NonNull TextView translogDeducted,
      @NonNull TextView translogName, @NonNull TextView translogNoOfDays,
      @NonNull TextView translogPolicy, @NonNull TextView translogPolicyDate,
      @NonNull TextView translogRefNo, @NonNull TextView translogStatus,
      @NonNull TextView translogTime, @NonNull TextView translogTransID) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
    this.print = print;
    this.translogAmuount = translogAmuount;
    this.translogBalAfter = translogBalAfter;
    this.translogBalBefore = translogBalBefore;
    this.translogCoiNo = translogCoiNo;
    this.translogCustNo = translogCustNo;
    this.translogDeducted = translogDeducted;
    this.translogName = translogName;
    this.translogNoOfDays = translogNoOfDays;
    this.translogPolicy = translogPolicy;
    this.translogPolicyDate = translogPolicyDate;
    this.translogRefNo = translogRefNo;
    this.translogStatus = translogStatus;
    this.translogTime = translogTime;
    this.translogTransID = translogTransID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the row's root layout parameters from the XML are not applied, which matters
   * when the row is placed in a container that reads them.
   */
  @NonNull
  public static InsuranceLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the row's own root comes back; passing the parent still lets its
    // layout parameters be built.
    View root = inflater.inflate(R.layout.insurance_log_list_item, parent, false);
    // attachToParent true with a null parent throws here, because addView is called on the parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceLogListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one falls through to the exception below.
    int id;
    missingId: {
      // This cast comes before every lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child can be reported.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.print;
      ImageView print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.translog_amuount;
      TextView translogAmuount = ViewBindings.findChildViewById(rootView, id);
      if (translogAmuount == null) {
        break missingId;
      }

      id = R.id.translog_balAfter;
      TextView translogBalAfter = ViewBindings.findChildViewById(rootView, id);
      if (translogBalAfter == null) {
        break missingId;
      }

      id = R.id.translog_balBefore;
      TextView translogBalBefore = ViewBindings.findChildViewById(rootView, id);
      if (translogBalBefore == null) {
        break missingId;
      }

      id = R.id.translog_coiNo;
      TextView translogCoiNo = ViewBindings.findChildViewById(rootView, id);
      if (translogCoiNo == null) {
        break missingId;
      }

      id = R.id.translog_custNo;
      TextView translogCustNo = ViewBindings.findChildViewById(rootView, id);
      if (translogCustNo == null) {
        break missingId;
      }

      id = R.id.translog_deducted;
      TextView translogDeducted = ViewBindings.findChildViewById(rootView, id);
      if (translogDeducted == null) {
        break missingId;
      }

      // Ids are matched exactly, capitals included, so translog_Name and translog_NoOfDays must
      // keep this casing in the layout.
      id = R.id.translog_Name;
      TextView translogName = ViewBindings.findChildViewById(rootView, id);
      if (translogName == null) {
        break missingId;
      }

      id = R.id.translog_NoOfDays;
      TextView translogNoOfDays = ViewBindings.findChildViewById(rootView, id);
      if (translogNoOfDays == null) {
        break missingId;
      }

      id = R.id.translog_policy;
      TextView translogPolicy = ViewBindings.findChildViewById(rootView, id);
      if (translogPolicy == null) {
        break missingId;
      }

      id = R.id.translog_policyDate;
      TextView translogPolicyDate = ViewBindings.findChildViewById(rootView, id);
      if (translogPolicyDate == null) {
        break missingId;
      }

      id = R.id.translog_refNo;
      TextView translogRefNo = ViewBindings.findChildViewById(rootView, id);
      if (translogRefNo == null) {
        break missingId;
      }

      id = R.id.translog_status;
      TextView translogStatus = ViewBindings.findChildViewById(rootView, id);
      if (translogStatus == null) {
        break missingId;
      }

      id = R.id.translog_time;
      TextView translogTime = ViewBindings.findChildViewById(rootView, id);
      if (translogTime == null) {
        break missingId;
      }

      // The last lookup; if only translog_transID is missing, all fifteen earlier children are
      // found first and the message names this id.
      id = R.id.translog_transID;
      TextView translogTransID = ViewBindings.findChildViewById(rootView, id);
      if (translogTransID == null) {
        break missingId;
      }

      // The root is cast again for the private field, so mainLayout and getRoot return the same
      // view.
      return new InsuranceLogListItemBinding((LinearLayout) rootView, mainLayout, operatorImage,
          print, translogAmuount, translogBalAfter, translogBalBefore, translogCoiNo,
          translogCustNo, translogDeducted, translogName, translogNoOfDays, translogPolicy,
          translogPolicyDate, translogRefNo, translogStatus, translogTime, translogTransID);
    }
    // Maps the id that failed to its resource name, for example com.cytezo.paybingo:id/print when
    // the print image is absent; the failure surfaces as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
