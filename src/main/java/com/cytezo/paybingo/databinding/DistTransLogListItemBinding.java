/*
 * Binds the views of the dist_trans_log_list_item layout: a LinearLayout root that holds two
 * ImageViews and eleven transaction TextViews. inflate builds the tree and hands it to bind. bind
 * reuses the root as mainLayout, looks up the other thirteen children by ID in field order, and
 * throws on the first one that is missing. The private constructor only stores what bind found, so
 * every field of a binding that is returned is non-null.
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

public final class DistTransLogListItemBinding implements ViewBinding {
  /**
   * Same object as mainLayout, because bind passes the root for both arguments, so getRoot() and
   * mainLayout are the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID. Changing the root's type in the layout breaks the cast in bind for this
   * field and for rootView together.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView operatorImage;

  /**
   * bind attaches no listener to this icon, so any click handling must be set by the holder of the
   * binding.
   */
  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView translogBalance;

  @NonNull
  public final TextView translogCompanyName;

  @NonNull
  public final TextView translogMobile;

  @NonNull
  public final TextView translogOperatorID;

  @NonNull
  public final TextView translogProduct;

  @NonNull
  public final TextView translogRecharge;

  @NonNull
  public final TextView translogRetailerName;

  @NonNull
  public final TextView translogStatus;

  @NonNull
  public final TextView translogTime;

  @NonNull
  public final TextView translogTransID;

  @NonNull
  public final TextView translogUserID;

  /**
   * Private, and reached only from bind after every lookup has succeeded.
   */
  private DistTransLogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage, @NonNull ImageView share,
      @NonNull TextView translogBalance, @NonNull TextView translogCompanyName,
      @NonNull TextView translogMobile, @NonNull TextView translogOperatorID,
      @NonNull TextView translogProduct, @NonNull TextView translogRecharge,
      @NonNull TextView translogRetailerName, @NonNull TextView translogStatus,
      @NonNull TextView translogTime, @NonNull TextView translogTransID,
      @NonNull TextView translogUserID) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
    this.share = share;
    this.translogBalance = translogBalance;
    this.translogCompanyName = translogCompanyName;
    this.translogMobile = translogMobile;
    this.translogOperatorID = translogOperatorID;
    this.translogProduct = translogProduct;
    this.translogRecharge = translogRecharge;
    this.translogRetailerName = translogRetailerName;
    this.translogStatus = translogStatus;
    this.translogTime = translogTime;
    this.translogTransID = translogTransID;
    this.translogUserID = translogUserID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistTransLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistTransLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that inflate returns the LinearLayout root rather than the parent.
    // bind depends on that root for its casts.
    View root = inflater.inflate(R.layout.dist_trans_log_list_item, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistTransLogListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // Each null result breaks out of this labeled block to the throw below, and a full pass
    // returns from inside it. For example, if operatorImage and share exist but translog_balance
    // does not, the third check breaks with id equal to R.id.translog_balance. The lookups after
    // it are never run, so only that first missing ID is reported.
    missingId: {
      // The root view itself is the main layout
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.operatorImage;
      // findChildViewById returns null when no view under rootView has this ID. A view of another
      // type under this ID fails the typed assignment with a ClassCastException instead.
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.translog_balance;
      TextView translogBalance = ViewBindings.findChildViewById(rootView, id);
      if (translogBalance == null) {
        break missingId;
      }

      id = R.id.translog_companyName;
      TextView translogCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (translogCompanyName == null) {
        break missingId;
      }

      id = R.id.translog_mobile;
      TextView translogMobile = ViewBindings.findChildViewById(rootView, id);
      if (translogMobile == null) {
        break missingId;
      }

      id = R.id.translog_operatorID;
      TextView translogOperatorID = ViewBindings.findChildViewById(rootView, id);
      if (translogOperatorID == null) {
        break missingId;
      }

      id = R.id.translog_product;
      TextView translogProduct = ViewBindings.findChildViewById(rootView, id);
      if (translogProduct == null) {
        break missingId;
      }

      id = R.id.translog_recharge;
      TextView translogRecharge = ViewBindings.findChildViewById(rootView, id);
      if (translogRecharge == null) {
        break missingId;
      }

      id = R.id.translog_retailerName;
      TextView translogRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (translogRetailerName == null) {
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

      id = R.id.translog_transID;
      TextView translogTransID = ViewBindings.findChildViewById(rootView, id);
      if (translogTransID == null) {
        break missingId;
      }

      id = R.id.translog_userID;
      TextView translogUserID = ViewBindings.findChildViewById(rootView, id);
      if (translogUserID == null) {
        break missingId;
      }

      // The root is cast here as well as for mainLayout, so both arguments refer to the same
      // LinearLayout object.
      return new DistTransLogListItemBinding((LinearLayout) rootView, mainLayout, operatorImage,
          share, translogBalance, translogCompanyName, translogMobile, translogOperatorID,
          translogProduct, translogRecharge, translogRetailerName, translogStatus, translogTime,
          translogTransID, translogUserID);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
