/*
 * Sends WiSe beacon configuration, calibration and enable/disable commands to a mesh device over
 * BLE. In peripheral mode the phone advertises each packet and then scans for the device's status
 * reply. In central mode the same packets are written over a GATT connection through the inherited
 * connectible-operation methods. Configuration takes five packets: a matching status moves to the
 * next index after a 120 ms timer, and a failure resends the same index with a retry count. The
 * central-mode and calibration paths share mutable fields with shared callbacks, so each entry
 * method resets those fields before sending its first packet.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.beacon.WiSeBeaconData;
import com.evrabex.wiseconnect.beacon.WiSeDeviceBeaconCalibrationCallback;
import com.evrabex.wiseconnect.beacon.WiSeDeviceBeaconCalibrationValueCallback;
import com.evrabex.wiseconnect.beacon.WiSeDeviceBeaconConfigurationCallback;
import com.evrabex.wiseconnect.beacon.WiSeDeviceBeaconOperationCallback;
import com.evrabex.wiseconnect.beacon.WiSeMeshBeacon;
import com.evrabex.wiseconnect.ble.packet.WiSeBeaconPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.scan.WiSeMeshBluetoothScanUtility;
import com.evrabex.wiseconnect.scan.status.WiSeStatusHandler;
import com.evrabex.wiseconnect.scan.status.WiSeStatusScanManager;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.TimerUtility;
import com.evrabex.wiseconnect.utility.WiSeConnectedGatt;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class takes care of all the WiSe Beacon operations configuration,
 * calibration, enabling and disabling
 * 
 */
public class WiSeBeaconOperationBaseOperator<T> extends WiSeConnectibleOperation
{

	/**
	 * getClass() is evaluated at run time, so a subclass logs under its own simple name and not
	 * under this class's name.
	 */
	final String TAG = "WiSe SDK : " + this.getClass().getSimpleName();

	/**
	 * For beacon configuration operation
	 */
	public static final int CONFIGURE_BEACON = 1;

	/**
	 * For beacon configuration operation as listening beacon
	 */
	public static final int CONFIGURE_LISTENER_BEACON = 2;

	/**
	 * Count of consecutive failures
	 */
	public int failure = 0;

	/**
	 * 
	 * {@link WiSeStatusScanManager}. Used to subscribe and unsubscribe status
	 * scans.
	 * 
	 */
	WiSeStatusScanManager mScanManger;

	/**
	 * One advertiser is shared by every peripheral-mode path. Its advertise callback is set just
	 * before each startAdvertise, and whichever callback was set last receives the start result.
	 */
	WiSeMeshBluetoothAdvertisementUtility bleAdvUtility;

	/**
	 * startStatusScan uses this utility only to stop any running scan and as a non-null guard.
	 * Status scans and RSSI scans themselves go through mScanner.
	 */
	WiSeMeshBluetoothScanUtility bleScanUtility;

	/**
	 * Configuration data for the central-mode configure path. Paths that work on a WiSeMeshBeacon
	 * set it to null, and the shared callbacks test it against wiseBeacon to choose which one to
	 * encode.
	 */
	WiSeBeaconData beaconData;

	/**
	 * slot variable to set slot
	 */
	int slot = 0;

	/**
	 * Packet creator bound to the current target device. The calibrate and central-mode entry
	 * methods rebuild it, and the shared callbacks use it to build every later packet of the
	 * sequence.
	 */
	WiSeBeaconPacketCreator packetHandler;

	/**
	 * Set only by the two calibration paths. The shared callbacks report to it instead of the
	 * configuration listener when calibrationflag is 1.
	 */
	WiSeDeviceBeaconCalibrationCallback mBeaconCalibrationListener;

	/**
	 * The configure and calibrate entry methods clear this listener. It is read only by
	 * startStatusScanForOperation's timer and scan results.
	 */
	WiSeDeviceBeaconOperationCallback mBeaconEnableDisableListener;

	/**
	 * Beacon for the calibration, listening and central-mode enable/disable paths. When it is
	 * non-null it takes precedence over beaconData in the shared callbacks and in startStatusScan.
	 */
	WiSeMeshBeacon wiseBeacon;

	/**
	 * Receives the final result of the central-mode configure and listen paths and of
	 * beaconConfigurationCallback when calibrationflag is 0.
	 */
	WiSeDeviceBeaconConfigurationCallback mBeaconConfigurationListener;

	/**
	 * Status scan is idle
	 */
	static final int STATUS_SCAN_IDLE = -1;

	/**
	 * Status scan matched the expected status
	 */
	static final int STATUS_SCAN_SUCCESS = 0;

	/**
	 * Status scan result is being processed
	 */
	static final int STATUS_SCAN_SUCCESS_PROCESSING = 1;

	/**
	 * status of beacon scan
	 */
	int stateOfStatusScan = STATUS_SCAN_IDLE;

	/**
	 * Last configuration packet built for the shared callbacks. Several methods declare a local of
	 * the same name, and those locals are not this field.
	 */
	byte[] dataToAdvertise = null;

	/**
	 * Device that the shared callbacks and startStatusScan act on. Each entry method sets it
	 * before sending its first packet.
	 */
	WiSeMeshDevice wiseDevice;

	/**
	 * Check for calibration
	 */
	int calibrationflag = 0;

	/**
	 * Index of the configuration packet being sent
	 */
	int packetCounter = 0;

	/**
	 * 
	 * For beacon configuration
	 * 
	 * @param context
	 * @param networkInfo
	 */
	public WiSeBeaconOperationBaseOperator(Context context, WiseNetworkInfo networkInfo)
	{
		// The inherited context and network info must be set before the helper objects below are
		// built, because each of them takes mContext.
		mContext = context;
		mNetworkInfo = networkInfo;
		// Creates the advertiser, the scan utility, the scanner used for RSSI and status scans,
		// and the status-scan subscription manager, all bound to the same context.
		bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
		bleScanUtility = new WiSeMeshBluetoothScanUtility(mContext);
		mScanner = new WiSeBleScanner(mContext);
		mScanManger = new WiSeStatusScanManager<T>(mContext);
	}

	/**
	 * 
	 * @param wiseBeacon
	 * @param device
	 * @param txPowerLevel
	 * @param calibrationCallback
	 * @return
	 */
	public int calibrateBeacon(final WiSeMeshBeacon wiseBeacon, final WiSeMeshDevice device,
			final int txPowerLevel, final WiSeDeviceBeaconCalibrationCallback calibrationCallback)
	{

		// Read once, before any RSSI measurement, so that a measured power level takes the same
		// advertise-or-connect branch that a given level would take.
		final int phoneMode = WiSeUtility.getPhoneBleCapability(mContext);

		// Bridges getCalibratedRssi to calibrateAtPowerLevel. A measured median RSSI becomes the
		// txPowerLevel for configuration. Only the int-code failure overload passes the error on
		// to calibrationCallback.
		WiSeDeviceBeaconCalibrationValueCallback wiSeDeviceBeaconCalibrationValueCallback = new WiSeDeviceBeaconCalibrationValueCallback()
		{

			@Override
			public void onSuccess(int txPowerLevel)
			{
				calibrateAtPowerLevel(wiseBeacon, device, txPowerLevel, calibrationCallback, phoneMode);
			}

			@Override
			public void onFailure(WiSeMeshBeacon wiseBeacon, int error)
			{
				calibrationCallback.onFailure(wiseBeacon, error);

			}

			@Override
			public void onFailure(WiSeMeshBeacon wisemeshBeacon,
					WiSeMeshError wiseMeshError) {
			}
		};
		// -1 means no power level was given. The RSSI is then measured first, and the measured
		// median takes the same path, chosen by phoneMode, as a given power level.
		if (txPowerLevel == -1)
		{
			getCalibratedRssi(wiseBeacon, wiSeDeviceBeaconCalibrationValueCallback);
		}
		else
		{
			calibrateAtPowerLevel(wiseBeacon, device, txPowerLevel, calibrationCallback, phoneMode);
		}

		// The return value carries no result. Success or failure arrives later through
		// calibrationCallback, after the scan, the advertising or the connection completes.
		return 0;
	}

