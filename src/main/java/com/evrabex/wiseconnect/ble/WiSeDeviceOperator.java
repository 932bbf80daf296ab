/*
 * Sends single-device mesh commands from the phone, either by broadcasting an advertisement or by
 * writing over a GATT connection, and reports the outcome to a caller-supplied listener. Each
 * public entry point refuses work while the scan manager reports active status scans, then records
 * the target in mOperatedWiSeDevice and branches on WiSeUtility.getPhoneBleCapability. Advertising
 * paths start an advertisement, stop it after a delay, then subscribe a status scan whose callback
 * retries by advertising again. Connection paths scan for a connectible device or reuse the open
 * connection, and install a retrying callback as CONNECTIBLE_GENERIC_CALLBACK. retryCount,
 * operationStatus and ADVERTISEMENT_PERIOD are single fields that every flow in one instance
 * shares.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationResult;
import com.evrabex.wiseconnect.schedule.WiSeScheduleData;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeConnectedGatt;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * -: Class Description :- <br>
 * Class handles the operations on the lighting devices such as device operations,
 * group changes, schedules and auxiliary operations.<br>
 */

public class WiSeDeviceOperator<T> extends WiSeDeviceBleOperator {

    final String TAG = "WiSe SDK : WiSeDeviceOperator";
    /**
     * Set by operateDevice to the data of the most recent accepted device operation; refused calls
     * leave it unchanged.
     */
    WiSeOperationData mOperationData;
    /**
     * Set by scheduleOperation and readScheduleOperation to the most recent accepted schedule
     * request; a call refused by the busy check does not overwrite it.
     */
    WiSeScheduleData mScheduleData;
    /**
     * Retry counter shared by the retry logic of every flow in this class. Retry callbacks compare
     * it with MAX_RETRY_COUNT and pass it to the packet builders. They set it back to 0 when they
     * give up. The advertising starters also zero it before their first advertisement. Because it
     * is one field, a second operation started on the same instance changes the count seen by the
     * first.
     */
    int retryCount = 0;
    /**
     * Progress marker for the current operation. Entry points set 1. Advertise callbacks set 2
     * when advertising starts and 3 when the stop timer fires. They set 4 once a status scan is
     * subscribed, or 5 when the flow ends without one. Several methods declare a local of the same
     * name, which is why they write this.operationStatus.
     */
    int operationStatus = 0;
    /**
     * Milliseconds an advertisement stays on before the stop timer fires, used by the custom-data,
     * bridge-status and advanced auxiliary advertising paths. It starts at
     * StaticValues.MIN_ADVERTISING_INTERVAL. The custom-data path sets it to 200 and the
     * bridge-status path raises it to at least 200, and both changes persist for later calls. The
     * group add, delete and change paths use a fixed 100 ms instead.
     */
    long ADVERTISEMENT_PERIOD = StaticValues.MIN_ADVERTISING_INTERVAL;
    /**
     * A retry is attempted only while retryCount is below this bound. The failure that arrives
     * once the count has reached it goes to the caller instead.
     */
    private static final int MAX_RETRY_COUNT = StaticValues.MAX_RETRY_COUNT;

    /**
     * WiSeDeviceOperator constructor
     *
     * @param context
     */
    public WiSeDeviceOperator(final Context context, final WiseNetworkInfo mNetworkInfo) {
        // The base constructor gets the context. The network info is kept because every packet
        // creator built in this class is constructed from it.
        super(context);
        this.mNetworkInfo = mNetworkInfo;
        // Clears the static CONNECTIBLE_GENERIC_CALLBACK on WiSeGroupBaseOperator when the
        // operator is created, so a callback installed there by an earlier operation no longer
        // stays registered.
        WiSeGroupBaseOperator.CONNECTIBLE_GENERIC_CALLBACK = null;
    }

