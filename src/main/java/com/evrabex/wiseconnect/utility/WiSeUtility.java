/*
 * Library-wide helpers for phone Bluetooth LE capability, version strings, colors and pairing
 * keys. The capability check combines the system feature list, the BLE configuration from
 * WiSeConnect and the adapter. Version strings are packed into single integers so they compare
 * numerically, and the color helpers all work through ColorUtility.colorToHsl.
 */
package com.evrabex.wiseconnect.utility;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;

import com.evrabex.wiseconnect.BuildConfig;
import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiSeConnectBleConfigurations;

/**
 * Utility class to perform the utility operations globally across the application
 * regarding the bluetooth .
 *
 */
public class WiSeUtility {

    static final String TAG = WiSeUtility.class.getSimpleName();
    /**
     * Connectible-mode flag: it is 1 after enableConnectibleMode, and -1 after
     * disableConnectibleMode and at class load.
     */
    static int isConnectibleEnabled = -1;

    public static void enableConnectibleMode() {
        isConnectibleEnabled = 1;
    }

    public static void disableConnectibleMode() {
        isConnectibleEnabled = -1;
    }


    public static final int DEVICE_NOT_CAPABLE_TO_ADVERTISE = 1;
    public static final int DEVICE_CAPABLE_TO_ADVERTISE = 2;
    public static final int DEVICE_BLE_NOT_AVAILABLE = -1;

    /**
     * Starts from not capable and upgrades only when LE is present, the configuration does not
     * force connectible mode, the OS is Lollipop or later and the adapter reports
     * multiple-advertisement support. Forcing connectible mode yields not capable whatever the
     * hardware.
     */
    public static int getPhoneBleCapability(Context context) {

        int capabilityType = DEVICE_NOT_CAPABLE_TO_ADVERTISE;

        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {

            WiSeConnectBleConfigurations bleConfigurations = WiSeConnect.getBleConfigurations();

            if (bleConfigurations != null && bleConfigurations.isForceEnableConnectibleMode()) {
                capabilityType = DEVICE_NOT_CAPABLE_TO_ADVERTISE;
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    BluetoothAdapter adapter = ((BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                    try {

                        boolean capable = false;
                        // If we are on L we need to check with the Adapter itself
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            // A null adapter makes this throw NullPointerException, which the
                            // catch below turns into not capable.
                            capable = adapter.isMultipleAdvertisementSupported();
                        }

                        if (capable) {
                            capabilityType = WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE;
                        }
                    } catch (NoSuchMethodError | Exception e) {
                        capabilityType = DEVICE_NOT_CAPABLE_TO_ADVERTISE;
                    }
                }
            }

        }

        return capabilityType;
    }

    public static int checkBLECapabilityOfMobile(Context context) {
        return getPhoneBleCapability(context);
    }

    /**
     * The result is 1 ,if Current version > compared version</br>
     * The result is -1, if Current version < compared version</br>
     * The result is 0, if Current version == compared version</br>
     */
    public static int versionCompare(final String currentVersion, final String comparedVersion) {
        // Example: "1.2.3" packs to 1002003 and "1.10.0" to 1010000, so the result is -1. An
        // unparsable side packs to -1 and so ranks below any valid version.
        return Integer.signum(getCurrentVersion(currentVersion) - getCurrentVersion(comparedVersion));
    }

    public static int getCurrentVersion(final String receivedVersion) {
        int currentVersion = -1;
        try {
            // Parts are weighted by 1000000, 1000 and 1, so minor and patch must stay below 1000
            // to keep the order; "1.1000.0" packs the same as "2.0.0". Fewer than three parts give
            // 0, parts after the third are ignored, and null or non-numeric input returns -1.
            String[] version = receivedVersion.split("\\.");
            currentVersion = 0;

            if (version.length > 2) {
                currentVersion = (Integer.parseInt(version[0]) * 1000000)
                        + (Integer.parseInt(version[1]) * 1000)
                        + (Integer.parseInt(version[2]) * 1);
            }

            Logger.d(TAG, "getCurrentVersion()>>>" + currentVersion + ":" + version.length);
        } catch (Exception error) {
            return -1;
        }
        return currentVersion;
    }

    /**
     * Sixteen bytes is the AES-128 key size.
     */
    public static boolean isValidKey(byte[] key) {
        return (key != null && key.length == 16);
    }

    public static String getVersion(byte[] versionBytes) {

        final StringBuilder stringBuilder = new StringBuilder();
        // Masking with 0xff reads each byte as unsigned, so {1, 2, (byte) 0xC8} becomes "1.2.200".
        // Fewer than three bytes throw ArrayIndexOutOfBoundsException.
        stringBuilder.append(versionBytes[0] & 0xff);
        stringBuilder.append(".");
        stringBuilder.append(versionBytes[1] & 0xff);
        stringBuilder.append(".");
        stringBuilder.append(versionBytes[2] & 0xff);
        return stringBuilder.toString();

    }

    /**
     * Returns the first component from ColorUtility.colorToHsl multiplied by 360.
     */
    public static float getHue(int color) {
        float[] hsl = ColorUtility.colorToHsl(color);
        float r = Color.red(color);
        float g = Color.green(color);
        float b = Color.blue(color);
        float hsv[] = new float[3];
        Color.RGBToHSV((int) r, (int) g, (int) b, hsv);
        return hsl[0] * 360f;
    }

    /**
     * Returns the second HSL component multiplied by 100.
     */
    public static float getSaturation(int color) {
        float[] hsl = ColorUtility.colorToHsl(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        float hsv[] = new float[3];
        Color.RGBToHSV(r, g, b, hsv);
        return hsl[1] * 100f;
    }

    /**
     * A negative value asks for brightness derived from the color, which is the third HSL
     * component times 100. Any value of zero or more is returned unchanged; for example, 40 gives
     * 40.0.
     */
    public static float getBrigtness(int brigtness, int color) {
        if (brigtness < 0) {
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            float[] hsl = ColorUtility.colorToHsl(color);
            float hsv[] = new float[3];
            Color.RGBToHSV(r, g, b, hsv);
            return hsl[2] * 100f;
        }
        return brigtness;
    }

    /**
     * Decrypts the identifier with AesUtility under the fixed key below, then XORs each decrypted
     * byte with the matching input byte. A decrypted result longer than 16 bytes or longer than
     * the input throws inside the loop. Any exception makes the method return null, which callers
     * must check.
     */
    public static byte[] generatePairingKey(byte[] uuid) {

        byte[] pairingKey = new byte[16];
        byte[] encryptionKey = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,};

        try {

            AesUtility aesUtility = new AesUtility(encryptionKey);
            byte[] decryptedUuid = aesUtility.decrypt(uuid);


            for (int i = 0; i < decryptedUuid.length; i++) {
                pairingKey[i] = (byte) (decryptedUuid[i] ^ uuid[i]);
            }

            if (BuildConfig.DEBUG) {

                String uuidstring = "UUID : ";

                for (int i = 0; i < uuid.length; i++) {
                    // Each byte is masked and printed as two uppercase hex digits, so (byte) -1
                    // appears as FF.
                    uuidstring = uuidstring.concat(" " + String.format("%02X", uuid[i] & 0xFF));
                }
                Logger.d(TAG, "generatePairingKey() : " + uuidstring);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return pairingKey;
    }
}
