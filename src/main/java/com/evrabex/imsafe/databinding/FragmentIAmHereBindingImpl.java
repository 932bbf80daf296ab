package com.evrabex.imsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.iamsafebn.R;
import com.evrabex.imsafe.model.BeaconDataReport;

public class FragmentIAmHereBindingImpl extends FragmentIAmHereBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts; slots 5 to 7 hold the id-only logo and the two caption texts so that
     * the constructor's casts find them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(com.evrabex.imsafe.R.id.tv_last_reported_time, 6);
        sViewsWithIds.put(com.evrabex.imsafe.R.id.tv_last_user_reported_time, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    /**
     * Collects the layout into 8 slots: 0 is the root, 1 to 4 the bound views, and 5 to 7 the
     * id-only views.
     */
    public FragmentIAmHereBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentIAmHereBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 beaconReportedTime, 1 serverSyncedTime, 2 vm.apiCallOnGoing, 3
        // the report.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.btnIAmHere.setTag(null);
        this.ivNotifications.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        this.tvUserTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Assigning 0x20 forces a full refresh, because 0x20 is part of every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit waits for executeBindings, which resets the field to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use, so the caller can tell the variable was
        // ignored.
        boolean variableSet = true;
        if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.UserViewModel) variable);
        }
        else if (38 == variableId) {
            setDataReport((BeaconDataReport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 falls under mask 0x34, so the next pass reads apiCallOnGoing from the new view
     * model and moves slot 2's listener onto it.
     */
    @Override
    public void setVm(@Nullable com.evrabex.imsafe.view_model.UserViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Registers the report in slot 3 before storing it. Bit 0x8 is in the masks of both time
     * texts, so both are recomputed.
     */
    @Override
    public void setDataReport(@Nullable BeaconDataReport DataReport) {
        updateRegistration(3, DataReport);
        this.mDataReport = DataReport;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in setDataReport and
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDataReportBeaconReportedTime((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeDataReportServerSyncedTime((androidx.databinding.ObservableLong) object, fieldId);
            case 2 :
                return onChangeVmApiCallOnGoing((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeDataReport((com.evrabex.imsafe.model.BeaconDataReport) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataReportBeaconReportedTime(androidx.databinding.ObservableLong DataReportBeaconReportedTime, int fieldId) {
        // An ObservableLong reports its value as field id 0, so any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataReportServerSyncedTime(androidx.databinding.ObservableLong DataReportServerSyncedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmApiCallOnGoing(androidx.databinding.ObservableField<java.lang.Boolean> VmApiCallOnGoing, int fieldId) {
        // A change of the busy flag sets 0x4, which only matches mask 0x34 and therefore only
        // updates the button.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0, a whole-report change, sets 0x8 and refreshes both times. Id 32 sets 0x1 and
     * refreshes only tvTime; id 36 sets 0x2 and refreshes only tvUserTime. Example: a notification
     * with id 36 gives bit 0x2, which matches 0x2a but not 0x29.
     */
    private boolean onChangeDataReport(com.evrabex.imsafe.model.BeaconDataReport DataReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so notifications arriving during binding
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmApiCallOnGoingGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmApiCallOnGoing = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet = false;
        java.lang.String dataReportServerSyncedTimeGetFormattedTimeDataReportServerSyncedTimeGet = null;
        java.lang.String dataReportBeaconReportedTimeGetFormattedTimeDataReportBeaconReportedTimeGet = null;
        androidx.databinding.ObservableLong dataReportBeaconReportedTime = null;
        com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
        java.lang.String vmApiCallOnGoingBtnIAmHereText = null;
        boolean vmApiCallOnGoingBtnIAmHereEnabled = false;
        float vmApiCallOnGoingBtnIAmHereAlpha = 0;
        long dataReportServerSyncedTimeGet = 0;
        long dataReportBeaconReportedTimeGet = 0;
        com.evrabex.imsafe.model.BeaconDataReport dataReport = mDataReport;
        androidx.databinding.ObservableLong dataReportServerSyncedTime = null;

        // 0x29 is 0x20 (full), 0x8 (report) or 0x1 (beacon time).
        if ((dirtyFlags & 0x29L) != 0) {



                if (dataReport != null) {
                    // read dataReport.beaconReportedTime
                    dataReportBeaconReportedTime = dataReport.getBeaconReportedTime();
                }
                // Registering on every pass moves slot 0's listener to the report's current
                // ObservableLong; with no report, null is passed for the slot.
                updateRegistration(0, dataReportBeaconReportedTime);


                if (dataReportBeaconReportedTime != null) {
                    // read dataReport.beaconReportedTime.get()
                    dataReportBeaconReportedTimeGet = dataReportBeaconReportedTime.get();
                }


                // If the report exists but its time field is null, getFormattedTime is called with
                // 0. If there is no report, tvTime gets null text.
                if (dataReport != null) {
                    // read dataReport.getFormattedTime(dataReport.beaconReportedTime.get())
                    dataReportBeaconReportedTimeGetFormattedTimeDataReportBeaconReportedTimeGet = dataReport.getFormattedTime(dataReportBeaconReportedTimeGet);
                }
        }
        // 0x2a is 0x20, 0x8 or 0x2, which covers the server-synced time; the steps mirror the
        // beacon time above.
        if ((dirtyFlags & 0x2aL) != 0) {



                if (dataReport != null) {
                    // read dataReport.serverSyncedTime
                    dataReportServerSyncedTime = dataReport.getServerSyncedTime();
                }
                updateRegistration(1, dataReportServerSyncedTime);


                if (dataReportServerSyncedTime != null) {
                    // read dataReport.serverSyncedTime.get()
                    dataReportServerSyncedTimeGet = dataReportServerSyncedTime.get();
                }


                if (dataReport != null) {
                    // read dataReport.getFormattedTime(dataReport.serverSyncedTime.get())
                    dataReportServerSyncedTimeGetFormattedTimeDataReportServerSyncedTimeGet = dataReport.getFormattedTime(dataReportServerSyncedTimeGet);
                }
        }
        // 0x34 is 0x20 (full), 0x10 (new view model) or 0x4 (busy flag changed).
        if ((dirtyFlags & 0x34L) != 0) {



                if (vm != null) {
                    // read vm.apiCallOnGoing
                    vmApiCallOnGoing = vm.getApiCallOnGoing();
                }
                // Slot 2 follows the current view model's field, so a replaced view model stops
                // updating the button through the old field.
                updateRegistration(2, vmApiCallOnGoing);


                if (vmApiCallOnGoing != null) {
                    // read vm.apiCallOnGoing.get()
                    vmApiCallOnGoingGet = vmApiCallOnGoing.get();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.apiCallOnGoing.get())
                androidXDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmApiCallOnGoingGet);
                if (androidXDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }



                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.apiCallOnGoing.get()) ? @string/processing : @string/iAmHere
                vmApiCallOnGoingBtnIAmHereText = ((androidXDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet) ? (btnIAmHere.getResources().getString(com.evrabex.imsafe.R.string.processing)) : (btnIAmHere.getResources().getString(com.evrabex.imsafe.R.string.iAmHere)));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.apiCallOnGoing.get()) ? 0.3f : 1.0f
                vmApiCallOnGoingBtnIAmHereAlpha = ((androidXDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet) ? (0.3F) : (1.0F));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.apiCallOnGoing.get())
                vmApiCallOnGoingBtnIAmHereEnabled = !androidXDatabindingViewDataBindingSafeUnboxVmApiCallOnGoingGet;
        }

        if ((dirtyFlags & 0x34L) != 0) {
            // Alpha is only applied on API 11 and above, while the enabled state and the text are
            // always applied.
            if (getBuildSdkInt() >= 11) {
                btnIAmHere.setAlpha(vmApiCallOnGoingBtnIAmHereAlpha);
            }
            this.btnIAmHere.setEnabled(vmApiCallOnGoingBtnIAmHereEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnIAmHere, vmApiCallOnGoingBtnIAmHereText);
        }
        // Listeners are attached only on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnIAmHere.setOnClickListener(mCallback5);
            this.ivNotifications.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataReportBeaconReportedTimeGetFormattedTimeDataReportBeaconReportedTimeGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserTime, dataReportServerSyncedTimeGetFormattedTimeDataReportServerSyncedTimeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // The view model is read into a local when the click happens, and the click is dropped if
        // it is null. Source 1 calls notificationClick and source 2 calls iAmHere.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // vm
                com.evrabex.imsafe.view_model.UserViewModel vm = mVm;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.notificationClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.iAmHere();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
