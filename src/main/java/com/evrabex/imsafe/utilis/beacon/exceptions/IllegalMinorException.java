package com.evrabex.imsafe.utilis.beacon.exceptions;

/**
 * Exception thrown when minor value is not in range
 */
public class IllegalMinorException extends IllegalArgumentException {
    public IllegalMinorException() {
        super("Minor should be a number from 0 to 65535.");
    }
}
