/*
 * A two-tone dimmer switch device that handles warm/cool intensity changes itself and hands every
 * other operation to the generic PWM device superclass. Both doOperation overloads require network
 * info to be set, otherwise they return an SDK-not-initialized status. Its Parcel form is the
 * superclass's state followed by the TAG string.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class DimmerSwitchDualTone extends WiSeGenericPWMDevice implements Parcelable {
    /**
     * Instance field, not a constant: it is written to and read back from the Parcel after the
     * superclass fields.
     */
    String TAG=DimmerSwitchDualTone.class.getSimpleName();

    public DimmerSwitchDualTone() {
        super();
    }
    @Override
    public WiSeMeshStatus doOperation(Context context, int operationType, WiSeOperationListener onOperationReceivedCallback) {

        // The short form never asks for the device state, passing false as isStateRequired.
        return doOperation(context,operationType,false,onOperationReceivedCallback);
    }



    /**
     * To perform operations to control this device.
     *
     * @param context
     * @param operationType
     * @param isStateRequired
     * @param onOperationReceivedCallback
     * @return {@link WiSeMeshStatus}
     */
    @Override
    public WiSeMeshStatus doOperation(Context context, int operationType, boolean isStateRequired, WiSeOperationListener onOperationReceivedCallback) {
        // Without network info the callback is not called; the caller only sees the returned
        // status.
        if (getNetworkInfo() != null) {
            // Context is stored before dispatch so both the intensity path and the superclass path
            // see it.
            setContext(context);
            Logger.i(TAG,"Operation called on DimmerSwitchDualTone... >"+operationType);
            // 16 = intensity operation
            if (operationType == WiSeDeviceOperationTypes.TWO_TONE_WARM_COOL_INTENSITY_CHANGE) {
                return performIntensityChange(isStateRequired, operationType, onOperationReceivedCallback);
            } else {
                return super.doOperation(context, operationType, isStateRequired, onOperationReceivedCallback);
            }
        } else {
            WiSeMeshStatus mStatus = new WiSeMeshStatus();
            mStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            mStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return mStatus;
        }

    }

    /**
     * Wraps this device and the operation type, with acknowledgement set from isStateRequired,
     * then sends through operateDevice.
     */
    private WiSeMeshStatus performIntensityChange(boolean isStateRequired, int operationType, WiSeOperationListener onOperationReceivedCallback) {
        WiSeOperationData wiSeDeviceOperationData = new WiSeOperationData();
        wiSeDeviceOperationData.setDevice(this);
        wiSeDeviceOperationData.setOperationType(operationType);
        wiSeDeviceOperationData.setIsWithAck(isStateRequired);
        return operateDevice(wiSeDeviceOperationData, onOperationReceivedCallback);
    }


    @Override
    public void setPwm2(int pwm2) throws IllegalArgumentException {
        super.setPwm2(pwm2);
    }

    @Override
    public void setPwm3(int pwm3) throws IllegalArgumentException {
        super.setPwm3(pwm3);
    }

    /**
     * Reads the superclass fields first and TAG last, matching writeToParcel; changing either
     * order would misread the Parcel.
     */
    protected DimmerSwitchDualTone(Parcel in) {
        super(in);
        TAG=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(TAG);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DimmerSwitchDualTone> CREATOR = new Creator<DimmerSwitchDualTone>() {
        @Override
        public DimmerSwitchDualTone createFromParcel(Parcel in) {
            return new DimmerSwitchDualTone(in);
        }

        @Override
        public DimmerSwitchDualTone[] newArray(int size) {
            return new DimmerSwitchDualTone[size];
        }
    };
}
