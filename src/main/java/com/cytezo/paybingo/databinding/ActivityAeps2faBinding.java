/*
 * Binds the views of the activity_aeps_2fa layout: text fields and labels, two buttons, eight
 * device-type radio buttons, three radio groups, a toolbar and containers. inflate creates the
 * tree and passes it to bind; bind can also be used on a tree the caller already has. bind looks
 * up all twenty-four children by id in a fixed order. It either returns a fully populated binding
 * or throws, naming the first view it could not find. The binding only holds references: reading
 * input and checking which radio button is checked are left to the caller.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityAeps2faBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as-is and returned by getRoot; it is a separate object from
   * mainLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aadhaarCard;

  @NonNull
  public final TextView aadhaarMsg;

  @NonNull
  public final LinearLayout advisoryLayout;

  @NonNull
  public final TextView aepsBank;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final Button raltevikAepsOnboardingBtn;

  /**
   * Each device-type radio button is held in its own field, so a caller can check or set one
   * directly without going through a group.
   */
  @NonNull
  public final RadioButton deviceTypeAratek;

  @NonNull
  public final RadioButton deviceTypeEvolute;

  @NonNull
  public final RadioButton deviceTypeIris;

  @NonNull
  public final RadioButton deviceTypeMantra;

  @NonNull
  public final RadioButton deviceTypeMorpho;

  @NonNull
  public final RadioButton deviceTypePrecision;

  /**
   * A RadioGroup keeps only one of its own RadioButton children checked, so checking a button in
   * one of these three groups does not uncheck buttons in the other two.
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

  /**
   * Found by id below the root, so it is a descendant, not the root itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button transfer;

  /**
   * Parameters follow field order, and bind passes them in that order. Many share a type, such as
   * the eight RadioButtons and seven TextViews, so swapping two would still compile but bind the
   * wrong views.
   */
  private ActivityAeps2faBinding(@NonNull LinearLayout rootView, @NonNull EditText aadhaarCard,
      @NonNull TextView aadhaarMsg, @NonNull LinearLayout advisoryLayout,
      @NonNull TextView aepsBank, @NonNull TextView bankName, @NonNull TextView companyName,
      @NonNull Button raltevikAepsOnboardingBtn, @NonNull RadioButton deviceTypeAratek,
      @NonNull RadioButton deviceTypeEvolute, @NonNull RadioButton deviceTypeIris,
      @NonNull RadioButton deviceTypeMantra, @NonNull RadioButton deviceTypeMorpho,
      @NonNull RadioButton deviceTypePrecision, @NonNull RadioGroup deviceTypeRadioGroup1,
      @NonNull RadioGroup deviceTypeRadioGroup2, @NonNull RadioGroup deviceTypeRadioGroup3,
      @NonNull RadioButton deviceTypeSecugen, @NonNull RadioButton deviceTypeStartek,
      @NonNull LinearLayout mainLayout, @NonNull TextView note, @NonNull TextView textView12,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull Button transfer) {
    this.rootView = rootView;
    this.aadhaarCard = aadhaarCard;
    this.aadhaarMsg = aadhaarMsg;
    this.advisoryLayout = advisoryLayout;
    this.aepsBank = aepsBank;
    this.bankName = bankName;
    this.companyName = companyName;
    this.raltevikAepsOnboardingBtn = raltevikAepsOnboardingBtn;
    this.deviceTypeAratek = deviceTypeAratek;
    this.deviceTypeEvolute = deviceTypeEvolute;
    this.deviceTypeIris = deviceTypeIris;
    this.deviceTypeMantra = deviceTypeMantra;
    this.deviceTypeMorpho = deviceTypeMorpho;
    this.deviceTypePrecision = deviceTypePrecision;
    this.deviceTypeRadioGroup1 = deviceTypeRadioGroup1;
    this.deviceTypeRadioGroup2 = deviceTypeRadioGroup2;
    this.deviceTypeRadioGroup3 = deviceTypeRadioGroup3;
    this.deviceTypeSecugen = deviceTypeSecugen;
    this.deviceTypeStartek = deviceTypeStartek;
    this.mainLayout = mainLayout;
    this.note = note;
    this.textView12 = textView12;
    this.title = title;
    this.toolbar = toolbar;
    this.transfer = transfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind; through the ViewBinding interface, generic code can read it
    // without knowing this class.
    return rootView;
  }

  @NonNull
  public static ActivityAeps2faBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAeps2faBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout root, not the parent; a
    // non-null parent still supplies that root's layout parameters.
    View root = inflater.inflate(R.layout.activity_aeps_2fa, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or a NullPointerException is
      // thrown; the view is added before bind, so it stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAeps2faBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go in field order and stop at the first absent view: if both deviceType_iris and
      // note were missing, only deviceType_iris is reported, because it is checked first.
      id = R.id.aadhaarCard;
      EditText aadhaarCard = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarCard == null) {
        break missingId;
      }

      id = R.id.aadhaarMsg;
      TextView aadhaarMsg = ViewBindings.findChildViewById(rootView, id);
      if (aadhaarMsg == null) {
        break missingId;
      }

      id = R.id.advisoryLayout;
      LinearLayout advisoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (advisoryLayout == null) {
        break missingId;
      }

      id = R.id.aepsBank;
      TextView aepsBank = ViewBindings.findChildViewById(rootView, id);
      if (aepsBank == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.raltevikAepsOnboardingBtn;
      Button raltevikAepsOnboardingBtn = ViewBindings.findChildViewById(rootView, id);
      if (raltevikAepsOnboardingBtn == null) {
        break missingId;
      }

      // Every one of the eight radio buttons is required: removing any of them from the layout
      // makes bind throw, rather than leaving that field null.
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

      id = R.id.deviceType_iris;
      RadioButton deviceTypeIris = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeIris == null) {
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

      // The groups are looked up by their own ids, separately from the buttons; bind does not
      // check which buttons sit inside which group.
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

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transfer;
      Button transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast to LinearLayout then throws
      // ClassCastException if the root is of another type.
      return new ActivityAeps2faBinding((LinearLayout) rootView, aadhaarCard, aadhaarMsg,
          advisoryLayout, aepsBank, bankName, companyName, raltevikAepsOnboardingBtn,
          deviceTypeAratek, deviceTypeEvolute, deviceTypeIris, deviceTypeMantra, deviceTypeMorpho,
          deviceTypePrecision, deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3,
          deviceTypeSecugen, deviceTypeStartek, mainLayout, note, textView12, title, toolbar,
          transfer);
    }
    // At this point id always holds the R.id constant of the failed lookup, so getResourceName can
    // turn it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with missing views is never returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
