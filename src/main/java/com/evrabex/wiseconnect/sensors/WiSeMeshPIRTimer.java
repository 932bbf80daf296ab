package com.evrabex.wiseconnect.sensors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.schedule.WiseScheduleHandler;
import com.evrabex.wiseconnect.schedule.WiseSchedulerCallback;
import com.evrabex.wiseconnect.schedule.WiseSchedulerCommands;
import com.evrabex.wiseconnect.schedule.WiseSchedulerData;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;

/**
 * PIR and timer sensor whose schedule and mode requests go to WiseScheduleHandler, but only after
 * Bluetooth checks pass. The mode is carried through Parcel.
 */
public class WiSeMeshPIRTimer extends WiSeMeshSensor implements Parcelable{

	/**
	 * Starts at PIRTimerOperationModes.PIR.
	 */
	int currentMode=PIRTimerOperationModes.PIR;
	
	public int getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(int currentMode) {
		this.currentMode = currentMode;
	}

    /**
     * The PIR Timer only operation modes.
     *
     */
    public static class PIRTimerOperationModes {

        /**
         * Only PIR mode.
         */
        public static final int PIR = 0x01;

        /**
         * Only TIMER mode.
         */
        public static final int TIMER = 0x02;

        /**
         * PIR and TIMER mode.
         */
        public static final int PIR_AND_TIMER = 0x03;

    }

	public WiSeMeshPIRTimer()
	{
	}

    /**
     * Adds a new schedule to the device.
     *
     * @param applicationContext  Pass the application's context.
     * @param schedulerData       Data which is required for adding new schedule.
     * @param wiseSchedulerCallback Interface for returning the status of the schedule operation.
     */
    public int addSchedule(Context applicationContext, WiseSchedulerData schedulerData, WiseSchedulerCallback wiseSchedulerCallback)
    {
        // Each schedule method differs only in the opcode passed to doScheduleOperation. The
        // handler gives the opcode its meaning.
        return doScheduleOperation(applicationContext, schedulerData, WiseSchedulerCommands.ADD_SCHEDULE, wiseSchedulerCallback);
    }

    /**
     * Edits an existing schedule of the device.
     *
     * @param applicationContext  Pass the application's context.
     * @param schedulerData       Data which is required for editing existing schedule.
     * @param wiseSchedulerCallback Interface for returning the status of the schedule operation.
     */
    public int editSchedule(Context applicationContext, WiseSchedulerData schedulerData, WiseSchedulerCallback wiseSchedulerCallback)
    {
        return doScheduleOperation(applicationContext, schedulerData, WiseSchedulerCommands.EDIT_SCHEDULE, wiseSchedulerCallback);
    }

    /**
     * Deletes an existing schedule of the device.
     *
     * @param applicationContext  Pass the application's context.
     * @param schedulerData       Data which is required for deleting existing schedule.
     * @param wiseSchedulerCallback Interface for returning the status of the schedule operation.
     */
    public int deleteSchedule(Context applicationContext, WiseSchedulerData schedulerData, WiseSchedulerCallback wiseSchedulerCallback)
    {
        return doScheduleOperation(applicationContext, schedulerData, WiseSchedulerCommands.DELETE_SCHEDULE, wiseSchedulerCallback);
    }

    /**
     * Reads all available schedules of the device
     *
     * @param applicationContext  Pass the application's context.
     * @param schedulerData       Data which is required for reading all schedules of device.
     * @param wiseSchedulerCallback Interface for returning the status of the schedule operation.
     */
    public int readAllSchedules(Context applicationContext, WiseSchedulerData schedulerData, WiseSchedulerCallback wiseSchedulerCallback)
    {
        return doScheduleOperation(applicationContext, schedulerData, WiseSchedulerCommands.GET_SCHEDULE_COUNT, wiseSchedulerCallback);
    }

    /**
     * Get the schedules of the device
     *
     * @param applicationContext  Pass the application's context.
     * @param schedulerData       Data which is required for getting the schedules.
     * @param wiseSchedulerCallback Interface for returning the status of the schedule operation.
     */
    public int getSchedules(Context applicationContext, WiseSchedulerData schedulerData, WiseSchedulerCallback wiseSchedulerCallback)
    {
        return doScheduleOperation(applicationContext, schedulerData, WiseSchedulerCommands.GET_SCHEDULE, wiseSchedulerCallback);
    }


