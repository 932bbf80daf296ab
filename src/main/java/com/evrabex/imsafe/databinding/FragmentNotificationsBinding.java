/*
 * Declares the typed view fields and the vm holder for fragment_notifications, plus static
 * factories that inflate the layout or bind a view already inflated from it. Each factory ends in
 * ViewDataBinding, which picks the concrete binding class for R.layout.fragment_notifications and
 * runs its constructor. The subclass supplies setVm and the update logic. The four view fields are
 * assigned once in the constructor and are final.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view_model.UserViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the fragment_notifications layout with one nullable variable, vm.
 */
public abstract class FragmentNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout srlNotification;

  @NonNull
  public final TabLayout tlAlertType;

  @NonNull
  public final TextView tvNoAlertMsg;

  @NonNull
  public final ViewPager vpAlerts;

  /**
   * Set through setVm. getVm returns it as is, including null before any vm has been set.
   */
  @Bindable
  protected UserViewModel mVm;

  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout srlNotification, TabLayout tlAlertType, TextView tvNoAlertMsg,
      ViewPager vpAlerts) {
    // _localFieldCount is the number of observable fields the subclass will register; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.srlNotification = srlNotification;
    this.tlAlertType = tlAlertType;
    this.tvNoAlertMsg = tvNoAlertMsg;
    this.vpAlerts = vpAlerts;
  }

  public abstract void setVm(@Nullable UserViewModel vm);

  @Nullable
  public UserViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // the layout params.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout params from its XML attributes
    // until it is added to a container.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so view must be the root of a
    // fragment_notifications layout.
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
