/*
 * Updates the firmware of one mesh device over BLE. doOtaUpdate reads the image file and scans for
 * an advertisement whose UUID matches the device, then connects and discovers services. It then
 * writes the image to a data characteristic in 16-byte chunks, each encrypted with the network key
 * when secured mode is on, and each write callback sends the next chunk. After the last chunk it
 * writes a one-byte flag. Progress, completion and failures are wrapped in OtaStatus messages and
 * posted to a main-looper Handler, which passes them to the caller's callback. Scan, GATT and
 * timer threads share the write position, retry count, stop and completion flags and a static GATT
 * client.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ota.WiSeDeviceOtaUpdateCallback;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.MeshValidator;
import com.evrabex.wiseconnect.utility.WiSeBleDeviceConnectUtility;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeSdkFileWritter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * This class will hold the the Ota file
 * and the device on which the Ota will be performed
 *
 */
public class WiSeDeviceTlinkOtaHandler {
	/**
	 * Message codes for mHandler; OTA_STATE_SCANNING and OTA_STATE_SCANNING_FINISHED share the
	 * value 1, so the handler treats both as scan finished.
	 */
	public static final int OTA_STATE_SCANNING = 1;

	/**
	 * IMPORTANT : Error code for single device ota update failure
	 */
	public static final int OTA_STATE_FAILED = 2;
	/**
	 * Posted once scanning begins; the handler maps it to onScanningStarted.
	 */
	public static final int OTA_STATE_SCANNING_STARTED = 0;

	public static final int OTA_STATE_SCANNING_FINISHED = 1;
	/**
	 * IMPORTANT : Status code for single device ota update completion
	 */
	public static final int OTA_STATE_COMPLETED = 3;

	/**
	 * Supported Action : Ota update
	 */
	public static final int OTA_STATE_IN_PROGRESS = 4;
	/**
	 * Offset passed to the single buffered read in readFile.
	 */
	final int START_INDEX = 0;
	/**
	 * Scan length in milliseconds, so a scan runs for 20 seconds before onScanFinished.
	 */
	final long SCAN_PERIOD = 20000;
	/**
	 * Maximum reconnect attempts after an unexpected disconnect; count is compared against it with
	 * a strict less-than, giving two retries.
	 */
	static final int retryCount = 2;
	/**
	 * Retry attempts used so far; reset by doOtaUpdate, by any failure report and when Bluetooth
	 * is off.
	 */
	int count;
	protected Context mContext;
	File otaUpdateFile;
	byte[] mDataBytes;
	WiSeMeshDevice mDevice;
	/**
	 * Counts successful data writes, used only in the progress log line.
	 */
	int counter = 0;
	/**
	 * Set when the matching device is found; onDataPartWritten measures elapsed time from it.
	 */
	long startTime;
	String TAG = WiSeDeviceTlinkOtaHandler.class.getSimpleName();
	WiSeDeviceOtaUpdateCallback mOtaUpdatecallBack;
	WiSeBleScanner mScanner;
	String macAddressToConnect;
	/**
	 * Incremented on every scheduled write, for logging only.
	 */
	int writeCounter = 0;
	public BluetoothAdapter mAdapter;
	byte[] bytestoWrite;
	/**
	 * Index of the next unsent byte in mDataBytes; getBytesToWrite advances it, and reaching the
	 * array length switches the write callback to the flag write.
	 */
	int currentIndex = 0;
	int writtenCounter = 0;
	BluetoothManager mBleManager;
	/**
	 * Versions passed to MeshBaseValidator.isNewFirmWare against the device's firmware version,
	 * one for non-sensor devices and one for sensors.
	 */
	String otaCompareFirmwareDevice = "2.1.0";
	String otaCompareSensors = "2.1.0";


	/**
	 * When true, every 16-byte chunk is encrypted with wiSeNetWorkKey before it is written.
	 */
	boolean isSecuredOtaSupported = false;
	int myDeviceID = 0;
	/**
	 * A single byte holding the device ID cast to byte, so only its low 8 bits are kept.
	 */
	byte[] deviceDestinationIDtoAdvertise;

	/**
	 * The characteristic most recently loaded by writeDataOnDevice; the delayed timer task reads
	 * this field when it fires.
	 */
	BluetoothGattCharacteristic mCharacteristics = null;
	/**
	 * Holds the network key for encryption of packet
	 */
	byte[] wiSeNetWorkKey = null;