	/**
	 * Sends the calibration through advertising when the phone can advertise. Otherwise it sends
	 * it over a GATT connection. Both branches then run the same five-packet configure sequence.
	 */
	private void calibrateAtPowerLevel(WiSeMeshBeacon wiseBeacon, WiSeMeshDevice device, int txPowerLevel,
			WiSeDeviceBeaconCalibrationCallback calibrationCallback, int phoneMode)
	{
		// The phone can advertise (peripheral mode)
		if (phoneMode == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
			processCalibrateBeacon(wiseBeacon, device, txPowerLevel, calibrationCallback);
		else
			processCalibrateBeaconThroughCentralMode(wiseBeacon, device, txPowerLevel,
					calibrationCallback);
	}

	/**
	 * This method Calibrates the beacon network. <br>
	 * This allows you to configure Beacon through Peripheral mode
	 * (Advertisement).
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param txPowerLevel
	 * @param calibrationListener
	 */
	private void processCalibrateBeacon(final WiSeMeshBeacon dataBeacon,
			final WiSeMeshDevice dataDevice, final int txPowerLevel,
			final WiSeDeviceBeaconCalibrationCallback calibrationListener)
	{
		// The power level is stored as the beacon's calibrated RSSI before the packet is created,
		// so packet 1 already carries the calibrated value.
		dataBeacon.setCalibratedRssi(txPowerLevel);
		packetHandler = new WiSeBeaconPacketCreator(mContext, mNetworkInfo, dataDevice);
		Logger.i(TAG, "WiSeBeaconData AFter Calibration >>> " + dataBeacon + ":"
				+ dataBeacon.getCalibratedRssi());
		wiseBeacon = dataBeacon;
		// beaconData is cleared so that the shared callbacks encode wiseBeacon for packets 2 to 5
		// and report wiseBeacon as the result.
		beaconData = null;
		// Packet 1 uses the slot field left by the last configureBeacon or
		// configureBeaconThroughCentralMode call, or 0 if neither has run.
		byte[] configData = packetHandler.createBeaconConfigData(dataBeacon, dataBeacon.getBeaconId(), 1,
				CONFIGURE_BEACON, slot);
		mBeaconCalibrationListener = calibrationListener;
		mBeaconEnableDisableListener = null;
		wiseDevice = dataDevice;
		// With calibrationflag at 1, the shared callbacks report to mBeaconCalibrationListener.
		// The counters restart at packet 1 with no failures recorded.
		calibrationflag = 1;
		packetCounter = 1;
		failure = 0;
		// beaconConfigurationCallback must be registered before the start, because its
		// onStartSuccess schedules the stop, the status scan and every later packet.
		bleAdvUtility.setAdvertiseCallback(beaconConfigurationCallback);
		bleAdvUtility.startAdvertise(configData);

	}

	/**
	 * This method Calibrates the beacon network. <br>
	 * This allows you to configure Beacon through Central mode (connection).
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param txPowerLevel
	 * @param calibrationListener
	 */
	private void processCalibrateBeaconThroughCentralMode(final WiSeMeshBeacon dataBeacon,
			final WiSeMeshDevice dataDevice, final int txPowerLevel,
			final WiSeDeviceBeaconCalibrationCallback calibrationListener)
	{
		dataBeacon.setCalibratedRssi(txPowerLevel);
		packetHandler = new WiSeBeaconPacketCreator(mContext, mNetworkInfo, dataDevice);
		Logger.i(TAG, "WiSeBeaconData AFter Calibration >>> " + dataBeacon + ":"
				+ dataBeacon.getCalibratedRssi());
		wiseBeacon = dataBeacon;
		beaconData = null;
		final byte[] dataToAdvertise = packetHandler.createBeaconConfigData(wiseBeacon, dataBeacon.getBeaconId(), 1,
				CONFIGURE_BEACON, slot);
		mBeaconCalibrationListener = calibrationListener;
		mBeaconEnableDisableListener = null;
		wiseDevice = dataDevice;
		// The device is also stored in the inherited mOperatedWiSeDevice field before any
		// connection or write begins.
		mOperatedWiSeDevice = wiseDevice;
		calibrationflag = 1;
		packetCounter = 1;
		failure = 0;

		ConnectibleDeviceFound connectibleFoundCallback = new ConnectibleDeviceFound()
		{

			@Override
			public void deviceFound(BluetoothDevice bleDevice, int deviceId, long networkId)
			{
				// Only a device with a non-null address is connected and written to. A null
				// address is reported to the listener as code 2003.
				if (bleDevice.getAddress() != null)
					doConnectibleOperation(bleDevice.getAddress(), true, dataToAdvertise, null, 0);
				else
					{
					Logger.e(TAG,
							"Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
					if (calibrationListener != null)
					{
						calibrationListener.onFailure(dataBeacon, 2003);
					}
				}

			}

			@Override
			public void noDeviceFound()
			{
				if (calibrationListener != null)
				{
					calibrationListener.onFailure(dataBeacon, 666);
				}
			}
		};
		// The shared configuration callback receives the result of each write and then advances
		// packetCounter or retries through packets 2 to 5.
		CONNECTIBLE_GENERIC_CALLBACK = newConnectableBeaconConfigCallback;
		// An existing GATT connection is written to directly. Without one, the code first scans
		// for a connectible device, and deviceFound then connects and writes packet 1.
		if (WiSeConnectedGatt.getConnectedGatt() == null)
		{
			startScanToFindConnectibleDevice(connectibleFoundCallback);
		}
		else if (WiSeConnectedGatt.getConnectedGatt() != null)
		{
			doConnectedOperationWriting(dataToAdvertise, true, 0);
		}
	}

	/**
	 * This method provides the calibrated Rssi. <br>
	 * This is needs to be passed as Calibrated txPower of the beacon and use
	 * {@link #calibrateBeacon(WiSeMeshBeacon, WiSeMeshDevice, int, WiSeDeviceBeaconCalibrationCallback)}
	 * for configuration .
	 * 
	 * 
	 * 
	 * @param dataBeacon
	 * @param listener
	 */

	public void getCalibratedRssi(final WiSeMeshBeacon dataBeacon,
			final WiSeDeviceBeaconCalibrationValueCallback listener)
	{

		// Holds up to 25 RSSI samples taken from advertisements whose major and minor match
		// dataBeacon. Each call gets its own list.
		final ArrayList<Integer> calibratingRssi = new ArrayList<Integer>();
		calibratingRssi.clear();
		// The scanner is created here if it is null, so the calibration scan can run even if the
		// field was cleared.
		if (mScanner == null)
		{
			mScanner = new WiSeBleScanner(mContext);
		}
		// The scan callback reports exactly once per scan. The reported flag keeps a later
		// onScanFinished from turning an earlier success or failure into a second result.
		WiSeBleScanner.BleScanCallback bleScanCallback = new WiSeBleScanner.BleScanCallback()
		{
			// Set once a result or a failure has been reported for this scan
			boolean reported = false;

			@Override
			public void onScanStopped(final long timeStamp)
			{
			}

			@Override
			public void onScanResult(final BluetoothDevice device, final boolean isConnectible,
					final int rssi, final byte[] scanRecord)
			{
				// Only records of at least 30 bytes are examined. Bytes 25-26 are compared with
				// the beacon's major and bytes 27-28 with its minor, and other records are
				// ignored.
				if (scanRecord.length >= 30)
				{
					byte[] major =
					{ scanRecord[25], scanRecord[26] };
					byte[] minor =
					{ scanRecord[27], scanRecord[28] };

					byte[] majorBeacon = dataBeacon.getMajor();
					byte[] minorBeacon = dataBeacon.getMinor();
					if (Arrays.equals(majorBeacon, major)
							&& Arrays.equals(minorBeacon, minor))
					{
						// Samples stop being added at 25. The 25th matching sample triggers the
						// median, clears the list, stops this scan and passes the median to
						// listener.onSuccess.
						if (calibratingRssi.size() < 25)
						{
							calibratingRssi.add(rssi);
						}
						if (calibratingRssi.size() == 25)
						{
							int medianRssi = getMedianRssi(calibratingRssi);
							calibratingRssi.clear();
							reported = true;
							mScanner.stopScan(this);
							Logger.i(TAG, "Got calibrated rssi and scanning stopped>>>"
									+ medianRssi + ":" + bleScanUtility.getScanning());
							listener.onSuccess(medianRssi);
						}
					}
					else
					{
						Logger.i(TAG, "Major  check for calibration MAJOR>>" + major[0] + "&"
								+ major[1] + "||" + majorBeacon[0] + "&" + majorBeacon[1]);
						Logger.v(TAG, "Minor  check for calibration MINOR>>" + minor[0] + "&"
								+ minor[1] + "||" + minorBeacon[0] + "&" + minorBeacon[1]);
					}
				}

			}

			@Override
			public void onScanFinished(final long timeStamp)
			{
				// If the 2000 ms scan period ends before 25 matching samples have arrived, the
				// failure is reported as code 555, but only when nothing was reported earlier.
				if (!reported)
				{
					reported = true;
					listener.onFailure(dataBeacon, 555);
				}
			}

			@Override
			public void onBatchScanResults(final List<ScanResult> results)
			{
			}

			@Override
			public void onScanFailure(final int errorCode)
			{
				// The scanner's own error code is forwarded unchanged.
				reported = true;
				listener.onFailure(dataBeacon, errorCode);
			}
		};

		if (mScanner != null)
		{

			// Any running scan is stopped before the period is set and the new scan starts.
			if (mScanner.isScanning())
			{
				mScanner.stopScan(bleScanCallback);
			}
			// The scan period is 2000 ms. If the matching beacon does not advertise 25 times
			// within that period, calibration fails with 555.
			mScanner.setScanPeriod(2000L);
			mScanner.startScan(bleScanCallback);
		}

	}

	/**
	 * This method provides the median rssi from rssi values for configurating
	 * beacon with perfect txPowerLevel .
	 * 
	 * @param ibeaconRssi
	 * @return
	 */
	private int getMedianRssi(final ArrayList<Integer> ibeaconRssi)
	{
		// The list is sorted in descending order. For an odd size the middle element is used; for
		// 25 samples that is index 12. For an even size the two middle elements are averaged.
		Collections.sort(ibeaconRssi, new IbeaconDataRssiComparator());
		int median;
		int sizeOfElement = (ibeaconRssi.size() / 2);
		if (ibeaconRssi.size() % 2 == 0)
		{
			// Integer division truncates toward zero. For example, [-60, -62, -65, -70] gives
			// index 2, and (-65 + -62) / 2 = -127 / 2 = -63.
			median = (ibeaconRssi.get(sizeOfElement).intValue() + ibeaconRssi
					.get(sizeOfElement - 1).intValue()) / 2;
		}
		else
		{
			median = ibeaconRssi.get(sizeOfElement).intValue();
		}
		Logger.v(TAG, "median for rssi....." + median);
		return median;
	}

	/**
	 * Compares and sort list <br>
	 * Internal Use only.
	 * 
	 */

	class IbeaconDataRssiComparator implements Comparator<Integer>
	{

		@Override
		public int compare(final Integer ibeaconRssi1, final Integer ibeaconRssi2)
		{
			// The comparator subtracts the first value from the second, so larger (less negative)
			// RSSI values sort first. The median is the same in either order.
			return ibeaconRssi2.intValue() - ibeaconRssi1.intValue();
		}
	}

	/**
	 * This method Configures the beacon network. <br>
	 * This allows you to Configure WiSe Beacons through central mode
	 * (connection).
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param listener
	 */
	public WiSeMeshStatus configureListenBeaconThroughCentralMode(
			final WiSeMeshBeacon dataBeacon, final WiSeMeshDevice dataDevice,
			final WiSeDeviceBeaconConfigurationCallback listener)
	{
		// This path resets packetCounter and failure, sets wiseBeacon and clears beaconData, so
		// the shared listen callback rebuilds packets from wiseBeacon.
		packetHandler = new WiSeBeaconPacketCreator(mContext, mNetworkInfo, dataDevice);
		packetCounter = 1;
		failure = 0;
		wiseBeacon = dataBeacon;
		beaconData = null;
		Logger.i(TAG, "WiSeBeaconData >>> " + dataBeacon.getBeaconId() + "==="
				+ wiseBeacon.getBeaconId() + ":" + dataBeacon.getUuid().length);
		// Packet 1 is built with the beacon's own ID, listener configuration type and slot 0.
		// Later packets from the listen callback use ID -1.
		final byte[] dataToAdvertise = packetHandler.createBeaconConfigData(wiseBeacon, wiseBeacon.getBeaconId(),
				packetCounter, CONFIGURE_LISTENER_BEACON, 0);
		mBeaconCalibrationListener = null;
		// With calibrationflag at 0, the listen callback reports its final result to
		// mBeaconConfigurationListener, which is set on the next lines.
		calibrationflag = 0;
		mBeaconEnableDisableListener = null;
		mBeaconConfigurationListener = listener;
		wiseDevice = dataDevice;
		mOperatedWiSeDevice = wiseDevice;
		// The status-scan state starts at idle so that the first matching status for packet 1 is
		// accepted.
		stateOfStatusScan = STATUS_SCAN_IDLE;
		ConnectibleDeviceFound connectibleFoundCallback = new ConnectibleDeviceFound()
		{

			@Override
			public void deviceFound(BluetoothDevice bleDevice, int deviceId, long networkId)
			{
				if (bleDevice.getAddress() != null)
					doConnectibleOperation(bleDevice.getAddress(), true, dataToAdvertise, null, 0);
				else
				{
					Logger.e(TAG,
							"Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
					WiSeMeshError error = new WiSeMeshError(2003,
							"Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
					if (listener != null)
					{
						listener.onFailure(dataDevice, dataBeacon, error);
					}
				}

			}

			@Override
			public void noDeviceFound()
			{
				WiSeMeshError error = new WiSeMeshError(666,
						"Invalid Signature");
				if (listener != null)
				{
					listener.onFailure(dataDevice, dataBeacon, error);
				}
			}
		};
		// The listen callback drives packets 2 to 5 over the connection. It advertises
		// AdvertiseJunkData before each next packet and encodes the listener configuration type
		// with slot 0.
		CONNECTIBLE_GENERIC_CALLBACK = newConnectableBeaconListernCallback;
		// With no GATT connection, the returned status comes from the scan for a connectible
		// device. With a connection, it comes from the direct write of packet 1.
		if (WiSeConnectedGatt.getConnectedGatt() == null)
			return startScanToFindConnectibleDevice(connectibleFoundCallback);
		else if (WiSeConnectedGatt.getConnectedGatt() != null)
		{
			return doConnectedOperationWriting(dataToAdvertise, true, 0);
		}
		else
		{
			WiSeMeshStatus status = new WiSeMeshStatus();
			status.setStatusMessage("Unknown error.");
			status.setStatusCode(105);
			if (listener != null)
			{
				listener.onFailure(dataDevice, dataBeacon, status.getError());
			}
			return status;
		}
	}

	/**
	 * This method Configures the beacon network. <br>
	 * This allows you to Configure WiSe Beacons through Peripheral mode
	 * (Advertisement).
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param listener
	 */
	public int configureListenBeacon(final WiSeMeshBeacon dataBeacon, final WiSeMeshDevice dataDevice,
			final WiSeDeviceBeaconConfigurationCallback listener)
	{
		// Listener beacons are configured through advertising with slot 0. The call shares
		// doConfigureBeaconOperation with ordinary configuration.
		return doConfigureBeaconOperation(dataBeacon, dataDevice, 0, CONFIGURE_LISTENER_BEACON,
				listener);
	}

	/**
	 * slot is used for multi slot listening
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param listener
	 * @param slot
	 * @return
	 */
	public int configureBeacon(final WiSeBeaconData dataBeacon, final WiSeMeshDevice dataDevice,
			final WiSeDeviceBeaconConfigurationCallback listener, final int slot)
	{
		// The slot is passed to every packet of this configuration and is also stored in the field
		// that later calibrations read.
		return doConfigureBeaconOperation(dataBeacon, dataDevice, slot, CONFIGURE_BEACON, listener);
	}

	/**
	 * This method Configures the beacon network. <br>
	 * This allows you to Configure WiSe Beacon through Peripheral mode
	 * (Advertisement).
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param configurationType
	 * @param listener
	 */
	public int doConfigureBeaconOperation(final WiSeBeaconData dataBeacon,
			final WiSeMeshDevice dataDevice, int slot, int configurationType,
			final WiSeDeviceBeaconConfigurationCallback listener)
	{
		// Create new one everytime
		final WiSeBeaconPacketCreator packetCreator = new WiSeBeaconPacketCreator(mContext,
				mNetworkInfo, dataDevice);
		// Storing the slot also changes the slot used by later processCalibrateBeacon and
		// processCalibrateBeaconThroughCentralMode calls.
		this.slot = slot;
		Logger.i(TAG, "doConfigureBeaconOperation():  device name : " + dataDevice.getDeviceName()
				+ " | beacon UUID length:");
		// Only a WiSeMeshBeacon has a beacon ID. Plain WiSeBeaconData is encoded with ID -1.
		final int beaconId = dataBeacon instanceof WiSeMeshBeacon ? ((WiSeMeshBeacon) dataBeacon)
				.getBeaconId() : -1;

		final int configType = configurationType;

		// get configuration data for advertisement
		final byte[] dataToAdvertise = packetCreator.createBeaconConfigData(dataBeacon, beaconId, 1,
				configType, slot, 0);

		// Listener for Beacon configuration status
		final WiSeDeviceBeaconConfigurationCallback retryListener = new WiSeDeviceBeaconConfigurationCallback()
		{

			// Index of the packet currently being sent
			private int packetIndex = 1;

			// Initially failure count should be zero
			private int failureCount = 0;

			// A matching status resets failureCount, so each packet gets its own full set of
			// retries. Packets 1 to 4 schedule the next index, and the status for packet 5 ends
			// the operation with success.
			@Override
			public void onSuccess(final WiSeMeshDevice device,
					final WiSeMeshBeacon beacon)
			{

				// RESET FAILURE COUNT TO ZERO IN ORDER TO AVOID FAILURE RETRIES
				// FOR NEXT PACKETS
				failureCount = 0;
				Logger.i(TAG,
						"doConfigureBeaconOperation() : Status received..Status received..Status received..packet index ==> "
								+ packetIndex);
				// For example, the status of packet 1 makes packetIndex 2. The status of packet 5
				// fails this check, so a copy of the beacon with its prefix is reported.
				if (packetIndex < 5)
				{
					packetIndex = ++packetIndex;
					final Timer advertiseTimer = new Timer();
					TimerTask advertiseTask = new TimerTask()
					{

						@Override
						public void run()
						{

							byte[] data = packetCreator.createBeaconConfigData(dataBeacon, beaconId,
									packetIndex, configType, slot);
							// The shared status-scan state is reset to idle just before the next
							// packet is advertised, matching the state the shared callbacks
							// expect.
							stateOfStatusScan = STATUS_SCAN_IDLE;
							Logger.d(TAG,
									"doConfigureBeaconOperation() : Advertising packet index ==> "
											+ packetIndex);
							bleAdvUtility.startAdvertise(data);
							// The timer is cancelled inside its own task, so its thread ends after
							// this single run.
							advertiseTimer.cancel();
						}
					};
					// The next packet goes out 120 ms after the status is received.
					advertiseTimer.schedule(advertiseTask, 120L);
				}
				else
				{
					Logger.i(TAG,
							"doConfigureBeaconOperation() : BEACON CONFIGURATION SUCCESS ||BEACON CONFIGURATION SUCCESS ||BEACON CONFIGURATION SUCCESS ||"
									+ " packet index ==> " + packetIndex);
					WiSeMeshBeacon newBeacon = new WiSeMeshBeacon(dataBeacon);
					newBeacon.setPrefix(dataBeacon.getPrefix());
					if (listener != null)
					{
						listener.onSuccess(device, newBeacon);
					}
				}
			}

			// Resends the same packetIndex while failureCount is below MAX_RETRY_COUNT. The delay
			// and the count given to the packet creator are read before the increment in run.
			@Override
			public void onFailure(final WiSeMeshDevice device,
					final WiSeBeaconData failedData, final WiSeMeshError wiseError)
			{

				// RETRY IF FAILURE COUNT IS BELOW MAXIMUM COUNT
				if (failureCount < StaticValues.MAX_RETRY_COUNT)
				{
					Logger.w(TAG,
							"doConfigureBeaconOperation() : Operation failed..Operation failed..Operation failed.. started retrying...started retrying...");
					Logger.d(TAG,
							"doConfigureBeaconOperation() : Retrying information...retry count => "
									+ failureCount + ": packet index ==> " + packetIndex);
					final Timer retryTimer = new Timer();
					// The retry delay is 30 ms times the current count. The first retry goes out
					// at 0 ms with count 0, the second at 30 ms with count 1, and so on.
					retryTimer.schedule(new TimerTask()
					{

						@Override
						public void run()
						{
							byte[] data = packetCreator.createBeaconConfigData(dataBeacon, beaconId,
									packetIndex, configType, slot, failureCount);
							bleAdvUtility.startAdvertise(data);
							failureCount = failureCount + 1;
							retryTimer.cancel();
						}
					}, (30 * failureCount));
				}
				else
				{
					Logger.e(TAG,
							"doConfigureBeaconOperation() : Operation failed..Operation failed..Operation failed..");
					Logger.d(TAG,
							"doConfigureBeaconOperation() : Retrying information...retry count => "
									+ failureCount + ": packet index ==> " + packetIndex);
					// LISTENER FOR BEACON CONFIGURATION FAILURE AFTER RETRIES
					// FAILED
					removeSubscriberAfterOperationFailure(device, (T) this);
					WiSeMeshError error = new WiSeMeshError();
					error.setErrorCode(555);
					error.setErrorMessage("Device status scan time out.");
					if (listener != null)
					{
						listener.onFailure(device, dataBeacon, error);
					}
				}
			}
		};

		// Stops the advertisement after a delay and subscribes for the status
		// scan
		final AdvertiseCallback beaconConfigurationCallback = new AdvertiseCallback()
		{
			// After MIN_ADVERTISING_INTERVAL, advertising stops and retryListener subscribes for
			// the device's status. A status match or timeout then drives the next packet or a
			// retry.
			@Override
			public void onStartSuccess(final AdvertiseSettings settingsInEffect)
			{
				super.onStartSuccess(settingsInEffect);
				final AdvertiseCallback advertiseCallback = this;
				/**
				 * Stopping advertisement after some delay
				 */
				new Handler().postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						Logger.v(
								TAG,
								Thread.currentThread().getStackTrace()[1].getMethodName()
										+ "() : Advertisement Success.. Trying for the next one... ");
						bleAdvUtility.setStopAdvertiseCallback(advertiseCallback);
						bleAdvUtility.stopAdvertise();
						// The third argument, 200, is passed to the scan manager unchanged.
						mScanManger.subscribeScan(dataDevice, retryListener, 200);
					}
				}, StaticValues.MIN_ADVERTISING_INTERVAL);

			}

			@Override
			public void onStartFailure(final int errorCode)
			{
				super.onStartFailure(errorCode);
				// A failed start is routed into retryListener, so it uses up a retry and
				// re-advertises the same packet index instead of failing at once.
				retryListener.onFailure(dataDevice, dataBeacon, new WiSeMeshError(errorCode,
						"Advertising failed to start."));
			}
		};
		// Results go straight to the method's listener, so only the calibration and enable/disable
		// listeners are cleared. calibrationflag and mBeaconConfigurationListener are left as they
		// were.
		mBeaconCalibrationListener = null;
		mBeaconEnableDisableListener = null;

		wiseDevice = dataDevice;

		stateOfStatusScan = STATUS_SCAN_IDLE;

		// The local callback replaces any callback registered earlier on the shared advertiser
		// before packet 1 is started.
		bleAdvUtility.setAdvertiseCallback(beaconConfigurationCallback);
		bleAdvUtility.startAdvertise(dataToAdvertise);

		// Returns 0 as soon as advertising has been requested. The outcome arrives through the
		// listener.
		return 0;
	}

	/**
	 * Resets the state and removes the subscriber from the scan queue when
	 * there is no response from the bluetooth device within the subscribed
	 * time.
	 * 
	 * @param device
	 * @param callback
	 */
	protected void removeSubscriberAfterOperationFailure(WiSeMeshDevice device, T callback)
	{
		// Sets the global state back to idle first, then removes the callback from the scan
		// manager's subscriptions for that device.
		MyStateHandler.setState(MyStateHandler.STATE_IDLE);
		mScanManger.unsubscribeScan(device, callback);
	}

	/**
	 * This method Configures the beacon network. <br>
	 * This allows you to Configure WiSe Beacons through central mode
	 * (connection).
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param listener
	 */
	public WiSeMeshStatus configureBeaconThroughCentralMode(final WiSeBeaconData dataBeacon,
			final WiSeMeshDevice dataDevice, final WiSeDeviceBeaconConfigurationCallback listener, int slot)
	{
		// This path sets beaconData and clears wiseBeacon, so the shared config callback encodes
		// beaconData and at the end reports a new WiSeMeshBeacon with ID -1 and beaconData's
		// prefix.
		packetHandler = new WiSeBeaconPacketCreator(mContext, mNetworkInfo, dataDevice);
		this.slot = slot;
		Logger.i(TAG, "WiSeBeaconData >>> " + dataBeacon + ":" + dataBeacon.getUuid().length);
		beaconData = dataBeacon;
		wiseBeacon = null;
		packetCounter = 1;
		failure = 0;
		// This assigns the field, not a local, so deviceFound writes the packet the field holds
		// when the device is found.
		dataToAdvertise = packetHandler.createBeaconConfigData(beaconData, -1, packetCounter,
				CONFIGURE_BEACON, slot);
		mBeaconCalibrationListener = null;
		calibrationflag = 0;
		mBeaconEnableDisableListener = null;
		mBeaconConfigurationListener = listener;
		wiseDevice = dataDevice;
		mOperatedWiSeDevice = wiseDevice;
		// The status-scan state starts at idle so the shared callback can accept the first status.
		stateOfStatusScan = STATUS_SCAN_IDLE;
		ConnectibleDeviceFound connectibleFoundCallback = new ConnectibleDeviceFound()
		{

			@Override
			public void deviceFound(BluetoothDevice bleDevice, int deviceId, long networkId)
			{
				if (bleDevice.getAddress() != null)
					doConnectibleOperation(bleDevice.getAddress(), true, dataToAdvertise, null, 0);
				else
				{
					Logger.e(TAG,
							"Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
					if (listener != null)
					{
						WiSeMeshStatus status = new WiSeMeshStatus();
						status.setStatusMessage("Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
						status.setStatusCode(2003);
						listener.onFailure(dataDevice, dataBeacon, status.getError());
					}
				}

			}

			@Override
			public void noDeviceFound()
			{
				WiSeMeshError error = new WiSeMeshError(666,
						"Invalid Signature");
				if (listener != null)
				{
					listener.onFailure(dataDevice, dataBeacon, error);
				}
			}
		};
		// Reuses the shared config callback, the same one used by calibration in central mode.
		// calibrationflag 0 sends its result to this call's listener.
		CONNECTIBLE_GENERIC_CALLBACK = newConnectableBeaconConfigCallback;
		if (WiSeConnectedGatt.getConnectedGatt() == null)
			return startScanToFindConnectibleDevice(connectibleFoundCallback);
		else if (WiSeConnectedGatt.getConnectedGatt() != null)
		{
			return doConnectedOperationWriting(dataToAdvertise, true, 0);
		}
		else
		{
			WiSeMeshStatus status = new WiSeMeshStatus();
			status.setStatusMessage("Unknown error.");
			status.setStatusCode(105);
			if (listener != null)
			{
				listener.onFailure(dataDevice, dataBeacon, status.getError());
			}
			return status;
		}
	}

	/**
	 * This method is used for enabling and disabling WiSe Beacons through
	 * Peripheral mode (Advertisement).
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param operationCode
	 * @param command
	 * @param listener
	 * @param slot
	 */

	public int doBeaconOperation(final WiSeMeshBeacon dataBeacon,
			final WiSeMeshDevice dataDevice, int operationCode, int command,
			final WiSeDeviceBeaconOperationCallback listener, int slot)
	{

		// Create a new packet creator for every operation
		final WiSeBeaconPacketCreator packetHandler = new WiSeBeaconPacketCreator(mContext,
				mNetworkInfo, dataDevice);

		// Built once. Retries rebuild the packet with the retry count, but operationCode, command
		// and slot stay the same.
		final byte[] data = packetHandler.createBeaconOperationData(dataBeacon, operationCode,
				command, slot);
		// LISTENER FOR BEACON OPERATION STATUS AND RETRIES
		final WiSeDeviceBeaconOperationCallback masterCallBack = new WiSeDeviceBeaconOperationCallback()
		{

			// Initially failure count should be zero
			private int failureCount = 0;

			// A successful status is reported with the original device and beacon, and the command
			// is passed as the result code.
			@Override
			public void onSuccess(WiSeMeshDevice device, WiSeMeshBeacon beacon, int resultCode)
			{
				Logger.i(TAG,
						"doBeaconOperation() : Beacon operation success....Beacon operation success.... Operation code : "
								+ operationCode + " : sub operation code :" + command);
				listener.onSuccess(dataDevice, dataBeacon, command);
				// RESET FAILURE COUNT TO ZERO
				failureCount = 0;
			}

			@Override
			public void onFailure(WiSeMeshDevice device, WiSeBeaconData data,
					WiSeMeshError wiseMeshError, int resultCode)
			{
				// failureCount is incremented before the packet is built, so the first retry
				// packet carries 1. Retries go out immediately with no timer, up to
				// MAX_RETRY_COUNT times.
				if (failureCount < StaticValues.MAX_RETRY_COUNT)
				{
					failureCount = failureCount + 1;
					Logger.w(TAG,
							"doBeaconOperation() : Beacon operation failed !!! Beacon operation failed !!! Retrying Operation..retry count ==> "
									+ failureCount);

					device.setSequenceNumber(device.getSequenceNumber());
					final byte[] retryData = packetHandler.createBeaconOperationData(dataBeacon,
							operationCode, command, slot, failureCount);
					bleAdvUtility.startAdvertise(retryData);
				}
				else
				{
					Logger.e(TAG,
							"doBeaconOperation() : Beacon operation failed after retry !!!Beacon operation failed after retry !!!Beacon operation failed after retry !!!");
					// When retries are exhausted, the state is reset and masterCallBack is
					// unsubscribed from the device's status scans before the 555 failure is
					// reported with the command.
					removeSubscriberAfterOperationFailure(device, (T) this);
					WiSeMeshError statusError = new WiSeMeshError(
							555,
							"Device status scan time out.");
					listener.onFailure(device, dataBeacon, statusError, command);
				}
			}
		};

		// Stops the advertisement after a delay and subscribes for the status
		// scan
		AdvertiseCallback operationAdvertiseCallback = new AdvertiseCallback()
		{
			// After MIN_ADVERTISING_INTERVAL, advertising stops and masterCallBack subscribes for
			// a status, with the command as the third argument.
			@Override
			public void onStartSuccess(AdvertiseSettings settingsInEffect)
			{
				super.onStartSuccess(settingsInEffect);
				final AdvertiseCallback advertiseCallback = this;
				new Handler().postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						Logger.v(
								TAG,
								"doBeaconOperation() : Advertisement Success.. Subscribed for scanning... ");
						bleAdvUtility.setStopAdvertiseCallback(advertiseCallback);
						bleAdvUtility.stopAdvertise();
						mScanManger.subscribeScan(dataDevice, masterCallBack, command);
					}
				}, StaticValues.MIN_ADVERTISING_INTERVAL);

			}

			@Override
			public void onStartFailure(int errorCode)
			{
				super.onStartFailure(errorCode);
				// A failed start is reported to the listener at once, with no retry, unlike the
				// configure path.
				listener.onFailure(dataDevice, dataBeacon, new WiSeMeshError(errorCode,
						"Advertising failed to start."), command);
			}
		};

		// CHECK FOR AVAILABLE PHONE MODE, IF PERIPHERAL MODE START ADVERTISING
		// ELSE REPORT FAILURE
		if (WiSeUtility.getPhoneBleCapability(mContext) == WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
		{
			// Only phones that can advertise send the command. Others get error 105 and a return
			// value of -1, and the listener is called before the method returns.
			bleAdvUtility.setAdvertiseCallback(operationAdvertiseCallback);
			bleAdvUtility.startAdvertise(data);
		}
		else
		{

			WiSeMeshError error = new WiSeMeshError(105,
					"Unknown Error");
			listener.onFailure(dataDevice, dataBeacon, error, command);
			Logger.e(TAG, "Will support connectable mode soon ....");
			return -1;
		}
		return 0;
	}

	/**
	 * This method is used for enabling and disabling WiSe Beacons through
	 * central mode (connection).<br>
	 * 
	 * 
	 * @param dataBeacon
	 * @param dataDevice
	 * @param commandToBeacon
	 * @param commandDetail
	 * @param listener
	 * @param slot
	 */
	public WiSeMeshStatus doBeaconOperationThroughCentralMode(final WiSeMeshBeacon dataBeacon,
			final WiSeMeshDevice dataDevice, int commandToBeacon, int commandDetail,
			final WiSeDeviceBeaconOperationCallback listener, int slot)
	{
		// Create a new packet creator for every operation
		final WiSeBeaconPacketCreator packetHandler = new WiSeBeaconPacketCreator(mContext,
				mNetworkInfo, dataDevice);
		// Sets wiseBeacon and clears beaconData, so the status-scan and success paths report
		// dataBeacon as the beacon.
		wiseBeacon = dataBeacon;
		beaconData = null;
		// The local packet shadows the field. deviceFound and the direct write below both send
		// this first operation packet.
		final byte[] dataToAdvertise = packetHandler.createBeaconOperationData(dataBeacon,
				commandToBeacon, commandDetail, slot);
		mBeaconCalibrationListener = null;
		this.wiseDevice = dataDevice;
		mOperatedWiSeDevice = dataDevice;
		ConnectibleDeviceFound connectibleFoundCallback = new ConnectibleDeviceFound()
		{

			@Override
			public void deviceFound(BluetoothDevice bleDevice, int deviceId, long networkId)
			{
				if (bleDevice.getAddress() != null)
					doConnectibleOperation(bleDevice.getAddress(), true, dataToAdvertise, null, 0);
				else
				{
					Logger.e(TAG,
							"Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
					WiSeMeshError error = new WiSeMeshError(2003,
							"Invalid Bluetooth MacAddress : Bluetooth hardware addresses must be upper case, in a format such as \"00:11:22:33:AA:BB\".");
					if (listener != null)
					{
						listener.onFailure(dataDevice, dataBeacon, error, commandDetail);
					}
				}

			}

			@Override
			public void noDeviceFound()
			{
				WiSeMeshError error = new WiSeMeshError(666,
						"Invalid Signature");
				if (listener != null)
				{
					listener.onFailure(dataDevice, dataBeacon, error, commandDetail);
				}
			}
		};
		// Each call gets its own operation listener with its own failureCount. It replaces any
		// earlier generic callback, so only the latest central-mode operation receives write
		// results.
		CONNECTIBLE_GENERIC_CALLBACK = new WiSeOperationListener()
		{
			int failureCount = 0;

			@Override
			public byte[] gotDeviceToConnect(BluetoothDevice device, long timeStamp, int operationCode)
			{
				return new byte[0];
			}

			@Override
			public void onSuccess(WiSeMeshDevice device, int operationCode, long timeStamp)
			{
				failureCount = 0;
				// A beacon rebuilt from beaconData with ID 1 is used only when wiseBeacon is null.
				// This method sets wiseBeacon, so the caller normally gets dataBeacon back.
				WiSeMeshBeacon beacon = beaconData != null ? new WiSeMeshBeacon(1,
						beaconData.getTxPowerLevel(), beaconData.getInterval(),
						beaconData.getCapability(), beaconData.getPacketLength(),
						beaconData.getUuid(), beaconData.getMajor(), beaconData.getMinor(),
						beaconData.getCalibratedRssi()) : null;
				if (wiseBeacon != null)
					beacon = wiseBeacon;
				if (listener != null)
				{
					listener.onSuccess(dataDevice, beacon, commandDetail);
				}
			}

			@Override
			public void onFailure(WiSeMeshDevice device, WiSeMeshError wiseMeshError,
					int operationCode)
			{
				if (failureCount < StaticValues.MAX_RETRY_COUNT)
				{
					Logger.d(TAG,
							"RETRYING BEACON ENABLE OR DISABLE OPERATIONS>>>.....RETRYING BEACON ENABLE OR DISABLE OPERATIONS>>>.....");
					failureCount = failureCount + 1;
					long sequenceNumber = dataDevice.getSequenceNumber();
					dataDevice.setSequenceNumber(sequenceNumber);
					// The retry packet carries the incremented failureCount. For example, the
					// first retry passes 1 to createBeaconOperationData.
					final byte[] data = packetHandler.createBeaconOperationData(dataBeacon,
							commandToBeacon, commandDetail, slot, failureCount);
					// The 2000 ms operation status scan starts before the retry packet is written
					// over the existing connection.
					startStatusScanForOperation(dataDevice);
					doConnectedOperationWriting(data, true, 0);
				}
				else
				{
					Logger.e(TAG,
							"RETRYING BEACON ENABLE OR DISABLE OPERATIONS FAILED.RETRYING BEACON ENABLE OR DISABLE OPERATIONS FAILED.");
					if (listener != null)
					{
						WiSeMeshStatus status = new WiSeMeshStatus();
						status.setStatusMessage("Status scn timed out..");
						status.setStatusCode(555);
						listener.onFailure(dataDevice, dataBeacon, status.getError(),
								commandDetail);
					}
				}

			}

			@Override
			public void onSuccess(WiSeMeshDevice device, Object data,
					int dataRecivedFromDevice, long timeStamp)
			{
			}
		};
		// With no GATT connection, the returned status comes from the scan for a connectible
		// device. With a connection, it comes from the direct write of the first packet.
		if (WiSeConnectedGatt.getConnectedGatt() == null)
			return startScanToFindConnectibleDevice(connectibleFoundCallback);
		else if (WiSeConnectedGatt.getConnectedGatt() != null)
		{
			return doConnectedOperationWriting(dataToAdvertise, true, 0);
		}
		else
		{
			WiSeMeshStatus status = new WiSeMeshStatus();
			status.setStatusMessage("Unknown error.");
			status.setStatusCode(105);
			if (listener != null)
			{
				listener.onFailure(dataDevice, dataBeacon, status.getError(), commandDetail);
			}
			return status;
		}
	}

	/**
	 * Shared by processCalibrateBeaconThroughCentralMode and configureBeaconThroughCentralMode. It
	 * reads the fields those methods reset, so it tracks only the most recently started of the
	 * two.
	 */
	WiSeOperationListener newConnectableBeaconConfigCallback = new WiSeOperationListener()
	{

		@Override
		public byte[] gotDeviceToConnect(BluetoothDevice device, long timeStamp, int operationCode)
		{
			return new byte[0];
		}

		@Override
		public void onSuccess(WiSeMeshDevice dataDevice, int operationCode, long timeStamp)
		{
			Logger.i(
					TAG,
					"configuration....status scan Success.. status scan Success.."
							+ packetCounter);
			failure = 0;
			// packetCounter runs from 1 to 5. Each success before packet 5 schedules the next
			// write after 120 ms, and the success for packet 5 reports the result.
			if (packetCounter < 5)
			{
				packetCounter = ++packetCounter;
				TimerTask advertiseTask = new TimerTask()
				{

					@Override
					public void run()
					{
						// Later packets always use beacon ID -1 and CONFIGURE_BEACON with the
						// stored slot. They are built from beaconData when it is set, otherwise
						// from wiseBeacon.
						if (beaconData != null)
							dataToAdvertise = packetHandler.createBeaconConfigData(beaconData, -1,
									packetCounter, CONFIGURE_BEACON, slot);
						else
							dataToAdvertise = packetHandler.createBeaconConfigData(wiseBeacon, -1,
									packetCounter, CONFIGURE_BEACON, slot);
						stateOfStatusScan = STATUS_SCAN_IDLE;
						doConnectedOperationWriting(dataToAdvertise, true, 0);
					}

				};
				new Timer().schedule(advertiseTask, 120L);

			}
			else
			{
				// The result is wiseBeacon for calibration. For beaconData, it is a new
				// WiSeMeshBeacon with ID -1 that takes beaconData's prefix.
				WiSeMeshBeacon beacon = wiseBeacon != null ? wiseBeacon : new WiSeMeshBeacon(-1,
						beaconData.getTxPowerLevel(), beaconData.getInterval(),
						beaconData.getCapability(), beaconData.getPacketLength(),
						beaconData.getUuid(), beaconData.getMajor(), beaconData.getMinor(),
						beaconData.getCalibratedRssi());
				if (wiseBeacon == null)
					beacon.setPrefix(beaconData.getPrefix());
				// Calibration results go to the calibration listener only if it is non-null.
				// Configuration results go to mBeaconConfigurationListener.
				if (calibrationflag == 1)
				{
					if (mBeaconCalibrationListener != null)
						mBeaconCalibrationListener.onSuccess(beacon);
				}
				else
					mBeaconConfigurationListener.onSuccess(dataDevice, beacon);
			}
		}

		@Override
		public void onSuccess(WiSeMeshDevice dataDevice, Object data,
				int dataRecivedFromDevice, long timeStamp)
		{
		}

		@Override
		public void onFailure(WiSeMeshDevice dataDevice, WiSeMeshError wiseMeshError,
				int operationCode)
		{
			// failure is incremented before the check, so the failure that brings it to
			// MAX_RETRY_COUNT ends the operation. Each packet therefore gets at most
			// MAX_RETRY_COUNT - 1 resends.
			failure = failure + 1;
			Logger.e(
					TAG,
					"configuration....status scan failed.. status scan failed.."
							+ packetCounter + ":" + failure);
			if (failure < StaticValues.MAX_RETRY_COUNT)
			{
				Logger.e(TAG, "Advertising failed==>" + packetCounter);

				TimerTask advertiseTask = new TimerTask()
				{
					@Override
					public void run()
					{

						stateOfStatusScan = STATUS_SCAN_IDLE;
						// The resend carries the failure count as its last argument. wiseBeacon is
						// preferred when set, and beaconData is the fallback.
						byte[] basedOnCalibration = beaconData != null ? packetHandler
								.createBeaconConfigData(beaconData, -1, packetCounter,
										CONFIGURE_BEACON, slot, failure) : null;
						byte[] configByte = wiseBeacon != null ? packetHandler
								.createBeaconConfigData(wiseBeacon, -1, packetCounter,
										CONFIGURE_BEACON, slot, failure)
								: basedOnCalibration;

						doConnectedOperationWriting(configByte, true, 0);
					}
				};
				new Timer()
						.schedule(advertiseTask, 120L);
			}
			else
			{
				// Calibration failures report only the integer error code with wiseBeacon.
				// Configuration failures pass beaconData and the full error.
				if (calibrationflag == 1)
				{
					mBeaconCalibrationListener.onFailure(wiseBeacon, wiseMeshError.getErrorCode());

				}

				else
				{

					mBeaconConfigurationListener.onFailure(dataDevice, beaconData, wiseMeshError);
				}

			}

		}
	};

	/**
	 * Shared listener-configuration callback for configureListenBeaconThroughCentralMode. It
	 * writes packets 2 to 5 with CONFIGURE_LISTENER_BEACON and slot 0, and advertises
	 * AdvertiseJunkData for 65 before scheduling each next write.
	 */
	WiSeOperationListener newConnectableBeaconListernCallback = new WiSeOperationListener()
	{

		@Override
		public byte[] gotDeviceToConnect(BluetoothDevice device, long timeStamp, int operationCode)
		{
			return new byte[0];
		}

		@Override
		public void onSuccess(WiSeMeshDevice dataDevice, int operationCode, long timeStamp)
		{
			failure = 0;
			Logger.i(
					TAG,
					"configuration....status scan Success.. status scan Success.."
							+ packetCounter);
			if (packetCounter < 5)
			{
				packetCounter = ++packetCounter;
				AdvertiseJunkData.setAdvTime(65);
				AdvertiseJunkData.advertiseJunkData(mContext);
				TimerTask advertiseTask = new TimerTask()
				{

					@Override
					public void run()
					{
						// Without wiseBeacon, the field dataToAdvertise is written again
						// unchanged, with the counter already advanced.
						if (wiseBeacon != null)
							dataToAdvertise = packetHandler.createBeaconConfigData(wiseBeacon, -1,
									packetCounter, CONFIGURE_LISTENER_BEACON, 0);
						stateOfStatusScan = STATUS_SCAN_IDLE;
						Logger.i(TAG, "Writing data with counter==>" + packetCounter);
						doConnectedOperationWriting(dataToAdvertise, true, 0);
					}

				};
				new Timer().schedule(advertiseTask, 120L);

			}
			else
			{
				// Both success branches report wiseBeacon, because this path works only on
				// WiSeMeshBeacon.
				if (calibrationflag == 1)
				{
					if (mBeaconCalibrationListener != null)
						mBeaconCalibrationListener.onSuccess(wiseBeacon);
				}
				else
					mBeaconConfigurationListener.onSuccess(dataDevice, wiseBeacon);
			}
		}

		@Override
		public void onSuccess(WiSeMeshDevice dataDevice, Object data,
				int dataRecivedFromDevice, long timeStamp)
		{
		}

		@Override
		public void onFailure(WiSeMeshDevice dataDevice, WiSeMeshError wiseMeshError,
				int operationCode)
		{
			failure = failure + 1;
			Logger.e(TAG, "Failed==>" + packetCounter + " and   " + failure);
			// As in the config callback, the failure that brings the count to MAX_RETRY_COUNT ends
			// the operation. Resends reuse the current packetCounter after 120 ms.
			if (failure < StaticValues.MAX_RETRY_COUNT)
			{
				Logger.e(TAG, "Failed==>" + packetCounter);

				TimerTask advertiseTask = new TimerTask()
				{
					@Override
					public void run()
					{

						stateOfStatusScan = STATUS_SCAN_IDLE;
						// Unlike the configure retries, listener retries pass no failure count to
						// the packet creator.
						byte[] data = beaconData != null ? packetHandler.createBeaconConfigData(
								beaconData, -1, packetCounter, CONFIGURE_LISTENER_BEACON, 0)
								: null;
						byte[] advData = wiseBeacon != null ? packetHandler
								.createBeaconConfigData(wiseBeacon, -1, packetCounter,
										CONFIGURE_LISTENER_BEACON, 0) : data;
						doConnectedOperationWriting(advData, true, 0);
					}
				};
				new Timer()
						.schedule(advertiseTask, 120L);
			}
			else
			{

				// The failure is reported to the calibration listener only when calibrationflag is
				// 1. Otherwise the configuration listener gets wiseBeacon and the error.
				if (calibrationflag == 1)
				{
					if (mBeaconCalibrationListener != null)
						mBeaconCalibrationListener.onFailure(wiseBeacon, wiseMeshError.getErrorCode());
				}

				else
					mBeaconConfigurationListener.onFailure(dataDevice, wiseBeacon, wiseMeshError);

			}
		}
	};

	/**
	 * Advertising callback for processCalibrateBeacon. Each successful start leads to a stop after
	 * MIN_ADVERTISING_INTERVAL, then a 2000 ms status scan. Its outcome either advertises the next
	 * packet or a retry with this same callback, or reports the final result.
	 */
	final AdvertiseCallback beaconConfigurationCallback = new AdvertiseCallback()
	{
		@Override
		public void onStartSuccess(AdvertiseSettings settingsInEffect)
		{
			super.onStartSuccess(settingsInEffect);
			/**
			 * Stopping advertisement after a short delay
			 */
			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					Logger.i(TAG, "configuration....Advertisement Success.. Trying for the next one... "
							+ packetCounter);
					// The stop callback is the same object, so the next start and stop for this
					// operation come back here.
					bleAdvUtility.setStopAdvertiseCallback(beaconConfigurationCallback);
					bleAdvUtility.stopAdvertise();
					BeaconStatusScanCallback statusScanCallback = new BeaconStatusScanCallback()
					{

						@Override
						public void onSuccess()
						{
							failure = 0;
							Logger.i(
									TAG,
									"configuration....status scan Success.. status scan Success.."
											+ packetCounter);
							// The same five-packet count as the central-mode callback. Before each
							// next packet, AdvertiseJunkData is advertised for 65 and a 120 ms
							// timer is started.
							if (packetCounter < 5)
							{
								packetCounter = ++packetCounter;
								AdvertiseJunkData.setAdvTime(65);
								AdvertiseJunkData.advertiseJunkData(mContext);
								TimerTask advertiseTask = new TimerTask()
								{

									@Override
									public void run()
									{
										if (beaconData != null)
											dataToAdvertise = packetHandler.createBeaconConfigData(beaconData, -1,
													packetCounter, CONFIGURE_BEACON, slot);
										else
											dataToAdvertise = packetHandler.createBeaconConfigData(wiseBeacon, -1,
													packetCounter, CONFIGURE_BEACON, slot);
										stateOfStatusScan = STATUS_SCAN_IDLE;
										// The callback is registered again before each start,
										// because another path may have replaced the advertiser's
										// callback in between.
										bleAdvUtility.setAdvertiseCallback(beaconConfigurationCallback);
										Logger.i(TAG, "Advertising data with counter==>" + packetCounter);
										bleAdvUtility.startAdvertise(dataToAdvertise);
									}

								};
								new Timer().schedule(advertiseTask, 120L);

							}
							else
							{
								// Reports wiseBeacon when set. Otherwise it reports a new
								// WiSeMeshBeacon with ID -1 built from beaconData, with
								// beaconData's prefix.
								WiSeMeshBeacon beacon = wiseBeacon != null ? wiseBeacon
										: new WiSeMeshBeacon(-1, beaconData.getTxPowerLevel(),
												beaconData.getInterval(),
												beaconData.getCapability(),
												beaconData.getPacketLength(),
												beaconData.getUuid(), beaconData.getMajor(),
												beaconData.getMinor(),
												beaconData.getCalibratedRssi());
								if (wiseBeacon == null)
									beacon.setPrefix(beaconData.getPrefix());

								if (calibrationflag == 1)
								{
									if (mBeaconCalibrationListener != null)
										mBeaconCalibrationListener.onSuccess(beacon);

								}
								else
									mBeaconConfigurationListener.onSuccess(wiseDevice, beacon);
							}
						}

						@Override
						public void onFailure(int code)
						{
							// The counting matches the central-mode callback: at most
							// MAX_RETRY_COUNT - 1 resends per packet, and each resend carries the
							// current failure count.
							failure = failure + 1;
							Logger.e(
									TAG,
									"configuration....status scan failed.. status scan failed.."
											+ packetCounter + ":" + failure);
							if (failure < StaticValues.MAX_RETRY_COUNT)
							{
								Logger.e(TAG, "Advertising failed==>" + packetCounter);
								AdvertiseJunkData.setAdvTime(65);
								AdvertiseJunkData.advertiseJunkData(mContext);

								TimerTask advertiseTask = new TimerTask()
								{

									@Override
									public void run()
									{

										stateOfStatusScan = STATUS_SCAN_IDLE;
										byte[] data = beaconData != null ? packetHandler
												.createBeaconConfigData(beaconData, -1,
														packetCounter,
														CONFIGURE_BEACON, slot, failure) : null;
										byte[] advData = wiseBeacon != null ? packetHandler
												.createBeaconConfigData(wiseBeacon, -1,
														packetCounter,
														CONFIGURE_BEACON, slot, failure) : data;
										bleAdvUtility.setAdvertiseCallback(beaconConfigurationCallback);
										bleAdvUtility.startAdvertise(advData);
									}

								};
								new Timer().schedule(advertiseTask,
										120L);

							}
							else
							{
								// When retries run out, calibration reports the scan code.
								// Configuration reports beaconData if set, otherwise wiseBeacon,
								// with a "Device status scan failed." error.
								if (calibrationflag == 1)
								{
									if (mBeaconCalibrationListener != null)
										mBeaconCalibrationListener.onFailure(wiseBeacon, code);

								}

								else
									mBeaconConfigurationListener.onFailure(wiseDevice,
											beaconData != null ? beaconData : wiseBeacon,
											new WiSeMeshError(code, "Device status scan failed."));

							}

						}

					};
					Logger.i(TAG, "scan checking / beacon config  >>>........ ");
					startStatusScan(statusScanCallback);
				}
			}, StaticValues.MIN_ADVERTISING_INTERVAL);

		}

