package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

/**
 * The <code>WiSeGenericPWMDevice</code> class is actually an object of
 * WiSeGenericPWMDevice device. It extends WiSeMeshOperatableDevice in this way
 * WiSeGenericPWMDevice inherits all the operating of
 * WiSeMeshOperatableDevice, this class is used to hold pwm values, used as
 * operatable data for generic pwm device model.
 * 
 */
public class WiSeGenericPWMDevice extends WiSeMeshOperatableDevice implements
		Parcelable {

	/**
	 * -1 marks a value that was never set, because the setters only accept 0 - 255. The Parcel
	 * passes -1 through unchanged.
	 */
	protected int pwm1 = -1, pwm2 = -1, pwm3 = -1, pwm4 = -1;

	private static final String TAG = "WiSeGenericPWMDevice";

	public WiSeGenericPWMDevice() {
		super();
	}

	/**
	 * The reads must match writeToParcel: the parent's fields first through super(in), then pwm1
	 * to pwm4 in that order. Reordering either side shifts every later value.
	 */
	protected WiSeGenericPWMDevice(Parcel in) {
		super(in);
		pwm1 = in.readInt();
		pwm2 = in.readInt();
		pwm3 = in.readInt();
		pwm4 = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parent's fields are written before the four ints, so the Parcel constructor's
		// super(in) consumes them first.
		super.writeToParcel(dest, flags);
		
		/* Pwm values 1,2,3 and 4 */
		dest.writeInt(pwm1);
		dest.writeInt(pwm2);
		dest.writeInt(pwm3);
		dest.writeInt(pwm4);
	}

	public static final Creator<WiSeGenericPWMDevice> CREATOR = new Creator<WiSeGenericPWMDevice>() {

		@Override
		public WiSeGenericPWMDevice createFromParcel(Parcel in) {
			return new WiSeGenericPWMDevice(in);
		}

		@Override
		public WiSeGenericPWMDevice[] newArray(int size) {
			return new WiSeGenericPWMDevice[size];
		}

	};

	/**
	 * This Method provides the pwm1 of the Generic PWM Device.
	 * 
	 * @return int pwm1
	 */
	public int getPwm1() {
		return pwm1;
	}

	/**
	 * This method sets the pwm1 to Generic PWM Device.
	 * 
	 * @param pwm1
	 *            pwm1 value
	 * @throws IllegalArgumentException
	 *             If pwm1 is < 0 or > 255 throws exception
	 */
	public void setPwm1(int pwm1) throws IllegalArgumentException {
		// A rejected value is logged and thrown, and the field keeps its previous value, which may
		// still be -1.
		if (pwm1 < 0 || pwm1 > 255) {
			Log.e(TAG, "pwm1 value should be in range 0 - 255");
			throw new IllegalArgumentException(
					"pwm1 value should be in range 0 - 255");
		} else {
			this.pwm1 = pwm1;
		}
	}

	/**
	 * This Method provides the pwm2 of the Generic PWM Device.
	 * 
	 * @return int pwm2
	 */
	public int getPwm2() {
		return pwm2;
	}

	/**
	 * This method sets the pwm2 to Generic PWM Device.
	 * 
	 * @param pwm2
	 *            pwm2 value
	 * @throws IllegalArgumentException
	 *             If pwm2 is < 0 or > 255 throws exception
	 */
	public void setPwm2(int pwm2) throws IllegalArgumentException {
		if (pwm2 < 0 || pwm2 > 255) {
			Log.e(TAG, "pwm2 value should be in range 0 - 255");
			throw new IllegalArgumentException(
					"pwm2 value should be in range 0 - 255");
		} else {
			this.pwm2 = pwm2;
		}
	}

	/**
	 * This Method provides the pwm3 of the Generic PWM Device.
	 * 
	 * @return int pwm3
	 */
	public int getPwm3() {
		return pwm3;
	}

	/**
	 * This method sets the pwm3 to Generic PWM Device.
	 * 
	 * @param pwm3
	 *            pwm3 value
	 * @throws IllegalArgumentException
	 *             If pwm3 is < 0 or > 255 throws exception
	 */
	public void setPwm3(int pwm3) throws IllegalArgumentException {
		if (pwm3 < 0 || pwm3 > 255) {
			Log.e(TAG, "pwm3 value should be in range 0 - 255");
			throw new IllegalArgumentException(
					"pwm3 value should be in range 0 - 255");
		} else {
			this.pwm3 = pwm3;
		}
	}

	/**
	 * This Method provides the pwm4 of the Generic PWM Device.
	 * 
	 * @return int pwm4
	 */
	public int getPwm4() {
		return pwm4;
	}

	/**
	 * This method sets the pwm4 to Generic PWM Device.
	 * 
	 * @param pwm4
	 *            pwm4 value
	 * @throws IllegalArgumentException
	 *             If pwm4 is < 0 or > 255 throws exception
	 */
	public void setPwm4(int pwm4) throws IllegalArgumentException {
		if (pwm4 < 0 || pwm4 > 255) {
			Log.e(TAG, "pwm4 value should be in range 0 - 255");
			throw new IllegalArgumentException(
					"pwm4 value should be in range 0 - 255");
		} else {
			this.pwm4 = pwm4;
		}

	}

	@Override
	public int describeContents() {
		return 0;
	}

}
