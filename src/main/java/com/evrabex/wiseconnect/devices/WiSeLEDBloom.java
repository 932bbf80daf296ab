package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 * 
 * WiSeLEDBloom extends WiSeMeshOperatableDevice and WiSeLEDBloom
 * device inherits all the operations of WiSeMeshOperatableDevice.
 * 
 * 
 */

public class WiSeLEDBloom extends WiSeMeshOperatableDevice implements
		Parcelable {

	String TAG = "WiSe SDK: WiSeLEDBloom";

	/**
	 * These start at 0, which is inside every range changeColor checks. So changeColor passes
	 * validation with 0, 0, 0 even if setColor was never called.
	 */
	int intensity = 0, hue = 0, saturation = 0, value = 0;

	public WiSeLEDBloom() {
		super();
	}

	/***************************************************************/
	/***************WiSeLEDBloom Class's Parcelable part*********************/
	/***************************************************************/

	protected WiSeLEDBloom(Parcel in) {
		// The reads must match writeToParcel: parent fields first, then intensity, hue,
		// saturation, value in that order.
		super(in);
		intensity = in.readInt();
		hue = in.readInt();
		saturation = in.readInt();
		value = in.readInt();
	}

	public static final Creator<WiSeLEDBloom> CREATOR = new Creator<WiSeLEDBloom>() {

		@Override
		public WiSeLEDBloom createFromParcel(Parcel in) {
			return new WiSeLEDBloom(in);
		}

		@Override
		public WiSeLEDBloom[] newArray(int size) {
			return new WiSeLEDBloom[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(intensity);
		dest.writeInt(hue);
		dest.writeInt(saturation);
		dest.writeInt(value);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/***************************************************************/
	/*********WiSeLEDBloom Class's Getters and Setters part*************/
	/***************************************************************/

	public int getIntensity() {
		return intensity;
	}

	/**
	 * The setters here do no range check. Out-of-range hue, saturation or value is only caught
	 * later by changeColor, which returns 333.
	 */
	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}

	public int getSaturation() {
		return saturation;
	}

	public void setSaturation(int saturation) {
		this.saturation = saturation;
	}

	public int getHue() {
		return hue;
	}

	public void setHue(int hue) {
		this.hue = hue;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/***************************************************************/
	/****WiSeLEDBloom Class's LED bloom special operation part********/
	/***************************************************************/

	/**
	 * This method sets the hue, saturation and value to LED Bloom Device.
	 * 
	 * @param hue
	 *            Hue value to LED Bloom Device (Range: 0 - 255)
	 * 
	 * @param saturation
	 *            Saturation Value to LED Bloom Device (Range: 0 - 100)
	 * 
	 * @param value
	 *            HSV Value to LED Bloom Device (Range: 0 - 100)
	 * @return status 0 on success, 333 if an input is out of range
	 */
	public int setColor(int hue, int saturation, int value) {
		/* hue 0-255,sat:0-100, val:0-100 */
		if (hue < 0 || hue > 255) {
			// Checks stop at the first bad input. Only that field is set to -1, so changeColor
			// fails until a valid setColor call. Valid earlier inputs are not stored, because all
			// three are assigned only after every check passes.
			this.hue = -1;
			Logger.e(TAG, "Invalid hue input ....");
			return ErrorHandler.INVALID_COLOR;
		}
		if (saturation < 0 || saturation > 100) {
			this.saturation = -1;
			Logger.e(TAG, "Invalid saturation input ....");
			return ErrorHandler.INVALID_COLOR;
		}
		if (value < 0 || value > 100) {
			this.value = -1;
			Logger.e(TAG, "Invalid intensity input ....");
			return ErrorHandler.INVALID_COLOR;
		}
		this.hue = hue;
		this.saturation = saturation;
		this.value = value;
		return 0;
	}

	/**
	 * This Method changes the color for LED Bloom Device input parameter
	 * should be set by setColor(hue, sat, value)
	 * 
	 * @param context
	 *            application context
	 * @param operationListener
	 *            listener for the operation result
	 * @return WiSeMeshStatus Error/success status
	 * @see setColor(int hue, int saturation, int value)
	 */
	public WiSeMeshStatus changeColor(Context context,
			WiSeOperationListener operationListener) {

		this.setContext(context);
		// Ranges are checked again because the plain setters bypass setColor, and a failed
		// setColor leaves -1 behind.
		if (hue < 0 || hue > 255) {

			Logger.e(TAG,
					"Invalid Colors to process please call setColor(hue, saturation, value) ....");
			WiSeMeshStatus status = new WiSeMeshStatus();
			status.setStatusCode(ErrorHandler.INVALID_COLOR);
			status.setStatusMessage("Invalid Colors to process please call setColor(hue, saturation, value) ....)");
			return status;
		}
		if (saturation < 0 || saturation > 100) {
			Logger.e(TAG,
					"Invalid Colors to process please call setColor(hue, saturation, value) ....");
			WiSeMeshStatus status = new WiSeMeshStatus();
			status.setStatusCode(ErrorHandler.INVALID_COLOR);
			status.setStatusMessage("Invalid Colors to process please call setColor(hue, saturation, value) ....)");
			return status;

		}
		if (value < 0 || value > 100) {
			Logger.e(TAG,
					"Invalid Colors to process please call setColor(hue, saturation, value) ....");
			WiSeMeshStatus status = new WiSeMeshStatus();
			status.setStatusCode(ErrorHandler.INVALID_COLOR);
			status.setStatusMessage("Invalid Colors to process please call setColor(hue, saturation, value) ....)");
			return status;

		}
		// 6: change color operation
		return doOperation(context, WiSeDeviceOperationTypes.SET_COLOR, false, operationListener);
	}

	/***************************************************************/
	/********WiSeLEDBloom Class's Parent Implementation part********/
	/***************************************************************/

	@Override
	public WiSeMeshStatus doOperation(Context context, int operationCode,
			WiSeOperationListener operationListener) {
		// Without an acknowledgement flag, operations are sent without requesting one.
		return doOperation(context, operationCode, false, operationListener);
	}

	@Override
	public WiSeMeshStatus doOperation(Context context, int operationCode,
			boolean requiresAcknowledgement,
			WiSeOperationListener operationListener) {
		WiSeMeshStatus status = new WiSeMeshStatus();
		byte OperatableData[] = null;
		// Without network info nothing is sent and status 100 is returned. The context is stored
		// only on this path.
		if (null != this.getNetworkInfo()) {
			this.setContext(context);
			Logger.i(TAG,
					"Operation called on parent class WiSeLEDBloom... >"
							+ operationCode);
			if (operationCode == WiSeDeviceOperationTypes.MESH_DEVICE_ON) {
				// LED on: set color request
				OperatableData = new byte[] { 29,
						(byte) 0x1, (byte) 0x1, (byte) 0x1, (byte) 0x1,
						(byte) 0x1, (byte) 0x1 };
			} else if (operationCode == WiSeDeviceOperationTypes.MESH_DEVICE_OFF) {
				// LED off: set color request
				OperatableData = new byte[] { 29,
						(byte) 0x0, (byte) 0x1, (byte) 0x1, (byte) 0x1,
						(byte) 0x1, (byte) 0x1 };
			} else if (operationCode == WiSeDeviceOperationTypes.SET_COLOR) {
				// change color: set RGB color request with hue, saturation, value
				byte color_hue[] = ByteUtility.convertLongToByteArray(hue, 2);
				// The casts keep saturation and value intact only within 0 - 127, which covers the
				// 0 - 100 that changeColor enforces. Hue can reach 255, so it is converted to two
				// bytes instead.
				byte color_saturation = (byte) saturation;
				byte color_value = (byte) value;

				// The two hue bytes go into the packet in reverse index order: [1] before [0].
				OperatableData = new byte[] { 20,
						color_hue[1], color_hue[0], color_saturation,
						color_value, (byte) 0, (byte) 0 };
			}
			// Operation codes other than 0, 1 and 6 leave the data null and fall through to status
			// 801.
			if (null != OperatableData) {
				if (OperatableData.length > 0) {
					return doOperations(OperatableData, context,
							requiresAcknowledgement, operationListener);
				}
			}
		} else {
			status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
			status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
			return status;
		}
		// Reached only when network info is present and no packet was built for the operation
		// code.
		status.setStatusCode(ErrorHandler.INVALID_OPERATION_DATA);
		status.setStatusMessage("Invalid operation data");
		return status;
	}

	private WiSeMeshStatus doOperations(byte operationalData[],
			Context context, boolean reqAck,
			WiSeOperationListener operationListener) {
		// This device is passed as the target, and the service's status is returned to the caller
		// unchanged.
		return WiSeConnect.getCustomAdvertisementService(context)
				.sendCustomData(this, operationalData, reqAck,
						operationListener);
	}

}
