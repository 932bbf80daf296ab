/*
 * Pushes an OTA image, stored as ASCII hex text, to a mesh device over Bluetooth LE, one chunk per
 * session. doOtaUpdate loads the file and starts a scan. Each matching advertisement stops the
 * scan, packs a 16-byte session header and 1024 decoded bytes into an Intent, and starts
 * WiSeCustomStorePushBleService with it. writeSuccess, writeFailed and the status listener then
 * rescan for the next session, rewind to retry the same chunk, or report completion or failure.
 * The shared fields currentIndex, mRetryIndex, sessionID and maxRetryCount carry the position
 * through these asynchronous callbacks, and every user-facing callback runs on a new thread.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.ota.DeviceWriteCallback;
import com.evrabex.wiseconnect.ota.WiSeDeviceOtaUpdateCallback;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.scan.status.WiSeStatusScanManager;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeSdkFileWritter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * <h1><b><i>WiSeStoreAndPushOtaUpdateHandler</i><br></b></h1>
 * <p>This class is responsible for handling ota updates</p>
 */
public class WiSeStoreAndPushOtaUpdateHandler implements DeviceWriteCallback {
    /**
     * Character offset in the file where hex decoding begins; the first 29 characters are never
     * sent.
     */
    public static final int START_INDEX = 29;
    /**
     * Static, so every instance shares the GATT that last finished service discovery.
     * writeDataOnDevice needs it to be non-null, and a disconnect clears it.
     */
    static BluetoothGatt toCloseGatt;
    public BluetoothAdapter mAdapter;
    public byte[] bytesToWrite;
    protected Context mContext;
    BluetoothManager mBleManager;
    WiSeMeshDevice mDevice;
    File otaUpdateFile;
    byte[] mDataBytes;
    WiSeDeviceOtaUpdateCallback mOtaUpdateCallBack;
    byte[] bytestoWrite, deviceDestinationIDtoAdvertise;
    int manufactureByte1, manufactureByte2;
    WiSeBleScanner mScanner;
    String macAddressToConnect;
    private UUID BLE_CHARACTERISTIC = UUID.fromString("e1e1e1e1-e1e1-e1e1-e1e1-e1e1e1e1e1e1"),
            BLE_CHARACTERISTIC_FLAG = UUID.fromString("e2e2e2e2-e2e2-e2e2-e2e2-e2e2e2e2e2e2"),
            BLE_SERVICE = UUID.fromString("e0e0e0e0-e0e0-e0e0-e0e0-e0e0e0e0e0e0");

