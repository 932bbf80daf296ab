/*
 * Models one discovered mesh node: it holds the node's mesh id, sequence number, pairing key,
 * feedback time, group and sub-device ids and parent and child links, and round-trips them through
 * an Android Parcel. Its public commands each run a chain of guards, mostly SDK initialised,
 * non-null arguments, location on, MeshValidator accepting the device, and Bluetooth on. Each then
 * builds a WiSeOperationData or WiSeScheduleOperationData and passes it to a new
 * WiSeDeviceOperationManager made from mContext and the network info. Each command stores its
 * context in mContext before later steps read it. Failures come back as a WiSeMeshStatus and, on
 * some paths, through the callback, whose runtime type picks the failure method.
 */
package com.evrabex.wiseconnect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationManager;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeMeshOsramLight;
import com.evrabex.wiseconnect.devices.WiSeMeshT5Tube;
import com.evrabex.wiseconnect.devices.WiSeMeshTraffic;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.devices.WiseMeshTwoToneBulb;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.group.WiSeMultipleSensorLinkingCallback;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanCallback;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanData;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanManager;
import com.evrabex.wiseconnect.schedule.WiSeScheduleData;
import com.evrabex.wiseconnect.schedule.WiSeScheduleOperationData;
import com.evrabex.wiseconnect.schedule.WiseSchedulerData;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.LocationUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeCalenderUtils;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * All devices discovered are represented internally as WiSeMeshDevice object.
 * <p>
 * Important : Please note that the device must be associated with a unique mesh id in its life time. So save this
 * information at your end, so that your application always points to the same device when it tries to
 * communicate with it.
 */

public class WiSeMeshDevice extends WiSeScanResult implements Parcelable {

    /**
     * Selectors for associateToGroup. LINK and DE_LINK with a WiSeOperationListener go to the
     * manager's single-group add or delete call. CHANGE, or any call with a
     * WiSeAdvancedOperationCallback, goes to doGroupChange. CHANGE also forces validation of the
     * current group, even when it is null.
     */
    public static final int OPERATION_LINK_GROUP = 0x01;
    public static final int OPERATION_DE_LINK_GROUP = 0x02;
    public static final int OPERATION_CHANGE_GROUP = 0x03;

    /** Parcelable.Creator that instantiates WiSeMeshDevice objects */
    public static final Parcelable.Creator<WiSeMeshDevice> CREATOR
            = new Parcelable.Creator<WiSeMeshDevice>() {
        // Delegates to the Parcel constructor, which reads every field in exactly the order
        // writeToParcel wrote it; the same CREATOR also rebuilds the child list.
        public WiSeMeshDevice createFromParcel(Parcel in) {
            return new WiSeMeshDevice(in);
        }

        public WiSeMeshDevice[] newArray(int size) {
            return new WiSeMeshDevice[size];
        }
    };
    /**
     * Log tag passed to Logger for every message this class writes, including the sequence number
     * logged on each getSequenceNumber call.
     */
    private static final String TAG = "WiSe SDK : WiSeMeshDevice";
    /**
     * Step sizes are only stored, read back and parcelled here; no command in this class reads
     * them.
     */
    private int intensityStepSize = 0, warmCoolStepSize = 0;
    /**
     * Context shared by all commands. Each entry point stores its argument here, through
     * setContext or a direct assignment, before the Bluetooth utility and the operation manager
     * read it. A command run later on the same object therefore uses the newest context.
     */
    protected Context mContext;
    /**
     * List of Devices which are getting controlled this device
     */
    List<WiSeMeshDevice> mConnectedChildDevices = new ArrayList<WiSeMeshDevice>();
    /**
     * Set only through setConnectible or unparcelling; enableConnectibleMode and
     * disableConnectibleMode send their requests without touching it.
     */
    private boolean isConnectible = false;
    /**
     * Mesh id of the node; -1 until a constructor or setDeviceId gives one. readDeviceStatus sends
     * this value as the id to scan for.
     */
    private int mDeviceId = -1;
    /**
     * Starts at 1. setSequenceNumber wraps values above 0xFFFF back to 1, and readDeviceStatus
     * sends this value plus one without storing the increment.
     */
    private long mSequenceNumber = 1;
    /**
     * Six zero bytes by default. setSignature replaces the array with no length check, and
     * parcelling writes whatever is held, null included.
     */
    private byte[] mSignature = new byte[6];
    /**
     * Zero until set. setFeedbackTime(Context, int, ...) range-checks 80-250 and stores the value
     * here before the feedback-time request is sent for this device.
     */
    private int mFeedbackTime = 0;
    /**
     * Reset to 0 at each readDeviceStatus call; otherwise only parcelled.
     */
    private int retryCount = 0;
    //Connected Device details
    WiSeMeshDevice parentDevice = null;
    /**
     * -1 marks each of these ids as unset; they are plain fields with no checks and are parcelled
     * as longs.
     */
    private long subDeviceId = -1, endPointId = -1, subDeviceParentId = -1;
    /**
     * Package-private and -1 until set; parcelled as an int after the three ids above.
     */
    int groupSceneMapId = -1;
    private String mDeviceFirmwareVersion;
    private long mLastOperatedOn;
    /**
     * Status code as last stored by setStatus or unparcelling; no command in this class writes it.
     */
    private int mStatus;
    /**
     * Null until setPairingKey stores a 16-byte array; unparcelling may restore null, since a null
     * array is written as such.
     */
    private byte[] mPairingKey;

    /**
     * Leaves every field at its declared default: mesh id -1, sequence number 1, six zero
     * signature bytes, no pairing key and an empty child list.
     */
    public WiSeMeshDevice() {

    }

    /**
     * Copies the advertisement details into the inherited scan-result fields and sets the mesh id;
     * the GATT handle and every local field not named here keep their defaults.
     */
    public WiSeMeshDevice(int rssi, int deviceType, int deviceID,
                          String name, String bleMac, Boolean isFreshDevice, BluetoothDevice bleDevice,
                          byte[] scanRecord) {
        this.mRssi = rssi;
        this.mDeviceTypeId = deviceType;
        this.mDeviceId = deviceID;
        this.mDeviceName = name;
        this.mDeviceUUID = bleMac;
        this.mBluetoothDevice = bleDevice;
        this.scanRecord = scanRecord;
        this.isFreshDevice = isFreshDevice;
    }

    /**
     * Unlike the public constructor, it also keeps the BluetoothGatt.
     */
    private WiSeMeshDevice(int rssi, int deviceType, int deviceId,
                           String deviceName, String bleMac, Boolean isFreshDevice,
                           BluetoothDevice bleDevice, byte[] scanRecord,
                           BluetoothGatt bGatt) {
        this.mRssi = rssi;
        this.mDeviceTypeId = deviceType;
        this.mDeviceId = deviceId;
        this.mDeviceName = deviceName;
        this.mDeviceUUID = bleMac;
        this.mBluetoothDevice = bleDevice;
        this.scanRecord = scanRecord;
        this.bGatt = bGatt;
        this.isFreshDevice = isFreshDevice;
    }

    /**
     * Constructor which is called when the device is created from Parcel
     *
     * @param in
     */
    protected WiSeMeshDevice(Parcel in) {
        // The superclass must read its fields first, because writeToParcel calls
        // super.writeToParcel before writing anything of its own.
        super(in);

        this.intensityStepSize = in.readInt();
        this.warmCoolStepSize = in.readInt();
        // Children are rebuilt through this class's CREATOR, so each comes back as a
        // WiSeMeshDevice; a list written as null comes back null.
        mConnectedChildDevices = in.createTypedArrayList(CREATOR);
        // The flag was written as one byte, 1 or 0, so any non-zero byte reads as true.
        this.isConnectible = in.readByte() != 0;
        this.mDeviceId = in.readInt();
        this.mDeviceFirmwareVersion = in.readString();
        this.mSequenceNumber = in.readLong();
        this.mLastOperatedOn = in.readLong();
        // createByteArray returns null when writeByteArray was given null, so the signature and
        // the pairing key keep their null state across the round trip.
        this.mSignature = in.createByteArray();
        this.mStatus = in.readInt();
        this.mPairingKey = in.createByteArray();
        this.mFeedbackTime = in.readInt();
        this.retryCount = in.readInt();
        // writeParcelable stored the parent's class name, so with this class loader a parent of a
        // subclass type is rebuilt by its own creator.
        this.parentDevice = in.readParcelable(WiSeMeshDevice.class.getClassLoader());
        this.subDeviceId = in.readLong();
        this.endPointId = in.readLong();
        this.subDeviceParentId = in.readLong();
        this.groupSceneMapId = in.readInt();
    }

    /**
     * Builds a device from name, UUID and type only; the mesh id stays -1 and every other local
     * field keeps its default.
     */
    public WiSeMeshDevice(String deviceName, String deviceUUID, int deviceTypeId) {
        this.mDeviceName = deviceName;
        this.mDeviceUUID = deviceUUID;
        this.mDeviceTypeId = deviceTypeId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must mirror the Parcel constructor exactly. A field added or moved on
        // one side shifts every later read on the other. For example, writing mStatus before
        // mSignature while still reading it after would make createByteArray take the status int
        // as an array length.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.intensityStepSize);
        dest.writeInt(this.warmCoolStepSize);
        // writeTypedList calls each child's own writeToParcel; a null list is recorded so that the
        // reader returns null.
        dest.writeTypedList(mConnectedChildDevices);
        dest.writeByte((byte) (this.isConnectible ? 1 : 0));
        dest.writeInt(this.mDeviceId);
        dest.writeString(this.mDeviceFirmwareVersion);
        dest.writeLong(this.mSequenceNumber);
        dest.writeLong(this.mLastOperatedOn);
        dest.writeByteArray(this.mSignature);
        dest.writeInt(this.mStatus);
        dest.writeByteArray(this.mPairingKey);
        dest.writeInt(this.mFeedbackTime);
        dest.writeInt(this.retryCount);
        // The parent is written with its class name and, through its own writeToParcel, with its
        // own parent and children.
        dest.writeParcelable(this.parentDevice, flags);
        dest.writeLong(this.subDeviceId);
        dest.writeLong(this.endPointId);
        dest.writeLong(this.subDeviceParentId);
        dest.writeInt(this.groupSceneMapId);
    }

