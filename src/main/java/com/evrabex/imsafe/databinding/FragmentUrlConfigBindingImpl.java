/*
 * Binds a URL settings dialog layout two ways to an AppConfigurationData model and to the dialog
 * fragment that shows it. Setters and the model's property-change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, calls only
 * the model getters whose bits are set, and pushes the text and error values into three
 * EditText/TextInputLayout pairs. Text typed into the fields flows back into the model through
 * three inverse listeners. The two buttons share one click entry point that either saves the model
 * through the fragment or dismisses it. Bit 0x100, set by invalidateAll, is the only path that
 * attaches the listeners.
 */
package com.evrabex.imsafe.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

/**
 * Implementing the click Listener lets both buttons funnel into _internalCallbackOnClick, where
 * the integer source id given to each OnClickListener picks the action.
 */
public class FragmentUrlConfigBindingImpl extends FragmentUrlConfigBinding implements com.evrabex.imsafe.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views and finds each of
     * the nine views by its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * mCallback13 goes on btnCancel with source id 2 and mCallback12 on btnSave with source id 1;
     * both are built once in the constructor and reused on every full rebind.
     */
    private  final android.view.View.OnClickListener mCallback13;
    private  final android.view.View.OnClickListener mCallback12;

    /**
     * Runs when etBundleId's text changes and copies the current text into the model's bundleId;
     * if no model is bound yet, the typed value is not stored anywhere.
     */
    private InverseBindingListener etBundleIdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of urlConfigData.bundleId
            //         is urlConfigData.setBundleId((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBundleId);
            // localize variables for thread safety
            // urlConfigData != null
            boolean urlConfigDataJavaLangObjectNull = false;
            // urlConfigData
            com.evrabex.imsafe.model.AppConfigurationData urlConfigData = mUrlConfigData;



            urlConfigDataJavaLangObjectNull = (urlConfigData) != (null);
            if (urlConfigDataJavaLangObjectNull) {




                urlConfigData.setBundleId(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same round trip as the bundle id listener, but for etBundleName into the model's bundleName.
     */
    private InverseBindingListener etBundleNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of urlConfigData.bundleName
            //         is urlConfigData.setBundleName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etBundleName);
            // localize variables for thread safety
            // urlConfigData != null
            boolean urlConfigDataJavaLangObjectNull = false;
            // urlConfigData
            com.evrabex.imsafe.model.AppConfigurationData urlConfigData = mUrlConfigData;



            urlConfigDataJavaLangObjectNull = (urlConfigData) != (null);
            if (urlConfigDataJavaLangObjectNull) {




                urlConfigData.setBundleName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same round trip for etUrl into the model's url; writing the model can fire its url change,
     * which sets bit 0x8 and rebinds etUrl with the same text.
     */
    private InverseBindingListener etUrlandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of urlConfigData.url
            //         is urlConfigData.setUrl((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUrl);
            // localize variables for thread safety
            // urlConfigData != null
            boolean urlConfigDataJavaLangObjectNull = false;
            // urlConfigData
            com.evrabex.imsafe.model.AppConfigurationData urlConfigData = mUrlConfigData;



            urlConfigDataJavaLangObjectNull = (urlConfigData) != (null);
            if (urlConfigDataJavaLangObjectNull) {




                urlConfigData.setUrl(((java.lang.String) (callbackArg_0)));
            }
        }
    };


    /**
     * mapBindings walks root and fills an array of 9 slots indexed by each view's binding
     * position; the private constructor relies on those positions for its casts.
     */
    public FragmentUrlConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUrlConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, slot 0, which setUrlConfigData registers
        // the model in; array positions are 0 llMain, 1 tilUrl, 2 etUrl, 3 tilBundleId, 4
        // etBundleId, 5 tilBundleName, 6 etBundleName, 7 btnSave, 8 btnCancel.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // The views are already captured, so the binding markers that mapBindings read from their
        // tags are cleared.
        this.btnCancel.setTag(null);
        this.btnSave.setTag(null);
        this.etBundleId.setTag(null);
        this.etBundleName.setTag(null);
        this.etUrl.setTag(null);
        this.llMain.setTag(null);
        this.tilBundleId.setTag(null);
        this.tilBundleName.setTag(null);
        this.tilUrl.setTag(null);
        // Ties the root view to this binding object so later binding lookups on the root return
        // it.
        setRootTag(root);
        // listeners
        mCallback13 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.evrabex.imsafe.generated.callback.OnClickListener(this, 1);
        // Called last so the first executeBindings pass sees bit 0x100 and both attaches the
        // listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x100 appears in every mask tested in executeBindings
                // (0x1fd, 0x109, 0x181, 0x141, 0x105, 0x111, 0x121), so this one bit forces a full
                // pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter, field change or invalidateAll has not yet been
            // taken by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27 and 25 select the fr and urlConfigData variables; any other id returns false to
        // show this layout has no such variable.
        if (27 == variableId) {
            setFr((com.evrabex.imsafe.view.fragments.UrlConfigurationDialogFragment) variable);
        }
        else if (25 == variableId) {
            setUrlConfigData((com.evrabex.imsafe.model.AppConfigurationData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFr(@Nullable com.evrabex.imsafe.view.fragments.UrlConfigurationDialogFragment Fr) {
        this.mFr = Fr;
        synchronized(this) {
            // Bit 0x2 sits in none of executeBindings' masks (0x1fd leaves it out), so changing fr
            // updates no view; mFr is read only when a button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setUrlConfigData(@Nullable com.evrabex.imsafe.model.AppConfigurationData UrlConfigData) {
        // Registers the model in observable slot 0 so its later property changes reach
        // onFieldChange with localFieldId 0; a new model replaces whatever object was registered
        // in that slot.
        updateRegistration(0, UrlConfigData);
        this.mUrlConfigData = UrlConfigData;
        synchronized(this) {
            // Bit 0x1 is in every model mask, so a new model makes executeBindings call all six
            // getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is observed; changes from any other slot are ignored and return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeUrlConfigData((com.evrabex.imsafe.model.AppConfigurationData) object, fieldId);
        }
        return false;
    }
    // Each changed field id sets the dirty flag of the property it belongs to (see flag mapping)
    private boolean onChangeUrlConfigData(com.evrabex.imsafe.model.AppConfigurationData UrlConfigData, int fieldId) {
        // fieldId 0 is a whole-object change and maps to the broad 0x1 bit; each other id maps to
        // one property bit, so a url change (id 39 to 0x8) matches only mask 0x109, and only
        // getUrl and etUrl are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unknown field id returns false, so no rebind is scheduled for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrabex.imsafe.view.fragments.UrlConfigurationDialogFragment fr = mFr;
        java.lang.String urlConfigDataGetErrBundleName = null;
        com.evrabex.imsafe.model.AppConfigurationData urlConfigData = mUrlConfigData;
        java.lang.String urlConfigDataGetBundleId = null;
        java.lang.String urlConfigDataGetBundleName = null;
        java.lang.String urlConfigDataGetErrBundleId = null;
        java.lang.String urlConfigDataGetUrl = null;
        java.lang.String urlConfigDataGetErrUrl = null;

        // 0x1fd covers every model bit plus 0x100; when only fr changed (0x2), all getter calls
        // are skipped.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // Each getter runs when its own property bit, the model bit 0x1 or 0x100 is set; with
            // a null model the local stays null and null is what the view setters receive.
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (urlConfigData != null) {
                        // read urlConfigData.url
                        urlConfigDataGetUrl = urlConfigData.getUrl();
                    }
            }
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (urlConfigData != null) {
                        // read urlConfigData.bundleName
                        urlConfigDataGetBundleName = urlConfigData.getBundleName();
                    }
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                    if (urlConfigData != null) {
                        // read urlConfigData.errBundleName
                        urlConfigDataGetErrBundleName = urlConfigData.getErrBundleName();
                    }
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                    if (urlConfigData != null) {
                        // read urlConfigData.errUrl
                        urlConfigDataGetErrUrl = urlConfigData.getErrUrl();
                    }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                    if (urlConfigData != null) {
                        // read urlConfigData.errBundleId
                        urlConfigDataGetErrBundleId = urlConfigData.getErrBundleId();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                    if (urlConfigData != null) {
                        // read urlConfigData.bundleId
                        urlConfigDataGetBundleId = urlConfigData.getBundleId();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnCancel.setOnClickListener(mCallback13);
            this.btnSave.setOnClickListener(mCallback12);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBundleId, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBundleIdandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etBundleName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etBundleNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUrl, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUrlandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText skips text equal to what the view already shows, which
        // keeps the inverse listeners from writing the same value back over and over and leaves
        // the cursor alone.
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBundleId, urlConfigDataGetBundleId);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBundleName, urlConfigDataGetBundleName);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUrl, urlConfigDataGetUrl);
        }
        // Error messages go to the TextInputLayout wrappers through the app's
        // TextLayErrorKt.setError, not to the EditTexts themselves.
        if ((dirtyFlags & 0x111L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilBundleId, urlConfigDataGetErrBundleId);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilBundleName, urlConfigDataGetErrBundleName);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            com.evrabex.utility.TextLayErrorKt.setError(this.tilUrl, urlConfigDataGetErrUrl);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the OnClickListener constructor: 2 is Cancel and 1 is Save; any
        // other id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // fr
                com.evrabex.imsafe.view.fragments.UrlConfigurationDialogFragment fr = mFr;
                // fr != null
                boolean frJavaLangObjectNull = false;


                frJavaLangObjectNull = (fr) != (null);
                if (frJavaLangObjectNull) {


                    // Does nothing when no fragment variable has been set.
                    fr.dismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // fr
                com.evrabex.imsafe.view.fragments.UrlConfigurationDialogFragment fr = mFr;
                // urlConfigData
                com.evrabex.imsafe.model.AppConfigurationData urlConfigData = mUrlConfigData;
                // fr != null
                boolean frJavaLangObjectNull = false;


                frJavaLangObjectNull = (fr) != (null);
                if (frJavaLangObjectNull) {



                    // The model is passed as it stands, including any edits the inverse listeners
                    // have written; only fr is null-checked, so save can receive null when no
                    // model is bound.
                    fr.save(urlConfigData);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): urlConfigData
        flag 1 (0x2L): fr
        flag 2 (0x4L): urlConfigData.errUrl
        flag 3 (0x8L): urlConfigData.url
        flag 4 (0x10L): urlConfigData.errBundleId
        flag 5 (0x20L): urlConfigData.bundleId
        flag 6 (0x40L): urlConfigData.errBundleName
        flag 7 (0x80L): urlConfigData.bundleName
        flag 8 (0x100L): null
    flag mapping end*/
}
