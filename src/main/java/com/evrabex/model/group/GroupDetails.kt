/*
 * Holds one group's properties as nullable fields and maps its status, intensity, cool, colour and
 * operation to and from an OperationDataSettings. The rgb string is the stored form of colour,
 * read through the colour property and written through setColour. Parcelling transfers no field
 * values in either direction.
 */
package com.evrabex.model.group

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.evrabex.model.BaseModel
import com.evrabex.model.OperationDataSettings
import com.evrabex.utility.AppUtilities

class GroupDetails : BaseModel, Parcelable {

    var networkId: Long? = null

    var organizationId: Long? = null

    var groupMeshId: Int? = null

    var parentGroupId: Long? = null

    var defaultId: Long? = null

    var organizationName: String? = null

    var groupName: String? = null

    var level: Int? = null

    var groupPath: String? = null

    var deviceCount: Int? = null

    var iconId: Long? = null

    var direction: Int? = null

    var groupStatus: Int? = null

    var intensity: Double? = null

    var rgb: String? = null

    var cool: Double? = null

    var timestamp: String? = null

    var operationId: Int? = null

    var groupSequenceNumber: Int? = null

    var category: Int? = null

    var favPosition: Int? = null

    var sensorCount: Int? = null

    var speed: Int? = null

    var iconUrl: String? = null

    var groupId: Long? = null

    /**
     * Both Expose flags are false, so a Gson instance that honours Expose annotations neither
     * writes nor reads this field.
     */
    @Expose(deserialize = false, serialize = false)
    var customData: Any? = null

    constructor()

    // Nothing is read from the parcel; only an empty instance is restored
    constructor(parcel: Parcel) : this()

    /**
     * Computed from rgb on each read, so it always follows the latest rgb value.
     */
    val colour: Int
        get() = AppUtilities.getColorFromString(rgb)

    /**
     * A null colour sets rgb to null; any other value is stored as the string
     * AppUtilities.colorCodeToString returns for it.
     */
    fun setColour(colour: Int?) {
        var colourStr: String? = null
        if (colour != null) {
            colourStr = AppUtilities.colorCodeToString(colour)
        }
        this.rgb = colourStr
    }

    /**
     * Each get builds a new OperationDataSettings, so edits to it change this group only once the
     * object is assigned back through the setter.
     */
    var operationDataSettings: OperationDataSettings
        get() {
            val data = OperationDataSettings()
            data.status = this.groupStatus
            // Double to Int truncates toward zero, so an intensity of 75.9 reads as 75.
            data.intensity = if ((this.intensity == null)) null else this.intensity!!.toInt()
            data.warmCool = if ((this.cool == null)) null else this.cool!!.toInt()
            data.rgb = colour
            data.operation = this.operationId
            return data
        }
        set(data) {
            this.groupStatus = data.status
            // Widening back to Double cannot recover a lost fraction: 75.9 read through the getter
            // and set back here becomes 75.0.
            this.intensity = if ((data.intensity == null)) null else data.intensity!!.toDouble()
            this.cool = if ((data.warmCool == null)) null else data.warmCool!!.toDouble()
            // Goes through setColour so that a null rgb in the settings clears the stored string.
            setColour(data.rgb)
            this.operationId = data.operation
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * Android finds this CREATOR to rebuild instances; newArray returns an array of the requested
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<GroupDetails> {
        override fun createFromParcel(parcel: Parcel): GroupDetails {
            return GroupDetails(parcel)
        }

        override fun newArray(size: Int): Array<GroupDetails?> {
            return arrayOfNulls(size)
        }
    }
}
