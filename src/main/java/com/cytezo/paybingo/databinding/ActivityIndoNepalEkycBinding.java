/*
 * Holds typed references to every view that bind requires from the activity_indo_nepal_ekyc
 * layout, so screen code reaches them through fields instead of repeated findViewById calls.
 * Control enters through one of the inflate overloads or directly through bind. inflate builds the
 * view tree from the layout resource, and bind walks that tree looking up each required id in a
 * fixed order. When every lookup succeeds, bind passes all the views to the private constructor,
 * which stores them in final fields; when any lookup fails, bind throws instead of returning a
 * partly filled object. Instances share no state; each binding only points at the views of the one
 * tree it was built from.
 */
package com.cytezo.paybingo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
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

/**
 * Implements ViewBinding, whose only required method is getRoot; every other member here is tied
 * to this one layout. The class is final and its constructor private, so instances come only from
 * bind, either directly or by way of inflate.
 */
public final class ActivityIndoNepalEkycBinding implements ViewBinding {
  /**
   * Holds the same object as mainLayout. It is kept private and handed out by getRoot, typed as
   * LinearLayout, so callers get the concrete layout type without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accnametext;

  @NonNull
  public final TextView accnotext;

  /**
   * One of four LinearLayout containers looked up by id, along with inputsLayout, otpLayout and
   * validationStatusLayout; mainLayout is the fifth LinearLayout but is the root itself. Changing
   * the visibility of a container affects whatever the layout nests inside it, not just one input.
   */
  @NonNull
  public final LinearLayout aepsFormLayout;

  @NonNull
  public final TextView aepsStatus;

  @NonNull
  public final EditText agentAccountname;

  @NonNull
  public final EditText agentAccountno;

  @NonNull
  public final EditText agentBankName;

  @NonNull
  public final EditText agentbranchName;

  @NonNull
  public final EditText alternateOccupationOtherView;

  @NonNull
  public final TextView alternatenotext;

  @NonNull
  public final EditText alternatenumber;

  @NonNull
  public final EditText annualincome;

  @NonNull
  public final EditText annualturnover;

  @NonNull
  public final TextView banktext;

  @NonNull
  public final TextView branchNametext;

  @NonNull
  public final Button captureBiometricBtn;

  @NonNull
  public final TextView categorytext;

  @NonNull
  public final EditText choosecategory;

  @NonNull
  public final EditText choosegender;

  @NonNull
  public final EditText companyname;

  @NonNull
  public final TextView companynametext;

  @NonNull
  public final TextView connectivitytext;

  @NonNull
  public final EditText connectivitytype;

  @NonNull
  public final Button createCSPBtn;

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
   * A RadioGroup keeps at most one checked RadioButton among its own buttons. Because the
   * deviceType buttons are reached through three separate group fields, which buttons share a
   * group is settled by the layout, and buttons in different groups can be checked at the same
   * time unless code clears the other groups.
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
  public final EditText dob;

  @NonNull
  public final TextView dobtext;

  @NonNull
  public final TextView educationtext;

  @NonNull
  public final EditText emailID;

  @NonNull
  public final TextView emailtext;

  @NonNull
  public final TextView entitytext;

  @NonNull
  public final EditText entitytype;

  @NonNull
  public final EditText firstname;

  @NonNull
  public final TextView firstnametext;

  @NonNull
  public final TextView gendertext;

  @NonNull
  public final EditText gst;

  @NonNull
  public final TextView gsttext;

  @NonNull
  public final EditText handicapped;

  @NonNull
  public final TextView handicappedtext;

  @NonNull
  public final EditText highesteducation;

  @NonNull
  public final EditText ifsccode;

  @NonNull
  public final TextView ifsctext;

  @NonNull
  public final TextView incometext;

  @NonNull
  public final LinearLayout inputsLayout;

  @NonNull
  public final EditText lastname;

  @NonNull
  public final TextView lastnametext;

  @NonNull
  public final EditText localaddress;

  @NonNull
  public final TextView localaddresstext;

  @NonNull
  public final EditText localarea;

  @NonNull
  public final TextView localareatext;

  @NonNull
  public final EditText localcity;

  @NonNull
  public final TextView localcitytext;

  /**
   * One of four AutoCompleteTextView fields, with localstate, shopdistrict and shopstate. These
   * can show a drop-down of suggestions once an adapter is set on them, and as EditText subclasses
   * they still offer the same text methods as the other inputs.
   */
  @NonNull
  public final AutoCompleteTextView localdistrict;

