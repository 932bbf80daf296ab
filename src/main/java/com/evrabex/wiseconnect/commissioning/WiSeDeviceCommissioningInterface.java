package com.evrabex.wiseconnect.commissioning;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.WiSeBulkPairService;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;

/**
 *
 * WiSeDeviceCommissioningInterface interface handles all functions related to device commissioning operations.
 *
 */
public interface WiSeDeviceCommissioningInterface<T> {

    /**
     * This method is used to start the scanning of WiSe devices. {@link WiSeDeviceScanCallBack} will be called
     * whenever any new device has found.
     * @param callBack : Implementation of {@link WiSeDeviceScanCallBack} and its methods.
     * @return {@link WiSeMeshStatus} object will be returned which indicates the scanning status.
     *
     * @throws IllegalArgumentException : If invalid {@link WiSeDeviceScanCallBack} instance is passed.
     *
     */

    WiSeMeshStatus startWiseDeviceScan(WiSeDeviceScanCallBack callBack)  throws IllegalArgumentException;


    /**
     * This method is used to start the scanning of WiSe devices for particular time. {@link WiSeDeviceScanCallBack} will be called
     * whenever any new device has found.
     * @param callBack : Implementation of {@link WiSeDeviceScanCallBack} and its methods.
     * @return {@link WiSeMeshStatus} object will be returned which indicates the scanning status.
     *
     * @throws IllegalArgumentException : If invalid {@link WiSeDeviceScanCallBack} instance is passed.
     *
     */

    WiSeMeshStatus startWiseDeviceScan(WiSeDeviceScanCallBack callBack , int timeOutMs)  throws IllegalArgumentException;


    /**
     * This method is used to stop the scanning of WiSe devices.
     * @param callBack : Implementation of {@link WiSeDeviceScanCallBack} and its methods.
     * @return {@link WiSeMeshStatus} object will be returned which indicates the scanning status.
     *
     * @throws IllegalArgumentException : If invalid {@link WiSeDeviceScanCallBack} instance is passed.
     *
     */

    WiSeMeshStatus stopWiSeDeviceScanning(WiSeDeviceScanCallBack callBack) throws IllegalArgumentException;

    /**
     * To avoid receiving duplicate packet, user can do the following
     *
     * @param isAvoidDuplicatePacket  if true, we won't receive duplicate packet
     */
    void setAvoidDuplicatePacket(boolean isAvoidDuplicatePacket);

    /**
     * In WiSeDeviceCommissioningManager this is a single flag for the whole manager. It is set
     * when any callback starts a scan. Any successful stopWiSeDeviceScanning clears it, even if
     * scans started with other callbacks are still subscribed. It is not cleared when a scan
     * finishes or fails through a broadcast, so it can stay true after the scan has ended.
     */
    boolean isScanning();


    /**
     * Starts bulk pairing of the given devices using {@link WiSeBulkPairService}.
     *
     * @param bulkPairScannedResults : devices to be paired.
     * @param callback : Implementation of {@link WiSeBulkPairService.WiSeBulkPairingCallback}.
     * @return {@link WiSeMeshStatus} object which indicates whether the bulk pairing service was started.
     *
     * @throws IllegalArgumentException : If callback is null.
     */
    WiSeMeshStatus startBulkPairing(ArrayList<WiSeMeshDevice> bulkPairScannedResults, WiSeBulkPairService.WiSeBulkPairingCallback callback) throws IllegalArgumentException ;
}