    /**
     * Sets the current time of the network for a device.
     *
     * @param applicationContext  Pass the application's context.
     * @param schedulerData       Data which is required for setting current time.
     * @param wiseSchedulerCallback Interface for returning the status of the schedule operation.
     */
    public int setSchedulerTime(Context applicationContext, WiseSchedulerData schedulerData, WiseSchedulerCallback wiseSchedulerCallback)
    {
        return doScheduleOperation(applicationContext, schedulerData, WiseSchedulerCommands.SET_TIME, wiseSchedulerCallback);
    }

    /**
     * Method for handling schedule operations on the configured device.
     *
     * @param context                         The application's context or Activity's context.
     * @param wiseSchedulerData               WiseSchedulerData object of schedule specific information.
     * @param meshOpCOde                      An integer value.
     * @param wiseSchedulerCallbackInterface  Callback for receiving the schedule operation status.
     * @return error code for success or failure
     */
    private int doScheduleOperation(
            Context context, WiseSchedulerData wiseSchedulerData, int meshOpCOde,
            WiseSchedulerCallback wiseSchedulerCallbackInterface
    ) {

        // Only the schedule data is checked for null here. The callback is passed on unchecked.
        if (wiseSchedulerData == null) {
            throw new IllegalArgumentException("WiseSchedulerData Should not be null");
        }

        // Checks run in this order: schedule data, Bluetooth capability, Bluetooth switched on.
        // The first nonzero code is returned and nothing is sent.
        int validation = MeshValidator.validateScheduleData(wiseSchedulerData);
        if (validation == 0) {

            int checkBluetoothStatus = BleUtilis.checkBluetoothCapability(context);
            if (checkBluetoothStatus == 0) {
                WiSeMeshBluetoothAdvertisementUtility advertisementHandler =
                        new WiSeMeshBluetoothAdvertisementUtility(context);
                boolean bluetoothEnabled = advertisementHandler.isBluetoothEnabled();

                if(bluetoothEnabled) {
                    WiseScheduleHandler scheduleHandler = new WiseScheduleHandler(context);
                    // Zero from every check means pass. Only then does the handler see the
                    // request, and its code becomes the return value.
                    return scheduleHandler.doScheduleOperation(wiseSchedulerData, this, meshOpCOde,
                            wiseSchedulerCallbackInterface);
                } else {

                    Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
                    // 1000 means Bluetooth is switched off. None of the early returns in this
                    // method invoke the callback.
                    return ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED;
                }
            } else {
                return checkBluetoothStatus;
            }
        } else {
            return validation;
        }

    }

    /**
     * Method to change the operation mode of the PIRTimer Device.
     *
     * @param context                Application's context.
     * @param listener    Interface for returning all mode operation status.
     * @param mode                   An integer value denoting the device's mode.
     * @return error code is either success of failure.
     */
    public int changePIRTimerMode(Context context,
                                  WiSeOperationListener listener, int mode) {
        // Same Bluetooth checks as doScheduleOperation. The mode value itself is not checked here,
        // and currentMode is not updated.
        int checkBluetoothStatus = BleUtilis.checkBluetoothCapability(context);
        if (checkBluetoothStatus == 0) {
            WiSeMeshBluetoothAdvertisementUtility advertisementHandler =
                    new WiSeMeshBluetoothAdvertisementUtility(context);
            boolean bluetoothEnabled = advertisementHandler.isBluetoothEnabled();

            if(bluetoothEnabled) {
                WiseScheduleHandler scheduleHandler = new WiseScheduleHandler(context);
                return scheduleHandler.changePIRTimerMode(this, mode, listener);
            } else {

                Logger.i(TAG, "Please enable Bluetooth, and retry performed operation.");
                // 1000 means Bluetooth is switched off, and the listener is not called.
                return ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED;
            }
        } else {

            return checkBluetoothStatus;
        }
    }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the base fields; the Parcel constructor must read in the same order.
		dest.writeInt(currentMode);
	}

	public static final Creator<WiSeMeshPIRTimer> CREATOR = new
	Creator<WiSeMeshPIRTimer>() {
		
		@Override
		public WiSeMeshPIRTimer  createFromParcel(Parcel source) {
			return new WiSeMeshPIRTimer (source);
		}
		
		@Override
		public WiSeMeshPIRTimer [] newArray(int size) {
			return new WiSeMeshPIRTimer [size];
		}
	};
	

	protected WiSeMeshPIRTimer (Parcel in) {
		super(in);
		// Must mirror writeToParcel: base fields first, then the mode.
		currentMode = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
