/*
 * Maps registration error codes to a message for the user. getErrorMsg compares against each
 * enum's ordinal, so 0 is APP_REG_FAILED and 1 is INVALID_BUNDLE_PACKAGE. Every branch returns the
 * app_reg_fail string, and a null context gives null.
 */
package com.evrabex.appreg

import android.content.Context

public class ErrorHandler{

    public enum class ErrorCodes(value:Int) {
        APP_REG_FAILED(1001),
        INVALID_BUNDLE_PACKAGE(20004)
    }

    companion object {
        fun getErrorMsg(context : Context?, errorCode : Int?):String? {
            return when {
                errorCode == ErrorCodes.APP_REG_FAILED.ordinal -> {
                    context?.getString(R.string.app_reg_fail)
                }
                errorCode == ErrorCodes.INVALID_BUNDLE_PACKAGE.ordinal -> {
                    context?.getString(R.string.app_reg_fail)
                }
                else -> {
                    context?.getString(R.string.app_reg_fail)
                }
            }
        }
    }
}
