/*
 * Implements the fragment binding. Its setters only store their values, and executeBindings clears
 * the mask without touching any view, so the two variables are reachable only through the getters.
 * One observable slot, number 0, is reserved for the error model. onFieldChange routes that slot
 * to onChangeErrorModel, which sets bit 0x1 when the whole object reports a change. invalidateAll
 * sets 0x4 and requests a rebind.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.BR;
import com.evrabex.user.R;

public class UserlistFragmentBindingImpl extends UserlistFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The include view sits in slot 1; slot 0 is the root FrameLayout.
    sViewsWithIds.put(R.id.include, 1);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public UserlistFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root frame and the include view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private UserlistFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 gives the error model its own observable slot, 0.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask with 0x4; the rebind it requests runs an executeBindings that only
        // clears the mask.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.fragment == variableId) {
      setFragment((com.evrabex.user.view.fragment.UserListFragment) variable);
    }
    else if (BR.errorModel == variableId) {
      setErrorModel((com.evrabex.user.model.UserErrors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.evrabex.user.view.fragment.UserListFragment Fragment) {
    // Only stores the reference: no dirty bit, property notification or rebind follows.
    this.mFragment = Fragment;
  }
  public void setErrorModel(@Nullable com.evrabex.user.model.UserErrors ErrorModel) {
    this.mErrorModel = ErrorModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only one declared; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeErrorModel((com.evrabex.user.model.UserErrors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeErrorModel(com.evrabex.user.model.UserErrors ErrorModel, int fieldId) {
    // Only a whole-object notification (BR._all) marks the binding dirty; a change to any single
    // field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // After clearing, no view is updated, so hasPendingBindings turns false with nothing visible
      // changed.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
