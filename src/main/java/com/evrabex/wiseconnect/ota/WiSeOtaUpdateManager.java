/*
 * Routes OTA firmware updates for a mesh device to one of two handlers. Every startOtaUpdate
 * overload ends in the File-and-headerType one. That method throws without a callback, returns an
 * error code for a missing file or an invalid device, and calls onFailure when Bluetooth is off.
 * Non-CSR hardware goes to the Tlink handler and the rest to the inherited doOtaUpdate. isTlinkOta
 * remembers which was chosen so that stopOtaUpdate stops the matching handler. readDeviceVersion
 * delegates to WiSeDeviceOperationManager.
 */
package com.evrabex.wiseconnect.ota;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.WiSeDeviceOtaUpdateHandler;
import com.evrabex.wiseconnect.ble.WiSeDeviceTlinkOtaHandler;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.ble.WiSeStoreAndPushOtaUpdateHandler;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationManager;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.io.File;

/**
 * <p>Operation manager for seamlessly interact with device ota update over BL protocol.</p>
 * 
 * 
 **/
public class WiSeOtaUpdateManager extends WiSeDeviceOtaUpdateHandler implements WiSeOtaUpdateInterface
{

	final String TAG = "WiSeOtaUpdateManager";

	WiSeDeviceOtaUpdateHandler wiSeDeviceOtaUpdateHandler;

	/**
	 * Built once per manager and reused for every non-CSR start and for the forced stop.
	 */
	WiSeDeviceTlinkOtaHandler handler;
	
	/**
	 * Set by each dispatched start and read by stopOtaUpdate to choose how to stop; it stays false
	 * until a non-CSR update starts.
	 */
	public boolean isTlinkOta = false;

	public WiSeOtaUpdateManager(Context mContext)
	{
		super(mContext);
		handler = new WiSeDeviceTlinkOtaHandler(mContext);
	}
	

	@Override
	public int startOtaUpdate(WiSeMeshDevice device, String filePath, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException
	{
		// Path overloads wrap the string in a File, and overloads without headerType pass 0, so
		// each call ends in the four-argument method.
		return startOtaUpdate(device, new File(filePath), 0, callback);
	}

	@Override
	public int startOtaUpdate(WiSeMeshDevice device, File file, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException
	{
		return startOtaUpdate(device, file, 0, callback);
	}

	@Override
	public int startOtaUpdate(WiSeMeshDevice device, String filePath, int headerType, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException
	{
		return startOtaUpdate(device, new File(filePath), headerType, callback);
	}

	@Override
	public int startOtaUpdate(WiSeMeshDevice device, File file, int headerType, WiSeDeviceOtaUpdateCallback callback)
			throws IllegalArgumentException
	{
		// The callback is checked first, so a null callback throws even when the file or device is
		// also invalid.
		if(callback==null){
			throw new IllegalArgumentException("Invalid WiSeDeviceOtaUpdateCallback.Please implement interface and " +
					"pass that instance.");
		}
		if (file.exists())
		{
			// Zero means the device passed validation; any other code is returned to the caller
			// unchanged.
			int validationStatus = MeshValidator.validateWiSeDevice(device);
			if (validationStatus == 0)
			{
				WiSeMeshBluetoothAdvertisementUtility bleAdvUtility=new WiSeMeshBluetoothAdvertisementUtility(mContext);
				if (!bleAdvUtility.isBluetoothEnabled())
				{
					if(callback!=null){
						callback.onFailure(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED, "Please enable Bluetooth, and retry performed operation.");
					}
					// Returns 0 here, so callers learn of the disabled Bluetooth only from
					// onFailure.
					return 0;
				}
				// Non-CSR hardware is updated through the Tlink OTA handler
				if (!MeshBaseValidator.isCSRHardmWare(device.getDeviceHardwareVersion()))
				{
					isTlinkOta = true;
					// headerType is applied only on this path; the CSR path below does not use it.
					handler.setHeaderFlag(headerType);
					return handler.doOtaUpdate(file, device, callback);
				}
				isTlinkOta = false;
				return doOtaUpdate(file, device, callback);
			}
			return validationStatus;
		} else
		{
			Logger.e(TAG, "Please pass an existing file");
			return ErrorHandler.INVALIDE_OTA_FILE;
		}
	}

	/**
	 * Returns 0 without using the callback, as do resumeOtaUpdate, getOtaUpdateStatus and
	 * startInitialOtaRouteFind.
	 */
	@Override
	public int pauseOtaUpdate(WiSeDeviceOtaUpdateCallback callback)
	{
		return 0;
	}

	@Override
	public int resumeOtaUpdate(WiSeDeviceOtaUpdateCallback callback)
	{
		return 0;
	}

	@Override
	public int stopOtaUpdate(WiSeDeviceOtaUpdateCallback callback)
	{
		if(isTlinkOta) {
			isTlinkOta = false;
			// This path calls onOtaStopped itself, before the forced stop.
			callback.onOtaStopped();
			return handler.forceStopOta();
		} else {
			// Closes the GATT of a new store-and-push handler before closing this manager's own.
			WiSeStoreAndPushOtaUpdateHandler pushOtaUpdateHandler=new WiSeStoreAndPushOtaUpdateHandler(mContext);
			pushOtaUpdateHandler.closeGatt();
			// A CSR update runs on this manager's own handler; its disconnect reports onOtaStopped.
			return closeGatt();
		}
	}

	@Override
	public int getOtaUpdateStatus(WiSeMeshDevice device, WiSeDeviceOtaUpdateCallback callback)
	{
		return 0;
	}

	@Override
	public WiSeMeshStatus readDeviceVersion(WiSeMeshDevice tag, int timeout, WiSeAdvancedOperationCallback callback) {
		WiSeMeshStatus status=new WiSeMeshStatus();
		WiSeDeviceOperationManager operationManager=new WiSeDeviceOperationManager(mContext,tag.getNetworkInfo());
		// The status code is whatever readDeviceVersionInConnectableMode returns, using the tag's
		// own network info.
		status.setStatusCode(operationManager.readDeviceVersionInConnectableMode(tag, timeout, callback));
		return status;
	}

	@Override
	public int startInitialOtaRouteFind(WiSeMeshDevice device, WiSeDeviceOtaUpdateCallback callback)
	{
		return 0;
	}
}
