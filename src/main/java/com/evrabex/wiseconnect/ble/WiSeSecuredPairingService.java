/*
 * Runs a Bluetooth LE GATT client inside an Android service. The client connects to one remote
 * device by MAC address and reads its hardware and software info. It then commissions the device
 * as a device or a bridge, enables a tag, reads its capability or identifiers, or collects the
 * Wi-Fi SSIDs it can see. The work is a chain: each GATT callback checks the static sPairingMode
 * value and the characteristic UUID, and the matching method issues the next read or write from
 * that completion. Queued packets sit in deviceCommissioningDataList or
 * bridgeCommissioningDataList, and the head entry is removed once its reply has been handled.
 * Results and errors reach static callback fields on newly started threads, while a 30-second
 * failure timer, a 20-second connection timer and a notification timer report an error when the
 * device stops answering.
 */
package com.evrabex.wiseconnect.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiSeRouterDetails;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningCommandData;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningData;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningSubCommandData;
import com.evrabex.wiseconnect.bridgeCommissioning.WiSeBridgeCommissioningUtility;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningCallback;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningCommandData;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningData;
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningUtility;
import com.evrabex.wiseconnect.commissioning.WiSeSSIDScanCallback;
import com.evrabex.wiseconnect.commissioning.WiSeScanResult;
import com.evrabex.wiseconnect.commissioning.WiSeSecuredPairingPacketHandler;
import com.evrabex.wiseconnect.commissioning.WiSeTagEnableCallback;
import com.evrabex.wiseconnect.commissioning.config.AuxDeviceDetails;
import com.evrabex.wiseconnect.commissioning.config.BehaviourSettings;
import com.evrabex.wiseconnect.commissioning.config.SensorConfigSettings;
import com.evrabex.wiseconnect.commissioning.config.WiSeDeviceConfigurationSettings;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.BleUtilis;
import com.evrabex.wiseconnect.utility.BleUtility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeAuxCommandData;
import com.evrabex.wiseconnect.utility.WiSeBleDeviceConnectUtility;
import com.evrabex.wiseconnect.utility.WiSeDeviceType;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeSdkFileWritter;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Much of the state is static, so it is shared by the instance Android starts through
 * onStartCommand and by an instance built with the two-argument constructor, which is the one
 * place bAdapter is set. Instance fields such as writtenData, the timers and gattToClose belong to
 * whichever object registered the GATT callback in use.
 */
public class WiSeSecuredPairingService extends Service {

	/**
	 * Characteristic UUIDs that the unsecured flow writes and reads one after another. The write
	 * chain in doPostOnCharacteristicsWrite and the read chain in doPostReadingProcedure pick the
	 * next step by matching these values against the UUID of the finished operation.
	 */
	public static final UUID BLE_CHARACTERISTIC_DEVICE_ID = UUID.fromString("a3a3a3a3-a3a3-a3a3-a3a3-a3a3a3a3a3a3");
	public static final UUID BLE_CHARACTERISTIC_NETWORK_ID = UUID.fromString("a2a2a2a2-a2a2-a2a2-a2a2-a2a2a2a2a2a2");
	public static final UUID BLE_CHARACTERISTIC_UUID = UUID.fromString("a1a1a1a1-a1a1-a1a1-a1a1-a1a1a1a1a1a1");
	public static final UUID BLE_CHARACTERISTIC_SIGNATURE = UUID.fromString("a4a4a4a4-a4a4-a4a4-a4a4-a4a4a4a4a4a4");
	public static final UUID BLE_CHARACTERISTIC_CONNECTABLE = UUID.fromString("a5a5a5a5-a5a5-a5a5-a5a5-a5a5a5a5a5a5");
	public static final UUID BLE_CHARACTERISTIC_NETWORK_KEY = UUID.fromString("a7a7a7a7-a7a7-a7a7-a7a7-a7a7a7a7a7a7");
	public static final UUID BLE_CHARACTERISTIC_FEEDBACK_TIME = UUID.fromString("a9a9a9a9-a9a9-a9a9-a9a9-a9a9a9a9a9a9");
	public static final UUID BLE_CHARACTERISTIC_CONNECTABLE_TIME = UUID.fromString("aaaaaaaa-aaaa-aaaa-aaaa-aaaaaaaaaaaa");
	public static final UUID BLE_SERVICE_FOR_TEST_CONTROL = UUID.fromString("b0b0b0b0-b0b0-b0b0-b0b0-b0b0b0b0b0b0");
	public static final UUID BLE_CHARACTERISTIC_FOR_TEST_CONTROL = UUID.fromString("b1b1b1b1-b1b1-b1b1-b1b1-b1b1b1b1b1b1");
	public static final UUID BLE_SERVICE_TO_PAIR = UUID.fromString("a0a0a0a0-a0a0-a0a0-a0a0-a0a0a0a0a0a0");
	/**
	 * Service holding the hardware, software and firmware info characteristics below. Hardware and
	 * software are read right after service discovery. Firmware is read when a command queue or
	 * the pairing packets are done, and that read leads into crossCheckPairedValues.
	 */
	public static final UUID BLE_SERVICE_TO_DEVICE_INFO = UUID.fromString("0000feb5-0000-1000-8000-00805f9b34fb");
	public static final UUID BLE_CHARACTERISTIC_S_W_INFO = UUID.fromString("d6d6d6d6-d6d6-d6d6-d6d6-d6d6d6d6d6d6");
	public static final UUID BLE_CHARACTERISTIC_F_W_INFO = UUID.fromString("d5d5d5d5-d5d5-d5d5-d5d5-d5d5d5d5d5d5");
	public static final UUID BLE_CHARACTERISTIC_H_W_INFO = UUID.fromString("d4d4d4d4-d4d4-d4d4-d4d4-d4d4d4d4d4d4");
	public static final UUID BLE_SERVICE_MULTI_SENSOR_PIR_MODE = UUID.fromString("a8a8a8a8-a8a8-a8a8-a8a8-a8a8a8a8a8a8");
	/**
	 * The secured flows use this service. A short command goes to the COMMAND characteristic, and
	 * its write completion triggers a 16-byte packet on the DATA characteristic, which is then
	 * read back or answered by notification.
	 */
	public static final UUID BLE_SERVICE_FOR_SECURED_PAIRING = UUID.fromString("f0f0f0f0-f0f0-f0f0-f0f0-f0f0f0f0f0f0");
	public static final UUID BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND = UUID.fromString("f1f1f1f1-f1f1-f1f1-f1f1-f1f1f1f1f1f1");
	public static final UUID BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA = UUID.fromString("f2f2f2f2-f2f2-f2f2-f2f2-f2f2f2f2f2f2");

	String fileName = "WiSe_SDK_PAIR.txt";
	String TAG = "WiSe SDK : WiSeSecuredPairingService";
	String deviceMacAddress =null;
	/**
	 * Written as a single byte to BLE_CHARACTERISTIC_CONNECTABLE_TIME, right after the connectable
	 * flag in the unsecured chain.
	 */
	int connectionTimeOut=5;
	/**
	 * Counts reconnect attempts after a failed connect. The check in onConnectionStateChange
	 * allows one attempt, and onStartCommand, onDestroy and the give-up paths set the count back
	 * to 0.
	 */
	int retryCount=0;
	/**
	 * Address and UUID from the start intent, kept so a retry can call connectDevice again.
	 * closeGatt and onDestroy clear macAddress.
	 */
	String macAddress=null;
	String mUUID = null;
	/**
	 * Static listener for pairing progress and errors, shared by all instances and called on
	 * worker threads. handleFailCallback sets it to null after a tag, capability or info failure,
	 * so later errors in that session are not sent through it.
	 */
	private static WiSeDeviceCommissioningCallback DEVICE_COMMISSIONING_CALLBACK;
	private static WiSeBridgeCommissioningData bridgeCommissioningData;
	/**
	 * A non-null listener marks which read flow is running. crossCheckWrittenDataAfterWrite and
	 * handleFailCallback fire it once and then set it to null.
	 */
	static WiSeScanResult.DeviceCapabilityReadListener capabilityReadListener;
	static WiSeScanResult.ReadDeviceInfoListener deviceInfoListener;
	/**
	 * Receives SSID results. scanSSID sets it, and it is also told when the notification timer
	 * expires.
	 */
	static WiSeSSIDScanCallback ssidCallback;
	private static WiSeTagEnableCallback TAG_ENABLE_CALLBACK;

	/**
	 * The feedback time starts at StaticValues.DEFAULT_FEED_BACK_TIME and changes only through
	 * setFeedBackTime. It is written as one byte, so 200 goes out as 0xC8. sEncryptionMode keeps
	 * the mode passed to scanSSID for the later SSID read commands.
	 */
	static int mFeedBackTime = StaticValues.DEFAULT_FEED_BACK_TIME, sEncryptionMode;
	/**
	 * Modes of the device flow, in this order: security code, first packet, second packet, then
	 * MODE_WRITE_COMPLETED. Mother tags have MODE_WRITE_THIRD_PAIRING_DATA inserted before the
	 * last step. MODE_SOFTWARE_READ_COMPLETED marks the command written after the software version
	 * read.
	 */
	private static final int MODE_TEST=0;
	private static final int MODE_TEST_DATA_WRITTEN=1;
	private static final int MODE_WRITE_SECURITY_CODE=2;
	private static final int MODE_WRITE_FIRST_PAIRING_DATA=3;
	private static final int MODE_WRITE_SECOND_PAIRING_DATA=4;
	private static final int MODE_WRITE_COMPLETED=5;
	private static final int MODE_SOFTWARE_READ_COMPLETED=6;
	private static final int MODE_WRITE_THIRD_PAIRING_DATA=7;

	/**
	 * Bridge modes in order: command written, optional start block, chunk writes until the last
	 * one (MODE_BRIDGE_DATA_WRITTEN), then close command and close data. After those, the device
	 * answers by notification.
	 */
	private static final int MODE_BRIDGE_PAIRING_STARTED=20;
	private static final int MODE_BRIDGE_COMMAND_WRITTEN=21;
	private static final int MODE_BRIDGE_START_DATA_WRITTEN=22;
	private static final int MODE_BRIDGE_DATA_WRITING_ON_PROGRESS=23;
	private static final int MODE_BRIDGE_DATA_WRITTEN=24;
	private static final int MODE_BRIDGE_CLOSE_GATT_COMMAND_WRITTEN=25;
	private static final int MODE_BRIDGE_CLOSE_GATT_DATA_WRITTEN=26;
	private static final int MODE_BRIDGE_PAIRING_COMPLETED=35;

	/**
	 * Set while a queued device command, and then its 16-byte data packet, are in flight. The
	 * read-back in MODE_DEVICE_COMMAND_DATA_WRITTEN goes to crossCheckWrittenDataAfterWrite.
	 */
	private static final int MODE_DEVICE_COMMAND_WRITTEN=36;
	private static final int MODE_DEVICE_COMMAND_DATA_WRITTEN=37;

	/**
	 * SSID scan steps: initial command, dummy block with notification (the reply carries the SSID
	 * count), read command, echoed data, then a read whose reply carries one text chunk. The last
	 * three steps repeat until the end-of-list bit is set.
	 */
	private static final int MODE_SCAN_SSID_INITIAL_COMMAND_WRITTEN=38;
	private static final int MODE_SCAN_SSID_DUMMY_DATA_WRITTEN=39;
	private static final int MODE_SCAN_SSID_READ_COMMAND_WRITTEN=40;
	private static final int MODE_SCAN_SSID_READ_DATA_WRITTEN=41;

	private static final int MODE_READ_DEVICE_CAPABILITY_COMMAND_WRITTEN=42;
	private static final int MODE_READ_DEVICE_CAPABILITY_DATA_WRITTEN=43;

	/**
	 * Set by writepairingCloseCommand. When that write completes, onCharacteristicWrite reports
	 * success.
	 */
	private static final int MODE_DEVICE_PAIRING_COMMAND_WRITTEN=44;
	private static final int MODE_DEVICE_PAIRING_COMPLETED=45;

	/**
	 * The idle mode matches no case in the callback switches, so completions are routed by
	 * characteristic UUID alone. It is set after service discovery, on success and on several
	 * failures.
	 */
	private static final int MODE_IDLE = -1;

	/**
	 * Byte written to the PIR mode characteristic for multi-sensor devices in the unsecured chain.
	 */
	private static final int MULTI_SENSOR_MODE = 1;

	/**
	 * Scan result of the device in use. closeGatt and onDestroy set it to null, so code reached
	 * after a close sees null here.
	 */
	private static WiSeScanResult mScanResult;
	/**
	 * Once isCompleted is true, a new connection is closed at once and a disconnect is not
	 * reported. onStartCommand, pairWiSeDevice and enableTag clear it. isServicesDiscovered
	 * separates a failed connect, which may be retried, from a drop after discovery, which is
	 * reported as -101.
	 */
	static boolean isCompleted = false, isServicesDiscovered = false;
	/**
	 * isConnectible stays -1 until setPairingDeviceData sets it to 1 or 0. A deviceTypeId of -1
	 * skips the connectable write. mDeviceIdAssigned is the id being given to the device, and it
	 * is compared with the one read back.
	 */
	private static int isConnectible = -1, deviceTypeId=-1, sPairingMode = MODE_IDLE, mDeviceIdAssigned = -1, mTestOperation = -1;
	/**
	 * A wisePairingKey of exactly 16 bytes selects encrypted packets and decryption. Null or any
	 * other length selects the plain packet variants. The read* arrays hold raw values from the
	 * unsecured read chain.
	 */
	private static byte[] testData,  deviceID, signature, wisePairingKey = null, deviceNetworkID, networkKey, readDeviceId, readDeviceNetworkId, readSignature, readNetworkKey, readFirmwareInfo, readSoftwareInfo, readHardwareInfo;
	private static boolean isBridgeCommissioning = false;
	/**
	 * writtenData is the last packet put on the data characteristic and is compared byte for byte
	 * with the read-back. ssidDataCrc comes from the SSID count notification and checks the
	 * assembled text. ssidScanDataToWrite is the raw value received, echoed back after the SSID
	 * read command.
	 */
	private byte[] writtenData, ssidDataCrc, ssidScanDataToWrite;
	/**
	 * Network info taken from the scan result in onStartCommand. The packet handlers and the
	 * network id and key writes use it.
	 */
	WiseNetworkInfo mWiSeNetworkInfo;

	Context mContext;
	WiSeDeviceCommissioningUtility deviceCommissioningUtility;

	/**
	 * Version strings built by getInfoFromByteArray. They are public and static, so they can be
	 * read from outside the service after the info reads.
	 */
	public static String deviceHardwareInfo, deviceSoftwareInfo, deviceFirmwareInfo, deviceUUID;
	/**
	 * Queue of device commands. The head is the command in flight and is removed once
	 * crossCheckWrittenDataAfterWrite accepts its reply. createCommandFormDaliDeviceTypeRead
	 * inserts reads ahead of the entries left.
	 */
	private static ArrayList<WiSeDeviceCommissioningCommandData> deviceCommissioningDataList;
	/**
	 * Queue of bridge commands. A command stays at the head until its last chunk is written.
	 */
	private static ArrayList<WiSeBridgeCommissioningCommandData> bridgeCommissioningDataList;
	/**
	 * Child devices found in this session. onStartCommand replaces the list, and it is attached to
	 * pairedDevice before success is reported.
	 */
	List<WiSeMeshDevice> mConnectedChildDevices = new ArrayList<>();
	/**
	 * Collects SSID text chunks across reads. It is cleared only when the result callback runs
	 * with ssidCallback set.
	 */
	StringBuilder scannedSSIDDetails;

	/**
	 * Aux details and versions from data-type-8 replies. The three version strings stay in fields,
	 * so each new AuxDeviceDetails receives the latest value of all three.
	 */
	AuxDeviceDetails auxDeviceDetails;
	String auxFWVersion;
	String auxHWVersion;
	String auxSWVersion;
	int pairedDeviceId;

	/**
	 * Static adapter, set only by the two-argument constructor. connectDevice does nothing while
	 * it is null.
	 */
	private static BluetoothAdapter bAdapter;

