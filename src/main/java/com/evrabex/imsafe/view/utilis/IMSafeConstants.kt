/*
 * Holds the shared numeric codes for screen actions and events, tag and order validation errors,
 * app modes, registration progress and BLE tag activation results. Callers compare raw Ints
 * against these groups, and the two helper functions classify tag activation codes.
 */
package com.evrabex.imsafe.view.utilis

object IMSafeConstants {

    /**
     * Screen action and event codes run 1 to 26, and IDLE sits outside that range.
     */
    const val IDLE = -1001
    const val ACTION_ADMIN_CLICK = 1
    const val ACTION_USER_CLICK = 2
    const val ADMIN_LOGGED_IN = 3
    const val ADMIN_LOGIN_STARTED = 4
    const val ADMIN_LOGGED_OUT = 5
    const val ADMIN_LOGIN_FAILED = 6
    const val ADD_USER_CLICK = 7
    const val FORGOT_PWD_CLICK = 8
    const val ADD_USER_BTN_CLICK = 9
    const val SUBMIT_TAG_CLICK = 10
    const val ADMIN_USER_CREATION_STARTED = 11
    const val ADMIN_USER_CREATION_COMPLETED = 12
    const val ADMIN_USER_CREATION_FAILED = 13
    const val ADMIN_USER_CREATION_SUCCESS = 14
    const val USER_SUBMIT_TAG = 15
    const val DO_END_USER_REGISTRATION = 16
    const val NETWORK_FAILURE = 17
    const val LOCATION_DISABLED = 18
    const val NO_QR_CODE = 19
    const val SCAN_QR_CODE = 20
    const val BLE_DISABLED = 21
    const val BLE_TAG_REGISTER = 22
    const val BLE_TAG_REGISTER_FAILED = 23
    const val BLE_TAG_NOT_FOUND = 24
    const val MOCK_LOCATION_ENABLED = 25
    const val SIGN_OUT = 26

    object Tag {
        /**
         * These values overlap OrderType.OrderError, where 202 to 204 also appear, so a code is
         * only meaningful together with the group it came from.
         */
        const val INVALID_TAG_LENGTH = 200
        const val INVALID_TAG_DATA = 201
        const val REGISTERING_QUARANTINE_USER = 202
        const val INVALID_NAME = 203
        const val INVALID_UNIQUE_ID = 204
        const val INVALID_ZIP_CODE = 205
        const val INVALID_QUARANTINE_PERIOD = 206
        const val INVALID_IM_SAFE_TAG_DATA = 207
        const val INVALID_TIME_TO_QUARANTINE = 208
    }

    /**
     * Both bounds are exclusive, so 2001 to 2999 count as tag failures: every TagActivation code
     * from 2003 to 2050 qualifies, while 3000 does not.
     */
    fun isTagFailureError(errorCode: Int): Boolean {
        return errorCode > 2000 && errorCode < 3000
    }

    /**
     * Only the damaged-tag code 2050 matches; other tag failures return false.
     */
    fun hasTagDamaged(errorCode: Int): Boolean {
        return errorCode == TagActivation.BLE_TAG_HAS_DAMAGED
    }



    object AppMode {
        const val ADMIN = 1000
        const val USER = 1001
    }

    /**
     * setVisibility in CustomViewAdapter shows its view only for SUCCESS.
     */
    object AppRegistartion {
        const val STARTED = 100
        const val IN_PROGRESS = 101
        const val SUCCESS = 102
        const val FAILED = 103
    }

    object OrderType {
        const val ORDER_DELIVERED = 2
        const val ORDER_PICK_UP = 1

        object OrderError{
            const val INVALID_ORDER_ID = 202
            const val INVALID_RESTAURANT_ID = 203
            const val INVALID_PHONE_NO = 204
        }
    }

    object TagActivation {
        const val BLE_TAG_REGISTER_FAILED = 2003
        const val BLE_TAG_NOT_FOUND_WITH_QR_CODE = 2004
        const val BLE_TAG_NOT_FOUND_WITH_OUT_QR_CODE = 2005
        const val BLE_TAG_CONNECTION_SCAN_FAILED = 2006
        const val BLE_TAG_CONNECTION_SCAN_FINISHED = 2007
        const val BLE_TAG_CONNECTION_DISCONNECTED = 2008
        const val BLE_TAG_NOT_FOUND_SCAN_RESULT_NULL = 2009
        const val BLE_TAG_ACTIVATION_FAILED = 2010
        const val BLE_TAG_HAS_DAMAGED = 2050

    }
}
