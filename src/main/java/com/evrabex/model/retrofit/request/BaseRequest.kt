package com.evrabex.model.retrofit.request

import java.util.HashMap

interface BaseRequest {

    //region Implementation Methods

    fun getToken():String?
    fun setToken(token: String?)
    fun getPhoneId():Long?
    fun setPhoneId(phoneId: Long?)
    fun getOrganizationId():Long?
    fun setOrganizationId(organizationId: Long?)

    //endregion

    //region Functions

    fun getHeader(): HashMap<String, String?> {
        // A new map on every call, so the token variants can add keys without changing anyone
        // else's headers.
        val hashMap = HashMap<String, String?>()
        hashMap["Accept"] = "application/json"
        hashMap["Content-type"] = "application/json"

        return hashMap
    }

    fun getHeaderWithToken(): HashMap<String, String?> {
        val hashMap = getHeader()
        hashMap["token"] = getToken()
        // A null phone or organization id is sent as the text "null", not left out. A null token
        // stays a real null.
        hashMap["phoneId"] = "${getPhoneId()}"
        hashMap["organizationId"] = "${getOrganizationId()}"
        return hashMap
    }

    fun getHeaderWithTokenAppId(appId: Int?): HashMap<String, String?> {
        val hashMap = getHeader()
        hashMap["token"] = getToken()
        hashMap["organizationId"] = "${getOrganizationId()}"
        // A null appId also becomes the text "null".
        hashMap["appId"] = "${appId}"
        return hashMap
    }

    fun getQueryParams(start: String?, limit: Int?): HashMap<String, String?> {
        val hashMap = HashMap<String, String?>()
        hashMap["start"] = start
        hashMap["limit"] = "${limit}"

        return hashMap
    }

    //endregion
}
