/*
 * Declares the sensor link and de-link requests for a mesh group. Each returns an int status code
 * and may throw IllegalArgumentException.
 */
package com.evrabex.wiseconnect.group;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;

import java.util.ArrayList;

public interface WiSeGroupOperationInterface {

    int linkSensorToWiSeGroup(WiSeMeshSensor wiseSensor, WiSeMeshGroup wiSeGroup, ArrayList<WiSeMeshDevice> wiSeDevicesList, WiSeMultipleSensorLinkingCallback wiSeSensorLinkingCallback) throws IllegalArgumentException;

    int deLinkSensorFromWiSeGroup(WiSeMeshSensor wiseSensor, WiSeMeshGroup wiSeGroup, ArrayList<WiSeMeshDevice> wiSeDevicesList, WiSeMultipleSensorLinkingCallback wiSeSensorLinkingCallback) throws IllegalArgumentException;
}
