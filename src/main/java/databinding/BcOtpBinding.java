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
 * Binding of the KYC SDK layout activity_bc_otp. Views are found through sViewsWithIds and kept as
 * public fields; the view model is held but binds no expressions.
 */
public class BcOtpBinding extends ViewDataBinding {

    /** Maps each view id to its slot in the bindings array; slot 0 is the root. */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.otpEditText, 2);
        sViewsWithIds.put(R.id.resendOtpButton, 3);
    }

    public final android.widget.Button backButton;
    public final android.widget.EditText otpEditText;
    public final android.widget.Button resendOtpButton;
    private ObservableViewModel mViewModel;
    public long mDirtyFlags = -1;

    public BcOtpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public BcOtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.backButton = (android.widget.Button) bindings[1];
        this.otpEditText = (android.widget.EditText) bindings[2];
        this.resendOtpButton = (android.widget.Button) bindings[3];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ObservableViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ObservableViewModel viewModel) {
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
        if (1 == variableId) {
            setViewModel((ObservableViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
