/*
 * Binds the mini-statement screen's layout, whose root is a CoordinatorLayout, to typed references
 * for its account text views, share button, statement RecyclerView and toolbar. inflate builds the
 * tree from R.layout.activity_aeps_mini_statement_actvity and passes it to bind. bind looks up all
 * eight children by id and either returns a fully populated binding or throws, naming the first
 * missing id.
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

public final class ActivityAepsMiniStatementActvityBinding implements ViewBinding {
  public final TextView aadhaar;

  public final TextView balance;

  public final TextView bank;

  public final FloatingActionButton faShare;

  /**
   * Unlike the KYC binding's root-backed field, this is a separate LinearLayout found by id inside
   * the coordinator, so it is a different object from getRoot().
   */
  public final LinearLayout mainLayout;

  public final TextView mobile;

  public final RecyclerView statementListView;

  public final Toolbar toolbar;

  /**
   * Exposed only through getRoot(), typed as CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  private ActivityAepsMiniStatementActvityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aadhaar, @NonNull TextView balance, @NonNull TextView bank,
      @NonNull FloatingActionButton faShare, @NonNull LinearLayout mainLayout,
      @NonNull TextView mobile, @NonNull RecyclerView statementListView,
      @NonNull Toolbar toolbar) {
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
  public static ActivityAepsMiniStatementActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsMiniStatementActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the KYC binding, false keeps the returned view as the layout root; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_aeps_mini_statement_actvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAepsMiniStatementActvityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // break skips the return below, and id then names the lookup that failed; lookups run in field
    // order.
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
      FloatingActionButton faShare = ViewBindings.findChildViewById(rootView, id);
      if (faShare == null) {
        break missingId;
      }

      // Found like any other child, so the layout must use the mainLayout id for a LinearLayout
      // inside the coordinator.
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

      // The root cast throws ClassCastException if the layout's top element is not a
      // CoordinatorLayout; this runs only after all eight lookups have succeeded.
      return new ActivityAepsMiniStatementActvityBinding((CoordinatorLayout) rootView, aadhaar,
          balance, bank, faShare, mainLayout, mobile, statementListView, toolbar);
    }
    // Reports the first lookup that failed, e.g. "com.cytezo.paybingo:id/fa_share" when the
    // share button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
