package com.evrabex.wiseconnect.utility;

/**
 * Thrown for an invalid argument to an SDK call (null context, callback or data, out-of-range value).
 */
public class WiSeIllegalArgumentException extends IllegalArgumentException {

    public WiSeIllegalArgumentException(String message) {
        super(message);
    }
}
