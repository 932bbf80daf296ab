/*
 * Callback contract for sensor link and delink results: one success and failure pair reports per
 * group and sensor, another per single device and its sensors, plus a hook answering a found
 * Bluetooth device with bytes. WiSeMeshGroup's link and delink methods hand an implementation to
 * WiSeGroupOperationManger.
 */
package com.evrabex.wiseconnect.group;

import android.bluetooth.BluetoothDevice;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

import java.util.ArrayList;

public interface WiSeMultipleSensorLinkingCallback {
    void onOperationSuccess(WiSeMeshGroup wiSeMeshGroup,WiSeMeshSensor wiSeMeshSensor, ArrayList<WiSeMeshDevice>devicesLinked,ArrayList<WiSeMeshDevice>devicesDeLinked);
    void onOperationFailed(WiSeMeshGroup wiSeMeshGroup,WiSeMeshSensor wiSeMeshSensor, ArrayList<WiSeMeshDevice> failedDevices,WiSeMeshError wiSeMeshError);

    void onOperationSuccess(WiSeMeshDevice wiSeMeshDevice, ArrayList<WiSeMeshSensor> wiSeMeshSensorsLinked, ArrayList<WiSeMeshSensor> wiSeMeshSensorsDeLinked);

    /**
     * Device-keyed counterpart of the group failure callback above.
     */
    void onOperationFailed(WiSeMeshDevice wiSeMeshDevice, ArrayList<WiSeMeshSensor> wiSeMeshSensor,WiSeMeshError wiSeMeshError);
    byte[] gotDeviceToConnect(BluetoothDevice bluetoothDevice, long preferedMesh, int preferedRRSI);
}
