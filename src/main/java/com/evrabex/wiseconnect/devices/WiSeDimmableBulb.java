/*
 * Dimmable bulb that forwards operations either to the parent tube's packet path or, for device
 * type 1024, builds a WiSeOperationData marked with the COMMAND_SAMSUNG_LFI packet version and
 * passes it to operateDevice. The three-argument doOperation handles type 1024 directly with
 * acknowledgement off, and sends every other type through the four-argument overload with
 * isWithAck false. Parcel support adds no fields of its own and relies on the parent's parcel
 * state.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

public class WiSeDimmableBulb extends WiSeMeshT5Tube implements Parcelable {

    String TAG = "WiSe SDK: WiSeDimmableBulb";

    public WiSeDimmableBulb(){

    }


    @Override
    public WiSeMeshStatus doOperation(Context context, @WiSeDeviceOperationTypes.getData int operationType, WiSeOperationListener wiSeOperationApplyListener) {

        // Dimmable bulb device type
        if (this.getDeviceType() == 1024) {

            WiSeOperationData wiSeOperationData = new WiSeOperationData();
            wiSeOperationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
            wiSeOperationData.setDevice(this);
            wiSeOperationData.setOperationType(operationType);
            wiSeOperationData.setIsWithAck(false);
            return super.operateDevice(wiSeOperationData, wiSeOperationApplyListener);

        } else {
            // For any other device type, delegates with acknowledgement disabled, so the context
            // is stored and the SDK initialization check runs there.
            return doOperation(context, operationType, false, wiSeOperationApplyListener);
        }
    }


    @Override
    public WiSeMeshStatus doOperation(Context context, @WiSeDeviceOperationTypes.getData int operationType, boolean isWithAck, WiSeOperationListener wiSeOperationApplyListener) {
        // Stored before the initialization check, so the context is kept even when
        // SDK_NOT_INITIALIZED is returned.
        this.setContext(context);

        if (this.getNetworkInfo() != null) {


            Logger.i(TAG, "Operation called on parent class WiSe Dimmable Bulb... >" + operationType);

            if (this.getDeviceType() == 1024) {

                WiSeOperationData wiSeOperationData = new WiSeOperationData();
                wiSeOperationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
                wiSeOperationData.setDevice(this);
                wiSeOperationData.setOperationType(operationType);
                wiSeOperationData.setIsWithAck(isWithAck);
                return super.operateDevice(wiSeOperationData, wiSeOperationApplyListener);

            } else {
                // Types other than 1024 use the parent tube's operation handling unchanged.
                return super.doOperation(context, operationType, isWithAck, wiSeOperationApplyListener);
            }

        } else {
            // Failure is reported through the returned status rather than an exception, and the
            // listener is not called on this path.
            WiSeMeshStatus wiSeMeshStatus = new WiSeMeshStatus();
            // SDK not initialized
            wiSeMeshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            wiSeMeshStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            Logger.e(TAG, "IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return wiSeMeshStatus;
        }
    }


    /**
     * Required by the Parcelable contract; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<WiSeDimmableBulb> CREATOR = new Creator<WiSeDimmableBulb>() {
        @Override
        public WiSeDimmableBulb createFromParcel(Parcel in) {
            return new WiSeDimmableBulb(in);
        }

        @Override
        public WiSeDimmableBulb[] newArray(int size) {
            return new WiSeDimmableBulb[size];
        }
    };

    protected WiSeDimmableBulb(Parcel in) {
       // Reads exactly what the parent wrote; TAG is set by its field initializer and is not read
       // from the parcel.
       super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only parent state, matching the constructor above, so the read and write order
        // stays in step.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
