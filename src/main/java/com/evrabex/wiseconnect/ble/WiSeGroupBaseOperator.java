/*
 * Sends commands to a mesh group and links or de-links one sensor across several devices.
 * operateGroup checks the shared MyStateHandler state and the phone's BLE capability. It then
 * either advertises the group packet itself in timed stop and restart cycles, or goes through a
 * connectible device: it scans for one when no GATT connection is shared, and otherwise writes on
 * the existing connection. doAxilliaryDeviceOperations runs only while no status scans are active,
 * then works through the device list one device at a time, with each result callback starting the
 * next device. Progress lives in instance fields (operationStatus, retryCount, groupOpnStartTime)
 * and in the static MyStateHandler and WiSeConnectedGatt.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.packet.WiSeGroupOperationPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationManager;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.group.WiSeGroupOperationCallBack;
import com.evrabex.wiseconnect.group.WiSeGroupOperationData;
import com.evrabex.wiseconnect.group.WiSeGroupOperationListener;
import com.evrabex.wiseconnect.group.WiSeGroupOperationTypes;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.group.WiSeMultipleSensorLinkingCallback;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.scan.status.WiSeStatusScanManager;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeConnectedGatt;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * T is the caller's callback type. Every notification here is sent through an instanceof check for
 * WiSeGroupOperationListener or WiSeGroupOperationCallBack, so a callback of any other type
 * receives nothing.
 */
public class WiSeGroupBaseOperator<T> extends WiSeConnectibleOperation {

    final String TAG = "WiSe SDK : WiSeGroupOperationHandler";

    /**
     * Progress marker for the current operation: 1 once it is accepted, 2 after the advertisement
     * starts, 3 after an advertising window is stopped. Nothing in this class sets it back to 0.
     */
    int operationStatus = 0;

    WiSeMeshBluetoothAdvertisementUtility bleUtility;
    final long ADVERTISEMENT_PERIOD = 275;
    private static final int MAX_RETRY_COUNT = 2;
    /**
     * Retry index that is built into every group packet, in both peripheral and central mode. It
     * is reset to 0 only on final success or on an advertise start failure, so each new peripheral
     * run starts from whatever value the last run left.
     */
    int retryCount = 0;
    /**
     * Set once per peripheral run and not on retries, so the timer's log shows the time since the
     * first advertisement started.
     */
    long groupOpnStartTime = 0L;

    /**
     * Only its count of active status scans is read; any nonzero count blocks
     * doAxilliaryDeviceOperations.
     */
    WiSeStatusScanManager mScanManger;
    ScanSubscribers mScanSubscriberManger;

    public WiSeGroupBaseOperator(Context context, WiseNetworkInfo networkInfo) {
        mNetworkInfo = networkInfo;
        mContext = context;
        bleUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        mScanner = new WiSeBleScanner(mContext);
        mScanManger = new WiSeStatusScanManager(context);
        mScanSubscriberManger = ScanSubscribers.getInstance(context);
        // Clears the static listener held by WiSeDeviceOperator, so no listener set by earlier
        // work is still registered there when this operator is created.
        WiSeDeviceOperator.CONNECTIBLE_GENERIC_CALLBACK = null;

    }

