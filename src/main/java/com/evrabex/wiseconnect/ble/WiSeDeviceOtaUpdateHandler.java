/*
 * Runs a firmware update of one mesh device over BLE. doOtaUpdate reads the image file, chooses
 * secured or plain mode from the device's firmware version, and builds a 16-byte header. It then
 * either scans for the device by its advertised UUID or reuses a GATT the device already has.
 * After connection and service discovery, startDataWrite sends the header, and each finished write
 * in onCharacteristicWrite sends the next 16-byte packet, decoded from the hex text of the file
 * and AES-encrypted with the network key in secured mode. When the data runs out, a flag write
 * marks the end and its completion disconnects; the disconnect handler reports stop or failure
 * from isOtaCompleted and isManualStopping, and every app callback is delivered on a new thread.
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
import android.util.Log;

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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * This class gives the functionality to ota update of the particular mesh device
 */
public class WiSeDeviceOtaUpdateHandler {

    public BluetoothAdapter mAdapter;
    protected Context mContext;

    /**
     * Scan period handed to the scanner in doOtaUpdate before any scan starts.
     */
    final long SCAN_PERIOD = 20000;
    WiSeBleScanner mScanner;
    BluetoothManager mBleManager;
    WiSeMeshDevice mDevice;
    File otaUpdateFile;
    /**
     * Raw bytes of the image file; getBytesToWrite reads them as ASCII hex characters, not as
     * binary data.
     */
    byte[] mDataBytes;
    byte[] deviceDestinationIDtoAdvertise;
    byte[] headerBytes;
    /**
     * Next character position in mDataBytes; doOtaUpdate resets it to START_INDEX, so the first 29
     * characters of the file are never sent.
     */
    int currentIndex = START_INDEX;
    byte[] bytestoWrite;
    /**
     * Zero only until getBytesToWrite has returned the header; after that it counts decoded bytes
     * but is only ever tested against zero.
     */
    int writtenCounter = 0;
    public static final int START_INDEX = 29;
    WiSeMeshBluetoothAdvertisementUtility bleAdvUtility;
    /**
     * Set when the scan finds the device; it is the base for the elapsed time shown in progress
     * reports.
     */
    long startTime;
    /**
     * The GATT last handed to startDataWrite on this instance is the one written to and
     * disconnected.
     */
    BluetoothGatt toCloseGatt;
    WiSeDeviceOtaUpdateCallback mOtaUpdatecallBack;
    /**
     * Address taken from the matching scan result; connect and onConnectionStateChange act only
     * when it is set, and closeGatt clears it.
     */
    String macAddressToConnect;
    String TAG = "WiSeDeviceOtaUpdateHandler";
    /**
     * Firmware thresholds passed to isNewFirmWare to choose secured OTA: the first for non-sensor
     * devices, the second for sensors.
     */
    String otaCompareFirmwareDevice = "1.3.5";
    String otaCompareSensors = "0.3.5";
    int myDeviceID = 0;
    /**
     * When true, the header carries mode bytes 0x01 0x03 and every packet is encrypted; when
     * false, 0x01 0x01 and plain packets.
     */
    boolean isSecuredOtaSupported = false;
    byte[] wiSeNetWorkKey = null;
    /**
     * If either flag is true, the next disconnect reports onOtaStopped instead of failure 1013.
     */
    boolean isManualStopping = false;
    boolean isOtaCompleted = false;

    public WiSeDeviceOtaUpdateHandler() {
    }

    public WiSeDeviceOtaUpdateHandler(Context pContext) {
        mContext = pContext;
        mScanner = new WiSeBleScanner(mContext);
        bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
    }

