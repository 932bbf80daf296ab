/*
 * Keeps the process's one BluetoothGatt in a static slot and disconnects it after 20 seconds
 * without a timer reset, using TimerUtility's shared timer. Storing a gatt starts the countdown,
 * and fetching with resetTimer true restarts it. When the timer fires, the callback disconnects
 * the gatt and clears the slot. Because TimerUtility holds a single timer, a startTimer call from
 * other code replaces this countdown.
 */
package com.evrabex.wiseconnect.utility;

import android.bluetooth.BluetoothGatt;

/**
 * Dedicted for mainting the connect Ble Gatt instance throughout the process
 */
public class WiSeConnectedGatt {

    private static final String TAG = "WiSeConnectedGatt";
    private static BluetoothGatt connectedGatt = null;

    static final TimerUtility.WiSeTimerInterface timerCallBack = new TimerUtility.WiSeTimerInterface() {
        @Override
        public void onTimerFinished() {
            Logger.w(TAG,"TIMER EXPIRED ||CONNECTED GATT IS CLOSING||CONNECTED GATT IS CLOSING||CONNECTED GATT IS CLOSING||CONNECTED GATT IS CLOSING||");
            disconnectConnectedGatt();
        }

        @Override
        public void onTimerCancelled() {

        }
    };

    public static BluetoothGatt getConnectedGatt(){
        return getConnectedGatt(false);
    }
    /**
     * The timer is restarted only when a gatt is held, so fetching from an empty slot leaves no
     * timer running.
     */
    public static BluetoothGatt getConnectedGatt(boolean resetTimer){
        if(resetTimer){
            TimerUtility.stopTimer(timerCallBack);
            if(connectedGatt != null){
                startTimerToDisconnectGatt();
            }
        }
        return connectedGatt;
    }
    public static void setConnectedGatt(BluetoothGatt connectedGatt){
        setConnectedGatt(connectedGatt, true);
    }
    public static void setConnectedGatt(BluetoothGatt connectedGatt, boolean startTimer){
        WiSeConnectedGatt.connectedGatt = connectedGatt;
        if(startTimer) startTimerToDisconnectGatt();
        // Storing null cancels the timer that the line above may just have started.
        if(connectedGatt == null){
            TimerUtility.stopTimer(timerCallBack);
        }
    }

    public static void disconnectConnectedGatt(){
        disconnectConnectedGatt(false);
    }
    public static void disconnectConnectedGatt(boolean cancelTimer) {
        if (connectedGatt != null) {
            // Only disconnect is called here, not close. Clearing the slot makes later getters
            // return null.
            connectedGatt.disconnect();
            connectedGatt = null;
        }
        // Passing null skips onTimerCancelled. The one-argument form leaves any timer running;
        // when it fires, it finds the slot empty and does nothing.
        if(cancelTimer) TimerUtility.stopTimer(null);
    }

    private static void startTimerToDisconnectGatt() {
        // Delay in milliseconds, 20000 ms = 20 s.
        TimerUtility.startTimer(20000L, timerCallBack);
    }
}
