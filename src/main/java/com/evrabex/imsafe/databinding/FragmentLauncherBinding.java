/*
 * Declares the typed view holder for the launcher layout. It exposes two buttons, a logo and two
 * text views as final fields, and it keeps four bound values: a LauncherViewModel, an Integer
 * status, a BuildConfig and an IMSafeState. The static inflate and bind methods create or attach
 * an instance for R.layout.fragment_launcher, with the shorter forms supplying the default binding
 * component. The four setters are left to a subclass, which decides which values reach the views.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.BuildConfig;
import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view.utilis.IMSafeState;
import com.evrabex.imsafe.view_model.LauncherViewModel;

public abstract class FragmentLauncherBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAdmin;

  @NonNull
  public final Button btnUser;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVersionName;

  @Bindable
  protected LauncherViewModel mVm;

  @Bindable
  protected Integer mStatus;

  @Bindable
  protected BuildConfig mAppConfig;

  @Bindable
  protected IMSafeState mState;

  /**
   * Keeps the views found in the inflated layout; _localFieldCount sizes the base class's table of
   * observed values.
   */
  protected FragmentLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAdmin, Button btnUser, AppCompatImageView ivLogo, TextView tvStatus,
      TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdmin = btnAdmin;
    this.btnUser = btnUser;
    this.ivLogo = ivLogo;
    this.tvStatus = tvStatus;
    this.tvVersionName = tvVersionName;
  }

  public abstract void setVm(@Nullable LauncherViewModel vm);

  @Nullable
  public LauncherViewModel getVm() {
    return mVm;
  }

  public abstract void setStatus(@Nullable Integer status);

  @Nullable
  public Integer getStatus() {
    return mStatus;
  }

  public abstract void setAppConfig(@Nullable BuildConfig appConfig);

  @Nullable
  public BuildConfig getAppConfig() {
    return mAppConfig;
  }

  public abstract void setState(@Nullable IMSafeState state);

  @Nullable
  public IMSafeState getState() {
    return mState;
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so most callers can use this three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentLauncherBinding>inflateInternal(inflater, R.layout.fragment_launcher, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentLauncherBinding>inflateInternal(inflater, R.layout.fragment_launcher, null, false, component);
  }

  public static FragmentLauncherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLauncherBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view that is already inflated; the cast assumes it came from this layout.
    return (FragmentLauncherBinding)bind(component, view, R.layout.fragment_launcher);
  }
}
