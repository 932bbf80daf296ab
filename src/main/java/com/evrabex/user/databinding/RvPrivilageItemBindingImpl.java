/*
 * Binds one privilege row, a card holding a checkbox and a name label, to a WiSePrivilege and a
 * checked-change callback. setPrivilageData and setCallback set bits in mDirtyFlags and request a
 * rebind. executeBindings copies the privilege's selected flag and name into the checkbox and
 * label, and on a full refresh attaches a single checked-change wrapper. That wrapper calls
 * _internalCallbackOnCheckedChanged, which passes the new state, along with the privilege held at
 * that moment, to whatever callback is set then.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.user.BR;

/**
 * Implements the checked-change callback interface so that the wrapper built in the constructor
 * calls back here with source id 1.
 */
public class RvPrivilageItemBindingImpl extends RvPrivilageItemBinding implements com.evrabex.user.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // rl_group goes into slot 3 by its id. Slots 0 to 2 hold the card, the name label and the
        // checkbox.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evrabex.user.R.id.rl_group, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public RvPrivilageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in all: 0 card, 1 name label, 2 checkbox, 3 rl_group. The casts in the
        // private constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvPrivilageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: this row watches nothing, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.ivDiasbleUser.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPrivilageName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.evrabex.user.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and both view blocks in executeBindings test it.
                // This assignment replaces any pending bits.
                mDirtyFlags = 0x10L;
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
        // Returns false for an id this layout does not declare. A value of the wrong type for a
        // known id fails in the cast.
        boolean variableSet = true;
        if (com.evrabex.user.BR.isSelect == variableId) {
            setIsSelect((java.lang.Boolean) variable);
        }
        else if (com.evrabex.user.BR.privilageData == variableId) {
            setPrivilageData((com.evrabex.app_config.model.WiSePrivilege) variable);
        }
        else if (com.evrabex.user.BR.callback == variableId) {
            setCallback((com.evrabex.callbacks.OnUserCheckedChangeListener) variable);
        }
        else if (com.evrabex.user.BR.listner == variableId) {
            setListner((com.evrabex.user.UserPrivilageListner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelect(@Nullable java.lang.Boolean IsSelect) {
        // Only stores the value. No bit is set, no rebind is requested, and executeBindings never
        // reads it. setListner below does the same.
        this.mIsSelect = IsSelect;
    }
    @Override
    public void setPrivilageData(@Nullable com.evrabex.app_config.model.WiSePrivilege PrivilageData) {
        // Bit 0x2 makes executeBindings reread the selected flag and the name.
        this.mPrivilageData = PrivilageData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.privilageData);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.evrabex.callbacks.OnUserCheckedChangeListener Callback) {
        // Bit 0x4 is set, but no view block tests it. The handler reads mCallback at event time,
        // so a new callback is used from the next checked change.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setListner(@Nullable com.evrabex.user.UserPrivilageListner Listner) {
        this.mListner = Listner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No watched slots, so every field change returns false and no rebind follows.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so bits set during this pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean privilageDataSelected = false;
        com.evrabex.app_config.model.WiSePrivilege privilageData = mPrivilageData;
        com.evrabex.callbacks.OnUserCheckedChangeListener callback = mCallback;
        java.lang.String privilageDataName = null;

        // Example: a privilege with selected true and name X checks the box and shows X. A null
        // privilege leaves selected false and the name null.
        if ((dirtyFlags & 0x12L) != 0) {



                if (privilageData != null) {
                    // read privilageData.selected
                    privilageDataSelected = privilageData.isSelected();
                    // read privilageData.name
                    privilageDataName = privilageData.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.ivDiasbleUser, privilageDataSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivilageName, privilageDataName);
        }
        // This block runs after setChecked in the same pass, so the first fill happens before any
        // listener is attached. On later passes the listener is already attached, so a setChecked
        // that changes the state also runs the callback.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.ivDiasbleUser, mCallback3, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // callback != null
        boolean callbackNull = false;
        // callback
        com.evrabex.callbacks.OnUserCheckedChangeListener callback = mCallback;
        // privilageData
        com.evrabex.app_config.model.WiSePrivilege privilageData = mPrivilageData;



        // callback != null
        callbackNull = (callback) != (null);
        // callback != null
        if (callbackNull) {


            // Forwards the button, its new state and the privilege held at event time. With no
            // callback set, the change goes unreported.
            callback.onUserCheckChange(callbackArg_0, callbackArg_1, privilageData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
