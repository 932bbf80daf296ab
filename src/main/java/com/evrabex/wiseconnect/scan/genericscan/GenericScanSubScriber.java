/*
 * Keeps one shared GenericScanSubScriber as an entry point and creates a separate entry object per
 * callback, appending each to the subscribersArrayList inherited from ScanSubscribers.
 * addToSubscriber looks for a matching entry first, then appends a new one and calls
 * startScanServiceIfNotStarted. removeFromSubScribers takes an entry out and then calls
 * stopScanServiceIfListEmpty. getInstance has to run first, because it sets the context and
 * service intent that new entries and those service calls use. WiSeGenericScanManager reads the
 * same list to pass scan broadcasts to each entry's callback.
 */
package com.evrabex.wiseconnect.scan.genericscan;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;

public class GenericScanSubScriber extends ScanSubscribers {
	
	final String TAG = "GenericScanSubScriber";
	/**
	 * Created lazily by getInstance and only assigned there; the entries made by addToSubscriber
	 * are separate objects.
	 */
	static GenericScanSubScriber mInstance  = null;
	
	/**
	 * The callback of this entry, which is null for the singleton itself; an entry with a null
	 * callback never matches in either isSubScribed.
	 */
	public WiSeGenericScanCallBack mGenericScanCallBack = null;
	
	private GenericScanSubScriber(Context context) {
		super(context);
		
	}

	/**
	 * Builds a list entry. The device may be null for scans not tied to one device, and 0 is
	 * passed as the fourth base-class argument.
	 */
	public GenericScanSubScriber(Context context, long subscribedTime, WiSeMeshDevice device, WiSeGenericScanCallBack genericScanCallBack) {
		super(context, subscribedTime, device, 0);
		mGenericScanCallBack = genericScanCallBack;
	}
	
	public static GenericScanSubScriber getInstance(Context context){
		// This runs on every call, so a later caller's context is used for all entries made
		// afterwards. mContext and serviceIntent are static in the base class, since this static
		// method assigns them.
		mContext = context;	
		if(serviceIntent == null){
			serviceIntent = new Intent(mContext, WiSeBleScannerService.class);	
		}
		if(mInstance == null){
			mInstance  = new GenericScanSubScriber(mContext);
		}
		
		return mInstance;
	}

	/**
	 * Returns 0 after adding a device-bound entry, or 1111 when isSubScribed reports any index
	 * other than -1.
	 */
	public int addToSubscriber(WiSeMeshDevice device, WiSeGenericScanCallBack genericScanCallBack){
		
		int subscriberIndex = isSubScribed(device, genericScanCallBack);
		if (subscriberIndex == -1) {
			ScanSubscribers mSubscriber = new GenericScanSubScriber(mContext,
					System.currentTimeMillis(), device, genericScanCallBack);
			subscribersArrayList.add(mSubscriber);
			// A failure to start the service is only printed, so the entry stays in the list and 0
			// is still returned.
			try {
				startScanServiceIfNotStarted();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Logger.i(TAG,
					"Add status scan subscriber ....Add status scan subscriber ...Add status scan subscriber ..."
							+ device.getDeviceName());
			return 0;
		} else {
			Logger.e(TAG,
					"Ble Scanner already subscribed....Ble Scanner already subscribed....Ble Scanner already subscribed...."
							+ subscriberIndex);
			// already subscribed
			return 1111;
		}
	}
	
	/**
	 * Adds an entry with no device. isSubScribed never finds a null callback, so every call with
	 * null appends another entry.
	 */
	public int addToSubscriber(WiSeGenericScanCallBack genericScanCallBack){
		
		int subscriberIndex = isSubScribed(genericScanCallBack);
		if (subscriberIndex == -1) {
			ScanSubscribers mSubscriber = new GenericScanSubScriber(mContext,
					System.currentTimeMillis(), null, genericScanCallBack);
			subscribersArrayList.add(mSubscriber);
			try {
				startScanServiceIfNotStarted();
			} catch (Exception e) {
				e.printStackTrace();
			}			
			return 0;
		} else {			
			return 1111;
		}
	}
	
	
	/**
	 * Matches by callback only, so if the same callback was added for several devices, each call
	 * removes just the first such entry in list order. When nothing matches it returns null and
	 * the list is left unchanged.
	 */
	public ScanSubscribers removeFromSubScribers( WiSeGenericScanCallBack callback){
		
		int subscriberIndex = isSubScribed(callback);
		if(subscriberIndex == -1){
			Logger.e(TAG, "You are not started any  scan for STATUS SCAN with the call back you are provided. Please provided same call back you are used to start scan.");
			return null;
		}
		ScanSubscribers subscriber= subscribersArrayList.remove(subscriberIndex);
		stopScanServiceIfListEmpty();
		return subscriber;
	}
	
	/**
	 * Only GenericScanSubScriber entries with an equal callback and the same device id count. An
	 * entry with no device never matches, so a callback added without a device can be added again
	 * for a device.
	 */
	private int isSubScribed(WiSeMeshDevice mDevice, WiSeGenericScanCallBack genericScanCallBack) {
		
		if(mDevice == null || !MeshBaseValidator.isValidDeviceId(mDevice.getDeviceId())){
				Logger.e(TAG, "Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255");
				// invalid mesh id
				return ErrorHandler.INVALID_WISE_DEVICE_ID;
			}
            
            	int index =-1;
            	for(int i=0; i< subscribersArrayList.size(); i++){
            		ScanSubscribers subscriber= subscribersArrayList.get(i);
            		if (subscriber instanceof GenericScanSubScriber) {
            			GenericScanSubScriber prevSubscriber = (GenericScanSubScriber) subscriber;
            			if (prevSubscriber.mGenericScanCallBack == null
            					|| genericScanCallBack == null) {
            				continue;
            			}
            			if (prevSubscriber.mGenericScanCallBack
            					.equals(genericScanCallBack)
            					&& subscriber.device != null
            					&& subscriber.device.getDeviceId() == mDevice.getDeviceId()) {
            				index= i;
            				return index;
            			}
            		}
            	}
        		return index;

		
	}
	
	/**
	 * Returns the index of the first GenericScanSubScriber whose callback equals the given one,
	 * whatever its device, or -1 if there is none; a null argument always gives -1.
	 */
	private int isSubScribed(WiSeGenericScanCallBack genericScanCallBack){
            
            	int index = -1;
            	for(int i=0; i< subscribersArrayList.size(); i++){
            		ScanSubscribers subscriber= subscribersArrayList.get(i);
            		if( subscriber instanceof GenericScanSubScriber){
            			GenericScanSubScriber prevSubscriber = (GenericScanSubScriber) subscriber;
            			if(prevSubscriber.mGenericScanCallBack == null || genericScanCallBack == null){
            				continue;
            				}
            			if(prevSubscriber.mGenericScanCallBack.equals(genericScanCallBack)){
            				index= i;
            				return index;
            			}else{
            				continue;
            			}
            		}else{
            			continue;
            		}
            	}
            	return index;

		
	}
}
