/*
 * Holds one commissioning command while it is being built and written. It keeps the command id, a
 * status drawn from the PACKET_* lifecycle values, a sequence number, a list of sub-command
 * entries and the raw payload bytes. The payload is sent in 12-byte chunks. setTotalDataLength
 * derives the chunk count and the size of the last partial chunk, and setTotalData does not
 * recompute them, so the length must be set whenever the payload changes.
 */
package com.evrabex.wiseconnect.bridgeCommissioning;

import java.util.ArrayList;

public class WiSeBridgeCommissioningCommandData {

    int command;
    int status;
    int packetSequenceNumber;
    ArrayList<WiSeBridgeCommissioningSubCommandData> dataArrayList;
    /**
     * Named lifecycle values for the status field, from created through writing to write
     * completed. setStatus stores any int without checking it against these values.
     */
    public static final int PACKET_CREATED = 1;
    public static final int PACKET_WRITING = 2;
    public static final int PACKET_WRITE_COMPLETED = 3;

    int totalDataLength;
    int totalNumberOfChunks;
    /**
     * Byte count of the final partial chunk, or 0 when the length is an exact multiple of 12.
     */
    int reminder;
    byte[] totalData = null;

    public int getTotalNumberOfChunks() {
        return totalNumberOfChunks;
    }

    public void setTotalNumberOfChunks(int totalNumberOfChunks) {
        this.totalNumberOfChunks = totalNumberOfChunks;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public byte[] getTotalData() {
        return totalData;
    }

    public void setTotalData(byte[] totalData) {
        this.totalData = totalData;
    }

    public int getTotalDataLength() {
        return totalDataLength;
    }

    /**
     * The chunk count is rounded up when bytes are left over. For example, 30 bytes gives 30/12 =
     * 2 with remainder 6, so 3 chunks and reminder 6. 24 bytes gives 2 chunks and reminder 0, and
     * 0 bytes gives 0 chunks.
     */
    public void setTotalDataLength(int totalDataLength) {
        this.totalDataLength = totalDataLength;
        // data is split into chunks of 12 bytes each
        int chunkSize = 12;
        int fullDivision = totalDataLength/chunkSize;
        // This local variable shadows the field of the same name. The field is only updated
        // through setReminder below.
        int reminder = totalDataLength%chunkSize;
        if (reminder>0){
            fullDivision = fullDivision+1;
        }
        setTotalNumberOfChunks(fullDivision);
        setReminder(reminder);
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPacketSequenceNumber() {
        return packetSequenceNumber;
    }

    public void setPacketSequenceNumber(int packetSequenceNumber) {
        this.packetSequenceNumber = packetSequenceNumber;
    }

    public ArrayList<WiSeBridgeCommissioningSubCommandData> getDataArrayList() {
        return dataArrayList;
    }

    public void setDataArrayList(ArrayList<WiSeBridgeCommissioningSubCommandData> dataArrayList) {
        this.dataArrayList = dataArrayList;
    }
}
