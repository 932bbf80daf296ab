/*
 * Links the fragment_register_tag layout to typed view references and a TagViewModel variable. The
 * static inflate overloads create the view tree through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that already exists. Either way the result is an instance whose final
 * fields hold the layout's save button, edit texts, their TextInputLayout wrappers and the scroll
 * view. A subclass supplies setVm, and getVm reads mVm back. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() on to the deprecated variants that take one.
 */
package com.evrabex.imsafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.evrabex.imsafe.R;
import com.evrabex.imsafe.view_model.TagViewModel;

public abstract class FragmentRegisterTagBinding extends ViewDataBinding {
    /**
     * Holds the view model that the layout's expressions read. It may be null, as getVm's
     * annotation allows.
     */
    @Bindable
    protected TagViewModel mVm;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etLastName;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etOption1;
    @NonNull
    public final EditText etOption2;
    @NonNull
    public final EditText etQuarantinePeriod;
    @NonNull
    public final EditText etTimeToQuarantine;
    @NonNull
    public final EditText etUniqueId;
    @NonNull
    public final EditText etZipCoded;
    @NonNull
    public final ScrollView scrollView2;
    @NonNull
    public final TextInputLayout tilLastName;
    @NonNull
    public final TextInputLayout tilName;
    @NonNull
    public final TextInputLayout tilOption1;
    @NonNull
    public final TextInputLayout tilOption2;
    @NonNull
    public final TextInputLayout tilQuarantinePeriod;
    @NonNull
    public final TextInputLayout tilTimeToQuarantine;
    @NonNull
    public final TextInputLayout tilUniqueId;
    @NonNull
    public final TextInputLayout tilZipCode;

    /**
     * Each view reference is assigned exactly once here, and the fields are final, so they stay
     * fixed for the life of the binding. The three leading arguments go unchanged to
     * ViewDataBinding.
     */
    protected FragmentRegisterTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSave, EditText etLastName, EditText etName, EditText etOption1,
            EditText etOption2, EditText etQuarantinePeriod, EditText etTimeToQuarantine,
            EditText etUniqueId, EditText etZipCoded, ScrollView scrollView2,
            TextInputLayout tilLastName, TextInputLayout tilName, TextInputLayout tilOption1,
            TextInputLayout tilOption2, TextInputLayout tilQuarantinePeriod,
            TextInputLayout tilTimeToQuarantine, TextInputLayout tilUniqueId,
            TextInputLayout tilZipCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.etLastName = etLastName;
        this.etName = etName;
        this.etOption1 = etOption1;
        this.etOption2 = etOption2;
        this.etQuarantinePeriod = etQuarantinePeriod;
        this.etTimeToQuarantine = etTimeToQuarantine;
        this.etUniqueId = etUniqueId;
        this.etZipCoded = etZipCoded;
        this.scrollView2 = scrollView2;
        this.tilLastName = tilLastName;
        this.tilName = tilName;
        this.tilOption1 = tilOption1;
        this.tilOption2 = tilOption2;
        this.tilQuarantinePeriod = tilQuarantinePeriod;
        this.tilTimeToQuarantine = tilTimeToQuarantine;
        this.tilUniqueId = tilUniqueId;
        this.tilZipCode = tilZipCode;
    }

    /**
     * Left to a subclass. getVm only returns mVm, so the implementation must write the value there
     * for getVm to report it.
     */
    public abstract void setVm(@Nullable TagViewModel vm);

    @Nullable
    public TagViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentRegisterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both root and attachToRoot go through unchanged, so the LayoutInflater rules for a
        // parent apply. A null root with attachToRoot false gives a detached tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRegisterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so every inflate overload builds the same layout.
        return ViewDataBinding.<FragmentRegisterTagBinding>inflateInternal(inflater, R.layout.fragment_register_tag, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentRegisterTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentRegisterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching. Without a parent, LayoutInflater does not
        // apply the layout params declared on the layout's root element.
        return ViewDataBinding.<FragmentRegisterTagBinding>inflateInternal(inflater, R.layout.fragment_register_tag, null, false, component);
    }
    public static FragmentRegisterTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRegisterTagBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_register_tag. Binding a view from
        // another layout would not yield this type.
        return (FragmentRegisterTagBinding)bind(component, view, R.layout.fragment_register_tag);
    }
}
