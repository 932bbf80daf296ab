/*
 * Exposes the views of the fragment_change_url layout as typed fields and holds the
 * ChangeUrlFragment that the layout's click bindings call into. The static inflate overloads build
 * a new view tree from that layout, and the bind overloads attach to a view tree that is already
 * inflated. Both kinds pass this layout id to ViewDataBinding. The overloads that take no
 * component pass DataBindingUtil's default component. The concrete subclass supplies setFragment
 * and the binding logic.
 */
package com.evrabex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.user.R;
import com.evrabex.user.view.fragments.ChangeUrlFragment;

public abstract class FragmentChangeUrlBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextInputLayout tilUrl;

    @NonNull
    public final TextView tvHelloThere;

    @NonNull
    public final TextView tvHint;

    /**
     * Read back by getFragment and written by the subclass's setFragment.
     */
    @Bindable
    protected ChangeUrlFragment mFragment;

    /**
     * Receives view references already resolved by the subclass; _localFieldCount tells the base
     * class how many observable fields it tracks.
     */
    protected FragmentChangeUrlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnSave, ImageView ivBack, TextInputLayout tilUrl, TextView tvHelloThere,
        TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.ivBack = ivBack;
        this.tilUrl = tilUrl;
        this.tvHelloThere = tvHelloThere;
        this.tvHint = tvHint;
    }

    public abstract void setFragment(@Nullable ChangeUrlFragment fragment);

    @Nullable
    public ChangeUrlFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentChangeUrlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChangeUrlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChangeUrlBinding>inflateInternal(inflater, R.layout.fragment_change_url, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChangeUrlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChangeUrlBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false for attaching, so the new root is left detached for the
        // caller to add.
        return ViewDataBinding.<FragmentChangeUrlBinding>inflateInternal(inflater, R.layout.fragment_change_url, null, false, component);
    }

    public static FragmentChangeUrlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChangeUrlBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding, hence the cast to this layout's type.
        return (FragmentChangeUrlBinding)bind(component, view, R.layout.fragment_change_url);
    }
}
