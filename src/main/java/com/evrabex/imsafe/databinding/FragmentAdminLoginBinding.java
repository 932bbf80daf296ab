/*
 * Declares the typed binding for fragment_admin_login. It holds nine final view references for the
 * sign-in form: a button, the username and password fields with their text input layouts, three
 * image views and a forgot-password label. It also holds five bindable variables: a user view
 * model, user details, the login fragment, a sign-in error model and a sign-in view model. Each
 * variable has an abstract setter, so the subclass can flag and refresh the views that depend on
 * it, and a getter that returns the protected field. All inflate and bind overloads resolve to
 * R.layout.fragment_admin_login, and the overloads without a component use DataBindingUtil's
 * default.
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
import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view.fragments.AdminLoginFragmentCompat;
import com.evrabex.imsafe.view_model.AdminSiginViewModel;
import com.evrabex.imsafe.view_model.UserViewModel;
import com.evrabex.model.user.UserDetails;
import com.evrabex.user.model.SignInErrors;

public abstract class FragmentAdminLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatImageView ivLoginLogo;

  @NonNull
  public final AppCompatImageView ivPoweredBy;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Each variable field starts null and changes only through its abstract setter, so callers and
   * the subclass must allow for null until the matching setter has run.
   */
  @Bindable
  protected UserViewModel mVm;

  @Bindable
  protected UserDetails mData;

  @Bindable
  protected AdminLoginFragmentCompat mFragment;

  @Bindable
  protected SignInErrors mErrorModel;

  @Bindable
  protected AdminSiginViewModel mViewModel;

  /**
   * Views arrive in parameter order. Swapping two of the same type, such as etPassword and
   * etUsername or tilPassword and tilUsername, would compile but point each field at the wrong
   * view.
   */
  protected FragmentAdminLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignIn, EditText etPassword, EditText etUsername, AppCompatImageView ivCircle,
      AppCompatImageView ivLoginLogo, AppCompatImageView ivPoweredBy, TextInputLayout tilPassword,
      TextInputLayout tilUsername, TextView tvForgotPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivCircle = ivCircle;
    this.ivLoginLogo = ivLoginLogo;
    this.ivPoweredBy = ivPoweredBy;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvForgotPassword = tvForgotPassword;
  }

  /**
   * Every setter below is abstract so the subclass can record the change and schedule a rebind.
   * Writing the protected field directly would skip that.
   */
  public abstract void setVm(@Nullable UserViewModel vm);

  @Nullable
  public UserViewModel getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable UserDetails data);

  @Nullable
  public UserDetails getData() {
    return mData;
  }

  public abstract void setFragment(@Nullable AdminLoginFragmentCompat fragment);

  @Nullable
  public AdminLoginFragmentCompat getFragment() {
    return mFragment;
  }

  /**
   * The error model is a separate variable from the user details it accompanies, so each can be
   * replaced without resetting the other.
   */
  public abstract void setErrorModel(@Nullable SignInErrors errorModel);

  @Nullable
  public SignInErrors getErrorModel() {
    return mErrorModel;
  }

  public abstract void setViewModel(@Nullable AdminSiginViewModel viewModel);

  @Nullable
  public AdminSiginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAdminLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdminLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is also added to root, and the binding is
    // returned either way.
    return ViewDataBinding.<FragmentAdminLoginBinding>inflateInternal(inflater, R.layout.fragment_admin_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdminLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdminLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters are not resolved against any container,
    // and the caller supplies them when attaching it.
    return ViewDataBinding.<FragmentAdminLoginBinding>inflateInternal(inflater, R.layout.fragment_admin_login, null, false, component);
  }

  public static FragmentAdminLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdminLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds or creates the binding for a view already inflated from fragment_admin_login, and
    // the cast assumes that layout.
    return (FragmentAdminLoginBinding)bind(component, view, R.layout.fragment_admin_login);
  }
}
