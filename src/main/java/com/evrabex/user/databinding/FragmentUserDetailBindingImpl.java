/*
 * Connects the user detail layout to its models. Each setter stores a model, marks its dirty bit
 * and requests a rebind, and executeBindings later pushes the dirty values into the views. Text
 * typed into the name, display name, email and organisation views flows back to the models through
 * inverse listeners, which are attached only on a full refresh. Two click listeners lead into
 * _internalCallbackOnClick, which either forwards the selected list entry to the item callback or
 * asks the view model to disable that user. mDirtyFlags is the shared state, and the setters and
 * executeBindings change it under the instance lock.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.user.BR;
import com.evrabex.user.R;

/**
 * The class is its own click listener target, so the click code reads the bound variables as they
 * are at click time, not as they were at the last bind.
 */
public class FragmentUserDetailBindingImpl extends FragmentUserDetailBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; each id maps to its slot in the
        // bindings array, slots 7 to 10, which the constructor passes to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 7);
        sViewsWithIds.put(R.id.userImage, 8);
        sViewsWithIds.put(R.id.select_deselect_all, 9);
        sViewsWithIds.put(R.id.user_privilage_recycler, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the organisation text view changes: reads its current text and writes it into
        // the bound location. With no location bound, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of locations.organizationName
            //         is locations.setOrganizationName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // locations != null
            boolean locationsJavaLangObjectNull = false;
            // locations
            com.evrabex.model.organisation.WiSeLocation locations = mLocations;
            // locations != null
            locationsJavaLangObjectNull = (locations) != (null);
            if (locationsJavaLangObjectNull) {
                locations.setOrganizationName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener userEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the email view's text back into the bound user details; dropped when no data is
        // bound.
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
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setUserEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener userRoleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the role view's text into the user's display name, the same property that fills
        // this view in executeBindings.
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
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setUserDisplayName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener usernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the username view's text back into the user's name; dropped when no data is
        // bound.
        @Override
        public void onChange() {
            // Inverse of data.name
            //         is data.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(username);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.evrabex.model.user.UserDetails data = mData;
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the root view tree and fills an 11-slot array, using sViewsWithIds to
     * place the id-only views.
     */
    public FragmentUserDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentUserDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the error model registered in
        // setErrorModel.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.evrabex.utility.RoundedImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // After the views are found through their tags, the tags are cleared and the root tag is
        // set to this binding.
        this.editUser.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.userEmail.setTag(null);
        this.userRole.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 select the branch in _internalCallbackOnClick: 1 for the edit button,
        // 2 for the status button.
        mCallback7 = new com.evrabex.user.generated.callback.OnClickListener(this, 2);
        // Queues the first full pass, which also attaches the click and text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so each view section runs. It replaces the all-ones start value.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter. It returns false for ids this layout does not
        // declare, so the caller knows the value was ignored; a value of the wrong type makes the
        // cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.UserDetailFragment) variable);
        }
        else if (BR.locations == variableId) {
            setLocations((com.evrabex.model.organisation.WiSeLocation) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.evrabex.callbacks.OnItemClickListener) variable);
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
        else if (BR.errorModel == variableId) {
            setErrorModel((com.evrabex.user.model.UserErrors) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evrabex.user.view_model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.evrabex.user.view.fragments.UserDetailFragment Fragment) {
        // Stored only, with no dirty bit or rebind, since no expression in executeBindings reads
        // the fragment.
        this.mFragment = Fragment;
    }
    public void setLocations(@Nullable com.evrabex.model.organisation.WiSeLocation Locations) {
        this.mLocations = Locations;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the organisation name (mask 0x204).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.locations);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.evrabex.callbacks.OnItemClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x8 is set, but the callback is read only at click time, so later clicks use the
            // new value anyway.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setData(@Nullable com.evrabex.model.user.UserDetails Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x10 refreshes the name, display name, email and status button text (mask
            // 0x210).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setDatacloud(@Nullable com.evrabex.model.user.UserListDetails Datacloud) {
        this.mDatacloud = Datacloud;
        synchronized(this) {
            // Bit 0x20; datacloud is read at click time by both click branches.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.datacloud);
        super.requestRebind();
    }
    public void setDataPrivilege(@Nullable com.evrabex.model.user.UserPrivilageDetails DataPrivilege) {
        // Stored only; no expression reads it, so no rebind is requested.
        this.mDataPrivilege = DataPrivilege;
    }
    public void setErrorModel(@Nullable com.evrabex.user.model.UserErrors ErrorModel) {
        // Puts the new error model in observed slot 0, so its property changes arrive in
        // onFieldChange and the previous object is no longer watched.
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // Bit 0x1 re-reads uiUpdate and the buttons' enabled state (mask 0x301).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evrabex.user.view_model.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is set, but the view model is read only when the status button is clicked.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable. Returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.evrabex.user.model.UserErrors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorModel(com.evrabex.user.model.UserErrors ErrorModel, int fieldId) {
        // A change to all fields (BR._all) is treated like a new error model, and a uiUpdate
        // change sets its own bit 0x100. Both bits are in mask 0x301. Any other field change
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.uiUpdate) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // locations
        com.evrabex.model.organisation.WiSeLocation locations = mLocations;
        java.lang.Integer dataUserStatus = null;
        // locations.getOrganizationName()
        java.lang.String locationsOrganizationName = null;
        // data.getUserDisplayName()
        java.lang.String dataUserDisplayName = null;
        // data
        com.evrabex.model.user.UserDetails data = mData;
        // data.name
        java.lang.String dataName = null;
        // data.userEmail
        java.lang.String dataUserEmail = null;
        // error_model.uiUpdate
        java.lang.Boolean uiUpdate = null;
        // !error_model.uiUpdate
        boolean buttonEnabled = false;
        // error_model
        com.evrabex.user.model.UserErrors errorModel = mErrorModel;
        // data.getUserStatus() == 1
        boolean dataUserStatusInt1 = false;
        // data.getUserStatus() == 1 ? @string/disable : @string/enable
        java.lang.String userStatusActionText = null;
        // viewModel
        com.evrabex.user.view_model.UserViewModel viewModel = mViewModel;


        // Runs when the location changed or on a full refresh. A null location leaves the name
        // null.
        if ((dirtyFlags & 0x204L) != 0) {

                if (locations != null) {
                    // read locations.organizationName
                    locationsOrganizationName = locations.getOrganizationName();
                }
        }
        // With data null, every field stays null and safeUnbox turns the status into 0. Example:
        // status 1 gives the disable string; 0, 2 or null give enable.
        if ((dirtyFlags & 0x210L) != 0) {

                if (data != null) {
                    // read data.userDisplayName
                    dataUserDisplayName = data.getUserDisplayName();
                    // read data.userEmail
                    dataUserEmail = data.getUserEmail();
                    // read data.userStatus
                    dataUserStatus = data.getUserStatus();
                    // read data.name
                    dataName = data.getName();
                }


                // read data.userStatus == 1
                dataUserStatusInt1 = ((androidx.databinding.ViewDataBinding.safeUnbox(dataUserStatus)) == (1));
            if((dirtyFlags & 0x210L) != 0) {
                if(dataUserStatusInt1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read data.userStatus == 1 ? @string/disable : @string/enable
                userStatusActionText = ((dataUserStatusInt1) ? (mboundView2.getResources().getString(R.string.disable)) : (mboundView2.getResources().getString(R.string.enable)));
        }
        // Covers a new error model (0x1), a uiUpdate change (0x100) and a full refresh (0x200). A
        // null model or a null flag counts as false, so both buttons stay enabled.
        if ((dirtyFlags & 0x301L) != 0) {

                // read error_model.uiUpdate
                if (errorModel != null) {
                    uiUpdate = errorModel.getUiUpdate();
                }

                // read error_model.uiUpdate, null counts as false
                boolean uiUpdateUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(uiUpdate);
            if((dirtyFlags & 0x301L) != 0) {
                if(uiUpdateUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // buttons stay disabled while an update is running
                buttonEnabled = !uiUpdateUnboxed;
        }
        // batch finished
        if ((dirtyFlags & 0x301L) != 0) {

            // Both buttons share one enabled state, so neither can be pressed while uiUpdate is
            // true.
            this.editUser.setEnabled(buttonEnabled);
            this.mboundView2.setEnabled(buttonEnabled);
        }
        // Listeners are attached only on a full refresh, not on every data change.
        if ((dirtyFlags & 0x200L) != 0) {

            this.editUser.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback7);
            // The last argument is the inverse listener: after each text change it writes the
            // view's text into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userRole, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userRoleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.username, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x210L) != 0) {

            // These use the values computed in the 0x210 block, so they are written only when
            // those values were read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userStatusActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, dataUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRole, dataUserDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, dataName);
        }
        if ((dirtyFlags & 0x204L) != 0) {

            // A null location clears the organisation text to a null value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, locationsOrganizationName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Edit button: passes the clicked view and the current datacloud to the item callback.
            // Nothing happens if no callback is set, and a null datacloud is passed as is.
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.evrabex.callbacks.OnItemClickListener callback = mCallback;
                // datacloud
                com.evrabex.model.user.UserListDetails datacloud = mDatacloud;
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onItemClick(callbackArg_0, datacloud);
                }
                break;
            }
            // Status button: asks the view model to disable the current datacloud entry, handing
            // it the error model as well. Nothing happens without a view model.
            case 2: {
                // localize variables for thread safety
                // error_model
                com.evrabex.user.model.UserErrors errorModel = mErrorModel;
                // viewModel
                com.evrabex.user.view_model.UserViewModel viewModel = mViewModel;
                // datacloud
                com.evrabex.model.user.UserListDetails datacloud = mDatacloud;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.disableUser(datacloud, errorModel);
                }
                break;
            }
        }
    }
}
