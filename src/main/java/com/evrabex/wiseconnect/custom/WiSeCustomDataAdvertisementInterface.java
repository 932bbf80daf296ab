package com.evrabex.wiseconnect.custom;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/*
To perform any operation call the method sendCustomData();
 */
public interface WiSeCustomDataAdvertisementInterface {

    /**
     * To send custom data
     *
     * @param devce            specify the device to send custom data
     * @param customData
     * @param forAllDevices    true for group or network devices false for single device
     * @param callback
     * @return
     * @throws IllegalArgumentException
     */
    public WiSeMeshStatus sendCustomData(WiSeMeshDevice devce, byte[] customData, boolean forAllDevices,WiSeOperationListener callback) throws IllegalArgumentException;


}
