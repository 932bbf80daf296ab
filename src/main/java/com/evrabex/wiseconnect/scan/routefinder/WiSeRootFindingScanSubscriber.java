package com.evrabex.wiseconnect.scan.routefinder;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;

/**
 * Route-finding subscriber. Each (device, callback) pair gets its own instance in the shared
 * subscribersArrayList; the instance from getInstance only manages that list.
 */
public class WiSeRootFindingScanSubscriber extends ScanSubscribers {
	
	final String TAG = "StatusScanSubscriber";
	public WiSeRouteFindingCallback mDeviceRootFindCallback = null;
	private WiSeRootFindingScanSubscriber(Context context) {
		super(context);
	}

	/**
	 * Constructor Of This Class
	 * @param context
	 * @param reqTime
	 * @param device
	 * @param mCallback
	 */
	public WiSeRootFindingScanSubscriber(Context context,long reqTime,WiSeMeshDevice device,WiSeRouteFindingCallback mCallback) {
		// Route-finding subscribers always pass scanner type 0.
		super(context,reqTime,device,0);
		mDeviceRootFindCallback 		= mCallback;
	}

	static WiSeRootFindingScanSubscriber mInstance;
	/**
	 * Overwrites the shared static context on every call, but builds the service intent and the
	 * singleton only on the first call.
	 */
	public static WiSeRootFindingScanSubscriber getInstance(Context context){
		mContext  	  = context;
		if(serviceIntent == null)
			serviceIntent = new Intent(mContext, WiSeBleScannerService.class);

		if(mInstance == null)
			mInstance = new  WiSeRootFindingScanSubscriber(context);
		return mInstance;
	}

	/**
	 * Method To  Add the Subscriber To List  
	 * Using This Methode You Can Subscribe to Status Scan Manually 
	 * @param device
	 * @param mCallBack
	 */
	public int addToSubscriber(WiSeMeshDevice device, WiSeRouteFindingCallback mCallBack) {
		// Any result other than -1 takes the not-added path. That includes 3003 for a null device
		// or an invalid id.
		int ScannerPostion = isSubScribed(device, mCallBack);
		if(ScannerPostion == -1){
			WiSeRootFindingScanSubscriber mSubscriber = new WiSeRootFindingScanSubscriber(mContext,System.currentTimeMillis(), device, mCallBack);
			subscribersArrayList.add(mSubscriber);
			try {
				// A start failure is printed and the subscriber is taken back out of the list.
				startScanServiceIfNotStarted();
			} catch (Exception e) {
				e.printStackTrace();
				subscribersArrayList.remove(mSubscriber);
				return 1111;
			}
			Logger.i(TAG, "Add status scan subscriber ....Add status scan subscriber ..."
					+ "Add status scan subscriber ..."+device.getDeviceName()+":::"+subscribersArrayList.size());
			// Returns 0 when added and 1111 when not.
			return 0;
		}else{
			Logger.e(TAG,"Ble Scanner already subscribed...."
					+ "Ble Scanner already subscribed...."
					+ "Ble Scanner already subscribed...."+ScannerPostion);

			return 1111;
		}

	}

	/**
	 * Method To  Remove the Subscriber From List  of SubScribers
	 * Using This Methode You Can Ubsubscribe from Status Scan Manually 
	 * If All Scanners are un subscribe for same Application , Scan Service will get Stopped Automatically 
	 * @param device
	 * @param mCallBack
	 */
	public ScanSubscribers removeFromSubScribers(WiSeMeshDevice device,WiSeRouteFindingCallback mCallBack) {
		ScanSubscribers mSubscriber = null;
		int ScannerPostion = isSubScribed(device, mCallBack);
		if(ScannerPostion != -1 && device != null && MeshBaseValidator.isValidDeviceId(device.getDeviceId())){
			mSubscriber=subscribersArrayList.remove(ScannerPostion);
			Logger.e(TAG, "Remove status scan subscriber WiSeRemoteOperationCallBack" + 
					"....Remove status scan subscriber WiSeRemoteOperationCallBack" +
					"..Remove status  subscriber WiSeRemoteOperationCallBack..."+device.getDeviceId());
		}else{
			Logger.e(TAG,"You are not started any  " + "scan for STATUS SCAN with the call back you are " +
					"provided. Please provided same call back you are used to start scan.");
		}
		// Runs only after an entry was actually removed.
		if(mSubscriber!=null){
			stopScanService();
		}
		return mSubscriber;
	}

	/**
	 * Method To Check Weather The Callback is Already used or not  
	 * @param device
	 * @param mCallBack
	 * @return -1 if the device is not in the list, 3003 if the device id is invalid, else returns index of the Subscribers
	 */
	private int isSubScribed(WiSeMeshDevice device, WiSeRouteFindingCallback mCallBack) {
		// A null device or an invalid id returns 3003 without searching the list.
		if(device != null && MeshBaseValidator.isValidDeviceId(device.getDeviceId())){
			for (int invokeIndex = 0; invokeIndex < subscribersArrayList.size(); invokeIndex++) {
				ScanSubscribers mSubscriber = subscribersArrayList.get(invokeIndex);
				if(mSubscriber instanceof  WiSeRootFindingScanSubscriber){
					WiSeRouteFindingCallback  storedCallback 	=	 (
							(WiSeRootFindingScanSubscriber)mSubscriber).mDeviceRootFindCallback;
					// A null callback on either side never matches, so such an entry can never be
					// found again.
					if(storedCallback != null && mCallBack != null){
					// A match needs an equal callback and the same device id. Each pair is
					// therefore unique in the list.
					if (storedCallback.equals(mCallBack) && mSubscriber.device.getDeviceId() == device.getDeviceId()){
						return invokeIndex;
					}
				}
			}
		}
		return -1;
		}else{
			Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer "
					+" in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255"); 
			return ErrorHandler.INVALID_WISE_DEVICE_ID;
		}
	}


}
