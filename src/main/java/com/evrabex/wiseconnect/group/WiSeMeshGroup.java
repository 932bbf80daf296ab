package com.evrabex.wiseconnect.group;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.WiSeGroupBaseOperator;
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.ColorUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeCalenderUtils;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;

/**
 * WiSe mesh Group model class.
 */
@SuppressWarnings("ALL")
public class WiSeMeshGroup implements Parcelable {
    /*Sensor linking enable status*/
    public static int SENSOR_LINK_STATUS_ENABLED            = 0x00;
    /*Sensor linking disable status*/
    public static int SENSOR_LINK_STATUS_DISABLED           = 0x01;
    /**
     * Set by setContext on every group operation. operateWiSeGroup reads it for the Bluetooth
     * checks, so the latest context passed is the one kept.
     */
    protected Context mContext;
    private final String TAG = "WiSeMeshGroup";
    /*ShortId or group id*/
    private int groupShortId;
    /* Group name*/
    private String groupName;
    /*Network info*/
    private WiseNetworkInfo mWiSeNetworkInfo;
    /*Sequence number*/
    private long sequenceNumber;
    /*Light status*/
    private int status;
    /*Light intensity*/
    private int intensity = -1;
    /*Light intensity step size*/
    private int intensityStepSize = 0;
    /*Light color temperatures*/
    private int warmCool = -1;
    /*Light color temperature step size*/
    private int warmCoolStepSize = 0;
    /*Fan direction*/
    private int fanDirection;
    /*Fan speed*/
    private int fanSpeed;
    /*RGB for red color*/
    private int red = 0;
    /*RGB for Green color*/
    private int green = 0;
    /*RGB for blue color*/
    private int blue = 0;
    /*PWM channel 1 value*/
    private int pwm1;
    /*PWM channel 2 value*/
    private int pwm2;
    /*PWM channel 3 value*/
    private int pwm3;
    /*PWM channel 4 value*/
    private int pwm4;
    /**
     * Default is DISABLED (0x01). Note that ENABLED is 0x00, so a zero value means linking is on.
     */
    private int sensorLinkEnableStatus = SENSOR_LINK_STATUS_DISABLED;
    /**
     * Defaults to 0. It is stored and parcelled as given, with no range check.
     */
    private int sensorDisableTime = 0;
    /*Operation mode*/
    private boolean isWithAck = true;
    /*Date and time*/
    private long timeInMilli;

    /**
     * Leaves the id at 0 and the name and network info null, with intensity and warmCool at -1.
     * setNetworkInfo must be called before operating, because the operator is built from
     * getNetworkInfo().
     */
    public WiSeMeshGroup() {

    }

    /**
     * @param groupShortId   unique short id, with in the network.
     * @param groupName      group name
     * @param sequenceNumber Sequence number for get new each operation.
     */
    public WiSeMeshGroup(int groupShortId, String groupName, long sequenceNumber) {
        // Stored as given, without the 1-65535 check and wrap applied by setSequenceNumber.
        this.sequenceNumber = sequenceNumber;
        this.groupShortId = groupShortId;
        this.groupName = groupName;
    }

    /**
     * Reads fields in a fixed order with no names, so this order must match writeToParcel. If two
     * int reads are swapped, the values load silently into the wrong fields.
     */
    protected WiSeMeshGroup(Parcel in) {
        in.readString();
        groupShortId = in.readInt();
        groupName = in.readString();
        sequenceNumber = in.readLong();
        status = in.readInt();
        intensity = in.readInt();
        warmCool = in.readInt();
        intensityStepSize = in.readInt();
        warmCoolStepSize = in.readInt();
        mWiSeNetworkInfo = in.readParcelable(WiseNetworkInfo.class.getClassLoader());
        red = in.readInt();
        green = in.readInt();
        blue = in.readInt();
        pwm1 = in.readInt();
        pwm2 = in.readInt();
        pwm3 = in.readInt();
        pwm4 = in.readInt();
        fanDirection = in.readInt();
        fanSpeed = in.readInt();
        sensorLinkEnableStatus = in.readInt();
        sensorDisableTime = in.readInt();
        // The byte written by writeToParcel is decoded here: any nonzero value is true.
        isWithAck = in.readByte() != 0;
        timeInMilli = in.readLong();
    }

    /**
     * Get with ack status.
     *
     * @return With ack status.
     */
    public boolean isWithAck() {
        return isWithAck;
    }

