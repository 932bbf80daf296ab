package com.evrabex.wiseconnect.utility;

/**
 * Thrown when a service of the SDK is not declared in the app's manifest, so it cannot be started.
 */
public class WiSeManifestDeclarationMissingException extends RuntimeException {

    public WiSeManifestDeclarationMissingException(String message) {
        super(message);
    }
}
