/*
 * Holds a wind sensor's intensity reading as a long. It can ask the device to set its maximum wind
 * intensity through the inherited changeMode with MODE_WIND_SENSOR_MAX_INTENSITY. The caller's
 * listener is wrapped so that results pass through to it. Parceling writes TAG and then intensity,
 * and the Parcel constructor reads them back in that order.
 */
package com.evrabex.wiseconnect.devices;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 *
 * <p>WiSe SDK wind sensor holds the wind intensity of the sensor
 * <p>
 */
public class WiSeMeshWindSensor extends WiSeMeshSensor implements Parcelable {


    public static final Creator<WiSeMeshWindSensor> CREATOR = new Creator<WiSeMeshWindSensor>() {
        @Override
        public WiSeMeshWindSensor createFromParcel(Parcel in) {
            return new WiSeMeshWindSensor(in);
        }

        @Override
        public WiSeMeshWindSensor[] newArray(int size) {
            return new WiSeMeshWindSensor[size];
        }
    };
    String TAG = "WiSe SDK : WiSeMeshWindSensor";
    /**
     * Wind intensity value
     */
    long intensity = 0;

    public WiSeMeshWindSensor() {

    }

    /**
     * Reads TAG and then intensity, in the order writeToParcel writes them.
     */
    protected WiSeMeshWindSensor(Parcel in) {
        this.TAG = in.readString();
        this.intensity = in.readLong();
    }

    /**
     * @return wind intensity value
     */
    public long getIntensity() {
        return intensity;
    }

    /**
     * @param intensity value
     */
    public void setIntensity(long intensity) {
        // Stored without any range check, so any long value is accepted.
        this.intensity = intensity;
    }


    /**
     * WiSE SDK used to set the maximum wind intensity
     * @param context android context
     * @param callback status for the operation
     * @return
     */
    public WiSeMeshStatus setMaxIntensity(Context context, final WiSeOperationListener callback) {
        // 82: set max wind intensity operation
        return super.changeMode(context, MODE_WIND_SENSOR_MAX_INTENSITY, new WiSeOperationListener() {
            // Success reports that carry data end here and are not relayed to the caller's
            // listener.
            @Override
            public void onSuccess(WiSeMeshDevice device, Object data, int operationType, long time) {

            }

            @Override
            public void onSuccess(WiSeMeshDevice device, int operationType, long time) {

                // Success without data is forwarded unchanged, keeping the operation type and time
                // from the device.
                callback.onSuccess(device, operationType, time);

            }

            @Override
            public void onFailure(WiSeMeshDevice device, WiSeMeshError error, int operationType) {

                // Failures are forwarded unchanged, so the caller sees the original error and
                // operation type.
                callback.onFailure(device, error, operationType);

            }

            @Override
            public byte[] gotDeviceToConnect(BluetoothDevice device, long time, int operationType) {
                // The caller's listener decides which bytes are returned for the device to
                // connect, and those bytes go straight back to changeMode.
                return callback.gotDeviceToConnect(device, time, operationType);
            }
        });
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // TAG is written first and intensity second; the Parcel constructor depends on this order.
        dest.writeString(this.TAG);
        dest.writeLong(this.intensity);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
