/*
 * Tracks pending BLE status-feedback waits for mesh devices and turns scan broadcasts into success
 * or failure callbacks. subscribeScan adds an entry to the StatusScanSubscriber list, registers a
 * BroadcastReceiver for the "BleScanResult" action for that entry, and arms a Timer that reports a
 * timeout after mFeedbackProcessingTime. Each received scan record is decoded and offered to every
 * waiting entry, whose callback type picks a WiSeStatusHandler decoding path. A match delivers the
 * callback and tears the entry down through doPostProcessAfterSuccessfulOperation. Receivers run
 * on the main thread while timeouts fire on each Timer's own thread, so the list and the callback
 * fields are touched from both.
 */
package com.evrabex.wiseconnect.scan.status;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiSeRemoteOperationCallBack;
import com.evrabex.wiseconnect.beacon.WiSeDeviceBeaconConfigurationCallback;
import com.evrabex.wiseconnect.beacon.WiSeDeviceBeaconOperationCallback;
import com.evrabex.wiseconnect.ble.AdvertiseJunkData;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.ble.packet.WiSeVendorDevicePacketCreator;
import com.evrabex.wiseconnect.devices.WiSeDeviceConfigurationCallback;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeDeviceStatusCallBack;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * T is the callback type passed with the device to addToSubscriber and removeFromSubscribers, so
 * the same device and callback pair is needed to subscribe and to unsubscribe.
 */
public class WiSeStatusScanManager<T>{

	final String TAG = "WiSe SDK : WiSeStatusScanManager";

	Context mContext;
	/**
	 * Comes from StatusScanSubscriber.getInstance; its getScanSubscribers list is what every
	 * method here reads, prunes and iterates.
	 */
	StatusScanSubscriber mScanSubscriber;

    /**
     * Delay before each subscription's Timer reports STATUS_SCAN_TIMED_OUT; the constructor always
     * overwrites this initial value.
     */
    long mFeedbackProcessingTime = StaticValues.MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET;

    boolean isConnectibleOperation=false;
	
	/**
	 * The timeout is chosen once, here: the connectible-operation constant when the flag is true,
	 * otherwise the default, and every later subscription from this instance uses it.
	 */
	public WiSeStatusScanManager(Context context, boolean isConnectiblerOperation){
		mContext = context;
		this.mScanSubscriber = StatusScanSubscriber.getInstance(mContext);
		isConnectibleOperation = isConnectiblerOperation;
		if(isConnectibleOperation)
		{
			mFeedbackProcessingTime = StaticValues.MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET_FOR_CONNECTIBLE_OPN;
		}
		else
		{
			mFeedbackProcessingTime = StaticValues.MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET;
		}
	}
	
	/**
	 * Same as passing false, so the default status timeout applies.
	 */
	public WiSeStatusScanManager(Context context) {
        this(context, false);
	}
	
	/**
	 * Counts status entries that carry an operation listener or a device configuration callback;
	 * entries holding only other callback types are not counted.
	 */
	public int getNoOfActiveStatusScan() {
		
		int count = 0;
		
		// Counting prunes first, so this getter also removes stale entries from the subscriber
		// list as a side effect.
		ArrayList<ScanSubscribers> currentSubscribers =  removeOldCallbacks(mScanSubscriber.getScanSubscribers());
		
		Iterator<ScanSubscribers> iterator = currentSubscribers.iterator();
		while(iterator.hasNext()) {
			ScanSubscribers subscriberT = iterator.next();
			if(subscriberT instanceof StatusScanSubscriber) {
				StatusScanSubscriber subscriber = (StatusScanSubscriber)subscriberT;
				if(subscriber.mOperationListener instanceof WiSeOperationListener || subscriber.mDeviceConfigurationCallback instanceof WiSeDeviceConfigurationCallback) {
					Logger.w(TAG, "Checking for active scan found active status scan its an instance of:"+subscriber.device.getDeviceName()+":::::>>>"+((subscriber.mOperationListener instanceof WiSeOperationListener))+":"+(subscriber.mDeviceConfigurationCallback instanceof WiSeDeviceConfigurationCallback));
					count++;
				}
			}
		}
		return count;
	}
	
	public ArrayList<ScanSubscribers> getScanSubscribers() {
		ArrayList<ScanSubscribers> scanSubscribers = null;
		if(mScanSubscriber!=null) {
			scanSubscribers = mScanSubscriber.getScanSubscribers();
		}
		return scanSubscribers;
	}
	
