/*
 * Holds the identifier data of an Eddystone-style beacon (namespace id, instance id, a reserved
 * byte array and a calibrated value) on top of the mesh beacon fields, and moves it across Android
 * Parcels. Fixed frame, length and service values come from getters that subclasses may override,
 * as the URL subclass does for frame type and content length. validate() reports through a status
 * object whether both ids are set.
 */
package com.evrabex.wiseconnect.beacon;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeEddystoneBeacon extends WiSeMeshBeacon implements Parcelable {
    /**
     * Initialised from the class name, but a beacon built from a Parcel overwrites it with the
     * parcelled value, and writeToParcel writes it back out.
     */
    String TAG = getClass().getSimpleName();

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass has
     * consumed its own; changing one order without the other shifts every later field.
     */
    protected WiSeEddystoneBeacon(Parcel in) {
        super(in);
        TAG = in.readString();
        calibratedValue = in.readInt();
        nameSpaceId = in.createByteArray();
        instanceId = in.createByteArray();
        rfu = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(TAG);
        dest.writeInt(calibratedValue);
        dest.writeByteArray(nameSpaceId);
        dest.writeByteArray(instanceId);
        dest.writeByteArray(rfu);
    }

    public WiSeEddystoneBeacon() {
    }

    public static final Creator<WiSeEddystoneBeacon> CREATOR = new Creator<WiSeEddystoneBeacon>() {
        @Override
        public WiSeEddystoneBeacon createFromParcel(Parcel in) {
            return new WiSeEddystoneBeacon(in);
        }

        @Override
        public WiSeEddystoneBeacon[] newArray(int size) {
            return new WiSeEddystoneBeacon[size];
        }
    };

    public int getFrameType() {
        return 0x00;
    }

    public int getContentLength() {
        return 23;
    }

    public int getServiceType() {
        return 3;
    }

    public int getServiceData() {
        return 22;
    }

    byte[] instanceId;
    byte[] nameSpaceId;
    byte[] rfu;

    public byte[] getRfu() {
        return rfu;
    }

    public void setRfu(byte[] rfu) {
        this.rfu = rfu;
    }

    /**
     * Builds a new two-byte array on every call, so a caller changing it does not affect other
     * callers.
     */
    public byte[] getEddystoneId() {
        return new byte[]{(byte) 0xFE, (byte) 0xAA};
    }

    int calibratedValue;

    public int getCalibratedValue() {
        return calibratedValue;
    }

    public void setCalibratedValue(int calibratedValue) {
        this.calibratedValue = calibratedValue;
    }

    public byte[] getNameSpaceId() {
        return nameSpaceId;
    }

    public void setNameSpaceId(byte[] nameSpaceId) {
        this.nameSpaceId = nameSpaceId;
    }

    public byte[] getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(byte[] instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Checks only that both id arrays are non-null, not their lengths. A missing namespace gives
     * "Invalid name space id" and a missing instance id appends " | Invalid instance id", so with
     * only the instance id missing the message starts with the separator; an empty message yields
     * status code 0.
     */
    public WiSeMeshStatus validate() {
        String errorMsg = "";
        if (getNameSpaceId() == null)
            errorMsg = "Invalid name space id";
        if (getInstanceId() == null)
            errorMsg += " | Invalid instance id";
        WiSeMeshStatus meshStatus = new WiSeMeshStatus();
        if (TextUtils.isEmpty(errorMsg)) {
            meshStatus.setStatusCode(0);
            meshStatus.setStatusMessage("Valid beacon");
        } else {
            meshStatus.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
            meshStatus.setStatusMessage(errorMsg);
            Logger.e(TAG, errorMsg);
        }
        return meshStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
