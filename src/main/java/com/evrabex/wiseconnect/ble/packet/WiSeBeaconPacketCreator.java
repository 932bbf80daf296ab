/*
 * Assembles 24-byte mesh advertising frames that either configure a beacon slot or send a beacon a
 * dimming or reset command. Both paths first write five clear bytes: the message type, the network
 * id with the retry count in its upper bits, and the 7-bit source and device ids. They then build
 * a 14-byte body and prefix its two-byte CRC to make a 16-byte packet. That packet is encrypted
 * with padding through the inherited helper and copied in from index 5. Configuration bodies come
 * from getApplicationData and operation bodies from getBeaconOperationAppData. The retry value is
 * instance state: the overloads taking retryCount store it, and later calls without one reuse it.
 */
package com.evrabex.wiseconnect.ble.packet;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.beacon.WiSeAltBeacon;
import com.evrabex.wiseconnect.beacon.WiSeBeaconData;
import com.evrabex.wiseconnect.beacon.WiSeEddystoneBeacon;
import com.evrabex.wiseconnect.beacon.WiSeEddystoneUrlBeacon;
import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Debugger;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.Random;

public class WiSeBeaconPacketCreator extends BasePacketCreator {
    final String TAG = "WiSeDataPacketHandler";
    Context mContext;

    /**
     * A device is required because both frame builders read its id and sequence number. The
     * network info kept here is read from that device.
     */
    public WiSeBeaconPacketCreator(Context context, WiseNetworkInfo wiseNetwork, WiSeMeshDevice wiSeDeviceInfo) {
        super();
        this.wiseDevice = wiSeDeviceInfo;
        this.wiseNetwork = wiSeDeviceInfo.getNetworkInfo();
        mContext = context;
    }

    /**
     * Only the network is set by this constructor; wiseDevice is not assigned here.
     */
    public WiSeBeaconPacketCreator(WiseNetworkInfo wiseNetwork) {
        this.wiseNetwork = wiseNetwork;
    }

    public byte[] createBeaconConfigData(
            WiSeBeaconData beaconData, int beaconId, int pIndex, int configType, int slot) {
        // A mesh beacon carries its own id, which replaces the beaconId argument.
        if (beaconData instanceof WiSeMeshBeacon)
            beaconId = ((WiSeMeshBeacon) beaconData).getBeaconId();
        Logger.i(TAG, "createBeaconConfigData() >>>  Beacon Id ==> " + beaconId + " : Packet Index ==> " + pIndex + " : Configuration Type ==> " + configType + " : Slot Number ==> " + slot);
        byte wiSeData[] = new byte[24];
        // Message type 18 marks a configuration frame; operation frames use 19.
        int mesghead = 18;
        wiSeData[0] = (byte) mesghead;
        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
        // retry is shifted into bit 5 and up of the first network id byte. For example, retry 2
        // adds 0x40.
        byte wiSeHeader1 = (byte) (networkId[0] | (retry << 5));

        wiSeData[1] = wiSeHeader1;
        wiSeData[2] = networkId[1];
        // Only the low seven bits of each id fit in these clear bytes.
        wiSeData[3] = (byte) (0x7f & wiseNetwork.getSourceId());
        wiSeData[4] = (byte) (0x7f & wiseDevice.getDeviceId());

        byte[] packData = new byte[14];

        // Header: type, source id, device id (first bytes share one byte as nibbles), sequence number
        packData[0] = 1;
        byte[] sourceId = ByteUtility.convertLongToByteArray(wiseNetwork.getSourceId(), 2);
        byte[] deviceId = ByteUtility.convertLongToByteArray(wiseDevice.getDeviceId(), 2);
        // Only the low nibble of each first byte is kept. Example: source id bytes {0x01, 0x23}
        // and device id bytes {0x04, 0x56} give packData[1..3] = 0x23, 0x14, 0x56.
        byte sharedNibbles = (byte) (((sourceId[0] << 4) & 0xf0) | (deviceId[0] & 0xf));
        packData[1] = sourceId[1];
        packData[2] = sharedNibbles;
        packData[3] = deviceId[1];
        byte[] sequenceNumber = ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);
        packData[4] = sequenceNumber[0];
        packData[5] = sequenceNumber[1];
        int index = 6;

        // The eight app bytes fill packData[6..13], and a null result leaves that area zero. A
        // payload longer than eight bytes would run past the 14-byte buffer.
        byte[] appData = getApplicationData(beaconData, beaconId, pIndex, configType, slot);
        if (appData != null) {
            for (byte appHeader : appData) {
                packData[index] = appHeader;
                index++;
            }
        } else {
            for (int i = 0; i < 8; i++) {
                packData[index] = 0;
                index++;
            }
        }

