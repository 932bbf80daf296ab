/*
 * Binds a TagViewModel to the scan screen. The submit button reflects vm.apiCallOnGoing, the
 * tag-id field mirrors vm.mScannedTagIdToDisplay in both directions, and the input layout shows
 * vm.tagError. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the model values
 * whose bits are set, re-registers observers on them and updates the matching views. Button clicks
 * reach the model through mCallback3 and _internalCallbackOnClick.
 */
package com.evrabex.imsafe.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.iamsafebn.R;

/**
 * Implements the click callback interface so that the one button listener can call back into this
 * binding with its source id.
 */
public class FragmentScanQrCodeBindingImpl extends FragmentScanQrCodeBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slots 4 to 9 are found by id
        // here, while slots 0 to 3 are the root, tilTagId, etTagId and btnSubmit, whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llProgressBar, 4);
        sViewsWithIds.put(com.evrabex.imsafe.R.id.srl_scanTag, 5);
        sViewsWithIds.put(R.id.iv_logo, 6);
        sViewsWithIds.put(R.id.tv_scanMsg, 7);
        sViewsWithIds.put(com.evrabex.imsafe.R.id.parentView, 8);
        sViewsWithIds.put(R.id.tv_or, 9);
    }
    /**
     * Root ConstraintLayout of the layout, held in slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Single button listener, created in the constructor with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // 0x1 vm.apiCallOnGoing, 0x2 vm.tagError, 0x4 vm.mScannedTagIdToDisplay, 0x8 vm, 0x10 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's view hierarchy into a ten-slot array, indices 0 to 9, which the
     * private constructor unpacks.
     */
    public FragmentScanQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentScanQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed model fields, matching localFieldId 0, 1 and 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (EditText) bindings[2]
            , (ImageView) bindings[6]
            , (View) bindings[4]
            , (View) bindings[8]
            , (SwipeRefreshLayout) bindings[5]
            , (TextInputLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            );
        // Clears the tags on the views in slots 0 to 3 once those views have been located.
        this.btnSubmit.setTag(null);
        this.etTagId.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tilTagId.setTag(null);
        // Stores this binding on the root view so that later lookups of the same view return it.
        setRootTag(root);
        mCallback3 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // Sets the initial-binding bit, so the first executeBindings pass installs listeners and
        // reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten, not ORed. 0x10 alone is enough, because every mask
                // tested in executeBindings (0x19, 0x1a, 0x1c and 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from setVm, a model change or invalidateAll, means a
            // rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the same id that setVm reports through notifyPropertyChanged. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evrabex.imsafe.view_model.TagViewModel Vm) {
        // Only 0x8 is set. The masks 0x19, 0x1a and 0x1c all contain it, so a new model makes
        // executeBindings re-read and re-register all three of its fields.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration or
        // updateLiveDataRegistration: 0 for apiCallOnGoing, 1 for tagError, 2 for
        // mScannedTagIdToDisplay. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmApiCallOnGoing((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmTagError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmMScannedTagIdToDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmApiCallOnGoing(androidx.databinding.ObservableField<Boolean> VmApiCallOnGoing, int fieldId) {
        // Only fieldId 0 marks the busy-state bit 0x1. Any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTagError(androidx.lifecycle.MutableLiveData<java.lang.String> VmTagError, int fieldId) {
        // Same rule for the error LiveData, which marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMScannedTagIdToDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> VmMScannedTagIdToDisplay, int fieldId) {
        // Same rule for the displayed tag id, which marks bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet = false;
        androidx.databinding.ObservableField<Boolean> vmApiCallOnGoing = null;
        java.lang.String vmMScannedTagIdToDisplayGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTagError = null;
        java.lang.String vmTagErrorGetValue = null;
        java.lang.Boolean vmApiCallOnGoingGet = null;
        java.lang.String btnSubmitAndroidStringProcessingBtnSubmitAndroidStringSubmit = null;
        float btnSubmitAlpha = 0;
        com.evrabex.imsafe.view_model.TagViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMScannedTagIdToDisplay = null;

        // 0x1f covers all five bits; when none of them is set, no model value is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs for the initial bind, a new model or a busy-state change (0x10, 0x8 and 0x1).
            if ((dirtyFlags & 0x19L) != 0) {

                    // read vm.apiCallOnGoing
                    vmApiCallOnGoing = null;
                    if (vm != null) {
                        // read vm.apiCallOnGoing
                        vmApiCallOnGoing = vm.getApiCallOnGoing();
                    }
                    // Moves the slot-0 observer to the current field, or drops it when vm is null.
                    // A later change to that field then reaches onFieldChange with localFieldId 0.
                    updateRegistration(0, vmApiCallOnGoing);

                    // read vm.apiCallOnGoing.get()
                    vmApiCallOnGoingGet = null;
                    if (vmApiCallOnGoing != null) {
                        // read vm.apiCallOnGoing.get()
                        vmApiCallOnGoingGet = vmApiCallOnGoing.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.apiCallOnGoing.get())
                    androidxDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmApiCallOnGoingGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: when get() returns true, the text becomes R.string.processing and the
                // alpha 0.3f. False, or a null value that safeUnbox turns into false, gives
                // R.string.submit and alpha 1.0f.
                if((dirtyFlags & 0x19L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.apiCallOnGoing.get()) ? btnSubmit.getResources().getString(R.string.processing) : btnSubmit.getResources().getString(R.string.submit)
                    btnSubmitAndroidStringProcessingBtnSubmitAndroidStringSubmit = ((androidxDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet) ? (btnSubmit.getResources().getString(com.evrabex.imsafe.R.string.processing)) : (btnSubmit.getResources().getString(com.evrabex.imsafe.R.string.submit)));
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.apiCallOnGoing.get()) ? 0.3f : 1.0f
                    btnSubmitAlpha = ((androidxDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet) ? (0.3f) : (1.0f));
                }
            }
            // Runs for the initial bind, a new model or an error change (0x10, 0x8 and 0x2).
            // vmTagErrorGetValue stays null when vm or its LiveData is null, and that null is
            // passed on to setError below.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read vm.tagError
                    vmTagError = null;
                    if (vm != null) {
                        // read vm.tagError
                        vmTagError = vm.getTagError();
                    }
                    updateLiveDataRegistration(1, vmTagError);

                    if (vmTagError != null) {
                        // read vm.tagError.getValue()
                        vmTagErrorGetValue = vmTagError.getValue();
                    }
            }
            // Runs for the initial bind, a new model or a tag-id change (0x10, 0x8 and 0x4). A
            // null model or LiveData leaves the text value null.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read vm.mScannedTagIdToDisplay
                    vmMScannedTagIdToDisplay = null;
                if (vm != null) {
                    // read vm.mScannedTagIdToDisplay
                    vmMScannedTagIdToDisplay = vm.getMScannedTagIdToDisplay();
                }
                updateLiveDataRegistration(2, vmMScannedTagIdToDisplay);

                if (vmMScannedTagIdToDisplay != null) {
                    // read vm.mScannedTagIdToDisplay.getValue()
                    vmMScannedTagIdToDisplayGetValue = vmMScannedTagIdToDisplay.getValue();
                }
            }
        }
        // The click listener and text watcher are installed only on the initial bind; later model
        // changes keep the same ones.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback3);
            // The before, on and after callbacks are null. The last argument makes each text
            // change call etTagIdandroidTextAttr, which writes the text back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTagId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTagIdandroidTextAttr);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // While a call is in progress the button is disabled, so further taps do not reach
            // submitBleScanTag.
            this.btnSubmit.setEnabled(!androidxDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet);
            // setAlpha is available only from API 11, so older devices keep the button fully
            // opaque.
            if (getBuildSdkInt() >= 11) {
                this.btnSubmit.setAlpha(btnSubmitAlpha);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, btnSubmitAndroidStringProcessingBtnSubmitAndroidStringSubmit);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the new value matches its
            // current text. This stops the write-back from etTagIdandroidTextAttr from turning
            // into another edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTagId, vmMScannedTagIdToDisplayGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Shows vm.tagError on tilTagId through the TextLayErrorKt helper. The value is null
            // when there is no model or no error LiveData.
            com.evrabex.utility.TextLayErrorKt.setError(this.tilTagId, vmTagErrorGetValue);
        }
    }
    /**
     * sourceId is not checked, because mCallback3, with id 1, is the only listener created here.
     * The click does nothing while no model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.evrabex.imsafe.view_model.TagViewModel vm = mVm;


        // mVm is read once into a local, so the null check and the call use the same model even if
        // setVm runs meanwhile.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.submitBleScanTag();
        }
    }
    /**
     * Reverse direction of the etTagId text binding. It reads the field's text and stores it in
     * vm.mScannedTagIdToDisplay, which while observed leads onChangeVmMScannedTagIdToDisplay to
     * set 0x4. The edit is dropped when the model or its LiveData is null.
     */
    private androidx.databinding.InverseBindingListener etTagIdandroidTextAttr = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mScannedTagIdToDisplay.setValue(etTagId.getText())
            java.lang.String etTagIdandroidTextAttrGetVmMScannedTagIdToDisplay = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTagId);
            // localize variables for thread safety
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;
            if (vm != null) {
                // read vm.getMScannedTagIdToDisplay()
                androidx.lifecycle.MutableLiveData<java.lang.String> vmMScannedTagIdToDisplay = vm.getMScannedTagIdToDisplay();
                if (vmMScannedTagIdToDisplay != null) {
                    vmMScannedTagIdToDisplay.setValue(etTagIdandroidTextAttrGetVmMScannedTagIdToDisplay);
                }
            }
        }
    };
}
