/*
 * Binds the user-details form to a UserDetails object, a UserErrors object and a
 * UserCreateFragment. The form has four text fields, their input layouts, a back icon and a submit
 * button. Setters and the error model's property events set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of those bits and refreshes only the views whose
 * bits are set. Text typed into the fields goes back into the current data object through four
 * inverse listeners, and taps on the back icon and submit button reach the fragment through
 * _internalCallbackOnClick. The error model is the only watched observable, so a change to one of
 * its properties refreshes only the matching input layout, or the enabled and alpha state of the
 * controls.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrabex.user.BR;
import com.evrabex.user.R;

/**
 * Implements the click-callback interface so that both click wrappers built in the constructor
 * call back into this instance, each with its own source id.
 */
public class FragmentUserdetailsBindingImpl extends FragmentUserdetailsBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no included layouts and no id-to-slot map for this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The edit texts in slots 3, 5, 7 and 9 show the data object's name, email, password and
     * confirm password, and each one writes edits back to that same property.
     */
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.EditText mboundView9;
    /**
     * Click wrappers for the back icon (source id 1) and the submit button (source id 2), created
     * once in the constructor and attached to their views only on a full refresh.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;

    public FragmentUserdetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array, slots 0 to 10, from the root view. The private
        // constructor casts each slot to the view type expected at that position, so slot order
        // must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentUserdetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class this binding watches one observable slot, which setErrorModel
        // uses as slot 0. The casts pass the button, back icon and four input layouts to the
        // base-class fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // The mapped views' tags are cleared once they have been located, and setRootTag links the
        // root view back to this binding.
        this.btnSignUp.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.tilConfirmPassword.setTag(null);
        this.tilEmail.setTag(null);
        this.tilPassword.setTag(null);
        this.tilUserName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.evrabex.user.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty, so the first executeBindings pass attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so this one bit makes every block run. The assignment replaces any bits
                // already pending instead of adding to them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether the full-refresh bit or a single property bit, means a rebind
            // is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken. A value of the wrong type for a known id fails in the cast.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.evrabex.user.view.fragments.UserCreateFragment) variable);
        }
        else if (BR.data == variableId) {
            setData((com.evrabex.model.user.UserDetails) variable);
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

    @Override
    public void setFragment(@Nullable com.evrabex.user.view.fragments.UserCreateFragment Fragment) {
        // Bit 0x2 is set, but no block in executeBindings tests it. The click handler reads
        // mFragment at tap time, so a new fragment takes effect on the next tap.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.evrabex.model.user.UserDetails Data) {
        // Bit 0x4 drives the four field texts, the visibility of both password layouts and the
        // button label.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setErrorModel(@Nullable com.evrabex.user.model.UserErrors ErrorModel) {
        // Stops listening to any previous error model and listens to this one as slot 0, so its
        // property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ErrorModel);
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // 0x1 is part of every error mask in executeBindings, so replacing the whole model
            // refreshes all four error texts and the enabled and alpha state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evrabex.user.view_model.UserViewModel ViewModel) {
        // Only stores the reference. No bit is set and no rebind is requested, and executeBindings
        // never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched slot and holds the error model. Any other slot yields false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorModel((com.evrabex.user.model.UserErrors) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each error-model property id to its own bit so that only the affected views refresh:
     * uiUpdate 0x10, user name 0x20, email 0x40, password 0x80, confirm password 0x100. BR._all
     * sets 0x1, which rereads everything. True asks the base class to rebind, and an unlisted
     * property id returns false.
     */
    private boolean onChangeErrorModel(com.evrabex.user.model.UserErrors ErrorModel, int fieldId) {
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
        else if (fieldId == BR.errorEmail) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.errorPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.errorConfirmPassword) {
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
        // Takes the flags and clears them under the lock, so a setter that runs during this pass
        // sets bits for a later pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at false, 0 or null. With a null data or error model, every text stays
        // null, every boolean stays false and the user id stays 0.
        boolean dataUserIdLongZero = false;
        long dataUserIdLong = 0;
        java.lang.Long dataUserId = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataUserIdDataUserIdLongZero = false;
        android.content.res.Resources btnSignUpResources = null;
        boolean uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4L = false;
        boolean uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate = false;
        java.lang.Boolean uiUpdate = null;
        java.lang.String errorConfirmPassword = null;
        int tilConfirmPasswordAndroidVisibilityAndroidVisibilityGONEAndroidVisibilityVISIBLE = 0;
        java.lang.String errorPassword = null;
        com.evrabex.user.view.fragments.UserCreateFragment fragment = mFragment;
        java.lang.String dataUserPassword = null;
        int tilPasswordAndroidVisibilityAndroidVisibilityGONEAndroidVisibilityVISIBLE = 0;
        float uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f = 0;
        com.evrabex.model.user.UserDetails data = mData;
        java.lang.String dataName = null;
        java.lang.String btnSignUpJavaLangStringUpdateBtnSignUpAndroidStringNext = null;
        java.lang.String errorEmail = null;
        java.lang.String errorUserName = null;
        java.lang.String dataUserConfirmPassword1 = null;
        java.lang.String dataUserEmail1 = null;
        com.evrabex.user.model.UserErrors errorModel = mErrorModel;

        // Runs on a data change or a full refresh. It reads the five data properties, then derives
        // the password-layout visibility and the button label from userId.
        if ((dirtyFlags & 0x204L) != 0) {



                // With a null data object, dataUserId stays null and safeUnbox turns it into 0,
                // which shows both password layouts and picks R.string.next.
                if (data != null) {
                    // read data.userId
                    dataUserId = data.getUserId();
                    // read data.userConfirmPassword
                    dataUserConfirmPassword1 = data.getUserConfirmPassword();
                    // read data.userEmail
                    dataUserEmail1 = data.getUserEmail();
                    // read data.userPassword
                    dataUserPassword = data.getUserPassword();
                    // read data.name
                    dataName = data.getName();
                }


                // read safeUnbox(data.userId)
                dataUserIdLong = androidx.databinding.ViewDataBinding.safeUnbox(dataUserId);
                // read data.userId != 0
                dataUserIdLongZero = (dataUserIdLong) != (0);
                // read safeUnbox(data.userId) > 0
                androidxDatabindingViewDataBindingSafeUnboxDataUserIdDataUserIdLongZero = (dataUserIdLong) > (0);
            if((dirtyFlags & 0x204L) != 0) {
                if(dataUserIdLongZero) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x204L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxDataUserIdDataUserIdLongZero) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read (data.userId != 0) ? View.GONE : View.VISIBLE
                tilConfirmPasswordAndroidVisibilityAndroidVisibilityGONEAndroidVisibilityVISIBLE = ((dataUserIdLongZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read btnSignUp.getResources()
                btnSignUpResources = btnSignUp.getResources();
                // read (safeUnbox(data.userId) > 0) ? View.GONE : View.VISIBLE
                tilPasswordAndroidVisibilityAndroidVisibilityGONEAndroidVisibilityVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDataUserIdDataUserIdLongZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (safeUnbox(data.userId) > 0) ? @string/update : @string/next
                btnSignUpJavaLangStringUpdateBtnSignUpAndroidStringNext = ((androidxDatabindingViewDataBindingSafeUnboxDataUserIdDataUserIdLongZero) ? (btnSignUpResources.getString(R.string.update)) : (btnSignUpResources.getString(R.string.next)));
        }
        // Runs on an error-model change or a full refresh. Each inner block rereads only the
        // property whose bit is set, and also runs for 0x1 and 0x200, so replacing the whole model
        // rereads all of them.
        if ((dirtyFlags & 0x3f1L) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {

                // A null error model leaves this error string null, and the same holds for the
                // other three error strings.
                if (errorModel != null) {
                    // read errorModel.errorPassword
                    errorPassword = errorModel.getErrorPassword();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                if (errorModel != null) {
                    // read errorModel.errorUserName
                    errorUserName = errorModel.getErrorUserName();
                }
            }
            // A null or false uiUpdate unboxes to false, which gives alpha 1.0 and enabled
            // controls. True gives alpha 0.3 and disables the button, back icon and all four
            // fields.
            if ((dirtyFlags & 0x211L) != 0) {

                if (errorModel != null) {
                    // read errorModel.uiUpdate
                    uiUpdate = errorModel.getUiUpdate();
                }


                // read safeUnbox(errorModel.uiUpdate)
                uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4L = androidx.databinding.ViewDataBinding.safeUnbox(uiUpdate);
            if((dirtyFlags & 0x211L) != 0) {
                if(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4L) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400L;
                }
            }
                // read safeUnbox(errorModel.uiUpdate) ? 0.3f : 1.0f
                uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f = ((uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4L) ? (0.3f) : (1.0f));


                // read safeUnbox(errorModel.uiUpdate) ? false : true
                uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate = !(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4L);
            }
            if ((dirtyFlags & 0x241L) != 0) {

                if (errorModel != null) {
                    // read errorModel.errorEmail
                    errorEmail = errorModel.getErrorEmail();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                if (errorModel != null) {
                    // read errorModel.errorConfirmPassword
                    errorConfirmPassword = errorModel.getErrorConfirmPassword();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x211L) != 0) {
            // api target 1

            this.btnSignUp.setEnabled(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate);
            this.ivBack.setEnabled(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate);
            this.mboundView3.setEnabled(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate);
            this.mboundView5.setEnabled(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate);
            this.mboundView7.setEnabled(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate);
            this.mboundView9.setEnabled(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdate);
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // Alpha is applied only when the build SDK level is at least 11, while the enabled
                // state above is applied at every level. Both use the values derived from
                // uiUpdate, so they change together.
                this.btnSignUp.setAlpha(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f);
                this.ivBack.setAlpha(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f);
                this.mboundView3.setAlpha(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f);
                this.mboundView5.setAlpha(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f);
                this.mboundView7.setAlpha(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f);
                this.mboundView9.setAlpha(uiUpdateAndroidTelecomAlgorithmReducePrecisionDirtyFlags4LUiUpdateAndroidAnimationAlphaZeroF03fF10f);
            }
        }
        // Listeners and text watchers are attached only on a full refresh, so a data or error
        // change does not attach them again. Each watcher carries only the inverse listener for
        // its own field.
        if ((dirtyFlags & 0x200L) != 0) {
            // api target 1

            this.btnSignUp.setOnClickListener(mCallback17);
            this.ivBack.setOnClickListener(mCallback16);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // Example: userId 5 hides both password layouts and labels the button with
        // R.string.update. userId 0 or null shows both and uses R.string.next. userId -3 hides
        // only the confirm layout, because that test is != 0 while the password and label tests
        // are > 0, and keeps R.string.next.
        if ((dirtyFlags & 0x204L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignUp, btnSignUpJavaLangStringUpdateBtnSignUpAndroidStringNext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataUserEmail1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataUserPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataUserConfirmPassword1);
            this.tilConfirmPassword.setVisibility(tilConfirmPasswordAndroidVisibilityAndroidVisibilityGONEAndroidVisibilityVISIBLE);
            this.tilPassword.setVisibility(tilPasswordAndroidVisibilityAndroidVisibilityGONEAndroidVisibilityVISIBLE);
        }
        // Each error block runs for its own property bit, for a whole-model change (0x1) or for a
        // full refresh (0x200). Here 0x100 is the confirm-password error, and the three blocks
        // below use 0x40 for email, 0x80 for password and 0x20 for user name.
        if ((dirtyFlags & 0x301L) != 0) {
            // api target 1

            com.evrabex.utility.TextLayErrorKt.setError(this.tilConfirmPassword, errorConfirmPassword);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // api target 1

            com.evrabex.utility.TextLayErrorKt.setError(this.tilEmail, errorEmail);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // api target 1

            com.evrabex.utility.TextLayErrorKt.setError(this.tilPassword, errorPassword);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // api target 1

            com.evrabex.utility.TextLayErrorKt.setError(this.tilUserName, errorUserName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data
        com.evrabex.model.user.UserDetails data = mData;
        // errorModel
        com.evrabex.user.model.UserErrors errorModel = mErrorModel;
        // fragment != null
        boolean fragmentNull = false;
        // fragment
        com.evrabex.user.view.fragments.UserCreateFragment fragment = mFragment;



        // Fields are read at tap time, so the latest fragment, data and error model are used. If
        // no fragment is set, the tap does nothing.
        switch(sourceId) {
            case 1: {
                // fragment != null
                fragmentNull = (fragment) != (null);
                // fragment != null
                if (fragmentNull) {


                    fragment.onClickBack(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment != null
                fragmentNull = (fragment) != (null);
                // fragment != null
                if (fragmentNull) {


                    // Passes the data as it stands at tap time, including edits that the inverse
                    // listeners have already written into it.
                    fragment.showPrivilageScreen(data, errorModel);
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in the name field: it reads the field as a string and writes
        // it to the current data object. No dirty bit is set here, and with no data object the
        // edit is dropped.
        @Override
        public void onChange() {
            // Inverse of data.name
            //         is data.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // data != null
            boolean dataNull = false;
            // data
            com.evrabex.model.user.UserDetails data = mData;



            dataNull = (data) != (null);
            if (dataNull) {




                data.setName(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * The email, password and confirm-password listeners repeat the name pattern, each writing its
     * own property of the data object, and only when one is set.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userEmail
            //         is data.setUserEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // data != null
            boolean dataNull = false;
            // data
            com.evrabex.model.user.UserDetails data = mData;



            dataNull = (data) != (null);
            if (dataNull) {




                data.setUserEmail(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userPassword
            //         is data.setUserPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            // data != null
            boolean dataNull = false;
            // data
            com.evrabex.model.user.UserDetails data = mData;



            dataNull = (data) != (null);
            if (dataNull) {




                data.setUserPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.userConfirmPassword
            //         is data.setUserConfirmPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // localize variables for thread safety
            // data
            com.evrabex.model.user.UserDetails data = mData;
            // data != null
            boolean dataNull = false;



            dataNull = (data) != (null);
            if (dataNull) {




                data.setUserConfirmPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
}
