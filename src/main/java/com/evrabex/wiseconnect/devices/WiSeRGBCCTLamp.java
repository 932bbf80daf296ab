package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class WiSeRGBCCTLamp extends WiSeMeshRGBWLed implements Parcelable {

	final String TAG = this.getClass().getSimpleName();
	/** CCT Mode **/
	public static final int MODE_CCT = 1;
	/** RGB Mode **/
	public static final int MODE_RGB = 2;
	/** The current mode of the lamp **/
	int mode = MODE_CCT;

	/**
	 * Get the current mode of the lamp
	 * 
	 * @return one of {@link WiSeRGBCCTLamp#MODE_RGB} or
	 *         {@link WiSeRGBCCTLamp#MODE_CCT}
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * Set the new mode of the lamp
	 * 
	 * @param mode
	 *            one of {@link WiSeRGBCCTLamp#MODE_CCT} or
	 *            {@link WiSeRGBCCTLamp#MODE_RGB}
	 */
	public void setMode(int mode) {
		// Any value at or above MODE_RGB becomes MODE_RGB. Lower values are stored unchanged, so 5
		// gives 2 and 0 stays 0.
		this.mode = (mode >= MODE_RGB) ? MODE_RGB : mode;
	}

	public WiSeRGBCCTLamp() {
	}

	protected WiSeRGBCCTLamp(Parcel in) {
		super(in);
		// The mode is read after the parent's fields, which must match the order used in
		// writeToParcel.
		mode = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(mode);
	}

	public static final Parcelable.Creator<WiSeRGBCCTLamp> CREATOR = new Parcelable.Creator<WiSeRGBCCTLamp>() {
		public WiSeRGBCCTLamp createFromParcel(Parcel in) {
			return new WiSeRGBCCTLamp(in);
		}

		public WiSeRGBCCTLamp[] newArray(int size) {
			return new WiSeRGBCCTLamp[size];
		}
	};

}
