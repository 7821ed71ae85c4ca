/*
 * Gives typed access to the mainactivity_actionbar layout: a RelativeLayout root, two
 * LinearLayouts, one TextView and two ImageViews. The inflate overloads build the tree and pass
 * its root to bind. bind finds the five children by id in a fixed order and returns an instance
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class MainactivityActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  public final LinearLayout Back;

  public final TextView balance;

  public final ImageView chatImage;

  public final LinearLayout info;

  public final ImageView qrCode;

  private MainactivityActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout Back, @NonNull TextView balance, @NonNull ImageView chatImage,
      @NonNull LinearLayout info, @NonNull ImageView qrCode) {
    this.rootView = rootView;
    this.Back = Back;
    this.balance = balance;
    this.chatImage = chatImage;
    this.info = info;
    this.qrCode = qrCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainactivityActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainactivityActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the action bar root itself because attachToRoot is false.
    // attachToParent true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.mainactivity_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainactivityActionbarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups. A break leaves it at the first id whose
    // view was not found, and the constructor is skipped.
    missingId: {
      id = R.id.Back;
      LinearLayout Back = ViewBindings.findChildViewById(rootView, id);
      if (Back == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chatImage;
      ImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      return new MainactivityActionbarBinding((RelativeLayout) rootView, Back, balance, chatImage,
          info, qrCode);
    }
    // Example: if Back, balance and chatImage exist but info does not, the fourth lookup breaks
    // and the message carries R.id.info's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