    /**
     * These id accessors only store and return the fields; no command in this class reads them.
     */
    public long getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(long subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public long getEndPointId() {
        return endPointId;
    }

    public void setEndPointId(long endPointId) {
        this.endPointId = endPointId;
    }

    public long getSubDeviceParentId() {
        return subDeviceParentId;
    }

    public void setSubDeviceParentId(long subDeviceParentId) {
        this.subDeviceParentId = subDeviceParentId;
    }

    public int getGroupSceneMapId() {
        return groupSceneMapId;
    }

    public void setGroupSceneMapId(int groupSceneMapId) {
        this.groupSceneMapId = groupSceneMapId;
    }

    /**
     * Get the dimming/switch off/switch on speed of the led device.
     *
     * @return Feedback time of this device.
     */
    public int getFeedBackTime() {
        // Returns the last stored value, 0 if none was set, without contacting the device.
        return mFeedbackTime;
    }

    /**
     * Set feedback time, so that next time you give a command to WiSe Mesh you will see the light
     * brightness changing with this feed back time level.
     *
     * @param feedbackTime Feedback time, values differs from 85-200
     */
    public void setFeedBackTime(int feedbackTime) {
        if (feedbackTime < 85 && feedbackTime > 200) {
            throw new IllegalArgumentException("Invalid feed back time. Should be in between 85 to 200");
        }
        // Also called at the start of setWiseFeedBackTime, so the stored value changes even when
        // that command later fails.
        mFeedbackTime = feedbackTime;
    }

    /**
     * @return Pairing key of this device (16 bytes)
     */
    public byte[] getPairingKey() {
        return mPairingKey;
    }

    /**
     * Sets the pairing key of this device. It must be 16 bytes long.
     */
    public void setPairingKey(byte[] pairingKey) {
        // A null or wrong-length key throws before anything is stored. Example: a 15-byte array
        // throws and leaves the previous key in place. The array is kept by reference, so later
        // writes by the caller to it change the stored key.
        if (pairingKey == null || pairingKey.length != 16) {
            throw new WiSeIllegalArgumentException("Pairing key should not be null and must be 16 bytes  !!!");
        }
        mPairingKey = pairingKey;
    }

    /**
     * Get the current device status code
     *
     * @return device status code
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * Set the current device status code
     */
    public void setStatus(int status) {
        this.mStatus = status;
    }

    /**
     * @return if device is in connectible mode
     */
    public boolean isConnectible() {
        return isConnectible;
    }

    public void setConnectible(boolean connectible) {
        isConnectible = connectible;
    }

    /**
     * Time stamp when the operation has last performed in a device.
     *
     * @return Time stamp for when the operation has performed last time.
     */
    public long getLastOperatedOn() {
        // Only returns what setLastOperatedOn or unparcelling stored; no command here updates it.
        return mLastOperatedOn;
    }

    /**
     * Time stamp when the operation has last performed in a device.
     */
    public void setLastOperatedOn(long lastOperatedOn) {
        this.mLastOperatedOn = lastOperatedOn;
    }

    private byte[] serialize(Object obj) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream os = new ObjectOutputStream(out);
        os.writeObject(obj);
        return out.toByteArray();
    }

    public byte[] getSignature() {
        byte[] b = new byte[6];
        return b;
    }

    public void setSignature(byte[] signature) {
        // Kept by reference with no null or length check, unlike setPairingKey.
        mSignature = signature;
    }

    /**
     * @return FW Version of this mesh device
     */
    public String getDeviceFirmwareVersion() {
        return mDeviceFirmwareVersion;
    }

    /**
     * Set the device FW version for this device
     *
     * @param firmwareVersion
     */
    public void setDeviceFirmwareVersion(String firmwareVersion) {
        this.mDeviceFirmwareVersion = firmwareVersion;
    }

    /**
     * @return Unique Mesh id assigned for this device.
     */

    public int getDeviceId() {
        return mDeviceId;
    }

    /**
     * @param deviceId You can set unique mesh id, with deviceId.
     */
    public void setDeviceId(int deviceId) {
        // No range or uniqueness check is made here.
        this.mDeviceId = deviceId;
    }

    public long getSequenceNumber() {
        // Logs on every read; operateWiseDevice, schedule and readSchedule each read it once for
        // their own log line.
        Logger.d(TAG, "Sequence Number >>" + mSequenceNumber);
        return mSequenceNumber;
    }

    public int getIntensityStepSize() {
        return intensityStepSize;
    }

    public void setIntensityStepSize(int intensityStepSize) {
        this.intensityStepSize = intensityStepSize;
    }

    public int getWarmCoolStepSize() {
        return warmCoolStepSize;
    }

    public void setWarmCoolStepSize(int warmCoolStepSize) {
        this.warmCoolStepSize = warmCoolStepSize;
    }

    public void setSequenceNumber(long seqNo) {
        // Values above 0xFFFF wrap to 1; others are kept unchanged. Examples: 65535 stays 65535,
        // 65536 becomes 1, and 0 or a negative value is stored as given.
        mSequenceNumber = seqNo > 0xFFFF ? 1 : seqNo;
    }

    public List<WiSeMeshDevice> getConnectedChildDevices() {
        // Returns the live list, not a copy, so callers that add or remove children change this
        // device's list directly.
        return mConnectedChildDevices;
    }

    public void setConnectedChildDevices(List<WiSeMeshDevice> connectedChildDevices) {
        // Replaces the list reference; a null list is accepted and parcelled as null.
        this.mConnectedChildDevices = connectedChildDevices;
    }

    public WiSeMeshDevice getParentDevice() {
        return parentDevice;
    }

    public void setParentDevice(WiSeMeshDevice parentDevice) {
        this.parentDevice = parentDevice;
    }

    public void setContext(Context context) {
        // Every command calls this, or assigns mContext directly, before any step that reads
        // mContext.
        this.mContext = context;
    }

    /**
     * Perform you WiSe operations with this method.
     *
     * @param context       Current application context or activity context
     * @param operationType On(0x01), Off(0x00), Toggle action.
     * @param withAck       True if you need a ACK.
     * @param callback      WiSeOperationListener
     * @return
     */
    public WiSeMeshStatus doOperation(Context context, int operationType, boolean withAck,
                                      WiSeOperationListener callback) {
        // Both overloads run performOperation. This one lets the caller ask for an
        // acknowledgement, which also turns on the early location check there.
        return performOperation(context, operationType, withAck, callback);
    }

    /**
     * Perform you WiSe operations with this method.
     *
     * @param context       Current application context or activity context
     * @param operationType On(0x01), Off(0x00), Toggle action.
     * @param callback      WiSeOperationListener
     * @return
     */
    public WiSeMeshStatus doOperation(Context context, int operationType,
                                      WiSeOperationListener callback) {
        // Same as the four-argument form with the acknowledgement off, so performOperation skips
        // its own location check.
        return performOperation(context, operationType, false, callback);
    }

    /**
     * This API is used for sending the schedule data to WiSe Mesh Devices
     *
     * @param context  - Application Context or activity Context
     * @param callback - WiSeAdvancedOperationCallback
     * @param data     - WiSeScheduleData
     * @return
     */
    public WiSeMeshStatus schedule(Context context, WiSeScheduleData data,
                                   WiSeAdvancedOperationCallback callback) {
        // Sends the schedule with the legacy command version; subclasses can call the protected
        // overload to pick another version.
        return schedule(context, data, WiSeOperationCommandVersions.COMMAND_LEGACY, callback);
    }

    /**
     * This API is used for sending the schedule data to WiSe Mesh Devices
     *
     * @param context  - Application Context or activity Context
     * @param callback - WiSeAdvancedOperationCallback
     * @param data     - WiSeScheduleData
     * @return
     */
    protected WiSeMeshStatus schedule(Context context, WiSeScheduleData data, int commandVersionType,
                                      WiSeAdvancedOperationCallback callback) {
        // Throws WiSeIllegalArgumentException for a null context or callback before mContext is
        // changed.
        validate(context, callback);

        setContext(context);
        // The operation data wraps the caller's schedule, the chosen command version and this
        // device. schedule(operationData, callBack) then runs the location, schedule validation
        // and Bluetooth checks before the manager sends it.
        WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(data, commandVersionType);
        operationData.setWiSeMeshDevice(this);
        operationData.setScheduleOperationType(WiSeDeviceOperationTypes.SCHEDULE);

        return schedule(operationData, callback);
    }

    /**
     * disable a schedule
     * Enable/Disable of a schedule must be done after setting a schedule.
     *
     * @param context  - Application Context or activity Context
     * @param data     - WiSeScheduleData
     * @param callback - WiSeAdvancedOperationCallback
     * @return
     */
    public WiSeMeshStatus disableSchedule(Context context, WiSeScheduleData data,
                                          WiSeAdvancedOperationCallback callback) {
        // Disable, enable and delete share the same build: the caller's schedule is wrapped
        // without a command version, tagged as an auxiliary schedule operation and given an
        // auxiliary command.
        validate(context, callback);
        setContext(context);

        WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(data);
        operationData.setScheduleOperationType(WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION);
        operationData.setAuxCommand(WiseSchedulerData.ScheduleAuxCommands.ENABLE_DISABLE);
        operationData.setWiSeMeshDevice(this);

        // The enable flag is written into the caller's own WiSeScheduleData object, so the caller
        // sees it set to 0 after the call.
        data.setEnable(0);

        return schedule(operationData, callback);
    }

    /**
     * enable a schedule
     *
     * @param context  - Application Context or activity Context
     * @param data     - WiSeScheduleData
     * @param callback - WiSeAdvancedOperationCallback
     * @return
     */
    public WiSeMeshStatus enableSchedule(Context context, WiSeScheduleData data,
                                         WiSeAdvancedOperationCallback callback) {
        validate(context, callback);
        setContext(context);

        WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(data);
        operationData.setScheduleOperationType(WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION);
        operationData.setAuxCommand(WiseSchedulerData.ScheduleAuxCommands.ENABLE_DISABLE);
        // Sets 1 on the caller's object; apart from this value and the order of the set calls, the
        // build matches disableSchedule.
        data.setEnable(1);
        operationData.setWiSeMeshDevice(this);

        return schedule(operationData, callback);
    }

    /**
     * delete a particular schedule
     *
     * @param context  - Application Context or activity Context
     * @param data     - WiSeScheduleData
     * @param callback - WiSeAdvancedOperationCallback
     * @return
     */
    public WiSeMeshStatus deleteSchedule(Context context, WiSeScheduleData data,
                                         WiSeAdvancedOperationCallback callback) {

        validate(context, callback);
        setContext(context);

        WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(data);
        operationData.setScheduleOperationType(WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION);
        // aux command 1: delete
        operationData.setAuxCommand(WiseSchedulerData.ScheduleAuxCommands.DELETE);
        operationData.setWiSeMeshDevice(this);

        // Deletion uses the same schedule path as enable and disable, so an invalid schedule
        // returns INVALID_SCHEDULE_DATA without calling the callback.
        return schedule(operationData, callback);
    }

