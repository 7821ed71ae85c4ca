/*
 * Inflates nsdl_bottom_sheet_layout, or binds a view inflated from it, and keeps its LinearLayout
 * root together with four TextViews. Both inflate overloads delegate to bind. bind finds the four
 * children in a fixed order and, only when all exist, passes them to the private constructor. The
 * root is exposed a second time as bottomSheet.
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

public final class NsdlBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomDailyLimit;

  @NonNull
  public final TextView bottomMobile;

  @NonNull
  public final TextView bottomMonthlyLimit;

  @NonNull
  public final TextView bottomName;

  /**
   * Not a child lookup: bind assigns the root itself here, so bottomSheet and getRoot() are the
   * same object.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  private NsdlBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomDailyLimit, @NonNull TextView bottomMobile,
      @NonNull TextView bottomMonthlyLimit, @NonNull TextView bottomName,
      @NonNull LinearLayout bottomSheet) {
    this.rootView = rootView;
    this.bottomDailyLimit = bottomDailyLimit;
    this.bottomMobile = bottomMobile;
    this.bottomMonthlyLimit = bottomMonthlyLimit;
    this.bottomName = bottomName;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsdlBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsdlBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the sheet view itself instead of the parent, and passing the
    // parent still resolves its layout parameters. A true attachToParent with a null parent fails
    // on the next addView.
    View root = inflater.inflate(R.layout.nsdl_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsdlBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bottom_dailyLimit;
      TextView bottomDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (bottomDailyLimit == null) {
        break missingId;
      }

      id = R.id.bottom_mobile;
      TextView bottomMobile = ViewBindings.findChildViewById(rootView, id);
      if (bottomMobile == null) {
        break missingId;
      }

      id = R.id.bottom_monthlyLimit;
      TextView bottomMonthlyLimit = ViewBindings.findChildViewById(rootView, id);
      if (bottomMonthlyLimit == null) {
        break missingId;
      }

      id = R.id.bottom_name;
      TextView bottomName = ViewBindings.findChildViewById(rootView, id);
      if (bottomName == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException instead of being reported as a missing view.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      return new NsdlBottomSheetLayoutBinding((LinearLayout) rootView, bottomDailyLimit,
          bottomMobile, bottomMonthlyLimit, bottomName, bottomSheet);
    }
    // id is the last id tried. For example, with bottom_dailyLimit and bottom_mobile present but
    // bottom_monthlyLimit absent, the message names R.id.bottom_monthlyLimit and bottom_name is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
