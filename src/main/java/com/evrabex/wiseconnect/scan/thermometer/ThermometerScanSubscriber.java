package com.evrabex.wiseconnect.scan.thermometer;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;

/**
 * This class will subscribe for Scan subscription to get data related to temperature sensor.
 */
public class ThermometerScanSubscriber<T> extends ScanSubscribers<T>
{
	/**
	 * String Variable which will identify the class name and will allow to filter logs related to this class.
	 */
	final String TAG = "WiSe SDK : ThermometerScanSubscriber";
	
	static ThermometerScanSubscriber mInstance;


	private ThermometerScanSubscriber(Context context) {
		super(context);
	}

	public ThermometerScanSubscriber(Context mContext, long startTime, T scanCallback) {
		super(mContext,startTime,(WiSeMeshDevice)null,0,scanCallback);
	}
	
	/************************
	 * getInstance
	 *****************************/
	/**
	 * get instance of ThermometerScanSubscriber 
	 * @param mContext
	 *            : is of type {@link Context}
	 * @return : single instance of {@link ThermometerScanSubscriber}
	 */
	public static ThermometerScanSubscriber getInstance(Context mContext)
	{
		ThermometerScanSubscriber.mContext = mContext;

		if (serviceIntent == null) {
			serviceIntent = new Intent(ThermometerScanSubscriber.mContext,
					WiSeBleScannerService.class);
		}

		if (mInstance == null) {
			mInstance = new ThermometerScanSubscriber(mContext);
		}
		return mInstance;
	}
}
