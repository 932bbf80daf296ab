/*
 * Mutable holder that pairs a numeric action result code with an optional message.
 */
package com.evrabex.app_config.model

class WiSeModuleAction(var actionPerformedCode: Int = 0) {

    var actionPerformedMessage: String? = ""
}
