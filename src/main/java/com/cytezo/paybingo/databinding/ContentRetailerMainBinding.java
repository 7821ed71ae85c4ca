/*
 * Holds typed references to the views of the content_retailer_main layout, so callers can reach
 * them without looking each one up. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also take a tree that was inflated elsewhere. bind finds each required child
 * by ID, in field order, and hands all of them to the private constructor. Lookup stops at the
 * first view it cannot find and throws, so a binding that is returned has every field set. The
 * root must be a NestedScrollView, which is the type getRoot reports.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;
import com.smarteist.autoimageslider.SliderView;

public final class ContentRetailerMainBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed through getRoot, whose return type is
   * narrowed to NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView amountRemaining;

  @NonNull
  public final TextView averagePercentage;

  @NonNull
  public final ProgressBar averageProgress;

  /**
   * bind only looks this slider up and sets nothing on it, so its adapter and any other settings
   * are left to whoever holds the binding.
   */
  @NonNull
  public final SliderView imageSlider;

  /**
   * Declared and looked up as a LinearLayout, not as an image view, so only LinearLayout methods
   * apply to it.
   */
  @NonNull
  public final LinearLayout imageView2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final LinearLayout lastTransLayout;

  /**
   * One of two RecyclerViews in this binding. This one is found under R.id.lastTrans_recyclerView
   * and recyclerview under R.id.recyclerview, so each adapter must go to the matching field.
   */
  @NonNull
  public final RecyclerView lastTransRecyclerView;

  @NonNull
  public final LinearLayout lastTransSeprator;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView marque;

  @NonNull
  public final ImageView marqueeInfo;

  @NonNull
  public final TextView mobileRechargePercentage;

  @NonNull
  public final ProgressBar mobileRechargeProgress;

  @NonNull
  public final TextView moneyTransferPercentage;

  @NonNull
  public final ProgressBar moneyTransferProgress;

  @NonNull
  public final TextView monthlyTarget;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * These four fields hold ConstraintLayouts, whatever their names suggest. If the layout declares
   * a different widget under one of these IDs, the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final ConstraintLayout relativeLayout5;

  @NonNull
  public final TextView totalUsage;

  @NonNull
  public final ConstraintLayout userDashProfileLayout;

  @NonNull
  public final TextView userID;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userRating;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final TextView utilityPercentage;

  @NonNull
  public final ProgressBar utilityProgress;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores the references and does no further work.
   */
  private ContentRetailerMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView amountRemaining, @NonNull TextView averagePercentage,
      @NonNull ProgressBar averageProgress, @NonNull SliderView imageSlider,
      @NonNull LinearLayout imageView2, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull LinearLayout lastTransLayout,
      @NonNull RecyclerView lastTransRecyclerView, @NonNull LinearLayout lastTransSeprator,
      @NonNull LinearLayout mainLayout, @NonNull TextView marque, @NonNull ImageView marqueeInfo,
      @NonNull TextView mobileRechargePercentage, @NonNull ProgressBar mobileRechargeProgress,
      @NonNull TextView moneyTransferPercentage, @NonNull ProgressBar moneyTransferProgress,
      @NonNull TextView monthlyTarget, @NonNull RecyclerView recyclerview,
      @NonNull ConstraintLayout relativeLayout2, @NonNull ConstraintLayout relativeLayout3,
      @NonNull ConstraintLayout relativeLayout4, @NonNull ConstraintLayout relativeLayout5,
      @NonNull TextView totalUsage, @NonNull ConstraintLayout userDashProfileLayout,
      @NonNull TextView userID, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull TextView userRating, @NonNull TextView userStatus,
      @NonNull TextView utilityPercentage, @NonNull ProgressBar utilityProgress) {
    this.rootView = rootView;
    this.amountRemaining = amountRemaining;
    this.averagePercentage = averagePercentage;
    this.averageProgress = averageProgress;
    this.imageSlider = imageSlider;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.lastTransLayout = lastTransLayout;
    this.lastTransRecyclerView = lastTransRecyclerView;
    this.lastTransSeprator = lastTransSeprator;
    this.mainLayout = mainLayout;
    this.marque = marque;
    this.marqueeInfo = marqueeInfo;
    this.mobileRechargePercentage = mobileRechargePercentage;
    this.mobileRechargeProgress = mobileRechargeProgress;
    this.moneyTransferPercentage = moneyTransferPercentage;
    this.moneyTransferProgress = moneyTransferProgress;
    this.monthlyTarget = monthlyTarget;
    this.recyclerview = recyclerview;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.totalUsage = totalUsage;
    this.userDashProfileLayout = userDashProfileLayout;
    this.userID = userID;
    this.userImage = userImage;
    this.userName = userName;
    this.userRating = userRating;
    this.userStatus = userStatus;
    this.utilityPercentage = utilityPercentage;
    this.utilityProgress = utilityProgress;
  }

  /**
   * Returns the same NestedScrollView object that was passed to bind, so anything added to it
   * shows up in the bound tree.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes of the root are not applied. Use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static ContentRetailerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentRetailerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. The parent still supplies
    // layout params, but inflate then returns the layout's own root rather than the parent, and
    // bind needs that root to cast it.
    View root = inflater.inflate(R.layout.content_retailer_main, parent, false);
    // The view is attached by hand after inflation. A caller passing true must also pass a
    // non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a NestedScrollView containing every ID below. Otherwise
   * it throws and returns nothing.
   */
  @NonNull
  public static ContentRetailerMainBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after a break it still holds the ID of the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block, and only a full
    // pass reaches the return inside it. Only the first absent view is reported. For example, if
    // amountRemaining, average_percentage and average_progress exist but imageSlider does not, the
    // fourth check breaks with id equal to R.id.imageSlider, and the exception message names that
    // resource.
    missingId: {
      id = R.id.amountRemaining;
      // findChildViewById returns null when no view under rootView has this ID. Its generic result
      // is cast by the assignment, so a view of the wrong type throws a ClassCastException instead
      // of taking the null path.
      TextView amountRemaining = ViewBindings.findChildViewById(rootView, id);
      if (amountRemaining == null) {
        break missingId;
      }

      id = R.id.average_percentage;
      TextView averagePercentage = ViewBindings.findChildViewById(rootView, id);
      if (averagePercentage == null) {
        break missingId;
      }

      id = R.id.average_progress;
      ProgressBar averageProgress = ViewBindings.findChildViewById(rootView, id);
      if (averageProgress == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.imageView2;
      LinearLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.last_trans_layout;
      LinearLayout lastTransLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastTransLayout == null) {
        break missingId;
      }

      id = R.id.lastTrans_recyclerView;
      RecyclerView lastTransRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lastTransRecyclerView == null) {
        break missingId;
      }

      id = R.id.last_trans_seprator;
      LinearLayout lastTransSeprator = ViewBindings.findChildViewById(rootView, id);
      if (lastTransSeprator == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.marque;
      TextView marque = ViewBindings.findChildViewById(rootView, id);
      if (marque == null) {
        break missingId;
      }

      id = R.id.marqueeInfo;
      ImageView marqueeInfo = ViewBindings.findChildViewById(rootView, id);
      if (marqueeInfo == null) {
        break missingId;
      }

      id = R.id.mobileRecharge_percentage;
      TextView mobileRechargePercentage = ViewBindings.findChildViewById(rootView, id);
      if (mobileRechargePercentage == null) {
        break missingId;
      }

      id = R.id.mobileRecharge_progress;
      ProgressBar mobileRechargeProgress = ViewBindings.findChildViewById(rootView, id);
      if (mobileRechargeProgress == null) {
        break missingId;
      }

      id = R.id.moneyTransfer_percentage;
      TextView moneyTransferPercentage = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferPercentage == null) {
        break missingId;
      }

      id = R.id.moneyTransfer_progress;
      ProgressBar moneyTransferProgress = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferProgress == null) {
        break missingId;
      }

      id = R.id.monthlyTarget;
      TextView monthlyTarget = ViewBindings.findChildViewById(rootView, id);
      if (monthlyTarget == null) {
        break missingId;
      }

      // Same kind of lookup as lastTrans_recyclerView but under a different ID. Swapping the two
      // IDs in the layout would not be caught here, because both are RecyclerViews.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      ConstraintLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      ConstraintLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relativeLayout5;
      ConstraintLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.totalUsage;
      TextView totalUsage = ViewBindings.findChildViewById(rootView, id);
      if (totalUsage == null) {
        break missingId;
      }

      // A ConstraintLayout like the four before it. Its ID name has no numbered pattern, so it is
      // checked on its own.
      id = R.id.userDashProfileLayout;
      ConstraintLayout userDashProfileLayout = ViewBindings.findChildViewById(rootView, id);
      if (userDashProfileLayout == null) {
        break missingId;
      }

      id = R.id.userID;
      TextView userID = ViewBindings.findChildViewById(rootView, id);
      if (userID == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userRating;
      TextView userRating = ViewBindings.findChildViewById(rootView, id);
      if (userRating == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.utility_percentage;
      TextView utilityPercentage = ViewBindings.findChildViewById(rootView, id);
      if (utilityPercentage == null) {
        break missingId;
      }

      id = R.id.utility_progress;
      ProgressBar utilityProgress = ViewBindings.findChildViewById(rootView, id);
      if (utilityProgress == null) {
        break missingId;
      }

      // The root is cast only at this point. A root that is not a NestedScrollView passes every
      // child lookup and then throws a ClassCastException here, not the missing-view error.
      return new ContentRetailerMainBinding((NestedScrollView) rootView, amountRemaining,
          averagePercentage, averageProgress, imageSlider, imageView2, imageView5, imageView6,
          lastTransLayout, lastTransRecyclerView, lastTransSeprator, mainLayout, marque,
          marqueeInfo, mobileRechargePercentage, mobileRechargeProgress, moneyTransferPercentage,
          moneyTransferProgress, monthlyTarget, recyclerview, relativeLayout2, relativeLayout3,
          relativeLayout4, relativeLayout5, totalUsage, userDashProfileLayout, userID, userImage,
          userName, userRating, userStatus, utilityPercentage, utilityProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if the ID
    // names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as a NullPointerException that carries the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
