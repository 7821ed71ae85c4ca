/*
 * Gives typed access to the views of the activity_mobile_recharge layout, whose root is a
 * LinearLayout. Either inflate overload inflates that layout and hands the new root to bind, and
 * bind can also take a root that was inflated elsewhere. bind looks up twenty-eight child views by
 * id and passes them, with the root, to the private constructor only when every one is found, so
 * each public field of a finished binding is non-null. If a view is absent, no binding is built
 * and a NullPointerException names the first absent resource.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * All fields are final and set once by the private constructor, so a binding never changes after
 * bind returns it.
 */
public final class ActivityMobileRechargeBinding implements ViewBinding {
  /**
   * The same object that bind received, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  @NonNull
  public final ConstraintLayout checkMobileLayout;

  @NonNull
  public final RelativeLayout contactPickerLayout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ConstraintLayout editMobileLayout;

  @NonNull
  public final TextView editMobileNo;

  @NonNull
  public final ImageView imageView7;

  /**
   * Found by searching below the root, so this is a separate LinearLayout nested inside the root
   * and never the root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobileNo;

  @NonNull
  public final TextView opMsg;

  @NonNull
  public final TextView operator;

  @NonNull
  public final LinearLayout plansPreview;

  @NonNull
  public final RadioButton postpaid;

  @NonNull
  public final RadioButton prepaid;

  @NonNull
  public final RadioGroup rechargeType;

  @NonNull
  public final RadioGroup simType;

  @NonNull
  public final RadioButton special;

  @NonNull
  public final Button submitBtn;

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
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton topUp;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView validityTv;

  @NonNull
  public final Button viewPlans;

  /**
   * Private, so bind (called directly or through inflate) is the only way to get an instance, and
   * it checks every view before calling; the constructor itself only stores references and checks
   * nothing.
   */
  private ActivityMobileRechargeBinding(@NonNull LinearLayout rootView, @NonNull EditText amount,
      @NonNull ConstraintLayout checkMobileLayout, @NonNull RelativeLayout contactPickerLayout,
      @NonNull TextView descTv, @NonNull ConstraintLayout editMobileLayout,
      @NonNull TextView editMobileNo, @NonNull ImageView imageView7, @NonNull LinearLayout mainLayout,
      @NonNull EditText mobileNo, @NonNull TextView opMsg, @NonNull TextView operator,
      @NonNull LinearLayout plansPreview, @NonNull RadioButton postpaid,
      @NonNull RadioButton prepaid, @NonNull RadioGroup rechargeType, @NonNull RadioGroup simType,
      @NonNull RadioButton special, @NonNull Button submitBtn, @NonNull TextView textView14,
      @NonNull TextView textView17, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull Toolbar toolbar, @NonNull RadioButton topUp,
      @NonNull ImageView userImage, @NonNull TextView validityTv, @NonNull Button viewPlans) {
    this.rootView = rootView;
    this.amount = amount;
    this.checkMobileLayout = checkMobileLayout;
    this.contactPickerLayout = contactPickerLayout;
    this.descTv = descTv;
    this.editMobileLayout = editMobileLayout;
    this.editMobileNo = editMobileNo;
    this.imageView7 = imageView7;
    this.mainLayout = mainLayout;
    this.mobileNo = mobileNo;
    this.opMsg = opMsg;
    this.operator = operator;
    this.plansPreview = plansPreview;
    this.postpaid = postpaid;
    this.prepaid = prepaid;
    this.rechargeType = rechargeType;
    this.simType = simType;
    this.special = special;
    this.submitBtn = submitBtn;
    this.textView14 = textView14;
    this.textView17 = textView17;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.toolbar = toolbar;
    this.topUp = topUp;
    this.userImage = userImage;
    this.validityTv = validityTv;
    this.viewPlans = viewPlans;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which bind guarantees by casting
   * the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
   * generated for a parent and is not added to any view.
   */
  @NonNull
  public static ActivityMobileRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so that the root's layout parameters are generated
   * for it. The inflater is always told not to attach, and attaching is done separately below.
   */
  @NonNull
  public static ActivityMobileRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_recharge, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added before bind runs, so it stays attached even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through exactly the same checks as a root supplied by a caller.
    return bind(root);
  }

  /**
   * id always holds the id of the lookup in progress, and that is what lets the code after the
   * labelled block say which view was missing. Lookups run in the listed order, so if desc_tv and
   * toolbar are both absent, the break happens at desc_tv, toolbar is never checked, and only
   * desc_tv is reported.
   */
  @NonNull
  public static ActivityMobileRechargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns the first match it meets, so a repeated id binds whichever view comes first in
      // child order.
      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Example: if amount is present but checkMobile_layout is absent, id is left as
      // R.id.checkMobile_layout when the break runs, and the exception message names that
      // resource.
      id = R.id.checkMobile_layout;
      ConstraintLayout checkMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkMobileLayout == null) {
        break missingId;
      }

      id = R.id.contact_picker_layout;
      RelativeLayout contactPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPickerLayout == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.editMobile_layout;
      ConstraintLayout editMobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (editMobileLayout == null) {
        break missingId;
      }

      id = R.id.edit_mobile_no;
      TextView editMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (editMobileNo == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mobile_no;
      EditText mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.opMsg;
      TextView opMsg = ViewBindings.findChildViewById(rootView, id);
      if (opMsg == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.plansPreview;
      LinearLayout plansPreview = ViewBindings.findChildViewById(rootView, id);
      if (plansPreview == null) {
        break missingId;
      }

      id = R.id.postpaid;
      RadioButton postpaid = ViewBindings.findChildViewById(rootView, id);
      if (postpaid == null) {
        break missingId;
      }

      id = R.id.prepaid;
      RadioButton prepaid = ViewBindings.findChildViewById(rootView, id);
      if (prepaid == null) {
        break missingId;
      }

      id = R.id.rechargeType;
      RadioGroup rechargeType = ViewBindings.findChildViewById(rootView, id);
      if (rechargeType == null) {
        break missingId;
      }

      id = R.id.simType;
      RadioGroup simType = ViewBindings.findChildViewById(rootView, id);
      if (simType == null) {
        break missingId;
      }

      id = R.id.special;
      RadioButton special = ViewBindings.findChildViewById(rootView, id);
      if (special == null) {
        break missingId;
      }

      // The field is named submitBtn but the lookup uses the id submit__btn, with two underscores,
      // so the layout must keep that exact id spelling.
      id = R.id.submit__btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topUp;
      RadioButton topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.validity_tv;
      TextView validityTv = ViewBindings.findChildViewById(rootView, id);
      if (validityTv == null) {
        break missingId;
      }

      id = R.id.viewPlans;
      Button viewPlans = ViewBindings.findChildViewById(rootView, id);
      if (viewPlans == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The cast needs the root to be a
      // LinearLayout, and otherwise throws ClassCastException here. Arguments must follow the
      // constructor's parameter order, since many share a type (eight TextViews, five
      // RadioButtons), and a swap would still compile.
      return new ActivityMobileRechargeBinding((LinearLayout) rootView, amount, checkMobileLayout,
          contactPickerLayout, descTv, editMobileLayout, editMobileNo, imageView7, mainLayout,
          mobileNo, opMsg, operator, plansPreview, postpaid, prepaid, rechargeType, simType,
          special, submitBtn, textView14, textView17, textView6, textView7, textView8, toolbar,
          topUp, userImage, validityTv, viewPlans);
    }
    // Reached only through a break, so id is the first absent view's id. getResourceName turns it
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
