package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

/**
 * Bulb device. Its TAG is written to the parcel after the superclass state, and the parcel
 * constructor must read it back in the same order.
 */
public class WiSeMeshBulb extends WiSeMeshDeviceV2 implements Parcelable {
	String TAG = "WiSe SDK: WiSeMeshBulb";
	/**
	 * Operate All the devices in network
	 * <p>
	 *   The ctx parameter of the function is the application
	 * context, If the ctx is NULL SDK will not be able to proceed
	 * </p>
	 * <p>
	 *   The operationType parameter of the doOperation function
	 * is one of the DeviceOperationTypeGlobal macros that defined
	 * in DeviceOperationTypeGlobal class
	 * </p>
	 * <p>
	 *   The WiSeOperationListener field of the doOperation function
	 * gives the device response via callback
	 * </p>
	 * @param ctx application context
	 * @param operationType Description of Operations
	 * <ul>
	 *     <li> OPERATION_DIAGNOSTIC_DATA :
	 *     It Allows to Read the diagnostic data of the device {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_FW_VERSION :
	 *     This PacketType allows the device to notify applications that the state of the device has
	 *      recently changed data as notification from GATT server {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_OTA_RESET :
	 *     Restores the device to OTA reset state This allows
	 *      device to work more likely like a field reset state but only that the OTA flag is set in
	 *      the flash {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_AUTO_CLOSE : {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_WHITE_LED_TEST: {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_RGB_TEST : {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_ENABLE_BRIDGE_MODE: {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_LIVE_STATUS_LISTEN: {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_FIRMWARE_UPDATE: {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_GET_LED_VOLTAGE: {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_ENABLE_SNIFFING: {@link DeviceOperationTypeGlobal} </li>
	 *     <li> OPERATION_FORCE_FIELD_RESET: {@link DeviceOperationTypeGlobal} </li>
	 * </ul>
	 * @param listener operation response by this listener
	 * @return WiSeMeshStatus {@link WiSeMeshStatus}
	 */
	public WiSeMeshStatus doOperation(Context ctx, int operationType, WiSeOperationListener listener) {

		setContext(ctx);

		// Device type 1025 goes straight to operateDevice without acknowledgement. This path has
		// no network-info check. Other types take the four-argument overload with acknowledgement
		// off.
		if ( this.getDeviceType() ==
				1025 ) {
			WiSeOperationData data = new WiSeOperationData();
			data.setOperationPacketVersionCode(
					WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
			data.setDevice(this);
			data.setOperationType(operationType);
			data.setIsWithAck(false);
			return super.operateDevice(data, listener);
		} else {
			return doOperation(ctx, operationType, false, listener);
		}


	}

	/**
	 * Operate All the devices in network
	 *
	 * <p>
	 *   The ctx parameter of the function is the application
	 * context, If the ctx is NULL SDK will not be able to proceed
	 * </p>
	 * <p>
	 *   The operationType parameter of the doOperation function
	 * is one of the DeviceOperationTypeGlobal macros that defined
	 * in DeviceOperationTypeGlobal class
	 * </p>
	 * <p>
	 * The WiSeOperationListener field of the doOperation
	 * function gives the device response via callback
	 * </p>
	 *
	 * @param ctx application context
	 * @param operationType Description of Operations
	 *                      <ul>
	 *                      <li>
	 *                      OPERATION_DIAGNOSTIC_DATA :
	 *                      It Allows to Read the diagnostic data of the device {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_FW_VERSION :
	 *                      This PacketType allows the device to notify applications that the state of the device has
	 *                      recently changed data as notification from GATT server {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_OTA_RESET :
	 *                      Restores the device to OTA reset state This allows
	 *                      device to work more likely like a field reset state but only that the OTA flag is set in
	 *                      the flash {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_AUTO_CLOSE : {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_WHITE_LED_TEST: {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_RGB_TEST : {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_ENABLE_BRIDGE_MODE: {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_LIVE_STATUS_LISTEN: {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_FIRMWARE_UPDATE: {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_GET_LED_VOLTAGE: {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_ENABLE_SNIFFING: {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      <li> OPERATION_FORCE_FIELD_RESET: {@link DeviceOperationTypeGlobal}
	 *                      </li>
	 *                      </ul>
	 * @param listener operation response by this listener
	 * @return WiSeMeshStatus {@link WiSeMeshStatus}
	 */
	public WiSeMeshStatus doOperation(Context ctx, int operationType, boolean withAcknowledgement, WiSeOperationListener listener) {

		// Without network info, status 100 is returned, and the context is not stored either,
		// since setContext runs only inside this branch.
		if (this.getNetworkInfo() != null) {
			setContext(ctx);
			Logger.i(TAG, "Operation called on parent class WiSeMeshBulb... >" + operationType);

			// Device type 1025 builds the packet here with the caller's ack flag. All other types
			// use the WiSeMeshDeviceV2 handling.
			if (this.getDeviceType() ==
					1025) {
				WiSeOperationData data = new WiSeOperationData();
				data.setOperationPacketVersionCode(
						WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
				data.setDevice(this);
				data.setOperationType(operationType);
				data.setIsWithAck(withAcknowledgement);
				return super.operateDevice(data, listener);
			} else {
				return super.doOperation(ctx, operationType,
						withAcknowledgement, listener);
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

	public WiSeMeshBulb() {

		super();
	}

	public static final Parcelable.Creator<WiSeMeshBulb> CREATOR = new Parcelable.Creator<WiSeMeshBulb>() {
		public WiSeMeshBulb createFromParcel(Parcel in) {
			return new WiSeMeshBulb(in);
		}

		public WiSeMeshBulb[] newArray(int size) {
			return new WiSeMeshBulb[size];
		}
	};

	protected WiSeMeshBulb(Parcel in) {
		super(in);
		// Read after super(in) because writeToParcel writes TAG after the superclass state.
		// Changing either order breaks unparcelling.
		TAG = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(TAG);
	}
}
