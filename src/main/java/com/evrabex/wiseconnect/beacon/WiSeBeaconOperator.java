package com.evrabex.wiseconnect.beacon;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 * Beacon operations on a WiSeMeshDevice. Every method returns a WiSeMeshStatus and also takes a
 * callback for the result. Argument order is not uniform: enableBeacon, disableBeacon,
 * configureBeacon and reConfigureBeacon take sourceId before the callback, while the
 * listened-beacon enable, disable and delete methods take it after.
 * configureWiSeDeviceToListenBeacon takes no sourceId, disableBeaconV2 takes net_key_index in its
 * place, and getCalibratedValue takes no device. configureBeacon is the only one given a
 * WiSeBeaconData rather than a WiSeMeshBeacon. Swapped int or callback positions are easy to miss,
 * so check the order at each call.
 */
public interface WiSeBeaconOperator {

    /**
     * @param enableBeaconCallback          Callback for receiving enableinf the beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus enableBeacon(WiSeMeshDevice device, WiSeMeshBeacon beacon, int sourceId, WiSeDeviceBeaconOperationCallback enableBeaconCallback) throws IllegalArgumentException;


    /**
     * @param beacon                              Beacon to disable
     * @param disableBeaconCallback               Callback for receiving disabling the beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus disableBeacon(WiSeMeshDevice device, WiSeMeshBeacon beacon, int sourceId, WiSeDeviceBeaconOperationCallback disableBeaconCallback) throws IllegalArgumentException;

    /**
     * @param beaconDataToConfigure                    ConfigureBeacon to confugre
     * @param deviceBeaconConfigurationCallback        Callback for receiving configuring the beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus configureBeacon(WiSeMeshDevice device, WiSeBeaconData beaconDataToConfigure, int sourceId, WiSeDeviceBeaconConfigurationCallback deviceBeaconConfigurationCallback) throws IllegalArgumentException;


    /**
     * @param beacon                                   Beacon to configure
     * @param deviceBeaconConfigurationCallback        Callback for receiving configuring the beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus reConfigureBeacon(WiSeMeshDevice device, WiSeMeshBeacon beacon, int sourceId, WiSeDeviceBeaconConfigurationCallback deviceBeaconConfigurationCallback) throws IllegalArgumentException;



    /**
     * @param beaconToListen                              Beacon to listen
     * @param deviceBeaconConfigurationCallback           Callback for receiving configuring the beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus configureWiSeDeviceToListenBeacon(WiSeMeshDevice device, WiSeMeshBeacon beaconToListen, WiSeDeviceBeaconConfigurationCallback deviceBeaconConfigurationCallback) throws IllegalArgumentException;


    /**
     * @param beaconToListen                              Beacon to disable
     * @param disableBeaconCallback                       Callback to receiving disabling listen beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus disableListenedBeacon(WiSeMeshDevice device, WiSeMeshBeacon beaconToListen, WiSeDeviceBeaconOperationCallback disableBeaconCallback, int sourceId) throws IllegalArgumentException;


    /**
     * @param beaconToListen                              Beacon to enable
     * @param enableBeaconCallback                        Callback to receiving enabling beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus enableListenedBeacon(WiSeMeshDevice device, WiSeMeshBeacon beaconToListen, WiSeDeviceBeaconOperationCallback enableBeaconCallback, int sourceId) throws IllegalArgumentException;


    /**
     * @param beaconToListen                              Beacon to delete
     * @param deleteBeaconCallback                        Callback to receiving deleting beacon
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus deleteListenedBeacon(WiSeMeshDevice device, WiSeMeshBeacon beaconToListen, WiSeDeviceBeaconOperationCallback deleteBeaconCallback, int sourceId) throws IllegalArgumentException;



    /**
     * @param beaconToConfigure                           Beacon to disable
     * @param disableBeaconCallback                       Callback to receiving disabling beacon
     * @throws IllegalArgumentException
     */
     WiSeMeshStatus disableBeaconV2(WiSeMeshDevice device, WiSeMeshBeacon beaconToConfigure, int net_key_index, WiSeDeviceBeaconOperationCallback disableBeaconCallback) throws IllegalArgumentException;




    /**
     * @param beacon                       Beacon to get calibrated value
     * @param calibrationValueCallback     Callback for receiving calibrated value
     * @throws IllegalArgumentException
     */
    WiSeMeshStatus getCalibratedValue(WiSeMeshBeacon beacon, WiSeDeviceBeaconCalibrationValueCallback calibrationValueCallback) throws IllegalArgumentException;



}
