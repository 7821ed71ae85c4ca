/*
 * Holds typed references to the views of the activity_paytm_mini_statement layout, whose root is a
 * CoordinatorLayout. inflate inflates the layout, optionally adds it to a parent and passes the
 * root to bind. bind looks up eight child views by ID in order and builds the binding only when
 * all of them are found. The first missing ID ends the search and produces a NullPointerException
 * naming it.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityPaytmMiniStatementBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a layout whose root is not a CoordinatorLayout throws
   * ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aadhaar;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView bank;

  @NonNull
  public final FloatingActionButton faShare;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView mobile;

  /**
   * Only the RecyclerView itself is bound; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView statementListView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPaytmMiniStatementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aadhaar, @NonNull TextView balance, @NonNull TextView bank,
      @NonNull FloatingActionButton faShare, @NonNull LinearLayout mainLayout,
      @NonNull TextView mobile, @NonNull RecyclerView statementListView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aadhaar = aadhaar;
    this.balance = balance;
    this.bank = bank;
    this.faShare = faShare;
    this.mainLayout = mainLayout;
    this.mobile = mobile;
    this.statementListView = statementListView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaytmMiniStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaytmMiniStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not parent, is returned; parent only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_paytm_mini_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaytmMiniStatementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aadhaar;
      TextView aadhaar = ViewBindings.findChildViewById(rootView, id);
      if (aadhaar == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bank;
      TextView bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      id = R.id.fa_share;
      // Typed as FloatingActionButton by this variable, so a different view type under fa_share
      // throws ClassCastException instead of being reported as missing.
      FloatingActionButton faShare = ViewBindings.findChildViewById(rootView, id);
      if (faShare == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.statement_list_view;
      RecyclerView statementListView = ViewBindings.findChildViewById(rootView, id);
      if (statementListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups are non-null; the argument order must follow the
      // constructor's, where the four TextView parameters could be swapped without a compile
      // error.
      return new ActivityPaytmMiniStatementBinding((CoordinatorLayout) rootView, aadhaar, balance,
          bank, faShare, mainLayout, mobile, statementListView, toolbar);
    }
    // For example, a missing fa_share yields "com.cytezo.paybingo:id/fa_share" in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