        // The CRC covers only the 14-byte body and is placed ahead of it, giving the 16-byte
        // packet that gets encrypted.
        byte[] crcData = CrcGenerator.calculateCrc(packData);
        byte[] operationPacket = new byte[16];
        operationPacket[0] = crcData[0];
        operationPacket[1] = crcData[1];
        int crcLength = 2;
        for (int i = 0; i < packData.length; i++) {
            operationPacket[i + crcLength] = packData[i];
        }
        Debugger.debugOperationPacket(operationPacket);
        byte[] encryptedData = null;
        try {
            encryptedData = getEncryptedPacketWithPadding(operationPacket);
        } catch (Exception e) {

        }
        // Encrypted bytes start after the five clear header bytes, so at most 19 of them fit in
        // the 24-byte frame.
        int j = 5;
        for (byte encryptByte : encryptedData) {
            wiSeData[j] = encryptByte;
            j++;
        }
        Debugger.debugPacketAdvertising(wiSeData);
        return wiSeData;
    }

    public byte[] createBeaconConfigData(
            WiSeBeaconData beaconData, int beaconId, int pIndex, int configType, int slot, int retryCount) {
        // retry is stored on the instance as retryCount + 1, so it also applies to later calls of
        // the overload without a retry count.
        this.retry = retryCount + 1;
        return createBeaconConfigData(beaconData, beaconId, pIndex, configType, slot);
    }

    public byte[] createBeaconOperationData(WiSeMeshBeacon beaconData, int dataHeader, int operationState, int operationVal, int retryCount) {
        this.retry = retryCount + 1;
        return createBeaconOperationData(beaconData, dataHeader, operationState, operationVal);
    }

    /**
     * @param dataHeader   200 sets the dimming level, 201 resets the beacon
     * @param operation    state selector for the chosen command
     * @param operationVal dimming level
     */
    public byte[] createBeaconOperationData(WiSeMeshBeacon beaconData, int dataHeader, int operation, int operationVal) {
        byte wiSeData[] = new byte[24];
        int mesghead = 19;
        wiSeData[0] = (byte) mesghead;
        byte[] networkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
        byte wiSeHeader1 = (byte) (networkId[0] | (retry << 5));
        wiSeData[1] = wiSeHeader1;
        wiSeData[2] = networkId[1];
        wiSeData[3] = (byte) (0x7f & wiseNetwork.getSourceId());
        wiSeData[4] = (byte) (0x7f & wiseDevice.getDeviceId());

        byte[] packData = new byte[14];
        int p = 0;
        // The header from generateCrcHeader comes first and the eight operation bytes follow it;
        // together they must fit the 14-byte body.
        byte[] crcHeader = generateCrcHeader();
        for (byte crc : crcHeader) {
            packData[p] = crc;
            p++;
        }
        byte[] innerOperationData = getBeaconOperationAppData(dataHeader, operation, beaconData.getBeaconId(), operationVal);
        for (byte m : innerOperationData) {
            packData[p] = m;
            p++;
        }

        // crcHeader is reused to hold the CRC computed over the finished body.
        crcHeader = CrcGenerator.calculateCrc(packData);
        byte[] operationPacket = new byte[16];
        operationPacket[0] = crcHeader[0];
        operationPacket[1] = crcHeader[1];
        int crcLength = 2;
        for (int i = 0; i < packData.length; i++) {
            operationPacket[i + crcLength] = packData[i];
        }
        Debugger.debugOperationPacket(operationPacket);
        byte[] encryptedData = null;
        try {
            encryptedData = getEncryptedPacketWithPadding(operationPacket);
        } catch (Exception e) {

        }

        int j = 5;
        for (byte encrypt : encryptedData) {
            wiSeData[j] = encrypt;
            j++;
        }
        Debugger.debugPacketAdvertising(wiSeData);
        return wiSeData;
    }

    /**
     * Any dataHeader other than 200 or 201 returns eight zero bytes. Example: dataHeader 200,
     * state 23 and operationVal 50 give {21,0,0,0,0,1,50,3}. State 22 would instead give byte 5 =
     * 0 and byte 7 = 4.
     */
    public byte[] getBeaconOperationAppData(int dataHeader, int stateInformation, int targetId, int operationVal) {

        byte appData[] = new byte[8];
        if (dataHeader == 200) {
            // set dimming level
            appData[0] = 21;
            appData[1] = 0;
            appData[2] = 0;
            appData[3] = 0;
            appData[4] = 0;
            appData[5] = stateInformation == 23 ? (byte) 0x1 : (byte) 0x0;
            appData[6] = (byte) operationVal;
            appData[7] = (byte) (stateInformation != 22 ? 3 : 4);
        } else if (dataHeader == 201) {
            // reset
            appData[0] = 24;
            // State 22 maps to 0, state 204 to 2, and any other state to 1.
            appData[1] = stateInformation == 22 ? (byte) 0x0 : (stateInformation == 204 ? (byte) 0x2 : 0x1);
            appData[2] = 0;
            appData[3] = 0;
            appData[4] = 0;
            appData[5] = 0;
            // The target beacon id goes into the last two bytes.
            byte[] temp = ByteUtility.convertLongToByteArray(targetId, 2);
            appData[6] = temp[0];
            appData[7] = temp[1];
        }
        return appData;
    }


    public byte[] getApplicationData(WiSeBeaconData beaconData, int beaconId, int pIndex, int configType, int slot) {
        // AltBeacon and both Eddystone kinds are built by their own creators. The URL type is
        // tested first, so an object of both Eddystone types takes the URL path. Everything else
        // uses the layout below, where packets 2 to 4 need a UUID of at least 16 bytes.
        if (beaconData instanceof WiSeAltBeacon)
            return new WiSeAltBeaconPacketCreator().create((WiSeAltBeacon) beaconData, beaconId, pIndex, configType, slot);
        else if (beaconData instanceof WiSeEddystoneUrlBeacon)
            return new WiSeEddystoneBeaconPacketCreator().create((WiSeEddystoneUrlBeacon) beaconData, pIndex, configType, slot);
        else if (beaconData instanceof WiSeEddystoneBeacon)
            return new WiSeEddystoneBeaconPacketCreator().create((WiSeEddystoneBeacon) beaconData, pIndex, configType, slot);

        byte[] uuid = beaconData.getUuid();
        byte[] prifix = beaconData.getPrefix();
        // A missing prefix, or one shorter than four bytes, is replaced with a fixed four-byte
        // default.
        if (prifix == null || prifix.length < 4)
            prifix = new byte[]{(byte) 0x4c, (byte) 0x00, (byte) 0x02, (byte) 0x15};

        byte appData[] = new byte[8];
        Random ran = new Random();
        // This uses the same header scheme as the AltBeacon creator: five random upper bits, with
        // the packet index in the low three.
        int ranNum = ran.nextInt(30) + 1;
        int randomBits = (ranNum << 3) & 0xf8;
        int headerValue = pIndex | randomBits;
        Logger.i(TAG, "PACKET COUNTER RANDOM VALUE>>>>" + pIndex + ":" + headerValue + ":" + randomBits);
        appData[0] = (byte) headerValue;
        if (pIndex == 1) {
            int tempFlag = 1;
            if (configType == 2)
                tempFlag = 2;
            appData[1] = (byte) tempFlag;
            // Unlike the AltBeacon payload, byte 2 here is 1 and bytes 6 and 7 are fixed
            // constants.
            appData[2] = 1;
            if (configType == 1)
                appData[3] = (byte) beaconData.getTxPowerLevel();
            else
                appData[3] = (byte) 164;
            byte[] interval = ByteUtility.convertLongToByteArray(beaconData.getInterval(), 2);
            appData[4] = interval[0];
            appData[5] = interval[1];
            appData[6] = (byte) 0x1a;
            appData[7] = (byte) 0x1a;
        } else if (pIndex == 2) {
            appData[1] = (byte) 0xff;
            appData[2] = prifix[0];
            appData[3] = prifix[1];
            appData[4] = prifix[2];
            appData[5] = prifix[3];
            appData[6] = uuid[0];
            appData[7] = uuid[1];
        } else if (pIndex == 3) {
            appData[1] = uuid[2];
            appData[2] = uuid[3];
            appData[3] = uuid[4];
            appData[4] = uuid[5];
            appData[5] = uuid[6];
            appData[6] = uuid[7];
            appData[7] = uuid[8];
        } else if (pIndex == 4) {
            appData[1] = uuid[9];
            appData[2] = uuid[10];
            appData[3] = uuid[11];
            appData[4] = uuid[12];
            appData[5] = uuid[13];
            appData[6] = uuid[14];
            appData[7] = uuid[15];
        } else if (pIndex == 5) {
            // Major and minor must each have at least two bytes.
            byte[] major = beaconData.getMajor();
            byte[] minor = beaconData.getMinor();
            appData[1] = major[0];
            appData[2] = major[1];
            appData[3] = minor[0];
            appData[4] = minor[1];
            // configType 1 sends the calibrated RSSI and then the slot twice. Other types send the
            // network's source id and the two-byte beacon id instead.
            if (configType == 1) {
                appData[5] = (byte) beaconData.getCalibratedRssi();
                byte temp = (byte) slot;
                appData[6] = temp;
                appData[7] = temp;
            } else {
                byte[] beaceonId = ByteUtility.convertLongToByteArray(beaconId, 2);
                Logger.v(TAG, "BeaconListendata " + beaceonId[0] + ":" + beaceonId[1]);
                appData[5] = (byte) wiseNetwork.getSourceId();
                appData[6] = beaceonId[0];
                appData[7] = beaceonId[1];
            }
        }
        return appData;
    }
}
