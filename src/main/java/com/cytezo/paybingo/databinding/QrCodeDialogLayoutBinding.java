/*
 * Binds the qr_code_dialog_layout view, which holds two Buttons, a ProgressBar, a TextView and a
 * WebView. Both inflate overloads inflate the layout and then call bind. bind finds the five
 * children by ID in order, throwing a NullPointerException that names the first one absent. If all
 * are found it casts the root to LinearLayout and keeps every reference in a final field, and
 * getRoot returns that root.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class QrCodeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertNegativeButton;

  @NonNull
  public final Button alertPositiveButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView upi;

  @NonNull
  public final WebView webView;

  private QrCodeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertNegativeButton, @NonNull Button alertPositiveButton,
      @NonNull ProgressBar progressBar, @NonNull TextView upi, @NonNull WebView webView) {
    this.rootView = rootView;
    this.alertNegativeButton = alertNegativeButton;
    this.alertPositiveButton = alertPositiveButton;
    this.progressBar = progressBar;
    this.upi = upi;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes from the XML are not resolved against any
    // container, and the caller receives a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. attachToParent true adds it through addView afterwards,
    // which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.qr_code_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is overwritten before each of the five searches, so after a break it identifies the first
    // missing view. If progressBar and webView are both absent, progressBar is the one reported.
    missingId: {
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

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upi;
      TextView upi = ViewBindings.findChildViewById(rootView, id);
      if (upi == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a LinearLayout, which is
      // checked only after all five children are found.
      return new QrCodeDialogLayoutBinding((LinearLayout) rootView, alertNegativeButton,
          alertPositiveButton, progressBar, upi, webView);
    }
    // Runs only after a break. getResourceName renders the failing id as "package:id/name" for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
