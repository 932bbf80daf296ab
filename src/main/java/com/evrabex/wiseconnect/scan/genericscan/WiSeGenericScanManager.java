/*
 * Lets app code run a generic BLE scan in which every result is passed raw to all registered
 * WiSeGenericScanCallBack objects. startScan adds the callback to the shared GenericScanSubScriber
 * list and registers broadCastReceiver for "BleScanResult". onReceive then sends each broadcast to
 * onScanResult or onScanFailure, and both walk that list. stopScan removes the callback,
 * unregisters the receiver once no generic entries remain, and cancels the timeout timer when it
 * belongs to that callback. The timed startScan arms a java.util.Timer whose task calls stopScan,
 * so on a timeout onScanStopped runs on the timer's thread.
 */
package com.evrabex.wiseconnect.scan.genericscan;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.TimerUtility;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class WiSeGenericScanManager {
final String TAG = "WiSe SDK : WiSeGenericScanManager";
	
	Context mContext = null;
	GenericScanSubScriber mScanSubscriber;
	TimerUtility.WiSeTimerInterface timerCallBack;
	Intent serviceIntent;
	Intent broadCastIntent;
	ComponentName serviceInfo;
	Timer mTimer;
	TimerTask mTimerTask;
	WiSeGenericScanCallBack mTimerScanCallBack;
	/**
	 * Set only by registerScanReceiver and cleared only by unregisterReceiver, so
	 * unregisterReceiver never unregisters twice.
	 */
	boolean isReceiverRegistered;
	
	public WiSeGenericScanManager(Context context){
		this.mContext = context;		
		serviceIntent = new Intent(context, WiSeBleScannerService.class);
		mScanSubscriber = GenericScanSubScriber.getInstance(mContext);
		timerCallBack = null;
		Logger.d(TAG, "STATUS SCAN TIMER INITIALIZED TO NULL.......");
	}
	

	BroadcastReceiver broadCastReceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any action other than "BleScanResult" is ignored. One that carries errorCode reports
			// a failed scan, not a result.
			switch(action){
			case "BleScanResult":
				if (intent.hasExtra("errorCode")) {
					onScanFailure(intent);
				} else {
					onScanResult( intent);
				}
				break;
			}
		}
	};
	
