/*
 * Pairs a numeric error code with a message describing a failure.
 */
package com.evrabex.user.utility

class ErrorData(internal var errorCode: Int, internal var errorMessage: String) {

    fun getErrorCode(): Int {
        return errorCode
    }

    fun getErrorMessage(): String {
        return errorMessage
    }
}
