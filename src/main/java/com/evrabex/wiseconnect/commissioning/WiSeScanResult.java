/*
 * Holds what is known about one device found in a Bluetooth LE scan (identity, scan data,
 * versions, network and mesh settings) and exposes the commissioning operations that act on it.
 * The operations share one path: resolve network info, rebuild the pairing service and scan
 * utility through initializeService, check that Bluetooth is on, check the GATT handle in bGatt,
 * then delegate to WiSeSecuredPairingService. Each returns a WiSeMeshStatus at once, and the
 * callback it was given is handed to the service. The status messages direct callers to
 * connectToDevice first, and most operations answer code 105 while bGatt is null. The context sits
 * in a static field shared by all instances, so testDevice and cancelPairing rely on one stored by
 * an earlier call.
 */
package com.evrabex.wiseconnect.commissioning;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.WiSeSecuredPairingService;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningData;
import com.evrabex.wiseconnect.commissioning.config.WiSeDeviceConfigurationSettings;
import com.evrabex.wiseconnect.devices.WiSeMeshMotherTag;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.devices.WiSeVendorDevice;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.scan.WiSeMeshBluetoothScanUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeManifestDeclarationMissingException;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance stands for one scanned device and doubles as the handle that commissioning calls
 * are made on. It is Parcelable, but only its data fields travel in a Parcel; the GATT handle,
 * helpers, scan history and bridge data stay behind.
 */
public class WiSeScanResult implements Parcelable {
    private static final String TAG = "WiSe SDK : " + WiSeScanResult.class.getSimpleName();

    /**
     * Static, so the context given to any instance is shared by all of them. cancelPairing and
     * testDevice take no context of their own and use whichever one was stored last, possibly by a
     * different result.
     */
    static Context mContext;
    /**
     * Replaced by every initializeService call; only its isBluetoothEnabled check is used here.
     * Not parceled.
     */
    WiSeMeshBluetoothScanUtility bUtility;
    /**
     * Static and not changed in this class. It is passed to the pairing service through
     * setFeedBackTime before pairing, tag enabling, restoring and bridge pairing, but not before
     * testing or SSID scanning.
     */
    private static int feedBackTime = StaticValues.DEFAULT_FEED_BACK_TIME;

    protected int mCurrentSecurityCode = 0;
    protected int mNewSecurityCode = 0;
    protected WiseNetworkInfo mNetworkInfo;
    long mTimeStamp, mLastUpdatedTimeStamp;
    WiSeMeshGroup mMeshGroup;
    WiSeMeshTag mWiSeMeshTag;
    WiSeMeshMotherTag wiSeMeshMotherTag;
    /**
     * Starts as an empty settings object, so a newly built result returns a non-null value from
     * getConfigurationSettings. Unparceling replaces it with whatever was written, which can be
     * null.
     */
    WiSeDeviceConfigurationSettings configurationSettings = new WiSeDeviceConfigurationSettings();
    /**
     * Not parceled, so a result rebuilt from a Parcel starts with an empty history.
     * getScanRecordsHistory hands out this same map, so changes made by callers land here.
     */
    Map<Long, byte[]> scanRecords = new HashMap<Long, byte[]>();
    /**
     * Starts at 1, changes only through its setter in this class, and is carried through the
     * Parcel.
     */
    int sequenceNumberForSecurePairing = 1;

    public String guid2;
    public boolean isFreshDevice;
    public int mDeviceTypeId;
    public String mDeviceName, mDeviceUUID, deviceHardWareVersion;
    public BluetoothDevice mBluetoothDevice;
    public byte[] scanRecord;
    /**
     * Starts at 2 so that the first testDevice call flips it to 1. Because it is parceled, an
     * unparceled copy continues the same alternation.
     */
    int mTestOperation = 2;

    /**
     * This class never sets it on its own; it changes only through setConnectionStatus and is read
     * by getConnectionStatus.
     */
    public int status;
    long epochTime;

    /**
     * Operations that talk to the device check this handle and fail with code 105 when it is null.
     * It is not parceled, so an unparceled copy reports isConnected() false until a new handle is
     * set.
     */
    public BluetoothGatt bGatt;
    public String deviceSoftWareVersion;
    public int mRssi;
    /**
     * Created lazily by getBridgeCommissioningData and cleared by the non-bridge path of
     * pairWiSeDevice. Not parceled.
     */
    WiSeBridgeCommissioningData data;
    int mCustomerId;
    long mProductId;
    String serialNo;
    /**
     * mixingRequired is the only flag in this group that defaults to true; all are parceled as one
     * byte each.
     */
    boolean supportSerialNo, mixingRequired = true, readAuxVersion, readSensorBoxNXPVersion, writeNXPStatus;
    int nxpStatus;
    boolean readDeviceDetails = false;
    /**
     * Defaults to a new 16-byte array. setUuidInByte accepts any array or null, and a null
     * survives the Parcel round trip as null.
     */
    byte[] uuidInByte = new byte[16];

    int tagAdverizeInterval = 0;
    public int getTagAdverizeInterval() {
        return tagAdverizeInterval;
    }

    public void setTagAdverizeInterval(int tagAdverizeInterval) {
        this.tagAdverizeInterval = tagAdverizeInterval;
    }

    public int getTagDataEncryptionRequired() {
        return tagDataEncryptionRequired;
    }

    public void setTagDataEncryptionRequired(int tagDataEncryptionRequired) {
        this.tagDataEncryptionRequired = tagDataEncryptionRequired;
    }

    int tagDataEncryptionRequired = 0;

    public byte[] getUuidInByte() {
        return uuidInByte;
    }

    public void setUuidInByte(byte[] uuidInByte) {
        this.uuidInByte = uuidInByte;
    }

