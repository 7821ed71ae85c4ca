/*
 * Binds the processed-settlement screen: a toolbar, two date text views, a search button and a
 * RecyclerView under a LinearLayout root. inflate creates activity_settlement_processed and
 * delegates to bind, which looks each view up in field order and returns an instance once all five
 * exist. The first absent id stops the lookups and is reported by name in a NullPointerException.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/** Holds typed references to the views with an id in activity_settlement_processed, whose root is a LinearLayout. */
public final class ActivitySettlementProcessedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed to callers as a public field.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySettlementProcessedBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout, @NonNull Toolbar toolbar, @NonNull TextView startDate, @NonNull TextView endDate, @NonNull Button searchButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.toolbar = toolbar;
    this.startDate = startDate;
    this.endDate = endDate;
    this.searchButton = searchButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettlementProcessedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent and no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettlementProcessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settlement_processed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettlementProcessedBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out past the return and falls through to the
    // exception code, with id still set to that view's id.
    missingId: {
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If startDate and endDate are both absent, only startDate is reported, because the lookup
      // order decides which id reaches the exception.
      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySettlementProcessedBinding((LinearLayout) rootView, mainLayout, toolbar, startDate, endDate, searchButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing search button gives the message Missing required view with ID:
    // com.cytezo.paybingo:id/searchButton.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
