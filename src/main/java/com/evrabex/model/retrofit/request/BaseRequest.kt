/*
 * Builds the JSON header maps and the paging query map for requests from an implementer's token,
 * phoneId and organizationId. The default getHeader makes a new map on each call, so each header
 * builder adds its keys to a fresh map.
 */
package com.evrabex.model.retrofit.request

import java.util.HashMap

interface BaseRequest {

    //region Implementation Methods

    var token: String?
    var phoneId: Long?
    var organizationId: Long?

    //endregion

    //region Functions

    fun getHeader(): HashMap<String, String?> {
        val hashMap = HashMap<String, String?>()
        hashMap["Accept"] = "application/json"
        hashMap["Content-type"] = "application/json"

        return hashMap
    }

    /**
     * Adds token, phoneId and organizationId to getHeader's map. The string template turns a null
     * phoneId or organizationId into the text "null".
     */
    val headerWithToken: HashMap<String, String>
        get() {
        val hashMap = getHeader()
        hashMap["token"] = token
        hashMap["phoneId"] = "${phoneId}"
        hashMap["organizationId"] = "${organizationId}"
        @Suppress("UNCHECKED_CAST")
        return hashMap as HashMap<String, String>
    }

    /**
     * Unlike headerWithToken, this sends appId and leaves out phoneId. A null appId also becomes
     * "null".
     */
    fun getHeaderWithTokenAppId(appId: Int?): HashMap<String, String> {
        val hashMap = getHeader()
        hashMap["token"] = token
        hashMap["organizationId"] = "${organizationId}"
        hashMap["appId"] = "${appId}"
        @Suppress("UNCHECKED_CAST")
        return hashMap as HashMap<String, String>
    }

    /**
     * Builds the paging query map. The limit is turned into text, so a limit of 20 gives "20".
     */
    fun getQueryParams(start: String?, limit: Int?): HashMap<String, String> {
        val hashMap = HashMap<String, String?>()
        hashMap["start"] = start
        hashMap["limit"] = "${limit}"

        @Suppress("UNCHECKED_CAST")
        return hashMap as HashMap<String, String>
    }

    //endregion
}
