package com.evrabex.wiseconnect.utility;

/**
 * Result of an SDK call: status code 0 means success, any other code names the failure.
 */
public class WiSeMeshStatus {

    private int statusCode;
    private String statusMessage;

    public WiSeMeshStatus() {
    }

    public WiSeMeshStatus(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * The same code and message as an error, for failure callbacks.
     */
    public WiSeMeshError getError() {
        return new WiSeMeshError(statusCode, statusMessage);
    }

    @Override
    public String toString() {
        return "WiSeMeshStatus{" + statusCode + ", " + statusMessage + "}";
    }
}
