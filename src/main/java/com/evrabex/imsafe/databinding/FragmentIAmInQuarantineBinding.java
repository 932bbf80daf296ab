/*
 * Declares the typed view holder for the quarantine fragment layout: it exposes that layout's
 * button and five text views as final fields, and it keeps the two bound values, a UserViewModel
 * and a BeaconDataReport. The static inflate and bind methods create or attach an instance for
 * R.layout.fragment_i_am_in_quarantine, and the shorter overloads fill in the default binding
 * component. setVm and setDataReport are left to a subclass, which turns the stored values into
 * view updates.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;
import com.evrabex.imsafe.model.BeaconDataReport;
import com.evrabex.imsafe.view_model.UserViewModel;

public abstract class FragmentIAmInQuarantineBinding extends ViewDataBinding {
  @NonNull
  public final Button btnIAmInQuarantine;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLastReportedTime;

  @NonNull
  public final AppCompatTextView tvLastUserReportedTime;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvUserTime;

  /**
   * Last view model passed to setVm, returned as is by getVm; null is allowed.
   */
  @Bindable
  protected UserViewModel mVm;

  /**
   * Last report passed to setDataReport, returned as is by getDataReport; null is allowed.
   */
  @Bindable
  protected BeaconDataReport mDataReport;

  /**
   * Stores the views located in the inflated layout; _localFieldCount tells the base class how
   * many observed values a subclass may register.
   */
  protected FragmentIAmInQuarantineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnIAmInQuarantine, TextView tvLabel,
      AppCompatTextView tvLastReportedTime, AppCompatTextView tvLastUserReportedTime,
      AppCompatTextView tvTime, AppCompatTextView tvUserTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIAmInQuarantine = btnIAmInQuarantine;
    this.tvLabel = tvLabel;
    this.tvLastReportedTime = tvLastReportedTime;
    this.tvLastUserReportedTime = tvLastUserReportedTime;
    this.tvTime = tvTime;
    this.tvUserTime = tvUserTime;
  }

  public abstract void setVm(@Nullable UserViewModel vm);

  @Nullable
  public UserViewModel getVm() {
    return mVm;
  }

  public abstract void setDataReport(@Nullable BeaconDataReport dataReport);

  @Nullable
  public BeaconDataReport getDataReport() {
    return mDataReport;
  }

  @NonNull
  public static FragmentIAmInQuarantineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIAmInQuarantineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentIAmInQuarantineBinding>inflateInternal(inflater, R.layout.fragment_i_am_in_quarantine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIAmInQuarantineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentIAmInQuarantineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<FragmentIAmInQuarantineBinding>inflateInternal(inflater, R.layout.fragment_i_am_in_quarantine, null, false, component);
  }

  public static FragmentIAmInQuarantineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIAmInQuarantineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes it came from this layout.
    return (FragmentIAmInQuarantineBinding)bind(component, view, R.layout.fragment_i_am_in_quarantine);
  }
}
