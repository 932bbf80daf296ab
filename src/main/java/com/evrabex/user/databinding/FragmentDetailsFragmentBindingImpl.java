/*
 * Binds a user's detail screen in several ways. Three text views show and edit the name, email and
 * display name of the bound user details. Two buttons are enabled or disabled from the error
 * model's uiUpdate flag, and one of those buttons asks the view model to disable a user. Setters
 * record a dirty bit and request a rebind; executeBindings then copies and clears the bits and
 * refreshes only the views whose mask overlaps them. Text edits flow back the other way through
 * inverse listeners that write into the current details object. The error model is the only
 * observed variable, so its property changes arrive through onFieldChange and raise the same bits
 * as its setter.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.BR;
import com.evrabex.user.R;

public class FragmentDetailsFragmentBindingImpl extends FragmentDetailsFragmentBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id go to slots 6 to 10; the tagged root, two buttons and three text views
        // fill slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 6);
        sViewsWithIds.put(R.id.userImage, 7);
        sViewsWithIds.put(R.id.item_quantity_spinner, 8);
        sViewsWithIds.put(R.id.select_deselect_all, 9);
        sViewsWithIds.put(R.id.user_privilage_recycler, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Attached to the button in slot 2 only; the button in slot 1 gets its enabled state but no
     * click handler here.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener userEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userEmail
            //         is data.setUserEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userEmail);
            // localize variables for thread safety
            // data
            com.evrabex.model.user.UserDetails data = mData;

            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setUserEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for userRole, which feeds the display-name field rather than a role.
     */
    private androidx.databinding.InverseBindingListener userRoleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userDisplayName
            //         is data.setUserDisplayName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userRole);
            // localize variables for thread safety
            // data
            com.evrabex.model.user.UserDetails data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setUserDisplayName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for username, which writes through setName.
     */
    private androidx.databinding.InverseBindingListener usernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.name
            //         is data.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(username);
            // localize variables for thread safety
            // data
            com.evrabex.model.user.UserDetails data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {




                data.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: slot 0 is reserved for the error model registered in
        // setErrorModel.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.evrabex.utility.RoundedImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the binding tags used to find the tagged views during mapping; the views in slots
        // 6 to 10 were found by id instead.
        this.userEmail.setTag(null);
        this.userRole.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so a full invalidation refreshes
                // text, enabled state and listeners together.
                mDirtyFlags = 0x100L;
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
        // Each matched id casts and forwards to its setter; a value of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.UserDetailFragment) variable);
        }
        else if (BR.locations == variableId) {
            setLocations((com.evrabex.model.organisation.WiSeLocation) variable);
        }
        else if (BR.data == variableId) {
            setData((com.evrabex.model.user.UserDetails) variable);
        }
        else if (BR.datacloud == variableId) {
            setDatacloud((com.evrabex.model.user.UserListDetails) variable);
        }
        else if (BR.data_privilege == variableId) {
            setDataPrivilege((com.evrabex.model.user.UserPrivilageDetails) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evrabex.user.view_model.UserViewModel) variable);
        }
        else if (BR.errorModel == variableId) {
            setErrorModel((com.evrabex.user.model.UserErrors) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFragment(@Nullable com.evrabex.user.view.fragments.UserDetailFragment Fragment) {
        // Only stores the value: no dirty bit or rebind follows, and the same holds for
        // setLocations and setDataPrivilege.
        this.mFragment = Fragment;
    }
    public void setLocations(@Nullable com.evrabex.model.organisation.WiSeLocation Locations) {
        this.mLocations = Locations;
    }
    public void setData(@Nullable com.evrabex.model.user.UserDetails Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 falls in the 0x108 mask, so the three text views are refilled from the new
            // details.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setDatacloud(@Nullable com.evrabex.model.user.UserListDetails Datacloud) {
        this.mDatacloud = Datacloud;
        synchronized(this) {
            // Bit 0x10 matches no mask in executeBindings; the click handler reads mDatacloud when
            // it fires, so the new value is used from the next click.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.datacloud);
        super.requestRebind();
    }
    public void setDataPrivilege(@Nullable com.evrabex.model.user.UserPrivilageDetails DataPrivilege) {
        this.mDataPrivilege = DataPrivilege;
    }
    public void setErrorModel(@Nullable com.evrabex.user.model.UserErrors ErrorModel) {
        // Moves the change subscription at slot 0 from the old error model to this one, so
        // onFieldChange sees changes of the current model only.
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // 0x1 is in the 0x181 mask, so the buttons' enabled state is recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evrabex.user.view_model.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Like datacloud, 0x40 triggers no view update; the view model is read when the button
            // is clicked.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so every other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.evrabex.user.model.UserErrors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorModel(com.evrabex.user.model.UserErrors ErrorModel, int fieldId) {
        switch (fieldId) {
            // A change of all properties sets the same bit as a new error model and a uiUpdate
            // change sets 0x80. Any other property is ignored and returns false, which schedules
            // no rebind.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.uiUpdate: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a setter that runs while views are
        // being updated leaves its bit for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrabex.model.user.UserDetails data = mData;
        boolean uiUpdate = false;
        com.evrabex.model.user.UserListDetails datacloud = mDatacloud;
        com.evrabex.user.model.UserErrors errorModel = mErrorModel;
        com.evrabex.user.view_model.UserViewModel viewModel = mViewModel;
        java.lang.String dataUserDisplayName = null;
        java.lang.String dataUserEmail = null;
        java.lang.String dataName = null;
        boolean dataJavaLangObjectNull = false;
        java.lang.Boolean errorModelUiUpdate = null;
        boolean uiUpdate1 = false;

        // With null details the three strings stay null and are still passed to setText below.
        if ((dirtyFlags & 0x108L) != 0) {

                // read data != null
                dataJavaLangObjectNull = (data) != (null);
            if(dataJavaLangObjectNull) {




                    // read data.userEmail
                    dataUserEmail = data.getUserEmail();
                    // read data.userDisplayName
                    dataUserDisplayName = data.getUserDisplayName();
                    // read data.name
                    dataName = data.getName();
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {


            if (errorModel != null) {
                // read errorModel.uiUpdate
                errorModelUiUpdate = errorModel.getUiUpdate();
            }
            // A missing error model or a null uiUpdate both unbox to false, leaving the buttons
            // enabled; for example uiUpdate true gives uiUpdate1 false and disables both.
            uiUpdate = androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate);

            if(uiUpdate) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }


            // read !errorModel.uiUpdate
            uiUpdate1 = !uiUpdate;
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView1.setEnabled(uiUpdate1);
            this.mboundView2.setEnabled(uiUpdate1);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Listeners and text watchers are installed only when 0x100 is set, not on each data
            // or error-model change.
            this.mboundView2.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userRole, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userRoleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.username, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameandroidTextAttrChanged);
        }
        // Text is pushed only when the details change or on full invalidation, so user edits made
        // between those points are left in place.
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, dataUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRole, dataUserDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, dataName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // errorModel
        com.evrabex.user.model.UserErrors errorModel = mErrorModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.evrabex.user.view_model.UserViewModel viewModel = mViewModel;
        // datacloud
        com.evrabex.model.user.UserListDetails datacloud = mDatacloud;



        // The source id is not examined, as mCallback1 is the only listener; with no view model
        // the click does nothing, while datacloud and errorModel are passed even when null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.disableUser(datacloud, errorModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorModel
        flag 3 (0x8L): data
        flag 4 (0x10L): datacloud
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): uiUpdate
        flag 8 (0x100L): null
    flag mapping end*/
}
