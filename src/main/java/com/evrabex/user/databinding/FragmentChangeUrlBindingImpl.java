/*
 * Implements the change-URL binding by wiring the back image and the save button to click
 * listeners that forward to the bound fragment's onClick. The constructor resolves views into a
 * six-slot array, creates both listeners and calls invalidateAll, whose dirty bit makes the first
 * executeBindings attach them. The listeners read mFragment at click time, so a later setFragment
 * takes effect on the next click without reattaching anything.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.BR;
import com.evrabex.user.R;

public class FragmentChangeUrlBindingImpl extends FragmentChangeUrlBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by id and stored in these array slots; slots 0 to
        // 2 hold the tagged root, ivBack and btnSave.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_helloThere, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.til_url, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public FragmentChangeUrlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangeUrlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are passed, since nothing in this layout is watched for property
        // changes.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags by which mapBindings located these views.
        this.btnSave.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.evrabex.user.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value is reduced to the single
                // bit that executeBindings checks.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.ChangeUrlFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.evrabex.user.view.fragments.ChangeUrlFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 is marked, but executeBindings only acts on 0x2, so a new fragment changes
            // no view; the listeners pick it up when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means any setter that runs during binding
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrabex.user.view.fragments.ChangeUrlFragment fragment = mFragment;
        // Set by invalidateAll, so the listeners are attached once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnSave.setOnClickListener(mCallback13);
            this.ivBack.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Fragment
                com.evrabex.user.view.fragments.ChangeUrlFragment fragment = mFragment;
                // Fragment != null
                boolean Fragmentjava_lang_Objectnull = false;

                Fragmentjava_lang_Objectnull = (fragment) != (null);
                // A click arriving while no fragment is bound is dropped.
                if (Fragmentjava_lang_Objectnull) {




                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Fragment
                com.evrabex.user.view.fragments.ChangeUrlFragment fragment = mFragment;
                // Fragment != null
                boolean Fragmentjava_lang_Objectnull = false;

                Fragmentjava_lang_Objectnull = (fragment) != (null);
                if (Fragmentjava_lang_Objectnull) {




                    fragment.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
