/*
 * Binds the retailer profile screen, a tree rooted at a LinearLayout, to fifteen required views:
 * two RelativeLayouts, a ConstraintLayout, a Toolbar, an ImageView and ten TextViews. Both inflate
 * overloads build R.layout.activity_retailer_profile and send it through bind. bind finds each
 * view by ID in a fixed order and builds the holder only once all of them are present. A caller
 * may instead pass bind a tree that is already inflated. If any view is missing, binding stops
 * with a NullPointerException that names the first absent ID.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityRetailerProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageView2;

  @NonNull
  public final TextView profileCnf;

  @NonNull
  public final TextView profileCompany;

  @NonNull
  public final TextView profileDistributor;

  @NonNull
  public final TextView profileDob;

  @NonNull
  public final RelativeLayout profileLoading;

  @NonNull
  public final TextView profileMemberSince;

  @NonNull
  public final TextView profileMobile;

  @NonNull
  public final TextView profileRole;

  @NonNull
  public final TextView profileStamp;

  @NonNull
  public final TextView profileUserID;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userImage;

  /**
   * Every argument has already been checked as non-null by bind. The parameter order must match
   * the call in bind, since many neighbours share the TextView type and a swap would still
   * compile.
   */
  private ActivityRetailerProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageView2, @NonNull TextView profileCnf,
      @NonNull TextView profileCompany, @NonNull TextView profileDistributor,
      @NonNull TextView profileDob, @NonNull RelativeLayout profileLoading,
      @NonNull TextView profileMemberSince, @NonNull TextView profileMobile,
      @NonNull TextView profileRole, @NonNull TextView profileStamp, @NonNull TextView profileUserID,
      @NonNull TextView profileUserName, @NonNull ConstraintLayout relativeLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.profileCnf = profileCnf;
    this.profileCompany = profileCompany;
    this.profileDistributor = profileDistributor;
    this.profileDob = profileDob;
    this.profileLoading = profileLoading;
    this.profileMemberSince = profileMemberSince;
    this.profileMobile = profileMobile;
    this.profileRole = profileRole;
    this.profileStamp = profileStamp;
    this.profileUserID = profileUserID;
    this.profileUserName = profileUserName;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetailerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the root's layout
    // params, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_retailer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetailerProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order is fixed: if profile_dob and toolbar are both absent, the profile_dob check comes
    // first, so the message names that ID.
    missingId: {
      id = R.id.imageView2;
      // findChildViewById is generic in its return type, so assigning to RelativeLayout casts
      // implicitly. A view of another class under this ID throws ClassCastException instead of
      // breaking out to the missing-view path.
      RelativeLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.profile_cnf;
      TextView profileCnf = ViewBindings.findChildViewById(rootView, id);
      if (profileCnf == null) {
        break missingId;
      }

      id = R.id.profile_company;
      TextView profileCompany = ViewBindings.findChildViewById(rootView, id);
      if (profileCompany == null) {
        break missingId;
      }

      id = R.id.profile_distributor;
      TextView profileDistributor = ViewBindings.findChildViewById(rootView, id);
      if (profileDistributor == null) {
        break missingId;
      }

      id = R.id.profile_dob;
      TextView profileDob = ViewBindings.findChildViewById(rootView, id);
      if (profileDob == null) {
        break missingId;
      }

      id = R.id.profile_loading;
      RelativeLayout profileLoading = ViewBindings.findChildViewById(rootView, id);
      if (profileLoading == null) {
        break missingId;
      }

      id = R.id.profile_memberSince;
      TextView profileMemberSince = ViewBindings.findChildViewById(rootView, id);
      if (profileMemberSince == null) {
        break missingId;
      }

      id = R.id.profile_mobile;
      TextView profileMobile = ViewBindings.findChildViewById(rootView, id);
      if (profileMobile == null) {
        break missingId;
      }

      id = R.id.profile_role;
      TextView profileRole = ViewBindings.findChildViewById(rootView, id);
      if (profileRole == null) {
        break missingId;
      }

      id = R.id.profile_stamp;
      TextView profileStamp = ViewBindings.findChildViewById(rootView, id);
      if (profileStamp == null) {
        break missingId;
      }

      id = R.id.profile_userID;
      TextView profileUserID = ViewBindings.findChildViewById(rootView, id);
      if (profileUserID == null) {
        break missingId;
      }

      id = R.id.profile_userName;
      TextView profileUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileUserName == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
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

      // Arguments follow the constructor's order. With ten TextViews among them, only their
      // position keeps each field on the right view.
      return new ActivityRetailerProfileBinding((LinearLayout) rootView, imageView2, profileCnf,
          profileCompany, profileDistributor, profileDob, profileLoading, profileMemberSince,
          profileMobile, profileRole, profileStamp, profileUserID, profileUserName, relativeLayout,
          toolbar, userImage);
    }
    // Reached only through a break, so at this point id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
