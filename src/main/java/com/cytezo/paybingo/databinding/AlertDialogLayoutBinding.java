/*
 * Gives typed access to the views of the alert_dialog_layout resource: a list, a title, a message
 * inside a scroll view, and two buttons under a LinearLayout root. Both inflate overloads end in
 * bind, and a caller holding an already inflated view may call bind directly. bind looks up every
 * required view first and builds the binding only once all are found. As a result, a binding never
 * holds a null field, and each final field keeps pointing at the same view for the binding's
 * lifetime.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class AlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView alertListview;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ScrollView msgScroll;

  private AlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView alertListview, @NonNull TextView alertMsg,
      @NonNull Button alertNegativeButton, @NonNull Button alertPositiveButton,
      @NonNull TextView alertTitle, @NonNull ScrollView msgScroll) {
    this.rootView = rootView;
    this.alertListview = alertListview;
    this.alertMsg = alertMsg;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPositiveButton = alertPositiveButton;
    this.alertTitle = alertTitle;
    this.msgScroll = msgScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // always false here and done by hand below. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found. The checks run in the written order, so if alert_msg and
    // alert_title are both absent, alert_msg is reported.
    missingId: {
      id = R.id.alert_listview;
      ListView alertListview = ViewBindings.findChildViewById(rootView, id);
      if (alertListview == null) {
        break missingId;
      }

      id = R.id.alert_msg;
      TextView alertMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertMsg == null) {
        break missingId;
      }

      id = R.id.alert_negativeButton;
      Button alertNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (alertNegativeButton == null) {
        break missingId;
      }

      id = R.id.alert_positiveButton;
      Button alertPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPositiveButton == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.msgScroll;
      ScrollView msgScroll = ViewBindings.findChildViewById(rootView, id);
      if (msgScroll == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new AlertDialogLayoutBinding((LinearLayout) rootView, alertListview, alertMsg,
          alertNegativeButton, alertPositiveButton, alertTitle, msgScroll);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