  @NonNull
  public final TextView localdistricttext;

  @NonNull
  public final EditText localpincode;

  @NonNull
  public final TextView localpincodetext;

  @NonNull
  public final AutoCompleteTextView localstate;

  @NonNull
  public final TextView localstatetext;

  /**
   * Not looked up by id in bind: it is the root view itself, cast to LinearLayout, so mainLayout
   * and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final EditText mobilenumber;

  @NonNull
  public final TextView numbertext;

  @NonNull
  public final TextView occupationtext;

  @NonNull
  public final EditText occupationtype;

  @NonNull
  public final EditText otp;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final TextView otptext;

  @NonNull
  public final EditText pancard;

  @NonNull
  public final TextView pantext;

  @NonNull
  public final EditText provider;

  @NonNull
  public final TextView providertext;

  @NonNull
  public final EditText shopaddress;

  @NonNull
  public final TextView shopaddresstext;

  @NonNull
  public final EditText shoparea;

  @NonNull
  public final TextView shopareatext;

  @NonNull
  public final EditText shopcity;

  @NonNull
  public final TextView shopcitytext;

  @NonNull
  public final AutoCompleteTextView shopdistrict;

  @NonNull
  public final TextView shopdistricttext;

  @NonNull
  public final EditText shoppincode;

  @NonNull
  public final TextView shoppincodetext;

  @NonNull
  public final AutoCompleteTextView shopstate;

  @NonNull
  public final TextView shopstatetext;

  @NonNull
  public final EditText spousename;

  @NonNull
  public final TextView spousetext;

  @NonNull
  public final TextView textView12;

  /**
   * This is the androidx.appcompat Toolbar from the imports, not android.widget.Toolbar. A view
   * with this id of the platform type would fail the typed assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView turnovertext;

  @NonNull
  public final LinearLayout validationStatusLayout;

  @NonNull
  public final Button verifyButton;

  @NonNull
  public final EditText weeklyoff;

  @NonNull
  public final TextView weeklytext;

  /**
   * Performs no checks and only copies each argument into its field, relying on bind to have found
   * every view first. The parameter order must match the argument order in bind one for one. Many
   * parameters share a type, so a swapped pair would still compile but would wire a field to the
   * wrong view.
   */
  private ActivityIndoNepalEkycBinding(@NonNull LinearLayout rootView, @NonNull TextView accnametext,
      @NonNull TextView accnotext, @NonNull LinearLayout aepsFormLayout,
      @NonNull TextView aepsStatus, @NonNull EditText agentAccountname,
      @NonNull EditText agentAccountno, @NonNull EditText agentBankName,
      @NonNull EditText agentbranchName, @NonNull EditText alternateOccupationOtherView,
      @NonNull TextView alternatenotext, @NonNull EditText alternatenumber,
      @NonNull EditText annualincome, @NonNull EditText annualturnover, @NonNull TextView banktext,
      @NonNull TextView branchNametext, @NonNull Button captureBiometricBtn,
      @NonNull TextView categorytext, @NonNull EditText choosecategory,
      @NonNull EditText choosegender, @NonNull EditText companyname,
      @NonNull TextView companynametext, @NonNull TextView connectivitytext,
      @NonNull EditText connectivitytype, @NonNull Button createCSPBtn,
      @NonNull RadioButton deviceTypeAratek, @NonNull RadioButton deviceTypeEvolute,
      @NonNull RadioButton deviceTypeIris, @NonNull RadioButton deviceTypeMantra,
      @NonNull RadioButton deviceTypeMorpho, @NonNull RadioButton deviceTypePrecision,
      @NonNull RadioGroup deviceTypeRadioGroup1, @NonNull RadioGroup deviceTypeRadioGroup2,
      @NonNull RadioGroup deviceTypeRadioGroup3, @NonNull RadioButton deviceTypeSecugen,
      @NonNull RadioButton deviceTypeStartek, @NonNull EditText dob, @NonNull TextView dobtext,
      @NonNull TextView educationtext, @NonNull EditText emailID, @NonNull TextView emailtext,
      @NonNull TextView entitytext, @NonNull EditText entitytype, @NonNull EditText firstname,
      @NonNull TextView firstnametext, @NonNull TextView gendertext, @NonNull EditText gst,
      @NonNull TextView gsttext, @NonNull EditText handicapped, @NonNull TextView handicappedtext,
      @NonNull EditText highesteducation, @NonNull EditText ifsccode, @NonNull TextView ifsctext,
      @NonNull TextView incometext, @NonNull LinearLayout inputsLayout, @NonNull EditText lastname,
      @NonNull TextView lastnametext, @NonNull EditText localaddress,
      @NonNull TextView localaddresstext, @NonNull EditText localarea,
      @NonNull TextView localareatext, @NonNull EditText localcity,
      @NonNull TextView localcitytext, @NonNull AutoCompleteTextView localdistrict,
      @NonNull TextView localdistricttext, @NonNull EditText localpincode,
      @NonNull TextView localpincodetext, @NonNull AutoCompleteTextView localstate,
      @NonNull TextView localstatetext, @NonNull LinearLayout mainLayout,
      @NonNull EditText mobilenumber, @NonNull TextView numbertext,
      @NonNull TextView occupationtext, @NonNull EditText occupationtype, @NonNull EditText otp,
      @NonNull LinearLayout otpLayout, @NonNull TextView otptext, @NonNull EditText pancard,
      @NonNull TextView pantext, @NonNull EditText provider, @NonNull TextView providertext,
      @NonNull EditText shopaddress, @NonNull TextView shopaddresstext, @NonNull EditText shoparea,
      @NonNull TextView shopareatext, @NonNull EditText shopcity, @NonNull TextView shopcitytext,
      @NonNull AutoCompleteTextView shopdistrict, @NonNull TextView shopdistricttext,
      @NonNull EditText shoppincode, @NonNull TextView shoppincodetext,
      @NonNull AutoCompleteTextView shopstate, @NonNull TextView shopstatetext,
      @NonNull EditText spousename, @NonNull TextView spousetext, @NonNull TextView textView12,
      @NonNull Toolbar toolbar, @NonNull TextView turnovertext,
      @NonNull LinearLayout validationStatusLayout, @NonNull Button verifyButton,
      @NonNull EditText weeklyoff, @NonNull TextView weeklytext) {
    // bind supplies the same object here and for mainLayout below, so the two fields always alias.
    this.rootView = rootView;
    this.accnametext = accnametext;
    this.accnotext = accnotext;
    this.aepsFormLayout = aepsFormLayout;
    this.aepsStatus = aepsStatus;
    this.agentAccountname = agentAccountname;
    this.agentAccountno = agentAccountno;
    this.agentBankName = agentBankName;
    this.agentbranchName = agentbranchName;
    this.alternateOccupationOtherView = alternateOccupationOtherView;
    this.alternatenotext = alternatenotext;
    this.alternatenumber = alternatenumber;
    this.annualincome = annualincome;
    this.annualturnover = annualturnover;
    this.banktext = banktext;
    this.branchNametext = branchNametext;
    this.captureBiometricBtn = captureBiometricBtn;
    this.categorytext = categorytext;
    this.choosecategory = choosecategory;
    this.choosegender = choosegender;
    this.companyname = companyname;
    this.companynametext = companynametext;
    this.connectivitytext = connectivitytext;
    this.connectivitytype = connectivitytype;
    this.createCSPBtn = createCSPBtn;
    this.deviceTypeAratek = deviceTypeAratek;
    this.deviceTypeEvolute = deviceTypeEvolute;
    this.deviceTypeIris = deviceTypeIris;
    this.deviceTypeMantra = deviceTypeMantra;
    this.deviceTypeMorpho = deviceTypeMorpho;
    this.deviceTypePrecision = deviceTypePrecision;
    // The three groups are stored independently. No field links a RadioButton to the group that
    // contains it; only the view tree itself holds that relation.
    this.deviceTypeRadioGroup1 = deviceTypeRadioGroup1;
    this.deviceTypeRadioGroup2 = deviceTypeRadioGroup2;
    this.deviceTypeRadioGroup3 = deviceTypeRadioGroup3;
    this.deviceTypeSecugen = deviceTypeSecugen;
    this.deviceTypeStartek = deviceTypeStartek;
    this.dob = dob;
    this.dobtext = dobtext;
    this.educationtext = educationtext;
    this.emailID = emailID;
    this.emailtext = emailtext;
    this.entitytext = entitytext;
    this.entitytype = entitytype;
    this.firstname = firstname;
    this.firstnametext = firstnametext;
    this.gendertext = gendertext;
    this.gst = gst;
    this.gsttext = gsttext;
    this.handicapped = handicapped;
    this.handicappedtext = handicappedtext;
    this.highesteducation = highesteducation;
    this.ifsccode = ifsccode;
    this.ifsctext = ifsctext;
    this.incometext = incometext;
    this.inputsLayout = inputsLayout;
    this.lastname = lastname;
    this.lastnametext = lastnametext;
    this.localaddress = localaddress;
    this.localaddresstext = localaddresstext;
    this.localarea = localarea;
    this.localareatext = localareatext;
    this.localcity = localcity;
    this.localcitytext = localcitytext;
    this.localdistrict = localdistrict;
    this.localdistricttext = localdistricttext;
    this.localpincode = localpincode;
    this.localpincodetext = localpincodetext;
    this.localstate = localstate;
    this.localstatetext = localstatetext;
    // Same reference as rootView. Both fields are final, so neither can later point at a different
    // view.
    this.mainLayout = mainLayout;
    this.mobilenumber = mobilenumber;
    this.numbertext = numbertext;
    this.occupationtext = occupationtext;
    this.occupationtype = occupationtype;
    this.otp = otp;
    this.otpLayout = otpLayout;
    this.otptext = otptext;
    this.pancard = pancard;
    this.pantext = pantext;
    this.provider = provider;
    this.providertext = providertext;
    this.shopaddress = shopaddress;
    this.shopaddresstext = shopaddresstext;
    this.shoparea = shoparea;
    this.shopareatext = shopareatext;
    this.shopcity = shopcity;
    this.shopcitytext = shopcitytext;
    this.shopdistrict = shopdistrict;
    this.shopdistricttext = shopdistricttext;
    this.shoppincode = shoppincode;
    this.shoppincodetext = shoppincodetext;
    this.shopstate = shopstate;
    this.shopstatetext = shopstatetext;
    this.spousename = spousename;
    this.spousetext = spousetext;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.turnovertext = turnovertext;
    this.validationStatusLayout = validationStatusLayout;
    this.verifyButton = verifyButton;
    this.weeklyoff = weeklyoff;
    this.weeklytext = weeklytext;
  }

