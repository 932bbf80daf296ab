/*
 * Builds the eight-byte mesh command packets for animation operations from a WiSeAnimation.
 * getAnimationOperationPacket picks a builder by operation type and hands it the animation. Each
 * builder packs fields into bit ranges, and Int.toByte keeps only the low eight bits, so values
 * that are too large are cut silently.
 */
package com.evrabex.wiseconnect.animation

import com.evrabex.wiseconnect.devices.WiSeOperationData
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes
import com.evrabex.wiseconnect.utility.ByteUtility

class WiSeAnimationPacketCreator {

    private val COMMAND_SCENE_ANIMATION     :Int  = 0x52

    private val SUB_COMMAND_ADD_ANIMATION   :Int = 0x01
    private val SUB_COMMAND_INVOKE_ANIMATION:Int = 0x02
    private val SUB_COMMAND_QUERY_ANIMATION :Int = 0x03
    private val SUB_COMMAND_DELETE_ANIMATION:Int = 0x04

    private val SUB_COMMAND_DELETE_SCENE_FROM_ANIMATION:Int = 0x05

    private val COMMAND_ADD_SCENE_TO_ANIMATION:Int = 0x53

    private val COMMAND_MODIFY_SCENE_TO_ANIMATION:Int = 0x54

    fun getAnimationOperationPacket(operationData: WiSeOperationData) : ByteArray{
        val packet : ByteArray
        when(operationData.getOperationType()){
            WiSeDeviceOperationTypes.MESH_ADD_NEW_ANIMATION-> {
                packet = getAddAnimationPacket(operationData.wiSeAnimation)
            }
            WiSeDeviceOperationTypes.MESH_INVOKE_ANIMATION-> {
                packet = getInvokeAnimationPacket(operationData.wiSeAnimation)
            }
            WiSeDeviceOperationTypes.MESH_DELETE_ANIMATION-> {
                packet = getDeleteAnimationPacket(operationData.wiSeAnimation)
            }
            WiSeDeviceOperationTypes.MESH_DELETE_SCENE_FROM_ANIMATION-> {
                packet = getDeleteSceneFromAnimationPacket(operationData.wiSeAnimation)
            }
            WiSeDeviceOperationTypes.MESH_ADD_SCENE_IN_ANIMATION-> {
                packet = getAddSceneInAnimationPacket(operationData.wiSeAnimation,false)
            }
            else->{
                // Operation types with no animation builder get eight zero bytes, so every result
                // has the same length.
                packet= ByteArray(8)
            }
        }
        return packet
    }

    private fun getAddAnimationPacket(animation: WiSeAnimation) : ByteArray{

        // Scene count sits above the two low bits that hold the animation id: sceneCount 3 and
        // animationId 1 give 12 or 1 = 0x0D; an id above 3 would overlap the count bits.
        val secondByte : Int = animation.sceneCount.shl(2) or animation.animationId

        return byteArrayOf(
                COMMAND_SCENE_ANIMATION.toByte(),
                SUB_COMMAND_ADD_ANIMATION.toByte(),
                secondByte.toByte(),
                animation.repeatMode.toByte(),
                0x00,
                0x00,
                0x00,
                0x00)
    }

    fun getInvokeAnimationPacket(animation: WiSeAnimation) : ByteArray{

        // The action ordinal fills bits 4 to 6 and the repeat mode fills bit 7: ACTION_STOP (2)
        // with repeatMode 1 gives 0x20 or 0x80 = 0xA0.
        val actionBits : Int = animation.invokeAction.shl(4)

        val repeatBit : Int = animation.repeatMode.shl(7)

        return byteArrayOf(
                COMMAND_SCENE_ANIMATION.toByte(),
                SUB_COMMAND_INVOKE_ANIMATION.toByte(),
                animation.animationId.toByte(),
                (repeatBit or actionBits).toByte(),
                0x00,
                0x00,
                0x00,
                0x00)
    }

    private fun getDeleteAnimationPacket(animation: WiSeAnimation) : ByteArray{
        return byteArrayOf(
                COMMAND_SCENE_ANIMATION.toByte(),
                SUB_COMMAND_DELETE_ANIMATION.toByte(),
                animation.animationId.toByte(),
                0x00,
                0x00,
                0x00,
                0x00,
                0x00)
    }

    private fun getDeleteSceneFromAnimationPacket(animation: WiSeAnimation) : ByteArray{
        return byteArrayOf(
                COMMAND_SCENE_ANIMATION.toByte(),
                SUB_COMMAND_DELETE_SCENE_FROM_ANIMATION.toByte(),
                animation.animationId.toByte(),
                0x00,
                0x00,
                0x00,
                0x00,
                0x00)
    }

    private fun getAddSceneInAnimationPacket(animation: WiSeAnimation, modify :Boolean) : ByteArray{

        val command :Int =if(modify)
            COMMAND_MODIFY_SCENE_TO_ANIMATION
        else
            COMMAND_ADD_SCENE_TO_ANIMATION

        val settings :WiSeAnimationSettings ?=animation.animationSettings

        val hr :Int ?=settings?.waitTimeHr
        val min :Int ?=settings?.waitTimeMin
        val sec :Int ?=settings?.waitTimeSec
        val fadeMin :Int ?=settings?.fadeTimeMin
        val fadeSec :Int ?=settings?.fadeTimeSec


        // The sequence number starts at bit 1, which leaves bit 0 for the top hour bit; settings
        // must be non-null, because the !! below throws NullPointerException otherwise.
        var secondByte = settings?.sceneSeqNo?.shl(1)
        val last:Boolean? = settings?.isLastScene

        val lastByteVal = if (last!!) 1 else 0

        // Only the add form puts the last-scene flag in bit 7; the only call shown passes modify
        // as false.
        if(!modify){
            secondByte = secondByte?.or(lastByteVal.shl(7))
        }

        val sceneIds :ByteArray? = ByteUtility.convertIntToByteArray(settings!!.sceneId, 2)

        // Example: sceneSeqNo 3 and isLastScene true give 0x86, and hours 17 (0x11) set bit 0 for
        // 0x87; in the next byte, the hour's low nibble 0x10 combined with minutes 45 shifted
        // right by 2 gives 0x1B.
        val seqLastAndHourBit :Int? = secondByte?.or((hr!! and 0x10).shr(4))
        val forthByte :Int? = hr?.and(0x0F)?.shl(4)?.or(min!!.shr(2))
        // The low two minute bits sit in bits 6 and 7 above the seconds: minutes 45 and seconds 30
        // give 2910, whose low byte is 0x5E.
        val fifthByte :Int? = min?.shl(6)?.or(sec ?: 0)

        // The first scene-id byte goes into the top nibble above the fade minutes' upper bits; the
        // next line packs the fade time like the wait time.
        val sixthByte :Int? = sceneIds?.get(0)?.toInt()?.shl(4)?.or(if (fadeMin == null) 0 else fadeMin.shr(2))
        val seventhByte :Int? = fadeMin?.shl(6)?.or(fadeSec ?: 0)

        return byteArrayOf(
                command.toByte(),
                seqLastAndHourBit?.toByte()?:0x00,
                animation.animationId.toByte(),
                sceneIds!![1],

                forthByte?.toByte()?:0x00,
                fifthByte?.toByte()?:0x00,
                sixthByte?.toByte()?:0x00,
                seventhByte?.toByte()?:0x00)
    }

}