		@Override
		public void onStartFailure(int errorCode)
		{
			super.onStartFailure(errorCode);
			// A failed start is not retried. It goes straight to the listener that calibrationflag
			// selects.
			if (calibrationflag == 1)
			{
				if (mBeaconCalibrationListener != null)
					mBeaconCalibrationListener.onFailure(wiseBeacon, errorCode);
			}
			else
				mBeaconConfigurationListener.onFailure(wiseDevice,
						beaconData != null ? beaconData : wiseBeacon,
						new WiSeMeshError(errorCode, "Advertising failed to start."));
		}
	};

	/**
	 * Peripheral-mode listener-beacon callback with its own packet sequence. It stops advertising
	 * after 85 ms and then runs the status scan, and resends on failure only while failure is
	 * below 4.
	 */
	final AdvertiseCallback beaconListeningCallback = new AdvertiseCallback()
	{
		// This counter shadows the outer packetCounter. It starts at 1 when the callback object is
		// created, and the entry methods do not reset it.
		int packetCounter = 1;

		@Override
		public void onStartSuccess(AdvertiseSettings settingsInEffect)
		{
			super.onStartSuccess(settingsInEffect);
			/**
			 * Stopping advertisement after a short delay
			 */
			new Handler().postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					Logger.i(TAG, "Advertisement Success.. Trying for the next one... "
							+ packetCounter);
					bleAdvUtility.setStopAdvertiseCallback(beaconListeningCallback);
					bleAdvUtility.stopAdvertise();
					BeaconStatusScanCallback statusScanCallback = new BeaconStatusScanCallback()
					{

						@Override
						public void onSuccess()
						{
							failure = 0;
							Logger.i(
									TAG,
									"configuration....status scan Success.. status scan Success.."
											+ packetCounter);
							if (packetCounter < 5)
							{
								packetCounter = ++packetCounter;
								AdvertiseJunkData.setAdvTime(65);
								AdvertiseJunkData.advertiseJunkData(mContext);
								TimerTask advertiseTask = new TimerTask()
								{

									@Override
									public void run()
									{
										if (wiseBeacon != null)
											dataToAdvertise = packetHandler.createBeaconConfigData(wiseBeacon, -1,
													packetCounter, CONFIGURE_LISTENER_BEACON, 0);
										stateOfStatusScan = STATUS_SCAN_IDLE;
										bleAdvUtility.setAdvertiseCallback(beaconListeningCallback);
										Logger.i(TAG, "Advertising data with counter==>" + packetCounter);
										bleAdvUtility.startAdvertise(dataToAdvertise);
									}

								};
								new Timer().schedule(advertiseTask, 120L);

							}
							else if (calibrationflag == 1)
							{
								if (mBeaconCalibrationListener != null)
									mBeaconCalibrationListener.onSuccess(wiseBeacon);
							}
							else
							{
								mBeaconConfigurationListener.onSuccess(wiseDevice, wiseBeacon);
							}

						}

						@Override
						public void onFailure(int code)
						{
							failure = failure + 1;
							Logger.e(TAG, "Advert failed==>" + packetCounter + " and   " + failure);
							// The limit here is the fixed value 4, not
							// StaticValues.MAX_RETRY_COUNT.
							if (failure < 4)
							{
								Logger.e(TAG, "Advertising failed==>" + packetCounter);
								AdvertiseJunkData.setAdvTime(65);
								AdvertiseJunkData.advertiseJunkData(mContext);

								TimerTask advertiseTask = new TimerTask()
								{
									@Override
									public void run()
									{

										stateOfStatusScan = STATUS_SCAN_IDLE;
										byte[] data = beaconData != null ? packetHandler
												.createBeaconConfigData(beaconData, -1,
														packetCounter,
														CONFIGURE_LISTENER_BEACON, 0) : null;
										byte[] advData = wiseBeacon != null ? packetHandler
												.createBeaconConfigData(wiseBeacon, -1,
														packetCounter,
														CONFIGURE_LISTENER_BEACON, 0) : data;
										bleAdvUtility.setAdvertiseCallback(beaconListeningCallback);
										bleAdvUtility.startAdvertise(advData);
									}
								};
								new Timer().schedule(advertiseTask, 120L);

							}

						}

					};
					Logger.i(TAG, "scan checking >>> ");
					startStatusScan(statusScanCallback);
				}
			}, 85L);

		}

		@Override
		public void onStartFailure(int errorCode)
		{
			super.onStartFailure(errorCode);
		}
	};

	/**
	 * Internal result channel for startStatusScan. onSuccess means a matching status arrived.
	 * onFailure carries a scan error code, or 555 on timeout.
	 */
	interface BeaconStatusScanCallback
	{
		void onSuccess();

		void onFailure(int errorCode);
	}

	/**
	 * Starts scanning for the status packet of a beacon configuration.
	 * 
	 * When a scanned status matches the configuration, the timer is
	 * cancelled, scanning stops and {@link BeaconStatusScanCallback#onSuccess()}
	 * is called. If no matching status is received within 2 seconds,
	 * {@link BeaconStatusScanCallback#onFailure(int)} is called.
	 * 
	 * 
	 * @param scanResultCallBack
	 */

	private void startStatusScan(final BeaconStatusScanCallback scanResultCallBack)
	{

		// defining time out timer
		TimerUtility.WiSeTimerInterface timerCallBack = new TimerUtility.WiSeTimerInterface()
		{
			// Fires if no matching status arrives within 2000 ms and reports 555. Nothing here
			// stops the scan.
			@Override
			public void onTimerFinished()
			{
				Logger.i(TAG,
						"TIMER FINISHED||TIMER FINISHED||TIMER FINISHED||TIMER FINISHED||");
				if (scanResultCallBack != null)
					scanResultCallBack
							.onFailure(555);
			}

			@Override
			public void onTimerCancelled()
			{
			}
		};

		// Defining cancel configuration callback
		WiSeBleScanner.BleScanCallback statusScanCallback = new WiSeBleScanner.BleScanCallback()
		{
			int scanStatus = -1;
			// The status handler is bound to wiseDevice as it is when this scan starts. A later
			// change to the field does not affect this scan.
			WiSeStatusHandler mStatusScanHandler = new WiSeStatusHandler(wiseDevice);

			@Override
			public void onScanStopped(long finishedTime)
			{
				Logger.e(TAG,
						"SCANNING STOPPED||SCANNING STOPPED||SCANNING STOPPED||");
			}

			@Override
			public void onScanResult(BluetoothDevice device, boolean isConnectible, int rssi,
					byte[] record)
			{

				// If both beaconData and wiseBeacon are set, the wiseBeacon result replaces the
				// beaconData result because it is evaluated second.
				if (beaconData != null)
					scanStatus = mStatusScanHandler.processBeaconConfiguration(beaconData, record);
				if (wiseBeacon != null)
					scanStatus = mStatusScanHandler.processBeaconConfiguration(wiseBeacon, record);
				Logger.i(TAG, "WISE BEACON AFTER CONFIGURATION >>> " + scanStatus + ":"
						+ packetCounter);
				// This byte check only affects logging. Whether the status matches is decided by
				// the status handler's result.
				if (record[7] == (byte) 0x14)
				{
					Logger.i(
							TAG,
							"STATUS PACKET RECEIVED ||STATUS PACKET RECEIVED ||STATUS PACKET RECEIVED ||"
									+ (int) record[7] + ":time :" + System.currentTimeMillis());
					Logger.d(TAG, "configuration....status scan .. status scan .."
							+ packetCounter + ":" + scanStatus + ":" + stateOfStatusScan);
				}
				/**
				 * Cancel the timer and stop scan if the received data matches
				 * with configuration data
				 */
				if (scanStatus == STATUS_SCAN_SUCCESS
						&& stateOfStatusScan == STATUS_SCAN_IDLE)
				{
					// The state flag lets only the first match per packet through. It stays at
					// processing until the task that sends the next packet sets it back to idle.
					stateOfStatusScan = STATUS_SCAN_SUCCESS_PROCESSING;
					TimerUtility.stopTimer(timerCallBack);
					mScanner.stopScan(this);
					if (scanResultCallBack != null)
						scanResultCallBack.onSuccess();

				}
			}

			@Override
			public void onScanFinished(long currentTime)
			{
				Logger.w(TAG,
						"SCANNING FINISHED||SCANNING FINISHED||SCANNING FINISHED||");

			}

			@Override
			public void onScanFailure(int errorCode)
			{
				if (scanResultCallBack != null)
					scanResultCallBack.onFailure(errorCode);
			}

			@Override
			public void onBatchScanResults(List<ScanResult> results)
			{
			}
		};
		// Any scan on the scan utility is stopped, then the 2000 ms timeout and a 2000 ms scan
		// start together, so a match, a timeout or a scan failure ends the wait.
		if (bleScanUtility != null)
		{
			Logger.i(TAG, "check null>>> ");
			bleScanUtility.stopBleScan();
			TimerUtility.startTimer(2000L, timerCallBack);
			mScanner.setScanPeriod(2000L);
			mScanner.startScan(statusScanCallback);
			Logger.i(TAG, "check start s scan>>> ");
		}
	}

	/**
	 * Status scan used by central-mode enable/disable retries. It reports only to
	 * mBeaconEnableDisableListener, passing a null device and -1 as the result code.
	 */
	private void startStatusScanForOperation(final WiSeMeshDevice device)
	{

		// defining time out timer

		TimerUtility.WiSeTimerInterface timerCallBack = new TimerUtility.WiSeTimerInterface()
		{
			@Override
			public void onTimerFinished()
			{
				// On timeout, failure code 555 is reported with beaconData only if
				// mBeaconEnableDisableListener is set.
				if (mBeaconEnableDisableListener != null)
				{
					WiSeMeshError error = new WiSeMeshError(555,
							"Device status scan time out.");
					mBeaconEnableDisableListener.onFailure(null, beaconData, error, -1);
				}
			}

			@Override
			public void onTimerCancelled()
			{
			}
		};
		if (mScanner != null)
		{

			// Defining cancel configuration callback
			WiSeBleScanner.BleScanCallback statusScanCallback = new WiSeBleScanner.BleScanCallback()
			{
				int scanStatus = -1;
				WiSeStatusHandler mStatusScanHandler = new WiSeStatusHandler(device);

				@Override
				public void onScanStopped(long finishedTime)
				{
				}

				@Override
				public void onScanResult(BluetoothDevice device, boolean isConnectible, int rssi, byte[] record)
				{
					// Each record is checked as an operation status with the false flag. Any
					// record that yields STATUS_SCAN_SUCCESS ends the scan.
					scanStatus = mStatusScanHandler.processOperationStatusScanData(record, false);
					Logger.i(TAG, " check scanStatus>>> " + scanStatus);
					/**
					 * Cancel the timer and stop scan if the received data
					 * matches with configuration data
					 */
					if (scanStatus == STATUS_SCAN_SUCCESS)
					{
						Logger.i(TAG, " enable check onScanResult>>> ");
						TimerUtility.stopTimer(timerCallBack);
						mScanner.stopScan(this);
						// Reports wiseBeacon when set. Otherwise it reports a new WiSeMeshBeacon
						// with ID 1 built from beaconData, or null if neither is set.
						WiSeMeshBeacon beacon = beaconData != null ? new WiSeMeshBeacon(
								1, beaconData.getTxPowerLevel(),
								beaconData.getInterval(), beaconData.getCapability(),
								beaconData.getPacketLength(), beaconData.getUuid(),
								beaconData.getMajor(), beaconData.getMinor(),
								beaconData.getCalibratedRssi()) : null;
						if (wiseBeacon != null)
							beacon = wiseBeacon;
						if (mBeaconEnableDisableListener != null)
							mBeaconEnableDisableListener.onSuccess(null, beacon, -1);
					}

				}

				@Override
				public void onScanFinished(long currentTime)
				{
				}

				@Override
				public void onScanFailure(int errorCode)
				{
					if (mBeaconEnableDisableListener != null)
					{
						WiSeMeshError error = new WiSeMeshError(errorCode,
								"Unable to connect to device. Connectible device not found.");
						mBeaconEnableDisableListener.onFailure(null, beaconData, error, -1);
					}

				}

				@Override
				public void onBatchScanResults(List<ScanResult> arg0)
				{
				}
			};
			if (bleScanUtility != null)
			{
				Logger.i(TAG, " enable check null>>> ");
				// The timeout and the scan period are both 2000 ms, so a missing status is
				// reported as 555 when the timer fires.
				TimerUtility.startTimer(2000L, timerCallBack);
				mScanner.setScanPeriod(2000L);
				mScanner.startScan(statusScanCallback);
			}
		}
	}
}
