package com.evrabex.wiseconnect.commissioning;

/**
 * One configuration command written to a device over the pairing connection: the command id,
 * the packet bytes to write, and the kind of reply expected (0 a plain write; 1 a read whose
 * reply comes as a notification; other values name the reply that WiSeSecuredPairingService
 * parses, e.g. 2 for a DALI child device type, 5 for sensor settings).
 */
public class WiSeDeviceCommissioningCommandData {

    int command;
    byte[] data;
    int dataType;

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
}
