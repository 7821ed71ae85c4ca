/*
 * Connects the KYC screen's inflated layout to typed references, so callers reach each form field,
 * photo preview, loading overlay, state picker, checkbox and button without repeated id lookups.
 * Control runs from inflate, which builds the view tree from R.layout.activity_aeps_kyc, into
 * bind, which finds each required child by id and passes them all to the private constructor. bind
 * can also be called directly on a tree inflated elsewhere. The result is all or nothing: either
 * every reference is set, or bind throws before any binding object exists.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

/**
 * Every reference is final and assigned once in the constructor, so a binding stays tied to the
 * one view tree it was built from; a new tree needs a new instance from bind.
 */
public final class ActivityAepsKycBinding implements ViewBinding {
  public final EditText aadhaarAddress;

  public final EditText aadhaarCity;

  public final EditText aadhaarDistrict;

  /**
   * Each ImageView field here has a RelativeLayout field with the same prefix; the two come from
   * separate ids, so both must exist in the layout for bind to succeed.
   */
  public final ImageView aadhaarPhoto1Iv;

  public final RelativeLayout aadhaarPhoto1Loading;

  public final ImageView aadhaarPhotoIv;

  public final RelativeLayout aadhaarPhotoLoading;

  public final EditText aadhaarPinCode;

  /**
   * Typed as the library's SearchableSpinner, so the layout must declare that class under this id;
   * any other view class there fails the implicit cast in bind.
   */
  public final SearchableSpinner adhaarState;

  public final EditText alterMobile;

  public final EditText companyName;

  public final CheckBox copyDetailsCheckBox;

  public final EditText dateOfBirth;

  public final EditText email;

  public final EditText firstName;

  public final EditText lastName;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same LinearLayout object.
   */
  public final LinearLayout mainLayout;

  public final EditText middleName;

  public final EditText mobile;

  public final EditText panCard;

  public final ImageView panCardIv;

  public final RelativeLayout panCardLoading;

  public final ImageView propPhotoIv;

  public final RelativeLayout propPhotoLoading;

  public final EditText shopAddress;

  public final EditText shopCity;

  public final EditText shopDistrict;

  public final ImageView shopPhotoIv;

  public final RelativeLayout shopPhotoLoading;

  public final EditText shopPinCode;

  public final SearchableSpinner shopState;

  public final Button submit;

  public final Toolbar toolbar;

  public final LinearLayout warningLayout;

  public final TextView warningRemarks;

  /**
   * Private and reached only through getRoot(), which satisfies the ViewBinding contract.
   */
  private final LinearLayout rootView;

