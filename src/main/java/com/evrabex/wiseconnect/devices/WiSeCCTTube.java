package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CCT Tube.
 */
public class WiSeCCTTube extends WiseMeshTwoToneBulb implements Parcelable{

    final String TAG = WiSeCCTTube.class.getSimpleName();

    /**
     * Both start at 50, the midpoint of the 0 to 100 range the setters enforce.
     */
    int mIntensity = 50;
    int mWarm = 50;

    /**
     * To get the Intensity value set
     *
     * @return Intensity value
     */
    @Override
    public int getIntensity() {
        return mIntensity;
    }

    /**
     * To set the Intensity, ranges from 0 to 100
     *
     * @param Intensity
     */
    @Override
    public void setIntensity(int Intensity) {

        // Out-of-range values are clamped, not rejected: 150 becomes 100 and -5 becomes 0.
        if (Intensity > 100) {
            Intensity = 100;
        }

        if (Intensity < 0) {
            Intensity = 0;
        }
        mIntensity = Intensity;
    }

    /**
     * getWarm method will Get the Warm value
     *
     * @return warm
     */
    public int getWarm() {
        return mWarm;
    }


    /**
     * setWarm method will Set the Warm
     *
     * @param Warm
     */
    public void setWarm(int Warm) {

        // Same clamping as setIntensity: 120 stores 100 and -3 stores 0.
        if (Warm > 100) {
            Warm = 100;
        }

        if(Warm<0){
            Warm = 0;
        }

        mWarm = Warm;
    }

    public WiSeCCTTube() {
        super();
    }

    protected WiSeCCTTube(Parcel in) {
        super(in);
        // Read order must match writeToParcel: intensity, then warm, both after the superclass
        // data.
        mIntensity = in.readInt();
        mWarm=in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mIntensity);
        dest.writeInt(mWarm);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WiSeCCTTube> CREATOR = new Creator<WiSeCCTTube>() {
        @Override
        public WiSeCCTTube createFromParcel(Parcel in) {
            return new WiSeCCTTube(in);
        }

        @Override
        public WiSeCCTTube[] newArray(int size) {
            return new WiSeCCTTube[size];
        }
    };
}
