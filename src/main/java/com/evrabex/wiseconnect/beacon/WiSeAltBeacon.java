/*
 * Adds beacon advertisement fields to the mesh beacon: ad type, manufacturer id, beacon code,
 * UUID, calibration value and a reserved value. Plain setters store the fields, and
 * getAltBeaconUUID pads a short UUID to 20 bytes. validate reads the fields through the getters
 * and collects every failed check into one WiSeMeshStatus.
 */
package com.evrabex.wiseconnect.beacon;

import android.os.Parcelable;
import android.text.TextUtils;

import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

public class WiSeAltBeacon extends WiSeMeshBeacon implements Parcelable {
    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    final String TAG = getClass().getSimpleName();



    int adType;
    byte[] manfactureId;
    byte[] beaconCode;
    byte[] altBeaconUUID;
    int calibrateValue;
    int manfuctureReserved;


    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public byte[] getManfactureId() {
        return manfactureId;
    }

    public void setManfactureId(byte[] manfactureId) {
        this.manfactureId = manfactureId;
    }

    public byte[] getBeaconCode() {
        return beaconCode;
    }

    public void setBeaconCode(byte[] beaconCode) {
        this.beaconCode = beaconCode;
    }

    /**
     * Copies a non-null UUID shorter than 20 bytes into a new array padded with trailing zeros;
     * for example, 16 input bytes give 20 bytes whose last 4 are zero. Null, or an array of 20
     * bytes or more, comes back as the stored reference.
     */
    public byte[] getAltBeaconUUID() {

        if(altBeaconUUID != null && altBeaconUUID.length < 20){

            byte[] uuid = new byte[20];
            for (int i = 0; i < altBeaconUUID.length; i++) {
                uuid[i] = altBeaconUUID[i];
            }

            return uuid;
        }

        return altBeaconUUID;
    }

    public void setAltBeaconUUID(byte[] altBeaconUUID) {
        this.altBeaconUUID = altBeaconUUID;
    }

    public int getCalibrateValue() {
        return calibrateValue;
    }

    public void setCalibrateValue(int calibrateValue) {
        this.calibrateValue = calibrateValue;
    }

    public int getManfuctureReserved() {
        return manfuctureReserved;
    }

    public void setManfuctureReserved(int manfuctureReserved) {
        this.manfuctureReserved = manfuctureReserved;
    }

    public WiSeMeshStatus validate() {
        // Messages are appended, so several failures combine into one text. When the ad type
        // passes, the text starts with the separator, for example " | Invalid beacon code".
        String errorMessage = "";

        if (getAdType() == -1)
            errorMessage += "Invalid ad type";

        byte[] manfuctureId = getManfactureId();
        if (manfuctureId == null || manfuctureId.length <= 1)
            errorMessage += " | Invalid manufacture id";


        byte[] beaconCode = getBeaconCode();
        if (beaconCode == null || beaconCode.length <= 1)
            errorMessage += " | Invalid beacon code";


        // Checks the value as returned by getAltBeaconUUID, that is, after padding.
        byte[] beaconId = getAltBeaconUUID();
        if (beaconId == null || beaconId.length <= 5)
            errorMessage += " | Invalid beacon id id";


        WiSeMeshStatus validateStatus = new WiSeMeshStatus();
        // An empty message means every check passed and the status code is 0; otherwise the
        // invalid-data code is returned and the message is logged.
        if (TextUtils.isEmpty(errorMessage)) {
            validateStatus.setStatusCode(0);
            validateStatus.setStatusMessage("Valid beacon");
        } else {
            validateStatus.setStatusCode(ErrorHandler.INVALID_WISE_BEACON_DATA);
            validateStatus.setStatusMessage(errorMessage);
            Logger.e(TAG, errorMessage);
        }
        return validateStatus;
    }

}
