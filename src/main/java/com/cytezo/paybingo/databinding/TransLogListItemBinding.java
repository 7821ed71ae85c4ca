/*
 * Gives typed access to a transaction log row: four ImageViews, seventeen TextViews and the root
 * LinearLayout. Objects are built only through inflate or bind, and inflate always hands its
 * inflated row to bind. bind checks twenty-one required child IDs in a fixed order and either
 * returns an instance holding all of them or throws, naming the first ID it could not find. The
 * root is exposed twice, through getRoot and through mainLayout, and both refer to the same
 * object.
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

public final class TransLogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final ImageView pdf;

  @NonNull
  public final ImageView print;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView translogBalance;

  @NonNull
  public final TextView translogBankName;

  @NonNull
  public final TextView translogCheckStatus;

  @NonNull
  public final TextView translogComplaint;

  @NonNull
  public final TextView translogCustNo;

  @NonNull
  public final TextView translogGetStatus;

  @NonNull
  public final TextView translogOperatorID;

  @NonNull
  public final TextView translogOtherInfo;

  @NonNull
  public final TextView translogProduct;

  @NonNull
  public final TextView translogRecharge;

  @NonNull
  public final TextView translogRefundTime;

  @NonNull
  public final TextView translogRemitterNumber;

  @NonNull
  public final TextView translogServiceCharge;

  @NonNull
  public final TextView translogStatus;

  @NonNull
  public final TextView translogTime;

  @NonNull
  public final TextView translogTransID;

  @NonNull
  public final TextView translogUploadImagesIndoNepal;

  /**
   * Private, so every instance comes from bind, which has already found each argument. rootView
   * and mainLayout lead the list, and the other views follow the same order as the lookups.
   */
  private TransLogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage, @NonNull ImageView pdf,
      @NonNull ImageView print, @NonNull ImageView share, @NonNull TextView translogBalance,
      @NonNull TextView translogBankName, @NonNull TextView translogCheckStatus,
      @NonNull TextView translogComplaint, @NonNull TextView translogCustNo,
      @NonNull TextView translogGetStatus, @NonNull TextView translogOperatorID,
      @NonNull TextView translogOtherInfo, @NonNull TextView translogProduct,
      @NonNull TextView translogRecharge, @NonNull TextView translogRefundTime,
      @NonNull TextView translogRemitterNumber, @NonNull TextView translogServiceCharge,
      @NonNull TextView translogStatus, @NonNull TextView translogTime,
      @NonNull TextView translogTransID, @NonNull TextView translogUploadImagesIndoNepal) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
    this.pdf = pdf;
    this.print = print;
    this.share = share;
    this.translogBalance = translogBalance;
    this.translogBankName = translogBankName;
    this.translogCheckStatus = translogCheckStatus;
    this.translogComplaint = translogComplaint;
    this.translogCustNo = translogCustNo;
    this.translogGetStatus = translogGetStatus;
    this.translogOperatorID = translogOperatorID;
    this.translogOtherInfo = translogOtherInfo;
    this.translogProduct = translogProduct;
    this.translogRecharge = translogRecharge;
    this.translogRefundTime = translogRefundTime;
    this.translogRemitterNumber = translogRemitterNumber;
    this.translogServiceCharge = translogServiceCharge;
    this.translogStatus = translogStatus;
    this.translogTime = translogTime;
    this.translogTransID = translogTransID;
    this.translogUploadImagesIndoNepal = translogUploadImagesIndoNepal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed to LinearLayout, so callers can use LinearLayout methods on the
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static TransLogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the root's layout attributes from XML into
    // layout parameters. The row comes back unattached and without parameters until a container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would return the parent instead of the row
    // when it attaches. The parent is passed only so the generated layout parameters match its
    // type.
    View root = inflater.inflate(R.layout.trans_log_list_item, parent, false);
    // A true flag with a null parent throws from addView, since the parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransLogListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup and with no null check. If the root is not a LinearLayout, bind
      // throws ClassCastException here instead of the NullPointerException used for absent
      // children.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The ID is stored ahead of each lookup. On a break, it names the view that was not found
      // and leads to the exception below.
      id = R.id.operatorImage;
      ImageView operatorImage = ViewBindings.findChildViewById(rootView, id);
      if (operatorImage == null) {
        break missingId;
      }

      id = R.id.pdf;
      ImageView pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.print;
      ImageView print = ViewBindings.findChildViewById(rootView, id);
      if (print == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The search stops at the first absent view. If both translog_balance and translog_time are
      // absent, only translog_balance is reported, and the views after it are never searched.
      id = R.id.translog_balance;
      TextView translogBalance = ViewBindings.findChildViewById(rootView, id);
      if (translogBalance == null) {
        break missingId;
      }

      id = R.id.translog_bankName;
      TextView translogBankName = ViewBindings.findChildViewById(rootView, id);
      if (translogBankName == null) {
        break missingId;
      }

      id = R.id.translog_checkStatus;
      TextView translogCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (translogCheckStatus == null) {
        break missingId;
      }

      id = R.id.translog_complaint;
      TextView translogComplaint = ViewBindings.findChildViewById(rootView, id);
      if (translogComplaint == null) {
        break missingId;
      }

      id = R.id.translog_custNo;
      TextView translogCustNo = ViewBindings.findChildViewById(rootView, id);
      if (translogCustNo == null) {
        break missingId;
      }

      id = R.id.translog_getStatus;
      TextView translogGetStatus = ViewBindings.findChildViewById(rootView, id);
      if (translogGetStatus == null) {
        break missingId;
      }

      id = R.id.translog_operatorID;
      TextView translogOperatorID = ViewBindings.findChildViewById(rootView, id);
      if (translogOperatorID == null) {
        break missingId;
      }

      id = R.id.translog_otherInfo;
      TextView translogOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (translogOtherInfo == null) {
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

      id = R.id.translog_refundTime;
      TextView translogRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (translogRefundTime == null) {
        break missingId;
      }

      id = R.id.translog_remitterNumber;
      TextView translogRemitterNumber = ViewBindings.findChildViewById(rootView, id);
      if (translogRemitterNumber == null) {
        break missingId;
      }

      id = R.id.translog_serviceCharge;
      TextView translogServiceCharge = ViewBindings.findChildViewById(rootView, id);
      if (translogServiceCharge == null) {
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

      id = R.id.translog_uploadImagesIndoNepal;
      TextView translogUploadImagesIndoNepal = ViewBindings.findChildViewById(rootView, id);
      if (translogUploadImagesIndoNepal == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view. rootView is cast again and
      // passed next to mainLayout, so both fields refer to the root.
      return new TransLogListItemBinding((LinearLayout) rootView, mainLayout, operatorImage, pdf,
          print, share, translogBalance, translogBankName, translogCheckStatus, translogComplaint,
          translogCustNo, translogGetStatus, translogOperatorID, translogOtherInfo, translogProduct,
          translogRecharge, translogRefundTime, translogRemitterNumber, translogServiceCharge,
          translogStatus, translogTime, translogTransID, translogUploadImagesIndoNepal);
    }
    // getResourceName gives a name of the form package:id/translog_time. It throws
    // Resources.NotFoundException instead if these resources do not know the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that does not match the fields is reported as a NullPointerException, and the
    // message carries the resource name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
