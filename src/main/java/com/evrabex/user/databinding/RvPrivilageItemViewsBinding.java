/*
 * Declares the binding holder for the rv_privilage_item_views layout. It exposes the layout's
 * RelativeLayout and TextView and one WiSePrivilege variable. Each static inflate and bind entry
 * point ends in ViewDataBinding.inflateInternal or bind with this layout's id. The overloads
 * without a component pass DataBindingUtil's default component. Subclasses supply
 * setPrivilageData, which must store into mPrivilageData so that getPrivilageData returns it.
 */
package com.evrabex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.app_config.model.WiSePrivilege;
import com.evrabex.user.R;

public abstract class RvPrivilageItemViewsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final TextView tvPrivilageName;

  /**
   * Null until a setter runs; the concrete subclass reads it on each rebind to fill the text view.
   */
  @Bindable
  protected WiSePrivilege mPrivilageData;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells ViewDataBinding how
   * many observable slots to track.
   */
  protected RvPrivilageItemViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlGroup, TextView tvPrivilageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGroup = rlGroup;
    this.tvPrivilageName = tvPrivilageName;
  }

  public abstract void setPrivilageData(@Nullable WiSePrivilege privilageData);

  @Nullable
  public WiSePrivilege getPrivilageData() {
    return mPrivilageData;
  }

  @NonNull
  public static RvPrivilageItemViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPrivilageItemViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; when attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<RvPrivilageItemViewsBinding>inflateInternal(inflater, R.layout.rv_privilage_item_views, root, attachToRoot, component);
  }

  @NonNull
  public static RvPrivilageItemViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPrivilageItemViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<RvPrivilageItemViewsBinding>inflateInternal(inflater, R.layout.rv_privilage_item_views, null, false, component);
  }

  @NonNull
  public static RvPrivilageItemViewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvPrivilageItemViewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from rv_privilage_item_views.
    return (RvPrivilageItemViewsBinding)bind(component, view, R.layout.rv_privilage_item_views);
  }
}
