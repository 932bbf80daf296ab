/*
 * Declares the typed view holder for the no-QR-code layout: a next button, a logo image and a
 * message text view as final fields, plus one bound TagViewModel. The static inflate and bind
 * methods create or attach an instance for R.layout.fragment_no_qr_code, and the shorter overloads
 * supply the default binding component. setVm is left to a subclass, and getVm returns whatever
 * was last stored in mVm.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view_model.TagViewModel;

public abstract class FragmentNoQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvMsg;

  /**
   * May be null; holds the value that a subclass stores from setVm.
   */
  @Bindable
  protected TagViewModel mVm;

  protected FragmentNoQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, ImageView ivLogo, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.tvMsg = tvMsg;
  }

  public abstract void setVm(@Nullable TagViewModel vm);

  @Nullable
  public TagViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentNoQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view joins root or whether root only supplies layout
    // parameters.
    return ViewDataBinding.<FragmentNoQrCodeBinding>inflateInternal(inflater, R.layout.fragment_no_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNoQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentNoQrCodeBinding>inflateInternal(inflater, R.layout.fragment_no_qr_code, null, false, component);
  }

  public static FragmentNoQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (FragmentNoQrCodeBinding)bind(component, view, R.layout.fragment_no_qr_code);
  }
}
