/*
 * Inflates nav_header_retailer_main, or binds a view inflated from it, and keeps its LinearLayout
 * root and eight children: two LinearLayouts, five TextViews and one ImageView. Both inflate
 * overloads end in bind. bind looks the children up in a fixed order and calls the private
 * constructor only when every lookup returns a view. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class NavHeaderRetailerMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout. findChildViewById returns whatever view carries the id, so if the
   * layout gives this id to another view type, the assignment in bind fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final LinearLayout layoutUserAepsBalance;

  @NonNull
  public final LinearLayout layoutUserLienBalance;

  @NonNull
  public final TextView navUserAepsBalance;

  @NonNull
  public final TextView navUserBalance;

  @NonNull
  public final TextView navUserID;

  @NonNull
  public final ImageView navUserImage;

  @NonNull
  public final TextView navUserLienBalance;

  @NonNull
  public final TextView navUserName;

  private NavHeaderRetailerMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutUserAepsBalance, @NonNull LinearLayout layoutUserLienBalance,
      @NonNull TextView navUserAepsBalance, @NonNull TextView navUserBalance,
      @NonNull TextView navUserID, @NonNull ImageView navUserImage,
      @NonNull TextView navUserLienBalance, @NonNull TextView navUserName) {
    this.rootView = rootView;
    this.layoutUserAepsBalance = layoutUserAepsBalance;
    this.layoutUserLienBalance = layoutUserLienBalance;
    this.navUserAepsBalance = navUserAepsBalance;
    this.navUserBalance = navUserBalance;
    this.navUserID = navUserID;
    this.navUserImage = navUserImage;
    this.navUserLienBalance = navUserLienBalance;
    this.navUserName = navUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderRetailerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderRetailerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header rather than the parent, while the
    // parent still provides layout parameters. Attaching is left to the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.nav_header_retailer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderRetailerMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order below. For example, with both layout_userLienBalance and
    // nav_userName absent, only layout_userLienBalance is named, because the break happens at the
    // first failure.
    missingId: {
      id = R.id.layout_userAepsBalance;
      LinearLayout layoutUserAepsBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAepsBalance == null) {
        break missingId;
      }

      id = R.id.layout_userLienBalance;
      LinearLayout layoutUserLienBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLienBalance == null) {
        break missingId;
      }

      id = R.id.nav_userAepsBalance;
      TextView navUserAepsBalance = ViewBindings.findChildViewById(rootView, id);
      if (navUserAepsBalance == null) {
        break missingId;
      }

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

      id = R.id.nav_userLienBalance;
      TextView navUserLienBalance = ViewBindings.findChildViewById(rootView, id);
      if (navUserLienBalance == null) {
        break missingId;
      }

      id = R.id.nav_userName;
      TextView navUserName = ViewBindings.findChildViewById(rootView, id);
      if (navUserName == null) {
        break missingId;
      }

      return new NavHeaderRetailerMainBinding((LinearLayout) rootView, layoutUserAepsBalance,
          layoutUserLienBalance, navUserAepsBalance, navUserBalance, navUserID, navUserImage,
          navUserLienBalance, navUserName);
    }
    // Example: when every id up to nav_userImage is found but nav_userLienBalance is not, id
    // equals R.id.nav_userLienBalance here. The message ends in its resource name of the form
    // package:id/nav_userLienBalance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