	/**
	 * GATT callback handed to connectToDevice. Its handlers route completions by sPairingMode and
	 * then by characteristic UUID. closeGatt and onDestroy set this field to null.
	 */
	BluetoothGattCallback mGattCallBack = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt,  int status,  int newState) {

			// Stops the connection timeout timer
			stopConnectionTimer();
			Logger.d(TAG,"DEVICE STATE CONNECTION CALL BACK || DEVICE STATE CONNECTION CALL BACK ||DEVICE STATE CONNECTION CALL BACK: "
					+ status + ":" + newState + " Mac Address: "+((gatt!=null && gatt.getDevice()!=null)?gatt.getDevice().getAddress():"null"));
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				isServicesDiscovered = false;

				// Close the gatt client if the pairing is already completed
				if(isCompleted) {
					closeGatt(gatt);
					return;
				}
				Logger.i(TAG,"onConnectionStateChange/connected:"+gatt.getDevice().getAddress());
				WiSeSdkFileWritter.writeToFile(fileName,TAG + " remote device connected to pair and called discover service @"
						+ System.currentTimeMillis());
				// Remembered so onServicesDiscovered, the disconnect reporting and onDestroy act
				// on this link.
				gattToClose = gatt;

				// If discoverServices returns false, the attempt fails at once with 1015.
				// Otherwise the 30-second failure timer reports the same error unless
				// onServicesDiscovered stops it first.
				if (!gatt.discoverServices()) {
					// Notify user that the device pairing failed
					failureHandler(gatt, 1015, "Discover services failed");
				}
				else
					startTimerForFailure(gatt,1015, "Discover services failed");
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				// Clears the link on the scan result, so later calls through it get null instead
				// of the dropped client.
				if (mScanResult != null) {
					mScanResult.setGatt(null);
				}
				WiSeSdkFileWritter.writeToFile(fileName,TAG + " remote device DISCONNECTED @"
						+ System.currentTimeMillis() + ":: bcz of ::new state:" + newState);
				Logger.e(TAG,"onConnectionStateChange/dis connected:"+gatt.getDevice().getAddress()
						+ ": Is completed flag ==> " + isCompleted + ": Is service discovered flag ==> " + isServicesDiscovered);

				// Notify service, if connection failed
				if (!isCompleted && !isServicesDiscovered) {
					gattToClose = gatt;
					// Retry the connection once on status 133 or 62
					if(((status == 133)||status==BLE_CONNECTION_FAILED_ALERT_CODE)&& retryCount<1){

						// if bluetooth is still enabled retry the connection
						// or else stop the connection and notify the user accordingly
						if(BleUtilis.isBluetoothEnabled()) {
							// Closes the failed client before reconnecting with the saved address
							// and UUID. connectDevice then starts a new 20-second timeout.
							retryCount++;
							Logger.d(TAG, "Retrying connection...."+"retrying connection.... : "+retryCount+"...to the device : "+macAddress);
							gatt.close();
							connectDevice(macAddress, mUUID);
						}else{
							Logger.w(TAG, "Not retrying connection...."+"Not retrying retrying connection. BLE is turned off...BLE is turned off");
							retryCount = 0;
							// Code 1000 is not -101, so notifyUserDeviceNotConnected reports it
							// through pairingFailed.
							notifyUserDeviceNotConnected(1000);
						}
					}else {
						Logger.e(TAG, "Connection failed after retries..." + "Connection failed after retries...");
						retryCount = 0;
						// -101 goes to deviceDisconnected. If two or more failures are counted,
						// notifyUserDeviceNotConnected replaces it with 8888 and sends it through
						// pairingFailed instead.
						notifyUserDeviceNotConnected(-101);
					}
				} else {
					// Notify the user if the mode is already pairing or other
					if (isServicesDiscovered && !isCompleted) {
						// A drop after discovery but before success is reported as -101. Once
						// isCompleted is set, the client is only closed.
						notifyUserDeviceNotConnected(-101);
					}
					closeGatt(gatt);
				}
			}

		}
		@Override
		public void onCharacteristicChanged(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			// A notification is the device's answer, so the pending failure timer is stopped
			// first.
			stopTimerForFailure();

			byte[] data = characteristic.getValue();
			Logger.i(TAG,"BLE Character Notification Triggered with state: "+sPairingMode);
			// In the two bridge close modes, the notification must be the echoed close block. In
			// any other mode it is treated as an SSID count or a child device count.
			if(sPairingMode != MODE_BRIDGE_PAIRING_COMPLETED && sPairingMode != MODE_BRIDGE_CLOSE_GATT_DATA_WRITTEN) {
				if(sPairingMode == MODE_SCAN_SSID_DUMMY_DATA_WRITTEN){
					Logger.d(TAG,"BLE Character Notification Triggered For Device SSID Read !!!: "+data);
					if(WiSeUtility.isValidKey(wisePairingKey)) {
						// The received data is to be decrypted before processing
						try {
							data = new AesUtility(wisePairingKey).decrypt(data);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// getSSIDCount also saves the CRC from this packet. If decryption fails, the
					// raw bytes are parsed as they are.
					final int SSIDCount = getSSIDCount(data);
					Logger.e(TAG,"SSID Count: "+SSIDCount);
					cancelTimerForNotificationFailure();
					if(SSIDCount >0) {
						// The raw value, not the decrypted bytes, is kept so it can be echoed back
						// after the read command.
						ssidScanDataToWrite = characteristic.getValue();
						writeCommandForSSIDRead(gatt);
					}
					else if(SSIDCount <0){
						// Byte 4 is read as a signed byte, so a count byte from 0x80 to 0xFF gives
						// a negative count and ends the scan with error 105. A zero count reports
						// a null list.
						final WiSeMeshError error = new WiSeMeshError();
						error.setErrorCode(105);
						error.setErrorMessage("Unable to list SSID, please try again.");
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								if(ssidCallback != null)
									ssidCallback.onScanFailure(mScanResult, error);
							}
						};
						handlerCallBack(runnable);
					}
					else{
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								if(ssidCallback != null)
									ssidCallback.onScanResult(mScanResult, null);
							}
						};
						handlerCallBack(runnable);
					}

				}
				else{
					Logger.d(TAG,"BLE Character Notification Triggered For Device Commissioning !!!: "+data);
					if(WiSeUtility.isValidKey(wisePairingKey)) {
						// The received data is to be decrypted before processing
						try {
							data = new AesUtility(wisePairingKey).decrypt(data);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The count goes to onChildDeviceFound on its own thread while the child reads
					// are queued below.
					final int noOfDaliDevices = getNoOfDaliDevices(data);
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							if(DEVICE_COMMISSIONING_CALLBACK != null)
								DEVICE_COMMISSIONING_CALLBACK.onChildDeviceFound(mScanResult,noOfDaliDevices);
						}
					};
					handlerCallBack(runnable);
					cancelTimerForNotificationFailure();
					// Execute the commands only if there is atleast one device attached
					if(noOfDaliDevices >0) {
						// The child reads go ahead of the remaining queue, so they run before the
						// rest of the device commands.
						createCommandFormDaliDeviceTypeRead(gatt, noOfDaliDevices);
					}
					else{
						doDeviceDataCommandWrite(gatt);
					}
				}
			}
			else {
				Logger.d(TAG,"BLE Character Notification Triggered For Bridge Commissioning !!!: "+data);
				// Compares the undecrypted notification with the close block. A match is the
				// bridge's final confirmation.
				if(Arrays.equals(data,BRIDE_CLOSE_GATT_DUMMY_DATA)) {
					// Outside network-key mode, the result is built from the current
					// mDeviceIdAssigned, which device pairing set to the bridge id. In network-key
					// mode, the bridge id is assigned and the child list attached on the callback
					// thread, and nothing is reported when DEVICE_COMMISSIONING_CALLBACK is null.
					if(bridgeCommissioningData.getEncryptionMode() != WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY) {
						pairedDevice = getWiSeDevice();
						doUiCallbackForSuccess(gatt);
					}else{
						sPairingMode = MODE_IDLE;
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								if (DEVICE_COMMISSIONING_CALLBACK != null) {
									mDeviceIdAssigned = bridgeCommissioningData.getBridgeId();
									pairedDevice = getWiSeDevice();
									pairedDevice.setConnectedChildDevices(mConnectedChildDevices);

									doUiCallbackForSuccess(gatt);
								}
							}
						};
						handlerCallBack(runnable);
					}
				}
				else {
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							stopTimerForFailure();
							if (DEVICE_COMMISSIONING_CALLBACK != null) {
								WiSeMeshError error = new WiSeMeshError();
								error.setErrorCode(20001);
								error.setErrorMessage("Invalid bridge commissioning data");
								DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
							}
							forceCloseGatt(gatt);
						}
					};
					handlerCallBack(runnable);
				}
			}

		}
		@Override
		public void onServicesDiscovered(final BluetoothGatt gatt,  int status) {
			stopTimerForFailure();
			Logger.i(TAG,"onServicesDiscovered/connected:"+gatt.getDevice().getAddress());
			WiSeSdkFileWritter.writeToFile(fileName,TAG + " remote device discovered all service @"
					+ System.currentTimeMillis());
			// From here the scan result carries the discovered link. scanSSID reads it back
			// through getGatt.
			mScanResult.setGatt(gatt);
			isServicesDiscovered = true;
			mScanResult.setConnectionStatus(3);
			MyStateHandler.setState(MyStateHandler.STATE_CONNECTED);
			// resetting any mode
			sPairingMode = MODE_IDLE;

			// Starts the info read chain: hardware, then software. Secure-pairable devices then
			// get command 99, and others go straight to deviceConnected; both paths end in
			// deviceConnected.
			readValueFromCharacteristic(gattToClose, BLE_SERVICE_TO_DEVICE_INFO, BLE_CHARACTERISTIC_H_W_INFO);
		}
		@Override
		public void onCharacteristicRead(final BluetoothGatt gatt,  BluetoothGattCharacteristic characteristic, int status) {

			stopTimerForFailure();
			switch (sPairingMode) {
				// After the close data, success comes from the notification handler. A read in
				// this mode is only checked: a mismatch with the close block fails with 102, and a
				// match does nothing here.
				case MODE_BRIDGE_PAIRING_COMPLETED:
					byte[] readData = characteristic.getValue();
					Logger.d(TAG,"Bridge data : Close Command written...."+readData+":"+BRIDE_CLOSE_GATT_DUMMY_DATA);
					if(!Arrays.equals(characteristic.getValue(), BRIDE_CLOSE_GATT_DUMMY_DATA)) {
						Logger.e(TAG, "Bridge data : Close Command written but data are not equal....");

						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								stopTimerForFailure();
								if(DEVICE_COMMISSIONING_CALLBACK != null) {
									WiSeMeshError error = new WiSeMeshError();
									error.setErrorCode(102);
									error.setErrorMessage("Ble characteristic values are not matching");
									DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
								}
								else{
									Logger.e(TAG,"DEVICE PAIRING CALL BACK NULL||DEVICE PAIRING CALL BACK NULL||DEVICE PAIRING CALL BACK NULL||DEVICE PAIRING CALL BACK NULL||");
								}
								forceCloseGatt(gatt);
							}
						};
						handlerCallBack(runnable);
					}

					break;
				// The reply to an SSID read carries one text chunk.
				case MODE_SCAN_SSID_READ_DATA_WRITTEN:
					processSSIDData(characteristic,gatt);
					break;
				default:
					doPostReadingProcedure(gatt, characteristic);
					break;
			}
		}
		@Override
		public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			stopTimerForFailure();
			Logger.d(TAG,"onCharacteristicWrite>>>>>>>>>>>>> sPairingMode:"+sPairingMode+" onCharacteristicWrite>>>");
			switch (sPairingMode) {
				// The test data write was accepted, and success is reported without a read-back.
				case MODE_TEST_DATA_WRITTEN:
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							stopTimerForFailure();
							if(DEVICE_COMMISSIONING_CALLBACK != null)
								DEVICE_COMMISSIONING_CALLBACK.onTestSuccess(mScanResult);

						}
					};
					handlerCallBack(runnable);
					break;
				// Notification is enabled before the dummy block goes out, since the SSID count
				// comes back by notification and is handled in onCharacteristicChanged.
				case MODE_SCAN_SSID_INITIAL_COMMAND_WRITTEN:
					Logger.d(TAG,"Bridge data : Scan SSID Initial Command written....");
					sPairingMode = MODE_SCAN_SSID_DUMMY_DATA_WRITTEN;
					writeValueToCharacteristicWithNotification(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, BRIDE_SSID_SCAN_DUMMY_DATA);
					break;
				// Waits for the count notification. The notification timer fails the scan with 105
				// if it does not arrive.
				case  MODE_SCAN_SSID_DUMMY_DATA_WRITTEN:
					Logger.d(TAG,"Bridge data : Scan SSID Dummy data written....");
					startTimerForNotificationFailure(gatt);
					break;
				// Echoes the stored raw value to the data characteristic.
				case MODE_SCAN_SSID_READ_COMMAND_WRITTEN:
					Logger.d(TAG,"Bridge data : Scan SSID read Command written....");
					sPairingMode = MODE_SCAN_SSID_READ_DATA_WRITTEN;
					writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, ssidScanDataToWrite);
					break;
				// The read reply comes back through onCharacteristicRead into processSSIDData.
				case MODE_SCAN_SSID_READ_DATA_WRITTEN:
					Logger.d(TAG,"Bridge data : Scan SSID read data written....");
					readValueFromCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA);
					break;
				// The close command was accepted, so the 16-byte close block follows with
				// notification enabled.
				case MODE_BRIDGE_CLOSE_GATT_COMMAND_WRITTEN:
					Logger.d(TAG,"Bridge data : Close Command written....");
					sPairingMode = MODE_BRIDGE_CLOSE_GATT_DATA_WRITTEN;
					writeValueToCharacteristicWithNotification(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, BRIDE_CLOSE_GATT_DUMMY_DATA);
					break;
				// The close data write is done. The bridge's confirmation arrives by notification,
				// not by a read.
				case MODE_BRIDGE_CLOSE_GATT_DATA_WRITTEN:
					sPairingMode = MODE_BRIDGE_PAIRING_COMPLETED;
					Logger.d(TAG,"Bridge data : Close data written....");
					break;
				// The final pairing command was accepted, which completes pairing.
				case MODE_DEVICE_PAIRING_COMMAND_WRITTEN:
					Logger.d(TAG,"Device pairing close command written...");
					doUiCallbackForSuccess(gatt);
					break;
				// Every other mode falls back to routing by characteristic UUID.
				default:
					Logger.d(TAG,"default>>>>>>>>>>>>> sPairingMode:"+sPairingMode+" default>>>");
					doPostOnCharacteristicsWrite(gatt, characteristic);
					break;
			}
		}
	};

	/**
	 * No-argument constructor for when Android creates the service. mContext is set in onCreate.
	 */
	public WiSeSecuredPairingService() {
	}

	/**
	 * Setting this to true makes a connection that arrives afterward close at once, and keeps
	 * disconnects from being reported.
	 */
	public static void setIsCompleted(boolean isCompleted) {
		WiSeSecuredPairingService.isCompleted = isCompleted;
	}

	/**
	 * Constructor for direct use. It sets the static adapter that connectDevice needs, for every
	 * instance.
	 */
	public WiSeSecuredPairingService(Context mContext, BluetoothAdapter bAdapter) {
		this.mContext=mContext;
		WiSeSecuredPairingService.bAdapter=bAdapter;

	}


	/**
	 * API for checking the no of SSIDs that is there in the particular packet received from Dev/Device.
	 * @param data The response data received from the particular Dev
	 * @return The no of SSIDs are present in the particular Response Data
	 */
    private int getSSIDCount(byte[] data){

	    int SSIDCount = 0;

	    // Null input or a packet shorter than 16 bytes returns 0 and leaves ssidDataCrc as it was.
	    if(data != null && data.length >= 16){
	    	// The CRC is kept as byte 10 then byte 9. processSSIDData compares this pair with
	    	// CrcGenerator.calculateCrc over the full SSID text.
	    	ssidDataCrc = new byte[]{data[10],data[9]};
		    // Signed byte: 0x03 gives 3, and 0xFF gives -1.
		    SSIDCount = data[4];
	    }

	    return SSIDCount;
    }

	/**
	 * An API to generate the commands to read the Device Type Id for the connected DALI Devices and executes the commands
	 * one by one.
	 * @param noOfDevices Please enter the total no of devices attached to the Dev. Few devices may not be attached.
	 */
	private void createCommandFormDaliDeviceTypeRead(BluetoothGatt gatt, int noOfDevices){

		// With a 16-byte key, each packet uses command 56 and the encrypted aux packet; otherwise
		// it uses 55 and the plain packet. Even command numbers get their replies decrypted in
		// crossCheckWrittenDataAfterWrite, so only the 56 replies are decrypted.
		boolean isEncrypted = WiSeUtility.isValidKey(wisePairingKey);

		WiSeSecuredPairingPacketHandler packetHandler = new WiSeSecuredPairingPacketHandler(mWiSeNetworkInfo);
		byte[] packetTobeWritten;
		int Command = 0;

		// Aux command 11 and sub-command 13, together with the child index, make up the request.
		// Data type 2 later sends each reply to the child-type branch.
		WiSeAuxCommandData commandData = new WiSeAuxCommandData();
		commandData.setAuxCommand(11);
		commandData.setAuxSubCommand(13);

		// Walks the indexes from last to first and inserts each at position 0, so the queue ends
		// up in ascending order ahead of the old entries. For 3 children, index 2 is inserted,
		// then 1 in front of it, then 0, giving 0, 1, 2 followed by what was there.
		for(int i = noOfDevices-1; i>=0 ; i--) {

			commandData.setDaliDeviceIndex(i);

			if(isEncrypted){
				Command = 56;
				packetTobeWritten = packetHandler.generateAuxPacket(mScanResult, wisePairingKey, commandData);
			}
			else {
				Command = 55;
				packetTobeWritten = packetHandler.generateAuxPacket(mScanResult, commandData);
			}

			WiSeDeviceCommissioningCommandData deviceCommissioningCommandData = new WiSeDeviceCommissioningCommandData();
			deviceCommissioningCommandData.setDataType(2);
			deviceCommissioningCommandData.setCommand(Command);
			deviceCommissioningCommandData.setData(packetTobeWritten);

			deviceCommissioningDataList.add(0,deviceCommissioningCommandData);
		}

		// Sends the head of the queue, which is now the read for child 0.
		doDeviceDataCommandWrite(gatt);
    }

	/**
	 * An API to get the total no of devices attached to the Dev.
	 * @param data The data read from the Dev upon sending a read command for getting the no of child devices attached to the Dev.
	 * @return The no of child devices attached to the Dev.
	 */
	private int getNoOfDaliDevices(byte[] data){

		int noOfDevices = 0;

		// Secured replies are 16 bytes or more: the CRC over bytes 2 to 15 must equal bytes 0 and
		// 1, and command 11 with sub-command 12 in bytes 8 and 9 puts the count in byte 10. A long
		// reply that fails the CRC gives 0 and is not tried in the short layout.
		if(data != null && data.length >= 16) {

			byte[] crc = Arrays.copyOfRange(data,2,16);
			byte[] tempCrc = CrcGenerator.calculateCrc(crc);
			crc = Arrays.copyOfRange(data,0,2);

			if(Arrays.equals(tempCrc,crc)){

				byte commandType = data[8];
				byte subCommandType = data[9];

				if(commandType == 11 && subCommandType == 12){
					noOfDevices = data[10];
				}
			}
		}
		else if(data != null && data.length >= 3){

			// For unsecured response

			byte commandType = data[0];
			// Replies of 3 to 15 bytes use the short layout, with command, sub-command and count
			// in bytes 0, 1 and 2. Null or shorter input gives 0.
			byte subCommandType = data[1];

			if(commandType == 11 && subCommandType == 12){
				noOfDevices = data[2];
			}
		}
		return noOfDevices;
	}

	public void setScanResult(WiSeScanResult scanResult) {
		mScanResult=scanResult;	
	}


	public void setDeviceId(int deviceId) {
		mDeviceIdAssigned=deviceId;
	}

	public void setFeedBackTime(int feedBackTime) {
		// Accepts 85 to 200 inclusive. Any other value is logged, and the previous value stays.
		if(feedBackTime>=85 && feedBackTime<=200)
			mFeedBackTime=feedBackTime;
		else
			Logger.e(TAG,"Invalid feed back time please pass a valid time.... It should be <=200 and >=85");
	}

	public void setDeviceCommissioningCallBack(WiSeDeviceCommissioningCallback mDeviceCommissioningResponseCallback){
		// Stored statically, so it replaces the listener for every instance.
		DEVICE_COMMISSIONING_CALLBACK = mDeviceCommissioningResponseCallback;
	}

	public void setTagEnableCallBack(WiSeTagEnableCallback wiSETagEnableCallback){
		TAG_ENABLE_CALLBACK = wiSETagEnableCallback;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext=this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}    

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.d(TAG,"onStartCommand() : Checking the instance : "+this);
		// Resets the retry counter, so each start allows one reconnect.
		retryCount=0;
		// Without an intent there is no address to connect to, so the service stops itself.
		if(intent==null){
			WiSeSdkFileWritter.writeToFile(fileName,TAG+"FAILED : Could not start Pairing Service (i.e, in onStartCommand) : intent value null");
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		else {
			// setScanResult must have been called before starting. Otherwise error 505 is reported
			// when a callback is set, and no connection is attempted.
			if(mScanResult==null) {
				if(DEVICE_COMMISSIONING_CALLBACK != null) {
					final WiSeMeshError error = new WiSeMeshError();
					error.setErrorCode(505);
					error.setErrorMessage("Unknown Error");
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							stopTimerForFailure();
							DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
						}
					};
					handlerCallBack(runnable);
				}
				return super.onStartCommand(intent, flags, startId);
			}
			// Each start begins with an empty child list.
			mConnectedChildDevices = new ArrayList<WiSeMeshDevice>();
			macAddress=intent.getStringExtra("macAddress");
			if(mScanResult != null) {
				WiSeSdkFileWritter.writeToFile(fileName, TAG + " Started Pairing Service (i.e, in onStartCommand) @"
						+ System.currentTimeMillis() + " :mac>>" + macAddress + ":device type id:"
						+ mScanResult.getDeviceType() + ":device name :" + mScanResult.getDeviceName());

				mWiSeNetworkInfo = mScanResult.getNetworkInfo();
			}
			mUUID=intent.getStringExtra("uuid");
			// resetting the completed flag....
			isCompleted=false;	
			// Both flags are cleared so startConnection goes ahead and the connection callbacks
			// treat this as a new attempt.
			isServicesDiscovered = false;

			Logger.i(TAG, "Get Network Info>>>>deviceId" + mDeviceIdAssigned);
			startConnection();

		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Starts connection.
	 */
	private void startConnection(){
		// Connect only if pairing is not completed
		if(mUUID!=null && macAddress!=null && !isCompleted){
			isCompleted=false;
			connectDevice(macAddress,mUUID);
		}else {
			// A missing address or UUID, or a finished session, stops the service and reports
			// -101.
			WiSeSdkFileWritter.writeToFile(fileName,TAG+" FAILED could not connect to device becaus of invalid mac or uuid :mac>>"+macAddress+":device uuid:"+mUUID);
			stopSelf();

			// Notify user that the device is not connected
			notifyUserDeviceNotConnected(-101);
		}
	}

	public void connectDevice(String macAddress, String uuid){
		// Saved in static deviceUUID and in deviceMacAddress. The retry path uses macAddress and
		// mUUID instead.
		deviceUUID=uuid;
		deviceMacAddress=macAddress;
		// With no adapter or a null address, nothing is attempted and no timeout starts, so
		// nothing is reported from here.
		if(bAdapter!=null){
			if (macAddress!=null) {
				BluetoothDevice mBluetoothDevice = bAdapter.getRemoteDevice(macAddress);
				if (mBluetoothDevice != null) {
					WiSeBleDeviceConnectUtility.connectToDevice(mContext, mBluetoothDevice, mGattCallBack);
					// The 20-second timer reports -101 unless onConnectionStateChange stops it
					// first.
					startConnectionTimeoutTimer();
				}else {
					WiSeSdkFileWritter.writeToFile(fileName,TAG+" FAILED could not find remote device/ remote device is null >>"+this.macAddress);
				}
			}
		}
	}

	/**
	 * This method does the security check while reading the characteristics.
	 * @param gatt
	 * @param characteristic
	 */
	private void doBridgeSecureReadAction(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){

		// A bridge read-back must equal writtenData, the block as it was written (encrypted when
		// enabled), before the next step runs. The logging below also expects writtenData to be
		// set.
		byte [] readData = characteristic.getValue();

		// Display the read operation
		int len = readData.length;
		String toDisplay = "BRIDGE DATA : Read Data";
		for(int i=0;i<len;i++){
			toDisplay+=" | "+String.format("%02X", readData[i] & 0xFF);
		}
		Logger.e(TAG,toDisplay);

		toDisplay = "BRIDGE DATA : Write Data";
		len = writtenData.length;
		for(int i=0;i<len;i++){
			toDisplay+=" | "+String.format("%02X", writtenData[i] & 0xFF);
		}
		Logger.d(TAG,toDisplay);

		if(Arrays.equals(readData,writtenData)){

			// Command data for bridge !!
			if(sPairingMode == MODE_BRIDGE_DATA_WRITTEN){
				// The last chunk of a command was verified, so the next command from the queue is
				// written.
				doDataCommandWrite(gatt);
			}
			else {
				// After the start block or a middle chunk, the next chunk follows.
				startBridgeDataCommandWrite(gatt);
			}
		}
		else{

			// if the read data is not valid
			Logger.e(TAG,"on doBridgeSecureReadAction() | read data is not equal | >> ");
			// A mismatch fails with 102 and closes the link.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					stopTimerForFailure();
					if(DEVICE_COMMISSIONING_CALLBACK != null) {
						WiSeMeshError error = new WiSeMeshError();
						error.setErrorCode(102);
						error.setErrorMessage("Ble characteristic values are not  matching");
						DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
					}
					forceCloseGatt(gatt);
				}
			};

			handlerCallBack(runnable);
		}
	}
	
	/**
	 * Does the post reading procedure after reading the characteristics in the time of paring of device.
	 * @param characteristic
	 */
	private void doPostReadingProcedure(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){

		// Read completions are keyed by the UUID just read. The unsecured chain runs signature,
		// network key, connectable, device id, network id, then firmware info into
		// crossCheckPairedValues. Secured data reads go to the device or bridge verifier,
		// depending on isBridgeCommissioning.
		if(characteristic.getUuid().equals(BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA)) {
					
			if(!isBridgeCommissioning)
				doSecureReadAction(characteristic, gatt);
			else
				doBridgeSecureReadAction(gatt, characteristic);
		}
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_UUID)) {
			// network  id
			deviceNetworkID=ByteUtility.convertLongToByteArray(mWiSeNetworkInfo.getNetworkId(), 2);
			// A read of BLE_CHARACTERISTIC_UUID leads to writing the 2-byte network id, which is
			// kept in deviceNetworkID for the later comparison.
			writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_NETWORK_ID, deviceNetworkID);
		}
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_SIGNATURE)) {
			readSignature=characteristic.getValue();
			readValueFromCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_NETWORK_KEY);
		}
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_NETWORK_KEY)) {
			// read connectable mode

			readNetworkKey=characteristic.getValue();
			readValueFromCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_CONNECTABLE);
		}	
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_CONNECTABLE)) {
			
			readValueFromCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_DEVICE_ID);
			
		}else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_DEVICE_ID)) {
			Logger.v(TAG,"DEVICE ID READ||DEVICE ID READ||DEVICE ID READ||DEVICE ID READ||DEVICE ID READ||"+deviceTypeId);
			readDeviceId=characteristic.getValue();
			readValueFromCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_NETWORK_ID);
			
		}else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_NETWORK_ID)) {
			readValueFromCharacteristic(gatt,BLE_SERVICE_TO_DEVICE_INFO,BLE_CHARACTERISTIC_F_W_INFO);
			readDeviceNetworkId=characteristic.getValue();
			Logger.v(TAG,"NETWORK ID READ||NETWORK ID READ||NETWORK ID READ||NETWORK ID READ||NETWORK ID READ||"+(int)readDeviceNetworkId[0]+":"+(int)readDeviceNetworkId[1]);
		}
		else if(characteristic.getUuid().equals(BLE_CHARACTERISTIC_H_W_INFO)){
			readHardwareInfo = characteristic.getValue();
			// Hardware info comes first after discovery, and software info is read next, since the
			// secure-pairable check below needs both.
			deviceHardwareInfo = getInfoFromByteArray(readHardwareInfo);
			readValueFromCharacteristic(gattToClose, BLE_SERVICE_TO_DEVICE_INFO, BLE_CHARACTERISTIC_S_W_INFO);
		}
		else if(characteristic.getUuid().equals(BLE_CHARACTERISTIC_S_W_INFO)){
			readSoftwareInfo = characteristic.getValue();
			deviceSoftwareInfo = getInfoFromByteArray(readSoftwareInfo);

			// Secure-pairable devices get command 99 and report deviceConnected when that write
			// completes. Other devices report right away.
			if(MeshBaseValidator.isSecurePairable(deviceSoftwareInfo, deviceHardwareInfo, mScanResult.mDeviceTypeId)){
				// Set the pairing mode to read the version
				sPairingMode = MODE_SOFTWARE_READ_COMPLETED;

				writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND,new byte[]{99});
			}
			else{
				mScanResult.setDeviceSoftwareVersion(deviceSoftwareInfo);
				mScanResult.setDeviceHardwareVersion(deviceHardwareInfo);
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						stopTimerForFailure();
						DEVICE_COMMISSIONING_CALLBACK.deviceConnected(mScanResult);
					}
				};
				handlerCallBack(runnable);
			}
		}
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_F_W_INFO)) {
			readFirmwareInfo=characteristic.getValue();
			deviceFirmwareInfo = getInfoFromByteArray(readFirmwareInfo);

			crossCheckPairedValues(gatt);

		}
	}


	private void crossCheckPairedValues(final BluetoothGatt gatt){

		boolean isPairingVerified = false;
		// Secure-pairable devices pass this check directly. The id comparison below applies to the
		// unsecured chain.
		if(MeshBaseValidator.isSecurePairable(deviceSoftwareInfo, deviceHardwareInfo, mScanResult.getDeviceType()))
			isPairingVerified = true;
		else {

			int devId = 0;
			byte[] netId = new byte[2];
			// The device id was written byte-swapped, so the two bytes read back are swapped again
			// before conversion. A single byte is used as is.
			if (readDeviceId.length > 1)
				devId = (int) ByteUtility.bytesToLong(new byte[]{readDeviceId[1], readDeviceId[0]});
			else
				devId = readDeviceId[0];

			// The network id read back is swapped the same way and compared with deviceNetworkID
			// as written. A device id read as negative gets 256 added, so 0xC8 read as -56 becomes
			// 200.
			netId[0] = readDeviceNetworkId[1];
			netId[1] = readDeviceNetworkId[0];
			// Convert devid taken from device to -ve -> +ve

			if (devId < 0)
				devId += 256;

			WiSeSdkFileWritter.writeToFile(fileName, TAG + " PAIRED DETAILS " +
					"||PAIRED DETAILS || NETWORK ID DETAILS >>>" + (int) deviceNetworkID[0] + "=" + netId[0]+":"+netId[1] + "=" + (int) deviceNetworkID[1]);

			// Both the device id and the network id must match for success.
			if (mDeviceIdAssigned == devId && Arrays.equals(netId, deviceNetworkID))
				isPairingVerified = true;
		}

		if (isPairingVerified)
		{
			notifyPairingSuccess(gatt);
		} else {
			sPairingMode = MODE_IDLE;
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					stopTimerForFailure();
					if (DEVICE_COMMISSIONING_CALLBACK != null) {
						WiSeMeshError error = new WiSeMeshError();
						error.setErrorCode(102);
						error.setErrorMessage("Ble characteristic values are not matching");
						DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
					}
					forceCloseGatt(gatt);
				}
			};
			handlerCallBack(runnable);
			// A failed check resets the failure count that notifyUserDeviceNotConnected uses.
			MyStateHandler.resetFailureCount();
		}

	}

	/**
	 * Method would notify the user for successful pairing......
	 * @param gatt
	 */
	private void notifyPairingSuccess(final BluetoothGatt gatt){
		
		// Success returns the shared state to idle and clears the failure count before the closing
		// command goes out.
		MyStateHandler.setState(MyStateHandler.STATE_IDLE);
		MyStateHandler.resetFailureCount();
		isServicesDiscovered = false;
		// Bridges and device type 1505 finish with the close command and close block. Other
		// devices finish with the pairing close command.
		if(WiSeDeviceType.isBridge(mScanResult.getDeviceType()) || mScanResult.getDeviceType() == 1505) {
			sPairingMode = MODE_BRIDGE_CLOSE_GATT_COMMAND_WRITTEN;
			writeCloseCommand(gatt);
		}
		else
			writepairingCloseCommand(gatt);
		
	}

	WiSeMeshDevice internalDevice, pairedDevice;
	/**
	 * Builds the result object from the scan result and the version strings read here, so
	 * mScanResult must still be set. A signature is generated only when none exists yet.
	 */
	private WiSeMeshDevice getWiSeDevice() {
		WiSeMeshDevice device = WiSeDeviceType.getWiSeDevice(mScanResult.getDeviceType());
		device.setDeviceFirmwareVersion(deviceFirmwareInfo);
		device.setDeviceHardwareVersion(deviceHardwareInfo);
		device.setDeviceSoftwareVersion(deviceSoftwareInfo);
		if(signature==null)
			signature=getSignature();

		device.setSignature(signature);
		device.setDeviceId(mDeviceIdAssigned);
		device.setNetworkInfo(mScanResult.getNetworkInfo());
		device.setDeviceType(mScanResult.getDeviceType());
		device.setDeviceName(mScanResult.getDeviceName());
		device.setDeviceUUID(mScanResult.getDeviceUUID());
		device.setCurrentSecurityCode(mScanResult.getNewSecurityCode());
		device.setSerialNo(mScanResult.getSerialNo());

		WiSeDeviceConfigurationSettings settings = mScanResult.getConfigurationSettings();
		if(settings == null)
			settings = new WiSeDeviceConfigurationSettings();

		BehaviourSettings behaviourSettings = settings.getBehaviourSettings();

		// When getDaliConfiguration returns 1, the uart capability on these settings is set to 0.
		if(behaviourSettings != null && behaviourSettings.getDaliConfiguration() == 1){
			settings.setDeviceUartCapability(0);
		}

		device.setConfigurationSettings(mScanResult.getConfigurationSettings());

		if (mScanResult.getWiSeMeshTag() != null) {
			device.setWiSeMeshTag(mScanResult.getWiSeMeshTag());
		}

		return device;
	}
	/**
	 * Writes command 38. Its completion switches to MODE_BRIDGE_CLOSE_GATT_DATA_WRITTEN and sends
	 * the close block with notification.
	 */
	private void writeCloseCommand(BluetoothGatt gatt){
		sPairingMode = MODE_BRIDGE_CLOSE_GATT_COMMAND_WRITTEN;
		writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND,new byte[]{38});
	}

	private void writepairingCloseCommand(BluetoothGatt gatt){
		// The result object and its child list are built now, before the close command goes out.
		sPairingMode =MODE_DEVICE_PAIRING_COMMAND_WRITTEN;
		pairedDevice = getWiSeDevice();
		if(internalDevice != null)
		{
			// The internal device gets the next free index: with two children already listed, it
			// becomes id 2.
			internalDevice.setDeviceId(mConnectedChildDevices.size());
			mConnectedChildDevices.add(internalDevice);
		}
		pairedDevice.setConnectedChildDevices(mConnectedChildDevices);
		// Command 50. Its write completion in MODE_DEVICE_PAIRING_COMMAND_WRITTEN reports success.
		writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND,new byte[] {50});
	}

	private void doUiCallbackForSuccess(final BluetoothGatt gatt){
		
		// isCompleted is set before the link closes, so the disconnect this causes is not reported
		// as a failure.
		isCompleted=true;
		sPairingMode = MODE_IDLE;
		stopTimerForFailure();
		// pairedDevice must be built before this point, since the callback thread reads it.
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				Logger.i(TAG,"DEVICE PAIRING SUCCESS||DEVICE PAIRING SUCCESS||DEVICE PAIRING SUCCESS||DEVICE PAIRING SUCCESS||");
				if(DEVICE_COMMISSIONING_CALLBACK != null) {
					// Add some of the necessary details to the object that has to be sent as part of callback
					WiSeDeviceConfigurationSettings deviceConfigurationSettings = pairedDevice.getConfigurationSettings();
					if(deviceConfigurationSettings == null)
						deviceConfigurationSettings = new WiSeDeviceConfigurationSettings();
					// A fresh object made here is attached to pairedDevice, so the aux details
					// always reach the callback.
					deviceConfigurationSettings.setAuxDeviceDetails(auxDeviceDetails);
					pairedDevice.setConfigurationSettings(deviceConfigurationSettings);
					DEVICE_COMMISSIONING_CALLBACK.pairingSuccess(mScanResult,pairedDevice);
				}
				else{
					Logger.e(TAG,"DEVICE PAIRING CALL BACK NULL||DEVICE PAIRING C`ALL BACK NULL||DEVICE PAIRING CALL BACK NULL||DEVICE PAIRING CALL BACK NULL||");
				}
				closeGatt(gatt);
			}
		};
		handlerCallBack(runnable);


	}

	/**
	 * Does the post processing on characteristic write. i.e., After pair command& data write and Signature write, Feedback time write, Signature write
	 * @param characteristic
	 */
	private void doPostOnCharacteristicsWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){

		Logger.d(TAG, "On doPostOnCharacteristicsWrite ...."+MeshBaseValidator.getLineNumber());

		// A command write goes to the secured handler, which sends the matching data packet. A
		// data write is then read back for checking.
		if(characteristic.getUuid().equals(BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND)) {
			Logger.i(TAG,"SECURED_PAIRING_COMMAND  WRITTEN||SECURED_PAIRING_COMMAND WRITTEN||SECURED_PAIRING_COMMAND WRITTEN||SECURED_PAIRING_COMMAND SIGNATURE WRITTEN||SECURED_PAIRING_COMMAND WRITTEN||"+sPairingMode);
			if(!isBridgeCommissioning)
				doSecureCommandWriteAction(gatt, characteristic);
			else
				doSecureCommandWriteActionForBridge(gatt, characteristic);
		}
		else if(characteristic.getUuid().equals(BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA)) {
			readValueFromCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA);
			Logger.v(TAG,"BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA||BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA||BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA");
		}

		else if(characteristic.getUuid().equals(BLE_CHARACTERISTIC_SIGNATURE)){
			Logger.i(TAG,"SIGNATURE  WRITTEN||SIGNATURE WRITTEN||SIGNATURE WRITTEN||SIGNATURE WRITTEN||SIGNATURE WRITTEN||");
			// After the signature, the chain reads the device id back.
			readValueFromCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_DEVICE_ID);
		}
		// Device id
		else if(characteristic.getUuid().equals(BLE_CHARACTERISTIC_DEVICE_ID)){
			Logger.i(TAG,"DEVICE ID WRITTEN||DEVICE ID WRITTEN||DEVICE ID WRITTEN||DEVICE ID WRITTEN||DEVICE ID WRITTEN||");
			// The device id was written, so the network key from the network info follows.
			networkKey=mWiSeNetworkInfo.getNetworkKey();
			writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_NETWORK_KEY,networkKey);
		}
		else if(characteristic.getUuid().equals(BLE_CHARACTERISTIC_NETWORK_ID)){
			// The network id was written. The device id goes next, converted to 2 bytes and
			// written with its bytes swapped.
			pairedDeviceId=mDeviceIdAssigned;
			Logger.i(TAG,"NETWORK ID WRITTEN||NETWORK ID WRITTEN||NETWORK ID WRITTEN||NETWORK ID WRITTEN||NETWORK ID WRITTEN||"+gatt.getDevice().getAddress());
			deviceID=ByteUtility.convertLongToByteArray(mDeviceIdAssigned, 2);
			if(deviceID !=null) {

				//swap device id
				byte[] swappedDeviceId = new byte[]{deviceID[1], deviceID[0]};
				writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_DEVICE_ID, swappedDeviceId);

			}
			else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						stopTimerForFailure();
						if(DEVICE_COMMISSIONING_CALLBACK != null) {
							WiSeMeshError error = new WiSeMeshError();
							error.setErrorCode(3003);
							error.setErrorMessage("Device id does not matches");
							DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
						}
						forceCloseGatt(gatt);
					}
				};
				handlerCallBack(runnable);



			}
		}
		else if(characteristic.getUuid().equals(BLE_CHARACTERISTIC_NETWORK_KEY)){
			Logger.i(TAG,"NETWORK KEY WRITTEN||NETWORK KEY WRITTEN||NETWORK KEY WRITTEN||NETWORK KEY WRITTEN||NETWORK KEY WRITTEN||"+gatt.getDevice().getAddress());

			// Perform these operations only if the device is not a sensor

			if(deviceTypeId != -1 && !WiSeDeviceType.isSensor(deviceTypeId) && !WiSeDeviceType.isRemoteDevice(deviceTypeId)){
				Logger.i(TAG,"onCharacteristicWriteBLE_CHARACTERISTIC_CONNECTABLE/:"+isConnectible);
				// Write connectable mode
				writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_CONNECTABLE,new byte[]{(byte) isConnectible});
			}
			else if(WiSeDeviceType.isMultiSensor(deviceTypeId)){
				writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_SERVICE_MULTI_SENSOR_PIR_MODE,new byte[]{MULTI_SENSOR_MODE});
			}
			else {
				// read device id for enabling tag
				readValueFromCharacteristic(gatt, BLE_SERVICE_TO_PAIR, BLE_CHARACTERISTIC_DEVICE_ID);
			}

		}
		else if(characteristic.getUuid().equals(BLE_SERVICE_MULTI_SENSOR_PIR_MODE)){
			// read device id for enabling tag
			readValueFromCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_DEVICE_ID);
		}
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FEEDBACK_TIME)) {
			Logger.i(TAG," FEEDBACK TIME WRITTEN|| FEEDBACK TIME WRITTEN||FEEDBACK TIME WRITTEN||FEEDBACK TIME WRITTEN||FEEDBACK TIME WRITTEN||"+gatt.getDevice().getAddress());
			// After the feedback time, a fresh random signature is made and written.
			signature=getSignature();
			writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_SIGNATURE,signature);
		}
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_CONNECTABLE_TIME)) {
			Logger.i(TAG," FEEDBACK TIME WRITTEN|| FEEDBACK TIME WRITTEN||FEEDBACK TIME WRITTEN||FEEDBACK TIME WRITTEN||FEEDBACK TIME WRITTEN||"+gatt.getDevice().getAddress());
			// writeValueToCharacteristic returns false only when its try block threw, which
			// already posts error 101. In that case the feedback time step is skipped and the
			// signature is written directly.
			if(!writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_FEEDBACK_TIME, new byte[]{(byte) mFeedBackTime})) {
				signature=getSignature();
				writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_SIGNATURE,signature);
			}
		}
		else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_CONNECTABLE)) {
			// write connectable time
			if(!writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_CONNECTABLE_TIME, new byte[]{(byte) connectionTimeOut})) {
				// Same fallback: when the connectable time cannot be written, the chain jumps to
				// the signature.
				signature=getSignature();
				writeValueToCharacteristic(gatt,BLE_SERVICE_TO_PAIR,BLE_CHARACTERISTIC_SIGNATURE,signature);
			}
		}
		else {
			// Any other characteristic is read back, guarded by the 30-second timer.
			if(!gatt.readCharacteristic(characteristic)) {
				failureHandler(gatt, 1017, "Ble characteristics read failed");
			}
			else
				startTimerForFailure(gatt,1017, "Ble characteristics read failed");
		}
	}

	/**
	 * Method would open the pairing process by writing a command and a data to the write characteristic
	 * @param gatt
	 */
	private void doSecureCommandWriteAction(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){

		// Runs when a command-characteristic write completes. The mode decides which 16-byte
		// packet follows on the data characteristic, and a 16-byte key picks the encrypted variant
		// in each case.
		WiSeSecuredPairingPacketHandler packetHandler = new WiSeSecuredPairingPacketHandler(mWiSeNetworkInfo);
		switch (sPairingMode) {
			case MODE_TEST:
				if(wisePairingKey != null && wisePairingKey.length == 16) {
					testData = packetHandler.generateTestPacketWithEncryption(mTestOperation,wisePairingKey);
				} else {
					testData = packetHandler.generateTestPacketWithoutEncryption(mTestOperation);
				}

				String toDisplay = "";
				for(int i=0;i<testData.length;i++){
					toDisplay+=" | "+String.format("%02X", testData[i] & 0xFF);
				}
				Logger.v(TAG,"Test Data :"+toDisplay);

				// The new mode makes onCharacteristicWrite report test success instead of reading
				// the data back.
				sPairingMode = MODE_TEST_DATA_WRITTEN;
				writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA,testData);
				break;
			case MODE_DEVICE_COMMAND_WRITTEN:
				Logger.d(TAG," doSecureCommandWriteAction(): Paring Mode : MODE_DEVICE_COMMAND_WRITTEN : Trying to write pairing data....");
				sPairingMode = MODE_DEVICE_COMMAND_DATA_WRITTEN;

				// The head of the queue is sent. It stays there until its reply is accepted.
				WiSeDeviceCommissioningCommandData data = deviceCommissioningDataList.get(0);
				writtenData = data.getData();
				if(data.getDataType() == 1 && capabilityReadListener == null)
					// Notification is enabled for data type 1 when no capability read is running
					writeValueToCharacteristicWithNotification(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, writtenData);
				else {
					writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, writtenData);
				}
				break;
			// The mode stays the same, so the read-back is checked by the security-code branch of
			// doSecureReadAction.
			case MODE_WRITE_SECURITY_CODE:
				Logger.d(TAG,"Security command written....Security command written....Security command written....");
				if(wisePairingKey != null && wisePairingKey.length == 16) {
					writtenData = packetHandler.generateSecurityCodePacket(mScanResult,wisePairingKey);
				} else {
					writtenData = packetHandler.generateSecurityCodePacket(mScanResult);
				}

				writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA,writtenData);
				break;
			// Tags and mother tags use their own first packet. The mode stays the same, so the
			// read-back is checked against writtenData.
			case MODE_WRITE_FIRST_PAIRING_DATA:
				if(wisePairingKey != null && wisePairingKey.length == 16){
					Logger.d(TAG,"secured packet1::::");
					if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType()))
						writtenData = packetHandler.createFirstSecuredPacketForTag(mScanResult, mDeviceIdAssigned, wisePairingKey);
					else
						writtenData = packetHandler.createFirstSecuredPacket(mScanResult, mDeviceIdAssigned, wisePairingKey);
				}
				else{
					if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType())) {
						writtenData = packetHandler.createFirstPacketForTag(mScanResult, mDeviceIdAssigned);
					}
					else {
						writtenData = packetHandler.createFirstPacket(mScanResult, mDeviceIdAssigned);
					}
				}

				writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, writtenData);
				break;
			case MODE_WRITE_SECOND_PAIRING_DATA:
				if(wisePairingKey != null && wisePairingKey.length == 16) {
					Logger.d(TAG,"secured packet2::::");
					if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType()))
						writtenData = packetHandler.createSecondSecuredPacketForTag(mScanResult, mDeviceIdAssigned, wisePairingKey);
					else
						writtenData = packetHandler.createSecondSecuredPacket(mScanResult, mDeviceIdAssigned,
								isConnectible, wisePairingKey);
				} else {
					if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType())) {
						Logger.d(TAG,"unsecured packet2::::");
						writtenData = packetHandler.createSecondPacketForTag(mScanResult, mDeviceIdAssigned);
					}
					else
						writtenData = packetHandler.createSecondPacket(mScanResult, mDeviceIdAssigned,isConnectible);
				}

				// The mode changes before this write, so the packet's read-back is handled under
				// the new mode. MODE_WRITE_COMPLETED goes on to the firmware read, and mother tags
				// move to the third packet through command 42 or 43.
				if(!WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType()))
					sPairingMode = MODE_WRITE_COMPLETED;
				else
					sPairingMode = MODE_WRITE_THIRD_PAIRING_DATA;

				writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, writtenData);

				break;
			// Completion of command 99 from the info chain: the versions are stored and
			// deviceConnected is posted.
			case MODE_SOFTWARE_READ_COMPLETED:
				mScanResult.setDeviceSoftwareVersion(deviceSoftwareInfo);
				mScanResult.setDeviceHardwareVersion(deviceHardwareInfo);
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						stopTimerForFailure();
						DEVICE_COMMISSIONING_CALLBACK.deviceConnected(mScanResult);
					}
				};
				handlerCallBack(runnable);
				break;

			// Third packet for mother tags. After it, the flow continues as for other devices.
			case MODE_WRITE_THIRD_PAIRING_DATA:
				if(wisePairingKey != null && wisePairingKey.length == 16) {
					Logger.d(TAG,"secured packet2::::");
					writtenData = packetHandler.createThirdSecuredPacketForMotherTag(mScanResult, mDeviceIdAssigned, wisePairingKey);
				} else {
					writtenData = packetHandler.createThirdUnSecuredPacketForMotherTag(mScanResult, mDeviceIdAssigned, wisePairingKey);
				}

				sPairingMode = MODE_WRITE_COMPLETED;

				writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, writtenData);
				break;
		}
	}


	/**
	 * An API to manage the data to be written to the GATT based on the success values received from the device
	 * @param gatt
	 * @param characteristic
	 */
	private void doSecureReadAction(BluetoothGattCharacteristic characteristic, final BluetoothGatt gatt){

		// Method to process the data that is received as part of operation. Either performs commissioning or enabling tag operations
		Logger.v(TAG,"Reading  BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA:::::"+sPairingMode);
		byte[] readData;

		// Read-backs from the data characteristic in the device flow are handled here, branching
		// on the mode.
		switch (sPairingMode) {
			case MODE_WRITE_SECURITY_CODE:
				readData = characteristic.getValue();

				// A matching echo of the security code starts the first pairing packet.
				if(Arrays.equals(readData,writtenData)){
					Logger.i(TAG,"Security command data written.....Security command data written.....Security command data written.....");
					writeFirstPairingData(gatt);
				}
				else{
					Logger.e(TAG,"Security command data written.....Invalid security codes....."+ "Invalid security codes....");

					// Notify the user
					final WiSeMeshError wiseError = new WiSeMeshError();
					// The error code comes from the reply: byte 2 equal to 1 with byte 3 equal to
					// 2 gives 3333, and any other mismatch gives 102.
					if(readData != null && readData.length > 3 && readData[2] == 1){
						if(readData[3] == 2){
							wiseError.setErrorCode(3333);
							wiseError.setErrorMessage("Mismatch in pairing security code");
						}
						else{
							wiseError.setErrorCode(102);
							wiseError.setErrorMessage("Read back value not matching.");
						}
					}
					else{
						wiseError.setErrorCode(102);
						wiseError.setErrorMessage("Read back value not matching.");
					}

					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							stopTimerForFailure();
							if(DEVICE_COMMISSIONING_CALLBACK != null)
								DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,wiseError);
							forceCloseGatt(gatt);
						}
					};
					handlerCallBack(runnable);
				}
				break;
			case MODE_WRITE_FIRST_PAIRING_DATA:
				// first chunk of data transferred
				readData = characteristic.getValue();
				Logger.d(TAG,"Data read.....data valid for first pairing data...");
				if(Arrays.equals(readData,writtenData)) {
					// First packet verified. The command for the second packet depends on key and
					// device kind: 10 or 6 with a 16-byte key, 9 or 5 without, the first value for
					// tags and mother tags.
					sPairingMode = MODE_WRITE_SECOND_PAIRING_DATA;
					if(wisePairingKey != null && wisePairingKey.length == 16)
						if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType()))
							writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{10});
						else
							writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{6});
					else{
						if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType()))
							writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{9});
						else
							writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND,new byte[]{5});
					}
				}else {
						Logger.e(TAG,"Pairing failed.....data invalid for first pairing data..."+DEVICE_COMMISSIONING_CALLBACK);
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								stopTimerForFailure();
								if(DEVICE_COMMISSIONING_CALLBACK != null) {
									WiSeMeshError error = new WiSeMeshError();
									error.setErrorCode(102);
									error.setErrorMessage("Ble characteristic values are not matching");
									DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,error);
								}
								forceCloseGatt(gatt);
							}
						};
						handlerCallBack(runnable);
				}
				break;
			// The read-back of the last packet leads straight to the firmware read and
			// crossCheckPairedValues.
			case MODE_WRITE_COMPLETED:
				readValueFromCharacteristic(gatt, BLE_SERVICE_TO_DEVICE_INFO, BLE_CHARACTERISTIC_F_W_INFO);
				break;
			// Command 42 with a key, or 43 without, asks for the third packet. That write's
			// completion sends it.
			case MODE_WRITE_THIRD_PAIRING_DATA:

				// Read the details for cross checking
				if(wisePairingKey != null && wisePairingKey.length == 16)
					writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND,new byte[]{42});
				else
					writeValueToCharacteristic(gatt,BLE_SERVICE_FOR_SECURED_PAIRING,BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND,new byte[]{43});
				break;

			case MODE_DEVICE_COMMAND_DATA_WRITTEN:
				crossCheckWrittenDataAfterWrite(gatt, characteristic);
				break;
		}
		
	
	}

	/**
	 * Checks and decodes the reply to the head of deviceCommissioningDataList, stores what it
	 * carries and removes the head. It then decides what follows: a listener callback, a wait for
	 * a child-count notification, or the next queued command.
	 */
	private void crossCheckWrittenDataAfterWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){

		byte[] readData = characteristic.getValue();
		int command = -1, dataType = -1;
		// With an empty queue, command and data type stay -1, so only an exact echo is accepted
		// and no branch decodes it.
		if (deviceCommissioningDataList != null && deviceCommissioningDataList.size() > 0) {
			WiSeDeviceCommissioningCommandData commissioningCommandData = deviceCommissioningDataList.get(0);
			dataType = commissioningCommandData.getDataType();
			command = commissioningCommandData.getCommand();
		}

		String logInfo = "DATA TO COMPARE(W) : ";
		for (int i = 0; writtenData != null && i < writtenData.length; i++)
			logInfo += " " + String.format("%02X", writtenData[i] & 0xFF);

		Logger.d(TAG, logInfo);

		logInfo = "DATA TO COMPARE(R) : ";
		for (int i = 0; readData != null && i < readData.length; i++)
			logInfo += " " + String.format("%02X", readData[i] & 0xFF);

		Logger.v(TAG, logInfo);

		// Read type commands (1 to 10) return data that differs from the written packet
		if (Arrays.equals(readData, writtenData) || (dataType >= 1 && dataType <= 10)) {

			// Even command numbers mean an encrypted exchange, so replies to 56 are decrypted and
			// replies to 55 are not. A failed decryption keeps the raw bytes.
			if (command % 2 == 0) {
				try {
					readData = new AesUtility(wisePairingKey).decrypt(readData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// An accepted reply needs at least 10 bytes, and 16 for data types 1 to 10. Shorter
			// ones fail like a mismatch.
			if (readData == null || readData.length < 10 || (dataType >= 1 && dataType <= 10 && readData.length < 16)) {
				handleFailCallback(readData, gatt);
				return;
			}

			String readCommand = "";
			int len = readData.length;

			for (int i = 0; i < len; i++) {
				readCommand += " | " + String.format("%02X", readData[i] & 0xFF);
			}

			Logger.e(TAG, "Read Data for the command : " + command + " is : " + readCommand);

			// Decoded values go into the scan result's settings, or into a new settings object
			// when it has none.
			WiSeDeviceConfigurationSettings deviceConfigurationSettings = mScanResult.getConfigurationSettings();
			if (deviceConfigurationSettings == null) {
				deviceConfigurationSettings = new WiSeDeviceConfigurationSettings();
			}

			// Bytes 8 and 9 are read as command and sub-command, and the branches below test them.
			byte commandMain = readData[8];
			byte commandSub = readData[9];
			byte[] computeCRC;
			byte[] recievedCRC;
			switch (dataType) {

				// Data type 1 with sub-command 8 carries the uart capability in byte 10. It is
				// stored only when the CRC over bytes 2 to 15 matches bytes 0 and 1.
				case 1: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);
					if (commandMain == 11 && commandSub == 8) {
						if (Arrays.equals(computeCRC, recievedCRC)) {
							deviceConfigurationSettings.setDeviceUartCapability(readData[10]);
							mScanResult.setConfigurationSettings(deviceConfigurationSettings);
						}
					} else if (commandMain == 11 && commandSub == 17) {

						BehaviourSettings behaviourSettings = deviceConfigurationSettings.getBehaviourSettings();

						if (behaviourSettings == null)
							behaviourSettings = new BehaviourSettings();

						// Sub-command 17 packs the behaviour flags into byte 11. For 0x5B:
						// override bit 0 is 1, relay link bit 1 is 1, relay bit 2 is 0, mixing bit
						// 3 is 1, channel bits 4-5 give 1, independent bit 6 is 1.
						int behaviourConfig = readData[11];

						int overrideZero = behaviourConfig & 0x01;
						int relayLink = behaviourConfig & 0x02;
						relayLink = relayLink >> 1;
						int relay = behaviourConfig & 0x04;
						relay = relay >> 2;
						int mixing = behaviourConfig & 0x08;
						mixing = mixing >> 3;
						int noOfChannels = behaviourConfig >> 4;
						noOfChannels = noOfChannels & 0x03;
						int independentChannels = behaviourConfig >> 6;
						independentChannels = independentChannels & 0x01;

						behaviourSettings.setOverrideZeroIntensityForOn(overrideZero);
						behaviourSettings.setRelayLinkToIntensity(relayLink);
						behaviourSettings.setRelayPresent(relay);
						behaviourSettings.setMixing(mixing);
						behaviourSettings.setNumberOfChannels(noOfChannels);
						behaviourSettings.setIndependentChannels(independentChannels);

						deviceConfigurationSettings.setBehaviourSettings(behaviourSettings);
						mScanResult.setConfigurationSettings(deviceConfigurationSettings);
					}
					break;
				}

				// Data type 2 is one child type read queued by
				// createCommandFormDaliDeviceTypeRead. The type comes from bytes 12 and 11, and
				// the id from byte 10.
				case 2: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);
					if (Arrays.equals(computeCRC, recievedCRC)) {
						final WiSeMeshDevice daliChildDevice = getWiSeDevice();
						byte[] turn = new byte[2];
						turn[0] = readData[12];
						turn[1] = readData[11];
						int deviceType = BleUtility.getDaliChildDeviceType(turn);
						daliChildDevice.setDeviceType(deviceType);
						daliChildDevice.setDeviceId(readData[10]);

						Logger.i(TAG, "Child device type read completed, Device Type : " + daliChildDevice.getDeviceType());

						mConnectedChildDevices.add(daliChildDevice);
						Runnable runnable = new Runnable() {
							@Override
							public void run() {
								if (DEVICE_COMMISSIONING_CALLBACK != null) {
									stopTimerForFailure();
									DEVICE_COMMISSIONING_CALLBACK.onChildDevicePaired(mScanResult, daliChildDevice);
								}
							}
						};
						handlerCallBack(runnable);
					}
					break;
				}

				case 3: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);
					if (Arrays.equals(computeCRC, recievedCRC)) {
						// Data type 3: firmware version from bytes 10 to 12, copied to every child
						// found so far.
						byte[] turn = Arrays.copyOfRange(readData, 10, 13);
						String childDeviceFWVersion = getInfoFromByteArray(turn);
                        
                        Logger.i(TAG, "Child device version read completed, Firmware Version : " + childDeviceFWVersion);
						
						// When the uart capability stored earlier is 3, an internal device is made
						// with the next free id and capability 7. writepairingCloseCommand adds it
						// to the child list.
						if(mScanResult != null && deviceConfigurationSettings.getDeviceUartCapability() == 3) {
							int deviceId = 0;
							if (mConnectedChildDevices.size() > 0) {
								deviceId = mConnectedChildDevices.size();
							}
							
							// Reading the dev details that is being connected
							internalDevice = getWiSeDevice();
							WiSeDeviceConfigurationSettings daliModeconfig = new WiSeDeviceConfigurationSettings();
							daliModeconfig.setDeviceUartCapability(7);
							internalDevice.setDeviceId(deviceId);
							internalDevice.setConfigurationSettings(daliModeconfig);
							internalDevice.setDeviceFirmwareVersion(childDeviceFWVersion);
						}
						
						// Just pushing the data to all the devices that are attached.
						if(mConnectedChildDevices!=null) {
							for (WiSeMeshDevice childDevice : mConnectedChildDevices) {
								childDevice.setDeviceFirmwareVersion(childDeviceFWVersion);
							}
						}
					}
					break;
				}
				case 4: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);
					if (Arrays.equals(computeCRC, recievedCRC)) {
						// Data type 4: software version from bytes 13 to 15 and hardware version
						// from bytes 10 to 12, given to the internal device and to every child.
						byte[] turn = Arrays.copyOfRange(readData, 13, 16);
						String childDeviceSWVersion = getInfoFromByteArray(turn);
						turn = Arrays.copyOfRange(readData, 10, 13);
						String childDeviceHWVersion = getInfoFromByteArray(turn);

						Logger.i(TAG, "Child device version read completed, Hardware Version : " + childDeviceHWVersion);
						Logger.i(TAG, "Child device version read completed, Software Version : " + childDeviceSWVersion);
						
						if(internalDevice != null)
						{
							internalDevice.setDeviceSoftwareVersion(childDeviceSWVersion);
							internalDevice.setDeviceHardwareVersion(childDeviceHWVersion);
						}
						
						// Just pushing the data to all the devices that are attached.
						if(mConnectedChildDevices!=null) {
							for (WiSeMeshDevice childDevice : mConnectedChildDevices) {
								childDevice.setDeviceHardwareVersion(childDeviceHWVersion);
								childDevice.setDeviceSoftwareVersion(childDeviceSWVersion);
							}
						}
					}
					else {
						Logger.e(TAG, "CRC CHECK FAILED !!!! READ DATA: " + readCommand);
					}
					break;
				}

				case 5: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);

					if (Arrays.equals(computeCRC, recievedCRC)) {

						SensorConfigSettings sensorCongig = deviceConfigurationSettings.getSensorConfigSettings();

						if (sensorCongig == null)
							sensorCongig = new SensorConfigSettings();

						// Data type 5: three 16-bit light intensities from byte pairs in bytes 10
						// to 15, each pair swapped before conversion.
						int currentLightIntensity = ByteUtility.byteToInt(new byte[]{readData[11], readData[10]}, 2);
						int minLightIntensity = ByteUtility.byteToInt(new byte[]{readData[13], readData[12]}, 2);
						int maxLightIntensity = ByteUtility.byteToInt(new byte[]{readData[15], readData[14]}, 2);

						sensorCongig.setCurrentLightIntensity(currentLightIntensity);
						sensorCongig.setMinLightIntensity(minLightIntensity);
						sensorCongig.setMaxLightIntensity(maxLightIntensity);

						deviceConfigurationSettings.setSensorConfigSettings(sensorCongig);
						// Updates the sensor config values
						mScanResult.setConfigurationSettings(deviceConfigurationSettings);
					}
					break;
				}

				case 6: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);

					if (Arrays.equals(computeCRC, recievedCRC)) {
						// Data type 6: the low six bits of byte 10 count the children, so 0xC5
						// gives 5 children with ids 0 to 4.
						int noOfChildDevices = readData[10] & 0xFF & 0x3F;
						for (int i = 0; i < noOfChildDevices; i++) {
							WiSeMeshDevice childDevice = getWiSeDevice();
							childDevice.setDeviceId(i);
							mConnectedChildDevices.add(childDevice);
						}
					}
					break;
				}

				case 7: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);

					if (Arrays.equals(computeCRC, recievedCRC)) {
						// Data type 7: serial number text from bytes 8 to 15.
						processSerialNoData(Arrays.copyOfRange(readData, 8, 16));
					}
					break;
				}

				case 8: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);

					// Data type 8 needs a matching CRC and command byte 128, read unsigned. The
					// version sits in bytes 13, 12 and 11 in that order, and the sub-command says
					// which version it is.
					if (Arrays.equals(computeCRC, recievedCRC) && (commandMain & 0xFF) == 128) {
						auxDeviceDetails = new AuxDeviceDetails(); // Aux Details
						byte[] turn = new byte[]{readData[13], readData[12], readData[11]};
						if (commandSub == 14) {
							// For sub-command 14, byte 10 equal to 3 marks the boot loader
							// version, and other values give the software version.
							if (readData[10] == 3) {
								auxDeviceDetails.setBootLoaderVersion(WiSeUtility.getVersion(turn));
							} else {
								auxSWVersion = WiSeUtility.getVersion(turn);
								Log.i("AUX VERSION: ", "SW-" + auxSWVersion);
							}
						} else if (commandSub == 13) {
							auxHWVersion = WiSeUtility.getVersion(turn);
							Log.i("AUX VERSION: ", "HW-" + auxHWVersion);
						} else if (commandSub == 12) {
							auxFWVersion = WiSeUtility.getVersion(turn);
							Log.i("AUX VERSION: ", "FW-" + auxFWVersion);
						} else if (commandSub == 15) {
							auxDeviceDetails.setConfigFileVersion(WiSeUtility.getVersion(turn));
						}

						// A new details object is made for each such reply. Boot loader and config
						// versions appear only on the object from their own reply, while the three
						// version fields carry over.
						auxDeviceDetails.setFirmwareVersion(auxFWVersion);
						auxDeviceDetails.setHardwareVersion(auxHWVersion);
						auxDeviceDetails.setSoftwareVersion(auxSWVersion);
					}
					break;
				}

				case 9: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);

					if (Arrays.equals(computeCRC, recievedCRC)) {
						// Data types 9 and 10 pass bytes 8 to 15 to the device info and network
						// key parsers. A CRC mismatch posts a failure.
						processDeviceInfo(Arrays.copyOfRange(readData, 8, 16));
					} else {
						handleFailCallback(readData, gatt);
					}
					break;
				}

				case 10: {
					computeCRC = CrcGenerator.calculateCrc(Arrays.copyOfRange(readData, 2, 16));
					recievedCRC = Arrays.copyOfRange(readData, 0, 2);

					if (Arrays.equals(computeCRC, recievedCRC)) {
						processDeviceNetworkKey(Arrays.copyOfRange(readData, 8, 16));
					} else {
						handleFailCallback(readData, gatt);
					}
					break;
				}
				default:
					break;
			}

			String writtenCommand = "";
			len = writtenData.length;

			for (int i = 0; i < len; i++) {
				writtenCommand += " | " + String.format("%02X", writtenData[i] & 0xFF);
			}

			Logger.e(TAG, "Written Data: " + writtenCommand);

			// The head is removed after decoding, so the next call to doDeviceDataCommandWrite
			// sends the following command.
			if(deviceCommissioningDataList!=null && deviceCommissioningDataList.size()>0) {
				deviceCommissioningDataList.remove(0);
			}

			deviceConfigurationSettings.setAuxDeviceDetails(auxDeviceDetails);
			final byte[] finalReadData = readData;
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					if(capabilityReadListener != null){
						capabilityReadListener.onCapabilityRead(finalReadData[10], mScanResult);
						capabilityReadListener = null;
					}
				}
			};

			Runnable deviceInfoCallback = new Runnable() {
				@Override
				public void run() {
					if(deviceInfoListener != null){
						// Network id and key come from the values parsed from types 9 and 10, and
						// the source id is kept from the current network info.
						WiseNetworkInfo wiseNetworkInfo = new WiseNetworkInfo(networkIdFromDevice, networkKeyFromDevice, mScanResult.getNetworkInfo().getSourceId());
						mScanResult.setNetworkInfo(wiseNetworkInfo);
						deviceInfoListener.onDeviceInfoReadSuccess(deviceIdFromDevice, mScanResult);
						deviceInfoListener = null;
					}
				}
			};

			Runnable tagEnableCallback = new Runnable() {
				@Override
				public void run() {
					if(TAG_ENABLE_CALLBACK != null){
						TAG_ENABLE_CALLBACK.onTagEnableSuccess(mScanResult);
						TAG_ENABLE_CALLBACK = null;
					}
					forceCloseGatt(gatt);
				}
			};

			// With the queue empty, a waiting capability, device info or tag listener gets its
			// result, checked in that order. The flow then stops here without the firmware read.
			if(capabilityReadListener != null && deviceCommissioningDataList.size() == 0) {
				handlerCallBack(runnable);
				return;
			}
			if(deviceInfoListener != null && deviceCommissioningDataList.size()==0){
				handlerCallBack(deviceInfoCallback);
				return;
			}
			if(TAG_ENABLE_CALLBACK != null && deviceCommissioningDataList.size()==0){
				handlerCallBack(tagEnableCallback);
				return;
			}

			final WiSeDeviceConfigurationSettings finalSettings = deviceConfigurationSettings;
			// Send the log to call back
			Runnable capabilityLogCallback = new Runnable() {
				@Override
				public void run() {
					if(DEVICE_COMMISSIONING_CALLBACK!=null) {
						stopTimerForFailure();
						DEVICE_COMMISSIONING_CALLBACK.onDeviceCapabilityRead(mScanResult, finalSettings.getDeviceUartCapability(), finalReadData);
					}
				}
			};
			// Each accepted reply that gets this far also goes to onDeviceCapabilityRead, with the
			// settings and the raw bytes.
			handlerCallBack(capabilityLogCallback);

			// A uart capability of 3 makes the flow wait for the child-count notification under
			// the notification timer. The data-type-1 write enabled that notification. Otherwise
			// the next command is sent.
			if(commandMain == 11 && commandSub == 8 && deviceConfigurationSettings.getDeviceUartCapability() == 3){
				Logger.d(TAG,"Dali devices attached....waiting for notification...");
				startTimerForNotificationFailure(gatt);
			}
			else{
				doDeviceDataCommandWrite(gatt);
			}
		}
		else {
			handleFailCallback(readData, gatt);
		}
	}

	/**
	 * Filled by data types 9 and 10 and read by the device info callback. networkKeyFromDevice is
	 * assembled over up to four replies.
	 */
	int deviceIdFromDevice, networkIdFromDevice;
	byte[] networkKeyFromDevice = new byte[16];

	/**
	 * Posts a failure for the running read or pairing flow and clears the listeners, so later
	 * replies cannot fire them. A capability failure returns without closing the link; the other
	 * cases close it.
	 */
	void handleFailCallback(byte[] readData, final BluetoothGatt gatt){

		final WiSeMeshError wiseError = new WiSeMeshError();

		if(readData != null && readData.length > 3 && readData[2] == 1){
			if(readData[3] == 2){
				wiseError.setErrorCode(3333);
				wiseError.setErrorMessage("Mismatch in pairing security code");
			}
			else{
				wiseError.setErrorCode(102);
				wiseError.setErrorMessage("Read back value not matching.");
			}
		}
		else{
			wiseError.setErrorCode(102);
			wiseError.setErrorMessage("Read back value not matching.");
		}

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				stopTimerForFailure();

				// A tag failure also clears DEVICE_COMMISSIONING_CALLBACK, so pairingFailed is not
				// called after it.
				if(TAG_ENABLE_CALLBACK != null) {
					TAG_ENABLE_CALLBACK.onTagEnableFailed(mScanResult, wiseError);
					capabilityReadListener = null;
					deviceInfoListener = null;
					DEVICE_COMMISSIONING_CALLBACK = null;
					TAG_ENABLE_CALLBACK = null;
				}

				if(capabilityReadListener != null){
					capabilityReadListener.onCapabilityReadFail(mScanResult,wiseError);
					capabilityReadListener = null;
					deviceInfoListener = null;
					DEVICE_COMMISSIONING_CALLBACK = null;
					TAG_ENABLE_CALLBACK = null;
					return;
				}
				if(deviceInfoListener != null){
					deviceInfoListener.onDeviceInfoReadFail(mScanResult,wiseError);
					deviceInfoListener = null;
					capabilityReadListener = null;
					DEVICE_COMMISSIONING_CALLBACK = null;
					TAG_ENABLE_CALLBACK = null;
				}
				if(DEVICE_COMMISSIONING_CALLBACK!=null) {
					DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,wiseError);
				}
				forceCloseGatt(gatt);
			}
		};
		handlerCallBack(runnable);
	}

	void readInfoFailCallback(){
		// Reports a device info failure with 102, without closing the link or touching the other
		// listeners.
		final WiSeMeshError wiseError = new WiSeMeshError();
		wiseError.setErrorCode(102);
		wiseError.setErrorMessage("Read back value not matching.");

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if(deviceInfoListener != null){
					deviceInfoListener.onDeviceInfoReadFail(mScanResult,wiseError);
					deviceInfoListener = null;
				}
			}
		};
		handlerCallBack(runnable);
	}
	
	private void writeFirstPairingData(BluetoothGatt gatt){
		// The mode is set before the command so that its write completion builds the first packet.
		// Commands: 8 for tags or 4 for others with a 16-byte key; 7 for tags and mother tags or 3
		// for others without.
		sPairingMode = MODE_WRITE_FIRST_PAIRING_DATA;
		if(wisePairingKey != null && wisePairingKey.length == 16) {
			if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()))
				writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{8});
			else
				writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{4});
		}
		else {
			if(WiSeDeviceType.isTagDevice(mScanResult.getDeviceType()) || WiSeDeviceType.isMotherTagDevice(mScanResult.getDeviceType()))
				writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{7});
			else
				writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{3});
		}
	}

	protected String getInfoFromByteArray(byte[] infoBytes){
		// Formats up to the first three bytes as unpadded lowercase hex joined by dots, so 01 0A
		// 10 gives 1.a.10. Fewer bytes leave a trailing dot, so a single 02 gives 2., and null
		// gives an empty string.
		StringBuilder builder =new StringBuilder();
		if(infoBytes!=null){
			for(int i=0;i<infoBytes.length;i++){
				if(i==3)
					break;
				builder.append(Integer.toHexString(toUnsignedInt(infoBytes[i])));
				if(i<2)
					builder.append(".");
			}
		}
		return builder.toString();
	}

	public static int toUnsignedInt(byte b) {
	    // Maps a signed byte to 0..255, so -1 becomes 255.
	    return b & 0xFF;
	}

	private void notifyUserDeviceNotConnected(int errorCode){
		// Reports a connection problem and closes gattToClose, but only when
		// DEVICE_COMMISSIONING_CALLBACK is set. 9999 raises the failure count. Once the count is 2
		// or more, any code becomes 8888 and goes to pairingFailed, even one that started as -101.
		MyStateHandler.setState(MyStateHandler.STATE_IDLE);
		if(DEVICE_COMMISSIONING_CALLBACK != null) {
			if(errorCode == 9999)
				MyStateHandler.incrementFailureCount();

			if(MyStateHandler.getFailureCount()>=2)
				errorCode = 8888;

			final int finalErrorCode = errorCode;

			final WiSeMeshError error=new WiSeMeshError();
			error.setErrorMessage("Device disconnected...");
			error.setErrorCode(errorCode);
			
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					stopTimerForFailure();
					if(finalErrorCode == -101)
						DEVICE_COMMISSIONING_CALLBACK.deviceDisconnected(mScanResult, error);
					else
						DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
					forceCloseGatt(gattToClose);
				}
			};
			handlerCallBack(runnable);
		}
	}

	public void testDevice(final WiSeScanResult scanResult, int testCommand ,byte [] pairKey, WiSeDeviceCommissioningCallback deviceWiSeDeviceCommissioningCallback) {
		
		mTestOperation = testCommand;
		wisePairingKey = pairKey;
		sPairingMode = MODE_TEST;
		mScanResult = scanResult;
		
		// Secure-pairable devices get command 2 with a 16-byte key or 1 without, and the test
		// packet follows when that write completes. Other devices get the raw test command on the
		// test control characteristic.
		if(MeshBaseValidator.isSecurePairable(deviceSoftwareInfo, deviceHardwareInfo, scanResult.getDeviceType())) {
			if (pairKey != null && pairKey.length == 16)
				writeValueToCharacteristic(scanResult.bGatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{2});
			else
				writeValueToCharacteristic(scanResult.bGatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, new byte[]{1});
		}
		else {
			writeValueToCharacteristic(scanResult.bGatt, BLE_SERVICE_FOR_TEST_CONTROL, BLE_CHARACTERISTIC_FOR_TEST_CONTROL, new byte[]{(byte) testCommand});
			// On that path success is posted at once, while the write itself still waits on its 20
			// ms timer.
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					if(DEVICE_COMMISSIONING_CALLBACK != null) {
						stopTimerForFailure();
						DEVICE_COMMISSIONING_CALLBACK.onTestSuccess(scanResult);
					}
				}
			};
			handlerCallBack(runnable);

		}
	}

	/**
	 * API to scan the available SSID details from the smart controller
	 * @param scanResult The scan result of the smart controller (has to be connected device)
	 * @param pairKey The pairing key to use the scan result for reading the packets
	 * @param encryptionMode  The encryption mode to use the scan result for reading the packets
	 * @param ssidCallback The callback that receives the scanned SSID details
	 */
	public void scanSSID(WiSeScanResult scanResult, byte [] pairKey,int encryptionMode ,WiSeSSIDScanCallback ssidCallback) {

		mScanResult = scanResult;
		WiSeSecuredPairingService.ssidCallback = ssidCallback;

		wisePairingKey = pairKey;
		sPairingMode = MODE_SCAN_SSID_INITIAL_COMMAND_WRITTEN;
		sEncryptionMode = encryptionMode;

		byte[] commandByteArray = null;

		// A 16-byte key uses the given encryption mode for the SSID commands. Otherwise the
		// commands are built for ENCRYPT_MODE_NONE.
		if(wisePairingKey != null && wisePairingKey.length == 16){
			commandByteArray = WiSeBridgeCommissioningUtility.getInitialCommandForSSIDScan(sEncryptionMode);
		} else {
			commandByteArray = WiSeBridgeCommissioningUtility.getInitialCommandForSSIDScan(WiSeBridgeCommissioningData.ENCRYPT_MODE_NONE);
		}
		// The link comes from scanResult.getGatt, so the device must already be connected with
		// services discovered.
		writeValueToCharacteristic(scanResult.getGatt(), BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, commandByteArray);
	}


	public void pairWiSeDevice(int deviceId, WiSeScanResult scanResult, BluetoothGatt gatt, boolean isCommandConnectible,byte [] pairKey) {

		Logger.d(TAG,"pairWiSeDevice() : Checking the instance : "+this+" : "+(scanResult != null?scanResult.getDeviceUUID():" uuid null"));
		// Clears isCompleted so a disconnect during pairing is reported, then builds the command
		// queue and sends its head.
		isCompleted = false;
		setPairingDeviceData(deviceId, scanResult, gatt, isCommandConnectible, pairKey,null);
		doDeviceDataCommandWrite(gatt);
	}

	public void enableTag(WiSeScanResult scanResult, BluetoothGatt gatt, byte [] pairKey) {

		Logger.d(TAG,"pairWiSeDevice() : Checking the instance : "+this+" : "+(scanResult != null?scanResult.getDeviceUUID():" uuid null"));
		// Same as pairing, but with the tag enable queue. The end of that queue reports to
		// TAG_ENABLE_CALLBACK when set.
		isCompleted = false;
		setEnableTagData(scanResult, gatt, pairKey);
		doDeviceDataCommandWrite(gatt);
	}

	private void setEnableTagData(WiSeScanResult scanResult, BluetoothGatt gatt, byte[] pairKey) {

		// Leaves the device id and sequence number as they are, and passes the current
		// isConnectible value on.
		isBridgeCommissioning = false;
		MyStateHandler.setState(MyStateHandler.STATE_PAIRING);
		mScanResult=scanResult;

		deviceTypeId=scanResult.getDeviceType();
		gattToClose=gatt;
		wisePairingKey = pairKey;

		Logger.d(TAG," Pairing called with connectible support >>" + isConnectible + ":" + isConnectible + "  @" + System.currentTimeMillis());

		WiSeSdkFileWritter.writeToFile(fileName,TAG + " Pairing called for the device>>>" + mScanResult.getDeviceName()
				+ ">>with device id>>" + mDeviceIdAssigned + " connectible support >>:" + isConnectible + "  @" + System.currentTimeMillis());

        WiSeDeviceCommissioningData deviceCommissioningData = new WiSeDeviceCommissioningData();
        deviceCommissioningData.setScanResult(mScanResult);
        deviceCommissioningData.setIsConnectible(isConnectible);
        deviceCommissioningData.setPairingKey(pairKey);

        deviceCommissioningUtility = new WiSeDeviceCommissioningUtility(deviceCommissioningData);
        deviceCommissioningDataList = deviceCommissioningUtility.getTagEnableData();
	}
    public void restoreWiSeDevice(int deviceId, WiSeScanResult scanResult, BluetoothGatt gatt, boolean commandConnectible, byte [] pairKey, ArrayList<WiSeDeviceCommissioningCommandData> restorePacketList) {

        // Passes the given packet list to the commissioning utility. Unlike the pairing entry
        // point, it leaves isCompleted unchanged.
        setPairingDeviceData(deviceId, scanResult, gatt, commandConnectible, pairKey,restorePacketList);
        doDeviceDataCommandWrite(gatt);
    }

    private void setPairingDeviceData(int deviceId, WiSeScanResult scanResult, BluetoothGatt gatt, boolean commandConnectible, byte[] pairKey,ArrayList<WiSeDeviceCommissioningCommandData> restorePacketList) {

        isBridgeCommissioning = false;
        MyStateHandler.setState(MyStateHandler.STATE_PAIRING);
        setDeviceId(deviceId);
        mScanResult=scanResult;
		int sequenceNo = new Random().nextInt(250) + 1;        // Random sequence number in the range 1 to 250
		mScanResult.setSequenceNumberForSecurePairing(sequenceNo);

        deviceTypeId=scanResult.getDeviceType();
        gattToClose=gatt;
        wisePairingKey = pairKey;

        if (commandConnectible)
            isConnectible = 1;
        else
            isConnectible = 0;

        mDeviceIdAssigned = deviceId;

        Logger.d(TAG, " Pairing called with connectible support >>" + commandConnectible + ":" + isConnectible + "  @" + System.currentTimeMillis());

        WiSeSdkFileWritter.writeToFile(fileName,TAG + " Pairing called for the device>>>" + mScanResult.getDeviceName()
                + ">>with device id>>" + mDeviceIdAssigned + " connectible support >>:" + isConnectible + "  @" + System.currentTimeMillis());

        WiSeDeviceCommissioningData deviceCommissioningData = new WiSeDeviceCommissioningData();
        deviceCommissioningData.setScanResult(mScanResult);
        deviceCommissioningData.setDeviceId(deviceId);
        deviceCommissioningData.setIsConnectible(isConnectible);
        deviceCommissioningData.setPairingKey(pairKey);

        // The queue is built from the scan result, id, connectible flag and key, plus
        // restorePacketList when one is given.
        deviceCommissioningUtility = new WiSeDeviceCommissioningUtility(deviceCommissioningData);
        deviceCommissioningUtility.setRestoreData(restorePacketList);
        deviceCommissioningDataList = deviceCommissioningUtility.convertDeviceCommissioningDataToArray();
    }

	private byte[] getSignature(){
		// Returns 6 fresh random bytes on each call.
		return createRandomSignature();
	}
	protected void readValueFromCharacteristic(final BluetoothGatt gatt, UUID uuidService, UUID uuidCharectersetic)
	{
		try {
				// A missing service or characteristic throws inside the try and fails with 101. A
				// refused read fails with 1017 at once, and an accepted one starts the 30-second
				// timer.
				if(!gatt.readCharacteristic(gatt.getService(uuidService).getCharacteristic(uuidCharectersetic))) {
					failureHandler(gatt, 1017, "Ble characteristics read failed");
				}
				else
					startTimerForFailure(gatt,1017, "Ble characteristics read failed");
		}catch (Exception e) {
			e.printStackTrace();
			WiSeSdkFileWritter.writeToFile(fileName,TAG+"FAILED : Could not read characteristic from service (i.e, in readValueFromCharacteristic) : UUID >"+uuidCharectersetic.toString());

			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					stopTimerForFailure();
					if(DEVICE_COMMISSIONING_CALLBACK != null) {
						WiSeMeshError error = new WiSeMeshError();
						error.setErrorCode(101);
						error.setErrorMessage("Ble characteristics not found");
						DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,error);
					}
					forceCloseGatt(gatt);
				}
			};

			handlerCallBack(runnable);
		}
	}
	/**
	 * Method would write value from a service specified uuid
	 * @param uuidService
	 * @param uuidCharectersetic
	 * @param data
	 */
	protected boolean writeValueToCharacteristic(final BluetoothGatt gatt, UUID uuidService, UUID uuidCharectersetic, byte[] data)
	{
		boolean isSuccess=true;
		try {
			// Finds the characteristic and sets its value now, then sends the write from a Timer
			// thread 20 ms later. A true result means only that the write was scheduled. The
			// result is false only when this block threw, after error 101 has been posted.
			final BluetoothGattCharacteristic finalBgCharacteristic = gatt.getService(uuidService).getCharacteristic(uuidCharectersetic);
			finalBgCharacteristic.setValue(data);
				String toDisplay = "writeValueToCharacteristic(): DATA TO WRITE :";
				for(int i=0;data!= null && i<data.length;i++){
					toDisplay+=" | "+String.format("%02X", data[i] & 0xFF);
				}
				Logger.v(TAG,toDisplay);

			// On the timer thread, a refused write fails with 1016 at once, and an accepted one
			// starts the 30-second timer.
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					Logger.i(TAG, "Checking gatt object : " + gatt+":"+this);
					if(!gatt.writeCharacteristic(finalBgCharacteristic))
						failureHandler(gatt, 1016, "Ble characteristics write failed");
					else
						startTimerForFailure(gatt,1016, "Ble characteristics write failed");

				}
			};
			// Each call makes its own Timer for this one task.
			new Timer().schedule(task, 20L);
			isSuccess= true;
		}catch (Exception e) {
			isSuccess=false;
			Logger.e(TAG, "writeValueToCharacteristic(): FAILED : Could not write a value to characteristic");
			Logger.e(TAG,"writeValueToCharacteristic() : "+e.toString());
			WiSeSdkFileWritter.writeToFile(fileName,TAG+"FAILED : Could not write a value to characteristic  (i.e, in writeValueToCharacteristic) : UUID=========>"+uuidCharectersetic.toString());

			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					stopTimerForFailure();
					if(DEVICE_COMMISSIONING_CALLBACK != null) {
						WiSeMeshError error = new WiSeMeshError();
						error.setErrorCode(101);
						error.setErrorMessage("Ble characteristics not found");
						DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,error);
					}
					forceCloseGatt(gatt);
				}
			};
			handlerCallBack(runnable);
		}
		return isSuccess;
	}

	/**
	 * Method would write value from a service specified uuid and enables the notification.
	 * @param gatt
	 * @param uuidService
	 * @param uuidCharectersetic
	 * @param data
	 */
	protected boolean writeValueToCharacteristicWithNotification(final BluetoothGatt gatt, UUID uuidService, UUID uuidCharectersetic, byte[] data)
	{
		boolean isSuccess=true;
		try {
			// Enables notification, sleeps one second on the calling thread, then writes. Write
			// failures are handled inside writeValueToCharacteristic. This catch covers the lookup
			// in enableNotification and an interrupted sleep, and reports 101.
			enableNotification(gatt, uuidService, uuidCharectersetic);
			Thread.sleep(1000);
			writeValueToCharacteristic(gatt, uuidService, uuidCharectersetic, data);

		}catch (Exception e) {
			isSuccess=false;
			Logger.e(TAG, "FAILED : Could not write a value to characteristic");
			WiSeSdkFileWritter.writeToFile(fileName,TAG+"FAILED : Could not write a value to characteristic  (i.e, in writeValueToCharacteristic) : UUID >"+uuidCharectersetic.toString());

			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					stopTimerForFailure();
					if(DEVICE_COMMISSIONING_CALLBACK != null) {
						WiSeMeshError wiSeMeshError = new WiSeMeshError();
						wiSeMeshError.setErrorCode(101);
						wiSeMeshError.setErrorMessage("Ble characteristics not found");
						DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,wiSeMeshError);
					}
					forceCloseGatt(gatt);
				}
			};
			handlerCallBack(runnable);
		}
		return isSuccess;
	}

	/**
	 * Method would enable notification for a reading a value from a characteristic
	 * @param gatt
	 * @param uuidService
	 * @param uuidCharectersetic
	 */
	private void enableNotification(BluetoothGatt gatt, UUID uuidService, UUID uuidCharectersetic){
		// A missing service or characteristic throws here and reaches the caller's catch.
		BluetoothGattCharacteristic gattCharacteristic = gatt.getService(uuidService).getCharacteristic(uuidCharectersetic);
		// setCharacteristicNotification only turns on local delivery. The descriptor write below
		// asks the device to send notifications.
		gatt.setCharacteristicNotification(gattCharacteristic, true);

		// Standard client characteristic configuration descriptor. When the characteristic has
		// none, only local delivery is enabled.
		UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

		try {
			// Descriptor errors are ignored, so the data write still goes ahead.
			BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);

			if (descriptor != null) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				gatt.writeDescriptor(descriptor);
			}
		}
		catch (Exception ex){
		}
	}

	protected byte[] createRandomSignature(){
		byte []signature=new byte[6];
		SecureRandom random = new SecureRandom();
		// SecureRandom fills 6 bytes, which are logged as signed values.
		random.nextBytes(signature);
		if(signature.length>=6){
			try{
			WiSeSdkFileWritter.writeToFile(fileName,TAG+" Random Signature Created>>"+signature[0]+"|"+signature[1]+"|"+signature[2]+"|"+signature[3]+"|"+signature[4]+"|"+signature[5]+"|");
			}catch (Exception e) {
			}
		}
		return signature;
	}

	public void forceCloseGatt(BluetoothGatt gatt)
	{
		// Marks the session done before closing, so the disconnect this causes is not reported
		// again, and detaches the link from the scan result.
		Logger.e(TAG,"forceCloseGatt() : Force close gatt called..!!!");
		if(mScanResult != null)
			mScanResult.setGatt(null);
		isCompleted=true;		
		closeGatt(gatt);
	}

	public void closeGatt(BluetoothGatt gatt)
	{
		Logger.e(TAG,"closeGatt() : Close gatt called..!!!");
		// Stops the failure timer, disconnects and closes the client, resets the shared state and
		// stops the service. Exceptions are logged and swallowed.
		stopTimerForFailure();
		try {
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}
		MyStateHandler.setState(MyStateHandler.STATE_IDLE);
		mGattCallBack = null;
		mScanResult = null;
		macAddress = null;
		stopSelf();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Clears flags and closes gattToClose as the service ends. The static callbacks and queues
		// are left as they are.
		stopTimerForFailure();
		retryCount=0;
		isServicesDiscovered = false;
		isBridgeCommissioning = false;

		Logger.e(TAG, "PAIRING SERVICE STOPPED || PAIRING SERVICE STOPPED ||PAIRING SERVICE STOPPED||PAIRING SERVICE STOPPED||");
		WiSeSdkFileWritter.writeToFile(fileName,TAG + "PAIRING SERVICE STOPPED ||PAIRING SERVICE STOPPED ||PAIRING SERVICE STOPPED||PAIRING SERVICE STOPPED||");
		
		if(gattToClose != null) {
			gattToClose.disconnect();
			gattToClose.close();
		}
		MyStateHandler.setState(MyStateHandler.STATE_IDLE);
		mGattCallBack = null;
		mScanResult = null;
		macAddress = null;
		gattToClose = null;
		super.onDestroy();

	}
	/**
	 * Link used by the disconnect reporting and onDestroy. It is set on connect and by the
	 * pairing, tag and bridge setup methods.
	 */
	BluetoothGatt gattToClose;

	public int pairWiSeBridge(WiSeScanResult scanResult, WiSeBridgeCommissioningData bridgeCommissioningData,
							  WiSeDeviceCommissioningCallback deviceCommissioningResponseCallback){

		// Null commissioning data returns 20001 when a callback argument is given. Otherwise the
		// data becomes a command list, and a non-empty list, or a null callback argument, starts
		// the writes. Errors go to DEVICE_COMMISSIONING_CALLBACK, not to the argument.
		isBridgeCommissioning = true;
		WiSeSecuredPairingService.bridgeCommissioningData = bridgeCommissioningData;
		gattToClose = scanResult.getGatt();
		mScanResult = scanResult;

		if(bridgeCommissioningData == null && deviceCommissioningResponseCallback != null){
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					stopTimerForFailure();
					if (DEVICE_COMMISSIONING_CALLBACK != null) {
						WiSeMeshError error = new WiSeMeshError();
						error.setErrorCode(20001);
						error.setErrorMessage("Invalid bridge commissioning data");
						DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
					}
					forceCloseGatt(gattToClose);

				}
			};
			handlerCallBack(runnable);

			return 20001;
		}

		WiSeBridgeCommissioningUtility utility = new WiSeBridgeCommissioningUtility();

		bridgeCommissioningData.setScanResult(scanResult);
		bridgeCommissioningDataList = utility.convertCommissioningDataToArray(bridgeCommissioningData);

		// With a null callback argument, the writes start even for an empty list, which goes
		// straight to the close command or device pairing.
		if((bridgeCommissioningDataList != null && bridgeCommissioningDataList.size() > 0) || deviceCommissioningResponseCallback == null){
			sPairingMode = MODE_BRIDGE_PAIRING_STARTED;
			return doDataCommandWrite(gattToClose);
		}

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				stopTimerForFailure();
				if (DEVICE_COMMISSIONING_CALLBACK != null) {
					WiSeMeshError error = new WiSeMeshError();
					error.setErrorCode(20001);
					error.setErrorMessage("Invalid bridge commissioning data");
					DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult, error);
				}
				forceCloseGatt(gattToClose);

			}
		};
		handlerCallBack(runnable);

		Logger.e(TAG, "Invalid bridge commissioning data || Invalid bridge commissioning data || Invalid bridge commissioning data ||");
		return 20001;
	}

	private int startBridgeDataCommandWrite(BluetoothGatt gatt) {

		// Chooses the bridge step after a verified read-back: another chunk while data is in
		// progress, or the next command after the last chunk.
		switch (sPairingMode){
			case MODE_BRIDGE_START_DATA_WRITTEN:
			case MODE_BRIDGE_DATA_WRITING_ON_PROGRESS:
				// Write the data value !!
				writeBridgeDataBytes(gatt);
				break;
			case MODE_BRIDGE_DATA_WRITTEN:
				// Last chunk written, proceed with the next command
				doDataCommandWrite(gatt);
				break;
		}
		return 0;
	}

	private int doDataCommandWrite(BluetoothGatt gatt) {
		// An empty queue means every command was sent. Network-key mode ends with the close
		// command; other modes pair the bridge as a device with its id and pairing key, not
		// connectible.
		if(bridgeCommissioningDataList.size() == 0){
			// Loop completed !!!!!
			Logger.d(TAG,"LOOP COMPLETED");
			if (bridgeCommissioningData.getEncryptionMode() == WiSeBridgeCommissioningData.ENCRYPT_MODE_NETWORK_KEY) {
				writeCloseCommand(gatt);
			}else{
				pairWiSeDevice(bridgeCommissioningData.getBridgeId(), mScanResult, gatt, false,bridgeCommissioningData.getBridgePairingKey());
			}
		}
		else {

			// Writes the head command's code as one byte. Its completion starts the upload in
			// writeStartDataForChunks.
			WiSeBridgeCommissioningCommandData packetTobeWritten = bridgeCommissioningDataList.get(0);

			byte[] command = new byte[1];
			command[0] = (byte) packetTobeWritten.getCommand();
			sPairingMode = MODE_BRIDGE_COMMAND_WRITTEN;
			Logger.d(TAG,"Pairing command written for bridge : "+String.format("%02X", packetTobeWritten.getCommand()));
			writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, command);
		}
		return 0;
	}

	private int doDeviceDataCommandWrite(BluetoothGatt gatt) {
		// With the queue empty, pairing ends with the firmware read and crossCheckPairedValues.
		// The read and tag flows return earlier in crossCheckWrittenDataAfterWrite when their
		// listener is set.
		if(deviceCommissioningDataList.size() == 0){
			Logger.d(TAG,"DEVICE DATA WRITE LOOP COMPLETED");
			readValueFromCharacteristic(gatt, BLE_SERVICE_TO_DEVICE_INFO, BLE_CHARACTERISTIC_F_W_INFO);
		}
		else {

			// Sends the head command's code. The data packet follows from
			// doSecureCommandWriteAction.
			WiSeDeviceCommissioningCommandData packetTobeWritten = deviceCommissioningDataList.get(0);

			byte[] command = new byte[1];
			command[0] = (byte) packetTobeWritten.getCommand();
			Logger.d(TAG,"Pairing command written for device : "+String.format("%02X", command[0]));
			sPairingMode = MODE_DEVICE_COMMAND_WRITTEN;
			writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, command);
		}
		return 0;
	}


	private void writeBridgeDataBytes(BluetoothGatt gatt) {

		if(bridgeCommissioningDataList.size() == 1){
			Logger.d(TAG,"I am here ... ");
		}
		// Sends the next chunk of the head bridge command. Each chunk's data must hold at least 12
		// bytes, since all 12 are copied.
		WiSeBridgeCommissioningCommandData packetTobeWritten = bridgeCommissioningDataList.get(0);
		WiSeBridgeCommissioningSubCommandData data = packetTobeWritten.getDataArrayList().get(0);
		byte[] dataBytes = data.getData();

		// Logging the input data being supplied...
		String toDisplay = "BRIDGE DATA : WITH COMMAND :" + data.getCommand() + " & DATA : ";
		for (byte dataByte : dataBytes) {
			toDisplay += " | " + String.format("%02X", dataByte & 0xFF);
		}

		if(packetTobeWritten.getCommand() == 0x3A
				|| packetTobeWritten.getCommand() == 0x3B
				|| packetTobeWritten.getCommand() == 0x3C){

			byte[] totalData = packetTobeWritten.getTotalData();

			String totalDisplay = "TOTAL BRIDGE DATA : WITH COMMAND :"+data.getCommand()+" & DATA : ";
			for(byte dataByte : totalData){
				totalDisplay+=" | "+String.format("%02X", dataByte & 0xFF);
			}
			Logger.i(TAG,totalDisplay);
		}

		Logger.d(TAG,toDisplay);

		int packetSeqNo = data.getPacketSequenceNumber();

		/** Generate first byte **/
		int eofFlag = 0; 			// 0 - Not Last, 1 - Last packet
		int lengthFlag = 12; 		// Supports only 'one' byte length flag !!!!

		// A sequence number at or past the chunk count marks the last chunk. Its length field is
		// 12 when the total divides by 12, otherwise the remainder, and the whole command leaves
		// the queue. Earlier chunks are removed one at a time.
		if(packetSeqNo >= packetTobeWritten.getTotalNumberOfChunks()){
			eofFlag = 1;
			if(packetTobeWritten.getTotalDataLength() % 12 == 0){
				lengthFlag = 12;
			}else {
				lengthFlag = packetTobeWritten.getReminder();
			}
			bridgeCommissioningDataList.remove(0);
		}
		else{
			packetTobeWritten.getDataArrayList().remove(0);
		}

		int firstByte = 0;

		firstByte = firstByte | eofFlag;
		firstByte = firstByte | (lengthFlag<<1);
		// Header layout: bit 0 last flag, bits 1 to 4 length, sequence from bit 5. Chunk 1 of
		// several gives 0 | 24 | 32 = 56 (0x38); last chunk 3 with full length gives 1 | 24 | 96 =
		// 121 (0x79).
		firstByte = firstByte | (packetSeqNo<<5);

		/** Get first byte as 2 bytes **/
		byte[] firstBytes = ByteUtility.convertLongToByteArray(firstByte,2);

		// The 2-byte header and 12 data bytes make 14 bytes. A 2-byte CRC over them goes in front,
		// giving a 16-byte block.
		byte[] dataTobeWritten = new byte[14];

		dataTobeWritten[0] = firstBytes[0];
		dataTobeWritten[1] = firstBytes[1];

		int index = 2;
		for (int i=0;i<12;i++){
			dataTobeWritten[index] = dataBytes[i];
			index++;
		}

		byte[] crc = CrcGenerator.calculateCrc(dataTobeWritten);

		byte[] dataTobeEncrypted = new byte[16];

		dataTobeEncrypted[0] = crc[0];
		dataTobeEncrypted[1] = crc[1];

		index = 2;
		for (int i=0;i<14;i++){
			dataTobeEncrypted[index] = dataTobeWritten[i];
			index++;
		}

		AesUtility aesUtility = null;

		// Get the pairing key
		byte[] pairingKey = bridgeCommissioningData.getBridgePairingKey();

		// Encryption needs a 16-byte key and isEncrypted. If building the cipher or encrypting
		// throws, the plain block is sent.
		if(pairingKey != null && pairingKey.length == 16 && bridgeCommissioningData.isEncrypted()){
			try {
				aesUtility = new AesUtility(pairingKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Use encryption mode only if it is enabled from the commissioning data
		if(aesUtility != null && bridgeCommissioningData.isEncrypted()){
			try {
				dataTobeEncrypted = aesUtility.encrypt(dataTobeEncrypted);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(eofFlag == 0){
			// More chunks to be written
			sPairingMode = MODE_BRIDGE_DATA_WRITING_ON_PROGRESS;
		}
		else {
			// Last chunk is written..
			sPairingMode = MODE_BRIDGE_DATA_WRITTEN;
		}
		// Kept so doBridgeSecureReadAction can compare the read-back with it.
		writtenData = dataTobeEncrypted;
		writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, dataTobeEncrypted);
	}

	private void doSecureCommandWriteActionForBridge(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

		switch (sPairingMode) {
			case MODE_BRIDGE_COMMAND_WRITTEN:
				writeStartDataForChunks(gatt);
				break;
			case MODE_SOFTWARE_READ_COMPLETED:
				mScanResult.setDeviceSoftwareVersion(deviceSoftwareInfo);

				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						stopTimerForFailure();
						DEVICE_COMMISSIONING_CALLBACK.deviceConnected(mScanResult);
					}
				};
				handlerCallBack(runnable);
				break;
		}
	}

	private void writeStartDataForChunks(BluetoothGatt gatt) {

		// Commands 55 and 56 skip the start block and send their first chunk straight away.
		if(bridgeCommissioningDataList.get(0).getCommand() != 55 && bridgeCommissioningDataList.get(0).getCommand() != 56) {

			byte[] dataTobeWritten = new byte[14];

			// Start block: 4-byte total length, 2-byte CRC of the full data and 8 zero bytes. It
			// then gets the same CRC prefix and optional encryption as chunks.
			byte[] totalLengthBytes = ByteUtility.convertLongToByteArray(bridgeCommissioningDataList.get(0).getTotalDataLength(), 4);
			byte[] crc = CrcGenerator.calculateCrc(bridgeCommissioningDataList.get(0).getTotalData());

			int index = 0;
			for (int i = 0; i < 4; i++, index++) {
				dataTobeWritten[index] = totalLengthBytes[i];
			}

			for (int i = 0; i < 2; i++, index++) {
				dataTobeWritten[index] = crc[i];
			}

			byte[] reservedBytes = new byte[8];
			// Reserved bytes filling up with zeros - Empty Bytes !!!
			for (int i = 0; i < reservedBytes.length; i++) {
				reservedBytes[i] = 0x00;
			}

			for (byte reservedByte : reservedBytes) {
				dataTobeWritten[index] = reservedByte;
				index++;
			}

			byte[] dataTobeEncrypted = new byte[16];
			crc = CrcGenerator.calculateCrc(dataTobeWritten);

			dataTobeEncrypted[0] = crc[0];
			dataTobeEncrypted[1] = crc[1];

			index = 2;
			for (int i = 0; i < 14; i++) {
				dataTobeEncrypted[index] = dataTobeWritten[i];
				index++;
			}

			AesUtility aesUtility = null;

			// Get the pairing key
			byte[] pairingKey = bridgeCommissioningData.getBridgePairingKey();

			if (pairingKey != null && pairingKey.length == 16 && bridgeCommissioningData.isEncrypted()) {
				try {
					aesUtility = new AesUtility(pairingKey);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Use encryption mode only if it is enabled from the commissioning data
			if (aesUtility != null && bridgeCommissioningData.isEncrypted()) {
				try {
					dataTobeEncrypted = aesUtility.encrypt(dataTobeEncrypted);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// In this mode, the verified read-back leads to the first chunk.
			sPairingMode = MODE_BRIDGE_START_DATA_WRITTEN;
			writtenData = dataTobeEncrypted;
			writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA, dataTobeEncrypted);
		}else{
			writeBridgeDataBytes(gatt);
		}
	}

	// Notification failure related configuration
	TimerTask notificationFailureTask;
	Timer notificationFailureTimer;
	private void startTimerForNotificationFailure(final BluetoothGatt btGatt){
		// The task and timer are made only when none exists, so a second start leaves the first
		// deadline running. On expiry, 105 goes to whichever of the commissioning and SSID
		// callbacks are set, and the link is closed.
		if(notificationFailureTask == null) {
			notificationFailureTask = new TimerTask() {
				@Override
				public void run() {
					Logger.e(TAG,"Notification timer expired forcefully stops pairing..!!!");
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							stopTimerForFailure();
							if(DEVICE_COMMISSIONING_CALLBACK != null) {
								Logger.e(TAG, "Pairing failed....." + "Notification read time out" + DEVICE_COMMISSIONING_CALLBACK);
								WiSeMeshError error = new WiSeMeshError();
								error.setErrorCode(105);
								error.setErrorMessage("Pairing time out");
								DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,error);
							}
							if(ssidCallback != null) {
								Logger.e(TAG, "Scan ssid failed....." + "Notification read time out" + DEVICE_COMMISSIONING_CALLBACK);
								WiSeMeshError error = new WiSeMeshError();
								error.setErrorCode(105);
								error.setErrorMessage("ssid scan time out");
								ssidCallback.onScanFailure(mScanResult,error);
							}
							forceCloseGatt(btGatt);
						}
					};
					handlerCallBack(runnable);
				}
			};
		}

		if(notificationFailureTimer == null) {
			// 35 seconds by default. With DEVICE_COMMISSIONING_CALLBACK set and a non-bridge
			// device, the time comes from the BLE configuration, in seconds.
			int intervalTime = 35;

			if(DEVICE_COMMISSIONING_CALLBACK != null && !WiSeDeviceType.isBridge(deviceTypeId)) {
				intervalTime = WiSeConnect.getBleConfigurations().getDaliConfigTime();
			}

			Logger.e(TAG, "Timer started for child device read, timer will expire after : " + intervalTime + " Seconds");
			notificationFailureTimer = new Timer();
			notificationFailureTimer.schedule(notificationFailureTask, intervalTime * 1000);
		}
	}

	private void cancelTimerForNotificationFailure(){
		// Called when the awaited notification arrives. Timer and task are both dropped, since a
		// cancelled Timer cannot be scheduled again.
		if(notificationFailureTimer != null) {
			notificationFailureTimer.cancel();
			notificationFailureTimer.purge();
			notificationFailureTimer = null;
		}
		if(notificationFailureTask != null) {
			notificationFailureTask.cancel();
			notificationFailureTask = null;
		}
	}

	private void processSSIDData(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt){

		byte[] readData = characteristic.getValue();

		if(WiSeUtility.isValidKey(wisePairingKey)) {
			// The received data is to be decrypted before processing
			try {
				readData = new AesUtility(wisePairingKey).decrypt(readData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Bits 1 to 4 of byte 3 give the chunk length, and bit 0 gives the end-of-list flag: 0x19
		// gives length 12 and end 1. A length over 12, or a reply too short for it, fails with
		// 105.
		int recordLength = (readData != null && readData.length > 3) ? (readData[3] & 0x1F) >> 1 : -1;

		if(recordLength < 0 || recordLength > 12 || readData.length < 4 + recordLength){
			final WiSeMeshError error = new WiSeMeshError();
			error.setErrorCode(105);
			error.setErrorMessage("Invalid ssid data length");
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					if (ssidCallback != null)
						ssidCallback.onScanFailure(mScanResult,error);
				}
			};
			handlerCallBack(runnable);
			return;
		}

		Logger.e(TAG,"SSID DATA LENGTH: "+recordLength);

		int endOfList = readData[3] & 0x01;
		// Copies bytes 4 onward for the stated length.
		byte[] data = new byte[recordLength];
		for (int i = 4; i - 4 < recordLength; i++) {
			data[i - 4] = readData[i];
		}

		if (scannedSSIDDetails == null)
			scannedSSIDDetails = new StringBuilder();

		// Each chunk is decoded as UTF-8 on its own and appended.
		try {
			scannedSSIDDetails.append(new String(data,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Logger.e("SSID DATA: ", scannedSSIDDetails.toString());

		if (1 == endOfList) {
			String ssidDetails = scannedSSIDDetails.toString();

			final ArrayList<WiSeRouterDetails> detailsArrayList = new ArrayList<>();
			if(ssidDetails != null) {
				byte[] temp = ssidDetails.getBytes();

				byte[] temp2 = ByteUtility.stringToBytes(ssidDetails);

				String toDisplay = "Data length : "+temp.length+":"+temp2.length;
				Logger.d(TAG,"Test Data :"+toDisplay);

				// Perform CRC Verification
				byte[] crc = CrcGenerator.calculateCrc(ssidDetails.getBytes());

				// The CRC is computed over the text's bytes in the platform default charset and
				// compared with the pair saved from the count notification. A mismatch still
				// reports a result, but with an empty list.
				if(Arrays.equals(crc,ssidDataCrc)) {
					// The details are split by end of line
					String[] details = ssidDetails.split("\\r?\\n");

					if (details != null) {
						WiSeRouterDetails tempDetails = null;
						// Lines alternate SSID and security type, and the loop takes two per pass.
						// With an odd number of lines, the last SSID is added without a type,
						// because the missing line throws and is caught.
						for (int i = 0; i < details.length; i++) {
							tempDetails = new WiSeRouterDetails();
							tempDetails.setSsid(details[i++]);
							try {
								tempDetails.setSecurityType(Integer.valueOf(details[i]));
							} catch (Exception e) {
								// Do nothing
							}
							detailsArrayList.add(tempDetails);
						}
					}
				}

				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						if (ssidCallback != null) {
							scannedSSIDDetails = null;
							ssidCallback.onScanResult(mScanResult, detailsArrayList);
						}
					}
				};
				handlerCallBack(runnable);
			}
		}
		else {
			// Not the last chunk, so the raw value is echoed again after a fresh read command.
			ssidScanDataToWrite = characteristic.getValue();
			writeCommandForSSIDRead(gatt);
		}
	}

	private void writeCommandForSSIDRead(BluetoothGatt gatt){
		// This mode makes the command's completion echo ssidScanDataToWrite.
		sPairingMode = MODE_SCAN_SSID_READ_COMMAND_WRITTEN;
		byte[] commandByteArray = null;

		if(wisePairingKey != null && wisePairingKey.length == 16){
			commandByteArray = WiSeBridgeCommissioningUtility.getCommandForSSIDRead(sEncryptionMode);
		} else {
			commandByteArray = WiSeBridgeCommissioningUtility.getCommandForSSIDRead(WiSeBridgeCommissioningData.ENCRYPT_MODE_NONE);
		}
		Logger.d(TAG,"Bridge data: >>>>>> writeCommandForSSIDRead  >>>>>>>>>>>>>>. writeCommandForSSIDRead");
		writeValueToCharacteristic(gatt, BLE_SERVICE_FOR_SECURED_PAIRING, BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND, commandByteArray);
	}

	/**
	 * Fixed block written to start the SSID scan. The count comes back in the notification.
	 */
	private static final byte[] BRIDE_SSID_SCAN_DUMMY_DATA = new byte[] { 0x10, 0x11, 0x12, 0x13, 0x10, 0x11, 0x12, 0x13,
			0x10, 0x11, 0x12, 0x13, 0x10, 0x11, 0x12, 0x13 };
	
	/**
	 * Fixed close block written with notification at the end of bridge commissioning. The device
	 * must send back exactly these bytes.
	 */
	private static final byte[] BRIDE_CLOSE_GATT_DUMMY_DATA = new byte[] { 0x52, 0x53, 0x54, 0x56, 0x52, 0x53, 0x54,
		0x56, 0x52, 0x53, 0x54, 0x56, 0x52, 0x53, 0x54, 0x56 };

	/**
	 * API to read the device capability from the smart controller.
	 * @param scanResult The scan result of the smart controller (has to be connected device)
	 * @param pairingKey The pairing key to use the scan result for reading the packets
	 * @param listener The callback that receives the device capability status
	 */
	public void readDeviceCapability(WiSeScanResult scanResult, byte[] pairingKey, WiSeScanResult.DeviceCapabilityReadListener listener, BluetoothGatt gatt){

		mScanResult = scanResult;
		// A non-null capabilityReadListener also turns data-type-1 writes in
		// MODE_DEVICE_COMMAND_WRITTEN into plain writes without notification. wisePairingKey is
		// set to the given key, and even-numbered replies are decrypted with it.
		capabilityReadListener = listener;
		wisePairingKey = pairingKey;

		// Builds a queue with the optional sensor box version read first and the capability read
		// after it, replacing any queue left over.
		WiSeDeviceCommissioningData deviceCommissioningData = new WiSeDeviceCommissioningData();
		deviceCommissioningData.setScanResult(mScanResult);
		deviceCommissioningData.setIsConnectible(isConnectible);
		deviceCommissioningData.setPairingKey(pairingKey);
		ArrayList<WiSeDeviceCommissioningCommandData> array = new ArrayList<>(1);
		deviceCommissioningUtility = new WiSeDeviceCommissioningUtility(deviceCommissioningData);

		if(scanResult.isReadSensorBoxNXPVersion()) {
			WiSeDeviceCommissioningCommandData sensorBoxNFCVersion = deviceCommissioningUtility.getSensorBoxNFCVersion();
			array.add(sensorBoxNFCVersion);
		}

		WiSeDeviceCommissioningCommandData capabilityPacket = deviceCommissioningUtility.getDeviceCapabilityReadData();
		array.add(capabilityPacket);
		deviceCommissioningDataList = array;

		doDeviceDataCommandWrite(gatt);
	}

	/**
	 * API to read the device information from the smart controller.
	 * @param scanResult The scan result of the smart controller (has to be connected device)
	 * @param pairingKey The pairing key to use the scan result for reading the packets
	 * @param listener The callback that receives the device information consisting of the network and device Identifiers.
	 */
	public void readDeviceInfo(WiSeScanResult scanResult, byte[] pairingKey, WiSeScanResult.ReadDeviceInfoListener listener, BluetoothGatt gatt){

		// Same pattern for device info: the queue comes from getReadDeviceDetailsPacket, and its
		// end reports through deviceInfoListener.
		mScanResult = scanResult;
		deviceInfoListener = listener;

		WiSeDeviceCommissioningData deviceCommissioningData = new WiSeDeviceCommissioningData();
		deviceCommissioningData.setScanResult(mScanResult);
		wisePairingKey = pairingKey;
		deviceCommissioningData.setIsConnectible(isConnectible);
		deviceCommissioningData.setPairingKey(pairingKey);
		deviceCommissioningUtility = new WiSeDeviceCommissioningUtility(deviceCommissioningData);
		deviceCommissioningDataList = deviceCommissioningUtility.getReadDeviceDetailsPacket();

		doDeviceDataCommandWrite(gatt);
	}

	/**
	 * API for triggering a call back
	 * @param runnable Executes this thread when the call back has to be triggered
	 */
	private void handlerCallBack(Runnable runnable){
		// Each callback runs on a new thread, so callbacks run off the GATT callback thread and
		// may run alongside the next step.
		new Thread(runnable).start();
	}

	byte [] serialNo;
	/**
	 * Serial number text. It is not reset in this class, so characters from earlier replies stay
	 * in it.
	 */
	StringBuilder serialNoBuilder;

	private void processSerialNoData(byte [] data){

		if(data == null)
			return;

		if(serialNoBuilder == null){
			serialNoBuilder = new StringBuilder();
		}

		if(serialNo == null){
			serialNo = new byte[16];
		}
		String hexInfo = "";
		// Appends bytes 3 onward as chars of the same unsigned value, 0x41 giving A. When byte 2
		// is 3, only byte 3 is added and the whole text is stored as the serial number; otherwise
		// 5 characters are appended and nothing is stored.
		for(int i=3;i<data.length;i++) {
			hexInfo = String.format("%02x", data[i]&0xFF);
			int decimal = Integer.valueOf(hexInfo,16);
			char character = (char)decimal;
			serialNoBuilder.append(character);
			if(data[2] == 0x03 && i == 3){
				Log.i("Serial No: ",serialNoBuilder.toString());
				mScanResult.setSerialNo(serialNoBuilder.toString());
				break;
			}
		}
	}


	private void processDeviceInfo(byte [] data){

		if(data == null)
			return;

		// data holds reply bytes 8 to 15. The network id comes from bytes 4 and 5 and the device
		// id from bytes 6 and 7, each pair swapped before conversion.
		networkIdFromDevice = ByteUtility.byteToInt(new byte[]{data[5],data[4]},2);
		deviceIdFromDevice = ByteUtility.byteToInt(new byte[]{data[7],data[6]},2);
	}

	private void processDeviceNetworkKey(byte [] data){
		if(data == null)
			return;

		// Byte 2 picks where this part lands in the 16-byte key: 1 to 5, 2 to 10, 3 to 15,
		// anything else to 0. Up to 5 bytes from data[3] are copied, stopping at index 15, so part
		// 3 fills one byte.
		int index = 0;
		if(data[2] == 0x01) {
			index = 5;
		}
		if(data[2] == 0x02) {
			index = 10;
		}
		if(data[2] == 0x03) {
			index = 15;
		}

		for(int i = 3;i<data.length;i++){
			networkKeyFromDevice[index] = data[i];
			index++;

			if(index > 15){
				break;
			}
		}
	}

	// ERROR CALL BACK FOR WRITE AND READ ACTION DURNING PAIRING........
	static TimerTask failTask;
	static Timer failTimer;
	/**
	 * One static 30-second timer watches the request sent last. Starting it cancels any earlier
	 * one, and expiry calls failureHandler with this request's error.
	 */
	private void startTimerForFailure(final BluetoothGatt gatt, final int errorCode, final String errorMessage){
		synchronized (WiSeSecuredPairingService.class) {
		stopTimerForFailure();
		Logger.i(TAG,"startTimerForFailure()>>>>>>>>>>>>startTimerForFailure()>>>>>>>>>>>>startTimerForFailure()");
		if(failTimer == null)
			failTimer = new Timer();

		if (failTask == null){
			failTask = new TimerTask() {
				@Override
				public void run() {
					Logger.i(TAG,"failTask run()>>>>>>>>>>>>failTask run()>>>>>>>>>>>>failTask run()");
					failureHandler(gatt,errorCode,errorMessage);
				}
			};
		}
		failTimer.schedule(failTask, 30000);
		Log.e(TAG," Timer: "+failTimer+" Task: "+failTask);
		}
	}

	private void stopTimerForFailure()
	{
		// Cancels and drops the shared timer and task. It is called as completions arrive and on
		// the failure paths.
		Logger.i(TAG,"stopTimerForFailure()>>>>>>>>>>>>stopTimerForFailure()>>>>>>>>>>>>stopTimerForFailure()");
		synchronized (WiSeSecuredPairingService.class) {
		Log.e(TAG," Timer: "+WiSeSecuredPairingService.failTimer+" Task: "+failTask);
		if(failTask != null)
			failTask.cancel();

		if(failTimer != null)
			failTimer.cancel();

		failTimer = null;
		failTask = null;
		}
	}

	private void failureHandler(final BluetoothGatt gatt, final int errorCode, final String errorMessage){
		// Stops the timer, then on a new thread reports the error to DEVICE_COMMISSIONING_CALLBACK
		// when set and force-closes the link.
		stopTimerForFailure();
		Logger.i(TAG,"failureHandler()>>>>>>>>>>>>failureHandler()>>>>>>>>>>>>failureHandler()");
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if(DEVICE_COMMISSIONING_CALLBACK != null) {
					WiSeMeshError error = new WiSeMeshError();
					error.setErrorCode(errorCode);
					error.setErrorMessage(errorMessage);
					DEVICE_COMMISSIONING_CALLBACK.pairingFailed(mScanResult,error);
				}
				forceCloseGatt(gatt);
			}
		};
		handlerCallBack(runnable);
	}

	/**
	 * Connection status that, like 133, allows one reconnect.
	 */
	private static final int BLE_CONNECTION_FAILED_ALERT_CODE = 62;

	// Connection time out
	TimerTask connectionTask;
	Timer connectionTimer;
	/**
	 * Restarts the 20-second connect timeout. Expiry reports -101 through
	 * notifyUserDeviceNotConnected.
	 */
	private void startConnectionTimeoutTimer(){

		stopConnectionTimer();

		if(connectionTimer == null)
			connectionTimer = new Timer();

		if(connectionTask == null){
			connectionTask = new TimerTask() {
				@Override
				public void run() {
					Log.e(TAG,"startConnectionTimeoutTimer()>>>>>>>>>>>>startConnectionTimeoutTimer()>>>>>>>>>");
					notifyUserDeviceNotConnected(-101);
				}
			};
		}
		connectionTimer.schedule(connectionTask,20000);
	}

	/**
	 * Stops the connection timer which needs to be invoked after connection state is changed.
	 */
	private void stopConnectionTimer(){
		// Both objects are dropped, so the next start builds fresh ones.
		Log.e(TAG,"stopConnectionTimer()>>>>>>>>>>>>stopConnectionTimer()>>>>>>>>>");
		if(connectionTimer != null)
			connectionTimer.cancel();

		if(connectionTask != null)
			connectionTask.cancel();

		connectionTimer = null;
		connectionTask = null;
	}

	private void doSecureSSIDReadAction(BluetoothGattCharacteristic characteristic, BluetoothGatt gatt){
	}
}
