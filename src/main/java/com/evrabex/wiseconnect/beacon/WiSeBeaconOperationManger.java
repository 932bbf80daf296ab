package com.evrabex.wiseconnect.beacon;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.WiSeBeaconOperationBaseOperator;
import com.evrabex.wiseconnect.scan.WiSeMeshBluetoothScanUtility;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeUtility;

/**
 * <p>
 * This class manages the operations related to the supported beacon and WiSe mesh product.
 * This <code>WiSeBeaconOperationManager </code> class is inherited from <code> WiSeBeaconOperationBaseOperator </code> class,
 * which carries out the BLE related processes of the beacon operations.
 * Each operation validates its input and is then handed over either in peripheral mode or through central mode,
 * depending on the BLE capability of the phone.
 * </p>
 * 
 * @see WiSeBeaconOperationBaseOperator
 */
public class WiSeBeaconOperationManger extends WiSeBeaconOperationBaseOperator implements WiSeBeaconOperator
{
	/**
	 * Prefix for this class's log output; the simple class name makes it follow any subclass.
	 */
	final String TAG = "WiSe SDK : " + getClass().getSimpleName();
	WiSeMeshBluetoothScanUtility bUtility;
	public WiSeBeaconOperationManger(Context context, WiseNetworkInfo networkInfo) 
	{
		// The base operator takes the same context and network info that this class uses for its
		// Bluetooth checks.
		super(context,networkInfo);
		// Exceptions while creating the scan utility are swallowed, so that failure does not fail
		// construction.
		try
		{
			bUtility = new WiSeMeshBluetoothScanUtility(context);
		}
		catch(Exception e){}
	}
	
