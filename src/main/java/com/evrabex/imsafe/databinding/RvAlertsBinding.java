/*
 * Base binding for the rv_alerts row layout. It holds the root ConstraintLayout, an icon view, a
 * title TextView and a bindable AlertDetails, and leaves setData to the implementing class. Its
 * static inflate and bind factories resolve the layout through ViewDataBinding and
 * DataBindingUtil, using the default binding component unless a caller passes one in.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldevex.cloud.imsafe.model.AlertDetails;
import com.evrabex.imsafe.R;

/**
 * Only these three views are public; the implementing class keeps any other bound views privately.
 */
public abstract class RvAlertsBinding extends ViewDataBinding {

    // variables
    @Bindable protected AlertDetails mData;

    // views
    @NonNull
    public final ConstraintLayout flQrScan;
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final TextView tvTitle;





    /**
     * Each view is stored once as final; _localFieldCount goes to the base class so it can size
     * its observable slots.
     */
    protected RvAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout flQrScan
        , AppCompatImageView ivIcon
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flQrScan = flQrScan;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    // accessors
    public AlertDetails getData() {
        return mData;
    }

    /**
     * Implementations record the alert and schedule a rebind instead of updating the views here.
     */
    public abstract void setData(@Nullable AlertDetails data);


    // variable inflate
    public static RvAlertsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RvAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.rv_alerts under the given parent and returns the
        // binding tied to the new root.
        return ViewDataBinding.<RvAlertsBinding>inflateInternal(inflater, R.layout.rv_alerts, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static RvAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached view that the caller must add
        // itself.
        return ViewDataBinding.<RvAlertsBinding>inflateInternal(inflater, R.layout.rv_alerts, null, false, bindingComponent);
    }

    // variable bind
    public static RvAlertsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvAlertsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view inflated from R.layout.rv_alerts, since bind looks up the
        // binding by that layout id.
        return (RvAlertsBinding)bind(bindingComponent, view, R.layout.rv_alerts);
    }
}
