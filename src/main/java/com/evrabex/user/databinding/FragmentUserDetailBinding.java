/*
 * Declares the binding base for the user detail layout: public final references to eight views,
 * protected @Bindable variables with abstract setters, and static inflate and bind factories. The
 * constructor only stores the view references it is given, and a concrete subclass supplies the
 * setters. Getters return the protected fields directly. Every factory resolves to
 * R.layout.fragment_user_detail, and the overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.callbacks.OnItemClickListener;
import com.evrabex.model.organisation.WiSeLocation;
import com.evrabex.model.user.UserDetails;
import com.evrabex.model.user.UserListDetails;
import com.evrabex.model.user.UserPrivilageDetails;
import com.evrabex.user.R;
import com.evrabex.user.model.UserErrors;
import com.evrabex.user.view.fragments.UserDetailFragment;
import com.evrabex.user.view_model.UserViewModel;

public abstract class FragmentUserDetailBinding extends ViewDataBinding {

    /**
     * The view references are final, so each is assigned once in the constructor and then never
     * changes.
     */
    @NonNull
    public final android.widget.Button editUser;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.Button selectDeselectAll;
    @NonNull
    public final android.widget.TextView userEmail;
    @NonNull
    public final com.evrabex.utility.RoundedImageView userImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView userPrivilageRecycler;
    @NonNull
    public final android.widget.TextView userRole;
    @NonNull
    public final android.widget.TextView username;
    @Bindable
    protected UserDetails mData;
    @Bindable
    protected UserListDetails mDatacloud;
    @Bindable
    protected UserPrivilageDetails mDataPrivilege;
    @Bindable
    protected UserDetailFragment mFragment;
    @Bindable
    protected UserViewModel mViewModel;
    @Bindable
    protected UserErrors mErrorModel;
    @Bindable
    protected WiSeLocation mLocations;
    @Bindable
    protected OnItemClickListener mCallback;

    protected FragmentUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button editUser
        , android.widget.LinearLayout linearLayout
        , android.widget.Button selectDeselectAll
        , android.widget.TextView userEmail
        , com.evrabex.utility.RoundedImageView userImage
        , androidx.recyclerview.widget.RecyclerView userPrivilageRecycler
        , android.widget.TextView userRole
        , android.widget.TextView username
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editUser = editUser;
        this.linearLayout = linearLayout;
        this.selectDeselectAll = selectDeselectAll;
        this.userEmail = userEmail;
        this.userImage = userImage;
        this.userPrivilageRecycler = userPrivilageRecycler;
        this.userRole = userRole;
        this.username = username;
    }
    /**
     * Each variable pairs an abstract setter, implemented by a subclass, with a concrete getter
     * that returns the field as last stored.
     */
    public abstract void setData(@Nullable com.evrabex.model.user.UserDetails data);
    @Nullable
    public com.evrabex.model.user.UserDetails getData() {
        return mData;
    }
    public abstract void setDatacloud(@Nullable com.evrabex.model.user.UserListDetails Datacloud);
    @Nullable
    public com.evrabex.model.user.UserListDetails getDatacloud() {
        return mDatacloud;
    }
    public abstract void setDataPrivilege(@Nullable com.evrabex.model.user.UserPrivilageDetails DataPrivilege);
    @Nullable
    public com.evrabex.model.user.UserPrivilageDetails getDataPrivilege() {
        return mDataPrivilege;
    }
    public abstract void setFragment(@Nullable com.evrabex.user.view.fragments.UserDetailFragment Fragment);
    @Nullable
    public com.evrabex.user.view.fragments.UserDetailFragment getFragment() {
        return mFragment;
    }
    public abstract void setViewModel(@Nullable com.evrabex.user.view_model.UserViewModel viewModel);
    @Nullable
    public com.evrabex.user.view_model.UserViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setErrorModel(@Nullable com.evrabex.user.model.UserErrors errorModel);
    @Nullable
    public com.evrabex.user.model.UserErrors getErrorModel() {
        return mErrorModel;
    }
    public abstract void setLocations(@Nullable com.evrabex.model.organisation.WiSeLocation locations);
    @Nullable
    public com.evrabex.model.organisation.WiSeLocation getLocations() {
        return mLocations;
    }
    public abstract void setCallback(@Nullable com.evrabex.callbacks.OnItemClickListener callback);
    @Nullable
    public com.evrabex.callbacks.OnItemClickListener getCallback() {
        return mCallback;
    }
    /**
     * Inflates with the default component, and attaches to root only when attachToRoot is true.
     */
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_user_detail and returns its binding typed as this
        // class.
        return ViewDataBinding.<FragmentUserDetailBinding>inflateInternal(inflater, R.layout.fragment_user_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so layout parameters that depend on a parent
     * are not applied.
     */
    @NonNull
    public static FragmentUserDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserDetailBinding>inflateInternal(inflater, R.layout.fragment_user_detail, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentUserDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds with the fragment_user_detail layout id and casts the ViewDataBinding result to
        // this class.
        return (FragmentUserDetailBinding)bind(component, view, R.layout.fragment_user_detail);
    }
}
