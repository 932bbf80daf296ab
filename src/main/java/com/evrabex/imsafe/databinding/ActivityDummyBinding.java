/*
 * Gives typed access to the activity_dummy layout: it exposes the logo image view as a final field
 * and offers static factories that inflate that layout or wrap a view already inflated from it.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * overloads that take one. All of them end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_dummy.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;

public abstract class ActivityDummyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * The subclass passes in the logo view it located, and the first three arguments go to
   * ViewDataBinding unchanged.
   */
  protected ActivityDummyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
  }

  @NonNull
  public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDummyBinding>inflateInternal(inflater, R.layout.activity_dummy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDummyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned hierarchy is detached and the
    // caller must add its root somewhere.
    return ViewDataBinding.<ActivityDummyBinding>inflateInternal(inflater, R.layout.activity_dummy, null, false, component);
  }

  public static ActivityDummyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDummyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view came from activity_dummy, because bind resolves the binding
    // by that layout id.
    return (ActivityDummyBinding)bind(component, view, R.layout.activity_dummy);
  }
}
