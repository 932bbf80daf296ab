/*
 * Holds process-wide BLE state in static fields: a current state code and a count of consecutive
 * scan failures. setState writes the state and getCurrentState reads it. checkCurrentState maps
 * scanning, connected, connecting, advertising and pairing to distinct nonzero codes, and idle,
 * disconnected or any unknown value to 0. Callers change the failure counter through reset and
 * increment, with no other logic.
 */
package com.evrabex.wiseconnect.utility;

import java.io.Serializable;

public class MyStateHandler implements Serializable {

    private static final String TAG = "WiSe SDK : MyStateHandler";
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_ADVERTISING = 4;
    public static final int STATE_DISCONNECTED = 5;
    public static final int STATE_PAIRING = 6;

    /**
     * Variable : bleFailureCount
     * <b>Description : </b> This is the attribute to hold count of number of times
     * SDK failed to scan BLE devices continuously.
     */
    private static int bleFailureCount = 0;
    /**
     * The state is read once through getCurrentState. The default branch covers STATE_IDLE,
     * STATE_DISCONNECTED and unknown values.
     */
    public static int checkCurrentState() {

        switch (getCurrentState()) {

            case MyStateHandler.STATE_SCANNING:
                Logger.d(TAG, "State : Scanning.... Scanning..");
                return 3331;

            case MyStateHandler.STATE_CONNECTED:
                Logger.d(TAG, "State : Connected.... Connected..");
                return 3332;

            case MyStateHandler.STATE_CONNECTING:
                Logger.d(TAG, "State : Connecting.... Connecting..");
                return 3333;

            case MyStateHandler.STATE_ADVERTISING:

                Logger.d(TAG, "State : Advertising.... Advertising..");
                return 3334;

            case MyStateHandler.STATE_PAIRING:

                Logger.d(TAG, "State : Pairing.... Pairing..");
                return 3335;

            default:
                return 0;
        }

    }

    /**
     * This starts at 0, which equals STATE_IDLE, until setState is first called.
     */
    private static int _currentState;

    /**
     * A synchronized static method locks on the class object, so setState and getCurrentState
     * cannot run at the same time.
     */
    public static synchronized void setState(int nextState) {

        synchronized (Integer.valueOf(_currentState)) {

            _currentState = nextState;
        }
    }

    public static synchronized int getCurrentState() {

        synchronized (Integer.valueOf(_currentState)) {

            return _currentState;
        }

    }

    /**
     * Unlike the state methods, the three failure-count methods are not synchronized.
     */
    public static int getFailureCount() {

        return MyStateHandler.bleFailureCount;
    }

    public static void resetFailureCount() {

        MyStateHandler.bleFailureCount = 0;
    }

    public static void incrementFailureCount() {

        MyStateHandler.bleFailureCount++;
    }

}
