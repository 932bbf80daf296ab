/*
 * Keeps the forgot-password views in step with four variables through a dirty-bit mask. Setters
 * and change notifications from the observed SignInErrors only set bits in mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears the mask and updates just the views whose bits
 * are set. Typed text flows back through an inverse listener into UserDetails.setName, and clicks
 * go to whichever fragment is set at click time.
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
 * Binds the forgot-password form: the user name two-way to a UserDetails, its error and the busy
 * state from a SignInErrors, and both clicks (OTP and back) to the fragment.
 */
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Index 3 of the mapped views: the text field two-way bound to data.name.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * mCallback5 carries source id 1 and serves ivBack; mCallback6 carries id 2 and serves
     * btnGenerateOtp.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change once executeBindings has attached it. With no UserDetails set,
        // the text is dropped. UserDetails is not observed, so this write sets no dirty bit and
        // triggers no rebind.
        @Override
        public void onChange() {
            // Inverse of data.name
            java.lang.String dataName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.evrabex.model.user.UserDetails data = mData;
            if (data != null) {
                data.setName(((java.lang.String) (dataName)));
            }
        }
    };

    public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns five views: 0 the root LinearLayout, 1
        // ivBack, 2 tilUserName, 3 the EditText, 4 btnGenerateOtp.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the error model, in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // Clearing each view's tag once mapBindings has located it leaves the tag free for other
        // use.
        this.btnGenerateOtp.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.tilUserName.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.evrabex.user.generated.callback.OnClickListener(this, 2);
        // Called last, after every view field is set, because it schedules the first
        // executeBindings pass that touches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask executeBindings tests (0x48, 0x71, 0x61, 0x51, 0x40), so
                // this bit alone redraws every view and attaches the listeners.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it now, so several setter calls in a row
        // share one pass.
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
        // Lets generic code set a variable by its BR id; an id outside these four returns false
        // and changes nothing.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.ForgotPasswordFragment) variable);
        }
        else if (BR.errorModel == variableId) {
            setErrorModel((com.evrabex.user.model.SignInErrors) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evrabex.user.view_model.ForgotPasswordViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((com.evrabex.model.user.UserDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.evrabex.user.view.fragments.ForgotPasswordFragment Fragment) {
        // Bit 0x2 is in no mask of executeBindings, so this redraws nothing; the click handlers
        // read mFragment at click time instead.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setErrorModel(@Nullable com.evrabex.user.model.SignInErrors ErrorModel) {
        // Moves the slot-0 observer to this error model, or drops it for null, so its property
        // changes reach onFieldChange.
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // 0x1 is in masks 0x71, 0x61 and 0x51, so a new error model redraws both the error
            // text and the busy state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evrabex.user.view_model.ForgotPasswordViewModel ViewModel) {
        // Bit 0x4 is in no mask of executeBindings, so setting the view model changes no view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setData(@Nullable com.evrabex.model.user.UserDetails Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 is in mask 0x48 only, so this reloads just the name field from data.name.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; 0 is the only slot, matching the
        // count of 1 passed to super.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.evrabex.user.model.SignInErrors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorModel(com.evrabex.user.model.SignInErrors ErrorModel, int fieldId) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and zeroed under the lock, so a change that lands during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrabex.model.user.UserDetails data = mData;
        com.evrabex.user.model.SignInErrors errorModel = mErrorModel;
        java.lang.String dataName = null;
        java.lang.String errorModelUserNameError = null;
        java.lang.Boolean errorModelUiUpdate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = false;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate = false;
        float androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f = 0.0f;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnGenerateOtpAndroidStringUserSendingOtpBtnGenerateOtpAndroidStringUserSendOtp = null;

        // 0x48 means data (0x8) or a full refresh (0x40).
        if ((dirtyFlags & 0x48L) != 0) {
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x71L) != 0) {
            // 0x61 means the error model, userNameError or a full refresh.
            if ((dirtyFlags & 0x61L) != 0) {
                if (errorModel != null) {
                    // read errorModel.userNameError
                    errorModelUserNameError = errorModel.getUserNameError();
                }
            }
            // 0x51 means the error model, uiUpdate or a full refresh.
            if ((dirtyFlags & 0x51L) != 0) {
                    // If the error model or its uiUpdate is null, safeUnbox yields false and the
                    // form is idle: alpha 1.0, views enabled, send-OTP text. If uiUpdate is true,
                    // the form is busy: alpha 0.3, both views disabled, sending-OTP text.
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
                    // read safeUnbox(errorModel.uiUpdate) ? @string/user_sending_otp : @string/user_send_otp
                    androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnGenerateOtpAndroidStringUserSendingOtpBtnGenerateOtpAndroidStringUserSendOtp = ((androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate) ? (btnGenerateOtp.getResources().getString(R.string.user_sending_otp)) : (btnGenerateOtp.getResources().getString(R.string.user_send_otp)));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {
                // Button and name field dim together; setAlpha is called only on API 11 and up.
                this.btnGenerateOtp.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
                this.mboundView3.setAlpha(androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateFloat03fFloat10f);
            }
            // Enabled is the opposite of busy, so neither the button nor the field takes input
            // while uiUpdate is true.
            this.btnGenerateOtp.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnGenerateOtp, androidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdateBtnGenerateOtpAndroidStringUserSendingOtpBtnGenerateOtpAndroidStringUserSendOtp);
            this.mboundView3.setEnabled(notAndroidxDatabindingViewDataBindingSafeUnboxErrorModelUiUpdate);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only a full refresh attaches the listeners, since they read mFragment on each click
            // and never need rebinding.
            this.btnGenerateOtp.setOnClickListener(mCallback6);
            this.ivBack.setOnClickListener(mCallback5);
            // Attaches the inverse listener so each edit runs onChange and writes data.name.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataName);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Gets null when no error model is set or its userNameError is null.
            com.evrabex.utility.TextLayErrorKt.setError(this.tilUserName, errorModelUserNameError);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the back icon and source 2 the OTP button; both go to the same
        // fragment.onClick, with the clicked view as argument, and a click is ignored if no
        // fragment is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.evrabex.user.view.fragments.ForgotPasswordFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.evrabex.user.view.fragments.ForgotPasswordFragment fragment = mFragment;
                if ((fragment) != (null)) {
                    fragment.onClick(callbackArg_0);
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
        flag 6 (0x40L): null
    flag mapping end*/
}
