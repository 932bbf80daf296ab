/*
 * Integer codes that identify packet and command types, kept as constants so senders and parsers
 * share one value per type. The values mix hex and decimal notation; for example, STATUS_PACKET is
 * 20, which is 0x14.
 */
package com.evrabex.wiseconnect.utility;

/**
 *
 * Packet formats
 *
 */
public class WiSePacketFormats {

    public static final int ROUTE_FIND_PACKET = 0x08;
    public static final int ROOT_STATUS = 0x09;
    public static final int ENABLE_PAIRING_MODE = 0x33;
    public static final int BEACON_CONFIGURATION = 0x12;// TO configure the beacon packet.

    public static final int STATUS_PACKET = 20;
    public static final int TIME_SYNC_COMMAND = 22;
    public static final int OPERATION_PACKET = 19;
    public static final int BRIDGE_DIAGNOSTIC_PACKET = 0x35;
    public static final int URT_COMMAND = 21;

    public static final int ZIGBEE_PACKETS = 0x52;
    public static final int ZIGBEE_FEEDBACK_PACKETS = 0x53;

    public static final int BRIDGE_OPERATION_PACKET = 36; // operation for bridge
    /**
     * Same value as URT_COMMAND (21), so a switch over these codes cannot hold both as separate
     * cases.
     */
    public static final int GROUP_OPERATION = 21;
    public static final int SWITCH_HUB_OPERATION_PACKET = 0x50;
    public static final int SWITCH_HUB_OPERATION_STATUS_PACKET = 0x51;


}
