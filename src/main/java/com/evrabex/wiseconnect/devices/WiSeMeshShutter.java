/*
 * Models a shutter that keeps a set of remote channel slots in the range 1–5 and can be linked to
 * or delinked from a WiSeMeshRemote. Shutter-specific operations are packed into a
 * WiSeOperationData and sent through a WiSeDeviceOperator built for each call. Any other operation
 * falls through to the parent class. Link and delink go through the operator's auxiliary path with
 * the remote as the first device and this shutter as the second. Parceling writes the parent's
 * state, then a presence byte and the slot list, then TAG.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.ble.WiSeDeviceOperator;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;

/**
 *
 * <p>WiSe SDK used to control the shutter tag
 * <p>
 */
public class WiSeMeshShutter extends WiSeMeshOperatableDevice implements Parcelable {


    /**
     * Rebuilds shutters from a Parcel through the protected constructor, including the nullable
     * slot list.
     */
    public static final Creator<WiSeMeshShutter> CREATOR = new Creator<WiSeMeshShutter>() {
        @Override
        public WiSeMeshShutter createFromParcel(Parcel source) {
            return new WiSeMeshShutter(source);
        }

        @Override
        public WiSeMeshShutter[] newArray(int size) {
            return new WiSeMeshShutter[size];
        }
    };
    /**
     * Slots for shut tag
     */
    ArrayList<Integer> slots = new ArrayList<Integer>();
    String TAG = "WiSe SDK: WiSeMeshShutter";

    /**
     * WiSe SDK Used to Create the Shutter Device
     */
    public WiSeMeshShutter() {

    }

    /**
     * A 0x01 marker means a list follows; 0x00 restores slots as null. This must mirror the marker
     * logic in writeToParcel.
     */
    protected WiSeMeshShutter(Parcel in) {
        super(in);
        if (in.readByte() == 0x01) {
            slots = new ArrayList<Integer>();
            in.readList(slots, Integer.class.getClassLoader());
        } else {
            slots = null;
        }
        this.TAG = in.readString();
    }


    /**
     * Passes the call unchanged to the inherited three-argument form. The ack choice is not made
     * here.
     */
    public WiSeMeshStatus doOperation(Context context, int operation, WiSeOperationListener callback) {
        return super.doOperation(context, operation, callback);
    }

    /**
     * Used to call the mesh shutter tag operations
     * @param context android context
     * @param operation operation type
     * @param callback to used send the status for the operation
     * @return status for the current operation
     */
    public WiSeMeshStatus doOperation(Context context, int operation, boolean isWithAck, WiSeOperationListener callback) {
        // The context is stored even when the SDK turns out to be uninitialised, because this runs
        // before the null check.
        setContext(context);
        if (getNetworkInfo() != null) {

            // The operation code picks the route. A shutter operation gets data holding this
            // device, its type and the ack flag, and is executed by a fresh operator. Any other
            // code is handled by the parent.
            if (WiSeDeviceOperationTypes.isShutterOperation(operation)) {

                // A new operator is created on every call from the current network info, so it
                // always sees the latest network settings.
                WiSeDeviceOperator mWiSeDeviceOperator = new WiSeDeviceOperator(context, getNetworkInfo());

                WiSeOperationData wiSeOperationData = new WiSeOperationData();
                wiSeOperationData.setDevice(this);
                wiSeOperationData.setOperationType(operation);
                wiSeOperationData.setIsWithAck(isWithAck);

                return mWiSeDeviceOperator.operateDevice(wiSeOperationData, callback);
            } else {
                Logger.i(TAG, "Operation called on parent class WiSeMeshMixer... >" + operation);
                return super.doOperation(context, operation, isWithAck, callback);
            }

        } else {
            // An uninitialised SDK is reported through the returned status, not by an exception.
            WiSeMeshStatus status = new WiSeMeshStatus();
            status.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);
            status.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");
            return status;
        }
    }


    /**
     * @return Get the available slots
     */
    public ArrayList<Integer> getSlots() {
        return slots;
    }

    /**
     * @param chSlot slots value
     * @return 0 for channel slot added and -1 for log the error
     */
    public int addRemoteChannelSlots(int chSlot) {
        // Only slots 1 to 5 are accepted. For example, adding 3 twice stores it once and returns 0
        // both times, while 0 or 6 logs an error and returns -1.
        if (chSlot > 0 && chSlot < 6) {
            if (!slots.contains(chSlot))
                slots.add(chSlot);
            return 0;
        } else {
            Logger.e(TAG, "Slot add failed . Slot should be in between 1-5 ");
            return -1;
        }
    }

    /**
     * Guarded against a null list; a null slots field stays null and is not replaced with an empty
     * list.
     */
    public void clearAllChannels() {
        if (this.slots != null) {
            this.slots.clear();
        }
    }

    public int removeRemoveChannelSlot(int chSlot) {
        // Integer.valueOf forces remove(Object) instead of remove(int index). With slots [2, 5],
        // removing slot 5 by index would run past the end of a two-element list.
        if (slots.contains(chSlot)) {
            slots.remove(Integer.valueOf(chSlot));
            return 0;
        } else {
            Logger.e(TAG, "Slot number " + chSlot + " is not added to remove");
            return -1;
        }
    }

    public int setChannelSlots(ArrayList<Integer> slots) {
        // Stores the caller's list reference with no range or duplicate check. Later add and
        // remove calls change that same list, and null is accepted, which writeToParcel encodes
        // with its 0x00 marker.
        this.slots = slots;
        return 0;
    }

    /**
     * Hands the remote and this shutter to the operator's auxiliary path with SHUTTER_REMOTE_LINK.
     * Network info is passed as is, without the null check that doOperation performs.
     */
    public WiSeMeshStatus linkRemote(Context context, WiSeMeshRemote wiSeMeshShutterRemote, WiSeOperationListener callback) {

        setContext(context);
        // 46: link remote operation
        return new WiSeDeviceOperator(context, getNetworkInfo()).doAuxiliaryDeviceOperations(wiSeMeshShutterRemote, this, WiSeDeviceOperationTypes.SHUTTER_REMOTE_LINK, callback);
    }

    /**
     * @param context
     * @param wiSeMeshShutterRemote
     * @param callback
     * @return status for shutter remote delink ,
     */
    public WiSeMeshStatus deLinkRemote(Context context, WiSeMeshRemote wiSeMeshShutterRemote, WiSeOperationListener callback) {
        // Same path as linkRemote, but with SHUTTER_REMOTE_DE_LINK, so the two calls differ only
        // in the operation type.
        setContext(context);
        // 47: delink remote operation
        return new WiSeDeviceOperator(context, getNetworkInfo()).doAuxiliaryDeviceOperations(wiSeMeshShutterRemote, this, WiSeDeviceOperationTypes.SHUTTER_REMOTE_DE_LINK, callback);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // One presence byte is written before the list so the reader can tell a null list apart
        // from an empty one.
        if (this.slots == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.slots);
        }
        dest.writeString(this.TAG);
    }
}
