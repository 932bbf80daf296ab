/*
 * Declares the binding holder for the rv_user_item layout. It exposes five views and holds a
 * UserListDetails and an OnItemClickListener variable. The static inflate and bind methods resolve
 * through ViewDataBinding.inflateInternal or bind with rv_user_item's id. The overloads without a
 * component use DataBindingUtil's default component. Subclasses implement both setters and must
 * store into the protected fields so that the getters return them.
 */
package com.evrabex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrabex.callbacks.OnItemClickListener;
import com.evrabex.model.user.UserListDetails;
import com.evrabex.user.R;
import com.evrabex.utility.RoundedImageView;

public abstract class RvUserItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDiasbleUser;

  @NonNull
  public final ImageView ivUserDetails;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final RelativeLayout rlGroup;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Read on rebind to fill the row, and again at click time, so a click reports whichever details
   * are set at that moment.
   */
  @Bindable
  protected UserListDetails mUserDetails;

  /**
   * May stay null; the concrete click handler then ignores clicks rather than calling through.
   */
  @Bindable
  protected OnItemClickListener mCallback;

  /**
   * Receives views already located by the subclass; _localFieldCount sizes ViewDataBinding's
   * observable slot tracking.
   */
  protected RvUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDiasbleUser, ImageView ivUserDetails, RoundedImageView ivUserIcon,
      RelativeLayout rlGroup, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDiasbleUser = ivDiasbleUser;
    this.ivUserDetails = ivUserDetails;
    this.ivUserIcon = ivUserIcon;
    this.rlGroup = rlGroup;
    this.tvDeviceName = tvDeviceName;
  }

  public abstract void setUserDetails(@Nullable UserListDetails userDetails);

  @Nullable
  public UserListDetails getUserDetails() {
    return mUserDetails;
  }

  public abstract void setCallback(@Nullable OnItemClickListener callback);

  @Nullable
  public OnItemClickListener getCallback() {
    return mCallback;
  }

  @NonNull
  public static RvUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view later.
    return ViewDataBinding.<RvUserItemBinding>inflateInternal(inflater, R.layout.rv_user_item, root, attachToRoot, component);
  }

  @NonNull
  public static RvUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<RvUserItemBinding>inflateInternal(inflater, R.layout.rv_user_item, null, false, component);
  }

  @NonNull
  public static RvUserItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvUserItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from rv_user_item.
    return (RvUserItemBinding)bind(component, view, R.layout.rv_user_item);
  }
}
