/*
 * Extends BaseModel with nullable schedule fields: ids, times, days, recurrence and lighting
 * values such as rgb, warmCool, intensity and cool. Every field starts as null.
 */
package com.evrabex.model.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.evrabex.model.BaseModel

@Keep
class ScheduleDetails : BaseModel() {

    //region Declaration

    var id: Long? = null
    var timestamp: String? = null
    var category: Int? = null
    var startTime: String? = null
    var endTime: String? = null
    var days: Int? = null
    var schedulerMeshId: Int? = null
    var operationId: Int? = null
    var rgb: Int? = null
    var warmCool: Int? = null
    var iconId: Int? = null
    var intensity: Int? = null
    var cool: Int? = null
    var schedulerStatus: Int? = null
    var organizationId: Long? = null
    var schedulerId: Long? = null
    var schedulerName: String? = null
    var recurrence: Int? = null

    /**
     * Gson reads and writes this property under the key "isPending", not "pendingStatus".
     */
    @SerializedName("isPending")
    var pendingStatus: Int? = null

    //endregion
}
