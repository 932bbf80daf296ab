package com.evrabex.imsafe.utilis;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.evrabex.database.preferances.ArixaSharedPreferance;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.TimerUtility;

import java.security.SecureRandom;
import java.util.Random;

public class WiSeConnectUtils {

    private static WiSeConnectUtils ourInstance = new WiSeConnectUtils();
    private static Context mContext;
    private static String TAG="WiSeConnectUtils";

    private WiSeConnectUtils() {

    }

    public static WiSeConnectUtils getInstance(Context context) {
        // This overwrites the single shared context on every call, and instance methods use
        // whichever context was passed last.
        mContext=context;
        return ourInstance;
    }

    public static boolean isTablet(Context context) {
        // SCREENLAYOUT_SIZE_MASK values of 3 or more cover both large and xlarge screens.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= 3);
        if (xlarge) {
            Logger.d(TAG,"TABLET ||TABLET ||TABLET ||TABLET ||TABLET ||TABLET");
            return true;
        } else {
            Logger.d(TAG,"PHONE ||PHONE ||PHONE ||PHONE ||PHONE ||PHONE");
            return false;
        }
    }

    /**
     * <p>this method will help in enabling and disabling of bluetooth as per requirement</p>
     *
     * @param isEnable if you want to open bluetooth then pass <b>true</b> <BR/>
     *                 if you want to close bluetooth then pass <b>false</b>
     */
    public static void enableDisableBlueTooth(boolean isEnable) {
        // This needs a device with a Bluetooth adapter, because getDefaultAdapter returns null
        // when there is none.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (isEnable) {
            if (!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            }
        } else {
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            }
        }
    }

    /**
     * <p>this method helps in checking either bluetooth is enabled or not</p>
     *
     * @return <b>true</b> will be return if bluetooth is already ON<br/>
     * <b>false</b> will be return if bluetooth is already OFF<br/>
     */
    public static boolean isBlueToothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter.isEnabled();
    }

    /**
     * <p>it will help in toggling state of bluetooth as per in last state</p>
     *
     * @param intervalTime time period after which the bluetooth power state should be restored;
     *                     values outside 1..4999 fall back to 3000
     */
    public static void toggleBlueTooth(int intervalTime) {
        // The state is captured before toggling, and nothing happens when Bluetooth is already
        // off. Both timer outcomes restore that state, so the adapter is switched back on even if
        // the timer is cancelled.
        final boolean btStatus = isBlueToothEnabled();
        if (btStatus) {
            enableDisableBlueTooth(!btStatus);
            TimerUtility.WiSeTimerInterface wiSeTimerInterface = new TimerUtility.WiSeTimerInterface() {
                @Override
                public void onTimerFinished() {
                    enableDisableBlueTooth(btStatus);
                }

                @Override
                public void onTimerCancelled() {
                    enableDisableBlueTooth(btStatus);
                }
            };

            // A zero or negative interval also falls back to 3000.
            if (intervalTime > 0 && intervalTime < 5000) {
                TimerUtility.startTimer(intervalTime, wiSeTimerInterface);
            } else {
                TimerUtility.startTimer(3000, wiSeTimerInterface);
            }
        }
    }

    //region COMMISSIONING BASIC DATA

    public long getNetworkId() {

        long networkId = -1;
        ArixaSharedPreferance sharedPreference = new ArixaSharedPreferance(mContext);
        networkId = sharedPreference.getLongPrefValue(ArixaSharedPreferance.Constants.Companion.getSELECTED_NETWORK_ID());

        Logger.i(TAG, "Network Id :" + networkId);

        // Only a positive stored id is reused. Zero or a negative value leads to a newly generated
        // id.
        if (networkId > 0)
            return networkId;

        Random random = new Random();

        byte[] networkIDByte = new byte[2];
        // The first byte is 1..29 (0x01..0x1D) and the second is 1..125 (0x01..0x7D), so neither
        // byte is ever zero.
        networkIDByte[0] = (byte) (random.nextInt(0x1D) + 0x01);

        networkIDByte[1] = (byte) (random.nextInt(0x7D) + 0x01);

        networkId = (int) ByteUtility.bytesToLong(networkIDByte);

        Logger.v(TAG, "networkID generated>>>first:" +networkIDByte[0] +"second: "+networkIDByte[1]);

        //NetworkId should not be 0xFF and 0x7F
        //Avoid 0x00 As NetworkId primary and secondary part
        if (networkId == 0xFF || networkId == 0x7F || networkId == 0x80) {
            getNetworkId();
        }
        // The new id is persisted, so later calls return it instead of generating another.
        sharedPreference.setLongPrefValue(ArixaSharedPreferance.Constants.Companion.getSELECTED_NETWORK_ID(), networkId);
        return networkId;
    }

    /**
     * Get the network key for the selected network.
     */
    public byte[] getNetworkKey() {
        ArixaSharedPreferance sharedPreference = new ArixaSharedPreferance(mContext);
        String networkKeyS = sharedPreference.getStringPrefValue(ArixaSharedPreferance.Constants.Companion.getNETWORK_KEY());
        Logger.i(TAG, "Network Key stored :" + !TextUtils.isEmpty(networkKeyS));
        byte[] networkKey;
        // The key is kept as Base64 text. When none is stored, a 16-byte key is drawn from
        // SecureRandom and saved, so every later call returns the same key.
        if (!TextUtils.isEmpty(networkKeyS)) {
            networkKey = Base64Utility.decodeFromBase64(networkKeyS);
        } else {
            SecureRandom random = new SecureRandom();
            networkKey = new byte[16];
            random.nextBytes(networkKey);
            sharedPreference.setStringPrefValue(ArixaSharedPreferance.Constants.Companion.getNETWORK_KEY(), Base64Utility.encodeToBase64(networkKey));
        }
        if (networkKey != null)
        {
            // Only the length is logged, never the key bytes.
            Logger.d(TAG, "NETWORK KEY >> " + networkKey.length + " bytes");
        }

        return networkKey;
    }

    /**
     * Get the source id used internally by app.
     */
    public int getSourceId() {
        ArixaSharedPreferance sharedPreference = new ArixaSharedPreferance(mContext);
        int userSourceId = sharedPreference.getIntegerPrefValue(ArixaSharedPreferance.Constants.Companion.getSOURCE_ID());

        Logger.i(TAG, "Source ID :" + userSourceId);
        // Only a positive stored id is reused. Otherwise a new one is created and stored.
        if (userSourceId > 0) {
            return userSourceId;
        }
        return createRandomSourceId(sharedPreference);
    }

    /**
     * <p>Helper method to create a random for user to be registered as an internal source id
     *
     * @param sharedPreference the shared preference component
     */
    private int createRandomSourceId(ArixaSharedPreferance sharedPreference) {
        Random random = new Random();
        // nextInt(0xfe) gives 0..253, so the id is 1..254 and never 0 or 0xFF.
        int sourceId = (random.nextInt(0xfe) + 0x01);
        //Random srcId should not be 0xFF and 0x7F
        //avoid 0x80 value as sourceId secondary and first part
        if (sourceId == 0xFF || sourceId == 0x7F || sourceId == 0x80) {
            sourceId = getSourceId();
        }
        // The id is persisted so getSourceId returns it on later calls.
        sharedPreference.setIntegerPrefValue(ArixaSharedPreferance.Constants.Companion.getSOURCE_ID(), sourceId);

        return sourceId;
    }


    //endregion

}
