package com.evrabex.wiseconnect.ota;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.io.File;

/**
 * Return values are int status codes. In WiSeOtaUpdateManager, overloads without headerType pass
 * 0, and path overloads wrap the path in a File. A null callback throws IllegalArgumentException.
 * A missing file returns 2222, and a failed device validation returns its own code. Bluetooth off
 * is reported through onFailure while 0 is returned. headerType only takes effect for non-CSR
 * hardware.
 */
public interface WiSeOtaUpdateInterface
{

	/**
	 * Starts the OTA update for the given bin file with the mesh device.
	 *
	 * @param filePath
	 *        Absolute path of the bin file as a string
	 * @param device
	 *        Which device needs to be upgraded to the given bin update
	 * @param callback
	 *        Interface to get status of OTA update operation
	 * @return 0 if success. <code>OTA_BUFF_DATA</code> is success code
	 * @throws IllegalArgumentException
	 *         If the arguments
	 *         is not satisfied this exception will raise
	 */
	public int startOtaUpdate(WiSeMeshDevice device, String filePath, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException;

	/**
	 * Starts the OTA update for the given bin file with the mesh device.
	 *
	 * @param file
	 *        the bin file
	 * @param device
	 *        Which device needs to be upgraded to the given bin update
	 * @param callback
	 *        Interface to get status of OTA update operation
	 * @return 0 if success. <code>OTA_BUFF_DATA</code> is success code
	 * @throws IllegalArgumentException
	 *         If the arguments
	 *         is not satisfied this exception will raise
	 */
	public int startOtaUpdate(WiSeMeshDevice device, File file, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException;

	/**
	 * Starts the OTA update for the given bin file with the mesh device.
	 *
	 * @param filePath
	 *        the bin file as a string which returns full path of the bin file
	 * @param device
	 *        Which device needs to be upgraded to the given bin update
	 * @param callback
	 *        Interface to get status of OTA update operation
	 * @return 0 if success. <code>MeshConstants.OTA_BUFF_DATA </code>is a success
	 *         code
	 * @throws IllegalArgumentException
	 *         If the arguments
	 *         is not satisfied this exception will raise
	 */
	public int startOtaUpdate(WiSeMeshDevice device, String filePath, int headerType, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException;

	/**
	 * Starts the OTA update for the given bin file with the mesh device.
	 *
	 * @param file
	 *        the bin file
	 * @param device
	 *        Which device needs to be upgraded to the given bin update
	 * @param callback
	 *        Interface to get status of OTA update operation
	 * @return 0 if success. <code>MeshConstants.OTA_BUFF_DATA </code>is a success
	 *         code
	 * @throws IllegalArgumentException
	 *         If the arguments
	 *         is not satisfied this exception will raise
	 */
	public int startOtaUpdate(WiSeMeshDevice device, File file, int headerType, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException;

	/**
	 * Pause the running OTA update
	 */
	public int pauseOtaUpdate(WiSeDeviceOtaUpdateCallback callback);

	/**
	 * Resume the paused OTA update.
	 *
	 * @return 0 if success. <code>MeshConstants.OTA_BUFF_DATA </code>is a success
	 *         code
	 */
	public int resumeOtaUpdate(WiSeDeviceOtaUpdateCallback callback);

	/**
	 * Stop the running OTA update
	 */
	public int stopOtaUpdate(WiSeDeviceOtaUpdateCallback callback);

	/**
	 * Get the current status of the OTA update. When the SDK is loaded into the
	 * phone, it will be in idle state by default. This means, the OTA update
	 * feature is not active in the SDK. When the OTA update is initialized
	 * either by <code>initStartInitialOtaRouteFind</code>,
	 * <code>startOtaUpdate</code>, <code>startOtaUpdate</code> or
	 * <code>startOtaUpdate</code> methods, then OTA update status will be in
	 * active state, When the OTA update is stopped by
	 * <code>(WiSeDeviceOtaUpdateCallback)stopOtaUpdate</code> or finished
	 * with/without error, OTA update status will be move back to idle state
	 * again.
	 *
	 * @param device
	 *        Device for which the OTA is running.
	 * @param callback
	 *        Interface to get status of OTA update operation callback
	 * @return 0 if OTA is in idle state. <code>OTA_STATE_BUSY</code> code
	 *         will be returned if OTA is in active state. The value of
	 *         OTA_STATE_BUSY = 1;
	 */
	public int getOtaUpdateStatus(WiSeMeshDevice device, WiSeDeviceOtaUpdateCallback callback);

	/**
	 * Start finding initial route for OTA. when this method called finding
	 * initial route will start. After that balance OTA process will be started.
	 *
	 * @param device
	 *        Device for which the OTA is needed to run
	 * @param callback
	 *        Interface to get status of OTA update operation callback
	 * @return 0 if success. <code>OTA_BUFF_DATA</code> is success code
	 */
	public int startInitialOtaRouteFind(WiSeMeshDevice device, WiSeDeviceOtaUpdateCallback callback);

	/**
	 * Read current device Application version from mesh tag.
	 *
	 * @param tag
	 * @param timeout
	 * @param callback
	 */
	public WiSeMeshStatus readDeviceVersion(WiSeMeshDevice tag, int timeout, WiSeAdvancedOperationCallback callback);
}
