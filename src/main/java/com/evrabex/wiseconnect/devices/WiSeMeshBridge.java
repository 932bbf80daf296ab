/*
 * Models a mesh bridge device that can run mesh operations, report its error status, advertise
 * diagnostic packets, be re-paired to a new parent and list the SSIDs it can see. doReconfigure
 * and scanSSID reuse an existing GATT link when there is one. Otherwise they go through
 * scanForBridge, which on newer firmware first asks the bridge over the mesh to enter pairing mode
 * and then runs doPhysicalScanningOfBridge. That scan matches the advertised UUID, stops scanning
 * and connects one second later, and the connection callback carries on with pairing or the SSID
 * scan. mScanResult, mScanCallback, mDeviceCommissioningManager and mContext are shared by these
 * flows and by cancelPairing, while scanDiagnosticPacket and stopDiagnosticScan are paired through
 * isDignosticStarted.
 */
package com.evrabex.wiseconnect.devices;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.ble.WiSeDevicePairingModeHandler;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningData;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeReconfigurationListener;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningCallback;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningInterface;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceScanCallBack;
import com.evrabex.wiseconnect.commissioning.WiSeSSIDScanCallback;
import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.scan.bridgediagnostic.WiSeBridgeDiagnosticManager;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;
import com.evrabex.wiseconnect.utility.WiSeUtility;

/**
 * Parceling adds nothing beyond the superclass data: writeToParcel and the Parcel constructor only
 * delegate, so the fields declared here are not carried through a parcel by this class.
 */
public class WiSeMeshBridge extends WiSeMeshDeviceV2 implements Parcelable {

    /**
     * Plain holder; it is only read and written through its getter and setter and is never used in
     * any operation here.
     */
    int injectValue;
    /**
     * A new manager is created for each diagnostic scan that starts and is kept so
     * stopDiagnosticScan can stop that same scan.
     */
    private WiSeBridgeDiagnosticManager diagnosticManager;
    /**
     * Diagnostic scan length in milliseconds, 120000 ms being two minutes, passed to
     * startDiagnosticScan.
     */
    final long SCAN_PERIOD = 120000;
    /**
     * Set only once a diagnostic scan has really started and cleared by stopDiagnosticScan, so a
     * second scanDiagnosticPacket call is ignored while one runs.
     */
    boolean isDignosticStarted = false;
    /**
     * Only assigned by scanDiagnosticPacket; the pairing and SSID flows use mContext instead.
     */
    Context ctx;
    String TAG = "WiSe SDK: WiSeMeshBridge";
    /**
     * Kept because stopDiagnosticScan has to pass the same callback that started the scan.
     */
    private WiSeAdvancedOperationCallback advancedStatusScanCallback = null;

    /**
     * Fetched lazily from WiSeConnect on the first physical scan and then reused by cancelPairing
     * and by the scan callback to stop scanning.
     */
    WiSeDeviceCommissioningInterface mDeviceCommissioningManager;
    /**
     * The bridge-scan callback currently registered; it is cleared when the bridge is found or
     * when cancelPairing stops the scan.
     */
    WiSeDeviceScanCallBack mScanCallback;

    /**
     * The connection result from the last deviceConnected event in either flow; cancelPairing
     * needs it, and scanSSID reuses its GATT link.
     */
    WiSeScanResult mScanResult;

    /**
     * All three ids start at -1, which is what the getters return until a setter is called.
     */
    private long subDeviceId = -1;
    private long endPointId = -1;
    private long subDeviceParentId = -1;

    /**
     * Returns Inject Value
     *
     * @return injectValue
     */
    public int getInjectValue() {
        return injectValue;
    }

    /**
     * sets Inject Value
     *
     * @param injectValue
     */
    public void setInjectValue(int injectValue) {
        this.injectValue = injectValue;
    }

    @Override
    public long getSubDeviceId() {
        return subDeviceId;
    }

