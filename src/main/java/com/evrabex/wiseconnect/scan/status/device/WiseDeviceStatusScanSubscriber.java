/*
 * Keeps a registry of device-status scan subscriptions and drives the background BLE scanner
 * service for them. One instance obtained through from() holds a list whose entries are further
 * instances of this class, each pairing scan data with a callback, a start time and an optional
 * stop timer. Adding a pair asks the scanner service to start; removing one cancels its timer,
 * notifies its callback and, once the list is empty, stops the service and advertises through
 * AdvertiseJunkData. The service intent and started-service handle are static, so every instance
 * shares one service state, and pauseScan and resumeScan stop and restart the service without
 * touching the list.
 */
package com.evrabex.wiseconnect.scan.status.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.ble.AdvertiseJunkData;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

public class WiseDeviceStatusScanSubscriber extends ScanSubscribers {
	
	/**
	 * 
	 * The Constant TAG.
	 */
	private static final String TAG = "WISE SDK: WiseDeviceStatusScanSubscriber";
	
	/**
	 * 
	 * Holds the Wise Device Status Scan Subscribers.
	 */
	private ArrayList<WiseDeviceStatusScanSubscriber> wiseDeviceStatusScanSubscribers;
	
	/**
	 * Shared by all instances; stopScan() clears it, and the constructor rebuilds it when null, so
	 * a new subscription made after a full stop restores it.
	 */
	private static Intent serviceIntent;
	/**
	 * Non-null only between a successful startScan and the next pause or stop, and startScan uses
	 * it to skip a second startService call.
	 */
	private static ComponentName serviceInfo;
	
	private Context mContext;
	private static WiseDeviceStatusScanSubscriber mSubscriber;
	/**
	 * Wall-clock milliseconds at which addToSubscriber created this entry.
	 */
	private long startTime;
	private WiSeDeviceStatusScanData statusScanData;
	
	private WiSeDeviceStatusScanCallback scanCallback;
	
	private WiseDeviceStatusScanSubscriber(Context mContext) {
		super(mContext);
		this.wiseDeviceStatusScanSubscribers = new ArrayList<WiseDeviceStatusScanSubscriber>();
		this.mContext = mContext;
		if (serviceIntent == null) {
			serviceIntent = new Intent(this.mContext, WiSeBleScannerService.class);
		}
		
	}
	
	/**
	 * Public instance of Wise Device Status Scan subscriber.
	 * 
	 * @param mContext
	 * @return
	 */
	public static WiseDeviceStatusScanSubscriber from(Context mContext) {
		// A null context is rejected before the singleton check, so callers need a context even
		// when the instance already exists.
		if (mContext == null) {
			throw new WiSeIllegalArgumentException("Context is null: Provide a valid context");
		}
		if (mSubscriber == null) {
			synchronized (WiseDeviceStatusScanSubscriber.class) {
				if (mSubscriber == null) {
					mSubscriber = new WiseDeviceStatusScanSubscriber(mContext);
				}
				mSubscriber = new WiseDeviceStatusScanSubscriber(mContext);
			}
		}
		return mSubscriber;
	}
	
	public Timer getStopScanTimer() {
		return mTimer;
	}
	
