/*
 * Implements the privilege row binding. It maps the layout's views into an array, records pending
 * work in a bit mask, and copies the privilege name into the text view when bindings run. The
 * setter sets bit 0x1 and requests a rebind, and invalidateAll replaces the mask with 0x2.
 * executeBindings takes and clears the mask under the lock, then writes the text when either bit
 * is set.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.BR;
import com.evrabex.user.R;

public class RvPrivilageItemViewsBindingImpl extends RvPrivilageItemViewsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Only rl_group is located by id, into slot 2; as the constructor's casts show, slot 0 holds
    // the root card and slot 1 the text view.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_group, 2);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;

  public RvPrivilageItemViewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots are needed: root card, text view and group layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RvPrivilageItemViewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // Clearing the tags here means the views no longer carry their binding tags once mapping is
    // done.
    this.mboundView0.setTag(null);
    this.tvPrivilageName.setTag(null);
    setRootTag(root);
    // Marking everything dirty makes the first executeBindings write the text even if no privilege
    // is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of OR-ing drops any earlier bits, which is harmless because 0x2 alone
        // already forces a full pass.
        mDirtyFlags = 0x2L;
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
    // Returns false for any id other than privilageData, so a caller can tell the variable does
    // not belong to this layout.
    boolean variableSet = true;
    if (BR.privilageData == variableId) {
      setPrivilageData((com.evrabex.app_config.model.WiSePrivilege) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPrivilageData(@Nullable com.evrabex.app_config.model.WiSePrivilege PrivilageData) {
    this.mPrivilageData = PrivilageData;
    synchronized(this) {
      // OR-ing under the lock keeps a bit set concurrently by invalidateAll from being lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.privilageData);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, no observable is ever registered, so there is nothing to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The snapshot is cleared under the lock, so a setter racing with this pass sets bits for
      // the next pass instead of being erased.
      mDirtyFlags = 0;
    }
    java.lang.String privilageDataName = null;
    com.evrabex.app_config.model.WiSePrivilege privilageData = mPrivilageData;

    // 0x3 covers a new privilege (0x1) or a full invalidate (0x2); after construction the mask is
    // 0x2, and 0x2 & 0x3 = 0x2 passes.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null privilege leaves the name null, and that null is still handed to the text
                // view below.
                if (privilageData != null) {
                    // read privilageData.name
                    privilageDataName = privilageData.getName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrivilageName, privilageDataName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): privilageData
      flag 1 (0x2L): null
    flag mapping end*/
}
