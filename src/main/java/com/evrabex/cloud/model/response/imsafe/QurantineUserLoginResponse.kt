/*
 * Adds device identity, pairing key, quarantine status, coordinates, geofence radius, redirect
 * details and reporting interval to ApiResponseData, with Gson mapping the JSON keys deviceGuid,
 * quarenLat and quarenLong.
 */
package com.evrabex.cloud.model.response.imsafe

import com.google.gson.annotations.SerializedName
import com.evrabex.cloud.model.response.ApiResponseData

class QurantineUserLoginResponse : ApiResponseData() {

    @SerializedName("deviceGuid")
    var deviceUUID : String ?= null
    var devicePairingKey : String ?= null
    /**
     * Copies getStatus() once, when the object is built, and is not recomputed when getStatus()
     * later changes.
     */
    var quarantineStatus : Int ?= getStatus()

    @SerializedName("quarenLat")
    var quarantineLat : String = ""

    @SerializedName("quarenLong")
    var quarantineLong : String = ""

    var geofenceRadius : Double = 0.0

    var redirect : Int = 0

    var redirectURL : String ?= null

    var reportingInterval : Long = 0
}