  /**
   * Returns the stored root without any lookup. The LinearLayout return type is a legal covariant
   * narrowing of ViewBinding's View return, so callers can use layout-specific methods directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment. The inflated root therefore gets no
   * LayoutParams from a parent until something adds it to one, for example when an activity passes
   * it to setContentView.
   */
  @NonNull
  public static ActivityIndoNepalEkycBinding inflate(@NonNull LayoutInflater inflater) {
    // Because attachToParent is false here, the three-argument overload never calls addView on the
    // null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds. attachToParent set to true requires a
   * non-null parent, because parent.addView is called on it directly; with false, parent may be
   * null and is used only during inflation.
   */
  @NonNull
  public static ActivityIndoNepalEkycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching. With false, inflate returns the
    // layout's own root rather than the parent, and a non-null parent still supplies LayoutParams
    // for that root. The layout's root is what bind needs, so attachment is done by hand below.
    View root = inflater.inflate(R.layout.activity_indo_nepal_ekyc, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind then throws for a missing view, root has
      // already been added to parent.
      parent.addView(root);
    }
    // Any exception from bind propagates out of inflate unchanged; inflate adds no handling of its
    // own.
    return bind(root);
  }

  /**
   * Resolves each required id among rootView's descendants in a fixed order and builds the
   * binding. ViewBindings.findChildViewById searches the children of rootView, not rootView
   * itself, and returns null when nothing matches, so a rootView that is not a ViewGroup fails at
   * the very first lookup. bind does not check that rootView came from activity_indo_nepal_ekyc:
   * any tree that contains all the ids with matching view types would bind. When several ids are
   * missing, only the first in this order is reported.
   */
  @NonNull
  public static ActivityIndoNepalEkycBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the id left in "id" is reported below.
    int id;
    // Java allows a labeled break on any block, not only on loops. This lets the many checks share
    // one error path without nested ifs or a success flag.
    missingId: {
      // First check. If the layout lacks accnametext, no later lookup runs at all.
      id = R.id.accnametext;
      // findChildViewById is generic, so its result is cast to TextView at this assignment. A view
      // with this id but of an unrelated type throws ClassCastException here, instead of taking
      // the break to the missing-view path.
      TextView accnametext = ViewBindings.findChildViewById(rootView, id);
      if (accnametext == null) {
        break missingId;
      }

      id = R.id.accnotext;
      TextView accnotext = ViewBindings.findChildViewById(rootView, id);
      if (accnotext == null) {
        break missingId;
      }

      // Worked case: if accnametext and accnotext are found but aepsFormLayout is not, id equals
      // R.id.aepsFormLayout when the break fires, and that is the name the error reports.
      id = R.id.aepsFormLayout;
      LinearLayout aepsFormLayout = ViewBindings.findChildViewById(rootView, id);
      if (aepsFormLayout == null) {
        break missingId;
      }

      id = R.id.aepsStatus;
      TextView aepsStatus = ViewBindings.findChildViewById(rootView, id);
      if (aepsStatus == null) {
        break missingId;
      }

      id = R.id.agentAccountname;
      EditText agentAccountname = ViewBindings.findChildViewById(rootView, id);
      if (agentAccountname == null) {
        break missingId;
      }

      id = R.id.agentAccountno;
      EditText agentAccountno = ViewBindings.findChildViewById(rootView, id);
      if (agentAccountno == null) {
        break missingId;
      }

      id = R.id.agentBankName;
      EditText agentBankName = ViewBindings.findChildViewById(rootView, id);
      if (agentBankName == null) {
        break missingId;
      }

      id = R.id.agentbranchName;
      EditText agentbranchName = ViewBindings.findChildViewById(rootView, id);
      if (agentbranchName == null) {
        break missingId;
      }

      id = R.id.alternateOccupationOtherView;
      EditText alternateOccupationOtherView = ViewBindings.findChildViewById(rootView, id);
      if (alternateOccupationOtherView == null) {
        break missingId;
      }

      id = R.id.alternatenotext;
      TextView alternatenotext = ViewBindings.findChildViewById(rootView, id);
      if (alternatenotext == null) {
        break missingId;
      }

      id = R.id.alternatenumber;
      EditText alternatenumber = ViewBindings.findChildViewById(rootView, id);
      if (alternatenumber == null) {
        break missingId;
      }

      id = R.id.annualincome;
      EditText annualincome = ViewBindings.findChildViewById(rootView, id);
      if (annualincome == null) {
        break missingId;
      }

      id = R.id.annualturnover;
      EditText annualturnover = ViewBindings.findChildViewById(rootView, id);
      if (annualturnover == null) {
        break missingId;
      }

      id = R.id.banktext;
      TextView banktext = ViewBindings.findChildViewById(rootView, id);
      if (banktext == null) {
        break missingId;
      }

      id = R.id.branchNametext;
      TextView branchNametext = ViewBindings.findChildViewById(rootView, id);
      if (branchNametext == null) {
        break missingId;
      }

      id = R.id.captureBiometricBtn;
      // Buttons use the same typed lookup. A clickable view with this id that is not a Button
      // fails the cast, not the null check.
      Button captureBiometricBtn = ViewBindings.findChildViewById(rootView, id);
      if (captureBiometricBtn == null) {
        break missingId;
      }

      id = R.id.categorytext;
      TextView categorytext = ViewBindings.findChildViewById(rootView, id);
      if (categorytext == null) {
        break missingId;
      }

      id = R.id.choosecategory;
      EditText choosecategory = ViewBindings.findChildViewById(rootView, id);
      if (choosecategory == null) {
        break missingId;
      }

      id = R.id.choosegender;
      EditText choosegender = ViewBindings.findChildViewById(rootView, id);
      if (choosegender == null) {
        break missingId;
      }

      id = R.id.companyname;
      EditText companyname = ViewBindings.findChildViewById(rootView, id);
      if (companyname == null) {
        break missingId;
      }

      id = R.id.companynametext;
      TextView companynametext = ViewBindings.findChildViewById(rootView, id);
      if (companynametext == null) {
        break missingId;
      }

      id = R.id.connectivitytext;
      TextView connectivitytext = ViewBindings.findChildViewById(rootView, id);
      if (connectivitytext == null) {
        break missingId;
      }

      id = R.id.connectivitytype;
      EditText connectivitytype = ViewBindings.findChildViewById(rootView, id);
      if (connectivitytype == null) {
        break missingId;
      }

      id = R.id.createCSPBtn;
      Button createCSPBtn = ViewBindings.findChildViewById(rootView, id);
      if (createCSPBtn == null) {
        break missingId;
      }

      id = R.id.deviceType_aratek;
      // Each deviceType radio button is required on its own, so removing any single one from the
      // layout makes bind throw for the whole screen.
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

      id = R.id.deviceType_radioGroup1;
      // The RadioGroup ids are looked up after the buttons they hold. This order only decides
      // which id gets reported when several are missing; it does not affect a successful bind.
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

      id = R.id.dob;
      EditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dobtext;
      TextView dobtext = ViewBindings.findChildViewById(rootView, id);
      if (dobtext == null) {
        break missingId;
      }

      id = R.id.educationtext;
      TextView educationtext = ViewBindings.findChildViewById(rootView, id);
      if (educationtext == null) {
        break missingId;
      }

      id = R.id.emailID;
      EditText emailID = ViewBindings.findChildViewById(rootView, id);
      if (emailID == null) {
        break missingId;
      }

      id = R.id.emailtext;
      TextView emailtext = ViewBindings.findChildViewById(rootView, id);
      if (emailtext == null) {
        break missingId;
      }

      id = R.id.entitytext;
      TextView entitytext = ViewBindings.findChildViewById(rootView, id);
      if (entitytext == null) {
        break missingId;
      }

      id = R.id.entitytype;
      EditText entitytype = ViewBindings.findChildViewById(rootView, id);
      if (entitytype == null) {
        break missingId;
      }

      id = R.id.firstname;
      EditText firstname = ViewBindings.findChildViewById(rootView, id);
      if (firstname == null) {
        break missingId;
      }

      id = R.id.firstnametext;
      TextView firstnametext = ViewBindings.findChildViewById(rootView, id);
      if (firstnametext == null) {
        break missingId;
      }

      id = R.id.gendertext;
      TextView gendertext = ViewBindings.findChildViewById(rootView, id);
      if (gendertext == null) {
        break missingId;
      }

      id = R.id.gst;
      EditText gst = ViewBindings.findChildViewById(rootView, id);
      if (gst == null) {
        break missingId;
      }

      id = R.id.gsttext;
      TextView gsttext = ViewBindings.findChildViewById(rootView, id);
      if (gsttext == null) {
        break missingId;
      }

      id = R.id.handicapped;
      EditText handicapped = ViewBindings.findChildViewById(rootView, id);
      if (handicapped == null) {
        break missingId;
      }

      id = R.id.handicappedtext;
      TextView handicappedtext = ViewBindings.findChildViewById(rootView, id);
      if (handicappedtext == null) {
        break missingId;
      }

      id = R.id.highesteducation;
      EditText highesteducation = ViewBindings.findChildViewById(rootView, id);
      if (highesteducation == null) {
        break missingId;
      }

      id = R.id.ifsccode;
      EditText ifsccode = ViewBindings.findChildViewById(rootView, id);
      if (ifsccode == null) {
        break missingId;
      }

      id = R.id.ifsctext;
      TextView ifsctext = ViewBindings.findChildViewById(rootView, id);
      if (ifsctext == null) {
        break missingId;
      }

      id = R.id.incometext;
      TextView incometext = ViewBindings.findChildViewById(rootView, id);
      if (incometext == null) {
        break missingId;
      }

      id = R.id.inputsLayout;
      LinearLayout inputsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputsLayout == null) {
        break missingId;
      }

