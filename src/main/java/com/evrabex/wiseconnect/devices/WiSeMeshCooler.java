package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 * Cooler device. It extends WiSeMeshOperatableDevice rather than WiSeMeshDeviceV2. Only cooler
 * operations are handled here; all others go to the parent.
 */
public class WiSeMeshCooler extends WiSeMeshOperatableDevice implements Parcelable {
	String TAG = "WiSe SDK: WiSeMeshCooler";

	public WiSeMeshCooler() {
	}

	/**
	 * Operate All the devices in network
	 * <p>
	 * The ctx parameter of the function is the application context,
	 * If the ctx is NULL SDK will not be able to procced
	 * </p>
	 * <p>
	 * The operationType parameter of the doOperation function is one of
	 * the DeviceOperationTypeGlobal macros that defined in
	 * DeviceOperationTypeGlobal class
	 * </p>
	 * <p>
	 * The WiSeOperationListener field of the doOperation function gives
	 * the device response via callback
	 * </p>
	 *
	 * @param ctx 		  : application context
	 * @param operationType : Description of Operations
	 * <ul>
	 * 		<li>OPERATION_DIAGNOSTIC_DATA : It Allows to Read the diagnostic data of the device </li>
	 * 		<li>OPERATION_AUTO_CLOSE : {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_WHITE_LED_TEST : {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_RGB_TEST : {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_ENABLE_BRIDGE_MODE: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_LIVE_STATUS_LISTEN: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_ENABLE_SNIFFING: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_FORCE_FIELD_RESET: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * </ul>
	 * @param listener    : operation response by this listener
	 * @return WiSeMeshStatus {@link WiSeMeshStatus}
	 */
	public WiSeMeshStatus doOperation(Context ctx, int operationType,
									  WiSeOperationListener listener) {
		setContext(ctx);

		// Delegates with acknowledgement off. The context is set again in the overload.
		return doOperation(ctx, operationType, false, listener);
	}
	/**
	 * Operate All the devices in network
	 * <p>
	 * The ctx parameter of the function is the application context,
	 * If the ctx is NULL SDK will not be able to procced
	 * </p>
	 * <p>
	 * The operationType parameter of the doOperation function is one of
	 * the DeviceOperationTypeGlobal macros that defined in
	 * DeviceOperationTypeGlobal class
	 * </p>
	 * <p>
	 * The WiSeOperationListener field of the doOperation function gives
	 * the device response via callback
	 * </p>
	 *
	 * @param ctx 		  : application context
	 * @param operationType : Description of Operations
	 * <ul>
	 * 		<li>OPERATION_DIAGNOSTIC_DATA : It Allows to Read the diagnostic data of the device </li>
	 * 		<li>OPERATION_AUTO_CLOSE : {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_WHITE_LED_TEST : {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_RGB_TEST : {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_ENABLE_BRIDGE_MODE: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_LIVE_STATUS_LISTEN: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_ENABLE_SNIFFING: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * 		<li>OPERATION_FORCE_FIELD_RESET: {@link com.evrabex.wiseconnect.ble.DeviceOperationTypeGlobal}</li>
	 * </ul>
	 * @param needAck	  : Set if acknowledge is needed
	 * @param listener    : operation response by this listener
	 * @return WiSeMeshStatus {@link WiSeMeshStatus}
	 */
	public WiSeMeshStatus doOperation(Context ctx, int operationType, boolean needAck,
									  WiSeOperationListener listener) {
		setContext(ctx);
		// Without network info nothing is sent, and status 100 with the initialise message is
		// returned.
		if (this.getNetworkInfo() != null) {
			// Cooler operations go through a new operator built per call. No packet version code
			// is set, unlike in WiSeMeshBridge and WiSeMeshBulb.
			if (WiSeDeviceOperationTypes.isCoolerOperation(operationType)) {
				WiSeDeviceOperator op = new WiSeDeviceOperator<>(
						ctx,getNetworkInfo());
				WiSeOperationData data = new WiSeOperationData();
				data.setDevice(this);
				data.setOperationType(operationType);
				data.setIsWithAck(needAck);
				return op.operateDevice(data, listener);
			} else {
				Logger.i(TAG,
						"Operation called on parent class WiSeMeshCooler... >"+operationType);
				return super.doOperation(ctx, operationType, needAck, listener);
			}

		} else {
			WiSeMeshStatus meshStatus = new WiSeMeshStatus();
			meshStatus
					.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
			meshStatus
					.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
			return meshStatus;
		}

	}

	public static final Parcelable.Creator<WiSeMeshCooler> CREATOR = new Parcelable.Creator<WiSeMeshCooler>() {
		public WiSeMeshCooler createFromParcel(Parcel in) {
			return new WiSeMeshCooler(in);
		}

		public WiSeMeshCooler[] newArray(int size) {
			return new WiSeMeshCooler[size];
		}
	};



	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only the superclass state is read. TAG is not parcelled, so an unparcelled cooler keeps the
	 * default tag.
	 */
	protected WiSeMeshCooler(Parcel in) {
		super(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
}
