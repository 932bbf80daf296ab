/*
 * Extends BaseModel with nullable scheduler, device, scene, organization and temp ids, plus
 * action, category, status and timestamp fields.
 */
package com.evrabex.model.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrabex.model.BaseModel

@Keep
class ScheduleAssociationDetails : BaseModel() {

    //region Declaration

    var timestamp: String? = null
    var action: Int? = null
    var deviceId: Long? = null
    var sceneId: Long? = null
    var category: Int? = null
    var status: Int? = null
    var statusMessage: String? = null
    var schedulerId: Long? = null
    var organizationId: Long? = null
    var tempId: Long? = null
    /**
     * Maps to the JSON key "isPending" instead of the property name.
     */
    @SerializedName("isPending")
    var pendingStatus: Int? = null

    //endregion
}
