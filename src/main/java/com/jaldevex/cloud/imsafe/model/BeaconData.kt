/*
 * Carries one beacon reading for the beacon-data post, with location, signal, battery, fence and
 * order-tagging fields, and can pass between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order onto an object first filled with defaults.
 */
package com.jaldevex.cloud.imsafe.model

import android.os.Parcel
import android.os.Parcelable

/**
 *@Description data class to store data to be sent to the cloud
 *
 * NORMAL_BEACON -> for normal beacon data post
 */
class BeaconData():Parcelable{

    enum class  BeaconDataType{
        NORMAL_BEACON,
        I_AM_QUARANTINE,
        I_AM_HERE
    }


    var deviceUuid: String? = ""
    var data: String? = ""
    var lat: String? = ""
    var lng: String? = ""
    var rssi : Int? = 0
    var dataType :  Int = 0
    var distanceFromHome :  Double = 0.0
    var phoneBatteryState : Int = 0
    var phoneBattery  :  Int= 0
    var outsideFence : Int =0
    var language : String? =null

    /*************************Fields Needed for order tagging***********************************/
    /*** This key is needed for order tagging to send it to cloud ****/
    var orderId : String? = null

    /*** This key is needed for order tagging to send it to cloud ****/
    var restaurantId : String? = null

    var phoneNumber : String? = null

    var orderStatus : Int? = null

    var barometerReadings : Float = 0.0f


    /**
     * Reads must follow writeToParcel field for field; reading rssi before dataType, for example,
     * would pull the wrong bytes into each.
     */
    constructor(parcel: Parcel) : this() {
        deviceUuid = parcel.readString()
        data = parcel.readString()
        lat = parcel.readString()
        lng = parcel.readString()
        dataType = parcel.readInt()
        // readValue pairs with writeValue, which stores a type tag, so a null rssi comes back as
        // null; the as? cast also yields null for a non-Int value.
        rssi = parcel.readValue(Int::class.java.classLoader) as? Int
        distanceFromHome = parcel.readDouble()
        phoneBatteryState = parcel.readInt()
        phoneBattery = parcel.readInt()
        outsideFence = parcel.readInt()
        language = parcel.readString()
        orderId = parcel.readString()
        restaurantId = parcel.readString()
        phoneNumber = parcel.readString()
        orderStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        barometerReadings = parcel.readFloat()
    }



    /**
     * Named CREATOR so Android finds it as the static field it uses to rebuild BeaconData from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BeaconData>{
        override fun createFromParcel(parcel: Parcel): BeaconData {
            return BeaconData(parcel)
        }

        override fun newArray(size: Int): Array<BeaconData?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceUuid)
        parcel.writeString(data)
        parcel.writeString(lat)
        parcel.writeString(lng)
        parcel.writeInt(dataType)
        parcel.writeValue(rssi)
        parcel.writeDouble(distanceFromHome)
        parcel.writeInt(phoneBatteryState)
        parcel.writeInt(phoneBattery)
        parcel.writeInt(outsideFence)
        parcel.writeString(language)
        parcel.writeString(orderId)
        parcel.writeString(restaurantId)
        parcel.writeString(phoneNumber)
        parcel.writeValue(orderStatus)
        parcel.writeFloat(barometerReadings)
    }


}
