package com.evrabex.wiseconnect.scan.status;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiSeRemoteOperationCallBack;
import com.evrabex.wiseconnect.devices.WiSeDeviceConfigurationCallback;
import com.evrabex.wiseconnect.devices.WiSeDeviceStatusCallBack;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;

/**
 * T is the caller's callback type. Lookups match on mGenericCallback, so any type works, but only
 * five known interfaces also get a typed field.
 */
public class StatusScanSubscriber<T> extends  ScanSubscribers{
	
	final String TAG 								= "StatusScanSubscriber";
	public WiSeRemoteOperationCallBack mRemoteOperationCallback = null;
	public WiSeDeviceConfigurationCallback mDeviceConfigurationCallback = null;
	public WiSeDeviceStatusCallBack mDeviceStatusScanCallBack = null;
	public WiSeAdvancedOperationCallback mAdvancedStatusScanCallback = null;
	public WiSeOperationListener mOperationListener = null;
	public T mGenericCallback = null;

	private StatusScanSubscriber(Context context) {
		super(context);
	}

	/**
	 * Constructor Of This Class
	 * @param context
	 * @param reqTime
	 * @param device
	 * @param mCallback
	 */
	public StatusScanSubscriber(Context context,long reqTime,WiSeMeshDevice device, T mCallback,int scannerType) {
		super(context,reqTime,device,scannerType);
		setScanCallback(mCallback);

		mGenericCallback = mCallback;
		// Only the first matching interface is stored. A callback that is both a
		// WiSeOperationListener and a WiSeRemoteOperationCallBack fills only mOperationListener.
		if(mCallback instanceof WiSeOperationListener){
			mOperationListener = (WiSeOperationListener) mCallback;
		}else if(mCallback instanceof WiSeDeviceConfigurationCallback){
			mDeviceConfigurationCallback = (WiSeDeviceConfigurationCallback)mCallback;
		}else if(mCallback instanceof WiSeRemoteOperationCallBack){
			mRemoteOperationCallback = (WiSeRemoteOperationCallBack)mCallback;
		}else if(mCallback instanceof WiSeDeviceStatusCallBack){
			mDeviceStatusScanCallBack =  (WiSeDeviceStatusCallBack)mCallback;
		}else if(mCallback instanceof WiSeAdvancedOperationCallback){
			mAdvancedStatusScanCallback =  (WiSeAdvancedOperationCallback)mCallback;
		}
	}

	static StatusScanSubscriber mInstance;
	/**
	 * Overwrites the shared static context on every call; the intent and the singleton are built
	 * only once.
	 */
	public static StatusScanSubscriber getInstance(Context context){
		mContext  	  = context;
		if(serviceIntent == null)
			serviceIntent = new Intent(mContext, WiSeBleScannerService.class);

		if(mInstance == null)
			mInstance = new StatusScanSubscriber<>(context);
		return mInstance;
	}

	/**
	 * Method To  Add the Subscriber To List  
	 * Using This Methode You Can Subscribe to Status Scan Manually 
	 * @param device
	 * @param mCallBack
	 */
	public ScanSubscribers addToSubscriber(WiSeMeshDevice device, T mCallBack, int scanType) {
		// A null device cannot be looked up later, so nothing is added.
		if(device == null)
			return null;
		// A null here means the device is not yet subscribed with this callback, so a new subscriber is created.
		ScanSubscribers mSubscriber = isSubScribed(device, mCallBack);
		if(mSubscriber == null){
			mSubscriber = new StatusScanSubscriber<>(mContext,System.currentTimeMillis(), device, mCallBack, scanType);
			subscribersArrayList.add(mSubscriber);
			try {
				// A start failure is only printed; the subscriber stays in the list.
				startScanServiceIfNotStarted();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.i(TAG, "addToSubscriber(): Added new status scan subscriber device named==>"+device.getDeviceName());
		}else{
			// Check if we need to restart a scan?
			doScanRestart();
			if(mSubscriber!=null && mSubscriber.device!=null)
				Logger.e(TAG, "addToSubscriber():Ble Scanner already subscribed for the device ==>"
						+mSubscriber.device.getDeviceName() + ": Has scanning expired ? "+hasScanningExpired());
		}
		// Returns either the new subscriber or the existing one; null only for a null device.
		return mSubscriber;
	}

	/**
	 * Method To  Remove the Subscriber From List  of SubScribers
	 * Using This Methode You Can Ubsubscribe from Status Scan Manually 
	 * If All Scanners are un subscribe for same Application , Scan Service will get Stopped Automatically 
	 * @param device
	 * @param mCallBack
	 */
	public void removeFromSubscribers(WiSeMeshDevice device,T mCallBack) {
		ScanSubscribers mSubscriber = isSubScribed(device, mCallBack);
		Logger.e(TAG, "removeFromSubscribers() "+mSubscriber);
		if(mSubscriber != null){
			boolean isRemoved=subscribersArrayList.remove(mSubscriber);

			// Cancels the removed subscriber's timer and task so they don't fire after it has left
			// the list.
			if (mSubscriber!=null && mSubscriber.mTimer!=null){
				mSubscriber.mTimer.cancel();
			}
			if (mSubscriber!=null && mSubscriber.mTimerTask!=null){
				mSubscriber.mTimerTask.cancel();
			}

			Logger.e(TAG, "removeFromSubscribers() : Removed status scan subscriber ....Removed status scan subscriber ..."
					+ "Removed status  subscriber ..."+device.getDeviceName()+":"+mCallBack+":"+isRemoved);
			// Stopping is deferred rather than immediate.
			stopScanServiceAfterDelay(true);
		}else{
			Logger.e(TAG,"removeFromSubscribers() : You are not started any  " 
					+ "scan for STATUS SCAN with the call back you are " +
					"provided. Please provided same call back you are used to start scan.");
		}
	}

	/**
	 * Lookup only, with no side effects. Returns null when the device is not subscribed or is
	 * null.
	 */
	public ScanSubscribers getSubscriber(WiSeMeshDevice device,T mCallBack){
		return isSubScribed(device, mCallBack);
	}

	/**
	 * Method To Check Weather The Callback is Already used or not  
	 * @param device
	 * @param mCallBack
	 * @return null if the device is not in the list else returns the matching Subscriber
	 */
	private ScanSubscribers isSubScribed(WiSeMeshDevice device, T mCallBack) {
		if(device != null){
			for (int invokeIndex = 0; invokeIndex < subscribersArrayList.size(); invokeIndex++) {
				ScanSubscribers mSubscriber = subscribersArrayList.get(invokeIndex);
				if(mSubscriber!=null &&  mSubscriber instanceof StatusScanSubscriber){
					Object storedCallback 	=((StatusScanSubscriber) mSubscriber).mGenericCallback;
					// Matches on the stored callback by equals and on the device id. A null stored
					// callback never matches.
					if(storedCallback != null && storedCallback.equals(mCallBack) && mSubscriber.device.getDeviceId() == device.getDeviceId()){
						return mSubscriber;
					}
				}
			}
			return null;
		}else{
			Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer "
					+" in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255"); 
			return null;
		}
	}


}
