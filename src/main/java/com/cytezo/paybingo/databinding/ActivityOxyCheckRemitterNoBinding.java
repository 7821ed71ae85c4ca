/*
 * Binds the widgets of the activity_oxy_check_remitter_no layout to typed fields, so callers can
 * reach each widget without their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds twenty-four child views by ID, fails on the first one that is
 * absent, and otherwise hands them all, with the root, to the private constructor. Every field is
 * final and set once there, so a binding object reflects only the tree it was built from. The root
 * must be a LinearLayout, because bind casts it to that type before constructing.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityOxyCheckRemitterNoBinding implements ViewBinding {
  /**
   * The top view of the inflated tree. It is kept private and exposed only through getRoot, which
   * is what the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aadhaarMsg;

  @NonNull
  public final RelativeLayout contactPickerLayout;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  /**
   * Found by a lookup beneath the root, so it is a separate view from rootView even though both
   * are LinearLayouts.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final LinearLayout msg;

  @NonNull
  public final LinearLayout msg2;

  /**
   * The confirm-transfer layout also has an otp ID, but each binding searches only under its own
   * root, so the two lookups never mix.
   */
  @NonNull
  public final EditText otp;

  @NonNull
  public final TextView otpMsg;

  @NonNull
  public final EditText remitterAadhaar;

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
  public final Button submitRemitterName;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView17;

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

  @NonNull
  public final ImageView userImage;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The annotations here state that guarantee but do not enforce it.
   */
  private ActivityOxyCheckRemitterNoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aadhaarMsg, @NonNull RelativeLayout contactPickerLayout,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull LinearLayout mainLayout, @NonNull LinearLayout msg, @NonNull LinearLayout msg2,
      @NonNull EditText otp, @NonNull TextView otpMsg, @NonNull EditText remitterAadhaar,
      @NonNull TextView remitterMobileDisplay, @NonNull ConstraintLayout remitterMobileLayout,
      @NonNull EditText remitterMobileNo, @NonNull EditText remitterName,
      @NonNull ConstraintLayout remitterNameLayout, @NonNull Button submitRemitterName,
      @NonNull TextView textView14, @NonNull TextView textView17, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull Toolbar toolbar, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.aadhaarMsg = aadhaarMsg;
    this.contactPickerLayout = contactPickerLayout;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.mainLayout = mainLayout;
    this.msg = msg;
    this.msg2 = msg2;
    this.otp = otp;
    this.otpMsg = otpMsg;
    this.remitterAadhaar = remitterAadhaar;
    this.remitterMobileDisplay = remitterMobileDisplay;
    this.remitterMobileLayout = remitterMobileLayout;
    this.remitterMobileNo = remitterMobileNo;
    this.remitterName = remitterName;
    this.remitterNameLayout = remitterNameLayout;
    this.submitRemitterName = submitRemitterName;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was passed to bind, so changes made to it show in the live tree.
    return rootView;
  }

  @NonNull
  public static ActivityOxyCheckRemitterNoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the XML root, and the
    // returned tree is not attached to anything.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the layout params for the root. Passing attachToParent as true
   * needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityOxyCheckRemitterNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. With true, LayoutInflater
    // would return the parent instead, and bind would then search and cast the wrong view. Adding
    // the child by hand afterwards gives the same attached result.
    View root = inflater.inflate(R.layout.activity_oxy_check_remitter_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already added to parent before bind runs, so if a required ID is missing, the
    // exception is thrown after that addView.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. Every listed ID must exist under rootView, and
   * rootView itself must be a LinearLayout.
   */
  @NonNull
  public static ActivityOxyCheckRemitterNoBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and jumps straight to the throw below,
    // with id still holding the ID that failed. Only a full pass reaches the return.
    missingId: {
      id = R.id.aadhaarMsg;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when nothing matches. Its generic result is cast to TextView here, so a widget of
      // another type under this ID throws ClassCastException instead.
      TextView aadhaarMsg = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarMsg == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing, the one reported is the
      // earliest in this sequence. For example, contact_picker_layout is reported before
      // imageView7.
      id = R.id.contact_picker_layout;
      RelativeLayout contactPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPickerLayout == null) {
        break missingId;
      }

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

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.msg;
      LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg2;
      LinearLayout msg2 = ViewBindings.findChildViewById(rootView, id);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      id = R.id.otpMsg;
      TextView otpMsg = ViewBindings.findChildViewById(rootView, id);
      if (otpMsg == null) {
        break missingId;
      }

      id = R.id.remitter_aadhaar;
      EditText remitterAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (remitterAadhaar == null) {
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

      id = R.id.submit_remitterName;
      Button submitRemitterName = ViewBindings.findChildViewById(rootView, id);
      if (submitRemitterName == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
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

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is another type. By this point all
      // twenty-four children are known to be non-null.
      return new ActivityOxyCheckRemitterNoBinding((LinearLayout) rootView, aadhaarMsg,
          contactPickerLayout, imageView7, imageView8, mainLayout, msg, msg2, otp, otpMsg,
          remitterAadhaar, remitterMobileDisplay, remitterMobileLayout, remitterMobileNo,
          remitterName, remitterNameLayout, submitRemitterName, textView14, textView17, textView6,
          textView7, textView8, textView9, toolbar, userImage);
    }
    // getResourceName returns the full "package:type/entry" form. A missing otp view, for example,
    // is reported as "Missing required view with ID: com.cytezo.paybingo:id/otp".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it. It reports that the
    // layout and this binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
