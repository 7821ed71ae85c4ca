// Data binding of the KYC SDK (com.ixrotia.bcfullkyclib), written for the app's build in place of the
// class the Android data-binding compiler generates.
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrotia.bcfullkyclib.R;

import model.ObservableViewModel;

/**
 * Binding of the KYC SDK layout activity_bc_enter_aadhar. Views are found through sViewsWithIds and kept as
 * public fields; the view model is held but binds no expressions.
 */
public class ActivityBcEnterAadharBinding extends ViewDataBinding {

    /** Maps each view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 hold the named views and slot 0 holds the root, so mapBindings below needs
        // an array of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aadhaarCheck, 1);
        sViewsWithIds.put(R.id.aadhaarContainer, 2);
        sViewsWithIds.put(R.id.aadhaarEditText, 3);
        sViewsWithIds.put(R.id.aadhaarInputLayout, 4);
        sViewsWithIds.put(R.id.rgAadharMode, 5);
        sViewsWithIds.put(R.id.submitButton, 6);
        sViewsWithIds.put(R.id.vidCheck, 7);
        sViewsWithIds.put(R.id.vidContainer, 8);
        sViewsWithIds.put(R.id.vidEditText, 9);
        sViewsWithIds.put(R.id.vidInputLayout, 10);
    }

    public final android.widget.CheckBox aadhaarCheck;
    public final android.widget.LinearLayout aadhaarContainer;
    public final com.google.android.material.textfield.TextInputEditText aadhaarEditText;
    public final com.google.android.material.textfield.TextInputLayout aadhaarInputLayout;
    public final android.widget.RadioGroup rgAadharMode;
    public final android.widget.Button submitButton;
    public final android.widget.CheckBox vidCheck;
    public final android.widget.LinearLayout vidContainer;
    public final com.google.android.material.textfield.TextInputEditText vidEditText;
    public final com.google.android.material.textfield.TextInputLayout vidInputLayout;
    /**
     * Read only through getViewModel; executeBindings does not use it.
     */
    private ObservableViewModel mViewModel;
    /**
     * Starts with all bits set; the constructor's invalidateAll brings it to 1, which marks a
     * pending rebind.
     */
    public long mDirtyFlags = -1;

    public ActivityBcEnterAadharBinding(DataBindingComponent bindingComponent, View root) {
        // Finds each view under root whose id is in sViewsWithIds and places it at that id's slot,
        // then passes the array to the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public ActivityBcEnterAadharBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 1, is the number of observed fields; setViewModel registers the view
        // model as field 0.
        super(bindingComponent, root, 1);
        this.aadhaarCheck = (android.widget.CheckBox) bindings[1];
        this.aadhaarContainer = (android.widget.LinearLayout) bindings[2];
        this.aadhaarEditText = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.aadhaarInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.rgAadharMode = (android.widget.RadioGroup) bindings[5];
        this.submitButton = (android.widget.Button) bindings[6];
        this.vidCheck = (android.widget.CheckBox) bindings[7];
        this.vidContainer = (android.widget.LinearLayout) bindings[8];
        this.vidEditText = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.vidInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[10];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the bindings dirty and asks for a rebind, which ends in executeBindings.
        invalidateAll();
    }

    public ObservableViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ObservableViewModel viewModel) {
        // Starts observing the view model as field 0. Because onFieldChange returns false, its
        // changes never schedule a rebind.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Variable id 1 is the view model. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows the variable does not belong to this
        // layout; a value of the wrong type for id 1 throws ClassCastException.
        if (1 == variableId) {
            setViewModel((ObservableViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions there is nothing to apply, so it only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
}
