/*
 * Builds the notifications binding. The constructor locates the tab bar, empty-message text,
 * refresh layout and pager by id, tags the root, and requests a first binding pass. Because the
 * layout binds no expressions, the dirty flags only track whether a pass is pending. setVm records
 * the model, flags it and notifies property listeners, while executeBindings only clears the
 * flags. hasPendingBindings therefore reports true between any setter or invalidate call and the
 * next pass.
 */
package com.evrabex.imsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;

/**
 * The notifications layout binds no expressions: vm is only held, and NotificationFragment fills
 * the tabs, pager and message itself.
 */
public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child view is found by id and put in slots 1 to 4. The private constructor then
        // passes them in the order the parent constructor expects: refresh layout 3, tabs 1, text
        // 2, pager 4.
        sViewsWithIds.put(R.id.tl_alertType, 1);
        sViewsWithIds.put(R.id.tv_noAlertMsg, 2);
        sViewsWithIds.put(R.id.srl_notification, 3);
        sViewsWithIds.put(R.id.vp_alerts, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, so nothing is registered for change reports and onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass has work, which keeps hasPendingBindings true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the id of the "vm" variable
        if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.evrabex.imsafe.view_model.UserViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // executeBindings never tests the 0x1 bit; it only keeps hasPendingBindings true until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks added with addOnPropertyChangedCallback are told about id 43, even though no
        // view here depends on vm.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all this pass does; no value is pushed to any view.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
