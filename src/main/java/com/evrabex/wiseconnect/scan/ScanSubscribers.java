package com.evrabex.wiseconnect.scan;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.BuildConfig;
import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;
import com.evrabex.wiseconnect.scan.thermometer.ThermometerScanCallBack;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Class handles subscribe  and unsubscribe library requests from different modules of library
 */
public class ScanSubscribers<T> implements Cloneable{

    /**
     * One stop timer is shared by all instances. While it is non-null, a scan window is counting
     * down and further schedule requests are ignored.
     */
    private static Timer sScanStopTimer = null;
    private static TimerTask sScanStopTimerTask = null;

    /**
     * Subscriber id
     */
    public long id = 0;

    /**
     * Component name returned by start service from the application context
     */
    protected static ComponentName serviceInfo = null;

    /**
     * Operation type
     */
    public int operationType = 0x00;

    /**
     * Scan timer task
     */
   public TimerTask mTimerTask;

    /**
     * Timer object
     */
    public Timer mTimer;

    private final String TAG = "WiSe SDK : ScanSubscribers";

    /**
     * Broadcast receiver associated with this subscriber
     */
    public BroadcastReceiver mBroadcastReceiver;

    /**
     * Shared by every instance and subclass. Each constructor and getInstance overwrite it
     * together with mContext, so the last caller's context is the one used to start and stop the
     * service.
     */
    protected static Intent serviceIntent = null;

    /**
     * Device associated with this subscriber
     */
    public WiSeMeshDevice device = null;

    /**
     * BuildConfig gives the window in seconds; this is milliseconds. For example, 10 becomes 10000
     * ms.
     */
    protected static final long SCAN_TIME_DURATION = (BuildConfig.SCAN_TIME_DURATION * 1000);

    /**
     * System time when subscriber subscribed for any beacon
     */
    public long subscribedTime = 0x00;

    public WiSeMeshBeacon beacon = null;

    /**
     * Marks the single internal entry that stands for the running scan. Its subscribedTime is the
     * start of the current scan window.
     */
    public static final int OPERTION_SCAN_SUBSCRPTION = -555;

    /**
     * Singleton instance of this class
     */
    protected static ScanSubscribers mInstance = null;

    /**
     * Context of application by which library accessed
     */
    protected static Context mContext = null;

    /**
     * One list holds the scan-window marker and every subscriber of every subclass. The iterating
     * checks below work on shallow clones, so other threads can add or remove entries meanwhile
     * without breaking the loop.
     */
    protected static ArrayList<ScanSubscribers> subscribersArrayList = new ArrayList<>();

    /**
     * Generic call back to be used by library to update the information to application either success or failure
     */
    T mScanCallback = null;

    /**
     * Used only for singletons and the marker entry. It leaves serviceIntent untouched and
     * subscribedTime at 0.
     */
    public ScanSubscribers(Context context){
        mContext = context;
    }

    /**
     * The subscription time is set at construction, so the age of every entry is measured from
     * creation.
     */
    public ScanSubscribers(Context context, long id){

        this.id = id;
        mContext = context;
        serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
        setSubscribedTime(System.currentTimeMillis());
    }

    /**
     * Instantiates a new Wi se connect scan subscribers.
     *
     * @param context       the context
     * @param scanCallback the scan callback
     */
    public ScanSubscribers( Context context,long id,WiSeMeshDevice device,int opcode,T scanCallback){

        this.id = id;
        this.device = device;
        this.operationType = opcode;
        this.mScanCallback = scanCallback;
        mContext = context;
        serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
        setSubscribedTime(System.currentTimeMillis());
    }

    /**
     * Instantiates a new Wi se connect scan subscribers.
     *
     * @param context       the context
     * @param opcode        the operation type
     */
    public ScanSubscribers( Context context,long id,WiSeMeshDevice device,int opcode){

        this.id = id;
        this.device = device;
        this.operationType = opcode;
        mContext = context;
        serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
        setSubscribedTime(System.currentTimeMillis());
    }

