package com.evrabex.imsafe.utilis.beacon.exceptions;

/**
 * Exception thrown when UUID value is not set
 */
public class IllegalUUIDException  extends IllegalArgumentException{
    public IllegalUUIDException() {
        super("Uuid is not set");
    }
}
