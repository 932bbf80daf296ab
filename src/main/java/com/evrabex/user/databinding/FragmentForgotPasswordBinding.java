/*
 * Abstract base for the forgot-password binding. The subclass constructor hands over the three
 * views with ids, which stay fixed for the binding's life as public finals. The subclass also
 * implements the four setters, which write the @Bindable fields declared here. The getters only
 * return those fields, so each reads null until its setter has run.
 */
package com.evrabex.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.model.user.UserDetails;
import com.evrabex.user.model.SignInErrors;
import com.evrabex.user.view.fragments.ForgotPasswordFragment;
import com.evrabex.user.view_model.ForgotPasswordViewModel;

/**
 * Binding for R.layout.fragment_forgot_password: the views with ids and the four layout variables.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGenerateOtp;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextInputLayout tilUserName;

    /**
     * Written by setFragment in the implementation, which also reads it on each click.
     */
    @Bindable
    protected ForgotPasswordFragment mFragment;

    @Bindable
    protected SignInErrors mErrorModel;

    @Bindable
    protected ForgotPasswordViewModel mViewModel;

    @Bindable
    protected UserDetails mData;

    protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnGenerateOtp, ImageView ivBack, TextInputLayout tilUserName) {
        // _localFieldCount is the number of observable slots; the implementation passes 1, for the
        // error model.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGenerateOtp = btnGenerateOtp;
        this.ivBack = ivBack;
        this.tilUserName = tilUserName;
    }

    public abstract void setFragment(@Nullable ForgotPasswordFragment fragment);

    public abstract void setErrorModel(@Nullable SignInErrors errorModel);

    @Nullable
    public SignInErrors getErrorModel() {
        return mErrorModel;
    }

    public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);

    @Nullable
    public ForgotPasswordViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setData(@Nullable UserDetails data);

    @Nullable
    public UserDetails getData() {
        return mData;
    }
}