    /**
     * Instantiates a new Wi se connect scan subscribers.
     *
     * @param context       the context
     * @param beacon        the beacon
     */
    public ScanSubscribers( Context context,long id,WiSeMeshBeacon beacon){

        this.id = id;
        this.beacon = beacon;
        mContext = context;
        serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
        setSubscribedTime(System.currentTimeMillis());
    }

    /**
     * Instantiates a new Wi se connect scan subscribers.
     *
     * @param context       the context
     * @param scanCallback the scan callback
     */
    public ScanSubscribers( Context context,long id,T scanCallback){

        this.id = id;
        this.mScanCallback = scanCallback;
        mContext = context;
        serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
        setSubscribedTime(System.currentTimeMillis());
    }

    /**
     * Gets singletone instance of ScanSubscribers class
     *
     * @param context : Application context
     * @return : Singletone instance of ScanSubscribers class
     */
    public static ScanSubscribers getInstance(Context context) {
        // The context is replaced on every call, even when the instance already exists.
        mContext = context;
        if(serviceIntent == null) {
            serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
        }
        if (mInstance == null) {
            mInstance = new ScanSubscribers(context);
        }
        return mInstance;
    }


    /**
     * Gets scan callback.
     *
     * @return the scan callback
     */
    public T getScanCallback() {
        return mScanCallback;
    }

    /**
     * Sets scan callback.
     *
     * @param scanCallback the scan callback
     */
    public void setScanCallback(T scanCallback) {
        mScanCallback = scanCallback;
    }

    /**
     * Get timer object for stop timeout
     * @return : Timer object
     */
    public Timer getTimer(){
        return mTimer;
    }

    /**
     * Set time object
     * @param timer : timer object
     */
    public void setTimer(Timer timer){
        mTimer = timer;
    }

    /**
     * Get timer task object to start and stop
     */
    public TimerTask getTimerTask(){
        return mTimerTask;
    }

    /**
     * Set timer task user for the scan timer and stop timer
     */
    public void setTimerTask(TimerTask timerTask){
       mTimerTask = timerTask;
    }

    /**
     * Cancels timer tasks and timer if started for any scan request
     * */
    public void cancelTimer() {

        // The task is cancelled before the timer. The error is logged whenever the timer is null,
        // even if a task was just cancelled.
        cancelTimerTask();
        if(mTimer != null) {
            Logger.w(TAG,"cancelTimer() : Cancelling Timer..Cancelling Timer..Cancelling Timer : "+mTimer);
            mTimer.cancel();
            mTimer = null;
            return;
        }
        Logger.e(TAG,"cancelTimer() : Cancelling Timer Failed Since timer object is null..Cancelling Timer Failed Since timer object is null..");
    }

    /**
     * Cancels scan stop timer if available
     */
    public void cancelTimerTask(){
        if(mTimerTask != null) {
            Logger.w(TAG,"cancelTimerTask() : Cancelling Timer Task ..Cancelling Timer Task..Cancelling Timer Task: "+mTimerTask);
            mTimerTask.cancel();
            mTimerTask = null;
            return;
        }
        Logger.e(TAG,"cancelTimerTask() : Cancelling Timer Task Failed Since timer object is null..Cancelling Timer Task Failed Since timer object is null..");
    }

    /**
     * Get broadcast receiver associated to the call back generated
     *
     * @return the broadcast receiver
     */
    public BroadcastReceiver getBroadcastReceiver() {
        return mBroadcastReceiver;
    }

