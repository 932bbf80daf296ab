package com.evrabex.wiseconnect.utility;

/**
 * Thrown when a service of the SDK is asked for before WiSeConnect.initialise succeeded.
 */
public class WiSeSDKInitializationException extends RuntimeException {

    public WiSeSDKInitializationException(String message) {
        super(message);
    }
}
