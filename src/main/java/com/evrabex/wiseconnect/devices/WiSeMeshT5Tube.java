/*
 * Models a T5 tube whose intensity is clamped to 0–255. The intensity change operation is
 * intercepted and sent through the inherited operateDevice with the tube's current intensity.
 * Every other operation is passed on to WiSeMeshDeviceV2. Parceling appends TAG and then intensity
 * after the parent's state.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 *
 * <p>
 * WiSe SDK used to control the T5 tube
 * <p>
 */
public class WiSeMeshT5Tube extends WiSeMeshDeviceV2 implements Parcelable {


    /**
     * Rebuilds tubes from a Parcel; unlike the sibling devices, this uses a public Parcel
     * constructor.
     */
    public static final Parcelable.Creator<WiSeMeshT5Tube> CREATOR = new Parcelable.Creator<WiSeMeshT5Tube>() {
        public WiSeMeshT5Tube createFromParcel(Parcel in) {
            return new WiSeMeshT5Tube(in);
        }

        public WiSeMeshT5Tube[] newArray(int size) {
            return new WiSeMeshT5Tube[size];
        }
    };
    String TAG = "WiSe SDK: WiSeMeshT5Tube";
    /**
     * WiSeMeshT5Tube intensity
     */
    int intensity = 0;


    public WiSeMeshT5Tube() {

    }

    /**
     * Reads the parent's fields, then TAG, then intensity. This is the exact reverse contract of
     * writeToParcel and must stay in step with it.
     */
    public WiSeMeshT5Tube(Parcel in) {
        super(in);
        this.TAG = in.readString();
        this.intensity = in.readInt();
    }


    /**
     * @return the intensity  value
     */
    public int getIntensity() {
        return intensity;
    }

    /**
     * @param intensity value
     */
    public void setIntensity(int intensity) {

        // Clamps the value into 0–255 instead of rejecting it. For example, -5 becomes 0, 300
        // becomes 255, and 128 is kept as is.
        if (intensity < 0) {
            intensity = 0;
        }

        if (intensity > 255) {
            intensity = 255;
        }

        this.intensity = intensity;

    }

    @Override
    public WiSeMeshStatus doOperation(Context context, int operation, WiSeOperationListener callback) {

        // Routes through the four-argument form below with isWithAck set to false, so intensity
        // interception applies here too.
        return doOperation(context, operation, false, callback);
    }

    /**
     * WiSe SDK used to do the tube operations
     *
     * @param context
     * @param operation  operation type
     * @param isWithAck is ack used for confirmation
     * @param callback
     * @return tube intensity status
     */
    public WiSeMeshStatus doOperation(Context context, int operation, boolean isWithAck, WiSeOperationListener callback) {
        if (getNetworkInfo() != null) {


            // The context is stored before branching, so both the intensity path and the parent
            // path use it.
            setContext(context);

            Logger.i(TAG, "Operation called on parent class WiSe Mesh T5 Tube... >" + operation);

            // 14: intensity change operation
            if (operation == WiSeDeviceOperationTypes.WISE_MESH_SET_INTENSITY) {

                // The intensity sent is read from the field at call time, so setIntensity must be
                // called before this operation.
                return performIntensityChange(isWithAck, callback);

            }
            // Any operation code other than the intensity change is handled entirely by the
            // parent.
            return super.doOperation(context, operation, isWithAck, callback);


        } else {
            // An uninitialised SDK is reported through the returned status, not by an exception.
            WiSeMeshStatus status = new WiSeMeshStatus();
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }
    }

    /**
     * Use to perform the tube's intensity change
     * @param isWithAck
     * @param callback
     * @param <T>
     * @return
     */
    private <T> WiSeMeshStatus performIntensityChange(boolean isWithAck, WiSeOperationListener callback) {
        // Packs this device, the intensity operation type, the ack flag and the clamped intensity
        // into one request for the inherited operateDevice.
        WiSeOperationData wiSeOperationData = new WiSeOperationData();
        wiSeOperationData.setDevice(this);
        wiSeOperationData.setOperationType(WiSeDeviceOperationTypes.WISE_MESH_SET_INTENSITY);
        wiSeOperationData.setIsWithAck(isWithAck);
        wiSeOperationData.setIntensity(this.getIntensity());
        Logger.i(TAG, "Operation DATA ==== > :" + wiSeOperationData.getIntensity());

        return operateDevice(wiSeOperationData, callback);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's state first, then TAG, then intensity, matching the read order in
        // the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.TAG);
        dest.writeInt(this.intensity);
    }
}
