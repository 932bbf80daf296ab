package com.evrabex.wiseconnect.devices;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiseMeshShutterLDR extends WiSeMeshSensor implements Parcelable {

	String TAG = "WiSe SDK : WiseMeshShutterLDR";

	/**
	 * The action starts as MAX_THRESHOLD_ACTION_OPEN (0). The static is set before any instance
	 * exists, even though it is declared below.
	 */
	int maxThresholdAction = MAX_THRESHOLD_ACTION_OPEN;

	public static int MAX_THRESHOLD_ACTION_OPEN = 0;
	public static int MAX_THRESHOLD_ACTION_CLOSE = 1;

	int currentMode = 30;

	public int getMaxThresholdAction() {
		return maxThresholdAction;
	}

	public void setMaxThresholdAction(int maxThresholdAction) {
		this.maxThresholdAction = maxThresholdAction;
	}

	public int getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(int currentMode) {
		this.currentMode = currentMode;
	}

	public WiseMeshShutterLDR() {
	}

	/**
	 * currentMode and then TAG are read, matching writeToParcel. maxThresholdAction is not
	 * parcelled, so a restored instance returns to OPEN.
	 */
	protected WiseMeshShutterLDR(Parcel in) {
		super(in);
		currentMode = in.readInt();
		TAG = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(currentMode);
		dest.writeString(TAG);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<WiseMeshShutterLDR> CREATOR = new Creator<WiseMeshShutterLDR>() {
		@Override
		public WiseMeshShutterLDR createFromParcel(Parcel in) {
			return new WiseMeshShutterLDR(in);
		}

		@Override
		public WiseMeshShutterLDR[] newArray(int size) {
			return new WiseMeshShutterLDR[size];
		}
	};

	/**
	 * Will do maximum operation the on the linked mesh device
	 * 
	 * @param context
	 *            The instance of context of the application
	 * @param callback
	 *            {@link WiSeOperationListener} to get the respective callbacks
	 * @return {@link WiSeMeshStatus}
	 */
	public WiSeMeshStatus setMaxIntensity(Context context,
			final WiSeOperationListener callback) {

		// Mode 35 is requested. On success, this instance copies currentMode from the device that
		// is reported back, and only then is the caller notified.
		return super.changeMode(context,
				MODE_SHUTTER_LDR_MAX_INTENSITY,
				new WiSeOperationListener() {

					@Override
					public void onSuccess(WiSeMeshDevice device,
							int operationType, long opDelay) {
						// The cast assumes the reported device is a WiseMeshShutterLDR. Any other
						// type throws ClassCastException before the caller is notified.
						WiseMeshShutterLDR modeChangedDevice = (WiseMeshShutterLDR) device;
						currentMode = modeChangedDevice.getCurrentMode();
						callback.onSuccess(device, operationType, opDelay);
					}

					// This success form is swallowed, so the caller's matching callback never
					// fires for it.
					@Override
					public void onSuccess(WiSeMeshDevice device, Object data,
							int operationType, long opDelay) {
					}

					@Override
					public void onFailure(WiSeMeshDevice device,
							WiSeMeshError error, int operationType) {

						callback.onFailure(device, error, operationType);

					}

					@Override
					public byte[] gotDeviceToConnect(
							BluetoothDevice bluetoothDevice, long opDelay,
							int operationType) {
						// This is forwarded so that the caller still supplies the connection
						// bytes.
						return callback.gotDeviceToConnect(bluetoothDevice,
								opDelay, operationType);
					}
				});
	}

	/**
	 * Will do the minimum operation the on the linked mesh device
	 * 
	 * @param context
	 *            The instance of context of the application
	 * @param callback
	 *            {@link WiSeOperationListener} to get the respective callbacks
	 * @return {@link WiSeMeshStatus}
	 */
	public WiSeMeshStatus setMinIntensity(Context context,
			final WiSeOperationListener callback) {
		// This is the same flow as setMaxIntensity, but with mode 36.
		return super.changeMode(context,
				MODE_SHUTTER_LDR_MIN_INTENSITY,
				new WiSeOperationListener() {

					@Override
					public void onSuccess(WiSeMeshDevice device,
							int operationType, long opDelay) {
						WiseMeshShutterLDR modeChangedDevice = (WiseMeshShutterLDR) device;
						currentMode = modeChangedDevice.getCurrentMode();
						callback.onSuccess(device, operationType, opDelay);
					}

					@Override
					public void onSuccess(WiSeMeshDevice device, Object data,
							int operationType, long opDelay) {
					}

					@Override
					public void onFailure(WiSeMeshDevice device,
							WiSeMeshError error, int operationType) {
						callback.onFailure(device, error, operationType);

					}

					@Override
					public byte[] gotDeviceToConnect(
							BluetoothDevice bluetoothDevice, long opDelay,
							int operationType) {
						return callback.gotDeviceToConnect(bluetoothDevice,
								opDelay, operationType);
					}
				});
	}

	/**
	 * Configure the panel state for OPEN/CLOSE
	 * 
	 * @param context
	 *            {@link Context} The instance of application context.
	 * @param panelState
	 *            {@link Integer} Send the panel state with which you want to
	 *            configure the mesh device. 560 configures OPEN, any other
	 *            value CLOSE
	 * @param operationListener
	 *            {@link WiSeOperationListener} The {@link WiSeOperationListener}
	 *            callbacks
	 * @return The status of the threshold method
	 */
	public WiSeMeshStatus configureMaxThresholdAction(Context context,
			int panelState, WiSeOperationListener operationListener) {

		// Only 560 selects OPEN, and any other value selects CLOSE. The local action is updated
		// before sending and is not reverted if the operation fails. panelState is passed on
		// unchanged.
		if (panelState == WiSeDeviceOperationTypes.SET_SHUTTER_MAX_THRESHOLD_ACTION_OPEN) {
			setMaxThresholdAction(WiseMeshShutterLDR.MAX_THRESHOLD_ACTION_OPEN);
		} else {
			setMaxThresholdAction(WiseMeshShutterLDR.MAX_THRESHOLD_ACTION_CLOSE);
		}

		return doAuxOperation(context, panelState, operationListener);
	}
}
