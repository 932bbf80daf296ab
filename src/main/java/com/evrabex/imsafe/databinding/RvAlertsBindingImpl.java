/*
 * Fills an rv_alerts row from an AlertDetails: the message goes into tvTitle and the timestamp,
 * formatted by the app's setFormattedDate, into an unnamed TextView. setData sets bit 0x1 and
 * invalidateAll sets 0x2. Either bit makes executeBindings reread the alert and refresh both
 * views. Nothing in the alert is observed, and the icon view is mapped but never written here.
 */
package com.evrabex.imsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;

public class RvAlertsBindingImpl extends RvAlertsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_icon, 3);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView2;
    // fields
    private long mDirtyFlags = -1L;

    public RvAlertsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvAlertsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array positions are 0 flQrScan, 1 tvTitle, 2 the timestamp view and 3 ivIcon;
        // localFieldCount 0 means the alert is not observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // ivIcon's tag is left alone; only the views found by binding tag have their tags cleared.
        this.flQrScan.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which mask 0x3 in executeBindings includes.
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
        // Variable id 6 is the only one this layout accepts; any other id returns false.
        if (6 == variableId) {
            setData((com.jaldevex.cloud.imsafe.model.AlertDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.jaldevex.cloud.imsafe.model.AlertDetails Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots, so every field change is ignored.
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
        java.lang.String dataTimestamp = null;
        com.jaldevex.cloud.imsafe.model.AlertDetails data = mData;
        java.lang.String dataMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null alert leaves timestamp and message null, and both are still passed on to
                // the view setters.
                if (data != null) {
                    // read data.timestamp
                    dataTimestamp = data.getTimestamp();
                    // read data.message
                    dataMessage = data.getMessage();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Date formatting lives in the app's TextLayErrorKt.setFormattedDate, which receives
            // the raw timestamp string.
            com.evrabex.utility.TextLayErrorKt.setFormattedDate(this.mboundView2, dataTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataMessage);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
