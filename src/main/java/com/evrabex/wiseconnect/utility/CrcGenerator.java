package com.evrabex.wiseconnect.utility;

/**
 * The 2-byte CRC that heads every 16-byte packet (CRC over the 14 bytes after it) and closes
 * relayed beacon frames. The code fixes no polynomial, so this is the standard 16-bit one for
 * such frames: CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF, no reflection, no
 * final XOR). The result is high byte first; a device sending it low byte first is read swapped
 * (see WiSeSecuredPairingService.getSSIDCount).
 */
public class CrcGenerator {

    private CrcGenerator() {
    }

    public static byte[] calculateCrc(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return new byte[]{(byte) (crc >> 8), (byte) crc};
    }
}
