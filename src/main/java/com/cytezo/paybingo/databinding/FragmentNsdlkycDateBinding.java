/*
 * Binds the fragment_nsdlkyc_date layout, giving typed fields for its start and end date text
 * views, a RecyclerView and a LinearLayout bound as searchButton. bind checks endDate,
 * recyclerView, searchButton and startDate in that order, so when several are absent the first of
 * these is the one named in the exception. inflate and bind share one outcome: a complete binding
 * or an exception.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class FragmentNsdlkycDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  /**
   * Alias of the root view, set by a cast in bind.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final TextView startDate;

  private FragmentNsdlkycDateBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull LinearLayout mainLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchButton, @NonNull TextView startDate) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.startDate = startDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNsdlkycDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNsdlkycDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_nsdlkyc_date, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNsdlkycDateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      // Done after endDate is found, so a missing endDate is reported even when the root is not a
      // LinearLayout; otherwise a wrong root type fails here.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchButton;
      LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      return new FragmentNsdlkycDateBinding((LinearLayout) rootView, endDate, mainLayout,
          recyclerView, searchButton, startDate);
    }
    // If startDate is the only view missing, id is R.id.startDate and the message ends in
    // com.cytezo.paybingo:id/startDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
