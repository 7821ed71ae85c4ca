/*
 * Binds a table row layout with two text cells, so callers can inflate a row and set both cells
 * directly.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class InflateTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView column1;

  @NonNull
  public final TextView column2;

  private InflateTableRowBinding(@NonNull TableRow rootView, @NonNull TextView column1,
      @NonNull TextView column2) {
    this.rootView = rootView;
    this.column1 = column1;
    this.column2 = column2;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row's XML layout parameters be built for that container even
    // when it is not attached; attaching with a null parent would throw below.
    View root = inflater.inflate(R.layout.inflate_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateTableRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one falls through to the exception below.
    int id;
    // column1 is checked before column2, so when both are missing the message names column1.
    missingId: {
      id = R.id.column1;
      TextView column1 = ViewBindings.findChildViewById(rootView, id);
      if (column1 == null) {
        break missingId;
      }

      id = R.id.column2;
      TextView column2 = ViewBindings.findChildViewById(rootView, id);
      if (column2 == null) {
        break missingId;
      }

      // The root must be a TableRow; any other root type throws ClassCastException here, after
      // both cells were found.
      return new InflateTableRowBinding((TableRow) rootView, column1, column2);
    }
    // If only column2 is missing, id still holds R.id.column2 from the last assignment, and the
    // message ends with the resource name of column2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