    /**
     * <p>
     * To configure a peer WiSe mesh device to operate with beacon.
     * Check BLE radio status. If it is not in ON state then application is notified for the same.
     * WiSe mesh device is validated, if it is a valid mesh device then validation is done of beacon object. If it is valid
     * beacon object then the configuration is started.
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beaconData of a peer WiSe mesh device
     * @param instanceId
     * 				instance id passed on to the configuration
     * @param configCallback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconConfigurationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconConfigurationCallback
     */
	@Override
	public WiSeMeshStatus configureBeacon(WiSeMeshDevice device,WiSeBeaconData beaconData,int instanceId,WiSeDeviceBeaconConfigurationCallback configCallback) throws IllegalArgumentException
	{

		// The device is dereferenced before any other check, so a null device throws here, ahead
		// of the Bluetooth and validation results. The inherited network info is replaced on every
		// call, so it holds the network of the device from the most recent request.
		mNetworkInfo = device.getNetworkInfo();
		WiSeMeshStatus status =  new WiSeMeshStatus();
		// The callback is checked before any Bluetooth check, so a null callback throws even when
		// Bluetooth is off or unsupported. The later null check inside the validated branch can
		// then never fire.
		if(configCallback == null)
		{
			throw new IllegalArgumentException("WiSeDeviceBeaconEnableDisableCallback should not be null");
		}
		// Only a capability result of 0 continues. Any other value is reported as 505, and this is
		// checked before whether Bluetooth is switched on.
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		if(btStatus == 0)
		{
			// Capability is known to be present at this point; a radio that is switched off is
			// reported separately as 1000.
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				if(configCallback != null)
					configCallback.onFailure(device,beaconData,status.getError());
				return status;
			}
			// This method validates with validateWiSeMeshDevice and reads its status code, while
			// the other operations use validateWiSeDevice, which returns an int directly. Only 0
			// passes.
			int deviceValidationStatus = MeshValidator.validateWiSeMeshDevice(device).getStatusCode();
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(configCallback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconConfigurationCallback."
								+ "Please implement interface and pass that instance.");
					}
					// A capability value of 2 takes the base operator's direct path. Every other
					// value goes through the central-mode variant with the same arguments.
					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						super.configureBeacon(beaconData, device, configCallback,instanceId);
					}
					else
					{
						super.configureBeaconThroughCentralMode(beaconData, device, configCallback,instanceId);
					}

					// Status 0 only means the request was handed to the base operator. The result
					// of the operation itself reaches the application through the callback.
					status.setStatusCode(0);
					status.setStatusMessage("Configure beacon   called.");
					return status;
				}
				else
				{
					// Order of failure codes: 505 capability, 1000 Bluetooth off, 3004 invalid
					// device, 3005 invalid beacon. Each failure also goes to onFailure when a
					// callback exists.
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(configCallback != null)
						configCallback.onFailure(device,beaconData,status.getError());
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(configCallback != null)
					configCallback.onFailure(device,beaconData,status.getError());
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(configCallback != null)
				configCallback.onFailure(device,beaconData,status.getError());
			return status;
		}
	}
	
	/**
     * <p>
     * This API is used to reconfigure the mesh devices for the beacon.
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beaconData for WiSe peripheral mesh device
     * @param instanceId
     * 				instance id passed on to the configuration
     * @param configCallback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconConfigurationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconConfigurationCallback
     */
	@Override
	public WiSeMeshStatus reConfigureBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,int instanceId,WiSeDeviceBeaconConfigurationCallback configCallback) throws IllegalArgumentException
	{

		// There is no upfront callback check here. With a null callback, every failure path
		// returns its status without notification, and the exception is thrown only once both
		// device and beacon have passed validation.
		mNetworkInfo = device.getNetworkInfo();
		WiSeMeshStatus status =  new WiSeMeshStatus();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				if(configCallback != null)
					configCallback.onFailure(device,beaconData,status.getError());
				return status;
			}
			// This method uses validateWiSeDevice, not the mesh-device validator used by
			// configureBeacon; only 0 counts as valid.
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(configCallback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconConfigurationCallback."
								+ "Please implement interface and pass that instance.");
					}
					// These are the same base calls as configureBeacon, with a WiSeMeshBeacon
					// passed as the beacon data.
					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						super.configureBeacon(beaconData, device, configCallback,instanceId);
					}
					else
					{
						super.configureBeaconThroughCentralMode(beaconData, device, configCallback,instanceId);
					}
					status.setStatusCode(0);
					status.setStatusMessage("Reconfigure beacon   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(configCallback != null)
						configCallback.onFailure(device,beaconData,status.getError());
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(configCallback != null)
					configCallback.onFailure(device,beaconData,status.getError());
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed.");
			if(configCallback != null)
				configCallback.onFailure(device,beaconData,status.getError());
			return status;
		}
	}

	/**
     * <p>
     * This API is used to configure the mesh device to scan for the beacon.
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beaconData of a peer WiSe mesh device
     * @param configCallback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconConfigurationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconConfigurationCallback
     */
	@Override
	public WiSeMeshStatus configureWiSeDeviceToListenBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,WiSeDeviceBeaconConfigurationCallback configCallback) throws IllegalArgumentException
	{

		// The network info is taken from the device before its validation, so a null device throws
		// here.
		mNetworkInfo = device.getNetworkInfo();
		WiSeMeshStatus status =  new WiSeMeshStatus();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				if(configCallback != null)
					configCallback.onFailure(device,beaconData,status.getError());
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				// A beacon id of -1 is rejected even when the validator accepts the beacon data.
				// Both cases share failure code 3005.
				if(beaconValidationStatus == 0 && beaconData.getBeaconId() != -1)
				{
					if(configCallback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconConfigurationCallback."
								+ "Please implement interface and pass that instance.");
					}
					// Listening uses the base operator's listen calls, which take no instance id,
					// unlike configure and reconfigure.
					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						super.configureListenBeacon(beaconData,device,configCallback);
					}
					else
					{
						super.configureListenBeaconThroughCentralMode(beaconData, device, configCallback);
					}
					
					status.setStatusCode(0);
					status.setStatusMessage("Configure beacon listener   called.");
					return status;
				}
				else
				{
					// The error is logged only for the -1 id case; a validator failure returns
					// 3005 without a log entry.
					if(beaconData != null && beaconData.getBeaconId() == -1)
						Logger.e(TAG, "Beacon Id should not be null");
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(configCallback != null)
						configCallback.onFailure(device,beaconData,status.getError());
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(configCallback != null)
					configCallback.onFailure(device,beaconData,status.getError());
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(configCallback != null)
				configCallback.onFailure(device,beaconData,status.getError());
			return status;
		}
	}

	/**
     * <p>
     * This API is used to get the calibration for a specific beacon
     * 
     * @param beaconValue
     * 				beaconData for a beacon
     * @param callback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconCalibrationValueCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconCalibrationValueCallback
     */
	@Override
	public WiSeMeshStatus getCalibratedValue(WiSeMeshBeacon beaconValue,WiSeDeviceBeaconCalibrationValueCallback callback) throws IllegalArgumentException
	{
		// The network info comes from the beacon itself, because this operation has no device
		// argument. A null beacon throws here.
		mNetworkInfo = beaconValue.getNetworkInfo();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		WiSeMeshStatus status =  new WiSeMeshStatus();
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				if(callback != null)
					callback.onFailure(beaconValue,status.getError());
				return status;
			}

			// Only the beacon is validated; there is no device validation step, so failures are
			// 505, 1000 or 3005 but never 3004.
			int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconValue);
			if(beaconValidationStatus == 0)
			{
				if(callback == null)
				{
					throw new IllegalArgumentException("Invalid WiSeDeviceBeaconCalibrationValueCallback."
							+ "Please implement interface and pass that instance.");
				}
				WiSeUtility.getPhoneBleCapability(mContext);
				// No capability branch is made here; calibrated RSSI is always requested through
				// the same base call.
				super.getCalibratedRssi(beaconValue, callback);

				status.setStatusCode(0);
				status.setStatusMessage("Get calibrated value   called.");
				return status;
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
				status.setStatusMessage("Invalid Beacon.");
				if(callback != null)
					callback.onFailure(beaconValue,status.getError());
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(beaconValue,status.getError());
			return status;
		}
	}


	/**
     * <p>
     * This API is used to set the calibration parameters for a mesh node/gateway
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconValue
     * 				new calibration value
     * @param callback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconCalibrationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconCalibrationCallback
     */
	public WiSeMeshStatus calibrateBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconValue,WiSeDeviceBeaconCalibrationCallback callback) throws IllegalArgumentException
	{
		// The device's network info is stored before validation, so a null device throws before
		// any status is returned.
		mNetworkInfo = device.getNetworkInfo();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		WiSeMeshStatus status =  new WiSeMeshStatus();
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				if(callback != null)
					callback.onFailure(beaconValue,status.getError());
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconValue);
				if(beaconValidationStatus == 0)
				{
					if(callback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconCalibrationCallback."
								+ "Please implement interface and pass that instance.");
					}

					// This overload has no instance id argument and passes -1 in its place to the
					// base calibration.
					super.calibrateBeacon(beaconValue, device, -1, callback);

					status.setStatusMessage("Calibrate beacon   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(callback != null)
						callback.onFailure(beaconValue,status.getError());
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(callback != null)
					callback.onFailure(beaconValue,status.getError());
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(beaconValue,status.getError());
			return status;
		}
	}

	/**
     * <p>
     * This API is used to set the calibration parameters for a mesh node/gateway
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				new calibration value
     * @param instanceId
     * 				instance id passed on to the calibration
     * @param configCallback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconCalibrationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconCalibrationCallback
     */
	public WiSeMeshStatus calibrateBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,int instanceId,WiSeDeviceBeaconCalibrationCallback configCallback) throws IllegalArgumentException
	{
		// Same flow as the overload without an instance id, except that the caller's instance id
		// is forwarded to the base calibration.
		mNetworkInfo = device.getNetworkInfo();
		WiSeMeshStatus status =  new WiSeMeshStatus();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				if(configCallback != null)
					configCallback.onFailure(beaconData,status.getError());
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(configCallback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconCalibrationCallback."
								+ "Please implement interface and pass that instance.");
					}

					// Calibration always goes through the same base call regardless of the phone's
					// BLE capability, unlike configure and the enable or disable operations.
					super.calibrateBeacon(beaconData, device, instanceId, configCallback);

					status.setStatusCode(0);
					status.setStatusMessage("Calibrate beacon   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(configCallback != null)
						configCallback.onFailure(beaconData,status.getError());
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(configCallback != null)
					configCallback.onFailure(beaconData,status.getError());
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(configCallback != null)
				configCallback.onFailure(beaconData,status.getError());
			return status;
		}
	}


	/**
     * <p>
     * This API is used to enable a beacon
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beacon data to be enabled
     * @param instanceId
     * 				instance id passed on to the operation
     * @param callback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconOperationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconOperationCallback
     */
	@Override
	public WiSeMeshStatus enableBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,int instanceId,WiSeDeviceBeaconOperationCallback callback) throws IllegalArgumentException
	{
		mNetworkInfo = device.getNetworkInfo();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		WiSeMeshStatus status =  new WiSeMeshStatus();
		if(btStatus == 0)
		{
			// When Bluetooth is off, enable and disable operations only return status 1000; the
			// callback is not notified on this path, unlike the configure and calibrate methods.
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(callback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconEnableDisableCallback."
								+ "Please implement interface and pass that instance.");
					}
					// Like the configure methods, a capability of 2 selects doBeaconOperation and
					// any other value selects the central-mode variant. Both receive the same
					// operation values.
					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						// The pair 200 and 21 selects this operation in the base operator. The
						// second value, 21, is also passed to every onFailure call in this method,
						// so the callback can tell which operation failed.
						super.doBeaconOperation(beaconData, device, 200, 21, callback,instanceId);
					}
					else
					{
						super.doBeaconOperationThroughCentralMode(beaconData, device, 200, 21, callback,instanceId);
					}

					status.setStatusCode(0);
					status.setStatusMessage("Enable beacon   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					// The failure callback carries the same second operation value that a
					// successful request would hand to the base operator.
					if(callback != null)
						callback.onFailure(device,beaconData,status.getError(),21);
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(callback != null)
					callback.onFailure(device,beaconData,status.getError(),21);
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(device,beaconData,status.getError(),21);
			return status;
		}
	}

	/**
     * <p>
     * This API is used to disable a beacon
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beacon data to be disabled
     * @param instanceId
     * 				instance id passed on to the operation
     * @param callback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconOperationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconOperationCallback
     */
	@Override
	public WiSeMeshStatus disableBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,int instanceId,WiSeDeviceBeaconOperationCallback callback) throws IllegalArgumentException
	{

		mNetworkInfo = device.getNetworkInfo();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		WiSeMeshStatus status =  new WiSeMeshStatus();
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(callback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconEnableDisableCallback."
								+ "Please implement interface and pass that instance.");
					}

					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						// This uses the same first value as enableBeacon (200) with 22 as the
						// second. Failure callbacks in this method report 22.
						super.doBeaconOperation(beaconData, device, 200, 22, callback,instanceId);
					}
					else
					{

						super.doBeaconOperationThroughCentralMode(beaconData, device, 200, 22, callback,instanceId);
					}
					status.setStatusCode(0);
					status.setStatusMessage("Disable beacon   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(callback != null)
						callback.onFailure(device,beaconData,status.getError(),22);
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(callback != null)
					callback.onFailure(device,beaconData,status.getError(),22);
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(device,beaconData,status.getError(),22);
			return status;
		}
	}

	/**
	 * Same checks and failure codes as disableBeacon, but 23 is passed as the second operation
	 * value and reported to onFailure. As in the other enable and disable methods, Bluetooth being
	 * off is reported only through the returned status.
	 */
	@Override
	public WiSeMeshStatus disableBeaconV2(WiSeMeshDevice device,WiSeMeshBeacon beaconData,int instanceId,WiSeDeviceBeaconOperationCallback callback) throws IllegalArgumentException
	{

		mNetworkInfo = device.getNetworkInfo();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		WiSeMeshStatus status =  new WiSeMeshStatus();
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(callback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconEnableDisableCallback."
								+ "Please implement interface and pass that instance.");
					}
					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						// The pair 200 and 23 distinguishes this request from disableBeacon's 200
						// and 22. The success message is identical to disableBeacon's, so only the
						// operation value tells them apart.
						super.doBeaconOperation(beaconData, device, 200, 23, callback,instanceId);
					}
					else
					{

						super.doBeaconOperationThroughCentralMode(beaconData, device, 200, 23, callback,instanceId);
					}
					status.setStatusCode(0);
					status.setStatusMessage("Disable beacon   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(callback != null)
						callback.onFailure(device,beaconData,status.getError(),23);
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(callback != null)
					callback.onFailure(device,beaconData,status.getError(),23);
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(device,beaconData,status.getError(),23);
			return status;
		}
	}
	
	/**
     * <p>
     * This API is used to disable a listener from a WiSe mesh device for a beacon
     * which is already enabled.
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beacon data to be disabled
     * @param callback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * @param instanceId
     * 				instance id passed on to the operation
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconOperationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconOperationCallback
     */
	@Override
	public WiSeMeshStatus disableListenedBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,WiSeDeviceBeaconOperationCallback callback,int instanceId) throws IllegalArgumentException
	{

		// Listener operations use 201 as the first operation value, where enabling and disabling a
		// beacon use 200.
		mNetworkInfo = device.getNetworkInfo();
		WiSeMeshStatus status =  new WiSeMeshStatus();
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(callback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconEnableDisableCallback."
								+ "Please implement interface and pass that instance.");
					}

					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						// The pair 201 and 22 reuses the second value from disableBeacon, so the
						// first value alone separates a listener disable from a beacon disable.
						super.doBeaconOperation(beaconData, device, 201, 22, callback,instanceId);
					}
					else
					{

						super.doBeaconOperationThroughCentralMode(beaconData, device, 201, 22, callback,instanceId);
					}
					status.setStatusCode(0);
					status.setStatusMessage("Disable listener   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(callback != null)
						callback.onFailure(device,beaconData,status.getError(),22);
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(callback != null)
					callback.onFailure(device,beaconData,status.getError(),22);
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(device,beaconData,status.getError(),22);
			return status;
		}
	}


	/**
     * <p>
     * This API is used to enable a WiSe mesh device to listen to a beacon
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beacon data which should be enabled
     * @param callback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * @param instanceId
     * 				instance id passed on to the operation
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconOperationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconOperationCallback
     */
	@Override
	public WiSeMeshStatus enableListenedBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,WiSeDeviceBeaconOperationCallback callback,int instanceId) throws IllegalArgumentException
	{
		mNetworkInfo = device.getNetworkInfo();
		WiSeMeshStatus status =  new WiSeMeshStatus();
		// The callback is checked before any Bluetooth check, so a null callback throws here even
		// when Bluetooth is off. The later null check inside the validated branch cannot trigger.
		if(callback == null)
		{
			throw new IllegalArgumentException("WiSeDeviceBeaconEnableDisableCallback should not be null");
		}
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				// The callback is known to be non-null here, yet this path still reports Bluetooth
				// being off only through the returned status.
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(callback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconEnableDisableCallback."
								+ "Please implement interface and pass that instance.");
					}
					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{

						// The pair 201 and 21 mirrors enableBeacon's 200 and 21, with 201 marking
						// the listener variant.
						super.doBeaconOperation(beaconData, device, 201, 21, callback,instanceId);
					}
					else
					{
						super.doBeaconOperationThroughCentralMode(beaconData, device, 201, 21, callback,instanceId);
					}
					status.setStatusCode(0);
					status.setStatusMessage("Enable listener   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(callback != null)
						callback.onFailure(device,beaconData,status.getError(),21);
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(callback != null)
					callback.onFailure(device,beaconData,status.getError(),21);
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(device,beaconData,status.getError(),21);
			return status;
		}
	}

	/**
     * <p>
     * This API is used to delete beacon from the listener
     * 
     * @param device
     * 				WiSe peripheral mesh device
     * @param beaconData
     * 				beacon data to be deleted
     * @param callback
     * 				callback to gets results of status and application is notified through this callback with the status result. 
     * @param instanceId
     * 				instance id passed on to the operation
     * 
     * @return
     * 			WiSeMeshStatus which contains the error code in case of any problem observed in the API. If error code is not 0 then 
     * 			application retrieves its error message from WiSeMeshStatus.
     * 
     * @throws IllegalArgumentException
     * 			If WiSeDeviceBeaconOperationCallback object is null then this exception is throws
     * 
     * @see WiSeDeviceBeaconOperationCallback
     */
	@Override
	public WiSeMeshStatus deleteListenedBeacon(WiSeMeshDevice device,WiSeMeshBeacon beaconData,WiSeDeviceBeaconOperationCallback callback,int instanceId) throws IllegalArgumentException
	{
		// The network info is stored from the device before the callback and device checks, so a
		// null device throws first.
		mNetworkInfo = device.getNetworkInfo();
		WiSeMeshStatus status =  new WiSeMeshStatus();
		// As in enableListenedBeacon, a null callback is rejected before any Bluetooth state is
		// read.
		if(callback == null)
		{
			throw new IllegalArgumentException("WiSeDeviceBeaconEnableDisableCallback should not be null");
		}
		int btStatus = BleUtilis.checkBluetoothCapability(mContext);
		if(btStatus == 0)
		{
			if(!bUtility.isBluetoothEnabled())
			{
				status.setStatusCode(ErrorHandler.BleErrorCodes.BLUETOOTH_NOT_ENABLED);
				status.setStatusMessage("Bluetooth is not enabled. Please turn on Bluetooth");
				return status;
			}
			int deviceValidationStatus = MeshValidator.validateWiSeDevice(device);
			if(deviceValidationStatus == 0)
			{
				int beaconValidationStatus = MeshValidator.validateWiSeBeaconData(beaconData);
				if(beaconValidationStatus == 0)
				{
					if(callback == null)
					{
						throw new IllegalArgumentException("Invalid WiSeDeviceBeaconEnableDisableCallback."
								+ "Please implement interface and pass that instance.");
					}

					if(WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
					{
						// Deleting a listener uses 201 with 204 as the second value; 204 is also
						// reported to every onFailure call in this method.
						super.doBeaconOperation(beaconData, device, 201, 204, callback,instanceId);
					}
					else
					{
						super.doBeaconOperationThroughCentralMode(beaconData, device, 201, 204, callback,instanceId);
					}
					// Status 0 means the delete request was handed over in either mode; its
					// outcome arrives through the callback.
					status.setStatusCode(0);
					status.setStatusMessage("Delete listener   called.");
					return status;
				}
				else
				{
					status.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
					status.setStatusMessage("Invalid Beacon.");
					if(callback != null)
						callback.onFailure(device,beaconData,status.getError(),204);
					return status;
				}
			}
			else
			{
				status.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				status.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
				if(callback != null)
					callback.onFailure(device,beaconData,status.getError(),204);
				return status;
			}
		}
		else
		{
			status.setStatusCode(505);
			status.setStatusMessage("Ble status check failed");
			if(callback != null)
				callback.onFailure(device,beaconData,status.getError(),204);
			return status;
		}
	}	
}
