/*
 * Gives typed access to the views of the activity_matm_kyc layout, so callers can reach its form
 * fields, buttons, toolbar, spinner and image/loading pairs without their own ID lookups. A caller
 * gets an instance from one of the inflate methods, which build the view tree and hand it to bind,
 * or calls bind directly on a tree it already has. bind resolves the IDs in a fixed order and
 * calls the private constructor only after every lookup has succeeded. A missing ID ends the
 * lookup early with an exception that names it. getRoot then exposes the outer LinearLayout for
 * the activity to display.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

/**
 * Every view reference is final and set once by the constructor, so an instance stays tied to the
 * one view tree it was built from; inflating or binding again yields a new object rather than
 * updating this one.
 */
public final class ActivityMatmKycBinding implements ViewBinding {
  /**
   * Outer view of the layout, exposed through getRoot; bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other fields ending in Iv, this ImageView pairs with a RelativeLayout field of the
   * same prefix ending in Loading; bind requires both views of each pair, so removing either from
   * the layout makes bind throw.
   */
  @NonNull
  public final ImageView aadhaarIv;

  @NonNull
  public final RelativeLayout aadhaarLoading;

  @NonNull
  public final EditText aadharCard;

  @NonNull
  public final EditText alterMobile;

  @NonNull
  public final ImageView bankStatementIv;

  @NonNull
  public final RelativeLayout bankStatementLoading;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView cancelChequeIv;

  @NonNull
  public final RelativeLayout cancelChequeLoading;

  @NonNull
  public final Button createButton;

  @NonNull
  public final TextView downloadGstDeclaration;

  @NonNull
  public final TextView downloadMerchant;

  @NonNull
  public final TextView downloadSchedule;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView gstDeclarationIv;

  @NonNull
  public final RelativeLayout gstDeclarationLoading;

  @NonNull
  public final ImageView gstNumberIv;

  @NonNull
  public final RelativeLayout gstNumberLoading;

  @NonNull
  public final LinearLayout individualLayout;

  @NonNull
  public final ImageView itrIv;

  @NonNull
  public final RelativeLayout itrLoading;

  /**
   * Not found by ID: bind assigns the root itself here, so mainLayout and getRoot() refer to the
   * same LinearLayout object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView merchantIv;

  @NonNull
  public final RelativeLayout merchantLoading;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final EditText panCard;

  @NonNull
  public final ImageView panCardIv;

  @NonNull
  public final RelativeLayout panCardLoading;

  @NonNull
  public final ImageView passportPhotoIv;

  @NonNull
  public final RelativeLayout passportPhotoLoading;

  @NonNull
  public final ImageView scheduleIv;

  @NonNull
  public final RelativeLayout scheduleLoading;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final ImageView serialNumberIv;

  @NonNull
  public final RelativeLayout serialNumberLoading;

  @NonNull
  public final ImageView shopCertificateIv;

  @NonNull
  public final RelativeLayout shopCertificateLoading;

  @NonNull
  public final LinearLayout shopNameLayout;

  @NonNull
  public final ImageView shopPhotoIv;

  @NonNull
  public final RelativeLayout shopPhotoLoading;

  /**
   * The field names follow the IDs shwopAddress_iv and shwopAddress_loading that bind looks up, so
   * renaming an ID in the layout means renaming the matching lookup here too.
   */
  @NonNull
  public final ImageView shwopAddressIv;

  @NonNull
  public final RelativeLayout shwopAddressLoading;