	public void setStopScanTimer(Timer timer) {
		this.mTimer = timer;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	/**
	 * Cancels the timer stored through setStopScanTimer, if any, so it cannot fire after the entry
	 * is removed.
	 */
	private void forceStopTimer(WiseDeviceStatusScanSubscriber scanSubscriber) {
		Timer stopScanTimer = scanSubscriber.getStopScanTimer();
		if (stopScanTimer != null) {
			stopScanTimer.cancel();
			Logger.e(TAG, "FORCE STOPPING TIMER || FORCE STOPPING TIMER || FORCE STOPPING TIMER ||");
		}
	}
	
	@Override
	public WiSeDeviceStatusScanCallback getScanCallback() {
		return scanCallback;
	}
	
	public void setScanCallback(WiSeDeviceStatusScanCallback scanCallback) {
		this.scanCallback = scanCallback;
	}
	
	public WiSeDeviceStatusScanData getStatusScanData() {
		return statusScanData;
	}
	
	public void setStatusScanData(WiSeDeviceStatusScanData statusScanData) {
		this.statusScanData = statusScanData;
	}
	
	/**
	 * Returns 0 when a new entry is added and 1111 when an entry with an equal callback and equal
	 * scan data already exists, in which case nothing changes.
	 */
	public synchronized int addToSubscriber(WiSeDeviceStatusScanData scanData, WiSeDeviceStatusScanCallback scanCallback) {
		if (!isSubScribed(scanData, scanCallback)) {
			// Each subscription is a separate instance of this class that carries its own
			// callback, data and start time.
			WiseDeviceStatusScanSubscriber scanSubscriber = new WiseDeviceStatusScanSubscriber(mContext);
			scanSubscriber.setStartTime(System.currentTimeMillis());
			scanSubscriber.setScanCallback(scanCallback);
			scanSubscriber.setStatusScanData(scanData);
			wiseDeviceStatusScanSubscribers.add(scanSubscriber);
			
			try {
				// The scanner service forwards results only while the shared subscriber list holds a
				// scan window, and these subscribers are kept apart, so the window is opened here.
				startScanServiceIfNotStarted();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		}
		Logger.e(TAG, "Ble Scanner already subscribed....Ble Scanner already subscribed....Ble Scanner already subscribed....");
		
		return 1111;
		
	}
	
	public synchronized WiseDeviceStatusScanSubscriber getScanSubscriber(WiSeDeviceStatusScanData scanData, WiSeDeviceStatusScanCallback scanCallback) {
		for (int j = 0; j < wiseDeviceStatusScanSubscribers.size(); j++) {
			WiseDeviceStatusScanSubscriber scanSubscriber = wiseDeviceStatusScanSubscribers.get(j);
			// A match needs both the callback and the scan data to be equal; the first match in
			// list order is returned, or null when none matches.
			if (scanSubscriber != null && scanSubscriber.scanCallback.equals(scanCallback) && scanSubscriber.statusScanData.equals(scanData)) {
				return scanSubscriber;
				
			}
		}
		return null;
	}
	
	/**
	 * A pair that is not subscribed gets no stop callback and no status.
	 */
	public synchronized void removeFromSubScribers(WiSeDeviceStatusScanData scanData, WiSeDeviceStatusScanCallback scanCallback) {
		if (isSubScribed(scanData, scanCallback)) {
			this.stopScan(scanData, scanCallback);
		}
	}
	
	public synchronized int startScan() {
		// Returns 0 both when it starts the service and when it only logs because the service is
		// already started or the context or intent is missing.
		if (serviceInfo != null || mContext == null || serviceIntent == null) {
			Logger.e(TAG, "Oh uh : BLE SCANNING ALREADY STARTED || BLE SCANNING ALREADY STARTED  ||  BLE SCANNING ALREADY STARTED");
		} else {
			serviceInfo = mContext.startService(serviceIntent);
			// startService returns null when the service cannot be found, which stops the call
			// with an exception.
			if (serviceInfo == null) {
				String msg = "IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\n"
						+ "please add \n<service android:name=\"com.evrabex.wiseconnect.scan.WiSeBleScannerService\" />";
				Logger.e(TAG, msg);
				throw new WiSeIllegalArgumentException(msg);
			}
		}
		return 0;
		
	}
	
	/**
	 * Stops the service but keeps every subscription, so resumeScan can restart it later.
	 */
	public int pauseScan() {
		Logger.e(TAG, "Trying to pause device status scan.....No of subscriptions paused..." + wiseDeviceStatusScanSubscribers.size());
		if (mContext != null && serviceIntent != null) {
			mContext.stopService(serviceIntent);
			serviceInfo = null;
			return 0;
		} else {
			return ErrorHandler.INVALID_CONTEXT;
		}
	}
	
	public synchronized int resumeScan() {
		if (wiseDeviceStatusScanSubscribers.size() > 0) {
			this.startScan();
			return 0;
		} else {
			// 105 reports that there are no subscriptions to resume.
			return 105;
		}
	}
	
	/**
	 * Removes only the first matching entry. With two entries, removing one leaves the service
	 * running; removing the last also stops the service.
	 */
	public synchronized WiSeMeshStatus stopScan(WiSeDeviceStatusScanData wiseDeviceStatusScanData, WiSeDeviceStatusScanCallback wiseScanCallback) {
		WiSeMeshStatus info = new WiSeMeshStatus();
		
		Iterator<WiseDeviceStatusScanSubscriber> iterator = wiseDeviceStatusScanSubscribers.iterator();
		while (iterator.hasNext()) {
			WiseDeviceStatusScanSubscriber next = iterator.next();
			if (next.getScanCallback().equals(wiseScanCallback) && next.getStatusScanData().equals(wiseDeviceStatusScanData)) {
				forceStopTimer(next);
				iterator.remove();
				wiseScanCallback.onDeviceStatusStopped(next.statusScanData);
				info.setStatusMessage("Status scan has been stopped...");
				stopScanIfNoSubscribers();
				return info;
			}
		}
		
		// The service is still stopped here if the list is already empty, even though nothing
		// matched.
		stopScanIfNoSubscribers();
		
		info.setStatusMessage("Could not stop status scan");
		info.setStatusCode(105);
		return info;
		
	}
	
	/**
	 * Clears both static fields after stopping, so startScan does nothing until a new instance
	 * rebuilds the intent.
	 */
	public synchronized void stopScan() {
		if (mContext != null && serviceIntent != null) {
			Logger.w(TAG, "TRYING TO STOP SCAN SERVICE||TRYING TO STOP SCAN SERVICE||TRYING TO STOP SCAN SERVICE||TRYING TO STOP SCAN SERVICE||  " + System.currentTimeMillis());
			mContext.stopService(serviceIntent);
			serviceInfo = null;
			serviceIntent = null;
			//run advertise of junk bytes here
			AdvertiseJunkData.setAdvTime(65);
			AdvertiseJunkData.advertiseJunkData(mContext);
		}
	}
	
	/*****************
	 * stopScanIfNoSubscribers
	 *******************/
	private synchronized int stopScanIfNoSubscribers() {
		// Only an empty list stops the service.
		if (wiseDeviceStatusScanSubscribers.size() <= 0) {
			this.stopScan();
		}
		return 0;
	}
	
	/***************
	 * isSubScribed
	 *****************/
	private synchronized boolean isSubScribed(WiSeDeviceStatusScanData wiseDeviceStatusScanData, WiSeDeviceStatusScanCallback wiseScanCallback) {
		int index = -1;
		for (int j = 0; j < wiseDeviceStatusScanSubscribers.size(); j++) {
			WiseDeviceStatusScanSubscriber scanSubscriber = wiseDeviceStatusScanSubscribers.get(j);
			if (scanSubscriber != null && scanSubscriber.scanCallback.equals(wiseScanCallback) && scanSubscriber.statusScanData.equals(wiseDeviceStatusScanData)) {
				index = j;
				break;
			}
		}
		return index != -1;
		
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by callers are seen by every
	 * method here.
	 */
	public ArrayList<WiseDeviceStatusScanSubscriber> getDeviceScanSubscribers() {
		return wiseDeviceStatusScanSubscribers;
	}
	
	
}
