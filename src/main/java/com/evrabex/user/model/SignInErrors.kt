/*
 * Holds sign-in form errors as observable Data Binding properties, each notifying its BR id only
 * when the value changes; the constructor's userName becomes the initial name error.
 */
package com.evrabex.user.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.evrabex.app_config.BR

/**
 * As a data class, equals, hashCode and copy cover only userName and ignore the three bindable
 * properties.
 */
data class SignInErrors(var userName:String?):BaseObservable(){
    @Bindable
    var userNameError: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.userNameError)
            }
        }

    @Bindable
    var userPasswordError: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.userPasswordError)
            }
        }

    @Bindable
    var uiUpdate: Boolean? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.uiUpdate)
            }
        }

    init {
        userNameError = userName
        userPasswordError = null
    }
}
