/*
 * Builds a route-finder packet for a mesh device. It takes the header from generateCrcHeader, adds
 * eight 0xFF filler bytes to make 14 data bytes, and puts a 2-byte CRC in front. The result is
 * encrypted with padding and wrapped by getFinalDataToAdvertiseForRoute together with the current
 * retry value. That value lives in a field, so it is shared between the two entry points.
 */
package com.evrabex.wiseconnect.ble.packet;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Debugger;
import com.evrabex.wiseconnect.utility.Logger;

public class WiSeOtaInitialRoutFinderPacketCreator extends BasePacketCreator {
    /** initial retry is 0 */
    int retry =0;
    public WiSeOtaInitialRoutFinderPacketCreator(Context context, WiseNetworkInfo network){
        this.wiseNetwork=network;
    }

    public byte[] createRouteFinderPacket(WiSeMeshDevice wiseDevice,int retry) {
        // Stores one more than the given count, for example 2 becomes 3. The field keeps this
        // value, so later single-argument calls send it again.
        this.retry=retry+1;
        return createRouteFinderPacket(wiseDevice);
    }

    public byte[] createRouteFinderPacket(WiSeMeshDevice wiseDevice) {
        this.wiseDevice = wiseDevice;

        final int DATA_BYTE_SIZE = 14;
        /** Create an empty byte array to store the Operation packet data.*/
        byte[] operationDataBytes = new byte[DATA_BYTE_SIZE];

        byte[] headerBytes = generateCrcHeader();
        int counter = 0;
        for (byte b : headerBytes)
            operationDataBytes[counter++] = b;

        // Header plus these eight bytes must fit in 14, so the header can be at most six bytes. If
        // it is shorter, the trailing bytes stay zero.
        byte config = (byte) 0xff;
        operationDataBytes[counter++] = config;
        operationDataBytes[counter++] = config;
        operationDataBytes[counter++] = config;
        operationDataBytes[counter++] = config;
        operationDataBytes[counter++] = config;
        operationDataBytes[counter++] = config;
        operationDataBytes[counter++] = config;
        operationDataBytes[counter++] = config;
        Logger.i("BasePacketCreator", "CRC COUNTER>>" + counter);
        /** calculate CRC of generated data packet and insert it in to the data packet */
        byte[] crcByteArray = CrcGenerator.calculateCrc(operationDataBytes);
        // The CRC goes first and the data is shifted right by two bytes, giving 16 bytes.
        byte[] finalOperationData = new byte[DATA_BYTE_SIZE + 2];
        finalOperationData[0] = crcByteArray[0];
        finalOperationData[1] = crcByteArray[1];
        for (int i = 0; i < operationDataBytes.length; i++)
            finalOperationData[i + 2] = operationDataBytes[i];
        Debugger.debugOperationPacket(finalOperationData);
        byte[] encryptedData = null;
        try {
            encryptedData = getEncryptedPacketWithPadding(finalOperationData);
        } catch (Exception e) {
            // on encryption failure the payload stays null
        }
        // If encryption threw, encryptedData is still null when it reaches this call.
        finalOperationData = getFinalDataToAdvertiseForRoute(this.wiseDevice, encryptedData,retry);
        Debugger.debugPacketAdvertising(finalOperationData);
        return finalOperationData;
    }
}
