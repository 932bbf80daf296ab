package com.evrabex.wiseconnect;

import android.content.Context;

import com.evrabex.wiseconnect.beacon.WiSeBeaconOperationManger;
import com.evrabex.wiseconnect.beacon.WiSeBeaconOperator;
import com.evrabex.wiseconnect.ble.WiSeBleStateBroadcastReceiver;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningInterface;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningManager;
import com.evrabex.wiseconnect.custom.CustomDataAdvertiseManager;
import com.evrabex.wiseconnect.custom.WiSeCustomDataAdvertisementInterface;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationInterface;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationManager;
import com.evrabex.wiseconnect.group.WiSeGroupOperationInterface;
import com.evrabex.wiseconnect.group.WiSeGroupOperationManger;
import com.evrabex.wiseconnect.locate_phone.WiSePhoneLocateManager;
import com.evrabex.wiseconnect.locate_phone.WiSePhoneLocator;
import com.evrabex.wiseconnect.ota.WiSeOtaUpdateInterface;
import com.evrabex.wiseconnect.ota.WiSeOtaUpdateManager;
import com.evrabex.wiseconnect.scan.Beacons.WiSeBeaconScanManger;
import com.evrabex.wiseconnect.scan.Beacons.WiSeBeaconScanner;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanManager;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanner;
import com.evrabex.wiseconnect.scan.thermometer.ThermometerScanInterface;
import com.evrabex.wiseconnect.scan.thermometer.ThermometerScanManager;
import com.evrabex.wiseconnect.sensors.WiSeSensorScanInterface;
import com.evrabex.wiseconnect.sensors.WiSeSensorScanManager;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeSDKInitializationException;

/**
 * WiSeConnect is the entry point of the SDK. This is the place from where one
 * can first initialize the SDK and then interact with the Wi-Se BLE MESH. The mesh network id
 * and network key are passed on through {@link WiseNetworkInfo}. Use {@link #getBeaconScanService(Context)} to
 * get the scanner object {@link WiSeBeaconScanner}.
 * <p>
 * One can use {@link #getBeaconService(Context)} to get the operational object {@link WiSeBeaconOperator} so that user can operate on those Beacons on the network.
 */
public class WiSeConnect {

    /**
     * True after either initialise overload succeeds. The configurations-only overload sets it
     * without network info, so getNetworkInfo() may still return null.
     */
    public static boolean isIsSdkInitialized() {
        return isSdkInitialized;
    }