    String TAG = "WiSeDeviceOtaUpdateHandler";
    /**
     * currentIndex is the next file character to decode. mRetryIndex records where the current
     * chunk began, so a failed session can rebuild the same chunk.
     */
    int mRetryIndex = START_INDEX, currentIndex = START_INDEX;
    long startTime;
    int writtenCounter = 0;
    byte[] ROUTE;
    /**
     * One array reused for every header; setUpHeaderData overwrites it in place and returns this
     * same instance.
     */
    byte[] headerBytes = new byte[16];
    int myDeviceID = 0;
    /**
     * Counts failed attempts within one session; a successful status report resets it to 0.
     */
    int maxRetryCount = 0;
    myOtaUpdate myOtaUpdate;
    /**
     * Goes into header bytes 1 to 3 and rises by one after each successful status report, so a
     * retried chunk keeps its session number.
     */
    public long sessionID = 1;
    WiSeCustomStorePushBleService wiSeCustomStorePushBleService;
    boolean isSecuredOtaSupported = false;
    byte[] wiSeNetWorkKey = null;
    final int BYTE_WRITE_INTERVAL = 16 * 4;
    /**
     * Static handle to the last instance built with a Context, through which writeSuccess and
     * writeFailed can be reached from elsewhere.
     */
    public static DeviceWriteCallback deviceWriteCallback;
    ArrayList<Integer> _rootArrayID = new ArrayList<>();
    final long SCAN_PERIOD = 20000;
    boolean isManualStopping = false;
    boolean isFileCorrupted = false;
    /**
     * Leaves mContext and mScanner unset and does not publish deviceWriteCallback, so only the
     * Context constructor prepares the scan path that doOtaUpdate uses.
     */
    public WiSeStoreAndPushOtaUpdateHandler() {
        myOtaUpdate = new myOtaUpdate() {
            @Override
            public void onComplete() {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onOtaUpdateComplete(100f);
                        }
                    }
                };                handlerCallBack(runnable);
            }
            @Override
            public void onDataPartWritten(float progress) {
                if (progress < (float) 100) {
                    final float myProgress = progress;
                    // Elapsed time since the matching scan result is split into HH:MM:SS; for
                    // example, 3,725,000 ms gives 01:02:05. Progress of 100 or more is never
                    // forwarded here, because completion is reported through onComplete instead.
                    long millis = System.currentTimeMillis() - startTime;
                    int seconds = (int) (millis / 1000);
                    NumberFormat f = new DecimalFormat("00");
                    String hour = f.format(TimeUnit.MILLISECONDS.toHours(millis));
                    millis -= TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millis));
                    String min = f.format(TimeUnit.MILLISECONDS.toMinutes(millis));
                    millis -= TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(millis));
                    String sec = f.format(TimeUnit.MILLISECONDS.toSeconds(millis));
                    final String time = hour + ":" + min + ":" + sec;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mOtaUpdateCallBack != null) {
                                mOtaUpdateCallBack.onProgress(myProgress, time, null);
                            }
                        }
                    };                    handlerCallBack(runnable);
                }
            }

            @Override
            public void onDataWritingFailed(final int errorCode, final String msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onFailure(errorCode, msg);
                        }
                    }
                };                handlerCallBack(runnable);
            }
            @Override
            public void showProgressMessage(final String progressMessaage) {
                Logger.i(TAG, "PROGRESS MESSAGE " + progressMessaage);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onProgress(0, null, progressMessaage);
                        }
                    }
                };                handlerCallBack(runnable);
            }
        };
    }
    /**
     * Creates the scanner and the same forwarding myOtaUpdate as the no-argument constructor, and
     * also registers this instance as deviceWriteCallback.
     */
    public WiSeStoreAndPushOtaUpdateHandler(Context mContext) {
        this.mContext = mContext;
        mScanner = new WiSeBleScanner(mContext);
        myOtaUpdate = new myOtaUpdate() {
            @Override
            public void onComplete() {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onOtaUpdateComplete(100f);
                        }
                    }
                };                handlerCallBack(runnable);
            }
            @Override
            public void onDataPartWritten(float progress) {
                if (progress < (float) 100) {
                    final float myProgress = progress;
                    long millis = System.currentTimeMillis() - startTime;
                    int seconds = (int) (millis / 1000);
                    NumberFormat f = new DecimalFormat("00");
                    String hour = f.format(TimeUnit.MILLISECONDS.toHours(millis));
                    millis -= TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millis));
                    String min = f.format(TimeUnit.MILLISECONDS.toMinutes(millis));
                    millis -= TimeUnit.MINUTES.toMillis(TimeUnit.MILLISECONDS.toMinutes(millis));
                    String sec = f.format(TimeUnit.MILLISECONDS.toSeconds(millis));
                    final String time = hour + ":" + min + ":" + sec;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mOtaUpdateCallBack != null) {
                                mOtaUpdateCallBack.onProgress(myProgress, time, null);
                            }
                        }
                    };                    handlerCallBack(runnable);
                }
            }
            @Override
            public void onDataWritingFailed(final int errorCode, final String msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onFailure(errorCode, msg);
                        }
                    }
                };                handlerCallBack(runnable);
            }
            @Override
            public void showProgressMessage(final String progressMessaage) {
                Logger.i(TAG, "PROGRESS MESSAGE " + progressMessaage);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onProgress(0, null, progressMessaage);
                        }
                    }
                };                handlerCallBack(runnable);
            }
        };
        deviceWriteCallback = this;
    }
    /**
     * Returns 534 when the file reads as empty, without scanning; otherwise it starts the scan and
     * returns 0 at once, and all later results arrive through the callback. Each call resets the
     * read position to START_INDEX and clears the stop and corruption flags, while sessionID and
     * maxRetryCount keep their current values.
     */
    public int doOtaUpdate(File file, WiSeMeshDevice device,
                           WiSeDeviceOtaUpdateCallback callback, byte[] route) {
        currentIndex = START_INDEX;
        isManualStopping = false;
        isFileCorrupted = false;
        mDevice = device;
        mOtaUpdateCallBack = callback;
        otaUpdateFile = file;
        mDataBytes = readFile(otaUpdateFile);
        ROUTE = route;
        // The network key is fetched before the empty-file check, so mDevice and its network info
        // must be non-null even when the file turns out to be empty.
        wiSeNetWorkKey = mDevice.getNetworkInfo().getNetworkKey();
        if (mDataBytes.length == 0) {
            Logger.e(TAG, "IMPORTANT : File for Ota update should not be null");
            return 534;
        } else {
            myDeviceID = mDevice.getDeviceId();
            deviceDestinationIDtoAdvertise = new byte[]{(byte) mDevice.getDeviceId()};
        }
        // A 20-second scan window; if it ends without a match, onScanFinished reports 903.
        mScanner.setScanPeriod(SCAN_PERIOD);
        handlerCallBack(new Runnable() {                        @Override
            public void run() {
                if (mOtaUpdateCallBack != null) {
                    mOtaUpdateCallBack.onScanningStarted();
                }
            }
        });
        mScanner.startScan(mScanCallBack);

        return 0;
    }

    /**
     * Drives each session: a matching advertisement builds one chunk and hands it to the service.
     * Scan results with no match are ignored.
     */
    WiSeBleScanner.BleScanCallback mScanCallBack = new WiSeBleScanner.BleScanCallback() {

        // Set only when an advertisement matches, so onScanFinished can tell a matched scan from
        // one that timed out.
        boolean isScanStopped = false;

        @Override
        public void onScanResult(BluetoothDevice device, boolean isConnectable, int rssi, byte[] broadCastdata) {

            // Records of 30 bytes or fewer are dropped, which also guarantees that index 30 and
            // the UUID bytes 9 to 24 exist.
            if (broadCastdata == null || broadCastdata.length <= 30) {
                return;
            }

            manufactureByte1 = broadCastdata[5];
            manufactureByte2 = broadCastdata[6];


            Logger.d(TAG, "OTA update scan call back...." + manufactureByte1 + ":" + broadCastdata[7] + "   deviceID:::"
                    + broadCastdata[28]);
            // Bytes are signed, so byte 6 is masked before it is compared with 151; without the
            // mask a stored value of 151 would read as -105 and never match. Byte 5 must be
            // exactly 1, and byte 7 must be 0 or 1.
            if (manufactureByte1 == 1 && (manufactureByte2 & 0Xff) == 151
                    && (broadCastdata[7] == (byte) 0x00 || broadCastdata[7] == (byte) 0x01)) {

                byte padding = broadCastdata[30];

                boolean paddingFlag = false;
                for(int i =0; i < broadCastdata.length;i++){
                    Logger.v(TAG,"OTA scanResult:"+i+":"+broadCastdata[i]);
                }

                // Compares the device's UUID string with 32 lowercase hex characters built from
                // record bytes 9 to 24, so both must use that format to match.
                if (mDevice.getDeviceUUID().equals(getUUID(broadCastdata))) {
                    macAddressToConnect = device.getAddress();
                    isScanStopped = true;
                    mScanner.stopScan(mScanCallBack);
                    startTime = System.currentTimeMillis();
                    // This instance is only used to name the service class in the Intent, and
                    // later closeGatt calls stopSelf on it.
                    wiSeCustomStorePushBleService = new WiSeCustomStorePushBleService();
                    Intent serviceIntent = new Intent(mContext, wiSeCustomStorePushBleService.getClass());
                    Logger.i(TAG, "STORE N PUSH : Session Started with Session ID >> " + sessionID);
                    // Saved before any bytes are decoded, so a retry rebuilds this exact chunk.
                    mRetryIndex = currentIndex;
                    // Always 16 + 64 × 16 = 1040 bytes. On the last chunk, slots after the end of
                    // the file stay zero, because getBytesToWrite stops early and leaves the rest
                    // of its 16 bytes unset.
                    byte[] mBytes = new byte[1040];
                    WiSeSdkFileWritter.writeToFile("Store N push OTA Write.txt", "SESSION ID :" + sessionID + " CURRENT INDEX : " + currentIndex);

                    // 16 header bytes followed by 64 blocks of 16 data bytes
                    byte[] header = setUpHeaderData();
                    int index = 0;
                    for (int j = 0; j < 16; j++, index++) {
                        mBytes[index] = header[j];
                    }
                    // One session consumes 64 × 128 = 8192 file characters, and progress is
                    // measured in file characters, not decoded bytes. A corrupt file ends the chunk
                    // at the first bad block, which has already closed the connection.
                    for (int k = 0; k < 64 && !isFileCorrupted; k++) {

                        byte[] buff = WiSeStoreAndPushOtaUpdateHandler.this.getBytesToWrite();
                        for (int z = 0; z < 16; z++, index++) {
                            mBytes[index] = buff[z];
                        }
                    }
                    if (isFileCorrupted) {
                        myOtaUpdate.onDataWritingFailed(534, "Ota file is corrupted. Please select a valid image file.");
                        return;
                    }
                    serviceIntent.putExtra("dataArray", mBytes);
                    // True when this chunk decoded up to or past the file end.
                    serviceIntent.putExtra("lastChunkWrite", currentIndex >= mDataBytes.length);
                    serviceIntent.putExtra("macAddress", device.getAddress());
                    // Example: a file of 16,413 characters after the first session gives
                    // currentIndex 29 + 8192 = 8221, which is about 50.1 percent.
                    float progress = ((float) currentIndex / (float) mDataBytes.length) * 100;
                    myOtaUpdate.onDataPartWritten(progress);
                    mContext.startService(serviceIntent);
                }
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }

        @Override
        public void onScanFinished(long scanTime) {
            // The flag is read and cleared before the report is queued, so a later match cannot
            // change this scan's outcome.
            final boolean scanMatched = isScanStopped;
            isScanStopped = false;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // isScanStopped is set on a match and cleared when a scan finishes, so each
                    // scan that ends without a match reports 903.
                    if (!scanMatched) {
                        myOtaUpdate.onDataWritingFailed(903,
                                "Unable to connect to device. Please put the device in pairing mode.");
                    }
                    if (mOtaUpdateCallBack != null) {
                        mOtaUpdateCallBack.onScanningFinished();
                    }
                }
            };
            handlerCallBack(runnable);
        }

        @Override
        public void onScanStopped(long scanTime) {
            // A match stops the scan by hand, so the next scan starts unmatched.
            isScanStopped = false;
        }

        @Override
        public void onScanFailure(final int errorCode) {
        }


    };
    /**
     * Receives the device status after a chunk is pushed. Success moves on to the next session by
     * scanning again; failure goes to the retry rule.
     */
    WiSeOperationListener statusCallBack = new WiSeOperationListener() {
        @Override
        public void onSuccess(WiSeMeshDevice device, int type, long value) {
            float progress = ((float) currentIndex / (float) mDataBytes.length) * 100f;
            myOtaUpdate.onDataPartWritten(progress);
            Logger.v(TAG, "STORE N PUSH : Session Success of Session ID >> " + sessionID);
            // Only a confirmed chunk advances the session number; writtenCounter and maxRetryCount
            // start again at 0 for the next chunk.
            sessionID++;
            writtenCounter = 0;
            maxRetryCount = 0;
            mScanner.setScanPeriod(SCAN_PERIOD);
            handlerCallBack(new Runnable() {
                @Override
                public void run() {
                    if (mOtaUpdateCallBack != null) {
                        mOtaUpdateCallBack.onScanningStarted();
                    }
                }
            });
            mScanner.startScan(mScanCallBack);
        }

        @Override
        public void onFailure(WiSeMeshDevice device, WiSeMeshError error, int operationType) {

            // Three retries are allowed (count 0, 1, 2); each one rewinds currentIndex to
            // mRetryIndex and rescans. After that, the failure is reported with code 903.
            if (maxRetryCount < 3) {
                float progress = ((float) currentIndex / (float) mDataBytes.length) * 100f;
                myOtaUpdate.onDataPartWritten(progress);
                Logger.e(TAG, "STORE N PUSH : Session Failed of Session ID >> " + sessionID);
                maxRetryCount++;
                mScanner.setScanPeriod(SCAN_PERIOD);
                handlerCallBack(new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onScanningStarted();
                        }
                    }
                });
                byteIntervalCounter = 1;
                // Rewinding undoes the decoding done for the failed chunk, and sessionID is left
                // unchanged, so the device sees the same session number with the same data.
                currentIndex = mRetryIndex;
                mScanner.startScan(mScanCallBack);

            } else {
                Logger.e(TAG, "WRITE STATUS FAIL....WRITE STATUS FAIL....WRITE STATUS FAIL....");
                myOtaUpdate.onDataWritingFailed(903,
                        "Unable to connect to device. Please put the device in pairing mode.");
            }

        }

        @Override
        public void onSuccess(WiSeMeshDevice device, Object data, int type, long value) {

        }

        @Override
        public byte[] gotDeviceToConnect(BluetoothDevice device, long time, int position) {
            return new byte[0];
        }

    };

    /**
     * Keeps only the low 24 bits of value. On a little-endian host the most significant byte comes
     * first, and on a big-endian host the least significant. For example, 300 (0x12C) gives {0x00,
     * 0x01, 0x2C} on little-endian and {0x2C, 0x01, 0x00} on big-endian.
     */
    private static byte[] convertLongToByteArray(long value) {
        byte[] ret = new byte[3];

        if (ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN) {

            for (int i = 0; i < 3; i++) {
                ret[i] = (byte) (value % 256);
                value /= 256;
            }
        } else {
            for (int i = ret.length - 1; i >= 0; i--) {
                ret[i] = (byte) (value % 256);
                value /= 256;
            }
        }
        return ret;
    }

    /**
     * Lays out the fixed 16-byte chunk header: command byte 0x01, a 3-byte session number, four
     * constant bytes, and the first eight bytes of ROUTE, so ROUTE must hold at least eight bytes.
     * The header is also appended to the log file as spaced hex.
     */
    protected byte[] setUpHeaderData() {

        boolean insertPadding = isSecuredOtaSupported;

        //Setting up DATA COMMAND ID
        headerBytes[0] = 0x01;

        //SESSION ID
        byte[] sessionIDBytes = convertLongToByteArray(sessionID);
        // With sessionID 1 on a little-endian host, bytes 1 to 3 become 00 00 01.
        headerBytes[1] = sessionIDBytes[0];
        headerBytes[2] = sessionIDBytes[1];
        headerBytes[3] = sessionIDBytes[2];
        headerBytes[4] = 0x01;

        headerBytes[5] = 0x02;
        headerBytes[6] = 0;
        headerBytes[7] = 10;

        //ROUTE
        headerBytes[8] = ROUTE[0];
        headerBytes[9] = ROUTE[1];
        headerBytes[10] = ROUTE[2];
        headerBytes[11] = ROUTE[3];
        headerBytes[12] = ROUTE[4];
        headerBytes[13] = ROUTE[5];
        headerBytes[14] = ROUTE[6];
        headerBytes[15] = ROUTE[7];

        Logger.i(TAG, "HEADER DATA ATTACHED :-) :-) :-) :-) ");
        String infoLog = "Header data :";
        // Builds the hex string for the log file and logs each byte separately.
        for (int i = 0; i < headerBytes.length; i++) {
            infoLog = infoLog + " " + (String.format("%02X", headerBytes[i]));
            Logger.i(TAG, "HEADER DATA >>>>> : " + i + ":" + headerBytes.length + ":::" + headerBytes[i] + ":" + Integer.toHexString(headerBytes[i]));
        }
        WiSeSdkFileWritter.writeToFile("Store N push OTA Write.txt", infoLog);
        Logger.v(TAG, "sessionID >>> :" + sessionID);
        return headerBytes;

    }

    /**
     * Only one read call is made. Bytes it does not fill stay zero, and an IOException yields an
     * empty array. A missing file has length 0 and yields an empty array.
     */
    protected byte[] readFile(File file) {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try (BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file))) {
            buf.read(bytes, 0, bytes.length);
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
        return bytes;
    }

    /**
     * Calls removeBond through reflection, swallows any exception and returns false whatever
     * happens.
     */
    private boolean unpairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            Logger.i("hello", "UNPAIRING:" + m.invoke(device, (Object[]) null).toString());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The GATT connection is opened 20 ms later on a Timer thread with autoConnect false, and the
     * method returns true before the connection exists. It returns false with code 902 when no
     * scan has matched yet, because macAddressToConnect is still null.
     */
    protected boolean connect(String address, boolean autoConnect) {
        mBleManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = mBleManager.getAdapter();
        // getRemoteDevice runs before the address checks, so address must already be a valid
        // Bluetooth address.
        final BluetoothDevice device = mAdapter.getRemoteDevice(address);

        if (macAddressToConnect == null) {
            myOtaUpdate.onDataWritingFailed(902, "Unable to connect to device. Connectible device not found.");
            Logger.e(TAG, "Unable to connect to device. Connectible device not found.");
            return false;
        }
        if (mAdapter != null) {
            if (macAddressToConnect != null) {

                // The timer cancels itself after its one task, so its thread ends after the
                // connect call.
                final Timer connectTimer = new Timer();
                connectTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        device.connectGatt(mContext, false, mGattCallback);
                        connectTimer.cancel();
                    }
                }, 20);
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
     * Stops the scan and the push service. It does not touch any BluetoothGatt, and it always
     * returns 0.
     */
    public int closeGatt() {
        Logger.d(TAG, " GATT DISCONNECTED || GATT DISCONNECTED::::::");
        if (mScanner != null && mScanCallBack != null) {
            Logger.d(TAG, " GATT DISCONNECTED || GATT DISCONNECTED::::::" + mScanner);
            mScanner.stopScan(mScanCallBack);
        }
        try {
            // Before the first match the service field is null; the resulting exception is
            // swallowed, so calling this early is harmless.
            wiSeCustomStorePushBleService.stopSelf();

        } catch (Exception e) {

        }
        return 0;

    }


    /**
     * Direct GATT path: a connection leads to service discovery, then one 16-byte write, and a
     * write to the flag characteristic hands control to a status scan.
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            final BluetoothDevice device = gatt.getDevice();
            if (newState == BluetoothProfile.STATE_CONNECTED) {

                // Writing waits for onServicesDiscovered, because the characteristic can only be
                // looked up after discovery.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                // A disconnect during an unfinished, unstopped update starts a new connection
                // attempt at once, then closes the old GATT.
                // It reports 1013 unless isManualStopping is set, in which case onOtaStopped is
                // reported.
                if (!isManualStopping && currentIndex < mDataBytes.length) {
                    device.connectGatt(mContext, false, mGattCallback);
                }


                // Clearing the shared GATT makes writeDataOnDevice report 1013 until discovery
                // succeeds again.
                toCloseGatt = null;

                if (gatt != null) {                    gatt.close();
                    gatt = null;
                }
                // Runs on its own thread, so the failure or stop report may arrive after callbacks
                // from the new connection attempt.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!isManualStopping) {
                            if (mOtaUpdateCallBack != null) {
                                mOtaUpdateCallBack.onFailure(1013, "Bluetooth Gatt got disconnected");
                            }
                        } else {
                            if (mOtaUpdateCallBack != null) {
                                mOtaUpdateCallBack.onOtaStopped();
                            }
                        }
                    }
                };
                handlerCallBack(runnable);
            }
            super.onConnectionStateChange(gatt, status, newState);

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A data-characteristic write completes the update only when the file has been fully
            // consumed; otherwise it does nothing more. The write status is not checked on either
            // branch.
            if (characteristic.getUuid().equals(BLE_CHARACTERISTIC)) {
                if (currentIndex >= mDataBytes.length) {
                    myOtaUpdate.onComplete();

                }
            }
            else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FLAG)) {
                // A write to the flag characteristic ends this link and subscribes for the device
                // status, which then drives statusCallBack.
                closeGatt();
                WiSeStatusScanManager<WiSeOperationListener> scanManager = new WiSeStatusScanManager<>(mContext);
                scanManager.subscribeScan(mDevice, statusCallBack, 0);
            }
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only successful discovery publishes the GATT and sends data; a failed discovery just
            // passes through to the superclass.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                toCloseGatt = gatt;

                byte[] bytesToWrite = getBytesToWrite();
                // Decoding may have hit a bad character and already called closeGatt, so the write
                // is abandoned and 534 is reported.
                if (isFileCorrupted) {
                    myOtaUpdate.onDataWritingFailed(534, "Ota file is corrupted. Please select a valid image file.");
                    return;
                }
                myOtaUpdate.showProgressMessage("success");

                for (int i = 0; i < bytesToWrite.length; i++) {
                    Logger.v(TAG, "bytes to write OTA" + bytesToWrite[i]);
                }
                writeDataOnDevice(BLE_SERVICE, BLE_CHARACTERISTIC, bytesToWrite);
            }
            super.onServicesDiscovered(gatt, status);
        }
    };

    /**
     * Looks the characteristic up on the shared GATT and writes after a 20 ms delay on a Timer
     * thread. The service and characteristic must exist on that GATT.
     */
    protected void writeDataOnDevice(UUID serviceUuid, UUID characteristicUuid, byte[] dataToWrite) {
        if (toCloseGatt != null) {
            final BluetoothGattCharacteristic characteristic = toCloseGatt.getService(serviceUuid).getCharacteristic(characteristicUuid);
            characteristic.setValue(dataToWrite);
            // The GATT is captured now, so clearing toCloseGatt during the delay does not affect
            // the pending write.
            final BluetoothGatt gattToWrite = toCloseGatt;
            final Timer writeTimer = new Timer();
            writeTimer.schedule(new TimerTask() {
                @Override
                public void run() {


                    gattToWrite.writeCharacteristic(characteristic);
                    writeTimer.cancel();
                }
            }, 20);
            Logger.v(TAG, "writing......writing");
            // Records the last payload in the public field, which differs from bytestoWrite only
            // in capitalisation.
            bytesToWrite = dataToWrite;
        } else {
            // With no GATT, a manual stop stays silent; otherwise 1013 is reported.
            if (!isManualStopping) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mOtaUpdateCallBack != null) {
                            mOtaUpdateCallBack.onFailure(1013, "Bluetooth Gatt got disconnected");
                        }
                    }
                };
                handlerCallBack(runnable);
            }
        }
    }

    /**
     * Builds the next 16 data bytes. Each byte is assembled from two ASCII hex
     * digits of the file; after every two bytes the index skips 12 more characters.
     */
    protected byte[] getBytesToWrite() {
        // A fresh array each call, so callers may keep the one they got. Its unset slots stay
        // zero.
        bytestoWrite = new byte[16];
        int pairCounter = 0;
        for (int i = 0; i < 16; i++) {
            if (currentIndex >= mDataBytes.length) {
                break;
            }
            // A byte is widened to an int, printed as hex and parsed back, giving its ASCII code
            // for characters 0 to 127. A negative byte prints as eight hex digits, which overflows
            // the int parse and lands in the catch.
            String highHex = Integer.toHexString(mDataBytes[currentIndex]);
            try {
                int high = Integer.parseInt(highHex, 16);
                // Codes up to 57 are digits, and the rest are letters minus 55. For example, "3F"
                // gives 51 - 48 = 3 and 70 - 55 = 15, so the byte is 0x3F. Lowercase 'f' gives 102
                // - 55 = 47 (0x2F), and the 0xf0 and 0xf masks keep only its low nibble, 0xF.
                if (high <= 57) {
                    high -= 48;
                } else {
                    high -= 55;
                }
                int highNibble = high << 4 & 0xf0;
                // Reads the character after currentIndex; if the file ends on a lone character,
                // the array index exception is caught and the file is marked corrupt.
                int low = Integer.parseInt(Integer.toHexString(mDataBytes[currentIndex + 1]), 16);
                if (low <= 57) {
                    low -= 48;
                } else {
                    low -= 55;
                }
                byte value = (byte) (highNibble | low & 0xf);
                currentIndex += 2;
                writtenCounter++;
                bytestoWrite[i] = value;
                // Each pair of output bytes consumes 4 characters and skips 12 more, so 16 bytes
                // advance currentIndex by 128.
                if (++pairCounter == 2) {
                    currentIndex += 12;
                    pairCounter = 0;
                }
            } catch (Exception e) {
                // Stopping the service here means a corrupt file also ends the current link;
                // callers must check isFileCorrupted before using the returned array.
                Logger.e(TAG, "Ota file is corrupted. Please select a valid image file.");
                closeGatt();
                isFileCorrupted = true;
                break;
            }
        }
        // Logs the 16 bytes as zero-padded lowercase hex, including any zero padding.
        String dataLog = "";
        for (int i = 0; i < bytestoWrite.length; i++) {
            StringBuilder hex = new StringBuilder();
            hex.append(Integer.toHexString(bytestoWrite[i] & 0xff));
            if (hex.length() < 2) {
                hex.insert(0, '0');
            }
            dataLog = dataLog + hex.toString();
        }
        Logger.d(TAG, " DATA BYTES || DATA BYTES || DATA BYTES " + dataLog);
        return bytestoWrite;
    }

    /**
     * Joins unpadded lowercase hex values with dots, so {0x0A, 0x01} gives "a.1" and an empty
     * array gives "".
     */
    protected String getInfoFromByteArray(byte[] addressInBytes) {
        StringBuilder mIncomingAddress = new StringBuilder();
        for (int i = 0; i < addressInBytes.length; i++) {
            mIncomingAddress.append(Integer.toHexString(toUnsignedInt(addressInBytes[i])));
            if (i != (addressInBytes.length - 1)) {
                mIncomingAddress.append(".");
            }
        }
        return mIncomingAddress.toString();
    }    public static int toUnsignedInt(byte b) {
        // Masks sign extension away, so (byte) 0x97 gives 151 instead of -105.
        return b & 0xFF;
    }

    /**
     * <p>This method will return the encrypted packet without padding.</p>
     *
     * @param plainBytes     : Plain ota bytes
     * @param networkKeyBytes: Network key used for encryption
     * @return returns {@link byte[]} if success otherwise returns null
     */
    public byte[] getEncryptedPacketWithoutPadding(byte[] plainBytes, byte[] networkKeyBytes) {
        byte[] encryptedPacket = null;
        // Applies the same checks as getEncryptedPacket and then calls it, so both methods return
        // the same result for the same input. It returns null without a context or when the key is
        // not 16 bytes, and also when plainBytes is not 16 bytes, since encryptedPacket keeps its
        // initial null.
        if (mContext != null && networkKeyBytes.length == 16) {
            try {
                if (plainBytes != null && plainBytes.length == 16)
                    encryptedPacket = getEncryptedPacket(plainBytes, networkKeyBytes);
                else {
                    Logger.e(TAG, "Invalid data @getEncryptedPacketWithPadding() ....");
                }
            } catch (Exception exc) {
                Logger.e(TAG, "Something went wrong in AES encryption..." + exc);
                return null;
            }
        } else {
            Logger.e(TAG, "Context or network info is null....");
            return null;
        }

        return encryptedPacket;
    }

    /**
     * <p>This method will return the encrypted packet.</p>
     *
     * @param plainBytes     : Plain ota bytes
     * @param networkKeyBytes: Network key used for encryption
     * @return returns {@link byte[]} if success otherwise returns null
     */
    public byte[] getEncryptedPacket(byte[] plainBytes, byte[] networkKeyBytes) {
        byte[] encryptedPacket = null;
        // Encrypts exactly one 16-byte block with a 16-byte key through AesUtility. Any exception
        // from the cipher is logged and turned into null.
        if (mContext != null && networkKeyBytes.length == 16) {
            try {
                if (plainBytes != null && plainBytes.length == 16) {
                    AesUtility encryption = new AesUtility(networkKeyBytes);
                    encryptedPacket = encryption.encrypt(plainBytes);
                    Logger.v(TAG, "un encrypted data length:" + encryptedPacket.length);
                } else {
                    Logger.e(TAG, "Invalid data @getEncryptedPacket() ....");
                }
            } catch (Exception exc) {
                Logger.e(TAG, "Something went wrong in AES encryption..." + exc);
                return null;
            }
        } else {
            Logger.e(TAG, "Context or network info is null....");
            return null;
        }

        return encryptedPacket;
    }

    public int byteIntervalCounter = 1;

    @Override
    public void writeSuccess(final byte[] writtenBytes) {
        // When the whole file has been decoded, completion is reported and the counters reset;
        // otherwise a status scan decides whether the next session starts or the chunk is retried.
        if (currentIndex >= mDataBytes.length) {
            byteIntervalCounter = 1;
            writtenCounter = 0;
            myOtaUpdate.onComplete();
        } else {
            Logger.e(TAG, "BYTE INTERVAL ?D? >>>> " + byteIntervalCounter + "::" + writtenCounter + ":");
            byteIntervalCounter = 1;
            WiSeStatusScanManager<WiSeOperationListener> scanManager = new WiSeStatusScanManager<>(mContext);
            scanManager.subscribeScan(mDevice, statusCallBack, 0);
        }
    }

    @Override
    public void writeFailed() {
        // Follows the same rule as the status failure handler: three rescans starting from
        // mRetryIndex, then a 1013 failure.
        if (maxRetryCount < 3) {
            maxRetryCount++;
            mScanner.setScanPeriod(SCAN_PERIOD);
            handlerCallBack(new Runnable() {
                @Override
                public void run() {
                    if (mOtaUpdateCallBack != null) {
                        mOtaUpdateCallBack.onScanningStarted();
                    }
                }
            });
            byteIntervalCounter = 1;
            // As in the status failure path, rewinding to mRetryIndex re-decodes the same chunk
            // under the unchanged sessionID.
            currentIndex = mRetryIndex;
            mScanner.startScan(mScanCallBack);
        } else {
            Logger.e(TAG, "DEVICE UNEXPECTEDLY DISCONNECTED....DEVICE UNEXPECTEDLY DISCONNECTED....DEVICE UNEXPECTEDLY DISCONNECTED....");
            myOtaUpdate.onDataWritingFailed(1013, "Bluetooth Gatt got disconnected");
        }
    }

    /**
     * Record bytes 9 to 24 inclusive, 16 bytes in all, become 32 lowercase hex characters with no
     * separators.
     */
    private String getUUID(byte[] scanRecord) {

        StringBuilder sb = new StringBuilder();
        int counter;
        for (counter = 9; counter <= 24; counter++) {
            sb.append(String.format("%02x", (scanRecord[counter] & 0xFF)));
        }
        return sb.toString();
    }

    /**
     * These two DeviceWriteCallback events have empty bodies and change no state.
     */
    @Override
    public void writeFailedForNullCharacter(BluetoothGatt gatt) {

    }

    @Override
    public void writeLastSuccess(BluetoothGatt gatt) {

    }


    /**
     * Internal progress sink; both constructors supply the same implementation, which forwards
     * each event to mOtaUpdateCallBack, null-checked when the event runs.
     */
    protected interface myOtaUpdate {
        void showProgressMessage(String progressMessaage);

        void onDataPartWritten(float progress);

        void onComplete();

        void onDataWritingFailed(int errorCode, String msg);
    }

    /**
     * Each call starts a new thread, so callbacks never run on the caller's thread and two queued
     * callbacks may run in either order.
     */
    private void handlerCallBack(Runnable runnable) {
        new Thread(runnable).start();
    }
}
