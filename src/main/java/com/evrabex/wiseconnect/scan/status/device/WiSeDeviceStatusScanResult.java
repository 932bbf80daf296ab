/*
 * Decodes one raw status advertisement against the scan settings and exposes the device's mesh id
 * and eight application bytes. The constructor runs processData, which calls
 * processDeviceStatusScanData. That method filters the record by length, packet type, network id
 * and source id, then AES-decrypts its 16-byte payload with the network key. The payload is kept
 * only if checkCrc and the sequence number both match. The nested Utility reads the same decrypted
 * layout on its own and copies status, intensity or colour values into a matching mesh device.
 * Parceling carries only the mesh id, the scan settings and the two times.
 */
package com.evrabex.wiseconnect.scan.status.device;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.devices.WiSeMeshRGB;
import com.evrabex.wiseconnect.devices.WiSeMeshT5Tube;
import com.evrabex.wiseconnect.devices.WiseMeshTwoToneBulb;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSePacketFormats;
import com.evrabex.wiseconnect.utility.WiSeSdkFileWritter;

import java.util.Arrays;

/**
 * Result of a device status scan, decrypted from the raw scan record
 * received from the device.
 */
public class WiSeDeviceStatusScanResult implements Parcelable {

    /**
     * Set only through the setters and the parcel; decoding does not touch them.
     */
    private long startTime, endTime;
    public static final int OPERATION_SUCCESS = 0x00;

    /**
     * Returned by checkCrc when the received and calculated CRC differ.
     */
    public static final int OPERATION_FAILED_DIFF_CRC = 8;
    private static final String TAG=WiSeDeviceStatusScanResult.class.getSimpleName();

    /**
     * Stays 0 unless processData accepts the record.
     */
    protected int deviceMeshId;
    WiSeDeviceStatusScanData wiSeDeviceStatusScanData;

    //scan record received from device after scanning
    protected byte[] scanRecord;

    //Decryted data obtained from scan record
    protected byte[] decryptedData;

    //decrypted application data from scan record
    protected byte[] decryptedApplicationData;


    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The constructor to initiate the result
     *
     * @param wiSeDeviceStatusScanData
     * @param scanRecord               raw data obtained form the devices on scaning
     */
    public WiSeDeviceStatusScanResult(WiSeDeviceStatusScanData wiSeDeviceStatusScanData, byte[] scanRecord) {
        this.wiSeDeviceStatusScanData = wiSeDeviceStatusScanData;
        this.scanRecord = scanRecord;
        // Decoding runs only when both arguments are non-null. Otherwise the decrypted fields stay
        // null, and the pwm getters return -1.
        if (wiSeDeviceStatusScanData != null && scanRecord != null) {
            processData();
        }
    }

    /**
     * Reads in writeToParcel's order: mesh id, scan data, start, end. The scan record and
     * decrypted bytes are not in the parcel, so after unparceling the pwm getters return -1.
     */
    protected WiSeDeviceStatusScanResult(Parcel in) {
        deviceMeshId = in.readInt();
        wiSeDeviceStatusScanData = (WiSeDeviceStatusScanData) in.readValue(WiSeDeviceStatusScanData.class.getClassLoader());
        startTime = in.readLong();
        endTime = in.readLong();
    }

    public WiSeDeviceStatusScanResult() {
    }


    public byte[] getDecryptedData() {
        return decryptedData;
    }

    public byte[] getDecryptedApplicationData() {
        return decryptedApplicationData;
    }

    /**
     * The four pwm getters read application bytes 7, 6, 5 and 4 as unsigned bytes (0..255). A
     * value like 0xC8 comes back as 200, and -1 is returned only when no data is present.
     */
    public int getPwm0() {
        byte[] decryptedApplicationData = getDecryptedApplicationData();
        if (decryptedApplicationData != null && decryptedApplicationData.length > 7) {
            byte value = decryptedApplicationData[+7];
            return value & 0xFF;
        }
        return -1;
    }