    /**
     * Operates the lighting device described by the operation data.
     *
     * @param data
     * @param operationListener
     */
    public WiSeMeshStatus operateDevice(WiSeOperationData data, T operationListener) {
        // A non-zero count of active status scans means a device reply is still awaited. In that
        // case the call is refused with 1225 and no field is touched, so the earlier operation
        // keeps its target and data.
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        // The current state is read only for the log line in the connection branch.
        int state = MyStateHandler.checkCurrentState();
        WiSeMeshStatus operationStatus = new WiSeMeshStatus();
        if (bleServiceState == 0) {
            // Both fields are overwritten only once the busy check passes, so a refused call never
            // replaces the data or target of the operation still in progress.
            mOperationData = data;
            mOperatedWiSeDevice = data.getDevice();
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            // Marks the operation as started. In the advertising paths the AdvertiseCallback later
            // moves this field on to 2, 3 and then 4 or 5.
            this.operationStatus = 1;
            // Phones that can advertise broadcast the command, phones that cannot must connect to
            // a device over GATT, and any other capability value ends the call with 1011.
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                if (bleServiceState == 0 || operationListener == null || data.getOperationType() == 16 || data.getOperationType() == 14) {
                    // The advertising path runs in the base class. This method reports code 0 as
                    // soon as it has been started, and the actual outcome reaches
                    // operationListener later through its callbacks.
                    super.operateDeviceThroughPeripheralMode(data, packetCreator, operationListener);
                    operationStatus.setStatusCode(0);
                    operationStatus.setStatusMessage("Device operation started");
                    return operationStatus;
                } else {
                    operationStatus.setStatusCode(1225);
                    operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
                    return operationStatus;
                }
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                Logger.i(TAG, "DEVICE CAPABILITY>>>" + capability + ":::" + state);
                if (bleServiceState == 0 || operationListener == null || data.getOperationType() == 16 || data.getOperationType() == 14) {
                    // Moves the shared state handler to connecting before the connection path
                    // starts. Unlike the advertising branch, the status returned here comes from
                    // that path itself, for example the result of starting a scan.
                    MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                    return operateDeviceThroughCentralMode(data, packetCreator, operationListener);
                } else {
                    operationStatus.setStatusCode(1225);
                    operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
                    if (operationListener instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) operationListener).onFailure(data.getDevice(), operationStatus.getError(), data.getOperationType());
                    }
                    return operationStatus;
                }
            } else {
                operationStatus.setStatusCode(1011);
                operationStatus.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                return operationStatus;
            }
        } else {
            // A busy refusal from this method is only returned; operationListener is not called,
            // whereas scheduleOperation also calls onOperationFailed for the same refusal.
            operationStatus.setStatusCode(1225);
            operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
            return operationStatus;
        }
    }

    /**
     * Performs a schedule operation on the device.
     *
     * @param data
     * @param operationListener
     */
    public WiSeMeshStatus scheduleOperation(WiSeScheduleOperationData data, WiSeAdvancedOperationCallback operationListener) {
        WiSeMeshStatus operationStatus = new WiSeMeshStatus();
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        MyStateHandler.checkCurrentState();
        // Same busy check as operateDevice. Every refusal path in this method also notifies
        // operationListener through onOperationFailed, with the current time, besides returning
        // the status.
        if (bleServiceState == 0) {
            mScheduleData = data;
            // The schedule's device becomes the operated device before the capability branch, so
            // the refusal callbacks below report that device rather than an earlier one.
            mOperatedWiSeDevice = data.getWiSeMeshDevice();
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            this.operationStatus = 1;
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                if (bleServiceState == 0) {
                    // SCHEDULE and WISE_MESH_SCENE_SCHEDULE go to the schedule builders. Every
                    // other schedule operation type is sent as an auxiliary schedule command.
                    if (data.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE || data.getScheduleOperationType() == WiSeDeviceOperationTypes.WISE_MESH_SCENE_SCHEDULE) {
                        // The listener is cast to T because the base class methods take the
                        // operator's generic listener type. Java erases the generic type at run
                        // time, so this cast itself never fails.
                        return super.scheduleDeviceThroughPeripheralMode(data, packetCreator, (T) operationListener);
                    } else {
                        return super.scheduleAuxiliaryOperationThroughPeripheralMode(data, packetCreator, (T) operationListener);
                    }

                } else {
                    operationStatus.setStatusCode(1225);
                    operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
                    // The listener is optional here; with a null listener the caller learns of the
                    // refusal only from the returned status.
                    if (operationListener != null) {
                        operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
                    }
                    return operationStatus;

                }
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                if (bleServiceState == 0) {
                    // Central mode moves the state handler to connecting. The same type split then
                    // picks scheduleDeviceThroughCentralMode or
                    // scheduleAuxiliaryPacketThroughCentralMode.
                    MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                    if (data.getScheduleOperationType() == WiSeDeviceOperationTypes.SCHEDULE || data.getScheduleOperationType() == WiSeDeviceOperationTypes.WISE_MESH_SCENE_SCHEDULE) {
                        return scheduleDeviceThroughCentralMode(data, packetCreator, operationListener);
                    }
                    return scheduleAuxiliaryPacketThroughCentralMode(data, packetCreator, operationListener);
                } else {
                    operationStatus.setStatusCode(1225);
                    operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
                    if (operationListener != null) {
                        operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
                    }
                    return operationStatus;
                }

            } else {
                // Code 1011 is returned, and reported to the listener, when the capability check
                // yields neither of the two advertising values.
                operationStatus.setStatusCode(1011);
                operationStatus.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                if (operationListener != null) {
                    operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
                }
                return operationStatus;
            }
        } else {
            operationStatus.setStatusCode(1225);
            operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
            if (operationListener != null) {
                operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
            }
            return operationStatus;
        }
    }

    /**
     * Operation for reading the  Lighting devices schedule and sensor connection details
     *
     * @param data
     * @param operationListener
     */
    public WiSeMeshStatus readScheduleOperation(WiSeScheduleOperationData data, WiSeAdvancedOperationCallback operationListener) {
        WiSeMeshStatus operationStatus = new WiSeMeshStatus();
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        int state = MyStateHandler.checkCurrentState();
        // Same busy check and capability split as scheduleOperation, but with no split on
        // operation type: every read uses the auxiliary schedule path in both modes.
        if (bleServiceState == 0) {
            mScheduleData = data;
            mOperatedWiSeDevice = data.getWiSeMeshDevice();
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            this.operationStatus = 1;
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                if (bleServiceState == 0) {
                    // The peripheral read hands the advanced callback to the base class unchanged,
                    // and its status is returned as is.
                    return super.readScheduleAuxiliaryOperationThroughPeripheralMode(data, packetCreator, operationListener);
                } else {
                    operationStatus.setStatusCode(1225);
                    operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
                    if (operationListener != null) {
                        operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
                    }
                    return operationStatus;

                }
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                Logger.i(TAG, "DEVICE CAPABILITY>>>" + capability + ":::" + state);
                if (bleServiceState == 0) {
                    MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                    // The central read may ask the device for a second reply packet before it
                    // reports, depending on the first reply.
                    return readScheduleAuxiliaryPacketThroughCentralMode(data, packetCreator, operationListener);
                } else {
                    operationStatus.setStatusCode(1225);
                    operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
                    if (operationListener != null) {
                        operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
                    }
                    return operationStatus;
                }

            } else {
                operationStatus.setStatusCode(1011);
                operationStatus.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                if (operationListener != null) {
                    operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
                }
                return operationStatus;
            }
        } else {
            operationStatus.setStatusCode(1225);
            operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
            if (operationListener != null) {
                operationListener.onOperationFailed(mOperatedWiSeDevice, operationStatus.getError(), System.currentTimeMillis());
            }
            return operationStatus;
        }
    }

    /**
     * Operation for control the  Lighting devices Contains : 1)Group Change
     * Operations
     *
     * @param data
     * @param operationType
     * @param operationListener
     */
    public WiSeMeshStatus doGroupChange(WiSeMeshDevice data, WiSeMeshGroup sourceGroup, WiSeMeshGroup destinationgroup, int operationType, T operationListener) {
        // Wraps the single destination group in a one-element list and delegates, so both
        // overloads share the busy check and the packet logic. A null destinationgroup becomes a
        // list that holds null.
        ArrayList<WiSeMeshGroup> destinationgroups = new ArrayList<>();
        destinationgroups.add(destinationgroup);
        return doGroupChange(data, sourceGroup, destinationgroups, operationType, operationListener);
    }

    /**
     * Operation for control the  Lighting devices Contains : 1)Group Change
     * Operations
     *
     * @param data
     * @param operationType
     * @param operationListener
     */
    public WiSeMeshStatus doGroupChange(WiSeMeshDevice data, WiSeMeshGroup sourceGroup, ArrayList<WiSeMeshGroup> destinationgroups, int operationType, T operationListener) {
        WiSeMeshStatus operationStatus = new WiSeMeshStatus();
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        int state = MyStateHandler.checkCurrentState();
        // Busy refusals from this method carry code 1001, whereas operateDevice and the schedule
        // methods use 1225 for the same condition.
        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            this.operationStatus = 1;
            // Only the target device is stored. The packets are built from the groups passed down,
            // not from a stored operation object.
            mOperatedWiSeDevice = data;
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {

                // The advertising path's return value is dropped. Status 0 only means the first
                // advertisement was requested. Lists of more than four groups are sent in later
                // packets as replies arrive.
                doGroupChangeThroughPeripheralMode(data, destinationgroups, sourceGroup, packetCreator, operationType, operationListener);
                operationStatus.setStatusCode(0);
                return operationStatus;
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                Logger.i(TAG, "DEVICE CAPABILITY>>>" + capability + ":::" + state);
                MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                // The connection path sends the whole destination list in one packet instead of
                // splitting it into chunks of four.
                return doGroupChangeThroughCentralMode(data, destinationgroups, sourceGroup, packetCreator, operationType, operationListener);
            } else {
                operationStatus.setStatusCode(1011);
                operationStatus.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                return operationStatus;
            }
        } else {
            operationStatus.setStatusCode(1001);
            operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
            return operationStatus;
        }
    }

    /**
     * Routes an auxiliary command by operation type. Sensor and shutter-remote link types go to
     * the sensor link paths. The vendor associate and dissociate types go to a new
     * WiSeVendorDeviceOperator. All other types go to the general auxiliary paths. Each path
     * except the vendor one is split by phone capability.
     */
    public WiSeMeshStatus doAuxiliaryDeviceOperations(WiSeMeshSensor sensorData, WiSeOperationData data, T operationListener) {
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        WiSeMeshStatus status = new WiSeMeshStatus();
        // The device and operation type are read before the busy check, so a null data argument
        // throws even while the operator is busy.
        WiSeMeshDevice device = data.getDevice();
        int operationType = data.getOperationType();

        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            // The unqualified operationStatus is the field here, because this method names its
            // local status variable status.
            operationStatus = 1;
            mOperatedWiSeDevice = device;
            int capability = WiSeUtility.getPhoneBleCapability(mContext);

            // WISE_MESH_SENSOR_ENABLE_DISABLE is in this list, so it takes the sensor link paths.
            // On the connection side it is built as a miscellaneous packet rather than a sensor
            // packet.
            if (operationType == WiSeDeviceOperationTypes.SENSOR_LINKING || operationType == WiSeDeviceOperationTypes.SENSOR_DE_LINKING || operationType == WiSeDeviceOperationTypes.SHUTTER_REMOTE_LINK || operationType == WiSeDeviceOperationTypes.SHUTTER_REMOTE_DE_LINK || operationType == WiSeDeviceOperationTypes.MESH_SENSOR_ASSOCIATE_V2 || operationType == WiSeDeviceOperationTypes.MESH_SENSOR_DELETION_V2 || operationType == WiSeDeviceOperationTypes.WISE_MESH_SENSOR_ENABLE_DISABLE) {
                if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                    return sensorLinkThroughPeripheralMode(sensorData, device, data, packetCreator, operationListener);
                } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                    return sensorLinkThroughCentralMode(sensorData, device, data, packetCreator, operationListener);
                } else {
                    status.setStatusCode(1011);
                    status.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                    return status;
                }
            } else if (operationType == WiSeDeviceOperationTypes.WISE_MESH_ASSOCIATE_VENDOR_DEVICE || operationType == WiSeDeviceOperationTypes.WISE_MESH_DISSOCIATE_VENDOR_DEVICE) {
                // Vendor operations skip the capability check here. A fresh
                // WiSeVendorDeviceOperator is built for each call, and its status is returned
                // unchanged.
                return new WiSeVendorDeviceOperator<T>(mContext).performVendorDeviceOperation(device, data, operationListener);
            } else {
                if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                    return doAuxiliaryDeviceOperationsThroughPeripheralMode(packetCreator, device, data, operationListener);
                } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                    // Only the operation type reaches the connection path, which rebuilds its own
                    // WiSeOperationData from device and type. Any other fields set on data are not
                    // carried over.
                    return doAuxiliaryDeviceOperationsThroughCentralMode(packetCreator, device, data.getOperationType(), operationListener);
                } else {
                    status.setStatusCode(1011);
                    status.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                    return status;
                }
            }
        } else {
            status.setStatusCode(1001);
            status.setStatusMessage("Operating  some device(s). Please wait some time.");
            return status;
        }
    }

    /**
     * Method is used to perform auxliary operations on the device, like sensor linking.
     *
     * @param sensorData
     * @param device
     * @param operation
     * @param operationListener
     * @return
     */
    public WiSeMeshStatus doAuxiliaryDeviceOperations(WiSeMeshSensor sensorData, WiSeMeshDevice device, int operation, T operationListener) {
        // Same routing as the overload above, but driven by a bare operation code. The operation
        // data is created here and holds only the device and the type.
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            operationStatus = 1;
            mOperatedWiSeDevice = device;
            // The data object exists only so the peripheral and sensor builders, which take
            // WiSeOperationData, can be reused for a bare code.
            WiSeOperationData data = new WiSeOperationData();
            data.setDevice(device);
            data.setOperationType(operation);

            int capability = WiSeUtility.getPhoneBleCapability(mContext);

            // This list lacks WISE_MESH_SENSOR_ENABLE_DISABLE and the vendor types. Through this
            // overload those codes fall into the general auxiliary paths.
            if (operation == WiSeDeviceOperationTypes.SENSOR_LINKING || operation == WiSeDeviceOperationTypes.SENSOR_DE_LINKING || operation == WiSeDeviceOperationTypes.SHUTTER_REMOTE_LINK || operation == WiSeDeviceOperationTypes.SHUTTER_REMOTE_DE_LINK || operation == WiSeDeviceOperationTypes.MESH_SENSOR_ASSOCIATE_V2 || operation == WiSeDeviceOperationTypes.MESH_SENSOR_DELETION_V2) {
                if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                    return sensorLinkThroughPeripheralMode(sensorData, device, data, packetCreator, operationListener);
                } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                    return sensorLinkThroughCentralMode(sensorData, device, data, packetCreator, operationListener);
                } else {
                    status.setStatusCode(1011);
                    status.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                    return status;
                }
            } else {
                if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                    return doAuxiliaryDeviceOperationsThroughPeripheralMode(packetCreator, device, data, operationListener);
                } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                    // As in the other overload, the connection path gets the raw code and builds
                    // its own data object.
                    return doAuxiliaryDeviceOperationsThroughCentralMode(packetCreator, device, operation, operationListener);
                } else {
                    status.setStatusCode(1011);
                    status.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                    return status;
                }
            }
        } else {
            status.setStatusCode(1001);
            status.setStatusMessage("Operating  some device(s). Please wait some time.");
            return status;
        }
    }

    /**
     * Wraps the device and the operation into operation data and performs the auxliary operation.
     *
     * @param device
     * @param operation
     * @param operationCallback
     * @return
     */
    public int doAuxiliaryDeviceOperations(WiSeMeshDevice device, int operation, WiSeAdvancedOperationCallback operationCallback) {
        // Builds operation data with just the device and the type, then hands it to the
        // int-returning overload. The caller therefore gets a bare status code, not a
        // WiSeMeshStatus.
        WiSeOperationData data = new WiSeOperationData();
        data.setDevice(device);
        data.setOperationType(operation);
        return doAuxiliaryDeviceOperations(device, data, operationCallback);
    }

    /**
     * Always uses the connection path, whatever the phone's capability, so this read works over
     * GATT even on phones that can advertise. It returns the status code of the first scan or
     * write, or 1001 when status scans are active.
     */
    public int readDeviceVersionInConnectableMode(WiSeMeshDevice device, int operation, WiSeAdvancedOperationCallback operationCallback) {
        WiSeOperationData data = new WiSeOperationData();
        data.setDevice(device);
        data.setOperationType(operation);
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        int state = MyStateHandler.checkCurrentState();
        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            this.operationStatus = 1;
            mOperatedWiSeDevice = device;
            // The state handler is moved to connecting unconditionally, because no capability
            // branch precedes the connection path here.
            MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
            return doAuxiliaryAdvancedOperationsInCentralMode(device, data, packetCreator, operationCallback);
        } else {
            // The busy case is only logged and returned as 1001; operationCallback is not called.
            Logger.e(TAG, "Operating  some device(s). Please wait some time..." + state + ": No of active scan :" + bleServiceState);
            return 1001;
        }
    }

    /**
     * Method is to perform auxliary operations on the device, Like PIR sensor linking
     *
     * @param device
     * @param data
     * @param operationCallback
     * @return
     */
    public int doAuxiliaryDeviceOperations(WiSeMeshDevice device, WiSeOperationData data, WiSeAdvancedOperationCallback operationCallback) {
        // Int-returning variant for advanced callbacks. After the busy check it picks the
        // advertising or the connection variant of the advanced auxiliary command. It returns 1011
        // without any callback when BLE is unavailable.
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        int state = MyStateHandler.checkCurrentState();

        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            this.operationStatus = 1;
            mOperatedWiSeDevice = device;
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                // The advertising variant returns 0 once the first advertisement is requested; its
                // replies come through the status scan.
                return doAuxiliaryAdvancedOperationsInPeripheralMode(device, data, packetCreator, operationCallback);
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                Logger.i(TAG, "DEVICE CAPABILITY>>>" + capability + ":::" + state);
                MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                return doAuxiliaryAdvancedOperationsInCentralMode(device, data, packetCreator, operationCallback);
            } else {
                // No callback is invoked for the unavailable case; the code is the only signal.
                return 1011;
            }
        } else {
            Logger.e(TAG, "Operating  some device(s). Please wait some time..." + state + ": No of active scan :" + bleServiceState);
            return 1001;
        }
    }

    /**
     * Runs an advanced auxiliary command over GATT and decodes the reply for the caller. The scan
     * listener and the generic callback share the captured data and packetHandler, and both read
     * the shared retryCount when they build a packet.
     */
    private int doAuxiliaryAdvancedOperationsInCentralMode(final WiSeMeshDevice device, final WiSeOperationData data,
                                                           final WiSeDeviceOperationPacketCreator packetHandler, final WiSeAdvancedOperationCallback callBack) {
        this.mOperatedWiSeDevice = device;
        // The operation type is captured once. The reply decoding below and every retry packet use
        // this value, not any type reported back by the lower layers.
        final int operation = data.getOperationType();
        // The listener is kept in a local variable so the generic callback below can start a fresh
        // scan with it when it retries.
        WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                // A failed scan is reported straight to callBack with code 902 and does not pass
                // through the retrying generic callback, so a scan that finds nothing is never
                // retried.
                WiSeMeshError error = new WiSeMeshError();
                error.setErrorCode(902);
                error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                callBack.onOperationFailed(mOperatedWiSeDevice, error, System.currentTimeMillis());
            }

            @Override
            public void deviceFound(BluetoothDevice bleDevice, int deviceId, long networkId) {
                // The signature that comes out of this choice is handed to doConnectibleOperation
                // unchecked; on this path a null signature from the caller is not treated as a
                // failure here.
                byte[] signature = null;
                // The stored signature of device is used when deviceId equals its device ID.
                // Otherwise the caller is asked through gotDeviceToConnect, so the caller must
                // supply a signature for any other device found.
                if (deviceId == device.getDeviceId()) {
                    signature = device.getSignature();
                } else {
                    signature = callBack.gotDeviceToConnect(bleDevice, networkId, deviceId);
                }

                // The packet written after a scan carries the current retry count, which is 0 on
                // the first attempt.
                byte[] packet = packetHandler.createMiscellaneousOperationData(data, operation, retryCount);
                // Acknowledgement is always requested for this command, so the generic callback
                // below always receives either a reply or a failure.
                doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, operation);

            }
        };

        // Installed before the first scan or write, so replies and failures from the very first
        // attempt already reach the retry and decode logic below.
        CONNECTIBLE_GENERIC_CALLBACK = new WiSeAdvancedOperationCallback() {
            @Override
            public void onOperationFailed(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult error, long deviceFoundTime) {

            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult[] result) {

            }

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeMeshError error, long scanTime) {

                // Retries while retryCount is below MAX_RETRY_COUNT and the error is neither null
                // nor 902. A null error, or error 902, ends the operation at once and goes to the
                // caller.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {

                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;


                    // With no open connection the device is found again by scanning, and
                    // deviceFound then builds the packet. With a connection the retry packet is
                    // written directly.
                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        byte[] packet = packetHandler.createMiscellaneousOperationData(data, operation, retryCount);
                        doConnectedOperationWriting(packet, true, operation);

                    }
                    // The counter is raised after the retry is sent. A direct retry therefore
                    // carries the count from before the increment: after the reset to 0 below, the
                    // first retry is built with 0, the same as the first attempt, and the second
                    // with 1.
                    retryCount++;


                } else {
                    // Giving up calls removeSubscriberAfterOperationFailure for the operated
                    // device and zeroes the counter, then informs the caller. A later operation
                    // therefore starts from 0.
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null) {
                        callBack.onOperationFailed(mOperatedWiSeDevice, error, scanTime);
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult result, long deviceFoundTime) {
                Logger.i(TAG, "GOT PIR TIME STOP PACKET ||GOT PIR TIME STOP PACKET ||GOT PIR TIME STOP PACKET ||GOT PIR TIME STOP PACKET ||");
                // Decodes the reply by the operation captured when the method was called;
                // operation types not listed here pass through undecoded.
                switch (operation) {
                    case WiSeDeviceOperationTypes.MESH_DEVICE_READ_SOFTWARE_VERSION:
                        byte[] decryptedData = result.getDecryptedApplicationData();

                        // Each version byte is formatted as two hex digits and that text is then
                        // parsed as a decimal number, so the digits are read as written. For
                        // example bytes 0x01, 0x12 and 0x05 at indexes 5, 6 and 7 give 1.12.5. The
                        // decrypted data must hold at least eight bytes.
                        String majorbyte = String.format("%02X", (0xFF & decryptedData[5]));
                        String minorbyte = String.format("%02X", (0xFF & decryptedData[6]));
                        String buildbyte = String.format("%02X", (0xFF & decryptedData[7]));

                        // Integer.parseInt turns a formatted digit pair such as "07" into 7, so
                        // leading zeros vanish from the version string.
                        int major = Integer.parseInt(majorbyte);
                        int minor = Integer.parseInt(minorbyte);
                        int Build = Integer.parseInt(buildbyte);

                        String fullVersion = major + "." + minor + "." + Build;
                        result.setSoftwareVersion(fullVersion);
                        break;

                    case WiSeDeviceOperationTypes.WISE_MESH_SET_PIR_TURN_OFF_TIME:
                        byte[] decryptedDataBlind = result.getDecryptedApplicationData();
                        // After a set command the off time comes from byte 6 of the reply, after a
                        // get command from byte 2, so the two replies place the value at different
                        // offsets.
                        result.setPirOffTime(decryptedDataBlind[6]);
                        break;

                    case WiSeDeviceOperationTypes.WISE_MESH_GET_PIR_TURN_OFF_TIME:
                        byte[] decryptedApplicationData = result.getDecryptedApplicationData();
                        // The get reply needs at least three bytes of decrypted data for this
                        // read.
                        result.setPirOffTime(decryptedApplicationData[2]);
                        break;
                }
                // The performed operation is stamped on the result for every type, including those
                // the switch leaves undecoded.
                result.setPerformedOperation(operation);
                if (callBack != null) {
                    callBack.onOperationSuccess(device, result, System.currentTimeMillis());
                }
            }
        };

        Logger.i(TAG, "doAuxiliaryAdvancedOperationsInCentralMode >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());
        // The counter is zeroed just before the first attempt, so this operation starts with a
        // full retry budget whatever an earlier flow left behind.
        retryCount = 0;
        // Chooses between scanning for a connectible device and writing to the connection
        // WiSeConnectedGatt already holds. The returned code is only the status of that first
        // step, not of the command.
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner).getStatusCode();
        } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createMiscellaneousOperationData(data, operation, retryCount);
            return doConnectedOperationWriting(packet, true, operation).getStatusCode();
        }
        return 105;
    }

    /**
     * Reads bridge error status, supported only by advertising. After the busy check, phones that
     * can advertise use the bridge-status advertising path. Phones that cannot get error 111 with
     * the message "Operation not supported" if their listener is a WiSeAdvancedOperationCallback.
     * The method returns the error's code.
     */
    public int getBridgeErrorStatus(WiSeMeshDevice device, T operationListener) {
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        int state = MyStateHandler.checkCurrentState();
        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            this.operationStatus = 1;
            mOperatedWiSeDevice = device;
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                return sendPacketThroughPeripheralModeForBridgeStatus(packetCreator, device, operationListener);
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                // Bridge status is not supported in central mode
                WiSeMeshError error = new WiSeMeshError();
                // The code and message are set only inside this check. For any other listener type
                // the returned code is whatever a new WiSeMeshError holds, and no callback runs.
                if (operationListener instanceof WiSeAdvancedOperationCallback) {
                    error.setErrorCode(111);
                    error.setErrorMessage("Operation not supported");
                    ((WiSeAdvancedOperationCallback) operationListener).onOperationFailed(device, error, System.currentTimeMillis());
                }
                Logger.i(TAG, "DEVICE CAPABILITY>>>" + capability + ":::" + state);
                return error.getErrorCode();
            } else {
                return 1011;
            }
        } else {
            Logger.e(TAG, "Operating  some device(s). Please wait some time..." + state + ": No of active scan :" + bleServiceState);
            return 1001;
        }
    }

    /**
     * Plain auxiliary commands have no sensor, so null is passed as the configuration source; the
     * sensor link path passes the sensor there instead.
     */
    private WiSeMeshStatus doAuxiliaryDeviceOperationsThroughPeripheralMode(WiSeDeviceOperationPacketCreator packetCreator, WiSeMeshDevice device, WiSeOperationData data, T operationListener) {
        return super.doConfigurationOperation(null, packetCreator, device, data, operationListener);
    }

    /**
     * Operates the lighting device through central mode.
     *
     * @param data
     * @param packetHandler
     * @param callBack
     * @return
     */
    private WiSeMeshStatus operateDeviceThroughCentralMode(final WiSeOperationData data, final WiSeDeviceOperationPacketCreator packetHandler,
                                                           final T callBack) {
        // Sends a device operation over GATT. Both acknowledgement and retries depend on
        // data.isWithAck(). A command sent without acknowledgement is tried once, and any failure
        // goes straight to the caller.
        mOperatedWiSeDevice = data.getDevice();
        WiSeMeshStatus status = new WiSeMeshStatus();

        // The listener is final so the generic callback can reuse it to rescan on each retry.
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {

                // Only a WiSeOperationListener hears about a failed scan; for any other listener
                // type the failure is not reported.
                if (callBack != null && callBack instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    ((WiSeOperationListener) callBack).onFailure(data.getDevice(), error, data.getOperationType());
                }

            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {

                byte[] signature = null;
                // When the found device is not the target and the listener is not a
                // WiSeOperationListener, signature stays null. The attempt then ends below with
                // only a log line, or with error 902 for a WiSeOperationListener.
                if (deviceId == data.getDevice().getDeviceId()) {
                    signature = data.getDevice().getSignature();
                } else if (callBack instanceof WiSeOperationListener) {
                    signature = ((WiSeOperationListener) callBack).gotDeviceToConnect(bleDevice, networkId, deviceId);

                }
                // The packet after a scan is built with the one-argument builder, which takes no
                // retry count. Direct retries on an open connection use the overload that takes
                // retryCount.
                final byte[] packet = packetHandler.createDeviceOperationData(data);
                // A null signature ends this attempt without a retry, because the failure goes to
                // the caller directly and not through the generic callback.
                if (signature == null) {
                    if (callBack instanceof WiSeOperationListener) {
                        WiSeMeshError error = new WiSeMeshError();
                        error.setErrorCode(902);
                        ((WiSeOperationListener) callBack).onFailure(data.getDevice(), error, data.getOperationType());
                    }
                    Logger.e(TAG, "Unable to connect to device. Connectible device not found.");
                } else {
                    // The ack flag comes from the operation data, so the lower layer waits for a
                    // reply only when the caller asked for acknowledgement.
                    doConnectibleOperation(bleDevice.getAddress(), data.isWithAck(), packet, signature, data.getOperationType());
                }

            }
        };

        // Installed as the shared generic callback, so every reply and failure from the scan or
        // write below reaches this object, which then decides between retrying and reporting.
        CONNECTIBLE_GENERIC_CALLBACK = new WiSeOperationListener() {


            @Override
            public void onFailure(WiSeMeshDevice device, WiSeMeshError error, int operationType) {
                // Besides the count and error checks, a retry requires data.isWithAck(). A command
                // without acknowledgement is reported as failed on its first error.
                if (retryCount < MAX_RETRY_COUNT && data.isWithAck() && error != null && error.getErrorCode() != 902) {
                    // A null failed device from the reporting layer falls back to the operation's
                    // own device before it is stored as the operated device and written back into
                    // data.
                    if (device == null) {
                        device = data.getDevice();
                    }
                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;
                    data.setDevice(mOperatedWiSeDevice);
                    // The counter is raised before the retry packet is built, so the first direct
                    // retry carries 1. A rescan, by contrast, goes through deviceFound, which uses
                    // the builder without a count.
                    retryCount++;
                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        byte[] packet = packetHandler.createDeviceOperationData(data, retryCount);
                        doConnectedOperationWriting(packet, data.isWithAck(), data.getOperationType());

                    } else {
                        if (callBack != null && callBack instanceof WiSeOperationListener) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error1, data.getOperationType());
                        }
                    }

                } else {
                    // When retries end, the subscriber is removed and the counter zeroed before
                    // the caller's onFailure, which receives the error that ended the retries.
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null && callBack instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, data.getOperationType());
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                // Success is forwarded with the operation type from data, not the type the
                // reporting layer passed in.
                if (callBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) callBack).onSuccess(device, data.getOperationType(), scanTime);
                }
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }
        };

        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + data.getDevice().getDeviceName());

        // The counter is reset before the first attempt, so retries left from an earlier operation
        // do not shrink this one's budget.
        retryCount = 0;
        // With no open connection the scan result is returned. Otherwise the command is written at
        // once to the existing connection.
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createDeviceOperationData(data);
            return doConnectedOperationWriting(packet, data.isWithAck(), data.getOperationType());
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Fatal Error");
            return status;
        }
    }

    /**
     * Method is to perform auxliary schedule operations on the device through central
     * mode
     *
     * @param data
     * @param packetHandler
     * @param callBack
     * @return
     */
    private WiSeMeshStatus scheduleAuxiliaryPacketThroughCentralMode(final WiSeScheduleOperationData data, final WiSeDeviceOperationPacketCreator packetHandler,
                                                                     final WiSeAdvancedOperationCallback callBack) {

        // Sends an auxiliary schedule command over GATT and waits for three acknowledged packets
        // before telling the caller it succeeded. Retries follow the same ack, count and 902 rules
        // as the device operation path.
        mOperatedWiSeDevice = data.getWiSeMeshDevice();
        WiSeMeshStatus status = new WiSeMeshStatus();
        // A one-element array lets the anonymous callback change the count captured from this
        // method, since Java lambdas and inner classes may only capture effectively final locals.
        final int[] packetCounter = {0};
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (callBack != null) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    callBack.onOperationFailed(data.getWiSeMeshDevice(), error, System.currentTimeMillis());
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {

                byte[] signature = null;
                if (deviceId == data.getWiSeMeshDevice().getDeviceId()) {
                    signature = data.getWiSeMeshDevice().getSignature();
                } else {
                    signature = callBack.gotDeviceToConnect(bleDevice, networkId, deviceId);
                }
                // The packet is built before the signature check, using the current retryCount. A
                // null signature from the caller ends the attempt with error 666 and "Invalid
                // Signature", without a retry.
                final byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
                // The signature check here uses code 666, unlike operateDeviceThroughCentralMode,
                // which reports 902 for the same case.
                if (signature == null) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(666);
                    error.setErrorMessage("Invalid Signature");
                    callBack.onOperationFailed(data.getWiSeMeshDevice(), error, System.currentTimeMillis());
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    doConnectibleOperation(bleDevice.getAddress(), data.isWithAck(), packet, signature, data.getScheduleOperationType());
                }
            }
        };

        // Wraps callBack. It handles retries and sends the follow-up packets itself, and calls
        // callBack only for the final success or a final failure.
        WiSeAdvancedOperationCallback callBackDummy = new WiSeAdvancedOperationCallback() {

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeAdvancedOperationResult error, long scanTime) {

            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult[] result) {

            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeMeshError error, long scanTime) {
                // Retries need acknowledgement on, a non-null error and a code other than 902, as
                // in the device operation path.
                if (retryCount < MAX_RETRY_COUNT && data.isWithAck() && error != null && error.getErrorCode() != 902) {
                    if (device == null) {
                        device = data.getWiSeMeshDevice();
                    }
                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;
                    data.setWiSeMeshDevice(mOperatedWiSeDevice);
                    retryCount++;
                    // After a rescan the follow-up packet is built by deviceFound with the raised
                    // count; over an open connection it is written here.
                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
                        doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());
                    } else {
                        if (callBack != null) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            error1.setErrorMessage("Fatal Error");
                            callBack.onOperationFailed(data.getWiSeMeshDevice(), error1, System.currentTimeMillis());
                        }
                    }
                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null) {
                        callBack.onOperationFailed(data.getWiSeMeshDevice(), error, System.currentTimeMillis());
                    }
                }
            }


            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult result, long deviceFoundTime) {

                // Trace of packetCounter: the first success moves it from 0 to 1 and sends another
                // packet. The second moves it to 2 and sends a third. The third success, seeing 2,
                // is the first one passed to callBack. Any later success is passed on as well.
                if (packetCounter[0] > 1) {
                    if (callBack != null) {
                        callBack.onOperationSuccess(meshDevice, result, deviceFoundTime);
                    }
                } else {
                    packetCounter[0]++;
                    // The counter is zeroed before each follow-up packet, so every packet in the
                    // sequence gets the full retry budget.
                    retryCount = 0;
                    byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
                    doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());

                }
            }
        };

        // The wrapping callback, not the caller's, is installed, so the caller never sees the
        // intermediate acknowledgements.
        CONNECTIBLE_GENERIC_CALLBACK = callBackDummy;
        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + data.getWiSeMeshDevice().getDeviceName());

        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            // When a connection is already open, the first packet is written to it directly.
            // After a scan, the first packet is also an auxiliary schedule packet. Every packet
            // after the first is an auxiliary schedule packet.
            byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
            return doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Unknown error");
            return status;
        }
    }

    /**
     * Method is to read auxliary schedule details from the device through central
     * mode
     *
     * @param data
     * @param packetHandler
     * @param callBack
     * @return
     */
    private WiSeMeshStatus readScheduleAuxiliaryPacketThroughCentralMode(final WiSeScheduleOperationData data, final WiSeDeviceOperationPacketCreator packetHandler,
                                                                         final WiSeAdvancedOperationCallback callBack) {
        // Holds up to two reply packets, and the array is handed to the caller whole. When only
        // one packet is read, the second slot stays null.
        final WiSeAdvancedOperationResult[] scanResult = new WiSeAdvancedOperationResult[2];
        mOperatedWiSeDevice = data.getWiSeMeshDevice();
        WiSeMeshStatus status = new WiSeMeshStatus();
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (callBack != null) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    callBack.onOperationFailed(mOperatedWiSeDevice, error, System.currentTimeMillis());
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {

                byte[] signature = null;
                if (deviceId == data.getWiSeMeshDevice().getDeviceId()) {
                    signature = data.getWiSeMeshDevice().getSignature();
                } else {
                    signature = callBack.gotDeviceToConnect(bleDevice, networkId, deviceId);
                }
                final byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
                if (signature == null) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(666);
                    error.setErrorMessage("Invalid Signature");
                    callBack.onOperationFailed(mOperatedWiSeDevice, error, System.currentTimeMillis());
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    doConnectibleOperation(bleDevice.getAddress(), data.isWithAck(), packet, signature, data.getScheduleOperationType());
                }
            }
        };

        // With acknowledgement on, this callback collects the replies. Its own packetCounter field
        // counts them and starts at 0 for each read, because a new callback object is made per
        // call.
        WiSeAdvancedOperationCallback twoPacketScheduleCallback = new WiSeAdvancedOperationCallback() {
            // Counts replies received so far; it doubles as the index into scanResult.
            int packetCounter = 0;

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeAdvancedOperationResult error, long scanTime) {

            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult[] result) {

            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeMeshError error, long scanTime) {
                // Retries always write to the connection rather than rescanning, and raise the
                // counter after the write. The first retry after a reset to 0 therefore carries 0,
                // like the attempt it repeats.
                if (retryCount < MAX_RETRY_COUNT && data.getIsWithAck() && error != null && error.getErrorCode() != 902) {
                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;
                    data.setWiSeMeshDevice(mOperatedWiSeDevice);

                    // The data carries the device set just above, so the retry packet is built for
                    // the device that failed.
                    byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
                    doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());
                    retryCount++;
                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null) {
                        callBack.onOperationFailed(mOperatedWiSeDevice, error, System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult result, long deviceFoundTime) {
                Logger.e(TAG, ByteUtility.bytesToHex(result.getDecryptedApplicationData()));
                // The reply is stored at the current count, the first at index 0 and the second at
                // index 1. A third reply would need index 2 and fall outside this two-slot array.
                scanResult[packetCounter] = result;
                // Only the first reply can request more. Every reply after it is treated as the
                // final packet.
                if (packetCounter < 1) {
                    Logger.i(TAG, "GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||GOT STATUS SCHEDULE FIRST PACKET ||");
                    packetCounter++;
                    retryCount = 0;
                    // A schedule exists at the index: request the second packet
                    if (result.getDecryptedApplicationData()[0] == 27) {
                        // The request is rebuilt with the next sequence number, for example 40
                        // becomes 41, so the second request is not built with the same number as
                        // the first.
                        data.setSequenceNumber(data.getSequenceNumber() + 1);
                        byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
                        doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());
                        // Raising the counter right after the write means a retry of the second
                        // request is built with 1, not 0.
                        retryCount++;
                    } else {
                        Logger.e(TAG, "no schedule exists in the specified index.");
                        if (callBack != null) {
                            // The caller gets the array with only the first slot filled.
                            callBack.onOperationSuccess(meshDevice, scanResult);
                        }
                    }


                } else {
                    // The second reply completes the read, and both stored packets are reported
                    // together.
                    Logger.i(TAG, "GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||GOT STATUS SCHEDULE SECOND PACKET ||");
                    if (callBack != null) {
                        callBack.onOperationSuccess(meshDevice, scanResult);
                    }

                }
            }
        };

        // Without acknowledgement the caller's callback is installed directly. No retries happen
        // and no second packet is requested.
        if (data.isWithAck()) {
            CONNECTIBLE_GENERIC_CALLBACK = twoPacketScheduleCallback;
        } else {
            CONNECTIBLE_GENERIC_CALLBACK = callBack;
        }

        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createScheduleAuxiliaryOperationPacket(data, retryCount);
            return doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Unknown error");
            return status;
        }
    }

    /**
     * Performs a device schedule operation through central mode.
     *
     * @param data
     * @param packetHandler
     * @param callBack
     * @return
     */
    private WiSeMeshStatus scheduleDeviceThroughCentralMode(final WiSeScheduleOperationData data, final WiSeDeviceOperationPacketCreator packetHandler,
                                                            final WiSeAdvancedOperationCallback callBack) {
        // Sends a schedule over GATT as a series of packets indexed by packetCounter: index 0
        // first, then 1 and 2 on successive acknowledgements. The caller learns of success only
        // after the third.
        mOperatedWiSeDevice = data.getWiSeMeshDevice();
        WiSeMeshStatus status = new WiSeMeshStatus();
        // A one-element array lets both anonymous classes read and advance the same packet index.
        final int[] packetCounter = {0};

        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (callBack != null) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    callBack.onOperationFailed(data.getWiSeMeshDevice(), error, System.currentTimeMillis());
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {

                byte[] signature = null;
                if (deviceId == data.getWiSeMeshDevice().getDeviceId()) {
                    signature = data.getWiSeMeshDevice().getSignature();
                } else {
                    signature = callBack.gotDeviceToConnect(bleDevice, networkId, deviceId);
                }
                // The packet index is passed to the builder. A rescan after a failure therefore
                // resends the packet that failed instead of starting again at index 0.
                final byte[] packet = packetHandler.createScheduleOperationPacket(data, retryCount, packetCounter[0]);
                if (signature == null) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(666);
                    error.setErrorMessage("Invalid Signature");
                    callBack.onOperationFailed(data.getWiSeMeshDevice(), error, System.currentTimeMillis());
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    // The ack flag from the schedule data decides whether the lower layer waits
                    // for each packet's reply.
                    doConnectibleOperation(bleDevice.getAddress(), data.isWithAck(), packet, signature, data.getScheduleOperationType());
                }
            }
        };

        WiSeAdvancedOperationCallback callBackDummy = new WiSeAdvancedOperationCallback() {

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeAdvancedOperationResult error, long scanTime) {

            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult[] result) {

            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeMeshError error, long scanTime) {
                // A retry needs an ack-enabled schedule, a non-null error and a code other than
                // 902; otherwise the caller gets the error.
                if (retryCount < MAX_RETRY_COUNT && data.isWithAck() && error != null && error.getErrorCode() != 902) {
                    if (device == null) {
                        //Something is wrong. cant determine failed device
                        device = data.getWiSeMeshDevice();
                    }
                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;
                    data.setWiSeMeshDevice(mOperatedWiSeDevice);
                    // The counter is raised before the retry packet is built, so the first retry
                    // of any packet carries 1.
                    retryCount++;
                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        // The retry resends the packet at the current index, so a failure on
                        // packet 1 repeats packet 1 with the raised count.
                        byte[] packet = packetHandler.createScheduleOperationPacket(data, retryCount, packetCounter[0]);
                        doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());

                    } else {
                        if (callBack != null) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            error1.setErrorMessage("Fatal Error");
                            callBack.onOperationFailed(data.getWiSeMeshDevice(), error1, System.currentTimeMillis());
                        }
                    }
                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null) {
                        callBack.onOperationFailed(data.getWiSeMeshDevice(), error, System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult result, long deviceFoundTime) {

                // Same three-step count as the auxiliary schedule path, but here the index chooses
                // which schedule packet the builder makes. Successes at index 0 and 1 send packets
                // 1 and 2, and only a success at index 2 reaches callBack.
                if (packetCounter[0] > 1) {
                    if (callBack != null) {
                        callBack.onOperationSuccess(meshDevice, result, deviceFoundTime);
                    }
                } else {
                    packetCounter[0]++;
                    retryCount = 0;
                    byte[] packet = packetHandler.createScheduleOperationPacket(data, retryCount, packetCounter[0]);
                    doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());

                }
            }
        };

        // The wrapper is installed before the first attempt so that even the reply to packet 0
        // advances the sequence.
        CONNECTIBLE_GENERIC_CALLBACK = callBackDummy;
        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + data.getWiSeMeshDevice().getDeviceName());
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createScheduleOperationPacket(data, retryCount, packetCounter[0]);
            return doConnectedOperationWriting(packet, data.isWithAck(), data.getScheduleOperationType());
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Unknown error");
            return status;
        }
    }

    /**
     * Reads the device info (bridge status) through central mode.
     *
     * @param device
     * @param packetHandler
     * @param callBack
     * @return
     */
    private int operateDeviceThroughCentralModeForGettingBridgeStatus(final WiSeMeshDevice device, final WiSeDeviceOperationPacketCreator packetHandler,
                                                                      final T callBack) {
        // Reads device info over GATT for the bridge status and returns an int status code. Every
        // report to the caller names BRIDGE_ERROR_STATUS as the operation type, whatever the
        // reporting layer passes in.
        mOperatedWiSeDevice = device;

        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {

                if (callBack != null && callBack instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    ((WiSeOperationListener) callBack).onFailure(device, error, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {

                byte[] signature = null;
                // The stored signature is used when the found device is the target; otherwise a
                // WiSeOperationListener is asked for one.
                if (deviceId == device.getDeviceId()) {
                    signature = device.getSignature();
                } else if (callBack instanceof WiSeOperationListener) {
                    signature = ((WiSeOperationListener) callBack).gotDeviceToConnect(bleDevice, networkId, deviceId);

                }
                // The first packet and the one after a rescan are built without a retry count.
                // Only direct retries on an open connection use the builder overload that takes
                // retryCount.
                final byte[] packet = packetHandler.createGetDeviceInfoPacket(device);
                if (signature == null) {
                    if (callBack instanceof WiSeOperationListener) {
                        WiSeMeshError error = new WiSeMeshError(666, "Invalid Signature");
                        ((WiSeOperationListener) callBack).onFailure(device, error, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                    }
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    // This request always asks for acknowledgement, so its outcome reaches the
                    // generic callback below.
                    doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                }

            }
        };

        // Installed as the shared callback before the scan or write, so the retry rules below
        // apply from the first attempt.
        CONNECTIBLE_GENERIC_CALLBACK = new WiSeOperationListener() {

            @Override
            public void onFailure(WiSeMeshDevice failedDevice, WiSeMeshError error, int operationType) {
                // Retries on any error except 902 and a null error. There is no ack check here,
                // because this request is always sent with acknowledgement.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {
                    if (failedDevice == null) {
                        failedDevice = device;
                    }
                    long sequenceNumber = failedDevice.getSequenceNumber();
                    failedDevice.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = failedDevice;
                    retryCount++;
                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        // The retry packet is built for the original device, not the failed device
                        // passed in, with the count already raised.
                        byte[] packet = packetHandler.createGetDeviceInfoPacket(device, retryCount);
                        doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);

                    } else {
                        if (callBack != null && callBack instanceof WiSeOperationListener) {
                            ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                        }
                    }

                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null && callBack instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                // Success is reported under BRIDGE_ERROR_STATUS even if the reporting layer passed
                // another type.
                if (callBack != null && callBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) callBack).onSuccess(device, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS, scanTime);
                }
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }


        };

        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());

        // No counter reset is made here; the first packet is built by the builder without a count.
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner).getStatusCode();
        } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createGetDeviceInfoPacket(device);
            return doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS).getStatusCode();
        } else {
            return 105;
        }
    }

    /**
     * Method is for the changing group
     *
     * @param device
     * @param callBack
     */
    private WiSeMeshStatus doGroupChangeThroughCentralMode(final WiSeMeshDevice device, final ArrayList<WiSeMeshGroup> dstGroup,
                                                           final WiSeMeshGroup srcGroup,
                                                           final WiSeDeviceOperationPacketCreator packetHandler, final int operationType, final T callBack) {
        // Changes a device's groups over GATT and sends the whole destination list in one packet
        // with repeat count 0. A WiSeOperationListener receives success as is; a
        // WiSeAdvancedOperationCallback receives a result carrying the destination groups.
        mOperatedWiSeDevice = device;
        WiSeMeshStatus status = new WiSeMeshStatus();
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (callBack instanceof WiSeOperationListener && callBack instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);

                    ((WiSeOperationListener) callBack).onFailure(device, error, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {
                byte[] signature = null;
                // Signature lookup follows the usual rule: the stored signature for the target,
                // the listener's answer for any other device.
                if (deviceId == device.getDeviceId()) {
                    signature = device.getSignature();
                } else if (callBack instanceof WiSeOperationListener) {
                    signature = ((WiSeOperationListener) callBack).gotDeviceToConnect(bleDevice, networkId, deviceId);

                }
                // The scan path uses the builder overload that takes the operation type before the
                // groups. Direct retries use the overload that takes the retry count.
                final byte[] packet = packetHandler.createGroupChangeOperationData(device, operationType, srcGroup, dstGroup, 0);
                if (signature == null) {
                    if (callBack instanceof WiSeOperationListener) {
                        WiSeMeshError error = new WiSeMeshError();
                        error.setErrorCode(666);
                        ((WiSeOperationListener) callBack).onFailure(device, error, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                    }
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    // The group change always requests acknowledgement, so a reply or failure
                    // always reaches the generic callback.
                    doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                }
            }
        };
        // Installed as the shared callback; it converts success to the caller's listener type and
        // owns the retry decision.
        CONNECTIBLE_GENERIC_CALLBACK = new WiSeOperationListener() {
            @Override
            public void onSuccess(WiSeMeshDevice device, int operationtype, long scanTime) {

                // The operation type reported here is the one passed in by the reporting layer,
                // not the captured operationType.
                if (callBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) callBack).onSuccess(device, operationtype, scanTime);
                } else if (callBack instanceof WiSeAdvancedOperationCallback) {
                    // Advanced callbacks receive a new result holding the destination list and the
                    // operation type captured by this method.
                    WiSeAdvancedOperationResult result = new WiSeAdvancedOperationResult(mContext, device);
                    if (dstGroup != null && dstGroup.size() >= 0) {
                        result.setGroupList(dstGroup);
                        result.setPerformedOperation(operationType);
                    }
                    ((WiSeAdvancedOperationCallback) callBack).onOperationSuccess(device, result, scanTime);
                }
            }

            @Override
            public void onFailure(WiSeMeshDevice failedDevice, WiSeMeshError error, int failedOperationType) {
                // Retries on any error except 902 and a null error while the count is below
                // MAX_RETRY_COUNT, rescanning when no connection is open.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {
                    if (failedDevice == null) {
                        failedDevice = device;
                    }
                    long sequenceNumber = failedDevice.getSequenceNumber();
                    failedDevice.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = failedDevice;
                    retryCount++;

                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        // The direct retry builds the packet for the original device with the
                        // raised count and repeat count 0.
                        byte[] packet = packetHandler.createGroupChangeOperationData(device, srcGroup, dstGroup, operationType, retryCount, 0);
                        doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);

                    } else {
                        if (callBack != null && callBack instanceof WiSeOperationListener) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error1, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                        }
                    }

                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null && callBack instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }
        };

        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());

        // No counter reset is made here; the first direct packet carries repeat count 0 and no
        // retry count.
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createGroupChangeOperationData(device, operationType, srcGroup, dstGroup, 0);
            return doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Fatal Error");
            return status;
        }

    }

    /**
     * Public but ungated: unlike the other public entry points it checks neither active status
     * scans nor phone capability before scanning or writing, and the caller supplies the packet
     * creator.
     */
    public WiSeMeshStatus sendCustomDataThroughCentralMode(final WiSeMeshDevice device, final WiSeDeviceOperationPacketCreator packetHandler, final byte[] operationdata, final T deviceOperationCallBack) {
        // Writes caller-supplied bytes to the device over GATT, scanning for it first when no
        // connection is open. Replies reach the caller through the shared callback assigned
        // below.
        mOperatedWiSeDevice = device;
        WiSeMeshStatus status = new WiSeMeshStatus();
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (deviceOperationCallBack instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");

                    ((WiSeOperationListener) deviceOperationCallBack).onFailure(device, error, 0);
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {
                byte[] signature = null;
                // The stored signature is used for the target device; any other device needs the
                // listener's answer.
                if (deviceId == device.getDeviceId()) {
                    signature = device.getSignature();
                } else if (deviceOperationCallBack instanceof WiSeOperationListener) {
                    signature = ((WiSeOperationListener) deviceOperationCallBack).gotDeviceToConnect(bleDevice, networkId, deviceId);

                }
                // The packet wraps the caller's raw bytes for mOperatedWiSeDevice. The first
                // attempt passes operation code 0 to doConnectibleOperation, while direct writes
                // and reports use CUSTOM_DATA_SEND.
                final byte[] packet = packetHandler.createCustomOperationData(mOperatedWiSeDevice, operationdata);
                if (signature == null) {
                    if (deviceOperationCallBack instanceof WiSeOperationListener) {
                        WiSeMeshError error = new WiSeMeshError();
                        error.setErrorCode(666);
                        error.setErrorMessage("Invalid Signature");
                        ((WiSeOperationListener) deviceOperationCallBack).onFailure(device, error, 0);
                    }
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    // Custom data always asks for acknowledgement, so its outcome reaches the
                    // callback installed below.
                    doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, 0);
                }
            }
        };

        // The retrying callback is built first and installed afterwards as the shared callback,
        // before any scan or write begins.
        WiSeOperationListener callBack = new WiSeOperationListener() {

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                if (deviceOperationCallBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) deviceOperationCallBack).onSuccess(device, operationType, scanTime);
                }
            }

            @Override
            public void onFailure(WiSeMeshDevice failedDevice, WiSeMeshError error, int operationType) {
                // Retries on any error except 902 and a null error while the count allows,
                // rescanning when no connection is open.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {
                    if (failedDevice == null) {
                        failedDevice = device;
                    }
                    long sequenceNumber = failedDevice.getSequenceNumber();
                    failedDevice.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = failedDevice;
                    retryCount++;

                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        // Direct retries rebuild the packet for the failed device with the raised
                        // retry count.
                        byte[] packet = packetHandler.createCustomOperationData(mOperatedWiSeDevice, operationdata, retryCount);
                        doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.CUSTOM_DATA_SEND);

                    } else {
                        if (deviceOperationCallBack != null && deviceOperationCallBack instanceof WiSeOperationListener) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            error1.setErrorMessage("Fatal Error");
                            ((WiSeOperationListener) deviceOperationCallBack).onFailure(mOperatedWiSeDevice, error1, WiSeDeviceOperationTypes.CUSTOM_DATA_SEND);
                        }
                    }

                } else {
                    // When retries end, the subscriber is removed and the counter zeroed, then the
                    // caller receives the final error under CUSTOM_DATA_SEND.
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (deviceOperationCallBack != null && deviceOperationCallBack instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) deviceOperationCallBack).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.CUSTOM_DATA_SEND);
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }

        };
        // Installed before the first attempt so that the first reply already goes through the
        // retry logic.
        CONNECTIBLE_GENERIC_CALLBACK = callBack;
        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());


        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createCustomOperationData(mOperatedWiSeDevice, operationdata);
            return doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.CUSTOM_DATA_SEND);
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Fatal Error");
            return status;
        }

    }

    //This method is for posting the group change data to the target device in peripheral mode, at most four groups per packet
    private int doGroupChangeThroughPeripheralMode(final WiSeMeshDevice device, final ArrayList<WiSeMeshGroup> dstGroups,
                                                   final WiSeMeshGroup srcGroup, final WiSeDeviceOperationPacketCreator packetHandler, final int operationType, final T mOperationCallback) {
        // Works on a shallow copy, so shrinking tempGroups as chunks are sent leaves the caller's
        // dstGroups unchanged for the final result.
        final ArrayList<WiSeMeshGroup> tempGroups = (ArrayList<WiSeMeshGroup>) dstGroups.clone();
        WiSeOperationListener newRetryCallBack = new WiSeOperationListener() {
            // Numbers the chunk being sent: 0 for groups 0-3, then 1 for the next chunk. It is
            // passed to the builder both when a chunk is sent and when it is retried.
            int repeatCount = 0;

            @Override
            public void onSuccess(WiSeMeshDevice meshDevice, int performedOperation, long scanTime) {
                // With a null caller callback, nothing happens on a reply, so no later chunk is
                // sent.
                if (mOperationCallback != null) {
                    List<WiSeMeshGroup> subGroups = new ArrayList<WiSeMeshGroup>();

                    //If there are more than four groups, the remaining groups are carried in the next packet.
                    if (mOperationCallback instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) mOperationCallback).onSuccess(meshDevice, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE, scanTime);
                    } else if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                        // Group lists longer than four are sent in two advertisements. With six
                        // groups, the first packet carries groups 0-3 with repeat count 0. On its
                        // success this branch sends groups 4-5 with repeat count 1 and leaves only
                        // those in tempGroups. The next success then falls to the else branch and reports
                        // the full dstGroups list.
                        if (tempGroups != null && tempGroups.size() > 4) {
                            // A new ArrayList copy is needed because tempGroups is cleared below,
                            // and a subList view of it would lose its contents.
                            subGroups = new ArrayList<WiSeMeshGroup>(tempGroups.subList(4, tempGroups.size()));
                            repeatCount++;

                            byte[] packet = packetHandler.createGroupChangeOperationData(meshDevice, operationType, srcGroup, subGroups, repeatCount);
                            // Sending the next chunk through startAdvertiseBulkGroupData resets
                            // retryCount, so each chunk gets the full retry budget. This callback
                            // object is passed again, so its repeatCount carries on.
                            startAdvertiseBulkGroupData(mOperatedWiSeDevice, packet, tempGroups, mOperationCallback, this);
                            // tempGroups now holds only the groups still pending. With ten groups,
                            // the second packet is built from groups 4-9 and the third from groups
                            // 8-9.
                            tempGroups.clear();
                            tempGroups.addAll(subGroups);
                        } else {
                            WiSeAdvancedOperationResult result = new WiSeAdvancedOperationResult(mContext, meshDevice);
                            if (dstGroups != null && dstGroups.size() >= 0) {
                                result.setGroupList(dstGroups);
                                result.setPerformedOperation(operationType);
                            }
                            ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationSuccess(meshDevice, result, scanTime);
                        }

                    }

                }
            }

            @Override
            public void onFailure(WiSeMeshDevice failedDevice, WiSeMeshError error, int failedOperationType) {
                // Retries here look only at the counter, not at the error. They resend up to four
                // groups still pending at the current repeatCount.
                if (retryCount < MAX_RETRY_COUNT) {
                    mOperatedWiSeDevice = failedDevice;
                    List<WiSeMeshGroup> subGroups = new ArrayList<WiSeMeshGroup>();
                    // The chunk is cut the same way as for the first packet: at most the first
                    // four groups still in tempGroups.
                    if (tempGroups.size() > 4) {
                        subGroups = tempGroups.subList(0, 4);
                    } else {
                        subGroups = tempGroups;
                    }
                    byte[] packet = packetHandler.createGroupChangeOperationData(failedDevice, srcGroup, subGroups, operationType, retryCount, repeatCount);
                    // Retries go straight to the advertiser, with no new advertise callback and no
                    // counter reset.
                    bleAdvUtility.startAdvertise(packet);
                    retryCount++;
                } else {
                    // After the last retry the counter is zeroed and the status scan subscriber
                    // removed before the caller hears of the failure.
                    retryCount = 0;
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    if (mOperationCallback != null) {
                        if (mOperationCallback instanceof WiSeOperationListener) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            // The final failure reports code 555. A WiSeAdvancedOperationCallback
                            // also gets the message about the status scan timing out.
                            error1.setErrorCode(555);
                            ((WiSeOperationListener) mOperationCallback).onFailure(mOperatedWiSeDevice, error1, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                        } else if (mOperationCallback instanceof WiSeAdvancedOperationCallback) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(555);
                            error1.setErrorMessage("Device status scan time out.");
                            ((WiSeAdvancedOperationCallback) mOperationCallback).onOperationFailed(mOperatedWiSeDevice, error1, System.currentTimeMillis());
                        }
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }
        };

        // The advertiser is created on first use and then kept in the shared field, so the
        // advertising paths of this class share one instance.
        if (bleAdvUtility == null) {
            bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        }
        mOperatedWiSeDevice = device;
        List<WiSeMeshGroup> subGroups = new ArrayList<WiSeMeshGroup>();
        // The first advertisement carries at most four groups with repeat count 0. For example,
        // with six groups, groups 0-3 go now and the other two after the first reply.
        if (tempGroups.size() > 4) {
            subGroups = tempGroups.subList(0, 4);
        } else {
            subGroups = tempGroups;
        }
        // The full list is passed on alongside the packet, while only the first chunk goes into
        // the packet itself.
        byte[] packet = packetHandler.createGroupChangeOperationData(mOperatedWiSeDevice, operationType, srcGroup, subGroups, 0);
        startAdvertiseBulkGroupData(mOperatedWiSeDevice, packet, tempGroups, mOperationCallback, newRetryCallBack);
        // Returns 0 right after the advertisement is requested; results arrive only through the
        // callbacks.
        return 0;
    }

    /**
     * Advertises one group-change packet. After 100 ms it stops, and 5 ms later it subscribes a
     * status scan for the device with newRetryCallBack, which decides whether to send the next
     * chunk, retry or report.
     */
    private void startAdvertiseBulkGroupData(final WiSeMeshDevice device, final byte[] packet, final ArrayList<WiSeMeshGroup> dstGroups, final T mOperationCallback, final WiSeOperationListener newRetryCallBack) {
        AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                // Marks that advertising has started; the stop timer moves the field on to 3.
                operationStatus = 2;
                final AdvertiseCallback callBack = this;
                final TimerTask scannigTask = new TimerTask() {

                    @Override
                    public void run() {
                        // With no caller callback there is nothing to report to. Instead of
                        // subscribing the scan, the subscriber for the device is removed and the
                        // flow ends at status 5.
                        if (mOperationCallback != null) {
                            mScanManger.subscribeScan(mOperatedWiSeDevice, newRetryCallBack, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                            operationStatus = 4;
                        } else {
                            removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                            Logger.e(TAG, "GROUP CHANGE FAILED BCZ CALL BACK IS NULL||GROUP CHANGE FAILED BCZ CALL BACK IS NULL||GROUP CHANGE FAILED BCZ CALL BACK IS NULL||");
                            operationStatus = 5;
                        }
                    }
                };

                // Each step uses a new Timer, and each Timer runs its tasks on its own background
                // thread. The 100 ms delay is how long the packet is advertised before the stop.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        // Marks that the advertisement is being stopped and the status scan is
                        // about to be subscribed.
                        operationStatus = 3;
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        // The short 5 ms gap after stopping comes before the status scan is
                        // subscribed.
                        new Timer().schedule(scannigTask, 5);
                    }
                }, 100);
            }

            @Override
            public void onStartFailure(int errorCode) {
                // Advertising start failures are passed only to a WiSeOperationListener, with the
                // platform's error code as the code, and are not retried.
                if (mOperationCallback != null && mOperationCallback instanceof WiSeOperationListener) {
                    WiSeMeshError error1 = new WiSeMeshError();
                    error1.setErrorCode(errorCode);
                    ((WiSeOperationListener) mOperationCallback).onFailure(device, error1, WiSeDeviceOperationTypes.DEVICE_GROUP_CHANGE);
                }
                super.onStartFailure(errorCode);
            }
        };

        // Any advertisement still running is stopped before the new one starts. The counter is
        // zeroed in between, so this call begins a fresh retry sequence.
        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        // Zeroing here also gives every later chunk of a bulk group change its own full retry
        // budget.
        retryCount = 0;
        bleAdvUtility.startAdvertise(packet);
    }

    // This method is for the establishing linking with sensor.
    private WiSeMeshStatus sensorLinkThroughCentralMode(final WiSeMeshDevice sensor, final WiSeMeshDevice device, final WiSeOperationData operationData, final WiSeDeviceOperationPacketCreator packetHandler, final T operationCallBack) {
        // Links or unlinks a sensor over GATT. WISE_MESH_SENSOR_ENABLE_DISABLE is built as a
        // miscellaneous packet without the sensor, and every other type as a sensor packet from
        // sensor and device. The same choice is made on the first attempt, after a rescan and on a
        // direct retry.
        mOperatedWiSeDevice = device;
        WiSeMeshStatus status = new WiSeMeshStatus();
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (operationCallBack != null && operationCallBack instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    ((WiSeOperationListener) operationCallBack).onFailure(mOperatedWiSeDevice, error, operationData.getOperationType());
                }

            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {
                byte[] signature = null;
                if (deviceId == device.getDeviceId()) {
                    signature = device.getSignature();
                } else if (operationCallBack instanceof WiSeOperationListener) {
                    signature = ((WiSeOperationListener) operationCallBack).gotDeviceToConnect(bleDevice, networkId, deviceId);

                }
                byte[] packet;

                // Packets on this path never carry the retry count, so retries resend the same
                // packet form.
                if (operationData.getOperationType() == WiSeDeviceOperationTypes.WISE_MESH_SENSOR_ENABLE_DISABLE) {
                    packet = packetHandler.createMiscellaneousOperationData(operationData, operationData.getOperationType());
                } else {
                    packet = packetHandler.createSensorOperationData(sensor, device, operationData);
                }

                // Sensor commands always ask for acknowledgement, so their outcome reaches the
                // generic callback below.
                doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, operationData.getOperationType());
            }
        };
        // Installed as the shared callback before the first scan or write; success is reported
        // under the captured operation type.
        CONNECTIBLE_GENERIC_CALLBACK = new WiSeOperationListener() {
            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                if (operationCallBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) operationCallBack).onSuccess(device, operationData.getOperationType(), scanTime);
                }
            }

            @Override
            public void onFailure(WiSeMeshDevice failedDevice, WiSeMeshError error, int operationType) {
                // Retries on any error except 902 and a null error while the count is below
                // MAX_RETRY_COUNT.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {

                    long sequenceNumber = failedDevice.getSequenceNumber();
                    failedDevice.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = failedDevice;
                    retryCount++;

                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        byte[] packet;
                        if (operationData.getOperationType() == WiSeDeviceOperationTypes.WISE_MESH_SENSOR_ENABLE_DISABLE) {
                            packet = packetHandler.createMiscellaneousOperationData(operationData, operationData.getOperationType());

                        } else {
                            packet = packetHandler.createSensorOperationData(sensor, device, operationData);
                        }
                        doConnectedOperationWriting(packet, true, operationData.getOperationType());

                    } else {
                        if (operationCallBack != null && operationCallBack instanceof WiSeOperationListener) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            ((WiSeOperationListener) operationCallBack).onFailure(mOperatedWiSeDevice, error1, operationData.getOperationType());
                        }
                    }

                } else {
                    // When retries end, the caller receives a new error with code 105 in place of
                    // the error that ended them.
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (operationCallBack != null && operationCallBack instanceof WiSeOperationListener) {
                        WiSeMeshError error1 = new WiSeMeshError();
                        error1.setErrorCode(105);
                        ((WiSeOperationListener) operationCallBack).onFailure(mOperatedWiSeDevice, error1, operationData.getOperationType());
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }

            public void onSuccess(WiSeMeshDevice device, long scanTime) {
            }
        };
        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());
        // The counter is zeroed just before the first attempt, giving this link its full retry
        // budget.
        retryCount = 0;
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet;
            if (operationData.getOperationType() == WiSeDeviceOperationTypes.WISE_MESH_SENSOR_ENABLE_DISABLE) {
                packet = packetHandler.createMiscellaneousOperationData(operationData, operationData.getOperationType());
            } else {
                packet = packetHandler.createSensorOperationData(sensor, device, operationData);
            }
            return doConnectedOperationWriting(packet, true, operationData.getOperationType());
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Fatal Erroe");
            return status;
        }
    }

    /**
     * Method is to perform auxliary operations on the device through central
     * mode
     *
     * @param packetHandler
     * @param device
     * @param operation
     * @param callBack
     * @return
     */
    private WiSeMeshStatus doAuxiliaryDeviceOperationsThroughCentralMode(final WiSeDeviceOperationPacketCreator packetHandler, final WiSeMeshDevice device, final int operation, final T callBack) {
        // Runs a general auxiliary command over GATT for either listener type. A
        // WiSeOperationListener gets onFailure. A WiSeAdvancedOperationCallback gets both of its
        // failure methods, once with the error and once with a fresh result.
        mOperatedWiSeDevice = device;
        WiSeMeshStatus status = new WiSeMeshStatus();
        // The data is rebuilt from device and operation alone, so both the scan path and the
        // retries build packets from these two values only.
        final WiSeOperationData data = new WiSeOperationData();
        data.setDevice(device);
        data.setOperationType(operation);
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                WiSeMeshError error = new WiSeMeshError();
                error.setErrorCode(902);
                error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                // An advanced callback is notified twice: first through the error overload, then
                // with a new WiSeAdvancedOperationResult for the operated device.
                if (callBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, operation);
                } else if (callBack instanceof WiSeAdvancedOperationCallback) {
                    ((WiSeAdvancedOperationCallback) callBack).onOperationFailed(mOperatedWiSeDevice, error, operation);
                    ((WiSeAdvancedOperationCallback) callBack).onOperationFailed(mOperatedWiSeDevice, new WiSeAdvancedOperationResult(mContext, mOperatedWiSeDevice), System.currentTimeMillis());
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {
                // No signature lookup or caller query is made here, unlike the other central
                // paths; a new six-byte array is passed in its place.
                byte[] signature = new byte[6];
                byte[] packet = packetHandler.createMiscellaneousOperationData(data, operation);
                doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, operation);
            }
        };

        // Installed as the shared callback before the first scan or write, so every reply and
        // failure of this command passes through it.
        CONNECTIBLE_GENERIC_CALLBACK = new WiSeAdvancedOperationCallback() {
            @Override
            public void onOperationFailed(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult result, long time) {
                // A failure given as a result is turned into a WiSeMeshError with code 555 and run
                // through the error overload. Because 555 is not 902, it is retried like any other
                // error.
                WiSeMeshError errorDummy = new WiSeMeshError();
                errorDummy.setErrorCode(555);
                onOperationFailed(meshDevice, errorDummy, time);
            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice device, WiSeAdvancedOperationResult[] result) {

            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult result, long deviceFoundTime) {

                // Success is converted to the caller's listener type. A WiSeOperationListener is
                // told about the original device and operation rather than the reply's.
                if (callBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) callBack).onSuccess(device, operation, deviceFoundTime);
                } else if (callBack instanceof WiSeAdvancedOperationCallback) {
                    ((WiSeAdvancedOperationCallback) callBack).onOperationSuccess(meshDevice, result, deviceFoundTime);
                }
            }

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeMeshError error, long scanTime) {
                // Retries on any error except 902 and a null error while the count allows,
                // rescanning when no connection is open.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {
                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;
                    retryCount++;


                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        // The retry packet uses the count just raised, so the first direct retry
                        // carries 1.
                        byte[] packet = packetHandler.createMiscellaneousOperationData(data, operation, retryCount);
                        doConnectedOperationWriting(packet, true, operation);

                    } else {
                        if (callBack != null) {
                            if (callBack instanceof WiSeOperationListener) {
                                ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, operation);
                            } else if (callBack instanceof WiSeAdvancedOperationCallback) {
                                ((WiSeAdvancedOperationCallback) callBack).onOperationFailed(mOperatedWiSeDevice, error, operation);
                                ((WiSeAdvancedOperationCallback) callBack).onOperationFailed(mOperatedWiSeDevice, new WiSeAdvancedOperationResult(mContext, mOperatedWiSeDevice), System.currentTimeMillis());
                            }
                        }
                    }

                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    // When retries end, the counter is zeroed so a later command starts with the
                    // full budget.
                    retryCount = 0;
                    if (callBack != null) {
                        if (callBack instanceof WiSeOperationListener) {
                            ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, operation);
                        } else if (callBack instanceof WiSeAdvancedOperationCallback) {
                            ((WiSeAdvancedOperationCallback) callBack).onOperationFailed(mOperatedWiSeDevice, error, operation);
                            ((WiSeAdvancedOperationCallback) callBack).onOperationFailed(mOperatedWiSeDevice, new WiSeAdvancedOperationResult(mContext, mOperatedWiSeDevice), System.currentTimeMillis());
                        }
                    }
                }
            }
        };
        Logger.i(TAG, "doAuxiliaryDeviceOperationsThroughCentralMode >>>  reached");
        if (mNetworkInfo != null) {
            Logger.i(TAG, "doAuxiliaryDeviceOperationsThroughCentralMode >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());
        }
        // The counter is zeroed right before the first attempt of this command.
        retryCount = 0;
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            byte[] packet = packetHandler.createMiscellaneousOperationData(data, operation);
            return doConnectedOperationWriting(packet, true, operation);
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Fatal Error");
            return status;
        }
    }

    /**
     * Broadcasts caller-supplied bytes and reports success when the advertisement ends. No status
     * scan is subscribed, so no device reply is awaited and nothing is retried. Like the central
     * variant, this public method checks neither active scans nor capability.
     */
    public int sendCustomDataThroughPeripheralMode(final WiSeMeshDevice device, final WiSeDeviceOperationPacketCreator packetHandler, final byte[] operationdata, final T deviceOperationCallBack) {
        this.mOperatedWiSeDevice = device;
        // Sets ADVERTISEMENT_PERIOD to 200 ms. The value stays on the field for every later
        // advertising path that reads it.
        ADVERTISEMENT_PERIOD = 200;
        if (bleAdvUtility == null) {
            bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        }
        AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                operationStatus = 2;
                // The state handler is moved to advertising once the start succeeds, and back to
                // idle when the stop task runs.
                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
                final AdvertiseCallback callBack = this;
                final TimerTask scannigTask = new TimerTask() {

                    @Override
                    public void run() {
                        // The state goes back to idle and operationStatus to 5 before the caller
                        // hears of success.
                        MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                        operationStatus = 5;
                        Logger.i(TAG, "DEVICE OPERATED SUCCESSFULLY:" + deviceOperationCallBack);

                        if (deviceOperationCallBack != null) {
                            if (deviceOperationCallBack instanceof WiSeOperationListener) {
                                ((WiSeOperationListener) deviceOperationCallBack).onSuccess(mOperatedWiSeDevice, WiSeDeviceOperationTypes.CUSTOM_DATA_SEND, System.currentTimeMillis());

                            }
                            // After reporting, another advertisement is started through
                            // AdvertiseJunkData with its time set to 65. This happens only when a
                            // caller callback exists.
                            AdvertiseJunkData.setAdvTime(65);
                            AdvertiseJunkData.advertiseJunkData(mContext);
                        }
                    }
                };

                // The stop fires after ADVERTISEMENT_PERIOD, which is 200 ms here because of the
                // assignment above.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        operationStatus = 3;
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        new Timer().schedule(scannigTask, 5);
                    }
                }, ADVERTISEMENT_PERIOD);
            }

            @Override
            public void onStartFailure(int errorCode) {
                // A start failure reaches only a WiSeOperationListener, with the platform's error
                // code, under CUSTOM_DATA_SEND.
                if (deviceOperationCallBack != null && deviceOperationCallBack instanceof WiSeOperationListener) {
                    WiSeMeshError error1 = new WiSeMeshError();
                    error1.setErrorCode(errorCode);
                    ((WiSeOperationListener) deviceOperationCallBack).onFailure(mOperatedWiSeDevice, error1, WiSeDeviceOperationTypes.CUSTOM_DATA_SEND);
                }
                super.onStartFailure(errorCode);
            }
        };

        // Any running advertisement is stopped and the counter zeroed before this packet goes out.
        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] packet = packetHandler.createCustomOperationData(mOperatedWiSeDevice, operationdata);
        bleAdvUtility.startAdvertise(packet);

        return 0;
    }

    /**
     * Advertises a device-info request, then subscribes a status scan for BRIDGE_ERROR_STATUS. The
     * scan's callback retries by advertising again and reports 555 once MAX_RETRY_COUNT retries
     * have failed.
     */
    private int sendPacketThroughPeripheralModeForBridgeStatus(final WiSeDeviceOperationPacketCreator packetHandler, final WiSeMeshDevice meshDevice, final T deviceOperationCallBack) {
        WiSeOperationListener newRetryCallBack = new WiSeOperationListener() {
            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                if (deviceOperationCallBack != null && deviceOperationCallBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) deviceOperationCallBack).onSuccess(device, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS, scanTime);
                }
            }

            @Override
            public void onFailure(WiSeMeshDevice device, WiSeMeshError error, int operationType) {
                // Any error is retried while the count allows; the error's code is not looked at
                // here.
                if (retryCount < MAX_RETRY_COUNT) {
                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;
                    // Retries build the packet for meshDevice, the device this call started for,
                    // with the current count, then raise it. The first retry therefore carries 0.
                    byte[] packet = packetHandler.createGetDeviceInfoPacket(meshDevice, retryCount);
                    bleAdvUtility.startAdvertise(packet);
                    retryCount++;
                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (deviceOperationCallBack != null && deviceOperationCallBack instanceof WiSeOperationListener) {
                        WiSeMeshError error1 = new WiSeMeshError();
                        error1.setErrorCode(555);
                        ((WiSeOperationListener) deviceOperationCallBack).onFailure(mOperatedWiSeDevice, error1, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }
        };

        // The target is set before the advertiser starts, so the status scan subscribed later
        // watches this device.
        mOperatedWiSeDevice = meshDevice;
        // Raises the advertising period to at least 200 ms, for example 100 becomes 200 while 300
        // stays. The new value persists on the field.
        if (ADVERTISEMENT_PERIOD < 200) {
            ADVERTISEMENT_PERIOD = 200;
        }
        if (bleAdvUtility == null) {
            bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        }
        AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                operationStatus = 2;
                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
                final AdvertiseCallback callBack = this;

                final TimerTask scannigTask = new TimerTask() {

                    @Override
                    public void run() {
                        // With a caller callback, the status scan is subscribed and
                        // newRetryCallBack decides between success, retry and failure.
                        if (deviceOperationCallBack != null) {
                            mScanManger.subscribeScan(mOperatedWiSeDevice, newRetryCallBack, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                            operationStatus = 4;
                        } else {
                            // Without a caller callback the subscriber is removed and the flow
                            // ends at status 5.
                            removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                            operationStatus = 5;

                            Logger.i(TAG, "DEVICE OPERATED SUCCESSFULLY:" + deviceOperationCallBack);

                            if (deviceOperationCallBack != null) {
                                if (deviceOperationCallBack instanceof WiSeOperationListener) {
                                    ((WiSeOperationListener) deviceOperationCallBack).onSuccess(meshDevice, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS, System.currentTimeMillis());
                                }
                                AdvertiseJunkData.setAdvTime(65);
                                AdvertiseJunkData.advertiseJunkData(mContext);
                            }

                        }
                    }
                };

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        operationStatus = 3;
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        new Timer().schedule(scannigTask, 5);
                    }
                }, ADVERTISEMENT_PERIOD);
            }

            @Override
            public void onStartFailure(int errorCode) {
                if (deviceOperationCallBack != null && deviceOperationCallBack instanceof WiSeOperationListener) {
                    WiSeMeshError error1 = new WiSeMeshError();
                    error1.setErrorCode(errorCode);
                    ((WiSeOperationListener) deviceOperationCallBack).onFailure(meshDevice, error1, WiSeDeviceOperationTypes.BRIDGE_ERROR_STATUS);
                }
                super.onStartFailure(errorCode);
            }
        };

        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] packet = packetHandler.createGetDeviceInfoPacket(meshDevice);
        bleAdvUtility.startAdvertise(packet);
        return 0;
    }

    //This method is for sending the sensor link data packet to the device in peripheral mode
    private WiSeMeshStatus sensorLinkThroughPeripheralMode(WiSeMeshDevice source, WiSeMeshDevice device, WiSeOperationData data, WiSeDeviceOperationPacketCreator packetCreator, T operationListener) {
        // Delegates to the base configuration operation with the sensor as source, whereas the
        // general auxiliary path passes null there.
        return super.doConfigurationOperation(source, packetCreator, device, data, operationListener);
    }

    /**
     * Advertises an advanced auxiliary command, subscribes a status scan for its operation type,
     * and decodes replies the same way as the central variant before calling the caller.
     */
    private int doAuxiliaryAdvancedOperationsInPeripheralMode(final WiSeMeshDevice device, final WiSeOperationData data,
                                                              final WiSeDeviceOperationPacketCreator packetHandler, final WiSeAdvancedOperationCallback callBack) {

        // Retry callback for the status scan. Its decode step matches the central variant, so
        // either mode yields the same result fields.
        final WiSeAdvancedOperationCallback retryCallBack = new WiSeAdvancedOperationCallback() {
            @Override
            public void onOperationFailed(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult error, long deviceFoundTime) {

            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult[] result) {

            }

            @Override
            public void onOperationFailed(WiSeMeshDevice device, WiSeMeshError error, long scanTime) {
                // Any error is retried while the counter is below MAX_RETRY_COUNT. The resent
                // packet uses the count from before the increment, so the first retry carries 0,
                // like the first attempt.
                if (retryCount < MAX_RETRY_COUNT) {

                    long sequenceNumber = device.getSequenceNumber();
                    device.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = device;


                    // The retry packet uses the operation type of data, and is advertised through
                    // the shared advertiser.
                    byte[] packet = packetHandler.createMiscellaneousOperationData(data, data.getOperationType(), retryCount);
                    bleAdvUtility.startAdvertise(packet);

                    retryCount++;
                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null) {
                        callBack.onOperationFailed(mOperatedWiSeDevice, error, scanTime);
                    }
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onOperationSuccess(WiSeMeshDevice meshDevice, WiSeAdvancedOperationResult result, long deviceFoundTime) {
                Logger.i(TAG, "GOT STATUS READ FIRMWARE||GOT STATUS READ FIRMWARE||GOT STATUS READ FIRMWARE ||GOT STATUS READ FIRMWARE ||");

                // Decodes by the operation type of data. The version bytes at indexes 5 to 7 are
                // read as written digits, so 0x02, 0x00, 0x11 give 2.0.11.
                switch (data.getOperationType()) {
                    case WiSeDeviceOperationTypes.MESH_DEVICE_READ_SOFTWARE_VERSION:
                        byte[] decryptedData = result.getDecryptedApplicationData();

                        // Each byte is masked to 0-255 before formatting, so a byte such as 0x90
                        // is written as "90" rather than as a negative value.
                        String majorbyte = String.format("%02X", (0xFF & decryptedData[5]));
                        String minorbyte = String.format("%02X", (0xFF & decryptedData[6]));
                        String buildbyte = String.format("%02X", (0xFF & decryptedData[7]));

                        int major = Integer.parseInt(majorbyte);
                        int minor = Integer.parseInt(minorbyte);
                        int Build = Integer.parseInt(buildbyte);

                        String fullVersion = major + "." + minor + "." + Build;
                        result.setSoftwareVersion(fullVersion);
                        break; // get Firmware Version

                    case WiSeDeviceOperationTypes.WISE_MESH_SET_PIR_TURN_OFF_TIME:
                        byte[] decryptedDataBlind = result.getDecryptedApplicationData();
                        result.setPirOffTime(decryptedDataBlind[6]);
                        break;

                    case WiSeDeviceOperationTypes.WISE_MESH_GET_PIR_TURN_OFF_TIME:
                        byte[] decryptedApplicationData = result.getDecryptedApplicationData();
                        result.setPirOffTime(decryptedApplicationData[2]);
                        break; // Get PIR Off Time
                }

                // The performed operation is stamped on the result for every type before the
                // caller is notified.
                result.setPerformedOperation(data.getOperationType());
                if (callBack != null) {
                    callBack.onOperationSuccess(meshDevice, result, deviceFoundTime);
                }
            }
        };
        AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                operationStatus = 2;
                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
                final AdvertiseCallback callBack = this;
                final TimerTask scannigTask = new TimerTask() {

                    @Override
                    public void run() {
                        // callBack here is the AdvertiseCallback captured just above, which is
                        // never null, so the status scan is always subscribed.
                        if (callBack != null) {
                            mScanManger.subscribeScan(mOperatedWiSeDevice, retryCallBack, data.getOperationType());
                            operationStatus = 4;
                        }
                    }
                };

                // Stops after ADVERTISEMENT_PERIOD rather than the fixed 100 ms of the group
                // paths, so an earlier custom-data or bridge-status call lengthens this
                // advertisement.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        operationStatus = 3;
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        new Timer().schedule(scannigTask, 5);
                    }
                }, ADVERTISEMENT_PERIOD);
            }

            @Override
            public void onStartFailure(int errorCode) {
                // Here callBack is the caller's advanced callback, because the AdvertiseCallback
                // local declared in onStartSuccess is out of scope.
                if (callBack != null) {
                    WiSeMeshError error1 = new WiSeMeshError();
                    error1.setErrorCode(errorCode);
                    callBack.onOperationFailed(mOperatedWiSeDevice, error1, System.currentTimeMillis());
                }
                super.onStartFailure(errorCode);
            }
        };

        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        // The counter is zeroed before the first packet, which is built with count 0.
        retryCount = 0;
        byte[] packet = packetHandler.createMiscellaneousOperationData(data, data.getOperationType(), retryCount);
        bleAdvUtility.startAdvertise(packet);
        return 0;
    }

    /**
     * Method for the adding new group for particular device
     *
     * @param operationListener Interface for WiSeOperationListener listener
     * @return status of the operation
     */
    public WiSeMeshStatus doAddGroup(WiSeMeshDevice device, WiSeMeshGroup dstGroup, T operationListener) {
        // Same busy check and capability split as doGroupChange, for adding one group.
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        int state = MyStateHandler.checkCurrentState();
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            operationStatus = 1;
            // The operated device is replaced only when the device has no parent. Both delivery
            // paths set it to the device anyway before sending.
            if (device.getParentDevice() == null) {
                mOperatedWiSeDevice = device;
            }
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {

                // The advertising path's return value is dropped and 0 is reported at once; the
                // outcome comes through the listener.
                doGroupAddThroughPeripheralMode(device, dstGroup, packetCreator, operationListener);

                status.setStatusCode(0);
                return status;
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                Logger.i(TAG, "DEVICE CAPABILITY>>>" + capability + ":::" + state);
                MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);

                // The connection path's status is returned directly, so a failed scan start shows
                // up in the returned status.
                return doGroupAddThroughCentralMode(device, dstGroup, packetCreator, operationListener);

            } else {
                status.setStatusCode(1011);
                status.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                return status;
            }

        } else {
            status.setStatusCode(1001);
            status.setStatusMessage("Operating  some device(s). Please wait some time.");
            return status;
        }
    }

    //This method is for adding new group to already existing groups
    private int doGroupAddThroughPeripheralMode(final WiSeMeshDevice device, final WiSeMeshGroup newGroup, final WiSeDeviceOperationPacketCreator packetHandler, final T mOperationCallback) {
        // Advertises an add-group packet, stops after 100 ms, then subscribes a status scan for
        // ADD_GROUP. Only a WiSeOperationListener hears the outcome.
        final WiSeOperationListener newRetryCallBack = new WiSeOperationListener() {

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                if (mOperationCallback != null && mOperationCallback instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) mOperationCallback).onSuccess(device, WiSeDeviceOperationTypes.ADD_GROUP, scanTime);
                }
            }

            @Override
            public void onFailure(WiSeMeshDevice device, WiSeMeshError error, int operationType) {
                // The counter is raised before the packet is built, so the first retry carries 1,
                // unlike the bridge-status and advanced advertising paths.
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    mOperatedWiSeDevice = device;
                    // The retry packet is built for the device the scan reported, with the same
                    // new group.
                    byte[] packet = packetHandler.createGroupAddOperationData(device, newGroup, retryCount);
                    bleAdvUtility.startAdvertise(packet);
                } else {
                    // When retries end, the counter is zeroed and the subscriber removed before
                    // the caller is told.
                    retryCount = 0;
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    if (mOperationCallback != null && mOperationCallback instanceof WiSeOperationListener) {
                        WiSeMeshError errorDummy = new WiSeMeshError();
                        errorDummy.setErrorCode(555);
                        ((WiSeOperationListener) mOperationCallback).onFailure(mOperatedWiSeDevice, errorDummy, WiSeDeviceOperationTypes.ADD_GROUP);
                    }
                }
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }
        };


        if (bleAdvUtility == null) {
            bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        }
        mOperatedWiSeDevice = device;
        AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                operationStatus = 2;
                final AdvertiseCallback callBack = this;

                final TimerTask scannigTask = new TimerTask() {

                    @Override
                    public void run() {
                        // With a caller callback, the status scan is subscribed; otherwise the
                        // subscriber is removed and the flow ends at status 5.
                        if (mOperationCallback != null) {
                            mScanManger.subscribeScan(mOperatedWiSeDevice, newRetryCallBack, WiSeDeviceOperationTypes.ADD_GROUP);
                            operationStatus = 4;
                        } else {
                            removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                            Logger.e(TAG, "GROUP CHANGE FAILED BCZ CALL BACK IS NULL||GROUP CHANGE FAILED BCZ CALL BACK IS NULL||GROUP CHANGE FAILED BCZ CALL BACK IS NULL||");
                            operationStatus = 5;
                        }
                    }
                };

                // The add-group packet stays on air for a fixed 100 ms, not ADVERTISEMENT_PERIOD.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        operationStatus = 3;
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        new Timer().schedule(scannigTask, 5);
                    }
                }, 100);
            }

            @Override
            public void onStartFailure(int errorCode) {
                // Start failures reach only a WiSeOperationListener, carrying the platform's error
                // code under ADD_GROUP.
                if (mOperationCallback != null && mOperationCallback instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(errorCode);
                    ((WiSeOperationListener) mOperationCallback).onFailure(device, error, WiSeDeviceOperationTypes.ADD_GROUP);
                }
                super.onStartFailure(errorCode);
            }
        };

        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        // The first packet is built with count 0, since the counter was zeroed just above.
        byte[] packet = packetHandler.createGroupAddOperationData(device, newGroup, retryCount);
        bleAdvUtility.startAdvertise(packet);
        return 0;
    }

    //This method is for adding new group to already existing groups
    private WiSeMeshStatus doGroupAddThroughCentralMode(final WiSeMeshDevice device, final WiSeMeshGroup newGroup, final WiSeDeviceOperationPacketCreator packetHandler, final T callBack) {
        // Adds a group over GATT. Every add packet is built with the current retryCount, including
        // the one built after a rescan.
        mOperatedWiSeDevice = device;
        WiSeMeshStatus status = new WiSeMeshStatus();
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (callBack != null && callBack instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.ADD_GROUP);
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {
                // The stored signature is used for the target device; any other device needs a
                // WiSeOperationListener's answer, else signature stays null.
                byte[] signature = null;
                if (deviceId == device.getDeviceId()) {
                    signature = device.getSignature();
                } else {
                    if (callBack instanceof WiSeOperationListener) {
                        signature = ((WiSeOperationListener) callBack).gotDeviceToConnect(bleDevice, networkId, deviceId);
                    }

                }
                // A null signature ends the attempt with error 666 and no retry, because the
                // failure goes to the caller directly.
                final byte[] packet = packetHandler.createGroupAddOperationData(device, newGroup, retryCount);
                if (signature == null) {
                    if (callBack instanceof WiSeOperationListener) {
                        WiSeMeshError error = new WiSeMeshError();
                        error.setErrorCode(666);
                        ((WiSeOperationListener) callBack).onFailure(device, error, WiSeDeviceOperationTypes.ADD_GROUP);
                    }
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, WiSeDeviceOperationTypes.ADD_GROUP);
                }
            }
        };

        CONNECTIBLE_GENERIC_CALLBACK = new WiSeOperationListener() {

            @Override
            public void onFailure(WiSeMeshDevice failedDevice, WiSeMeshError error, int operationType) {
                // Retries on any error except 902 and a null error while the count allows,
                // rescanning when no connection is open.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {
                    long sequenceNumber = failedDevice.getSequenceNumber();
                    failedDevice.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = failedDevice;

                    retryCount++;


                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        // The retry packet is built for the original device with the raised count.
                        byte[] packet = packetHandler.createGroupAddOperationData(device, newGroup, retryCount);
                        doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.ADD_GROUP);

                    } else {
                        if (callBack != null && callBack instanceof WiSeOperationListener) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error1, WiSeDeviceOperationTypes.ADD_GROUP);
                        }
                    }

                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null && callBack instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.ADD_GROUP);
                    }
                }
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                if (callBack != null && callBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) callBack).onSuccess(device, WiSeDeviceOperationTypes.ADD_GROUP, scanTime);
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }
        };

        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());

        // With no open connection the scan result is returned at once, and the first packet is
        // built later in deviceFound.
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            // The counter is reset only on the direct-write branch. The scan branch builds its
            // first packet from the count the field already holds.
            retryCount = 0;
            byte[] packet = packetHandler.createGroupAddOperationData(device, newGroup, retryCount);
            return doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.ADD_GROUP);
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Fatal Error");
            return status;
        }
    }

    /**
     * Method for the deleting  particular group of the device
     *
     * @param operationListener Interface for WiSeOperationListener listener
     * @return status of the operation
     */
    public WiSeMeshStatus deleteGroup(WiSeMeshDevice device, WiSeMeshGroup deleteGroup, T operationListener) {
        // Mirrors doAddGroup, but the operated device is always set, whether or not the device has
        // a parent.
        int bleServiceState = mScanManger.getNoOfActiveStatusScan();
        int state = MyStateHandler.checkCurrentState();
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (bleServiceState == 0) {
            WiSeDeviceOperationPacketCreator packetCreator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
            operationStatus = 1;
            // The target is set before the capability branch, so both delivery paths start from
            // this device.
            mOperatedWiSeDevice = device;
            int capability = WiSeUtility.getPhoneBleCapability(mContext);
            if (capability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                // The advertising path's return value is dropped, and 0 means only that the first
                // advertisement was requested.
                deleteGroupThroughPeripheralMode(device, deleteGroup, packetCreator, operationListener);
                status.setStatusCode(0);
                return status;
            } else if (capability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                Logger.i(TAG, "DEVICE CAPABILITY>>>" + capability + ":::" + state);
                MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                return deleteGroupThroughCentralMode(device, deleteGroup, packetCreator, operationListener);
            } else {
                status.setStatusCode(1011);
                status.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                return status;
            }
        } else {
            status.setStatusCode(1001);
            status.setStatusMessage("Operating  some device(s). Please wait some time.");
            return status;
        }
    }

    //This method is for removing existing group
    private int deleteGroupThroughPeripheralMode(final WiSeMeshDevice device, final WiSeMeshGroup groupToDelete, final WiSeDeviceOperationPacketCreator packetHandler, final T mOperationCallback) {
        // Same advertise, stop and subscribe sequence as the add-group path, using DELETE_GROUP
        // packets and operation type.
        final WiSeOperationListener newRetryCallBack = new WiSeOperationListener() {

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                if (mOperationCallback != null && mOperationCallback instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) mOperationCallback).onSuccess(device, WiSeDeviceOperationTypes.DELETE_GROUP, scanTime);
                }
            }

            @Override
            public void onFailure(WiSeMeshDevice device, WiSeMeshError error, int operationType) {
                // The counter is raised before the packet is built, so the first retry carries 1.
                if (retryCount < MAX_RETRY_COUNT) {
                    retryCount++;
                    mOperatedWiSeDevice = device;
                    byte[] packet = packetHandler.createGroupDeleteOperationData(device, groupToDelete, retryCount);
                    bleAdvUtility.startAdvertise(packet);
                } else {
                    retryCount = 0;
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    if (mOperationCallback != null && mOperationCallback instanceof WiSeOperationListener) {
                        WiSeMeshError errorDummy = new WiSeMeshError();
                        errorDummy.setErrorCode(555);
                        ((WiSeOperationListener) mOperationCallback).onFailure(mOperatedWiSeDevice, errorDummy, WiSeDeviceOperationTypes.DELETE_GROUP);
                    }
                }
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }
        };


        if (bleAdvUtility == null) {
            bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        }
        mOperatedWiSeDevice = device;
        AdvertiseCallback advertiseCallback = new AdvertiseCallback() {

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                operationStatus = 2;
                final AdvertiseCallback callBack = this;

                final TimerTask scannigTask = new TimerTask() {

                    @Override
                    public void run() {
                        // With a caller callback, the status scan is subscribed for DELETE_GROUP.
                        if (mOperationCallback != null) {
                            mScanManger.subscribeScan(mOperatedWiSeDevice, newRetryCallBack, WiSeDeviceOperationTypes.DELETE_GROUP);
                            operationStatus = 4;
                        } else {
                            // Without a caller callback, the state handler is set to idle instead
                            // of removing the subscriber as the add path does, and the flow ends
                            // at status 5.
                            MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                            Logger.e(TAG, "GROUP CHANGE FAILED BCZ CALL BACK IS NULL||GROUP CHANGE FAILED BCZ CALL BACK IS NULL||GROUP CHANGE FAILED BCZ CALL BACK IS NULL||");
                            operationStatus = 5;
                        }
                    }
                };

                // The delete packet stays on air for a fixed 100 ms before the stop and the scan
                // subscription.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Logger.i(TAG, "TIME : ADVERTISEMENT TRYING TO STOP @:" + System.currentTimeMillis());
                        operationStatus = 3;
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        new Timer().schedule(scannigTask, 5);
                    }
                }, 100);
            }

            @Override
            public void onStartFailure(int errorCode) {
                if (mOperationCallback != null && mOperationCallback instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(errorCode);
                    ((WiSeOperationListener) mOperationCallback).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.DELETE_GROUP);
                }
                super.onStartFailure(errorCode);
            }
        };

        bleAdvUtility.setAdvertiseCallback(advertiseCallback);
        bleAdvUtility.stopAdvertise();
        retryCount = 0;
        byte[] packet = packetHandler.createGroupDeleteOperationData(device, groupToDelete, retryCount);
        bleAdvUtility.startAdvertise(packet);
        return 0;
    }

    //This method is for removing existing group
    private WiSeMeshStatus deleteGroupThroughCentralMode(final WiSeMeshDevice device, final WiSeMeshGroup groupToDelete, final WiSeDeviceOperationPacketCreator packetHandler, final T callBack) {
        // Mirrors doGroupAddThroughCentralMode with delete packets. A null signature ends the
        // attempt with error 666 and the message "Invalid Signature".
        mOperatedWiSeDevice = device;
        WiSeMeshStatus status = new WiSeMeshStatus();
        final WiSeConnectibleOperation.ConnectibleDeviceFound connectableDeviceListner = new WiSeConnectibleOperation.ConnectibleDeviceFound() {

            @Override
            public void noDeviceFound() {
                if (callBack instanceof WiSeOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(902);
                    error.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    ((WiSeOperationListener) callBack).onFailure(device, error, WiSeDeviceOperationTypes.DELETE_GROUP);
                }
            }

            @Override
            public void deviceFound(final BluetoothDevice bleDevice, final int deviceId, final long networkId) {
                byte[] signature = null;
                if (deviceId == device.getDeviceId()) {
                    signature = device.getSignature();
                } else {
                    if (callBack instanceof WiSeOperationListener) {
                        signature = ((WiSeOperationListener) callBack).gotDeviceToConnect(bleDevice, networkId, deviceId);
                    }
                }
                // The delete packet is built with the current retryCount, so a rescan after a
                // failure resends it with the raised count.
                final byte[] packet = packetHandler.createGroupDeleteOperationData(device, groupToDelete, retryCount);
                if (signature == null) {
                    if (callBack instanceof WiSeOperationListener) {
                        WiSeMeshError error = new WiSeMeshError();
                        error.setErrorCode(666);
                        error.setErrorMessage("Invalid Signature");
                        ((WiSeOperationListener) callBack).onFailure(device, error, WiSeDeviceOperationTypes.DELETE_GROUP);
                    }
                    Logger.e(TAG, "Invalid Signature");
                } else {
                    doConnectibleOperation(bleDevice.getAddress(), true, packet, signature, WiSeDeviceOperationTypes.DELETE_GROUP);
                }
            }
        };

        CONNECTIBLE_GENERIC_CALLBACK = new WiSeOperationListener() {

            @Override
            public void onFailure(WiSeMeshDevice failedDevice, WiSeMeshError error, int operationType) {
                // Retries on any error except 902 and a null error while the count allows,
                // rescanning when no connection is open.
                if (retryCount < MAX_RETRY_COUNT && error != null && error.getErrorCode() != 902) {
                    long sequenceNumber = failedDevice.getSequenceNumber();
                    failedDevice.setSequenceNumber(sequenceNumber);
                    mOperatedWiSeDevice = failedDevice;

                    retryCount++;


                    if (WiSeConnectedGatt.getConnectedGatt() == null) {
                        startScanToFindConnectibleDevice(connectableDeviceListner);
                    } else if (WiSeConnectedGatt.getConnectedGatt() != null) {
                        byte[] packet = packetHandler.createGroupDeleteOperationData(device, groupToDelete, retryCount);
                        doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.DELETE_GROUP);

                    } else {
                        if (callBack != null && callBack != null && callBack instanceof WiSeOperationListener) {
                            WiSeMeshError error1 = new WiSeMeshError();
                            error1.setErrorCode(105);
                            ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error1, WiSeDeviceOperationTypes.DELETE_GROUP);
                        }
                    }

                } else {
                    removeSubscriberAfterOperationFailure(mOperatedWiSeDevice, this);
                    retryCount = 0;
                    if (callBack != null && callBack instanceof WiSeOperationListener) {
                        ((WiSeOperationListener) callBack).onFailure(mOperatedWiSeDevice, error, WiSeDeviceOperationTypes.DELETE_GROUP);
                    }
                }
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long scanTime) {
                if (callBack != null && callBack instanceof WiSeOperationListener) {
                    ((WiSeOperationListener) callBack).onSuccess(device, WiSeDeviceOperationTypes.DELETE_GROUP, scanTime);
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long scanTime, int deviceId) {
                return new byte[0];
            }

            @Override
            public void onSuccess(WiSeMeshDevice device, Object operationListener, int operationType, long scanTime) {
            }
        };

        Logger.i(TAG, "Network Info 111111 >>>" + mOperatedWiSeDevice.getSignature() + ":" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + device.getDeviceName());

        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            return startScanToFindConnectibleDevice(connectableDeviceListner);
        }
        // On the direct-write branch the counter is zeroed first, so the first delete packet
        // carries 0.
        if (WiSeConnectedGatt.getConnectedGatt() != null) {
            retryCount = 0;
            byte[] packet = packetHandler.createGroupDeleteOperationData(device, groupToDelete, retryCount);
            return doConnectedOperationWriting(packet, true, WiSeDeviceOperationTypes.DELETE_GROUP);
        } else {
            status.setStatusCode(105);
            status.setStatusMessage("Fatal Error");
            return status;
        }
    }
}
