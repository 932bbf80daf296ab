/*
 * Builds the 8-byte configuration packets for an Eddystone beacon setup, one packet per call, with
 * the packet chosen by packetType 1 to 5. The two create overloads only tag the model as beacon
 * data (namespace and instance ids) or URL data and then call createPacket. createPacket puts a
 * random counter and the packet number in byte 0 and fills bytes 1 to 7 from the model. Packets 1
 * and 2 hold shared settings, while packets 3, 4 and 5 spread the 10-byte namespace and 6-byte
 * instance id, or up to 17 URL bytes, across their payloads. The full configuration therefore only
 * comes through across all five packets.
 */
package com.evrabex.wiseconnect.ble.packet;

import com.evrabex.wiseconnect.beacon.WiSeEddystoneBeacon;
import com.evrabex.wiseconnect.beacon.WiSeEddystoneUrlBeacon;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.Random;

/**
 *         Class to create the advertising packets for an Eddystone beacon
 *         configuration and pass them to the BLE layer
 */
public class WiSeEddystoneBeaconPacketCreator
{
    final String TAG = this.getClass().getSimpleName();
    /**
     * These are the tags passed as beaconDataType. TYPE_BEACON selects the namespace and instance
     * layout in packets 3 to 5. TYPE_URL falls through to the URL branches, which also require the
     * model to be a WiSeEddystoneUrlBeacon.
     */
    final int TYPE_URL = 1;
    final int TYPE_BEACON = 2;

    /**
     * Create Packet with given BeaconData and packetType
     * 
     * @param beaconModel beacon data
     * @param packetType number of the packet to create
     * @return advertising packet
     */
    public byte[] create(WiSeEddystoneBeacon beaconModel, int packetType, int configType , int slot)
    {
        return createPacket(beaconModel, TYPE_BEACON, packetType , configType , slot);
    }

    /**
     * Overload resolution picks this method for URL beacon models, because a
     * WiSeEddystoneUrlBeacon is passed where createPacket expects a WiSeEddystoneBeacon. The
     * static type at the call site, not the runtime type, decides between the two create methods.
     */
    public byte[] create(WiSeEddystoneUrlBeacon beaconModel, int packetType, int configType , int slot)
    {
        return createPacket(beaconModel, TYPE_URL, packetType , configType , slot);
    }

