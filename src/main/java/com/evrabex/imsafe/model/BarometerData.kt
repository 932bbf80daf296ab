/*
 * Plain mutable holder for the latest barometer SensorEvent, the time it was reported and a
 * pressure reading. Defaults are null, 0 and 0f, and setters store values without any checks.
 */
package com.evrabex.imsafe.model

import android.hardware.SensorEvent

class BarometerData {
    private var sensorEvent: SensorEvent? = null
    private var lastReportedTime: Long = 0
    private var pressure: Float = 0f

    fun setSensorEvent(event: SensorEvent?) {
        this.sensorEvent = event
    }

    fun getSensorEvent() : SensorEvent? {
        return this.sensorEvent
    }

    fun setLastReportedTime(time: Long) {
        this.lastReportedTime = time
    }

    fun getLastReportedTime() : Long {
        return this.lastReportedTime
    }

    fun setPressure(pressure: Float) {
        this.pressure = pressure
    }

    fun getPressure() : Float {
        return this.pressure
    }
}