    public boolean isReadDeviceDetails() {
        return readDeviceDetails;
    }

    public void setReadDeviceDetails(boolean readDeviceDetails) {
        this.readDeviceDetails = readDeviceDetails;
    }

    public int getNxpStatus() {
        return nxpStatus;
    }

    public void setNxpStatus(int nxpStatus) {
        this.nxpStatus = nxpStatus;
    }

    public boolean isReadSensorBoxNXPVersion() {
        return readSensorBoxNXPVersion;
    }

    public void setReadSensorBoxNXPVersion(boolean readSensorBoxNXPVersion) {
        this.readSensorBoxNXPVersion = readSensorBoxNXPVersion;
    }

    public boolean isWriteNXPStatus() {
        return writeNXPStatus;
    }

    public void setWriteNXPStatus(boolean writeNXPStatus) {
        this.writeNXPStatus = writeNXPStatus;
    }

    public boolean isReadAuxVersion() {
        return readAuxVersion;
    }

    public void setReadAuxVersion(boolean readAuxVersion) {
        this.readAuxVersion = readAuxVersion;
    }

    public boolean isMixingRequired() {
        return mixingRequired;
    }

    public void setMixingRequired(boolean mixingRequired) {
        this.mixingRequired = mixingRequired;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Parceled last. Neither equals nor hashCode looks at it, so selection state never affects
     * identity.
     */
    boolean isSelected;

    public boolean isSupportSerialNo() {
        return supportSerialNo;
    }

    public void setSupportSerialNo(boolean supportSerialNo) {
        this.supportSerialNo = supportSerialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public int getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(int customerId) {
        this.mCustomerId = customerId;
    }

    public long getProductId() {
        return mProductId;
    }

    public void setProductId(long productId) {
        this.mProductId = productId;
    }

    public long getEpochTime() {
        return epochTime;
    }

    public void setEpochTime(long epochTime) {
        this.epochTime = epochTime;
    }

    public WiSeScanResult() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method without the other shifts every later read. Field initializers run
     * before this body, so unparceled objects get a fresh empty scanRecords map and a null bGatt.
     */
    protected WiSeScanResult(Parcel in) {
        mNetworkInfo = in.readParcelable(WiseNetworkInfo.class.getClassLoader());
        mMeshGroup = in.readParcelable(WiSeMeshGroup.class.getClassLoader());
        mWiSeMeshTag = in.readParcelable(WiSeMeshTag.class.getClassLoader());
        wiSeMeshMotherTag = in.readParcelable(WiSeMeshMotherTag.class.getClassLoader());
        mCurrentSecurityCode = in.readInt();
        mNewSecurityCode = in.readInt();
        configurationSettings = in.readParcelable(WiSeDeviceConfigurationSettings.class.getClassLoader());
        mTimeStamp = in.readLong();
        mLastUpdatedTimeStamp = in.readLong();
        deviceHardWareVersion = in.readString();
        mDeviceTypeId = in.readInt();
        // Booleans arrive as one byte each, and any nonzero value counts as true.
        isFreshDevice = in.readByte() != 0;
        guid2 = in.readString();
        mDeviceName = in.readString();
        mDeviceUUID = in.readString();
        mBluetoothDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        // createByteArray returns null when a null array was written, so scanRecord and uuidInByte
        // can come back null.
        scanRecord = in.createByteArray();
        status = in.readInt();
        epochTime = in.readLong();
        sequenceNumberForSecurePairing = in.readInt();
        deviceSoftWareVersion = in.readString();
        mRssi = in.readInt();
        mTestOperation = in.readInt();
        mCustomerId = in.readInt();
        mProductId = in.readLong();
        serialNo = in.readString();
        supportSerialNo = in.readByte() != 0;
        mixingRequired = in.readByte() != 0;
        readAuxVersion = in.readByte() != 0;
        readSensorBoxNXPVersion = in.readByte() != 0;
        writeNXPStatus = in.readByte() != 0;
        nxpStatus = in.readInt();
        readDeviceDetails = in.readByte() != 0;
        uuidInByte = in.createByteArray();
        tagAdverizeInterval = in.readInt();
        tagDataEncryptionRequired = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order in the Parcel constructor exactly. The statics, bGatt, the
        // pairing service, the scan utility, the scan record history and the bridge data are not
        // written.
        dest.writeParcelable(mNetworkInfo, flags);
        dest.writeParcelable(mMeshGroup, flags);
        dest.writeParcelable(mWiSeMeshTag, flags);
        dest.writeParcelable(wiSeMeshMotherTag, flags);
        dest.writeInt(mCurrentSecurityCode);
        dest.writeInt(mNewSecurityCode);
        dest.writeParcelable(configurationSettings, flags);
        dest.writeLong(mTimeStamp);
        dest.writeLong(mLastUpdatedTimeStamp);
        dest.writeString(deviceHardWareVersion);
        dest.writeInt(mDeviceTypeId);
        // Writes 1 for true and 0 for false, matching the != 0 test used when reading back.
        dest.writeByte((byte) (isFreshDevice ? 1 : 0));
        dest.writeString(guid2);
        dest.writeString(mDeviceName);
        dest.writeString(mDeviceUUID);
        dest.writeParcelable(mBluetoothDevice, flags);
        dest.writeByteArray(scanRecord);
        dest.writeInt(status);
        dest.writeLong(epochTime);
        dest.writeInt(sequenceNumberForSecurePairing);
        dest.writeString(deviceSoftWareVersion);
        dest.writeInt(mRssi);
        dest.writeInt(mTestOperation);
        dest.writeInt(mCustomerId);
        dest.writeLong(mProductId);
        dest.writeString(serialNo);
        dest.writeByte((byte) (supportSerialNo ? 1 : 0));
        dest.writeByte((byte) (mixingRequired ? 1 : 0));
        dest.writeByte((byte) (readAuxVersion ? 1 : 0));
        dest.writeByte((byte) (readSensorBoxNXPVersion ? 1 : 0));
        dest.writeByte((byte) (writeNXPStatus ? 1 : 0));
        dest.writeInt(nxpStatus);
        dest.writeByte((byte) (readDeviceDetails ? 1 : 0));
        dest.writeByteArray(uuidInByte);
        dest.writeInt(tagAdverizeInterval);
        dest.writeInt(tagDataEncryptionRequired);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling, so it must stay public,
     * static and final. Each result is rebuilt through the Parcel constructor.
     */
    public static final Creator<WiSeScanResult> CREATOR = new Creator<WiSeScanResult>() {
        @Override
        public WiSeScanResult createFromParcel(Parcel in) {
            return new WiSeScanResult(in);
        }

        @Override
        public WiSeScanResult[] newArray(int size) {
            return new WiSeScanResult[size];
        }
    };

    public WiSeMeshGroup getMeshGroup() {
        return mMeshGroup;
    }

    public void setMeshGroup(WiSeMeshGroup group) {
        mMeshGroup = group;
    }

    public long getLastUpdatedTimeStamp() {
        return mLastUpdatedTimeStamp;
    }

    public void setLastUpdatedTimeStamp(long seconds) {
        mLastUpdatedTimeStamp = seconds;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long seconds) {
        mTimeStamp = seconds;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map<Long, byte[]> getScanRecordsHistory() {
        return scanRecords;
    }

    public WiSeDeviceConfigurationSettings getConfigurationSettings() {
        return configurationSettings;
    }

    public void setConfigurationSettings(WiSeDeviceConfigurationSettings configurationSettings) {
        this.configurationSettings = configurationSettings;
    }

    public int getNewSecurityCode() {
        return mNewSecurityCode;
    }

    public void setNewSecurtyCode(int mCode) {
        this.mNewSecurityCode = mCode;
    }

    public int getCurrentSecurityCode() {
        return mCurrentSecurityCode;
    }

    public void setCurrentSecurityCode(int mSecurityCode) {
        this.mCurrentSecurityCode = mSecurityCode;
    }

    public WiSeMeshMotherTag getWiSeMeshMotherTag() {
        return wiSeMeshMotherTag;
    }

    public void setWiSeMeshMotherTag(WiSeMeshMotherTag wiSeMeshMotherTag) {
        this.wiSeMeshMotherTag = wiSeMeshMotherTag;
    }

    public WiSeMeshTag getWiSeMeshTag() {
        return mWiSeMeshTag;
    }

    public void setWiSeMeshTag(WiSeMeshTag wiSeMeshTag) {
        this.mWiSeMeshTag = wiSeMeshTag;
    }

    /**
     * Logs each read at debug level before returning the value.
     */
    public int getSequenceNumberForSecurePairing() {
        Logger.d(TAG, "GET SEQUENCE NUMBER FOR PAIRING >> " + sequenceNumberForSecurePairing);
        return sequenceNumberForSecurePairing;
    }

    public void setSequenceNumberForSecurePairing(int sequenceNumberForSecurePairing) {
        this.sequenceNumberForSecurePairing = sequenceNumberForSecurePairing;
    }

    public String getDeviceSoftwareVersion() {
        return deviceSoftWareVersion;
    }

    public void setDeviceSoftwareVersion(String deviceSoftWareVersion) {
        this.deviceSoftWareVersion = deviceSoftWareVersion;
    }


    public String getDeviceHardwareVersion() {
        return deviceHardWareVersion;
    }

    public void setDeviceHardwareVersion(String deviceHardWareVersion) {
        this.deviceHardWareVersion = deviceHardWareVersion;
    }

    public BluetoothGatt getGatt() {
        return bGatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.bGatt = gatt;
    }

    /**
     * Replaced by a new instance on every initializeService call. Each operation sets its callback
     * on that fresh instance before using it.
     */
    private WiSeSecuredPairingService securedBleService;


    public BluetoothDevice getBleDevice() {
        return mBluetoothDevice;
    }

    public void setBleDevice(BluetoothDevice bluetoothDevice) {
        this.mBluetoothDevice = bluetoothDevice;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] record) {
        this.scanRecord = record;
    }

    public WiseNetworkInfo getNetworkInfo() {
        // A network info set on this result takes precedence; otherwise the value from
        // WiSeConnect.getNetworkInfo() is used. The result is null only when neither source has
        // one.
        return mNetworkInfo == null ? WiSeConnect.getNetworkInfo() : mNetworkInfo;
    }

    public void setNetworkInfo(WiseNetworkInfo info) {
        // Null is rejected, so once a value is set, this result cannot return to the WiSeConnect
        // fallback.
        if (info == null) {
            throw new IllegalArgumentException("WiSeNetworkInfo should not be null !!!");
        }
        mNetworkInfo = info;
    }

    //Setters and getters
    public String getDeviceUUID() {
        return mDeviceUUID;
    }

    public void setDeviceUUID(String uuid) {
        mDeviceUUID = uuid;
    }

    public boolean hasSecurityKey() {
        // Reads isFreshDevice; setDeviceHasSecurityKey writes the same field.
        return isFreshDevice;
    }

    public void setDeviceHasSecurityKey(boolean securityKeyStatus) {
        isFreshDevice = securityKeyStatus;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String name) {
        mDeviceName = name;
    }

    public String getGuid2() {
        return guid2;
    }

    public void setGuid2(String guid2) {
        this.guid2 = guid2;
    }


    public int getConnectionStatus() {
        return status;
    }

    public int getDeviceType() {
        return mDeviceTypeId;
    }

    public void setDeviceType(int type) {
        mDeviceTypeId = type;
    }

    @Deprecated
    public int getDeviceTypeId() {
        // Reads the same field as getDeviceType.
        return mDeviceTypeId;
    }

    @Deprecated
    public void setDeviceTypeId(int type) {
        mDeviceTypeId = type;
    }

    public void setConnectionStatus(int status) {
        this.status = status;
    }

    public int getRssi() {
        return mRssi;
    }

    public void setRssi(int rssi) {
        this.mRssi = rssi;
    }

    /**
     * Stores ctx in the shared static field and writes the resolved network info back into
     * mNetworkInfo. Later calls therefore keep that object even if WiSeConnect's value changes. It
     * then builds a new pairing service from the system BluetoothAdapter, plus a new scan utility.
     * Every operation calls this first, so each works with freshly made helpers.
     */
    private void initializeService(Context ctx) {
        mContext = ctx;
        mNetworkInfo = getNetworkInfo();
        final BluetoothManager mBluetoothManager = (BluetoothManager) ctx.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        securedBleService = new WiSeSecuredPairingService(ctx, mBluetoothAdapter);
        // A missing network info is only logged here; the operations that need it check first
        // through checkNetworkInfo.
        if (mNetworkInfo != null)
            Logger.i(TAG, "WiSe Network Info ::::::::: " + mNetworkInfo.getNetworkId());
        else
            Logger.e(TAG, "WiSe Network Info ::::::::: " + mNetworkInfo);
        bUtility = new WiSeMeshBluetoothScanUtility(mContext);
    }

    public WiSeMeshStatus connectToDevice(Context ctx, WiSeDeviceCommissioningCallback callback) throws IllegalArgumentException {
        // The returned status says only whether the pairing service was started (code 0) or why
        // not; the callback goes to the service for what follows. mBluetoothDevice must be set,
        // because its address is read before any null check.
        WiSeMeshStatus result=new WiSeMeshStatus();

        // checkNetworkInfo throws WiSeIllegalArgumentException when no network info can be
        // resolved, rather than returning a status.
        if(!checkNetworkInfo())
        {  result.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            result.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), network key should not be null and must be a 16 byte [] ");
            return result;
        }
            initializeService(ctx);
            String macAddress = mBluetoothDevice.getAddress();
            String uuid = mDeviceUUID;

            // The UUID is tested before the address, so when both are null the UUID error is the
            // one reported.
            if(uuid==null || macAddress==null) {
                if (uuid == null) {
                    result.setStatusCode(ErrorHandler.DEVICE_UUID_IS_NULL);
                    result.setStatusMessage("WiSe Device UUID should not be Null");
                    return result;
                } else if (macAddress == null) {
                    result.setStatusCode(ErrorHandler.DEVICE_MAC_ADRESS_IS_NULL);
                    result.setStatusMessage("Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
                    return result;
                }

                result.setStatusCode(505);
                result.setStatusMessage("Unknown error .....");
                return result;
            }else{
                // checkBluetoothAddress accepts only upper-case, colon-separated hex such as
                // 00:11:22:33:AA:BB. A lower-case address fails here with
                // INVALID_DEVICE_MAC_ADRESS.
                if(BluetoothAdapter.checkBluetoothAddress(macAddress)){
                    if(!bUtility.isBluetoothEnabled()){

                        result.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
                        result.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
                        return result;
                    }else{
                        if (securedBleService == null) {
                            throw new WiSeManifestDeclarationMissingException("IMPORTANT :  Did you forget to declare  Bluetooth Admin permission in AndroidManifest.xml\n" +
                                    "Please Add these lines \n" +
                                    "<uses-permission android:name=\"android.permission.BLUETOOTH\" />\n" +
                                    "<uses-permission android:name=\"android.permission.BLUETOOTH_ADMIN\" />");
                        }
                        // Unlike the Bluetooth-off case above, a null callback throws here instead
                        // of returning a status.
                        if (callback == null)
                            throw new IllegalArgumentException("Invalid WiSeDeviceCommissioningCallback.Please implement interface and pass that instance.");

                        // This result and the callback are attached to the service instance before
                        // the start intent is sent.
                        securedBleService.setScanResult(this);
                        securedBleService.setDeviceCommissioningCallBack(callback);

                        // Clears the service's class-level completion flag before each new
                        // connection attempt.
                        WiSeSecuredPairingService.setIsCompleted(false);
                        Intent mIntent = new Intent(mContext, securedBleService.getClass());
                        // The service receives the address and UUID under the extra keys
                        // macAddress and uuid.
                        mIntent.putExtra("macAddress",macAddress);
                        mIntent.putExtra("uuid", uuid);

                        // startService returns null when no matching service component exists;
                        // that case is turned into a manifest declaration error.
                        if (mContext.startService(mIntent) == null) {
                            throw new WiSeManifestDeclarationMissingException("IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\n" +
                                    "please add \n<service android:name=\"com.evrabex.wiseconnect.ble.WiSeSecuredPairingService\" />");
                        }
                        result.setStatusCode(0);
                        result.setStatusMessage("Connecting to device...");
                        return result;
                    }
                }else{
                    result.setStatusCode(ErrorHandler.INVALID_DEVICE_MAC_ADRESS);
                    result.setStatusMessage("Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
                    return result;
                }
            }

    }

    private boolean checkNetworkInfo() {
        // This lookup includes the WiSeConnect fallback, so the exception is thrown only when
        // neither this result nor WiSeConnect has network info.
        if(getNetworkInfo()==null) {
            throw new WiSeIllegalArgumentException("Set network information. Call WiSeScanResult#setNetworkInfo(WiseNetworkInfo)");
        }
        return true;
    }

    public WiSeBridgeCommissioningData getBridgeCommissioningData() {
        // Creates an empty WiSeBridgeCommissioningData on first use and returns that same object
        // afterwards, so the return value is never null.
        if (data == null) {
            data = new WiSeBridgeCommissioningData();
        }
        return data;
    }

    public void setBridgeCommissioningData(WiSeBridgeCommissioningData data) {
        this.data = data;
    }


    public WiSeMeshStatus enableTag(Context context, byte[] pairingKey, WiSeTagEnableCallback callback) {
        // Hands tag enabling to the pairing service over the existing GATT link. Unlike pairing,
        // it skips the network info check and accepts a null callback; failures are then reported
        // only through the returned status.
        WiSeMeshStatus status = new WiSeMeshStatus();
        initializeService(context);
        // This method and pairWiSeDevice report a disabled adapter as BLE_NOT_ENABLED.
        // connectToDevice, pairBridge, testDevice and scanSSID use BLUETOOTH_NOT_ENABLED instead.
        if (!bUtility.isBluetoothEnabled()) {

            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
            status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
            if (callback != null) {
                callback.onTagEnableFailed(this, status.getError());
            }
            return status;
        }
        if (securedBleService != null) {
            securedBleService.setTagEnableCallBack(callback);
            // Code 105 means no GATT handle is held; the message points the caller to
            // connectToDevice.
            if (bGatt != null) {
                securedBleService.setFeedBackTime(feedBackTime);

                securedBleService.enableTag(this, bGatt, pairingKey);

                status.setStatusCode(0);
                status.setStatusMessage("pairing" + "   called.");
                return status;
            } else {
                if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                status.setStatusCode(105);
                status.setStatusMessage("Device not connected ... please try to connect to device and try agian..." +
                        "please call connectToDevice(Context ctx,WiSeDeviceCommissioningCallBack cb) before calling this method.");
                if (callback != null) {
                    callback.onTagEnableFailed(this, status.getError());
                }
                return status;
            }
        } else {
            if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
            status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_PERMISSION_MISSING);
            status.setStatusMessage("IMPORTANT :  Did you forget to declare  Bluetooth Admin permission in AndroidManifest.xml\n" +
                    "Please Add these lines \n" +
                    "<uses-permission android:name=\"android.permission.BLUETOOTH\" />\n" +
                    "<uses-permission android:name=\"android.permission.BLUETOOTH_ADMIN\" />");
            if (callback != null) {
                callback.onTagEnableFailed(this, status.getError());
            }
            return status;
        }
    }

    public WiSeMeshStatus pairWiSeDevice(Context ctx, int meshId,  boolean connectible, byte[] pairingKey, WiSeDeviceCommissioningCallback callback) throws IllegalArgumentException {
        // Routes by device type. Type 2018 goes to pairEnoceanDevice; bridge types and type 1505
        // go through pairBridge with their encryption settings filled in; all other types go
        // straight to the pairing service over bGatt. Each failure status it returns is also sent
        // to pairingFailed.
        WiSeMeshStatus status = new WiSeMeshStatus();
        // The type 2018 branch runs before the network info, Bluetooth and callback checks, and it
        // reports success through the callback immediately.
        if (getDeviceType() == 2018) {
            return pairEnoceanDevice(callback);
        }
        if (!checkNetworkInfo())
        {
            status.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            status.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), network key should not be null and must be a 16 byte [] ");
            return status;
        }
        initializeService(ctx);
        // A null callback throws here, after initializeService has already replaced the helpers
        // and stored the context.
        if (callback == null)
            throw new WiSeIllegalArgumentException("Invalid WiSeDeviceCommissioningCallback");

        if (!bUtility.isBluetoothEnabled()) {

            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
            status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
            if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
            if (callback != null) {
                callback.pairingFailed(this, status.getError());
            }
            return status;
        } else {
            int type = getDeviceType();
            // Bridge types (as WiSeDeviceType.isBridge decides) and type 1505 share the bridge
            // path.
            if (WiSeDeviceType.isBridge(type) || type == 1505) {
                // Reuses bridge data the caller set earlier, or an empty object, and overwrites
                // its bridge id and connectible flag with this call's arguments.
                WiSeBridgeCommissioningData data = getBridgeCommissioningData();
                if (data == null) {
                    throw new IllegalArgumentException("Set the bridge commissioning data before calling pairWiSeDevice(), scanResult#setBridgeCommissioningData(WiSeBridgeCommissioningData data)");
                }
                data.setBridgeId(meshId);
                data.setConnectible(connectible);

                boolean isEncrypted;
                // Network-key mode requires a 16-byte key, and any other length fails. For other
                // modes, the key itself decides the mode. For example, mode NONE with a 16-byte
                // key becomes PAIRING_KEY and encrypted, while a null or 8-byte key becomes NONE
                // and unencrypted.
                if (data.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY) {
                    if (pairingKey != null && pairingKey.length == 16) {
                        isEncrypted = true;
                    } else {
                        status.setStatusCode(ErrorHandler.INVALID_BRIDGE_COMMISSIONING_DATA);
                        status.setStatusMessage("Invalid bridge network key for reconfiguration");
                        if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                        if (callback != null) {
                            callback.pairingFailed(this, status.getError());
                        }
                        return status;
                    }
                } else {
                    if (pairingKey != null && pairingKey.length == 16) {
                        isEncrypted = true;
                        data.setEncryptionMode(WiSeBridgeCommissioningData.ENCRYPT_MODE_PAIRING_KEY);
                    } else {
                        isEncrypted = false;
                        data.setEncryptionMode(WiSeBridgeCommissioningData.ENCRYPT_MODE_NONE);
                    }
                }
                data.setEncrypted(isEncrypted);
                // The key is stored whatever its length, so an 8-byte key still rides along with
                // data that is marked unencrypted.
                data.setBridgePairingKey(pairingKey);
                // pairBridge repeats the network, Bluetooth and GATT checks, validates the data,
                // and uses the bridge id as the mesh id.
                return pairBridge(ctx, data, callback);
            } else {
                // Drops any bridge data left from an earlier call, so a non-bridge pairing carries
                // none.
                setBridgeCommissioningData(null);
                // Pairing is refused only when the type is -1 and the mesh id also fails
                // MeshBaseValidator.isValidDeviceId.
                if (type != -1 || MeshBaseValidator.isValidDeviceId(meshId)) {
                    if (callback == null)
                        throw new IllegalArgumentException("Invalid WiSeDevicePairingCallBack.Please implement interface and pass that instance.");
                    if (securedBleService != null) {
                        securedBleService.setDeviceCommissioningCallBack(callback);
                        if (bGatt != null) {
                            securedBleService.setFeedBackTime(feedBackTime);
                            // The service receives the mesh id, this result, the live GATT handle,
                            // the connectible flag and the pairing key as given.
                            securedBleService.pairWiSeDevice(meshId, this, bGatt, connectible, pairingKey);
                            status.setStatusCode(0);
                            status.setStatusMessage("pairing" + "   called.");
                            return status;
                        } else {
                            if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                            status.setStatusCode(105);
                            status.setStatusMessage("Device not connected ... please try to connect to device and try agian..." +
                                    "please call connectToDevice(Context ctx,WiSeDeviceCommissioningCallBack cb) before calling this method.");
                            if (callback != null) {
                                callback.pairingFailed(this, status.getError());
                            }
                            return status;
                        }
                    } else {
                        if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                        status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_PERMISSION_MISSING);
                        status.setStatusMessage("IMPORTANT :  Did you forget to declare  Bluetooth Admin permission in AndroidManifest.xml\n" +
                                "Please Add these lines \n" +
                                "<uses-permission android:name=\"android.permission.BLUETOOTH\" />\n" +
                                "<uses-permission android:name=\"android.permission.BLUETOOTH_ADMIN\" />");
                        if (callback != null) {
                            callback.pairingFailed(this, status.getError());
                        }
                        return status;
                    }
                } else {
                    if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                    if (!MeshBaseValidator.isValidDeviceId(meshId)) {
                        status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE_ID);
                        status.setStatusMessage("Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255");
                        if (callback != null) {
                            callback.pairingFailed(this, status.getError());
                        }
                        return status;
                    } else {
                        status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE_TYPE);
                        status.setStatusMessage("WiSe device type id should not  -1 it should be an integer greater than 0");
                        if (callback != null) {
                            callback.pairingFailed(this, status.getError());
                        }
                        return status;
                    }
                }
            }
        }
    }

    public WiSeMeshStatus restoreWiSeDevice(Context ctx, int meshId, boolean connectible, byte[] pairingKey, ArrayList<WiSeDeviceCommissioningCommandData> configCommandList, WiSeDeviceCommissioningCallback callback) throws IllegalArgumentException {
        // Runs the shared checks in getErrorStatus and proceeds only when they return code 0.
        // Unlike pairWiSeDevice, failures are only returned and never sent to the callback. There
        // is also no routing for type 2018 or bridge types on this path.
        WiSeMeshStatus status =getErrorStatus(ctx, meshId, callback);
        if(status!=null && status.getStatusCode()==0)
        {
            // Both securedBleService and bGatt are non-null here, because getErrorStatus returns 0
            // only after checking both.
            securedBleService.setFeedBackTime(feedBackTime);
            securedBleService.restoreWiSeDevice(meshId,this,bGatt,connectible,pairingKey,configCommandList);
            status.setStatusCode(0);
            status.setStatusMessage("restore called.");
        }
        return status;
    }

    /**
     * Runs the pairing checks without any device-type routing: network info, callback, Bluetooth
     * state, the type and mesh id guard, the service, then the GATT handle. Every branch sets a
     * code on the same object it returns. Failure branches close the GATT through the service when
     * one exists but never call the callback.
     */
    private WiSeMeshStatus getErrorStatus(Context ctx, int meshId, WiSeDeviceCommissioningCallback callback) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (!checkNetworkInfo()) {
            status.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            status.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), network key should not be null and must be a 16 byte [] ");
            return status;
        }
        initializeService(ctx);
        if (callback == null)
            throw new WiSeIllegalArgumentException("Invalid WiSeDeviceCommissioningCallback");

        if (!bUtility.isBluetoothEnabled()) {

            status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
            status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
            if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
        } else {
            int type = mDeviceTypeId;
            if (type != -1 || MeshBaseValidator.isValidDeviceId(meshId)) {

                if (callback == null)
                    throw new IllegalArgumentException("Invalid WiSeDevicePairingCallBack.Please implement interface and pass that instance.");
                if (securedBleService != null) {

                    securedBleService.setDeviceCommissioningCallBack(callback);
                    if (bGatt != null) {

                        // Code 0 here means only that validation passed; the caller then starts
                        // the real operation.
                        status.setStatusCode(0);
                        status.setStatusMessage("pairing validation success");

                        return status;
                    } else {
                        if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                        status.setStatusCode(105);
                        status.setStatusMessage("Device not connected ... please try to connect to device and try agian..." +
                                "please call connectToDevice(Context ctx,WiSeDeviceCommissioningCallBack cb) before calling this method.");

                    }
                } else {
                    if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());

                    status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_PERMISSION_MISSING);
                    status.setStatusMessage("IMPORTANT :  Did you forget to declare  Bluetooth Admin permission in AndroidManifest.xml\n" +
                            "Please Add these lines \n" +
                            "<uses-permission android:name=\"android.permission.BLUETOOTH\" />\n" +
                            "<uses-permission android:name=\"android.permission.BLUETOOTH_ADMIN\" />");

                }
            } else {
                if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                if (!MeshBaseValidator.isValidDeviceId(meshId)) {
                    status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE_ID);
                    status.setStatusMessage("Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255");

                } else {
                    status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE_TYPE);
                    status.setStatusMessage("WiSe device type id should not  -1 it should be an integer greater than 0");

                }
            }
        }
        return status;
    }

    /**
     * Does no Bluetooth work. It builds a WiSeVendorDevice from this result's type, UUID and name
     * (the name becomes the vendor name), calls pairingSuccess before returning, and then returns
     * code 0.
     */
    private WiSeMeshStatus pairEnoceanDevice(WiSeDeviceCommissioningCallback callback) {
        WiSeVendorDevice device = new WiSeVendorDevice();
        device.setDeviceType(getDeviceType());
        device.setDeviceUUID(getDeviceUUID());
        device.setVendorName(getDeviceName());
        callback.pairingSuccess(this, device);
        WiSeMeshStatus status = new WiSeMeshStatus();
        status.setStatusCode(0);
        status.setStatusMessage("Device commissioning started.");
        return status;
    }

    /**
     * Pairs the device as non-connectible.
     *
     * @param ctx         context
     * @param meshId      mesh id of the device
     * @param pairingKey  pairing key
     * @param bCallBack   commissioning callback
     * @throws IllegalArgumentException
     */
    public WiSeMeshStatus pairWiSeDevice(Context ctx, int meshId, byte[] pairingKey, WiSeDeviceCommissioningCallback bCallBack) throws IllegalArgumentException {

        // Always passes false for the connectible flag.
        return pairWiSeDevice(ctx, meshId,false, pairingKey, bCallBack);
    }

    public int disconnectDevice() {
        // Behaves exactly like cancelPairing, including its 999 and 0 return codes.
        return cancelPairing();
    }

    public int cancelPairing() {
        // Returns 999 when no context has ever been stored in the shared static. Otherwise it
        // reinitializes with that context, force-closes bGatt through the new service and returns
        // 0.
        if (mContext == null)
            return 999;
        initializeService(mContext);
        if (securedBleService != null) {
            securedBleService.forceCloseGatt(bGatt);
            return 0;
        } else
            return 999;
    }

    /**
     * bridgeData is validated before the null-callback check, so invalid data with a null callback returns
     * 20001 instead of throwing. Unlike pairWiSeDevice, a missing service throws rather than
     * returning 1009.
     */
    public WiSeMeshStatus pairBridge(Context ctx, WiSeBridgeCommissioningData bridgeData, WiSeDeviceCommissioningCallback bCallBack) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        if (!checkNetworkInfo()) {
            status.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            status.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), network key should not be null and must be a 16 byte [] ");
            return status;
        }
        initializeService(ctx);
        // Any non-zero validate() result maps to INVALID_BRIDGE_COMMISSIONING_DATA. bridgeData
        // must not be null, because validate() is called on it directly.
        if (bridgeData.validate() != 0) {
            status.setStatusCode(ErrorHandler.INVALID_BRIDGE_COMMISSIONING_DATA);
            status.setStatusMessage("Invalid bridge commissioning data");
            if (bCallBack != null) {
                bCallBack.pairingFailed(this, status.getError());
            }
            return status;
        }
        if (bCallBack == null)
            throw new WiSeIllegalArgumentException("WiSeDeviceCommissioningCallback should not be null.");

        if (!bUtility.isBluetoothEnabled()) {

            status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
            status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
            if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
            if (bCallBack != null) {
                bCallBack.pairingFailed(this, status.getError());
            }
            return status;
        } else {
            int type = getDeviceType();
            // The bridge id inside bridgeData takes the place of a mesh id in the usual type and
            // id guard; when called from pairWiSeDevice, it holds that method's meshId.
            if (type != -1 || MeshBaseValidator.isValidDeviceId(bridgeData.getBridgeId())) {
                if (bCallBack == null)
                    throw new IllegalArgumentException("Invalid WiSeDeviceCommissioningCallback.Please implement interface and pass that instance.");
                if (securedBleService != null) {


                    securedBleService.setDeviceCommissioningCallBack(bCallBack);
                    if (bGatt != null) {
                        securedBleService.setFeedBackTime(feedBackTime);

                        // The callback is set on the service above and passed again with this
                        // call.
                        securedBleService.pairWiSeBridge(this, bridgeData, bCallBack);

                        status.setStatusCode(0);
                        status.setStatusMessage("Bridge commissioning" + "   started.");
                        return status;
                    } else {
                        if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                        status.setStatusCode(105);
                        // The caller receives only the short message; the hint about
                        // connectToDevice goes to the log.
                        status.setStatusMessage("Device disconnected");
                        Logger.e(TAG, "Device not connected, please call connectToDevice(Context ctx,WiSeDeviceCommissioningCallBack cb) before calling this method.");
                        if (bCallBack != null) {
                            bCallBack.pairingFailed(this, status.getError());
                        }
                        return status;
                    }
                } else {
                    throw new WiSeManifestDeclarationMissingException("IMPORTANT :  Did you forget to declare  Bluetooth Admin permission in AndroidManifest.xml\n" +
                            "Please Add these lines \n" +
                            "<uses-permission android:name=\"android.permission.BLUETOOTH\" />\n" +
                            "<uses-permission android:name=\"android.permission.BLUETOOTH_ADMIN\" />");
                }
            } else {
                if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                if (!MeshBaseValidator.isValidDeviceId(bridgeData.getBridgeId())) {
                    status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE_ID);
                    status.setStatusMessage("Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255");
                    if (bCallBack != null) {
                        bCallBack.pairingFailed(this, status.getError());
                    }
                    return status;
                } else {
                    status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE_TYPE);
                    status.setStatusMessage("WiSe device type id should not  -1 it should be an integer greater than 0");
                    if (bCallBack != null) {
                        bCallBack.pairingFailed(this, status.getError());
                    }
                    return status;
                }
            }
        }
    }

    /**
     * Has no context parameter and uses the shared static one, so an earlier call must have stored
     * a context.
     */
    public WiSeMeshStatus testDevice(WiSeDeviceCommissioningCallback callback, byte[] key) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        initializeService(mContext);
        // A disabled adapter returns before the toggle below, so the next call still gets the same
        // test operation.
        if (!bUtility.isBluetoothEnabled()) {
            status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
            status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");

            if (callback != null) {
                callback.onTestFailure(this, status.getError());
            }

            return status;
        } else {

            // alternate between test operations 1 and 2 on each call
            mTestOperation = mTestOperation == 1 ? 2 : 1;

            // The toggle above has already run, so a call that fails for lack of GATT still
            // advances it. From the initial 2, a failed first call leaves 1, and the next
            // successful call sends 2.
            if (bGatt != null) {
                if (securedBleService != null) Logger.i(TAG, "ON TEST CALLED");
                securedBleService.testDevice(this, mTestOperation, key, callback);

                status.setStatusCode(0);
                status.setStatusMessage("Test" + "   called.");
                return status;
            } else {
                if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
                status.setStatusCode(105);
                status.setStatusMessage("Device not connected, please call connectToDevice(Context ctx,WiSeDeviceCommissioningCallBack cb) before calling this method.");
                if (callback != null) {
                    callback.onTestFailure(this, status.getError());
                }
                return status;
            }
        }
    }

    public WiSeMeshStatus scanSSID(Context ctx, byte[] key, int encryptionMode, WiSeSSIDScanCallback callback) {
        // Stores ctx in the shared static field before initializing, which also makes it the
        // context later used by testDevice and cancelPairing.
        mContext = ctx;
        WiSeMeshStatus status = new WiSeMeshStatus();

        initializeService(mContext);

        if (!bUtility.isBluetoothEnabled()) {


            status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
            status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");

            if (callback != null) {
                callback.onScanFailure(this, status.getError());
            }

            return status;
        } else {

            // When bGatt or the service is null, control falls through these nested ifs to the
            // not-connected failure below.
            if (bGatt != null) {

                if (securedBleService != null) {
                    int type = getDeviceType();
                    // Only bridge types may scan. A connected non-bridge device also gets code
                    // 105, but with its own message, and its GATT is closed.
                    if (WiSeDeviceType.isBridge(type)) {
                        Logger.i(TAG, "ON TEST CALLED");
                        securedBleService.scanSSID(this, key, encryptionMode, callback);
                        status.setStatusCode(0);
                        status.setStatusMessage("SSID Scan Started.");
                        return status;
                    } else {
                        if (securedBleService != null) {
                            securedBleService.forceCloseGatt(getGatt());
                        }
                        status.setStatusCode(105);
                        status.setStatusMessage("This operation not supported for non bridge devices.");

                        if (callback != null) {
                            callback.onScanFailure(this, status.getError());
                        }
                        return status;
                    }
                }
            }
            if (securedBleService != null) securedBleService.forceCloseGatt(getGatt());
            status.setStatusCode(105);
            status.setStatusMessage("Device not connected, please call connectToDevice(Context ctx,WiSeDeviceCommissioningCallBack cb) before calling this method.");
            if (callback != null) {
                callback.onScanFailure(this, status.getError());
            }
            return status;
        }
    }

    public boolean isConnected() {
        // Reports only whether a GATT handle is held; it does not query the link itself.
        if (bGatt == null)
            return false;
        else
            return true;
    }

    /**
     * No Bluetooth or GATT check happens here. The current handle, possibly null, goes straight to
     * the service, and results arrive only through the listener.
     */
    public void readDeviceCapability(Context ctx, byte[] key, DeviceCapabilityReadListener listener) {
        initializeService(ctx);
        securedBleService.readDeviceCapability(this, key, listener, getGatt());
    }

    /**
     * Same flow as readDeviceCapability, reporting the device model through
     * ReadDeviceInfoListener.
     */
    public void readDeviceInfo(Context ctx, byte[] key, ReadDeviceInfoListener listener) {
        initializeService(ctx);
        securedBleService.readDeviceInfo(this, key, listener, getGatt());
    }

    /**
     * Receives the outcome of readDeviceCapability, with capabilities delivered as a single int.
     */
    public interface DeviceCapabilityReadListener {
        void onCapabilityRead(int capabilities, WiSeScanResult result);

        void onCapabilityReadFail(WiSeScanResult result, WiSeMeshError error);
    }

    /**
     * Receives the outcome of readDeviceInfo, with the model delivered as an int.
     */
    public interface ReadDeviceInfoListener {
        void onDeviceInfoReadSuccess(int deviceModel, WiSeScanResult result);

        void onDeviceInfoReadFail(WiSeScanResult result, WiSeMeshError error);
    }

    /**
     * Identity is the device UUID alone; RSSI, scan record and all other fields are ignored.
     * A result without a UUID equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WiSeScanResult)
            return obj == this || (this.mDeviceUUID != null && this.mDeviceUUID.equals(((WiSeScanResult) obj).mDeviceUUID));
        else
            return false;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: results with the same UUID hash alike, and results without a
        // UUID all hash to 0.
        return mDeviceUUID == null ? 0 : mDeviceUUID.hashCode();
    }
}