    @Override
    public void setSubDeviceId(long subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    @Override
    public long getEndPointId() {
        return endPointId;
    }

    @Override
    public void setEndPointId(long endPointId) {
        this.endPointId = endPointId;
    }

    @Override
    public long getSubDeviceParentId() {
        return subDeviceParentId;
    }

    @Override
    public void setSubDeviceParentId(long subDeviceParentId) {
        this.subDeviceParentId = subDeviceParentId;
    }

    /**
     * Operate All the devices in network
     * <p>
     * The ctx parameter of the function is the application context, If
     * the ctx is NULL SDK will not be able to procced
     * </p>
     * <p>
     * The operationType parameter of the doOperation function is one of the
     * DeviceOperationTypeGlobal macros that defined in
     * DeviceOperationTypeGlobal class
     * </p>
     * <p>
     * The WiSeOperationListener field of the doOperation
     * function gives the device response via callback
     * </p>
     *
     * @param ctx
     * @param operationType Description of Opearations
     *                      <ul>
     *                      <li>
     *                      OPERATION_DIAGNOSTIC_DATA : It Allows to Read the
     *                      diagnostic data of the device
     *                      {@link DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_FW_VERSION : This PacketType allows the device
     *                      to
     *                      recently changed data as notification from GATT server
     *                      {@link DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_OTA_RESET : Restores the device to OTA reset
     *                      state
     *                      This allows device to work more likely like a field reset
     *                      state but
     *                      only that the OTA flag is set in the flash {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_AUTO_CLOSE : {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_WHITE_LED_TEST: {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_RGB_TEST : {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_ENABLE_BRIDGE_MODE : {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_LIVE_STATUS_LISTEN : {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_FIRMWARE_UPDATE : {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_GET_LED_VOLTAGE: {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_ENABLE_SNIFFING : {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      <li>
     *                      OPERATION_FORCE_FIELD_RESET : {@link
     *                      DeviceOperationTypeGlobal}
     *                      </li>
     *                      </ul>
     * @param withAck
     * @param listener
     * @return WiSeMeshStatus {@link WiSeMeshStatus}
     */
    public WiSeMeshStatus doOperation(Context ctx, int operationType,
                                      boolean withAck, WiSeOperationListener listener) {


        // The context is stored before the network check, so it is updated even when the call
        // fails as not initialised.
        setContext(ctx);
        WiSeMeshStatus meshStatus = null;
        // Without network info nothing is sent and a SDK_NOT_INITIALIZED status is returned
        // straight away.
        if (this.getNetworkInfo() != null) {
			Logger.i(TAG, "Operation called on parent class WiSeMeshRGB... >" + operationType);
            WiSeOperationData data = new WiSeOperationData();
            // Each bridge operation is sent with this fixed packet version code, whatever the
            // operation type.
            data.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
            data.setDevice(this);
            data.setOperationType(operationType);
            data.setIsWithAck(withAck);
            // The returned status only tells whether the request was accepted; the device's answer
            // comes later through the listener.
            meshStatus = super.operateDevice(data, listener);
        } else {
            meshStatus = new WiSeMeshStatus();
            meshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            meshStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
        }


        return meshStatus;

    }

    public WiSeMeshBridge() {

        super();
    }

    /**
     * Make the device to go to Diagnostic mode. It will start Diagnostic fetch
     * work flow
     *
     * @param ctx
     * @param listener
     * @return
     */
    public int goToDiagnosticMode(final Context ctx,
                                  WiSeOperationListener listener) {

        setContext(ctx);
        // A fresh operator is built for each call from the current network info, and its integer
        // result is returned unchanged.
        return new WiSeDeviceOperator<>(ctx, this.getNetworkInfo())
                .getBridgeErrorStatus(this, listener);
    }

    /**
     * Starts scanning for the "Diagnostic packet" advertised by this bridge.
     * Results are delivered through the given callback.
     * <p>
     * you need to call stopDiagnosticScan(); to stop the scan.
     * <p>
     * A new diagnostic manager is created only while no diagnostic scan is
     * running; the scan is only started in that case too.
     *
     * @param advancedStatusScanCallback
     * @param ctx
     */
    public void scanDiagnosticPacket(Context ctx, WiSeAdvancedOperationCallback advancedStatusScanCallback) {

        setContext(ctx);
        // Kept separately from setContext so the diagnostic scan keeps its own reference to the
        // context.
        this.ctx = ctx;
        // The manager and callback are kept while a scan runs, so stopDiagnosticScan acts on the
        // ones that started it. A null callback starts nothing.
        if (!isDignosticStarted) {
            this.diagnosticManager = new WiSeBridgeDiagnosticManager(ctx);
            this.advancedStatusScanCallback = advancedStatusScanCallback;
            // With a null callback the flag stays false, so the next call creates a new manager
            // again and may then start the scan.
            if (null != this.advancedStatusScanCallback) {
                isDignosticStarted = true;
                this.diagnosticManager.startDiagnosticScan(this, SCAN_PERIOD, advancedStatusScanCallback);
            }
        }
    }

    public void stopDiagnosticScan() {
        // The flag is cleared even when nothing was running, so a later scanDiagnosticPacket call
        // can always start a new scan.
        isDignosticStarted = false;
        if (null != this.diagnosticManager && this.advancedStatusScanCallback != null)
            this.diagnosticManager.stopDiagnosticScan(advancedStatusScanCallback);
    }

    /**
     * Creates bridges through the protected Parcel constructor so unparceling yields this subclass
     * rather than the base type.
     */
    public static final Parcelable.Creator<WiSeMeshBridge> CREATOR = new Parcelable.Creator<WiSeMeshBridge>() {
        public WiSeMeshBridge createFromParcel(Parcel in) {
            return new WiSeMeshBridge(in);
        }

        public WiSeMeshBridge[] newArray(int size) {
            return new WiSeMeshBridge[size];
        }
    };

    protected WiSeMeshBridge(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Cancel any paring operation
     *
     * @return
     */
    @Override
    public int cancelPairing() {
        // Without a connection result there is nothing to cancel and -1 is returned.
        if (mScanResult != null) {
            // Any bridge scan still registered is stopped first; the result's own cancelPairing
            // code is then returned.
            if (mScanCallback != null && mDeviceCommissioningManager != null) {
                mDeviceCommissioningManager.stopWiSeDeviceScanning(mScanCallback);
                mScanCallback = null;
            }
            return mScanResult.cancelPairing();
        }
        return -1;
    }

    /**
     * Do reconfiguration of the Bridge with new parent
     *
     * @param ctx
     * @param data
     * @param listener
     * @return
     */
    public WiSeMeshStatus doReconfigure(Context ctx, final WiSeBridgeCommissioningData data, final WiSeBridgeReconfigurationListener listener) {

        // Stored for startPairing and for the delayed connect, which both read mContext rather
        // than a parameter.
        this.mContext = ctx;

        // Maps commissioning events to the reconfiguration listener. A connection starts pairing
        // with this same callback, so pairing success or failure also arrives here. A disconnect
        // or a pairing failure becomes onReconfigurationFailed, and test, capability and
        // child-device events are ignored.
        WiSeDeviceCommissioningCallback iPairingPairingCallback = new WiSeDeviceCommissioningCallback() {
            @Override
            public void deviceConnected(WiSeScanResult result) {
                // Stored before pairing so cancelPairing can reach this connection while pairing
                // is in progress.
                mScanResult = result;
                startPairing(data, mScanResult, this);
            }

            @Override
            public void deviceDisconnected(WiSeScanResult result, WiSeMeshError error) {
                listener.onReconfigurationFailed(WiSeMeshBridge.this, error);
            }

            @Override
            public void pairingSuccess(WiSeScanResult result, WiSeMeshDevice device) {
                listener.onReconfigurationSuccess(WiSeMeshBridge.this);
            }

            @Override
            public void pairingFailed(WiSeScanResult result, WiSeMeshError error) {
                listener.onReconfigurationFailed(WiSeMeshBridge.this, error);
            }

            @Override
            public void onTestSuccess(WiSeScanResult scanResult) {
            }

            @Override
            public void onDeviceCapabilityRead(WiSeScanResult scanResult, int response, byte[] data) {
            }

            @Override
            public void onTestFailure(WiSeScanResult result, WiSeMeshError meshError) {
            }

            @Override
            public void onChildDeviceFound(WiSeScanResult result, int childCount) {
            }

            @Override
            public void onChildDevicePaired(WiSeScanResult result, WiSeMeshDevice device) {
            }
        };

        // With no GATT link the bridge must first be found and connected by scanning; the pairing
        // then starts from deviceConnected.
        if (getGatt() == null) {
            return scanForBridge(ctx, iPairingPairingCallback, listener);
        } else {
            // Here pairing starts at once on the scan result carried in data, and mScanResult is
            // not updated by this branch.
            return startPairing(data, data.getScanResult(), iPairingPairingCallback);
        }
    }

    private WiSeMeshStatus startPairing(WiSeBridgeCommissioningData data, WiSeScanResult result, WiSeDeviceCommissioningCallback callback) {
        // The encryption mode is always overwritten with the network-key mode, whatever the caller
        // set in data.
        data.setEncryptionMode(WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY);
        // The commissioning data travels on the scan result so that pairWiSeDevice can read it.
        result.setBridgeCommissioningData(data);
        // Requires network info to be set; getNetworkInfo() returning null here would throw a
        // NullPointerException.
        return result.pairWiSeDevice(mContext, getDeviceId(), this.isConnectible(), this.getNetworkInfo().getNetworkKey(), callback);
    }

    /**
     * Finds the bridge by scanning; failures are reported to the listener.
     *
     * @param ctx
     * @param pairingCallback
     * @param listener
     * @return
     */
    private <T> WiSeMeshStatus scanForBridge(Context ctx, WiSeDeviceCommissioningCallback pairingCallback, T listener) {
        // Final so the anonymous listener below can quote it in the failure message.
        final String version = getDeviceSoftwareVersion();
        WiSeMeshStatus meshStatus;
        //From version 2.11.10 on, configuration mode is enabled before the physical scan
        if (WiSeUtility.versionCompare(version, "2.11.10") >= 0) {
            // Only newer firmware goes through this handler, and the physical scan waits until the
            // pairing-mode request has succeeded.
            WiSeDevicePairingModeHandler deviceOperator = new WiSeDevicePairingModeHandler(ctx, getNetworkInfo());
            // Both success variants continue the same way, whichever form of response the handler
            // reports.
            WiSeOperationListener wiSeOperationListener = new WiSeOperationListener() {
                @Override
                public void onSuccess(WiSeMeshDevice device, int operationType, long timestamp) {
                    doPhysicalScanningOfBridge(ctx, pairingCallback, listener);
                }

                @Override
                public void onSuccess(WiSeMeshDevice device, Object result, int operationType, long timestamp) {
                    doPhysicalScanningOfBridge(ctx, pairingCallback, listener);
                }

                @Override
                public void onFailure(WiSeMeshDevice device, WiSeMeshError error, int operationType) {
                    Log.i(TAG, "Enable pairing mode failed>>>>>>>>>>>>>>" +
                            "Enable pairing mode failed>>>>>>>>>>>>>>Enable pairing mode failed>>>>>>>>>>>>>>");
                    if (error != null) {
                        // The error text is replaced with one naming the firmware version; a null
                        // error is passed on as it is.
                        error.setErrorMessage("Since this version " + version + " supports bridge reconfiguration without reboot tried to enable configuration mode and it is failed to enable configuration mode.");
                    }
                    // The listener is generic, so failures are sent by runtime type; a listener of
                    // any other type gets no failure call.
                    if (listener instanceof WiSeBridgeReconfigurationListener) {
                        ((WiSeBridgeReconfigurationListener) listener).onReconfigurationFailed(WiSeMeshBridge.this, error);
                    } else if (listener instanceof WiSeSSIDScanCallback) {
                        ((WiSeSSIDScanCallback) listener).onScanFailure(null, error);
                    }
                }

                @Override
                public byte[] gotDeviceToConnect(BluetoothDevice bluetoothDevice, long networkId, int deviceId) {
                    // Returns an empty array, so this flow has no data to give for a device
                    // connection.
                    return new byte[0];
                }
            };
            // Sent with the next sequence number after the device's current one, narrowed to int;
            // the status returned covers only this request, not the later scan.
            meshStatus = deviceOperator.performOperation(this, (int) (getSequenceNumber() + 1), 2, 0, wiSeOperationListener);
        } else {
            // Older firmware is scanned for directly, without the pairing-mode step.
            meshStatus = doPhysicalScanningOfBridge(ctx, pairingCallback, listener);
        }
        return meshStatus;
    }

    /**
     * Scans for the bridge and connects to it once found.
     *
     * @param ctx
     * @param pairingCallback
     * @param listener
     * @param <T>
     * @return
     */
    private <T> WiSeMeshStatus doPhysicalScanningOfBridge(Context ctx, WiSeDeviceCommissioningCallback pairingCallback, T listener) {

        // Kept so the delayed connect in scanResult uses this context.
        mContext = ctx;

        // The commissioning service is looked up once and then reused by later scans of this
        // bridge.
        if (mDeviceCommissioningManager == null) {
            mDeviceCommissioningManager = WiSeConnect.getDeviceCommissioningService(ctx);
        }

        mScanCallback = new WiSeDeviceScanCallBack() {

            // Per-callback guard: duplicate packets are allowed below, so the bridge could be
            // reported several times, and only the first match should connect.
            boolean isDeviceFound = false;

            @Override
            public void onFailure(int errorCode) {

                // Failures that carry only an integer code are logged and not passed to the
                // listener.
                Logger.e(TAG, " failed " + errorCode);
            }

            @Override
            public void onFailure(int errorCode, byte[] message) {

                Logger.e(TAG, " failed " + errorCode);
            }

            // Reached when the scan time runs out without a match; the listener is told with a
            // DEVICE_NOT_FOUND error.
            @Override
            public void scanFinished(long time) {

                Logger.e(TAG,
                        "Bridge device NOT found... Scanning finished without finding device... "
                                + System.currentTimeMillis());
                isDeviceFound = false;
                WiSeMeshError error = new WiSeMeshError(
                        ErrorHandler.DEVICE_NOT_FOUND,
                        "Unable to connect to device. Connectible device not found.");
                if (listener instanceof WiSeBridgeReconfigurationListener) {
                    ((WiSeBridgeReconfigurationListener) listener).onReconfigurationFailed(WiSeMeshBridge.this, error);
                } else if (listener instanceof WiSeSSIDScanCallback) {
                    ((WiSeSSIDScanCallback) listener).onScanFailure(null, error);
                }

            }

            @Override
            public void scanResult(final WiSeScanResult result) {

                // The scan record's UUID is compared with this bridge's UUID to pick the right
                // device out of all advertisers.
                String devId = BleUtilis.getUUID(result.scanRecord);
                if (devId.equals(getDeviceUUID()) && !isDeviceFound) {
                    // The result gets this bridge's network info before connecting, so the pairing
                    // flow has the network data.
                    result.setNetworkInfo(getNetworkInfo());
                    // Scanning stops before connecting, and mScanCallback is cleared so
                    // cancelPairing does not stop it a second time.
                    mDeviceCommissioningManager.stopWiSeDeviceScanning(this);
                    mScanCallback = null;
                    isDeviceFound = true;
                    // A no-argument Handler binds to the calling thread's Looper, so this callback
                    // has to run on a thread that has one.
                    Handler handler = new Handler();
                    // The connection is made 1000 ms after the match, not at once.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            Logger.d(TAG,
                                    "Bridge device found...Trying to connect to device @ "
                                            + System.currentTimeMillis());
                            // Connecting delivers deviceConnected to the callback given by
                            // doReconfigure or scanSSID, which continues that flow.
                            result.connectToDevice(mContext, pairingCallback);
                        }
                    }, 1000);
                }
            }

