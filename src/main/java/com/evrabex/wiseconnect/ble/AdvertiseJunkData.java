/*
 * Broadcasts a short burst of a fixed advertisement, then stops it and puts the shared state back
 * to idle. Advertising starts only if the phone reports it can advertise. The 24-byte payload,
 * filled with 0x01, is started on a new thread. Once the start succeeds, a delayed task stops the
 * advertisement after advTime milliseconds, releases the utility and sets the state to idle.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.os.Handler;

import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.Arrays;

/**
 * Class to Advertise the Junk Data.
 */
public class AdvertiseJunkData {
    /**
     * Length of the burst in milliseconds, used as the postDelayed delay; it defaults to 150.
     */
    public static int advTime = 150;

    /**
     * The value is read when onStartSuccess fires, so a change made before the start succeeds also
     * shortens or lengthens a burst already requested.
     */
    public static void setAdvTime(int time){
        advTime = time;
    }

    public static void advertiseJunkData(Context mContext) {
        // The mobile supports BLE advertising
        if(WiSeUtility.checkBLECapabilityOfMobile(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE) {
            final WiSeMeshBluetoothAdvertisementUtility bleUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
            final byte[] byteToAdvertise = new byte[24];
            Arrays.fill(byteToAdvertise, (byte) 0x01);
            final AdvertiseCallback junkAdvCallBack = new AdvertiseCallback() {
                @Override
                public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                    super.onStartSuccess(settingsInEffect);
                    // Inside the Runnable, "this" would mean the Runnable, so the advertise
                    // callback is saved here to hand back to the utility for stopping.
                    final AdvertiseCallback callBack = this;
                    // The no-argument Handler binds to the looper of the thread that delivers
                    // onStartSuccess.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bleUtility.setStopAdvertiseCallback(callBack);
                            bleUtility.stopAdvertise();
                            bleUtility.cleanUp();
                            MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                        }
                    }, advTime);


                }

                @Override
                public void onStartFailure(int errorCode) {
                    super.onStartFailure(errorCode);
                }
            };
            // startAdvertise runs off the calling thread; the callback above controls the rest of
            // the burst.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bleUtility.setAdvertiseCallback(junkAdvCallBack);
                    bleUtility.startAdvertise(byteToAdvertise, 0);
                }
            }).start();
        }
    }
}
