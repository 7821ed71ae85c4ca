/*
 * Binds a layout whose only required child is the txnStatus TextView under a LinearLayout root.
 * inflate passes the inflated view to bind, which returns both views together or throws, naming
 * the ID it could not find.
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

public final class TxnSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txnStatus;

  private TxnSuccessLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txnStatus) {
    this.rootView = rootView;
    this.txnStatus = txnStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TxnSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's XML layout attributes produce no
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxnSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the view handed to bind is this layout's root
    // and not the parent.
    View root = inflater.inflate(R.layout.txn_success_layout, parent, false);
    // A true flag needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxnSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a null result breaks out with id already holding txnStatus, which
      // gives the name in the message.
      id = R.id.txnStatus;
      TextView txnStatus = ViewBindings.findChildViewById(rootView, id);
      if (txnStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new TxnSuccessLayoutBinding((LinearLayout) rootView, txnStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