	/**
	 * Set by closeGatt so the next disconnect is not treated as a failure and is not retried.
	 */
	boolean isManualStopping = false;
	/**
	 * Set when the flag byte is sent, so the disconnect that follows completion is not retried.
	 */
	boolean isOtaCompleted = false;

	/**
	 * Default service and characteristic UUIDs: a plain data characteristic, a flag
	 * characteristic, a data characteristic used with the header flag, and the service holding
	 * them.
	 */
	private final UUID BLE_CHARACTERISTIC_UUID_DATA_WRITE = UUID.fromString("e1e1e1e1-e1e1-e1e1-e1e1-e1e1e1e1e1e1");
	private final UUID BLE_CHARACTERISTIC_FLAG_UUID = UUID.fromString("e2e2e2e2-e2e2-e2e2-e2e2-e2e2e2e2e2e2");
	private final UUID BLE_CHARACTERISTIC_UUID_DATA_WRITE_WITH_HEADER = UUID.fromString("e3e3e3e3-e3e3-e3e3-e3e3-e3e3e3e3e3e3");
	private final UUID BLE_SERVICE = UUID.fromString("e0e0e0e0-e0e0-e0e0-e0e0-e0e0e0e0e0e0");

	/**
	 * The service and characteristics used for writes; setHeaderFlag picks the data characteristic
	 * and connect may replace all three.
	 */
	private UUID mBleDataWriteCharacteristicUUID = BLE_CHARACTERISTIC_UUID_DATA_WRITE;
	private UUID mBleFlagDataWriteCharacteristicUUID = BLE_CHARACTERISTIC_FLAG_UUID;
	private UUID mBleDataWriteServiceUUID = BLE_SERVICE;

	/**
	 * Constructor for the ota update for single device
	 *
	 * @param context Android activity context
	 */
	public WiSeDeviceTlinkOtaHandler(Context context) {
		// Starts with the plain data characteristic; use the two-argument constructor or
		// setHeaderFlag to pick the header variant.
		super();
		this.mContext = context;
		mBleDataWriteServiceUUID = BLE_SERVICE;
        mBleFlagDataWriteCharacteristicUUID = BLE_CHARACTERISTIC_FLAG_UUID;
        mBleDataWriteCharacteristicUUID = BLE_CHARACTERISTIC_UUID_DATA_WRITE;
	}


    public void setHeaderFlag(int headerFlag) {
        // Only the value 0x01 selects the header data characteristic; any other value selects the
        // plain one, and the service and flag UUIDs are reset in both cases.
        if (headerFlag == 0x01) {
            mBleDataWriteCharacteristicUUID = BLE_CHARACTERISTIC_UUID_DATA_WRITE_WITH_HEADER;
        } else {
            mBleDataWriteCharacteristicUUID = BLE_CHARACTERISTIC_UUID_DATA_WRITE;
        }
        mBleDataWriteServiceUUID = BLE_SERVICE;
        mBleFlagDataWriteCharacteristicUUID = BLE_CHARACTERISTIC_FLAG_UUID;
    }

    /**
     * Constructor for handling ota updates
     *
     * @param context
     * @param headerFlag
     */
    public WiSeDeviceTlinkOtaHandler(Context context, int headerFlag) {
        super();
        this.mContext = context;
        setHeaderFlag(headerFlag);
    }


