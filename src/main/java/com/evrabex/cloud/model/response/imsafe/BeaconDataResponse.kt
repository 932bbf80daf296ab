/*
 * Adds quarantine status, reporting interval, geofence radius and coordinates to ApiResponseData,
 * with Gson reading the coordinate strings from the JSON keys quarenLat and quarenLong.
 */
package com.evrabex.cloud.model.response.imsafe

import com.google.gson.annotations.SerializedName
import com.evrabex.cloud.model.response.ApiResponseData

class BeaconDataResponse : ApiResponseData() {

    /**
     * Stays 1 unless the parsed JSON supplies another value.
     */
    var quarantineStatus: Int? = 1
    var reportingInterval : Long? = 0

    @SerializedName("quarenLat")
    var quarantineLat: String = ""

    @SerializedName("quarenLong")
    var quarantineLong: String = ""

    var geofenceRadius : Double = 0.0

    var isDummyObject : Boolean = false
}
