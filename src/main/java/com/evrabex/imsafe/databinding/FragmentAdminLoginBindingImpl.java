/*
 * Binds the admin sign-in layout. It fills the username and password edit texts from a UserDetails
 * and writes edits back, drives the busy state and per-field errors from an observable
 * SignInErrors, and routes two clicks to view models. Each setter stores its variable, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose mask matches. Error-model notifications arrive through
 * onFieldChange, which maps each field id to its own bit. Click listeners, text watchers and the
 * image animation are attached only under the 0x100 bit that invalidateAll sets.
 */
package com.evrabex.imsafe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.evrabex.iamsafebn.R;
import com.evrabex.imsafe.view_model.AdminSiginViewModel;
import com.evrabex.imsafe.view_model.UserViewModel;
import com.evrabex.model.user.UserDetails;
import com.evrabex.user.model.SignInErrors;

public class FragmentAdminLoginBindingImpl extends FragmentAdminLoginBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts; sViewsWithIds gives slots 8 and 9 to the two id-only images
     * so mapBindings stores them where the constructor's casts expect them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_loginLogo, 8);
        sViewsWithIds.put(com.evrabex.imsafe.R.id.iv_poweredBy, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Two-way path for the password field: on each text change the current text is stored into
     * mData's password. Nothing is written while no UserDetails is bound, and no dirty bit is set,
     * so the view is not rebound from here.
     */
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userPassword
            String dataUserPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPassword);
            // data
            UserDetails userDetails = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (userDetails) != (null);
            if (dataJavaLangObjectNull) {




                userDetails.setUserPassword(((String) (dataUserPassword)));
            }
        }
    };
    /**
     * Same two-way path for the username field, stored through setName; it is skipped when mData
     * is null.
     */
    private InverseBindingListener etUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.name
            String dataName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUsername);
            // data
            UserDetails userDetails = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (userDetails) != (null);
            if (dataJavaLangObjectNull) {




                userDetails.setName(((String) (dataName)));
            }
        }
    };

    /**
     * Collects the layout into 10 slots: 0 is the root ConstraintLayout, 1 to 7 the bound views,
     * and 8 to 9 the id-only images, before the private constructor casts them.
     */
    public FragmentAdminLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAdminLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the error model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // These tags were only needed for mapBindings to locate the bound views, so they are
        // cleared once the views are captured.
        this.btnSignIn.setTag(null);
        this.etPassword.setTag(null);
        this.etUsername.setTag(null);
        this.ivCircle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tilPassword.setTag(null);
        this.tilUsername.setTag(null);
        this.tvForgotPassword.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x100 bit, so the first executeBindings computes every value and also
        // attaches the listeners.
        invalidateAll();
    }

    /**
     * Assigning rather than OR-ing loses no work, because 0x100 is part of every mask checked in
     * executeBindings and forces a full refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit waits for executeBindings, which resets the field to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the variable id and returns false for ids this layout does not use, so the
     * caller can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((com.evrabex.imsafe.view.fragments.AdminLoginFragmentCompat) variable);
        }
        else if (43 == variableId) {
            setVm((UserViewModel) variable);
        }
        else if (6 == variableId) {
            setData((UserDetails) variable);
        }
        else if (9 == variableId) {
            setErrorModel((SignInErrors) variable);
        }
        else if (19 == variableId) {
            setViewModel((AdminSiginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the fragment: no dirty bit is set and this class never reads mFragment, so no
     * rebind follows.
     */
    @Override
    public void setFragment(@Nullable com.evrabex.imsafe.view.fragments.AdminLoginFragmentCompat Fragment) {
        this.mFragment = Fragment;
    }
    /**
     * Bit 0x4 is in none of executeBindings' masks; the new view model only matters when
     * forgot-password is clicked, because the click handler reads mVm at that moment.
     */
    @Override
    public void setVm(@Nullable UserViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    /**
     * Bit 0x8 re-reads name and password under mask 0x108. A null Data leaves both strings null,
     * and both fields are then given null text.
     */
    @Override
    public void setData(@Nullable UserDetails Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Registers the model in observable slot 0 before storing it, so its later property changes
     * come back through onFieldChange. Bit 0x1 appears in all three error masks, so a new model
     * refreshes both errors and the busy state.
     */
    @Override
    public void setErrorModel(@Nullable SignInErrors ErrorModel) {
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AdminSiginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other slot id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((SignInErrors) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, a whole-object change, sets 0x1 and refreshes everything derived from the model.
     * Id 22 sets 0x20 for the password error, 4 sets 0x40 for the busy state, and 23 sets 0x80 for
     * the username error. Example: id 22 matches only the masks 0x1e1 and 0x121, so only
     * tilPassword is updated. Returning true asks for a rebind; unknown ids return false.
     */
    private boolean onChangeErrorModel(SignInErrors ErrorModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change arriving during binding sets
        // fresh bits and schedules another pass instead of being lost. Fields are copied to locals
        // for the same reason.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataUserPassword = null;
        com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
        java.lang.String dataName = null;
        boolean errorModelUiUpdate = false;
        java.lang.String errorModelUiUpdateBtnSignInText = null;
        UserDetails data = mData;
        com.evrabex.user.model.SignInErrors errorModel = mErrorModel;
        java.lang.String errorModelUserPasswordError = null;
        float errorModelUiUpdateAlpha = 0;
        com.evrabex.imsafe.view_model.AdminSiginViewModel viewModel = mViewModel;
        java.lang.String errorModelUserNameError = null;
        boolean errorModelUiUpdateEnabled = false;

        // Bit 0x8 (new data) or 0x100 (full refresh).
        if ((dirtyFlags & 0x108L) != 0) {



                if (data != null) {
                    // read data.userPassword
                    dataUserPassword = data.getUserPassword();
                    // read data.name
                    dataName = data.getName();
                }
        }
        // 0x1e1 is the union of the three error masks below. Each one pairs a single field bit
        // with 0x1 for a new model and 0x100 for a full refresh.
        if ((dirtyFlags & 0x1e1L) != 0) {

                if ((dirtyFlags & 0x121L) != 0) {
                    if (errorModel != null) {
                        // read errorModel.userPasswordError
                        errorModelUserPasswordError = errorModel.getUserPasswordError();
                    }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (errorModel != null) {
                        // read errorModel.userNameError
                        errorModelUserNameError = errorModel.getUserNameError();
                    }
                }
                // A null model or a null uiUpdate unboxes to false, so the form shows as usable.
                // Example: when uiUpdate is true the views get alpha 0.3, are disabled and the
                // button shows the sigining string; when it is false they get alpha 1.0, are
                // enabled and show signIn.
                if ((dirtyFlags & 0x141L) != 0) {
                    // read errorModel.uiUpdate
                    errorModelUiUpdate = androidx.databinding.ViewDataBinding.safeUnbox(errorModel != null ? errorModel.getUiUpdate() : null);
                    if (errorModelUiUpdate) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }

                    // read errorModel.uiUpdate ? 0.3f : 1.0f
                    errorModelUiUpdateAlpha = ((errorModelUiUpdate) ? (0.3F) : (1.0F));
                    // read !errorModel.uiUpdate
                    errorModelUiUpdateEnabled = !errorModelUiUpdate;
                    // read errorModel.uiUpdate ? @string/sigining : @string/signIn
                    errorModelUiUpdateBtnSignInText = ((errorModelUiUpdate) ? (btnSignIn.getResources().getString(com.evrabex.imsafe.R.string.sigining)) : (btnSignIn.getResources().getString(com.evrabex.imsafe.R.string.signIn)));
                }
        }

        // The button and both edit texts share one state, so none can be used while uiUpdate is
        // true. Alpha is only applied on API 11 and above.
        if ((dirtyFlags & 0x141L) != 0) {
            if (getBuildSdkInt() >= 11) {
                btnSignIn.setAlpha(errorModelUiUpdateAlpha);
                etPassword.setAlpha(errorModelUiUpdateAlpha);
                etUsername.setAlpha(errorModelUiUpdateAlpha);
            }
            this.btnSignIn.setEnabled(errorModelUiUpdateEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignIn, errorModelUiUpdateBtnSignInText);
            this.etPassword.setEnabled(errorModelUiUpdateEnabled);
            this.etUsername.setEnabled(errorModelUiUpdateEnabled);
        }
        // Runs only on the first pass or after invalidateAll. The watchers pass null for the
        // before, on and after callbacks, so each one only forwards changes to its inverse
        // listener. ivCircle is started through the animate helper with 50000L.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnSignIn.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUsernameandroidTextAttrChanged);
            com.evrabex.imsafe.view.utilis.CustomViewAdapterKt.animate(this.ivCircle, 50000L);
            this.tvForgotPassword.setOnClickListener(mCallback1);
        }
        // The watchers are already attached, so setting text that differs from what is shown fires
        // them and writes the same values back into mData.
        if ((dirtyFlags & 0x108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, dataUserPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUsername, dataName);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Error text for each field comes from its own getter, so each layout is refreshed
            // under its own mask.
            com.evrabex.utility.TextLayErrorKt.setError(this.tilPassword, errorModelUserPasswordError);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilUsername, errorModelUserNameError);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Fields are read into locals when the click happens. Source 1 calls mVm's
        // doForgotPassword. Source 2 hands the current mData and mErrorModel to mViewModel's
        // doLogin without null checks on either. A click is dropped when the view model it needs
        // is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = false;



                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {






                    vm.doForgotPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // errorModel
                com.evrabex.user.model.SignInErrors errorModel = mErrorModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.evrabex.imsafe.view_model.AdminSiginViewModel viewModel = mViewModel;
                // data
                UserDetails data = mData;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {







                    viewModel.doLogin(data, errorModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
