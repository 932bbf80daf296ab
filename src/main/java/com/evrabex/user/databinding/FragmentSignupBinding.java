/*
 * Abstract base for the sign-up binding. A subclass passes in the eight views with ids, and the
 * four variables sit in protected @Bindable fields that the getters return directly. The setters
 * are abstract, so how a value is stored and shown is left to the subclass.
 */
package com.evrabex.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.model.user.UserDetails;
import com.evrabex.user.model.SignUpErrors;
import com.evrabex.user.view.fragments.SignupFragment;
import com.evrabex.user.view_model.SignupViewModel;

/**
 * Binding for R.layout.fragment_signup: the views with ids and the four layout variables.
 */
public abstract class FragmentSignupBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextInputLayout tilLocation;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputLayout tilUserName;

    @NonNull
    public final TextView tvHelloThere;

    @Bindable
    protected SignupFragment mFragment;

    /**
     * Holds the user's entries for the form; getData returns it as stored.
     */
    @Bindable
    protected UserDetails mData;

    @Bindable
    protected SignUpErrors mErrorModel;

    @Bindable
    protected SignupViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; each view is stored
     * as given, matched to its parameter.
     */
    protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSignUp, ImageView ivBack, TextInputLayout tilConfirmPassword,
        TextInputLayout tilEmail, TextInputLayout tilLocation, TextInputLayout tilPassword,
        TextInputLayout tilUserName, TextView tvHelloThere) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUp = btnSignUp;
        this.ivBack = ivBack;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilEmail = tilEmail;
        this.tilLocation = tilLocation;
        this.tilPassword = tilPassword;
        this.tilUserName = tilUserName;
        this.tvHelloThere = tvHelloThere;
    }

    public abstract void setFragment(@Nullable SignupFragment fragment);

    public abstract void setData(@Nullable UserDetails data);

    @Nullable
    public UserDetails getData() {
        // Null until a value has been stored in mData.
        return mData;
    }

    public abstract void setErrorModel(@Nullable SignUpErrors errorModel);

    @Nullable
    public SignUpErrors getErrorModel() {
        return mErrorModel;
    }

    public abstract void setViewModel(@Nullable SignupViewModel viewModel);

    @Nullable
    public SignupViewModel getViewModel() {
        // May be null, so callers must check before use.
        return mViewModel;
    }
}
