/*
 * Device id, token and language posted on end-user login and app-info update.
 */
package com.jaldevex.cloud.imsafe.model

class EndUserDetails{

    var appId: Int = 0

    var  deviceToken: String =""

    var  deviceUuid: String = ""

    var errorMsg: String? = null

    var language: String? = null

}
