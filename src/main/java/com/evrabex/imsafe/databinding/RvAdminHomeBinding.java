/*
 * Base binding for the rv_admin_home layout. It holds the root ConstraintLayout, two TextViews and
 * a bindable DashBoardModel, and leaves setData to the implementing class, which updates the
 * views. Its static inflate and bind factories resolve the layout through ViewDataBinding and
 * DataBindingUtil, using the default binding component unless one is passed in.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;
import com.evrabex.imsafe.model.DashBoardModel;

/**
 * The fields are final and set once in the constructor; views are non-null because the
 * implementing class casts them straight out of the mapped bindings array.
 */
public abstract class RvAdminHomeBinding extends ViewDataBinding {

    // variables
    @Bindable protected DashBoardModel mData;

    // views
    @NonNull
    public final ConstraintLayout flQrScan;
    @NonNull
    public final TextView tvAlertName;
    @NonNull
    public final TextView tvCount;





    /**
     * _localFieldCount is passed on so the base class can size its observable slots.
     */
    protected RvAdminHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout flQrScan
        , TextView tvAlertName
        , TextView tvCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flQrScan = flQrScan;
        this.tvAlertName = tvAlertName;
        this.tvCount = tvCount;
    }

    // accessors
    public DashBoardModel getData() {
        return mData;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind rather than touching the
     * views directly.
     */
    public abstract void setData(@Nullable DashBoardModel data);


    // variable inflate
    public static RvAdminHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated overload with the default component, inflating without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RvAdminHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvAdminHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.rv_admin_home and returns the binding attached to its
        // root.
        return ViewDataBinding.<RvAdminHomeBinding>inflateInternal(inflater, R.layout.rv_admin_home, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static RvAdminHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the view is created detached and the caller
        // must add it to a hierarchy.
        return ViewDataBinding.<RvAdminHomeBinding>inflateInternal(inflater, R.layout.rv_admin_home, null, false, bindingComponent);
    }

    // variable bind
    public static RvAdminHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RvAdminHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from R.layout.rv_admin_home; bind resolves
        // the binding by that layout id.
        return (RvAdminHomeBinding)bind(bindingComponent, view, R.layout.rv_admin_home);
    }
}
