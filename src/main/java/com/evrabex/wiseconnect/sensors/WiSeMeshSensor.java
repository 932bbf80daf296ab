/*
 * Base sensor device whose generic operations always report OPERATION_NOT_SUPPORTED. Only mode
 * changes and PIR trigger-time changes are sent to the device. Both requests follow the same
 * sequence: check the input, validate the device with MeshValidator, then pass the request to a
 * new WiSeDeviceOperator built from the network info. Failures found locally come back as a
 * WiSeMeshStatus. The PIR trigger time is the only field this class adds to the parcel.
 */
package com.evrabex.wiseconnect.sensors;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanCallback;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeMeshSensor extends WiSeMeshDevice implements Parcelable {

    /**
     * Per-instance log tag, used by Logger in the failure paths.
     */
    String TAG = "WiSe SDK : WiSeMeshSensor";


    /**
     *<div class="jd-descrdiv">value denoting no mode.
     */
    public static final int MODE_NONE = 29;

    /**
     * <div class="jd-descrdiv">value denoting PIR mode.
     */
    public static final int MODE_PIR = 30;

    /**
     * <div class="jd-descrdiv">value denoting LDR mode.<br><br>
     */
    public static final int MODE_LDR = 31;

    /**
     * <div class="jd-descrdiv">value denoting Maximum LDR intensity.<br>
     * <br><b>MODE_MAX_INTENSITY only support at the time of changing mode</b>
     *<br>
     *<b>Ex:changeMode(Context context, WiSeMeshSensor.MODE_MAX_INTENSITY,
     * WiSeOperationListener callback)</b><br/>
     */
    public static final int MODE_MAX_INTENSITY = 32;

    /**
     * <div class="jd-descrdiv">value denoting Minimum LDR intensity.
     *<br/>
     *<b>MODE_MIN_INTENSITY only support at the time of changing mode</b>
     *<br>
     *<b>Ex:changeMode(Context context, WiSeMeshSensor.MODE_MIN_INTENSITY,
     * WiSeOperationListener callback)</b><br/>
     */
    public static final int MODE_MIN_INTENSITY = 33;

    /**
     * <div class="jd-descrdiv">
     * Value denoting the PIR trigger time operation.
     * <br>
     * <b>changePirTriggerTime(Context context, int time, WiSeOperationListener callback)</b>
     */
    public static final int MODE_SET_PIR_TIMER = 34;

    /**
     * <div class="jd-descrdiv">value denoting shutter LDR maximum intensity.
     */
    public static final int MODE_SHUTTER_LDR_MAX_INTENSITY = 35;
    /**
     * <div class="jd-descrdiv">value denoting shutter LDR minimum intensity.
     */
    public static final int MODE_SHUTTER_LDR_MIN_INTENSITY = 36;


    /**
     * <div class="jd-descrdiv">
     * Value denoting all modes.
     * </div>
     */
    public static final int MODE_ALL = 0X14C;

    /**
     * <div class="jd-descrdiv">
     * Value denoting switch mode.
     * </div>
     */
    public static final int MODE_SWITCH = 0X14B;

    /**
     * <div class="jd-descrdiv">
     * Value denoting wind sensor maximum intensity.
     * </div>
     */
    public static final int MODE_WIND_SENSOR_MAX_INTENSITY = 0X52;


    /**
     * Default of 2 lies below the 3 to 47 range that changePirTriggerTime accepts. The setter
     * applies no range check.
     */
    int pirTriggerTime = 2;



    public int getPirTriggerTime()
    {
        return pirTriggerTime;
    }
    public void setPirTriggerTime(int pirTriggerTime)
    {
        this.pirTriggerTime = pirTriggerTime;
    }


    public WiSeMeshSensor()
    {
    }

    @Override
    public WiSeMeshStatus doOperation(Context context, int meshOpCode, WiSeOperationListener wiseFunctionsCallback) {
        // Stores the context, then always ends in the four-argument overload, which fails.
        setContext(context);
        return doOperation(context, meshOpCode, false, wiseFunctionsCallback);
    }

    @Override
    public WiSeMeshStatus doOperation(
            Context context, int meshOpCOde, boolean isSequential, final WiSeOperationListener callback
    ) {

        // The failure is reported twice, once through the callback (if one was given) and once as
        // the returned status.
        WiSeMeshStatus error =  new WiSeMeshStatus();
        error.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
        error.setStatusMessage("Operation not supported");
        if(callback != null)
        {
            callback.onFailure(this, error.getError(), meshOpCOde);
        }
        Logger.e(TAG, "Operation not supported ... Operation not supported ... Operation not supported ... ");
        return error;
    }

    public WiSeMeshStatus changeMode(Context context, int mode, WiSeOperationListener callback) {
        WiSeMeshStatus error =  new WiSeMeshStatus();

        // Modes outside this list are rejected. For example, MODE_SET_PIR_TIMER (34), MODE_SWITCH
        // and MODE_ALL all fail here, while MODE_SHUTTER_LDR_MAX_INTENSITY (35) passes.
        if( mode != MODE_LDR &&
            mode != MODE_NONE &&
            mode != MODE_PIR &&
            mode != MODE_MAX_INTENSITY &&
            mode != MODE_MIN_INTENSITY &&
            mode != MODE_SHUTTER_LDR_MAX_INTENSITY &&
            mode != MODE_SHUTTER_LDR_MIN_INTENSITY &&
            mode != MODE_WIND_SENSOR_MAX_INTENSITY)
        {
            error.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
            error.setStatusMessage("Invalid operation mode.....");

            // On an invalid mode a null callback is tolerated. The null check that throws applies
            // only to accepted modes.
            if(callback != null)
            {
                callback.onFailure(this, error.getError(), mode);
            }
        }
        else
        {

            // The context is stored before the callback check, so it stays set even when the call
            // then throws.
            setContext(context);

            if(callback == null)
            {
                throw new IllegalArgumentException("WiSeDeviceConfigurationCallback Should not be null");
            }

            // A result of 0 means the device passed validation. Any other result returns
            // INVALID_WISE_DEVICE without calling the callback.
            int validation = MeshValidator.validateWiSeDevice(this);
            if(validation == 0) {

                // Intensity modes are refused for PIR sensor types. This status is returned
                // without notifying the callback.
                if( ( mode == MODE_MAX_INTENSITY ||
                    mode == MODE_MIN_INTENSITY) && WiSeDeviceType.isPIRSensor(getDeviceType())){
                    error.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
                    error.setStatusMessage("MODE_MAX_INTENSITY,MODE_MAX_INTENSITY only supports in WiSe LDR Sensors.....");
                    return error;
                }else{
                    // Unlike the trigger-time path, null is passed as the first argument here.
                    WiSeDeviceOperator getOperation = new WiSeDeviceOperator
                            <WiSeMeshDevice>(context,getNetworkInfo());
                    return getOperation.doAuxiliaryDeviceOperations(null, this,
                            mode, callback);
                }

            }
            else{
                error.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                error.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            }
        }

        return error;

    }


    public WiSeMeshStatus changePirTriggerTime(Context context, int time, WiSeOperationListener callback)
    {
        // The device type decides eligibility here, whereas the multi-sensor override uses its
        // tracked mode.
        if( WiSeDeviceType.isPIRSensor(getDeviceType()) )
        {
            if(callback == null)
            {
                throw new IllegalArgumentException("WiSeDeviceConfigurationCallback Should not be null");
            }

            WiSeMeshStatus error = new WiSeMeshStatus();
            int validation = MeshValidator.validateWiSeDevice(this);
            if(validation == 0) {

                // Exclusive bounds: 3 to 47 are accepted, while 2 and 48 return status 105.
                if(time > 2 && time < 48)
                {
                    // The time is stored before the request is sent, and this method does not roll
                    // it back if the request fails.
                    pirTriggerTime =  time;

                    WiSeDeviceOperator getOperation = new WiSeDeviceOperator
                            <WiSeMeshDevice>(context,getNetworkInfo());
                    return getOperation.doAuxiliaryDeviceOperations(this, this,
                            MODE_SET_PIR_TIMER, callback);
                }
                else{
                    error.setStatusCode(105);
                    error.setStatusMessage("Invalid time..time should be greater than 0x02 " +
                            "and less than 0x30 .....");
                }
            }
            else{
                error.setStatusCode(ErrorHandler.INVALID_WISE_DEVICE);
                error.setStatusMessage("Invalid WiSe Device...Invalid WiSe Device...");
            }

            
            return error;
        }
        else
        {
            // Non-PIR types are rejected before the callback is checked, so a null callback does
            // not throw on this path.
            WiSeMeshStatus error = new WiSeMeshStatus();
            error.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
            error.setStatusMessage("Invalid operation only support for PIR.....");
            return error;
        }

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields. Subclasses append their own fields after this one.
        dest.writeInt(pirTriggerTime);
    }

    /**
     * Recreates a plain WiSeMeshSensor. Subclasses declare their own CREATOR to rebuild their own
     * type.
     */
    public static final Creator<WiSeMeshSensor> CREATOR = new
            Creator<WiSeMeshSensor>() {

                @Override
                public WiSeMeshSensor createFromParcel(Parcel source) {
                    return new WiSeMeshSensor(source);
                }

                @Override
                public WiSeMeshSensor[] newArray(int size) {
                    return new WiSeMeshSensor[size];
                }
            };


    @Override
    public WiSeMeshStatus readDeviceStatus(Context context, WiSeDeviceStatusScanCallback resultCallBack) {

            // Unlike doOperation, this path never calls the result callback. The caller sees the
            // failure only in the returned status.
            WiSeMeshStatus error =  new WiSeMeshStatus();
            error.setStatusCode(ErrorHandler.OPERATION_NOT_SUPPORTED);
            error.setStatusMessage("Operation not supported");

        return error;
    }

    protected WiSeMeshSensor(Parcel in) {
        super(in);
        // Must read in the same order writeToParcel wrote, directly after the superclass fields.
        pirTriggerTime = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }
}
