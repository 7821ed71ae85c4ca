/*
 * Binds the activity_pay_world layout to typed fields, so callers reach its toolbar, two text
 * views, button and containers without lookups. The inflate overloads feed bind, which resolves
 * each id in order and builds the binding only if all are found; the first absent id throws
 * NullPointerException with its resource name. The field main and the private root refer to the
 * same LinearLayout.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityPayWorldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aepsStatusLayout;

  @NonNull
  public final TextView alertMsg;

  @NonNull
  public final TextView alertTitle;

  /**
   * The layout root itself, cast in bind, not a child; mainLayout below is a separate view that
   * bind finds by id.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPayWorldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aepsStatusLayout, @NonNull TextView alertMsg,
      @NonNull TextView alertTitle, @NonNull LinearLayout main, @NonNull LinearLayout mainLayout,
      @NonNull Button okBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.aepsStatusLayout = aepsStatusLayout;
    this.alertMsg = alertMsg;
    this.alertTitle = alertTitle;
    this.main = main;
    this.mainLayout = mainLayout;
    this.okBtn = okBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWorldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWorldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root rather than the parent; the
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_pay_world, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWorldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup leaves id at that view's value and jumps past the return; for
    // example, with alert_title absent, mainLayout, ok_btn and toolbar are never searched.
    missingId: {
      id = R.id.aepsStatusLayout;
      LinearLayout aepsStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (aepsStatusLayout == null) {
        break missingId;
      }

      id = R.id.alert_msg;
      TextView alertMsg = ViewBindings.findChildViewById(rootView, id);
      if (alertMsg == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // A cast, not a lookup, so id is not updated; a root that is not a LinearLayout fails here
      // with ClassCastException, not with the NullPointerException below.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as main.
      return new ActivityPayWorldBinding((LinearLayout) rootView, aepsStatusLayout, alertMsg,
          alertTitle, main, mainLayout, okBtn, toolbar);
    }
    // Yields for example "com.cytezo.paybingo:id/ok_btn" when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
