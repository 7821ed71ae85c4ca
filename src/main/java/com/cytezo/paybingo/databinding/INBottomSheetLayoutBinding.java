/*
 * Wraps the bottom-sheet layout so callers reach its name, identity, contact, comment and limit
 * views as typed references instead of repeated id lookups. Either inflate overload builds the
 * view tree from the layout resource and passes its root to bind. bind resolves every child once,
 * stops at the first absent id with an exception, and otherwise packs the results into an instance
 * whose fields never change. Callers then read the public fields and show getRoot.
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

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every view it
 * holds is fixed from then on.
 */
public final class INBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomComment;

  @NonNull
  public final LinearLayout bottomCommentLayout;

  @NonNull
  public final TextView bottomDailyLimit;

  @NonNull
  public final TextView bottomDob;

  @NonNull
  public final TextView bottomGender;

  @NonNull
  public final TextView bottomIdNumber;

  @NonNull
  public final TextView bottomIdType;

  @NonNull
  public final LinearLayout bottomLimitLayout;

  @NonNull
  public final TextView bottomMobile;

  @NonNull
  public final TextView bottomMonthLimit;

  @NonNull
  public final TextView bottomName;

  @NonNull
  public final TextView bottomNationality;

  /**
   * Holds the same object as the root; bind fills it by casting the root rather than by searching
   * for a child.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView bottomState;

  @NonNull
  public final TextView bottomYearLimit;

  /**
   * Only stores the views bind already resolved and checked; it does no checks of its own, so the
   * non-null fields depend on bind.
   */
  private INBottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomComment,
      @NonNull LinearLayout bottomCommentLayout, @NonNull TextView bottomDailyLimit,
      @NonNull TextView bottomDob, @NonNull TextView bottomGender, @NonNull TextView bottomIdNumber,
      @NonNull TextView bottomIdType, @NonNull LinearLayout bottomLimitLayout,
      @NonNull TextView bottomMobile, @NonNull TextView bottomMonthLimit,
      @NonNull TextView bottomName, @NonNull TextView bottomNationality,
      @NonNull LinearLayout bottomSheet, @NonNull TextView bottomState,
      @NonNull TextView bottomYearLimit) {
    this.rootView = rootView;
    this.bottomComment = bottomComment;
    this.bottomCommentLayout = bottomCommentLayout;
    this.bottomDailyLimit = bottomDailyLimit;
    this.bottomDob = bottomDob;
    this.bottomGender = bottomGender;
    this.bottomIdNumber = bottomIdNumber;
    this.bottomIdType = bottomIdType;
    this.bottomLimitLayout = bottomLimitLayout;
    this.bottomMobile = bottomMobile;
    this.bottomMonthLimit = bottomMonthLimit;
    this.bottomName = bottomName;
    this.bottomNationality = bottomNationality;
    this.bottomSheet = bottomSheet;
    this.bottomState = bottomState;
    this.bottomYearLimit = bottomYearLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's XML layout parameters are not resolved against
   * any container.
   */
  @NonNull
  public static INBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static INBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here, even when attachToParent is true, so the returned view
    // is the layout's own root and not the parent; the parent is still passed so its layout
    // parameters can be applied. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.i_n_bottom_sheet_layout, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout that lacks a required view still throws even though
    // its root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static INBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one falls through to the exception below.
    int id;
    // The labeled block lets each failed lookup leave with one break while id still holds the view
    // that was not found; reaching the return means every lookup succeeded.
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

      id = R.id.bottom_dob;
      TextView bottomDob = ViewBindings.findChildViewById(rootView, id);
      if (bottomDob == null) {
        break missingId;
      }

      id = R.id.bottom_gender;
      TextView bottomGender = ViewBindings.findChildViewById(rootView, id);
      if (bottomGender == null) {
        break missingId;
      }

      id = R.id.bottom_idNumber;
      TextView bottomIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (bottomIdNumber == null) {
        break missingId;
      }

      id = R.id.bottom_idType;
      TextView bottomIdType = ViewBindings.findChildViewById(rootView, id);
      if (bottomIdType == null) {
        break missingId;
      }

      id = R.id.bottom_limitLayout;
      LinearLayout bottomLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLimitLayout == null) {
        break missingId;
      }

      id = R.id.bottom_mobile;
      TextView bottomMobile = ViewBindings.findChildViewById(rootView, id);
      if (bottomMobile == null) {
        break missingId;
      }

      id = R.id.bottom_monthLimit;
      TextView bottomMonthLimit = ViewBindings.findChildViewById(rootView, id);
      if (bottomMonthLimit == null) {
        break missingId;
      }

      id = R.id.bottom_name;
      TextView bottomName = ViewBindings.findChildViewById(rootView, id);
      if (bottomName == null) {
        break missingId;
      }

      id = R.id.bottom_nationality;
      TextView bottomNationality = ViewBindings.findChildViewById(rootView, id);
      if (bottomNationality == null) {
        break missingId;
      }

      // No lookup is needed because the sheet view is the root itself; if the root is some other
      // view type, this cast throws ClassCastException instead of the missing-id error.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.bottom_state;
      TextView bottomState = ViewBindings.findChildViewById(rootView, id);
      if (bottomState == null) {
        break missingId;
      }

      id = R.id.bottom_yearLimit;
      TextView bottomYearLimit = ViewBindings.findChildViewById(rootView, id);
      if (bottomYearLimit == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so getRoot and bottomSheet return the
      // same view.
      return new INBottomSheetLayoutBinding((LinearLayout) rootView, bottomComment,
          bottomCommentLayout, bottomDailyLimit, bottomDob, bottomGender, bottomIdNumber,
          bottomIdType, bottomLimitLayout, bottomMobile, bottomMonthLimit, bottomName,
          bottomNationality, bottomSheet, bottomState, bottomYearLimit);
    }
    // Turns the numeric id of the failed lookup into its full resource name, for example
    // com.cytezo.paybingo:id/bottom_state, so the message names the exact view; callers who want
    // to catch this must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
