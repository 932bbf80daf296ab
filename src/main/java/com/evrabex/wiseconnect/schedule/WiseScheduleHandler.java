/*
 * Runs a scheduler command against one mesh device: it finds the device over BLE, then hands the
 * work to WiseSchedulerOperationService. doScheduleOperation or changePIRTimerMode stores the
 * device and command, builds the command packet and calls getDevice. getDevice scans for up to
 * SCAN_PERIOD. The first advertisement whose UUID matches the device stops the scan and calls
 * connect, which starts the service with the packet, the schedule data and the command as intent
 * extras. Results arrive only through the static SCHEDULER_CALLBACK or OPERATION_CALLBACK, which
 * every handler instance shares, so the latest call on any instance decides who is told.
 */
package com.evrabex.wiseconnect.schedule;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.packet.WiseSchedulerPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

import java.util.List;

public class WiseScheduleHandler
{
    /**
     * 20 * 1000 = 20000, given to the scanner as its scan period before each scan starts.
     */
    final long SCAN_PERIOD = 20 * 1000;
    String TAG = WiseScheduleHandler.class.getSimpleName();
    Context mContext;
    WiSeMeshDevice mDevice;
    byte[] mScheduleDataPacket;
    int operationCommand;
    String macAddressToConnect;
    WiseSchedulerData mScheduler;
    /**
     * Both callbacks are static, so a second handler's call replaces the listener of an operation
     * still running on the first.
     */
    public static WiseSchedulerCallback SCHEDULER_CALLBACK;
    public static WiSeOperationListener OPERATION_CALLBACK;
    WiSeBleScanner mScanner;
    /**
     * Becomes true only after startService succeeds, and each entry point resets it to false. It
     * stops later matching scan results from starting the service a second time.
     */
    boolean isConnecting = false;

    public WiseScheduleHandler(Context context)
    {
        this.mContext = context;
        mScanner = new WiSeBleScanner(mContext);
    }

