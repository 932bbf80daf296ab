package com.evrabex.wiseconnect.devices;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {@link WiSeMotor} Model for motor device, properties that identify the motor.Motor device extends the WiSeMeshDeviceV2
 * <p>
 */
public class WiSeMotor extends WiSeMeshDeviceV2 implements Parcelable {


    public static final Creator<WiSeMotor> CREATOR = new Creator<WiSeMotor>() {
        @Override
        public WiSeMotor createFromParcel(Parcel source) {
            return new WiSeMotor(source);
        }

        @Override
        public WiSeMotor[] newArray(int size) {
            return new WiSeMotor[size];
        }
    };
    /**
     * Motor intensity default
     */
    int intensity = 50;
    /**
     * Motor warmCool value
     */
    int warmCool = 50;
    /**
     * Motor operation value
     */
    long operationValue;
    /**
     * Motor data length
     */
    int dataLength;

    /**
     * WiSe SDK Used for the motor devices
     */
    public WiSeMotor() {
    }

    /**
     * The order is operationValue as a long, then intensity, warmCool and dataLength as ints. It
     * must match writeToParcel. Unparcelled values replace the defaults of 50 for intensity and
     * warmCool.
     */
    protected WiSeMotor(Parcel in) {
        super(in);
        this.operationValue = in.readLong();
        this.intensity = in.readInt();
        this.warmCool = in.readInt();
        this.dataLength = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same order as the Parcel constructor; a mismatch would misread every later field.
        dest.writeLong(this.operationValue);
        dest.writeInt(this.intensity);
        dest.writeInt(this.warmCool);
        dest.writeInt(this.dataLength);
    }

    /**
     * @return motor data length
     */
    public int getDataLength() {
        return dataLength;
    }

    /**
     * @param dataLength motor length
     */
    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    /**
     * @return motor device intensity
     */
    public int getIntensity() {
        return intensity;
    }

    /**
     * @param intensity motor intensity value
     */
    public void setIntensity(int intensity) {
        // Stored as given with no clamping, unlike WiSeMeshT5Tube, which limits intensity to
        // 0..255.
        this.intensity = intensity;
    }

    /**
     * @return motor warmCool value
     */
    public int getWarmCool() {
        return warmCool;
    }

    /**
     * @param warmCool motor warmcool value
     */
    public void setWarmCool(int warmCool) {
        this.warmCool = warmCool;
    }

    /**
     * @return motor operation value
     */
    public long getOperationValue() {
        return operationValue;
    }

    /**
     * @param operationValue mesh operation value
     */
    public void setOperationValue(long operationValue) {
        // Kept as a long so it round-trips through writeLong and readLong without truncation.
        this.operationValue = operationValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
