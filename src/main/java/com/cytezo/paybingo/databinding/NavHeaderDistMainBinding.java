/*
 * Inflates nav_header_dist_main, or binds a view inflated from it, and keeps its LinearLayout root
 * with three TextViews and one ImageView. Both inflate overloads delegate to bind. bind performs
 * four lookups in a fixed order and constructs the binding only if all succeed; otherwise it
 * throws a NullPointerException that names the id that was missing.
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

public final class NavHeaderDistMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navUserBalance;

  @NonNull
  public final TextView navUserID;

  @NonNull
  public final ImageView navUserImage;

  @NonNull
  public final TextView navUserName;

  private NavHeaderDistMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView navUserBalance, @NonNull TextView navUserID,
      @NonNull ImageView navUserImage, @NonNull TextView navUserName) {
    this.rootView = rootView;
    this.navUserBalance = navUserBalance;
    this.navUserID = navUserID;
    this.navUserImage = navUserImage;
    this.navUserName = navUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderDistMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDistMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the header view itself, not the parent; the
    // parent only contributes layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.nav_header_dist_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderDistMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.nav_userBalance;
      TextView navUserBalance = ViewBindings.findChildViewById(rootView, id);
      if (navUserBalance == null) {
        break missingId;
      }

      id = R.id.nav_userID;
      TextView navUserID = ViewBindings.findChildViewById(rootView, id);
      if (navUserID == null) {
        break missingId;
      }

      id = R.id.nav_userImage;
      ImageView navUserImage = ViewBindings.findChildViewById(rootView, id);
      if (navUserImage == null) {
        break missingId;
      }

      id = R.id.nav_userName;
      TextView navUserName = ViewBindings.findChildViewById(rootView, id);
      if (navUserName == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of the wrong type is detected only once
      // all four children are found, and it fails here with ClassCastException.
      return new NavHeaderDistMainBinding((LinearLayout) rootView, navUserBalance, navUserID,
          navUserImage, navUserName);
    }
    // id is the last one tried. For example, if nav_userBalance and nav_userID exist but
    // nav_userImage does not, the message names R.id.nav_userImage and never checks nav_userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
