/*
 * Keeps the order dialog's views and its two variables in step. Setters and LiveData change
 * reports set bits in mDirtyFlags and request a pass. executeBindings takes those bits under the
 * lock and runs only the blocks whose masks they hit: it re-registers the error LiveData when vm
 * changes, copies data's three strings into the EditTexts when data changes, and installs
 * listeners only on a full rebind. In the other direction, each EditText's text watcher writes
 * edits back into data through an InverseBindingListener. The LiveData registrations use local
 * field ids 0 to 2, which match the flag bits 0x1, 0x2 and 0x4.
 */
package com.evrabex.imsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;

/**
 * Binds the order dialog: the order id, restaurant id and phone fields are two-way bound to data,
 * their errors come from the vm's LiveData, and both buttons call vm.captureData(data).
 */
public class FragmentOrderDialogBindingImpl extends FragmentOrderDialogBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon and the text line are found by id, at slots 9 and 10. The other nine
        // views, the root included, fill slots 0 to 8.
        sViewsWithIds.put(R.id.iv_orderIcon, 9);
        sViewsWithIds.put(R.id.tv_text, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    // Inverse of data.orderId: each edit is copied into data; dropped while no data is bound.
    private InverseBindingListener etOrderIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The write into data schedules no rebind because data is not observed, so the edit is
            // never echoed back into the EditText.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderId);
            com.evrabex.imsafe.model.OrderDetails data = mData;
            if ((data) != (null)) {
                data.setOrderId(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Inverse of data.resturantId
    private InverseBindingListener etOrderResIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for the restaurant field. An edit made while mData is null stays only
            // in the view and is lost when data is later set.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderResId);
            com.evrabex.imsafe.model.OrderDetails data = mData;
            if ((data) != (null)) {
                data.setResturantId(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // Inverse of data.phoneNo
    private InverseBindingListener etOrderPhoneNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etOrderPhoneNo);
            com.evrabex.imsafe.model.OrderDetails data = mData;
            if ((data) != (null)) {
                data.setPhoneNo(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentOrderDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData registrations: the order id, restaurant id and phone errors.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag on each view that was found by tag, so the tree no longer carries binding
        // markers.
        this.btnOrderDeliver.setTag(null);
        this.btnOrderPick.setTag(null);
        this.etOrderId.setTag(null);
        this.etOrderPhoneNo.setTag(null);
        this.etOrderResId.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tilOrderId.setTag(null);
        this.tilOrderPhoneNo.setTag(null);
        this.tilOrderResId.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // executeBindings gives source id 1 to the pick button and 2 to the deliver button. The
        // click method ignores the id.
        mCallback20 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 2);
        // Sets only 0x20, which is part of every mask in executeBindings. The first pass therefore
        // registers the LiveData, fills the fields and installs the listeners even before data or
        // vm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits, which is harmless because 0x20 alone hits every
                // block.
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
        // 6 is the id of "data", 43 the id of "vm"
        if (6 == variableId) {
            setData((com.evrabex.imsafe.model.OrderDetails) variable);
        }
        else if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.OrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.evrabex.imsafe.model.OrderDetails Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x8 reaches only the 0x28 blocks: the three fields are refilled from data and the
            // error LiveData are left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.evrabex.imsafe.view_model.OrderViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 reaches the three error blocks (0x31, 0x32, 0x34) but not the text block. For
            // example, swapping vm while data is unchanged re-registers the errors and leaves the
            // typed text as it is.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 was registered with vm.getOrderIdError(), and ids 1 and 2 with the
                // restaurant and phone errors, in the order of the updateLiveDataRegistration
                // calls.
                return onChangeVmError(0x1L, fieldId);
            case 1 :
                return onChangeVmError(0x2L, fieldId);
            case 2 :
                return onChangeVmError(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangeVmError(long flag, int fieldId) {
        // LiveData changes arrive with fieldId 0, the id for the whole object, so every value
        // posted to a registered error LiveData marks its bit. Returning true makes the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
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
            // Snapshot and clear under the lock. Changes that arrive during the pass set fresh
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        com.evrabex.imsafe.model.OrderDetails data = mData;
        com.evrabex.imsafe.view_model.OrderViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmOrderIdError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmRestaurantIDError = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPhoneNoError = null;
        java.lang.String vmOrderIdErrorGetValue = null;
        java.lang.String vmRestaurantIDErrorGetValue = null;
        java.lang.String vmPhoneNoErrorGetValue = null;
        java.lang.String dataOrderId = null;
        java.lang.String dataResturantId = null;
        java.lang.String dataPhoneNo = null;

        // Each error mask is its own bit plus 0x10 (vm replaced) and 0x20 (full rebind).
        if ((dirtyFlags & 0x31L) != 0) {
                if (vm != null) {
                    vmOrderIdError = vm.getOrderIdError();
                }
                // Called even with null, which drops the observer on a previous vm's LiveData so
                // the old vm's errors stop reaching this dialog. The LiveData is only observed
                // once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, vmOrderIdError);
                if (vmOrderIdError != null) {
                    // getValue is null until something is posted, and that null is then passed on
                    // as the error.
                    vmOrderIdErrorGetValue = vmOrderIdError.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    vmRestaurantIDError = vm.getRestaurantIDError();
                }
                updateLiveDataRegistration(1, vmRestaurantIDError);
                if (vmRestaurantIDError != null) {
                    vmRestaurantIDErrorGetValue = vmRestaurantIDError.getValue();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (vm != null) {
                    vmPhoneNoError = vm.getPhoneNoError();
                }
                updateLiveDataRegistration(2, vmPhoneNoError);
                if (vmPhoneNoError != null) {
                    vmPhoneNoErrorGetValue = vmPhoneNoError.getValue();
                }
        }
        // data is not observable, so its fields are read when data itself is set.
        if ((dirtyFlags & 0x28L) != 0) {
                if (data != null) {
                    // A snapshot of data when the 0x28 bits hit. Later changes to data's fields do
                    // not pass through here until setData is called again.
                    dataOrderId = data.getOrderId();
                    dataResturantId = data.getResturantId();
                    dataPhoneNo = data.getPhoneNo();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Both buttons reach captureData with the same data, whichever is pressed.
            this.btnOrderDeliver.setOnClickListener(mCallback20);
            this.btnOrderPick.setOnClickListener(mCallback19);
            // setTextWatcher swaps in a watcher that calls the inverse listener on each text
            // change. It runs only on a full rebind because the listener objects never change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrderIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderPhoneNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrderPhoneNoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOrderResId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etOrderResIdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // setText skips the update when the text already matches, so the cursor stays put when
            // data holds exactly what the user typed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderId, dataOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderPhoneNo, dataPhoneNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOrderResId, dataResturantId);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The value passed is null when vm is null, when getOrderIdError returns null, or when
            // nothing has been posted yet.
            com.evrabex.utility.TextLayErrorKt.setError(this.tilOrderId, vmOrderIdErrorGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilOrderResId, vmRestaurantIDErrorGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilOrderPhoneNo, vmPhoneNoErrorGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both buttons (1 pick, 2 deliver) send the bound order; data.orderType tells them apart.
        com.evrabex.imsafe.view_model.OrderViewModel vm = mVm;
        com.evrabex.imsafe.model.OrderDetails data = mData;
        // A click while either variable is unset sends nothing.
        if ((vm) != (null) && (data) != (null)) {

            vm.captureData(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.orderIdError
        flag 1 (0x2L): vm.restaurantIDError
        flag 2 (0x4L): vm.phoneNoError
        flag 3 (0x8L): data
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
