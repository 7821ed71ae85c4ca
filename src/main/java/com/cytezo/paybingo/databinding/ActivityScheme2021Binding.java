/*
 * Binds the activity_scheme2021 layout, rooted at a CoordinatorLayout, to thirteen typed view
 * references: an ImageView, a plain View, a LinearLayout, a ScrollView, a Button, a TableLayout, a
 * Toolbar and six TextViews. inflate builds the tree and passes it to bind. bind checks for each
 * view in turn and either returns the finished holder or throws a NullPointerException naming the
 * first missing ID.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityScheme2021Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final TextView currentUsage;

  /**
   * Declared as View, so a widget of any class under gray_bg satisfies bind, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View grayBg;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView preCashback;

  @NonNull
  public final TextView preCashbackTitle;

  @NonNull
  public final TextView preUsage;

  @NonNull
  public final TextView preUsageTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button submitPreTargetAndUsageDisplay;

  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView usageTitle;

  private ActivityScheme2021Binding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bannerImageView, @NonNull TextView currentUsage, @NonNull View grayBg,
      @NonNull LinearLayout mainLayout, @NonNull TextView preCashback,
      @NonNull TextView preCashbackTitle, @NonNull TextView preUsage,
      @NonNull TextView preUsageTitle, @NonNull ScrollView scrollView,
      @NonNull Button submitPreTargetAndUsageDisplay, @NonNull TableLayout tableLayout,
      @NonNull Toolbar toolbar, @NonNull TextView usageTitle) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.currentUsage = currentUsage;
    this.grayBg = grayBg;
    this.mainLayout = mainLayout;
    this.preCashback = preCashback;
    this.preCashbackTitle = preCashbackTitle;
    this.preUsage = preUsage;
    this.preUsageTitle = preUsageTitle;
    this.scrollView = scrollView;
    this.submitPreTargetAndUsageDisplay = submitPreTargetAndUsageDisplay;
    this.tableLayout = tableLayout;
    this.toolbar = toolbar;
    this.usageTitle = usageTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheme2021Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheme2021Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when attachToParent is set, the addView below
    // attaches, so the root is added exactly once.
    View root = inflater.inflate(R.layout.activity_scheme2021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheme2021Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If scrollView and toolbar are both missing, scrollView is checked first and is the one
    // reported.
    missingId: {
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.currentUsage;
      TextView currentUsage = ViewBindings.findChildViewById(rootView, id);
      if (currentUsage == null) {
        break missingId;
      }

      id = R.id.gray_bg;
      // Unlike the typed lookups around it, a lookup into a plain View can fail only when the view
      // is absent, never through a class mismatch.
      View grayBg = ViewBindings.findChildViewById(rootView, id);
      if (grayBg == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.preCashback;
      TextView preCashback = ViewBindings.findChildViewById(rootView, id);
      if (preCashback == null) {
        break missingId;
      }

      id = R.id.preCashbackTitle;
      TextView preCashbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (preCashbackTitle == null) {
        break missingId;
      }

      id = R.id.preUsage;
      TextView preUsage = ViewBindings.findChildViewById(rootView, id);
      if (preUsage == null) {
        break missingId;
      }

      id = R.id.preUsageTitle;
      TextView preUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (preUsageTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.submit_preTargetAndUsageDisplay;
      // Assigned to Button, so a view of another class under this ID throws ClassCastException
      // here instead of taking the missing-view path.
      Button submitPreTargetAndUsageDisplay = ViewBindings.findChildViewById(rootView, id);
      if (submitPreTargetAndUsageDisplay == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usageTitle;
      TextView usageTitle = ViewBindings.findChildViewById(rootView, id);
      if (usageTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a CoordinatorLayout; bind called on
      // another tree fails here even after all lookups pass.
      return new ActivityScheme2021Binding((CoordinatorLayout) rootView, bannerImageView,
          currentUsage, grayBg, mainLayout, preCashback, preCashbackTitle, preUsage, preUsageTitle,
          scrollView, submitPreTargetAndUsageDisplay, tableLayout, toolbar, usageTitle);
    }
    // getResourceName turns the numeric ID from the failed lookup into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
