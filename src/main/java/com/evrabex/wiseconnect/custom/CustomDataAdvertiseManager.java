/*
 * Sends caller-supplied bytes to one mesh device over Bluetooth, choosing a path from what the
 * phone can do. sendCustomData runs its guards in a fixed order: callback present, location
 * enabled when forAllDevices is true, Bluetooth capability, Bluetooth enabled, then device valid.
 * The first guard that fails returns a WiSeMeshStatus with a code and message. Phones able to
 * advertise send through peripheral mode; other phones set the shared state to connecting and send
 * through central mode, both via WiSeDeviceOperator.
 */
package com.evrabex.wiseconnect.custom;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.WiSeMeshBluetoothScanUtility;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.LocationUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeUtility;

public class CustomDataAdvertiseManager implements WiSeCustomDataAdvertisementInterface {

    final String TAG = "WiSe SDK : CustomDataAdvertiseManager";
    WiSeMeshBluetoothScanUtility bUtility;
    Context mContext;


    /**
     * Keeps the context for the location, capability and phone-mode checks, and builds the scan
     * utility whose isBluetoothEnabled is consulted on every send.
     */
    public CustomDataAdvertiseManager(Context context) {
        mContext = context;

        try {
            bUtility = new WiSeMeshBluetoothScanUtility(mContext);
        } catch (Exception e) {

        }

    }

    @Override
    public WiSeMeshStatus sendCustomData(WiSeMeshDevice device, byte[] data, boolean forAllDevices, WiSeOperationListener callback) throws IllegalArgumentException {

        WiSeMeshStatus mStatus = null;

        // Thrown before any status is built, so a missing listener fails even when Bluetooth or
        // location are off.
        if (null == callback)
            throw new IllegalArgumentException("CustomDataAdvertaiseCallback should not be null");

        mStatus = new WiSeMeshStatus();


        // Location is only required for group or network sends; a single-device send skips this
        // check.
        if (forAllDevices) {
            if (!LocationUtility.isLocationEnabled(mContext)) {
                mStatus.setStatusCode(ErrorHandler.LOCATION_NOT_ENABLED);
                mStatus.setStatusMessage("Please enable Location, and retry " + "performed operation.");
                return mStatus;
            }
        }
        // Only a capability result of 0 continues; any other value yields status 505.
        if (BleUtilis.checkBluetoothCapability(mContext) == 0) {
            if (bUtility.isBluetoothEnabled()) {
                if (MeshValidator.validateWiSeDevice(device) == 0) {
                    if (null == callback)
                        throw new IllegalArgumentException("Invalid CustomDataAdvertaiseCallback.Please implement interface and pass that instance.");

                    // The phone's BLE capability picks the send path; a value matching neither
                    // advertise constant is reported as BLE not supported.
                    int supportedMODE = WiSeUtility.getPhoneBleCapability(mContext);

                    // 2 = peripheral mode, 1 = central mode
                    if (supportedMODE == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
                      // The peripheral-mode call's result is not returned; control falls out of
                      // the if chain to the final return, which hands back the status as created
                      // above with no code or message set.
                      new WiSeDeviceOperator<>(mContext, device.getNetworkInfo()).sendCustomDataThroughPeripheralMode(device, new WiSeDeviceOperationPacketCreator(device.getNetworkInfo()), data, callback);

                    } else if (supportedMODE == WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE) {
                        Logger.i(TAG, "DEVICE CAPABILITY>>>" + supportedMODE);
                        // The shared state is set to connecting before the central-mode send,
                        // whose own status is returned directly.
                        MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);

                        return new WiSeDeviceOperator<>(mContext, device.getNetworkInfo()).sendCustomDataThroughCentralMode(device, new WiSeDeviceOperationPacketCreator(device.getNetworkInfo()), data, callback);
                    } else {
                        mStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_SUPPORTED);
                        mStatus.setStatusMessage("Your device is not supporting BLE, Android 4.3 (API-18) or higher required.");
                        return mStatus;
                    }
                } else {
                    mStatus.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                    mStatus.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
                    return mStatus;
                }
            } else {
                mStatus.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                mStatus.setStatusMessage("Please enable Bluetooth, and retry " + "performed operation.");

                return mStatus;
            }
        } else {
            mStatus.setStatusCode(505);
            mStatus.setStatusMessage("Ble status check failed");

            return mStatus;
        }


        return mStatus;
    }
}
