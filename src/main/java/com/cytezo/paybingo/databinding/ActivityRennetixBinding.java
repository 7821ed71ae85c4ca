/*
 * Gives typed access to the views of the activity_rennetix layout. Either inflate overload
 * inflates it and hands the root to bind, and bind can also take a root inflated elsewhere. bind
 * searches below the root for each child by id, in a fixed order, then gives the root and the
 * found views to the private constructor. A caller therefore gets either a complete binding or a
 * NullPointerException naming the resource that stopped the lookups.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Holds typed references to the views of the activity_rennetix layout, with a LinearLayout root.
 * All thirteen child views are required, and bind fails on the first one that is absent.
 */
public final class ActivityRennetixBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout advisoryLayout;

  @NonNull
  public final EditText amount;

  @NonNull
  public final TextView cmdTextView;

  @NonNull
  public final EditText custMob;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Found among the root's descendants, so this is a LinearLayout nested below the root, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView msgImage;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner transType;

  @NonNull
  public final Button transfer;

  /**
   * Private, so bind is the only caller and has already checked every argument; the constructor
   * only stores them.
   */
  private ActivityRennetixBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advisoryLayout, @NonNull EditText amount, @NonNull TextView cmdTextView,
      @NonNull EditText custMob, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout mainLayout, @NonNull ImageView msgImage, @NonNull TextView note,
      @NonNull TextView textView12, @NonNull TextView titleTv, @NonNull Toolbar toolbar,
      @NonNull Spinner transType, @NonNull Button transfer) {
    this.rootView = rootView;
    this.advisoryLayout = advisoryLayout;
    this.amount = amount;
    this.cmdTextView = cmdTextView;
    this.custMob = custMob;
    this.frameContainer = frameContainer;
    this.mainLayout = mainLayout;
    this.msgImage = msgImage;
    this.note = note;
    this.textView12 = textView12;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.transType = transType;
    this.transfer = transfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRennetixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, and false keeps the inflater
   * from attaching the view itself.
   */
  @NonNull
  public static ActivityRennetixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rennetix, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is attached before bind, so it stays attached even if bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because the lookups follow this order, if both custMob and toolbar are absent, the break
   * happens at custMob and only custMob is reported.
   */
  @NonNull
  public static ActivityRennetixBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.advisoryLayout;
      LinearLayout advisoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (advisoryLayout == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cmdTextView;
      TextView cmdTextView = ViewBindings.findChildViewById(rootView, id);
      if (cmdTextView == null) {
        break missingId;
      }

      id = R.id.custMob;
      EditText custMob = ViewBindings.findChildViewById(rootView, id);
      if (custMob == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.msg_image;
      ImageView msgImage = ViewBindings.findChildViewById(rootView, id);
      if (msgImage == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transType;
      Spinner transType = ViewBindings.findChildViewById(rootView, id);
      if (transType == null) {
        break missingId;
      }

      id = R.id.transfer;
      Button transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout. The arguments must follow the constructor order, since several
      // share a type (two EditTexts, four TextViews), and a swap would still compile.
      return new ActivityRennetixBinding((LinearLayout) rootView, advisoryLayout, amount,
          cmdTextView, custMob, frameContainer, mainLayout, msgImage, note, textView12, titleTv,
          toolbar, transType, transfer);
    }
    // Reached only by a break, so id is the id of the first absent view, turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
