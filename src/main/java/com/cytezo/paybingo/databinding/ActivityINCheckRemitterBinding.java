/*
 * Binds the activity_i_n_check_remitter layout to typed view references so callers reach its
 * widgets through final fields instead of repeated id lookups. Callers start at either inflate
 * method, which builds the view tree and hands it to bind, or they call bind directly on a tree
 * they already have. bind looks up each of the 22 child views by id in a fixed order and
 * constructs the binding only once every one is found; the first missing view aborts with a
 * NullPointerException naming that id. After construction the object holds no mutable state,
 * because every field is final and set once by the private constructor.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * The constructor is private, so instances come only from bind, and holding one means every listed
 * view was found when bind ran.
 */
public final class ActivityINCheckRemitterBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot; bind fills it by casting the
   * incoming view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText otp;

  @NonNull
  public final ConstraintLayout otpLayout;

  @NonNull
  public final TextView remitterMobileDisplay;

  @NonNull
  public final ConstraintLayout remitterMobileLayout;

  @NonNull
  public final EditText remitterMobileNo;

  @NonNull
  public final EditText remitterName;

  @NonNull
  public final ConstraintLayout remitterNameLayout;

  @NonNull
  public final Button resendOtp;

  @NonNull
  public final Button submitOtp;

  /**
   * The field name matches the id R.id.suubmit_remitterName that bind looks up, so renaming the
   * field alone does not change which view gets bound.
   */
  @NonNull
  public final Button suubmitRemitterName;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so bind accepts whatever widget class carries R.id.view without any cast
   * failure.
   */
  @NonNull
  public final View view;

  /**
   * Stores each reference unchanged and does no null checks of its own; bind guarantees non-null
   * arguments by leaving before this call whenever a lookup returns null.
   */
  private ActivityINCheckRemitterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull LinearLayout mainLayout, @NonNull EditText otp, @NonNull ConstraintLayout otpLayout,
      @NonNull TextView remitterMobileDisplay, @NonNull ConstraintLayout remitterMobileLayout,
      @NonNull EditText remitterMobileNo, @NonNull EditText remitterName,
      @NonNull ConstraintLayout remitterNameLayout, @NonNull Button resendOtp,
      @NonNull Button submitOtp, @NonNull Button suubmitRemitterName, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull Toolbar toolbar,
      @NonNull View view) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.mainLayout = mainLayout;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.remitterMobileDisplay = remitterMobileDisplay;
    this.remitterMobileLayout = remitterMobileLayout;
    this.remitterMobileNo = remitterMobileNo;
    this.remitterName = remitterName;
    this.remitterNameLayout = remitterNameLayout;
    this.resendOtp = resendOtp;
    this.submitOtp = submitOtp;
    this.suubmitRemitterName = suubmitRemitterName;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.view = view;
  }

  /**
   * Returns the exact object bind received, narrowed to LinearLayout by the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityINCheckRemitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityINCheckRemitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use parent to build the
    // root's layout params without adding the root; any attachment happens in the next step.
    View root = inflater.inflate(R.layout.activity_i_n_check_remitter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout that contains every listed id. Otherwise it throws
   * NullPointerException for a missing id or ClassCastException for a wrong type, and it never
   * returns null.
   */
  @NonNull
  public static ActivityINCheckRemitterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed.
      // Lookups run in this fixed order, so with both otp and toolbar absent the error names otp.
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otp_layout;
      ConstraintLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.remitter_mobile_display;
      TextView remitterMobileDisplay = ViewBindings.findChildViewById(rootView, id);
      if (remitterMobileDisplay == null) {
        break missingId;
      }

      id = R.id.remitterMobile_layout;
      ConstraintLayout remitterMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (remitterMobileLayout == null) {
        break missingId;
      }

      id = R.id.remitter_mobile_no;
      EditText remitterMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (remitterMobileNo == null) {
        break missingId;
      }

      id = R.id.remitter_name;
      EditText remitterName = ViewBindings.findChildViewById(rootView, id);
      if (remitterName == null) {
        break missingId;
      }

      id = R.id.remitterName_layout;
      ConstraintLayout remitterNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (remitterNameLayout == null) {
        break missingId;
      }

      id = R.id.resend_otp;
      Button resendOtp = ViewBindings.findChildViewById(rootView, id);
      if (resendOtp == null) {
        break missingId;
      }

      id = R.id.submit_otp;
      Button submitOtp = ViewBindings.findChildViewById(rootView, id);
      if (submitOtp == null) {
        break missingId;
      }

      id = R.id.suubmit_remitterName;
      Button suubmitRemitterName = ViewBindings.findChildViewById(rootView, id);
      if (suubmitRemitterName == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds is the constructor reached.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here even when every child was found.
      return new ActivityINCheckRemitterBinding((LinearLayout) rootView, imageView7, imageView8,
          imageView9, mainLayout, otp, otpLayout, remitterMobileDisplay, remitterMobileLayout,
          remitterMobileNo, remitterName, remitterNameLayout, resendOtp, submitOtp,
          suubmitRemitterName, textView11, textView12, textView6, textView7, textView8, textView9,
          toolbar, view);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing otp view yields
    // "Missing required view with ID: com.cytezo.paybingo:id/otp". Reaching this line means
    // no binding object is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
