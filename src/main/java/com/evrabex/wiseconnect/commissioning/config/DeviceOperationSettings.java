/*
 * Carries four int values for a device operation (intensity, warm/cool, rgb and operation type)
 * and makes them Parcelable so they can cross Android component boundaries. The Parcel constructor
 * reads the four ints in exactly the order writeToParcel writes them. A Parcel holds no field
 * names, so swapping the order on either side would put, for example, the rgb value into warmCool.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceOperationSettings implements Parcelable
{
    int intensity;
    int warmCool;
    int rgb;
    int operationType;

    /**
     * Android finds this static field by the name CREATOR to rebuild objects from a Parcel;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<DeviceOperationSettings> CREATOR = new Creator<DeviceOperationSettings>() {
        @Override
        public DeviceOperationSettings createFromParcel(Parcel parcel) {
            return new DeviceOperationSettings(parcel);
        }

        @Override
        public DeviceOperationSettings[] newArray(int i) {
            return new DeviceOperationSettings[i];
        }
    };

    protected DeviceOperationSettings(Parcel parcel)
    {
        intensity=parcel.readInt();
        warmCool=parcel.readInt();
        rgb=parcel.readInt();
        operationType=parcel.readInt();
    }

    public DeviceOperationSettings() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(intensity);
        parcel.writeInt(warmCool);
        parcel.writeInt(rgb);
        parcel.writeInt(operationType);
    }

    public int getRgb() {
        return rgb;
    }

    public void setRgb(int rgb) {
        this.rgb = rgb;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getWarmCool() {
        return warmCool;
    }

    public void setWarmCool(int warmCool) {
        this.warmCool = warmCool;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
}
