package com.evrabex.wiseconnect.utility;

import android.util.Base64;

/**
 * Base64 text form of byte arrays, used to carry scan records in broadcast extras and keys in
 * preferences. NO_WRAP: one line, no line breaks.
 */
public class Base64Utility {

    private Base64Utility() {
    }

    public static String encodeToBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Null for null text (a failure broadcast carries no record).
     */
    public static byte[] decodeFromBase64(String text) {
        if (text == null) {
            return null;
        }
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
