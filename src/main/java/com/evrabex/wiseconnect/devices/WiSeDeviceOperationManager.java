/*
 * Wraps the inherited Bluetooth mesh operator in precondition gates. Most public operations check
 * their listener, then Location services, then the device or group through MeshValidator, then
 * whether Bluetooth is on. Only after that do they hand off to an inherited routine such as
 * operateDevice, doAuxiliaryDeviceOperations, doGroupChange, doAddGroup or deleteGroup. A failed
 * gate returns a WiSeMeshStatus with an ErrorHandler code and a message, and a few gates also call
 * the listener's onFailure. linkOrDeLinkSensors builds on the single-sensor link and delink
 * methods: it sends one sensor at a time, starts the next only from the previous sensor's
 * callback, and raises the device's sequence number before each send.
 */
package com.evrabex.wiseconnect.devices;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.group.WiSeMultipleSensorLinkingCallback;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.LocationUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Adds the gate checks on top of WiSeDeviceOperator. The actual Bluetooth work is done by the
 * inherited methods the public entry points call once every check has passed.
 */
public class WiSeDeviceOperationManager extends WiSeDeviceOperator
        implements WiSeDeviceOperationInterface {

    /**
     * Context used for the Location services check and the Bluetooth capability check.
     */
    Context mContext;

    /**
     * Log tag passed to Logger.
     */
    final String TAG = "WiSe SDK : WiSeDeviceOperationManager";

    WiseNetworkInfo wiseNetwork;
    /**
     * Used in this class only to ask whether Bluetooth is currently on, before any operation is
     * handed to the superclass.
     */
    WiSeMeshBluetoothAdvertisementUtility bUtility;

    public WiSeDeviceOperationManager(final Context context, final WiseNetworkInfo wiseNetwork) {
        // The superclass gets the same context and network info before this class stores its own
        // references.
        super(context, wiseNetwork);
        //To manage device operations
        this.mContext = context;
        this.wiseNetwork = wiseNetwork;
        // Created once per manager and reused by every Bluetooth-enabled check below.
        bUtility = new WiSeMeshBluetoothAdvertisementUtility(context);

    }


    /***
     * WiSeMesh device operation method. This method allows to perform all device operations.
     * @param dataObj
     * @param listener
     */
    @Override
    public WiSeMeshStatus operateDevice(final WiSeOperationData dataObj, final WiSeOperationListener listener) throws IllegalArgumentException {

        // A null data object is a caller error and throws, while every other failed check is
        // reported through the returned status.
        if (dataObj == null) {
            throw new IllegalArgumentException("WiSeOperationData Should not be null");
        }

        WiSeMeshStatus status = new WiSeMeshStatus();
        // Location is required only when an acknowledgement is requested. An operation with
        // isWithAck false skips this gate and goes straight to validation.
        if (dataObj.isWithAck && !LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }

        // The validator signals a valid object with 0. Any non-zero result collapses to
        // INVALID_OPERATION_DATA, so the validator's own code is not passed back to the caller.
        if (MeshValidator.validateOperationData(dataObj) == 0) {

            Logger.i(TAG, "SEQUENCE NUMBER INPUT>>>" + dataObj.getDevice().getSequenceNumber());
            // A result of 0 lets the operation continue. Any other value ends it with the fixed
            // 505 status below, and the Bluetooth on/off check is never reached.
            int blesupport = BleUtilis.checkBluetoothCapability(mContext);
            if (blesupport == 0) {

                if (bUtility.isBluetoothEnabled()) {
                    // This is the only branch that reaches the operator. The status returned is
                    // whatever the inherited operateDevice produces, not one built here.
                    return super.operateDevice(dataObj, listener);
                } else {
                    status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                    return status;
                }

            } else {
                /*Ble status check failed*/

                status.setStatusCode(505);
                status.setStatusMessage("Ble status check failed.");
                return status;
            }
        } else {
            /*Invalid WiSeOperationData*/
            status.setStatusCode(ErrorHandler.INVALID_OPERATION_DATA);
            status.setStatusMessage("Invalid WiSeOperationData");
            return status;
        }

    }


    /**
     * WiSeSchemaHelper sensorObj allow to link the given WiSe Sensor with WiSe Mesh Device
     *
     * @param sensorObj
     * @param wiseDevice
     * @param callBack
     * @throws IllegalArgumentException
     */
    public WiSeMeshStatus linkSensorToWiSeDevice(WiSeMeshSensor sensorObj, WiSeMeshDevice wiseDevice,
                                                 WiSeOperationListener callBack) throws IllegalArgumentException {
        // Links one sensor to one device. Unlike the other entry points, its Bluetooth-off result
        // goes through the callback as well as the return value.
        WiSeMeshStatus status = new WiSeMeshStatus();
        // The callback is mandatory and checked before anything else. The Bluetooth-off branch
        // below reports through it, and linkOrDeLinkSensors depends on that report to move on.
        if (callBack == null) {
            throw new IllegalArgumentException("WiSeDeviceOperationCallBack Should not be null");
        }

        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        // The sensor goes through the same validateWiSeDevice call as the mesh device. Either one
        // failing gives INVALID_WISE_DEVICE, so the caller cannot tell which argument was
        // rejected.
        if (MeshValidator.validateWiSeDevice(sensorObj) == 0) {
            if (MeshValidator.validateWiSeDevice(wiseDevice) == 0) {

                if (bUtility.isBluetoothEnabled()) {
                    // The status from doAuxiliaryDeviceOperations is returned unchanged. When it
                    // is a non-zero code other than BLE_NOT_ENABLED, linkOrDeLinkSensors treats it
                    // as a refusal without a callback.
                    return doAuxiliaryDeviceOperations(sensorObj, wiseDevice, WiSeDeviceOperationTypes.SENSOR_LINKING, callBack);

                } else {
                    status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                    if (callBack != null) {
                        // Bluetooth off is both returned and reported through onFailure. This
                        // double report is why refusedWithoutCallback ignores BLE_NOT_ENABLED: the
                        // chain in linkOrDeLinkSensors has already advanced from this onFailure
                        // call.
                        callBack.onFailure(wiseDevice, status.getError(), WiSeDeviceOperationTypes.SENSOR_LINKING);
                    }
                    return status;
                }

            } else {
                status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
                return status;
            }
        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }

    }

    /**
     * WiSeSchemaHelper sensorObj allow to de-link the given WiSe Sensor from WiSe Mesh Device
     *
     * @param sensorObj
     * @param wiseDevice
     * @param callBack
     * @throws IllegalArgumentException
     */
    public WiSeMeshStatus deLinkSensorFromWiSeDevice(WiSeMeshSensor sensorObj, WiSeMeshDevice wiseDevice,
                                                     WiSeOperationListener callBack) throws IllegalArgumentException {

        // Follows linkSensorToWiSeDevice gate for gate. Only the operation type passed on differs,
        // so both methods must stay in step for linkOrDeLinkSensors to treat them alike.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (callBack == null) {
            throw new IllegalArgumentException("WiSeDeviceOperationCallBack Should not be null");
        }
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        // Same validator for both objects, so a bad sensor and a bad device produce the same
        // INVALID_WISE_DEVICE status.
        if (MeshValidator.validateWiSeDevice(sensorObj) == 0) {// To check Sensor object is valid
            if (MeshValidator.validateWiSeDevice(wiseDevice) == 0) {//To check if WiSeMeshDevice is valid

                if (bUtility.isBluetoothEnabled()) {
                    return doAuxiliaryDeviceOperations(sensorObj, wiseDevice, WiSeDeviceOperationTypes.SENSOR_DE_LINKING, callBack);

                } else {
                    status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                    if (callBack != null) {
                        // Reported through the callback as well as returned, for the same reason
                        // as in the link method.
                        callBack.onFailure(wiseDevice, status.getError(), WiSeDeviceOperationTypes.SENSOR_DE_LINKING);
                    }
                    return status;
                }

            } else {
                status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
                return status;
            }
        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }

    }

    /***
     * The clearWiseDeviceProfile allows to clear the profile which is currently
     * associated with the WiSeMesh Device
     * @param wiseMeshDevice A valid WiSe Mesh Device
     * @param listener A WiSe Operation listener
     */
    @Override
    public WiSeMeshStatus clearWiseDeviceProfile(WiSeMeshDevice wiseMeshDevice, WiSeOperationListener listener) throws IllegalArgumentException {

        // Clears the device's profile through doAuxiliaryDeviceOperations. No sensor is involved,
        // so null is passed in the sensor position.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (listener == null) {

            // The listener is required up front, since the Bluetooth-off branch below calls it.
            throw new IllegalArgumentException("WiSeDeviceOperationCallBack Should not be null");

        }
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }

        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            if (bUtility.isBluetoothEnabled()) {
                // Null fills the sensor argument because this operation targets the mesh device
                // alone.
                return doAuxiliaryDeviceOperations(null, wiseMeshDevice, WiSeDeviceOperationTypes.MESH_DEVICE_DELETE_PROFILE, listener);
            } else {
                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                if (listener != null) {
                    // As with sensor linking, a Bluetooth-off refusal here reaches the listener's
                    // onFailure in addition to the returned status.
                    listener.onFailure(wiseMeshDevice, status.getError(), WiSeDeviceOperationTypes.MESH_DEVICE_DELETE_PROFILE);

                }
                return status;
            }

        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }
    }

    /***
     * The  clearWiseDeviceType allows to clear the assigned wise Device type which is currently
     * associated with the WiSeMesh Device
     * @param wiseMeshDevice A valid WiSe Mesh Device
     * @param listener A WiSe Operation listener
     */

    @Override
    public WiSeMeshStatus clearWiseDeviceType(WiSeMeshDevice wiseMeshDevice, WiSeOperationListener listener)
            throws IllegalArgumentException {

        // Same gates as clearWiseDeviceProfile. The difference is that the Bluetooth-off branch
        // only returns a status and does not call the listener.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (listener == null) {

            throw new IllegalArgumentException("WiSeDeviceOperationCallBack Should not be null");

        }
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }


        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            if (bUtility.isBluetoothEnabled()) {
                return doAuxiliaryDeviceOperations(null, wiseMeshDevice, WiSeDeviceOperationTypes.CLEAR_DEVICE_TYPE, listener);
            } else {
                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                // The listener is not notified here, so a caller must inspect the returned code to
                // learn that Bluetooth was off.
                return status;
            }
        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }
    }

    /***
     * The  enableConnectableMode allows to enable the connectable mode of device with the network manager
     *
     * @param wiseMeshDevice A valid WiSe Mesh Device
     * @param listener
     */
    @Override
    public WiSeMeshStatus enableConnectableMode(WiSeMeshDevice wiseMeshDevice,
                                                WiSeOperationListener listener) throws IllegalArgumentException {
        // Turns connectable mode on through doAuxiliaryDeviceOperations with no sensor. A
        // Bluetooth-off refusal is only returned and never passed to the listener.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (listener == null) {
            throw new IllegalArgumentException("WiSeDeviceOperationCallBack Should not be null");

        }
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            if (bUtility.isBluetoothEnabled()) {
                return doAuxiliaryDeviceOperations(null, wiseMeshDevice, WiSeDeviceOperationTypes.MESH_DEVICE_ENABLE_CONNECTIBLE_MODE, listener);
            } else {
                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                return status;
            }
        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }
    }

    /***
     * The  disableConnectableMode allows to disable the connectable mode of device with the network manager
     * @param wiseMeshDevice
     * @param listener
     */
    @Override
    public WiSeMeshStatus disableConnectableMode(WiSeMeshDevice wiseMeshDevice,
                                                 WiSeOperationListener listener) throws IllegalArgumentException {
        // The counterpart of enableConnectableMode. Every gate is the same; only the operation
        // type handed on differs.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (listener == null) {
            throw new IllegalArgumentException("WiSeDeviceOperationCallBack Should not be null");

        }
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            if (bUtility.isBluetoothEnabled()) {
                return doAuxiliaryDeviceOperations(null, wiseMeshDevice, WiSeDeviceOperationTypes.MESH_DEVICE_DISABLE_CONNECTIBLE_MODE, listener);
            } else {
                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                return status;
            }
        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }
    }


    /***
     * The  doMixerOperations performs the given mixer operation on the device, with acknowledgement.
     *
     * @param wiseMeshDevice
     * @param listener
     * @param operationType
     */


    @Override
    public WiSeMeshStatus doMixerOperations(WiSeMeshDevice wiseMeshDevice,
                                            WiSeOperationListener listener, int operationType) throws IllegalArgumentException {
        // Runs the given operation type as an acknowledged operation. It builds its own
        // WiSeOperationData instead of taking one from the caller.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (listener == null) {
            throw new IllegalArgumentException("WiSeDeviceOperationCallBack Should not be null");

        }
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            if (bUtility.isBluetoothEnabled()) {
                // A fresh data object holds only the device, the caller's operation type and the
                // ack flag. No other fields are set here.
                WiSeOperationData dataObj = new WiSeOperationData();
                dataObj.setDevice(wiseMeshDevice);
                dataObj.setOperationType(operationType);
                // Acknowledgement is forced on, which matches the Location check above that every
                // call of this method must pass.
                dataObj.setIsWithAck(true);
                // Calls the inherited operateDevice directly. This skips validateOperationData and
                // the capability check that the public operateDevice in this class would add; the
                // device was already validated above.
                return super.operateDevice(dataObj, listener);

            } else {
                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                return status;
            }
        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }

    }


    /***
     * WiSeSchemaHelper allows the user to associate group to the device
     * @param wiseMeshDevice A valid WiSeMesh device to be associate
     * @param groupToBeAssociated A valid WiSeGroup to be associated with given device
     * @param groupToBeDelinked A valid WiSeGroup to be de-linked from the given device
     * @param listener A Valid WiSeGroup operation listener
     */
    public WiSeMeshStatus associateWiSeDeviceToGroup(WiSeMeshDevice wiseMeshDevice,
                                                     WiSeMeshGroup groupToBeAssociated, WiSeMeshGroup groupToBeDelinked, WiSeOperationListener listener) throws IllegalArgumentException {

        // Moves a device between groups in one call. The order of checks is Location, then the
        // device, then the group to associate, then the group to delink, then Bluetooth.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            // A group id of 0 is accepted without validation
            if (((groupToBeAssociated.getGroupId() != 0) ? MeshValidator.validateWiSeGroup(groupToBeAssociated) : 0) == 0) {
                // Both group objects must be non-null, since getGroupId is called on each. The
                // group to delink follows the same id-0 exemption as the group to associate.
                if (((groupToBeDelinked.getGroupId() != 0) ? MeshValidator.validateWiSeGroup(groupToBeDelinked) : 0) == 0) {
                    if (bUtility.isBluetoothEnabled()) {
                        // The result of doGroupChange is returned as-is. The -1 argument is passed
                        // through without further use in this method.
                        return doGroupChange(wiseMeshDevice, groupToBeAssociated, groupToBeDelinked, -1, listener);

                    } else {
                        status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                        status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                        return status;
                    }
                } else {
                    status.setStatusCode(ErrorHandler.INVALID_WISE_GROUP);
                    status.setStatusMessage("Invalid WiSe Group...Invalid WiSe Group...");
                    return status;
                }

            } else {
                status.setStatusCode(ErrorHandler.INVALID_WISE_GROUP);
                status.setStatusMessage("Invalid WiSe Group...Invalid WiSe Group...");
                return status;
            }

        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }
    }

    @Override
    public WiSeMeshStatus addWiSeDeviceToGroup(WiSeMeshDevice wiseMeshDevice,
                                               WiSeMeshGroup groupToBeAssociated, WiSeOperationListener listener) throws IllegalArgumentException {
        // Adds a device to a single group. Unlike associateWiSeDeviceToGroup, the group is always
        // validated: there is no exemption for an id of 0.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            if (MeshValidator.validateWiSeGroup(groupToBeAssociated) == 0) {
                if (bUtility.isBluetoothEnabled()) {
                    // Only reached once the device, the group and Bluetooth have all passed. The
                    // returned status comes from doAddGroup.
                    return doAddGroup(wiseMeshDevice, groupToBeAssociated, listener);

                } else {
                    status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                    return status;
                }
            } else {
                status.setStatusCode(ErrorHandler.INVALID_WISE_GROUP);
                status.setStatusMessage("Invalid WiSe Group...Invalid WiSe Group...");
                return status;
            }

        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }

    }

    @Override
    public WiSeMeshStatus deleteWiSeDeviceFromGroup(WiSeMeshDevice wiseMeshDevice,
                                                    WiSeMeshGroup groupToBeDeleted, WiSeOperationListener listener) throws IllegalArgumentException {
        // Removes a device from a group. The gates and their order match addWiSeDeviceToGroup,
        // with deleteGroup as the final step.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (!LocationUtility.isLocationEnabled(mContext)) {
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        if (MeshValidator.validateWiSeDevice(wiseMeshDevice) == 0) {
            if (MeshValidator.validateWiSeGroup(groupToBeDeleted) == 0) {
                if (bUtility.isBluetoothEnabled()) {
                    return deleteGroup(wiseMeshDevice, groupToBeDeleted, listener);

                } else {
                    status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                    return status;
                }
            } else {
                status.setStatusCode(ErrorHandler.INVALID_WISE_GROUP);
                status.setStatusMessage("Invalid WiSe Group...Invalid WiSe Group...");
                return status;
            }

        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
            status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            return status;
        }
    }
    /* Linking sensor to device   */

    /***
     * To link or de-link multiple sensors asynchronous to given device.
     *
     * @param operationDevice
     * @param meshSensors
     * @param operationType
     * @param sensorLinkingCallback
     */
    public WiSeMeshStatus linkOrDeLinkSensors(final WiSeMeshDevice operationDevice, final ArrayList<WiSeMeshSensor> meshSensors,
                                              final int operationType, final WiSeMultipleSensorLinkingCallback sensorLinkingCallback) {

        // The value returned by this method reflects only the first sensor's request. Later
        // sensors report solely through sensorLinkingCallback.
        WiSeMeshStatus status = new WiSeMeshStatus();
        // Filled from the listener as each sensor's result arrives, and handed to
        // onOperationSuccess at the end.
        final ArrayList<WiSeMeshSensor> successList = new ArrayList<>();
        final ArrayList<WiSeMeshSensor> failedDeviceList = new ArrayList<>();

        // One iterator is shared by the first call and by every callback, so the callbacks can
        // find which sensor just finished.
        final ListIterator<WiSeMeshSensor> sensorIterator = meshSensors.listIterator();

        WiSeOperationListener listener = new WiSeOperationListener() {
            @Override
            public void onSuccess(WiSeMeshDevice meshDevice, int operation, long timestamp) {
                // After next() returns the element at index i, previousIndex() is i. This credits
                // the result to the sensor just sent, which holds because only one request is in
                // flight at a time.
                successList.add(meshSensors.get(sensorIterator.previousIndex()));
                if (sensorIterator.hasNext()) {
                    WiSeMeshSensor sensor = sensorIterator.next();
                    // The sequence number goes up by one before each further sensor. For example,
                    // a device at 10 with three sensors sends them as 11, 12 and 13.
                    long currentOpreationSequeneNo = operationDevice.getSequenceNumber();
                    operationDevice.setSequenceNumber(currentOpreationSequeneNo + 1);
                    WiSeMeshStatus meshStatus = operationType == WiSeDeviceOperationTypes.SENSOR_DE_LINKING
                            ? deLinkSensorFromWiSeDevice(sensor, operationDevice, this)
                            : linkSensorToWiSeDevice(sensor, operationDevice, this);
                    // A request the method refuses synchronously without a callback stops the chain
                    // here, and the whole input list is reported as failed.
                    if (refusedWithoutCallback(meshStatus)) {
                        WiSeMeshError error = new WiSeMeshError(meshStatus.getStatusCode(), "Unknown Error");
                        sensorLinkingCallback.onOperationFailed(operationDevice, meshSensors, error);
                    }
                } else {
                    // Reached when the last sensor succeeds. The result is reported as success
                    // even if some earlier sensors ended up in failedDeviceList.
                    sensorLinkingCallback.onOperationSuccess(operationDevice, successList, failedDeviceList);
                }
                // Logged on every success callback, whether another sensor follows or the chain
                // has just finished.
                Logger.i(TAG, "SENSOR ASSOCIATION SUCCESS||SENSOR ASSOCIATION SUCCESS||SENSOR ASSOCIATION SUCCESS||");
            }

            @Override
            public void onSuccess(WiSeMeshDevice meshDevice, Object resultObj, int operation, long timestamp) {
            }

            @Override
            public void onFailure(WiSeMeshDevice device, WiSeMeshError wiSeDeviceError, int operation) {

                // A failure is recorded the same way a success is, then the chain continues, so
                // one failed sensor does not stop the remaining ones.
                failedDeviceList.add(meshSensors.get(sensorIterator.previousIndex()));
                if (sensorIterator.hasNext()) {
                    WiSeMeshSensor sensor = sensorIterator.next();
                    long currentOpreationSequeneNo = operationDevice.getSequenceNumber();
                    operationDevice.setSequenceNumber(currentOpreationSequeneNo + 1);
                    WiSeMeshStatus meshStatus = operationType == WiSeDeviceOperationTypes.SENSOR_DE_LINKING
                            ? deLinkSensorFromWiSeDevice(sensor, operationDevice, this)
                            : linkSensorToWiSeDevice(sensor, operationDevice, this);
                    if (refusedWithoutCallback(meshStatus)) {
                        WiSeMeshError error = new WiSeMeshError(meshStatus.getStatusCode(), "Unknown Error");
                        sensorLinkingCallback.onOperationFailed(operationDevice, meshSensors, error);
                    }
                } else {
                    // Success is reported if at least one sensor succeeded. For example, with
                    // sensors s1 failing, s2 succeeding and s3 failing, the callback gets
                    // successes [s2] and failures [s1, s3].
                    if (successList.size() > 0) {
                        sensorLinkingCallback.onOperationSuccess(operationDevice, successList, failedDeviceList);
                    } else {
                        // When no sensor succeeded, the whole input list is reported as failed
                        // with NO_DEVICE_RESPONDED.
                        WiSeMeshError error = new WiSeMeshError(ErrorHandler.NO_DEVICE_RESPONDED, "No devices responded for this operation");
                        sensorLinkingCallback.onOperationFailed(operationDevice, meshSensors, error);

                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice scanDevice, long sequenceNumber, int commandIdentifier) {
                // The connection callback is forwarded unchanged, so the caller supplies the bytes
                // for each device found during the chain.
                return sensorLinkingCallback.gotDeviceToConnect(scanDevice, sequenceNumber, commandIdentifier);
            }
        };

        // The list must hold at least one sensor. Calling next() on an empty list throws
        // NoSuchElementException before any request is sent.
        WiSeMeshSensor sensor = sensorIterator.next();
        if (operationType == WiSeDeviceOperationTypes.SENSOR_DE_LINKING) {
            // The first sensor also gets a fresh sequence number. A device at 10 sends its first
            // sensor as 11.
            operationDevice.setSequenceNumber(operationDevice.getSequenceNumber() + 1);
            status = deLinkSensorFromWiSeDevice(sensor, operationDevice, listener);
            // A synchronous rejection of the first sensor is returned. One without a callback is
            // also reported through the callback, and no further sensors are attempted.
            if (refusedWithoutCallback(status)) {
                sensorLinkingCallback.onOperationFailed(operationDevice, meshSensors, status.getError());

            }
        } else {
            // Same first step as the delink branch, but through the link method.
            operationDevice.setSequenceNumber(operationDevice.getSequenceNumber() + 1);
            status = linkSensorToWiSeDevice(sensor, operationDevice, listener);
            if (refusedWithoutCallback(status)) {
                sensorLinkingCallback.onOperationFailed(operationDevice, meshSensors, status.getError());
            }
        }
        // A zero code here means only that the first request was accepted. The final outcome
        // arrives later through sensorLinkingCallback.
        return status;
    }

    /**
     * True when a link or delink call refused the request without a callback. Code 1000
     * (Bluetooth off) has already gone through the listener's onFailure.
     */
    private static boolean refusedWithoutCallback(WiSeMeshStatus status) {
        // A status code of 0 counts as accepted. BLE_NOT_ENABLED is also excluded, so only other
        // non-zero codes count as refusals that need reporting here.
        return status.getStatusCode() != 0 && status.getStatusCode() != ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED;
    }


}
