/*
 * Mutable holder of nullable integer trigger settings; every field stays null until assigned.
 */
package com.evrabex.model.device

class PirTriggerSettings {
    var enableStatus: Int? = null
    var level: Int? = null
    var fadeOffTime: Int? = null
    var turnOffIntensity: Int? = null
    var turnOnIntensity: Int? = null
    var turnOffTime: Int? = null
    var turnOffTimeUnitInSec: Int? = null
}
