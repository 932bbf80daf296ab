/*
 * Observable error model whose getters carry @Bindable so that an observing binding reads them.
 * Each setter first compares the old and new values with changed, and only then stores the value
 * and fires notifyPropertyChanged with the matching BR id. Setting the same text again therefore
 * causes no notification and no rebind.
 */
package com.evrabex.user.model;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.evrabex.user.BR;

/**
 * Field errors and the busy flag of the user create, edit, details and list screens. Each setter
 * notifies its property only when the value changes. The constructor's text is the first user-name
 * error, as in SignInErrors.
 */
public class UserErrors extends BaseObservable {
    /**
     * Every field starts null except errorUserName, which the constructor sets.
     */
    private String errorUserName;
    private String errorPassword;
    private String errorConfirmPassword;
    private String errorEmail;
    /**
     * Boxed Boolean, so it can be null before it is first set; callers must handle null.
     */
    private Boolean uiUpdate;

    public UserErrors(@Nullable String errorUserName) {
        this.errorUserName = errorUserName;
    }

    @Bindable
    public String getErrorUserName() {
        return errorUserName;
    }

    public void setErrorUserName(String errorUserName) {
        if (changed(this.errorUserName, errorUserName)) {
            this.errorUserName = errorUserName;
            notifyPropertyChanged(BR.errorUserName);
        }
    }

    @Bindable
    public String getErrorPassword() {
        return errorPassword;
    }

    public void setErrorPassword(String errorPassword) {
        if (changed(this.errorPassword, errorPassword)) {
            this.errorPassword = errorPassword;
            notifyPropertyChanged(BR.errorPassword);
        }
    }

    @Bindable
    public String getErrorConfirmPassword() {
        return errorConfirmPassword;
    }

    public void setErrorConfirmPassword(String errorConfirmPassword) {
        if (changed(this.errorConfirmPassword, errorConfirmPassword)) {
            this.errorConfirmPassword = errorConfirmPassword;
            notifyPropertyChanged(BR.errorConfirmPassword);
        }
    }

    @Bindable
    public String getErrorEmail() {
        return errorEmail;
    }

    public void setErrorEmail(String errorEmail) {
        if (changed(this.errorEmail, errorEmail)) {
            this.errorEmail = errorEmail;
            notifyPropertyChanged(BR.errorEmail);
        }
    }

    @Bindable
    public Boolean getUiUpdate() {
        return uiUpdate;
    }

    public void setUiUpdate(Boolean uiUpdate) {
        if (changed(this.uiUpdate, uiUpdate)) {
            this.uiUpdate = uiUpdate;
            notifyPropertyChanged(BR.uiUpdate);
        }
    }

    private static boolean changed(Object old, Object value) {
        // Null-safe inequality: null to null gives false, null to "x" gives true, and "x" to null
        // gives true because "x".equals(null) is false.
        return old == null ? value != null : !old.equals(value);
    }
}
