package com.evrabex.user.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.evrabex.user.BR

/**
 * Field errors and the busy flag of the sign-up screen. Each setter notifies only when the value
 * changes. The constructor's text is the first user-name error, as in SignInErrors.
 */
class SignUpErrors(userName: String?) : BaseObservable() {
    @Bindable
    var errorUserName: String? = userName
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.errorUserName)
            }
        }

    @Bindable
    var errorPassword: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.errorPassword)
            }
        }

    @Bindable
    var errorOrganizationName: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.errorOrganizationName)
            }
        }

    @Bindable
    var errorEmail: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.errorEmail)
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
}
