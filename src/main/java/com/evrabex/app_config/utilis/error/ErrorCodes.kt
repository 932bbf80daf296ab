/*
 * Numeric error codes for cloud app registration failures, grouped under a nested Cloud object.
 */
package com.evrabex.app_config.utilis.error

object ErrorCodes {
    object Cloud {
        const val APP_REGISTRATION_FAILED = 100
        const val APP_REGISTRATION_FAILED_INVALID_APP_ID = 101
    }
}