      id = R.id.lastname;
      EditText lastname = ViewBindings.findChildViewById(rootView, id);
      if (lastname == null) {
        break missingId;
      }

      id = R.id.lastnametext;
      TextView lastnametext = ViewBindings.findChildViewById(rootView, id);
      if (lastnametext == null) {
        break missingId;
      }

      id = R.id.localaddress;
      EditText localaddress = ViewBindings.findChildViewById(rootView, id);
      if (localaddress == null) {
        break missingId;
      }

      id = R.id.localaddresstext;
      TextView localaddresstext = ViewBindings.findChildViewById(rootView, id);
      if (localaddresstext == null) {
        break missingId;
      }

      id = R.id.localarea;
      EditText localarea = ViewBindings.findChildViewById(rootView, id);
      if (localarea == null) {
        break missingId;
      }

      id = R.id.localareatext;
      TextView localareatext = ViewBindings.findChildViewById(rootView, id);
      if (localareatext == null) {
        break missingId;
      }

      id = R.id.localcity;
      EditText localcity = ViewBindings.findChildViewById(rootView, id);
      if (localcity == null) {
        break missingId;
      }

      id = R.id.localcitytext;
      TextView localcitytext = ViewBindings.findChildViewById(rootView, id);
      if (localcitytext == null) {
        break missingId;
      }

