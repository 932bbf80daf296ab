/*
 * Base binding for the fragment_url_config layout. It exposes its buttons, three edit texts with
 * their TextInputLayouts, and the main LinearLayout. It holds two bindable values, the
 * configuration data and the dialog fragment, whose setters a subclass supplies. The static
 * inflate and bind overloads all end in inflateInternal or bind with this layout id, and the
 * overloads without a component use DataBindingUtil's default component.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.imsafe.R;
import com.evrabex.imsafe.model.AppConfigurationData;
import com.evrabex.imsafe.view.fragments.UrlConfigurationDialogFragment;

public abstract class FragmentUrlConfigBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etBundleId;

  @NonNull
  public final EditText etBundleName;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextInputLayout tilBundleId;

  @NonNull
  public final TextInputLayout tilBundleName;

  @NonNull
  public final TextInputLayout tilUrl;

  /**
   * Holds the last value passed to setUrlConfigData; the getter may return null.
   */
  @Bindable
  protected AppConfigurationData mUrlConfigData;

  /**
   * Holds the fragment passed to setFr, kept apart from the configuration data; getFr may return
   * null.
   */
  @Bindable
  protected UrlConfigurationDialogFragment mFr;

  /**
   * Views arrive in the order the subclass reads them from its bindings array; _localFieldCount is
   * the number of observed slots it uses.
   */
  protected FragmentUrlConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancel, Button btnSave, EditText etBundleId, EditText etBundleName, EditText etUrl,
      LinearLayout llMain, TextInputLayout tilBundleId, TextInputLayout tilBundleName,
      TextInputLayout tilUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etBundleId = etBundleId;
    this.etBundleName = etBundleName;
    this.etUrl = etUrl;
    this.llMain = llMain;
    this.tilBundleId = tilBundleId;
    this.tilBundleName = tilBundleName;
    this.tilUrl = tilUrl;
  }

  /**
   * The subclass stores the value and decides whether setting it triggers a rebind.
   */
  public abstract void setUrlConfigData(@Nullable AppConfigurationData urlConfigData);

  @Nullable
  public AppConfigurationData getUrlConfigData() {
    return mUrlConfigData;
  }

  public abstract void setFr(@Nullable UrlConfigurationDialogFragment fr);

  @Nullable
  public UrlConfigurationDialogFragment getFr() {
    return mFr;
  }

  @NonNull
  public static FragmentUrlConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUrlConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_url_config under root and attaches it when attachToRoot is true.
    return (FragmentUrlConfigBinding)ViewDataBinding.<FragmentUrlConfigBinding>inflateInternal(inflater, R.layout.fragment_url_config, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUrlConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUrlConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached anywhere.
    return (FragmentUrlConfigBinding)ViewDataBinding.<FragmentUrlConfigBinding>inflateInternal(inflater, R.layout.fragment_url_config, null, false, component);
  }

  @NonNull
  public static FragmentUrlConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUrlConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that was already inflated from fragment_url_config.
    return (FragmentUrlConfigBinding)bind(component, view, R.layout.fragment_url_config);
  }
}
