/*
 * Connects the register-tag screen's views to a TagViewModel in both directions. Setting vm
 * through setVm or setVariable marks dirty bit 0x80 and schedules a rebind. Each of seven
 * observables on the view model (five error texts, an api-call flag and the registration LiveData)
 * has its own bit, from 0x1 to 0x40, which is set when it reports a change through onFieldChange.
 * executeBindings takes and clears the shared mDirtyFlags under the object lock, rereads only the
 * values whose bits are set, re-registers those observables and pushes the values into the edit
 * texts, error layouts and save button. In the other direction, each edit text's watcher writes
 * the typed value back into the current registration object, and a save click calls
 * vm.registerTag().
 */
package com.evrabex.imsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.imsafe.R;
import com.evrabex.utility.TextLayErrorKt;

/**
 * Implements the callback Listener so the click listener built in the constructor can route save
 * clicks back to _internalCallbackOnClick. Every view-model read goes through mVm, and all change
 * tracking goes through mDirtyFlags.
 */
public class FragmentRegisterTagBindingImpl extends FragmentRegisterTagBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag are placed in the bindings array by id:
        // scrollView2 at index 15, the last-name layout at 16 and the two option layouts at 17 and
        // 18. Indices 0 to 14 are filled from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView2, 15);
        sViewsWithIds.put(R.id.til_lastName, 16);
        sViewsWithIds.put(R.id.til_option1, 17);
        sViewsWithIds.put(R.id.til_option2, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    /**
     * The 19 passed to mapBindings is the size of the bindings array, one slot for each index 0 to
     * 18 used below. The filled array is then handed to the private constructor.
     */
    public FragmentRegisterTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots this binding tracks, matching local field ids 0
        // to 6 in onFieldChange and executeBindings. Each cast must match the view type at its
        // index, or construction fails with ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ScrollView) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views. Only views found by tag are cleared; the four found by id through sViewsWithIds
        // are not touched.
        this.btnSave.setTag(null);
        this.etLastName.setTag(null);
        this.etName.setTag(null);
        this.etOption1.setTag(null);
        this.etOption2.setTag(null);
        this.etQuarantinePeriod.setTag(null);
        this.etTimeToQuarantine.setTag(null);
        this.etUniqueId.setTag(null);
        this.etZipCoded.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tilName.setTag(null);
        this.tilQuarantinePeriod.setTag(null);
        this.tilTimeToQuarantine.setTag(null);
        this.tilUniqueId.setTag(null);
        this.tilZipCode.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the root.
        setRootTag(root);
        // listeners
        mCallback16 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // Field initializers have already set mDirtyFlags to all ones; this call replaces that
        // with 0x100 alone and requests the first bind. mCallback16 must be assigned before the
        // first pass, because the 0x100 pass installs it on the save button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 forces every block in executeBindings, because every mask tested there
                // includes 0x100. Overwriting instead of OR-ing loses nothing, since the 0x100
                // pass already does the work of every other bit.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it inline, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value. The read
            // takes the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 43, the vm variable, is accepted. Any other id leaves state untouched and
        // returns false, so the caller knows this layout has no such variable. An object of
        // another type passed under id 43 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 43 is the id of the "vm" variable
        if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x80 makes every view-model-dependent block in executeBindings rerun, because all of
     * their masks include 0x80. notifyPropertyChanged(43) tells observers of this binding that vm
     * changed, and requestRebind schedules the pass rather than running it now. A null vm is
     * accepted: the next pass then reads every value as null, zero or false and drops all seven
     * observable registrations.
     */
    @Override
    public void setVm(@Nullable com.evrabex.imsafe.view_model.TagViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot passed to
     * updateRegistration or updateLiveDataRegistration in executeBindings, so this mapping must
     * stay in step with those calls: 0 name error, 1 api-call flag, 2 zip-code error, 3
     * quarantine-period error, 4 time-to-quarantine error, 5 registration, 6 unique-id error.
     * Returning true asks for a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmNameError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmApiCallOnGoing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmZipCodeError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmQuarantinePeriodError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmTimeToQuarantineError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmMQuarentineRegistration((androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration>) object, fieldId);
            case 6 :
                return onChangeVmUniqueIDError((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole object, sets bit 0x1. A change reported for any
     * specific property id returns false and causes no rebind. The six handlers below follow the
     * same pattern with bits 0x2 to 0x40.
     */
    private boolean onChangeVmNameError(androidx.lifecycle.MutableLiveData<java.lang.String> VmNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the save button's alpha, enabled state and label.
     */
    private boolean onChangeVmApiCallOnGoing(androidx.databinding.ObservableField<java.lang.Boolean> VmApiCallOnGoing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the zip-code error layout.
     */
    private boolean onChangeVmZipCodeError(androidx.lifecycle.MutableLiveData<java.lang.String> VmZipCodeError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the quarantine-period error layout.
     */
    private boolean onChangeVmQuarantinePeriodError(androidx.lifecycle.MutableLiveData<java.lang.String> VmQuarantinePeriodError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes only the time-to-quarantine error layout.
     */
    private boolean onChangeVmTimeToQuarantineError(androidx.lifecycle.MutableLiveData<java.lang.String> VmTimeToQuarantineError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes all eight edit texts, because they all read fields of the one
     * registration object. The bit is raised only when the LiveData reports a change, not when a
     * field inside the held object is set.
     */
    private boolean onChangeVmMQuarentineRegistration(androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> VmMQuarentineRegistration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes only the unique-id error layout.
     */
    private boolean onChangeVmUniqueIDError(androidx.lifecycle.MutableLiveData<java.lang.String> VmUniqueIDError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then works only from the local copy. A change
     * that arrives while views are being updated therefore sets a fresh bit and schedules another
     * pass instead of being lost. Values for every dirty group are first read into locals, then
     * written to views in a second phase. Each view is touched only when its mask is hit, meaning
     * its source bit, 0x80 or 0x100 is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, 0 or false, and views receive those values when vm or any link in
        // a chain is null. For example, with no registration the quarantine period stays 0, so its
        // edit text shows "0".
        androidx.databinding.ObservableField<java.lang.Boolean> vmApiCallOnGoing = null;
        java.lang.String vmZipCodeErrorGetValue = null;
        java.lang.Boolean vmApiCallOnGoingGet = null;
        // vm is read once from mVm, so the whole pass works against one view model reference.
        com.evrabex.imsafe.view_model.TagViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmQuarantinePeriodError = null;
        java.lang.String vmQuarantinePeriodErrorGetValue = null;
        int vmQuarentineRegistrationGetQuarantinePeriod = 0;
        java.lang.String vmNameErrorGetValue = null;
        java.lang.String vmQuarentineRegistrationName = null;
        java.lang.String vmQuarentineRegistrationOptField1 = null;
        java.lang.String vmQuarentineRegistrationOptField2 = null;
        java.lang.String vmTimeToQuarantineErrorGetValue = null;
        androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
        java.lang.String vmQuarentineRegistrationZipCode = null;
        java.lang.String vmApiCallOnGoingGetRegisteringBtnText = null;
        java.lang.String vmQuarentineRegistrationLastName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmZipCodeError = null;
        com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
        java.lang.String stringValueOfVmQuarantinePeriodGetQuarantinePeriod = null;
        float vmApiCallOnGoingGetRegisteringBtnAlpha = 0;
        boolean vmApiCallOnGoingGetRegisteringBtnEnabled = false;
        boolean safeUnboxVmApiCallOnGoingGet = false;
        java.lang.String vmUniqueIDErrorGetValue = null;
        java.lang.String vmQuarentineRegistrationUniqueId = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTimeToQuarantineError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmNameError = null;
        java.lang.String stringValueOfVmMQuarentineRegistrationGetValueGetQuarantineTime = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmUniqueIDError = null;
        java.lang.Integer vmMQuarentineRegistrationGetValueGetQuarantineTime = null;

        // 0x1ff covers bits 0x1 through 0x100, which are all the bits this class sets in
        // mDirtyFlags. The read phase is skipped only when none of them is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each group mask is its own source bit plus 0x80 and 0x100. For example 0x181 is
            // 0x100 | 0x80 | 0x1, so the name error is reread after a full refresh, after a new
            // vm, or after a change to the name-error LiveData.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.nameError
                        vmNameError = vm.getNameError();
                    }
                    // Registering in slot 0 attaches the change listener to the current nameError
                    // LiveData and detaches it from whatever was in that slot before. When vm is
                    // null the value passed is null, which just drops the old registration.
                    // Registration happens before the read so that a later change to this LiveData
                    // reaches onFieldChange.
                    updateLiveDataRegistration(0, vmNameError);


                    // A missing LiveData leaves the error text null, and that null is what the
                    // name layout receives.
                    if (vmNameError != null) {
                        // read vm.nameError.getValue()
                        vmNameErrorGetValue = vmNameError.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.apiCallOnGoing
                        vmApiCallOnGoing = vm.getApiCallOnGoing();
                    }
                    // Slot 1 uses updateRegistration instead of the LiveData variant because
                    // apiCallOnGoing is an ObservableField.
                    updateRegistration(1, vmApiCallOnGoing);


                    if (vmApiCallOnGoing != null) {
                        // read vm.apiCallOnGoing.get()
                        vmApiCallOnGoingGet = vmApiCallOnGoing.get();
                    }


                    // read safeUnbox(vm.apiCallOnGoing.get())
                    safeUnboxVmApiCallOnGoingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmApiCallOnGoingGet);
                if((dirtyFlags & 0x182L) != 0) {
                    // A null flag unboxes to false. When the flag is true, the button gets alpha
                    // 0.3, is disabled and shows the registering string, which blocks repeat
                    // clicks while a call runs. False or null gives alpha 1.0, enabled, and the
                    // save string.
                    if(safeUnboxVmApiCallOnGoingGet) {
                            // Bits 0x400, 0x1000 and 0x4000 here, and 0x200, 0x800 and 0x2000 in
                            // the else branch, are set only on the local copy, so they never reach
                            // mDirtyFlags or the next pass.
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            // read safeUnbox(vm.apiCallOnGoing.get()) ? 0.3f : 1.0f
                            vmApiCallOnGoingGetRegisteringBtnAlpha = 0.3f;
                            // read !safeUnbox(vm.apiCallOnGoing.get())
                            vmApiCallOnGoingGetRegisteringBtnEnabled = false;
                    }
                    else  {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            // read safeUnbox(vm.apiCallOnGoing.get()) ? 0.3f : 1.0f
                            vmApiCallOnGoingGetRegisteringBtnAlpha = 1.0f;
                            // read !safeUnbox(vm.apiCallOnGoing.get())
                            vmApiCallOnGoingGetRegisteringBtnEnabled = true;
                    }
                }
                // read safeUnbox(vm.apiCallOnGoing.get()) ? @string/registering : @string/save
                vmApiCallOnGoingGetRegisteringBtnText = btnSave.getResources().getString(safeUnboxVmApiCallOnGoingGet 
                ?R.string.registering
                :R.string.save);
            }
            // Slots 2, 3, 4 and 6 repeat slot 0's read, register and get steps for the zip-code,
            // quarantine-period, time-to-quarantine and unique-id errors, each with its own bit.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.zipCodeError
                        vmZipCodeError = vm.getZipCodeError();
                    }
                    updateLiveDataRegistration(2, vmZipCodeError);


                    if (vmZipCodeError != null) {
                        // read vm.zipCodeError.getValue()
                        vmZipCodeErrorGetValue = vmZipCodeError.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.quarantinePeriodError
                        vmQuarantinePeriodError = vm.getQuarantinePeriodError();
                    }
                    updateLiveDataRegistration(3, vmQuarantinePeriodError);


                    if (vmQuarantinePeriodError != null) {
                        // read vm.quarantinePeriodError.getValue()
                        vmQuarantinePeriodErrorGetValue = vmQuarantinePeriodError.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.timeToQuarantineError
                        vmTimeToQuarantineError = vm.getTimeToQuarantineError();
                    }
                    updateLiveDataRegistration(4, vmTimeToQuarantineError);


                    if (vmTimeToQuarantineError != null) {
                        // read vm.timeToQuarantineError.getValue()
                        vmTimeToQuarantineErrorGetValue = vmTimeToQuarantineError.getValue();
                    }
            }
            // Mask 0x1a0 covers the registration LiveData. Its value is read once and all eight
            // field values come from that one object, so the edit texts show a consistent
            // snapshot.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.mQuarentineRegistration
                        vmMQuarentineRegistration = vm.getMQuarentineRegistration();
                    }
                    updateLiveDataRegistration(5, vmMQuarentineRegistration);


                    if (vmMQuarentineRegistration != null) {
                        // read vm.mQuarentineRegistration.getValue()
                        vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();
                    }


                    // With no registration, every text field stays null and the period stays 0.
                    // The two numeric fields become text by string concatenation: a period of 14
                    // gives "14", and a null quarantineTime Integer gives the text "null".
                    if (vmMQuarentineRegistrationGetValue != null) {
                        // read vm.mQuarentineRegistration.getValue().zipCode
                        vmQuarentineRegistrationZipCode = vmMQuarentineRegistrationGetValue.getZipCode();
                        // read vm.mQuarentineRegistration.getValue().lastName
                        vmQuarentineRegistrationLastName = vmMQuarentineRegistrationGetValue.getLastName();
                        // read vm.mQuarentineRegistration.getValue().uniqueId
                        vmQuarentineRegistrationUniqueId = vmMQuarentineRegistrationGetValue.getUniqueId();
                        // read vm.mQuarentineRegistration.getValue().optField2
                        vmQuarentineRegistrationOptField2 = vmMQuarentineRegistrationGetValue.getOptField2();
                        // read vm.mQuarentineRegistration.getValue().getQuarantinePeriod()
                        vmQuarentineRegistrationGetQuarantinePeriod = vmMQuarentineRegistrationGetValue.getQuarantinePeriod();
                        // read vm.mQuarentineRegistration.getValue().quarantineTime
                        vmMQuarentineRegistrationGetValueGetQuarantineTime = vmMQuarentineRegistrationGetValue.getQuarantineTime();
                        // read vm.mQuarentineRegistration.getValue().name
                        vmQuarentineRegistrationName = vmMQuarentineRegistrationGetValue.getName();
                        // read vm.mQuarentineRegistration.getValue().optField1
                        vmQuarentineRegistrationOptField1 = vmMQuarentineRegistrationGetValue.getOptField1();
                    }


                    // read ("") + (vm.mQuarentineRegistration.getValue().getQuarantinePeriod())
                    stringValueOfVmQuarantinePeriodGetQuarantinePeriod = ("") + (vmQuarentineRegistrationGetQuarantinePeriod);


                    // read ("") + (vm.mQuarentineRegistration.getValue().quarantineTime)
                    stringValueOfVmMQuarentineRegistrationGetValueGetQuarantineTime = ("") + (vmMQuarentineRegistrationGetValueGetQuarantineTime);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.uniqueIDError
                        vmUniqueIDError = vm.getUniqueIDError();
                    }
                    updateLiveDataRegistration(6, vmUniqueIDError);


                    if (vmUniqueIDError != null) {
                        // read vm.uniqueIDError.getValue()
                        vmUniqueIDErrorGetValue = vmUniqueIDError.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x182L) != 0) {
            // setAlpha needs API 11
            if(getBuildSdkInt() >= 11) {

                // setAlpha exists only from API 11. On older builds the button keeps its alpha,
                // and only its enabled state and label follow the flag.
                this.btnSave.setAlpha(vmApiCallOnGoingGetRegisteringBtnAlpha);
            }
            this.btnSave.setEnabled(vmApiCallOnGoingGetRegisteringBtnEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, vmApiCallOnGoingGetRegisteringBtnText);
        }
        // Listeners don't depend on view-model values, so they are installed only on the 0x100
        // full-refresh pass; a setVm alone (0x80) doesn't reinstall them. Each watcher passes null
        // for the before-change and on-change hooks and supplies only the inverse listener that
        // writes text back into the registration.
        if ((dirtyFlags & 0x100L) != 0) {

            // mCallback16 is reused on each full refresh, so repeated invalidateAll calls don't
            // create new click listeners.
            this.btnSave.setOnClickListener(mCallback16);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLastName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLastNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOption1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOption1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOption2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOption2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuarantinePeriod, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuarantinePeriodandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTimeToQuarantine, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTimeToQuarantineandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUniqueId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUniqueIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etZipCoded, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etZipCodedandroidTextAttrChanged);
        }
        // Values reach the edit texts through TextViewBindingAdapter.setText, which skips the
        // update when the field already holds equal text. Rebinding a registration the user has
        // just typed into therefore leaves the cursor where it is.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLastName, vmQuarentineRegistrationLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, vmQuarentineRegistrationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOption1, vmQuarentineRegistrationOptField1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOption2, vmQuarentineRegistrationOptField2);
            // The quarantine period shows as decimal text, e.g. 14 as "14". Editing it goes back
            // through parse in the matching inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuarantinePeriod, stringValueOfVmQuarantinePeriodGetQuarantinePeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTimeToQuarantine, stringValueOfVmMQuarentineRegistrationGetValueGetQuarantineTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUniqueId, vmQuarentineRegistrationUniqueId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etZipCoded, vmQuarentineRegistrationZipCode);
        }
        // Each error layout is updated only when its own bit, 0x80 or 0x100 is set. The value
        // passed is whatever the error LiveData holds, null included.
        if ((dirtyFlags & 0x181L) != 0) {

            TextLayErrorKt.setError(this.tilName, vmNameErrorGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextLayErrorKt.setError(this.tilQuarantinePeriod, vmQuarantinePeriodErrorGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextLayErrorKt.setError(this.tilTimeToQuarantine, vmTimeToQuarantineErrorGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextLayErrorKt.setError(this.tilUniqueId, vmUniqueIDErrorGetValue);
        }
        // The zip-code layout is written last though its value was read second. The order of these
        // blocks doesn't matter, because each one touches a different view.
        if ((dirtyFlags & 0x184L) != 0) {

            TextLayErrorKt.setError(this.tilZipCode, vmZipCodeErrorGetValue);
        }
    }
    /**
     * Runs when the save button is clicked. Every click callback in this class uses source id 1,
     * so neither sourceId nor the clicked view is examined. mVm is copied to a local so the null
     * check and the call use the same reference, and a click with no vm set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            // registerTag runs on every click that reaches here. The binding's own guard against
            // repeat clicks is the disabled state set while apiCallOnGoing is true.
            vm.registerTag();
        }
    }
    // Listeners
    private androidx.databinding.InverseBindingListener etLastNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the last-name text changes and copies the current text into the registration
        // held by vm's LiveData. The chain of vm, LiveData and value is null-checked at each step,
        // so text typed before a vm or registration exists is dropped. The object is changed in
        // place and setValue is never called, so bit 0x20 is not raised and the edit texts are not
        // rebound by this write.
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().lastName
            //         is vm.mQuarentineRegistration.getValue().setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLastName);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {

                        vmMQuarentineRegistrationGetValue.setLastName(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-checked path as the last-name listener, but writes the name field.
     */
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().name
            //         is vm.mQuarentineRegistration.getValue().setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {

                        vmMQuarentineRegistrationGetValue.setName(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path and writes the first optional field from etOption1.
     */
    private androidx.databinding.InverseBindingListener etOption1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().optField1
            //         is vm.mQuarentineRegistration.getValue().setOptField1((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOption1);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {

                        vmMQuarentineRegistrationGetValue.setOptField1(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path and writes the second optional field from etOption2.
     */
    private androidx.databinding.InverseBindingListener etOption2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().optField2
            //         is vm.mQuarentineRegistration.getValue().setOptField2((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOption2);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {

                        vmMQuarentineRegistrationGetValue.setOptField2(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * The quarantine period is an int, so the typed text is parsed, with the current period as the
     * fallback.
     */
    private androidx.databinding.InverseBindingListener etQuarantinePeriodandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().quarantinePeriod
            //         is vm.mQuarentineRegistration.getValue().setQuarantinePeriod(parse((java.lang.String) callbackArg_0, vm.mQuarentineRegistration.getValue().getQuarantinePeriod()))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuarantinePeriod);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm.mQuarentineRegistration.getValue().quarantinePeriod
            int vmMQuarentineRegistrationGetValueQuarantinePeriod = 0;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {
                        vmMQuarentineRegistrationGetValueQuarantinePeriod = vmMQuarentineRegistrationGetValue.getQuarantinePeriod();


                        // ViewDataBinding.parse returns the fallback when the text isn't a valid
                        // integer. Typing "14" stores 14, while an empty field or "1x" keeps the
                        // previous period instead of throwing.
                        vmMQuarentineRegistrationGetValue.setQuarantinePeriod(androidx.databinding.ViewDataBinding.parse(((java.lang.String) callbackArg_0), vmMQuarentineRegistrationGetValueQuarantinePeriod));
                    }
                }
            }
        }
    };
    /**
     * The time to quarantine is parsed the same way as the period, but its current value is an
     * Integer that may be null.
     */
    private androidx.databinding.InverseBindingListener etTimeToQuarantineandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().quarantineTime
            //         is vm.mQuarentineRegistration.getValue().setQuarantineTime(parse((java.lang.String) callbackArg_0, vm.mQuarentineRegistration.getValue().getQuarantineTime()))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTimeToQuarantine);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm.mQuarentineRegistration.getValue().quarantineTime
            java.lang.Integer vmMQuarentineRegistrationGetValueQuarantineTime = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {
                        vmMQuarentineRegistrationGetValueQuarantineTime = vmMQuarentineRegistrationGetValue.getQuarantineTime();


                        // safeUnbox turns a null current time into 0 for use as the fallback. For
                        // example, an empty field with quarantineTime null stores 0, and "7"
                        // stores 7.
                        vmMQuarentineRegistrationGetValue.setQuarantineTime(androidx.databinding.ViewDataBinding.parse(((java.lang.String) callbackArg_0), androidx.databinding.ViewDataBinding.safeUnbox(vmMQuarentineRegistrationGetValueQuarantineTime)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-checked path and writes the unique id from etUniqueId as plain text.
     */
    private androidx.databinding.InverseBindingListener etUniqueIdandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().uniqueId
            //         is vm.mQuarentineRegistration.getValue().setUniqueId((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUniqueId);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {

                        vmMQuarentineRegistrationGetValue.setUniqueId(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path and writes the zip code from the etZipCoded field as plain text, with
     * no parsing.
     */
    private androidx.databinding.InverseBindingListener etZipCodedandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.mQuarentineRegistration.getValue().zipCode
            //         is vm.mQuarentineRegistration.getValue().setZipCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etZipCoded);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuarentineRegistration.getValue()
            com.jaldevex.cloud.imsafe.model.QuarentineRegistration vmMQuarentineRegistrationGetValue = null;
            // vm.mQuarentineRegistration
            androidx.lifecycle.MutableLiveData<com.jaldevex.cloud.imsafe.model.QuarentineRegistration> vmMQuarentineRegistration = null;
            // vm
            com.evrabex.imsafe.view_model.TagViewModel vm = mVm;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMQuarentineRegistration = vm.getMQuarentineRegistration();

                if (vmMQuarentineRegistration != null) {
                    vmMQuarentineRegistrationGetValue = vmMQuarentineRegistration.getValue();

                    if (vmMQuarentineRegistrationGetValue != null) {

                        vmMQuarentineRegistrationGetValue.setZipCode(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
