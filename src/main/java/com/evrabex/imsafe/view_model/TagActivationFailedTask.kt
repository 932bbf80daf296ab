/*
 * Calls the view model's setAction with the stored action code on the main dispatcher whenever run
 * is awaited.
 */
package com.evrabex.imsafe.view_model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagActivationFailedTask(private val viewModel: TagViewModel, private val action: Int) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            viewModel.setAction(action)
        }
    }
}
