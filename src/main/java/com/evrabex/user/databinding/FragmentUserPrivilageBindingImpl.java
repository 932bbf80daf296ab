/*
 * Binds a user-privilege layout to its variables. Each setter stores a value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears that mask and pushes
 * only the affected values into views. Three text views are two-way: text watchers, installed on a
 * full rebind, copy edited text back into the UserDetails in mData. The error model is observed at
 * local field slot 0, so changes to its uiUpdate flag also mark the mask, which drives the enabled
 * state and alpha of the button in slot 4. Clicking that button goes through mCallback2 to
 * _internalCallbackOnClick, which hands the current data, errors and both lists to the view model.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.user.BR;
import com.evrabex.user.R;
import com.evrabex.user.model.UserErrors;

/**
 * The unchecked warnings come from the casts to List types in setVariable.
 */
@SuppressWarnings("unchecked")
public class FragmentUserPrivilageBindingImpl extends FragmentUserPrivilageBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that is found by id to its slot in the bindings array; slots 0 to 4 are found
     * by their binding tags instead, which is why the constructor clears those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.userImage, 6);
        sViewsWithIds.put(R.id.item_quantity_spinner, 7);
        sViewsWithIds.put(R.id.select_deselect_all, 8);
        sViewsWithIds.put(R.id.user_privilage_recycler, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Button whose enabled state and alpha follow errorModel.uiUpdate and whose click starts user
     * creation.
     */
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener userEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the userEmail text changes and copies the current text into mData.userEmail.
        // When mData is null the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of data.userEmail
            java.lang.String userEmailandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userEmail);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.evrabex.model.user.UserDetails data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setUserEmail(((java.lang.String) (userEmailandroidTextAttrChanged)));
            }
        }
    };
    /**
     * Same write-back for the userRole view, but the text goes into userDisplayName.
     */
    private androidx.databinding.InverseBindingListener userRoleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userDisplayName
            java.lang.String userRoleandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userRole);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.evrabex.model.user.UserDetails data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setUserDisplayName(((java.lang.String) (userRoleandroidTextAttrChanged)));
            }
        }
    };
    /**
     * Same write-back for the username view, into the name property.
     */
    private androidx.databinding.InverseBindingListener usernameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.name
            java.lang.String usernameandroidTextAttrChanged = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(username);
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.evrabex.model.user.UserDetails data = mData;

            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {
                data.setName(((java.lang.String) (usernameandroidTextAttrChanged)));
            }
        }
    };
    // Field Update Mask
    private long mDirtyFlags = -1l;

    public FragmentUserPrivilageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the tagged views 0 to 4 and the id-mapped views 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentUserPrivilageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves a single observed field, which setErrorModel registers at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.evrabex.utility.RoundedImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once the views are mapped so that they do not remain on the live views.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.userEmail.setTag(null);
        this.userRole.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        // Forces a first pass that sets every value; the click listener and the text watchers are
        // installed only under the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Mask bits: 0x1 errorModel, 0x8 locationsList, 0x10 data, 0x80 userPivlilageList,
                // 0x100 viewModel, 0x200 errorModel.uiUpdate, 0x400 full rebind. Assigning rather
                // than OR-ing is enough here because every test in executeBindings (0x410, 0x601,
                // 0x400) includes 0x400.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, including a bit no view block tests, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false, so the caller knows this binding has no such
        // variable.
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.UserPrivilegeFragment) variable);
        }
        else if (BR.locations == variableId) {
            setLocations((com.evrabex.model.organisation.WiSeLocation) variable);
        }
        else if (BR.locationsList == variableId) {
            setLocationsList((java.util.List<com.evrabex.model.organisation.WiSeLocation>) variable);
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
        else if (BR.userPivlilageList == variableId) {
            setUserPivlilageList((java.util.List<com.evrabex.model.user.UserPrivilageDetails>) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evrabex.user.view_model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Fragment, locations, datacloud and dataPrivilege are only stored: no dirty bit and no
     * rebind, because no view in executeBindings reads them.
     */
    public void setFragment(@Nullable com.evrabex.user.view.fragments.UserPrivilegeFragment Fragment) {
        this.mFragment = Fragment;
    }
    public void setLocations(@Nullable com.evrabex.model.organisation.WiSeLocation Locations) {
        this.mLocations = Locations;
    }
    /**
     * The list is read only when the button is clicked; setting it still marks 0x8 and schedules a
     * rebind.
     */
    public void setLocationsList(@Nullable java.util.List<com.evrabex.model.organisation.WiSeLocation> LocationsList) {
        this.mLocationsList = LocationsList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.locationsList);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls in the 0x410 test, so the next pass refreshes the three text views from the
     * new data.
     */
    public void setData(@Nullable com.evrabex.model.user.UserDetails Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setDatacloud(@Nullable com.evrabex.model.user.UserListDetails Datacloud) {
        this.mDatacloud = Datacloud;
    }
    public void setDataPrivilege(@Nullable com.evrabex.model.user.UserPrivilageDetails DataPrivilege) {
        this.mDataPrivilege = DataPrivilege;
    }
    public void setErrorModel(@Nullable com.evrabex.user.model.UserErrors ErrorModel) {
        // Moves observation from the previous error model to this one at slot 0, so its property
        // changes reach onFieldChange. A null model leaves nothing observed.
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // Bit 0x1 falls in the 0x601 test, so the button's state is recomputed from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    public void setUserPivlilageList(@Nullable java.util.List<com.evrabex.model.user.UserPrivilageDetails> UserPivlilageList) {
        this.mUserPivlilageList = UserPivlilageList;
        synchronized(this) {
            // As with locationsList, this list is consumed only at click time.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.userPivlilageList);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evrabex.user.view_model.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.evrabex.user.model.UserErrors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorModel(UserErrors ErrorModel, int fieldId) {
        // A change to all properties is treated like a new error model (0x1); a uiUpdate change
        // sets 0x200. Both fall in the 0x601 test, and any other property returns false and is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.uiUpdate) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so a setter that runs during this pass
            // sets its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field errorModel != null
        boolean errorModelJavaLangObjectNull = false;
        // field errorModel.uiUpdate
        java.lang.Boolean errorModelUiUpdate = null;
        // field data
        com.evrabex.model.user.UserDetails data = null;
        // field data.userDisplayName
        java.lang.String dataUserDisplayName = null;
        // field errorModel
        com.evrabex.user.model.UserErrors errorModel = mErrorModel;
        // field data.userEmail
        java.lang.String dataUserEmail = null;
        // field safeUnbox(errorModel.uiUpdate)
        boolean errorModelUiUpdateBooleanFalse = false;
        // field !errorModel.uiUpdate
        boolean errorModelUiUpdateBooleanTrue = false;
        // field errorModel.uiUpdate ? 0.3f : 1.0f
        float errorModelUiUpdateFloat03fFloat10f = 0.0f;
        // field data.name
        java.lang.String dataName = null;

        // With data null the three strings stay null and are pushed to the views as null.
        if ((dirtyFlags & 0x410L) != 0) {

                // read data
                data = mData;

                if (data != null) {
                    // read data.userDisplayName
                    dataUserDisplayName = data.getUserDisplayName();
                    // read data.userEmail
                    dataUserEmail = data.getUserEmail();
                    // read data.name
                    dataName = data.getName();
                }
        }
        // batch finished

        if ((dirtyFlags & 0x601L) != 0) {

                // read errorModel != null
                errorModelJavaLangObjectNull = (errorModel) != (null);

                // read errorModel != null ? errorModel.uiUpdate : null
                errorModelUiUpdate = ((errorModelJavaLangObjectNull) ? (errorModel.getUiUpdate()) : (null));

                // read androidx.databinding.ViewDataBinding.safeUnbox(errorModel != null ? errorModel.uiUpdate : null)
                errorModelUiUpdateBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate);
            // These bits record which side of the uiUpdate choice was taken, but only in the local
            // copy, never in mDirtyFlags.
            if ((dirtyFlags & 0x601L) != 0) {
                // Example: uiUpdate TRUE gives alpha 0.3 and a disabled button; uiUpdate FALSE, a
                // null uiUpdate or a null errorModel all unbox to false and give alpha 1.0 and an
                // enabled button.
                if (errorModelUiUpdateBooleanFalse) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }

                // read !errorModel.uiUpdate
                errorModelUiUpdateBooleanTrue = !errorModelUiUpdateBooleanFalse;
                // read errorModel.uiUpdate ? 0.3f : 1.0f
                errorModelUiUpdateFloat03fFloat10f = ((errorModelUiUpdateBooleanFalse) ? (0.3f) : (1.0f));
        }
        // batch finished
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                // View.setAlpha exists only from API 11, so on older devices only the enabled
                // state changes.
                this.mboundView4.setAlpha(errorModelUiUpdateFloat03fFloat10f);
            }
            this.mboundView4.setEnabled(errorModelUiUpdateBooleanTrue);
        }
        // Runs only on a full rebind, so the listener and the watchers are installed once per
        // invalidateAll, not on every data change.
        if ((dirtyFlags & 0x400L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userRole, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userRoleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.username, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText returns early when the text is unchanged, so re-pushing
        // the same value does not move the cursor.
        if ((dirtyFlags & 0x410L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, dataUserEmail);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userRole, dataUserDisplayName);

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, dataName);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.evrabex.user.view_model.UserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // data
        com.evrabex.model.user.UserDetails data = mData;
        // errorModel
        com.evrabex.user.model.UserErrors errorModel = mErrorModel;
        // locationsList
        java.util.List<com.evrabex.model.organisation.WiSeLocation> locationsList = mLocationsList;
        // userPivlilageList
        java.util.List<com.evrabex.model.user.UserPrivilageDetails> userPivlilageList = mUserPivlilageList;

        // The click does nothing while viewModel is null; data, errorModel and the lists are
        // passed on as they are, including when null, and sourceId is not checked.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // viewModel.doUserCreation(data,errorModel,userPivlilageList,locationsList)
            viewModel.doUserCreation(data, errorModel, userPivlilageList, locationsList);
        }
    }
}
