/*
 * Declares the typed view fields and seven bindable variables for the fragment_details_fragment
 * layout. The variables cover a user's details and list entry, privilege and location data, the
 * fragment, a view model and an error model. Each variable has a protected field, a getter that
 * returns it as stored, and an abstract setter. The subclass's implementation of that setter
 * decides whether a change marks the views for rebinding. Instances come from the static inflate
 * overloads, which create a new view tree from the layout, or from the bind overloads, which wrap
 * an existing one. The overloads that take no component pass DataBindingUtil's default component.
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
import com.evrabex.user.view.fragments.UserDetailFragment;
import com.evrabex.user.view_model.UserViewModel;
import com.evrabex.utility.RoundedImageView;

public abstract class FragmentDetailsFragmentBinding extends ViewDataBinding {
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

    @Bindable
    protected UserDetailFragment mFragment;

    @Bindable
    protected WiSeLocation mLocations;

    @Bindable
    protected UserDetails mData;

    @Bindable
    protected UserListDetails mDatacloud;

    @Bindable
    protected UserPrivilageDetails mDataPrivilege;

    @Bindable
    protected UserViewModel mViewModel;

    @Bindable
    protected UserErrors mErrorModel;

    /**
     * The subclass passes the views in mapping order along with the count of observable fields;
     * each is final, so the references stay fixed for the life of the binding.
     */
    protected FragmentDetailsFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Spinner itemQuantitySpinner, LinearLayout linearLayout,
        Button selectDeselectAll, TextView userEmail, RoundedImageView userImage,
        RecyclerView userPrivilageRecycler, TextView userRole, TextView username) {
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

    public abstract void setFragment(@Nullable UserDetailFragment fragment);

    @Nullable
    public UserDetailFragment getFragment() {
        return mFragment;
    }

    /**
     * Declared with the rest, though the concrete setter only stores the value.
     */
    public abstract void setLocations(@Nullable WiSeLocation locations);

    @Nullable
    public WiSeLocation getLocations() {
        return mLocations;
    }

    public abstract void setData(@Nullable UserDetails data);

    @Nullable
    public UserDetails getData() {
        return mData;
    }

    public abstract void setDatacloud(@Nullable UserListDetails datacloud);

    @Nullable
    public UserListDetails getDatacloud() {
        return mDatacloud;
    }

    public abstract void setDataPrivilege(@Nullable UserPrivilageDetails dataPrivilege);

    @Nullable
    public UserPrivilageDetails getDataPrivilege() {
        return mDataPrivilege;
    }

    public abstract void setViewModel(@Nullable UserViewModel viewModel);

    @Nullable
    public UserViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * In the shown implementation this setter also registers the model for property-change
     * callbacks, so passing a new one moves the subscription to it.
     */
    public abstract void setErrorModel(@Nullable UserErrors errorModel);

    @Nullable
    public UserErrors getErrorModel() {
        return mErrorModel;
    }

    @NonNull
    public static FragmentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component to the four-argument overload, which carries the
        // shared path despite being marked deprecated.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the new view is added to root; a non-null root also supplies
        // layout parameters for the inflated view.
        return ViewDataBinding.<FragmentDetailsFragmentBinding>inflateInternal(inflater, R.layout.fragment_details_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false attach leave the new view detached.
        return ViewDataBinding.<FragmentDetailsFragmentBinding>inflateInternal(inflater, R.layout.fragment_details_fragment, null, false, component);
    }

    public static FragmentDetailsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDetailsFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Casts the general result of the base bind to this layout's type.
        return (FragmentDetailsFragmentBinding)bind(component, view, R.layout.fragment_details_fragment);
    }
}
