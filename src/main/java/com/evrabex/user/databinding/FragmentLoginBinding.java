/*
 * Abstract base for the login binding. The implementation's constructor passes in six views with
 * ids, kept as public finals for the binding's life. The implementation also provides the four
 * setters that write the @Bindable fields here. Each getter only returns its field, so it reads
 * null until the matching setter has run.
 */
package com.evrabex.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.model.user.UserDetails;
import com.evrabex.user.model.SignInErrors;
import com.evrabex.user.view.fragments.LoginFragment;
import com.evrabex.user.view_model.SiginViewModel;

/**
 * Binding for R.layout.fragment_login: the views with ids and the four layout variables.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
    /**
     * The view fields follow the constructor's parameter order: the button, two input layouts,
     * then three text views.
     */
    @NonNull
    public final Button btnSignIn;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputLayout tilUserName;

    @NonNull
    public final TextView tvChangeUrl;

    @NonNull
    public final TextView tvForgotPassword;

    @NonNull
    public final TextView tvSignUp;

    @Bindable
    protected LoginFragment mFragment;

    @Bindable
    protected SignInErrors mErrorModel;

    @Bindable
    protected SiginViewModel mViewModel;

    @Bindable
    protected UserDetails mData;

    /**
     * The order of these parameters must match the implementation's super call; swapping two of
     * the same type would still compile.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSignIn, TextInputLayout tilPassword, TextInputLayout tilUserName,
        TextView tvChangeUrl, TextView tvForgotPassword, TextView tvSignUp) {
        // _localFieldCount tells the base class how many observable slots the implementation will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignIn = btnSignIn;
        this.tilPassword = tilPassword;
        this.tilUserName = tilUserName;
        this.tvChangeUrl = tvChangeUrl;
        this.tvForgotPassword = tvForgotPassword;
        this.tvSignUp = tvSignUp;
    }

    public abstract void setFragment(@Nullable LoginFragment fragment);

    public abstract void setErrorModel(@Nullable SignInErrors errorModel);

    @Nullable
    public SignInErrors getErrorModel() {
        return mErrorModel;
    }

    public abstract void setViewModel(@Nullable SiginViewModel viewModel);

    @Nullable
    public SiginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable UserDetails data);

    @Nullable
    public UserDetails getData() {
        return mData;
    }
}
