/*
 * Binds R.layout.activity_rennetix_wallet_list to typed fields for nine views below a root
 * LinearLayout, among them a ListView, a ConstraintLayout and a Toolbar. Both inflate overloads
 * build the tree without letting the inflater attach it, then call bind. bind looks ids up in
 * field order and throws a NullPointerException naming the first id it cannot find. mainLayout is
 * found by id as a descendant, so it is a different object from getRoot().
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Holds the views of R.layout.activity_rennetix_wallet_list. Instances come only from bind, so
 * every field is non-null once built.
 */
public final class ActivityRennetixWalletListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * hideMe is a LinearLayout found by id; bind checks only that it exists, not its visibility.
   */
  @NonNull
  public final LinearLayout hideMe;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ListView logListView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ConstraintLayout noLog;

  /**
   * searchButton is typed LinearLayout, not Button, so the layout must declare a LinearLayout or
   * subclass under this id for bind's cast to pass.
   */
  @NonNull
  public final LinearLayout searchButton;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRennetixWalletListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hideMe, @NonNull ImageView imageView10, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout noLog,
      @NonNull LinearLayout searchButton, @NonNull TextView startDate, @NonNull TextView textMsg,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.hideMe = hideMe;
    this.imageView10 = imageView10;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.noLog = noLog;
    this.searchButton = searchButton;
    this.startDate = startDate;
    this.textMsg = textMsg;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRennetixWalletListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which keeps the nullable-parent rule of the
    // three-argument overload satisfied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRennetixWalletListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. addView below does the
    // attaching and needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rennetix_wallet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRennetixWalletListBinding bind(@NonNull View rootView) {
    // Any failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookup starts with hideMe and ends with toolbar; if hideMe and text_msg are both missing,
    // the message names hideMe.
    missingId: {
      id = R.id.hideMe;
      LinearLayout hideMe = ViewBindings.findChildViewById(rootView, id);
      if (hideMe == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.logListView;
      ListView logListView = ViewBindings.findChildViewById(rootView, id);
      if (logListView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children and their subtrees, so the root
      // LinearLayout itself is never returned for this id.
      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.no_log;
      ConstraintLayout noLog = ViewBindings.findChildViewById(rootView, id);
      if (noLog == null) {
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

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRennetixWalletListBinding((LinearLayout) rootView, hideMe, imageView10,
          logListView, mainLayout, noLog, searchButton, startDate, textMsg, toolbar);
    }
    // Builds the message from the full resource name, not the raw integer id; a missing toolbar
    // gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