	/**
	 * Removes from the given list every status entry subscribed more than 1500 ms ago and returns
	 * that same list, not the copy.
	 */
	private synchronized ArrayList<ScanSubscribers> removeOldCallbacks(ArrayList<ScanSubscribers> subscribers) {
		
		long currentTime = System.currentTimeMillis();
		
		// The loop walks a copy so that removing from the original list does not break the
		// iterator.
		ArrayList<ScanSubscribers> mList = new ArrayList<ScanSubscribers>(subscribers);
		Iterator<ScanSubscribers> iterator = mList.iterator();
		
		while(iterator.hasNext()) {
			ScanSubscribers subscriberT = iterator.next();
			
			if(subscriberT instanceof StatusScanSubscriber) {
				StatusScanSubscriber subscriber = (StatusScanSubscriber)subscriberT;
				long timeDifference = currentTime - subscriber.getSubscribedTime();
				// Example: subscribed at 1000 ms and checked at 2600 ms gives 1600, which is over
				// 1500, so the entry is removed; checked at 2400 ms gives 1400, and it stays.
				if(timeDifference > 1500){
					Logger.e(TAG, "Removed an old call back||Removed an old call back||Removed an old call back : "+subscriber.device.getDeviceName()+":::::>>>"+(timeDifference));
					// Only the list entry goes; its receiver stays registered and its Timer stays
					// armed.
					subscribers.remove(subscriber);
				} else {
					Logger.d(TAG, "Not removing call back||Removed an old call back||Removed an old call back : "+subscriber.device.getDeviceName()+":::::>>>"+(timeDifference));
				}
			}
		}
		return subscribers;
	}

