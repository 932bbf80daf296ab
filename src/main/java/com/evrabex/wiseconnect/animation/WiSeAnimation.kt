package com.evrabex.wiseconnect.animation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.evrabex.wiseconnect.group.WiSeGroupOperationData
import com.evrabex.wiseconnect.group.WiSeGroupOperationListener
import com.evrabex.wiseconnect.group.WiSeGroupOperationTypes
import com.evrabex.wiseconnect.group.WiSeMeshGroup
import com.evrabex.wiseconnect.utility.WiSeMeshStatus

class WiSeAnimation : WiSeMeshGroup, Parcelable {

    // Stored alongside the group id, which is what is read back
    var animationId: Int = -1
        get() = groupId
        set(value) {
            // Reads return groupId, not this field, so setting groupId elsewhere also changes
            // animationId.
            field = value
            groupId = value
        }

    // Repeat Mode
    var repeatMode: Int = 0

    // Scene count
    var sceneCount:Int = 0

    // Animation Setting Data object
    var animationSettings:WiSeAnimationSettings?=null

    // Ordinal of InvokeAction
    var invokeAction=InvokeAction.ACTION_PLAY.ordinal

    /**
     * Ordinals are the values sent: the invoke packet shifts invokeAction left by four, so
     * ACTION_STOP (2) becomes 0x20. Reordering entries changes what devices receive.
     */
    enum class InvokeAction{
        ACTION_PLAY,
        ACTION_PAUSE,
        ACTION_STOP,
        ACTION_PREVIOUS,
        ACTION_NEXT
    }

    /**
     * To invoke an animation on the connected mesh
     *
     * @param context           Context
     * @param callBack          Return WiSeGroupOperationListener call back.
     *
     * @return WiSeMeshStatus   Execution of request success or fail.
     */
    fun invoke( context: Context?, callBack: WiSeGroupOperationListener?) : WiSeMeshStatus {
        val groupOperationData: WiSeGroupOperationData = WiSeGroupOperationData()
        groupOperationData.setWiSeGroup(this)
        groupOperationData.setOperationType(WiSeGroupOperationTypes.WISE_MESH_ANIMATION_INVOKE)
        // Acknowledgement follows the setting inherited from the group.
        groupOperationData.setIsWithAck(super.isWithAck())
        // The context is set first because operateWiSeGroup receives only the operation data and
        // the callback.
        this.setContext(context)
        return operateWiSeGroup(groupOperationData, callBack)
    }

    /**
     * Mandatory Constructor in Creator
     */
    constructor() {}

    /**
     * Constructor to make a instance on Parcelable; the group fields are read first, as written.
     */
    constructor(parcel: Parcel) : super(parcel) {
       repeatMode=parcel.readInt()
       sceneCount=parcel.readInt()
       animationSettings=parcel.readParcelable(WiSeAnimationSettings::class.java.classLoader)
       invokeAction=parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Group fields go first, then these four in a fixed order that the Parcel constructor must
        // read back in the same sequence.
        super.writeToParcel(parcel, flags)
        parcel.writeInt(repeatMode)
        parcel.writeInt(sceneCount)
        parcel.writeParcelable(animationSettings,flags)
        parcel.writeInt(invokeAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WiSeAnimation> {
        override fun createFromParcel(parcel: Parcel): WiSeAnimation {
            return WiSeAnimation(parcel)
        }

        override fun newArray(size: Int): Array<WiSeAnimation?> {
            return arrayOfNulls(size)
        }
    }


}