  /**
   * This is the androidx.appcompat Toolbar, not the platform one, so the layout's element with
   * this ID must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Spinner type;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor copies the references without checking them again.
   */
  private ActivityMatmKycBinding(@NonNull LinearLayout rootView, @NonNull ImageView aadhaarIv,
      @NonNull RelativeLayout aadhaarLoading, @NonNull EditText aadharCard,
      @NonNull EditText alterMobile, @NonNull ImageView bankStatementIv,
      @NonNull RelativeLayout bankStatementLoading, @NonNull Button cancel,
      @NonNull ImageView cancelChequeIv, @NonNull RelativeLayout cancelChequeLoading,
      @NonNull Button createButton, @NonNull TextView downloadGstDeclaration,
      @NonNull TextView downloadMerchant, @NonNull TextView downloadSchedule, @NonNull EditText email,
      @NonNull ImageView gstDeclarationIv, @NonNull RelativeLayout gstDeclarationLoading,
      @NonNull ImageView gstNumberIv, @NonNull RelativeLayout gstNumberLoading,
      @NonNull LinearLayout individualLayout, @NonNull ImageView itrIv,
      @NonNull RelativeLayout itrLoading, @NonNull LinearLayout mainLayout,
      @NonNull ImageView merchantIv, @NonNull RelativeLayout merchantLoading, @NonNull EditText mobile,
      @NonNull EditText panCard, @NonNull ImageView panCardIv,
      @NonNull RelativeLayout panCardLoading, @NonNull ImageView passportPhotoIv,
      @NonNull RelativeLayout passportPhotoLoading, @NonNull ImageView scheduleIv,
      @NonNull RelativeLayout scheduleLoading, @NonNull EditText serialNumber,
      @NonNull ImageView serialNumberIv, @NonNull RelativeLayout serialNumberLoading,
      @NonNull ImageView shopCertificateIv, @NonNull RelativeLayout shopCertificateLoading,
      @NonNull LinearLayout shopNameLayout, @NonNull ImageView shopPhotoIv,
      @NonNull RelativeLayout shopPhotoLoading, @NonNull ImageView shwopAddressIv,
      @NonNull RelativeLayout shwopAddressLoading, @NonNull Toolbar toolbar, @NonNull Spinner type) {
    this.rootView = rootView;
    this.aadhaarIv = aadhaarIv;
    this.aadhaarLoading = aadhaarLoading;
    this.aadharCard = aadharCard;
    this.alterMobile = alterMobile;
    this.bankStatementIv = bankStatementIv;
    this.bankStatementLoading = bankStatementLoading;
    this.cancel = cancel;
    this.cancelChequeIv = cancelChequeIv;
    this.cancelChequeLoading = cancelChequeLoading;
    this.createButton = createButton;
    this.downloadGstDeclaration = downloadGstDeclaration;
    this.downloadMerchant = downloadMerchant;
    this.downloadSchedule = downloadSchedule;
    this.email = email;
    this.gstDeclarationIv = gstDeclarationIv;
    this.gstDeclarationLoading = gstDeclarationLoading;
    this.gstNumberIv = gstNumberIv;
    this.gstNumberLoading = gstNumberLoading;
    this.individualLayout = individualLayout;
    this.itrIv = itrIv;
    this.itrLoading = itrLoading;
    this.mainLayout = mainLayout;
    this.merchantIv = merchantIv;
    this.merchantLoading = merchantLoading;
    this.mobile = mobile;
    this.panCard = panCard;
    this.panCardIv = panCardIv;
    this.panCardLoading = panCardLoading;
    this.passportPhotoIv = passportPhotoIv;
    this.passportPhotoLoading = passportPhotoLoading;
    this.scheduleIv = scheduleIv;
    this.scheduleLoading = scheduleLoading;
    this.serialNumber = serialNumber;
    this.serialNumberIv = serialNumberIv;
    this.serialNumberLoading = serialNumberLoading;
    this.shopCertificateIv = shopCertificateIv;
    this.shopCertificateLoading = shopCertificateLoading;
    this.shopNameLayout = shopNameLayout;
    this.shopPhotoIv = shopPhotoIv;
    this.shopPhotoLoading = shopPhotoLoading;
    this.shwopAddressIv = shwopAddressIv;
    this.shwopAddressLoading = shwopAddressLoading;
    this.toolbar = toolbar;
    this.type = type;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type; the value is the
   * object that was inflated or passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment; with no parent, LayoutInflater has nothing to build
   * layout params for the root from, so the root's layout_ attributes are not applied until it is
   * added to a container.
   */
  @NonNull
  public static ActivityMatmKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so parent only supplies layout params, and this
   * method then adds the root itself when attachToParent is true; parent must be non-null in that
   * case because addView is called on it directly.
   */
  @NonNull
  public static ActivityMatmKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_matm_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout that lacks a required view fails here at
    // inflation time rather than later when a field is used.
    return bind(root);
  }

