/*
 * Wraps the oxy_bottom_sheet_layout view and exposes ten views: eight TextViews and two
 * LinearLayouts, one of which is the root itself. Both inflate overloads end in bind, which
 * resolves nine children by ID in a fixed order and fails fast on the first one missing. The
 * holder is built only when every lookup succeeds and the root can be cast to LinearLayout. Its
 * fields are final, so a binding stays tied to the one view tree it was created from.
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

public final class OxyBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomComment;

  @NonNull
  public final LinearLayout bottomCommentLayout;

  @NonNull
  public final TextView bottomDailyLimit;

  @NonNull
  public final TextView bottomDailyLimitTitle;

  @NonNull
  public final TextView bottomMainAccountLimit;

  @NonNull
  public final TextView bottomMobile;

  @NonNull
  public final TextView bottomName;

  /**
   * bottomSheet is the same object as rootView, not a separate child, so changes made through
   * either reference act on the same view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView increaseLimit;

  @NonNull
  public final TextView resetMpin;

  private OxyBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomComment, @NonNull LinearLayout bottomCommentLayout,
      @NonNull TextView bottomDailyLimit, @NonNull TextView bottomDailyLimitTitle,
      @NonNull TextView bottomMainAccountLimit, @NonNull TextView bottomMobile,
      @NonNull TextView bottomName, @NonNull LinearLayout bottomSheet,
      @NonNull TextView increaseLimit, @NonNull TextView resetMpin) {
    this.rootView = rootView;
    this.bottomComment = bottomComment;
    this.bottomCommentLayout = bottomCommentLayout;
    this.bottomDailyLimit = bottomDailyLimit;
    this.bottomDailyLimitTitle = bottomDailyLimitTitle;
    this.bottomMainAccountLimit = bottomMainAccountLimit;
    this.bottomMobile = bottomMobile;
    this.bottomName = bottomName;
    this.bottomSheet = bottomSheet;
    this.increaseLimit = increaseLimit;
    this.resetMpin = resetMpin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OxyBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OxyBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true it is added afterwards by
    // addView, so parent must then be non-null or a NullPointerException is thrown.
    View root = inflater.inflate(R.layout.oxy_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OxyBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // There are nine ID lookups, and each one writes id before it searches. After a break, id
    // therefore names the first absent view. For example, if bottom_mobile and resetMpin are both
    // missing, only bottom_mobile is reported.
    missingId: {
      id = R.id.bottom_comment;
      TextView bottomComment = ViewBindings.findChildViewById(rootView, id);
      if (bottomComment == null) {
        break missingId;
      }

      id = R.id.bottom_comment_layout;
      LinearLayout bottomCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCommentLayout == null) {
        break missingId;
      }

      id = R.id.bottom_dailyLimit;
      TextView bottomDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (bottomDailyLimit == null) {
        break missingId;
      }

      id = R.id.bottom_dailyLimitTitle;
      TextView bottomDailyLimitTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomDailyLimitTitle == null) {
        break missingId;
      }

      id = R.id.bottom_mainAccountLimit;
      TextView bottomMainAccountLimit = ViewBindings.findChildViewById(rootView, id);
      if (bottomMainAccountLimit == null) {
        break missingId;
      }

      id = R.id.bottom_mobile;
      TextView bottomMobile = ViewBindings.findChildViewById(rootView, id);
      if (bottomMobile == null) {
        break missingId;
      }

      id = R.id.bottom_name;
      TextView bottomName = ViewBindings.findChildViewById(rootView, id);
      if (bottomName == null) {
        break missingId;
      }

      // The root is reused as bottomSheet by a cast rather than an ID search, so id is not changed
      // here and still holds bottom_name's ID. A root that is not a LinearLayout throws
      // ClassCastException at this point, before increaseLimit and resetMpin are looked up.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.increaseLimit;
      TextView increaseLimit = ViewBindings.findChildViewById(rootView, id);
      if (increaseLimit == null) {
        break missingId;
      }

      id = R.id.resetMpin;
      TextView resetMpin = ViewBindings.findChildViewById(rootView, id);
      if (resetMpin == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and bottomSheet receive the same
      // reference.
      return new OxyBottomSheetLayoutBinding((LinearLayout) rootView, bottomComment,
          bottomCommentLayout, bottomDailyLimit, bottomDailyLimitTitle, bottomMainAccountLimit,
          bottomMobile, bottomName, bottomSheet, increaseLimit, resetMpin);
    }
    // getResourceName converts the id left by the failed lookup into its "package:id/name" text.
    // It is reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
