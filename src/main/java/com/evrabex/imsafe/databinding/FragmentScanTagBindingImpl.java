/*
 * Connects the tag-entry screen to a TagViewModel. It shows the scanned tag id in etTagId, shows
 * the tag error on tilTagId, and dims and disables btnSubmit while an API call is running. Setting
 * the view model, or a change in one of its three observed values, sets bits in mDirtyFlags and
 * asks for a rebind; executeBindings later takes and clears those bits under the lock and updates
 * only the views tied to them. Text typed into etTagId flows back into the view model's
 * scanned-tag LiveData, and two click listeners forward to submitTag and gotoNoQrCode.
 */
package com.evrabex.imsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;
import com.evrabex.imsafe.generated.callback.OnClickListener;
import com.evrabex.utility.TextLayErrorKt;

public class FragmentScanTagBindingImpl extends FragmentScanTagBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {


    /**
     * No included layouts, so mapBindings only needs the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have an id but no binding expression their slot in the bindings array (6, 7
     * and 8); the bound views fill slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.parentView, 6);
        // This id is taken from a different R class than the two around it.
        sViewsWithIds.put(com.evrabex.iamsafebn.R.id.tv_or, 7);
        sViewsWithIds.put(R.id.iv_poweredBy, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etTagIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mScannedTagIdToDisplay.getValue()
            //         is vm.mScannedTagIdToDisplay.setValue((java.lang.String))
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMScannedTagIdToDisplay = null;
            // localize variables for thread safety
            // vm.mScannedTagIdToDisplay != null
            boolean vmMScannedTagIdToDisplayJavaLangObjectNull = false;
            // etTagId.getText()
            java.lang.String etTagIdTextString = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;
            // vm != null
            vmMScannedTagIdToDisplayJavaLangObjectNull = (vm) != (null);



            // The text is read before the null checks, so it is fetched even when there is no
            // receiver.
            etTagIdTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTagId);

            if (vmMScannedTagIdToDisplayJavaLangObjectNull) {


                vmMScannedTagIdToDisplay = vm.getMScannedTagIdToDisplay();

                vmMScannedTagIdToDisplayJavaLangObjectNull = (vmMScannedTagIdToDisplay) != (null);
                if (vmMScannedTagIdToDisplayJavaLangObjectNull) {




                    // This LiveData is also observed through slot 2, so the write sets bit 0x4 and
                    // the next pass writes the same value back into etTagId.
                    vmMScannedTagIdToDisplay.setValue(((java.lang.String) etTagIdTextString));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20. Bits used:
     * 0x1 apiCallOnGoing, 0x2 tagError, 0x4 scanned tag id, 0x8 new view model, 0x20 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;


    public FragmentScanTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentScanTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots, matching cases 0 to 2 of onFieldChange; the argument
        // order decides which slot fills which base-class view field.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.view.View) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
        );
        this.btnSubmit.setTag(null);
        this.etTagId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tilTagId.setTag(null);
        this.tvVersionName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        mCallback9 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; 0x20 alone is enough because it is part of every mask in
            // executeBindings, e.g. 0x20 & 0x29 is non-zero.
            mDirtyFlags = 0x20L;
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
        // Only these two variable ids belong to this layout; any other id returns false so the
        // caller knows it was not taken.
        if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.TagViewModel) variable);
        } else if (29 == variableId) {
            setAppConfig((com.evrabex.imsafe.BuildConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.evrabex.imsafe.view_model.TagViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x8 is in masks 0x29, 0x2a and 0x2c, so a new view model makes the next pass reread
            // and re-register all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setAppConfig(@Nullable com.evrabex.imsafe.BuildConfig AppConfig) {
        this.mAppConfig = AppConfig;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; a true result makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeVmApiCallOnGoing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeVmTagError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeVmMScannedTagIdToDisplay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVmApiCallOnGoing(androidx.databinding.ObservableField<java.lang.Boolean> VmApiCallOnGoing, int fieldId) {
        // Only fieldId 0, the whole-value change these sources report, marks the view dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTagError(androidx.lifecycle.MutableLiveData<java.lang.String> VmTagError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMScannedTagIdToDisplay(androidx.lifecycle.MutableLiveData<java.lang.String> VmMScannedTagIdToDisplay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.Boolean> vmApiCallOnGoing = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTagError = null;
        boolean vmApiCallOnGoingGet = false;
        com.evrabex.imsafe.view_model.TagViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMScannedTagIdToDisplay = null;
        java.lang.String vmTagErrorGetValue = null;
        java.lang.String vmApiCallOnGoingViewBtnSubmitAndroidStringProcessingViewBtnSubmitAndroidStringSubmit = null;
        java.lang.String vmMScannedTagIdToDisplayGetValue = null;

        // 0x2f is 0x20 | 0x8 | 0x4 | 0x2 | 0x1, so any pending change enters this block.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 is 0x20 | 0x8 | 0x1: full invalidation, a new view model, or an apiCallOnGoing
            // change.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (vm != null) {
                        // read vm.apiCallOnGoing
                        vmApiCallOnGoing = vm.getApiCallOnGoing();
                    }
                // Called even with null, so a listener left on a previous view model's field is
                // dropped when vm is now null.
                updateRegistration(0, vmApiCallOnGoing);


                if (vmApiCallOnGoing != null) {
                    // read vm.apiCallOnGoing.get()
                    vmApiCallOnGoingGet = ViewDataBinding.safeUnbox(vmApiCallOnGoing.get());
                }
            if((dirtyFlags & 0x29L) != 0) {
                if (vmApiCallOnGoingGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x29L) != 0) {
                if (vmApiCallOnGoingGet) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read vm.apiCallOnGoing.get() ? @string/processing : @string/submit
                vmApiCallOnGoingViewBtnSubmitAndroidStringProcessingViewBtnSubmitAndroidStringSubmit = vmApiCallOnGoingGet ? btnSubmit.getResources().getString(R.string.processing) : btnSubmit.getResources().getString(R.string.submit);
            }
            // 0x2a is 0x20 | 0x8 | 0x2.
            if ((dirtyFlags & 0x2aL) != 0) {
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
            // 0x2c is 0x20 | 0x8 | 0x4.
            if ((dirtyFlags & 0x2cL) != 0) {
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
        // Only invalidateAll sets 0x20, so the listeners, the text watcher and the version label
        // are applied on the first pass and after each full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback8);
            // Installs the two-way listener above as the text watcher; the other three callbacks
            // are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTagId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTagIdandroidTextAttrChanged);
            this.mboundView4.setOnClickListener(mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersionName, "Version : 1.4.3");
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // setAlpha needs API 11 or higher.
            if(getBuildSdkInt() >= 11) {
                // Example: with a call running the button gets alpha 0.3, is disabled and shows
                // the processing label; otherwise alpha 1.0 and enabled.
                this.btnSubmit.setAlpha((vmApiCallOnGoingGet) ? (0.3f) : (1.0f));
            }
            this.btnSubmit.setEnabled(!vmApiCallOnGoingGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSubmit, (java.lang.CharSequence) vmApiCallOnGoingViewBtnSubmitAndroidStringProcessingViewBtnSubmitAndroidStringSubmit);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTagId, vmMScannedTagIdToDisplayGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Receives null when there is no view model or no tagError value.
            TextLayErrorKt.setError(this.tilTagId, vmTagErrorGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



                // A click with no view model set does nothing.
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.submitTag();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {




                    vm.gotoNoQrCode();
                }
                break;
            }
        }
    }
}