public int startScan(WiSeGenericScanCallBack genericScanCallBack){
		
		if(mContext != null){
			int status = mScanSubscriber.addToSubscriber(genericScanCallBack);
				try {
					// Unregistering first keeps a single registration when startScan runs again.
					// It happens even when addToSubscriber returned 1111.
					unregisterReceiver();
					registerScanReceiver(new IntentFilter("BleScanResult"));
				} catch (Exception e) {
					e.printStackTrace();
				}
		
			return status;
			
		}else{
			Logger.e(TAG, "IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
			// invalid context
			return ErrorHandler.INVALID_CONTEXT;
		}	
	}
	
	private void registerScanReceiver(IntentFilter filter){
		// From API 33 the receiver is registered as not exported, so broadcasts sent by other apps
		// don't reach it.
		if(Build.VERSION.SDK_INT >= 33){
			mContext.registerReceiver(broadCastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			mContext.registerReceiver(broadCastReceiver, filter);
		}
		isReceiverRegistered = true;
	}
	
	private void unregisterReceiver(){
		if(isReceiverRegistered && mContext != null){
			mContext.unregisterReceiver(broadCastReceiver);
			isReceiverRegistered = false;
		}
	}
	/**
	 * The timeout is in milliseconds and is armed only when the callback was newly added (status
	 * 0).
	 */
	public int startScan(WiSeGenericScanCallBack genericScanCallBack, long timeOut){
		int status = startScan(genericScanCallBack);
		if(status == 0){
			startTimerToStopScan(timeOut, genericScanCallBack);
		}
		
		return status;
	}
	
	public boolean stopScan(WiSeGenericScanCallBack genericScanCallBack){
		Logger.e(TAG, "stopScan() : Stopping scan subscription....!");
		ScanSubscribers mSub = mScanSubscriber.removeFromSubScribers(genericScanCallBack);
		// Other generic entries still need broadcasts, so the receiver stays registered until none
		// remain.
		if(!mScanSubscriber.hasSubscribers(GenericScanSubScriber.class))
			unregisterReceiver();
		if(genericScanCallBack == mTimerScanCallBack)
			cancelTimerToStopScan();
		// onScanStopped runs even when the callback had no entry; the return value tells whether
		// an entry was removed.
		if(genericScanCallBack != null)
		genericScanCallBack.onScanStopped();
		return mSub != null;
		
	}
	public boolean stopScanWithoutCallback(WiSeGenericScanCallBack genericScanCallBack){
		// Unregisters and cancels the timer without checking for other subscribers, so the
		// remaining generic callbacks get no broadcasts until startScan registers again.
		unregisterReceiver();
		cancelTimerToStopScan();
		Logger.e(TAG, "stopScanWithoutCallback() : Stopping scan subscription....!");
		ScanSubscribers mSub = mScanSubscriber.removeFromSubScribers(genericScanCallBack);
		return mSub != null;
		
	}	

	/**
	 * Each call replaces mTimer, mTimerTask and mTimerScanCallBack, so cancelTimerToStopScan and
	 * stopScan can only reach the most recent timer.
	 */
	private void startTimerToStopScan(long maxTimeOut, WiSeGenericScanCallBack genericScanCallBack){
		final Timer timer = new Timer();
		mTimer= timer;
		mTimerScanCallBack = genericScanCallBack;
		mTimerTask = new TimerTask() {
			
			@Override
			public void run() {
				// Cancelling its own timer ends the timer thread after this one-shot task. When
				// stopScan cancels it again, that has no further effect.
				timer.cancel();
				stopScan(genericScanCallBack);
			}
		};
		mTimer.schedule(mTimerTask, maxTimeOut);
		
	}

	
	private void cancelTimerToStopScan(){
		if(this.mTimerTask != null){
			this.mTimerTask.cancel();
		}
		if(this.mTimer != null){
			this.mTimer.cancel();
		}
	}
	
	private void onScanFailure(Intent intent){
		// Every generic callback gets the same code; 0 is used if the extra holds no int value.
		int errorCode = intent.getIntExtra("errorCode", 0);
		ArrayList<ScanSubscribers> subscriberList = mScanSubscriber.getScanSubscribers();
		for(int i =0; subscriberList!=null && i<subscriberList.size(); i++){
			ScanSubscribers subscriber = subscriberList.get(i);
			if(subscriber instanceof GenericScanSubScriber && ((GenericScanSubScriber) subscriber).mGenericScanCallBack != null){
				((GenericScanSubScriber) subscriber).mGenericScanCallBack.onScanFailed(errorCode);
			}
		}
	}

	private void onScanResult(Intent intent){
			
		int rssi = intent.getIntExtra("rssi", 0);
		String packet =intent.getStringExtra("scanRecord");
		// The record arrives as a Base64 string extra and is decoded once. Each generic callback
		// then receives the same array, device and rssi, with no filtering by device.
		byte[] scanRecord = Base64Utility.decodeFromBase64( packet );			
			
		BluetoothDevice device = intent.getParcelableExtra("device");
	     ArrayList<ScanSubscribers> subscriberList = mScanSubscriber.getScanSubscribers(); 
				
				for(int i =0; subscriberList!=null && subscriberList.size()>0 && i<subscriberList.size(); i++){
					ScanSubscribers subscriber = subscriberList.get(i);
					 if(subscriber instanceof GenericScanSubScriber){
							 GenericScanSubScriber genericSubscriber =(GenericScanSubScriber) subscriber;
							 
							 if(genericSubscriber.mGenericScanCallBack != null){
			             		 genericSubscriber.mGenericScanCallBack.onDataScanResult(device, scanRecord, rssi);     	 
							 }
					 }
				}
	}
	
}
