/*
 * Binds the activity_ott_topup_confirm layout to typed view references. inflate builds the view
 * tree, optionally adds it to a parent, and hands it to bind. bind looks up every required child
 * by ID and only then calls the private constructor. The root must be a LinearLayout, and that
 * same object is stored both as the private root and as mainLayout. Every field is final and set
 * once, so a layout that lacks any listed view fails in bind with a NullPointerException naming
 * that view, instead of yielding a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityOttTopupConfirmBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the object getRoot returns; bind casts the same instance for
   * mainLayout, so the two fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final EditText customerEmail;

  @NonNull
  public final EditText customerMobile;

  @NonNull
  public final TextView deduction;

  /**
   * Not looked up by ID, because it is the root itself, so a change made through it, such as
   * padding or visibility, applies to the whole layout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView opeartorImage;

  @NonNull
  public final TextView planeName;

  @NonNull
  public final TextView rechargeAmount;

  @NonNull
  public final RelativeLayout relativeLayout6;

  /**
   * tPin1 to tPin4 are four separate EditText fields, each bound by its own ID, and bind fails if
   * any one of them is absent.
   */
  @NonNull
  public final EditText tPin1;

  @NonNull
  public final EditText tPin2;

  @NonNull
  public final EditText tPin3;

  @NonNull
  public final EditText tPin4;

  @NonNull
  public final TextView tPinHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which passes a non-null argument for every
   * parameter, all taken from one view tree.
   */
  private ActivityOttTopupConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button confirmBtn, @NonNull EditText customerEmail, @NonNull EditText customerMobile,
      @NonNull TextView deduction, @NonNull LinearLayout mainLayout,
      @NonNull ImageView opeartorImage, @NonNull TextView planeName,
      @NonNull TextView rechargeAmount, @NonNull RelativeLayout relativeLayout6,
      @NonNull EditText tPin1, @NonNull EditText tPin2, @NonNull EditText tPin3,
      @NonNull EditText tPin4, @NonNull TextView tPinHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.customerEmail = customerEmail;
    this.customerMobile = customerMobile;
    this.deduction = deduction;
    this.mainLayout = mainLayout;
    this.opeartorImage = opeartorImage;
    this.planeName = planeName;
    this.rechargeAmount = rechargeAmount;
    this.relativeLayout6 = relativeLayout6;
    this.tPin1 = tPin1;
    this.tPin2 = tPin2;
    this.tPin3 = tPin3;
    this.tPin4 = tPin4;
    this.tPinHint = tPinHint;
    this.toolbar = toolbar;
  }

  /**
   * Returns the LinearLayout root; every other public field is either this view or one of its
   * descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOttTopupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params until the view is
    // later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOttTopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout params;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_ott_topup_confirm, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if a required view is missing the exception is
      // thrown with the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOttTopupConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found, and the block's last step returns, so control reaches the throw only through a
    // break; for example, if customer_mobile is absent, the first three lookups pass and the
    // message names customer_mobile.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.customerEmail;
      EditText customerEmail = ViewBindings.findChildViewById(rootView, id);
      if (customerEmail == null) {
        break missingId;
      }

      id = R.id.customer_mobile;
      EditText customerMobile = ViewBindings.findChildViewById(rootView, id);
      if (customerMobile == null) {
        break missingId;
      }

      id = R.id.deduction;
      TextView deduction = ViewBindings.findChildViewById(rootView, id);
      if (deduction == null) {
        break missingId;
      }

      // The root layout itself serves as mainLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // ViewBindings.findChildViewById searches the root's children and their subtrees but not the
      // root itself, which is why mainLayout above comes from a cast rather than a lookup.
      id = R.id.opeartorImage;
      ImageView opeartorImage = ViewBindings.findChildViewById(rootView, id);
      if (opeartorImage == null) {
        break missingId;
      }

      id = R.id.planeName;
      TextView planeName = ViewBindings.findChildViewById(rootView, id);
      if (planeName == null) {
        break missingId;
      }

      id = R.id.recharge_amount;
      TextView rechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmount == null) {
        break missingId;
      }

      id = R.id.relativeLayout6;
      RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout6 == null) {
        break missingId;
      }

      id = R.id.tPin1;
      EditText tPin1 = ViewBindings.findChildViewById(rootView, id);
      if (tPin1 == null) {
        break missingId;
      }

      id = R.id.tPin2;
      EditText tPin2 = ViewBindings.findChildViewById(rootView, id);
      if (tPin2 == null) {
        break missingId;
      }

      id = R.id.tPin3;
      EditText tPin3 = ViewBindings.findChildViewById(rootView, id);
      if (tPin3 == null) {
        break missingId;
      }

      id = R.id.tPin4;
      EditText tPin4 = ViewBindings.findChildViewById(rootView, id);
      if (tPin4 == null) {
        break missingId;
      }

      id = R.id.tPinHint;
      TextView tPinHint = ViewBindings.findChildViewById(rootView, id);
      if (tPinHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root was already cast for mainLayout, so a root that is not a LinearLayout fails there
      // with ClassCastException after the first five lookups, not here.
      return new ActivityOttTopupConfirmBinding((LinearLayout) rootView, cancelBtn, confirmBtn,
          customerEmail, customerMobile, deduction, mainLayout, opeartorImage, planeName,
          rechargeAmount, relativeLayout6, tPin1, tPin2, tPin3, tPin4, tPinHint, toolbar);
    }
    // getResourceName yields the full package:type/entry name, so the message ends with a name
    // such as id/tPin3 prefixed by the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
