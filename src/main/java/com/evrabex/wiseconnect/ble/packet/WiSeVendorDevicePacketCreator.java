package com.evrabex.wiseconnect.ble.packet;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeMeshDeviceV2;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Debugger;
import com.evrabex.wiseconnect.utility.Logger;

/**
 * Builds association and dissociation packets for vendor devices: a header, an 8-byte payload, a
 * CRC in front, then encryption.
 */
public class WiSeVendorDevicePacketCreator extends BasePacketCreator {
    /**
     * Static, so it holds the payload of the most recent packet built by any instance, not just
     * this one.
     */
    public static byte[] sAdvertisedAppData;

    final int ACTION_ASSOCIATION = 0;
    final int ACTION_DISSOCIATION = 1;

    /**
     * Method to Create the Vendor Device packet for association and dissociation.
     * In the function we check operation is for associationAction or DissociationAction
     * and we call the respective functions.
     */
    public byte[] createVendorDeviceAssociationActionPacket(WiSeMeshDevice wiseDevice,
                                                            WiSeOperationData operationData, int packetIndex,int retryCount) {

        // Only operation type 544 builds an association packet; every other type builds a
        // dissociation packet. The caller's packetIndex becomes the operationCode that picks the
        // payload layout.
        if (operationData.getOperationType() != WiSeDeviceOperationTypes.WISE_MESH_ASSOCIATE_VENDOR_DEVICE)
            return createVendorDeviceDissociationPacket(wiseDevice, operationData, packetIndex,retryCount);
        else
            return createVendorDeviceAssociationPacket(wiseDevice, operationData, packetIndex,retryCount);
    }

    /**
     * Method to Create the Vendor Device packet for dissociation
     */
    private byte[] createVendorDeviceDissociationPacket(WiSeMeshDevice wiseDevice, WiSeOperationData operationData, int packetIndex,int retryCount) {
        return createVendorDeviceAssociationActionPacket(wiseDevice, operationData, ACTION_DISSOCIATION, packetIndex,retryCount);
    }

    /**
     * Method to Create the Vendor Device packet for Association.
     */
    private byte[] createVendorDeviceAssociationPacket(WiSeMeshDevice wiseDevice, WiSeOperationData operationData, int packetIndex,int retryCount) {
        return createVendorDeviceAssociationActionPacket(wiseDevice, operationData, ACTION_ASSOCIATION, packetIndex,retryCount);
    }

    /**
     * main Method to Create the Vendor Device packet for Association/Dissociation Process.
     *
     */
    private byte[] createVendorDeviceAssociationActionPacket(WiSeMeshDevice wiseDevice, WiSeOperationData operationData, int action
            , int operationCode,int iterationCount) {

        // The packet is built for the parent when one exists. This device must be a
        // WiSeMeshDeviceV2, because the payload code casts it without a check.
        if (wiseDevice.getParentDevice() != null)
            this.wiseDevice = wiseDevice.getParentDevice();
        else
            this.wiseDevice = wiseDevice;

        // The header plus the 8-byte payload must fit in 14 bytes, so the header may be at most 6
        // bytes.
        final int DATA_BYTE_SIZE = 14;
        /** Create an empty byte array to store the Operation packet data.*/
        byte[] operationDataBytes = new byte[DATA_BYTE_SIZE];

        /** Method call for getting the CRC header.*/
        byte[] headerBytes = generateCrcHeader();
        int counter = 0;
        /** Copy the created header packet to the final data packet.*/
        for (byte b : headerBytes)
            operationDataBytes[counter++] = b;

        byte[] associationOperationBytes = getAssociationOperationBytes(operationData, action, operationCode);

        sAdvertisedAppData = associationOperationBytes;

        /** Copy the data payload for association operation to the final data packet. */
        for (byte b : associationOperationBytes)
            operationDataBytes[counter++] = b;


        Logger.i("BasePacketCreator", "CRC COUNTER>>" + counter);
        /** calculate CRC of generated data packet and insert it in to the data packet */
        byte[] crcByteArray = CrcGenerator.calculateCrc(operationDataBytes);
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
        finalOperationData = getFinalDataToAdvertise(this.wiseDevice, encryptedData,iterationCount);
        Debugger.debugPacketAdvertising(finalOperationData);
        return finalOperationData;
    }


