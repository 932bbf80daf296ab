/*
 * Extends the RGB-CCT lamp with three advertisement interval settings for PIR, LDR and
 * temperature, which default to 5, 6 and 2. It also declares fixed limits and defaults for
 * sensitivity, output time and distance range. Parceling is left entirely to the lamp parent.
 */
package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class WiSeMicroSensor extends WiSeRGBCCTLamp implements Parcelable {

    private static final String TAG = WiSeMicroSensor.class.getSimpleName();


    /**
     * Rebuilds instances through the protected Parcel constructor, which restores only the
     * parent's state.
     */
    public static final Parcelable.Creator<WiSeMicroSensor> CREATOR = new Parcelable.Creator<WiSeMicroSensor>() {
        @Override
        public WiSeMicroSensor createFromParcel(Parcel source) {
            return new WiSeMicroSensor(source);
        }

        @Override
        public WiSeMicroSensor[] newArray(int size) {
            return new WiSeMicroSensor[size];
        }
    };

    /**
     * Fixed limits and defaults declared as class constants; none of them is changed at runtime.
     */
    private static final int maxSensitivity = 0xf7;
    private static final int UWB_SENSOR_DEFAULT_SENSITIVITY = 100;
    private static final int UWB_SENSOR_DEFAULT_OUTPUT_TIME = 0x0001;
    private static final int UWB_SENSOR_DEFAULT_DISTANCE_RANGE = 0x07;


    private static final int maxDistanceRange = 7;
    private static final int maxOutputTime = 0xF800;
    /**
     * Plain interval settings with no range check in their setters.
     */
    private int pirAdvInterval = 5;
    private int ldrAdvInterval = 6;
    private int tempAdvInterval = 2;

    public WiSeMicroSensor() {
    }

    /**
     * Only the lamp parent reads from the Parcel, so this must match writeToParcel, which also
     * writes only the parent's state.
     */
    protected WiSeMicroSensor(Parcel in) {
        super(in);
    }

    public int getPirAdvInterval() {
        return pirAdvInterval;
    }

    public void setPirAdvInterval(int pirAdvInterval) {
        this.pirAdvInterval = pirAdvInterval;
    }

    public int getLdrAdvInterval() {
        return ldrAdvInterval;
    }

    public void setLdrAdvInterval(int ldrAdvInterval) {
        this.ldrAdvInterval = ldrAdvInterval;
    }

    public int getTempAdvInterval() {
        return tempAdvInterval;
    }

    public void setTempAdvInterval(int tempAdvInterval) {
        this.tempAdvInterval = tempAdvInterval;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the parent's state, matching what the Parcel constructor reads back.
        super.writeToParcel(dest, flags);
    }
}
