/*
 * Adds a dimmer value to the T5 tube device and routes operations to the parent only once network
 * info exists. Its parcel form appends the TAG string and the dimmer value after the parent's
 * data.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiseDimmerSwitch extends WiSeMeshT5Tube implements Parcelable {

	String TAG = "WiSe SDK: WiseDimmerSwitch";

	/** The Dimmer Value of the Dimmer Switch **/
	int dimmerValue;

	public WiseDimmerSwitch() {
	}

	/**
	 * Reads TAG and then dimmerValue, the same order writeToParcel writes them; changing one order
	 * without the other shifts every later field.
	 */
	protected WiseDimmerSwitch(Parcel in) {
		super(in);
		TAG = in.readString();
		dimmerValue = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(TAG);
		dest.writeInt(dimmerValue);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<WiseDimmerSwitch> CREATOR = new Creator<WiseDimmerSwitch>() {
		@Override
		public WiseDimmerSwitch createFromParcel(Parcel in) {
			return new WiseDimmerSwitch(in);
		}

		@Override
		public WiseDimmerSwitch[] newArray(int size) {
			return new WiseDimmerSwitch[size];
		}
	};

	/**
	 * Get the dimmer value of the dimmer switch.
	 * 
	 * @return The dimmer value of the dimmer switch.
	 */
	public int getDimmerValue() {
		return dimmerValue;
	}

	/**
	 * Set dimmer value for the dimmer switch
	 * 
	 * @param dimmerValue
	 *            : Dimmer value for the dimmer switch
	 */
	public void setDimmerValue(int dimmerValue) {
		this.dimmerValue = dimmerValue;
	}

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			WiSeOperationListener operationListener) {
		// Defaults isWithAck to false; unlike WiseMeshFan's version, it leaves setContext to the
		// four-argument overload.
		return doOperation(context, operation, false, operationListener);
	}

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			boolean isWithAck, WiSeOperationListener operationListener) {
		// With no network info the listener is never called; the caller only gets a status with
		// ErrorHandler.SDK_NOT_INITIALIZED and must inspect it.
		if (getNetworkInfo() != null) {
			// The context is set before delegating, so the parent operation runs with the caller's
			// context.
			setContext(context);
			Logger.i(TAG, "Operation called on parent class WiSe Mesh Fan... >"
					+ operation);
			return super.doOperation(context, operation, isWithAck,
					operationListener);
		} else {
			WiSeMeshStatus mWiSeMeshStatus = new WiSeMeshStatus();
			mWiSeMeshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
			mWiSeMeshStatus
					.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
			return mWiSeMeshStatus;
		}
	}
}
