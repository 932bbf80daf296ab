/*
 * Declares the typed binding for fragment_admin_home. It holds five final view references supplied
 * by a subclass, two bindable variables (a dashboard count model and a user view model), and
 * static factories that inflate the layout or wrap an existing view. The setters for the two
 * variables are abstract so the subclass can mark dependent bindings dirty when they change, while
 * the getters here only return the stored fields. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_admin_home, and the overloads
 * without a component use DataBindingUtil's default.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaldevex.cloud.imsafe.model.AdminDashBoardCount;
import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view_model.UserViewModel;

public abstract class FragmentAdminHomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnAddUser;

  @NonNull
  public final Button btnAddUser1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  /**
   * This field is protected so the subclass setter can write it and its binding pass can read it.
   * It stays null until setDataCount runs.
   */
  @Bindable
  protected AdminDashBoardCount mDataCount;

  /**
   * Null until setVm runs, and a subclass can read it when handling events.
   */
  @Bindable
  protected UserViewModel mVm;

  /**
   * The subclass passes views taken from its mapped bindings array. Two views of the same type
   * passed in swapped positions would still compile but wire the wrong field.
   */
  protected FragmentAdminHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnAddUser, Button btnAddUser1, LinearLayout linearLayout2,
      RecyclerView rvHome, SwipeRefreshLayout srlRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddUser = btnAddUser;
    this.btnAddUser1 = btnAddUser1;
    this.linearLayout2 = linearLayout2;
    this.rvHome = rvHome;
    this.srlRefresh = srlRefresh;
  }

  /**
   * Callers must go through this setter rather than the field so that the shown counts are
   * refreshed.
   */
  public abstract void setDataCount(@Nullable AdminDashBoardCount dataCount);

  @Nullable
  public AdminDashBoardCount getDataCount() {
    return mDataCount;
  }

  public abstract void setVm(@Nullable UserViewModel vm);

  @Nullable
  public UserViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentAdminHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdminHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdminHomeBinding>inflateInternal(inflater, R.layout.fragment_admin_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdminHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdminHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root view is detached.
    return ViewDataBinding.<FragmentAdminHomeBinding>inflateInternal(inflater, R.layout.fragment_admin_home, null, false, component);
  }

  public static FragmentAdminHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdminHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to a fragment_admin_home hierarchy for this cast to hold.
    return (FragmentAdminHomeBinding)bind(component, view, R.layout.fragment_admin_home);
  }
}
