/*
 * Tracks which mode a multi-sensor is in and uses it to gate mode and PIR trigger-time requests
 * before handing them to the base sensor class. changeMode wraps the caller's listener so that a
 * successful change updates the tracked mode and reports that mode back to the caller.
 * changePirTriggerTime applies a wider time range while the tracked mode is PIR and otherwise
 * defers to the base class. Only the tracked mode is added to the parcel, after the base class
 * fields.
 */
package com.evrabex.wiseconnect.sensors;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeMeshMultiSensor extends WiSeMeshSensor implements Parcelable {

	/**
	 * Starts as MODE_PIR. The changeMode success path updates it for every mode except the timer
	 * and the two intensity modes. Both overrides read it to decide what they accept.
	 */
	int currentMode = WiSeMeshSensor.MODE_PIR;
	String TAG = "WiSe SDK : WiseMeshMultiSensor";
	/**
	 * Defaults are 5 and 6. These two intervals are only read and written through their accessors
	 * and are not parcelled, so a sensor rebuilt from a parcel has the defaults again.
	 */
	private int pirAdvInterval = 5;
	private int ldrAdvInterval = 6;

	public int getPirAdvInterval()
	{
		return pirAdvInterval;
	}
	public void setPirAdvInterval(int pirAdvInterval)
	{
		this.pirAdvInterval = pirAdvInterval;
	}

	public int getCurrentMode()
	{
		return currentMode;
	}
	public void setCurrentMode(int currentMode)
	{
		this.currentMode = currentMode;

	}

	public int getLdrAdvInterval()
	{
		return ldrAdvInterval;
	}

	public void setLdrAdvInterval(int ldrAdvInterval)
	{
		this.ldrAdvInterval = ldrAdvInterval;
	}
	public WiSeMeshMultiSensor()
	{
	}

	/**
	 *  @param context Pass the application's context.
	 *  @param mode Specify the mode operation. Will pass int value. {@link #MODE_PIR} or {@link #MODE_LDR} Or {@link #MODE_MAX_INTENSITY} or {@link #MODE_MIN_INTENSITY}
	 *  @param callback Callback to receive the status of the operation.
	 */
	@Override
	public WiSeMeshStatus changeMode(Context context, final int mode, final WiSeOperationListener callback)
	{
		// Wraps the caller's listener so the tracked mode changes only on a success response. The
		// mode it reports back replaces the opcode argument, so callers see the tracked mode
		// rather than the opcode.
		WiSeOperationListener newConfigCallback = new WiSeOperationListener() {

			@Override
			public void onSuccess(
				WiSeMeshDevice result, int meshOpCode, long stamp) {

				WiSeMeshMultiSensor multiSensor = (WiSeMeshMultiSensor) result;

				// The timer and intensity requests adjust settings within a mode rather than
				// switching modes, so they are kept out of the tracked mode.
				if( mode != WiSeMeshSensor.MODE_SET_PIR_TIMER &&
					mode !=  WiSeMeshSensor.MODE_MAX_INTENSITY &&
					mode !=  WiSeMeshSensor.MODE_MIN_INTENSITY ){

					currentMode = mode;
				}

				// The instanceof test is false for a null callback, so a null listener is skipped
				// on success.
				if( callback instanceof WiSeOperationListener)
				{
					callback.onSuccess(result, currentMode, stamp);
				}

			}

			@Override
			public void onFailure(WiSeMeshDevice result,
								  WiSeMeshError error, int meshOpCode) {

				// A failed mode change leaves the tracked mode as it was.


				callback.onFailure(result,error, currentMode);
			}

			@Override
			public byte[] gotDeviceToConnect(BluetoothDevice device,
											 long stamp, int operationName) {
				return callback.gotDeviceToConnect(device, stamp, operationName);
			}

			@Override
			public void onSuccess(WiSeMeshDevice result, Object responseObj,
								  int meshOpCode, long stamp) {


			}


		};


		// This local shadows the field. The anonymous listener above is declared before it, so the
		// listener still reads and writes the field.
		int currentMode = getCurrentMode();

		// Intensity requests need an LDR-type current mode. For example, with the current mode PIR
		// (30), a MODE_MAX_INTENSITY (32) request fails this test and the timer test below, and is
		// rejected by the third branch.
		if( (mode == MODE_MAX_INTENSITY ||
			 mode == MODE_MIN_INTENSITY) &&

			(currentMode == MODE_LDR ||
					currentMode == MODE_MAX_INTENSITY ||
					currentMode == MODE_MIN_INTENSITY ) )
		{
			return super.changeMode(context, mode, newConfigCallback);
		}
		else if(mode == MODE_SET_PIR_TIMER && getCurrentMode() == MODE_PIR)
		{
			return super.changeMode(context, mode, newConfigCallback);
		}
		else if(mode == MODE_SET_PIR_TIMER || mode == MODE_MIN_INTENSITY || mode == MODE_MAX_INTENSITY)
		{
			WiSeMeshStatus ret = new WiSeMeshStatus();
			String message = "MODE Mismatch Operation Not Supported";
			ret.setStatusMessage(message);
			ret.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
			Logger.e(TAG, message);
			return ret;

		}
		else
		{
			return super.changeMode(context, mode, newConfigCallback);
		}

	}

	@Override
	public WiSeMeshStatus changePirTriggerTime(Context context, int time, WiSeOperationListener callback)
	{
		// In PIR mode the allowed range is 1 to 254 (exclusive bounds 0 and 255), wider than the
		// base class's 3 to 47. In any other mode the base class rules apply.
		if( getCurrentMode() == MODE_PIR )
		{
			if(callback == null)
			{
				throw new IllegalArgumentException("WiSeDeviceConfigurationCallback Should not be null");
			}

			WiSeMeshStatus error = new WiSeMeshStatus();
			int validation = MeshValidator.validateWiSeDevice(this);
			if(validation == 0) {

				if(time > 0 && time < 255)
				{
					// The time is stored before the request is issued, and this method does not
					// restore it if the request fails.
					pirTriggerTime =  time;
					WiSeDeviceOperator getMultiOperations = new WiSeDeviceOperator
							<WiSeMeshMultiSensor>(context, getNetworkInfo());
					return 	getMultiOperations.doAuxiliaryDeviceOperations
							(this, this, MODE_SET_PIR_TIMER, callback);
				}
				else{
					error.setStatusCode(105);
					error.setStatusMessage("Invalid time..time should be greater than 0x00 " +
							"and less than 0xFF .....");
				}
			}
			else
			{
				error.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
				error.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
			}
			return error;

		}
		else
		{
			return super.changePirTriggerTime(context, time, callback);
		}

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after every base class field. The parcel constructor below must read it at the
		// same point.
		dest.writeInt(currentMode);
	}

	public static final Parcelable.Creator<WiSeMeshMultiSensor> CREATOR = new
	Parcelable.Creator<WiSeMeshMultiSensor>() {

		@Override
		public WiSeMeshMultiSensor createFromParcel(Parcel source) {
			return new WiSeMeshMultiSensor(source);
		}

		@Override
		public WiSeMeshMultiSensor[] newArray(int size) {
			return new WiSeMeshMultiSensor[size];
		}
	};


	protected WiSeMeshMultiSensor(Parcel in) {
		super(in);

		// Reads in the same order writeToParcel wrote, after the base class fields.
		currentMode = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
