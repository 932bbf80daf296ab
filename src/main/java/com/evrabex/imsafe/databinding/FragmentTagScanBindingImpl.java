/*
 * Concrete binding for fragment_tag_scan. It finds the four text views by id and stores the beacon
 * data. It observes nothing, so a pass through executeBindings only clears the pending bits and
 * writes no view.
 */
package com.evrabex.imsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.iamsafebn.R;

public class FragmentTagScanBindingImpl extends FragmentTagScanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Gives each text view its slot in the bindings array; slot 0 is the root layout. The ids
        // come from two different R classes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_scanning, 1);
        sViewsWithIds.put(R.id.tv_success, 2);
        sViewsWithIds.put(com.evrabex.imsafe.R.id.tv_tamper, 3);
        sViewsWithIds.put(com.evrabex.imsafe.R.id.tv_battery, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentTagScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentTagScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this variable id belongs to this layout; any other returns false.
        if (34 == variableId) {
            setBeaconData((com.jaldevex.cloud.imsafe.model.BeaconData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBeaconData(@Nullable com.jaldevex.cloud.imsafe.model.BeaconData BeaconData) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mBeaconData = BeaconData;
    }

    @Override
    protected void executeBindings() {
        // The bits are taken and cleared under the lock; no binding expression follows, so no view
        // changes.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
