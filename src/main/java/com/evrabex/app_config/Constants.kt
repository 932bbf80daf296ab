/*
 * Groups two integer message codes, 1 and 2, under a nested companion object.
 */
package com.evrabex.app_config

class Constants {
    interface HandlerMessage {
        companion object {
            val WHAT_PERMISSION = 1
            val WHAT_CURSOR = 2
        }
    }
}
