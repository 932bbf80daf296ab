/*
 * An RGB-colour device on the V2 mesh device base that keeps red, green and blue channels, a
 * packed colour int and an intensity. Colour can be set from a packed int, a hex string or three
 * channel values. Each path checks channels against 0 to 255 and returns
 * ErrorHandler.INVALID_COLOR or 0. doOperation intercepts the set-RGB operation and sends it as
 * operation data that references this device; other operations go to the parent. Parcel data
 * appends the five colour fields after the parent's.
 */
package com.evrabex.wiseconnect.devices;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeMeshRGB extends WiSeMeshDeviceV2 implements Parcelable {


    /**
     * TAG
     */
    String TAG = "WiSe SDK: WiSeMeshRGB";

    /**
     * getColor builds its result from these three channels, not from the rgb field. With the
     * defaults it returns Color.rgb(0, 0, 0).
     */
    int red = 0;
    int green = 0;
    int blue = 0;

    /**
     * Only setColor and the Parcel constructor assign this field. setRGBHex and setRGB update the
     * channels alone.
     */
    public int rgb = Color.rgb(255, 255, 255);
    int intensity = 50;

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }


    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }


    public int getColor() {

        // Packs the channels into an opaque ARGB int; for example, 255, 128, 0 gives 0xFFFF8000.
        return android.graphics.Color.rgb(red, green, blue);

    }


    public int setColor(int color) {

        rgb = color;
        // Color.red, green and blue take bits 16-23, 8-15 and 0-7. For example, 0x00FF8000 yields
        // 255, 128, 0, and the alpha byte plays no part.
        int tempRed = android.graphics.Color.red(color);
        int tempgreen = android.graphics.Color.green(color);
        int tempblue = android.graphics.Color.blue(color);

        if (tempRed < 0 || tempRed > 255) {

            Logger.e(TAG, "Invalid hex color input ....");
            return ErrorHandler.INVALID_COLOR;
        }

        if (tempgreen < 0 || tempgreen > 255) {

            Logger.e(TAG, "Invalid hex color input ....");
            return ErrorHandler.INVALID_COLOR;
        }

        if (tempblue < 0 || tempblue > 255) {

            Logger.e(TAG, "Invalid hex color input ....");
            return ErrorHandler.INVALID_COLOR;
        }


        red = tempRed;
        green = tempgreen;
        blue = tempblue;

        return 0;

    }

    public String getRGBHex() {

        // Masks off alpha and formats six upper-case hex digits; for example, channels 255, 128, 0
        // give "#FF8000".
        return String.format("#%06X", (0xFFFFFF & getColor()));
    }


    public int setRGBHex(String hex) {

       // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. It throws
       // IllegalArgumentException for an unknown string, so a bad hex escapes this method rather
       // than producing INVALID_COLOR.
       int color = android.graphics.Color.parseColor(hex);

        int tempRed = android.graphics.Color.red(color);
        int tempgreen = android.graphics.Color.green(color);
        int tempblue = android.graphics.Color.blue(color);

        if (tempRed < 0 || tempRed > 255) {

            Logger.e(TAG, "Invalid hex color input ....");

            return ErrorHandler.INVALID_COLOR;
        }

        if (tempgreen < 0 || tempgreen > 255) {

            Logger.e(TAG, "Invalid hex color input ....");

            return ErrorHandler.INVALID_COLOR;
        }

        if (tempblue < 0 || tempblue > 255) {

            Logger.e(TAG, "Invalid hex color input ....");

            return ErrorHandler.INVALID_COLOR;
        }



        red = tempRed;
        green = tempgreen;
        blue = tempblue;

        return 0;

    }




    /**
     * Each channel is stored as soon as it passes its check, so a failure on green or blue leaves
     * earlier channels already updated. For example, setRGB(10, 300, 5) sets red to 10 and then
     * returns INVALID_COLOR.
     */
    public int setRGB(int red, int green, int blue) {

        if (red < 0 || red > 255) {

            Logger.e(TAG, "Invalid RED input .... should be a vlue in between 1-255....");

            return ErrorHandler.INVALID_COLOR;
        }

        this.red = red;

        if (green < 0 || green > 255) {

            Logger.e(TAG, "Invalid GREEN input .... should be a vlue in between 1-255....");

            return ErrorHandler.INVALID_COLOR;
        }

        this.green = green;

        if (blue < 0 || blue > 255) {

            Logger.e(TAG, "Invalid BLUE input .... should be a vlue in between 1-255....");

            return ErrorHandler.INVALID_COLOR;
        }

        this.blue = blue;
        return 0;
    }


    public static final Creator<WiSeMeshRGB> CREATOR = new Creator<WiSeMeshRGB>() {
        public WiSeMeshRGB createFromParcel(Parcel in) {
            return new WiSeMeshRGB(in);
        }

        public WiSeMeshRGB[] newArray(int size) {
            return new WiSeMeshRGB[size];
        }
    };


    /**
     * Reads the five fields after the parent's data, in writeToParcel's order: red, green, blue,
     * rgb, intensity.
     */
    protected WiSeMeshRGB(Parcel in) {
        super(in);
        red = in.readInt();
        green = in.readInt();
        blue = in.readInt();
        rgb = in.readInt();
        intensity = in.readInt();
    }

    /**
     * Default Constructor
     */
    public WiSeMeshRGB() {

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
        setContext(context);


        return doOperation(context, operation, false, listener);
    }


    @Override
    public WiSeMeshStatus doOperation(Context context, int operation, boolean withAck, WiSeOperationListener listener) {

        // The context is stored before the network-info check, so it is set even when the SDK is
        // not initialised.
        setContext(context);

        if (getNetworkInfo() != null) {
            Logger.i(TAG, "Operation called on parent class WiSeMeshRGB... >" + operation);

            // Color change operation
            if (operation == WiSeDeviceOperationTypes.WISE_MESH_SET_RGB) {
                return performRGBChange(withAck, listener);
            }

            return super.doOperation(context, operation, withAck, listener);

        } else {
            WiSeMeshStatus meshStatus = new WiSeMeshStatus();

            meshStatus.setStatusCode(ErrorHandler.SDK_NOT_INITIALIZED);

            meshStatus.setStatusMessage("IMPORTANT : Please initialize WiSe Connect SDK, please call initialise(Context,NetworkInfo);");

            return meshStatus;
        }


    }


    /**
     * Builds operation data with the set-RGB type and the ack flag and hands it to operateDevice.
     * Only the device reference goes into the data; the colour values are not copied into it.
     */
    private WiSeMeshStatus performRGBChange(boolean withAck, final WiSeOperationListener wiSeOperationListener) {


        WiSeOperationData data = new WiSeOperationData();

        data.setDevice(this);

        data.setOperationType(WiSeDeviceOperationTypes.WISE_MESH_SET_RGB);

        data.setIsWithAck(withAck);

        return operateDevice(data, wiSeOperationListener);


    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: parent data, then red, green, blue, rgb and
        // intensity.
        super.writeToParcel(dest, flags);
        dest.writeInt(red);
        dest.writeInt(green);
        dest.writeInt(blue);
        dest.writeInt(rgb);
        dest.writeInt(intensity);
    }


}
