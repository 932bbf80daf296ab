/*
 * Fills the rv_admin_home row views from a DashBoardModel: the name into tvAlertName and the
 * count, converted to text, into tvCount. setData marks bit 0x1 dirty and invalidateAll sets 0x2.
 * executeBindings takes both bits under the lock and, if either is set, rereads the model and
 * updates both views. The model is not observed, so changes inside it appear only after setData is
 * called again or the bindings are invalidated.
 */
package com.evrabex.imsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RvAdminHomeBindingImpl extends RvAdminHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // fields
    private long mDirtyFlags = -1L;

    public RvAdminHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped; no ids are needed because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RvAdminHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed; array positions are 0 flQrScan, 1 tvCount,
        // 2 tvAlertName.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.flQrScan.setTag(null);
        this.tvAlertName.setTag(null);
        this.tvCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; since mask 0x3 covers it, a full pass updates both
                // TextViews even with no model.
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
        // Only variable id 6 belongs to this layout; other ids return false.
        if (6 == variableId) {
            setData((com.evrabex.imsafe.model.DashBoardModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.evrabex.imsafe.model.DashBoardModel Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable slots exist, so every field change returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataGetCount = 0;
        java.lang.String dataJavaLangStringValueOf = null;
        com.evrabex.imsafe.model.DashBoardModel data = mData;
        java.lang.String dataGetName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, count stays 0 and name stays null, so tvCount shows "0" and
                // tvAlertName receives null.
                if (data != null) {
                    // read data.count
                    dataGetCount = data.getCount();
                    // read data.name
                    dataGetName = data.getName();
                }


                // read String.valueOf(data.count)
                dataJavaLangStringValueOf = java.lang.String.valueOf(dataGetCount);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlertName, dataGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, dataJavaLangStringValueOf);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
