/*
 * Keeps the shared list of beacon scan subscriptions, each pairing one beacon with one callback. A
 * single static instance made by getInstance runs the list operations, while the entries
 * themselves are further instances built with a start time, beacon and callback. addToSubscriber
 * and removeFromSubScribers look pairs up by callback equality and beacon id. Through the base
 * class, they start the scanner service when a pair is added and stop it when the list empties.
 */
package com.evrabex.wiseconnect.scan.Beacons;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.Objects;

public class WiSeBeaconScanSubScriber extends ScanSubscribers {

    /**
     * This is the entry's callback. The lookup compares it with Objects.equals, so two null
     * callbacks count as equal.
     */
    public WiSeBeaconScanCallback mBeaconScanCallback;
    final String TAG = "WiSe SDK : SensorScanSubscriber";
    static WiSeBeaconScanSubScriber mInstance;
    WiSeBeaconScanCallback callBack;

    /**
     * Each call overwrites the base class's static context with the given one. The service intent
     * and the instance are created only on the first call.
     */
    public static WiSeBeaconScanSubScriber getInstance(Context context) {
        mContext = context;
        if (null == serviceIntent) {
            serviceIntent = new Intent(mContext, WiSeBleScannerService.class);
        }
        if (null == mInstance) {
            mInstance = new WiSeBeaconScanSubScriber(mContext);

        }
        return mInstance;
    }

    public WiSeBeaconScanSubScriber(Context context, long time, WiSeMeshBeacon meshBeacon, WiSeBeaconScanCallback beaconScanCallback) {
        super(context, time, meshBeacon);
        mBeaconScanCallback = beaconScanCallback;
    }

    public WiSeBeaconScanSubScriber(Context mContext) {
        super(mContext);
    }

    /**
     * Finds the entry whose callback equals the given one and whose beacon has the same id. The
     * instanceof test also skips entries without a beacon. Returns null when nothing matches.
     */
    private WiSeBeaconScanSubScriber isSubScribed(WiSeMeshBeacon meshBeacon, WiSeBeaconScanCallback beaconScanCallback) {
        WiSeBeaconScanSubScriber scanSubscriber = null;
        ScanSubscribers subscriber;
        for (int i = 0; i < subscribersArrayList.size(); i++) {
            subscriber = subscribersArrayList.get(i);
            if (subscriber instanceof WiSeBeaconScanSubScriber) {
                scanSubscriber = (WiSeBeaconScanSubScriber) subscriber;
                if (subscriber.beacon instanceof WiSeMeshBeacon) {
                    WiSeMeshBeacon mWiSeMeshSensor = subscriber.beacon;

                    if (Objects.equals(scanSubscriber.mBeaconScanCallback, beaconScanCallback) && mWiSeMeshSensor.getBeaconId() == meshBeacon.getBeaconId()) {
                        return scanSubscriber;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes the matching entry, may stop the scanner service, and then sends onScanStopped to
     * the callback. Returns the removed entry, or null when the pair was never added.
     */
    public WiSeBeaconScanSubScriber removeFromSubScribers(WiSeMeshBeacon meshBeacon, WiSeBeaconScanCallback beaconScanCallback) {
        WiSeBeaconScanSubScriber scanSubscriber = isSubScribed(meshBeacon, beaconScanCallback);
        if (null != scanSubscriber) {
            subscribersArrayList.remove(scanSubscriber);
            Logger.e(TAG, "Remove sensor scan subscriber ....Remove sensor scan subscriber ..Remove sensor  subscriber ..." + meshBeacon.getBeaconId());
            stopScanServiceIfListEmpty();

            if (null != beaconScanCallback) {
                beaconScanCallback.onScanStopped();
            }
        } else {
            Logger.e(TAG, "You are not started any  scan for sensor with the call back you are provided. Please provided same call back you are used to start scan.");
            return null;
        }
        return scanSubscriber;
    }

    /**
     * Adds a new entry stamped with the current time, starts the scanner service if needed, and
     * returns 0. A duplicate pair is left alone and returns 1111. Service start errors are
     * printed, and 0 is still returned.
     */
    public int addToSubscriber(WiSeMeshBeacon meshBeacon, WiSeBeaconScanCallback beaconScanCallback) {
        WiSeBeaconScanSubScriber scanSubscriber = isSubScribed(meshBeacon, beaconScanCallback);
        if (null == scanSubscriber) {
            long scanningStartTime = System.currentTimeMillis();
            scanSubscriber = new WiSeBeaconScanSubScriber(mContext, scanningStartTime, meshBeacon, beaconScanCallback);
            subscribersArrayList.add(scanSubscriber);// Add a new Scan Subscriber to the List.
            try {
                startScanServiceIfNotStarted();

            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i(TAG, "Add sensor scan subscriber ....Add sensor scan subscriber ...Add sensor scan subscriber ...");
            return 0;
        } else {
            Logger.e(TAG, "Sensor scan already subscribed....Sensor scan already subscribed....Sensor scan already subscribed....");
            return 1111;
        }

    }
}
