/*
 * Maps the aeps_settlement_bank layout onto final fields: eleven TextViews, mostly saved-account
 * details plus status, edit and verify, and a nested remarksLayout. The root is a LinearLayout
 * returned by getRoot but, unlike in sibling bindings, it is not also exposed as a field. inflate
 * produces the view tree, and bind resolves all twelve children by id in declaration order. If any
 * child is missing, bind throws NullPointerException with the name of the first missing one.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class AepsSettlementBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView remarks;

  /**
   * A separate LinearLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final LinearLayout remarksLayout;

  @NonNull
  public final TextView savedAccountNumber;

  @NonNull
  public final TextView savedBankName;

  @NonNull
  public final TextView savedBankStatus;

  @NonNull
  public final TextView savedHolderName;

  @NonNull
  public final TextView savedIfsc;

  @NonNull
  public final TextView savedTime;

  @NonNull
  public final TextView savedType;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView verify;

  /**
   * Arguments follow field order. All are non-null because bind calls this only after every lookup
   * has succeeded.
   */
  private AepsSettlementBankBinding(@NonNull LinearLayout rootView, @NonNull TextView edit,
      @NonNull TextView remarks, @NonNull LinearLayout remarksLayout,
      @NonNull TextView savedAccountNumber, @NonNull TextView savedBankName,
      @NonNull TextView savedBankStatus, @NonNull TextView savedHolderName,
      @NonNull TextView savedIfsc, @NonNull TextView savedTime, @NonNull TextView savedType,
      @NonNull TextView status, @NonNull TextView verify) {
    this.rootView = rootView;
    this.edit = edit;
    this.remarks = remarks;
    this.remarksLayout = remarksLayout;
    this.savedAccountNumber = savedAccountNumber;
    this.savedBankName = savedBankName;
    this.savedBankStatus = savedBankStatus;
    this.savedHolderName = savedHolderName;
    this.savedIfsc = savedIfsc;
    this.savedTime = savedTime;
    this.savedType = savedType;
    this.status = status;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsSettlementBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsSettlementBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the optional addView below does the attaching, so bind receives
    // the layout root and a null parent with attach true fails there.
    View root = inflater.inflate(R.layout.aeps_settlement_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsSettlementBankBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in the order below. Each sets id first, so a break leaves the id of the
    // first view not found and skips the rest. Example: if every view exists except verify, eleven
    // lookups succeed and the twelfth breaks with id equal to R.id.verify.
    missingId: {
      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.remarksLayout;
      // The lookup is generic, so the declared type decides the cast. A view with this id that is
      // not a LinearLayout throws ClassCastException rather than breaking to the missing-id path.
      LinearLayout remarksLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarksLayout == null) {
        break missingId;
      }

      id = R.id.savedAccountNumber;
      TextView savedAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (savedAccountNumber == null) {
        break missingId;
      }

      id = R.id.savedBankName;
      TextView savedBankName = ViewBindings.findChildViewById(rootView, id);
      if (savedBankName == null) {
        break missingId;
      }

      id = R.id.savedBankStatus;
      TextView savedBankStatus = ViewBindings.findChildViewById(rootView, id);
      if (savedBankStatus == null) {
        break missingId;
      }

      id = R.id.savedHolderName;
      TextView savedHolderName = ViewBindings.findChildViewById(rootView, id);
      if (savedHolderName == null) {
        break missingId;
      }

      id = R.id.savedIfsc;
      TextView savedIfsc = ViewBindings.findChildViewById(rootView, id);
      if (savedIfsc == null) {
        break missingId;
      }

      id = R.id.savedTime;
      TextView savedTime = ViewBindings.findChildViewById(rootView, id);
      if (savedTime == null) {
        break missingId;
      }

      id = R.id.savedType;
      TextView savedType = ViewBindings.findChildViewById(rootView, id);
      if (savedType == null) {
        break missingId;
      }

      // status is a different id from savedBankStatus, and both must be present.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.verify;
      TextView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // The root is cast without a prior check, so a root that is not a LinearLayout throws
      // ClassCastException only after all twelve lookups pass.
      return new AepsSettlementBankBinding((LinearLayout) rootView, edit, remarks, remarksLayout,
          savedAccountNumber, savedBankName, savedBankStatus, savedHolderName, savedIfsc, savedTime,
          savedType, status, verify);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
