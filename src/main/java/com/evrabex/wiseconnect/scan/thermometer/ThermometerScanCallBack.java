package com.evrabex.wiseconnect.scan.thermometer;

import com.evrabex.wiseconnect.sensors.WiSeSensorScanResult;

import java.util.List;

/**
 * Callback interface which will notify user of temperature sensor scan
 * results, scan failures and when scan stopped
 */
public interface ThermometerScanCallBack {
	
	/**
	 * Callback when Scan result is captured with respective
	 * {@link WiSeSensorScanResult}
	 *
	 * @param result
	 * 		the result
	 */
	public void onScanResult(WiSeSensorScanResult result);
	
	/**
	 * Callback when scan fails
	 *
	 * @param errorCode
	 * 		Scan Failure code
	 */
	public void onScanFailed(int errorCode);
	
	/**
	 * Whenever the scan is stopped, user will be notified via this call back
	 */
	public void onScanStopped();
	
	/**
	 * Whenever the scan is stopped, user will be notified via this call back
	 * with timestamp
	 *
	 * @param millis
	 * 		time at which the scan stopped
	 */
	public void onScanStopped(long millis);
	
	/**
	 * Callback when batch of scan results are delivered.
	 *
	 * @param results
	 * 		List of scan results that are previously scanned.
	 */
	public void onBatchScanResults(List<WiSeSensorScanResult> results);
}
