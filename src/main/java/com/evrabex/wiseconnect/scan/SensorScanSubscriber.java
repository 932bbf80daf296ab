package com.evrabex.wiseconnect.scan;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.sensors.WiSeSensorScanCallBack;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;

/**
 * Sensor can be subscribed for scan individually, this class handles sensor scan requests
 *
 */
public class SensorScanSubscriber extends ScanSubscribers {

    final String TAG = "WiSe SDK : SensorScanSubscriber";

    /**
     * The sensor callback is held here rather than in mScanCallback, which stays null for sensor
     * entries.
     */
    WiSeSensorScanCallBack callBack = null;
    public WiSeSensorScanCallBack mSensorScanCallback = null;
    /**
     * This singleton is separate from the one in ScanSubscribers and hides it.
     */
    static SensorScanSubscriber mInstance = null;


    private SensorScanSubscriber(Context context) {
        super(context);
    }

    public SensorScanSubscriber(Context context, long id, WiSeMeshDevice device,WiSeSensorScanCallBack scanCallBack) {
        // Sensor entries always use operation type 0, so they are never taken for the scan-window
        // marker.
        super(context, id, device,0);
        mSensorScanCallback = scanCallBack;
    }

    /**
     * Gets singletone instance of ScanSubscribers class
     *
     * @param context : Application context
     * @return : Singletone instance of ScanSubscribers class
     */
    public static SensorScanSubscriber getInstance(Context context) {
        mContext = context;
        if(serviceIntent == null) {
            serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
        }
        if (mInstance == null) {
            mInstance = new SensorScanSubscriber(context);
        }
        return mInstance;
    }

    /**
     * Returns the list index of the entry with an equal callback and the same device id, or -1.
     * device is dereferenced, so it must not be null.
     */
    private int isSubScribed(WiSeMeshDevice device, WiSeSensorScanCallBack scanCallBack) {
        for (int i = 0; i < subscribersArrayList.size(); i++) {
            ScanSubscribers scanSubscribers = subscribersArrayList.get(i);
            if(scanSubscribers instanceof SensorScanSubscriber) {
                WiSeSensorScanCallBack callBack = ((SensorScanSubscriber) scanSubscribers).mSensorScanCallback;
                if (callBack != null && scanCallBack != null && callBack.equals(scanCallBack) && scanSubscribers.device.getDeviceId() == device.getDeviceId())
                    return i;
            }
        }
        return -1;
    }

    /**
     * Removes scan subscriber from the list and stop if no more active subscribers in the list
     *
     * @param device : MeshDevice object as a parameter
     * @param scanCallBack Scan call back given by application for the scan requested
     * @return : status of the remove request
     */
    public int removeFromSubScribers(WiSeMeshDevice device, WiSeSensorScanCallBack scanCallBack)
    {
        int subScribed = isSubScribed(device,scanCallBack);
        if(subScribed != -1){

            // Removes by int index, not by object, using the position found just above.
            subscribersArrayList.remove(subScribed);
            Logger.e(TAG,"Removed sensor scan subscriber ....Removed sensor scan subscriber ..Removed sensor  subscriber ..."+device.getDeviceName());
            // The stop check runs after removal, so it sees only the remaining entries. The
            // callback is then told which device stopped.
            stopScanServiceIfListEmpty();
            if (scanCallBack!=null ){
                scanCallBack.onScanStopped(device);
            }

        }
        else {
            Logger.e(TAG, "You are not started any  scan for sensor with the call back you are provided. Please provided same call back you are used to start scan.");
            // 105 is returned when no matching entry exists. 0 is returned after a removal.
            return 105;
        }
        return 0;
    }

    /**
     * Adds a new scan subscription request to the list of already subscriptions
     *
     * @param device : MeshDevice object as a parameter
     * @param scanCallBack Scan call back given by application for the scan requested
     * @return : status of the add request
     */
    public int addToSubscriber(WiSeMeshDevice device,WiSeSensorScanCallBack scanCallBack)
    {
        int subscriberIndex = isSubScribed(device,scanCallBack);
        if(subscriberIndex == -1){

            // The current time in milliseconds becomes the id. The entry is added before the
            // service start so it is counted as a real subscriber.
            SensorScanSubscriber scanSubscribers = new SensorScanSubscriber(mContext,System.currentTimeMillis(),device,scanCallBack);
            subscribersArrayList.add(scanSubscribers);
            try {
                startScanServiceIfNotStarted();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i(TAG,"Added to sensor scan subscriber ....Added to sensor scan subscriber ...Added to sensor scan subscriber ..."+device.getDeviceName());
            return 0;
        }
        else{
            Logger.e(TAG,"Sensor scan already subscribed....Sensor scan already subscribed....Sensor scan already subscribed...."+subscriberIndex);
            // A duplicate device and callback pair returns 1111 and adds nothing.
            return ErrorHandler.SENSOR_SCANNING_ALREADY_SUBSCRIBED;
        }
    }
}
