package com.evrabex.imsafe.view_model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TagViewModel : ViewModel() {

    // Passes the failed activation on to setAction on the main thread.
    fun tagActivationFailed(action: Int, msg: String) {
        // Launched in viewModelScope, so nothing reaches setAction once this ViewModel has been
        // cleared.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                setAction(action, msg)
            }
        }
    }

}
