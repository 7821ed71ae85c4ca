/*
 * Inflates my_ledger_list_item, or binds a view inflated from it, and keeps its LinearLayout root
 * plus eleven children: one ImageView and ten TextViews. The one-argument inflate delegates to the
 * three-argument form, which inflates the view and calls bind. bind constructs the binding only if
 * all eleven lookups return views; otherwise it throws a NullPointerException naming the first one
 * that was absent. The root is held twice, as rootView and as mainLayout.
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

public final class MyLedgerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself rather than a looked-up child, so it and getRoot() always return the same
   * object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final TextView translogAfterBal;

  @NonNull
  public final TextView translogAmount;

  @NonNull
  public final TextView translogCustNo;

  @NonNull
  public final TextView translogOpName;

  @NonNull
  public final TextView translogPrevBal;

  @NonNull
  public final TextView translogTds;

  @NonNull
  public final TextView translogTime;

  @NonNull
  public final TextView translogTransType;

  @NonNull
  public final TextView translogType;

  @NonNull
  public final TextView translogUserID;

  private MyLedgerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage,
      @NonNull TextView translogAfterBal, @NonNull TextView translogAmount,
      @NonNull TextView translogCustNo, @NonNull TextView translogOpName,
      @NonNull TextView translogPrevBal, @NonNull TextView translogTds,
      @NonNull TextView translogTime, @NonNull TextView translogTransType,
      @NonNull TextView translogType, @NonNull TextView translogUserID) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
    this.translogAfterBal = translogAfterBal;
    this.translogAmount = translogAmount;
    this.translogCustNo = translogCustNo;
    this.translogOpName = translogOpName;
    this.translogPrevBal = translogPrevBal;
    this.translogTds = translogTds;
    this.translogTime = translogTime;
    this.translogTransType = translogTransType;
    this.translogType = translogType;
    this.translogUserID = translogUserID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLedgerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With null and false, no container supplies layout parameters and nothing is attached. Use
    // the three-argument overload when the item's parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyLedgerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item itself. Attachment, if requested,
    // is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_ledger_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLedgerListItemBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type fails with ClassCastException before any
    // missing child could be reported.
    LinearLayout mainLayout = (LinearLayout) rootView;

    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.translog_afterBal;
      TextView translogAfterBal = ViewBindings.findChildViewById(rootView, id);
      if (translogAfterBal == null) {
        break missingId;
      }

      id = R.id.translog_amount;
      TextView translogAmount = ViewBindings.findChildViewById(rootView, id);
      if (translogAmount == null) {
        break missingId;
      }

      id = R.id.translog_custNo;
      TextView translogCustNo = ViewBindings.findChildViewById(rootView, id);
      if (translogCustNo == null) {
        break missingId;
      }

      id = R.id.translog_opName;
      TextView translogOpName = ViewBindings.findChildViewById(rootView, id);
      if (translogOpName == null) {
        break missingId;
      }

      id = R.id.translog_prevBal;
      TextView translogPrevBal = ViewBindings.findChildViewById(rootView, id);
      if (translogPrevBal == null) {
        break missingId;
      }

      id = R.id.translog_tds;
      TextView translogTds = ViewBindings.findChildViewById(rootView, id);
      if (translogTds == null) {
        break missingId;
      }

      id = R.id.translog_time;
      TextView translogTime = ViewBindings.findChildViewById(rootView, id);
      if (translogTime == null) {
        break missingId;
      }

      id = R.id.translog_transType;
      TextView translogTransType = ViewBindings.findChildViewById(rootView, id);
      if (translogTransType == null) {
        break missingId;
      }

      // A different id from translog_transType, checked just above; both must be present for bind
      // to succeed.
      id = R.id.translog_type;
      TextView translogType = ViewBindings.findChildViewById(rootView, id);
      if (translogType == null) {
        break missingId;
      }

      id = R.id.translog_userID;
      TextView translogUserID = ViewBindings.findChildViewById(rootView, id);
      if (translogUserID == null) {
        break missingId;
      }

      return new MyLedgerListItemBinding(mainLayout, mainLayout, operatorImage,
          translogAfterBal, translogAmount, translogCustNo, translogOpName, translogPrevBal,
          translogTds, translogTime, translogTransType, translogType, translogUserID);
    }
    // Example: if operatorImage through translog_prevBal are found but translog_tds is not, id is
    // R.id.translog_tds. The message then ends in its resource name of the form
    // package:id/translog_tds. Ids after it are not checked, so only the first gap in this order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
