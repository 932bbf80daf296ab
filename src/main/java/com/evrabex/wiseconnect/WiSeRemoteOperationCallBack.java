package com.evrabex.wiseconnect;

/**
 * Callback to provide a control for User to know about the success and failure events in connection with the device.
 *
 */
public interface WiSeRemoteOperationCallBack {

    /**
     * call back which provides all the information about the success event required for operation to be performed.
     * @param remoteResponse
     * @param nodeAddress
     * @param socketToSend
     */
    public void onSuccess(byte[] remoteResponse, String nodeAddress, long socketToSend);

    /**
     * call back which provides all the information about the failure event, at the time remote operation is to be
     * performed on a particular address.
     * @param errorCode
     */
    public void onFailure(int errorCode);

}
