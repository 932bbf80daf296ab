/*
 * Abstract base for the reset-password binding. It keeps the reset button and back image passed in
 * by a subclass, plus the fragment variable, whose setter a subclass must supply.
 */
package com.evrabex.user.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.view.fragments.ResetPasswordFragment;

/**
 * Binding for R.layout.fragment_reset_password: the views with ids and the fragment variable.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button btnReset;

    @NonNull
    public final ImageView ivBack;

    @Bindable
    protected ResetPasswordFragment mFragment;

    /**
     * _localFieldCount is the number of observed slots; the reset-password subclass passes 0.
     */
    protected FragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnReset, ImageView ivBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnReset = btnReset;
        this.ivBack = ivBack;
    }

    public abstract void setFragment(@Nullable ResetPasswordFragment fragment);
}