    public int getPwm1() {
        byte[] decryptedApplicationData = getDecryptedApplicationData();
        if (decryptedApplicationData != null && decryptedApplicationData.length > 7) {

            byte value = decryptedApplicationData[+6];
            return value & 0xFF;
        }
        return -1;
    }

    public int getPwm2() {
        byte[] decryptedApplicationData = getDecryptedApplicationData();
        if (decryptedApplicationData != null && decryptedApplicationData.length > 7) {

            byte value = decryptedApplicationData[+5];
            return value & 0xFF;
        }
        return -1;
    }
    public int getPwm3() {
        byte[] decryptedApplicationData = getDecryptedApplicationData();
        if (decryptedApplicationData != null && decryptedApplicationData.length > 7) {

            byte value = decryptedApplicationData[+4];
            return value & 0xFF;
        }
        return -1;
    }


    public int getDeviceMeshId() {
        return deviceMeshId;
    }

    /**
     * From scan record data is parsed
     */
    private void processData() {
        // A null result means the record was rejected, and the decrypted fields then stay null.
        decryptedData = processDeviceStatusScanData(scanRecord, wiSeDeviceStatusScanData);
        // A length above 15 guarantees that indices 3, 4 and 8..15 exist. The mesh id is the upper
        // nibble of byte 4 followed by byte 3, passed to ByteUtility.bytesToLong. For example,
        // byte 4 = 0xA5 sign-extends to -91, >> 4 gives -6, and & 0x0F leaves 0x0A.
        if (decryptedData != null && decryptedData.length > 15) {

            //extracting meshId
            //0x0FFF-->removing RRN from received meshId

            deviceMeshId = (int) ByteUtility.bytesToLong(new byte[]{
                    (byte) (0x0F & (decryptedData[4] >> 4)),
                    decryptedData[3]});

            //extracting application data
            byte[] applData = new byte[8];
            // Application data is decrypted bytes 8..15, so getPwm0 reads decrypted byte 15 and
            // getPwm3 reads byte 12.
            System.arraycopy(decryptedData, 8, applData, 0, 8);
            decryptedApplicationData = applData;
        }
    }


