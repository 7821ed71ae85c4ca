/*
 * Gives typed access to the views of the irctc_refund_list_item layout: the root LinearLayout and
 * seven TextViews inside it. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks each child up by id in a fixed order and either returns a complete
 * instance or throws at the first missing one. An instance holds only final view references and no
 * other state.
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

public final class IrctcRefundListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final TextView refundBalAfter;

  @NonNull
  public final TextView refundBalBefore;

  @NonNull
  public final TextView refundOrderID;

  @NonNull
  public final TextView refundTime;

  @NonNull
  public final TextView refundTransID;

  @NonNull
  public final TextView refundType;

  /**
   * Private, so every instance comes from bind after all seven lookups have succeeded, which is
   * what backs the non-null fields.
   */
  private IrctcRefundListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull TextView refundAmount,
      @NonNull TextView refundBalAfter, @NonNull TextView refundBalBefore,
      @NonNull TextView refundOrderID, @NonNull TextView refundTime,
      @NonNull TextView refundTransID, @NonNull TextView refundType) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.refundAmount = refundAmount;
    this.refundBalAfter = refundBalAfter;
    this.refundBalBefore = refundBalBefore;
    this.refundOrderID = refundOrderID;
    this.refundTime = refundTime;
    this.refundTransID = refundTransID;
    this.refundType = refundType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IrctcRefundListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IrctcRefundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, while parent still shapes the root's layout params. Attaching is done by hand
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.irctc_refund_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IrctcRefundListItemBinding bind(@NonNull View rootView) {
    // mainLayout is the root itself rather than a child, so the root must be a LinearLayout or
    // this cast throws ClassCastException.
    LinearLayout mainLayout = (LinearLayout)rootView;

    int id;
    // Each failed lookup breaks out of this block with id still holding the id it searched for;
    // the return inside is reached only when all seven were found.
    missingId: {
      id = R.id.refund_amount;
      TextView refundAmount = ViewBindings.findChildViewById(rootView, id);
      if (refundAmount == null) {
        break missingId;
      }

      id = R.id.refund_balAfter;
      TextView refundBalAfter = ViewBindings.findChildViewById(rootView, id);
      if (refundBalAfter == null) {
        break missingId;
      }

      id = R.id.refund_balBefore;
      TextView refundBalBefore = ViewBindings.findChildViewById(rootView, id);
      if (refundBalBefore == null) {
        break missingId;
      }

      id = R.id.refund_orderID;
      TextView refundOrderID = ViewBindings.findChildViewById(rootView, id);
      if (refundOrderID == null) {
        break missingId;
      }

      id = R.id.refund_time;
      TextView refundTime = ViewBindings.findChildViewById(rootView, id);
      if (refundTime == null) {
        break missingId;
      }

      id = R.id.refund_transID;
      TextView refundTransID = ViewBindings.findChildViewById(rootView, id);
      if (refundTransID == null) {
        break missingId;
      }

      id = R.id.refund_type;
      TextView refundType = ViewBindings.findChildViewById(rootView, id);
      if (refundType == null) {
        break missingId;
      }

      return new IrctcRefundListItemBinding((LinearLayout) rootView, mainLayout, refundAmount,
          refundBalAfter, refundBalBefore, refundOrderID, refundTime, refundTransID, refundType);
    }
    // Example: if refund_time is absent, the first four lookups pass and the fifth breaks with id
    // equal to R.id.refund_time. That id's full resource name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