    /**
     * Initialize the SDK with WiSeNetwork information.
     * <p>
     * For BLE config please see here {@link #initialise(WiSeConnectBleConfigurations bleConfigurations)}
     *
     * @param mNetworkInfo network id and network key of the mesh
     * @param context
     * @return status
     */
    public static WiSeMeshStatus initialise(Context context, WiseNetworkInfo mNetworkInfo) {

        // Returns 0 on success, 105 when the Bluetooth check fails and 107 when the network info
        // is invalid. Null arguments throw instead of returning a code.
        WiSeMeshStatus sdkInitMeshStatus = new WiSeMeshStatus();
        /**
         * Throwing exception if context or network info is null
         */
        if (context == null || mNetworkInfo == null) {
            throw new WiSeIllegalArgumentException("WiseNetworkInfo or Context should not be null.");
        }

        // Network info is validated before Bluetooth is checked, so invalid info gives 107 even on
        // a device without BLE.
        if (MeshBaseValidator.isValidNetworkInfo(mNetworkInfo)) {
            int bleCapabilityStatus = BleUtilis.checkBluetoothCapability(context);
            // Only a result of exactly 0 counts as available; any other value is reported as 105.
            if (bleCapabilityStatus == 0) {
                sWiSeNetworkInfo = null;

                // The stored info is replaced only on full success. This overload never touches
                // the BLE configurations, which are created with defaults on first use.
                sWiSeNetworkInfo = mNetworkInfo;

                isSdkInitialized = true;
                // Clears the status-scan session when Bluetooth goes off.
                WiSeBleStateBroadcastReceiver.getInstance().register(context.getApplicationContext());
                sdkInitMeshStatus.setStatusCode(0);
                sdkInitMeshStatus.setStatusMessage("SDK initialized.");
                return sdkInitMeshStatus;

            } else {
                // A failed check clears the flag even if an earlier call succeeded, while the
                // earlier network info stays stored.
                isSdkInitialized = false;
                sdkInitMeshStatus.setStatusCode(BleUtilis.BLE_NOT_SUPPORTED);
                sdkInitMeshStatus.setStatusMessage("Ble status check failed.");
                return sdkInitMeshStatus;
            }

        } else {
            // The flag is cleared here too, and earlier network info stays stored.
            isSdkInitialized = false;
            sdkInitMeshStatus.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            sdkInitMeshStatus.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, " +
                    "network id should be a long value in between 1-65025" +
                    "(Max 2 byte), network key should not be null and must be a 16 byte [] ");

            return sdkInitMeshStatus;
        }
    }


    /**
     * Initialize the SDK with default {@link WiSeConnectBleConfigurations}.
     */
    public static WiSeMeshStatus initialise() {
        // Reuses the current configurations object, creating defaults if none exist yet, so values
        // already changed through getBleConfigurations() are kept rather than reset.
        return initialise(getBleConfigurations());
    }

    /**
     * Initialize the SDK with custom {@link WiSeConnectBleConfigurations}.
     */
    public static WiSeMeshStatus initialise(WiSeConnectBleConfigurations configurations) {

        WiSeMeshStatus sdkInitMeshStatus = null;
        /**
         * Throwing exception if configurations is null
         */
        if (configurations == null) {
            throw new WiSeIllegalArgumentException("WiSeConnectBleConfigurations should not be null");

        }
        // This path marks the SDK initialised with no Bluetooth check and no network info.
        // Services that take network info get whatever is stored, possibly null. Null was rejected
        // above, so setBleConfigurations cannot throw here.
        isSdkInitialized = true;
        setBleConfigurations(configurations);

        sdkInitMeshStatus = new WiSeMeshStatus();
        sdkInitMeshStatus.setStatusCode(0);
        sdkInitMeshStatus.setStatusMessage("SDK initialized.");

        return sdkInitMeshStatus;
    }

    private static final String TAG = "WiSe SDK : WiSeConnect";

    /**
     * Default list of company identifiers for scanning. The array is stored and returned by
     * reference, so a caller who edits the array it passed in or got back changes the SDK's list.
     */
    private static int[] sManufatureIds = {407, 38657};

    /**
     * Kept apart from the list; setting one never updates the other.
     */
    private static int sManufactureId = 407;

    private static WiseNetworkInfo sWiSeNetworkInfo;

    private static WiSeConnectBleConfigurations bleConfigurations;

    private static boolean isSdkInitialized;


    /**
     * Created on the first call; later calls return the same object, so changes made on it take
     * effect without calling setBleConfigurations.
     */
    public static WiSeConnectBleConfigurations getBleConfigurations() {
        if (bleConfigurations == null) {
            bleConfigurations = new WiSeConnectBleConfigurations();
        }
        return bleConfigurations;
    }

    public static void setBleConfigurations(WiSeConnectBleConfigurations bleConfigurations) {
        if (bleConfigurations == null) {
            throw new WiSeIllegalArgumentException("WiSeConnectBleConfigurations should not be null");
        }

        // Replaces the whole object. A reference kept from an earlier getBleConfigurations() no
        // longer affects the SDK.
        WiSeConnect.bleConfigurations = bleConfigurations;
    }

    /**
     * Get company identifier set for scanning devices
     */
    public static int getAdvertisingManufactureId() {
        return sManufactureId;
    }


    /**
     * Set company identifier for scanning devices
     *
     * @param sManufactureId
     */
    public static void setAdvertisingManufactureId(int sManufactureId) {
        // No range check is applied to the identifier.
        WiSeConnect.sManufactureId = sManufactureId;
    }

    /**
     * Get list of company identifiers set for scanning devices
     */
    public static int[] getManufactureIds() {
        return sManufatureIds;
    }

    /**
     * Set list of company identifiers for scanning devices
     *
     * @param sManufatureIds array of manufacture ids, at most 10
     */
    public static void setManufactureIds(int[] sManufatureIds) {
        if (sManufatureIds == null) {
            throw new WiSeIllegalArgumentException("Invalid manufacture ids. Should pass valid manufacture ids.");
        }
        // An empty array passes both checks. Ten entries is the longest accepted length; eleven
        // throws.
        if (sManufatureIds.length > 10) {
            throw new WiSeIllegalArgumentException("Array length exceeds 10 . Should pass valid manufacture ids a maximum of 10.");
        }
        WiSeConnect.sManufatureIds = sManufatureIds;
    }

    /**
     * Set Wi-Se Network information, {@link WiseNetworkInfo}. It should not be null, if null it will throw {@link WiSeIllegalArgumentException}
     *
     * @param mNetworkInfo
     */
    public static WiSeMeshStatus setNetworkInfo(WiseNetworkInfo mNetworkInfo) {
        // Unlike initialise(Context, WiseNetworkInfo), this neither checks Bluetooth nor changes
        // the initialised flag.
        WiSeMeshStatus sdkInitMeshStatus = new WiSeMeshStatus();
        if (mNetworkInfo != null) {
            if (MeshBaseValidator.isValidNetworkInfo(mNetworkInfo)) {
                sWiSeNetworkInfo = mNetworkInfo;
                sdkInitMeshStatus.setStatusCode(0);
                sdkInitMeshStatus.setStatusMessage("WiseNetworkInfo initialized.");
            } else {
                // Invalid info returns 107 and keeps the earlier network info; only null throws.
                sdkInitMeshStatus.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
                sdkInitMeshStatus.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, " +
                        "network id should be a long value in between 1-65025" +
                        "(Max 2 byte), network key should not be null and must be a 16 byte [] ");
            }
        } else {
            throw new WiSeIllegalArgumentException("WiseNetworkInfo should not be null. Check log for more information.");
        }
        return sdkInitMeshStatus;
    }


    /**
     * @return {@link #sWiSeNetworkInfo}
     */
    public static WiseNetworkInfo getNetworkInfo() {
        return sWiSeNetworkInfo;
    }

    public static WiSeOtaUpdateInterface getOtaUpdateService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {
        // Every service getter checks the context before the initialised flag, so a null context
        // throws WiSeIllegalArgumentException even before initialisation. Each call builds a new
        // manager.
        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            return new WiSeOtaUpdateManager(mContext);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * Creates an interface object {@link WiSeDeviceCommissioningInterface}, this object provides user a control over commissioning new
     * devices to the WiSe BLE MESH network.
     *
     * @param mContext
     */

    public static WiSeDeviceCommissioningInterface getDeviceCommissioningService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            return new WiSeDeviceCommissioningManager(mContext);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * Use this to get the interface {@link WiSeSensorScanInterface} for sensor devices
     *
     * @param mContext
     * @throws WiSeIllegalArgumentException
     * @throws WiSeSDKInitializationException
     */
    public static WiSeSensorScanInterface getSensorScanService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");
        }
        if (isSdkInitialized) {
            // Obtained through getInstance rather than constructed, unlike the other services
            // here.
            return WiSeSensorScanManager.getInstance(mContext);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * Use this to get the interface {@link ThermometerScanInterface} for the thermometer peripherals
     *
     * @param mContext
     * @return {@link ThermometerScanManager}
     * @throws WiSeIllegalArgumentException
     * @throws WiSeSDKInitializationException
     */
    public static ThermometerScanInterface getThermometerService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");
        }
        if (isSdkInitialized) {
            return new ThermometerScanManager(mContext);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * Creates an interface object {@link WiSeBeaconScanner}, this object will provide a control over
     * scanning WiSe Beacons available in the range.
     *
     * @param mContext
     * @return WiSeBeaconScanner object instance
     */

    public static WiSeBeaconScanner getBeaconScanService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            return new WiSeBeaconScanManger(mContext);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * Use this to get the {@link WiSeBeaconOperator} for operating on beacons of the current network.
     *
     * @param mContext
     * @throws WiSeIllegalArgumentException
     * @throws WiSeSDKInitializationException
     */
    public static WiSeBeaconOperator getBeaconService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            // Receives the network info stored at this moment, which is null if only the
            // configurations overload has run.
            return new WiSeBeaconOperationManger(mContext, sWiSeNetworkInfo);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * User can advertise custom data to the devices in range,
     * WiSeCustomDataAdvertisementInterface object helps in that {@link CustomDataAdvertiseManager}.
     *
     * @param mContext
     */

    public static WiSeCustomDataAdvertisementInterface getCustomAdvertisementService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            return new CustomDataAdvertiseManager(mContext);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }


    /**
     * Use this to get the {@link WiSeDeviceStatusScanner} interface for scanning device status.
     *
     * @param mContext
     * @throws WiSeIllegalArgumentException
     * @throws WiSeSDKInitializationException
     */
    public static WiSeDeviceStatusScanner getDeviceStatusScanService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            return new WiSeDeviceStatusScanManager(mContext);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * Use this to get the {@link WiSeDeviceOperationInterface} for operating on devices of the current network.
     *
     * @param mContext
     * @throws WiSeIllegalArgumentException
     * @throws WiSeSDKInitializationException
     */
    @Deprecated
    public static WiSeDeviceOperationInterface getDeviceOperationService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            // Receives the stored network info as it is now, possibly null.
            return new WiSeDeviceOperationManager(mContext, sWiSeNetworkInfo);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }


    /**
     * Use this to get the {@link WiSePhoneLocator} interface for locating the phone.
     *
     * @throws WiSeIllegalArgumentException
     * @throws WiSeSDKInitializationException
     */
    public static WiSePhoneLocator getPhoneLocator() throws WiSeIllegalArgumentException, WiSeSDKInitializationException {
        // Needs no context, so only the initialised flag is checked.
        if (isSdkInitialized) {
            return new WiSePhoneLocateManager();
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }

    /**
     * Create an interface object {@link WiSeGroupOperationInterface} for group operations on the current network.
     *
     * @param mContext
     * @throws WiSeIllegalArgumentException
     * @throws WiSeSDKInitializationException
     */

    public static WiSeGroupOperationInterface getGroupOperationService(Context mContext) throws WiSeIllegalArgumentException, WiSeSDKInitializationException {

        if (mContext == null) {
            throw new WiSeIllegalArgumentException("Context should not be null.");

        }
        if (isSdkInitialized) {
            // Receives the stored network info as it is now, possibly null.
            return new WiSeGroupOperationManger(mContext, sWiSeNetworkInfo);
        } else {
            throw new WiSeSDKInitializationException("SDK should be initialized before calling this method. Refer WiSeConnect.initialize() or WiSeConnect.initialize(Context,WiSeNetworkInfo)");
        }
    }
}