    /**
     * Always returns 0 once the scan has been requested. A missing device or a failed service
     * start is reported later through reportFailure.
     */
    int getDevice()
    {

        WiSeBleScanner.BleScanCallback scanCallback = new WiSeBleScanner.BleScanCallback() {
            public boolean isScanStopped = false;

            @Override
            public void onScanResult(BluetoothDevice device, boolean isConnectable, int rssi, byte[] record) {
                // Only records that pass the manufacturer-specific data check and have byte 7
                // equal to 0 or 1 are looked at. All other advertisements are ignored.
                if (MeshValidator.isManufactureSpecificData(record) && (record[7] == 0 || record[7] == 1)) {
                    String deviceUUID = BleUtilis.getUUID(record);
                    // The scanned UUID must equal the stored device's UUID. The stored MAC address
                    // is then the one handed to the service.
                    if (deviceUUID.equals(mDevice.getDeviceUUID()) && !isConnecting) {
                        macAddressToConnect = device.getAddress();
                        isScanStopped = true;
                        mScanner.stopScan(this);
                        int result = connect(macAddressToConnect, true);
                        // A nonzero result, such as the service-not-declared code from connect,
                        // goes to the listener with this message.
                        if (result != 0) {
                            reportFailure(result, "Unable to start scheduler service.");
                        }
                    } else if (isConnecting) {
                        // Once a connection has started, any further qualifying record just stops
                        // the scan again.
                        mScanner.stopScan(this);
                    }
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {

            }

            @Override
            public void onScanFailure(int errorCode) {
                reportFailure(ErrorHandler.DEVICE_NOT_FOUND, "Unable to connect to device. Connectible device not found.");
                Log.e(TAG, "scan failed " + errorCode);
            }

            // A scan that runs its full period without stopping on a match ends here with
            // DEVICE_NOT_FOUND, just like a scan that fails to start.
            @Override
            public void onScanFinished(long scanDuration) {
                reportFailure(ErrorHandler.DEVICE_NOT_FOUND, "Unable to connect to device. Connectible device not found.");
                Log.e(TAG, "scan finished " + scanDuration);
            }

            @Override
            public void onScanStopped(long scanDuration) {
                Log.e(TAG, "scan stopped " + scanDuration);
            }
        };
        mScanner.setScanPeriod(SCAN_PERIOD);
        mScanner.startScan(scanCallback);
        return 0;
    }


    /**
     * Sends the failure to SCHEDULER_CALLBACK when it is set. Otherwise it builds a WiSeMeshError
     * with the code and passes it, with 1103, to OPERATION_CALLBACK. If neither is set, the
     * failure is dropped.
     */
    private void reportFailure(int errorCode, String message)
    {
        if (SCHEDULER_CALLBACK != null) {
            SCHEDULER_CALLBACK.onScheduleOperationFailure(errorCode, message);
        } else if (OPERATION_CALLBACK != null) {
            WiSeMeshError wiSeMeshError = new WiSeMeshError();
            wiSeMeshError.setErrorCode(errorCode);
            OPERATION_CALLBACK.onFailure(mDevice, wiSeMeshError, 1103);
        }
    }

    /**
     * Returns -1 if a start is already under way, 0 once the service has been started, or the
     * service-not-declared error code. For example, the first match gives 0 and sets isConnecting,
     * so a repeat call returns -1.
     */
    private int connect(String macAddress, boolean isFromScan)
    {
        if (isConnecting)
            return -1;

        WiseSchedulerOperationService wiseSchedulerOperationService = new WiseSchedulerOperationService();
        wiseSchedulerOperationService.setMeshDevice(mDevice);
        // The intent names the service class. Its extras are the only data passed with it here,
        // under the keys macAddress1, mScheduleDataPacket, schedulerData and operationCommand.
        Intent serviceIntent = new Intent(mContext, wiseSchedulerOperationService.getClass());
        Bundle extras = new Bundle();
        extras.putString("macAddress1", macAddress);
        Log.i(TAG, macAddress);
        extras.putByteArray("mScheduleDataPacket", mScheduleDataPacket);
        extras.putParcelable("schedulerData", mScheduler);
        extras.putInt("operationCommand",operationCommand);
        serviceIntent.putExtras(extras);

        ComponentName startedService = mContext.startService(serviceIntent);

        // startService returns null when no matching service component can be found. In that case
        // isConnecting stays false and the declaration hint is logged.
        if (startedService != null) {
            isConnecting = true;
            return 0;
        } else {
            Logger.e(TAG, "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\n" + "please add \n" + "<service android:name=\"com.evrabex.wiseconnect.schedule.WiseSchedulerOperationService\" />");
            return ErrorHandler.SERVICE_NOT_DECLARED_FOR_SCHEDULER_OPERATION;
        }
    }


    public int doScheduleOperation(WiseSchedulerData mScheduler, WiSeMeshDevice mDevice, int operationCommand,  WiseSchedulerCallback schedulerCallback)
    {
        // Each call replaces the static callback, clears any OPERATION_CALLBACK left from an
        // earlier changePIRTimerMode and clears isConnecting, so one handler can be reused.
        SCHEDULER_CALLBACK = schedulerCallback;
        OPERATION_CALLBACK = null;
        isConnecting = false;
        this.mDevice = mDevice;
        this.mScheduler = mScheduler;
        this.operationCommand=operationCommand;
        WiseSchedulerPacketCreator wiseSchedulerPacketCreator = new WiseSchedulerPacketCreator();
        // The packet is built before scanning, so it is ready to pass to the service as soon as a
        // matching device is found.
        mScheduleDataPacket= wiseSchedulerPacketCreator.createSchedulerOperationData(mDevice,mScheduler,operationCommand);
        return getDevice();
    }

    public int changePIRTimerMode(WiSeMeshDevice mDevice,int intervalValue ,WiSeOperationListener meshOperationListener) {
        // OPERATION_CALLBACK is set and any SCHEDULER_CALLBACK left from an earlier
        // doScheduleOperation is cleared, but the earlier mScheduler is still
        // added to the service extras.
        OPERATION_CALLBACK = meshOperationListener;
        SCHEDULER_CALLBACK = null;
        isConnecting = false;
        this.mDevice = mDevice;
        this.operationCommand=WiseSchedulerCommands.CHANGE_MODE;
        WiseSchedulerPacketCreator wiseSchedulerPacketCreator = new WiseSchedulerPacketCreator();
        // The mode-change packet is built from the device, the context and the interval value, and
        // is always sent with CHANGE_MODE as its command.
        mScheduleDataPacket= wiseSchedulerPacketCreator.generatePIRTimerModeChangeCommand(mDevice,mContext,WiseSchedulerCommands.CHANGE_MODE,intervalValue);
        return getDevice();
    }

}
