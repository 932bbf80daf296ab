package com.evrabex.imsafe.utilis.beacon.exceptions;

/**
 * Exception thrown when major value is not in range
 */
public class IllegalMajorException extends IllegalArgumentException {
    public IllegalMajorException() {
        super("Major should be a number from 0 to 65535.");
    }
}
