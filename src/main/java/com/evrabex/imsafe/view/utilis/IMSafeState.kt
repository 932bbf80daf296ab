/*
 * Holds an observable status for data binding; the status setter notifies only on a real change,
 * while msg changes notify nothing.
 */
package com.evrabex.imsafe.view.utilis

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.evrabex.imsafe.BR

data class IMSafeState(var msg: String?) : BaseObservable() {

    @Bindable
    var status: Int = 0
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.status)
            }
        }

}
