/*
 * Binds the signup screen's views to four variables: a SignupFragment, a UserDetails holding the
 * form values, a SignUpErrors holding field errors and a busy flag, and a SignupViewModel. Each
 * setter stores its variable, ORs a dirty bit into mDirtyFlags and requests a rebind. Property
 * changes on the registered error model arrive through onFieldChange and set narrower bits.
 * executeBindings takes and clears the flags, reads only the values those bits need, and pushes
 * text, errors, alpha and enabled state into the views. Typed text flows back into the UserDetails
 * through four inverse listeners, and the back and sign-up clicks reach the fragment and view
 * model through _internalCallbackOnClick.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.BR;
import com.evrabex.user.R;

public class FragmentSignupBindingImpl extends FragmentSignupBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves only tagged views and the ids listed
     * in sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by their ids rather than by binding tags, with their slots in the mapBindings array (10 to
     * 13). Slots 0 to 9 are the bound views, so the array has 14 entries.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_helloThere, 10);
        sViewsWithIds.put(R.id.til_email, 11);
        sViewsWithIds.put(R.id.til_password, 12);
        sViewsWithIds.put(R.id.til_confirmPassword, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These five edit texts are reached only through this class. The first four also carry two-way
     * text bindings to the UserDetails, and all five take the busy-state alpha and enabled values.
     */
    @NonNull
    private final android.widget.EditText editName;
    @NonNull
    private final android.widget.EditText editOrganizationName;
    @NonNull
    private final android.widget.EditText editEmail;
    @NonNull
    private final android.widget.EditText editPassword;
    @NonNull
    private final android.widget.EditText editConfirmPassword;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * These listeners forward to _internalCallbackOnClick with source id 1 (back image) or 2
     * (sign-up button). They are attached to the views only when executeBindings sees the 0x80
     * bit.
     */
    private final View.OnClickListener mCallback1;

    public FragmentSignupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array, with the tagged views at slots 0 to 9 and the id-only
        // views at slots 10 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is taken by the error model
        // registration in setErrorModel.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // This drops the binding tags that mapBindings used to find the views. Only tag-found
        // views are cleared, so the id-found views at slots 10 to 13, including tilEmail and
        // tilPassword, keep their tags.
        this.btnSignUp.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editName = (android.widget.EditText) bindings[3];
        this.editName.setTag(null);
        this.editOrganizationName = (android.widget.EditText) bindings[5];
        this.editOrganizationName.setTag(null);
        this.editEmail = (android.widget.EditText) bindings[6];
        this.editEmail.setTag(null);
        this.editPassword = (android.widget.EditText) bindings[7];
        this.editPassword.setTag(null);
        this.editConfirmPassword = (android.widget.EditText) bindings[8];
        this.editConfirmPassword.setTag(null);
        this.tilLocation.setTag(null);
        this.tilUserName.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.evrabex.user.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x80 and schedules the first
        // executeBindings. That pass then sets every view and attaches the click and text
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x80 marks a full refresh. Every mask tested in executeBindings includes it, so this one
        // bit makes the next pass re-read all values.
        synchronized(this) {
                // Bit map: 0x1 errorModel, 0x2 fragment, 0x4 data, 0x8 viewModel, 0x10 uiUpdate,
                // 0x20 errorUserName, 0x40 errorOrganizationName, 0x80 everything, 0x4000 errorEmail or
                // errorPassword.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit waits for executeBindings, including the 0x80 set
        // during construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable by its BR id to the typed setter. An object of the wrong type fails
        // the cast with ClassCastException, and an unknown id returns false without changing
        // anything.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.SignupFragment) variable);
        }
        else if (BR.data == variableId) {
            setData((com.evrabex.model.user.UserDetails) variable);
        }
        else if (BR.errorModel == variableId) {
            setErrorModel((com.evrabex.user.model.SignUpErrors) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evrabex.user.view_model.SignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Fragment, data and view model are not registered for change observation, so changes inside
     * them reach the views only when their setter is called again. Each setter sets its own bit,
     * notifies its BR id and requests a rebind.
     */
    public void setFragment(@Nullable com.evrabex.user.view.fragments.SignupFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Bit 0x4 makes the next pass rewrite all four form texts from this object, replacing what the
     * user typed. With null data the four texts are set to null.
     */
    public void setData(@Nullable com.evrabex.model.user.UserDetails data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setErrorModel(@Nullable com.evrabex.user.model.SignUpErrors errorModel) {
        // Registering in local field slot 0 makes the error model's property changes come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, errorModel);
        this.mErrorModel = errorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evrabex.user.view_model.SignupViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.evrabex.user.model.SignUpErrors) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property to a narrow dirty bit so executeBindings refreshes only the
     * affected views. A whole-object change (BR._all) uses 0x1, which every error-related mask
     * includes: 0xf1, 0xa1, 0xc1, 0x91 and 0x4081.
     */
    private boolean onChangeErrorModel(com.evrabex.user.model.SignUpErrors ErrorModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.uiUpdate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.errorUserName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.errorOrganizationName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.errorEmail || fieldId == BR.errorPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Unknown properties return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrabex.user.view.fragments.SignupFragment Fragment = mFragment;
        com.evrabex.model.user.UserDetails data = mData;
        java.lang.String dataUserEmail = null;
        java.lang.String dataUserPassword = null;
        java.lang.String dataName = null;
        com.evrabex.user.model.SignUpErrors errorModel = mErrorModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = false;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = false;
        float androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f = 0.0f;
        java.lang.String errorModelErrorUserName = null;
        com.evrabex.user.view_model.SignupViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnSignUpAndroidStringSigningUpBtnSignUpAndroidStringSignUp = null;
        java.lang.Boolean errorModelUiUpdate = null;
        java.lang.String dataOrganizationName = null;
        java.lang.String errorModelErrorOrganizationName = null;

        // 0x84 means the data changed or a full refresh is due. With null data the four strings
        // stay null, and the edit texts are cleared further down.
        if ((dirtyFlags & 0x84L) != 0) {



                if (data != null) {
                    // read data.userEmail
                    dataUserEmail = data.getUserEmail();
                    // read data.userPassword
                    dataUserPassword = data.getUserPassword();
                    // read data.name
                    dataName = data.getName();
                    // read data.organizationName
                    dataOrganizationName = data.getOrganizationName();
                }
        }
        // For example, a change to errorUserName alone sets 0x20. That passes 0xf1 and 0xa1 but
        // not 0xc1 or 0x91, so only the user-name error is read and only tilUserName is updated.
        if ((dirtyFlags & 0xf1L) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {
                if (errorModel != null) {
                    // read errorModel.errorUserName
                    errorModelErrorUserName = errorModel.getErrorUserName();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (errorModel != null) {
                    // read errorModel.errorOrganizationName
                    errorModelErrorOrganizationName = errorModel.getErrorOrganizationName();
                }
            }


            // A null errorModel or a null uiUpdate unboxes to false. That gives alpha 1.0, enabled
            // views and the sign-up label.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (errorModel != null) {
                        // read errorModel.uiUpdate
                        errorModelUiUpdate = errorModel.getUiUpdate();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate)
                    androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate);
                if((dirtyFlags & 0x91L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate) ? 0.3f : 1.0f
                    androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f = ((androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate) ? (0.3f) : (1.0f));
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate)
                    notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = !androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate) ? @string/signingUp : @string/signUp
                    androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnSignUpAndroidStringSigningUpBtnSignUpAndroidStringSignUp = ((androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate) ? (btnSignUp.getResources().getString(R.string.signingUp)) : (btnSignUp.getResources().getString(R.string.signUp)));
            }
        }

        // Listeners are attached only on a full refresh, and later rebinds leave them in place.
        if ((dirtyFlags & 0x80L) != 0) {

            this.btnSignUp.setOnClickListener(mCallback2);
            this.ivBack.setOnClickListener(mCallback1);
            // Each after-text-changed listener copies the typed text into the matching UserDetails
            // field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editOrganizationName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, organizationNameTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordTextChanged);
        }
        // Busy state: when uiUpdate is true, the sign-up button, the back image and all five edit
        // texts fade to 0.3 and are disabled, and the button shows the signing-up string. When it
        // is false, they return to 1.0, enabled, with the sign-up string.
        if ((dirtyFlags & 0x91L) != 0) {

            // setAlpha exists from API 11 on, so older builds skip the fade but still get the
            // enabled and text changes below.
            if(getBuildSdkInt() >= 11) {

                this.btnSignUp.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.ivBack.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.editName.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.editOrganizationName.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.editEmail.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.editPassword.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.editConfirmPassword.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
            }
            this.btnSignUp.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignUp, androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnSignUpAndroidStringSigningUpBtnSignUpAndroidStringSignUp);
            this.ivBack.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            this.editName.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            this.editOrganizationName.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            this.editEmail.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            this.editPassword.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            this.editConfirmPassword.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editOrganizationName, dataOrganizationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editEmail, dataUserEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, dataUserPassword);
        }
        // tilLocation shows the organization-name error and tilUserName the user-name error. Each
        // is refreshed only when its own bit, 0x1 or 0x80 is set.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilLocation, errorModelErrorOrganizationName);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilUserName, errorModelErrorUserName);
        }
        // 0x4000: the e-mail or password error changed.
        if ((dirtyFlags & 0x4081L) != 0) {
            // The error values are read here rather than in the block above; with no error model,
            // both layouts receive null.
            com.evrabex.utility.TextLayErrorKt.setError(this.tilEmail, errorModel != null ? errorModel.getErrorEmail() : null);
            com.evrabex.utility.TextLayErrorKt.setError(this.tilPassword, errorModel != null ? errorModel.getErrorPassword() : null);
        }
    }
    /**
     * All four variables are read into locals once, so the whole call works on one snapshot of
     * them.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // errorModel
        com.evrabex.user.model.SignUpErrors errorModel = mErrorModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.evrabex.user.view_model.SignupViewModel viewModel = mViewModel;
        // data
        com.evrabex.model.user.UserDetails data = mData;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.evrabex.user.view.fragments.SignupFragment fragment = mFragment;



        switch(sourceId) {
            // Id 1, the back image, is forwarded to the fragment's onClick with the clicked view.
            // It is ignored when no fragment is set.
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                // fragment != null
                if (fragmentJavaLangObjectNull) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            // Id 2, the sign-up button, hands the current UserDetails and SignUpErrors to the view
            // model, either of which may be null. Nothing happens without a view model.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    viewModel.doSiginUp(data, errorModel);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener nameTextChanged = new InverseBindingListener() {
        // Runs after the name text changes and copies it into mData.name; the text is dropped when
        // no data is set. No dirty bit is set here, so this write-back does not itself trigger a
        // rebind.
        @Override
        public void onChange() {
            // Inverse of data.name
            java.lang.String name = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // is data.name = name
            com.evrabex.model.user.UserDetails dataJavaLangObjectNull = mData;
            // data.name = name
            if (dataJavaLangObjectNull != null) {
                dataJavaLangObjectNull.setName(((java.lang.String) (name)));
            }
        }
    };
    /**
     * Does the same write-back for the organization name. mData is read at change time, so the
     * value goes to whichever UserDetails is current then.
     */
    private InverseBindingListener organizationNameTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.organizationName
            java.lang.String organizationName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editOrganizationName);
            // is data.organizationName = organizationName
            com.evrabex.model.user.UserDetails dataJavaLangObjectNull = mData;
            // data.organizationName = organizationName
            if (dataJavaLangObjectNull != null) {
                dataJavaLangObjectNull.setOrganizationName(((java.lang.String) (organizationName)));
            }
        }
    };
    /**
     * Copies the e-mail text into mData.userEmail, and skips the write when mData is null.
     */
    private InverseBindingListener emailTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userEmail
            java.lang.String userEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editEmail);
            // is data.userEmail = userEmail
            com.evrabex.model.user.UserDetails dataJavaLangObjectNull = mData;
            // data.userEmail = userEmail
            if (dataJavaLangObjectNull != null) {
                dataJavaLangObjectNull.setUserEmail(((java.lang.String) (userEmail)));
            }
        }
    };
    /**
     * Copies the password text into mData.userPassword, and skips the write when mData is null.
     */
    private InverseBindingListener passwordTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userPassword
            java.lang.String userPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPassword);
            // is data.userPassword = userPassword
            com.evrabex.model.user.UserDetails dataJavaLangObjectNull = mData;
            // data.userPassword = userPassword
            if (dataJavaLangObjectNull != null) {
                dataJavaLangObjectNull.setUserPassword(((java.lang.String) (userPassword)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
