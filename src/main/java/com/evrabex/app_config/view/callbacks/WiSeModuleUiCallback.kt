/*
 * Callback with one method taking a module instance and any number of extra arguments.
 */
package com.evrabex.app_config.view.callbacks

import com.evrabex.app_config.model.WiSeModuleInstance

interface WiSeModuleUiCallback {
    fun doNextAction(instance: WiSeModuleInstance, vararg params : Any)
}
