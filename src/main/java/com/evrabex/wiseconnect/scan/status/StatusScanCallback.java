package com.evrabex.wiseconnect.scan.status;

/**
** Callback for status scan results.
* */
public interface StatusScanCallback {

	/**
	* Called with the scanned record.
	*
	* @param scanRecords List of byte values.
	*/
	void onScanResult(byte[] scanRecords);

}
