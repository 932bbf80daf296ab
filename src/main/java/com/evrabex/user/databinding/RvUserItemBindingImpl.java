/*
 * Binds one user row. It shows the user's name, colours the row by status and shows or hides the
 * disable icon, and sends clicks on the row and on that icon to one OnItemClickListener together
 * with the current user details. Mask bits are 0x1 for user details, 0x2 for the callback and 0x4
 * for a full invalidate. executeBindings takes and clears the mask under the lock. The two click
 * listeners, built once in the constructor with source ids 1 and 2, both enter
 * _internalCallbackOnClick, which reads the fields at click time.
 */
package com.evrabex.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.user.BR;
import com.evrabex.user.R;

public class RvUserItemBindingImpl extends RvUserItemBinding implements com.evrabex.user.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the icon and details views are found by id (slots 4 and 5); as the constructor's casts
    // show, slots 0 to 3 hold the card, group layout, name text and disable icon.
    sViewsWithIds.put(R.id.iv_userIcon, 4);
    sViewsWithIds.put(R.id.iv_userDetails, 5);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback21;
  /**
   * Held as fields so that the same listener objects are reattached on every full pass instead of
   * being rebuilt.
   */
  private final android.view.View.OnClickListener mCallback20;

  public RvUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, one for each view the constructor casts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RvUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (com.evrabex.utility.RoundedImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.ivDiasbleUser.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.rlGroup.setTag(null);
    this.tvDeviceName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback21 = new com.evrabex.user.generated.callback.OnClickListener(this, 2);
    // Source id 2 goes to the disable icon and id 1 to the row, as the attachments in
    // executeBindings show; _internalCallbackOnClick switches on these ids.
    mCallback20 = new com.evrabex.user.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone drives both the listener attachment and, through the 0x5 mask, every view
        // update.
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
    // Unknown variable ids fall through to false, leaving both fields untouched.
    boolean variableSet = true;
    if (BR.userDetails == variableId) {
      setUserDetails((com.evrabex.model.user.UserListDetails) variable);
    }
    else if (BR.callback == variableId) {
      setCallback((com.evrabex.callbacks.OnItemClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUserDetails(@Nullable com.evrabex.model.user.UserListDetails UserDetails) {
    this.mUserDetails = UserDetails;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.userDetails);
    super.requestRebind();
  }
  public void setCallback(@Nullable com.evrabex.callbacks.OnItemClickListener Callback) {
    this.mCallback = Callback;
    synchronized(this) {
      // Bit 0x2 matches neither the 0x5 nor the 0x4 test, so a new callback changes no view; it
      // takes effect simply because clicks read mCallback when they happen.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.callback);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.evrabex.model.user.UserListDetails userDetails = mUserDetails;
    com.evrabex.callbacks.OnItemClickListener callback = mCallback;
    java.lang.String userDetailsName = null;
    java.lang.Integer userDetailsUserStatus = null;
    boolean userDetailsUserStatusIsZero = false;
    int rlGroupBackgroundColor = 0;
    int ivDiasbleUserVisibility = 0;

    // 0x5 means new user details or a full invalidate; for example, status 3 yields a non-zero
    // comparison, so the enable colour and a visible disable icon are chosen.
    if ((dirtyFlags & 0x5L) != 0) {


        if (userDetails != null) {
            // read userDetails.name
            userDetailsName = userDetails.getName();
            // read userDetails.userStatus
            userDetailsUserStatus = userDetails.getUserStatus();
        }


        // a missing status unboxes to 0
        userDetailsUserStatusIsZero = androidx.databinding.ViewDataBinding.safeUnbox(userDetailsUserStatus) == 0;
        if ((dirtyFlags & 0x5L) != 0) {
            if (userDetailsUserStatusIsZero) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        // status 0 selects the disabled colour and hides the disable button
        rlGroupBackgroundColor = getColorFromResource(this.rlGroup, userDetailsUserStatusIsZero ? R.color.disable : R.color.enable);
        ivDiasbleUserVisibility = userDetailsUserStatusIsZero ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    // Listeners are set only on a full invalidate, such as the constructor's, since they never
    // change afterwards.
    if ((dirtyFlags & 0x4L) != 0) {

        this.ivDiasbleUser.setOnClickListener(mCallback21);
        this.rlGroup.setOnClickListener(mCallback20);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.ivDiasbleUser.setVisibility(ivDiasbleUserVisibility);
        // The resolved colour int is wrapped as a drawable before it becomes the row background.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlGroup, androidx.databinding.adapters.Converters.convertColorToDrawable(rlGroupBackgroundColor));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, userDetailsName);
    }
  }
  /**
   * Dispatches a click by the source id baked into each listener; both branches pass the clicked
   * view and the details current at click time.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // callback != null
    boolean callbackOnItemClickJavaLangObjectNull = false;
    com.evrabex.model.user.UserListDetails userDetails = mUserDetails;
    com.evrabex.model.user.UserListDetails userDetails1 = mUserDetails;
    com.evrabex.callbacks.OnItemClickListener callback = mCallback;



    switch(sourceId) {
      case 2: {

        // With no callback set, the click on the disable icon is dropped silently.
        callbackOnItemClickJavaLangObjectNull = (callback) != (null);
        if (callbackOnItemClickJavaLangObjectNull) {



                    // callback.onItemClick(callbackArg_0, userDetails)
                    callback.onItemClick(callbackArg_0, userDetails);
        }
        break;
      }
      // The row click behaves the same way but carries the row view as the first argument.
      case 1: {

        callbackOnItemClickJavaLangObjectNull = (callback) != (null);
        if (callbackOnItemClickJavaLangObjectNull) {



                    // callback.onItemClick(callbackArg_0, userDetails)
                    callback.onItemClick(callbackArg_0, userDetails1);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
