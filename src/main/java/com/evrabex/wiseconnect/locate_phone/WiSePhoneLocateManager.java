/*
 * Sends a locate request to a mesh tag as a BLE advertisement. Invalid network info or tag throws
 * IllegalArgumentException. Bluetooth being off or the phone lacking advertising capability is
 * reported both to the listener and in the returned status. Otherwise the packet from
 * WiSeDeviceOperationPacketCreator is advertised, and the result arrives later through an
 * AdvertiseCallback: on success a one-shot timer stops advertising and calls onSuccess, and on
 * failure the platform error code is forwarded to onFailure.
 */
package com.evrabex.wiseconnect.locate_phone;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.AdvertiseJunkData;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <h>User knows that our application in receiving BLE advertisement using
 * bluetooth advertisement apis, Means we need to turn on Bluetooth and
 * advertise custom data</h> Using this class wise connect can advertise
 * ADV data to make all nearby tags to make an alert.
 * 
 */
public class WiSePhoneLocateManager implements WiSePhoneLocator
{

	@Override
	public WiSeMeshStatus locate(Context ctx, final WiSeMeshTag tag, final WiseNetworkInfo nInfo,
			final Callback listener)
	{
		// Invalid input throws rather than returning a status, and it does so before any Bluetooth
		// work starts.
		if (!MeshBaseValidator.isValidNetworkInfo(nInfo)) {
			throw new IllegalArgumentException(
					"Invalid network info.. please check log for more info.");
		}
		if (MeshValidator.validateWiSeTag(tag).getErrorCode() !=0) {
			throw new IllegalArgumentException(
					"Invalid wise mesh tag.. please check log for more info.");
		}
		final WiSeMeshBluetoothAdvertisementUtility bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(ctx);
		// The same status object is returned on every path; on the advertising path no code is set
		// here, so callers get the outcome only through the listener.
		final WiSeMeshStatus status = new WiSeMeshStatus();
		if (!bleAdvUtility.isBluetoothEnabled()) {
			status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
			status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
			if (listener != null) {
				listener.onFailure(tag, nInfo, status.getError());
			}
			return status;
		}
		// Advertising is only possible on phones that report full BLE capability
		if(WiSeUtility.getPhoneBleCapability(ctx)!=WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE){
			status.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
			status.setStatusMessage("Operation not supported");
			if (listener != null) {
				listener.onFailure(tag,nInfo,status.getError());
			}
			return status;
		}
		AdvertiseCallback callback = new AdvertiseCallback() {
			@Override
			public void onStartSuccess(AdvertiseSettings settingsInEffect)
			{
				super. onStartSuccess(settingsInEffect);

				// Records advertising in the shared MyStateHandler state only after the platform
				// confirms the start.
				MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
				final AdvertiseCallback advertiseCallback = this;
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run()
					{
						// The task runs once; cancelling the Timer lets its background thread end.
						timer.cancel();
						bleAdvUtility.setStopAdvertiseCallback(advertiseCallback);
						bleAdvUtility.stopAdvertise();
						if (listener != null) {
							listener.onSuccess(tag,nInfo);
							// Success is reported and AdvertiseJunkData started only when a
							// listener was passed.
							AdvertiseJunkData.setAdvTime(65);
							AdvertiseJunkData.advertiseJunkData(ctx);
						}

					}
				};
				// Advertising stays on for 275 ms after a successful start before the task above
				// stops it.
				timer.schedule(task,275);


			}

			@Override
			public void onStartFailure(int errorCode)
			{
				super.onStartFailure(errorCode);
				if (listener != null) {
					WiSeMeshError error = new WiSeMeshError();
					// The platform AdvertiseCallback error code is passed through unchanged.
					error.setErrorCode(errorCode);
					error.setErrorMessage("Ble advertisement failure");
					listener.onFailure(tag, nInfo,error);
				}
			}
		};
		// Overwrites the network id on the caller's nInfo object before the packet is built from
		// it.
		nInfo.setNetworkId(3966L);
		// The callback is registered before startAdvertise so the start result reaches the code
		// above.
		bleAdvUtility.setAdvertiseCallback(callback);
		bleAdvUtility.stopAdvertise();
		WiSeDeviceOperationPacketCreator creator = new WiSeDeviceOperationPacketCreator(nInfo);
		byte[] data = creator.locatePhoneData(tag, nInfo);
		bleAdvUtility.startAdvertise(data);
		return status;

	}



}