	/**
	 * Subscribe for the status packets from a WiSeMeshDevice object
	 */
	public int subscribeScan(WiSeMeshDevice device, T callback, int operationType) {
		
		// Returns 0 when the subscription is set up and ErrorHandler.INVALID_CONTEXT when mContext
		// is null; a failed receiver registration is only printed and still returns 0.
		int error = 0;
		if(mContext!=null) {

			Logger.d(TAG, "subscribeScan() : start scan called...start scan called for the device==>"+device.getDeviceName());
			
			// The entry is created before its receiver, and the receiver is then stored on it so
			// the timeout and teardown paths can unregister exactly this receiver.
			ScanSubscribers subscriber = mScanSubscriber.addToSubscriber(device, callback, operationType);
			BroadcastReceiver broadcastReceiver = getBroadcastReceiver();
			subscriber.setBroadcastReceiver(broadcastReceiver);
			
			try {
				IntentFilter scanResultFilter = new IntentFilter("BleScanResult");
				// From Android 13 registerReceiver takes an export flag, and RECEIVER_NOT_EXPORTED
				// stops broadcasts sent by other apps from reaching the receiver; older releases
				// use the two-argument form.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					mContext.registerReceiver(broadcastReceiver, scanResultFilter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					mContext.registerReceiver(broadcastReceiver, scanResultFilter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The timeout is armed even if registration threw, so the entry still ends with a
			// timeout failure unless a success path cancels the Timer first.
			startTimerToStopScan(subscriber, device);
		} else {
			Logger.e(TAG, "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
			error = ErrorHandler.INVALID_CONTEXT;
		}
		return error;
	}

	/**
	 * Starts a timer that stops the status scan for a particular WiSeMeshDevice and reports a timeout failure.
	 * @param device 
	 * @param subscriber 
	 */
	
	private ScanSubscribers startTimerToStopScan(final ScanSubscribers subscriber, final WiSeMeshDevice device){
		
		// One Timer thread per subscription; the Timer and its task are stored on the subscriber
		// so that cancelTimer during teardown can stop it.
		Timer timer = new Timer();
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					// The receiver is unregistered before the entry is removed so that no further
					// record reaches it; either step may already have happened elsewhere, so each
					// is wrapped and its failure only printed.
					mContext.unregisterReceiver(subscriber.getBroadcastReceiver());
					subscriber.cancelTimer();
				} catch(Exception e) {
					e.printStackTrace();
				}

				// Looked up only for the log lines below; the failure callback uses the captured
				// subscriber.
				ScanSubscribers registeredSubscriber = mScanSubscriber.getSubscriber(device, subscriber.getScanCallback());
				try {
					mScanSubscriber.removeFromSubscribers(device, subscriber.getScanCallback());
				} catch(Exception e) {
					e.printStackTrace();
				}
				
				Logger.w(TAG, "startTimerToStopScan() : Timer Expired!!! Status scan timed out at "+System.currentTimeMillis()+" Removing subscriber "+registeredSubscriber);
				Logger.w(TAG, "startTimerToStopScan() : Timer Expired!!! Comparing objects "+subscriber.equals(registeredSubscriber)+":"+registeredSubscriber+"="+subscriber);
				
				if(subscriber!=null) {
					WiSeMeshError meshError = new WiSeMeshError();
	                meshError.setErrorCode(ErrorHandler.STATUS_SCAN_TIMED_OUT);
	                meshError.setErrorMessage("Status scan timed out.");
	                // Runs on the Timer thread, so listeners receive timeout failures off the main
	                // thread; the cast relies on addToSubscriber having returned a
	                // StatusScanSubscriber.
	                throwFailureCallback((StatusScanSubscriber)subscriber, meshError);
				}
			}
		};
		// One-shot schedule: the task runs once after the delay and never repeats.
		timer.schedule(timerTask, mFeedbackProcessingTime);
		subscriber.setTimer(timer);
		subscriber.setTimerTask(timerTask);
		Logger.d(TAG, "startTimerToStopScan() :  Started status scan timer at "+System.currentTimeMillis());
		return subscriber;
	}
	
	/**
	 * Unsubscribe from the subscribers list of status scan
	 */
	public void unsubscribeScan(WiSeMeshDevice device, T callback){
		// Only removes the list entry; the receiver stays registered and the Timer stays armed, so
		// the timeout task still runs later and reports its failure.
		mScanSubscriber.removeFromSubscribers(device, callback);
	}

	/**
	 * Fails every StatusScanSubscriber in the list, not only the one whose receiver got the
	 * broadcast, and puts the stack's code in both the error code and the message.
	 */
	private void onScanFailure(int errorCode) {
		
		Logger.e(TAG, "onScanFailure() : Scan failed.... Scan failed.... Scan failed.... error code  ===> "+errorCode);
		// A copy, since each failed subscriber is removed, so another receiver does not report it again.
		ArrayList<ScanSubscribers> scanSubscribers = new ArrayList<ScanSubscribers>(mScanSubscriber.getScanSubscribers());
		for(int index = 0; index<scanSubscribers.size(); index++){
			ScanSubscribers subscriberT = scanSubscribers.get(index);
			if(subscriberT instanceof StatusScanSubscriber) {
				Logger.e(TAG, "onScanFailure() : Scan failed.... Scan failed.... Scan failed....  ===> "+subscriberT.device.getDeviceName());
				StatusScanSubscriber subscriber = (StatusScanSubscriber)subscriberT;
				mScanSubscriber.removeFromSubscribers(subscriber.device, subscriber.getScanCallback());
				WiSeMeshError meshError = new WiSeMeshError();
	            meshError.setErrorCode(errorCode);
	            meshError.setErrorMessage("Error throwed from ble stack with error code : "+errorCode);
	            throwFailureCallback(subscriber, meshError);
			}
		}
	}
	
	/**
	 * Unlike the success dispatch in onScanResult, this notifies every callback field that is set,
	 * not just the one with the highest priority; callbacks that take only an int get
	 * meshError.getErrorCode(), and the two beacon callbacks get null in the result position.
	 */
	private void throwFailureCallback(StatusScanSubscriber subscriber, WiSeMeshError meshError){
		
		Logger.d(TAG, "throwFailureCallback() : Subscriber not null checking the generic callback : "+subscriber.mGenericCallback+" : operation listener : "+subscriber.mOperationListener);

        if(subscriber.mDeviceConfigurationCallback !=null && subscriber.mDeviceConfigurationCallback instanceof WiSeDeviceConfigurationCallback){
            (subscriber.mDeviceConfigurationCallback).onFailure(subscriber.device, meshError.getErrorCode());
        }
        if(subscriber.mOperationListener != null && subscriber.mOperationListener instanceof WiSeOperationListener)
        {
            subscriber.mOperationListener.onFailure(subscriber.device, meshError, subscriber.operationType);
        }
        if(subscriber.mDeviceStatusScanCallBack != null && subscriber.mDeviceStatusScanCallBack instanceof WiSeDeviceStatusCallBack) {
            (subscriber.mDeviceStatusScanCallBack).onFailure(subscriber.device, meshError.getErrorCode());
        }

		if(subscriber.mRemoteOperationCallback!=null && subscriber.mRemoteOperationCallback instanceof WiSeRemoteOperationCallBack) {
			(subscriber.mRemoteOperationCallback).onFailure(meshError.getErrorCode());
		}

		if(subscriber.mAdvancedStatusScanCallback!=null && subscriber.mAdvancedStatusScanCallback instanceof WiSeAdvancedOperationCallback) {
			(subscriber.mAdvancedStatusScanCallback).onOperationFailed(subscriber.device, meshError, System.currentTimeMillis());
		}
		
		if(subscriber.mGenericCallback instanceof WiSeDeviceBeaconConfigurationCallback){
			((WiSeDeviceBeaconConfigurationCallback) subscriber.mGenericCallback).onFailure(subscriber.device, null, meshError);
		}
		
		if(subscriber.mGenericCallback instanceof WiSeDeviceBeaconOperationCallback){
			((WiSeDeviceBeaconOperationCallback) subscriber.mGenericCallback).onFailure(subscriber.device, null, meshError, subscriber.operationType);
		}
		
		try {
			// Unregistration here depends on broadCastIntent being set; the timeout path has
			// already unregistered before it calls in.
			if(broadCastIntent != null){
				mContext.unregisterReceiver(subscriber.getBroadcastReceiver());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checked in throwFailureCallback to decide whether to unregister the subscriber's receiver.
	 */
	Intent broadCastIntent;
	ComponentName serviceInfo;

	/**
	 * Every waiting status entry with at least one callback set is handed the same decoded record,
	 * and its callback type picks exactly one processing path.
	 */
	private void onScanResult(Intent intent) {
		
		try {
            String encodedScanRecord = intent.getStringExtra("scanRecord");
			// The broadcaster sends the raw advertisement as a Base64 string under "scanRecord".
			byte[] scanRecord = Base64Utility.decodeFromBase64(encodedScanRecord);
			
			ArrayList<ScanSubscribers> scanSubscribers = mScanSubscriber.getScanSubscribers();
			
			int size = scanSubscribers.size();
			
			for(int index = 0; index<size; index++){
				ScanSubscribers subscriberT = scanSubscribers.get(index);
				
				if(subscriberT != null && subscriberT instanceof StatusScanSubscriber){
					StatusScanSubscriber subscriber = (StatusScanSubscriber)subscriberT;
					// Entries whose callbacks have all been cleared after delivery are skipped, so
					// they cannot be reported again.
					if(subscriber.mGenericCallback != null || subscriber.mOperationListener != null || subscriber.mDeviceConfigurationCallback != null 
							|| subscriber.mRemoteOperationCallback != null || subscriber.mDeviceStatusScanCallBack != null || subscriber.mAdvancedStatusScanCallback != null ){
						
						Logger.d(TAG, "onScanResult() : Checking instance of operation callback => "+subscriber.mGenericCallback+" Size="+size);
						
						// Dispatch order sets priority when several callback fields are set:
						// configuration callback, operation listener, remote, device status,
						// advanced, then generic. Only the generic path passes isStatus false, so
						// a negative feedback does not fail it.
						if(subscriber.mDeviceConfigurationCallback instanceof WiSeDeviceConfigurationCallback) {
							doLocalOperationResponseProcessing(scanRecord, subscriber, true);
						} else if(subscriber.mOperationListener instanceof WiSeOperationListener) {
							doLocalOperationResponseProcessing(scanRecord, subscriber, true);
						} else if(subscriber.mRemoteOperationCallback instanceof WiSeRemoteOperationCallBack) {
                            doLocalRemoteOperationResponseProcessing(scanRecord, subscriber);
                        } else if (subscriber.mDeviceStatusScanCallBack instanceof WiSeDeviceStatusCallBack) {
                            doLocalOperationResponseProcessingForDeviceStatus(scanRecord, subscriber);
                        } else if (subscriber.mAdvancedStatusScanCallback instanceof WiSeAdvancedOperationCallback) {
                            // SCHEDULE and operation type 519 go through the schedule path, which
                            // also checks the application data bytes of the decoded packet.
                            if(subscriber.operationType==WiSeDeviceOperationTypes.SCHEDULE || subscriber.operationType==519)
                            {
                                doLocalOperationResponseProcessingForDeviceScheduleStatus(scanRecord, subscriber);
                            }
                            else {
                                doLocalOperationResponseProcessingForDeviceStatus(scanRecord, subscriber);
                            }
                        } else if(subscriber.mGenericCallback != null) {
                            // The generic path runs with isStatus false.
                            doLocalOperationResponseProcessing(scanRecord, subscriber, false);
						}
					}
				}
			}
		
		} catch(Exception e) {
			// Any exception while handling one entry ends the loop for this record and is only
			// logged, so the remaining entries do not see the record.
			Logger.e(TAG, e.getLocalizedMessage());
		}
	}
	
	/**
	 * Delivers the decoded packet to the device status callback, or to the advanced callback when
	 * no device status callback is set.
	 */
	protected void doLocalOperationResponseProcessingForDeviceStatus(byte[] scanRecord, final StatusScanSubscriber subscriber){

        WiSeMeshDevice statusScanDevice = subscriber.device;
        WiSeStatusHandler deviceStatusHandler = new WiSeStatusHandler(statusScanDevice);
        // Null means the record did not decode for this device, and the entry keeps waiting for
        // another record or its timeout.
        byte[] resultPacket = deviceStatusHandler.processDeviceStatusScanData(scanRecord);
        // Idle is set whether or not the record matched this device.
        MyStateHandler.setState(MyStateHandler.STATE_IDLE);
        if(resultPacket!=null) {
                // Teardown runs before mGenericCallback is reassigned, so removal from the list is
                // keyed on the generic callback the entry held on entry.
                doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);
                if(subscriber.mDeviceStatusScanCallBack !=null){
                    // The delivered callback is kept in mGenericCallback, and the status field is
                    // cleared after the call so this callback is not invoked twice for this
                    // object.
                    subscriber.mGenericCallback = subscriber.mDeviceStatusScanCallBack;
                    Logger.i(TAG, "doLocalOperationResponseProcessingForDeviceStatus() : Feedback Status Packet Processed,Throwing success call back. Checking call back instance subscriber.mDeviceStatusScanCallBack=> +"+subscriber.mDeviceStatusScanCallBack);
                    (subscriber.mDeviceStatusScanCallBack).onSuccess(statusScanDevice, resultPacket, System.currentTimeMillis());
                    subscriber.mDeviceStatusScanCallBack=null;
                }else if(subscriber.mAdvancedStatusScanCallback !=null){
                    Logger.i(TAG, "doLocalOperationResponseProcessingForDeviceStatus() : Feedback Status Packet Processed,Throwing success call back. Checking call back instance subscriber.mAdvancedStatusScanCallback=> +"+subscriber.mAdvancedStatusScanCallback);
                    // Advanced callers get both the raw record and the decrypted packet in one
                    // result object.
                    WiSeAdvancedOperationResult advancedResult = new WiSeAdvancedOperationResult(mContext, statusScanDevice, scanRecord);
                    advancedResult.setScanRecord(scanRecord);
                    advancedResult.setDecryptedData(resultPacket);
                    subscriber.mGenericCallback = subscriber.mAdvancedStatusScanCallback;
                    (subscriber.mAdvancedStatusScanCallback).onOperationSuccess(statusScanDevice, advancedResult, System.currentTimeMillis());
                    subscriber.mAdvancedStatusScanCallback = null;
                }

        }
    }
    /**
     * Works like the device status path but also requires bytes 8 to 15 of the decoded packet to
     * match the saved schedule data, and tears down after delivery, when mGenericCallback already
     * holds the delivered callback, so list removal is keyed on that callback.
     */
    protected void doLocalOperationResponseProcessingForDeviceScheduleStatus(byte[] scanRecord, final StatusScanSubscriber subscriber){

        WiSeMeshDevice statusScanDevice = subscriber.device;
        WiSeStatusHandler deviceStatusHandler = new WiSeStatusHandler(statusScanDevice);
        byte[] resultPacket = deviceStatusHandler.processDeviceStatusScanData(scanRecord);
        MyStateHandler.setState(MyStateHandler.STATE_IDLE);
        // The null check must come first, because the data check copies from the packet.
        if(resultPacket!=null && isValidApplicationScheduleData(resultPacket)) {
            if(subscriber.mDeviceStatusScanCallBack !=null){
                subscriber.mGenericCallback = subscriber.mDeviceStatusScanCallBack;
                Logger.i(TAG, "doLocalOperationResponseProcessingForDeviceStatus() : Feedback Status Packet Processed,Throwing success call back. Checking call back instance subscriber.mDeviceStatusScanCallBack=> +"+subscriber.mDeviceStatusScanCallBack);
                (subscriber.mDeviceStatusScanCallBack).onSuccess(statusScanDevice, resultPacket, System.currentTimeMillis());
                subscriber.mDeviceStatusScanCallBack=null;
            }else if(subscriber.mAdvancedStatusScanCallback !=null){
                Logger.i(TAG, "doLocalOperationResponseProcessingForDeviceStatus() : Feedback Status Packet Processed,Throwing success call back. Checking call back instance subscriber.mAdvancedStatusScanCallback=> +"+subscriber.mAdvancedStatusScanCallback);
                WiSeAdvancedOperationResult advancedResult = new WiSeAdvancedOperationResult(mContext, statusScanDevice, scanRecord);
                advancedResult.setScanRecord(scanRecord);
                advancedResult.setDecryptedData(resultPacket);
                subscriber.mGenericCallback = subscriber.mAdvancedStatusScanCallback;
                (subscriber.mAdvancedStatusScanCallback).onOperationSuccess(statusScanDevice, advancedResult, System.currentTimeMillis());
                subscriber.mAdvancedStatusScanCallback = null;
            }
            doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);

        }
    }
	/**
	 * Passes when no vendor data is saved, when the packet is shorter than 16 bytes, or when byte
	 * 8 is not 0x3A; only otherwise are bytes 8 to 15 compared. Example: a 20-byte packet with
	 * 0x3A at index 8 passes only if those eight bytes equal sAdvertisedAppData.
	 */
	private boolean isValidApplicationData(byte[] resultPacket)
	{
		if((WiSeVendorDevicePacketCreator.sAdvertisedAppData!=null)&&resultPacket.length>=16) {
            if(resultPacket[8]!=0x3A)
            {
                Logger.d(TAG,"Vendor device application data check passed since it is not 0x3A cmd||Vendor device application data check passed||Vendor device application data check passed||");
                return true;
            }
			// Byte 8 itself is one of the eight compared bytes.
			byte[] receivedAppData = Arrays.copyOfRange(resultPacket, 8, 16);
			if (Arrays.equals(receivedAppData, WiSeVendorDevicePacketCreator.sAdvertisedAppData)) {
				Logger.i(TAG, "Vendor device application data check passed||Vendor device application data check passed||Vendor device application data check passed||");
				return true;
			} else {
				Logger.e(TAG, "Vendor device application data check failed ||Vendor device application data check failed ||Vendor device application data check failed ||");
				return false;
			}
		}
        else
        {
            Logger.d(TAG, "Vendor device application data check passed since saved app data is null||Vendor device application data check passed||Vendor device application data check passed||");
            return true;
        }
	}
	/**
	 * Arrays.copyOfRange pads with zeros when the packet has 8 to 15 bytes and throws when it has
	 * fewer than 8, and Arrays.equals returns false when the saved data is null.
	 */
	private boolean isValidApplicationScheduleData(byte[] resultPacket)
	{
		byte[] receivedAppData = Arrays.copyOfRange(resultPacket, 8, 16);
		if(Arrays.equals(receivedAppData, WiSeDeviceOperationPacketCreator.sAdvertisedAppData))
		{
			Logger.i(TAG, "Schedule application data check passed||Schedule application data check passed||Schedule application data check passed||");
			return true;
		}
		else {
            Logger.e(TAG, "Schedule application data check failed ||Schedule application data check failed ||Schedule application data check failed ||");
            return false;
        }
	}
	
	
	/**
	 * Decodes an operation feedback record and delivers success, or negative feedback, to the
	 * entry's callback; isStatus is passed straight to
	 * WiSeStatusHandler.processOperationStatusScanData.
	 */
	protected void doLocalOperationResponseProcessing(byte[] scanRecord, final StatusScanSubscriber sub, boolean isStatus){

        StatusScanSubscriber subscriber ;
        try{
            // Work proceeds on the object returned by clone(); if cloning is not supported, on the
            // subscriber itself.
            subscriber =(StatusScanSubscriber) sub.clone();
        } catch(CloneNotSupportedException ce){
            ce.printStackTrace();
            subscriber =sub;
        }
        WiSeMeshDevice statusScanDevice = subscriber.device;
        int operationType = subscriber.operationType;

        WiSeStatusHandler feedbackHandler = new WiSeStatusHandler(statusScanDevice);
        int feedbackStatus = feedbackHandler.processOperationStatusScanData(scanRecord, isStatus);
        // Only these four statuses end the wait; any other result is treated as a record not meant
        // for this entry.
        if (feedbackStatus == WiSeStatusHandler.OPERATION_FAILED || feedbackStatus == WiSeStatusHandler.OPERATION_SUCCESS || feedbackStatus == ErrorHandler.COULD_NOT_SET_CONFIGURATION_VALUE || feedbackStatus == ErrorHandler.NEGATIVE_FEEDBACK_RECIEVED) {


            // Idle is set for all four statuses, failures included.
            MyStateHandler.setState(MyStateHandler.STATE_IDLE);
            Logger.d(TAG, "doLocalOperationResponseProcessing() : Feedback Status Packet Processed, checking instance of subscriber+"+ sub + ":" + subscriber);
            Logger.v(TAG, "doLocalOperationResponseProcessing() : Feedback Status Packet Processed, status code of feedback processing=> +" + feedbackStatus);

            if (feedbackStatus == WiSeStatusHandler.OPERATION_SUCCESS)
            {
                // Success priority here is beacon configuration, beacon operation, operation
                // listener, then device configuration, which differs from the order in
                // onScanResult. Each branch rechecks and clears its field under the outer lock, so
                // a second pass over the same object finds nothing to deliver.
                synchronized (subscriber)
                {
                    if (subscriber.mGenericCallback instanceof WiSeDeviceBeaconConfigurationCallback)
                    {
                        synchronized (subscriber.mGenericCallback)
                        {
                            if (subscriber.mGenericCallback instanceof WiSeDeviceBeaconConfigurationCallback)
                            {
                                Logger.i(TAG, "doLocalOperationResponseProcessing() : Throwing operation success call back of WiSeDeviceBeaconConfigurationCallback=> +" + feedbackStatus);
                                doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);
                                ((WiSeDeviceBeaconConfigurationCallback) subscriber.mGenericCallback).onSuccess(statusScanDevice, null);
                                subscriber.mGenericCallback = null;
                            }
                        }
                    } else if(subscriber.mGenericCallback instanceof WiSeDeviceBeaconOperationCallback)
                    {
                        synchronized (subscriber.mGenericCallback)
                        {
                            if (subscriber.mGenericCallback instanceof WiSeDeviceBeaconOperationCallback)
                            {
                                Logger.i(TAG, "doLocalOperationResponseProcessing() : Throwing operation success call back of WiSeDeviceBeaconOperationCallback=> +" + feedbackStatus);

                                doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);

                                ((WiSeDeviceBeaconOperationCallback) subscriber.mGenericCallback).onSuccess(statusScanDevice, null, subscriber.operationType);
                                subscriber.mGenericCallback = null;
                            }
                        }
                    } else if (subscriber.mOperationListener != null)
                    {
                        synchronized (subscriber.mOperationListener)
                        {
                            if (subscriber.mOperationListener != null)
                            {
                                Logger.i(TAG, "doLocalOperationResponseProcessing() : Throwing operation success call back of subscriber.mOperationListener=> +" + subscriber.mOperationListener);
                                doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);
                                subscriber.mOperationListener.onSuccess(statusScanDevice, operationType, System.currentTimeMillis());
                                subscriber.mOperationListener=null;
                            }
                        }
                    }
                    else if(subscriber.mDeviceConfigurationCallback!=null) {
                        synchronized (subscriber.mDeviceConfigurationCallback) {
                            if (subscriber.mDeviceConfigurationCallback != null) {
                                Logger.i(TAG, "doLocalOperationResponseProcessing() : Throwing operation success call back of subscriber.mDeviceConfigurationCallback=> +" + subscriber.mDeviceConfigurationCallback);
                                // The record is decoded a second time in bridge form; byte 5 of
                                // that packet goes to onSuccess as conType, and the whole packet
                                // goes to onDataReceived.
                                byte[] responsePacket = feedbackHandler.processOperationStatusScanDataForBridge(scanRecord);
                                byte conType = responsePacket[5];
                                doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);
                                subscriber.mDeviceConfigurationCallback.onSuccess(statusScanDevice, conType, System.currentTimeMillis());
                                subscriber.mDeviceConfigurationCallback.onDataReceived(statusScanDevice, responsePacket, System.currentTimeMillis());
                                subscriber.mDeviceConfigurationCallback=null;
                            }
                        }

                    }
                }
            }
            else if (feedbackStatus == ErrorHandler.COULD_NOT_SET_CONFIGURATION_VALUE || feedbackStatus == ErrorHandler.NEGATIVE_FEEDBACK_RECIEVED)
            {
                // On negative feedback only an operation listener is told; other callback types
                // get nothing here and wait for their timeout.
                if (subscriber.mOperationListener != null)
                {
                    synchronized (subscriber.mOperationListener)
                    {
                        if (subscriber.mOperationListener != null)
                        {
                            WiSeMeshError meshError = new WiSeMeshError();
                            meshError.setErrorCode(feedbackStatus);

                            if (feedbackStatus == ErrorHandler.COULD_NOT_SET_CONFIGURATION_VALUE)
                            {
                                meshError.setErrorMessage("Could not set the configuration value");
                            }
                            else
                            {
                                meshError.setErrorMessage("Negative feedback received");
                                meshError.setNegativeFeedBack(true);
                            }
                            // The entry is torn down on this failure too, so its Timer is
                            // cancelled and no timeout follows.
                            doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);
                            subscriber.mOperationListener.onFailure(statusScanDevice, meshError,operationType);
                        }
                    }
                }
            }
        }
        else
        {
            // The entry stays subscribed and keeps waiting for another record or its timeout.
            Logger.d(TAG,"Packet decryption failed...! Status => "+feedbackStatus);
        }
	}
	
	/**
	 * Tears down one entry: removes it from the list keyed on the device and mGenericCallback,
	 * cancels its Timer, unregisters its receiver, then advertises through AdvertiseJunkData.
	 */
	private void doPostProcessAfterSuccessfulOperation(WiSeMeshDevice device,
			StatusScanSubscriber subscriber) {
		
		try {
			Logger.e(TAG, new StringBuilder().append("doPostProcessAfterSuccessfulOperation(): Name: ").append(device == null ? "null" : device.getDeviceName()).toString());
			// If removal throws, the method returns at once: the Timer stays armed, the receiver
			// stays registered and nothing is advertised.
			mScanSubscriber.removeFromSubscribers(device, subscriber.mGenericCallback);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			subscriber.cancelTimer();
			mContext.unregisterReceiver(subscriber.getBroadcastReceiver());
		} catch (Exception e2) {
			Logger.e(TAG, "Intent un-registration called...."+e2.getLocalizedMessage());
		}
		

		// Reached even when cancelling or unregistering failed, since those errors are only
		// logged.
		AdvertiseJunkData.advertiseJunkData(mContext);
	}
	
	
	/**
	 * Delivers a remote operation response once the decoded packet is long enough, then tears the
	 * entry down.
	 */
	protected void doLocalRemoteOperationResponseProcessing(byte[] scanRecord, final StatusScanSubscriber subscriber){

		WiSeMeshDevice statusScanDevice = subscriber.device;
		WiSeRemoteOperationCallBack operationCallback = subscriber.mRemoteOperationCallback;
		
		WiSeStatusHandler feedbackHandler = new WiSeStatusHandler(statusScanDevice);
		byte[] byteResultPacket = feedbackHandler.processScannedDataForRemoteOperation(scanRecord);
		
		Logger.i(TAG, "doLocalRemoteOperationResponseProcessing() : Throwing operation success call back of subscriber.mDeviceConfigurationCallback=> +"+subscriber.mDeviceConfigurationCallback);

		// Shorter or null packets are ignored and the entry keeps waiting. Example: a 32-byte
		// packet passes, and bytes 5 to 29, 25 bytes, are Base64-encoded as the payload while the
		// full packet is passed as well.
		if(byteResultPacket!=null && byteResultPacket.length>=30) {

			Logger.i(TAG, "doLocalRemoteOperationResponseProcessing() : Throwing operation success call back of mOperationCallback=> +"+operationCallback);
			if(operationCallback!=null){
				byte[] dataPacket =  Arrays.copyOfRange(byteResultPacket, 5, 30);
                String encodedPayload = Base64Utility.encodeToBase64(dataPacket);
				operationCallback.onSuccess(byteResultPacket, encodedPayload, System.currentTimeMillis());
			}

			doPostProcessAfterSuccessfulOperation(statusScanDevice, subscriber);

			// Unlike the status paths, idle is set here only after a successful response.
			MyStateHandler.setState(MyStateHandler.STATE_IDLE);
		}
	}

	/**
	 * Each subscription gets its own receiver instance, so one broadcast is handled once per
	 * registered subscription.
	 */
	private BroadcastReceiver getBroadcastReceiver(){
		
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				
				switch(action) {
				case "BleScanResult":
					// The scanner reports a failure under this action with an "errorCode" extra.
					if (intent.hasExtra("errorCode")) {
						onScanFailure(intent.getIntExtra("errorCode", 0));
						break;
					}
					onScanResult(intent);
					break;

				case "BleScanResultFailed":
					// A missing extra is reported as error code 0.
					int error = intent.getIntExtra("errorCode", 0);
					onScanFailure(error);
					break;
				}
			}
		};
	}

}
