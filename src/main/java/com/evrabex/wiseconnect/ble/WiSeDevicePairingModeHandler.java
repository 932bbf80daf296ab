/*
 * Builds one BLE advertisement for a mesh network, either a device status scan request or an
 * enable-pairing-mode command, and tells a listener when it has been sent. performOperation stops
 * any running advertisement, builds the payload and starts advertising through a lazily created
 * WiSeMeshBluetoothAdvertisementUtility that is reused across calls. When advertising starts, a
 * timer keeps it running for MIN_ADVERTISING_INTERVAL milliseconds and then stops it. Three
 * milliseconds later the timer sets the idle state and calls onSuccess. The pairing payload is a
 * CRC-prefixed 16-byte packet that is encrypted with the network key when one is set, or only
 * padded otherwise.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.packet.WiSeDeviceOperationPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.status.device.WiSeDeviceStatusScanData;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Debugger;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * HANDLES THE PAIRING MODE ALL THE DEVICES IN THAT NETWORK
 */
public class WiSeDevicePairingModeHandler {

    /**
     * Values for operationType; any value other than DEVICE_STATUS builds the pairing packet.
     */
    public static final int DEVICE_STATUS = 1;
    public static final int ENABLE_PAIRING_MODE = 2;
    int packetCounter = 0;
    WiSeMeshBluetoothAdvertisementUtility bleAdvUtility;
    final long MIN_ADVERTISING_INTERVAL = StaticValues.MIN_ADVERTISING_INTERVAL;
    WiseNetworkInfo mNetworkInfo;
    Context mContext;
    /**
     * Taken from the network info and replaceable through setEncryptKey. When it is null the
     * pairing packet is padded but not encrypted.
     */
    byte[] encryptKey;
    private String TAG = getClass().getSimpleName();

    public WiSeDevicePairingModeHandler(Context mContext, WiseNetworkInfo mNetworkInfo) {
        super();
        this.mContext = mContext;
        this.mNetworkInfo = mNetworkInfo;
        if (mNetworkInfo != null)
            this.encryptKey = mNetworkInfo.getNetworkKey();
    }

    public void setEncryptKey(byte[] encryptKey) {
        this.encryptKey = encryptKey;
    }

    public WiSeMeshStatus performOperation(final int sequenceNumber, final int operationType, final WiSeOperationListener listener) {
        // Short form with no target device, so the packet goes to mesh id 127, and a pairing time
        // of 6.
        return performOperation(null,sequenceNumber,operationType,6,listener);
    }

    public WiSeMeshStatus performOperation(WiSeMeshDevice device,final int sequenceNumber, final int operationType,final int pairingTime, final WiSeOperationListener listener) {

        // Returned as created; nothing in this class fills it in.
        WiSeMeshStatus meshStatus = new WiSeMeshStatus();


        /*INTIALISE BLE UTILITY CLASS*/
        if (bleAdvUtility == null) {
            bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);
        }

        /*ADVERTISE CALLBACK FOR CROSS CHECK ADVERTISING*/
        final AdvertiseCallback advCallback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                super.onStartSuccess(settingsInEffect);
                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
                // Kept so the same callback can be handed to stopAdvertise from the timer thread.
                final AdvertiseCallback callBack = this;
                final Timer timer = new Timer();

