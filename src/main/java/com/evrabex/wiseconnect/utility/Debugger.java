package com.evrabex.wiseconnect.utility;

/**
 * Hex dumps of the packets the SDK builds, for the debug log.
 */
public class Debugger {

    private static final String TAG = "WiSe SDK : Debugger";

    private Debugger() {
    }

    /** The 16-byte operation packet before encryption. */
    public static void debugOperationPacket(byte[] packet) {
        Logger.d(TAG, "Operation packet : " + toHex(packet));
    }

    /** The final advertisement payload. */
    public static void debugPacketAdvertising(byte[] packet) {
        Logger.d(TAG, "Advertising packet : " + toHex(packet));
    }

    private static String toHex(byte[] packet) {
        if (packet == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : packet) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }
}
