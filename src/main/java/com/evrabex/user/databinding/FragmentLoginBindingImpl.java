/*
 * Turns the layout variables into view state through a dirty-flag bitmask. Each setter or observed
 * change ORs in a bit and asks for a rebind, and executeBindings later takes and clears the mask
 * and updates only the views whose bits are set. Only the error model is observed. Data is read
 * when its bit or the full-refresh bit is set, and the two edit fields write user input back into
 * it through the inverse listeners. The fragment and view model are never read in executeBindings,
 * only at click time, when the four OnClickListener instances call _internalCallbackOnClick with
 * their source id.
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

/**
 * Binds the login form: user name and password two-way to a UserDetails, their errors and the busy
 * state from a SignInErrors, the login click to the view model and the three links to the
 * fragment.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * User-name field; the inverse listener below writes its text into data.name.
     */
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Password field; its text is written into data.userPassword.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.name
            java.lang.String dataName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // Reads mData at each text change, so edits go to whichever UserDetails is current;
            // with no data set, the typed text stays only in the view.
            com.evrabex.model.user.UserDetails data = mData;
            if (data != null) {
                data.setName(((java.lang.String) (dataName)));
            }
        }
    };
    /**
     * Same as the user-name listener, but for the password field and data.userPassword.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userPassword
            java.lang.String dataUserPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.evrabex.model.user.UserDetails data = mData;
            if (data != null) {
                data.setUserPassword(((java.lang.String) (dataUserPassword)));
            }
        }
    };

    /**
     * mapBindings collects the 9 tagged views into an array indexed 0 to 8, and the private
     * constructor casts each entry to its view type.
     */
    public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the error model, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The layout tags have served mapBindings, so each bound view's tag is cleared; the root
        // gets the binding through setRootTag.
        this.btnSignIn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.tilPassword.setTag(null);
        this.tilUserName.setTag(null);
        this.tvChangeUrl.setTag(null);
        this.tvForgotPassword.setTag(null);
        this.tvSignUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        // Source ids 1 to 4 are the sign-in button, forgot-password, sign-up and change-URL, as
        // attached in executeBindings; _internalCallbackOnClick switches on the same ids, so the
        // two must stay in step.
        mCallback2 = new com.evrabex.user.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.evrabex.user.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.evrabex.user.generated.callback.OnClickListener(this, 4);
        // Sets the full-refresh state, so the first executeBindings attaches listeners and fills
        // text and error state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings includes 0x80, so this
                // bit alone refreshes all views, and it is the only bit that attaches listeners
                // and text watchers. It also replaces the initial all-ones value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or observed change has set a bit that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps a BR variable id to its typed setter; a wrongly typed object throws
        // ClassCastException at the cast. An unknown id returns false, which tells the caller this
        // layout has no such variable.
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.LoginFragment) variable);
        }
        else if (BR.errorModel == variableId) {
            setErrorModel((com.evrabex.user.model.SignInErrors) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evrabex.user.view_model.SiginViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((com.evrabex.model.user.UserDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.evrabex.user.view.fragments.LoginFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 drives no view update; the fragment is read only when a link is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setErrorModel(@Nullable com.evrabex.user.model.SignInErrors ErrorModel) {
        // Moves the slot 0 listener from the old error model to this one, so that model's property
        // changes reach onFieldChange.
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evrabex.user.view_model.SiginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Like the fragment bit, 0x4 changes no view; only the sign-in click uses the view
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setData(@Nullable com.evrabex.model.user.UserDetails Data) {
        // Data is not registered for changes, so later edits made directly on this UserDetails
        // appear only after another setData or invalidateAll. Bit 0x8 refreshes both edit texts.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so any other id is ignored and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.evrabex.user.model.SignInErrors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorModel(com.evrabex.user.model.SignInErrors ErrorModel, int fieldId) {
        // BR._all means any property may have changed. It sets 0x1, which is in all four error
        // masks, so every error-driven view refreshes. A true result makes the base class schedule
        // a rebind; an unrelated property returns false and schedules none.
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
        else if (fieldId == BR.userNameError) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.userPasswordError) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives while the
        // views update sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrabex.model.user.UserDetails data = mData;
        com.evrabex.user.model.SignInErrors errorModel = mErrorModel;
        java.lang.String dataName = null;
        java.lang.String dataUserPassword = null;
        java.lang.String errorModelUserNameError = null;
        java.lang.String errorModelUserPasswordError = null;
        java.lang.Boolean errorModelUiUpdate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = false;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = false;
        float androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f = 0.0f;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnSignInAndroidStringUserLoggingInBtnSignInAndroidStringUserLogin = null;

        // 0x88 is the data bit plus the full-refresh bit.
        if ((dirtyFlags & 0x88L) != 0) {
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.userPassword
                    dataUserPassword = data.getUserPassword();
                }
        }
        // 0xf1 joins the full-refresh bit, the errorModel bit and the three property bits. Each
        // inner mask keeps the full-refresh and errorModel bits plus one property: 0xa1 is the
        // user-name error, 0xc1 the password error and 0x91 uiUpdate.
        if ((dirtyFlags & 0xf1L) != 0) {
            if ((dirtyFlags & 0xa1L) != 0) {
                if (errorModel != null) {
                    // read errorModel.userNameError
                    errorModelUserNameError = errorModel.getUserNameError();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (errorModel != null) {
                    // read errorModel.userPasswordError
                    errorModelUserPasswordError = errorModel.getUserPasswordError();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    // safeUnbox turns a null uiUpdate, or one left null because the model is null,
                    // into false. For example, true gives alpha 0.3, disabled fields and the
                    // logging-in text; null or false gives alpha 1.0, enabled fields and the login
                    // text.
                    if (errorModel != null) {
                        // read errorModel.uiUpdate
                        errorModelUiUpdate = errorModel.getUiUpdate();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(errorModel.uiUpdate)
                    androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = androidx.databinding.ViewDataBinding.safeUnbox(errorModelUiUpdate);
                    // read safeUnbox(errorModel.uiUpdate) ? 0.3f : 1.0f
                    androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f = ((androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate) ? (0.3f) : (1.0f));
                    // read !safeUnbox(errorModel.uiUpdate)
                    notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = !androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate;
                    // read safeUnbox(errorModel.uiUpdate) ? @string/user_logging_in : @string/user_login
                    androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnSignInAndroidStringUserLoggingInBtnSignInAndroidStringUserLogin = ((androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate) ? (btnSignIn.getResources().getString(R.string.user_logging_in)) : (btnSignIn.getResources().getString(R.string.user_login)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x91L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {
                // View.setAlpha exists from API 11 on, so older builds change only the enabled
                // state and the text.
                this.btnSignIn.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.mboundView2.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.mboundView4.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
            }
            // While uiUpdate is true, the button takes no clicks and both fields take no input.
            this.btnSignIn.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignIn, androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnSignInAndroidStringUserLoggingInBtnSignInAndroidStringUserLogin);
            this.mboundView2.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            this.mboundView4.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners and text watchers are attached only on a full refresh, because their
            // targets are fixed fields of this binding.
            this.btnSignIn.setOnClickListener(mCallback1);
            // Only the after-change inverse listener is passed; the three nulls leave the other
            // text-watcher hooks unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.tvChangeUrl.setOnClickListener(mCallback4);
            this.tvForgotPassword.setOnClickListener(mCallback2);
            this.tvSignUp.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // With data null, both texts are set from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataUserPassword);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // With a null errorModel, both error texts stay null, so setError receives null.
            com.evrabex.utility.TextLayErrorKt.setError(this.tilUserName, errorModelUserNameError);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            com.evrabex.utility.TextLayErrorKt.setError(this.tilPassword, errorModelUserPasswordError);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies the fields to locals first, so a setter on another thread cannot swap
        // them between the null check and the call.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.evrabex.user.view_model.SiginViewModel viewModel = mViewModel;
                com.evrabex.model.user.UserDetails data = mData;
                com.evrabex.user.model.SignInErrors errorModel = mErrorModel;
                if ((viewModel) != (null)) {
                    // Only the view model is checked; data and errorModel are passed as they are,
                    // nulls included.
                    viewModel.doLogin(data, errorModel);
                }
                break;
            }
            case 2: {
                com.evrabex.user.view.fragments.LoginFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    // Forgot-password and sign-up share fragment.onClick, and the fragment tells
                    // them apart by the view passed in.
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.evrabex.user.view.fragments.LoginFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.evrabex.user.view.fragments.LoginFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    // The change-URL link calls a separate fragment method and does not pass the
                    // view.
                    fragment.goToChangeUrl();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorModel
        flag 1 (0x2L): fragment
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): data
        flag 4 (0x10L): errorModel.uiUpdate
        flag 5 (0x20L): errorModel.userNameError
        flag 6 (0x40L): errorModel.userPasswordError
        flag 7 (0x80L): null
    flag mapping end*/
}
