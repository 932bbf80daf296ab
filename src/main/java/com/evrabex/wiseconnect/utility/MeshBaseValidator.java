package com.evrabex.wiseconnect.utility;

import android.text.TextUtils;

import com.evrabex.wiseconnect.WiseNetworkInfo;

import java.util.Random;

/**
 * Validates the WiSe Mesh devices, Group, Network Info etc
 */
public class MeshBaseValidator {
    //Node id limits
    public static final int MIN_WISE_DEVICE_ID = 0;
    /**
     * MAX_WISE_DEVICE_ID is used only by isValidGroupId, as an exclusive upper bound for group
     * ids; device ids are not range-checked against it.
     */
    public static final int MAX_WISE_DEVICE_ID = 4096;
    //Comparison version of the firmware
    /*--------Comparison versions for Hardware and software--------*/
    public static String comparisonHardwareVersion = "0.0.0";
    /**
     * These thresholds are public and not final, so other code can change them at runtime. Each is
     * compared part by part through versionCompare.
     */
    public static String comparisonSoftwareVersionTlink = "2.0.0";
    public static String comparisonSoftwareVersionCsr = "1.3.0";
    public static String comparisonSoftwareVersionSensor = "0.3.0";
    static String TAG = "WiSe SDK : MeshBaseValidator";

    /**
     * This method returns whether device id is valid or not
     *
     * @param deviceId the device id
     * @return <b>true</b> if the device id is valid
     */
    public static boolean isValidDeviceId(int deviceId) {
        // Checked before the byte rules, because the deviceId <= 0 test below would reject 0.
        if (deviceId == 0)//Sink device id is 0000.
            return true;

        // Ids are judged on their two-byte form. Index 0 may not be 0xFF or 0x80, and index 1 may
        // not be 0x00, 0xFF or 0x80.
        byte[] tempDeviceIdArray = ByteUtility.convertLongToByteArray(deviceId, 2);

        if (deviceId <= 0
                || (tempDeviceIdArray[0] & 0xFF) == 0xFF
                || (tempDeviceIdArray[0] & 0xFF) == 0x80
                || (tempDeviceIdArray[1] & 0xFF) == 0x00
                || (tempDeviceIdArray[1] & 0xFF) == 0xFF
                || (tempDeviceIdArray[1] & 0xFF) == 0x80) {
            //Invalid Device id found...
            Logger.e(TAG, "INVALID DEVICE ID||INVALID DEVICE ID||INVALID DEVICE ID||" + deviceId);
            return false;
        }
        return true;
    }

    /**
     * Check whether the Device id valid or not.
     * Note: For internal use.
     *
     * @param deviceId device id
     * @return <b>true</b> if valid
     */
    public static boolean isValidChildDeviceId(int deviceId) {
        // Same byte rules as isValidDeviceId, but 0 is rejected here because there is no sink
        // shortcut.
        byte[] tempdeviceIdArray = ByteUtility.convertLongToByteArray(deviceId, 2);
        if (deviceId <= 0
                || (tempdeviceIdArray[0] & 0xFF) == 0xFF
                || (tempdeviceIdArray[0] & 0xFF) == 0x80
                || (tempdeviceIdArray[1] & 0xFF) == 0x00
                || (tempdeviceIdArray[1] & 0xFF) == 0xFF
                || (tempdeviceIdArray[1] & 0xFF) == 0x80
                || (tempdeviceIdArray[1] & 0xFF) == 0x00) {
            //Invalid Device id found...
            Logger.e(TAG, "INVALID DEVICE ID||INVALID DEVICE ID||INVALID DEVICE ID||" + deviceId);
            return false;
        }
        return true;
    }

    /**
     * Get the current line number.
     *
     * @return int
     */
    public static int getLineNumber() {
        // Reads a fixed depth of the current thread's stack, so wrapping this call in another
        // helper shifts which frame's line is returned.
        return Thread.currentThread().getStackTrace()[3].getLineNumber();
    }

    //Check whether the correct firmware version
    public static boolean isNewFirmWare(String currentVersion, String previousVersion) {
        // True when currentVersion equals or is newer than previousVersion, compared part by part.
        return versionCompare(currentVersion, previousVersion) >= 0;
    }