    /**
     * Set broadcast receiver for the call back generated / to be generated in the future for the reference id
     *
     * @param broadcastReceiver the broadcast receiver
     */
    public void setBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        mBroadcastReceiver = broadcastReceiver;
    }


    /**
     * Get system time when subscriber subscribed for any beacon
     * @return : subscribed time
     */
    public long getSubscribedTime() {
        return subscribedTime;
    }

    /**
     * Set system time when the subscriber has subscribed
     * @param subscribedTime set subscribed time
     */
    public void setSubscribedTime(long subscribedTime) {
        this.subscribedTime = subscribedTime;
    }

    /**
     * Stop scan service
     */
    protected void stopScanService(){
        // The intent is rebuilt if a previous stop cleared it. Both the intent and serviceInfo are
        // cleared after stopping, so the next start builds a fresh intent. Any exception is
        // swallowed.
        try{
            if(serviceIntent == null) {
                serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
            }

            if(mContext != null && serviceIntent != null) {
                Logger.w(TAG,"stopScanService() : TRYING TO STOP SCAN SERVICE||TRYING TO STOP SCAN SERVICE||TRYING TO STOP SCAN SERVICE||TRYING TO STOP SCAN SERVICE||");
                mContext.stopService(serviceIntent);
                serviceInfo = null;
                serviceIntent = null;
            }
        }
        catch(Exception e){

        }

    }

    /**
     * Pauses sensor scanning by stopping the scan service.
     *
     * @return status if pause sensor scan requested success or failure
     */
    public int pauseSensorScan(){

        // Only the service is stopped. The list, including the marker, is kept so that
        // resumeSensorScan has subscribers to work from. Returns 106 when no context is set.
        Logger.e(TAG,"Trying to pause sensor scan....."+"No of subscriptions paused..."+subscribersArrayList.size());
        if(mContext != null) {
            stopScanService();
            return 0;
        }
        return ErrorHandler.INVALID_CONTEXT;
    }


    /**
     * Resumes sensor scanning if there are subscribers in the list.
     *
     * @return status if resume sensor scan requested success or failure
     */
    public int resumeSensorScan() {
        Logger.d(TAG,"Trying to resume sensor scan....."+"No of subscriptions resumed..."+subscribersArrayList.size());

        // With more than one entry, passing false routes through doScanRestart. Returns 105 on an
        // empty list and -1 if that path throws.
        if(subscribersArrayList.size() > 0) {
            try {
                ScanSubscribers subscription = hasScanSubscription();
                if (serviceInfo == null && subscription != null && subscribersArrayList.size() > 1) {
                    // The service was stopped by a pause, so the window is reopened here.
                    synchronized (subscribersArrayList) {
                        subscribersArrayList.remove(subscription);
                    }
                    startScanServiceIfNotStarted();
                } else {
                    stopScanServiceAfterDelay(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
            return 0;
        }
        Logger.w(TAG,"resuming scan failed bcz no subscribers in the list to resume scan...."+subscribersArrayList.size());
        return 105;
    }

    /**
     * Adds the new entry to the list of existing services
     */
    private void addScanSubscription(){
        // subscribedTime is set by hand because this constructor leaves it at 0, which would make
        // the window look long expired.
        ScanSubscribers scanSubscribers = new ScanSubscribers(mContext);
        scanSubscribers.operationType = OPERTION_SCAN_SUBSCRPTION;
        scanSubscribers.subscribedTime = System.currentTimeMillis();
        Logger.i(TAG,"addScanSubscription() : subscribed time :" +scanSubscribers.subscribedTime);
        synchronized (subscribersArrayList) {
            subscribersArrayList.add(scanSubscribers);
        }
    }


    /**
     * Start to stop entire scan after the given duration
     * @param timeIn
     *          Time duration to stop scan after
     */

    private void startTimerToStopEntireScan(long timeIn){

        // Nothing is scheduled while a stop timer is pending, so the first requested delay wins.
        if(sScanStopTimer == null) {
            sScanStopTimer = new Timer();
            sScanStopTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Logger.e(TAG,"TIMER EXPIRED FOR ONE SCAN PERIOD ||TIMER EXPIRED FOR ONE SCAN PERIOD ||TIMER EXPIRED FOR ONE SCAN PERIOD ||");
                    // Runs on the Timer's own thread. The static fields are cleared only after the
                    // stop check, so hasScanningExpired stays false until that check finishes.
                    stopScanServiceIfListEmpty();
                    sScanStopTimer = null;
                    sScanStopTimerTask = null;
                }
            };
            synchronized (sScanStopTimer) {
                try {
                    Logger.v(TAG,"startTimerToStopEntireScan() : not stopping the service and running timer to stop the scan, timer will expire with in "+timeIn+" ms");
                    sScanStopTimer.schedule(sScanStopTimerTask, timeIn);
                } catch (IllegalStateException e) {
                    // If the timer cannot take the task, scheduling is retried through the stop
                    // logic instead of leaving the scan without a stop.
                    stopScanServiceAfterDelay(true);
                }
            }
        }
    }

    /**
     * When scan stop timer runs out. It gets deactivated automatically. Hence this check gives an indication of scan active state
     * @return
     *          TRUE indicates scanning has stopped, No proper scanning is running in the system active.
     *          FALSE Indicates scanning is running currently
     */
    public static boolean hasScanningExpired(){
        // True once the stop timer has fired or when none was ever scheduled.
        return sScanStopTimer == null;
    }

    /**
     * * Checks if the list has any active BLE scan requests
     *
     * @return available scan reference
     */
    protected ScanSubscribers hasScanSubscription(){
        // Returns the first marker found in a snapshot of the list, or null when no scan window is
        // open.
        List clonedList;
        synchronized (subscribersArrayList) {
            clonedList = Collections.synchronizedList((ArrayList<ScanSubscribers>) subscribersArrayList.clone());
        }
        synchronized(clonedList) {
            for (Iterator<ScanSubscribers> iterator = clonedList.iterator(); iterator.hasNext();) {
                ScanSubscribers scanSubscribers = iterator.next();
                if(scanSubscribers.operationType == OPERTION_SCAN_SUBSCRPTION){
                    return scanSubscribers;
                }
            }
        }
        return null;
    }

    /**
     * Start scan service if not started
     *
     * @throws Exception the exception
     */
    protected int startScanServiceIfNotStarted() throws Exception{

        // The marker's presence is what means "started". The service is only started when no
        // marker exists.
        ScanSubscribers subscription = hasScanSubscription();
        if(subscription == null){
            if(serviceIntent == null) {
                serviceIntent = new Intent(mContext,WiSeBleScannerService.class);
            }
            // startService returns null when the service cannot be resolved, which the exception
            // below reports.
            serviceInfo = mContext.startService(serviceIntent);
            if (serviceInfo != null) {
                addScanSubscription();
                Logger.i(TAG,"startScanServiceIfNotStarted(): Ble scanner service started....Ble scanner service started....Ble scanner service started....Ble scanner service started....");
            }else {
                throw new RuntimeException("IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?"
                        + "\n" + "please add \n<service android:name=\"com.evrabex.wiseconnect.scan.WiSeBleScannerService\" />");
            }
            return 0;
        }
        Logger.e(TAG,"startScanServiceIfNotStarted(): Ble Scanner already started....Ble Scanner already started....Ble Scanner already started....");
        return 0;
    }

    /**
     * * Stops scan service if subscribers list is empty
     *
     * @return status if scan service is stopped or not due to failure
     */
    protected int stopScanServiceIfListEmpty() {
        return stopScanServiceAfterDelay(false);
    }

    /**
     * * Stops the ble scan service, or schedules a timer to stop it while the scan window is still running
     *
     * @param isScanThreadAlive true to schedule a stop timer, false to restart the scan when other subscribers exist
     * @return status if scan service is stopped or not due to failure
     */
    protected int stopScanServiceAfterDelay(boolean isScanThreadAlive){

        // The count is taken from a snapshot. The single-entry branch below rereads the live list.
        List subscriberClone;
        synchronized (subscribersArrayList) {
            subscriberClone = Collections.synchronizedList((ArrayList<ScanSubscribers>) subscribersArrayList.clone());
        }

        int subscribersCount = subscriberClone.size();
        Logger.d(TAG,"stopScanServiceAfterDelay() :  no of subscribers=>"+subscribersCount+":"+isScanThreadAlive);

        // With several entries the service is never stopped here. It either waits out the window
        // or restarts.
        if(subscribersCount > 1){
            if(isScanThreadAlive) {
                synchronized(subscriberClone) {
                    for (Iterator<ScanSubscribers> iterator = subscriberClone.iterator(); iterator.hasNext(); ) {
                        ScanSubscribers scanSubscribers = iterator.next();
                        if(scanSubscribers.operationType == OPERTION_SCAN_SUBSCRPTION){
                            long subscribedTime = scanSubscribers.getSubscribedTime();
                            long timeDiff = (System.currentTimeMillis() - subscribedTime);
                            // Example: with a 10000 ms window and a marker 4000 ms old, the stop
                            // timer is set to 6000 ms. Entries outside the window fall through and
                            // return the count.
                            if(timeDiff > 0 && timeDiff < SCAN_TIME_DURATION) {
                                Logger.w(TAG,"stopScanServiceAfterDelay() : not stopping the service and running timer to stop the scan, timer will expire with in "+(SCAN_TIME_DURATION - timeDiff)+" ms");
                                startTimerToStopEntireScan((SCAN_TIME_DURATION - timeDiff));
                                return 0;
                            }
                        }
                    }
                }
            }
            else {
                Logger.e(TAG, "stopScanServiceAfterDelay():Ble Scanner stopped forcefully & started new scan...");
                // Opens a fresh scan window if the current one has run out.
                doScanRestart();
            }
            return subscribersCount;

        }

        // Reached with zero or one entry. The live list is locked while it is inspected and
        // possibly cleared.
        synchronized(subscribersArrayList) {
            if (subscribersArrayList != null && subscribersArrayList.size() == 1) {
                ScanSubscribers scanSubscribers = subscribersArrayList.get(0);
                // A lone real subscriber keeps the service running, and nothing is stopped.
                if (scanSubscribers.operationType != OPERTION_SCAN_SUBSCRPTION) {
                    return 0;
                }
                long subscribedTime = scanSubscribers.getSubscribedTime();
                long currentTime = System.currentTimeMillis();
                long timeDiff = (currentTime - subscribedTime);

                Logger.i(TAG, "stopScanServiceAfterDelay() : subscribed time :" + subscribedTime + " || " + currentTime + "||" + timeDiff);

                // Only an age strictly above 0 and below the window delays the stop. An age of
                // exactly 0 ms, or one at or past the window, stops the service now.
                if ((timeDiff > 0 && timeDiff < SCAN_TIME_DURATION)) {
                    startTimerToStopEntireScan((SCAN_TIME_DURATION - timeDiff));
                    Logger.w(TAG, "stopScanServiceAfterDelay() : not stopping the service and running timer to stop the scan, timer will expire with in " + (SCAN_TIME_DURATION - timeDiff) + " ms");
                    return 0;
                } else {
                    subscribersArrayList.clear();
                    Logger.e(TAG, "stopScanServiceAfterDelay() :  stopping the service since the subscribed time is expired...now time difference is... " + (SCAN_TIME_DURATION - timeDiff) + " ms");
                    stopScanService();
                }
            } else {
                // Stops the service when the live list is empty or no longer holds exactly one
                // entry.
                Logger.e(TAG, "stopScanServiceAfterDelay() :  stopping the service since the subscribed list is empty..... " + subscribersCount);
                stopScanService();
            }
            return 0;
        }
    }

    protected void doScanRestart() {
        ScanSubscribers scanSubscription = hasScanSubscription();
        if(scanSubscription != null){
            long subscribedTime = scanSubscription.getSubscribedTime();
            long timeDiff = (System.currentTimeMillis() -subscribedTime);

            // Here an age of 0 up to and including the full window counts as still running, so
            // nothing is restarted.
            if(timeDiff >= 0 && timeDiff <= SCAN_TIME_DURATION) {
                Logger.i(TAG, "doScanRestart():Ble scanner running with in the window.... Remaining time to stop scan ==>"+timeDiff);
            }
            else {
                // The marker must be removed before the call below, because
                // startScanServiceIfNotStarted starts nothing while a marker exists. The new
                // marker restarts the window at the current time.
                stopScanService();
                boolean isRemoved;
                synchronized (subscribersArrayList) {
                    isRemoved = subscribersArrayList.remove(scanSubscription);
                }
                if (isRemoved) {
                    Logger.d(TAG, "doScanRestart():Ble scanner subscription removed.... ==>"+isRemoved);
                }
                Logger.e(TAG, "doScanRestart():Ble scanner has expired the scanning window.... Time difference==>"+timeDiff);
                try {
                    startScanServiceIfNotStarted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            Logger.w(TAG,"doScanRestart():Ble Scanner not running....Ble Scanner not running....");
            try {
                // No window is open, so this adds a marker and starts the service.
                startScanServiceIfNotStarted();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ArrayList<ScanSubscribers> getScanSubscribers() {
        return subscribersArrayList;
    }

    /**
     * Whether the shared list still holds a subscriber of the given kind, so a manager keeps its
     * receiver while other scans of that kind run.
     */
    public boolean hasSubscribers(Class<?> kind) {
        synchronized (subscribersArrayList) {
            for (ScanSubscribers subscriber : subscribersArrayList) {
                if (kind.isInstance(subscriber))
                    return true;
            }
        }
        return false;
    }

    /**
     * Matches by equals on mScanCallback only. A null callback never matches, so null callbacks
     * are added again on every call. Sensor entries keep their callback in a separate field and
     * are never found here.
     */
    public ScanSubscribers isSubScribed(T pScanCallBack) {
        synchronized (subscribersArrayList) {
            for (int i = 0; i < subscribersArrayList.size(); i++) {
                ScanSubscribers scanSubscribers = subscribersArrayList.get(i);
                T callBack = (T) scanSubscribers.mScanCallback;
                if(callBack!=null && pScanCallBack!=null && callBack.equals(pScanCallBack))
                    return scanSubscribers;
            }
        }
        return null;
    }

    /**
     * Removes scan subscriber from the list and stop if no more active subscribers in the list
     *
     * @param pScanCallBack Scan call back given by application for the scan requested
     * @return : Reference of scan subscriber
     */
    public ScanSubscribers removeFromSubscribers(T pScanCallBack)
    {
        ScanSubscribers subScribed = isSubScribed( pScanCallBack);
        if(subScribed!=null ){

            // The entry is removed first so the stop check counts only the entries that remain.
            synchronized (subscribersArrayList) {
                subscribersArrayList.remove(subScribed);
            }
            Logger.e(TAG,"Removed  scan subscriber ...Removed  scan subscriber ...Removed  scan subscriber ...Removed  scan subscriber ...");
            stopScanServiceIfListEmpty();
            // Only thermometer callbacks are told that the scan stopped, and only after the stop
            // check has run.
            if (pScanCallBack!=null && pScanCallBack instanceof ThermometerScanCallBack){
                ((ThermometerScanCallBack)pScanCallBack).onScanStopped(System.currentTimeMillis());
            }

        }
        else
            Logger.e(TAG,"You are not started any  scan   with the call back you are provided. Please provided same call back you are used to start scan.");
        return subScribed;
    }

    /**
     * Adds a new scan subscription request to the list of already subscriptions
     *
     * @param pScanCallBack Scan call back given by application for the scan requested
     * @return : Reference of scan subscriber
     */
    public ScanSubscribers addToSubscriber(T pScanCallBack)
    {
        ScanSubscribers subScribed = isSubScribed( pScanCallBack);
        if(subScribed==null){
            // The current time in milliseconds becomes the subscriber id.
            subScribed = new ScanSubscribers(mContext,System.currentTimeMillis(),pScanCallBack);
            synchronized (subscribersArrayList) {
                subscribersArrayList.add(subScribed);
            }
            try {
                // A failure to start, including the missing-manifest exception, is printed but not
                // passed on. The entry stays in the list either way.
                startScanServiceIfNotStarted();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.i(TAG,"Added to scan subscriber ....Added to scan subscriber ....Added to scan subscriber ....Added to scan subscriber ....");
        }
        else{
            Logger.e(TAG,"scan already subscribed....scan already subscribed....scan already subscribed...."+subScribed.mScanCallback);
        }

        return subScribed;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy, so the clone shares the timer, task, receiver, device
        // and callback references.
        return super.clone();
    }
}
