/*
 * Inflates the matm_pending_list_item layout, or accepts a view inflated from it, and exposes its
 * LinearLayout root together with one ImageView and nine TextViews. Every path ends in bind. It
 * casts the root, looks up the ten children in a fixed order, and calls the private constructor
 * only when all of them are present. The root is stored twice, as rootView and as mainLayout, so
 * getRoot() and mainLayout refer to the same object.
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

public final class MatmPendingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind assigns the root itself here, so any change made through mainLayout
   * affects the view returned by getRoot().
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView operatorImage;

  @NonNull
  public final TextView translogAmount;

  @NonNull
  public final TextView translogCustNo;

  @NonNull
  public final TextView translogOtherInfo;

  @NonNull
  public final TextView translogProduct;

  @NonNull
  public final TextView translogRefNo;

  @NonNull
  public final TextView translogRemarks;

  @NonNull
  public final TextView translogStatus;

  @NonNull
  public final TextView translogTime;

  @NonNull
  public final TextView translogUploadImagesIndoNepal;

  private MatmPendingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull ImageView operatorImage,
      @NonNull TextView translogAmount, @NonNull TextView translogCustNo,
      @NonNull TextView translogOtherInfo, @NonNull TextView translogProduct,
      @NonNull TextView translogRefNo, @NonNull TextView translogRemarks,
      @NonNull TextView translogStatus, @NonNull TextView translogTime,
      @NonNull TextView translogUploadImagesIndoNepal) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.operatorImage = operatorImage;
    this.translogAmount = translogAmount;
    this.translogCustNo = translogCustNo;
    this.translogOtherInfo = translogOtherInfo;
    this.translogProduct = translogProduct;
    this.translogRefNo = translogRefNo;
    this.translogRemarks = translogRemarks;
    this.translogStatus = translogStatus;
    this.translogTime = translogTime;
    this.translogUploadImagesIndoNepal = translogUploadImagesIndoNepal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatmPendingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatmPendingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item rather than the parent, while the
    // parent still supplies layout parameters. Attaching happens on the next line only when
    // requested, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.matm_pending_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatmPendingListItemBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup. A root that is not a LinearLayout therefore fails
    // with ClassCastException even when every child exists, and the missing-view message is never
    // reached.
    LinearLayout mainLayout = (LinearLayout) rootView;

    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call. Normal
    // completion of the block is impossible because it ends in a return, so the code after it runs
    // only on a missing view.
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

      id = R.id.translog_refNo;
      TextView translogRefNo = ViewBindings.findChildViewById(rootView, id);
      if (translogRefNo == null) {
        break missingId;
      }

      id = R.id.translog_remarks;
      TextView translogRemarks = ViewBindings.findChildViewById(rootView, id);
      if (translogRemarks == null) {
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

      id = R.id.translog_uploadImagesIndoNepal;
      TextView translogUploadImagesIndoNepal = ViewBindings.findChildViewById(rootView, id);
      if (translogUploadImagesIndoNepal == null) {
        break missingId;
      }

      return new MatmPendingListItemBinding(mainLayout, mainLayout, operatorImage,
          translogAmount, translogCustNo, translogOtherInfo, translogProduct, translogRefNo,
          translogRemarks, translogStatus, translogTime, translogUploadImagesIndoNepal);
    }
    // Example: the layout has every id checked before translog_remarks but lacks that one. Then id
    // is R.id.translog_remarks here, and getResourceName yields a name of the form
    // package:id/translog_remarks, which is appended to the message. Ids after it are never
    // checked, so further missing views stay unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
