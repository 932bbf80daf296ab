/*
 * Holds one location entry of an organisation and carries it across Android parcels. writeToParcel
 * writes the fields in a fixed order and the parcel constructor reads them back in that same
 * order. Nullable numbers go through writeValue and readValue, so a null written is read back as
 * null. Strings go through writeString and readString.
 */
package com.evrabex.model.organisation

import android.os.Parcel
import android.os.Parcelable
import com.evrabex.model.BaseModel

class WiSeLocation : BaseModel, Parcelable {

    var organizationId: Long? = null

    var organizationName: String? = null

    var timestamp: String? = null

    var networkId: Long? = null

    var filePath: String? = null

    var iconId: Long? = null

    var assetTransferOnly: Int? = null

    var rootOrgId: Long? = null

    var favPosition: Int? = null

    constructor()

    /**
     * The reads must match writeToParcel one for one; reading any field out of turn shifts every
     * later field.
     */
    constructor(parcel: Parcel) {
        // If the written value was null, readValue returns null and the safe cast keeps it null
        // rather than throwing.
        organizationId = parcel.readValue(Long::class.java.classLoader) as? Long
        organizationName = parcel.readString()
        timestamp = parcel.readString()
        networkId = parcel.readValue(Long::class.java.classLoader) as? Long
        filePath = parcel.readString()
        iconId = parcel.readValue(Long::class.java.classLoader) as? Long
        assetTransferOnly = parcel.readValue(Int::class.java.classLoader) as? Int
        rootOrgId = parcel.readValue(Long::class.java.classLoader) as? Long
        favPosition = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * A new field must be added here and in the parcel constructor at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(organizationId)
        parcel.writeString(organizationName)
        parcel.writeString(timestamp)
        parcel.writeValue(networkId)
        parcel.writeString(filePath)
        parcel.writeValue(iconId)
        parcel.writeValue(assetTransferOnly)
        parcel.writeValue(rootOrgId)
        // For example, a null favPosition is written with writeValue and comes back as null after
        // the Int cast.
        parcel.writeValue(favPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WiSeLocation> {
        override fun createFromParcel(parcel: Parcel): WiSeLocation {
            return WiSeLocation(parcel)
        }

        override fun newArray(size: Int): Array<WiSeLocation?> {
            return arrayOfNulls(size)
        }
    }
}
