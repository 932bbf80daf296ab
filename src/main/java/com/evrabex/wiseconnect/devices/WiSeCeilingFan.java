package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WiSeCeilingFan class is used for Set Operations on Creating a Ceiling Fan Model.
 * <p>
 * Intensity, Warm, Fan_Direction, Fan_Speed Operations can be done with this model
 *
 * @see com.evrabex.wiseconnect.devices.WiSeMeshDeviceV2
 */
public class WiSeCeilingFan extends WiSeMeshDeviceV2 implements Parcelable {

    /**
     * Use these constants to set the Speed of the fan
     */
    public static final int SPEED_OFF = 0;
    /**
     * Speeds step by 20, from 0 (off) to 100 (high).
     */
    public static final int SPEED_LOW = 20;
    public static final int SPEED_MEDIUM = 40;
    public static final int SPEED_THREE = 60;
    public static final int SPEED_FOUR = 80;
    public static final int SPEED_HIGH = 100;
    /**
     * Use these constants to set the Fan Direction
     */
    public static final int DIRECTION_CLOCK_WISE = 0x00;
    public static final int DIRECTION_ANTI_CLOCK_WISE = 0x01;

    final String TAG = WiSeCeilingFan.class.getSimpleName();
    /**
     * mWarmCool is written to the Parcel along with the other settings.
     */
    int mLightIntensity = 50;
    int mFanDirection = DIRECTION_CLOCK_WISE;
    int mFanSpeed = SPEED_MEDIUM;
    int mWarmCool = 50;

    public WiSeCeilingFan() {
        super();
    }

    public int getWarmCool() {
        return mWarmCool;
    }

    /**
     * Stored as given, unlike light intensity, which is clamped.
     */
    public void setWarmCool(int WarmCool) {
        mWarmCool = WarmCool;

    }

    public int getLightIntensity() {
        return mLightIntensity;
    }

    public void setLightIntensity(int mLightIntensity) {
        // The parameter shadows the field, so the clamp applies to the argument and this. stores
        // it; 130 stores 100.
        if (mLightIntensity > 100) {
            mLightIntensity = 100;
        }

        if (mLightIntensity < 0) {
            mLightIntensity = 0;
        }

        this.mLightIntensity = mLightIntensity;
    }

    /**
     * This Method will return the Fan Direction
     *
     * @return DIRECTION_CLOCK_WISE (OR) DIRECTION_ANTI_CLOCK_WISE
     * @see #DIRECTION_CLOCK_WISE
     * @see #DIRECTION_ANTI_CLOCK_WISE
     */
    public int getFanDirection() {
        return mFanDirection;
    }

    /**
     * This Method will set the Fan Direction
     *
     * @param FanDirection DIRECTION_CLOCK_WISE (OR) DIRECTION_ANTI_CLOCK_WISE
     * @see #DIRECTION_CLOCK_WISE
     * @see #DIRECTION_ANTI_CLOCK_WISE
     */
    public void setFanDirection(int FanDirection) {
        // Any value of 1 or more becomes anticlockwise and 0 stays clockwise; negative values are
        // stored unchanged.
        if (FanDirection >= DIRECTION_ANTI_CLOCK_WISE) {
            FanDirection = DIRECTION_ANTI_CLOCK_WISE;
        }
        this.mFanDirection = FanDirection;
    }

    /**
     * This Method will return the Fan Speed
     *
     * @return Fan Speed values
     * @see #SPEED_OFF
     * @see #SPEED_LOW
     * @see #SPEED_MEDIUM
     * @see #SPEED_THREE
     * @see #SPEED_FOUR
     * @see #SPEED_HIGH
     */
    public int getFanSpeed() {
        return mFanSpeed;
    }

    /**
     * This Method is used for setting the Fan Speed
     *
     * @param FanSpeed SPEED_OFF, SPEED_LOW, SPEED_MEDIUM, SPEED_THREE, SPEED_FOUR, SPEED_HIGH are
     *                 valid values for setting fan speed.
     * @see #SPEED_OFF
     * @see #SPEED_LOW
     * @see #SPEED_MEDIUM
     * @see #SPEED_THREE
     * @see #SPEED_FOUR
     * @see #SPEED_HIGH
     */
    public void setFanSpeed(int FanSpeed) {
        // Any int is stored. Nothing snaps it to a SPEED constant, so 55 stays 55.
        this.mFanSpeed = FanSpeed;
    }


    protected WiSeCeilingFan(Parcel in) {
        super(in);
        // Read order must match writeToParcel: intensity, direction, speed, then warm/cool.
        mLightIntensity = in.readInt();
        mFanDirection = in.readInt();
        mFanSpeed = in.readInt();
        mWarmCool = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mLightIntensity);
        dest.writeInt(mFanDirection);
        dest.writeInt(mFanSpeed);
        dest.writeInt(mWarmCool);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WiSeCeilingFan> CREATOR = new Creator<WiSeCeilingFan>() {
        @Override
        public WiSeCeilingFan createFromParcel(Parcel in) {
            return new WiSeCeilingFan(in);
        }

        @Override
        public WiSeCeilingFan[] newArray(int size) {
            return new WiSeCeilingFan[size];
        }
    };
}
