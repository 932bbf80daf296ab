package com.evrabex.wiseconnect.scan.thermometer;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.utility.Base64Utility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Scan initialization,start,stop etc for temperature sensor scanning will be
 * handled in this class
 */
public class ThermometerScanManager implements ThermometerScanInterface {
	/**
	 * String Variable which will identify the class name and will allow to
	 * filter logs related to this class.
	 */
	final String TAG = "WiSe SDK : WiSeSensorScanManager";
	/**
	 * Context of current class will be stored in this variable
	 */
	Context mContext;
	/**
	 * Object of this class will be declared and initialized to manage the sensor scan.
	 */
	private static ThermometerScanManager thermometerScanManager;
	/**
	 * Object of {@link ThermometerScanSubscriber} class will be declared and will
	 * be used to pass the scan data to user.
	 */
	ThermometerScanSubscriber mScanSubscriber;
	ComponentName serviceInfo;
	long prevSequencNumber = -1;
	
	/************************
	 * getInstance
	 *****************************/
	/**
	 * get instance of ThermometerScanManager
	 *
	 * @param context : is of type {@link Context}
	 * @return : single instance of {@link ThermometerScanManager}
	 */
	public static ThermometerScanManager getInstance(Context context) {
		if (context != null && thermometerScanManager == null) {
			thermometerScanManager = new ThermometerScanManager(context);
			return thermometerScanManager;
		} else if (thermometerScanManager != null) {
			return thermometerScanManager;
		}
		return null;
	}
	
	public ThermometerScanManager(Context mContext) {
		this.mContext = mContext;
		this.mScanSubscriber = ThermometerScanSubscriber.getInstance(mContext);
	}
	
	@Override
	public int startScan(ThermometerScanCallBack callback) {
		if (mContext != null) {
			mScanSubscriber.addToSubscriber(callback);
			try {
				IntentFilter filter = new IntentFilter("BleScanResult");
				filter.addAction("BleScanFinished");
				mContext.registerReceiver(broadCastReceiver, filter);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return 0;
		} else {
			Logger.e(TAG,
					"IMPORTANT : WiSe SDK Initialization failed because of invalid context, Context should not be null");
			return ErrorHandler.INVALID_CONTEXT;
		}
	}
	
	@Override
	public int stopScan(ThermometerScanCallBack callback) {
		if (mContext != null) {
			if (callback != null) {
				callback.onScanStopped();
			}
			mScanSubscriber.removeFromSubscribers(callback);
			if (!hasThermometerSubscribers()) {
				thermometerScanManager = null;
				try {
					mContext.unregisterReceiver(broadCastReceiver);
				} catch (Exception e) {
				}
			}
			return 0;
		} else {
			return ErrorHandler.INVALID_CONTEXT;
		}
		
	}
	
	private boolean hasThermometerSubscribers() {
		ArrayList<ScanSubscribers> susbribers = mScanSubscriber.getScanSubscribers();
		for (int i = 0; i < susbribers.size(); i++) {
			ScanSubscribers scanSubscribers = susbribers.get(i);
			if (scanSubscribers != null && scanSubscribers.getScanCallback() instanceof ThermometerScanCallBack) {
				return true;
			}
		}
		return false;
	}
	
	BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction() != null) {
				String action = intent.getAction();
				switch (action) {
					case "BleScanResult":
						// The scanner service reports a failed scan under this action with an
						// "errorCode" extra.
						if (intent.hasExtra("errorCode")) {
							onScanFailure(intent);
							break;
						}
						onScanResult(intent);
						break;
					case "BleScanResultFailed":
						onScanFailure(intent);
						break;
					case "BleScanFinished":
						onScanFinished(intent);
						break;
					default:
						break;
				}
				
			}
		}
	};
	
	/******************* onStopScan **********************************/
	
	/**
	 * Scan successfully stopped, give status of the same to api layer
	 */
	
	private void onScanFinished(Intent intent) {
		ArrayList<ScanSubscribers> susbribers = mScanSubscriber.getScanSubscribers();
		for (int i = 0; i < susbribers.size(); i++) {
			ScanSubscribers scanSubscribers = susbribers.get(i);
			if (scanSubscribers.getScanCallback() != null && scanSubscribers.getScanCallback() instanceof ThermometerScanCallBack) {
				((ThermometerScanCallBack) scanSubscribers.getScanCallback()).onScanStopped(System.currentTimeMillis());
			}
		}
	}
	
	/********************* onScanFailure *********************/
	
	/**
	 * Scan failure reported, give status of the same to api layer
	 */
	private void onScanFailure(Intent intent) {
		int errorCode = intent.getIntExtra("errorCode", 0);
		ArrayList<ScanSubscribers> susbribers = mScanSubscriber.getScanSubscribers();
		for (int i = 0; i < susbribers.size(); i++) {
			ScanSubscribers scanSubscribers = susbribers.get(i);
			if (scanSubscribers.getScanCallback() != null && scanSubscribers.getScanCallback() instanceof ThermometerScanCallBack) {
				((ThermometerScanCallBack) scanSubscribers.getScanCallback()).onScanFailed(errorCode);
			}
		}
	}
	
	/***************** onScanResult ****************************/
	
	/**
	 * Processing the scan result values
	 *
	 */
	private void onScanResult(Intent intent) {
		int rssi = intent.getIntExtra("rssi", 0);
		String records = intent.getStringExtra("scanRecord");
		if (records == null) {
			return;
		}
		byte[] scanRecord;
		try {
			scanRecord = Base64Utility.decodeFromBase64(records);
		} catch (IllegalArgumentException e) {
			Logger.e(TAG, "Invalid scan record received");
			return;
		}
		if (scanRecord == null) {
			return;
		}
		
		BluetoothDevice bluetoothDevice = intent.getParcelableExtra("device");
		
		ArrayList<ScanSubscribers> susbribers = mScanSubscriber.getScanSubscribers();
		
		for (int i = 0; i < susbribers.size(); i++) {
			ScanSubscribers scanSubscribers = susbribers.get(i);
			// addToSubscriber files callbacks as plain ScanSubscribers entries, so the callback
			// type below is what marks a thermometer subscription.
			if (scanSubscribers != null) {
				ScanSubscribers mSubscriber = scanSubscribers;
				if (mSubscriber.getScanCallback() != null && mSubscriber.getScanCallback() instanceof ThermometerScanCallBack) {
					// Check for temperature sensor read, if yes, proceed to data extraction.
					if (scanRecord.length >= 30 && scanRecord[7] == 0x25) {
						
						long sequenceNum = ByteUtility
								.bytesToLong(Arrays.copyOfRange(scanRecord, 8, 10));
						prevSequencNumber = sequenceNum;
						ThermometerScanResult thermometerScanResult = new ThermometerScanResult(bluetoothDevice, scanRecord, null, rssi, System.currentTimeMillis());
						// bytes 11 to 29 of the scan record hold the sensor data
						thermometerScanResult.setScanData(Arrays.copyOfRange(scanRecord, 11, 30));
						thermometerScanResult.setSequenceNumber(sequenceNum);
						
						// send the data read to ThermometerScanCallBack
						((ThermometerScanCallBack) mSubscriber.getScanCallback()).onScanResult(thermometerScanResult);
					}
				}
			}
			
		}
		
	}
}
