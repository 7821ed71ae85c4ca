/*
 * Binds R.layout.activity_mpos_kyc to typed fields: five Spinners, five EditTexts, eight ImageView
 * and RelativeLayout pairs, two Buttons, a TextView, a nested LinearLayout and a Toolbar, with the
 * root LinearLayout exposed as mainLayout. Callers go through inflate or bind; inflate only
 * produces the root view and hands it to bind. bind looks each id up in field order and calls the
 * private constructor once all 31 lookups succeed. The first absent id ends binding with a
 * NullPointerException, so a half-filled binding is never returned.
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
 * All 33 fields are final and set once in the constructor, and the binding holds no other state,
 * so each inflated tree needs its own binding.
 */
public final class ActivityMposKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner accountDetails;

  /**
   * Each ImageView field ending in Iv has a RelativeLayout partner ending in Loading with the same
   * prefix, eight pairs in all, and bind requires both halves of every pair.
   */
  @NonNull
  public final ImageView accountDetailsIv;

  @NonNull
  public final RelativeLayout accountDetailsLoading;

  @NonNull
  public final Spinner accountType;

  @NonNull
  public final EditText address;

  @NonNull
  public final Spinner addressProofType;

  @NonNull
  public final ImageView backAddressProofIv;

  @NonNull
  public final RelativeLayout backAddressProofLoading;

  @NonNull
  public final Button cancel;

  /**
   * Unlike mainLayout, correctionLayout is a LinearLayout found by id inside the tree, not the
   * root.
   */
  @NonNull
  public final LinearLayout correctionLayout;

  @NonNull
  public final Button createButton;

  @NonNull
  public final EditText email;

  @NonNull
  public final Spinner firmProof;

  @NonNull
  public final ImageView firmProofIv;

  @NonNull
  public final RelativeLayout firmProofLoading;

  @NonNull
  public final ImageView frontAddressProofIv;

  @NonNull
  public final RelativeLayout frontAddressProofLoading;

  @NonNull
  public final ImageView legalityProfIv;

  @NonNull
  public final RelativeLayout legalityProfLoading;

  @NonNull
  public final Spinner legalityProof;

  /**
   * Refers to the same object as rootView and getRoot(), since bind fills it with the cast root
   * rather than a lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final ImageView panCardIv;

  @NonNull
  public final RelativeLayout panCardLoading;

  @NonNull
  public final EditText pinCode;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final EditText serialNumber;

  @NonNull
  public final ImageView shopPhoto1Iv;

  @NonNull
  public final RelativeLayout shopPhoto1Loading;

  @NonNull
  public final ImageView shopPhotoIv;

  @NonNull
  public final RelativeLayout shopPhotoLoading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow field order exactly, and the sole caller is bind. Reordering one side means
   * reordering the call at the end of bind too, and two same-typed arguments in the wrong order
   * would still compile.
   */
  private ActivityMposKycBinding(@NonNull LinearLayout rootView, @NonNull Spinner accountDetails,
      @NonNull ImageView accountDetailsIv, @NonNull RelativeLayout accountDetailsLoading,
      @NonNull Spinner accountType, @NonNull EditText address, @NonNull Spinner addressProofType,
      @NonNull ImageView backAddressProofIv, @NonNull RelativeLayout backAddressProofLoading,
      @NonNull Button cancel, @NonNull LinearLayout correctionLayout, @NonNull Button createButton,
      @NonNull EditText email, @NonNull Spinner firmProof, @NonNull ImageView firmProofIv,
      @NonNull RelativeLayout firmProofLoading, @NonNull ImageView frontAddressProofIv,
      @NonNull RelativeLayout frontAddressProofLoading, @NonNull ImageView legalityProfIv,
      @NonNull RelativeLayout legalityProfLoading, @NonNull Spinner legalityProof,
      @NonNull LinearLayout mainLayout, @NonNull EditText mobile, @NonNull ImageView panCardIv,
      @NonNull RelativeLayout panCardLoading, @NonNull EditText pinCode, @NonNull TextView remarks,
      @NonNull EditText serialNumber, @NonNull ImageView shopPhoto1Iv,
      @NonNull RelativeLayout shopPhoto1Loading, @NonNull ImageView shopPhotoIv,
      @NonNull RelativeLayout shopPhotoLoading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountDetailsIv = accountDetailsIv;
    this.accountDetailsLoading = accountDetailsLoading;
    this.accountType = accountType;
    this.address = address;
    this.addressProofType = addressProofType;
    this.backAddressProofIv = backAddressProofIv;
    this.backAddressProofLoading = backAddressProofLoading;
    this.cancel = cancel;
    this.correctionLayout = correctionLayout;
    this.createButton = createButton;
    this.email = email;
    this.firmProof = firmProof;
    this.firmProofIv = firmProofIv;
    this.firmProofLoading = firmProofLoading;
    this.frontAddressProofIv = frontAddressProofIv;
    this.frontAddressProofLoading = frontAddressProofLoading;
    this.legalityProfIv = legalityProfIv;
    this.legalityProfLoading = legalityProfLoading;
    this.legalityProof = legalityProof;
    this.mainLayout = mainLayout;
    this.mobile = mobile;
    this.panCardIv = panCardIv;
    this.panCardLoading = panCardLoading;
    this.pinCode = pinCode;
    this.remarks = remarks;
    this.serialNumber = serialNumber;
    this.shopPhoto1Iv = shopPhoto1Iv;
    this.shopPhoto1Loading = shopPhoto1Loading;
    this.shopPhotoIv = shopPhotoIv;
    this.shopPhotoLoading = shopPhotoLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from View to LinearLayout, which ViewBinding allows because Java
    // return types are covariant.
    return rootView;
  }

  @NonNull
  public static ActivityMposKycBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMposKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, while parent
    // still lets it build matching layout params. Attaching happens below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mpos_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMposKycBinding bind(@NonNull View rootView) {
    // Any failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in the same alphabetical field order as the constructor, so when several ids are
    // absent only the first is reported; if both email and toolbar were missing, the message would
    // name email.
    missingId: {
      id = R.id.account_details;
      Spinner accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so a view with this id but another class
      // fails at this assignment with ClassCastException rather than reaching the null check.
      id = R.id.accountDetails_iv;
      ImageView accountDetailsIv = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsIv == null) {
        break missingId;
      }

      id = R.id.accountDetails_loading;
      RelativeLayout accountDetailsLoading = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsLoading == null) {
        break missingId;
      }

      id = R.id.account_type;
      Spinner accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.address;
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_proof_type;
      Spinner addressProofType = ViewBindings.findChildViewById(rootView, id);
      if (addressProofType == null) {
        break missingId;
      }

      id = R.id.backAddressProof_iv;
      ImageView backAddressProofIv = ViewBindings.findChildViewById(rootView, id);
      if (backAddressProofIv == null) {
        break missingId;
      }

      id = R.id.backAddressProof_loading;
      RelativeLayout backAddressProofLoading = ViewBindings.findChildViewById(rootView, id);
      if (backAddressProofLoading == null) {
        break missingId;
      }

      // Both Buttons, cancel and createButton, are required; a layout that lacks either cannot be
      // bound.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.correctionLayout;
      LinearLayout correctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctionLayout == null) {
        break missingId;
      }

      id = R.id.createButton;
      Button createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firm_proof;
      Spinner firmProof = ViewBindings.findChildViewById(rootView, id);
      if (firmProof == null) {
        break missingId;
      }

      id = R.id.firmProof_iv;
      ImageView firmProofIv = ViewBindings.findChildViewById(rootView, id);
      if (firmProofIv == null) {
        break missingId;
      }

      id = R.id.firmProof_loading;
      RelativeLayout firmProofLoading = ViewBindings.findChildViewById(rootView, id);
      if (firmProofLoading == null) {
        break missingId;
      }

      id = R.id.frontAddressProof_iv;
      ImageView frontAddressProofIv = ViewBindings.findChildViewById(rootView, id);
      if (frontAddressProofIv == null) {
        break missingId;
      }

      id = R.id.frontAddressProof_loading;
      RelativeLayout frontAddressProofLoading = ViewBindings.findChildViewById(rootView, id);
      if (frontAddressProofLoading == null) {
        break missingId;
      }

      id = R.id.legalityProf_iv;
      ImageView legalityProfIv = ViewBindings.findChildViewById(rootView, id);
      if (legalityProfIv == null) {
        break missingId;
      }

      id = R.id.legalityProf_loading;
      RelativeLayout legalityProfLoading = ViewBindings.findChildViewById(rootView, id);
      if (legalityProfLoading == null) {
        break missingId;
      }

      id = R.id.legality_proof;
      Spinner legalityProof = ViewBindings.findChildViewById(rootView, id);
      if (legalityProof == null) {
        break missingId;
      }

      // The root is cast here, mid-sequence, to keep field order. The cast needs no null check,
      // but it throws ClassCastException if the root is not a LinearLayout, before mobile and
      // later ids are looked up.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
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

      id = R.id.pinCode;
      EditText pinCode = ViewBindings.findChildViewById(rootView, id);
      if (pinCode == null) {
        break missingId;
      }

      // remarks is bound as a plain TextView, so an EditText with this id would also pass, since
      // EditText is a TextView subclass.
      id = R.id.remarks;
      TextView remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.serialNumber;
      EditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      // shopPhoto1_iv and shopPhoto_iv are separate ids with separate fields, and each needs its
      // own loading view.
      id = R.id.shopPhoto1_iv;
      ImageView shopPhoto1Iv = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoto1Iv == null) {
        break missingId;
      }

      id = R.id.shopPhoto1_loading;
      RelativeLayout shopPhoto1Loading = ViewBindings.findChildViewById(rootView, id);
      if (shopPhoto1Loading == null) {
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

      // The import is androidx.appcompat's Toolbar, not android.widget.Toolbar, so the layout must
      // use that class for this cast to succeed.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 31 lookups returned non-null, which is what makes every @NonNull
      // field hold.
      return new ActivityMposKycBinding((LinearLayout) rootView, accountDetails, accountDetailsIv,
          accountDetailsLoading, accountType, address, addressProofType, backAddressProofIv,
          backAddressProofLoading, cancel, correctionLayout, createButton, email, firmProof,
          firmProofIv, firmProofLoading, frontAddressProofIv, frontAddressProofLoading,
          legalityProfIv, legalityProfLoading, legalityProof, mainLayout, mobile, panCardIv,
          panCardLoading, pinCode, remarks, serialNumber, shopPhoto1Iv, shopPhoto1Loading,
          shopPhotoIv, shopPhotoLoading, toolbar);
    }
    // id still holds the value set just before the failing lookup, so getResourceName yields its
    // package:id/name form; a missing pinCode gives a message ending in id/pinCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
