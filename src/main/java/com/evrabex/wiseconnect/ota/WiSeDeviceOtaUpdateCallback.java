/*
 * Listener for OTA events: route, scan start and finish, progress with step and type, stop,
 * failure, two completion overloads.
 */
package com.evrabex.wiseconnect.ota;

public interface WiSeDeviceOtaUpdateCallback
{

	public void onOtaUpdateComplete(float status);

	public void onRouteGot();

	public void onScanningStarted();

	public void onScanningFinished();

	public void onOtaStopped();

	public void onFailure(int error, String errorMessage);

	public void onOtaUpdateComplete(float status, int fileType);

	void onProgress(float progress, String step, String otaType);

}