	/**
	 * Method to start the ota operation on a single device
	 *
	 * @param file input file to be used for ota update
	 * @param deviceForOta wise device on which ota has to be performed
	 * @param otaUpdateCallback callback for ota update
	 */
	public int doOtaUpdate(File file, WiSeMeshDevice deviceForOta, WiSeDeviceOtaUpdateCallback otaUpdateCallback) {
		// Rewinds the write position, clears the manual stop and completion marks and the retry
		// count so the same handler can run another update.
		currentIndex = 0;
		isManualStopping = false;
		isOtaCompleted = false;
		count = 0;
		mDevice = deviceForOta;
		mOtaUpdatecallBack = otaUpdateCallback;
		otaUpdateFile = file;
		// readFile returns an empty array on a read error as well as for an empty file, and both
		// cases end in the 534 return below.
		mDataBytes = readFile(otaUpdateFile);

		/**
		 * Setting the network key to support
		 * AES encryption
		 */
		wiSeNetWorkKey = mDevice.getNetworkInfo().getNetworkKey();

		/*
		* Added to support secured OTA update
		*/
		if (!WiSeDeviceType.isSensor(mDevice.getDeviceType())
				&& MeshBaseValidator.isNewFirmWare(otaCompareFirmwareDevice, mDevice.getDeviceFirmwareVersion())) {
			isSecuredOtaSupported = true;//FOR GATEWAYS(TLINK)
		} else if (WiSeDeviceType.isSensor(mDevice.getDeviceType())
				&& MeshBaseValidator.isNewFirmWare(otaCompareSensors, mDevice.getDeviceFirmwareVersion())) {
			isSecuredOtaSupported = true;//FOR SENSORS((TLINK))
		} else {
			isSecuredOtaSupported = true;
		}

		// Scanning starts only when there is data; doOtaUpdate returns right after, and the rest
		// of the update runs in callbacks.
		if (mDataBytes.length != 0) {
			myDeviceID = mDevice.getDeviceId();
			deviceDestinationIDtoAdvertise = new byte[]{(byte) mDevice.getDeviceId()};

			mScanner = new WiSeBleScanner(mContext);
			mScanner.setScanPeriod(SCAN_PERIOD);
			// showProgressMessage posts an in-progress message with progress left at 0 and this
			// text.
			myOtaUpdate.showProgressMessage("Please wait.. Scanning for Wise Device");
			OtaStatus status = new OtaStatus();
			Message message = mHandler.obtainMessage(OTA_STATE_SCANNING_STARTED);
			message.obj = status;
			mHandler.sendMessage(message);
			mScanner.startScan(mScanCallBack);
		} else {
			Logger.e(TAG, "IMPORTANT : File for Ota update should not be null");
			// Error code returned to the caller directly; no callback is made in this case.
			return 534;
		}
		// Zero means scanning has started, not that the update succeeded; the result arrives later
		// through the callback.
		return 0;
	}

	protected byte[] readFile(File file) {
		// The buffer is sized from the file length cast to int. If reading throws, the trace is
		// printed and an empty array is returned.
		byte[] bytes = new byte[(int) file.length()];

		try (BufferedInputStream buff = new BufferedInputStream(new FileInputStream(file))) {
			// Reads once into a buffer sized to the whole file.
			buff.read(bytes, START_INDEX, bytes.length);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}
		return bytes;
	}

	/**
	 * Static, so it is shared by every instance of this class; it holds the client whose services
	 * were last discovered, and every write and closeGatt use it.
	 */
	static BluetoothGatt toCloseGatt;


	/**
	 * When isSegusUniquieService is false, the write UUIDs are switched to 16-bit UUIDs in the
	 * Bluetooth base UUID form before connecting. This class only ever calls it with true.
	 */
	protected boolean connect(final String address, boolean isSegusUniquieService) {

		if (!isSegusUniquieService) {
			/**
			 * If device is not proper Segus device....then we have to change
			 * the Service and Characteristics UUID for Connection
			 */
			mBleDataWriteCharacteristicUUID = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
			mBleFlagDataWriteCharacteristicUUID = UUID.fromString("0000fffe-0000-1000-8000-00805f9b34fb");
			mBleDataWriteServiceUUID = UUID.fromString("0000feb6-0000-1000-8000-00805f9b34fb");
		}

		mBleManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
		mAdapter = mBleManager.getAdapter();


		// A null address, which forceStopOta can cause, is reported as failure 902.
		if(macAddressToConnect == null){
			myOtaUpdate.onDataWritingFailed(902, "Unable to connect to device. Connectible device not found.");
			Logger.e(TAG, "Unable to connect to device. Connectible device not found.");
			return false;
		}
		final BluetoothDevice device = mAdapter.getRemoteDevice(address);


		if (mAdapter != null) {
			if (macAddressToConnect != null) {
				// The connection is opened on a new thread; the true result only means the attempt
				// was started, and the outcome comes back through mGattCallback.
				new Thread(new Runnable() {
					@Override
					public void run() {

						WiSeBleDeviceConnectUtility.connectToDevice(mContext, device, mGattCallback);
					}
				}).start();

				return true;
			} else {
				Logger.e(TAG, "Unspecified device address or not valid address.");
				return false;
			}
		} else {
			Logger.e(TAG, "Bluetoooth Adapter is not initialised.");
			return false;
		}
	}

