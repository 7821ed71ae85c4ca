/*
 * Binds the paysprint_aeps_statement_list_item layout, exposing the root again as mainLayout plus
 * four TextViews. The inflate overloads both end in bind. bind casts the root first and then
 * resolves the four text views by ID in a fixed order. It stops with a NullPointerException naming
 * the first absent one, and otherwise builds a holder whose final fields keep these references.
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

public final class PaysprintAepsStatementListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * mainLayout is the root itself, so mainLayout and getRoot() return the same LinearLayout.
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

  private PaysprintAepsStatementListItemBinding(@NonNull LinearLayout rootView,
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
  public static PaysprintAepsStatementListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaysprintAepsStatementListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, addView does it afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.paysprint_aeps_statement_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaysprintAepsStatementListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is taken by cast, not by ID search, so a root that is not a LinearLayout throws
      // ClassCastException before any child is checked. No id is set for it, so it can never
      // appear in the missing-view message.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The four lookups run in this order, and id always holds the one being tried. If
      // translog_narration and translog_type are both absent, only translog_narration is named.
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

      return new PaysprintAepsStatementListItemBinding((LinearLayout) rootView, mainLayout,
          translogAmount, translogNarration, translogTime, translogType);
    }
    // Reached only through a break. getResourceName formats the failing id as "package:id/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