    /**
     * It does BLE operation with WiSe members using WiSe NETwork.
     */
    public WiSeMeshStatus operateGroup(final WiSeGroupOperationData groupOperationData, final T operationCallBack) {


        // This local shadows the operationStatus field, which is why the next assignment to the
        // field needs this.
        WiSeMeshStatus operationStatus = new WiSeMeshStatus();
        final WiSeGroupOperationPacketCreator packetHandler = new WiSeGroupOperationPacketCreator(mContext, mNetworkInfo);

        this.operationStatus = 1;
        mOperatedWiSeDevice = null;
        mOperatedWiSeGroup = groupOperationData.getWiSeGroup();

        // MyStateHandler holds process-wide state; 0 means idle, and any other value, such as
        // advertising from an earlier group operation, refuses the request with code 1003.
        int myState = MyStateHandler.checkCurrentState();
        int phoneCapability = WiSeUtility.getPhoneBleCapability(mContext);

        if (myState == 0) {

            if (phoneCapability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {

                // The phone is supporting peripheral mode
                operateGroupThroughPeripheralMode(groupOperationData, packetHandler, operationCallBack);

                // Peripheral mode returns code 0 at once; the real outcome, including a failure to
                // start advertising, arrives later through the callback.
                operationStatus.setStatusMessage("Group operation   started.");
                operationStatus.setStatusCode(0);

                return operationStatus;

            } else if (phoneCapability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {

                // Central mode returns the status of starting the scan or the GATT write; the
                // operation's result comes later through CONNECTIBLE_GENERIC_CALLBACK.
                return operateGroupThroughCentralMode(groupOperationData, packetHandler, operationCallBack);

            } else {
                // The phone is not supporting Ble
                operationStatus.setStatusMessage("Ble NOT SUPPORTED !!!!");
                operationStatus.setStatusCode(1000);

                // Only a WiSeGroupOperationListener is told about codes 1000 and 1003; a
                // WiSeGroupOperationCallBack caller sees them only in the returned status.
                if (operationCallBack instanceof WiSeGroupOperationListener) {
                    ((WiSeGroupOperationListener) operationCallBack).onFailure(groupOperationData.getWiSeGroup(), operationStatus.getError(),
                            groupOperationData.getOperationType());
                }
            }

        } else {
            operationStatus.setStatusMessage("Operating  some device(s). Please wait some time.");
            operationStatus.setStatusCode(1003);

            if (operationCallBack instanceof WiSeGroupOperationListener) {
                ((WiSeGroupOperationListener) operationCallBack).onFailure(groupOperationData.getWiSeGroup(), operationStatus.getError(),
                        groupOperationData.getOperationType());
            }
        }

        return operationStatus;
    }


    /**
     * Starts the group operation by advertising the group packet, re-advertising
     * while an acknowledged operation has retries left.
     */
    private void operateGroupThroughPeripheralMode(final WiSeGroupOperationData groupOperationData,
                                                   final WiSeGroupOperationPacketCreator packetHandler,
                                                   final T operationCallBack) {

        mOperatedWiSeDevice = null;
        mOperatedWiSeGroup = groupOperationData.getWiSeGroup();


        // Recreates the advertisement utility if it was cleared, because every step below calls
        // it.
        if (bleUtility == null)
            bleUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);


        // Internal sink for completion. Only its three-argument onSuccess is called here, from the
        // advertising timer, so the other methods are left empty.
        final WiSeGroupOperationListener retryCallback = new WiSeGroupOperationListener() {
            @Override
            public void onSuccess(WiSeMeshGroup group, int operationType, long time) {
                // Resets the retry count and returns to idle before the caller is notified, so a
                // caller that starts another group operation from inside its callback passes
                // operateGroup's state check.
                retryCount = 0;
                MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                if (operationCallBack != null) {
                    // Forwards the group and operation type from the original request, not the
                    // method arguments. A WiSeGroupOperationCallBack instead gets
                    // mOperatedWiSeGroup, which is the group recorded by the latest operation on
                    // this instance.
                    if (operationCallBack instanceof WiSeGroupOperationListener) {
                        ((WiSeGroupOperationListener) operationCallBack).onSuccess(groupOperationData.getWiSeGroup(), groupOperationData.getOperationType(), System.currentTimeMillis());
                    } else if (operationCallBack instanceof WiSeGroupOperationCallBack) {
                        ((WiSeGroupOperationCallBack) operationCallBack).onSuccess(mOperatedWiSeGroup, System.currentTimeMillis());
                    }
                    // The follow-up junk-data advertisement runs only when the caller supplied a
                    // callback.
                    AdvertiseJunkData.setAdvTime(65);
                    AdvertiseJunkData.advertiseJunkData(mContext);
                }
            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice deviceInfo, long timeStamp, int signalStrength) {
                return new byte[0];
            }

            @Override
            public void onFailure(WiSeMeshGroup group, int operationType) {

            }

            @Override
            public void onFailure(WiSeMeshGroup group, WiSeMeshError error, int operationType) {

            }

            @Override
            public void onSuccess(WiSeMeshGroup group, long time) {

            }

            @Override
            public void onSuccess(WiSeMeshGroup group, Object deviceState, int operationType, long timeStamp) {

            }
        };

        // Drives the whole peripheral cycle: each successful start opens a short advertising
        // window, and the timer then stops it and either re-advertises or finishes.
        final AdvertiseCallback callBack = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);

                operationStatus = 2;
                // State 4 holds while advertising; operateGroup refuses new group operations until
                // MyStateHandler is back at 0, which happens in retryCallback.onSuccess or onStartFailure.
                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);

