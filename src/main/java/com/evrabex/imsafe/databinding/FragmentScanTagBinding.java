/*
 * Declares the typed handle for the fragment_scan_tag layout. Its public final fields expose the
 * views of that layout, and two bindable slots hold a TagViewModel and a BuildConfig object for
 * the layout to read. The static inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, which give ViewDataBinding
 * the layout id. setVm and setAppConfig are abstract and left to a subclass, while each getter
 * returns the field as last stored, or null before that.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.imsafe.BuildConfig;
import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view_model.TagViewModel;

public abstract class FragmentScanTagBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etTagId;

  @NonNull
  public final AppCompatImageView ivPoweredBy;

  @NonNull
  public final View parentView;

  @NonNull
  public final TextInputLayout tilTagId;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Holds a BuildConfig instance for the layout to read; it stays null until the subclass's
   * setAppConfig stores one.
   */
  @Bindable
  protected BuildConfig mAppConfig;

  /**
   * Model read by the layout; it stays null until the subclass's setVm stores one.
   */
  @Bindable
  protected TagViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable model fields to track. The view
   * arguments are the views already located in the inflated layout.
   */
  protected FragmentScanTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etTagId, AppCompatImageView ivPoweredBy, View parentView,
      TextInputLayout tilTagId, TextView tvOr, TextView tvVersionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etTagId = etTagId;
    this.ivPoweredBy = ivPoweredBy;
    this.parentView = parentView;
    this.tilTagId = tilTagId;
    this.tvOr = tvOr;
    this.tvVersionName = tvVersionName;
  }

  public abstract void setVm(@Nullable TagViewModel vm);

  @Nullable
  public TagViewModel getVm() {
    return mVm;
  }

  public abstract void setAppConfig(@Nullable BuildConfig appConfig);

  @Nullable
  public BuildConfig getAppConfig() {
    return mAppConfig;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned view to a parent itself.
   */
  @NonNull
  public static FragmentScanTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanTagBinding>inflateInternal(inflater, R.layout.fragment_scan_tag, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view of the returned binding.
   */
  @NonNull
  public static FragmentScanTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanTagBinding>inflateInternal(inflater, R.layout.fragment_scan_tag, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_scan_tag instead of inflating a new one.
   */
  public static FragmentScanTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanTagBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding returns for this view and the fragment_scan_tag
    // layout id.
    return (FragmentScanTagBinding)bind(component, view, R.layout.fragment_scan_tag);
  }
}
