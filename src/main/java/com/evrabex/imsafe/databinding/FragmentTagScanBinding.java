/*
 * Base binding for the fragment_tag_scan layout. It holds four text views and a bindable
 * BeaconData. A subclass supplies setBeaconData. Every static inflate and bind overload ends in
 * inflateInternal or bind with this layout id, and the overloads without a component use
 * DataBindingUtil's default component.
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

import com.jaldevex.cloud.imsafe.model.BeaconData;
import com.evrabex.imsafe.R;

public abstract class FragmentTagScanBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvScanning;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTamper;

  /**
   * Holds the last value passed to setBeaconData; getBeaconData returns it and may give null.
   */
  @Bindable
  protected BeaconData mBeaconData;

  /**
   * _localFieldCount is the number of observed slots the subclass uses.
   */
  protected FragmentTagScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBattery, TextView tvScanning, TextView tvSuccess, TextView tvTamper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBattery = tvBattery;
    this.tvScanning = tvScanning;
    this.tvSuccess = tvSuccess;
    this.tvTamper = tvTamper;
  }

  public abstract void setBeaconData(@Nullable BeaconData beaconData);

  @Nullable
  public BeaconData getBeaconData() {
    return mBeaconData;
  }

  @NonNull
  public static FragmentTagScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTagScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_tag_scan under root and attaches it when attachToRoot is true.
    return (FragmentTagScanBinding)ViewDataBinding.<FragmentTagScanBinding>inflateInternal(inflater, R.layout.fragment_tag_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTagScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTagScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return (FragmentTagScanBinding)ViewDataBinding.<FragmentTagScanBinding>inflateInternal(inflater, R.layout.fragment_tag_scan, null, false, component);
  }

  @NonNull
  public static FragmentTagScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTagScanBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that was already inflated from fragment_tag_scan.
    return (FragmentTagScanBinding)bind(component, view, R.layout.fragment_tag_scan);
  }
}
