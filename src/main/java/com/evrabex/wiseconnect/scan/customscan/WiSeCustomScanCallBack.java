package com.evrabex.wiseconnect.scan.customscan;

/**
 * Interface used to communicate between the application and the SDK for the custom BLE scan operations
 */
public interface WiSeCustomScanCallBack {

    /**
     * Once data is received from the local device, the data will be given in this method.
     *
     * @param rspData array of bytes which is received .
     */
    public void onDataScanResult(byte[] rspData);

    /**
     * This method is called when the local scan fails.
     *  @param errorCode  error code of the failure
     */
    public void onScanFailed(int errorCode);

    /**
     *
     * Invoked when the scan subscription is removed and the scan stops.
     */
    public void onScanStopped();

}
