package com.evrabex.model.app_pref

import com.evrabex.model.BaseModel

import org.json.JSONObject

class AppPreferanceDetails : BaseModel() {
    var allPhone: Int? = null
    var appId: Long? = null
    /**
     * Free-form JSON; this class sets no fixed structure for it.
     */
    var customData: JSONObject? = null
    var phoneId: Long? = null
    var timestamp: String? = null
    var type: Int? = null
}