    /**
     * method to get the data payload bytes for association process.
     *
     * @param operationData - Operation data values.
     * @param action        - association or disassociation.
     * @param operationCode - point operation for association.
     * @return - returns the byte array value.
     */
    private byte[] getAssociationOperationBytes(WiSeOperationData operationData, int action, int operationCode) {
        byte[] data_array = new byte[8];

        data_array[0] = 0x3a & 0xFF;

        int otaDeviceType = 0;
        int nwkType = 0;

        // Bit 6 is set only for a dissociation with operationCode 0.
        if (action == ACTION_DISSOCIATION && operationCode == 0) {
            otaDeviceType = 0x40;
        }
        // Bits 2-5 carry the sensor element and the low bits carry operationCode unmasked.
        // Example: dissociation, code 0, sensor element 3 gives 0x40 | 0x0C = 0x4C. A code above 3
        // would overlap the sensor bits.
        otaDeviceType = otaDeviceType | operationCode | ((((WiSeMeshDeviceV2) wiseDevice).getSensorElement() << 2) & 0x3C);
        data_array[1] = (byte) otaDeviceType;

        switch (operationCode) {

            case 0:
                // The six MAC bytes fill bytes 2-7 in reversed order.
                byte[] macAddressBytes = getBytesFromMacAddress(operationData);
                int index = 2;
                for (int i = 0; i < macAddressBytes.length; i++) {
                    data_array[index] = macAddressBytes[i];
                    index++;
                }

                break;
            case 1:
                int destinationType = 0;
                // Control element of the device goes into the upper three bits.
                if (wiseDevice instanceof WiSeMeshDeviceV2)
                    nwkType = ((WiSeMeshDeviceV2) wiseDevice).getControlElement() & 0x07;
                // Byte 2 layout: control element in bits 5-7, 0x10 for a group or scene target,
                // and the low nibble of the first destination byte. Example: control element 2,
                // group, destination [0x01, 0x23] gives byte 2 = 0x51 and byte 3 = 0x23.
                destinationType = nwkType << 5;
                long desId = wiseDevice.getDeviceId();
                // For types 1 and 2, a null group or scene keeps the device id as the destination.
                switch (operationData.getSensorAssociatingType()) {
                    case 1:
                        destinationType |= 0x10;
                        if (operationData.getMeshGroup() != null)
                            desId = operationData.getMeshGroup().getGroupId();
                        break;
                    case 2:
                        destinationType |= 0x10;
                        if (operationData.getScene() != null)
                            desId = operationData.getScene().getSceneMeshId();
                        break;
                    default:
                        desId = wiseDevice.getDeviceId();
                        break;

                }


                byte[] destinationByteArray = ByteUtility.convertLongToByteArray(desId, 2);

                byte nwkIdLength = 0x0F;
                int secondByteOfNwk = 0;
                // If the conversion yields fewer than two bytes, no id bits are added and byte 3
                // stays 0.
                if (destinationByteArray != null && destinationByteArray.length > 1) {
                    destinationType = (destinationType | ((destinationByteArray[0]) & nwkIdLength));
                    secondByteOfNwk = destinationByteArray[1];
                }

                data_array[2] = (byte) destinationType;
                data_array[3] = (byte) secondByteOfNwk;


                byte[] networkKeyByteArray = getBytesFromSecurityKey(operationData);


                // The 16-byte key is split across codes: code 1 sends key bytes 0-3, code 2 sends
                // bytes 4-9 and code 3 sends bytes 10-15, for 4 + 6 + 6 = 16.
                int count = 4;
                for (int i = 0; i < 4; i++) {
                    data_array[count] = networkKeyByteArray[i];
                    count++;

                }

                break;

            case 2:
                byte[] otaKeyByteArray = getBytesFromSecurityKey(operationData);

                int key = 2;
                for (int i = 4; i < 10; i++) {
                    data_array[key] = otaKeyByteArray[i];
                    key++;

                }

                break;

            case 3:
                byte[] security_key = getBytesFromSecurityKey(operationData);

                int security = 2;
                for (int i = 10; i < 16; i++) {
                    data_array[security] = security_key[i];
                    security++;

                }

                break;

            default:
                // Any other code sends only bytes 0 and 1; bytes 2-7 are zero.
                for (int i = 2; i < data_array.length; i++) {
                    data_array[i] = (byte) 0x00;
                }

                break;
        }

        return data_array;
    }

    /**
     * method to get the bytes for mac address.
     */
    private byte[] getBytesFromMacAddress(WiSeOperationData operationData) {
        // Missing vendor data or MAC gives six zero bytes, and a MAC shorter than six bytes leaves
        // the rest zero. Otherwise the bytes are reversed, so "AABBCCDDEEFF" becomes FF EE DD CC
        // BB AA.
        byte[] data_array = new byte[6];
        if (operationData != null && operationData.getVendorDevice() != null
                && operationData.getVendorDevice().getVendorData() != null
                && operationData.getVendorDevice().getVendorData().getMacAddress() != null) {
            String macAddress = operationData.getVendorDevice().getVendorData().getMacAddress();
            byte[] macAddressByteArray = ByteUtility.hexStringToByteArray(macAddress);

            for (int i = 0; macAddressByteArray != null && i < macAddressByteArray.length && i < 6; i++) {
                data_array[i] = macAddressByteArray[i];
            }

            byte[] macByteArray = new byte[6];
            int index = 5;
            for (int i = 0; i < 6; i++) {
                macByteArray[index] = data_array[i];
                --index;
            }
            return macByteArray;
        }
        return data_array;
    }

    /**
     * method to get the bytes for the security key.
     */
    private byte[] getBytesFromSecurityKey(WiSeOperationData operationData) {
        // Always 16 bytes: a shorter key is zero-padded, a longer one is cut at 16, and a missing
        // one is all zeros.
        byte[] data_array = new byte[16];
        if (operationData != null && operationData.getVendorDevice() != null
                && operationData.getVendorDevice().getVendorData() != null
                && operationData.getVendorDevice().getVendorData().getSecurityKey() != null) {
            byte[] networkKeyByteArray = ByteUtility.hexStringToByteArray(
                    operationData.getVendorDevice().getVendorData().getSecurityKey());

            for (int i = 0; networkKeyByteArray != null && i < networkKeyByteArray.length && i < 16; i++) {
                data_array[i] = networkKeyByteArray[i];
            }
        }
        return data_array;
    }

}