    /**
     * Reads a particular schedule details present in WiSe mesh at different id generated while
     * setting the schedule details
     *
     * @param context       - Application Context or activity Context
     * @param scheduleIndex - Index of the scheduled id to be read
     * @param callback      - Call back for the operation.
     * @return
     */
    public WiSeMeshStatus readScheduleDetails(Context context, int scheduleIndex,
                                              WiSeAdvancedOperationCallback callback) {

        // Null arguments throw before any state changes. Unlike the other schedule commands, a
        // read goes through readSchedule, which calls the callback on every failure and hands the
        // data to readScheduleOperation.
        validate(context, callback);
        setContext(context);
        // A fresh schedule carries only the acknowledgement flag, this device and the index, so
        // the caller needs no existing WiSeScheduleData to read one back.
        WiSeScheduleData data = new WiSeScheduleData();
        data.setWithAck(true);
        data.setWiSeMeshDevice(this);
        data.setScheduleIndex(scheduleIndex);
        WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(data);
        operationData.setScheduleOperationType(WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION);
        // aux command 2: show details
        operationData.setAuxCommand(WiseSchedulerData.ScheduleAuxCommands.READ);
        operationData.setWiSeMeshDevice(this);
        return readSchedule(operationData, callback);
    }

    /**
     * As scheduler operation of WiSe needs time based updates. Whenever the time present in mobile
     * is changed or the time varies over a long period of time its recommended to do a time sync
     * operation with WiSe Mesh device.
     *
     * @param context          - Application Context or activity Context
     * @param systemCurrentime - Current time in seconds since epoch, changed to WiSe Time model
     * @param callback         - Call back for the operation.
     * @return
     */
    public WiSeMeshStatus syncTime(Context context, long systemCurrentime, WiSeAdvancedOperationCallback callback) {

        // Null arguments and too-early times throw WiSeIllegalArgumentException instead of
        // returning a status, and all three checks run before mContext is changed.
        if (context == null) {
            throw new WiSeIllegalArgumentException("Invalid context.");
        }
        if (callback == null) {
            throw new WiSeIllegalArgumentException("WiSeAdvancedOperationCallback should not be null.");
        }

        // Times earlier than StaticValues.WISE_EPOCH_TIME throw here, before the value is
        // converted by getWiSeEpochTimeInSeconds.
        if (systemCurrentime < StaticValues.WISE_EPOCH_TIME) {    //1st Jan 2016 00:00:00
            throw new WiSeIllegalArgumentException("The time should be grater of 1st Jan 2016, 00:00:00 am");
        }
        setContext(context);


        WiSeScheduleData data = new WiSeScheduleData();
        // The converted time is the only field set on the schedule; the operation type, not an
        // auxiliary command, marks this request as a time sync.
        data.setCurrentEpochTime(WiSeCalenderUtils.getWiSeEpochTimeInSeconds(systemCurrentime));
        WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(data);
        operationData.setWiSeMeshDevice(this);
        // The acknowledgement is requested on the operation data. The request then goes through
        // the common schedule path with its location, validation and Bluetooth checks.
        operationData.setIsWithAck(true);
        operationData.setScheduleOperationType(WiSeDeviceOperationTypes.SCHEDULE_TIME_SYNC_OPERATION);
        return schedule(operationData, callback);

    }

    /**
     * Reads the time present in the WiSe device.
     *
     * @param context          - Application Context or activity Context
     * @param callback         - Call back for the operation.
     * @return
     */
    public WiSeMeshStatus readTime(Context context, WiSeAdvancedOperationCallback callback) {

        // Same null checks as syncTime, but there is no time argument; the request is an empty
        // schedule with the READ_TIME auxiliary command.
        if (context == null) {
            throw new WiSeIllegalArgumentException("Invalid context.");
        }
        if (callback == null) {
            throw new WiSeIllegalArgumentException("WiSeAdvancedOperationCallback should not be null.");
        }

        setContext(context);


        WiSeScheduleData data = new WiSeScheduleData();
        WiSeScheduleOperationData operationData = new WiSeScheduleOperationData(data);
        operationData.setWiSeMeshDevice(this);
        // aux command 3: read time
        operationData.setAuxCommand(WiseSchedulerData.ScheduleAuxCommands.READ_TIME);
        operationData.setIsWithAck(true);
        operationData.setScheduleOperationType(WiSeDeviceOperationTypes.SCHEDULE_AUXILIARY_OPERATION);
        // The time read goes through schedule, not readSchedule, so a schedule-validation failure
        // returns a status without calling the callback.
        return schedule(operationData, callback);

    }

    /**
     * In order to read the mStatus of the device from the network a random WiSe device can be pinged for its operation status
     *
     * @param context  - Application Context or activity Context
     * @param callback
     * @return
     */
    public WiSeMeshStatus readDeviceStatus(Context context,
                                           WiSeDeviceStatusScanCallback callback) {
        // Only the callback is checked up front; the context is not null-checked before it is
        // stored and used for the location check.
        if (callback == null) {
            throw new WiSeIllegalArgumentException(
                    "Invalid WiSeDeviceStatusScanCallback. It should not be null ");
        }
        WiSeMeshStatus status = new WiSeMeshStatus();
        setContext(context);
        // The location check runs before the scan data exists, so the callback receives null data
        // with the error.
        boolean isLocationEnabled = LocationUtility.isLocationEnabled(mContext);
        if (!isLocationEnabled) {
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            callback.onDeviceStatusScanFailed(null, status.getError());
            return status;
        }

        // Each status read starts with a zero retry count on this device.
        retryCount = 0;
        WiSeDeviceStatusScanData data = new WiSeDeviceStatusScanData();
        data.setDeviceMeshId(mDeviceId);
        // The cast binds before the addition, and the stored number is left alone. Example: with
        // mSequenceNumber at 65535 the scan uses 65536, while the field stays 65535.
        data.setSequenceNumber((int) mSequenceNumber + 1);
        data.setWiseNetworkInfo(mNetworkInfo);
        // The scan length comes from StaticValues.MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET rather
        // than from a caller argument.
        data.setScanPeriod(StaticValues.MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET);
        WiSeMeshBluetoothAdvertisementUtility toolUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
		/*
		 * If bluetooth is not enabled
		 */
        if (callback != null && !toolUtility.isBluetoothEnabled()) {
            WiSeMeshError error = new WiSeMeshError(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED, "Bluetooth is not enabled. Please turn on Bluetooth");
            callback.onDeviceStatusScanFailed(data, error);
            Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
            return error.getStatus();
        }

        // The scan manager is built from the argument context, which setContext already stored in
        // mContext, and its status is returned as is.
        WiSeDeviceStatusScanManager manager = new WiSeDeviceStatusScanManager(context);
        return manager.startIndividualDeviceStatusScan(data, callback);
    }

    /**
     * The parameter shadows the field of the same name, so setContext is what stores it;
     * doListenerEnableDisable then stores it again.
     */
    public WiSeMeshStatus enableListener(Context mContext, WiSeOperationListener callback) {
        setContext(mContext);
        return doListenerEnableDisable(mContext, WiSeDeviceOperationTypes.LISTENER_ENABLE, callback);
    }

    /**
     * Same as enableListener, with the disable opcode.
     */
    public WiSeMeshStatus disableListener(Context mContext, WiSeOperationListener callback) {
        setContext(mContext);
        return doListenerEnableDisable(mContext, WiSeDeviceOperationTypes.LISTENER_DISABLE, callback);
    }