    /**
     * Set with ack value.
     *
     * @param isWithAck {@code true} if with ack write is to be performed or {@code false} is without ack is required.
     */
    public void setWithAck(boolean isWithAck) {
        this.isWithAck = isWithAck;
    }

    /**
     * Get Current Date and Time
     *
     * @return Date and Time
     */
    public long getTimeInMilli() {
        // Holds seconds from setTimeInMilli, not milliseconds.
        return timeInMilli;
    }

    /**
     * Set Current Date And Time, stored as WiSe epoch seconds (negative results become 0).
     */
    public void setTimeInMilli(long timeInMilli) {
        // The stored value is in seconds even though the field is named in millis. A result before
        // the WiSe epoch comes out negative and is stored as 0.
        long intTime = WiSeCalenderUtils.getWiSeEpochTimeInSeconds(timeInMilli);
        this.timeInMilli = intTime < 0 ? 0 : intTime;
    }

    /**
     * Get the pwm4 value.
     *
     * @return pwm4 value.
     */
    public int getPwm4() {
        return pwm4;
    }

    /**
     * Set the pwm 4 value.
     *
     * @param pwm4 input value in between 0-255.
     * @throws WiSeIllegalArgumentException thrown if value is not in between 0-255.
     */
    public void setPwm4(int pwm4) throws WiSeIllegalArgumentException {
        // Only this PWM setter rejects negatives. The other channels check only the upper bound.
        if ((pwm4 < 0) || (pwm4 > 255)) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 0-255");
        }
        this.pwm4 = pwm4;
    }

    /**
     * Get the pwm3 value.
     *
     * @return pwm3 value.
     */
    public int getPwm3() {
        return pwm3;
    }

    /**
     * Set the pwm 3 value.
     *
     * @param pwm3 input value in between 0-255.
     * @throws WiSeIllegalArgumentException thrown if value is greater than 255.
     */
    public void setPwm3(int pwm3) throws WiSeIllegalArgumentException {
        if (pwm3 > 255) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 0-255");
        }
        this.pwm3 = pwm3;
    }

    /**
     * Get the pwm2 value.
     *
     * @return pwm2 value.
     */
    public int getPwm2() {
        return pwm2;
    }

    /**
     * Set the pwm 2 value.
     *
     * @param pwm2 input value in between 0-255.
     * @throws WiSeIllegalArgumentException thrown if value is greater than 255.
     */
    public void setPwm2(int pwm2) throws WiSeIllegalArgumentException {
        if (pwm2 > 255) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 0-255");
        }
        this.pwm2 = pwm2;
    }

    /**
     * Get the pwm1 value.
     *
     * @return pwm1 value.
     */
    public int getPwm1() {
        return pwm1;
    }

    /**
     * Set the pwm 1 value.
     *
     * @param pwm1 input value in between 0-255.
     * @throws WiSeIllegalArgumentException thrown if value is greater than 255.
     */
    public void setPwm1(int pwm1) throws WiSeIllegalArgumentException {
        if (pwm1 > 255) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 0-255");
        }
        this.pwm1 = pwm1;
    }

    /**
     * Get the red value.
     *
     * @return red value.
     */
    public int getRed() {
        return red;
    }

    /**
     * Set the red value.
     *
     * @param red red color value in between 0-255.
     * @throws WiSeIllegalArgumentException thrown if value is greater than 255.
     */
    public void setRed(int red) throws WiSeIllegalArgumentException {
        if (red > 255) {
            Logger.e(TAG, "Invalid hex color input ....");
            throw new WiSeIllegalArgumentException("Invalid red color  value.");
        }
        this.red = red;
    }

    /**
     * Method to set the RGB value to  the group.
     *
     * @param red   red color  value in between 0-255.
     * @param green green color  value in between 0-255.
     * @param blue  blue color  value in between 0-255.
     * @return int color representation of rgb without alpha.
     */
    public int setRGB(int red, int green, int blue) {
        // Channels are stored one at a time. If green throws, the new red and blue are already
        // stored and are not rolled back.
        setRed(red);
        setBlue(blue);
        setGreen(green);
        // Color.rgb always sets alpha to 0xFF. For example, (255, 128, 0) returns 0xFFFF8000.
        return Color.rgb(red, green, blue);
    }

    /**
     * Get the green value.
     *
     * @return green value.
     */
    public int getGreen() {
        return green;
    }

    /**
     * Set the green value.
     *
     * @param green green color value in between 0-255.
     * @throws WiSeIllegalArgumentException thrown if value is greater than 255.
     */
    public void setGreen(int green) throws WiSeIllegalArgumentException {
        if (green > 255) {
            Logger.e(TAG, "Invalid hex color input ....");
            throw new WiSeIllegalArgumentException("Invalid green color  value.");
        }
        this.green = green;
    }

    /**
     * Get the blue value.
     *
     * @return blue value.
     */
    public int getBlue() {
        return blue;
    }

    /**
     * Set the blue value.
     *
     * @param blue blue color value in between 0-255.
     * @throws WiSeIllegalArgumentException thrown if value is greater than 255.
     */
    public void setBlue(int blue) throws WiSeIllegalArgumentException {
        if (blue > 255) {
            Logger.e(TAG, "Invalid hex color input ....");
            throw new WiSeIllegalArgumentException("Invalid blue color  value.");
        }
        this.blue = blue;
    }

    /**
     * Alpha is always 0xFF. With red=255, green=128, blue=0 this returns 0xFFFF8000.
     */
    public int getColor() {
        return Color.rgb(red, green, blue);
    }

    /**
     * Set the color
     *
     * @return color in int
     */
    public int setColor(int color) throws WiSeIllegalArgumentException {
        // The alpha of the input is dropped. For example, 0x80FF8000 becomes red 255, green 128,
        // blue 0, and the method returns 0xFFFF8000.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return setRGB(red, green, blue);
    }

    protected void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Get the Warm and Cool value.
     *
     * @return Warm and Cool value.
     */
    public int getWarmCool() {
        return warmCool;
    }

    /**
     * Set the warm cool value
     *
     * @param warmCool Warm cool value.
     * @throws WiSeIllegalArgumentException thrown if warm cool value is greater than 255.
     */
    public void setWarmCool(int warmCool) throws WiSeIllegalArgumentException {
        if (warmCool > 255) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 0-255");
        }
        this.warmCool = warmCool;
    }

    /**
     * The result is the HSL hue component scaled by 360. The HSV array filled here does not affect
     * the return value.
     */
    public float getHue() {
        int color = getColor();
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = (color >> 0) & 0xFF;
        float[] hsl = ColorUtility.colorToHsl(color);
        float[] hsv = new float[3];
        Color.RGBToHSV(red, green, blue, hsv);
        return hsl[0] * 360f;
    }

    /**
     * The result is the HSL saturation component scaled by 100. The HSV array does not affect the
     * return value.
     */
    public float getSaturation() {
        int color = getColor();
        int red = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int blue = (color >> 0) & 0xFF;
        float[] hsv = new float[3];
        Color.RGBToHSV(red, green, blue, hsv);
        float[] hsl = ColorUtility.colorToHsl(color);
        return hsl[1] * 100f;
    }

    /**
     * Get the fan motion direction.
     *
     * @return fan rotation direction.
     */
    public int getFanDirection() {
        return fanDirection;
    }

    /**
     * Set fan rotation direction.
     *
     * @param fanDirection direction value, values of 1 or more are stored as 1.
     */
    public void setFanDirection(int fanDirection) {
        // Any value of 1 or more collapses to 1, while 0 and negatives are kept as given. For
        // example, 5 becomes 1 and -3 stays -3.
        this.fanDirection = fanDirection >= 1 ? 1 : fanDirection;
    }

    /**
     * Get the fan speed value.
     *
     * @return fan speed value in between 0-100
     */
    public int getFanSpeed() {
        return fanSpeed;
    }

    /**
     * Set the fan speed value.
     *
     * @param fanSpeed fan speed value in between 0-100.
     */
    public void setFanSpeed(int fanSpeed) {
        // A negative speed becomes 20, not 0.
        if (fanSpeed < 0) {
            fanSpeed = 20;
        }
        // Values above 100 are capped. For example, 150 becomes 100, -5 becomes 20, and 60 stays
        // 60.
        this.fanSpeed = fanSpeed > 100 ? 100 : fanSpeed;
    }

    /**
     * Set the group network info.
     *
     * @param mWiSeNetworkInfo wise network info.
     */
    public WiSeMeshStatus setNetworkInfo(WiseNetworkInfo mWiSeNetworkInfo) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        // A null argument throws instead of returning a failure status.
        if (mWiSeNetworkInfo == null) {
            throw new WiSeIllegalArgumentException("WiseNetworkInfo should not be null. Check log for more information.");
        }
        // On failure the status code is 107 and the previously stored network info is kept.
        if (MeshBaseValidator.isValidNetworkInfo(mWiSeNetworkInfo)) {
            this.mWiSeNetworkInfo = mWiSeNetworkInfo;
            status.setStatusCode(0);
            status.setStatusMessage("WiseNetworkInfo initialized.");
        } else {
            status.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            status.setStatusMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), network key should not be null and must be a 16 byte [] ");
        }
        return status;
    }

    /**
     * Get the network info.
     *
     * @return WiSeNetwork info.
     */
    public WiseNetworkInfo getNetworkInfo() {
        return mWiSeNetworkInfo;
    }

    /**
     * Get the group status.
     *
     * @return int group status
     */
    public int getStatus() {
        return status;
    }

    /**
     * Set the group status
     *
     * @param status group status
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Get the group intensity value.
     *
     * @return intensity value of the group.
     */
    public int getIntensity() {
        return intensity;
    }

    /**
     * Set the group intensity.
     *
     * @param intensity intensity of the group in between 0-255
     * @throws WiSeIllegalArgumentException thrown if intensity value is greater than 255
     */
    public void setIntensity(int intensity) throws WiSeIllegalArgumentException {
        // Only the upper bound is checked. The field starts at -1, and negative values are
        // accepted.
        if (intensity > 255) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 0-255");
        }
        this.intensity = intensity;
    }

    /**
     * Get the intensity step size.
     *
     * @return intensity step size.
     */
    public int getIntensityStepSize() {
        return intensityStepSize;
    }

    /**
     * Set the intensity step size.
     *
     * @param intensityStepSize intensity step size.
     */
    public void setIntensityStepSize(int intensityStepSize) {
        // Stored and parcelled as given, with no range check.
        this.intensityStepSize = intensityStepSize;
    }

    /**
     * Get the warm cool step size.
     *
     * @return warm cool step size.
     */
    public int getWarmCoolStepSize() {
        return warmCoolStepSize;
    }

    /**
     * Set the warm cool step size.
     *
     * @param warmCoolStepSize warm cool step size.
     */
    public void setWarmCoolStepSize(int warmCoolStepSize) {
        this.warmCoolStepSize = warmCoolStepSize;
    }

    /**
     * Get the group short id.
     *
     * @return ShortId of the group.
     * @deprecated use {@link #getGroupId()}
     */
    @Deprecated
    public int getGroupShortId() {
        // Returns the same field as getGroupId.
        return groupShortId;
    }

    /**
     * Set group short id
     *
     * @param groupShortId Short id of the group.
     * @throws WiSeIllegalArgumentException thrown if input short id is not a valid one
     * @deprecated use {@link #setGroupId(int)}
     */
    @Deprecated
    public void setGroupShortId(int groupShortId) throws WiSeIllegalArgumentException {
        // Uses the same isValidGroupId check as setGroupId. The accepted range comes from that
        // validator, not from the message text.
        if (!MeshBaseValidator.isValidGroupId(groupShortId)) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 0-255");
        } else {
            this.groupShortId = groupShortId;
        }

    }

    /**
     * Get the group id for this group
     *
     * @return {@code int} {@code ShortId} of the group
     */
    public int getGroupId() {
        return groupShortId;
    }

    /**
     * Set group id
     *
     * @param groupShortId input id should not be grater than 4096 and less than 1.
     * @throws WiSeIllegalArgumentException Exception is thrown if input group id is  not a valid one
     */
    public void setGroupId(int groupShortId) throws WiSeIllegalArgumentException {
        // The field is left unchanged when the id is rejected.
        if (!MeshBaseValidator.isValidGroupId(groupShortId)) {
            throw new WiSeIllegalArgumentException("should be an integer value in between 1-4096");
        } else {
            this.groupShortId = groupShortId;
        }

    }

    /**
     * Get the group name
     *
     * @return String name of this group
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Set the group name
     *
     * @param groupName name of this group
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Get the sequence number
     *
     * @return sequence number
     */
    public long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Set sequence number
     *
     * @param sequenceNumber sequence number
     */
    public void setSequenceNumber(long sequenceNumber) throws WiSeIllegalArgumentException {
        // Zero and negative values throw.
        if(sequenceNumber<1) {
            throw new WiSeIllegalArgumentException("Sequence number should be grater than 0");
        }
        // Values past 65535 reset to 1 instead of wrapping modulo, so the stored value stays
        // within 1-65535. For example, 65536 and 70000 both become 1.
        this.sequenceNumber = sequenceNumber>65535?1:sequenceNumber;
    }

    /**
     * Get the sensor disable time.
     */
    public int getSensorDisableTime() {
        // Defaults to 0.
        return sensorDisableTime;
    }

    /**
     * @param sensorDisableTime sensor disable time.
     */
    public void setSensorDisableTime(int sensorDisableTime) {
        this.sensorDisableTime = sensorDisableTime;
    }

    /**
     * Get the sensor linking enable status.
     *
     * @return sensor linking enable status.
     */
    public int getSensorLinkEnableStatus() {
        return sensorLinkEnableStatus;
    }

    /**
     * Set the sensor linking enable status.
     *
     * @param sensorLinkEnableStatus sensor linking enable status, see {@link #SENSOR_LINK_STATUS_ENABLED}
     *                               and {@link #SENSOR_LINK_STATUS_DISABLED}
     */
    public void setSensorLinkEnableStatus(int sensorLinkEnableStatus) {
        // Accepts any int. Only the two SENSOR_LINK_STATUS constants are defined.
        this.sensorLinkEnableStatus = sensorLinkEnableStatus;
    }

    /**
     * This method is used to perform an operation on the group.
     *
     * @param context       Application context.
     * @param operationType operation type.
     * @param callback      Callback for operation status.
     * @return operation code
     */
    @Deprecated
    public int operateGroup(Context context, final int operationType, final WiSeGroupOperationCallBack callback) throws WiSeIllegalArgumentException {
        // Only the status code reaches the caller. Failures are also reported through
        // callback.onFailure with the raw code, for example 105.
        WiSeMeshStatus status = doGroupOperation(context, operationType, 0, callback);
        return status.getStatusCode();
    }

    /**
     * This method is used to perform an operation on the group.
     *
     * @param context       Application context.
     * @param operationType operation type.
     * @param callback      Callback for operation status.
     * @return status {@link WiSeMeshStatus} representing the overall status of the request.
     */
    public WiSeMeshStatus operateGroup(Context context, final int operationType, final WiSeGroupOperationListener callback) {
       // Runs the operation with no delay.
       return doGroupOperation(context, operationType, 0, callback);
    }

    /**
     * The delay must be 0-255, and 0 means no delay as in the other overloads. Out-of-range values
     * throw the unchecked IllegalArgumentException before any callback is invoked.
     */
    public WiSeMeshStatus operateGroup(Context context, final int operationType,final int operationDelay, final WiSeGroupOperationListener callback) {
        setContext(context);
        if (operationDelay < 0 || operationDelay > 255) {
            throw new IllegalArgumentException("Operation delay time should be in between 1-255");
        }
        return doGroupOperation(context, operationType, operationDelay, callback);
    }

    /**
     * The callback is generic so that both listener types share one path. Any other callback type
     * gets no failure notification, but the returned status still carries the result.
     */
    private <T> WiSeMeshStatus doGroupOperation(Context context, final int operationType,final int deayValue, final T callback) throws WiSeIllegalArgumentException {
        setContext(context);
        WiSeMeshStatus status;
        // Only these operation types are supported for groups.
        switch (operationType) {
            // Operation types outside this list never reach the Bluetooth layer.
            case WiSeGroupOperationTypes.POWER_ON:
            case WiSeGroupOperationTypes.POWER_OFF:
            case WiSeGroupOperationTypes.TIME_SYNC_OPERATION:
            case WiSeGroupOperationTypes.GET_STATUS_OPERATION:
            case WiSeGroupOperationTypes.SET_INTENSITY:
            case WiSeGroupOperationTypes.FAN_SPEED:
            case WiSeGroupOperationTypes.SET_WARM_COOL:
            case WiSeGroupOperationTypes.WISE_MESH_SET_GROUP_RGB:
            case WiSeGroupOperationTypes.WISE_MESH_SET_PWM_VALUES:
            case WiSeGroupOperationTypes.SHUTTER_UP:
            case WiSeGroupOperationTypes.SHUTTER_DOWN:
            case WiSeGroupOperationTypes.SHUTTER_TILT_UP:
            case WiSeGroupOperationTypes.SHUTTER_TILT_DOWN:
            case WiSeGroupOperationTypes.SHUTTER_LOCK:
            case WiSeGroupOperationTypes.SHUTTER_UNLOCK:
            case WiSeGroupOperationTypes.SHUTTER_STOP:
            case WiSeGroupOperationTypes.POWER_OFF_V2:
            case WiSeGroupOperationTypes.POWER_ON_V2:
            case WiSeGroupOperationTypes.SET_INTENSITY_V2:
            case WiSeGroupOperationTypes.SET_WARM_COOL_V2:
            case WiSeGroupOperationTypes.FAN_SPEED_V2:
            case WiSeGroupOperationTypes.FAN_DIRECTION_V2:
            case WiSeGroupOperationTypes.SET_RGB_V2:
            case WiSeGroupOperationTypes.SET_FAN_OFF_V2:
            case WiSeGroupOperationTypes.SET_FAN_ON_V2:
                // The operation data carries this group, the delay and the current ack mode.
                // Changing isWithAck later does not affect an operation that has already been
                // built.
                WiSeGroupOperationData wiSeOperationData = new WiSeGroupOperationData();
                wiSeOperationData.setWiSeGroup(this);
                wiSeOperationData.setOperationType(operationType);
                wiSeOperationData.setOperationDelay(deayValue);
                wiSeOperationData.setIsWithAck(isWithAck);
                setContext(context);
                status = operateWiSeGroup(wiSeOperationData, callback);
                break;
            default:
                // The failure callback runs on the calling thread before this method returns, with
                // status 105.
                status = new WiSeMeshStatus();
                status.setStatusMessage("Operation not supported.");
                status.setStatusCode(105);
                // The listener receives the error object, while the older callback receives only
                // the numeric code.
                if(callback instanceof WiSeGroupOperationListener) {
                    ((WiSeGroupOperationListener) callback).onFailure(this, status.getError(), operationType);
                }else if(callback instanceof WiSeGroupOperationCallBack){
                    ((WiSeGroupOperationCallBack) callback).onFailure(this,105);
                }
        }
        return status;

    }

    /**
     * Checks run in a fixed order: the operation data, then BLE capability, then whether Bluetooth
     * is on, and only then the operator. Each failure fires the callback and returns without
     * sending anything.
     */
    protected <T> WiSeMeshStatus operateWiSeGroup(WiSeGroupOperationData wiSeOperationData, final T callback) throws WiSeIllegalArgumentException {
        WiSeMeshStatus status = new WiSeMeshStatus();
        // A null argument throws instead of invoking the callback.
        if (wiSeOperationData == null) {
            throw new WiSeIllegalArgumentException("WiSeOperationData Should not be null");
        } else {
            // A result of 0 means valid. Any other value ends with status 105.
            int valStatus = MeshValidator.validateOperationData(wiSeOperationData);
            if (valStatus == 0) {
                Logger.i(TAG, "SEQUENCE NUMBER INPUT>>>" + wiSeOperationData.getWiSeGroup().getSequenceNumber());
                // mContext must already be set, which doGroupOperation does before calling here.
                int bleStatus = BleUtilis.checkBluetoothCapability(mContext);
                if (bleStatus == 0) {
                    boolean isBuleOn = new WiSeMeshBluetoothAdvertisementUtility(mContext).isBluetoothEnabled();
                    if (isBuleOn) {
                        MyStateHandler.checkCurrentState();
                        // The operator uses this group's network info, not network info from the
                        // operation data.
                        WiSeGroupBaseOperator baseOperator = new WiSeGroupBaseOperator<>(mContext, getNetworkInfo());
                        status = baseOperator.operateGroup(wiSeOperationData, callback);
                    } else {
                        status.setStatusMessage("Please enable Bluetooth, and retry performed operation.");
                        // A Bluetooth-off failure is reported as 1000, distinct from the 105 used
                        // for the other failures.
                        status.setStatusCode(ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                        if(callback instanceof WiSeGroupOperationListener) {
                            ((WiSeGroupOperationListener) callback).onFailure(wiSeOperationData.getWiSeGroup(), status.getError(), wiSeOperationData.getOperationType());
                        }else if(callback instanceof WiSeGroupOperationCallBack){
                            ((WiSeGroupOperationCallBack) callback).onFailure(wiSeOperationData.getWiSeGroup(),ErrorHandler.BleErrorCodes.BLE_NOT_ENABLED);
                        }
                    }
                } else {
                    // A capability failure uses the same 105 code as invalid data and unsupported
                    // operations.
                    status.setStatusMessage("Ble status check failed.");
                    status.setStatusCode(BleUtilis.BLE_NOT_SUPPORTED);
                    if(callback instanceof WiSeGroupOperationListener) {
                        ((WiSeGroupOperationListener) callback).onFailure(wiSeOperationData.getWiSeGroup(), status.getError(), wiSeOperationData.getOperationType());
                    }else if(callback instanceof WiSeGroupOperationCallBack){
                        ((WiSeGroupOperationCallBack) callback).onFailure(wiSeOperationData.getWiSeGroup(),BleUtilis.BLE_NOT_SUPPORTED);
                    }
                }
            } else {
                status.setStatusMessage("Invalid group operation data.");
                status.setStatusCode(105);
                if(callback instanceof WiSeGroupOperationListener) {
                    ((WiSeGroupOperationListener) callback).onFailure(wiSeOperationData.getWiSeGroup(), status.getError(), wiSeOperationData.getOperationType());
                }else if(callback instanceof WiSeGroupOperationCallBack){
                    ((WiSeGroupOperationCallBack) callback).onFailure(wiSeOperationData.getWiSeGroup(),105);
                }
            }

        }
        return status;
    }

    /**
     * Validate this group
     *
     * @return validation status of this group.
     */
    public WiSeMeshStatus validate() {
        // Delegates entirely to MeshValidator, which receives this group.
        return MeshValidator.validateWiSeMeshGroup(this);
    }

    public int linkSensorToWiSeGroup(Context context, WiSeMeshSensor wiSeMeshSensor, ArrayList<WiSeMeshDevice> wiSeMeshDevices, WiSeMultipleSensorLinkingCallback wiSeMultipleSensorLinkingCallback) throws IllegalArgumentException {

        // The manager is built from this group's network info, so that info must be set before
        // linking.
        WiSeGroupOperationManger baseGroupOperation = new WiSeGroupOperationManger(context, getNetworkInfo());
        return baseGroupOperation.linkSensorToWiSeGroup(wiSeMeshSensor, this, wiSeMeshDevices, wiSeMultipleSensorLinkingCallback);
    }

    public int deLinkSensorFromWiSeGroup(Context context, WiSeMeshSensor wiSeMeshSensor, WiSeMeshGroup wiSeMeshGroup, ArrayList<WiSeMeshDevice> wiSeMeshDevices, WiSeMultipleSensorLinkingCallback wiSeMultipleSensorLinkingCallback) throws IllegalArgumentException {
        // Both the manager and the call use this group and its network info.
        WiSeGroupOperationManger baseGroupOperation = new WiSeGroupOperationManger(context, getNetworkInfo());
        return baseGroupOperation.deLinkSensorFromWiSeGroup(wiSeMeshSensor, this, wiSeMeshDevices, wiSeMultipleSensorLinkingCallback);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString("WiSeMeshGroup");
        // Field order must match the Parcel constructor exactly, because reading is purely
        // positional.
        dest.writeInt(groupShortId);
        dest.writeString(groupName);
        dest.writeLong(sequenceNumber);
        dest.writeInt(status);
        dest.writeInt(intensity);
        dest.writeInt(warmCool);
        dest.writeInt(intensityStepSize);
        dest.writeInt(warmCoolStepSize);
        // A null network info is written as a null marker and reads back as null.
        dest.writeParcelable(mWiSeNetworkInfo, flags);
        dest.writeInt(red);
        dest.writeInt(green);
        dest.writeInt(blue);
        dest.writeInt(pwm1);
        dest.writeInt(pwm2);
        dest.writeInt(pwm3);
        dest.writeInt(pwm4);
        dest.writeInt(fanDirection);
        dest.writeInt(fanSpeed);
        dest.writeInt(sensorLinkEnableStatus);
        dest.writeInt(sensorDisableTime);
        // The boolean is written as one byte, 1 or 0, because it is read back with readByte.
        dest.writeByte((byte) (isWithAck ? 1 : 0));
        dest.writeLong(timeInMilli);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild groups from a Parcel.
     */
    public static final Creator<WiSeMeshGroup> CREATOR = new Creator<WiSeMeshGroup>() {
        @Override
        public WiSeMeshGroup createFromParcel(Parcel in) {
            return new WiSeMeshGroup(in);
        }

        @Override
        public WiSeMeshGroup[] newArray(int size) {
            return new WiSeMeshGroup[size];
        }
    };
}
