/*
 * Declares the view fields and the two bindable variables of the fragment_i_am_here layout, and
 * offers static ways to inflate or bind it. A subclass supplies the setters and all refresh logic.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;
import com.evrabex.imsafe.model.BeaconDataReport;
import com.evrabex.imsafe.view_model.UserViewModel;

public abstract class FragmentIAmHereBinding extends ViewDataBinding {
    @NonNull
    public final Button btnIAmHere;
    @NonNull
    public final AppCompatImageView ivLogo;
    @NonNull
    public final AppCompatImageView ivNotifications;
    @NonNull
    public final AppCompatTextView tvLastReportedTime;
    @NonNull
    public final AppCompatTextView tvLastUserReportedTime;
    @NonNull
    public final AppCompatTextView tvTime;
    @NonNull
    public final AppCompatTextView tvUserTime;
    /**
     * Protected so that subclass setters can assign them. The getters return the last value set,
     * which is null until a setter runs.
     */
    @Bindable
    protected UserViewModel mVm;
    @Bindable
    protected BeaconDataReport mDataReport;

    /**
     * A subclass passes the views in layout order together with its number of observable slots,
     * which the base class uses to size its listener storage.
     */
    protected FragmentIAmHereBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnIAmHere, AppCompatImageView ivLogo, AppCompatImageView ivNotifications,
        AppCompatTextView tvLastReportedTime, AppCompatTextView tvLastUserReportedTime,
        AppCompatTextView tvTime, AppCompatTextView tvUserTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIAmHere = btnIAmHere;
        this.ivLogo = ivLogo;
        this.ivNotifications = ivNotifications;
        this.tvLastReportedTime = tvLastReportedTime;
        this.tvLastUserReportedTime = tvLastUserReportedTime;
        this.tvTime = tvTime;
        this.tvUserTime = tvUserTime;
    }

    public abstract void setVm(@Nullable UserViewModel Vm);

    @Nullable
    public UserViewModel getVm() {
        return mVm;
    }

    public abstract void setDataReport(@Nullable BeaconDataReport DataReport);

    @Nullable
    public BeaconDataReport getDataReport() {
        return mDataReport;
    }

    /**
     * Both inflate variants without an explicit component use the default component. The
     * Object-typed variants inflate through inflateInternal with this layout; the parentless one
     * passes a null root and attachToRoot false.
     */
    @NonNull
    public static FragmentIAmHereBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component, passed as Object.
     */
    @NonNull
    @Deprecated
    public static FragmentIAmHereBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentIAmHereBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_i_am_here, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIAmHereBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent with the given binding component, passed as Object.
     */
    @NonNull
    @Deprecated
    public static FragmentIAmHereBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentIAmHereBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_i_am_here, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout, using the default component.
     */
    @NonNull
    public static FragmentIAmHereBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view with the given binding component, passed as Object.
     */
    @Deprecated
    public static FragmentIAmHereBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_i_am_here, as the layout id passed
        // here requires.
        return (FragmentIAmHereBinding)bind(component, view, R.layout.fragment_i_am_here);
    }
}