    /**
     * Null arguments throw from validate before the SDK flag is read. After that, only the SDK
     * flag and location are checked; neither this device's validity nor Bluetooth is tested before
     * the manager is asked to delete the profile.
     */
    public WiSeMeshStatus clearDeviceProfile(Context context,
                                             WiSeOperationListener callback) {
        validate(context);
        validate(callback);

        setContext(context);
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {

            if (context == null || callback == null) {
                status.setStatusCode(0);
                status.setStatusMessage("Invalid parameters.");
                return status;
            } else {
                boolean isLocationEnabled = LocationUtility
                        .isLocationEnabled(context);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    this.mContext = context;
                    WiSeDeviceOperationManager operationManager = new WiSeDeviceOperationManager(
                            mContext, this.getNetworkInfo());
                    // No second device takes part, so the first argument is null; the manager's
                    // status becomes the return value.
                    status = operationManager.doAuxiliaryDeviceOperations(
                            null, this,
                            WiSeDeviceOperationTypes.MESH_DEVICE_DELETE_PROFILE, callback);
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");

            Logger.e(TAG,
                    "IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;

    }

    /**
     * Same flow as clearDeviceProfile, differing only in the operation type handed to the manager.
     */
    public WiSeMeshStatus deleteDeviceFromMesh(Context context, WiSeOperationListener callback) {
        validate(context);
        validate(callback);

        setContext(context);
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {

            if (context == null || callback == null) {
                status.setStatusCode(0);
                status.setStatusMessage("Invalid parameters.");
                return status;
            } else {
                boolean isLocationEnabled = LocationUtility.isLocationEnabled(context);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    this.mContext = context;
                    WiSeDeviceOperationManager operationManager = new WiSeDeviceOperationManager(
                            mContext, this.getNetworkInfo());
                    status = operationManager.doAuxiliaryDeviceOperations(
                            null, this,
                            WiSeDeviceOperationTypes.MESH_DEVICE_CLEAR_ENTIRE_DEVICE, callback);
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");

            Logger.e(TAG, "IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;
    }

    /**
     * This API will map a sensor type device with this WiSeDevice.
     *
     * @param context       Current application context.
     * @param deviceToLink  Target sensor device to link with WiSeDevice
     * @param callback      you will get device operation callback when the operation fails
     * @return
     */
    public synchronized WiSeMeshStatus linkSensor(Context context, WiSeMeshSensor deviceToLink,
                                                  WiSeOperationListener callback) {
        // synchronized holds this device's monitor while the checks and the manager call run, so
        // two link or group calls on the same object do not interleave those steps.
        return doSensorLink(context, deviceToLink, callback);
    }

    private synchronized WiSeMeshStatus linkSensor(Context context, List<WiSeMeshSensor> deviceToLink,
                                                   WiSeOperationListener callback) {
        // Uses only the first sensor; an empty list throws IndexOutOfBoundsException from get(0).
        return doSensorLink(context, deviceToLink.get(0), callback);
    }

    /**
     * This API will De-link sensor mapped with this WiSeDevice.
     *
     * @param context      Current application context.
     * @param deviceToLink Target sensor device to de-link if its already linked with WiSeDevice
     * @param callback     you will get device operation callback when the operation fails
     * @return
     */
    public synchronized WiSeMeshStatus deLinkSensor(Context context, WiSeMeshSensor deviceToLink,
                                                    WiSeOperationListener callback) {
        // Runs the same checks as linkSensor through doDelinkSensor, which stores the context
        // before anything else.
        return doDelinkSensor(context, deviceToLink, callback);
    }

    private synchronized WiSeMeshStatus deLinkSensor(Context context, List<WiSeMeshSensor> deviceToLink,
                                                     WiSeOperationListener callback) {
        // As with the private link overload, only the first sensor is used and an empty list
        // throws.
        return doDelinkSensor(context, deviceToLink.get(0), callback);
    }

    /**
     * This API is used for moving a device from its current group to a new group.
     *
     * @param context     Current application context.
     * @param currentGroup device present in
     * @param newGroup    New group to link with this device
     * @return
     */
    public synchronized WiSeMeshStatus changeGroup(Context context, WiSeMeshGroup currentGroup,
                                                   WiSeMeshGroup newGroup, WiSeOperationListener callback) {
        // Passes the current group, so associateToGroup validates it and hands it to the manager's
        // doGroupChange.
        return associateToGroup(context, currentGroup, newGroup, WiSeMeshDevice.OPERATION_CHANGE_GROUP,
                callback);
    }

    /*
     * Associate the device with a group
	 */
    public synchronized WiSeMeshStatus linkGroup(Context context, WiSeMeshGroup destGroup,
                                                 WiSeOperationListener callback) {
        // Wrapped into a one-item list; with a WiSeOperationListener it reaches the manager's
        // single-group add call.
        return associateToGroup(context, null, destGroup, WiSeMeshDevice.OPERATION_LINK_GROUP,
                callback);
    }


    /*
     * Associate the device with dest groups(multiple dest groups)
	 */
    public synchronized WiSeMeshStatus linkGroup(Context context, ArrayList<WiSeMeshGroup> destGroup,
                                                 WiSeAdvancedOperationCallback callback) {
        // Because the callback is a WiSeAdvancedOperationCallback, associateToGroup sends the
        // whole list through doGroupChange even though this is a link operation.
        return associateToGroup(context, null, destGroup, WiSeMeshDevice.OPERATION_LINK_GROUP,
                callback);
    }

    public synchronized WiSeMeshStatus deLinkGroup(Context context,
                                                   ArrayList<WiSeMeshGroup> destGroup, WiSeOperationListener callback) {
        // With a WiSeOperationListener, only the first group of the list is sent, after every
        // group in the list has passed validation.
        return associateToGroup(context, null, destGroup, WiSeMeshDevice.OPERATION_DE_LINK_GROUP,
                callback);
    }

    /*
     * De-associate the device from a group
	 */
    public synchronized WiSeMeshStatus deLinkGroup(Context context, WiSeMeshGroup destGroup,
                                                   WiSeOperationListener callback) {
        // The single-group de-link is wrapped into a one-item list and handled like the list form.
        return associateToGroup(context, null, destGroup, WiSeMeshDevice.OPERATION_DE_LINK_GROUP,
                callback);
    }

    /**
     * Enables connectible mode on this device.
     *
     * @param context  Current application context.
     * @param callback you will get device operation callback when the operation fails
     * @return
     */

    public synchronized WiSeMeshStatus enableConnectibleMode(Context context,
                                                             WiSeOperationListener callback) {
        // Sends MESH_DEVICE_ENABLE_CONNECTIBLE_MODE after the SDK, argument, location, device and
        // Bluetooth checks; the local isConnectible flag is not updated.
        return doEnableConnectibleMode(context, callback);
    }

    /**
     * Disables connectible mode on this device.
     *
     * @param context  Current application context.
     * @param callback you will get device operation callback when the operation fails
     * @return
     */
    public synchronized WiSeMeshStatus disableConnectibleMode(Context context,
                                                              WiSeOperationListener callback) {
        // Mirror of enableConnectibleMode, with the disable operation type.
        return doDisableConnectibleMode(context, callback);
    }

    /**
     * Sets a feed back time to the device, which changes the speed of its on/off transitions.
     *
     * @param context      - Current application context.
     * @param feedbackTime - feed back time to be set
     * @return
     */
    public WiSeMeshStatus setFeedbackTime(Context context, int feedbackTime,
                                          WiSeOperationListener callback) {
        // Values outside 80-250 throw before anything changes. Example: 79 and 251 throw, while 80
        // and 250 pass through to setWiseFeedBackTime.
        if (feedbackTime < 80 || feedbackTime > 250) {
            throw new WiSeIllegalArgumentException("Invalid feed back time. It should be an integer in between 80-250");
        }
        return setWiseFeedBackTime(context, feedbackTime, callback);
    }

    /**
     * Performs operation on WiSe device
     */
    private <T> WiSeMeshStatus operateWiseDevice(WiSeOperationData operationData, T callBack) {
        // A null operation data throws the plain IllegalArgumentException, not the SDK's own
        // exception type. The location check reads mContext, so callers set the context first, as
        // doOnOperation and doOffOperation do.
        if (operationData == null) {
            throw new IllegalArgumentException(
                    "WiSeOperationData Should not be null");
        }
        WiSeMeshStatus error = new WiSeMeshStatus();
        boolean isLocationEnabled = LocationUtility
                .isLocationEnabled(mContext);
        if (!isLocationEnabled) {
            /*
             * If the location service is not enabled
			 */
            error.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            error.setStatusMessage("Please enable Location, and retry performed operation.");
            return error;
        } else {
            // MeshValidator returns 0 for acceptable data; any other value ends with
            // INVALID_OPERATION_DATA and no callback.
            int status = MeshValidator.validateOperationData(operationData);
            //Checking the input validity

            if (status == 0) {
                Logger.i(TAG,
                        "SEQUENCE NUMBER INPUT>>>"
                                + operationData.getDevice().getSequenceNumber());
                // A capability result other than 0 returns code 505 without calling the callback.
                int bluetoothCapable = BleUtilis.checkBluetoothCapability(mContext);
                //Checking the Bluetooth capability of the device
                if (bluetoothCapable == 0) {
                    WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
                    // Without a callback, the static Bluetooth check decides and only a status is
                    // returned. With one, the utility instance decides, and only a
                    // WiSeOperationListener is told of the failure.
                    if ((callBack == null && !BleUtilis.isBluetoothEnabled())) {
                        //If the call back is not given and the bluetooth is not enabled
                        error.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                        error.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                        return error;
                    }
                    if ((callBack != null && !utility.isBluetoothEnabled())) {
                        //If the call back is given and the bluetooth is not enabled
                        error.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                        error.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                        if (callBack != null && callBack instanceof WiSeOperationListener) {
                            ((WiSeOperationListener) callBack).onFailure(this, error.getError(),
                                    operationData.getOperationType());
                        }
                        return error;

                    }
                    WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(
                            mContext, getNetworkInfo());

                    // The manager's status is returned unchanged; any result after sending is
                    // reported by the manager.
                    return manager.operateDevice(operationData, callBack);
                } else {
                    error.setStatusCode(505);
                    error.setStatusMessage("Ble mStatus check failed");
                    return error;
                }

            } else {
                error.setStatusCode(ErrorHandler.INVALID_OPERATION_DATA);
                error.setStatusMessage("Ble mStatus check failed");
                return error;
            }
        }
    }

    /**
     * Typed entry point for subclasses that build their own operation data; it adds nothing to
     * operateWiseDevice.
     */
    protected WiSeMeshStatus operateDevice(WiSeOperationData operationData, WiSeOperationListener callback)
            throws IllegalArgumentException {

        return operateWiseDevice(operationData, callback);
    }

    /**
     * Follows the schedule path but tells the callback on every failure it finds, each time with
     * System.currentTimeMillis(), and hands valid data to readScheduleOperation.
     */
    private WiSeMeshStatus readSchedule(WiSeScheduleOperationData operationData,
                                        WiSeAdvancedOperationCallback callBack) {

        WiSeMeshStatus error = new WiSeMeshStatus();

        if (operationData == null) {
            throw new IllegalArgumentException("WiSeOperationData Should not be null");
        }

        boolean isLocationEnabled = LocationUtility
                .isLocationEnabled(mContext);
        if (!isLocationEnabled) {
            /*
             * If the location service is not enabled
			 */

            error.setStatusMessage("Please enable Location, and retry performed operation.");
            error.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            if (callBack != null) {
                callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
            }
            return error;
        }

        // Uses the same schedule validator as the write path; a non-zero result gives
        // INVALID_SCHEDULE_DATA and a callback.
        int status = MeshValidator.validateScheduleData(operationData);
        //Checking the input validity

        if (status == 0) {
            Logger.i(TAG,
                    "SEQUENCE NUMBER INPUT>>>"
                            + operationData.getWiSeMeshDevice().getSequenceNumber());
            int bluetoothCapable = BleUtilis.checkBluetoothCapability(mContext);

            //Checking the Bluetooth capability of the device
            if (bluetoothCapable == 0) {
                WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                        mContext);
                // The Bluetooth failures here use BLUETOOTH_NOT_ENABLED, where operateWiseDevice
                // uses BLE_NOT_ENABLED.
                if (callBack == null && !BleUtilis.isBluetoothEnabled()) {
                    /*
                     * If the call back is not given and the bluetooth is not
					 * enabled
					 */

                    error.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
                    error.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
                    if (callBack != null) {
                        callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
                    }
                    return error;

                }

                if (callBack != null && !utility.isBluetoothEnabled()) {
                    /*
                     * If the call back is given and the bluetooth is not
					 * enabled
					 */

                    error.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
                    error.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
                    if (callBack != null) {
                        callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
                    }
                    return error;

                }

                WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext,
                        getNetworkInfo());

                return manager.readScheduleOperation(operationData, callBack);
            } else {
                // A failed capability check reports FATAL_ERROR here, where schedule reports 505.
                error.setStatusMessage("Fatal Error");
                error.setStatusCode(ErrorHandler.FATAL_ERROR);
                if (callBack != null) {
                    callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
                }
                return error;
            }
        } else {
            error.setStatusMessage("Invalid schedule data.. Check log for more information.");
            error.setStatusCode(ErrorHandler.INVALID_SCHEDULE_DATA);
            if (callBack != null) {
                callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
            }
            return error;
        }
    }

    /**
     * Stores the context, refuses operations on sensors, and checks location only when an
     * acknowledgement is wanted. It then picks a builder by operation code; codes it does not
     * handle return OPERATION_NOT_SUPPORTED.
     */
    private <T> WiSeMeshStatus performOperation(Context context, int operationCode,
                                                boolean withAck, T callBack) {

        setContext(context);
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (this instanceof WiSeMeshSensor) {
            status.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
            status.setStatusMessage("Operation not supported");
            if (callBack != null && callBack instanceof WiSeOperationListener) {
                ((WiSeOperationListener) callBack).onFailure(this, status.getError(), operationCode);
                return status;
            }
        }
        // Without an acknowledgement this early check is skipped. The on and off builders still
        // reach the location check in operateWiseDevice, but the branch for code 45 and tone
        // change calls the manager without one.
        if (withAck) {
            boolean isLocationEnabled = LocationUtility
                    .isLocationEnabled(mContext);
            if (!isLocationEnabled) {
                /*
                 * If the location service is not enabled
				 */
                status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                status.setStatusMessage("Please enable Location, and retry performed operation.");
                return status;
            }
        }
        if (operationCode == WiSeDeviceOperationTypes.MESH_DEVICE_OFF) {
            return doOffOperation(context, withAck, callBack);
        } else if (operationCode == WiSeDeviceOperationTypes.MESH_DEVICE_ON) {
            return doOnOperation(context, withAck, callBack);
        } else if (operationCode == 45
                || operationCode == WiSeDeviceOperationTypes.OSRAM_LIGHT_TONE_CHANGE) {

            // Code 45 and the tone change go straight to the manager, skipping operateWiseDevice's
            // validation and Bluetooth checks.
            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext,
                    getNetworkInfo());
            WiSeOperationData deviceOperationData = new WiSeOperationData();
            deviceOperationData.setDevice(this);
            // A tone change keeps the caller's acknowledgement choice; code 45 is always sent
            // without one.
            if (operationCode == WiSeDeviceOperationTypes.OSRAM_LIGHT_TONE_CHANGE) {
                deviceOperationData.setOperationType(operationCode);
                deviceOperationData.setIsWithAck(withAck);
                // The cast relies on the device type matching the light subclass; a device of
                // another class that reports that type throws ClassCastException.
                if (WiSeDeviceType.isOsramDevice(this.getDeviceType())) {
                    WiSeMeshOsramLight light = (WiSeMeshOsramLight) this;

                    deviceOperationData.setIntensity(light.getIntensity());
                    deviceOperationData.setWarmCoolIntensity(light.getWarmCoolIntensity());
                }
            } else {
                deviceOperationData.setOperationType(operationCode);
                deviceOperationData.setIsWithAck(false);
            }
            return manager.operateDevice(deviceOperationData, callBack);
        } else {
            status.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
            status.setStatusMessage("Operation not supported");
            if (callBack != null && callBack instanceof WiSeOperationListener) {
                ((WiSeOperationListener) callBack).onFailure(this, status.getError(), operationCode);
                return status;
            }
        }
        return status;
    }


    /**
     * Order of checks: SDK initialised (100), null arguments (throw), location (20006), the sensor
     * (3004), this device, then Bluetooth (1000). The SDK check comes first, so with the SDK
     * uninitialised a null context does not throw. If this device fails validate(), its status
     * is returned and a WiSeOperationListener is told.
     */
    private <T> WiSeMeshStatus doSensorLink(Context context, WiSeMeshSensor deviceToLink, T callBack) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {
            // Null arguments throw NullPointerException with a message naming the missing one,
            // context checked first.
            if (callBack == null || context == null) {
                if (context == null) {
                    throw new NullPointerException(
                            "Context null... Context null");
                } else {
                    throw new NullPointerException(
                            "Please pass a valid WiSeDeviceConfigurationCallback ");
                }

            } else {
                boolean isLocationEnabled = LocationUtility
                        .isLocationEnabled(context);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    int validDevice = MeshValidator
                            .validateWiSeDevice(deviceToLink);

                    if (validDevice == 0) {
                        // This device is validated after the sensor, so an invalid sensor reports
                        // INVALID_WISE_DEVICE even when this device is also invalid.
                        WiSeMeshStatus error = validate();
                        int statusCode = error.getStatusCode();
                        // mContext is replaced only here, after both validations, so failures
                        // before this line leave the previous context in place.
                        this.mContext = context;
                        WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                                mContext);

                        if (statusCode == 0) {
                            if (utility.isBluetoothEnabled()) {
                                WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(
                                        mContext, getNetworkInfo());
                                // The sensor goes in as the first device and this device as the
                                // target; the manager's status replaces the local one.
                                status = manager.doAuxiliaryDeviceOperations(deviceToLink,
                                        this, WiSeDeviceOperationTypes.SENSOR_LINKING,
                                        callBack);
                            } else {

                                // A Bluetooth failure here sets the status without calling the
                                // callback.
                                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                            }
                        } else {
                            status = error;
                            if (callBack instanceof WiSeOperationListener) {
                                ((WiSeOperationListener) callBack).onFailure(this, error.getError(), WiSeDeviceOperationTypes.SENSOR_LINKING);
                            }
                        }

                    } else {
                        // An invalid sensor returns a status without telling the callback.
                        status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                        status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");

                    }
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;
    }

    private <T> WiSeMeshStatus doDelinkSensor(Context context, WiSeMeshSensor deviceToLink, T callBack) {
        // Unlike doSensorLink, the context is stored before any check, so even a call that fails
        // the SDK check changes mContext.
        setContext(context);
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {
            if (callBack == null || context == null) {
                if (context == null) {
                    throw new NullPointerException(
                            "Context null... Context null");
                } else {
                    throw new NullPointerException(
                            "Please pass a valid WiSeDeviceConfigurationCallback ");
                }

            } else {
                boolean isLocationEnabled = LocationUtility
                        .isLocationEnabled(context);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    int validDevice = MeshValidator
                            .validateWiSeDevice(deviceToLink);

                    if (validDevice == 0) {
                        WiSeMeshStatus error = validate();
                        int statusCode = error.getStatusCode();

                        if (statusCode == 0) {
                            WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
                            if (utility.isBluetoothEnabled()) {
                                WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext, getNetworkInfo());

                                status = manager.doAuxiliaryDeviceOperations(deviceToLink,
                                        this, WiSeDeviceOperationTypes.SENSOR_DE_LINKING,
                                        callBack);
                            } else {
                                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                            }
                        } else {
                            // This device's own validation status is returned and passed to a
                            // WiSeOperationListener with SENSOR_DE_LINKING.
                            status = error;
                            if (callBack instanceof WiSeOperationListener) {
                                ((WiSeOperationListener) callBack).onFailure(this, error.getError(), WiSeDeviceOperationTypes.SENSOR_DE_LINKING);
                            }
                        }

                    } else {
                        status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                        status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");

                    }
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;
    }

    @Deprecated
    public WiSeMeshStatus configurePIRTriggerSettings(Context context, WiSeOperationListener callback) throws Exception {
        // Both configure forms and the disable form throw a plain Exception when the inherited
        // configuration settings or their PIR trigger part are missing; this form always sends
        // opcode 535.
        if (getConfigurationSettings() == null || getConfigurationSettings().getPirTriggerSettings() == null) {
            throw new Exception("Invalid PIR Trigger configuration values");
        }
        return doPIRTriggerConfiguration(context, 535, callback);
    }

    /**
     * The caller picks the opcode; the settings must still be present.
     */
    public WiSeMeshStatus configurePIRTriggerSettings(Context context, int operationType, WiSeOperationListener callback) throws Exception {
        if (getConfigurationSettings() == null || getConfigurationSettings().getPirTriggerSettings() == null) {
            throw new Exception("Invalid PIR Trigger configuration values");
        }
        return doPIRTriggerConfiguration(context, operationType, callback);
    }

    /**
     * Resets the PIR Trigger settings of the device.
     *
     * @param context  Current application context or activity context
     * @param callback WiSeOperationListener
     * @return
     */
    public WiSeMeshStatus disablePIRTriggerSettings(Context context, WiSeOperationListener callback) throws Exception {
        // Disabling also requires the PIR trigger settings to be present before opcode 536 is
        // sent.
        if (getConfigurationSettings() == null || getConfigurationSettings().getPirTriggerSettings() == null) {
            throw new Exception("Invalid PIR Trigger configuration values");
        }
        return doPIRTriggerConfiguration(context, 536, callback);
    }


    /**
     * Only the SDK flag failure and the location failure return without the callback; the device
     * validation and Bluetooth failures call onFailure with the opcode before returning.
     */
    private WiSeMeshStatus doPIRTriggerConfiguration(Context context, int opcode, WiSeOperationListener callback) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {
            this.mContext = context;
            if (callback == null || context == null) {
                if (context == null) {
                    throw new NullPointerException("Context null... Context null");
                } else {
                    throw new NullPointerException("Please pass a valid WiSeOperationListener ");
                }

            } else {
                boolean isLocationEnabled = LocationUtility.isLocationEnabled(context);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    // The validator's status object is returned as is when the device is invalid,
                    // so its own code reaches the caller, unlike the INVALID_WISE_DEVICE used by
                    // the connectible-mode paths.
                    WiSeMeshStatus error = validate();
                    int statusCode = error.getStatusCode();
                    if (statusCode == 0) {
                        WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
                        if (utility.isBluetoothEnabled()) {
                            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext, getNetworkInfo());
                            // No second device takes part, so the first argument is null.
                            status = manager.doAuxiliaryDeviceOperations(null, this, opcode, callback);
                        } else {
                            // The validator's status object is reused, with its code overwritten
                            // by BLE_NOT_ENABLED.
                            error.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                            error.setStatusMessage("Please enable Bluetooth, and retry performed operation.");

                            if (callback != null) {
                                callback.onFailure(this, error.getError(), opcode);
                            }
                            return error;
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(this, error.getError(), opcode);
                        }
                        return error;
                    }
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;
    }

    private <T> WiSeMeshStatus associateToGroup(Context context, WiSeMeshGroup current,
                                                WiSeMeshGroup newGroup, int operationType, T callBack) {

        // Wraps the single group so both public forms share one validation and dispatch path; a
        // null group is placed in the list and handed to the group validator.
        ArrayList<WiSeMeshGroup> groups = new ArrayList<WiSeMeshGroup>();

        groups.add(newGroup);

        return associateToGroup(context, current, groups, operationType, callBack);

    }

    private <T> WiSeMeshStatus associateToGroup(Context context, WiSeMeshGroup current,
                                                ArrayList<WiSeMeshGroup> newGroup, int operationType, T callBack) {
        // Checks run in this order: SDK flag, null arguments (throw), location, this device, the
        // current group, each new group, then Bluetooth. The first failure returns a status, and
        // no callback is called.
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {
            if (callBack == null || context == null) {
                if (context == null) {
                    throw new NullPointerException(
                            "Context null... Context null");
                } else {
                    throw new NullPointerException(
                            "Please pass a valid WiSeDeviceOperationCallBack ");
                }

            } else {
                boolean isLocationEnabled = LocationUtility
                        .isLocationEnabled(context);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                }

                WiSeMeshStatus error = validate();
                int statusCode = error.getStatusCode();

                if (statusCode == 0) {
                    // The current group is checked when given or when the operation is a change.
                    // Example: linkGroup passes null and LINK, so the check is skipped;
                    // changeGroup with a null current group still sends null to validateWiSeGroup.
                    if (current != null || operationType == OPERATION_CHANGE_GROUP) {
                        statusCode = MeshValidator.validateWiSeGroup(current);
                    }
                    if (statusCode == 0) {

                        // The context is stored only after this device and the current group have
                        // passed.
                        this.mContext = context;
                        // Stops at the first invalid group. An empty list leaves statusCode at 0;
                        // with an advanced callback that empty list reaches doGroupChange, while
                        // the listener paths throw from get(0).
                        for (int i = 0; i < newGroup.size(); i++) {
                            statusCode = MeshValidator.validateWiSeGroup(newGroup.get(i));
                            if (statusCode != 0) {
                                break;
                            }
                        }

                        if (statusCode == 0) {
                            WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                                    mContext);
                            if (utility.isBluetoothEnabled()) {
                                WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(
                                        mContext, getNetworkInfo());
                                // The operation type picks the manager call.
                                // OPERATION_CHANGE_GROUP also carries the current group. An
                                // advanced callback takes the group change path for every type,
                                // which sends the whole list and reports to that callback.
                                if (operationType == OPERATION_CHANGE_GROUP || callBack instanceof WiSeAdvancedOperationCallback) {
                                     return manager.doGroupChange(this, current,
                                            newGroup, operationType,  callBack);
                                } else if (operationType == OPERATION_LINK_GROUP) {
                                    // Link and de-link with a listener send only the first group
                                    // of the list.
                                    return manager.addWiSeDeviceToGroup(this, newGroup.get(0),
                                            (WiSeOperationListener) callBack);
                                } else if (operationType == OPERATION_DE_LINK_GROUP) {
                                    return manager.deleteWiSeDeviceFromGroup(this, newGroup.get(0),
                                            (WiSeOperationListener) callBack);
                                }
                            } else {

                                status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                                status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                                return status;
                            }
                        } else {

                            Logger.e(TAG, "Invalid Dest Group Group");
                            status.setStatusCode(ErrorHandler.INVALID_WISE_GROUP);
                            status.setStatusMessage("Invalid WiSe Group...Invalid WiSe Group...");
                            return status;
                        }

                    } else {
                        Logger.e(TAG, "Invalid Source Group");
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
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        // Reached only if no dispatch branch matched, which none of the public callers here
        // produce, since each passes one of the three constants.
        return null;

    }

    private <T> WiSeMeshStatus doEnableConnectibleMode(Context context, T callBack) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {
            if (callBack == null || context == null) {
                if (context == null) {
                    throw new NullPointerException(
                            "Context null... Context null");
                } else {
                    throw new NullPointerException(
                            "Please pass a valid WiSeDeviceConfigurationCallback ");
                }

            } else {
                // The context is stored after the null checks and before the location check reads
                // it.
                this.mContext = context;
                boolean isLocationEnabled = LocationUtility
                        .isLocationEnabled(mContext);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    // Any non-zero validator result is replaced with INVALID_WISE_DEVICE, and no
                    // failure in this method calls the callback.
                    WiSeMeshStatus error = validate();
                    int statusCode = error.getStatusCode();
                    WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                            mContext);
                    if (statusCode == 0) {
                        if (utility.isBluetoothEnabled()) {
                            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(
                                    mContext, getNetworkInfo());
                            // No second device takes part; the manager's status replaces the local
                            // one.
                            status = manager.doAuxiliaryDeviceOperations(null, this,
                                    WiSeDeviceOperationTypes.MESH_DEVICE_ENABLE_CONNECTIBLE_MODE,
                                    callBack);
                        } else {

                            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                            status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                        }
                    } else {
                        status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                        status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");

                    }
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }
        return status;
    }


    private <T> WiSeMeshStatus doDisableConnectibleMode(Context context, T callBack) {
        // Same checks and order as doEnableConnectibleMode, but the context is stored before the
        // null checks and the Bluetooth utility is built only for a valid device.
        WiSeMeshStatus status = new WiSeMeshStatus();

        if (WiSeConnect.isIsSdkInitialized()) {
            this.mContext = context;

            if (callBack == null || context == null) {
                if (context == null) {
                    throw new NullPointerException(
                            "Context null... Context null");
                } else {
                    throw new NullPointerException(
                            "Please pass a valid WiSeDeviceConfigurationCallback ");
                }

            } else {
                boolean isLocationEnabled = LocationUtility
                        .isLocationEnabled(mContext);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    WiSeMeshStatus error = validate();
                    int statusCode = error.getStatusCode();
                    if (statusCode == 0) {
                        WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                                mContext);
                        if (utility.isBluetoothEnabled()) {
                            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(
                                    mContext, getNetworkInfo());
                            status = manager.doAuxiliaryDeviceOperations(null, this,
                                    WiSeDeviceOperationTypes.MESH_DEVICE_DISABLE_CONNECTIBLE_MODE,
                                    callBack);
                        } else {
                            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                            status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                        }
                    } else {

                        status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                        status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");

                    }
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;
    }

    /**
     * Reads the software version of the device.
     *
     * @param context    - Application Context or activity Context
     * @param operationCallBack
     * @return
     */
    public synchronized WiSeMeshStatus readDeviceSoftwareVersion(Context context,
                                                                 WiSeAdvancedOperationCallback operationCallBack) throws IllegalArgumentException {
        // Shares readDeviceVersion; only the opcode differs from readDeviceFirmwareVersion.
        return readDeviceVersion(context, WiSeDeviceOperationTypes.MESH_DEVICE_READ_SOFTWARE_VERSION, operationCallBack);
    }

    /**
     * Reads the firmware version of the device.
     *
     * @param context    - Application Context or activity Context
     * @param operationCallBack
     * @return
     */
    public synchronized WiSeMeshStatus readDeviceFirmwareVersion(Context context,
                                                                 WiSeAdvancedOperationCallback operationCallBack) throws IllegalArgumentException {
        return readDeviceVersion(context, WiSeDeviceOperationTypes.MESH_DEVICE_READ_FIRMWARE_VERSION, operationCallBack);
    }

    public synchronized WiSeMeshStatus readDeviceVersion(Context context, int opcode,
                                                         WiSeAdvancedOperationCallback operationCallBack) throws IllegalArgumentException {
        // No SDK check runs here. Nulls throw and a location failure returns a status; then device
        // validity and Bluetooth are checked before the manager is asked.
        WiSeMeshStatus meshStatus = new WiSeMeshStatus();
        if (operationCallBack == null || context == null) {
            if (context == null) {
                throw new NullPointerException(
                        "Context null... Context null");
            } else {
                throw new NullPointerException(
                        "Please pass a valid WiSeAdvancedStatusScanCallback ");
            }

        } else {
            boolean isLocationEnabled = LocationUtility
                    .isLocationEnabled(context);
            if (!isLocationEnabled) {
            /*
             * If the location service is not enabled
			 */

                Logger.e(
                        TAG,
                        "Please enable Location, and retry performed operation.");
                meshStatus.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                meshStatus.setStatusMessage("Please enable Location, and retry performed operation.");
                return meshStatus;
            }
            // Stored after the location check, which used the argument directly.
            this.mContext = context;
            WiSeMeshStatus error = validate();
            int statusCode = error.getStatusCode();
            WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                    mContext);
            if (statusCode == 0) {
                if (utility.isBluetoothEnabled()) {
                    WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext,
                            getNetworkInfo());

                    // This manager overload returns an int code, not a status; it is wrapped below
                    // with a start message.
                    statusCode = manager.doAuxiliaryDeviceOperations(this, opcode, operationCallBack);

                } else {

                    Logger.i(TAG,
                            "Please enable Bluetooth, and retry performed operation.");
                    meshStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    meshStatus.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                    return meshStatus;

                }

                meshStatus.setStatusMessage("Operation started !!!");
                meshStatus.setStatusCode(statusCode);
            }

            return meshStatus;
        }
    }

    /**
     * A location failure returns a status only. A Bluetooth failure also tells a
     * WiSeOperationListener, and an opcode other than the two listener ones returns
     * OPERATION_NOT_SUPPORTED and tells the listener.
     */
    private <T> WiSeMeshStatus doListenerEnableDisable(Context context, int opcode, T callBack) {
        setContext(context);
        WiSeMeshStatus status = new WiSeMeshStatus();
        boolean isLocationEnabled = LocationUtility.isLocationEnabled(mContext);
        if (!isLocationEnabled) {
            /*
             * If the location service is not enabled
			 */
            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        }
        WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        boolean isBleEnabled = utility.isBluetoothEnabled();
        if (!isBleEnabled) {
            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
            status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");

            if (callBack != null && callBack instanceof WiSeOperationListener) {
                ((WiSeOperationListener) callBack).onFailure(this, status.getError(), opcode);
            }
            return status;
        }


        // Both listener opcodes build the same operation data, but only its device reaches the
        // manager, together with the opcode.
        if (opcode == WiSeDeviceOperationTypes.LISTENER_ENABLE) {
            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext,
                    getNetworkInfo());
            WiSeOperationData deviceOperationData = new WiSeOperationData();
            deviceOperationData.setDevice(this);
            deviceOperationData.setOperationType(opcode);
            deviceOperationData.setIsWithAck(false);
            return manager.doAuxiliaryDeviceOperations(null, deviceOperationData.getDevice(), opcode, callBack);
        } else if (opcode == WiSeDeviceOperationTypes.LISTENER_DISABLE) {
            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext,
                    getNetworkInfo());
            WiSeOperationData deviceOperationData = new WiSeOperationData();
            deviceOperationData.setDevice(this);
            deviceOperationData.setOperationType(opcode);
            deviceOperationData.setIsWithAck(false);
            return manager.doAuxiliaryDeviceOperations(null, deviceOperationData.getDevice(), opcode, callBack);
        } else {
            status.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
            status.setStatusMessage("Operation not supported");
            if (callBack != null && callBack instanceof WiSeOperationListener) {
                WiSeMeshError error = new WiSeMeshError();
                error.setErrorCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
                ((WiSeOperationListener) callBack).onFailure(this, status.getError(), opcode);
            }
            return status;
        }
    }

    /**
     * Initiates and calculates the packet error rate from a node and bridge present in WiSe Mesh
     *
     * @param context               - Application Context or activity Context
     * @param advertisementInterval - advertising interval time
     * @param noOfPackets           - Number of packets to send.
     * @param listener              - listener to signal the results and errors.
     * @return
     */

    public WiSeMeshStatus initiatesMeshTrafficErrorRate(Context context,
                                                        int advertisementInterval,
                                                        int noOfPackets,
                                                        WiSeMeshTraffic.WiSeMeshTrafficErrorListener listener) {
        // Builds a traffic error-rate request with the auxiliary command version, an
        // acknowledgement and the test parameters. It then runs the request through
        // doAuxOperation, which reports failures to the WiSeMeshTrafficErrorListener.
        WiSeOperationData mOperationData = new WiSeOperationData();

        mOperationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
        mOperationData.setDevice(this);
        mOperationData.setOperationType(WiSeDeviceOperationTypes.INITIATE_MESH_TRAFFIC_ERROR_RATE);
        mOperationData.setIsWithAck(true);
        WiSeOperationData.WiSePacketErrorCheckParams errorCheckParams = mOperationData.new WiSePacketErrorCheckParams();
        // The sequence number in the test parameters starts at 1 for each request.
        errorCheckParams.sequenceNo = 1;
        errorCheckParams.advertisementInterval = advertisementInterval;
        errorCheckParams.noOfPackets = noOfPackets;
        // isBridge is 1 when this device's type is a bridge and 0 otherwise.
        if (!WiSeDeviceType.isBridge(this.getDeviceType())) {
            errorCheckParams.isBridge = 0;
        } else {
            errorCheckParams.isBridge = 1;
        }
        mOperationData.setPacketErrorCheckParams(errorCheckParams);

        return doAuxOperation(context, mOperationData, listener);
    }

    /**
     * Checks that status of packet err rate check procedure and sends call backs to the provided listener
     *
     * @param context  - Application Context or activity Context
     * @param listener - listener to signal the results and errors.
     * @return
     */
    public WiSeMeshStatus checkMeshTrafficErrorRateStatus(Context context,
                                                          WiSeMeshTraffic.WiSeMeshTrafficErrorListener listener) {
        // The status request sets only the parameter sequence number, to 1; the interval, packet
        // count and bridge flag are not set.
        WiSeOperationData mOperationData = new WiSeOperationData();
        mOperationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
        mOperationData.setDevice(this);
        mOperationData.setOperationType(WiSeDeviceOperationTypes.CHECK_MESH_TRAFFIC_ERROR_RATE_STATUS);
        mOperationData.setIsWithAck(true);
        WiSeOperationData.WiSePacketErrorCheckParams errorCheckParams = mOperationData.new WiSePacketErrorCheckParams();
        errorCheckParams.sequenceNo = 1;
        mOperationData.setPacketErrorCheckParams(errorCheckParams);
        return doAuxOperation(context, mOperationData, listener);
    }

    protected WiSeMeshStatus schedule(WiSeScheduleOperationData operationData,
                                      WiSeAdvancedOperationCallback callBack) {

        // Common path for schedule, enable, disable, delete, time sync and time read: location,
        // schedule validation, Bluetooth capability and Bluetooth state, then
        // manager.scheduleOperation. Only the location and Bluetooth-state failures call the
        // callback.
        WiSeMeshStatus error = new WiSeMeshStatus();

        if (operationData == null) {
            throw new IllegalArgumentException("WiSeOperationData Should not be null");
        }

        if (operationData == null) {
            throw new IllegalArgumentException("WiSeOperationData Should not be null");
        }
        boolean isLocationEnabled = LocationUtility
                .isLocationEnabled(mContext);
        if (!isLocationEnabled) {
            /*
             * If the location service is not enabled
			 */
            error.setStatusMessage("Please enable Location, and retry performed operation.");
            error.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            if (callBack != null) {
                callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
            }
            return error;
        } else {
            // An invalid schedule returns INVALID_SCHEDULE_DATA without the callback, unlike
            // readSchedule.
            int status = MeshValidator.validateScheduleData(operationData);
            //Checking the input validity

            if (status == 0) {
                Logger.i(TAG,
                        "SEQUENCE NUMBER INPUT>>>"
                                + operationData.getWiSeMeshDevice().getSequenceNumber());
                int bluetoothCapable = BleUtilis.checkBluetoothCapability(mContext);
                //Checking the Bluetooth capability of the device
                if (bluetoothCapable == 0) {
                    WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                            mContext);
                    if ((callBack == null && !BleUtilis.isBluetoothEnabled())) {
                        //If the call back is not given and the bluetooth is not
                        // enabled

                        error.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
                        error.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
                        if (callBack != null) {
                            callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
                        }
                        return error;

                    }

                    if ((callBack != null && !utility.isBluetoothEnabled())) {
                        //If the call back is given and the bluetooth is not
                        // enabled
                        error.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
                        error.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
                        if (callBack != null) {
                            callBack.onOperationFailed(this, error.getError(), System.currentTimeMillis());
                        }
                        return error;

                    }

                    WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext,
                            getNetworkInfo());

                    // Valid data goes to scheduleOperation; reads use readScheduleOperation
                    // instead, through readSchedule.
                    return manager.scheduleOperation(operationData, callBack);
                } else {

                    error.setStatusCode(505);
                    error.setStatusMessage("Ble mStatus check failed");
                    return error;
                }

            } else {
                error = new WiSeMeshStatus();
                error.setStatusCode(ErrorHandler.INVALID_SCHEDULE_DATA);
                error.setStatusMessage("Invalid schedule data. Check log for more information.");
                return error;
            }
        }
    }

