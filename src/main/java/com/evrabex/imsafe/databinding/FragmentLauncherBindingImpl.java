/*
 * Binds a LauncherViewModel and an IMSafeState to the launcher screen. The state's status decides
 * whether the two buttons or the status text are shown, and the buttons call doAdminClick and
 * doUserClick on the view model. setState registers the state in slot 0 so that its change notices
 * reach onChangeState, which, like the setters, only sets bits in mDirtyFlags. executeBindings
 * then takes and clears those bits under the lock and updates the views whose mask matches. A full
 * refresh also installs both click listeners and writes the fixed version text.
 */
package com.evrabex.imsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.iamsafebn.R;

public class FragmentLauncherBindingImpl extends FragmentLauncherBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the logo is found by id, at slot 5; the other views are found by tag in slots 0 to
        // 4.
        sViewsWithIds.put(R.id.iv_logo, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * Bits: 0x1 means the state was replaced or changed as a whole, 0x4 the vm, 0x10 the state's
     * property 46, and 0x20 a full refresh. Every bit is set until the constructor's invalidateAll
     * sets 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentLauncherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLauncherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single registration slot used for the state.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.btnAdmin.setTag(null);
        this.btnUser.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        this.tvVersionName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 let _internalCallbackOnClick tell the admin button from the user
        // button.
        mCallback7 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Returns false for ids this layout does not use; a value of the wrong type makes the cast
        // throw ClassCastException.
        if (46 == variableId) {
            setStatus((java.lang.Integer) variable);
        }
        else if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.LauncherViewModel) variable);
        }
        else if (29 == variableId) {
            setAppConfig((com.evrabex.imsafe.BuildConfig) variable);
        }
        else if (33 == variableId) {
            setState((com.evrabex.imsafe.view.utilis.IMSafeState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatus(@Nullable java.lang.Integer Status) {
        this.mStatus = Status;
    }
    public void setVm(@Nullable com.evrabex.imsafe.view_model.LauncherViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // No mask in executeBindings tests 0x4; the vm is read only when a button is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setAppConfig(@Nullable com.evrabex.imsafe.BuildConfig AppConfig) {
        this.mAppConfig = AppConfig;
    }
    public void setState(@Nullable com.evrabex.imsafe.view.utilis.IMSafeState State) {
        // Moves slot 0 to the new state before storing it, so notices from the old state stop
        // marking this binding dirty.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.evrabex.imsafe.view.utilis.IMSafeState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.evrabex.imsafe.view.utilis.IMSafeState State, int fieldId) {
        // fieldId 0 is a change of the whole state object and 46 a change of its status property;
        // both bits fall inside mask 0x31.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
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
        com.evrabex.imsafe.view_model.LauncherViewModel vm = mVm;
        com.evrabex.imsafe.view.utilis.IMSafeState state = mState;
        boolean boolean_stateGetStatus101 = false;
        int stateGetStatus = 0;
        int buttonsVisibility = 0;
        int statusVisibility = 0;

        // Mask 0x31 means the state was replaced, its status changed, or a full refresh was
        // requested.
        if ((dirtyFlags & 0x31L) != 0) {


                // With a null state the status stays 0, which is not 101, so the buttons show and
                // the status text is hidden.
                if (state != null) {
                    // read state.status
                    stateGetStatus = state.getStatus();
                }


                // read state.status == 101
                boolean_stateGetStatus101 = (stateGetStatus) == (101);
            if((dirtyFlags & 0x31L) != 0) {
                if(boolean_stateGetStatus101) {
                        // These bits mark the chosen side of the visibility ternaries, in the
                        // local copy only.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // status 101 shows the status text and hides the buttons
                statusVisibility = boolean_stateGetStatus101 ? android.view.View.VISIBLE : android.view.View.GONE;
                buttonsVisibility = boolean_stateGetStatus101 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Runs only on a full refresh, so the listeners and the version text are set once after
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnAdmin.setOnClickListener(mCallback6);
            this.btnUser.setOnClickListener(mCallback7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionName, "Version : 1.4.3");
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.btnAdmin.setVisibility(buttonsVisibility);
            this.btnUser.setVisibility(buttonsVisibility);
            this.tvStatus.setVisibility(statusVisibility);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // vm
                com.evrabex.imsafe.view_model.LauncherViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                // With no view model set, the click is ignored.
                if (vmJavaLangObjectNull) {


                    vm.doAdminClick();
                }
                break;
            }
            case 2: {
                // vm
                com.evrabex.imsafe.view_model.LauncherViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.doUserClick();
                }
                break;
            }
        }
    }
}
