/*
 * Mutable holder for a module's id and name and the action performed on it.
 */
package com.evrabex.app_config.model

class WiSeModuleInstance {
    var moduleId: Int? = 0
    var actionPerformed: WiSeModuleAction? = null
    var moduleName: String? = ""
}
