/*
 * Binds the fragment_plans_item layout, a CardView whose three text views are bound as amountTv,
 * descTv and validityTv. inflate creates the card and passes it to bind, which looks up amount_tv,
 * desc_tv and validity_tv in that order and either returns a binding holding all three or throws
 * naming the first ID not found.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class FragmentPlansItemBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView validityTv;

  private FragmentPlansItemBinding(@NonNull CardView rootView, @NonNull TextView amountTv,
      @NonNull TextView descTv, @NonNull TextView validityTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.descTv = descTv;
    this.validityTv = validityTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the card rather than parent.
    View root = inflater.inflate(R.layout.fragment_plans_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Resource IDs here use underscores while the fields use camelCase, so errors name
      // amount_tv, desc_tv or validity_tv.
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.validity_tv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three views are found; another root type
      // throws ClassCastException here.
      return new FragmentPlansItemBinding((CardView) rootView, amountTv, descTv, validityTv);
    }
    // If desc_tv is the first missing view, id was set to R.id.desc_tv just before the break and
    // the message ends in com.cytezo.paybingo:id/desc_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
