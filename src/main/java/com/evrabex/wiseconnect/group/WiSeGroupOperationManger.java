/*
 * Checks and dispatches requests to link a sensor to a mesh group or unlink it. Each public method
 * first throws if the callback is null. It then returns the first non-zero code from the sensor
 * and group validators, and returns BLE_NOT_ENABLED if Bluetooth is off. Only after those checks
 * does it pass the request and an operation type to doAxilliaryDeviceOperations, inherited from
 * WiSeGroupBaseOperator, and return that call's status.
 */
package com.evrabex.wiseconnect.group;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.WiSeGroupBaseOperator;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;

import java.util.ArrayList;

public class WiSeGroupOperationManger extends WiSeGroupBaseOperator implements WiSeGroupOperationInterface {
    /**
     * Log tag passed to Logger for the Bluetooth-off message.
     */
    final String TAG = "WiSe SDK : WiSeDeviceOperationManager";
    WiSeMeshBluetoothAdvertisementUtility bUtility;

    public WiSeGroupOperationManger(Context context, WiseNetworkInfo networkInfo) {
        super(context, networkInfo);
        // Stores the context and network info in fields inherited from WiSeGroupBaseOperator.
        mContext = context;
        mNetworkInfo = networkInfo;

        // Creates the advertisement utility that both request methods use to check whether
        // Bluetooth is on.
        if (bUtility == null) {
            bUtility = new WiSeMeshBluetoothAdvertisementUtility(context);
        }
    }


    @Override
    public int linkSensorToWiSeGroup(WiSeMeshSensor wiseSensor, WiSeMeshGroup wiSeGroup, ArrayList<WiSeMeshDevice> wiSeDevicesList, WiSeMultipleSensorLinkingCallback wiSeSensorLinkingCallback) throws IllegalArgumentException {

        int validationResult;
        // The callback is checked first, so a null callback throws even when the sensor or group
        // is also invalid.
        if (wiSeSensorLinkingCallback == null)
            throw new IllegalArgumentException("WiSeDeviceConfigurationCallback Should not be null");

        // Validators return 0 when the check passes. Any other value goes straight back to the
        // caller, so a bad sensor is reported before a bad group.
        validationResult = MeshValidator.validateWiSeDevice(wiseSensor);

        if (validationResult != 0) return validationResult;

        validationResult = MeshValidator.validateWiSeGroup(wiSeGroup);

        if (validationResult != 0) return validationResult;

        // Bluetooth is checked after validation, so invalid arguments report their validation code
        // even while Bluetooth is off.
        if (!bUtility.isBluetoothEnabled()) {
            Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
            return ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED;
        }

        // Linking returns the status produced by the operation call itself.
        validationResult = doAxilliaryDeviceOperations(wiseSensor,wiSeGroup,wiSeDevicesList,WiSeGroupOperationTypes.SENSOR_LINKING,wiSeSensorLinkingCallback);

        return validationResult;
    }

    @Override
    public int deLinkSensorFromWiSeGroup(WiSeMeshSensor wiseSensor, WiSeMeshGroup wiSeGroup, ArrayList<WiSeMeshDevice> wiSeDevicesList, WiSeMultipleSensorLinkingCallback wiSeSensorLinkingCallback) throws IllegalArgumentException {

        int validationResult;
        // The checks run in the same order as in linking; only the operation type passed below
        // differs.
        if (wiSeSensorLinkingCallback == null)
            throw new IllegalArgumentException("WiSeDeviceConfigurationCallback Should not be null");

        validationResult = MeshValidator.validateWiSeDevice(wiseSensor);

        if (validationResult != 0) return validationResult;

        validationResult = MeshValidator.validateWiSeGroup(wiSeGroup);

        if (validationResult != 0) return validationResult;

        if (!bUtility.isBluetoothEnabled()) {
            Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
            return ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED;
        }

        // As with linking, de-linking returns the status produced by the operation call itself.
        validationResult = doAxilliaryDeviceOperations(wiseSensor,wiSeGroup,wiSeDevicesList,WiSeGroupOperationTypes.SENSOR_DE_LINKING,wiSeSensorLinkingCallback);

        return validationResult;
    }
}