            // Mesh errors, unlike integer codes, are passed to the listener by its runtime type.
            @Override
            public void onFailure(WiSeMeshError error) {
                Logger.e(TAG, " failed " + error);
                if (listener instanceof WiSeBridgeReconfigurationListener) {
                    ((WiSeBridgeReconfigurationListener) listener).onReconfigurationFailed(WiSeMeshBridge.this, error);
                } else if (listener instanceof WiSeSSIDScanCallback) {
                    ((WiSeSSIDScanCallback) listener).onScanFailure(null, error);
                }
            }

            @Override
            public void onFailure(WiSeMeshError error, byte[] message) {
                Logger.e(TAG, " failed " + error);
                if (listener instanceof WiSeBridgeReconfigurationListener) {
                    ((WiSeBridgeReconfigurationListener) listener).onReconfigurationFailed(WiSeMeshBridge.this, error);
                } else if (listener instanceof WiSeSSIDScanCallback) {
                    ((WiSeSSIDScanCallback) listener).onScanFailure(null, error);
                }
            }
        };
        // Stays null if the commissioning service could not be obtained, and then no scan is
        // started.
        WiSeMeshStatus meshStatus = null;
        if (mDeviceCommissioningManager != null) {
            // Duplicate packets are allowed so repeated advertisements reach scanResult;
            // isDeviceFound makes sure only one connect follows.
            mDeviceCommissioningManager.setAvoidDuplicatePacket(false);
            // The bridge scan runs for at most 35000 ms, 35 seconds, before scanFinished reports
            // it as not found.
            meshStatus = mDeviceCommissioningManager.startWiseDeviceScan(mScanCallback, 35000);
        }
        return meshStatus;
    }

    /**
     * Scans the SSIDs visible to the bridge, connecting to it first if needed.
     *
     * @param serviceContext
     * @param NET_KEY
     * @param encryptionMode
     * @param ssidScanCallback
     * @return
     */
    public WiSeMeshStatus scanSSID(Context serviceContext, byte[] NET_KEY, int encryptionMode, final WiSeSSIDScanCallback ssidScanCallback) {

        // Stored for the connection callback and for the SSID scan on an existing connection.
        mContext = serviceContext;
        WiSeMeshStatus meshStatus;

        // Once connected it keeps the result and runs the SSID scan with the given key and mode; a
        // disconnect is reported as onScanFailure and pairing or test events are ignored.
        WiSeDeviceCommissioningCallback callback = new WiSeDeviceCommissioningCallback() {
            @Override
            public void deviceConnected(WiSeScanResult scanResult) {
                mScanResult = scanResult;
                scanResult.scanSSID(mContext, NET_KEY, encryptionMode, ssidScanCallback);
            }

            @Override
            public void deviceDisconnected(WiSeScanResult result, WiSeMeshError error) {
                ssidScanCallback.onScanFailure(result, error);
            }

            @Override
            public void pairingSuccess(WiSeScanResult result, WiSeMeshDevice device) {

            }

            @Override
            public void pairingFailed(WiSeScanResult result, WiSeMeshError error) {

            }

            @Override
            public void onTestSuccess(WiSeScanResult scanResult) {
            }

            @Override
            public void onDeviceCapabilityRead(WiSeScanResult scanResult, int response, byte[] data) {
            }

            @Override
            public void onTestFailure(WiSeScanResult scanResult, WiSeMeshError meshError) {
            }

            @Override
            public void onChildDeviceFound(WiSeScanResult result, int childCount) {
            }

            @Override
            public void onChildDevicePaired(WiSeScanResult result, WiSeMeshDevice device) {
            }
        };

        // An existing GATT link on the last connection result is reused, which skips the scan and
        // connect steps.
        if (mScanResult != null && mScanResult.getGatt() != null) {
            meshStatus = mScanResult.scanSSID(mContext, NET_KEY, encryptionMode, ssidScanCallback);
        } else {
            // The SSID callback is passed as the listener, so scan failures reach onScanFailure
            // with a null scan result.
            meshStatus = scanForBridge(serviceContext, callback, ssidScanCallback);
        }
        return meshStatus;
    }
}
