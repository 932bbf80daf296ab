/*
 * A light device on top of the operatable device that records intensity and warm/cool intensity
 * and limits doOperation to three operation types. The three-argument doOperation always forwards
 * with withAck false. The four-argument overload first requires network info. It then passes only
 * the tone change, off and on operations to the parent, and answers anything else with status 105.
 * Parcel data adds TAG, intensity and warmCoolIntensity after everything the parent writes.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeMeshOsramLight extends WiSeMeshOperatableDevice implements Parcelable {


    /**
     * TAG
     */
    String TAG = "WiSe SDK: WiSeMeshOsramLight";

    /**
     * Exposed both as public fields and through accessors. Neither setter range-checks, and
     * doOperation here does not read these values.
     */
    public int intensity = 0;
    public int warmCoolIntensity  = 0;

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getWarmCoolIntensity() {
        return warmCoolIntensity;
    }

    public void setWarmCoolIntensity(int warmCoolIntensity) {
        this.warmCoolIntensity = warmCoolIntensity;
    }

    public static final Parcelable.Creator<WiSeMeshOsramLight> CREATOR = new Parcelable.Creator<WiSeMeshOsramLight>() {
        public WiSeMeshOsramLight createFromParcel(Parcel in) {
            return new WiSeMeshOsramLight(in);
        }

        public WiSeMeshOsramLight[] newArray(int size) {
            return new WiSeMeshOsramLight[size];
        }
    };


    /**
     * Reads the superclass fields and then the same three values, in the same order, that
     * writeToParcel writes, so the two must be changed together.
     */
    protected WiSeMeshOsramLight(Parcel in) {
        super(in);
        TAG = in.readString();
        intensity = in.readInt();
        warmCoolIntensity = in.readInt();
    }

    /**
     * Default Constructor
     */
    public WiSeMeshOsramLight() {

    }

    /**
     * Operation Invoke
     *
     * @param context
     * @param operation
     * @param listener
     * @return
     */
    @Override
    public WiSeMeshStatus doOperation(Context context, int operation, WiSeOperationListener listener) {

        // Always sends without acknowledgement. setContext is left to the four-argument overload,
        // which calls it only once network info exists.
        return doOperation(context, operation, false, listener);
    }

    /**
     * Operation Invoking with ACK
     *
     * @param context
     * @param operation
     * @param withAck
     * @param listener
     * @return
     */
    @Override
    public WiSeMeshStatus doOperation(Context context, int operation, boolean withAck, WiSeOperationListener listener) {
        final WiSeMeshStatus meshStatus = new WiSeMeshStatus();
        // Without network info the SDK is treated as uninitialised. No context is stored, and the
        // status carries SDK_NOT_INITIALIZED.
        if (getNetworkInfo() != null) {
            setContext(context);
            Logger.i(TAG, "Operation called on parent class WiSe Mesh T5 Tube... >" + operation);

            // Only these operations are supported by this light
            switch (operation) {

                case WiSeDeviceOperationTypes.OSRAM_LIGHT_TONE_CHANGE:
                case WiSeDeviceOperationTypes.MESH_DEVICE_OFF:
                case WiSeDeviceOperationTypes.MESH_DEVICE_ON:


                    return super.doOperation(context, operation, withAck, listener);



                // Any other operation, for example the set-RGB type, gets status code 105 without
                // reaching the parent.
                default:

                    meshStatus.setStatusCode(105);

                    meshStatus.setStatusMessage("Fatal Error");

                    return meshStatus;
            }


        } else {
            meshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);

            meshStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");

            return meshStatus;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(TAG);
        dest.writeInt(intensity);
        dest.writeInt(warmCoolIntensity);

    }
}
