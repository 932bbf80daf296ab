/*
 * Holds one scene's place in an animation, with its id, sequence number, fade and wait times and
 * last-scene flag, and carries it across a Parcel. The parcel constructor reads the fields back in
 * the order writeToParcel writes them.
 */
package com.evrabex.wiseconnect.animation

import android.os.Parcel
import android.os.Parcelable

class WiSeAnimationSettings() : Parcelable{

    var sceneId:Int=0

    var sceneSeqNo:Int=0

    var fadeTimeHr:Int=0// Default value 0
    var fadeTimeMin:Int=0// Default value 0
    var fadeTimeSec:Int=0// Default value 0

    var waitTimeHr:Int=0// Default value 0
    var waitTimeMin:Int=0// Default value 0
    var waitTimeSec:Int=0// Default value 0

    var isLastScene:Boolean = false //last Scene

    /**
     * Constructor To parcelable
     */
    constructor(parcel: Parcel) : this() {
        // Parcel values are positional, so these reads must keep the write order in writeToParcel;
        // a new field has to go into the same place in both.
        sceneId = parcel.readInt()
        sceneSeqNo = parcel.readInt()
        fadeTimeHr = parcel.readInt()
        fadeTimeMin = parcel.readInt()
        fadeTimeSec = parcel.readInt()
        waitTimeHr = parcel.readInt()
        waitTimeMin = parcel.readInt()
        waitTimeSec = parcel.readInt()
        isLastScene = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sceneId)
        parcel.writeInt(sceneSeqNo)
        parcel.writeInt(fadeTimeHr)
        parcel.writeInt(fadeTimeMin)
        parcel.writeInt(fadeTimeSec)
        parcel.writeInt(waitTimeHr)
        parcel.writeInt(waitTimeMin)
        parcel.writeInt(waitTimeSec)
        // The flag is written as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isLastScene) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WiSeAnimationSettings> {
        override fun createFromParcel(parcel: Parcel): WiSeAnimationSettings {
            return WiSeAnimationSettings(parcel)
        }

        override fun newArray(size: Int): Array<WiSeAnimationSettings?> {
            return arrayOfNulls(size)
        }
    }

}
