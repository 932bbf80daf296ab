/*
 * Runs a per-device scan that waits for a root status packet from a given WiSeMeshDevice and
 * reports it to a WiSeRouteFindingCallback. startScan adds the device and callback to the shared
 * WiSeRootFindingScanSubscriber list, registers broadCastReceiver for "BleScanResult" and starts a
 * TimerUtility timeout. Each result broadcast is decoded and handed, for every root-finding entry,
 * to doStatusResponseProcessingForDeviceStatus, which asks WiSeStatusHandler to parse it. On
 * success that method stops the timer, removes the entry and calls onSuccess. A timeout or an
 * error broadcast reports onFailure and unregisters the receiver. broadCastIntent works as the
 * registered flag: it is set after registering and cleared after unregistering.
 */
package com.evrabex.wiseconnect.scan.routefinder;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.AdvertiseJunkData;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.scan.status.StatusScanSubscriber;
import com.evrabex.wiseconnect.scan.status.WiSeStatusHandler;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.TimerUtility;
import com.evrabex.wiseconnect.utility.WiSePacketFormats;

import java.util.ArrayList;

public class WiSeRootFindingManager {
	
	final String TAG = "WiSe SDK : WiSeRootFindingManager";
	
	Context mContext = null;
	WiSeRootFindingScanSubscriber mScanSubscriber;
	/**
	 * Holds only the callback of the most recent startScan timer, and that is the timer
	 * doStatusResponseProcessingForDeviceStatus stops, whichever entry succeeded.
	 */
	TimerUtility.WiSeTimerInterface timerCallBack;
	Intent serviceIntent;
	Intent broadCastIntent;
	ComponentName serviceInfo;
	
	public WiSeRootFindingManager(Context context){
		this.mContext = context;		
		serviceIntent = new Intent(context, WiSeBleScannerService.class);
		mScanSubscriber = WiSeRootFindingScanSubscriber.getInstance(mContext);
		timerCallBack = null;
		Logger.d(TAG, "STATUS SCAN TIMER INITIALIZED TO NULL.......");
	}

	BroadcastReceiver broadCastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch(action){
			case "BleScanResult":
				// The scanner reports a failure under this action with an "errorCode" extra.
				if (intent.hasExtra("errorCode")) {
					onScanFailure(intent.getIntExtra("errorCode", 0));
					break;
				}
				onScanResult( intent);
				break;
				
			case "BleScanResultFailed":
				int errorCode = intent.getIntExtra("errorCode", 0);
				onScanFailure(errorCode);
				break;
			}
		}
	};
	/**
	 * First prunes entries older than 1500 ms, then counts the remaining root-finding entries
	 * whose callback is a WiSeRouteFindingCallback. For example, entries subscribed 400 ms and
	 * 2000 ms ago give a count of 1.
	 */
	public int getNoOfActiveStatusScan(){
		int devicesWithActiveStatusScan = 0;     
		ArrayList<ScanSubscribers> subscriberList = mScanSubscriber.getScanSubscribers();
		subscriberList = removeOldCallbacks(subscriberList);
				
				for(ScanSubscribers subscriber : subscriberList){
					 if(subscriber instanceof WiSeRootFindingScanSubscriber){
						 WiSeRootFindingScanSubscriber statusSubscriber =(WiSeRootFindingScanSubscriber) subscriber;
						 if(statusSubscriber.mDeviceRootFindCallback instanceof WiSeRouteFindingCallback){
						 Logger.w(TAG, "Checking for active scan found active status scan its an instance of:"+ statusSubscriber.device.getDeviceName());
						 devicesWithActiveStatusScan++;
						 }
					 }
				}
		return devicesWithActiveStatusScan;
	}
	
	/**
	 * Removes stale entries from the list passed in, which here is the one getScanSubscribers
	 * returned, and returns that same list. An entry is stale once more than 1500 ms have passed
	 * since it subscribed. Subscribed at 1000 and checked at 2600 gives 1600, so it is removed,
	 * while a gap of exactly 1500 keeps it.
	 */
	private synchronized ArrayList<ScanSubscribers> removeOldCallbacks(ArrayList<ScanSubscribers> subscriberListOther){
		long now = System.currentTimeMillis();
		// iterate over a copy so that entries can be removed from the given list
		ArrayList<ScanSubscribers> subscriberList =  new ArrayList<ScanSubscribers>(subscriberListOther);
		for(ScanSubscribers subsc : subscriberList){
			if(subsc instanceof WiSeRootFindingScanSubscriber){
				WiSeRootFindingScanSubscriber statusSubsc = (WiSeRootFindingScanSubscriber) subsc;
				if(now - statusSubsc.getSubscribedTime()>1500){
					Logger.e(TAG, "Removed an old call back||Removed an old call back||Removed an old call back : "+statusSubsc.device.getDeviceName()+":::::>>>"+(now - statusSubsc.getSubscribedTime()));
					subscriberListOther.remove(statusSubsc);
				}else{
					Logger.d(TAG, "Not removing call back||Removed an old call back||Removed an old call back : "+statusSubsc.device.getDeviceName()+":::::>>>"+(now - statusSubsc.getSubscribedTime()));
				}
			}
		}
		return subscriberListOther;
	}
	
	
	
