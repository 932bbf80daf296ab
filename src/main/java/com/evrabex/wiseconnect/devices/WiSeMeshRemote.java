/*
 * Wraps the inherited sensor operations with a check that network info is set, so a remote only
 * talks to the mesh once the SDK has been initialised. When network info is missing, a status
 * carrying SDK_NOT_INITIALIZED is returned and the parent is never called. The three-argument
 * doOperation sends without acknowledgement. Parceling writes the parent's fields first and then
 * the TAG string, and the Parcel constructor reads them back in that same order.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.sensors.WiSeMeshSensor;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 *
 * <p>
 * WiSe SDK remote sensor used to control linked mesh devices
 * <p>
 */
public class WiSeMeshRemote extends WiSeMeshSensor implements Parcelable {


    /**
     * Android uses this creator to rebuild remotes from a Parcel, through the protected Parcel
     * constructor.
     */
    public static final Creator<WiSeMeshRemote> CREATOR = new Creator<WiSeMeshRemote>() {
        @Override
        public WiSeMeshRemote createFromParcel(Parcel source) {
            return new WiSeMeshRemote(source);
        }

        @Override
        public WiSeMeshRemote[] newArray(int size) {
            return new WiSeMeshRemote[size];
        }
    };
    String TAG = "WiSe SDK: WiSeMeshShutterRemote";

    public WiSeMeshRemote() {

    }

    /**
     * The parent reads its own fields first, then TAG is read last. This must mirror writeToParcel
     * exactly, or every later field is misread.
     */
    protected WiSeMeshRemote(Parcel in) {
        super(in);
        this.TAG = in.readString();
    }


    /**
     * Shortcut for the common case: it behaves like the four-argument form with isWithAck fixed to
     * false.
     */
    public WiSeMeshStatus doOperation(Context context, int operation, WiSeOperationListener callback) {

        if (getNetworkInfo() != null) {

            // The context is stored on the device before delegating, so the parent operation runs
            // with the caller's current context.
            setContext(context);

            return super.doOperation(context, operation, false, callback);

        } else {
            // No exception is thrown here; callers must inspect the returned status code to notice
            // the SDK was not initialised.
            WiSeMeshStatus status = new WiSeMeshStatus();
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

    }

    public WiSeMeshStatus doOperation(Context context, int operation, boolean isWithAck, WiSeOperationListener callback) {

        if (getNetworkInfo() != null) {

            setContext(context);

            return super.doOperation(context, operation, isWithAck, callback);

        } else {
            WiSeMeshStatus status = new WiSeMeshStatus();
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }

    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first and TAG last, matching the read order in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.TAG);
    }
}
