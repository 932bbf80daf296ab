/*
 * Builds the eight-byte application payload for one of five AltBeacon configuration packets,
 * chosen by pCount. Byte 0 of every payload mixes the packet number with random bits. Packet 1
 * carries settings. Packets 2 to 5 carry the advertisement type, the manufacturer id, the beacon
 * code and a 20-byte UUID spread across them. Packet 5 ends with the calibration value, the
 * reserved value and the slot. Any pCount outside 1 to 5 yields the header byte followed by seven
 * zeros.
 */
package com.evrabex.wiseconnect.ble.packet;

import com.evrabex.wiseconnect.beacon.WiSeAltBeacon;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.Random;

public class WiSeAltBeaconPacketCreator {
    final String TAG = getClass().getSimpleName();

    public byte[] create(WiSeAltBeacon beaconData, int beaconId, int pCount, int configType, int slot) {
        byte[] appData = new byte[8];
        Random ran = new Random();
        // ranNum falls in 1..30, and the shift and mask place it in the upper five bits, leaving
        // the low three bits for pCount (1 to 5 fits). Example: ranNum 5 gives 0x28, and pCount 2
        // then makes the header 0x2A.
        int ranNum = ran.nextInt(30) + 1;
        int randomBits = (ranNum << 3) & 0xf8;
        int headerValue = pCount | randomBits;

        Logger.i(TAG, "PACKET COUNTER RANDOM VALUE>>>>" + pCount + ":" + headerValue + ":" + randomBits);
        appData[0] = (byte) headerValue;
        // Packets 2 to 5 read uuid up to index 19, so the beacon must supply at least 20 UUID
        // bytes when those packets are built.
        byte[] uuid = beaconData.getAltBeaconUUID();
        if (pCount == 1) {
            int byte_1 = 1;
            // Byte 1 is 2 for configType 2 and 1 for every other type. Byte 3 uses the beacon's
            // own transmit power only for configType 1.
            if (configType == 2) {
                byte_1 = 2;
            }
            appData[1] = (byte) byte_1;
            appData[2] = 2;
            if (configType == 1)
                appData[3] = (byte) beaconData.getTxPowerLevel();
            else
                appData[3] = (byte) 164;


            byte[] interval = ByteUtility.convertLongToByteArray(beaconData.getInterval(), 2);

            appData[4] = interval[0];
            appData[5] = interval[1];
            appData[6] = (byte) beaconData.getCapability();
            appData[7] = 27;
        } else if (pCount == 2) {
            appData[1] = (byte) beaconData.getAdType();
            byte[] manfaturId = beaconData.getManfactureId();
            // The manufacturer id is written in swapped order, index 1 before index 0, while the
            // beacon code below keeps its order. Either field, if missing or shorter than two
            // bytes, is sent as two zeros.
            if (manfaturId != null && manfaturId.length > 1) {
                appData[2] = manfaturId[1];
                appData[3] = manfaturId[0];
            } else {
                appData[2] = 0;
                appData[3] = 0;
            }
            byte[] beaconCode = beaconData.getBeaconCode();
            if (beaconCode != null && beaconCode.length > 1) {
                appData[4] = beaconCode[0];
                appData[5] = beaconCode[1];
            } else {
                appData[4] = 0;
                appData[5] = 0;
            }
            appData[6] = uuid[0];
            appData[7] = uuid[1];

        } else if (pCount == 3) {
            appData[1] = uuid[2];
            appData[2] = uuid[3];
            appData[3] = uuid[4];
            appData[4] = uuid[5];
            appData[5] = uuid[6];
            appData[6] = uuid[7];
            appData[7] = uuid[8];
        } else if (pCount == 4) {
            appData[1] = uuid[9];
            appData[2] = uuid[10];
            appData[3] = uuid[11];
            appData[4] = uuid[12];
            appData[5] = uuid[13];
            appData[6] = uuid[14];
            appData[7] = uuid[15];
        } else if (pCount == 5) {
            appData[1] = uuid[16];
            appData[2] = uuid[17];
            appData[3] = uuid[18];
            appData[4] = uuid[19];

            appData[5] = (byte) beaconData.getCalibrateValue();
            appData[6] = (byte) beaconData.getManfuctureReserved();
            appData[7] = (byte) slot;
        }

        String devicedata1 = "ALT BEACON APP DATA  FOR THE PACKET:  " + pCount + " : SLOT : " + slot + " >>> ";
        for (int i = 0; i < appData.length; i++) {
            devicedata1 = devicedata1 + (String.format("%02X", appData[i] & 0xFF)) + " | ";
        }
        Logger.i(TAG, devicedata1);
        return appData;
    }
}