    //Check whether it is secure pairable or not
    public static boolean isSecurePairable(String newSWVersion, String newHWVersion, int deviceType) {

        //Check net working feature is supported
        if (!TextUtils.isEmpty(newSWVersion) && !TextUtils.isEmpty(newHWVersion)) {

            // The hardware tests run in this order. Hardware with major 2 takes the TLink path
            // before DALI (8) or TI (9) are checked.
            if (isTlinkHardmWare(newHWVersion)) {
                if (versionCompare(newSWVersion, comparisonSoftwareVersionTlink) < 0) {
                    return false;
                } else {
                    return true;
                }
            } else if (isDaliHardmWare(newHWVersion)) {

                // DALI and TI hardware are pairable whatever their software version.
                return true;
            } else if (isTiHardmWare(newHWVersion)) {

                return true;
            } else {
                // For any other hardware, sensors and shutters need software >= "0.3.0" and all
                // other types need >= "1.3.0". For example, "1.2.9" compared with "1.3.0" is
                // negative, so the result is false.
                if (WiSeDeviceType.isSensor(deviceType) || WiSeDeviceType.isShutterLDR(deviceType) || WiSeDeviceType.isShutterRemote(deviceType)) {
                    if (versionCompare(newSWVersion, comparisonSoftwareVersionSensor) < 0) {
                        return false;
                    } else {
                        return true;
                    }
                } else {

                    if (versionCompare(newSWVersion, comparisonSoftwareVersionCsr) >= 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        //Missing version information is treated as pairable
        return true;
    }

    public static int getCurrentVersion(String version) {
        return WiSeUtility.getCurrentVersion(version);
    }

    /**
     * The major number is the first of at least three dot-separated parts: "2.1.0" gives 2 and
     * returns true. "2.1", "x.1.0" or null leave the major at 0.
     */
    public static boolean isTlinkHardmWare(String hardmwareVersion) {

        int version = 0;

        try {

            String[] versionParts = hardmwareVersion.split("\\.");

            if (versionParts.length > 2) {

                version = Integer.parseInt(versionParts[0]);

                version += 0;
            }
        } catch (Exception e) {
            version = 0;
        }

        if (version == 2) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isCsrHardware(String hardmwareVersion) {
        int version = 0;

        try {

            String[] versionParts = hardmwareVersion.split("\\.");

            if (versionParts.length > 2) {

                version = Integer.parseInt(versionParts[0]);

                version += 0;
            }
        } catch (Exception e) {
            version = 0;
        }

        return version == 0 || version == 1;
    }

    public static boolean isDaliHardmWare(String hardmwareVersion) {
        int version = 0;
        try {
            String[] versionParts = hardmwareVersion.split("\\.");
            if (versionParts.length > 2) {
                version = Integer.parseInt(versionParts[0]);
                version += 0;
            }
        } catch (Exception e) {
            version = 0;
        }

        return version == 8;

    }

    /**
     * A major of 0 also counts as CSR, so null, non-numeric or short version strings return true
     * here.
     */
    public static boolean isCSRHardmWare(String hardmwareVersion) {

        int version = 0;
        try {

            String[] versionParts = hardmwareVersion.split("\\.");


            if (versionParts.length > 2) {

                version = Integer.parseInt(versionParts[0]);

                version += 0;
            }

        } catch (Exception e) {

            version = 0;

        }

        if (version == 0 || version == 1) {

            return true;

        } else {

            return false;
        }


    }

    public static boolean isDialogHardmWare(String hardmwareVersion) {

        int version = 0;
        try {

            String[] versionParts = hardmwareVersion.split("\\.");


            if (versionParts.length > 2) {

                version = Integer.parseInt(versionParts[0]);

                version += 0;
            }

        } catch (Exception e) {

            version = 0;

        }

        //Dialog = 0x05

        if (version == 5) {

            return true;

        } else {

            return false;
        }
    }

    public static boolean isTiHardmWare(String hardmwareVersion) {
        int version = 0;
        //Texas instruments = 0x09

        try {

            String[] versionParts = hardmwareVersion.split("\\.");

            if (versionParts.length > 2) {

                version = Integer.parseInt(versionParts[0]);

                version += 0;
            }

        } catch (Exception e) {

            version = 0;

        }

        if (version == 9) {

            return true;

        } else {

            return false;
        }

    }

    public static boolean isDaliHardWare(String hardmwareVersion) {
        int version = 0;

        //DALI = 0x08,
        try {

            String[] versionParts = hardmwareVersion.split("\\.");

            if (versionParts.length > 2) {
                version = Integer.parseInt(versionParts[0]);
                version += 0;
            }

        } catch (Exception e) {

            version = 0;

        }

        if (version == 8) {

            return true;

        } else {

            return false;
        }

    }

    /**
     * Check whether the GROUP id valid or not.
     * Note: For internal use.
     *
     * @param groupId group id
     * @return <b>true</b> if valid
     */
    public static boolean isValidGroupId(int groupId) {

        // Accepted before the range checks, which would reject 0.
        if (groupId == 0x7F || groupId == 0x00) {//Group id for the broadcast
            return true;

        }

        byte[] tempGroupIdArray = ByteUtility.convertLongToByteArray(groupId, 2);
        // Every other group id must be 1 to 4095 and avoid the reserved byte values.
        if (groupId <= 0
                || groupId >= MAX_WISE_DEVICE_ID
                || (tempGroupIdArray[0] & 0xFF) == 0x80
                || (tempGroupIdArray[1] & 0xFF) == 0x00
                || (tempGroupIdArray[1] & 0xFF) == 0x80
                || (tempGroupIdArray[1] & 0xFF) == 0x00) {
            //Invalid Group id found...
            Logger.e(TAG, "INVALID GROUP ID||INVALID GROUP ID||INVALID GROUP ID||" + groupId);
            return false;
        }
        return true;
    }

    /**
     * Check whether the NETWORK id valid or not.
     * Note: For internal use.
     *
     * @param networkId network id
     * @return <b>true</b> if valid
     */
    public static boolean isValidNetworkId(long networkId) {
        // Valid when the id is non-negative, the byte at index 1 is at most 0x7F and the byte at
        // index 0 is at most 0x1F.
        Logger.i(TAG, " NETWORK ID|| NETWORK ID|| NETWORK ID||" + networkId);
        byte[] tempNetworkIdArray = ByteUtility.convertLongToByteArray(networkId, 2);
        if (networkId < 0
                || (tempNetworkIdArray[1] & 0xFF) > 0x7F
                || (tempNetworkIdArray[0] & 0xFF) > 0x1F) {
            //Invalid network id found...
            Logger.e(TAG, "INVALID NETWORK ID||INVALID NETWORK ID||INVALID NETWORK ID||");
            return false;
        }
        return true;
    }

    /**
     * This method will return whether network key is valid or not
     *
     * @param networkKey network key
     * @return <b>true</b> if valid
     */
    public static boolean isValidNetworkKey(byte[] networkKey) {
        // Only the length is checked (exactly 16 bytes); the key content is not inspected.
        if (networkKey != null && networkKey.length == 16) {
            return true;
        }
        Logger.e(TAG, "INVALID NETWORK KEY||INVALID NETWORK KEY||INVALID NETWORK KEY||");
        return false;
    }

    /**
     * This method will return whether network info is valid or not
     *
     * @param info network info
     * @return {@link Boolean} true if valid
     */
    public static boolean isValidNetworkInfo(WiseNetworkInfo info) {
        // A status code of 0 is the only success.
        return validateWiseNetworkInfo(info).getStatusCode() == 0;
    }

    public static long getRandomValue() {
        // Returns 0 to 14999 inclusive, with a new Random on each call.
        Random rand = new Random();
        return rand.nextInt(15000);
    }

    /**
     * This method checks all the parameters object. Returns the failure
     * reason
     *
     * @param info WiseNetworkInfo to be validated
     * @return WiSeMeshStatus
     */
    public static WiSeMeshStatus validateWiseNetworkInfo(WiseNetworkInfo info) {

        WiSeMeshStatus mStatus = new WiSeMeshStatus();

        if (info == null) {
            mStatus.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            mStatus.setStatusMessage("WiseNetworkInfo should not be null");
            return mStatus;
        }


        int result = 0;
        String errorMessage = "";
        // Both checks always run, so the message can list both reasons. The code is 107 for either
        // failure.
        if (!MeshBaseValidator.isValidNetworkId(info.getNetworkId())) {
            errorMessage += "|| WiseNetworkInfo Network Id is invalid ";
            result = ErrorHandler.INVALID_WISE_NETWORK_INFO;
        }

        if (!MeshBaseValidator.isValidNetworkKey(info.getNetworkKey())) {
            errorMessage += "|| WiseNetworkInfo Network Key is invalid ";
            result = ErrorHandler.INVALID_WISE_NETWORK_INFO;
        }

        if (result != 0) {
            mStatus.setStatusCode(ErrorHandler.INVALID_WISE_NETWORK_INFO);
            mStatus.setStatusMessage(errorMessage);
        } else {
            mStatus.setStatusCode(0);
            mStatus.setStatusMessage("Valid WiseNetworkInfo");
        }
        return mStatus;
    }

    /**
     * Compares two version strings.
     *
     * @param currentVersion  Version1 current Version String
     * @param previousVersion Version2 want to compare
     * @return int
     */
    public static int versionCompare(String currentVersion, String previousVersion) {
        return WiSeUtility.versionCompare(currentVersion, previousVersion);
    }
}
