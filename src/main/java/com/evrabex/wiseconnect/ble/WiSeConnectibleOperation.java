/*
 * Runs mesh operations through a background service and finds the best connectible device nearby.
 * The two operation entry points differ only in whether a MAC address and token are sent; both go
 * through doOperation. doOperation packs the packet, target device or group and network ID into an
 * Intent for WiSeCentralModeOperationServices. The scan entry point runs an 8-second generic scan
 * and keeps only advertisements whose masked network ID matches the target's. When the scan stops,
 * it reports the strongest-RSSI device to a ConnectibleDeviceFound callback. mContext,
 * mNetworkInfo and the target device or group must be set before any call.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.scan.WiSeBleScanner;
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanCallBack;
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanManager;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The class gives the description about connectible operation perform i.e. connectible scan and execute the operation.
 */
public class WiSeConnectibleOperation extends AdvertiseCallback {

    String TAG = WiSeConnectibleOperation.class.getSimpleName();


    public Context mContext;
    public WiseNetworkInfo mNetworkInfo;

    /**
     * Records the last operation type passed to doOperation.
     */
    int mPerformedOperation;
    WiSeMeshDevice mOperatedWiSeDevice;
    WiSeMeshGroup mOperatedWiSeGroup = null;

    /**
     * Rebuilt on each scan start, filled by onDataScanResult and sorted once the scan stops.
     */
    ArrayList<ConnectibleScanData> mConnectibleScanDataList;
    WiSeBleScanner mScanner;
    public static Object CONNECTIBLE_GENERIC_CALLBACK;
    private WiSeGenericScanManager mGenericScan;

    /**
     * Returns only the status code from doOperation: 0 if the service started, 998 if it did not.
     */
    protected int doConnectibleOperation(String macAddress, boolean isEnquiry, byte[] packet, byte[] token, int callerOperationType) {
        WiSeMeshStatus status = doOperation(macAddress, isEnquiry, packet, token, callerOperationType);
        return status.getStatusCode();

    }

    /**
     * Passes no MAC address and no token, so the Intent carries neither the "macaddress" nor the
     * "signature" extra.
     */
    protected WiSeMeshStatus doConnectedOperationWriting(byte[] packet, boolean isEnquiry, int callerOperationType) {
        return doOperation(null, isEnquiry, packet, null, callerOperationType);

    }

    protected WiSeMeshStatus startScanToFindConnectibleDevice(ConnectibleDeviceFound connectibleCallBack) {
        return startScanSubscriberToFindConnectableDevice(connectibleCallBack);

    }

    /**
     * Never blocks on the operation itself; the result only tells whether startService accepted
     * the Intent.
     */
    private WiSeMeshStatus doOperation(String macaddress, boolean isEnquiry, byte[] packet, byte[] token, int callerOperationType) {
        WiSeMeshStatus status = new WiSeMeshStatus();
        WiSeCentralModeOperationServices operationServices = new WiSeCentralModeOperationServices();
        if (mOperatedWiSeDevice != null)
            Logger.d(TAG, "doConnectibleOperation(): Checking device existence : device =>" + mOperatedWiSeDevice + " parent device=>" + mOperatedWiSeDevice.getParentDevice());
        // Targets the service by its class; the instance created above serves only to get that
        // class.
        Intent intent = new Intent(mContext, operationServices.getClass());
        // mNetworkInfo must be set before this call; a null value throws here.
        intent.putExtra("networkId", mNetworkInfo.getNetworkId());
        intent.putExtra("operationPacket", packet);
        intent.putExtra("isWithAck", isEnquiry);
        intent.putExtra("device", mOperatedWiSeDevice);
        intent.putExtra("group", mOperatedWiSeGroup);
        if (token != null)
            intent.putExtra("signature", token);


        if (macaddress != null) {
            intent.putExtra("macaddress", macaddress);
        }

        intent.putExtra("operationType", callerOperationType);
        mPerformedOperation = callerOperationType;

        // startService returns null when no matching service is found, which selects the 998
        // branch below.
        ComponentName cn = mContext.startService(intent);
        if (cn != null) {
            status.setStatusMessage("Operation started.");
            status.setStatusCode(0);
        } else {
            status.setStatusMessage("IMPORTANT: Did you forget to declare the service class in AndroidManifest.xml ?\nplease add \n<service android:name=\"com.evrabex.wiseconnect.ble.WiSeCentralModeOperationServices\" />");
            status.setStatusCode(998);
        }


        return status;
    }

