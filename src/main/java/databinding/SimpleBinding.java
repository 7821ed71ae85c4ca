/*
 * Minimal binding for a layout whose only bound view is its LinearLayout root. It registers no
 * observed fields and reports every variable as set. Its dirty flag is set to 0x1 by
 * invalidateAll, cleared by executeBindings and read under the same lock by hasPendingBindings.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SimpleBinding extends AbstractBinding {

    public long mDirtyFlags = -1;

    public SimpleBinding(DataBindingComponent bindingComponent,
                         View root) {
        // One slot for the root and no id table, so mapBindings fills only index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    public SimpleBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {

        // Registers zero observed local fields.
        super(bindingComponent, root, 0);

        final LinearLayout
                mboundView0;

        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