      id = R.id.localdistrict;
      // Typed as AutoCompleteTextView. A plain EditText with this id would fail the cast, because
      // the subclass relation runs the other way.
      AutoCompleteTextView localdistrict = ViewBindings.findChildViewById(rootView, id);
      if (localdistrict == null) {
        break missingId;
      }

      id = R.id.localdistricttext;
      TextView localdistricttext = ViewBindings.findChildViewById(rootView, id);
      if (localdistricttext == null) {
        break missingId;
      }

      id = R.id.localpincode;
      EditText localpincode = ViewBindings.findChildViewById(rootView, id);
      if (localpincode == null) {
        break missingId;
      }

      id = R.id.localpincodetext;
      TextView localpincodetext = ViewBindings.findChildViewById(rootView, id);
      if (localpincodetext == null) {
        break missingId;
      }

      id = R.id.localstate;
      AutoCompleteTextView localstate = ViewBindings.findChildViewById(rootView, id);
      if (localstate == null) {
        break missingId;
      }

      id = R.id.localstatetext;
      TextView localstatetext = ViewBindings.findChildViewById(rootView, id);
      if (localstatetext == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly. The cast runs only after all
      // the earlier lookups succeed, so a root that is not a LinearLayout throws
      // ClassCastException at this point rather than the missing-view exception.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.mobilenumber;
      EditText mobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (mobilenumber == null) {
        break missingId;
      }

      id = R.id.numbertext;
      TextView numbertext = ViewBindings.findChildViewById(rootView, id);
      if (numbertext == null) {
        break missingId;
      }

      id = R.id.occupationtext;
      TextView occupationtext = ViewBindings.findChildViewById(rootView, id);
      if (occupationtext == null) {
        break missingId;
      }

      id = R.id.occupationtype;
      EditText occupationtype = ViewBindings.findChildViewById(rootView, id);
      if (occupationtype == null) {
        break missingId;
      }

      id = R.id.otp;
      EditText otp = ViewBindings.findChildViewById(rootView, id);
      if (otp == null) {
        break missingId;
      }

      // Containers such as otpLayout are required exactly as inputs are. Finding otp above does
      // not imply otpLayout exists, and each is checked separately.
      id = R.id.otpLayout;
      LinearLayout otpLayout = ViewBindings.findChildViewById(rootView, id);
      if (otpLayout == null) {
        break missingId;
      }

      id = R.id.otptext;
      TextView otptext = ViewBindings.findChildViewById(rootView, id);
      if (otptext == null) {
        break missingId;
      }

      id = R.id.pancard;
      EditText pancard = ViewBindings.findChildViewById(rootView, id);
      if (pancard == null) {
        break missingId;
      }

      id = R.id.pantext;
      TextView pantext = ViewBindings.findChildViewById(rootView, id);
      if (pantext == null) {
        break missingId;
      }

      id = R.id.provider;
      EditText provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = R.id.providertext;
      TextView providertext = ViewBindings.findChildViewById(rootView, id);
      if (providertext == null) {
        break missingId;
      }

      id = R.id.shopaddress;
      EditText shopaddress = ViewBindings.findChildViewById(rootView, id);
      if (shopaddress == null) {
        break missingId;
      }

      id = R.id.shopaddresstext;
      TextView shopaddresstext = ViewBindings.findChildViewById(rootView, id);
      if (shopaddresstext == null) {
        break missingId;
      }

      id = R.id.shoparea;
      EditText shoparea = ViewBindings.findChildViewById(rootView, id);
      if (shoparea == null) {
        break missingId;
      }

      id = R.id.shopareatext;
      TextView shopareatext = ViewBindings.findChildViewById(rootView, id);
      if (shopareatext == null) {
        break missingId;
      }

      id = R.id.shopcity;
      EditText shopcity = ViewBindings.findChildViewById(rootView, id);
      if (shopcity == null) {
        break missingId;
      }

      id = R.id.shopcitytext;
      TextView shopcitytext = ViewBindings.findChildViewById(rootView, id);
      if (shopcitytext == null) {
        break missingId;
      }

      id = R.id.shopdistrict;
      AutoCompleteTextView shopdistrict = ViewBindings.findChildViewById(rootView, id);
      if (shopdistrict == null) {
        break missingId;
      }

      id = R.id.shopdistricttext;
      TextView shopdistricttext = ViewBindings.findChildViewById(rootView, id);
      if (shopdistricttext == null) {
        break missingId;
      }

      id = R.id.shoppincode;
      EditText shoppincode = ViewBindings.findChildViewById(rootView, id);
      if (shoppincode == null) {
        break missingId;
      }

      id = R.id.shoppincodetext;
      TextView shoppincodetext = ViewBindings.findChildViewById(rootView, id);
      if (shoppincodetext == null) {
        break missingId;
      }

      id = R.id.shopstate;
      AutoCompleteTextView shopstate = ViewBindings.findChildViewById(rootView, id);
      if (shopstate == null) {
        break missingId;
      }

      id = R.id.shopstatetext;
      TextView shopstatetext = ViewBindings.findChildViewById(rootView, id);
      if (shopstatetext == null) {
        break missingId;
      }

      id = R.id.spousename;
      EditText spousename = ViewBindings.findChildViewById(rootView, id);
      if (spousename == null) {
        break missingId;
      }

      id = R.id.spousetext;
      TextView spousetext = ViewBindings.findChildViewById(rootView, id);
      if (spousetext == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The typed assignment accepts only an androidx.appcompat.widget.Toolbar or a subclass of
      // it, matching the field type.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.turnovertext;
      TextView turnovertext = ViewBindings.findChildViewById(rootView, id);
      if (turnovertext == null) {
        break missingId;
      }

      id = R.id.validationStatusLayout;
      LinearLayout validationStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (validationStatusLayout == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.weeklyoff;
      EditText weeklyoff = ViewBindings.findChildViewById(rootView, id);
      if (weeklyoff == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every required id resolved with a compatible type.
      id = R.id.weeklytext;
      TextView weeklytext = ViewBindings.findChildViewById(rootView, id);
      if (weeklytext == null) {
        break missingId;
      }

      // Passes rootView cast to LinearLayout as the stored root and mainLayout as a separate
      // argument, so both fields hold one object. The arguments must follow the constructor's
      // parameter order one for one.
      return new ActivityIndoNepalEkycBinding((LinearLayout) rootView, accnametext, accnotext,
          aepsFormLayout, aepsStatus, agentAccountname, agentAccountno, agentBankName,
          agentbranchName, alternateOccupationOtherView, alternatenotext, alternatenumber,
          annualincome, annualturnover, banktext, branchNametext, captureBiometricBtn,
          categorytext, choosecategory, choosegender, companyname, companynametext,
          connectivitytext, connectivitytype, createCSPBtn, deviceTypeAratek, deviceTypeEvolute,
          deviceTypeIris, deviceTypeMantra, deviceTypeMorpho, deviceTypePrecision,
          deviceTypeRadioGroup1, deviceTypeRadioGroup2, deviceTypeRadioGroup3, deviceTypeSecugen,
          deviceTypeStartek, dob, dobtext, educationtext, emailID, emailtext, entitytext, entitytype,
          firstname, firstnametext, gendertext, gst, gsttext, handicapped, handicappedtext,
          highesteducation, ifsccode, ifsctext, incometext, inputsLayout, lastname, lastnametext,
          localaddress, localaddresstext, localarea, localareatext, localcity, localcitytext,
          localdistrict, localdistricttext, localpincode, localpincodetext, localstate,
          localstatetext, mainLayout, mobilenumber, numbertext, occupationtext, occupationtype, otp,
          otpLayout, otptext, pancard, pantext, provider, providertext, shopaddress,
          shopaddresstext, shoparea, shopareatext, shopcity, shopcitytext, shopdistrict,
          shopdistricttext, shoppincode, shoppincodetext, shopstate, shopstatetext, spousename,
          spousetext, textView12, toolbar, turnovertext, validationStatusLayout, verifyButton,
          weeklyoff, weeklytext);
    }
    // id still holds the id of the lookup that failed, because each check assigns it before
    // searching. getResourceName turns it into the full name for the message, e.g.
    // com.cytezo.paybingo:id/otpLayout. An id not in the resource table would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null: callers get either a fully populated binding or this
    // exception. NullPointerException is unchecked, so callers are not forced to declare or catch
    // it, and it reaches them through inflate as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
