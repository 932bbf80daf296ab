/*
 * A V2 mesh device with a brightness level and a warm/cool level, both public fields. A warm/cool
 * intensity change is built here into a WiSeOperationData and sent through operateDevice; any
 * other operation goes to WiSeMeshDeviceV2 once network info exists. Without network info, a
 * SDK_NOT_INITIALIZED status is returned instead.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiseMeshTwoToneBulb extends WiSeMeshDeviceV2 implements
		Parcelable {

	String TAG = "WiSe SDK: WiseMesh2ToneBulb";

	/** The intensity and warm/cool intensity of the bulb. **/
	public int intensity = 50;
	/**
	 * Defaults are 50 and 10; the fields are public, so direct writes bypass the clamping in
	 * setIntensity and getWarmCoolIntensity.
	 */
	public int warmCoolIntensity = 10;

	public int getIntensity() {
		return intensity;
	}

	/**
	 * Clamps to 0..100 before storing, so setIntensity(-5) stores 0 and setIntensity(140) stores
	 * 100.
	 */
	public void setIntensity(int intensity) {
		if (intensity < 0)
			intensity = 0;
		if (intensity > 100)
			intensity = 100;
		this.intensity = intensity;
	}

	public int getWarmCoolIntensity() {
		// The warm/cool value is clamped to 0..255 on read and the clamped value is written back:
		// after setWarmCoolIntensity(300) this returns 255 and the field becomes 255.
		if (warmCoolIntensity < 0)
			warmCoolIntensity = 0;
		if (warmCoolIntensity > 255)
			warmCoolIntensity = 255;
		return warmCoolIntensity;
	}

	public void setWarmCoolIntensity(int warmCoolIntensity) {
		this.warmCoolIntensity = warmCoolIntensity;
	}

	public WiseMeshTwoToneBulb() {
	}

	/**
	 * Reads TAG, intensity and warmCoolIntensity after the parent data, in the order writeToParcel
	 * writes them.
	 */
	protected WiseMeshTwoToneBulb(Parcel in) {
		super(in);
		TAG = in.readString();
		intensity = in.readInt();
		warmCoolIntensity = in.readInt();
	}

	public static final Creator<WiseMeshTwoToneBulb> CREATOR = new Creator<WiseMeshTwoToneBulb>() {
		@Override
		public WiseMeshTwoToneBulb createFromParcel(Parcel in) {
			return new WiseMeshTwoToneBulb(in);
		}

		@Override
		public WiseMeshTwoToneBulb[] newArray(int size) {
			return new WiseMeshTwoToneBulb[size];
		}
	};

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			WiSeOperationListener operationListener) {
		setContext(context);
		// Defaults isWithAck to false for the three-argument form.
		return doOperation(context, operation, false, operationListener);
	}

	@Override
	public WiSeMeshStatus doOperation(Context context, int operation,
			boolean isWithAck, WiSeOperationListener operationListener) {
		if (getNetworkInfo() != null) {
			setContext(context);
			Logger.i(TAG,
					"Operation called on parent class WiSe Mesh T5 Tube... >"
							+ operation);
			// 16: warm/cool intensity change
			if (operation == WiSeDeviceOperationTypes.TWO_TONE_WARM_COOL_INTENSITY_CHANGE) {
				// This case skips the parent's operation and sends a request built from the
				// current levels.
				return performIntensityChange(isWithAck, operationListener);
			} else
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

	private WiSeMeshStatus performIntensityChange(boolean isWithAck,
			WiSeOperationListener operationListener) {
		// A fresh WiSeOperationData per call, so no state from earlier requests carries over.
		WiSeOperationData data = new WiSeOperationData();
		data.setDevice(this);
		data.setOperationType(WiSeDeviceOperationTypes.TWO_TONE_WARM_COOL_INTENSITY_CHANGE);
		data.setIsWithAck(isWithAck);
		data.setWarm(getWarmCoolIntensity());
		data.setWarmCoolIntensity(getIntensity());
		return operateDevice(data, operationListener);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(TAG);
		dest.writeInt(intensity);
		dest.writeInt(warmCoolIntensity);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
