/*
 * Binds the activity_send_to_bank layout to an object exposing an EditText, two Spinners, a
 * ListView, a Button and a Toolbar. inflate builds the tree and passes its root to bind, which
 * looks up six children by id and only then calls the private constructor. Unlike the others,
 * mainLayout is not searched for: it is the root itself, so mainLayout and getRoot return the same
 * object.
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

public final class ActivitySendToBankBinding implements ViewBinding {
  /**
   * Same object as mainLayout; both come from the root passed to bind.
   */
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

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button redeem;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySendToBankBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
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
  public static ActivitySendToBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendToBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; any attaching is done below so bind sees the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.activity_send_to_bank, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendToBankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides the reported id: with amount and redeem both absent, the message
      // names amount.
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

      // mainLayout is taken from the root instead of a lookup; a root that is not a LinearLayout
      // throws ClassCastException here, before redeem and toolbar are checked.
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

      return new ActivitySendToBankBinding((LinearLayout) rootView, amount, banks, channel,
          logListView, mainLayout, redeem, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
