package com.evrabex.imsafe.utilis.beacon;

import com.evrabex.wiseconnect.utility.ByteUtility;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Conversions between beacon record bytes, UUIDs, numbers and hex text.
 */
public final class ConversionUtils {

    private ConversionUtils() {
    }

    /**
     * The UUID whose 16 bytes, most significant first, are these.
     */
    public static UUID bytesToUuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }

    /**
     * Unsigned big-endian value of the bytes (major/minor are sent MSB first): {0x01, 0x02} is 258.
     */
    public static int byteArrayToInteger(byte[] bytes) {
        return (int) ByteUtility.bytesToLong(bytes);
    }

    public static byte[] hexStringToByteArray(String hex) {
        return ByteUtility.hexStringToByteArray(hex);
    }

    /**
     * The text of a tag QR code as hex: each character's (UTF-8) byte as two upper-case hex
     * digits, so a 16-character tag id gives the 32 hex characters of a 16-byte id and a
     * 4-character serial the 8 hex characters of a 4-byte one.
     */
    public static String processConvertToHex(String text) {
        return ByteUtility.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
