/*
 * A preference record that adds app, phone and type identifiers plus free-form custom JSON to
 * BaseModel's common fields.
 */
package com.evrabex.model.app_pref

import com.evrabex.model.BaseModel
import com.evrabex.model.OrgJsonAdapter
import com.google.gson.annotations.JsonAdapter

import org.json.JSONObject

class AppPreferanceDetails : BaseModel() {
    var allPhone: Int? = null
    var appId: Long? = null
    /**
     * Gson reads and writes this JSONObject through OrgJsonAdapter rather than by reflecting over
     * its fields.
     */
    @JsonAdapter(OrgJsonAdapter::class)
    var customData: JSONObject? = null
    var phoneId: Long? = null
    var timestamp: String? = null
    var type: Int? = null
}