  /**
   * Public so that code which already holds this layout's tree can bind it without inflating
   * again; the tree's root must be a LinearLayout and must contain every ID checked below.
   */
  @NonNull
  public static ActivityMatmKycBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code after it, and only a
    // pass in which every check succeeds reaches the return inside the block.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed; for
      // example, if aadhaar_iv is found but aadhaar_loading is not, the break at the second check
      // leaves id equal to R.id.aadhaar_loading.
      id = R.id.aadhaar_iv;
      ImageView aadhaarIv = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarIv == null) {
        break missingId;
      }

      id = R.id.aadhaar_loading;
      RelativeLayout aadhaarLoading = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarLoading == null) {
        break missingId;
      }

      id = R.id.aadharCard;
      EditText aadharCard = ViewBindings.findChildViewById(rootView, id);
      if (aadharCard == null) {
        break missingId;
      }

      id = R.id.alterMobile;
      EditText alterMobile = ViewBindings.findChildViewById(rootView, id);
      if (alterMobile == null) {
        break missingId;
      }

      id = R.id.bankStatement_iv;
      ImageView bankStatementIv = ViewBindings.findChildViewById(rootView, id);
      if (bankStatementIv == null) {
        break missingId;
      }

      id = R.id.bankStatement_loading;
      RelativeLayout bankStatementLoading = ViewBindings.findChildViewById(rootView, id);
      if (bankStatementLoading == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelCheque_iv;
      ImageView cancelChequeIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelChequeIv == null) {
        break missingId;
      }

      id = R.id.cancelCheque_loading;
      RelativeLayout cancelChequeLoading = ViewBindings.findChildViewById(rootView, id);
      if (cancelChequeLoading == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.downloadGstDeclaration;
      TextView downloadGstDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (downloadGstDeclaration == null) {
        break missingId;
      }

      id = R.id.downloadMerchant;
      TextView downloadMerchant = ViewBindings.findChildViewById(rootView, id);
      if (downloadMerchant == null) {
        break missingId;
      }

      id = R.id.downloadSchedule;
      TextView downloadSchedule = ViewBindings.findChildViewById(rootView, id);
      if (downloadSchedule == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.gstDeclaration_iv;
      ImageView gstDeclarationIv = ViewBindings.findChildViewById(rootView, id);
      if (gstDeclarationIv == null) {
        break missingId;
      }

      id = R.id.gstDeclaration_loading;
      RelativeLayout gstDeclarationLoading = ViewBindings.findChildViewById(rootView, id);
      if (gstDeclarationLoading == null) {
        break missingId;
      }

      id = R.id.gstNumber_iv;
      ImageView gstNumberIv = ViewBindings.findChildViewById(rootView, id);
      if (gstNumberIv == null) {
        break missingId;
      }

      id = R.id.gstNumber_loading;
      RelativeLayout gstNumberLoading = ViewBindings.findChildViewById(rootView, id);
      if (gstNumberLoading == null) {
        break missingId;
      }

      id = R.id.individual_layout;
      LinearLayout individualLayout = ViewBindings.findChildViewById(rootView, id);
      if (individualLayout == null) {
        break missingId;
      }

      id = R.id.itr_iv;
      ImageView itrIv = ViewBindings.findChildViewById(rootView, id);
      if (itrIv == null) {
        break missingId;
      }

      id = R.id.itr_loading;
      RelativeLayout itrLoading = ViewBindings.findChildViewById(rootView, id);
      if (itrLoading == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot break out and leaves id
      // unchanged; a root of another type throws ClassCastException here instead of the
      // NullPointerException below.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.merchant_iv;
      ImageView merchantIv = ViewBindings.findChildViewById(rootView, id);
      if (merchantIv == null) {
        break missingId;
      }

      id = R.id.merchant_loading;
      RelativeLayout merchantLoading = ViewBindings.findChildViewById(rootView, id);
      if (merchantLoading == null) {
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

      id = R.id.passportPhoto_iv;
      ImageView passportPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (passportPhotoIv == null) {
        break missingId;
      }

      id = R.id.passportPhoto_loading;
      RelativeLayout passportPhotoLoading = ViewBindings.findChildViewById(rootView, id);
      if (passportPhotoLoading == null) {
        break missingId;
      }

      id = R.id.schedule_iv;
      ImageView scheduleIv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleIv == null) {
        break missingId;
      }

      id = R.id.schedule_loading;
      RelativeLayout scheduleLoading = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLoading == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      EditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serialNumber_iv;
      ImageView serialNumberIv = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberIv == null) {
        break missingId;
      }

      id = R.id.serialNumber_loading;
      RelativeLayout serialNumberLoading = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberLoading == null) {
        break missingId;
      }

      id = R.id.shopCertificate_iv;
      ImageView shopCertificateIv = ViewBindings.findChildViewById(rootView, id);
      if (shopCertificateIv == null) {
        break missingId;
      }

      id = R.id.shopCertificate_loading;
      RelativeLayout shopCertificateLoading = ViewBindings.findChildViewById(rootView, id);
      if (shopCertificateLoading == null) {
        break missingId;
      }

      id = R.id.shopName_layout;
      LinearLayout shopNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopNameLayout == null) {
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

      id = R.id.shwopAddress_iv;
      ImageView shwopAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (shwopAddressIv == null) {
        break missingId;
      }

      id = R.id.shwopAddress_loading;
      RelativeLayout shwopAddressLoading = ViewBindings.findChildViewById(rootView, id);
      if (shwopAddressLoading == null) {
        break missingId;
      }

      // The last two lookups follow the same pattern; a view that exists under this ID but has
      // another class fails with a ClassCastException rather than the missing-view error.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type;
      Spinner type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null;
      // the root is cast again for the rootView field.
      return new ActivityMatmKycBinding((LinearLayout) rootView, aadhaarIv, aadhaarLoading,
          aadharCard, alterMobile, bankStatementIv, bankStatementLoading, cancel, cancelChequeIv,
          cancelChequeLoading, createButton, downloadGstDeclaration, downloadMerchant,
          downloadSchedule, email, gstDeclarationIv, gstDeclarationLoading, gstNumberIv,
          gstNumberLoading, individualLayout, itrIv, itrLoading, mainLayout, merchantIv,
          merchantLoading, mobile, panCard, panCardIv, panCardLoading, passportPhotoIv,
          passportPhotoLoading, scheduleIv, scheduleLoading, serialNumber, serialNumberIv,
          serialNumberLoading, shopCertificateIv, shopCertificateLoading, shopNameLayout,
          shopPhotoIv, shopPhotoLoading, shwopAddressIv, shwopAddressLoading, toolbar, type);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // first absent view in lookup order; further missing views below it are not reported until
    // that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
