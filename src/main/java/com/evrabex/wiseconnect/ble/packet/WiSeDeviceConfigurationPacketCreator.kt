/*
 * Builds the 8-byte BLE command that sets per-channel maximum PWM values from a
 * WiSeMaxPWMValueConfigurationSettings. getChannelConfigPacket picks a builder by
 * channelConfigType, and only MAX_PWM fills the packet: aux command byte, a zero byte, five
 * channel bytes in reverse order, then the sub-command byte.
 */
package com.evrabex.wiseconnect.ble.packet

import com.evrabex.wiseconnect.commissioning.config.WiSeMaxPWMValueConfigurationSettings

class WiSeDeviceConfigurationPacketCreator {

    val AUX_COMMAND = 0x15
    val AUX_SUB_COMMAND_MAX_PWM = 0x48

    /**
     * For TURN_ON, TURN_OFF or any other type, the preallocated array is returned unchanged, so
     * the caller gets eight zero bytes.
     */
    fun getChannelConfigPacket(wiSeMaxPWMValueConfigurationSettings: WiSeMaxPWMValueConfigurationSettings): ByteArray {
        val channelConfigType = wiSeMaxPWMValueConfigurationSettings.channelConfigType
        var data = ByteArray(8)
        when (channelConfigType) {
            WiSeMaxPWMValueConfigurationSettings.ChannelConfigTypes.MAX_PWM -> data = getMaxPWMConfigPacket(wiSeMaxPWMValueConfigurationSettings)
            else -> {
            }
        }
        return data
    }

    private fun getMaxPWMConfigPacket(wiSeMaxPWMValueConfigurationSettings: WiSeMaxPWMValueConfigurationSettings): ByteArray {
        // packet structure
        // AUX_COMMAND, 0x00, C5,C4,C3,C2,C1,AUX_SUB_COMMAND_MAX_PWM
        // each channel byte has bit 0x80 set when a value is given, 0 when unset

        val channel1 = wiSeMaxPWMValueConfigurationSettings.channel1
        val channel2 = wiSeMaxPWMValueConfigurationSettings.channel2
        val channel3 = wiSeMaxPWMValueConfigurationSettings.channel3
        val channel4 = wiSeMaxPWMValueConfigurationSettings.channel4
        val channel5 = wiSeMaxPWMValueConfigurationSettings.channel5

        val maxPWMPacket = ByteArray(8)
        maxPWMPacket[0] = AUX_COMMAND.toByte()
        maxPWMPacket[1] = 0
        // Channels go from channel5 down to channel1. A negative value, such as the -1 default,
        // becomes 0; otherwise bit 0x80 is set, so channel5 = 40 gives 40 or 0x80 = 0xA8.
        maxPWMPacket[2] = if (channel5 >= 0) (channel5 or 0x80).toByte() else 0
        maxPWMPacket[3] = if (channel4 >= 0) (channel4 or 0x80).toByte() else 0
        maxPWMPacket[4] = if (channel3 >= 0) (channel3 or 0x80).toByte() else 0
        maxPWMPacket[5] = if (channel2 >= 0) (channel2 or 0x80).toByte() else 0
        maxPWMPacket[6] = if (channel1 >= 0) (channel1 or 0x80).toByte() else 0
        maxPWMPacket[7] = AUX_SUB_COMMAND_MAX_PWM.toByte()
        return maxPWMPacket
    }
}