    /**
     * One advertisement that passed the network ID check, holding the sender, its signal strength,
     * the network ID and the decoded device ID.
     */
    class ConnectibleScanData {
        public ConnectibleScanData(BluetoothDevice bluetoothDevice, int rssi, long networkId) {
            this.device = bluetoothDevice;
            this.rssi = rssi;
            this.networkId = networkId;
        }

        BluetoothDevice device;
        int rssi;
        long networkId;
        /**
         * Set from the masked source ID in scan record bytes 27 and 28, not from the constructor.
         */
        int deviceId;

        public byte[] getScanRecord() {
            return scanRecord;
        }

        public void setScanRecord(byte[] scanRecord) {
            this.scanRecord = scanRecord;
        }

        byte[] scanRecord;

        public int getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public BluetoothDevice getDevice() {
            return device;
        }

        public int getRssi() {
            return rssi;
        }

        public long getNetworkId() {
            return networkId;
        }
    }

    /**
     * Returns the code from startScan at once; the result arrives later through
     * connectibleCallBack.
     */
    protected WiSeMeshStatus startScanSubscriberToFindConnectableDevice(final ConnectibleDeviceFound connectibleCallBack) {

        final WiSeMeshStatus mWiSeMeshStatus = new WiSeMeshStatus();
        // The scan manager is created once and reused for later scans from this object.
        if (mGenericScan == null)
            mGenericScan = new WiSeGenericScanManager(mContext);
        // Drops the results of any earlier scan so only this scan's advertisements are ranked.
        if (mConnectibleScanDataList != null) {
            mConnectibleScanDataList.clear();
            mConnectibleScanDataList = null;
        }
        mConnectibleScanDataList = new ArrayList<>();

        WiSeGenericScanCallBack wiSeGenericScanCallBack = new WiSeGenericScanCallBack() {
            @Override
            public void onDataScanResult(BluetoothDevice bluetoothDevice, byte[] scanRecord, int rssi) {
                if (scanRecord != null) {
                    // Records shorter than 30 bytes are ignored, because bytes 25 to 28 are read
                    // below.
                    if (scanRecord.length >= 30) {
                        byte[] receivedNetworkID = new byte[2];
                        for (int i = 25; i <= 26; i++) {
                            receivedNetworkID[i - 25] = scanRecord[i];
                        }
                        // Only the low 5 bits of byte 25 and the low 7 bits of byte 26 form the
                        // ID. For example, 0xFF, 0xFF becomes 0x1F, 0x7F.
                        receivedNetworkID[0] = (byte) (receivedNetworkID[0] & 0x1f);
                        receivedNetworkID[1] = (byte) (receivedNetworkID[1] & 0x7f);
                        Log.e(TAG, "receivedNetworkID[0]: " + receivedNetworkID[0] + " receivedNetworkID[1]: " + receivedNetworkID[1]);
                        WiseNetworkInfo netInfo = null;

                        if (mOperatedWiSeDevice != null) {
                            netInfo = mOperatedWiSeDevice.getNetworkInfo();
                        }
                        // If both a group and a device are set, the group's network info takes
                        // precedence.
                        if (mOperatedWiSeGroup != null) {
                            netInfo = mOperatedWiSeGroup.getNetworkInfo();
                        }
                        // The local ID is masked the same way so the two-byte comparison below
                        // ignores the same high bits.
                        byte[] myNetworkIdByteArray = ByteUtility.convertLongToByteArray(netInfo.getNetworkId(), 2);
                        myNetworkIdByteArray[0] = (byte) (myNetworkIdByteArray[0] & 0x1f);
                        myNetworkIdByteArray[1] = (byte) (myNetworkIdByteArray[1] & 0x7f);

                        // The source ID is byte 28 without its top bit, followed by byte 27. For
                        // example, byte 27 = 0x05 and byte 28 = 0x81 give {0x01, 0x05}.
                        byte[] sourceIDByteArray = new byte[]{(byte) (scanRecord[28] & 0x7f), scanRecord[27]};
                        String networkIdMsg = " Network ID >>>" + String.format("%02X", receivedNetworkID[0]) + ":" + String.format("%02X", myNetworkIdByteArray[0]) + "||" + String.format("%02X", receivedNetworkID[1]) + ":" + String.format("%02X", myNetworkIdByteArray[1]);
                        if (Arrays.equals(receivedNetworkID, myNetworkIdByteArray)) {
                            Logger.w(TAG, "startScanSubscriberToFindConnectableDevice() : onDataScanResult() Connectible packets processing network id matched  :) " + networkIdMsg);
                            long val = ByteUtility.bytesToLong(sourceIDByteArray);
                            // Adds 256 when the combined value comes out negative, keeping the
                            // device ID non-negative.
                            if (val < 0)
                                val += 256;
                            ConnectibleScanData data = new ConnectibleScanData(bluetoothDevice, rssi, netInfo.getNetworkId());
                            data.setDeviceId((int) val);
                            data.setScanRecord(scanRecord);
                            mConnectibleScanDataList.add(data);
                        } else
                            Logger.w(TAG, "startScanSubscriberToFindConnectableDevice() : onDataScanResult() Connectible packets discarding since network id mismatch :( " + networkIdMsg);
                    }

                }
            }

            @Override
            public void onScanStopped() {
                // Fires when the 8-second scan ends; an empty or missing list reports
                // noDeviceFound instead.
                if (mConnectibleScanDataList != null && mConnectibleScanDataList.size() > 0) {
                    // Get the best bluetooth device based on RSSI.
                    sortList();
                    // After the descending sort, index 0 holds the advertisement with the highest
                    // RSSI.
                    ConnectibleScanData bestData = mConnectibleScanDataList.get(0);

                    Logger.d(TAG, "startScanSubscriberToFindConnectableDevice() : onScanStopped() : Checking the number of connectible packets received :  " + mConnectibleScanDataList.size());
                    Logger.i(TAG, "startScanSubscriberToFindConnectableDevice() : onScanStopped() : Sorted list first item details rssi :  " + bestData.rssi + "  mac :" + bestData.device.getAddress());

                    connectibleCallBack.deviceFound(bestData.getDevice(), bestData.deviceId, bestData.getNetworkId());
                    // The weakest entry is fetched only for the log line below; the callback has
                    // already been given the best one.
                    bestData = mConnectibleScanDataList.get(mConnectibleScanDataList.size() - 1);
                    Logger.v(TAG, "startScanSubscriberToFindConnectableDevice() : onScanStopped() : Sorted list last item details rssi :  " + bestData.rssi + "  mac :" + bestData.device.getAddress());
                } else {
                    Logger.e(TAG, "startScanSubscriberToFindConnectableDevice() : onScanStopped()" + " : No connectible packets received :  " + (mConnectibleScanDataList != null ? mConnectibleScanDataList.size() : 0));
                    connectibleCallBack.noDeviceFound();
                }
            }

            // A failed scan reports noDeviceFound, the same as a scan with no matches.
            @Override
            public void onScanFailed(int errorCode) {
                connectibleCallBack.noDeviceFound();
                Logger.i(TAG, "startScanSubscriberToFindConnectableDevice() : onScanFailed()" + "onScanFailed()>>>>>>>>>>>>>onScanFailed()>>>>>>>>>>>>");

            }
        };

        // The scan stops itself after 8000 ms, and that stop triggers onScanStopped.
        mWiSeMeshStatus.setStatusCode(mGenericScan.startScan(wiSeGenericScanCallBack, 8000L));
        mWiSeMeshStatus.setStatusMessage("Started scanning to find out the connectible device.");
        return mWiSeMeshStatus;
    }


    private void sortList() {
        Collections.sort(mConnectibleScanDataList, new Comparator<ConnectibleScanData>() {
            @Override
            public int compare(ConnectibleScanData o1, ConnectibleScanData o2) {
                // This sorts strongest first. For example, with o1 at -40 and o2 at -70, the
                // result is -70 - (-40) = -30, so -40 comes first.
                return o2.rssi - o1.rssi;
            }
        });
    }


    /**
     * deviceFound receives the strongest matching device with its decoded ID and network ID;
     * noDeviceFound covers no match and scan failure.
     */
    public interface ConnectibleDeviceFound {
        void deviceFound(BluetoothDevice device, int deviceID, long networkID);

        void noDeviceFound();
    }


}