  private ActivityAepsKycBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarAddress,
      @NonNull EditText aadhaarCity, @NonNull EditText aadhaarDistrict,
      @NonNull ImageView aadhaarPhoto1Iv, @NonNull RelativeLayout aadhaarPhoto1Loading,
      @NonNull ImageView aadhaarPhotoIv, @NonNull RelativeLayout aadhaarPhotoLoading,
      @NonNull EditText aadhaarPinCode, @NonNull SearchableSpinner adhaarState,
      @NonNull EditText alterMobile, @NonNull EditText companyName,
      @NonNull CheckBox copyDetailsCheckBox, @NonNull EditText dateOfBirth, @NonNull EditText email,
      @NonNull EditText firstName, @NonNull EditText lastName, @NonNull LinearLayout mainLayout,
      @NonNull EditText middleName, @NonNull EditText mobile, @NonNull EditText panCard,
      @NonNull ImageView panCardIv, @NonNull RelativeLayout panCardLoading,
      @NonNull ImageView propPhotoIv, @NonNull RelativeLayout propPhotoLoading,
      @NonNull EditText shopAddress, @NonNull EditText shopCity, @NonNull EditText shopDistrict,
      @NonNull ImageView shopPhotoIv, @NonNull RelativeLayout shopPhotoLoading,
      @NonNull EditText shopPinCode, @NonNull SearchableSpinner shopState, @NonNull Button submit,
      @NonNull Toolbar toolbar, @NonNull LinearLayout warningLayout,
      @NonNull TextView warningRemarks) {
    this.rootView = rootView;
    this.aadhaarAddress = aadhaarAddress;
    this.aadhaarCity = aadhaarCity;
    this.aadhaarDistrict = aadhaarDistrict;
    this.aadhaarPhoto1Iv = aadhaarPhoto1Iv;
    this.aadhaarPhoto1Loading = aadhaarPhoto1Loading;
    this.aadhaarPhotoIv = aadhaarPhotoIv;
    this.aadhaarPhotoLoading = aadhaarPhotoLoading;
    this.aadhaarPinCode = aadhaarPinCode;
    this.adhaarState = adhaarState;
    this.alterMobile = alterMobile;
    this.companyName = companyName;
    this.copyDetailsCheckBox = copyDetailsCheckBox;
    this.dateOfBirth = dateOfBirth;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mainLayout = mainLayout;
    this.middleName = middleName;
    this.mobile = mobile;
    this.panCard = panCard;
    this.panCardIv = panCardIv;
    this.panCardLoading = panCardLoading;
    this.propPhotoIv = propPhotoIv;
    this.propPhotoLoading = propPhotoLoading;
    this.shopAddress = shopAddress;
    this.shopCity = shopCity;
    this.shopDistrict = shopDistrict;
    this.shopPhotoIv = shopPhotoIv;
    this.shopPhotoLoading = shopPhotoLoading;
    this.shopPinCode = shopPinCode;
    this.shopState = shopState;
    this.submit = submit;
    this.toolbar = toolbar;
    this.warningLayout = warningLayout;
    this.warningRemarks = warningRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrowed LinearLayout type instead of View, which the covariant override allows,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAepsKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root element are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAepsKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachToParent is true: LayoutInflater returns
    // the parent when it attaches, so this keeps root as the new layout root for bind, while
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_aeps_kyc, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout holding every listed id. Besides the
   * NullPointerException for a missing id, a view of the wrong class under a listed id fails the
   * generic lookup's implicit cast with ClassCastException.
   */
  @NonNull
  public static ActivityAepsKycBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Each break missingId jumps past the return to the error path after this block, so the first
    // failed lookup ends the search and later views are never looked up.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is named. For example, with both aadhaarCity and submit absent, the message names
      // aadhaarCity.
      id = R.id.aadhaarAddress;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      EditText aadhaarAddress = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarAddress == null) {
        break missingId;
      }

      id = R.id.aadhaarCity;
      EditText aadhaarCity = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCity == null) {
        break missingId;
      }

      id = R.id.aadhaarDistrict;
      EditText aadhaarDistrict = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarDistrict == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto1_iv;
      ImageView aadhaarPhoto1Iv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhoto1Iv == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto1_loading;
      RelativeLayout aadhaarPhoto1Loading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhoto1Loading == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto_iv;
      ImageView aadhaarPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhotoIv == null) {
        break missingId;
      }

      id = R.id.aadhaarPhoto_loading;
      RelativeLayout aadhaarPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPhotoLoading == null) {
        break missingId;
      }

      id = R.id.aadhaarPinCode;
      EditText aadhaarPinCode = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarPinCode == null) {
        break missingId;
      }

      id = R.id.adhaarState;
      SearchableSpinner adhaarState = ViewBindings.findChildViewById(rootView, id);
      if (adhaarState == null) {
        break missingId;
      }

      id = R.id.alterMobile;
      EditText alterMobile = ViewBindings.findChildViewById(rootView, id);
      if (alterMobile == null) {
        break missingId;
      }

      id = R.id.companyName;
      EditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.copyDetailsCheckBox;
      CheckBox copyDetailsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (copyDetailsCheckBox == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      EditText dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // No id check here, because findChildViewById never returns the root; the root is used
      // directly. The cast throws ClassCastException if the layout's top element is not a
      // LinearLayout. id still holds lastName's value, which is harmless because nothing at this
      // step can break to the error path.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.middleName;
      EditText middleName = ViewBindings.findChildViewById(rootView, id);
      if (middleName == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.panCard;
      EditText panCard = ViewBindings.findChildViewById(rootView, id);
      if (panCard == null) {
        break missingId;
      }

      id = R.id.panCard_iv;
      ImageView panCardIv = ViewBindings.findChildViewById(rootView, id);
      if (panCardIv == null) {
        break missingId;
      }

      id = R.id.panCard_loading;
      RelativeLayout panCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (panCardLoading == null) {
        break missingId;
      }

      id = R.id.propPhoto_iv;
      ImageView propPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (propPhotoIv == null) {
        break missingId;
      }

      id = R.id.propPhoto_loading;
      RelativeLayout propPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (propPhotoLoading == null) {
        break missingId;
      }

      id = R.id.shopAddress;
      EditText shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shopCity;
      EditText shopCity = ViewBindings.findChildViewById(rootView, id);
      if (shopCity == null) {
        break missingId;
      }

      id = R.id.shopDistrict;
      EditText shopDistrict = ViewBindings.findChildViewById(rootView, id);
      if (shopDistrict == null) {
        break missingId;
      }

      id = R.id.shopPhoto_iv;
      ImageView shopPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (shopPhotoIv == null) {
        break missingId;
      }

      id = R.id.shopPhoto_loading;
      RelativeLayout shopPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopPhotoLoading == null) {
        break missingId;
      }

      id = R.id.shopPinCode;
      EditText shopPinCode = ViewBindings.findChildViewById(rootView, id);
      if (shopPinCode == null) {
        break missingId;
      }

      id = R.id.shopState;
      SearchableSpinner shopState = ViewBindings.findChildViewById(rootView, id);
      if (shopState == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warningLayout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.warningRemarks;
      TextView warningRemarks = ViewBindings.findChildViewById(rootView, id);
      if (warningRemarks == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and mainLayout hold the same
      // object.
      return new ActivityAepsKycBinding((LinearLayout) rootView, aadhaarAddress, aadhaarCity,
          aadhaarDistrict, aadhaarPhoto1Iv, aadhaarPhoto1Loading, aadhaarPhotoIv,
          aadhaarPhotoLoading, aadhaarPinCode, adhaarState, alterMobile, companyName,
          copyDetailsCheckBox, dateOfBirth, email, firstName, lastName, mainLayout, middleName,
          mobile, panCard, panCardIv, panCardLoading, propPhotoIv, propPhotoLoading, shopAddress,
          shopCity, shopDistrict, shopPhotoIv, shopPhotoLoading, shopPinCode, shopState, submit,
          toolbar, warningLayout, warningRemarks);
    }
    // id still holds the lookup that failed. getResourceName turns it into the full name, e.g.
    // "com.cytezo.paybingo:id/submit" when the submit button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
