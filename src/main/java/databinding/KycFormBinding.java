/*
 * Declares the typed views that a form binding exposes: text fields for name, mobile number, birth
 * date, three address lines, pincode, city and state, plus the gender radio group and its three
 * buttons. A subclass passes every view of the layout to the constructor. The constructor keeps
 * only these thirteen as final fields and hands the binding component, root and field count up to
 * ViewDataBinding. The other views it receives, such as wrappers, the progress bar and icons, are
 * accepted but not stored.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava;

import model.ObservableViewModel;

public abstract class KycFormBinding extends ViewDataBinding {
  public final TypefacedEditTextJava editDob;
  public final TypefacedEditTextJava editMobileNo;
  public final TypefacedEditTextJava edtFullname;
  public final TypefacedEditTextJava edtPincode;
  public final TypefacedEditTextJava etAddress1;
  public final TypefacedEditTextJava etAddress2;
  public final TypefacedEditTextJava etAddress3;
  public final TypefacedEditTextJava etCity;
  public final TypefacedEditTextJava etState;
  public final RadioButton femaleRadioBtn;
  public final RadioGroup genderRadioGroup;
  public final RadioButton maleRadioBtn;
  public final RadioButton otherRadioBtn;
 
  /**
   * The concrete binding implements this to receive the form's observable view model.
   */
  public abstract void setViewModel(ObservableViewModel viewModel);

  /**
   * Arguments are matched by position only. Many share the TypefacedEditTextJava or
   * TextInputLayout type, so swapping two of them still compiles but wires the wrong view into a
   * field; the subclass must pass views in exactly this order.
   */
  public KycFormBinding(Object _bindingComponent, View _root, int _localFieldCount, View blankSpace, RelativeLayout datePickerWrapper, TypefacedEditTextJava editDob,
      TypefacedEditTextJava editMobileNo, TypefacedEditTextJava edtFullname,
      TypefacedEditTextJava edtLastname, TypefacedEditTextJava edtMaildId,
      TypefacedEditTextJava edtPincode, ImageView emailArrow, TypefacedEditTextJava etAddress1,
      TypefacedEditTextJava etAddress2, TypefacedEditTextJava etAddress3,
      TypefacedEditTextJava etCity, TypefacedEditTextJava etState, RadioButton femaleRadioBtn,
      LinearLayout genderErrorLayout, RadioGroup genderRadioGroup, ImageView imgCalender,
      RadioButton maleRadioBtn, RadioButton otherRadioBtn, LinearLayout parentView,
      ProgressBar pincodeProgressBar, ImageView pinCodeSuccessImg, ScrollView scrollView,
      TextInputLayout tilAddress1, TextInputLayout tilAddress2, TextInputLayout tilAddress3,
      TextInputLayout tilCity, TextInputLayout tilDob, TextInputLayout tilEdtLastname,
      TextInputLayout tilFirstnameWrapper, TextInputLayout tilMailId, TextInputLayout tilPincode,
      TextInputLayout tilState) {
    // The super call must come first, and each final field below is assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.editDob = editDob;
    this.editMobileNo = editMobileNo;
    this.edtFullname = edtFullname;
    this.edtPincode = edtPincode;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etAddress3 = etAddress3;
    this.etCity = etCity;
    this.etState = etState;
    this.femaleRadioBtn = femaleRadioBtn;
    this.genderRadioGroup = genderRadioGroup;
    this.maleRadioBtn = maleRadioBtn;
    this.otherRadioBtn = otherRadioBtn;
  }

}
