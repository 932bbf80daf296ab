/*
 * Filters and decodes one BLE advertisement record for a single mesh device.
 * processOperationStatusScanData first checks length, packet type, network id and source id
 * against the device's network info. It then decrypts a 16-byte block with the network key and
 * verifies its CRC through checkCrc. Only when the CRC matches does it hand seven payload bytes to
 * the caller's callback; a record that fails any check is dropped with no callback. The manager
 * builds a fresh handler for each subscriber and each record.
 */
package com.evrabex.wiseconnect.scan.customscan;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSePacketFormats;

import java.util.Arrays;

public class CustomStatusHandler {

    Context mContext=null;
    WiSeMeshDevice wiseDevice=null;
    /**
     * Taken from the device in the two-argument constructor; it supplies the network id, the
     * source id and the AES key used by every check.
     */
    WiseNetworkInfo wiseNetwork=null;

    private static final String TAG= "WiSe SDK : WiSeStatusHandler";


    /**
     *  Operation success error code.
     */
    public static final int OPERATION_SUCCESS                   = 0;
    /**
     *  Operation failed error code.
     */
    public static final int OPERATION_FAILED                    = 1;
    /**
     *  Operation failed because of packet format.
     */
    public static final int OPERATION_FAILED_DIFF_PACKET_FORMAT = 2;
    /**
     *  Operation failed because of different network ID.
     */
    public static final int OPERATION_FAILED_DIFF_NETWORK_ID    = 3;
    /**
     *  Operation failed because of different device id.
     */
    public static final int OPERATION_FAILED_DIFF_DEVICE_ID     = 4;
    /**
     *  Operation failed because of different sequence number.
     */
    public static final int OPERATION_FAILED_DIFF_SEQUENCE_NO   = 5;

    /**
     *  Operation failed because of different Opcode.
     */
    public static final int OPERATION_FAILED_DIFF_OPCODE        = 6;
    /**
     *  Operation failed because of different operand.
     */
    public static final int OPERATION_FAILED_DIFF_OPERAND       = 7;

    /**
     *  Operation failed because of different crc.
     */
    public static final int OPERATION_FAILED_DIFF_CRC           = 8;

    /**
     *  Operation failed because of different source id.
     */
    public static final int OPERATION_FAILED_DIFF_SOURCE_ID     = 9;


    /**
     * This is the form processOperationStatusScanData needs, since that method reads both
     * wiseNetwork and wiseDevice; device must be non-null because its network info is read at
     * once.
     */
    public CustomStatusHandler(Context context,WiSeMeshDevice device)
    {
        wiseNetwork = device.getNetworkInfo();
        this.mContext =  context;
        this.wiseDevice=device;
    }

    /**
     * Sets only the context and leaves wiseDevice and wiseNetwork null, so this form alone is not
     * enough for processOperationStatusScanData.
     */
    public CustomStatusHandler(Context context)
    {
        this.mContext =  context;
    }


    public void processOperationStatusScanData(byte[] ScanRecord,WiSeCustomScanCallBack wiSeCustomScanCallBack) {
        // The highest index read below is 28, so any record under 30 bytes is rejected before
        // indexing.
        if (ScanRecord.length < 30) {
            return;
        } else if (ScanRecord[7] != WiSePacketFormats.STATUS_PACKET) {
            return;
        }
        // check for the network id is matching or not
        byte[] lvNetworkId = new byte[2];
        // Bytes 8 and 9 are compared with the network id converted to two bytes, so their order
        // must match what ByteUtility.convertLongToByteArray produces.
        for (int i = 8, j = 0; i <= 9; i++, j++) {
            lvNetworkId[j] = ScanRecord[i];
        }
        byte[] wiseNetworkNetworkId = ByteUtility.convertLongToByteArray(wiseNetwork.getNetworkId(), 2);
        if (!Arrays.equals(lvNetworkId, wiseNetworkNetworkId)) {
            return;
        }

        //check for the source id is matching or not
        if ((wiseNetwork.getSourceId() & 0x7f) != (ScanRecord[11] & 0x7F)) {
            return;
        }
        //decrypt the packet and check its crc
        byte[] lvEncryptByte = new byte[16];
        // Bytes 13 to 28 inclusive form the 16-byte encrypted block, exactly one AES block.
        for (int i = 13, j = 0; i <= 28; i++, j++) {
            lvEncryptByte[j] = ScanRecord[i];
        }
        AesUtility aesUtility;
        byte[] lvStatusByte = null;
        // A decryption exception is printed and not rethrown.
        try {

            aesUtility = new AesUtility(wiseNetwork.getNetworkKey());
            lvStatusByte = aesUtility.decrypt(lvEncryptByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A CRC mismatch is logged inside checkCrc and the record is dropped without any callback.
        int crcStatus = checkCrc(lvStatusByte);
        if (crcStatus == OPERATION_SUCCESS) {
            // Decrypted bytes 6 and 7 carry a sequence number, which is used here only in the log
            // line.
            byte[] sequenceNoInReq = new byte[2];
            sequenceNoInReq[0] = lvStatusByte[6];
            sequenceNoInReq[1] = lvStatusByte[7];

            ByteUtility.convertLongToByteArray(wiseDevice.getSequenceNumber(), 2);

            long sequenceNumber = ByteUtility.bytesToLong(sequenceNoInReq);
            Logger.i(TAG,"RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||RECEIVED STATUS||"+ wiseDevice.getDeviceName() +":"+sequenceNumber);

            // Decrypted bytes 9 to 15 are copied in order as the payload; bytes 2 to 5 and byte 8
            // are not passed on.
            byte[] responseData = new byte[7];
            responseData[0] = lvStatusByte[9];
            responseData[1] = lvStatusByte[10];
            responseData[2] = lvStatusByte[11];
            responseData[3] = lvStatusByte[12];
            responseData[4] = lvStatusByte[13];
            responseData[5] = lvStatusByte[14];
            responseData[6] = lvStatusByte[15];
            wiSeCustomScanCallBack.onDataScanResult(responseData);
        }
    }


    /*-------------------------CRC CHECKING METHOD-------------------------*/
    private int checkCrc(byte[] lvPacket)
    {
        int status=OPERATION_SUCCESS;
        byte[] receivedCRC=null;
        byte[] byteToCheckCRCFor=null;
        byte[] calculatedCRC=null;
        // The CRC covers decrypted bytes 2 to 15, which is 14 bytes, so lvPacket must hold at
        // least 16 bytes. Bytes 0 and 1 are the received CRC, compared byte for byte with
        // CrcGenerator's result, so both must use the same byte order.
        byteToCheckCRCFor=new byte[14];
        for(int i=2,j=0;i<=15;i++,j++)
        {
            byteToCheckCRCFor[j]=lvPacket[i];

        }
        receivedCRC=new byte[2];
        receivedCRC[0]=lvPacket[0];
        receivedCRC[1]=lvPacket[1];
        calculatedCRC= CrcGenerator.calculateCrc(byteToCheckCRCFor);
        if(Arrays.equals(calculatedCRC, receivedCRC))
        {
            status=OPERATION_SUCCESS;
        }else
        {
            status=OPERATION_FAILED_DIFF_CRC;
            // Java bytes are signed, so CRC bytes above 0x7F print as negative numbers.
            Logger.e(TAG, "Crc check failed, Received  CRC==> "+ receivedCRC[0]+"&"+receivedCRC[1]+" where as Calculated CRC==> "+calculatedCRC[0] +"&" +calculatedCRC[1]);
        }
        return status;
    }


}