    /**
     * Creates one 8 byte packet of the beacon configuration
     * 
     * @param beaconModel beacon data
     * @param beaconDataType TYPE_URL or TYPE_BEACON
     * @param packetType number of the packet to create
     * @return advertising packet
     */
    public byte[] createPacket(WiSeEddystoneBeacon beaconModel, int beaconDataType, int packetType, int configType , int slot)
    {
        // Bytes that no branch sets stay zero, so any packetType outside 1 to 5 yields byte 0
        // followed by seven zero bytes.
        byte[] packet = new byte[8];
        Random ran = new Random();
        final int STATIC_VALUE = 30;
        // random value in the upper 5 bits, packet type in the lower 3 bits
        int randomValue = ((ran.nextInt(STATIC_VALUE) + 1) << 3) & 0xF8;
        // nextInt(30) + 1 gives 1 to 30, so the shifted value spans 8 to 240 and the 0xF8 mask
        // changes nothing. For example, a draw of 4 gives 5 << 3 = 0x28, and packet type 3 then
        // makes byte 0 equal 0x2B.
        int PACKET_COUNTER = randomValue | packetType;
        Logger.i(TAG, "PACKET COUNTER RANDOM VALUE>>>>" + packetType + ":" + PACKET_COUNTER + ":" + randomValue);

        packet[0] = (byte) PACKET_COUNTER;

        byte[] instanceId = beaconModel.getInstanceId();
        byte[] namespaceId = beaconModel.getNameSpaceId();

        if (packetType == 0x01)
        {
            // configType 2 sends 0x02; every other value, including 1, sends 0x01.
            packet[1] = (byte) ((configType == 2) ? 0x02 : 0x01);
            packet[2] = 0x03;
            // Only configType 1 takes the model's tx power; all other config types send the fixed
            // value below.
            if(configType == 1)
            {
                packet[3] = (byte)beaconModel.getTxPowerLevel();
            }else{
                packet[3] = (byte) 0xA4; //default tx power
            }
            // The interval goes out as the two bytes ByteUtility returns, copied in the same
            // order.
            byte[] interval = ByteUtility.convertLongToByteArray(beaconModel.getInterval(), 2);
            packet[4] = interval[0];
            packet[5] = interval[1];
            packet[6] = (byte) beaconModel.getCapability();
            packet[7] = 0x03;

        }else if (packetType == 0x02)
        {
            packet[1] = (byte) beaconModel.getServiceType();
            byte[] eddystoneId = beaconModel.getEddystoneId();
            // The two id bytes are written in reverse array order, element 1 before element 0, and
            // the same pair is repeated at bytes 6 and 7. An id that is null or shorter than two
            // bytes sends zeros in both places.
            if(eddystoneId!=null && eddystoneId.length > 1)
            {
                packet[2] = eddystoneId[1];
                packet[3] = eddystoneId[0];
            }else{
                packet[2] = 0x00;
                packet[3] = 0x00;
            }
            packet[4] = (byte) beaconModel.getContentLength();
            packet[5] = (byte) beaconModel.getServiceData();

            if(eddystoneId!=null && eddystoneId.length > 1)
            {
                packet[6] = eddystoneId[1];
                packet[7] = eddystoneId[0];
            }else{
                packet[6] = 0x00;
                packet[7] = 0x00;
            }
        }
        else if (packetType == 0x03)
        {
            packet[1] = (byte) beaconModel.getFrameType();
            packet[2] = (byte) beaconModel.getCalibratedValue();

            if (beaconDataType == TYPE_BEACON)
            {
                // Namespace bytes 0 to 4 go here and bytes 5 to 9 go in packet 4. The guard needs
                // at least 5 bytes, and a shorter or null namespace sends five zeros rather than a
                // partial copy.
                if(namespaceId!=null && namespaceId.length > 4)
                {
                    packet[3] = namespaceId[0];
                    packet[4] = namespaceId[1];
                    packet[5] = namespaceId[2];
                    packet[6] = namespaceId[3];
                    packet[7] = namespaceId[4];	
                }else
                {
                    //namespace missing or too short, send zeros
                    packet[3] = 0x00;
                    packet[4] = 0x00;
                    packet[5] = 0x00;
                    packet[6] = 0x00;
                    packet[7] = 0x00;	
                }

            } else if (beaconModel instanceof WiSeEddystoneUrlBeacon){
                WiSeEddystoneUrlBeacon urlBeacon = (WiSeEddystoneUrlBeacon) beaconModel;
                packet[3] = (byte) urlBeacon.getSchema();
                byte[] bytes = urlBeacon.getBytesFromUrl();

                if (bytes.length > 3)
                {
                    packet[4] = bytes[0];
                    packet[5] = bytes[1];
                    packet[6] = bytes[2];
                    packet[7] = bytes[3];
                }else
                {
                    packet[4] = 0x00;
                    packet[5]  = 0x00;
                    packet[6] = 0x00;
                    packet[7] = 0x00;
                }
            }

        }
        else if (packetType == 0x04)
        {
            if (beaconDataType == TYPE_BEACON)
            {
                // This copy needs at least 10 namespace bytes, so a namespace of 5 to 9 bytes
                // fills packet 3 but sends zeros here.
                if(namespaceId!=null && namespaceId.length > 9)
                {
                    packet[1] = namespaceId[5];
                    packet[2] = namespaceId[6];
                    packet[3] = namespaceId[7];
                    packet[4] = namespaceId[8];
                    packet[5] = namespaceId[9];
                }else
                {
                    packet[1] = 0x00;
                    packet[2] = 0x00;
                    packet[3] = 0x00;
                    packet[4] = 0x00;
                    packet[5] = 0x00;
                }
                // Instance bytes 0 and 1 go here, and bytes 2 to 5 go in packet 5.
                if(instanceId!=null && instanceId.length > 1)
                {
                    packet[6] = instanceId[0];
                    packet[7] = instanceId[1];	
                }else
                {
                    packet[6] = 0x00;
                    packet[7] = 0x00;	
                }
            } else if (beaconModel instanceof WiSeEddystoneUrlBeacon)
            {
                WiSeEddystoneUrlBeacon urlBeacon = (WiSeEddystoneUrlBeacon) beaconModel;
                byte[] bytes = urlBeacon.getBytesFromUrl();
                // URL bytes 4 to 10 are copied only when the URL has at least 11 bytes. A 9-byte
                // URL therefore sends its first four bytes in packet 3 and nothing here.
                if (bytes.length > 10)
                {
                        packet[1] = bytes[4];
                        packet[2] = bytes[5];
                        packet[3] = bytes[6];
                        packet[4] = bytes[7];
                        packet[5] = bytes[8];
                        packet[6] = bytes[9];
                        packet[7] = bytes[10];
                }else
                {
                    packet[1] = 0x00;
                    packet[2] = 0x00;
                    packet[3] = 0x00;
                    packet[4] = 0x00;
                    packet[5] = 0x00;
                    packet[6] = 0x00;
                    packet[7] = 0x00;
                }
            }

        }else if (packetType == 0x05)
        {
            if (beaconDataType == TYPE_BEACON)
            {
                // Bytes 5 and 6 are fixed zeros, and byte 7 carries the slot number cut to one
                // byte.
                int packetIndex = 1;
                if(instanceId!=null && instanceId.length > 5)
                {
                    packet[packetIndex++] = instanceId[2];
                    packet[packetIndex++] = instanceId[3];
                    packet[packetIndex++] = instanceId[4];
                    packet[packetIndex++] = instanceId[5];

                }else
                {
                    packet[packetIndex++] = 0x00;
                    packet[packetIndex++] = 0x00;
                    packet[packetIndex++] = 0x00;
                    packet[packetIndex++] = 0x00;
                }	
                packet[packetIndex++] = 0x00;
                packet[packetIndex++] = 0x00;
                packet[packetIndex++] = (byte)slot;
            } else if (beaconModel instanceof WiSeEddystoneUrlBeacon)
            {
                WiSeEddystoneUrlBeacon urlBeacon = (WiSeEddystoneUrlBeacon) beaconModel;
                byte[] bytes = urlBeacon.getBytesFromUrl();
                // This copy requires 17 URL bytes. Anything shorter zeros bytes 1 to 6, while byte
                // 7 still takes the slot.
                if (bytes.length > 16)
                {
                    packet[1] = bytes[11];
                    packet[2] = bytes[12];
                    packet[3] = bytes[13];
                    packet[4] = bytes[14];
                    packet[5] = bytes[15];
                    packet[6] = bytes[16];
                }else
                {
                    packet[1] = 0x00;
                    packet[2] = 0x00;
                    packet[3] = 0x00;
                    packet[4] = 0x00;
                    packet[5] = 0x00;
                    packet[6] = 0x00;
                }
                packet[7] = (byte)slot;
            }

        }

        // The log line lists all eight bytes as two-digit hex. The b & 0xff step keeps negative
        // bytes from printing as sign-extended values.
        String temp = "EDDYSTONE BEACON APP DATA "
                + " FOR THE PACKET:  " + packetType
                + " : SLOT : " + slot
                + " >>> ";

        for(byte b : packet) {
            temp +=   String.format("%02X", b & 0xff) + " | " ;
        }
        Logger.i(TAG, temp);

        return packet;
    }
}