	/**
	 * Setting isManualStopping before the disconnect callback runs makes onConnectionStateChange
	 * close the client without retrying or reporting failure.
	 */
	public int closeGatt() {
		if (toCloseGatt != null) {
			toCloseGatt.disconnect();
			isManualStopping = true;
		}
		return 0;
	}


	/**
	 * Clearing macAddressToConnect stops service discovery on any pending connection and makes a
	 * later connect report 902.
	 */
	public int forceStopOta() {
		if (mScanner != null && mScanCallBack != null) {
			Logger.d(TAG, "forceStopOta() : Scan stopped....Scan stopped...");
			mScanner.stopScan(mScanCallBack);
			macAddressToConnect = null;
		}
		closeGatt();
		return 0;
	}

	/**
	 * Checked at the start of every GATT callback and every write. When Bluetooth is off it stops
	 * the update, resets the retry count and posts failure 1000, so callers just return on false.
	 */
	private boolean hasBluetoothEnabled() {
		if (!BleUtilis.isBluetoothEnabled()) {
			Logger.d(TAG, "Ble disabled..forcefully closing the ota...");
			forceStopOta();
			count = 0;
			int code = 1000;
			String errMsg = "Please enable Bluetooth, and retry performed operation.";
			OtaStatus status = new OtaStatus();
			status.errorCode = code;
			status.errorMsg = errMsg;
			Message message = mHandler.obtainMessage(OTA_STATE_FAILED);
			message.obj = status;
			mHandler.sendMessage(message);
			return false;
		} else {
			return true;
		}
	}


	/**
	 * Runs on the main looper, so every WiSeDeviceOtaUpdateCallback method reached through it is
	 * called on the UI thread, whatever thread posted the message.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			Object obj = msg.obj;
			final int state = msg.what;
			switch (state) {
				case OTA_STATE_SCANNING_STARTED:
					/**
					 * Ota Scan Started
					 */
					if (mOtaUpdatecallBack != null) {
						mOtaUpdatecallBack.onScanningStarted();
					}
					break;

				case OTA_STATE_SCANNING_FINISHED:
					/**
					 * Ota Scan Stopped
					 */
					if (mOtaUpdatecallBack != null) {
						mOtaUpdatecallBack.onScanningFinished();
					}
					break;

				case OTA_STATE_COMPLETED:
					/**
					 * Ota done successfully
					 */
					if (mOtaUpdatecallBack != null) {
						mOtaUpdatecallBack.onOtaUpdateComplete(100f);
					}
					break;

				case OTA_STATE_FAILED:
				// Unknown codes also end here and are reported as failures; with no OtaStatus
				// attached the callback gets -1 and an empty message.
				default:
					/**
					 * Ota Failed
					 */

					int errorCode = -1;
					String errMsg = "";
					if (obj != null && (obj instanceof OtaStatus)) {
						OtaStatus status = (OtaStatus) msg.obj;
						errorCode = status.errorCode;
						errMsg = status.errorMsg;
					}

                    if (mOtaUpdatecallBack != null) {
						mOtaUpdatecallBack.onFailure(errorCode, errMsg);
                    }
					break;

