/*
 * Declares the privilege list row's view fields and bindable variables, plus the static entry
 * points that inflate the row layout or attach to an existing view. A subclass implements the four
 * variable setters, and the getters return the values those setters stored. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with the rv_privilage_item layout,
 * and uses the default component when the caller gives none.
 */
package com.evrabex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The three view fields are final and set once by the constructor. The four protected variables
 * hold the state the subclass setters write.
 */
public abstract class RvPrivilageItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox ivDiasbleUser;
    @NonNull
    public final android.widget.RelativeLayout rlGroup;
    @NonNull
    public final android.widget.TextView tvPrivilageName;
    /**
     * Each variable may be null, and its getter returns whatever the last setter stored, with no
     * fallback.
     */
    @Bindable
    protected com.evrabex.app_config.model.WiSePrivilege mPrivilageData;
    @Bindable
    protected java.lang.Boolean mIsSelect;
    @Bindable
    protected com.evrabex.callbacks.OnUserCheckedChangeListener mCallback;
    @Bindable
    protected com.evrabex.user.UserPrivilageListner mListner;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
     * watches.
     */
    protected RvPrivilageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox ivDiasbleUser
        , android.widget.RelativeLayout rlGroup
        , android.widget.TextView tvPrivilageName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDiasbleUser = ivDiasbleUser;
        this.rlGroup = rlGroup;
        this.tvPrivilageName = tvPrivilageName;
    }
    public abstract void setPrivilageData(@Nullable com.evrabex.app_config.model.WiSePrivilege PrivilageData);
    @Nullable
    public com.evrabex.app_config.model.WiSePrivilege getPrivilageData() {
        return mPrivilageData;
    }
    public abstract void setIsSelect(@Nullable java.lang.Boolean IsSelect);
    @Nullable
    public java.lang.Boolean getIsSelect() {
        return mIsSelect;
    }
    public abstract void setCallback(@Nullable com.evrabex.callbacks.OnUserCheckedChangeListener Callback);
    @Nullable
    public com.evrabex.callbacks.OnUserCheckedChangeListener getCallback() {
        return mCallback;
    }
    public abstract void setListner(@Nullable com.evrabex.user.UserPrivilageListner Listner);
    @Nullable
    public com.evrabex.user.UserPrivilageListner getListner() {
        return mListner;
    }

    /**
     * Inflates the row into root and attaches it there when attachToParent is true. The layout id
     * is fixed, so the result is always a row binding.
     */
    @NonNull
    public static RvPrivilageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated
     */
    @NonNull
    @Deprecated
    public static RvPrivilageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<RvPrivilageItemBinding>inflateInternal(inflater, com.evrabex.user.R.layout.rv_privilage_item, root, attachToParent, component);
    }
    /**
     * Inflates with no parent: the call below passes a null root and no attach, so the row's
     * layout params are not applied from a parent.
     */
    @NonNull
    public static RvPrivilageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated
     */
    @NonNull
    @Deprecated
    public static RvPrivilageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<RvPrivilageItemBinding>inflateInternal(inflater, com.evrabex.user.R.layout.rv_privilage_item, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout. The cast in the deprecated overload assumes
     * the result is a row binding.
     */
    public static RvPrivilageItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated
     */
    @Deprecated
    public static RvPrivilageItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RvPrivilageItemBinding) bind(component, view, com.evrabex.user.R.layout.rv_privilage_item);
    }
}