                final TimerTask scanningTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling ends the timer thread once this final task runs.
                        timer.cancel();
                        MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                        if(listener!=null){
                            listener.onSuccess(null, operationType, System.currentTimeMillis());
                        }
                    }
                };
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        bleAdvUtility.setStopAdvertiseCallback(callBack);
                        bleAdvUtility.stopAdvertise();
                        // Reuses the same timer, which is cancelled only inside scanningTask.
                        timer.schedule(scanningTask,3);
                    }
                }, MIN_ADVERTISING_INTERVAL);
            }

            @Override
            public void onStartFailure(int errorCode) {
                super.onStartFailure(errorCode);
                if (listener != null)
                    listener.onFailure(null, null, operationType);

            }
        };
        // The callback must be registered before startAdvertise so that the start result reaches
        // it.
        bleAdvUtility.setAdvertiseCallback(advCallback);
        // Stops any advertisement left over from an earlier call before the new payload starts.
        bleAdvUtility.stopAdvertise();
        byte[] data = null;
        if (operationType == DEVICE_STATUS)
            data = deviceScanData(sequenceNumber);
        else {
            data = enablePairingMode(device,sequenceNumber,pairingTime);
            if (data == null) {
                if (listener != null)
                    listener.onFailure(null, null, operationType);
                // A null pairing packet is reported to the listener, and nothing is advertised.
                return meshStatus;
            }
        }
        bleAdvUtility.startAdvertise(data);
        return meshStatus;
    }


    private byte[] enablePairingMode(WiSeMeshDevice device,int sequenceNumber, int pairingTime) {

        WiSeDeviceOperationPacketCreator creator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);

        // The CRC header and the pairing command must fit together in these 14 bytes, or the copy
        // loops throw.
        byte[] dataPacket = new byte[14];             //packet from sequence No

        int j = 0;
        // 127 addresses all devices of the mesh
        int destinationDeviceId = 127;
        if(device!=null){
            destinationDeviceId = device.getDeviceId();
        }
        byte[] crcHeader = creator.getCrcHeaderForPairingPacket(destinationDeviceId, sequenceNumber);

        for (byte aCrcHeader : crcHeader) {
            dataPacket[j++] = aCrcHeader;
        }

        //--------------------------------
        byte[] enablePairingMode = creator.getEnablePairingModePacket(pairingTime);
        for (byte aEnablePairingMode : enablePairingMode) {
            dataPacket[j++] = aEnablePairingMode;
        }

        Logger.i(TAG,"CRC COUNTER>>"+j);
        //-------------- CRC--------------------
        byte[] crcValue = CrcGenerator.calculateCrc(dataPacket);
        // Layout is the two CRC bytes at indexes 0 and 1, followed by the 14 data bytes at indexes
        // 2 to 15.
        byte[] actualPacket = new byte[16];

        actualPacket[0] = crcValue[0];
        actualPacket[1] = crcValue[1];

        for (int i = 0; i < dataPacket.length; i++) {
            actualPacket[i + 2] = dataPacket[i];
        }
        Debugger.debugOperationPacket(actualPacket);

        byte[] encryptedRawData = null;
        if (encryptKey != null) {
            try {
                encryptedRawData = creator.getEncryptedPacketWithPadding(actualPacket, encryptKey);
            } catch (Exception e) {
                encryptedRawData = null;
            }
        } else
            encryptedRawData = creator.getPacketAfterPadding(actualPacket);
        // A failed encryption comes back as null; then no payload is built and the caller
        // reports the failure.
        if (encryptedRawData == null)
            return null;


        // Only the first of the two bytes produced from destinationDeviceId is passed; 0 and 51
        // are passed through unchanged.
        byte[] finalByteToAdvertise = creator.getFinalDataToAdvertiseForDevice(ByteUtility.convertLongToByteArray(destinationDeviceId, 2)[0], encryptedRawData, 0, 51);
        Debugger.debugPacketAdvertising(finalByteToAdvertise);
        return finalByteToAdvertise;


    }

    private byte[] deviceScanData(int sequenceNumber) {
        WiSeDeviceOperationPacketCreator creator = new WiSeDeviceOperationPacketCreator(mNetworkInfo);
        WiSeDeviceStatusScanData data = new WiSeDeviceStatusScanData();
        data.setSequenceNumber(sequenceNumber);
        // The status request targets mesh id 127 with an IV counter of zero.
        data.setDeviceMeshId(127);
        byte[] ivCounter = {(byte) 0x00};
        return creator.createDeviceStatusScanPacket(data, ivCounter[0]);
    }
}
