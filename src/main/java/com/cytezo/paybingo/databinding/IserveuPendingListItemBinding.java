/*
 * Gives typed access to the iserveu_pending_list_item layout: its root LinearLayout, one ImageView
 * and six TextViews. Inflating ends in the same path as calling bind directly: the layout is
 * inflated detached, optionally added to a parent, then bind finds each child by id in declaration
 * order. A missing child stops binding with a NullPointerException naming that child, so a
 * returned instance always has every reference set.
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

public final class IserveuPendingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final TextView translogAmount;

  @NonNull
  public final TextView translogCustNo;

  @NonNull
  public final TextView translogProduct;

  @NonNull
  public final TextView translogRefNo;

  @NonNull
  public final TextView translogStatus;

  @NonNull
  public final TextView translogTime;

  /**
   * Only bind calls this, passing the root twice: once as rootView and once as mainLayout.
   */
  private IserveuPendingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage,
      @NonNull TextView translogAmount, @NonNull TextView translogCustNo,
      @NonNull TextView translogProduct, @NonNull TextView translogRefNo,
      @NonNull TextView translogStatus, @NonNull TextView translogTime) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
    this.translogAmount = translogAmount;
    this.translogCustNo = translogCustNo;
    this.translogProduct = translogProduct;
    this.translogRefNo = translogRefNo;
    this.translogStatus = translogStatus;
    this.translogTime = translogTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IserveuPendingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller gets a detached root and can add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IserveuPendingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent yet still return the item root, which is what bind needs. addView then attaches
    // it only if asked.
    View root = inflater.inflate(R.layout.iserveu_pending_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IserveuPendingListItemBinding bind(@NonNull View rootView) {
    // The root doubles as mainLayout, so a root of any type other than LinearLayout fails this
    // cast before any child is searched.
    LinearLayout mainLayout = (LinearLayout)rootView;

    int id;
    // id is overwritten before each lookup, so on a break it holds the id that came back null, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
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

      id = R.id.translog_product;
      TextView translogProduct = ViewBindings.findChildViewById(rootView, id);
      if (translogProduct == null) {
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

      return new IserveuPendingListItemBinding((LinearLayout) rootView, mainLayout, operatorImage,
          translogAmount, translogCustNo, translogProduct, translogRefNo, translogStatus,
          translogTime);
    }
    // Example: with operatorImage present but translog_amount absent, the block breaks at the
    // second lookup and the message ends with translog_amount's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
