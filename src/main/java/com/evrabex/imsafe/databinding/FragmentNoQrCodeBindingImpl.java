/*
 * Connects the fragment_no_qr_code views to a TagViewModel. The constructor finds the views,
 * leaves one dirty bit set and asks for a rebind, and executeBindings then installs a single click
 * listener on the Next button. Setting vm only stores it and flags a change, because nothing on
 * screen is drawn from vm. The click handler reads the current mVm each time it fires, so a vm set
 * after the first pass still receives clicks. The dirty flags are read and written under this
 * object's lock, so a setter and a binding pass do not lose each other's bits.
 */
package com.evrabex.imsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;

/**
 * Routes the Next button of fragment_no_qr_code to vm.gotoScanQrCode(). The logo and message have
 * ids only; NoQrCodeHintFragment sets them itself.
 */
public class FragmentNoQrCodeBindingImpl extends FragmentNoQrCodeBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed at the given
        // slot of the bindings array: the logo at 2 and the message at 3. The root and the button
        // fill slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_msg, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentNoQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each view index from 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNoQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag that mapBindings used to find the button, so the view no longer carries a
        // binding marker.
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that DataBindingUtil.getBinding can return it for
        // that view.
        setRootTag(root);
        // listeners
        mCallback18 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x2 set, which is the bit executeBindings tests before it installs the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x2 is the only bit executeBindings reads, so a
                // pending vm bit adds nothing here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the id of the "vm" variable
        if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.evrabex.imsafe.view_model.TagViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // No view reads vm; the click reads mVm when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        // A pass started only by the 0x1 bit clears the flags but changes no view, since
        // executeBindings acts on 0x2 alone.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so every change
        // report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock. Bits that setVm or invalidateAll set
            // after this point trigger a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnNext.setOnClickListener(mCallback18);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evrabex.imsafe.view_model.TagViewModel vm = mVm;
        // A click before any vm is set, or after vm is set to null, is ignored.
        if ((vm) != (null)) {

            vm.gotoScanQrCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
