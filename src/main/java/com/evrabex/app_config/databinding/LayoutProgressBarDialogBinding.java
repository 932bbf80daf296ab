/*
 * Declares the binding type for the progress bar dialog layout: it exposes the two child views as
 * fields, holds the bindable CustomProgress reference, and offers static inflate and bind entry
 * points. Every entry point resolves to layout_progress_bar_dialog and delegates to
 * ViewDataBinding, which asks the registered mapper to build the concrete subclass.
 */
package com.evrabex.app_config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.view.CustomProgress;

public abstract class LayoutProgressBarDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView pbText;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected CustomProgress mFragment;

  protected LayoutProgressBarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pbText, ProgressBar progressBar) {
    // The local field count tells ViewDataBinding how many observables the subclass tracks; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.pbText = pbText;
    this.progressBar = progressBar;
  }

  public abstract void setFragment(@Nullable CustomProgress fragment);

  @Nullable
  public CustomProgress getFragment() {
    return mFragment;
  }

  @NonNull
  public static LayoutProgressBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_progress_bar_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutProgressBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProgressBarDialogBinding>inflateInternal(inflater, com.evrabex.app_config.R.layout.layout_progress_bar_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProgressBarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the XML root are not applied until the
    // caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_progress_bar_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutProgressBarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProgressBarDialogBinding>inflateInternal(inflater, com.evrabex.app_config.R.layout.layout_progress_bar_dialog, null, false, component);
  }

  public static LayoutProgressBarDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutProgressBarDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view goes through the mapper, which throws if the view has no tag or a
    // tag other than the progress dialog's, so the view must come from that layout.
    return (LayoutProgressBarDialogBinding)bind(component, view, com.evrabex.app_config.R.layout.layout_progress_bar_dialog);
  }
}
