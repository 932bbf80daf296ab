/*
 * Declares the typed handle for the fragment_scan_qr_code layout. Its public final fields expose
 * the views found in that layout, and a bindable TagViewModel slot holds the model the layout
 * reads. The static inflate and bind overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated overloads, which hand the layout id to ViewDataBinding.
 * setVm is left abstract for the subclass, which stores the model and schedules a rebind so the
 * views pick up its values.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view_model.TagViewModel;

public abstract class FragmentScanQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etTagId;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View llProgressBar;

  @NonNull
  public final View parentView;

  @NonNull
  public final SwipeRefreshLayout srlScanTag;

  @NonNull
  public final TextInputLayout tilTagId;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvScanMsg;

  /**
   * Read by getVm and written by the subclass's setVm; it stays null until a model is set, and the
   * bound views then get no model values.
   */
  @Bindable
  protected TagViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable model fields to track. The view
   * arguments arrive already looked up from the inflated layout and are kept as given.
   */
  protected FragmentScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etTagId, ImageView ivLogo, View llProgressBar, View parentView,
      SwipeRefreshLayout srlScanTag, TextInputLayout tilTagId, TextView tvOr, TextView tvScanMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etTagId = etTagId;
    this.ivLogo = ivLogo;
    this.llProgressBar = llProgressBar;
    this.parentView = parentView;
    this.srlScanTag = srlScanTag;
    this.tilTagId = tilTagId;
    this.tvOr = tvOr;
    this.tvScanMsg = tvScanMsg;
  }

  public abstract void setVm(@Nullable TagViewModel vm);

  @Nullable
  public TagViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned view to a parent itself.
   */
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding inflates fragment_scan_qr_code and returns the
    // binding for it.
    return ViewDataBinding.<FragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_scan_qr_code, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view of the returned binding.
   */
  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.fragment_scan_qr_code, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_scan_qr_code instead of inflating a new
   * one.
   */
  public static FragmentScanQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScanQrCodeBinding)bind(component, view, R.layout.fragment_scan_qr_code);
  }
}
