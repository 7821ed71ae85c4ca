/*
 * Wraps bingo_input_dialog_layout, giving typed access to its root LinearLayout, two text views,
 * two buttons, an EditText and a ScrollView. Both inflate overloads end in bind. bind resolves the
 * six children by id in a set order and throws a NullPointerException naming the first id that
 * yields nothing, so no binding is returned with a null field.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class BingoInputDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final TextView alertTitle;

  /**
   * Unlike the mobile fields of the status bindings, this one is an EditText, so the layout must
   * put an editable view under that id or the assignment in bind fails.
   */
  @NonNull
  public final EditText mobile;

  @NonNull
  public final ScrollView msgScroll;

  /**
   * Private; bind calls it only after every argument has been checked for null.
   */
  private BingoInputDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView alertMsg,
      @NonNull Button alertNegativeButton, @NonNull Button alertPositiveButton,
      @NonNull TextView alertTitle, @NonNull EditText mobile, @NonNull ScrollView msgScroll) {
    this.rootView = rootView;
    this.alertMsg = alertMsg;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPositiveButton = alertPositiveButton;
    this.alertTitle = alertTitle;
    this.mobile = mobile;
    this.msgScroll = msgScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BingoInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BingoInputDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.bingo_input_dialog_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BingoInputDialogLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the thrown message names the child that failed.
    int id;
    missingId: {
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

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.msgScroll;
      ScrollView msgScroll = ViewBindings.findChildViewById(rootView, id);
      if (msgScroll == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new BingoInputDialogLayoutBinding((LinearLayout) rootView, alertMsg, alertNegativeButton,
          alertPositiveButton, alertTitle, mobile, msgScroll);
    }
    // If msgScroll is the only missing child, every earlier lookup succeeds and the message ends
    // in com.cytezo.paybingo:id/msgScroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
