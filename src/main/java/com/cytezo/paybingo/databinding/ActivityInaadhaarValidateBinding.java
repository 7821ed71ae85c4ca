/*
 * Binds the views of the activity_inaadhaar_validate layout to typed final fields, including seven
 * device-type RadioButtons, three RadioGroups and two Buttons. inflate builds the view tree from
 * the layout and hands its root to bind, which finds seventeen child views by id in a fixed order.
 * When all are found, bind passes them with the LinearLayout root to the private constructor; when
 * one is missing it throws, so callers get either a complete binding or an exception. A binding
 * holds only these references and is created anew on each call.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cytezo.paybingo.R;

public final class ActivityInaadhaarValidateBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; bind stores the exact view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aadhaarLayout;

  @NonNull
  public final TextView aadhaarNumber;

  @NonNull
  public final LinearLayout aepsFormLayout;

  @NonNull
  public final RadioButton deviceTypeAratek;

  @NonNull
  public final RadioButton deviceTypeEvolute;

  @NonNull
  public final RadioButton deviceTypeMantra;

  @NonNull
  public final RadioButton deviceTypeMorpho;

  @NonNull
  public final RadioButton deviceTypePrecision;

  /**
   * The three RadioGroups are held as references only; the binding itself does not check or change
   * which button is selected.
   */
  @NonNull
  public final RadioGroup deviceTypeRadioGroup1;

  @NonNull
  public final RadioGroup deviceTypeRadioGroup2;

  @NonNull
  public final RadioGroup deviceTypeRadioGroup3;

  @NonNull
  public final RadioButton deviceTypeSecugen;

  @NonNull
  public final RadioButton deviceTypeStartek;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button validateAadhaarBtn;

  /**
   * Reachable only through bind, which has checked each argument for null first.
   */
  private ActivityInaadhaarValidateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aadhaarLayout, @NonNull TextView aadhaarNumber,
      @NonNull LinearLayout aepsFormLayout, @NonNull RadioButton deviceTypeAratek,
      @NonNull RadioButton deviceTypeEvolute, @NonNull RadioButton deviceTypeMantra,
      @NonNull RadioButton deviceTypeMorpho, @NonNull RadioButton deviceTypePrecision,
      @NonNull RadioGroup deviceTypeRadioGroup1, @NonNull RadioGroup deviceTypeRadioGroup2,
      @NonNull RadioGroup deviceTypeRadioGroup3, @NonNull RadioButton deviceTypeSecugen,
      @NonNull RadioButton deviceTypeStartek, @NonNull LinearLayout mainLayout,
      @NonNull Button scanBtn, @NonNull Toolbar toolbar, @NonNull Button validateAadhaarBtn) {
    this.rootView = rootView;
    this.aadhaarLayout = aadhaarLayout;
    this.aadhaarNumber = aadhaarNumber;
    this.aepsFormLayout = aepsFormLayout;
    this.deviceTypeAratek = deviceTypeAratek;
    this.deviceTypeEvolute = deviceTypeEvolute;
    this.deviceTypeMantra = deviceTypeMantra;
    this.deviceTypeMorpho = deviceTypeMorpho;
    this.deviceTypePrecision = deviceTypePrecision;
    this.deviceTypeRadioGroup1 = deviceTypeRadioGroup1;
    this.deviceTypeRadioGroup2 = deviceTypeRadioGroup2;
    this.deviceTypeRadioGroup3 = deviceTypeRadioGroup3;
    this.deviceTypeSecugen = deviceTypeSecugen;
    this.deviceTypeStartek = deviceTypeStartek;
    this.mainLayout = mainLayout;
    this.scanBtn = scanBtn;
    this.toolbar = toolbar;
    this.validateAadhaarBtn = validateAadhaarBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller is responsible for placing getRoot into a
   * window or container.
   */
  @NonNull
  public static ActivityInaadhaarValidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInaadhaarValidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // keeps root as the layout's own root; attaching, if asked, is the separate addView call
    // below.
    View root = inflater.inflate(R.layout.activity_inaadhaar_validate, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all seventeen ids; the first id not found stops the
   * search, and a root of another type fails at the final cast with ClassCastException.
   */
  @NonNull
  public static ActivityInaadhaarValidateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before its lookup, so a break leaves the failing id behind; if
      // aadhaar_layout is missing, no later lookup runs and id stays R.id.aadhaar_layout.
      id = R.id.aadhaar_layout;
      LinearLayout aadhaarLayout = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarLayout == null) {
        break missingId;
      }

      id = R.id.aadhaarNumber;
      TextView aadhaarNumber = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarNumber == null) {
        break missingId;
      }

      id = R.id.aepsFormLayout;
      LinearLayout aepsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (aepsFormLayout == null) {
        break missingId;
      }

      // The seven device-type buttons are looked up one at a time in the order written here, so if
      // several are missing the message names the first of them in this list.
      id = R.id.deviceType_aratek;
      RadioButton deviceTypeAratek = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeAratek == null) {
        break missingId;
      }

      id = R.id.deviceType_evolute;
      RadioButton deviceTypeEvolute = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeEvolute == null) {
        break missingId;
      }

      id = R.id.deviceType_mantra;
      RadioButton deviceTypeMantra = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeMantra == null) {
        break missingId;
      }

      id = R.id.deviceType_morpho;
      RadioButton deviceTypeMorpho = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeMorpho == null) {
        break missingId;
      }

      id = R.id.deviceType_precision;
      RadioButton deviceTypePrecision = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypePrecision == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup1;
      RadioGroup deviceTypeRadioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup1 == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup2;
      RadioGroup deviceTypeRadioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup2 == null) {
        break missingId;
      }

      id = R.id.deviceType_radioGroup3;
      RadioGroup deviceTypeRadioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeRadioGroup3 == null) {
        break missingId;
      }

      id = R.id.deviceType_secugen;
      RadioButton deviceTypeSecugen = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeSecugen == null) {
        break missingId;
      }

      id = R.id.deviceType_startek;
      RadioButton deviceTypeStartek = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeStartek == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      Button scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.validateAadhaarBtn;
      Button validateAadhaarBtn = ViewBindings.findChildViewById(rootView, id);
      if (validateAadhaarBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the constructor arguments follow the same
      // order as the fields.
      return new ActivityInaadhaarValidateBinding((LinearLayout) rootView, aadhaarLayout,
          aadhaarNumber, aepsFormLayout, deviceTypeAratek, deviceTypeEvolute, deviceTypeMantra,
          deviceTypeMorpho, deviceTypePrecision, deviceTypeRadioGroup1, deviceTypeRadioGroup2,
          deviceTypeRadioGroup3, deviceTypeSecugen, deviceTypeStartek, mainLayout, scanBtn, toolbar,
          validateAadhaarBtn);
    }
    // Turns the int id left by the break back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so a caller never gets a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
