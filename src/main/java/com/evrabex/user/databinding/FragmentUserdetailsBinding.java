/*
 * Declares the binding type for the fragment_userdetails layout. It holds the six views, set once
 * by the constructor, and four bindable variables that are read through getters and set through
 * abstract setters a subclass supplies. The static inflate and bind overloads create or attach the
 * layout's binding, using either a given binding component or DataBindingUtil's default one.
 */
package com.evrabex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.model.user.UserDetails;
import com.evrabex.user.R;
import com.evrabex.user.model.UserErrors;
import com.evrabex.user.view.fragments.UserCreateFragment;
import com.evrabex.user.view_model.UserViewModel;

public abstract class FragmentUserdetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextInputLayout tilConfirmPassword;

    @NonNull
    public final TextInputLayout tilEmail;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextInputLayout tilUserName;

    /**
     * These fields are protected so that the subclass setters can assign them before they request
     * a rebind.
     */
    @Bindable
    protected UserDetails mData;

    @Bindable
    protected UserCreateFragment mFragment;

    @Bindable
    protected UserViewModel mViewModel;

    @Bindable
    protected UserErrors mErrorModel;

    /**
     * _localFieldCount is the number of observable slots the subclass may register.
     */
    protected FragmentUserdetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSignUp, ImageView ivBack, TextInputLayout tilConfirmPassword,
        TextInputLayout tilEmail, TextInputLayout tilPassword, TextInputLayout tilUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignUp = btnSignUp;
        this.ivBack = ivBack;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilEmail = tilEmail;
        this.tilPassword = tilPassword;
        this.tilUserName = tilUserName;
    }

    public abstract void setData(@Nullable UserDetails data);

    @Nullable
    public UserDetails getData() {
        return mData;
    }

    public abstract void setFragment(@Nullable UserCreateFragment Fragment);

    @Nullable
    public UserCreateFragment getFragment() {
        return mFragment;
    }

    public abstract void setViewModel(@Nullable UserViewModel ViewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setErrorModel(@Nullable UserErrors ErrorModel);

    @Nullable
    public UserErrors getErrorModel() {
        return mErrorModel;
    }

    @NonNull
    public static FragmentUserdetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so the deprecated overload is the one
        // place that inflates.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserdetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.fragment_userdetails under root, attaching it only
        // when attachToRoot is true, and returns the layout's binding.
        return (FragmentUserdetailsBinding) ViewDataBinding.<FragmentUserdetailsBinding>inflateInternal(inflater, R.layout.fragment_userdetails, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentUserdetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUserdetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated view is returned unattached.
        return (FragmentUserdetailsBinding) ViewDataBinding.<FragmentUserdetailsBinding>inflateInternal(inflater, R.layout.fragment_userdetails, null, false, bindingComponent);
    }

    public static FragmentUserdetailsBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserdetailsBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The cast relies on the view having come from R.layout.fragment_userdetails.
        return (FragmentUserdetailsBinding)bind(bindingComponent, view, R.layout.fragment_userdetails);
    }
}
