/*
 * Declares the typed view fields and two variable holders for fragment_order_dialog: the order
 * data and its view model. Static factories inflate that layout or bind an existing view of it.
 * The factories hand off to ViewDataBinding, which creates the concrete binding for
 * R.layout.fragment_order_dialog. That subclass implements both setters, keeps the views in step
 * with data and vm, and routes the button clicks. The getters return whatever was last set, so
 * callers must handle null before a setter has run.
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

import com.evrabex.imsafe.R;
import com.evrabex.imsafe.model.OrderDetails;
import com.evrabex.imsafe.view_model.OrderViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for the fragment_order_dialog layout with two nullable variables, data and vm.
 */
public abstract class FragmentOrderDialogBinding extends ViewDataBinding {
  /**
   * btnOrderDeliver and btnOrderPick lead to the same view-model call with the same data; which
   * button was pressed is not passed along.
   */
  @NonNull
  public final Button btnOrderDeliver;

  @NonNull
  public final Button btnOrderPick;

  /**
   * The three EditTexts are two-way bound to the matching fields of mData. Their error text is
   * shown on the tilOrder TextInputLayouts.
   */
  @NonNull
  public final EditText etOrderId;

  @NonNull
  public final EditText etOrderPhoneNo;

  @NonNull
  public final EditText etOrderResId;

  @NonNull
  public final AppCompatImageView ivOrderIcon;

  @NonNull
  public final TextInputLayout tilOrderId;

  @NonNull
  public final TextInputLayout tilOrderPhoneNo;

  @NonNull
  public final TextInputLayout tilOrderResId;

  @NonNull
  public final TextView tvText;

  /**
   * Not observed: changing its fields in code does not refresh the EditTexts, so call setData
   * again to push new values into them.
   */
  @Bindable
  protected OrderDetails mData;

  /**
   * Supplies the three error LiveData objects and receives both button clicks.
   */
  @Bindable
  protected OrderViewModel mVm;

  protected FragmentOrderDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOrderDeliver, Button btnOrderPick, EditText etOrderId, EditText etOrderPhoneNo,
      EditText etOrderResId, AppCompatImageView ivOrderIcon, TextInputLayout tilOrderId,
      TextInputLayout tilOrderPhoneNo, TextInputLayout tilOrderResId, TextView tvText) {
    // The subclass passes 3 here, one for each error LiveData it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOrderDeliver = btnOrderDeliver;
    this.btnOrderPick = btnOrderPick;
    this.etOrderId = etOrderId;
    this.etOrderPhoneNo = etOrderPhoneNo;
    this.etOrderResId = etOrderResId;
    this.ivOrderIcon = ivOrderIcon;
    this.tilOrderId = tilOrderId;
    this.tilOrderPhoneNo = tilOrderPhoneNo;
    this.tilOrderResId = tilOrderResId;
    this.tvText = tvText;
  }

  public abstract void setData(@Nullable OrderDetails data);

  @Nullable
  public OrderDetails getData() {
    return mData;
  }

  public abstract void setVm(@Nullable OrderViewModel vm);

  @Nullable
  public OrderViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root or only given root's layout
    // params.
    return ViewDataBinding.<FragmentOrderDialogBinding>inflateInternal(inflater, R.layout.fragment_order_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params until it is added to a
    // container.
    return ViewDataBinding.<FragmentOrderDialogBinding>inflateInternal(inflater, R.layout.fragment_order_dialog, null, false, component);
  }

  public static FragmentOrderDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so view must be the root of a fragment_order_dialog
    // layout.
    return (FragmentOrderDialogBinding)bind(component, view, R.layout.fragment_order_dialog);
  }
}
