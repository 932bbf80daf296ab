/*
 * Binds a UserViewModel and a BeaconDataReport to the quarantine screen. The button's text, alpha
 * and enabled state follow vm.apiCallOnGoing, and two text views show the report's beacon and
 * server-sync times through dataReport.getFormattedTime. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and updates just the views whose mask matches. Registration slots 0 to 3 route
 * changes in observed fields to onFieldChange, and the click listener calls vm.iAmInQuarantine
 * when a view model is present.
 */
package com.evrabex.imsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.imsafe.R;

public class FragmentIAmInQuarantineBindingImpl extends FragmentIAmInQuarantineBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the three views that carry layout ids to slots 4 to 6 of the bindings array; views
        // found by tag fill slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_label, 4);
        sViewsWithIds.put(R.id.tv_last_reported_time, 5);
        sViewsWithIds.put(R.id.tv_last__user_reported_time, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;

    /**
     * Each bit records a reason to rebind: 0x1 beacon time, 0x2 server-sync time, 0x4
     * apiCallOnGoing, 0x8 dataReport, 0x10 vm and 0x20 full refresh. It starts with every bit set,
     * and the constructor's invalidateAll replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentIAmInQuarantineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root ConstraintLayout, 1 to 3 are the tagged button and time
        // views, and 4 to 6 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentIAmInQuarantineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches registration ids 0 to 3 used with updateRegistration.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tags used to locate the tagged views, leaving only the root tag that
        // setRootTag sets.
        this.btnIAmInQuarantine.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTime.setTag(null);
        this.tvUserTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first rebind sees every view in place; 0x20 matches every mask in
        // executeBindings, so all views and the click listener get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 already covers every view and other
                // pending bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell that the variable is not part of this
        // layout; a value of the wrong type makes the cast throw ClassCastException.
        if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.UserViewModel) variable);
        }
        else if (38 == variableId) {
            setDataReport((com.evrabex.imsafe.model.BeaconDataReport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.evrabex.imsafe.view_model.UserViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The view model itself is not observed; only its apiCallOnGoing field is registered,
            // inside executeBindings.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setDataReport(@Nullable com.evrabex.imsafe.model.BeaconDataReport DataReport) {
        // Moves observation in slot 3 to the new report before storing it, so changes from the old
        // report stop reaching onFieldChange.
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
        // localFieldId is the slot that was passed to updateRegistration; the return value tells
        // the caller whether a rebind is needed.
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
        // fieldId 0 means the whole ObservableLong changed; any other id leaves the flags alone
        // and returns false.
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
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataReport(com.evrabex.imsafe.model.BeaconDataReport DataReport, int fieldId) {
        // A change of the whole report sets 0x8, which refreshes both times. Property ids 32 and
        // 36 set the same bits as a change to the beacon-time and server-sync-time fields, so a
        // notice from the report and a notice from its ObservableLong lead to the same view
        // update.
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
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means that a change arriving while
            // views are being updated sets fresh bits for another pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields once, so the whole pass works from the same pair of values.
        com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
        com.evrabex.imsafe.model.BeaconDataReport dataReport = mDataReport;
        java.lang.String dataReportGetFormattedTimeDataReportServerSyncedTime = null;
        java.lang.String vmApiCallOnGoingGetBtnIAmInQuarantineAndroidStringIAmInQuarantineVmApiCallOnGoingGetBtnIAmInQuarantineAndroidStringProcessing = null;
        long dataReportServerSyncedTimeGet = 0;
        java.lang.String dataReportGetFormattedTimeDataReportBeaconReportedTime = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmApiCallOnGoing = null;
        long dataReportBeaconReportedTimeGet = 0;
        androidx.databinding.ObservableLong dataReportBeaconReportedTime = null;
        java.lang.Boolean vmApiCallOnGoingGet = null;
        float vmApiCallOnGoingBtnIAmInQuarantineViewAlphaFloat = 0f;
        androidx.databinding.ObservableLong dataReportServerSyncedTime = null;

        // Mask 0x34 means the vm changed, apiCallOnGoing changed, or a full refresh was requested.
        if ((dirtyFlags & 0x34L) != 0) {



                if (vm != null) {
                    // read vm.apiCallOnGoing
                    vmApiCallOnGoing = vm.getApiCallOnGoing();
                }
                // Runs even when vmApiCallOnGoing is null, so a null or replaced view model also
                // drops the old listener in slot 2.
                updateRegistration(2, vmApiCallOnGoing);


                if (vmApiCallOnGoing != null) {
                    // read vm.apiCallOnGoing.get()
                    vmApiCallOnGoingGet = vmApiCallOnGoing.get();
                }
            if((dirtyFlags & 0x34L) != 0) {
                // safeUnbox turns a null Boolean into false. For example, with no view model the
                // button reads @string/iAmInQuarantine, has alpha 1.0 and stays enabled.
                if(androidx.databinding.ViewDataBinding.safeUnbox(vmApiCallOnGoingGet)) {
                        // These bits record which side of the ternaries below applies; they live
                        // only in the local copy, so mDirtyFlags is unaffected.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read vm.apiCallOnGoing.get() ? @string/processing : @string/iAmInQuarantine
                vmApiCallOnGoingGetBtnIAmInQuarantineAndroidStringIAmInQuarantineVmApiCallOnGoingGetBtnIAmInQuarantineAndroidStringProcessing = ((androidx.databinding.ViewDataBinding.safeUnbox(vmApiCallOnGoingGet)) ? (btnIAmInQuarantine.getResources().getString(R.string.processing)) : (btnIAmInQuarantine.getResources().getString(R.string.iAmInQuarantine)));
                // read vm.apiCallOnGoing.get() ? 0.3f : 1.0f
                vmApiCallOnGoingBtnIAmInQuarantineViewAlphaFloat = ((androidx.databinding.ViewDataBinding.safeUnbox(vmApiCallOnGoingGet)) ? (0.3f) : (1.0f));
        }
        // Mask 0x2b covers the report, either time field or a full refresh. The inner masks split
        // it, so a beacon-time change (0x1) reformats only tvTime and a sync-time change (0x2)
        // reformats only tvUserTime.
        if ((dirtyFlags & 0x2bL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                if (dataReport != null) {
                    // read dataReport.beaconReportedTime
                    dataReportBeaconReportedTime = dataReport.getBeaconReportedTime();
                }
                // Re-registers slot 0 on the ObservableLong the report holds now, so a replaced
                // time object is still followed.
                updateRegistration(0, dataReportBeaconReportedTime);


                if (dataReportBeaconReportedTime != null) {
                    // read dataReport.beaconReportedTime.get()
                    dataReportBeaconReportedTimeGet = dataReportBeaconReportedTime.get();
                }


                // With a null report the formatted string stays null; when only the ObservableLong
                // is null, the time passed to getFormattedTime defaults to 0.
                if (dataReport != null) {
                    // read dataReport.getFormattedTime(dataReport.beaconReportedTime.get())
                    dataReportGetFormattedTimeDataReportBeaconReportedTime = dataReport.getFormattedTime(dataReportBeaconReportedTimeGet);
                }
            }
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
                    dataReportGetFormattedTimeDataReportServerSyncedTime = dataReport.getFormattedTime(dataReportServerSyncedTimeGet);
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setAlpha is called only at API level 11 or above.
            if (getBuildSdkInt() >= 11) {
                btnIAmInQuarantine.setAlpha(vmApiCallOnGoingBtnIAmInQuarantineViewAlphaFloat);
            }
            // the button is disabled while an API call is ongoing
            this.btnIAmInQuarantine.setEnabled(!androidx.databinding.ViewDataBinding.safeUnbox(vmApiCallOnGoingGet));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnIAmInQuarantine, vmApiCallOnGoingGetBtnIAmInQuarantineAndroidStringIAmInQuarantineVmApiCallOnGoingGetBtnIAmInQuarantineAndroidStringProcessing);
        }
        // Only a full refresh installs the click listener. The listener reads mVm at click time,
        // so changing the view model needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnIAmInQuarantine.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, dataReportGetFormattedTimeDataReportBeaconReportedTime);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserTime, dataReportGetFormattedTimeDataReportServerSyncedTime);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm
        com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A click with no view model set does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.iAmInQuarantine();
        }
    }
}