    /**
     * Builds the on request with the intensity values the device type needs, then runs it through
     * operateWiseDevice for validation, Bluetooth checks and sending.
     */
    private <T> WiSeMeshStatus doOnOperation(Context context, boolean withAck, T callBack) {

        setContext(context);
        WiSeOperationData operationData = new WiSeOperationData();
        operationData.setDevice(this);
        operationData.setOperationType(WiSeDeviceOperationTypes.MESH_DEVICE_ON);
        operationData.setIsWithAck(withAck);

        // T5 tube instances and the T5 tube and fan types take the else branch, which casts to
        // WiSeMeshT5Tube, so a fan-type device must be that subclass or the cast throws.
        if (!(this instanceof WiSeMeshT5Tube) && !WiSeDeviceType.isT5Tube(this.getDeviceType()) && !WiSeDeviceType.isFan(this.getDeviceType())) {

            // Example: a two-tone bulb with intensity 80 and warm/cool 30 sends warm 30 and
            // warm/cool intensity 80.
            if (WiSeDeviceType.is2ToneBulb(this.getDeviceType())) {
                // If the device is 2Tone Bulb then intensity should be reversed before sending
                WiseMeshTwoToneBulb twoToneBulb = (WiseMeshTwoToneBulb) this;
                int intensity = twoToneBulb.getIntensity();
                operationData.setWarm(twoToneBulb.getWarmCoolIntensity());
                operationData.setWarmCoolIntensity(intensity);
            } else if (WiSeDeviceType.isOsramDevice(this.getDeviceType())) {
                // The other tone-change light copies its two values unchanged; every remaining
                // type sends only the type and the acknowledgement flag.
                WiSeMeshOsramLight light = (WiSeMeshOsramLight) this;
                int intensity = light.getIntensity();
                int warmCoolIntensity = light.getWarmCoolIntensity();
                operationData.setIntensity(intensity);
                operationData.setWarmCoolIntensity(warmCoolIntensity);
            }
        } else {
            operationData.setIntensity(((WiSeMeshT5Tube) this).getIntensity());
        }


        return operateWiseDevice(operationData, callBack);

    }

