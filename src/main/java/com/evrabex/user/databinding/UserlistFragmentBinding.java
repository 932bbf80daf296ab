/*
 * Declares the binding holder for the userlist_fragment layout. It exposes one view with the id
 * include and holds a UserListFragment and a UserErrors variable. Each inflate and bind method
 * uses ViewDataBinding.inflateInternal or bind with that layout's id. The overloads without a
 * component use DataBindingUtil's default component. Subclasses implement both setters and must
 * store into the protected fields that the getters return.
 */
package com.evrabex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.R;
import com.evrabex.user.model.UserErrors;
import com.evrabex.user.view.fragment.UserListFragment;

public abstract class UserlistFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers must cast it to reach anything specific to the included
   * layout.
   */
  @NonNull
  public final View include;

  /**
   * Null until setFragment runs; held so that the layout's expressions or callers can reach the
   * fragment through getFragment.
   */
  @Bindable
  protected UserListFragment mFragment;

  /**
   * Holds the error model; the concrete subclass tracks it in observable slot 0.
   */
  @Bindable
  protected UserErrors mErrorModel;

  /**
   * Receives the include view already located; _localFieldCount sizes the observable tracking.
   */
  protected UserlistFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
  }

  public abstract void setFragment(@Nullable UserListFragment fragment);

  @Nullable
  public UserListFragment getFragment() {
    return mFragment;
  }

  public abstract void setErrorModel(@Nullable UserErrors errorModel);

  @Nullable
  public UserErrors getErrorModel() {
    return mErrorModel;
  }

  @NonNull
  public static UserlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters.
    return ViewDataBinding.<UserlistFragmentBinding>inflateInternal(inflater, R.layout.userlist_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserlistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent; the caller must attach the root view.
    return ViewDataBinding.<UserlistFragmentBinding>inflateInternal(inflater, R.layout.userlist_fragment, null, false, component);
  }

  @NonNull
  public static UserlistFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserlistFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from userlist_fragment.
    return (UserlistFragmentBinding)bind(component, view, R.layout.userlist_fragment);
  }
}
