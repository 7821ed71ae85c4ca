/*
 * Concrete binding for the form layout. A static table maps each view id in the layout to a slot
 * index. mapBindings fills a 35-slot view array by those indices, and the array constructor passes
 * each slot to the KycFormBinding constructor. Pending work is tracked in a dirty-flag bit mask:
 * construction and invalidateAll set it, a change notification from the observed view model adds
 * bit 0x1, and executeBindings clears it to zero. Every read and write of the mask is synchronized
 * on the instance.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.ixrotia.bcfullkyclib.R;

import model.ObservableViewModel;

public class KycFormBindingImpl extends KycFormBinding  {

    /**
     * Maps view resource ids to indices in the bindings array. Index 0 holds the root layout, so
     * entries start at 1 and run to 34.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.parentView, 2);
        sViewsWithIds.put(R.id.edit_mobile_no, 3);
        sViewsWithIds.put(R.id.til_firstname_wrapper, 4);
        sViewsWithIds.put(R.id.edt_fullname, 5);
        sViewsWithIds.put(R.id.til_edt_lastname, 6);
        sViewsWithIds.put(R.id.edt_lastname, 7);
        sViewsWithIds.put(R.id.datePicker_wrapper, 8);
        sViewsWithIds.put(R.id.til_dob, 9);
        sViewsWithIds.put(R.id.edit_dob, 10);
        sViewsWithIds.put(R.id.img_calender, 11);
        sViewsWithIds.put(R.id.gender_radio_group, 12);
        sViewsWithIds.put(R.id.male_radio_btn, 13);
        sViewsWithIds.put(R.id.female_radio_btn, 14);
        sViewsWithIds.put(R.id.other_radio_btn, 15);
        sViewsWithIds.put(R.id.blankspace, 16);
        sViewsWithIds.put(R.id.gender_error_layout, 17);
        sViewsWithIds.put(R.id.til_mail_id, 18);
        sViewsWithIds.put(R.id.edt_maild_id, 19);
        sViewsWithIds.put(R.id.email_arrow, 20);
        sViewsWithIds.put(R.id.tilAddress1, 21);
        sViewsWithIds.put(R.id.etAddress1, 22);
        sViewsWithIds.put(R.id.tilAddress2, 23);
        sViewsWithIds.put(R.id.etAddress2, 24);
        sViewsWithIds.put(R.id.tilAddress3, 25);
        sViewsWithIds.put(R.id.etAddress3, 26);
        sViewsWithIds.put(R.id.til_pincode, 27);
        sViewsWithIds.put(R.id.edt_pincode, 28);
        sViewsWithIds.put(R.id.pincode_progressBar, 29);
        sViewsWithIds.put(R.id.pincode_success_img, 30);
        sViewsWithIds.put(R.id.tilCity, 31);
        sViewsWithIds.put(R.id.etCity, 32);
        sViewsWithIds.put(R.id.tilState, 33);
        sViewsWithIds.put(R.id.etState, 34);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the only observed slot, matching the count of 1 passed to super. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableViewModel viewModel, int fieldId) {
        // Field id 0 is the whole-object change that BaseObservable's notifyChange sends. It sets
        // bit 0x1 and returns true, which asks the framework to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Starts at -1 (all bits set), so hasPendingBindings already reports true before the
     * constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1;

    public KycFormBindingImpl(DataBindingComponent bindingComponent,
                              View root) {
        // 35 slots: the root at index 0 plus the 34 ids in sViewsWithIds. The null argument means
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }

    public KycFormBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Each cast index must agree with sViewsWithIds. For example, bindings[10] is the view
        // registered under edit_dob and lands in the editDob parameter, and bindings[16] is
        // blankspace.
        super(bindingComponent, root, 1, (android.view.View) bindings[16], (android.widget.RelativeLayout) bindings[8], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[10], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[3], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[5], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[7], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[19], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[28], (android.widget.ImageView) bindings[20], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[22], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[24], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[26], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[32], (com.ixrotia.bcfullkyclib.customui.TypefacedEditTextJava) bindings[34], (android.widget.RadioButton) bindings[14], (android.widget.LinearLayout) bindings[17], (android.widget.RadioGroup) bindings[12], (android.widget.ImageView) bindings[11], (android.widget.RadioButton) bindings[13], (android.widget.RadioButton) bindings[15], (android.widget.LinearLayout) bindings[2], (android.widget.ProgressBar) bindings[29], (android.widget.ImageView) bindings[30], (android.widget.ScrollView) bindings[1], (com.google.android.material.textfield.TextInputLayout) bindings[21], (com.google.android.material.textfield.TextInputLayout) bindings[23], (com.google.android.material.textfield.TextInputLayout) bindings[25], (com.google.android.material.textfield.TextInputLayout) bindings[31], (com.google.android.material.textfield.TextInputLayout) bindings[9], (com.google.android.material.textfield.TextInputLayout) bindings[6], (com.google.android.material.textfield.TextInputLayout) bindings[4], (com.google.android.material.textfield.TextInputLayout) bindings[18], (com.google.android.material.textfield.TextInputLayout) bindings[27], (com.google.android.material.textfield.TextInputLayout) bindings[33]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // After the root view's tag is cleared, it is tagged with this binding so the framework
        // can find the binding from the view later.
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so 0x2 replaces any pending 0x1 bit and earlier
            // partial changes fold into one full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 1 is recognized. A value of another type makes the cast throw
        // ClassCastException. Unknown ids return false so the caller can tell that the variable
        // was not accepted.
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            ObservableViewModel viewModel = (ObservableViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ObservableViewModel viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated here. The method only clears every dirty bit, so
            // hasPendingBindings returns false until the next invalidate or field change.
            mDirtyFlags = 0;
        }
    }
}