    /**
     * The off request carries no intensity values, whatever the device type.
     */
    private <T> WiSeMeshStatus doOffOperation(Context context, boolean withAck, T callBack) {
        setContext(context);
        WiSeOperationData operationData = new WiSeOperationData();
        operationData.setDevice(this);
        operationData.setOperationType(WiSeDeviceOperationTypes.MESH_DEVICE_OFF);
        operationData.setIsWithAck(withAck);
        return operateWiseDevice(operationData, callBack);

    }


    /**
     * Sets the feed back time on the WiSe device
     */

    private <T> WiSeMeshStatus setWiseFeedBackTime(Context context, int feedbackTime, T callBack) {
        // The value is stored first, so it stays on this object even when a later check fails or
        // throws.
        setFeedBackTime(feedbackTime);
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (WiSeConnect.isIsSdkInitialized()) {
            if (callBack == null || context == null) {
                if (context == null) {
                    throw new NullPointerException("Context null... Context null");
                } else {
                    throw new NullPointerException("Please pass a valid WiSeDeviceConfigurationCallback ");
                }

            } else {
                boolean isLocationEnabled = LocationUtility.isLocationEnabled(context);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    // Stored after the location check, which used the argument.
                    this.mContext = context;

                    WiSeMeshStatus error = validate();
                    int statusCode = error.getStatusCode();
                    WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                            mContext);
                    if (statusCode == 0) {

                        if (utility.isBluetoothEnabled()) {
                            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(
                                    mContext, getNetworkInfo());
                            status = manager.doAuxiliaryDeviceOperations(null, this,
                                    WiSeDeviceOperationTypes.DEVICE_SET_FEED_BACK_TIME, callBack);
                        } else {

                            status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                            return status;
                        }
                    } else {
                        // Any validator failure is reported as INVALID_WISE_DEVICE without a
                        // callback.
                        status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                        status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");

                    }
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;
    }

    /**
     * Throws on the first null argument, context first; it never returns false.
     */
    public boolean validate(Context mContext, WiSeAdvancedOperationCallback mAdvanceOperationCallback) {
        validate(mContext);
        validate(mAdvanceOperationCallback);
        return true;
    }

    /**
     * Lets public commands turn a null argument into WiSeIllegalArgumentException before any state
     * changes.
     */
    public boolean validate(Object objectToCheck) {
        if(objectToCheck == null) {
            throw new WiSeIllegalArgumentException("Parameter should not be null.");
        }
        return true;
    }

    public WiSeMeshStatus validate() {
        // A status code of 0 means the device passed; every caller here compares against 0.
        return MeshValidator.validateWiSeMeshDevice(this);
    }

    /**
     * Accepts 1 to 5 sensors; a null, empty or longer list returns
     * NULL_OR_INVALID_SENSOR_ARRAY_LENGTH. Example: six sensors return that status without calling
     * the callback. No SDK, location or Bluetooth check runs here before the manager is asked.
     */
    public WiSeMeshStatus linkSensor(Context mContext, ArrayList<WiSeMeshSensor> sensorDevice, WiSeMultipleSensorLinkingCallback operationCallback) {
        // The context is stored before the length check, so a rejected list still changes
        // mContext.
        this.mContext = mContext;
        WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext, getNetworkInfo());

        if (sensorDevice != null && sensorDevice.size() > 0 && sensorDevice.size() <= 5) {
            return manager.linkOrDeLinkSensors(this, sensorDevice, WiSeDeviceOperationTypes.SENSOR_LINKING, operationCallback);
        }
        return new WiSeMeshStatus(ErrorHandler.NULL_OR_INVALID_SENSOR_ARRAY_LENGTH, "Invalid sensor array");
    }

