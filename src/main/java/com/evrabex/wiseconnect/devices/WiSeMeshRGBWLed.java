/*
 * Adds warm/cool control and a separately clamped intensity to the RGB device, and chooses between
 * a V2 command packet and the parent path for each operation. When isV2CommandSupports is true,
 * operations are wrapped in operation data stamped with a V2 packet version code and sent through
 * operateDevice; otherwise they go through the RGB parent's doOperation. In the four-argument
 * doOperation, both warm/cool operation types become a TWO_TONE_WARM_COOL_INTENSITY_CHANGE request
 * that carries the current warm/cool and intensity values. Hue, saturation and brightness are
 * derived from the packed colour, with brightness normally taken from the stored intensity.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ColorUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeOperationCommandVersions;

public class WiSeMeshRGBWLed extends WiSeMeshRGB implements Parcelable {


    /**
     * TAG
     */
    String TAG = "WiSe SDK: WiSeMeshRGBWLed";

    /**
     * Both values start at 50. The setters clamp mWarmCool to 0-255 and mIntensity to 0-100.
     */
    int mWarmCool = 50;

    /**
     * Hides the parent's intensity field. getIntensity and setIntensity here use this one, so the
     * parent's intensity keeps its own value and is parcelled separately by the parent.
     */
    int mIntensity = 50;

    @Override
    public int getIntensity() {
        return mIntensity;
    }

    @Override
    public void setIntensity(int WarmColdIntensity) {

        if(WarmColdIntensity > 100){
            WarmColdIntensity = 100;
        }

        if(WarmColdIntensity < 0){
            WarmColdIntensity = 0;
        }

        this.mIntensity = WarmColdIntensity;
    }

    public int getWarmCool() {
        return mWarmCool;
    }

    /**
     * Clamped the same way to 0-255; for example, 300 stores 255 and -1 stores 0.
     */
    public void setWarmCool(int mWarmCool) {

        if(mWarmCool > 255){
            mWarmCool = 255;
        }

        if(mWarmCool < 0){
            mWarmCool = 0;
        }

        this.mWarmCool = mWarmCool;
    }


    public static final Creator<WiSeMeshRGBWLed> CREATOR = new Creator<WiSeMeshRGBWLed>() {
        public WiSeMeshRGBWLed createFromParcel(Parcel in) {
            return new WiSeMeshRGBWLed(in);
        }

        public WiSeMeshRGBWLed[] newArray(int size) {
            return new WiSeMeshRGBWLed[size];
        }
    };


    /**
     * Reads mWarmCool then mIntensity after all RGB parent data, in writeToParcel's order.
     */
    public WiSeMeshRGBWLed(Parcel in) {
        super(in);

        mWarmCool = in.readInt();
        mIntensity = in.readInt();
    }

    /**
     * Default Constructor
     */
    public WiSeMeshRGBWLed() {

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
    public WiSeMeshStatus doOperation(Context context, final int operation, WiSeOperationListener listener) {
        setContext(context);

        // With V2 support, the operation is sent directly with no ack. It skips the network-info
        // check and the warm/cool handling of the four-argument overload. Without V2 support, it
        // defers to that overload with withAck false.
        if (isV2CommandSupports()) {

            WiSeOperationData operationData = new WiSeOperationData();
            operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
            operationData.setDevice(this);
            operationData.setOperationType(operation);

            operationData.setIsWithAck(false);

            return super.operateDevice(operationData, listener);
        } else {
            return doOperation(context, operation, false, listener);

        }
    }


    @Override
    public WiSeMeshStatus doOperation(Context context, int operation, boolean withAck, WiSeOperationListener listener) {
        setContext(context);

        if (getNetworkInfo() != null) {
            Logger.i(TAG, "Operation called on parent class WiSeMeshRGB... >" + operation);

            // Warm/cool intensity operations
            if ((operation == WiSeDeviceOperationTypes.TWO_TONE_WARM_COOL_INTENSITY_CHANGE) || (operation == WiSeDeviceOperationTypes.WISE_MESH_SET_WARM_COOL_V2)) {
                // Both warm/cool types are sent as TWO_TONE_WARM_COOL_INTENSITY_CHANGE, whichever
                // of the two was requested.
                return performIntensityChange(withAck, listener);
            }

            // This check comes after the warm/cool branch, so those types never take the generic
            // V2 path. Every other operation, including set-RGB, goes out as V2 data when
            // supported and bypasses the RGB parent's handling.
            if (isV2CommandSupports()) {
                WiSeOperationData operationData = new WiSeOperationData();
                operationData.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
                operationData.setDevice(this);
                operationData.setOperationType(operation);
                operationData.setIsWithAck(withAck);

                return super.operateDevice(operationData, listener);
            }
            // Without V2 support, the RGB parent handles the operation, including its own set-RGB
            // branch.
            return super.doOperation(context, operation, withAck, listener);

        } else {
            WiSeMeshStatus meshStatus = new WiSeMeshStatus();

            meshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);

            meshStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");

            return meshStatus;
        }


    }

    private WiSeMeshStatus performIntensityChange(boolean withAck, final WiSeOperationListener wiSeOperationListener) {

        WiSeOperationData data = new WiSeOperationData();
        // The version code is stamped only when V2 is supported; otherwise the data keeps its
        // default packet version.
        if (isV2CommandSupports()) {
            data.setOperationPacketVersionCode(WiSeOperationCommandVersions.COMMAND_SAMSUNG_LFI);
        }
        data.setDevice(this);
        data.setOperationType(WiSeDeviceOperationTypes.TWO_TONE_WARM_COOL_INTENSITY_CHANGE);
        data.setIsWithAck(withAck);
        // Current values are copied in at send time, so setWarmCool and setIntensity must be
        // called before the operation.
        data.setWarm(getWarmCool());
        data.setWarmCoolIntensity(getIntensity());

        return operateDevice(data, wiSeOperationListener);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: RGB parent data, then mWarmCool, then
        // mIntensity.
        super.writeToParcel(dest, flags);
        dest.writeInt(mWarmCool);
        dest.writeInt(mIntensity);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the first element from ColorUtility.colorToHsl for the packed channels, multiplied
     * by 360.
     */
    public float getHue() {

        int color = getRgb();
        float[] hsv = ColorUtility.colorToHsl(color);

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        float hsv_float[] = new float[3];
        Color.RGBToHSV(red, green, blue, hsv_float);


        return hsv[0] * 360;

    }


    /**
     * Returns the second element of the same ColorUtility.colorToHsl array, multiplied by 100.
     */
    public float getSaturation() {

        int color = getRgb();
        float[] hsv = ColorUtility.colorToHsl(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        float hsv_float[] = new float[3];
        Color.RGBToHSV(red, green, blue, hsv_float);


        return hsv[1] * 100;
    }

    public float getBrigtness() {

        // The colour-derived value is used only for a negative intensity. setIntensity clamps at
        // 0, so a negative value needs mIntensity set another way, such as through the Parcel
        // constructor. Otherwise the 0-100 intensity is returned directly.
        if (getIntensity() < 0) {

            int color = getRgb();
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            float[] hsv = ColorUtility.colorToHsl(color);

            float hsv_float[] = new float[3];
            Color.RGBToHSV(red, green, blue, hsv_float);


            return hsv[2] * 100;

        } else {
            return getIntensity();
        }

    }


    /**
     * The colour comes from the packed channels via getColor, not from the rgb field.
     */
    public int getRgb() {
        return getColor();
    }

    /**
     * Delegates to setColor, so both the rgb field and the three channels change.
     */
    public void setRgb(int colorCode) {
        setColor(colorCode);
    }

}
