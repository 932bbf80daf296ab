/*
 * Models a device's link to a group, adding device, group, sensor and operation values to
 * BaseModel's common fields. The colour is stored as a string in rgbColor and converted to and
 * from an int only through getColour and setColour, both via AppUtilities. Reading
 * operationDataSettings copies status, intensity, warm/cool, colour and doOperationId into a fresh
 * object, and assigning it copies them back. Fan direction and speed stay outside that exchange.
 */
package com.evrabex.model.associations

import com.evrabex.model.BaseModel
import com.evrabex.model.OperationDataSettings
import com.evrabex.utility.AppUtilities

/**
 * Object Created for handling the Device Group association data
 */

class DeviceGroupAssociation : BaseModel() {

    var action: Int? = null
    var bleStatus: Int? = null
    var category: Int? = null
    var controlElement: Int? = null
    var customEnabled: Int? = null

    var deviceGroupAssociationId: Long? = null
    var deviceId: Long? = null

    /**
     * Indicates the operation need to do with the device
     */
    var doOperationId: Int? = null
    var groupId: Long? = null
    var groupName: String? = null
    var mapId: Int? = null


    var parentGroupId: Long? = null
    var path: String? = null
    var propertyDetails: String? = null
    var propertyEnable: Int? = null
    var rgbColor: String? = null
    var senEleValue: Int? = null

    var senPendStatus: Int? = null
    var timestamp: String? = null

    /*==============================================Operation Properties==============================================*/
    var status: Int? = 0

    var intensity: Int? = 0
    var warmCool: Int? = 0
    /**
     * The colour is stored as a String in [rgbColor]
     * [getColour] converts it to an int value
     */
    fun getColour(): Int = AppUtilities.getColorFromString(rgbColor)

    /**
     * A null value clears rgbColor instead of being encoded, so getColour then reads from a null
     * string.
     */
    fun setColour(rgbValue: Int?) {
        rgbColor = rgbValue?.let { AppUtilities.colorCodeToString(it) }
    }

    /*==============================================Operation Properties==============================================*/
    /*==============================================Fan Properties==============================================*/
    var direction: Int? = 0
    var fanSpeed: Int? = 0

    /*==============================================Fan Properties==============================================*/

    var operationDataSettings: OperationDataSettings
    get() {
        // A new object is built on every read, so edits to it only take effect once it is assigned
        // back.
        val operationDataSettings = OperationDataSettings()
        operationDataSettings.status = this.status
        operationDataSettings.intensity = this.intensity
        operationDataSettings.warmCool = this.warmCool
        operationDataSettings.rgb = getColour()
        operationDataSettings.operation = this.doOperationId
        return operationDataSettings
    }
    set(operationDataSettings) {
        this.status = operationDataSettings.status
        this.intensity = operationDataSettings.intensity
        this.warmCool = operationDataSettings.warmCool
        // Routed through setColour so the int becomes rgbColor's string form and a null colour
        // clears it.
        setColour(operationDataSettings.rgb)
        this.doOperationId = operationDataSettings.operation
    }
}