    /**
     * Same bounds and flow as the list form of linkSensor, with the de-link operation type.
     */
    public WiSeMeshStatus deLinkSensor(Context mContext, ArrayList<WiSeMeshSensor> sensorDevice, WiSeMultipleSensorLinkingCallback operationCallback) {
        this.mContext = mContext;

        WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext, getNetworkInfo());
        if (sensorDevice != null && sensorDevice.size() > 0 && sensorDevice.size() <= 5) {
            return manager.linkOrDeLinkSensors(this, sensorDevice, WiSeDeviceOperationTypes.SENSOR_DE_LINKING, operationCallback);
        }
        return new WiSeMeshStatus(ErrorHandler.NULL_OR_INVALID_SENSOR_ARRAY_LENGTH, "Invalid sensor array");

    }

    /**
     * Disables the PIR LED from blinking.
     *
     * @param context  - Application Context or activity Context
     * @param listener - listener to signal the results and errors.
     * @return WiSeMeshStatus
     */
    public WiSeMeshStatus disablePirLedIndication(Context context,
                                                  WiSeOperationListener listener) {
        // Runs through doAuxiliaryOperations, which checks the SDK flag, the arguments, location,
        // the device and Bluetooth before sending the opcode.
        return doAuxiliaryOperations(context,
                WiSeDeviceOperationTypes.WISE_MESH_SENSOR_TRIGGER_LED_DISABLE, listener);
    }

    /**
     * The PWM and channel-load commands below differ only in the opcode they pass. Any values a
     * request needs must already be on this device, since only the device and the opcode reach the
     * manager.
     */
    public WiSeMeshStatus doPwmValueConfiguration(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_PWM_FREQUENCY_SET, listener);
    }

    public WiSeMeshStatus getPwmValueConfiguration(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_PWM_FREQUENCY_GET, listener);
    }

    public WiSeMeshStatus doTurnOnPwmValueConfigForChannel(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_TURN_ON_PWM_FREQUENCY_SET_FOR_CHANNEL, listener);
    }

    public WiSeMeshStatus doTurnOffPwmValueConfigForChannel(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_TURN_OFF_PWM_FREQUENCY_SET_FOR_CHANNEL, listener);
    }

    public WiSeMeshStatus doFadeOffPwmValueConfigForChannel(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_FADE_OFF_PWM_FREQUENCY_SET_FOR_CHANNEL, listener);
    }

    public WiSeMeshStatus doRampPwmValueConfigForChannel(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_RAMP_LIMIT_PWM_FREQUENCY_SET_FOR_CHANNEL, listener);
    }

    public WiSeMeshStatus readMinPwmValueConfigForChannel(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_MIN_PWM_FREQUENCY_READ_FROM_CHANNEL, listener);
    }

    public WiSeMeshStatus doCurrentChannelLoad(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_CHANNEL_LOAD, listener);
    }

    public WiSeMeshStatus readCurrentChannelLoad(Context context, WiSeOperationListener listener) {
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.MESH_CHANNEL_LOAD_READ, listener);
    }

    /**
     * Enables PIR LED for blinking whenever PIR senses motion.
     *
     * @param context  - Application Context or activity Context
     * @param listener - listener to signal the results and errors.
     * @return WiSeMeshStatus
     */
    public WiSeMeshStatus enablePirLedIndication(Context context,
                                                 WiSeOperationListener listener) {
        // Counterpart of disablePirLedIndication, with the enable opcode.
        return doAuxiliaryOperations(context, WiSeDeviceOperationTypes.WISE_MESH_SENSOR_TRIGGER_LED_ENABLE, listener);
    }

    /**
     * Performs the given auxiliary operation on this device.
     *
     * @param context
     * @param operationCode
     * @param callBack      @return
     */

    public WiSeMeshStatus doAuxOperation(Context context, int operationCode, WiSeAdvancedOperationCallback callBack) {
        // Wraps the opcode in operation data through doAuxiliaryOperation; failures go to the
        // callback's onOperationFailed.
        return doAuxiliaryOperation(context, operationCode, callBack);
    }

    /**
     * Enables the light device retain mode.
     *
     * @param context
     * @param callBack
     * @return enum StatusCodes
     */
    public WiSeMeshStatus enableDeviceRetainState(Context context, WiSeAdvancedOperationCallback callBack) {
        // Uses the generic auxiliary path with fixed opcode 555 and no extra data.
        return doAuxiliaryOperation(context, 555, callBack);
    }

    /**
     * Disables the light device retain mode.
     *
     * @param context
     * @param defaultIntensityState : Should pass either ON (1) or OFF (0) as parameter
     * @return enum StatusCodes
     */
    public WiSeMeshStatus disableDeviceRetainState(Context context, int defaultIntensityState, WiSeAdvancedOperationCallback callBack) {
        // Unlike the enable form, the default state is carried in the last-device-operation field;
        // the value is not checked against 0 or 1.
        WiSeOperationData mOperationData = new WiSeOperationData();
        mOperationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
        mOperationData.setDevice(this);
        mOperationData.setOperationType(554);
        mOperationData.setIsWithAck(true);
        mOperationData.setLastDeviceOperation(defaultIntensityState);

        return doAuxOperation(context, mOperationData, callBack);
    }

    /**
     * Performs the given auxiliary operation on this device.
     *
     * @param context
     * @param listener
     * @return enum StatusCodes
     */

    public WiSeMeshStatus doAuxOperation(Context context, int operationCode,
                                         WiSeOperationListener listener) {
        // Listener form of the generic path; doAuxOperation makes no failure call to a plain
        // WiSeOperationListener.
        return doAuxiliaryOperation(context, operationCode, listener);
    }


    /**
     * Every request built here asks for an acknowledgement and uses the same command packet
     * version as the traffic and retain-state requests.
     */
    public <T> WiSeMeshStatus doAuxiliaryOperation(Context context, int operationCode, T callBack) {
        WiSeOperationData mOperationData = new WiSeOperationData();
        mOperationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
        mOperationData.setDevice(this);
        mOperationData.setOperationType(operationCode);
        mOperationData.setIsWithAck(true);

        return doAuxOperation(context, mOperationData, callBack);
    }

    /**
     * No SDK check runs here. A location failure returns a status only. Device or Bluetooth
     * failures also go to the callback by its runtime type: a traffic listener gets onFailure with
     * the operation type, an advanced callback gets onOperationFailed with the current time, and
     * other types get no call.
     */
    protected <T> WiSeMeshStatus doAuxOperation(Context context, WiSeOperationData operationData,
                                                T callback) {
        setContext(context);
        WiSeMeshStatus status = new WiSeMeshStatus();
        boolean isLocationEnabled = LocationUtility.isLocationEnabled(mContext);
        if (!isLocationEnabled) {
            /*
             * If the location service is not enabled
			 */

            status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
            status.setStatusMessage("Please enable Location, and retry performed operation.");
            return status;
        } else {

            WiSeMeshStatus error = validate();
            int statusCode = error.getStatusCode();
            if (statusCode == 0) {
                WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(
                        mContext);

                if (utility.isBluetoothEnabled()) {
                    WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(
                            mContext, getNetworkInfo());
                    // The whole operation data is passed, so its packet version, acknowledgement
                    // flag and parameters reach the manager, unlike the opcode-only overload.
                    status = manager.doAuxiliaryDeviceOperations(null, operationData, callback);
                } else {
                    // The validator's status object is reused, with its code changed to
                    // BLE_NOT_ENABLED.
                    error.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                    error.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                    if (callback != null) {
                        if (callback instanceof WiSeMeshTraffic.WiSeMeshTrafficErrorListener) {
                            ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) callback).onFailure(this, error.getError(), operationData.getOperationType());
                        } else if (callback instanceof WiSeAdvancedOperationCallback) {
                            ((WiSeAdvancedOperationCallback) callback).onOperationFailed(this, error.getError(), System.currentTimeMillis());
                        }
                    }
                    return error;
                }
            } else {
                if (callback != null) {
                    if (callback instanceof WiSeMeshTraffic.WiSeMeshTrafficErrorListener) {
                        ((WiSeMeshTraffic.WiSeMeshTrafficErrorListener) callback).onFailure(this, error.getError(), operationData.getOperationType());
                    } else if (callback instanceof WiSeAdvancedOperationCallback) {
                        ((WiSeAdvancedOperationCallback) callback).onOperationFailed(this, error.getError(), System.currentTimeMillis());

                    }
                }
                return error;
            }
        }
        return status;

    }

    /**
     * Opcode-only path with the SDK check. Nulls throw and a location failure returns a status,
     * while device or Bluetooth failures also call the listener's onFailure with the opcode. Only
     * this device and the opcode reach the manager.
     */
    protected WiSeMeshStatus doAuxiliaryOperations(Context mContext, int opcode, WiSeOperationListener callBack) {
        WiSeMeshStatus status = new WiSeMeshStatus();

        if (WiSeConnect.isIsSdkInitialized()) {
            this.mContext = mContext;

            if (callBack == null || mContext == null) {
                if (mContext == null) {
                    throw new NullPointerException("Context null... Context null");
                } else {
                    throw new NullPointerException("Please pass a valid WiSeOperationListener ");
                }

            } else {
                boolean isLocationEnabled = LocationUtility.isLocationEnabled(mContext);
                if (!isLocationEnabled) {
                    status.setStatusMessage("Please enable Location, and retry performed operation.");
                    status.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                    return status;
                } else {
                    WiSeMeshStatus error = validate();
                    int statusCode = error.getStatusCode();
                    if (statusCode == 0) {
                        WiSeMeshBluetoothAdvertisementUtility utility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
                        if (utility.isBluetoothEnabled()) {
                            WiSeDeviceOperationManager manager = new WiSeDeviceOperationManager(mContext, getNetworkInfo());
                            status = manager.doAuxiliaryDeviceOperations(null, this, opcode, callBack);
                        } else {
                            error.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                            error.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                            if (callBack != null) {
                                callBack.onFailure(this, error.getError(), opcode);
                            }
                            return error;
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onFailure(this, error.getError(), opcode);
                        }
                        return error;
                    }
                }
            }
        } else {
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

        return status;
    }



}