    /**
     * Resets all per-update state, then returns 534 without starting if the file gave no bytes, or
     * 0 once scanning or writing has begun. The real outcome arrives later through the callback.
     */
    protected int doOtaUpdate(File otaUpdateFile, WiSeMeshDevice deviceInfo, WiSeDeviceOtaUpdateCallback otaUpdatecallBack) {
        currentIndex = START_INDEX;
        writtenCounter = 0;
        isOtaCompleted = false;
        isManualStopping = false;
        mDevice = deviceInfo;
        mOtaUpdatecallBack = otaUpdatecallBack;
        this.otaUpdateFile = otaUpdateFile;

        mDataBytes = readFile(this.otaUpdateFile);
        wiSeNetWorkKey = mDevice.getNetworkInfo().getNetworkKey();

        // Secured OTA is chosen when isNewFirmWare accepts the device's firmware version against
        // the sensor or non-sensor threshold.
        if (WiSeDeviceType.isSensor(mDevice.getDeviceType())) {
            if (MeshBaseValidator.isNewFirmWare(otaCompareSensors, deviceInfo.getDeviceFirmwareVersion())) {
                isSecuredOtaSupported = true;
            } else {
                isSecuredOtaSupported = false;
            }
        } else {
            if (MeshBaseValidator.isNewFirmWare(otaCompareFirmwareDevice, deviceInfo.getDeviceFirmwareVersion())) {
                isSecuredOtaSupported = true;
            } else {
                isSecuredOtaSupported = false;
            }
        }

        // readFile returns an empty array on IOException, so an unreadable or empty file ends here
        // with 534.
        if (mDataBytes.length == 0) {
            Logger.e(TAG, "IMPORTANT : File for Ota update should not be null");
            return 534;
        }
        myDeviceID = mDevice.getDeviceId();
        deviceDestinationIDtoAdvertise = new byte[]{(byte) mDevice.getDeviceId()};
        // Must follow the mode choice and the device id setup, because the header copies
        // isSecuredOtaSupported, myDeviceID and the destination byte.
        setUpHeaderData();
        mScanner.setScanPeriod(SCAN_PERIOD);
        handlerCallBack(new Runnable() {
            @Override
            public void run() {
                if (mOtaUpdatecallBack != null) {
                    mOtaUpdatecallBack.onScanningStarted();
                }
            }
        });

        // With no existing GATT the device is found by scanning; otherwise the header write starts
        // at once on the given GATT.
        if (deviceInfo.getGatt() == null) {
            mScanner.startScan(mScanCallBack);
        } else {
            startDataWrite(deviceInfo.getGatt());
        }

        return 0;
    }

    /**
     * Set the up the device data to advertise
     *
     * @return bytes to advertise Header advertisement
     */
    protected byte[] setUpHeaderData() {
        // These are the mode bytes placed at header positions 4 and 5.
        byte[] bytes = isSecuredOtaSupported ? new byte[]{0x01, 0x03} : new byte[]{0x01, 0x01};

        // The header is 16 bytes long, so it passes the length check of the encryption. Positions
        // 7 and 8 both carry the low byte of the device id (id 0x105 gives 0x05), and the last
        // seven bytes are zero.
        headerBytes = new byte[]{0x01, 0x00, 0x00, 0x01,
                bytes[0], bytes[1], 0x01, (byte) myDeviceID,
                deviceDestinationIDtoAdvertise[0],
                0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00};
        return headerBytes;
    }

    /**
     * Read the file
     */
    protected byte[] readFile(File file) {
        //Obtaining the length of the file.
        int size = (int) file.length();
        // On IOException an empty array is returned.
        byte[] bytes = new byte[size];
        // Reads into an array sized from file.length(); try-with-resources closes the stream even
        // when the read fails.
        try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
            buf.read(bytes, 0, bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
            bytes = new byte[0];
        }
        return bytes;
    }

