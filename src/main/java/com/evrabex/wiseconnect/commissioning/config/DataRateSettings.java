/*
 * Holds four data-reporting values for a device (a bridge flag, a data type, a motion report
 * frequency and a data rate) and lets Android flatten them into a Parcel so they can be passed
 * between components. writeToParcel and the Parcel constructor form a pair that must stay in step.
 * Both handle the bridge flag as a byte first, then the three ints in the same order.
 */
package com.evrabex.wiseconnect.commissioning.config;

import android.os.Parcel;
import android.os.Parcelable;

public class DataRateSettings implements Parcelable
{
    boolean isBridge;
    /**
     * Defaults to 0, which matches none of the DATA_TYPE constants below, so a new object has no
     * valid data type until setDataType is called.
     */
    int dataType;//power or status or sensor
    int motionReportFreq;
    int dataRate;

    public static final int DATA_TYPE_POWER=1;
    public static final int DATA_TYPE_STATUS=2;
    public static final int DATA_TYPE_SENSOR=3;

    public boolean isBridge()
    {
        return isBridge;
    }

    public void setBridge(boolean bridge)
    {
        isBridge = bridge;
    }

    public int getDataType()
    {
        return dataType;
    }

    public void setDataType(int dataType)
    {
        this.dataType = dataType;
    }

    public int getMotionReportFreq()
    {
        return motionReportFreq;
    }

    public void setMotionReportFreq(int motionReportFreq)
    {
        this.motionReportFreq = motionReportFreq;
    }

    public int getDataRate()
    {
        return dataRate;
    }

    public void setDataRate(int dataRate)
    {
        this.dataRate = dataRate;
    }

    public static final Creator<DataRateSettings> CREATOR=new Creator<DataRateSettings>()
    {
        @Override
        public DataRateSettings createFromParcel(Parcel parcel) {
            return new DataRateSettings(parcel);
        }

        @Override
        public DataRateSettings[] newArray(int i) {
            return new DataRateSettings[i];
        }
    };

    protected DataRateSettings(Parcel parcel)
    {
        // The flag travels as a byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        isBridge=parcel.readByte() != 0;
        dataType=parcel.readInt();
        motionReportFreq=parcel.readInt();
        dataRate=parcel.readInt();
    }
    public DataRateSettings() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeByte((byte) (isBridge ? 1 : 0));
        parcel.writeInt(dataType);
        parcel.writeInt(motionReportFreq);
        parcel.writeInt(dataRate);
    }
}
