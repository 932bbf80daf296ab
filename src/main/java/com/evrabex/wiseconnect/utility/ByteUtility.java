package com.evrabex.wiseconnect.utility;

import java.nio.charset.StandardCharsets;

/**
 * Byte/number/hex conversions used by the packet builders and parsers. Multi-byte numbers are
 * big-endian (high byte first) and read unsigned, except byteToLongRev, which reads the bytes
 * the other way round.
 */
public class ByteUtility {

    private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    private ByteUtility() {
    }

    /**
     * The low {@code size} bytes of value, high byte first: (0x0123, 2) gives {0x01, 0x23}.
     */
    public static byte[] convertLongToByteArray(long value, int size) {
        byte[] bytes = new byte[size];
        for (int i = size - 1; i >= 0; i--) {
            bytes[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        return bytes;
    }

    /**
     * As convertLongToByteArray, for an int.
     */
    public static byte[] convertIntToByteArray(int value, int size) {
        return convertLongToByteArray(value & 0xFFFFFFFFL, size);
    }

    /**
     * Unsigned big-endian value of all the bytes: {0x97, 0x01} gives 38657.
     */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Unsigned big-endian value of the first {@code length} bytes.
     */
    public static int byteToInt(byte[] bytes, int length) {
        int value = 0;
        for (int i = 0; i < length && i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Unsigned big-endian value, first byte highest.
     */
    public static long byteToLong(byte[] bytes) {
        return bytesToLong(bytes);
    }

    /**
     * Unsigned value with the bytes in reverse order, last byte highest (little-endian).
     */
    public static long byteToLongRev(byte[] bytes) {
        long value = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * Two upper-case hex digits per byte, no separators.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Parses pairs of hex digits (either case): "0197" gives {0x01, (byte) 0x97}.
     */
    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * The UTF-8 bytes of the text.
     */
    public static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
