/*
 * Holds one device's details as a mutable model in which almost every field is nullable, so a
 * value that was never set stays null. The rgb string backs both the computed colour and
 * setColour. operationDataSettings converts status, intensity, cool and colour to and from an
 * OperationDataSettings object: doubles are truncated to ints on read, and ints are widened to
 * doubles on write. Every accessor works directly on the stored fields, so no call order is
 * required.
 */
package com.evrabex.model.device

import com.google.gson.annotations.SerializedName
import com.evrabex.model.BaseModel
import com.evrabex.model.OperationDataSettings
import com.evrabex.model.associations.DeviceGroupAssociation
import com.evrabex.utility.AppUtilities

import java.util.ArrayList

class DeviceDetails : BaseModel() {

 var controlElement: Int? = null
    /**
     * Unlike the nullable fields around it, this count defaults to -1 rather than null.
     */
    var channelCount: Int = -1

    var tempId: Long? = null

    var deviceId: Long? = null

    var deviceType: Int? = null
    var nodeType: Int? = null
    var deviceName: String? = null

    var macAdd: String? = null

    var swVersion: String? = null

    var hwVersion: String? = null

    var fmVersion: String? = null

    var layerId: Int? = null

    var securityKey: String? = null

    var securityCode: String? = null

    var deviceMeshId: Int? = null

    var deviceSequenceNumber: Int? = null

    var deviceUuid: String? = null

    var networkId: Int? = null

    var deviceStatus: Int? = null

    var deviceLampStatus: Int? = null

    var ambValue: Int? = null

    var sensorEnabled: Int? = null

    var sensorOutputTimeInterval: Int? = null

    var sensorDistanceRange: Int? = null

    var sensorSensitivity: Int? = null

    var updateStatus: Int? = null

    var groupAssociationDetails: ArrayList<DeviceGroupAssociation>? = null

    var groupId: Long? = null

    var lastReportedTimestamp: String? = null

    var groupName: String? = null

    var timestamp: String? = null

    var rgb: String? = null

    var intensity: Double? = null

    var cool: Double? = null

    var mode: Int? = null

    var serialNumber: String? = null

    var parentId: Long? = null

    var trafficMonitorTime: Int? = null

    var pairingInfo: String? = null

    var beaconCapability: Int? = null

    var sensorCapability: Int? = null

    var scheduleCapability: Int? = null

    var groupCapability: Int? = null

    var sceneCapability: Int? = null
    var scanResetConfig: Int? = null

    var addOnCapability: Int? = null

    /**
     * Gson reads and writes this field under the JSON key isPending, not under the property name.
     */
    @SerializedName("isPending")
    var pendingStatus: Int? = null

    var iconUrl: String? = null

    var iconId: Long? = null

    var reserveParam: Int? = null

    var baudRate: Int? = null

    var auxPkt: Int? = null

    var sensorShutAct: Int? = null

    var ambientLightStatus: Int? = null

    var systemLampStatus: Int? = null

    var latitude: Double? = null

    var longitude: Double? = null

    var maintenanceModeInterval: Int? = null

    var deviceUart: Int? = null

    var customData: Any? = null

    var customTriggerData: Any? = null

    var newChannelPropKey: Any? = null

    var minPwmChannel1: Int? = null

    var minPwmChannel2: Int? = null

    var minPwmChannel3: Int? = null

    var minPwmChannel4: Int? = null

    var minPwmChannel5: Int? = null

    var customDataString: String? = null

    var organizationName: String? = null

    var organizationId: Long? = null

    var maxTurnOffTemperature: Int? = null

    var minTurnOnTemperature: Int? = null

    var minAmbientLight: Int? = null

    var dayMax: Int? = null
    var maxAmbientLight: Int? = null

    var dayMin: Int? = null

    var turnOnFadeTime: Int? = null
    var fadeTime: Int? = null

    var turnOnIntensity: Int? = null

    var minIntensity: Int? = null

    var maxIntensity: Int? = null

    var devPirTimer: Int? = null

    var devLdrTimer: Int? = null

    var Channel1Dutycycle: Int? = null


    var Channel2Dutycycle: Int? = null


    var deviceAddressCount: Int? = null

    var uwbMode: Int? = null

    var pwmFrequency: Long? = null

    var statusPeriodicTime: Double? = null

    var fadeRate: Int? = null

    var speed: Int? = null

    var direction: Int? = null

    var electionStatus: Int? = null

    var electionMode: Int? = null

    var relayNode: Int? = null

    var minRssi: Int? = null

    var deviceDataReset: Int? = null

    var runInterval: Int? = null

    var runTime: Int? = null

    var mode_enabled: Int? = null

    var listenTpb: Int? = null

    var deviceCapability: Int? = null

    var dimCurve: Int? = null

    var bridgeStatus: Int? = null

    var maxWc: Double? = null

    var minWc: Double? = null

    var dRgb: String? = null

    var dWc: Int? = null

    var P1: Int? = null

    var P2: Int? = null

    var feedback: Int? = null

    var dIntensity: Int? = null

    var dOpID: Int? = null

    var conOrNot: Int? = null

    /**
     * Not a webservice field
     * to set & get : rgb color code
     */
    val colour: Int
        get() = AppUtilities.getColorFromString(rgb)

    /**
     * A null argument sets rgb to null instead of formatting a colour code, which clears the
     * stored colour string.
     */
    fun setColour(rgbValue: Int?) {
        rgb = if (rgbValue != null) AppUtilities.colorCodeToString(rgbValue) else null
    }

    /**
     * Status, intensity, warm/cool and colour as operation settings
     */
    var operationDataSettings: OperationDataSettings
        get() {
            // A new object is built on every read, so editing the returned settings does not
            // change this device until it is assigned back through the setter.
            val operationDataSettings = OperationDataSettings()
            operationDataSettings.status = deviceStatus
            // Converting with toInt truncates toward zero, so an intensity of 75.9 becomes 75; a
            // null intensity stays null.
            operationDataSettings.intensity = if (intensity != null) intensity!!.toInt() else null
            operationDataSettings.warmCool = if (cool != null) cool!!.toInt() else null
            // Because colour is a non-null Int, the settings always carry a colour value, even
            // when the rgb string is null.
            operationDataSettings.rgb = colour
            return operationDataSettings
        }
        set(operationDataSettings) {
            // Only status, intensity, cool and rgb are overwritten; every other field keeps its
            // current value.
            deviceStatus = operationDataSettings.status
            // Widening an Int to a Double is exact, so 80 is stored as 80.0 and reads back as 80
            // through the getter.
            intensity = if (operationDataSettings.intensity != null)
                operationDataSettings.intensity!!.toDouble()
            else
                null

            cool = if (operationDataSettings.warmCool != null)
                operationDataSettings.warmCool!!.toDouble()
            else
                null

            // Going through setColour means a null colour clears rgb, and any other value is
            // formatted by colorCodeToString.
            setColour(operationDataSettings.rgb)
        }
}
