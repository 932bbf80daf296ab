/*
 * A plug device that adds no state of its own beyond a log tag. Once network info is present, it
 * passes every operation to the operatable-device parent. The three-argument doOperation sets the
 * context and forwards without acknowledgement. The four-argument overload returns an
 * SDK_NOT_INITIALIZED status when network info is missing. Parcel data is the parent's followed by
 * this class's TAG.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeMeshPlug extends WiSeMeshOperatableDevice implements Parcelable {


    /**
     * TAG
     */
    String TAG = "WiSe SDK: WiSeMeshPlug";


    public static final Creator<WiSeMeshPlug> CREATOR = new Creator<WiSeMeshPlug>() {
        public WiSeMeshPlug createFromParcel(Parcel in) {
            return new WiSeMeshPlug(in);
        }

        public WiSeMeshPlug[] newArray(int size) {
            return new WiSeMeshPlug[size];
        }
    };


    /**
     * Reads the parent's data, then this TAG, matching the order in writeToParcel.
     */
    protected WiSeMeshPlug(Parcel in) {
        super(in);
        TAG = in.readString();

    }

    /**
     * Default Constructor
     */
    public WiSeMeshPlug() {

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

        // The context is also set in the four-argument overload when network info exists. Unlike
        // there, this call stores it even when the SDK is not initialised.
        setContext(context);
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

        if (getNetworkInfo() != null) {
            setContext(context);
            Logger.i(TAG, "Operation called on parent class WiSeMeshPlug... >" + operation);
            // No operation filtering happens here: every operation code reaches the parent
            // unchanged.
            return super.doOperation(context, operation, withAck, listener);

        } else {
            WiSeMeshStatus meshStatus = new WiSeMeshStatus();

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

    }
}
