/*
 * Binds a bottom-sheet layout whose LinearLayout root contains a TableLayout. bind exposes the
 * root twice, as the private root and as bottomSheet, and looks up only the table by ID. inflate
 * creates the views and hands them to bind, which throws a NullPointerException naming
 * preTableLayout if the table is absent.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class Scheme2021BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as the root, not to a child; getRoot() and bottomSheet return one
   * object.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TableLayout preTableLayout;

  private Scheme2021BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TableLayout preTableLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.preTableLayout = preTableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Scheme2021BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Scheme2021BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below by addView rather than by the inflater; true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.scheme2021_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Scheme2021BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view so its ID can be reported.
    LinearLayout bottomSheet = (LinearLayout) rootView;

    int id;
    // The root cast above runs before this block, so a root that isn't a LinearLayout throws
    // ClassCastException before the table is looked up.
    missingId: {
      id = R.id.preTableLayout;
      TableLayout preTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (preTableLayout == null) {
        break missingId;
      }

      return new Scheme2021BottomSheetLayoutBinding((LinearLayout) rootView, bottomSheet,
          preTableLayout);
    }
    // With only one lookup, id here is always preTableLayout's ID when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
