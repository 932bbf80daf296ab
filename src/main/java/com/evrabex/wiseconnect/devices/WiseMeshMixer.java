/*
 * An operatable device that sends mixer operations itself and passes every other operation to
 * WiSeMeshOperatableDevice. Both paths require network info; without it, a SDK_NOT_INITIALIZED
 * status is returned and the listener is not called.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiseMeshMixer extends WiSeMeshOperatableDevice implements
		Parcelable {

	String TAG = "WiSe SDK: WiseMeshMixer";

	public WiseMeshMixer() {
	}

	/**
	 * Public, unlike the parcel constructors of the other device classes here; it adds no fields
	 * beyond the parent's.
	 */
	public WiseMeshMixer(Parcel in) {
		super(in);
	}

	public static final Creator<WiseMeshMixer> CREATOR = new Creator<WiseMeshMixer>() {
		@Override
		public WiseMeshMixer createFromParcel(Parcel in) {
			return new WiseMeshMixer(in);
		}

		@Override
		public WiseMeshMixer[] newArray(int size) {
			return new WiseMeshMixer[size];
		}
	};

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			WiSeOperationListener operationListener) {
		setContext(context);
		return doOperation(context, operation, false, operationListener);
	}

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			boolean isWithAck, WiSeOperationListener operationListener) {
		// The context is stored before the network check, so it is updated even when the call
		// fails for lack of network info.
		setContext(context);
		if (getNetworkInfo() != null) {
			// Operation codes accepted by WiSeDeviceOperationTypes.isMixerOperation get a new
			// WiSeDeviceOperator per call, built from the context and the current network info.
			if (WiSeDeviceOperationTypes.isMixerOperation(operation)) {
				WiSeDeviceOperator operator = new WiSeDeviceOperator<WiseMeshMixer>(
						context, getNetworkInfo());
				// Only the device, operation type and ack flag are set; the other
				// WiSeOperationData fields keep their defaults, such as an intensity of -1.
				WiSeOperationData data = new WiSeOperationData();
				data.setDevice(this);
				data.setOperationType(operation);
				data.setIsWithAck(isWithAck);
				return operator.operateDevice(data, operationListener);
			} else {
				Logger.i(TAG,
						"Operation called on parent class WiSeMeshMixer... >"
								+ operation);
				return super.doOperation(context, operation, isWithAck,
						operationListener);
			}
		} else {
			WiSeMeshStatus mWiSeMeshStatus = new WiSeMeshStatus();
			mWiSeMeshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
			mWiSeMeshStatus
					.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
			return mWiSeMeshStatus;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
