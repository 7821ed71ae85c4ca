/*
 * Binds the paytm_aeps_statement_list_item layout: the root again as mainLayout, and one TextView.
 * bind casts the root and then looks up the single child. It throws a NullPointerException naming
 * that ID if the child is absent, and otherwise stores both references in final fields.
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

public final class PaytmAepsStatementListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * mainLayout refers to the same LinearLayout that getRoot() returns, not to a child view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView translogTxn;

  private PaytmAepsStatementListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView translogTxn) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.translogTxn = translogTxn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaytmAepsStatementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaytmAepsStatementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. With attachToParent true, addView runs on parent, which
    // must be non-null.
    View root = inflater.inflate(R.layout.paytm_aeps_statement_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaytmAepsStatementListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a LinearLayout throws
      // ClassCastException before translog_txn is checked.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // This is the only ID lookup, so whenever the failure path runs the message always names
      // translog_txn.
      id = R.id.translog_txn;
      TextView translogTxn = ViewBindings.findChildViewById(rootView, id);
      if (translogTxn == null) {
        break missingId;
      }

      return new PaytmAepsStatementListItemBinding((LinearLayout) rootView, mainLayout, translogTxn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