    // Properties for connectivity
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            BluetoothDevice device = gatt.getDevice();
            // Service discovery starts only for the device picked during scanning; other
            // connections are ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (device.getAddress().equals(macAddressToConnect)) {
                    gatt.discoverServices();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect ends the update: it reports a stop when closed by hand or after
                // completion, failure 1013 otherwise, and then the GATT is closed.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isManualStopping || isOtaCompleted) {
                            if (mOtaUpdatecallBack != null) {
                                mOtaUpdatecallBack.onOtaStopped();
                            }
                        } else {
                            mOtaUpdatecallBack.onFailure(1013, "Bluetooth Gatt got disconnected");
                        }
                    }
                };
                handlerCallBack(runnable);
                gatt.close();
            }
            super.onConnectionStateChange(gatt, status, newState);
        }

        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Each finished write on the data characteristic sends the next packet, so only one
            // write is in flight at a time.
            if (characteristic.getUuid().equals(BLE_CHARACTERISTIC)) {
                // Once the data is used up, 0x01 on the second characteristic marks the end.
                // Completion is reported before that write, so the disconnect after it counts as
                // the end of the update.
                if (currentIndex >= mDataBytes.length) {
                    byte[] updateCompletedBytes = new byte[]{0x01};
                    myOtaUpdate.onComplete();
                    writeDataOnDevice(BLE_SERVICE, BLE_CHARACTERISTIC_FLAG, updateCompletedBytes);
                } else {
                    // getBytesToWrite advances currentIndex, so the progress below covers the
                    // packet just queued. For example, currentIndex 509 in a 1000-character file
                    // gives 50.9.
                    byte[] toWrite = isSecuredOtaSupported ? getEncryptedPacketWithoutPadding(getBytesToWrite(), wiSeNetWorkKey) : getBytesToWrite();
                    writeDataOnDevice(BLE_SERVICE, BLE_CHARACTERISTIC, toWrite);
                    float progress = ((float) currentIndex / (float) mDataBytes.length) * (float) 100;
                    Logger.i(TAG, "FLOAT PROGRESS || FLOAT PROGRESS |} FLOAT PROGRESS " + progress);
                    myOtaUpdate.onDataPartWritten(progress);
                }
            } else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FLAG)) {
                // A finished write of the end flag closes the connection; isOtaCompleted is
                // already true, so this disconnect reports onOtaStopped.
                gatt.disconnect();
            }
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                startDataWrite(gatt);
            }
            super.onServicesDiscovered(gatt, status);
        }
    };

    /**
     * Called after service discovery or directly with the caller's GATT. Because writtenCounter is
     * still 0, the first packet is the header, and its write completion drives the rest through
     * onCharacteristicWrite.
     */
    private void startDataWrite(BluetoothGatt gatt) {
        // Stored in the field so writeDataOnDevice and closeGatt can reach it.
        toCloseGatt = gatt;
        byte[] valueToWrite = isSecuredOtaSupported ? getEncryptedPacketWithoutPadding(getBytesToWrite(), wiSeNetWorkKey) : getBytesToWrite();
        // Reports progress 0 with the message "success" on a new thread.
        myOtaUpdate.showProgressMessage("success");
        for (int i = 0; i < valueToWrite.length; i++) {
            Logger.v(TAG, "bytes to write OTA" + valueToWrite[i]);
        }
        writeDataOnDevice(BLE_SERVICE, BLE_CHARACTERISTIC, valueToWrite);
    }

    WiSeBleScanner.BleScanCallback mScanCallBack = new WiSeBleScanner.BleScanCallback() {
        boolean isScanStopped = false;

        @Override
        public void onScanResult(BluetoothDevice device, boolean status, int rssi, byte[] scanRawData) {
            // Only manufacturer-specific adverts with packet type 0x00 or 0x01 at byte 7 are
            // checked, and only the one whose UUID equals the device's UUID is used.
            if (MeshValidator.isManufactureSpecificData(scanRawData)) {
                byte packetType = scanRawData[7];
                byte telinkRC = 0x00;
                if (packetType == telinkRC || packetType == 0x01) {
                    String uuid = BleUtilis.getUUID(scanRawData);
                    if (!uuid.equals(mDevice.getDeviceUUID())) {
                        return;
                    }
                    macAddressToConnect = device.getAddress();
                    // This flag lets onScanFinished tell a match apart from a timeout.
                    isScanStopped = true;
                    mScanner.stopScan(mScanCallBack);
                    startTime = System.currentTimeMillis();
                    // Always asks for the secured service UUIDs.
                    connect(macAddressToConnect, true);
                }
            }
        }

        public void onScanFinished(long pScanTime) {
            // The flag is read and reset before the runnable runs on another thread, so a later
            // scan can't change this outcome.
            final boolean wasScanStopped = isScanStopped;
            isScanStopped = false;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A scan with no match reports failure 903 before the scanning-finished
                    // callback.
                    if (!wasScanStopped)
                        myOtaUpdate.onDataWritingFailed(903, "Unable to connect to device. Please put the device in pairing mode.");
                    if (mOtaUpdatecallBack != null) {
                        mOtaUpdatecallBack.onScanningFinished();
                    }
                }
            };
            handlerCallBack(runnable);
        }

        @Override
        public void onScanStopped(long pScanTime) {
            // A match stops the scan by hand, so the next scan starts unmatched.
            isScanStopped = false;
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }

        @Override
        public void onScanFailure(int pErrorCode) {

        }
    };

    /**
     * Turns internal events into app callbacks, each one run by handlerCallBack on a new thread.
     */
    myOtaUpdate myOtaUpdate = new myOtaUpdate() {
        @Override
        public void onComplete() {
            // Set at once, before the end-flag write is issued, so the disconnect that follows
            // counts as a normal end.
            isOtaCompleted = true;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mOtaUpdatecallBack.onOtaUpdateComplete(100f);
                }
            };
            handlerCallBack(runnable);
        }

        @Override
        public void onDataPartWritten(final float progressValue) {
            // Values of 100 or more are dropped, since completion is reported by onComplete.
            if (progressValue < 100f) {
                // Elapsed time since the scan match is split into hours, minutes and seconds. For
                // example, 3,725,000 ms gives hours 01, the remaining 125,000 ms gives minutes 02,
                // and 5,000 ms gives seconds 05, so the text is 01:02:05.
                long elapsed = System.currentTimeMillis() - startTime;
                long seconds = elapsed / 1000;
                NumberFormat format = new DecimalFormat("00");
                String hours = format.format(TimeUnit.MILLISECONDS.toHours(elapsed));
                long remaining = elapsed - TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(elapsed));
                long minutes = TimeUnit.MILLISECONDS.toMinutes(remaining);
                String minutesText = format.format(minutes);
                remaining = remaining - TimeUnit.MINUTES.toMillis(minutes);
                // elapsed time formatted as hh:mm:ss
                final String hms = hours + ":" + minutesText + ":" + format.format(TimeUnit.MILLISECONDS.toSeconds(remaining));
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        mOtaUpdatecallBack.onProgress(progressValue, hms, null);
                    }
                };
                handlerCallBack(runnable);
            }
        }

        @Override
        public void onDataWritingFailed(final int errorCode, final String errorMessage) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mOtaUpdatecallBack.onFailure(errorCode, errorMessage);
                }
            };
            handlerCallBack(runnable);
        }

        @Override
        public void showProgressMessage(final String message) {
            Logger.i(TAG, "PROGRESS MESSAGE " + message);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Message updates use progress 0 and carry no time text.
                    mOtaUpdatecallBack.onProgress(0f, null, message);
                }
            };
            handlerCallBack(runnable);
        }
    };

    /**
     * Internal events raised by the GATT and scan callbacks during one update.
     */
    protected interface myOtaUpdate {
        void onComplete();

        void onDataPartWritten(float progressValue);

        void onDataWritingFailed(int errorCode, String errorMessage);

        void showProgressMessage(String message);
    }

    /**
     * The defaults equal the secured set; connect overwrites all three before each connection.
     */
    private UUID BLE_CHARACTERISTIC = UUID.fromString("e1e1e1e1-e1e1-e1e1-e1e1-e1e1e1e1e1e1");
    private UUID BLE_CHARACTERISTIC_FLAG = UUID.fromString("e2e2e2e2-e2e2-e2e2-e2e2-e2e2e2e2e2e2");
    private UUID BLE_SERVICE = UUID.fromString("e0e0e0e0-e0e0-e0e0-e0e0-e0e0e0e0e0e0");

    /**
     * Connects to the device with the given address, using either the secured
     * or the legacy OTA service and characteristic UUIDs
     */
    protected boolean connect(final String address, boolean isSecuredService) {


        // The legacy set uses UUIDs built on the Bluetooth base UUID with the short values ffff,
        // fffe and feb6.
        if (isSecuredService != true) {
            BLE_CHARACTERISTIC = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
            BLE_CHARACTERISTIC_FLAG = UUID.fromString("0000fffe-0000-1000-8000-00805f9b34fb");
            BLE_SERVICE = UUID.fromString("0000feb6-0000-1000-8000-00805f9b34fb");
        } else {

            BLE_CHARACTERISTIC = UUID.fromString("e1e1e1e1-e1e1-e1e1-e1e1-e1e1e1e1e1e1");
            BLE_CHARACTERISTIC_FLAG = UUID.fromString("e2e2e2e2-e2e2-e2e2-e2e2-e2e2e2e2e2e2");
            BLE_SERVICE = UUID.fromString("e0e0e0e0-e0e0-e0e0-e0e0-e0e0e0e0e0e0");

        }

        // For API level 18 and above, get a reference to BluetoothAdapter
        // through
        // BluetoothManager.
        mBleManager = (BluetoothManager) mContext
                .getSystemService(Context.BLUETOOTH_SERVICE);

        mAdapter = mBleManager.getAdapter();

        final BluetoothDevice device = mAdapter.getRemoteDevice(address);

        // Reports failure 902 when no address was stored from a scan; the address argument itself
        // is not checked here.
        if (macAddressToConnect == null) {
            myOtaUpdate.onDataWritingFailed(902, "Unable to connect to device. Connectible device not found.");
            Logger.e(TAG, "Unable to connect to device. Connectible device not found.");
            return false;
        }

        if (mAdapter == null) {
            Logger.e(TAG, "Bluetoooth Adapter is not initialised.");
            return false;
        }

        if (macAddressToConnect != null) {
            // The connection runs through mGattCallback, which goes on to service discovery.
            WiSeBleDeviceConnectUtility.connectToDevice(mContext, device, mGattCallback);
        } else {
            Logger.e(TAG, "Unspecified device address or not valid address.");
            return false;
        }

        return true;
    }

    /**
     * Always returns 0
     */
    public int closeGatt() {

        Logger.d(TAG, " GATT DISCONNECTED || GATT DISCONNECTED::::::");
        // Stops any running scan and clears the address, so connect and the connection callback
        // have no address to act on.
        if (mScanner != null && mScanCallBack != null) {
            Logger.d(TAG, " GATT DISCONNECTED || GATT DISCONNECTED::::::" + mScanner);
            mScanner.stopScan(mScanCallBack);
            macAddressToConnect = null;
        }
        // isManualStopping makes the resulting disconnect report onOtaStopped, and it silences the
        // missing-GATT failure in writeDataOnDevice.
        if (toCloseGatt != null) {
            toCloseGatt.disconnect();
            isManualStopping = true;
        }
        return 0;
    }

    /**
     * Writes to the given characteristic on the GATT stored by startDataWrite; without one it
     * reports failure 1013 unless the update is being stopped by hand.
     */
    protected void writeDataOnDevice(UUID serviceUUID, UUID charUUID, byte data[]) {
        if (toCloseGatt != null) {
            BluetoothGattService service = toCloseGatt.getService(serviceUUID);
            BluetoothGattCharacteristic mWriteCharacter = service.getCharacteristic(charUUID);
            mWriteCharacter.setValue(data);
            toCloseGatt.writeCharacteristic(mWriteCharacter);
        } else if (!isManualStopping) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mOtaUpdatecallBack.onFailure(1013, "Bluetooth Gatt got disconnected");
                }
            };
            handlerCallBack(runnable);
        }
    }

    /**
     * Returns the header on the first call after a reset, and otherwise a fresh 16-byte packet
     * decoded from the file.
     */
    protected byte[] getBytesToWrite() {
        bytestoWrite = new byte[16];
        if (writtenCounter == 0) {
            // Returns the headerBytes array itself, not the new 16-byte array.
            bytestoWrite = headerBytes;
            writtenCounter = 1;
        } else {
            // Each output byte comes from two ASCII hex characters. A value up to 0x39 ('0' to
            // '9') has 0x30 taken off, any other has 0x37 taken off, so 'A' (0x41) gives 10 and
            // "1F" gives 0x1F.
            int counter = 0;
            for (int i = 0; i < 16; i++) {
                // Once the data runs out, the rest of the packet stays zero, which keeps it at 16
                // bytes for encryption.
                if (currentIndex >= mDataBytes.length) {
                    break;
                }
                int high = 0;
                String hexString = Integer.toHexString(mDataBytes[currentIndex] & 0xFF);
                try {
                    high = Integer.parseInt(hexString, 16);
                    if (high <= 0x39) {
                        high = high - 0x30;
                    } else {
                        high = high - 0x37;
                    }
                    hexString = Integer.toHexString(high);
                    high = (high << 4) & 0xf0;
                    int low = Integer.parseInt(Integer.toHexString(mDataBytes[currentIndex + 1] & 0xFF), 16);
                    if (low <= 0x39) {
                        low = low - 0x30;
                    } else {
                        low = low - 0x37;
                    }
                    hexString = Integer.toHexString(low);
                    currentIndex = currentIndex + 2;
                    writtenCounter = writtenCounter + 1;
                    // set the value first
                    bytestoWrite[i] = (byte) (high | (low & 0x0f));
                    counter = counter + 1;
                    // After every two decoded bytes, 12 more characters are skipped. Each 16
                    // characters of the file therefore give two packet bytes from their first four
                    // characters, so a full packet uses 128 characters.
                    if (counter == 2) {
                        currentIndex = currentIndex + 12;
                        counter = 0;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getLocalizedMessage());
                    Log.e(TAG, "Ota file is corrupted. Please select a valid image file.");
                    closeGatt();
                }
            }
        }
        // Builds a hex dump for the log only, with two lowercase digits per byte.
        String bytesToWriteHex = "";
        for (int i = 0; i < bytestoWrite.length; i++) {
            StringBuilder sbuilder = new StringBuilder();
            sbuilder.append(Integer.toHexString(bytestoWrite[i]
                    & 0xff));
            if (sbuilder.length() < 2) {
                sbuilder.insert(0, '0'); // pad with leading zero if needed
            }
            bytesToWriteHex = bytesToWriteHex + sbuilder.toString();
        }
        Log.d(TAG, " DATA BYTES || DATA BYTES || DATA BYTES " + bytesToWriteHex);
        return bytestoWrite;
    }


    /**
     * Writes each byte as unpadded lowercase hex joined by dots; for example, {0x01, 0x0A} gives
     * "1.a".
     */
    protected String getInfoFromByteArray(byte[] byteData) {
        StringBuilder versionBuilder = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            versionBuilder.append(Integer.toHexString(toUnsignedInt(
                    byteData[i])));
            if (i != byteData.length - 1) {
                versionBuilder.append(".");
            }
        }
        return versionBuilder.toString();
    }

    /**
     * For example, (byte) 0xF0, which is -16, gives 240.
     */
    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Each call starts its own thread, so callbacks run off the caller's thread and two of them
     * have no set order.
     */
    private void handlerCallBack(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Returns null unless a context exists and both the key and the packet are 16 bytes; otherwise
     * it returns whatever getEncryptedPacket gives.
     */
    public byte[] getEncryptedPacketWithoutPadding(byte[] packet, byte[] wiSeNetWorkKey) {

        byte[] encryptedPacket = null;
        if (mContext != null && wiSeNetWorkKey.length == 16) {
            try {

                if (packet != null && packet.length == 16) {
                    encryptedPacket = getEncryptedPacket(packet, wiSeNetWorkKey);
                } else {
                    Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
                }

            } catch (Exception e) {
                Logger.e(TAG, "Something went wrong in AES encryption..." + e);
                encryptedPacket = null;
            }

        } else {
            Logger.e(TAG, "Context or network info is null....");
            encryptedPacket = null;
        }
        return encryptedPacket;

    }

    /**
     * Encrypts one 16-byte packet with an AesUtility built from the 16-byte network key; a failed
     * check or any exception gives null.
     */
    public byte[] getEncryptedPacket(byte[] packet, byte[] wiSeNetWorkKey) {


        byte[] encryptedPacketWithOutPadding = null;
        if (mContext != null && wiSeNetWorkKey.length == 16) {
            try {

                if (packet != null && packet.length == 16) {
                    AesUtility aesUtility = new AesUtility(wiSeNetWorkKey);

                    encryptedPacketWithOutPadding = aesUtility.encrypt((packet));
                    Logger.v(TAG, "un encrypted data length:" + encryptedPacketWithOutPadding.length);
                } else {
                    Logger.e(TAG, "Invalid data @getEncryptedPacket() ....");
                    encryptedPacketWithOutPadding = null;
                }

            } catch (Exception e) {
                Logger.e(TAG, "Something went wrong in AES encryption..." + e);
                encryptedPacketWithOutPadding = null;
            }

        } else {
            Logger.e(TAG, "Context or network info is null....");
            encryptedPacketWithOutPadding = null;
        }
        return encryptedPacketWithOutPadding;

    }

}