    /**
     * Processing data devices and filtering only 14,51 and 53 response
     *
     * @param scanRecordData
     * @param deviceStatusScanData
     * @return decrypted complete data else null if operation fails
     */
    private byte[] processDeviceStatusScanData(byte[] scanRecordData, WiSeDeviceStatusScanData deviceStatusScanData) {

        // Records shorter than 30 bytes are rejected outright. The steps below read up to index 28
        // (13 + 16 - 1).
        if (scanRecordData.length >= 30) {//with rssi
            // Byte 7 is the packet type. Only STATUS_PACKET, 0x51 and 0x53 continue; anything else
            // returns null.
            byte packetType = scanRecordData[0x07];
            if (packetType == WiSePacketFormats.STATUS_PACKET || (char) packetType == 0x51 || (char) packetType == 0x53) {

                byte[] receivedNetworkID = new byte[2];
                Logger.i(TAG, "GOT STATUS ||GOT STATUS ||GOT STATUS ||");
                // The network id is record bytes 8-9. Only the low 5 bits of the first byte and
                // the low 7 bits of the second are kept. The configured id gets the same masks
                // below, so other bits never cause a mismatch.
                System.arraycopy(scanRecordData, 8, receivedNetworkID, 0, 2);
                receivedNetworkID[0] = (byte) (receivedNetworkID[0] & (byte) 0x1F);
                receivedNetworkID[1] = (byte) (receivedNetworkID[1] & (byte) 0x7F);

                // The scan data must carry a network info, because its network id, source id and
                // key are all read from it.
                WiseNetworkInfo wiseNetworkInfo = deviceStatusScanData.getWiseNetworkInfo();
                byte[] networkID = ByteUtility.convertLongToByteArray(wiseNetworkInfo.getNetworkId(), 2);

                networkID[0] = (byte) (networkID[0] & (byte) 0x1F);
                networkID[1] = (byte) (networkID[1] & (byte) 0x7F);

                if (Arrays.equals(receivedNetworkID, networkID)) {
                    WiSeSdkFileWritter.writeToFile("Operations.txt", "GOT STATUS PACKET With in Network packet counter>>>>" + scanRecordData[12] + ">>>>>>>>>>>>>" + System.currentTimeMillis());
                    int sourceId = deviceStatusScanData.getWiseNetworkInfo().getSourceId();
                    // 0xFF & 0x7F is just 0x7F, so only the low 7 bits of each source id are
                    // compared. For example, a received byte 0x85 (-123 as an int) becomes 0x05.
                    sourceId = sourceId & (0xFF & 0x7F);
                    int receivedSourceId = scanRecordData[11];
                    receivedSourceId = receivedSourceId & (0xFF & 0x7F);
                    Logger.i(TAG, "SOURCE ID ||SOURCE ID ||SOURCE ID||" + "sourceID>>" + sourceId + "receivedSourceID" +
                            " " +
                            ">>" +
                            receivedSourceId);
                    if (sourceId == receivedSourceId) {

                        byte[] encryptedData = new byte[16];
                        Arrays.fill(encryptedData, (byte) 0);
                        // The encrypted block is the 16 record bytes at indices 13..28.
                        System.arraycopy(scanRecordData, 13, encryptedData, 0, 16);

                        byte[] decrypted = null;
                        try {
                            // Any exception from building the cipher or decrypting is printed and
                            // swallowed. That leaves decrypted null, so the record is rejected
                            // just below.
                            AesUtility aesUtility = new AesUtility(wiseNetworkInfo.getNetworkKey());
                            decrypted = aesUtility.decrypt(encryptedData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (decrypted == null) {
                            return null;
                        }
                        // Decrypted Data filterings
                        int IDByte = decrypted[4] << 4;
                        // This id takes the low nibble of byte 4 as its high bits, followed by
                        // byte 5. It differs from the mesh id in processData and is only logged.
                        IDByte &= 0xF0;

                        byte highByte = (byte) IDByte;
                        //extract meshId
                        int ID = (int) ByteUtility.bytesToLong(new byte[]{highByte,
                                decrypted[5]});
                        Logger.i(TAG, "SOURCE ID DECRYPTED  " + "sourceID>>" + deviceStatusScanData.getWiseNetworkInfo().getSourceId() + "receivedSourceID" + " " +
                                ">>" +
                                ID);
                        // Only a CRC match leads to the sequence check; a mismatch nulls the
                        // result.
                        if (checkCrc(decrypted) == OPERATION_SUCCESS) {

                            // The sequence number is decrypted bytes 6-7, converted to a long and
                            // compared with the scan data's value. The byte array built next
                            // appears only in the mismatch log.
                            byte[] seqNO = new byte[2];
                            seqNO[0] = decrypted[6];
                            seqNO[1] = decrypted[7];

                            byte[] sequenceNo = ByteUtility.convertLongToByteArray(deviceStatusScanData.getSequenceNumber(), 2);

                            long receivedLongSeqNvalue = ByteUtility.bytesToLong(seqNO);
                            Logger.i(TAG, "RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||" + ":" + receivedLongSeqNvalue);
                            // Any mismatch discards the whole packet by nulling the result.
                            if (receivedLongSeqNvalue == deviceStatusScanData.getSequenceNumber()) {
                                Logger.i(TAG, "OPERATION SUCCESS ||OPERATION SUCCESS ||OPERATION SUCCESS ||");
                            } else {
                                Logger.e(TAG, "INVALID SEQ NUM :: Packet discarded because of invalid " +
                                        "sequence number. Received Sequence No==>" + seqNO[0] + "&" +
                                        seqNO[1] + " where as sequence number of the wise device==>" +
                                        sequenceNo[0] + "&" +
                                        sequenceNo[1]+"||...."+decrypted[6]+":"+decrypted[7]+":"+receivedLongSeqNvalue+":"+ deviceStatusScanData.getSequenceNumber());
                                decrypted = null;
                            }
                        } else {
                            decrypted = null;
                        }
                        // Non-null only when the network, source, CRC and sequence checks all
                        // passed.
                        return decrypted;
                    } else {
                        Logger.e(TAG, "Ignoring packet because of invalid source id...");
                        return null;
                    }
                } else {
                    Logger.e(TAG, "Ignoring packet because of invalid network id...");
                    return null;
                }

            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * checking crc of the processed decrypted data
     *
     * @param decryption decrypted data
     * @return OPERATION_FAILED_DIFF_CRC for diff crc else OPERATION_SUCCESS
     */
    protected int checkCrc(byte[] decryption) {
        // Needs at least 16 bytes. Bytes 2..15 (14 bytes) are the CRC input, and bytes 0-1 are the
        // received CRC. A shorter array throws ArrayIndexOutOfBoundsException.
        byte[] crcData = new byte[14];

        int j = 0;
        // copy only crc data from first 2 bytes
        for (int i = 2; i <= 15; i++) {
            crcData[j] = decryption[i];
            j++;
        }

        // CRC actually component of packet
        byte[] actualCRC = new byte[2];
        actualCRC[0] = decryption[0];
        actualCRC[1] = decryption[1];

        // CRC calculated component
        byte[] crc = CrcGenerator.calculateCrc(crcData);
        // The calculated CRC must equal bytes 0 and 1 byte for byte and in the same order.
        if (Arrays.equals(crc, actualCRC)) {
            return OPERATION_SUCCESS;
        } else {
            Logger.e(TAG, "Crc check failed, Received  CRC==> " + actualCRC[0] + "&" + actualCRC[1] + " where as Calculated CRC==> " + crc[0] + "&" + crc[1]);
            return OPERATION_FAILED_DIFF_CRC;
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the parcel constructor, so adding a field means changing both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceMeshId);
        dest.writeValue(wiSeDeviceStatusScanData);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    public static final Parcelable.Creator<WiSeDeviceStatusScanResult> CREATOR = new Parcelable.Creator<WiSeDeviceStatusScanResult>() {
        @Override
        public WiSeDeviceStatusScanResult createFromParcel(Parcel in) {
            return new WiSeDeviceStatusScanResult(in);
        }

        @Override
        public WiSeDeviceStatusScanResult[] newArray(int size) {
            return new WiSeDeviceStatusScanResult[size];
        }
    };

    /**
     * Utility class makes easy to get the feed back
     */
    public static class Utility {
        /**
         * These fields stay null when the constructor gets null, and every getter then throws
         * NullPointerException.
         */
        byte[] decryptedData = null;
        byte[] decryptedApplicationData = null;
        int deviceMeshId;
        int deviceStatus;

        /**
         * Initiate utility for the data obtained
         *
         * @param decryptedData
         */
        public Utility(byte[] decryptedData) {
            if (decryptedData != null) {

                this.decryptedData = decryptedData;
                // Uses the same layout as processData: the upper nibble of byte 4, then byte 3.
                // There is no length check here, so the array needs at least 16 bytes.
                deviceMeshId = (int) ByteUtility.bytesToLong(new byte[]{(byte) ((byte) 0x0F & (decryptedData[4] >> 4)), decryptedData[3]});
                byte[] applData = new byte[8];
                int j = 0;
                // copy only application data from index = 8 to 15
                for (int i = 8; i <= 15; i++) {
                    applData[j] = decryptedData[i];
                    j++;
                }

                decryptedApplicationData = applData;
            }
        }

        /**
         * Get warm value
         *
         * @return warm
         */
        public int getWarm() {
            // Scales byte 6 by 100 over getWarmCoolIntensity, with a zero intensity replaced by 1.
            // With byte 6 = 51 and byte 5 = 0, intensity is 5100 / 255 = 20, so warm is 5100 / 20
            // = 255.
            return ((decryptedApplicationData[6] & 0xFF) * 100) /
                    (getWarmCoolIntensity() == 0 ? 1 : getWarmCoolIntensity());
        }

        /**
         * Get cool
         *
         * @return cool
         */
        public int getCool() {
            // Same scaling as getWarm but on byte 5. When both bytes are 0, the divisor becomes 1
            // and the result is 0.
            return ((decryptedApplicationData[5] & 0xFF) * 100) /
                    (getWarmCoolIntensity() == 0 ? 1 : getWarmCoolIntensity());
        }

        /**
         * Get cool+warm value
         *
         * @return warm+cool
         */
        public int getWarmCoolIntensity() {
            // Adds bytes 6 and 5 as unsigned values and scales the sum against 255 with integer
            // division. 255 + 255 gives 51000 / 255 = 200, so the range is 0..200.
            return (((decryptedApplicationData[6] & 0xFF) + (decryptedApplicationData[5] & 0xFF)) * 100) / 255;
        }

        /**
         * Get Intensity of the device
         *
         * @return Intensity
         */
        public int getIntensity() {
            return decryptedApplicationData[4] & 0xFF;
        }

        /**
         * Get R
         *
         * @return Red pwm
         */
        public int getRed() {
            // Byte 5 is shared with getCool, just as getGreen's byte 6 is shared with getWarm.
            return decryptedApplicationData[5] & 0xFF;
        }

        /**
         * Get Green
         *
         * @return green pwm
         */
        public int getGreen() {
            return decryptedApplicationData[6] & 0xFF;
        }

        /**
         * Get Blue
         *
         * @return blue pwm
         */
        public int getBlue() {
            return decryptedApplicationData[7] & 0xFF;
        }


        public int getRgb() {
            // Color.rgb packs the three 0..255 values into an opaque ARGB int.
            return Color.rgb(getRed(), getGreen(), getBlue());
        }

        /**
         * Get the device status
         *
         * @return device status
         */
        public int getDeviceStatus() {
            // Bit 4 of application byte 3 gives 0 or 1, so 0x10 yields 1 and 0x0F yields 0. The
            // result is also kept in deviceStatus.
            deviceStatus = (byte) ((byte) (decryptedApplicationData[3] >> 4) & 1);
            return deviceStatus;
        }

        public WiSeMeshDevice getUpdatedWiseMeshDevice(WiSeMeshDevice wiSeMeshDevice) {
            WiSeMeshDevice meshDevice = wiSeMeshDevice;

            // Only a non-null device whose id equals the decoded mesh id is updated. Otherwise the
            // argument comes back unchanged, including null.
            if (wiSeMeshDevice != null && wiSeMeshDevice.getDeviceId() == deviceMeshId) {
                wiSeMeshDevice.setStatus(getDeviceStatus());
                // Two-tone bulbs get cool as intensity and warm as warm/cool intensity. T5 tubes
                // get only cool, and RGB devices get bytes 5, 6 and 7. Any other type gets only
                // the status set above.
                if (wiSeMeshDevice instanceof WiseMeshTwoToneBulb) {
                    WiseMeshTwoToneBulb wiseMeshTwoToneBulb = (WiseMeshTwoToneBulb) wiSeMeshDevice;
                    wiseMeshTwoToneBulb.setIntensity(getCool());
                    wiseMeshTwoToneBulb.setWarmCoolIntensity(getWarm());
                } else if (wiSeMeshDevice instanceof WiSeMeshT5Tube) {
                    WiSeMeshT5Tube wiSeMeshT5Tube = (WiSeMeshT5Tube) wiSeMeshDevice;
                    wiSeMeshT5Tube.setIntensity(getCool());
                } else if (wiSeMeshDevice instanceof WiSeMeshRGB) {
                    WiSeMeshRGB wiSeMeshRGB = (WiSeMeshRGB) wiSeMeshDevice;
                    wiSeMeshRGB.setRed(getRed());
                    wiSeMeshRGB.setGreen(getGreen());
                    wiSeMeshRGB.setBlue(getBlue());
                }
                meshDevice = wiSeMeshDevice;
            }
            return meshDevice;
        }
    }
}
