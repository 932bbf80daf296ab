/*
 * Turns an AdminDashBoardCount into three text labels and sends clicks on btnAddUser1 to the user
 * view model. setDataCount and setVm each store their value, set dirty bit 0x1 or 0x2 and request
 * a rebind. invalidateAll sets bit 0x4, and the constructor relies on it to attach the click
 * listener. executeBindings takes and clears the bits under a lock, reads the counts when bit 0x1
 * or 0x4 is set, and writes them as strings to the labels. The vm is not read during binding but
 * at click time.
 */
package com.evrabex.imsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrabex.imsafe.R;

public class FragmentAdminHomeBindingImpl extends FragmentAdminHomeBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get slots 5 to 8. Slots 1 to 4 hold the views
        // with expressions, and slot 0 holds the root.
        sViewsWithIds.put(R.id.linearLayout2, 5);
        sViewsWithIds.put(com.evrabex.iamsafebn.R.id.srl_refresh, 6);
        sViewsWithIds.put(R.id.rv_home, 7);
        sViewsWithIds.put(R.id.btn_addUser, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentAdminHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots covers the highest index used below, which is 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAdminHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        this.btnAddUser1.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // invalidateAll runs after mCallback17 exists because the first pass attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set here, but the label step checks 0x5, so the first pass both
                // attaches the listener and fills the labels from the current dataCount.
                mDirtyFlags = 0x4L;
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
        // 28 and 43 are the ids that identify dataCount and vm, the same numbers passed to
        // notifyPropertyChanged. Any other id returns false.
        if (28 == variableId) {
            setDataCount((com.jaldevex.cloud.imsafe.model.AdminDashBoardCount) variable);
        }
        else if (43 == variableId) {
            setVm((com.evrabex.imsafe.view_model.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataCount(@Nullable com.jaldevex.cloud.imsafe.model.AdminDashBoardCount DataCount) {
        this.mDataCount = DataCount;
        synchronized(this) {
            // OR-ing keeps bits that other setters have set, so one pending pass covers all the
            // changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // requestRebind defers executeBindings, so several setter calls in a row lead to a single
        // binding pass.
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.evrabex.imsafe.view_model.UserViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // No view depends on bit 0x2 alone in executeBindings, so a new vm triggers a pass
            // that leaves the views as they are, and clicks read the new vm directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaldevex.cloud.imsafe.model.AdminDashBoardCount dataCount = mDataCount;
        com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
        int dataCountQCount = 0;
        int dataCountOnboardedUserCount = 0;
        int dataCountOnboardedUserCountJavaLangObjectNull = 0;
        int dataCountExpiredUserCount = 0;
        int dataCountExpiredUserCountJavaLangObjectNull = 0;
        java.lang.String dataCountExpiredUserCountInt = null;
        java.lang.String dataCountOnboardedUserCountJavaLangObjectNullInt = null;
        java.lang.String dataCountQCountInt = null;

        // 0x5 combines a dataCount change (0x1) with a full invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // If dataCount is null the three ints stay 0, so every label shows 0. Otherwise
                // each int is converted to its decimal text, so qCount 12 shows as 12.
                if (dataCount != null) {
                    // read dataCount.qCount
                    dataCountQCount = dataCount.getQCount();
                    // read dataCount.onboardedUserCount
                    dataCountOnboardedUserCount = dataCount.getOnboardedUserCount();
                    // read dataCount.expiredUserCount
                    dataCountExpiredUserCount = dataCount.getExpiredUserCount();
                }


                // read (dataCount.onboardedUserCount)
                dataCountOnboardedUserCountJavaLangObjectNull = (dataCountOnboardedUserCount);
                // read ("" + (dataCount.onboardedUserCount))
                dataCountOnboardedUserCountJavaLangObjectNullInt = ("" + dataCountOnboardedUserCountJavaLangObjectNull);
                // read (dataCount.expiredUserCount)
                dataCountExpiredUserCountJavaLangObjectNull = (dataCountExpiredUserCount);
                // read ("" + (dataCount.expiredUserCount))
                dataCountExpiredUserCountInt = ("" + dataCountExpiredUserCountJavaLangObjectNull);
                // read (dataCount.qCount)
                dataCountQCountInt = ("" + dataCountQCount);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only when bit 0x4 is set, as after invalidateAll, and later
            // setter changes leave it in place.
            this.btnAddUser1.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // mboundView1 shows qCount, mboundView2 shows the expired-user count and mboundView3
            // shows the onboarded-user count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataCountQCountInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataCountExpiredUserCountInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataCountOnboardedUserCountJavaLangObjectNullInt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evrabex.imsafe.view_model.UserViewModel vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A click that comes before setVm, or after setVm(null), does nothing.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.addUserBtnClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataCount
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
