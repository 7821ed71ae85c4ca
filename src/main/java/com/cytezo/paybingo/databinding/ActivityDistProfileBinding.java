/*
 * Binds the activity_dist_profile layout, whose root is a LinearLayout holding seventeen views
 * kept as final fields. These are twelve text views, two relative layouts, a constraint layout, a
 * toolbar and an image view. Both inflate overloads build the tree and pass its root to bind. bind
 * resolves the seventeen ids one after another and constructs the object only if every one is
 * found. Callers holding an existing tree can call bind themselves and get the same all-or-nothing
 * result.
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

public final class ActivityDistProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageView2;

  @NonNull
  public final TextView profileAadhaar;

  @NonNull
  public final TextView profileCompany;

  @NonNull
  public final TextView profileDob;

  @NonNull
  public final RelativeLayout profileLoading;

  @NonNull
  public final TextView profileMemberSince;

  @NonNull
  public final TextView profileMobile;

  @NonNull
  public final TextView profilePan;

  @NonNull
  public final TextView profileRole;

  @NonNull
  public final TextView profileStamp;

  @NonNull
  public final TextView profileSuperDistributor;

  @NonNull
  public final TextView profileUserID;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final TextView profileVoterId;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView userImage;

  /**
   * Private and taking the root plus all seventeen views in field order. bind is the only caller,
   * so the argument order it passes must match this list.
   */
  private ActivityDistProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout imageView2, @NonNull TextView profileAadhaar,
      @NonNull TextView profileCompany, @NonNull TextView profileDob,
      @NonNull RelativeLayout profileLoading, @NonNull TextView profileMemberSince,
      @NonNull TextView profileMobile, @NonNull TextView profilePan, @NonNull TextView profileRole,
      @NonNull TextView profileStamp, @NonNull TextView profileSuperDistributor,
      @NonNull TextView profileUserID, @NonNull TextView profileUserName,
      @NonNull TextView profileVoterId, @NonNull ConstraintLayout relativeLayout,
      @NonNull Toolbar toolbar, @NonNull ImageView userImage) {
    // Fields are assigned once here and never changed, so every holder sees the same views for the
    // life of the binding.
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.profileAadhaar = profileAadhaar;
    this.profileCompany = profileCompany;
    this.profileDob = profileDob;
    this.profileLoading = profileLoading;
    this.profileMemberSince = profileMemberSince;
    this.profileMobile = profileMobile;
    this.profilePan = profilePan;
    this.profileRole = profileRole;
    this.profileStamp = profileStamp;
    this.profileSuperDistributor = profileSuperDistributor;
    this.profileUserID = profileUserID;
    this.profileUserName = profileUserName;
    this.profileVoterId = profileVoterId;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast to that type.
    return rootView;
  }

  @NonNull
  public static ActivityDistProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root instead of the parent.
    // Attaching follows only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dist_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistProfileBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching. Because the block is left at the first null, no later
    // view is searched once one is absent.
    missingId: {
      id = R.id.imageView2;
      // findChildViewById returns a generic type, so this assignment casts the found view. A
      // layout that declares this id with a different view class throws ClassCastException here
      // rather than reaching the missing-view path.
      RelativeLayout imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.profile_aadhaar;
      TextView profileAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (profileAadhaar == null) {
        break missingId;
      }

      id = R.id.profile_company;
      TextView profileCompany = ViewBindings.findChildViewById(rootView, id);
      if (profileCompany == null) {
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

      id = R.id.profile_pan;
      TextView profilePan = ViewBindings.findChildViewById(rootView, id);
      if (profilePan == null) {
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

      id = R.id.profile_super_distributor;
      TextView profileSuperDistributor = ViewBindings.findChildViewById(rootView, id);
      if (profileSuperDistributor == null) {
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

      id = R.id.profile_voter_id;
      TextView profileVoterId = ViewBindings.findChildViewById(rootView, id);
      if (profileVoterId == null) {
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

      // userImage is the last lookup, so reaching the constructor call means all seventeen ids
      // were found.
      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a tree with every id present but a different
      // root type fails here with ClassCastException.
      return new ActivityDistProfileBinding((LinearLayout) rootView, imageView2, profileAadhaar,
          profileCompany, profileDob, profileLoading, profileMemberSince, profileMobile, profilePan,
          profileRole, profileStamp, profileSuperDistributor, profileUserID, profileUserName,
          profileVoterId, relativeLayout, toolbar, userImage);
    }
    // For example, if the first fourteen views resolve but relativeLayout does not, id equals
    // R.id.relativeLayout and the exception message carries that resource's name. The toolbar and
    // userImage after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
