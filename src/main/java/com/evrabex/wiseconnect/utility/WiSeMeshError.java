package com.evrabex.wiseconnect.utility;

/**
 * Error handed to the SDK's failure callbacks: a code and a message.
 */
public class WiSeMeshError {

    private int errorCode;
    private String errorMessage;
    /**
     * Set for errors that a device reported as negative feedback; those fail at once, without
     * retries.
     */
    private boolean negativeFeedBack;

    public WiSeMeshError() {
    }

    public WiSeMeshError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isNegativeFeedBack() {
        return negativeFeedBack;
    }

    public void setNegativeFeedBack(boolean negativeFeedBack) {
        this.negativeFeedBack = negativeFeedBack;
    }

    /**
     * The same code and message as a status, for calls that return one.
     */
    public WiSeMeshStatus getStatus() {
        return new WiSeMeshStatus(errorCode, errorMessage);
    }

    @Override
    public String toString() {
        return "WiSeMeshError{" + errorCode + ", " + errorMessage + "}";
    }
}
