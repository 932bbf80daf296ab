/*
 * Holds one numbered chunk of a bridge commissioning command: the command id, a status, the
 * chunk's sequence number within the command, and its data bytes.
 */
package com.evrabex.wiseconnect.bridgeCommissioning;

/**
 * One 12-byte chunk of a bridge commissioning command, numbered from 1 within the command.
 */
public class WiSeBridgeCommissioningSubCommandData {

    int command;
    int status;
    int packetSequenceNumber;
    byte[] data;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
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

    public byte[] getData() {
        return data;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to that array show through
     * getData.
     */
    public void setData(byte[] data) {
        this.data = data;
    }
}
