/*
 * Binds the activity_bank_transfer layout into final fields for an amount EditText, two Spinners,
 * a ListView, a Button and a Toolbar, with the LinearLayout root also serving as mainLayout.
 * Callers either inflate the layout, which then binds it, or bind an existing tree. bind checks
 * six children by id in order and throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityBankTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final Spinner banks;

  @NonNull
  public final Spinner channel;

  @NonNull
  public final ListView logListView;

  /**
   * Same object as the root returned by getRoot(), since bind takes it from the root by cast.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button redeem;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBankTransferBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull Spinner banks, @NonNull Spinner channel, @NonNull ListView logListView,
      @NonNull LinearLayout mainLayout, @NonNull Button redeem, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amount = amount;
    this.banks = banks;
    this.channel = channel;
    this.logListView = logListView;
    this.mainLayout = mainLayout;
    this.redeem = redeem;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only supplies layout params here, and the addView below
    // attaches by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bank_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankTransferBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // id tracks the lookup in progress. For example, with amount and banks present but channel
      // absent, the block exits holding R.id.channel, and logListView, redeem and toolbar are
      // never searched.
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.banks;
      Spinner banks = ViewBindings.findChildViewById(rootView, id);
      if (banks == null) {
        break missingId;
      }

      id = R.id.channel;
      Spinner channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.logListView;
      ListView logListView = ViewBindings.findChildViewById(rootView, id);
      if (logListView == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it has no null check. A root that is
      // not a LinearLayout throws ClassCastException here, after amount, banks, channel and
      // logListView were already found.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.redeem;
      Button redeem = ViewBindings.findChildViewById(rootView, id);
      if (redeem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBankTransferBinding((LinearLayout) rootView, amount, banks, channel,
          logListView, mainLayout, redeem, toolbar);
    }
    // Reached only through a break, so id names the view that findChildViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