                boolean operateWithAck = groupOperationData.isWithAck();
                // Inside the TimerTask, this would mean the task, so the advertise callback is
                // captured under a name and registered as the stop callback.
                final AdvertiseCallback callBack = this;

                // The advertisement runs about 150 ms after the start is confirmed, and is then
                // stopped.
                new java.util.Timer().schedule(
                        new java.util.TimerTask() {
                            @Override
                            public void run() {

                                Logger.i(TAG, "Group operation advertisement starting : " + (System.currentTimeMillis()) + ":Difference:" + (System.currentTimeMillis() - groupOpnStartTime));
                                operationStatus = 3;
                                bleUtility.setStopAdvertiseCallback(callBack);
                                bleUtility.stopAdvertise();

                                if (groupOperationData.isWithAck()) {


                                    // Trace for an acknowledged operation: the first packet
                                    // carries retryCount 0. Each window that ends below 3 raises
                                    // the count and advertises again, giving packets 1, 2 and 3.
                                    // If each restart comes back through onStartSuccess, the
                                    // window after packet 3 reports success, for up to four
                                    // advertisements in all.
                                    if (retryCount >= 3) {
                                        retryCallback.onSuccess(groupOperationData.getWiSeGroup(), groupOperationData.getOperationType(), System.currentTimeMillis());


                                    } else {


                                        // The count is raised before scheduling, so the packet
                                        // built in the delayed task carries the new retry index.
                                        retryCount++;

                                        // Waits 150 ms between stopping the old advertisement and
                                        // starting the next.
                                        new java.util.Timer().schedule(
                                                new java.util.TimerTask() {
                                                    @Override
                                                    public void run() {

                                                        byte[] advData = packetHandler.createGroupOperationData(groupOperationData, retryCount);
                                                        bleUtility.startAdvertise(advData);
                                                    }
                                                }, 150);
                                    }
                                } else {
                                    // Without acknowledgement, a single advertising window is
                                    // enough and success is reported at once.
                                    retryCallback.onSuccess(groupOperationData.getWiSeGroup(), groupOperationData.getOperationType(), System.currentTimeMillis());


                                }
                            }
                        }, 150L);
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                // A start failure ends the run: the retry count and state are reset, and the
                // Android advertise error code is passed to either callback type.
                retryCount = 0;
                MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                if (operationCallBack instanceof WiSeGroupOperationListener) {
                    ((WiSeGroupOperationListener) operationCallBack).onFailure(groupOperationData.getWiSeGroup(),
                            new WiSeMeshError(errorCode, "Group operation advertisement failed to start."),
                            groupOperationData.getOperationType());
                } else if (operationCallBack instanceof WiSeGroupOperationCallBack) {
                    ((WiSeGroupOperationCallBack) operationCallBack).onFailure(groupOperationData.getWiSeGroup(), errorCode);
                }

            }
        };

        groupOpnStartTime = System.currentTimeMillis();
        Logger.d(TAG, "Group operation advertisement starting : " + groupOpnStartTime);
        // The callback must be registered before startAdvertise so the start result reaches it.
        bleUtility.setAdvertiseCallback(callBack);
        // Stops any advertisement still running on the utility before this operation's packet goes
        // out.
        bleUtility.stopAdvertise();
        byte[] advData = packetHandler.createGroupOperationData(groupOperationData, retryCount);
        bleUtility.startAdvertise(advData);


    }


    /**
     * Used when the phone cannot advertise. The packet reaches the mesh by writing to a
     * connectible device, either the one already held in WiSeConnectedGatt or one found by a new
     * scan.
     */
    private WiSeMeshStatus operateGroupThroughCentralMode(final WiSeGroupOperationData groupOperationData,
                                                          final WiSeGroupOperationPacketCreator packetHandler, final T callBack) {


        WiSeMeshStatus status;
        if (bleUtility == null)
            bleUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);

        mOperatedWiSeDevice = null;
        mOperatedWiSeGroup = groupOperationData.getWiSeGroup();


        // Receives the result of the scan started below when no GATT connection exists.
        ConnectibleDeviceFound deviceFoundCallBack = new ConnectibleDeviceFound() {

            @Override
            public void deviceFound(BluetoothDevice bleDevice, int deviceId, long networkId) {

                byte[] userKey = new byte[6];
                byte[] advData = packetHandler.

                        createGroupOperationData(groupOperationData, retryCount);
                // Builds the group packet with the current retry index and connects to the found
                // device's address to deliver it.
                doConnectibleOperation(bleDevice.getAddress(), false, advData, userKey, groupOperationData.getOperationType());
            }

            @Override
            public void noDeviceFound() {


                // Both callback types get error 502; only the listener type also receives the
                // message and the operation type.
                if (callBack instanceof WiSeGroupOperationListener) {
                    WiSeMeshError error = new WiSeMeshError();
                    error.setErrorCode(502);
                    error.setErrorMessage("Could not   find any connectible device near by.");
                    ((WiSeGroupOperationListener) callBack).onFailure(groupOperationData.getWiSeGroup(), error,
                            groupOperationData.getOperationType());
                } else if (callBack instanceof WiSeGroupOperationCallBack) {
                    ((WiSeGroupOperationCallBack) callBack).onFailure(groupOperationData.getWiSeGroup(), 502);
                }
            }
        };

        // Set before the scan or write starts. Only its three-argument onSuccess and onFailure
        // forward to the caller; the other overrides do nothing.
        CONNECTIBLE_GENERIC_CALLBACK = new WiSeGroupOperationListener() {
            @Override
            public void onSuccess(WiSeMeshGroup group, int operationType, long time) {
                if (callBack instanceof WiSeGroupOperationListener) {
                    ((WiSeGroupOperationListener) callBack).onSuccess(group, operationType, time);
                } else if (callBack instanceof WiSeGroupOperationCallBack) {
                    ((WiSeGroupOperationCallBack) callBack).onSuccess(group, time);
                }
            }

            @Override
            public void onFailure(WiSeMeshGroup group, WiSeMeshError error, int operationType) {
                // A WiSeGroupOperationCallBack caller receives only the numeric error code, not
                // the message.
                if (callBack instanceof WiSeGroupOperationListener) {
                    ((WiSeGroupOperationListener) callBack).onFailure(group, error, operationType);
                } else if (callBack instanceof WiSeGroupOperationCallBack) {
                    ((WiSeGroupOperationCallBack) callBack).onFailure(group, error.getErrorCode());
                }

            }

            @Override
            public void onSuccess(WiSeMeshGroup group, Object deviceState, int operationType, long timeStamp) {

            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice deviceInfo, long timeStamp, int signalStrength) {
                return new byte[0];
            }

            @Override
            public void onFailure(WiSeMeshGroup group, int operationType) {

            }

            @Override
            public void onSuccess(WiSeMeshGroup group, long time) {

            }
        };


        // This log dereferences mNetworkInfo and the group, so a null in either throws here before
        // any scan or write begins.
        Logger.i(TAG, "Network Info 111111 >>>:" + mNetworkInfo + ":" + mNetworkInfo.getNetworkId() + ":" + groupOperationData.getWiSeGroup().getGroupName());

        // With no shared GATT connection, a scan looks for a connectible device; with one, the
        // packet is written straight onto it.
        if (WiSeConnectedGatt.getConnectedGatt() == null) {
            status = startScanToFindConnectibleDevice(deviceFoundCallBack);

        } else if (WiSeConnectedGatt.getConnectedGatt() != null) {

            final byte[] advData =
                    packetHandler.createGroupOperationData(groupOperationData, retryCount);
            status = doConnectedOperationWriting(advData, false, groupOperationData.getOperationType());

        } else {
            status = new WiSeMeshStatus();
            status.setStatusMessage("Unknown error !!!!");
            status.setStatusCode(1000);
            if (callBack instanceof WiSeGroupOperationListener) {
                ((WiSeGroupOperationListener) callBack).onFailure(groupOperationData.getWiSeGroup(), status.getError(),
                        groupOperationData.getOperationType());
            }
        }

        return status;
    }


    /**
     * Return codes: 1001 while status scans are active; 801 for any operation type other than
     * sensor linking or de-linking; 0 when the phone's capability matches neither value, in which
     * case nothing is started; otherwise the result of the sequential linking run, 0 when started
     * or 902 for an empty device list.
     */
    public int doAxilliaryDeviceOperations(WiSeMeshSensor meshSensor, WiSeMeshGroup meshGroup, ArrayList<WiSeMeshDevice> meshDevices, final int operationType, WiSeMultipleSensorLinkingCallback sensorLinkingCallback) {


        int noOfScans = mScanManger.getNoOfActiveStatusScan();
        // The state is only logged; the gate is the number of active status scans, not
        // MyStateHandler.
        int myState = MyStateHandler.checkCurrentState();
        if (noOfScans == 0) {


            this.operationStatus = 1;
            mOperatedWiSeDevice = null;
            mOperatedWiSeGroup = meshGroup;


            int phoneCapability = WiSeUtility.getPhoneBleCapability(mContext);

            // Phones that can advertise and phones that cannot both take the same sequential
            // linking path.
            if (phoneCapability == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE || phoneCapability == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {

                if (operationType == WiSeGroupOperationTypes.SENSOR_DE_LINKING || operationType == WiSeGroupOperationTypes.SENSOR_LINKING) {

                    return sensorLinkThroughPeripheralMode(meshSensor, meshGroup, meshDevices, operationType, sensorLinkingCallback);

                } else {

                    return 801;

                }


            } else {
                return 0;

            }

        } else {

            Logger.e(TAG, "Operating  some device(s). Please wait some time." + myState + ": No of active scan :" + noOfScans);

            return 1001;
        }


    }


    /**
     * Starts Sensor linking or de linking operation with WiSe member  using WiSe NETwork.
     * Devices are operated one after another; each result triggers the next device.
     */
    private int sensorLinkThroughPeripheralMode(final WiSeMeshSensor meshSensor, final WiSeMeshGroup meshGroup,
                                                ArrayList<WiSeMeshDevice> meshDevices, final int operationType,
                                                final WiSeMultipleSensorLinkingCallback sensorLinkingCallback) {


        // These lists are filled by the listener as each device reports, and are handed to the
        // caller when the last device finishes.
        final ArrayList<WiSeMeshDevice> failedDevicesList = new ArrayList<WiSeMeshDevice>();
        final ArrayList<WiSeMeshDevice> successList = new ArrayList<WiSeMeshDevice>();

        // A single cursor shared by the first call below and the listener, so devices are operated
        // strictly one after another, in list order.
        final ListIterator<WiSeMeshDevice> listIterator = meshDevices.listIterator();


        // Passed to every device operation. Each success or failure records the device and then
        // starts the next one, so the chain advances only when this listener is called.
        final WiSeOperationListener operationListener = new WiSeOperationListener() {
            @Override
            public void onSuccess(WiSeMeshDevice operatedWiSeDevice, int resultType, long timeStamp) {

                successList.add(operatedWiSeDevice);
                // Trace with devices A, B and C: A succeeds, so B starts; B fails, so C starts; C
                // succeeds with the list used up, so onOperationSuccess reports success [A, C] and
                // failed [B].
                if (listIterator.hasNext()) {

                    WiSeMeshDevice nextDevice = listIterator.next();
                    if (operationType == WiSeGroupOperationTypes.SENSOR_DE_LINKING) {

                        // Each device's sequence number is raised by one before its request is
                        // built, so every request uses a number one higher than the device last
                        // held.
                        nextDevice.setSequenceNumber(nextDevice.getSequenceNumber() + 1);

                        WiSeDeviceOperationManager deviceOperationManager = new WiSeDeviceOperationManager(mContext, meshGroup.getNetworkInfo());

                        WiSeMeshStatus linkStat = deviceOperationManager.deLinkSensorFromWiSeDevice(meshSensor, nextDevice, this);

                        // If the next request fails to start, the whole device list is reported as
                        // failed, and nothing here starts another device because this listener is
                        // never reached for it.
                        if (linkStat.getStatusCode() != 0) {
                            sensorLinkingCallback.onOperationFailed(meshGroup, meshSensor, meshDevices, linkStat.getError());
                        }
                    } else {
                        nextDevice.setSequenceNumber(nextDevice.getSequenceNumber() + 1);

                        WiSeDeviceOperationManager deviceOperationManager = new WiSeDeviceOperationManager(mContext, meshGroup.getNetworkInfo());

                        WiSeMeshStatus linkStat = deviceOperationManager.linkSensorToWiSeDevice(meshSensor, nextDevice, this);

                        if (linkStat.getStatusCode() != 0) {
                            sensorLinkingCallback.onOperationFailed(meshGroup, meshSensor, meshDevices, linkStat.getError());
                        }
                    }

                } else {
                    // The last device succeeded, so the overall result is success, with both lists
                    // attached.
                    sensorLinkingCallback.onOperationSuccess(meshGroup, meshSensor, successList, failedDevicesList);
                }

                // Logged after every device success, including those that have just started the
                // next device.
                Logger.i(TAG, "SENSOR ASSOCIATION SUCCESS||SENSOR ASSOCIATION SUCCESS||SENSOR ASSOCIATION SUCCESS||");

            }

            @Override
            public void onFailure(WiSeMeshDevice operatedWiSeDevice, WiSeMeshError meshError, int resultType) {

                // Failures are collected the same way as successes; the next-device steps below
                // mirror onSuccess.
                failedDevicesList.add(operatedWiSeDevice);

                if (listIterator.hasNext()) {
                    WiSeMeshDevice nextDevice = listIterator.next();
                    if (operationType == WiSeGroupOperationTypes.SENSOR_DE_LINKING) {

                        nextDevice.setSequenceNumber(nextDevice.getSequenceNumber() + 1);

                        WiSeDeviceOperationManager deviceOperationManager = new WiSeDeviceOperationManager(mContext, meshGroup.getNetworkInfo());

                        WiSeMeshStatus linkStat = deviceOperationManager.deLinkSensorFromWiSeDevice(meshSensor, nextDevice, this);

                        if (linkStat.getStatusCode() != 0) {
                            sensorLinkingCallback.onOperationFailed(meshGroup, meshSensor, meshDevices, linkStat.getError());

                        }
                    } else {
                        nextDevice.setSequenceNumber(nextDevice.getSequenceNumber() + 1);

                        WiSeDeviceOperationManager deviceOperationManager = new WiSeDeviceOperationManager(mContext, meshGroup.getNetworkInfo());

                        WiSeMeshStatus linkStat = deviceOperationManager.linkSensorToWiSeDevice(meshSensor, nextDevice, this);

                        if (linkStat.getStatusCode() != 0) {

                            sensorLinkingCallback.onOperationFailed(meshGroup, meshSensor, meshDevices, linkStat.getError());
                        }
                    }

                } else {
                    // After the last device fails, the run still counts as success if at least one
                    // device succeeded. With A and B both failing, the run falls through to error
                    // 20007.
                    if (successList.size() > 0) {
                        sensorLinkingCallback.onOperationSuccess(meshGroup, meshSensor, successList, failedDevicesList);
                    } else {
                        // No device succeeded, so the caller gets error 20007 with the full device
                        // list.
                        sensorLinkingCallback.onOperationFailed(meshGroup, meshSensor, meshDevices, new WiSeMeshError(20007, "No devices responded for this operation"));
                    }
                }


            }

            @Override
            public void onSuccess(WiSeMeshDevice operatedWiSeDevice, Object deviceState, int resultType, long timeStamp) {

            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice deviceInfo, long timeStamp, int signalStrength) {
                // The caller's linking callback decides which found device to connect to.
                return sensorLinkingCallback.gotDeviceToConnect(deviceInfo, timeStamp, signalStrength);
            }
        };

        WiSeMeshStatus meshStatus;

        // An empty device list starts nothing and returns 902 without calling
        // sensorLinkingCallback.
        if (listIterator.hasNext()) {


            WiSeMeshDevice firstDevice = listIterator.next();

            if (operationType == WiSeGroupOperationTypes.SENSOR_DE_LINKING) {
                // The first device gets the same sequence-number increment and the same link or
                // de-link call as the devices the listener starts later.
                firstDevice.setSequenceNumber(firstDevice.getSequenceNumber() + 1);
                WiSeDeviceOperationManager deviceOperationManager = new WiSeDeviceOperationManager(mContext, meshGroup.getNetworkInfo());

                meshStatus = deviceOperationManager.deLinkSensorFromWiSeDevice(meshSensor, firstDevice, operationListener);

                // A start failure on the first device reaches the caller only through
                // onOperationFailed; the method still returns 0.
                if (meshStatus.getStatusCode() != 0) {

                    sensorLinkingCallback.onOperationFailed(meshGroup, meshSensor, meshDevices, meshStatus.getError());

                }
            } else {
                firstDevice.setSequenceNumber(firstDevice.getSequenceNumber() + 1);
                WiSeDeviceOperationManager deviceOperationManager = new WiSeDeviceOperationManager(mContext, meshGroup.getNetworkInfo());

                meshStatus = deviceOperationManager.linkSensorToWiSeDevice(meshSensor, firstDevice, operationListener);

                if (meshStatus.getStatusCode() != 0) {

                    sensorLinkingCallback.onOperationFailed(meshGroup, meshSensor, meshDevices, meshStatus.getError());
                }
            }
        } else {

            return 902;
        }

        // 0 here means only that the first device was attempted; the results arrive through
        // sensorLinkingCallback.
        return 0;

    }
}
