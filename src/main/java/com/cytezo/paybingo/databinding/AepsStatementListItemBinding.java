/*
 * Binds one aeps_statement_list_item row: the LinearLayout root, also exposed as mainLayout, and
 * TextViews for amount, narration, time and type. inflate creates the row and always ends in bind.
 * bind runs four id lookups in order and throws NullPointerException naming the first absent view.
 * The constructor runs only after all four lookups succeed.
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

public final class AepsStatementListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot; set from the root cast rather than from an id lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView translogAmount;

  @NonNull
  public final TextView translogNarration;

  @NonNull
  public final TextView translogTime;

  @NonNull
  public final TextView translogType;

  private AepsStatementListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView translogAmount,
      @NonNull TextView translogNarration, @NonNull TextView translogTime,
      @NonNull TextView translogType) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.translogAmount = translogAmount;
    this.translogNarration = translogNarration;
    this.translogTime = translogTime;
    this.translogType = translogType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AepsStatementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AepsStatementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false, then a manual addView when asked, so bind always gets the row root. A null
    // parent with attach true fails at addView.
    View root = inflater.inflate(R.layout.aeps_statement_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AepsStatementListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException even when all its children exist.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The ledger item binding uses the same id names translog_amount, translog_time and
      // translog_type. The search covers only the tree under this row's root.
      id = R.id.translog_amount;
      TextView translogAmount = ViewBindings.findChildViewById(rootView, id);
      if (translogAmount == null) {
        break missingId;
      }

      id = R.id.translog_narration;
      TextView translogNarration = ViewBindings.findChildViewById(rootView, id);
      if (translogNarration == null) {
        break missingId;
      }

      id = R.id.translog_time;
      TextView translogTime = ViewBindings.findChildViewById(rootView, id);
      if (translogTime == null) {
        break missingId;
      }

      id = R.id.translog_type;
      TextView translogType = ViewBindings.findChildViewById(rootView, id);
      if (translogType == null) {
        break missingId;
      }

      return new AepsStatementListItemBinding((LinearLayout) rootView, mainLayout, translogAmount,
          translogNarration, translogTime, translogType);
    }
    // id holds the lookup that broke. For example, a row lacking translog_narration puts that
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