				case OTA_STATE_IN_PROGRESS:
					/**
					 * Ota in progress
					 */
					String status_msg = "";
					float progress = -1.0f;
					if (obj != null && (obj instanceof OtaStatus)) {
						OtaStatus status = (OtaStatus) msg.obj;
						progress = status.progress;
						status_msg = status.msg;
					}
					if (mOtaUpdatecallBack != null) {
						// Progress posted by showProgressMessage arrives here as 0 with the text;
						// data-write progress arrives as a percentage with the elapsed time as
						// hh:mm:ss.
						mOtaUpdatecallBack.onProgress(progress, status_msg, null);
					}
					break;
			}


			// Returning false lets the Handler pass the message on to its own handleMessage, which
			// does nothing by default.
			return false;
		}
	});

	/**
	 * Drives the transfer: connect leads to service discovery, discovery sends the first chunk,
	 * and each write callback on the data characteristic sends the next chunk or the final flag.
	 */
	BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			final BluetoothDevice device = gatt.getDevice();

			if(!hasBluetoothEnabled()){
				Logger.i(TAG, "ABCD FAILED 3|| ABCD FAILED 3|} ABCD FAILED 3");
				return;
			}

			{
				if (newState == BluetoothProfile.STATE_CONNECTED) {
					Logger.i(TAG, "onConnectionStateChange(): Device connected...device connected....");
					/**
					 * Device connected....discover the services..
					 */
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Discovery runs only for the device found by the current scan, so a
							// stale connection after forceStopOta goes no further.
							if (device.getAddress().equals(macAddressToConnect)) {
								gatt.discoverServices();
							}
						}
					}).start();
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					// Every disconnect closes the client. Disconnects after completion or a manual
					// stop are otherwise ignored; only unexpected ones retry or fail.
					Logger.e(TAG, "onConnectionStateChange(): Device  disconnected...device disconnected....");
					gatt.close();
					/**
					 * Device disconnected
					 */
					if (!isManualStopping && !isOtaCompleted) {
						/**
						 * Retry to connect to the device
						 */

						/**
						 * Retry attempt should be no more than given in retryCount variable
						 */
						if (count < retryCount) {
							/**
							 * Checking the ble adapter...on and off status
							 */
							if (BleUtilis.isBluetoothEnabled()) {
								// Each unexpected disconnect uses one attempt, waits 2 seconds on
								// the callback thread, then reconnects to the same address without
								// re-scanning.
								count++;
								Logger.d(TAG, "Retrying connection....retrying connection.... : " + count + "...to the device : " + macAddressToConnect + "");
								try {
									Thread.sleep(2000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								connect(macAddressToConnect, true);
							} else {
								// Bluetooth is off, so no reconnect is tried and failure 1000 is
								// posted.
								count = 0;
								int code = 1000;
								String errMsg = "Please enable Bluetooth, and retry performed operation.";
                                OtaStatus otaStatus = new OtaStatus();
                                otaStatus.errorCode = code;
                                otaStatus.errorMsg = errMsg;
                                Message message = mHandler.obtainMessage(OTA_STATE_FAILED);
                                message.obj = otaStatus;
                                mHandler.sendMessage(message);
							}
						} else {
							/**
							 * Already exided the number of retries...Cancel the Ota
							 * with error code of connection fail.
							 */
							count = 0;
                            // Both retries are used up; the update ends with failure 1013.
                            int code = 1013;
                            String errMsg = "Bluetooth Gatt got disconnected";
                            OtaStatus otaStatus = new OtaStatus();
                            otaStatus.errorCode = code;
                            otaStatus.errorMsg = errMsg;
                            Message message = mHandler.obtainMessage(OTA_STATE_FAILED);
                            message.obj = otaStatus;
                            mHandler.sendMessage(message);
						}
					}
				}
			}
			super.onConnectionStateChange(gatt, status, newState);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

			if(!hasBluetoothEnabled()){
				Logger.i(TAG, "ABCD FAILED || ABCD FAILED |} ABCD FAILED ");
				return;
			}

			// Only write callbacks on the data characteristic advance the transfer; the callback
			// for the flag write has no effect.
			if (characteristic.getUuid().equals(mBleDataWriteCharacteristicUUID)) {
				/**
				 * Data write characteristics callbacks
				 */
				if (currentIndex >= mDataBytes.length) {
					/**
					 * All the data is written
					 */
					byte[] flag = new byte[1];
					// Single byte 0x01 written to the flag characteristic after the last chunk.
					// Completion is signalled once the write is scheduled, without waiting for its
					// callback.
					flag[0] = 0x01;
					if (writeDataOnDevice(mBleDataWriteServiceUUID, mBleFlagDataWriteCharacteristicUUID, flag)) {
						/**
						 * Flag is written..successfull
						 */
						myOtaUpdate.onComplete();
					}
				} else {
					/**
					 * Data has not been written yet
					 */
					/**
					 * WRITING ENCRYPTED PACKET
					 */
					final byte[] data;
					// getBytesToWrite always returns 16 bytes, so the encryptor's length check
					// passes, and the last chunk is zero-padded before encryption.
					if (isSecuredOtaSupported) {
						data = getEncryptedPacketWithoutPadding(getBytesToWrite(), wiSeNetWorkKey);
					} else {
						data = getBytesToWrite();
					}
					if (writeDataOnDevice(mBleDataWriteServiceUUID, mBleDataWriteCharacteristicUUID, data)) {
						// Computed after getBytesToWrite has moved currentIndex, so it counts
						// bytes sent so far. For a 40-byte file, chunks give 40%, 80% and then
						// 100%.
						final float progress = (((float) currentIndex / (float) mDataBytes.length) * 100);
						/**
						 * Data write successfull
						 */
						counter++;
						Logger.i(TAG, "Characteristic used : " + mBleDataWriteCharacteristicUUID.toString());
						/**
						 * writing in the file
						 */
						String s = "FLOAT PROGRESS || FLOAT PROGRESS |} FLOAT PROGRESS " + progress + "Counter::" + counter + "Write Status" + status;
						Logger.i(TAG, "FLOAT PROGRESS || FLOAT PROGRESS |} FLOAT PROGRESS " + progress + "Counter::" + counter + "Write Status" + status);
						// Also writes the progress line to the SDK log file.
						WiSeSdkFileWritter.writeToFile(s);
						myOtaUpdate.onDataPartWritten(progress);
					}
				}
			} else if (characteristic.getUuid().equals(mBleFlagDataWriteCharacteristicUUID)) {
				/**
				 * Flag write characteristics callbacks
				 */

			}


			super.onCharacteristicWrite(gatt, characteristic, status);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if(!hasBluetoothEnabled()){
				Logger.i(TAG, "ABCD FAILED 1|| ABCD FAILED 1|} ABCD FAILED 1 ");
				return;
			}
			{
				// The first chunk is sent only on GATT_SUCCESS; other statuses return without
				// writing or posting anything.
				if (status == BluetoothGatt.GATT_SUCCESS) {
					/**
					 * Services discovered....send the first data packet
					 */
					toCloseGatt = gatt;

					mDevice.getDeviceHardwareVersion();

					// Posted as an in-progress message with progress 0 and the text "success".
					myOtaUpdate.showProgressMessage("success");
					/**
					 * WRITING ENCRYPTED PACKET
					 */
					final byte[] data;
					if (isSecuredOtaSupported) {
						data = getEncryptedPacketWithoutPadding(getBytesToWrite(), wiSeNetWorkKey);
					} else {
						data = getBytesToWrite();
					}
					writeDataOnDevice(mBleDataWriteServiceUUID, mBleDataWriteCharacteristicUUID, data);
				}
			}
			super.onServicesDiscovered(gatt, status);
		}
	};

	protected interface myOtaUpdate {
		void showProgressMessage(String message);

		void onDataWritingFailed(int errorCode, String errorMsg);

		void onDataPartWritten(float progress);

		void onComplete();
	}

	/**
	 * Turns internal events into OtaStatus messages on mHandler, so the caller's callback is
	 * always invoked on the main thread.
	 */
	myOtaUpdate myOtaUpdate = new myOtaUpdate() {
		@Override
		public void onDataWritingFailed(int errorCode, String errorMsg) {
			/**
			 * Message passed to the main thread will contain the error message
			 * and error code
			 */
            OtaStatus status = new OtaStatus();
            status.errorCode = errorCode;
            status.errorMsg = errorMsg;
            Message message = mHandler.obtainMessage(OTA_STATE_FAILED);
            message.obj = status;
            mHandler.sendMessage(message);
		}

		@Override
		public void onDataPartWritten(float progress) {
			// The last chunk gives exactly 100 and is not posted as progress; completion is
			// reported by onComplete after the flag write.
			if (progress < 100) {
				long elapsedMillis = System.currentTimeMillis() - startTime;
				long seconds = elapsedMillis / 1000;

				// Splits the elapsed time into two-digit fields. For 3,725,000 ms: 1 hour, leaving
				// 125,000 ms; 2 minutes, leaving 5,000 ms; 5 seconds; giving "01:02:05".
				final NumberFormat f = new DecimalFormat("00");
				String hour = f.format(TimeUnit.MILLISECONDS.toHours(elapsedMillis));
				elapsedMillis -= TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(elapsedMillis));
				String min = f.format(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis));
				elapsedMillis -= TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis));
				String sec = f.format(TimeUnit.MILLISECONDS.toSeconds(elapsedMillis));
				String elapsedTime = hour + ":" + min + ":" + sec;
                OtaStatus status = new OtaStatus();
                status.progress = progress;
                status.msg = elapsedTime;
                Message message = mHandler.obtainMessage(OTA_STATE_IN_PROGRESS);
                message.obj = status;
                mHandler.sendMessage(message);
			}
		}

		@Override
		public void onComplete() {
			// Set before posting so the device's disconnect after the update is not handled as a
			// failure.
			isOtaCompleted = true;
            OtaStatus status = new OtaStatus();
            Message message = mHandler.obtainMessage(OTA_STATE_COMPLETED);
            message.obj = status;
            mHandler.sendMessage(message);
		}

		@Override
		public void showProgressMessage(String message) {
			Logger.i(TAG, "PROGRESS MESSAGE " + message);
            OtaStatus status = new OtaStatus();
            status.msg = message;
            Message msg = mHandler.obtainMessage(OTA_STATE_IN_PROGRESS);
            msg.obj = status;
            mHandler.sendMessage(msg);
		}
	};


	/**
	 * Stops at the first advertisement that matches and then starts the connection.
	 */
	WiSeBleScanner.BleScanCallback mScanCallBack = new WiSeBleScanner.BleScanCallback() {
		// True once a matching device has stopped the scan, so onScanFinished can tell a match
		// from a timeout.
		boolean isScanStopped = false;

		@Override
		public void onScanResult(BluetoothDevice device, boolean connectable, final int rssi, final byte[] scanRecord) {
			// Needs more than 7 bytes of manufacturer-specific data, and accepts only 0 or 1 at
			// index 7 before comparing the UUID carried in the record.
			if (scanRecord != null && scanRecord.length > 7 && MeshValidator.isManufactureSpecificData(scanRecord)) {
				if (scanRecord[7] == 0 || scanRecord[7] == 1) {

					if (BleUtilis.getUUID(scanRecord).equals(mDevice.getDeviceUUID())) {
						// Stored first because connect checks this field and the discovery thread
						// compares against it.
						macAddressToConnect = device.getAddress();
						isScanStopped = true;
						mScanner.stopScan(mScanCallBack);
						// Elapsed time shown with progress is measured from the moment the device
						// is found.
						startTime = System.currentTimeMillis();
						connect(macAddressToConnect, true);
					}
				}
			}
		}

		@Override
		public void onScanFinished(long scanPeriod) {
			// A scan that ends without a match reports failure 903; scanning finished is posted in
			// both cases.
			if (!isScanStopped) {
				myOtaUpdate.onDataWritingFailed(903, "Unable to connect to device. Please put the device in pairing mode.");
			}
			isScanStopped = false;
            OtaStatus status = new OtaStatus();
            Message message = mHandler.obtainMessage(OTA_STATE_SCANNING_FINISHED);
            message.obj = status;
            mHandler.sendMessage(message);
		}

		@Override
		public void onBatchScanResults(List<ScanResult> results) {
		}

		@Override
		public void onScanFailure(int errorCode) {
		}

		@Override
		public void onScanStopped(long scanPeriod) {
			// A match stops the scan by hand, so the next scan starts unmatched.
			isScanStopped = false;
		}
	};

	/**
	 * Returns true once a write is scheduled, not when it completes. A missing service or
	 * characteristic throws inside the try and is reported as failure 1013.
	 */
	protected boolean writeDataOnDevice(UUID serviceUuid, UUID characteristicUuid, byte[] bytesToWrite) {

		if(!hasBluetoothEnabled()){
			Logger.i(TAG, "ABCD FAILED 2|| ABCD FAILED 2|} ABCD FAILED 2");
			return false;
		}

		if (toCloseGatt != null) {
			BluetoothGattService mBluetoothGattService = toCloseGatt.getService(serviceUuid);
			try {
				mCharacteristics = mBluetoothGattService.getCharacteristic(characteristicUuid);
				mCharacteristics.setValue(bytesToWrite);
			} catch (Exception e) {
				Logger.e(TAG, e.getLocalizedMessage());
				myOtaUpdate.onDataWritingFailed(1013, "Bluetooth Gatt got disconnected");
				return false;
			}
			// A new Timer is created for each write and cancelled inside its task, so its thread
			// ends after one write.
			final Timer timer = new Timer();
			Logger.v(TAG, "data write count  ::" + writeCounter++);
			// The write runs 15 ms later on a new Timer thread, which ends after the write, and
			// reads the shared mCharacteristics field when it fires.
			timer.schedule(new TimerTask() {
				@Override
				public void run() {

					toCloseGatt.writeCharacteristic(mCharacteristics);
					timer.cancel();
				}
			}, 15);
			return true;
		} else {
			// With no GATT client, the failure goes straight to the caller's callback on the
			// current thread rather than through mHandler, unless a manual stop is in progress.
			if (!isManualStopping) {
				mOtaUpdatecallBack.onFailure(1013, "Bluetooth Gatt got disconnected");
			}
		}
		return false;
	}

	protected byte[] getBytesToWrite() {
		// A new zeroed 16-byte array each call, filled from currentIndex. When fewer than 16 bytes
		// remain, the tail stays zero and currentIndex stops at the data length.
		bytestoWrite = new byte[16];
		String finalWriteData = "";
		for (int i = 0; i < 16; i++) {
			if (currentIndex >= mDataBytes.length) {
				break;
			} else {
				//USIGN the bits
				int intValue = mDataBytes[currentIndex] & 0xff;

				bytestoWrite[i] = (byte) intValue;
				// Builds a hex dump of the chunk for the log only.
				finalWriteData += ("| " + String.format("%02X", (0xFF & intValue)));
				currentIndex++;
			}
		}
		Logger.i("DATA TO WRITE", finalWriteData);

		Logger.d(TAG, " DATA BYTES || DATA BYTES || DATA BYTES " + bytestoWrite.length);
		return bytestoWrite;
	}

	/**
	 * This method will return the encrypted
	 * packet without padding for the given byte array,
	 * using this network key for encrypting the data
	 *
	 * @param networkKey WiSeNetwork key used for
	 *                   encrypting packet
	 * @param data    Data packet need to encrypted
	 * @return encrypted packet
	 */
	public byte[] getEncryptedPacketWithoutPadding(byte[] data,
												   byte[] networkKey) {

		// Returns null for a null context or a key that is not 16 bytes long, before any
		// encryption is tried.
		if (mContext == null || networkKey.length != 16) {
			Logger.e(TAG, "Context or network info is null....");
			return null;
		}
		byte[] encryptedCmdPacket = null;
		try {
			// Only 16-byte input is passed on; other lengths are logged and give null.
			if (data != null && data.length == 16) {
				encryptedCmdPacket = getEncryptedPacket(data, networkKey);
			} else {
				Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
			}
		} catch (Exception ex) {
			Logger.e(TAG, "Something went wrong in AES encryption..." + ex);
		}
		return encryptedCmdPacket;
	}

	/**
	 * This method will return the encrypted
	 * packet for the given byte array,
	 * using this network key for encrypting the data
	 *
	 * @param networkKey WiSeNetwork key used for
	 *                   encrypting packet
	 * @param data    Data packet need to encrypted
	 * @return encrypted packet
	 */
	public byte[] getEncryptedPacket(byte[] data, byte[] networkKey) {

		if (mContext == null || networkKey.length != 16) {
			Logger.e(TAG, "Context or network info is null....");
			return null;
		}
		byte[] encryptedCmdPacket = null;
		try {
			// One 16-byte block is encrypted with a new AesUtility built from the key; any
			// exception, including a null key, gives null.
			if (data != null && data.length == 16) {
				AesUtility utility = new AesUtility(networkKey);
				encryptedCmdPacket = utility.encrypt(data);
				Logger.v(TAG,"ipp" + encryptedCmdPacket.length);
			} else {
				Logger.e(TAG, "Invalid data @getEncryptedPacket() ....");
			}
		} catch (Exception ex) {
			Logger.e(TAG, "Something went wrong in AES encryption..." + ex);
			return null;
		}
		return encryptedCmdPacket;
	}

    /**
     * Class to hold the status of the ota
     */
    private class OtaStatus{
        /**
         * Carries data from background threads to mHandler: progress and msg for in-progress
         * messages, errorCode and errorMsg for failures.
         */
        float progress;
        String msg;
        int errorCode;
        String errorMsg;

    }
}