public int startScan(WiSeMeshDevice mDevice, WiSeRouteFindingCallback statusCallback){
		
		if(mContext != null){
			int status = mScanSubscriber.addToSubscriber(mDevice, statusCallback);
				try {
					// Any earlier registration is undone first, so the receiver is registered only
					// once.
					if(broadCastIntent != null){
						mContext.unregisterReceiver(broadCastReceiver);
						broadCastIntent = null;
					}
					registerScanReceiver(new IntentFilter("BleScanResult"));
				} catch (Exception e) {
					e.printStackTrace();
				}
		// The timeout starts whatever status addToSubscriber returned, including when the pair was
		// already subscribed.
		startTimerToStopScan( mDevice, statusCallback);
		return status;
			
		}else{
			Logger.e(TAG, "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
			// invalid context
			return ErrorHandler.INVALID_CONTEXT;
		}
		
		
	}
	

	private void registerScanReceiver(IntentFilter filter){
		if(Build.VERSION.SDK_INT >= 33){
			mContext.registerReceiver(broadCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			mContext.registerReceiver(broadCastReceiver, filter);
		}
		// Only marks the receiver as registered; this intent is not sent anywhere in this class.
		broadCastIntent = new Intent(filter.getAction(0));
	}

	private void startTimerToStopScan(final WiSeMeshDevice mDevice, final WiSeRouteFindingCallback callBack){
		this.timerCallBack = new TimerUtility.WiSeTimerInterface() {
			
			@Override
			public void onTimerFinished() {				
				Logger.e(TAG, "STATUS SCAN TIMED OUT||STATUS SCAN TIMED OUT||STATUS SCAN TIMED OUT||STATUS SCAN TIMED OUT||onTimerFinished" + "onTimerFinished");
				// If a success has already removed this pair, mSub is null and no timeout is
				// reported.
				ScanSubscribers mSub = mScanSubscriber.removeFromSubScribers(mDevice, callBack);

				if(mSub != null && mSub instanceof WiSeRootFindingScanSubscriber){					
					WiSeRootFindingScanSubscriber mScanSub = (WiSeRootFindingScanSubscriber) mSub;
					// scan timed out
					onScanFailure(mScanSub, ErrorHandler.STATUS_SCAN_TIMED_OUT);					
				}
			}
			
			@Override
			public void onTimerCancelled() {}
		};
		TimerUtility.startTimer(StaticValues.MAX_TIME_PERIOD_TO_SCAN_STATUS_PACKET, timerCallBack);
	}
	
	/**
	 * Each root-finding entry gets the code, but the entries stay in the list. After the first
	 * entry the receiver is already unregistered, so the null check skips unregistering again.
	 */
	private void onScanFailure(int errorCode){
		ArrayList<ScanSubscribers> mScanSubscribers = mScanSubscriber.getScanSubscribers();
		 
		for(int i=0; i<mScanSubscribers.size(); i++){
		  ScanSubscribers scanSubscriber =	mScanSubscribers.get(i);
		  if(scanSubscriber instanceof WiSeRootFindingScanSubscriber){
			  onScanFailure( (WiSeRootFindingScanSubscriber)scanSubscriber, errorCode);
			}
		}
	}
	
	private void onScanFailure(WiSeRootFindingScanSubscriber statusSubscriber, int errorCode){
		if(statusSubscriber.mDeviceRootFindCallback!=null && statusSubscriber.mDeviceRootFindCallback instanceof WiSeRouteFindingCallback ){
			statusSubscriber.mDeviceRootFindCallback.onFailure(statusSubscriber.device, errorCode);
		}
		// Any error from unregistering is ignored, so this method always finishes.
		try {
			if(broadCastIntent != null){
				mContext.unregisterReceiver(broadCastReceiver);
				broadCastIntent = null;
			}
		} catch (Exception e) {
			
		}
	}
	
	private void onScanResult(Intent intent) {
		try{
		// rssi is read but not passed on; only the decoded record and the device reach the
		// handler.
		intent.getIntExtra("rssi", 0);
		String packet =intent.getStringExtra("scanRecord"); 
		byte[] scanRecord = Base64Utility.decodeFromBase64( packet );
		BluetoothDevice device = intent.getParcelableExtra("device");

		ArrayList<ScanSubscribers> subscriberList = mScanSubscriber.getScanSubscribers();  
		
		// Byte 7 is compared with ROOT_STATUS only for logging, and every record is still passed
		// to each entry. A record shorter than 8 bytes throws here, and the catch below drops that
		// broadcast.
		if (scanRecord[7] == WiSePacketFormats.ROOT_STATUS) {
			Logger.e(TAG,
					"STATUS PACKET RECEIVED ||STATUS PACKET RECEIVED ||STATUS PACKET RECEIVED ||"
							+ (int) scanRecord[7] + "<===");
		}
		
				// Every root-finding entry sees the packet whatever its device; WiSeStatusHandler
				// is built with that entry's own device.
				for(int i =0; i<subscriberList.size(); i++){
					ScanSubscribers subscriber = subscriberList.get(i);
					 if(subscriber instanceof WiSeRootFindingScanSubscriber){
							 WiSeRootFindingScanSubscriber statusSubscriber =(WiSeRootFindingScanSubscriber) subscriber;
							 if(statusSubscriber.mDeviceRootFindCallback != null && statusSubscriber.mDeviceRootFindCallback instanceof WiSeRouteFindingCallback){
	                               doStatusResponseProcessingForDeviceStatus(scanRecord, statusSubscriber.device, statusSubscriber.mDeviceRootFindCallback);
							 }
					 }
				}
				
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * A non-null result from processRootStatusScanData counts as success. The timer is stopped
	 * only when the result is not null.
	 */
	protected void doStatusResponseProcessingForDeviceStatus(byte[] scanRecord, WiSeMeshDevice deviceInScan, WiSeRouteFindingCallback statusCallback){
	    
		// A null result leaves the entry and its timer in place, so later packets can still
		// succeed before the timeout.
		byte[] deviceStatusData = new WiSeStatusHandler(deviceInScan).processRootStatusScanData(scanRecord);
			// The state is set to idle before the result is checked, so both branches end in
			// STATE_IDLE.
			MyStateHandler.setState(MyStateHandler.STATE_IDLE);	
			if(deviceStatusData != null){
				if(timerCallBack != null){
					TimerUtility.stopTimer(timerCallBack);
				}
				// The entry is removed before onSuccess, so a timeout that still fires finds
				// nothing and reports no failure.
				mScanSubscriber.removeFromSubScribers(deviceInScan, statusCallback);
				Logger.i(TAG, "DEVICE OPERATED SUCCESSFULLY:+"+System.currentTimeMillis());
				if(statusCallback != null){
					statusCallback.onSuccess(deviceInScan, deviceStatusData, System.currentTimeMillis());
				}
				
			}else{					
				MyStateHandler.setState(MyStateHandler.STATE_IDLE);	
				if(statusCallback != null){
					// Code 0 marks a packet for which processRootStatusScanData returned null,
					// unlike a timeout, which reports STATUS_SCAN_TIMED_OUT.
					statusCallback.onFailure(deviceInScan, 0);
				}
			}
		
		// Runs after every processed packet, on success and failure alike.
		AdvertiseJunkData.advertiseJunkData(mContext);
	}
	
}
