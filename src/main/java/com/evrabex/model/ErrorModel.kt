/*
 * Holds a name and a bindable error message that notifies data-binding observers only when the
 * message actually changes.
 */
package com.evrabex.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

data class ErrorModel(var name: String?) : BaseObservable() {

    @get:Bindable
    var nameError: String? = null
        set(nameError) {
            if (this.nameError != nameError) {
                field = nameError
                notifyPropertyChanged(BR.nameError)
            }
        }

    /**
     * Seeds the error from the constructor's name; since the field starts null, any non-null name
     * passes the change check.
     */
    init {
        this.nameError = name
    }
}
