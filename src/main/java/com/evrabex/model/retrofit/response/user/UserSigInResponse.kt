/*
 * Holds the sign-in result fields: user and organization identity, the session token, network keys
 * and ports, timing intervals and message timestamps. All fields but one are nullable and start as
 * null.
 */
package com.evrabex.model.retrofit.response.user

import androidx.annotation.Keep

@Keep
class UserSigInResponse {

    //region Declaration

    var userId: Long? = null
    var organizationCount: Int? = null
    var featureId: Int? = null
    var overridePermission: Int? = null
    var customerKey: String? = null
    var networkId: Int? = null
    var timeToQuarantine: Long? = null
    var assetId: Long? = null
    var tagId: Long? = null
    var timestamp: String? = null
    var sequenceNumber: Long? = null
    var networkKey: String? = null
    var port: Int? = null
    var sslPort: Int? = null
    var advInterval: Long? = null
    var timeSyncInterval: Int? = null
    var messageId: String? = null
    var trackingMessageTimestamp: String? = null
    var otherMessageTimestamp: String? = null
    var operationMessageTimestamp: String? = null
    var token: String? = null
    var isBridge: Int? = null
    /**
     * This is the only non-nullable field, and it starts at 0, so it stays 0 unless a value is
     * assigned.
     */
    var redirect: Int = 0
    var redirectURL: String? = null
    var phoneLongId: Int? = null
    var userDisplayName: String? = null
    var userPhone: String? = null
    var userEmail: String? = null
    var userDefaultGroupId: Int? = null
    var userType: Int? = null
    var organizationName: String? = null
    var phoneMeshId: Int? = null
    var rootOrgId: Long? = null

    //endregion
}
