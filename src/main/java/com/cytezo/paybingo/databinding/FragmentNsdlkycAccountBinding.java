/*
 * Binds the fragment_nsdlkyc_account layout: a LinearLayout root holding a RecyclerView, a
 * LinearLayout bound as searchButton and an EditText bound as searchNumber. inflate builds the
 * view tree and hands it to bind, which resolves the three children by ID and throws naming the
 * first one absent.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class FragmentNsdlkycAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final EditText searchNumber;

  private FragmentNsdlkycAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchButton, @NonNull EditText searchNumber) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.searchButton = searchButton;
    this.searchNumber = searchNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNsdlkycAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNsdlkycAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's root, not parent, even when a parent
    // is given for layout params.
    View root = inflater.inflate(R.layout.fragment_nsdlkyc_account, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNsdlkycAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast first and outside the ID checks, so a root of another type throws ClassCastException
      // before any child is looked up.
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

      // The resource ID is search_number while the field is searchNumber; a failure here reports
      // search_number.
      id = R.id.search_number;
      EditText searchNumber = ViewBindings.findChildViewById(rootView, id);
      if (searchNumber == null) {
        break missingId;
      }

      return new FragmentNsdlkycAccountBinding((LinearLayout) rootView, mainLayout, recyclerView,
          searchButton, searchNumber);
    }
    // id holds whichever of recyclerView, searchButton or search_number was being looked up when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
