/*
 * Holds five per-channel integer settings and the kind of channel configuration, and passes them
 * between Android components as a Parcelable. A value of -1 marks a channel as unset, and the
 * packet creator encodes that as a zero byte.
 */
package com.evrabex.wiseconnect.commissioning.config

import android.os.Parcel
import android.os.Parcelable

class WiSeMaxPWMValueConfigurationSettings() : Parcelable {
    var channelConfigType: ChannelConfigTypes = ChannelConfigTypes.MAX_PWM
    var channel1: Int=-1
    var channel2: Int=-1
    var channel3: Int=-1
    var channel4: Int=-1
    var channel5: Int=-1

    /**
     * Reads the five ints in the same order writeToParcel writes them. channelConfigType is not in
     * the parcel, so it keeps its MAX_PWM default.
     */
    constructor(parcel: Parcel) : this() {
        channel1 = parcel.readInt()
        channel2 = parcel.readInt()
        channel3 = parcel.readInt()
        channel4 = parcel.readInt()
        channel5 = parcel.readInt()
    }

    enum class ChannelConfigTypes {
        MAX_PWM, TURN_ON, TURN_OFF
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channel1)
        parcel.writeInt(channel2)
        parcel.writeInt(channel3)
        parcel.writeInt(channel4)
        parcel.writeInt(channel5)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WiSeMaxPWMValueConfigurationSettings> {
        override fun createFromParcel(parcel: Parcel): WiSeMaxPWMValueConfigurationSettings {
            return WiSeMaxPWMValueConfigurationSettings(parcel)
        }

        override fun newArray(size: Int): Array<WiSeMaxPWMValueConfigurationSettings?> {
            return arrayOfNulls(size)
        }
    }
}
