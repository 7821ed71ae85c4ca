/*
 * Binds the views of the activity_create_retailer layout to typed, non-null fields for use by the
 * code that shows this screen. Both inflate overloads end in bind, which resolves each required
 * child by id in field order and passes the results to a private constructor, so a returned
 * binding holds no null field. The root doubles as the mainLayout field, and the binding keeps no
 * state beyond these references. When a required view is missing, bind builds nothing and throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityCreateRetailerBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot; bind casts the received root to LinearLayout,
   * so a layout with a different root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadharCard;

  @NonNull
  public final EditText address;

  /**
   * Each ImageView field here has a RelativeLayout partner bound from the same id with a _loading
   * suffix, for example backAadhaar and backAadhaar_loading; all eight are required.
   */
  @NonNull
  public final ImageView backAadhaar;

  @NonNull
  public final RelativeLayout backAadhaarLoading;

  @NonNull
  public final EditText companyName;

  @NonNull
  public final Button createButton;

  @NonNull
  public final TextView dob;

  @NonNull
  public final EditText emailId;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView frontAadhaar;

  @NonNull
  public final RelativeLayout frontAadhaarLoading;

  @NonNull
  public final EditText gst;

  @NonNull
  public final LinearLayout hideViews;

  @NonNull
  public final TextView kitAvailable;

  @NonNull
  public final EditText lastName;

  /**
   * Filled from the root view rather than an id lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final ImageView panAadhaar;

  @NonNull
  public final RelativeLayout panAadhaarLoading;

  @NonNull
  public final EditText panCard;

  @NonNull
  public final ImageView shopFrontSide;

  @NonNull
  public final RelativeLayout shopFrontSideLoading;

  @NonNull
  public final CheckBox termsAndCondition;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText voterId;

  /**
   * Only bind calls this constructor, after checking every argument for null, so the constructor
   * itself just stores the references.
   */
  private ActivityCreateRetailerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aadharCard, @NonNull EditText address, @NonNull ImageView backAadhaar,
      @NonNull RelativeLayout backAadhaarLoading, @NonNull EditText companyName,
      @NonNull Button createButton, @NonNull TextView dob, @NonNull EditText emailId,
      @NonNull EditText firstName, @NonNull ImageView frontAadhaar,
      @NonNull RelativeLayout frontAadhaarLoading, @NonNull EditText gst,
      @NonNull LinearLayout hideViews, @NonNull TextView kitAvailable, @NonNull EditText lastName,
      @NonNull LinearLayout mainLayout, @NonNull EditText mobileNumber, @NonNull ImageView panAadhaar,
      @NonNull RelativeLayout panAadhaarLoading, @NonNull EditText panCard,
      @NonNull ImageView shopFrontSide, @NonNull RelativeLayout shopFrontSideLoading,
      @NonNull CheckBox termsAndCondition, @NonNull Toolbar toolbar, @NonNull EditText voterId) {
    this.rootView = rootView;
    this.aadharCard = aadharCard;
    this.address = address;
    this.backAadhaar = backAadhaar;
    this.backAadhaarLoading = backAadhaarLoading;
    this.companyName = companyName;
    this.createButton = createButton;
    this.dob = dob;
    this.emailId = emailId;
    this.firstName = firstName;
    this.frontAadhaar = frontAadhaar;
    this.frontAadhaarLoading = frontAadhaarLoading;
    this.gst = gst;
    this.hideViews = hideViews;
    this.kitAvailable = kitAvailable;
    this.lastName = lastName;
    this.mainLayout = mainLayout;
    this.mobileNumber = mobileNumber;
    this.panAadhaar = panAadhaar;
    this.panAadhaarLoading = panAadhaarLoading;
    this.panCard = panCard;
    this.shopFrontSide = shopFrontSide;
    this.shopFrontSideLoading = shopFrontSideLoading;
    this.termsAndCondition = termsAndCondition;
    this.toolbar = toolbar;
    this.voterId = voterId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view handed to bind, which every other field sits under, except mainLayout,
    // which is this view.
    return rootView;
  }

  @NonNull
  public static ActivityCreateRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so it returns the layout's own root; giving it the
    // parent still makes layout parameters that suit that parent.
    View root = inflater.inflate(R.layout.activity_create_retailer, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView despite the nullable
    // annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRetailerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Code after this block runs only when a lookup breaks out, since full success returns from
    // inside; lookups go in field order and stop at the first null, so later missing views go
    // unreported.
    missingId: {
      id = R.id.aadharCard;
      // A null result means no view under the root carries this id; a view of a different class
      // under the id fails the implicit cast with a ClassCastException rather than reaching the
      // null check.
      EditText aadharCard = ViewBindings.findChildViewById(rootView, id);
      if (aadharCard == null) {
        break missingId;
      }

      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.backAadhaar;
      ImageView backAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (backAadhaar == null) {
        break missingId;
      }

      id = R.id.backAadhaar_loading;
      RelativeLayout backAadhaarLoading = ViewBindings.findChildViewById(rootView, id);
      if (backAadhaarLoading == null) {
        break missingId;
      }

      id = R.id.companyName;
      EditText companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.emailId;
      EditText emailId = ViewBindings.findChildViewById(rootView, id);
      if (emailId == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.frontAadhaar;
      ImageView frontAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (frontAadhaar == null) {
        break missingId;
      }

      id = R.id.frontAadhaar_loading;
      RelativeLayout frontAadhaarLoading = ViewBindings.findChildViewById(rootView, id);
      if (frontAadhaarLoading == null) {
        break missingId;
      }

      id = R.id.gst;
      EditText gst = ViewBindings.findChildViewById(rootView, id);
      if (gst == null) {
        break missingId;
      }

      id = R.id.hideViews;
      LinearLayout hideViews = ViewBindings.findChildViewById(rootView, id);
      if (hideViews == null) {
        break missingId;
      }

      id = R.id.kitAvailable;
      TextView kitAvailable = ViewBindings.findChildViewById(rootView, id);
      if (kitAvailable == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      // The root itself, cast rather than found by id, so this step has no null check and leaves
      // the recorded id unchanged.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobileNumber;
      EditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.panAadhaar;
      ImageView panAadhaar = ViewBindings.findChildViewById(rootView, id);
      if (panAadhaar == null) {
        break missingId;
      }

      id = R.id.panAadhaar_loading;
      RelativeLayout panAadhaarLoading = ViewBindings.findChildViewById(rootView, id);
      if (panAadhaarLoading == null) {
        break missingId;
      }

      id = R.id.panCard;
      EditText panCard = ViewBindings.findChildViewById(rootView, id);
      if (panCard == null) {
        break missingId;
      }

      id = R.id.shopFrontSide;
      ImageView shopFrontSide = ViewBindings.findChildViewById(rootView, id);
      if (shopFrontSide == null) {
        break missingId;
      }

      id = R.id.shopFrontSide_loading;
      RelativeLayout shopFrontSideLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopFrontSideLoading == null) {
        break missingId;
      }

      id = R.id.termsAndCondition;
      CheckBox termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voterId;
      EditText voterId = ViewBindings.findChildViewById(rootView, id);
      if (voterId == null) {
        break missingId;
      }

      // Runs only after all lookups returned views; casting the root once more for rootView means
      // rootView and mainLayout are the same object.
      return new ActivityCreateRetailerBinding((LinearLayout) rootView, aadharCard, address,
          backAadhaar, backAadhaarLoading, companyName, createButton, dob, emailId, firstName,
          frontAadhaar, frontAadhaarLoading, gst, hideViews, kitAvailable, lastName, mainLayout,
          mobileNumber, panAadhaar, panAadhaarLoading, panCard, shopFrontSide, shopFrontSideLoading,
          termsAndCondition, toolbar, voterId);
    }
    // The recorded id is turned into its full resource name, so a missing voterId is reported with
    // a name ending in id/voterId instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
