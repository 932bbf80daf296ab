/*
 * Declares the typed view references and bound variables for the user privilege layout, and the
 * static factories that inflate or bind that layout. The inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one, and those
 * hand the layout id to ViewDataBinding. Setters are abstract, so a subclass decides how a new
 * value marks views for refresh; getters return the stored field. The view fields are final and
 * set once in the constructor.
 */
package com.evrabex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrabex.model.organisation.WiSeLocation;
import com.evrabex.model.user.UserDetails;
import com.evrabex.model.user.UserListDetails;
import com.evrabex.model.user.UserPrivilageDetails;
import com.evrabex.user.R;
import com.evrabex.user.model.UserErrors;
import com.evrabex.user.view.fragments.UserPrivilegeFragment;
import com.evrabex.user.view_model.UserViewModel;
import com.evrabex.utility.RoundedImageView;

import java.util.List;

/**
 * Gives code outside the binding direct access to the layout's views and typed access to its
 * variables.
 */
public abstract class FragmentUserPrivilageBinding extends ViewDataBinding {
    @NonNull
    public final Spinner itemQuantitySpinner;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final Button selectDeselectAll;
    @NonNull
    public final TextView userEmail;
    @NonNull
    public final RoundedImageView userImage;
    @NonNull
    public final RecyclerView userPrivilageRecycler;
    @NonNull
    public final TextView userRole;
    @NonNull
    public final TextView username;
    /**
     * The bound variables are protected so the implementing subclass can assign them in its
     * setters, and each getter reads them back.
     */
    @Bindable
    protected UserDetails mData;
    @Bindable
    protected UserListDetails mDatacloud;
    @Bindable
    protected UserPrivilegeFragment mFragment;
    @Bindable
    protected UserViewModel mViewModel;
    @Bindable
    protected UserErrors mErrorModel;
    @Bindable
    protected WiSeLocation mLocations;
    @Bindable
    protected List<UserPrivilageDetails> mUserPivlilageList;
    @Bindable
    protected UserPrivilageDetails mDataPrivilege;
    @Bindable
    protected List<WiSeLocation> mLocationsList;

    /**
     * _localFieldCount is the number of observable slots the subclass may register; the views
     * arrive already found in the inflated tree.
     */
    protected FragmentUserPrivilageBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner itemQuantitySpinner, LinearLayout linearLayout, Button selectDeselectAll, TextView userEmail, RoundedImageView userImage, RecyclerView userPrivilageRecycler, TextView userRole, TextView username) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemQuantitySpinner = itemQuantitySpinner;
        this.linearLayout = linearLayout;
        this.selectDeselectAll = selectDeselectAll;
        this.userEmail = userEmail;
        this.userImage = userImage;
        this.userPrivilageRecycler = userPrivilageRecycler;
        this.userRole = userRole;
        this.username = username;
    }

    @NonNull
    public static FragmentUserPrivilageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the new view is not added to any
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FragmentUserPrivilageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The component is used by the binding's adapters; the result is typed by the layout id
        // fragment_user_privilage.
        return ViewDataBinding.<FragmentUserPrivilageBinding>inflateInternal(inflater, R.layout.fragment_user_privilage, null, false, component);
    }

    public static FragmentUserPrivilageBinding bind(@NonNull View view) {
        // For a view that is already inflated, the view must come from fragment_user_privilage or
        // the cast in the overload fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserPrivilageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUserPrivilageBinding) bind(component, view, R.layout.fragment_user_privilage);
    }

    @NonNull
    public static FragmentUserPrivilageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the view is added to root; with false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentUserPrivilageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserPrivilageBinding>inflateInternal(inflater, R.layout.fragment_user_privilage, root, attachToRoot, component);
    }

    /**
     * Abstract: the subclass stores the value and decides which views to refresh.
     */
    public abstract void setData(@Nullable UserDetails Data);

    @Nullable
    public UserDetails getData() {
        return mData;
    }

    public abstract void setDatacloud(@Nullable UserListDetails Datacloud);

    @Nullable
    public UserListDetails getDatacloud() {
        return mDatacloud;
    }

    public abstract void setFragment(@Nullable UserPrivilegeFragment Fragment);

    @Nullable
    public UserPrivilegeFragment getFragment() {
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

    public abstract void setLocations(@Nullable WiSeLocation Locations);

    @Nullable
    public WiSeLocation getLocations() {
        return mLocations;
    }

    /**
     * The list name is kept as spelled in the layout's variable name.
     */
    public abstract void setUserPivlilageList(@Nullable List<UserPrivilageDetails> UserPivlilageList);

    @Nullable
    public List<UserPrivilageDetails> getUserPivlilageList() {
        return mUserPivlilageList;
    }

    public abstract void setDataPrivilege(@Nullable UserPrivilageDetails DataPrivilege);

    @Nullable
    public UserPrivilageDetails getDataPrivilege() {
        return mDataPrivilege;
    }

    public abstract void setLocationsList(@Nullable List<WiSeLocation> LocationsList);

    @Nullable
    public List<WiSeLocation> getLocationsList() {
        return mLocationsList;
    }
}
