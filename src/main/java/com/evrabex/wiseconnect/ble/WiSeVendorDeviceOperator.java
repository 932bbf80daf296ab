/*
 * Runs a vendor device operation as a series of packets, each built by
 * WiSeVendorDevicePacketCreator from a packet index and a retry count. The phone's BLE role picks
 * the transport. As advertiser, each packet is advertised for MIN_ADVERTISING_INTERVAL, then
 * advertising stops and a scan subscription waits for the reply. Otherwise throughCentralMode
 * scans for a GATT connection, or reuses one, and writes the packet. Replies reach
 * newRetryCallBack: its onSuccess sends the next packet until enough are acknowledged, and its
 * onFailure resends after a growing delay. packetCounter, retryCount and mOperatedWiSeDevice are
 * shared by these callbacks and the timer tasks.
 */
package com.evrabex.wiseconnect.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.ble.packet.WiSeVendorDevicePacketCreator;
import com.evrabex.wiseconnect.devices.WiSeDeviceOperationTypes;
import com.evrabex.wiseconnect.devices.WiSeOperationData;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationResult;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.StaticValues;
import com.evrabex.wiseconnect.utility.WiSeConnectedGatt;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;
import com.evrabex.wiseconnect.utility.WiSeUtility;

import java.util.Timer;
import java.util.TimerTask;

public class WiSeVendorDeviceOperator<T> extends WiSeDeviceBleOperator
{
    /**
     * Index of the packet being sent. It is reset per operation and advanced only when a packet is
     * acknowledged.
     */
    int packetCounter =0;
    /**
     * Milliseconds each advertisement runs before the timer stops it and the reply is awaited.
     */
    final long MIN_ADVERTISING_INTERVAL = StaticValues.MIN_ADVERTISING_INTERVAL;

    public WiSeVendorDeviceOperator(Context createContext)
    {
        super(createContext);
    }

    /**
     * Held in a field so the scan subscription and the retry timers reach the same listener. Each
     * performVendorDeviceOperation call replaces it.
     */
    WiSeOperationListener newRetryCallBack = null;


    /**
     * Returns before the operation ends; the outcome goes to operationCallback. Its type is
     * checked at run time, and only WiSeAdvancedOperationCallback and WiSeOperationListener are
     * notified. In advertise mode the returned status is a new WiSeMeshStatus with nothing set; in
     * central mode it is the status from throughCentralMode.
     */
    public WiSeMeshStatus performVendorDeviceOperation(final WiSeMeshDevice associationDevice, final WiSeOperationData operationData, final T operationCallback)
    {
        // 2 = peripheral (advertising), 1 = central (connectible)
        final int bleRole = WiSeUtility.getPhoneBleCapability(mContext);

        final WiSeMeshStatus status = new WiSeMeshStatus();


        packetCounter = 0;
        retryCount = 0;

        final WiSeVendorDevicePacketCreator packetCreator;


        packetCreator = new WiSeVendorDevicePacketCreator();



        newRetryCallBack =
                new WiSeOperationListener()
                {
                    @Override
                    public void onSuccess(WiSeMeshDevice device, int operationType, long timeStamp)
                    {
                        Logger.d("WiSe SDK : WiSeDeviceBleOperator","performVendorDeviceOperation()/onSuccess() : operation success... operation success... operation success... operation success... operation success... after "+retryCount+" retries.");
                        packetCounter++;


                // Association takes 4 packets and any other operation takes 2. For a
                // non-association operation, packet 0 is sent first. Its ack makes the counter 1,
                // which is below 2, so packet 1 is sent; the next ack makes it 2 and the caller is
                // told of success.
                int vendorOperationMAxPackets =operationData.getOperationType() != WiSeDeviceOperationTypes.WISE_MESH_ASSOCIATE_VENDOR_DEVICE ?  2 : 4;



                        if (packetCounter < vendorOperationMAxPackets )
                        {
                            retryCount = 0;

                            byte []  dataByte = packetCreator.createVendorDeviceAssociationActionPacket(device,operationData,packetCounter,retryCount);



                            if (bleRole ==  WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
                            {

                                // The advertise callback is still vendorAdvertiseCallback, so each later
                                // packet also goes through the stop-then-scan cycle. The earlier
                                // timed stop cleared the flag, so this start is not dropped.
                                bleAdvUtility.startAdvertise(dataByte);


                            }
                            else if (bleRole ==  WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE)
                            {

                                // Passes this listener, so central-mode results for the next
                                // packet come back here.
                                throughCentralMode(this,dataByte,operationData.getOperationType(),device);

                            }


                        }
                        else
                        {


                            // All packets are acknowledged. The advanced callback's result records
                            // the operationType passed into this onSuccess, while a plain listener
                            // is given operationData's type.
                            if (operationCallback != null)
                            {
                                if (operationCallback instanceof WiSeAdvancedOperationCallback)
                                {
                                    WiSeAdvancedOperationResult operationResult = new WiSeAdvancedOperationResult(mContext, device);

                                    operationResult.setPerformedOperation(operationType);

                                    ((WiSeAdvancedOperationCallback) operationCallback).onOperationSuccess(device, operationResult, timeStamp);


                                }
                                else
                                if (operationCallback instanceof WiSeOperationListener)
                                {
                                    ((WiSeOperationListener) operationCallback).onSuccess(device, operationData.getOperationType(), timeStamp);
                                }


                            }
                        }
                    }

                    @Override
                    public void onFailure(final WiSeMeshDevice device, WiSeMeshError error, final int operationType)
                    {
                        // Retries only below MAX_RETRY_COUNT and only for errors that are not
                        // negative feedback; a negative-feedback error goes straight to the
                        // caller.
                        if (retryCount < WiSeDeviceBleOperator.MAX_RETRY_COUNT &&
                                !error.isNegativeFeedBack())
                        {
                            Logger.e("WiSe SDK : WiSeDeviceBleOperator","performVendorDeviceOperation()/onFailure() : Operation failed..Operation failed..Operation failed.. started retrying...retry count =>"+retryCount);

                            // resend the packet after a delay that grows with the retry count
                            int delay = retryCount*30;

                            // The resend runs on a new Timer. The delay uses retryCount before the
                            // task increments it: the first retry waits 0 ms, the second 30 ms,
                            // the third 60 ms.
                            Timer timer = new Timer();
                            timer.schedule(
                                    new TimerTask()
                                    {

                                        @Override
                                        public void run()
                                        {
                                            // Restores the target device, since the scan
                                            // subscription and the failure cleanup read this
                                            // shared field.
                                            mOperatedWiSeDevice = device;

                                            retryCount++;

                                            // Rebuilds the same packet index with the incremented
                                            // retry count.
                                            byte []  dataByte = packetCreator.createVendorDeviceAssociationActionPacket(device,operationData,packetCounter,retryCount);


                                            if (bleRole ==  WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
                                            {

                                                bleAdvUtility.startAdvertise(dataByte);


                                            }
                                            else if (bleRole ==  WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE)
                                            {

                                                throughCentralMode(newRetryCallBack,dataByte,operationData.getOperationType(),device);

                                            }


                                        }
                                    }
                                    ,delay
                            );

                        }
                        else
                        {
                            // Retries are used up or the device answered negatively. The
                            // subscriber is removed and the caller is notified.
                            Logger.e("WiSe SDK : WiSeDeviceBleOperator","performVendorDeviceOperation()/onFailure() : Operation failed..Operation failed..Operation failed.. even after "+retryCount+" retries");

                            removeSubscriberAfterOperationFailure(mOperatedWiSeDevice,this);

                            //create new error object
                            WiSeMeshError hangUpError =  new WiSeMeshError();
                            hangUpError.setErrorCode(555);

                            // Negative-feedback errors reach the caller unchanged; any other final
                            // failure is reported as error code 555.
                            if (! error.isNegativeFeedBack())
                                error=hangUpError;

                            retryCount = 0;
                            if (operationCallback != null)
                            {


                                failureCallback(operationCallback,device,operationType,error);
                            }
                        }
                    }

                    // Gives no signature for other devices. When throughCentralMode finds a device
                    // whose id differs from the target's, it connects with this empty array.
                    @Override
                    public byte[] gotDeviceToConnect(BluetoothDevice device,long timeStamp,int deviceId)
                    {


                        return new byte[0];
                    }

                    @Override
                    public void onSuccess(WiSeMeshDevice device, Object data, int operationType, long timeStamp)
                    {
                    }
                };


        retryCount = 0;

        // Set before the first packet so the scan subscription and central mode target this
        // device.
        mOperatedWiSeDevice = associationDevice;

        byte[]  dataByte = packetCreator.createVendorDeviceAssociationActionPacket(associationDevice,operationData,packetCounter,retryCount);

        // Runs one advertise cycle per packet. After a successful start it waits
        // MIN_ADVERTISING_INTERVAL and stops this advertisement. Then, 3 ms later, it either
        // subscribes for the reply or finishes the operation. operationStatus steps through 2, 3
        // and then 4 or 5.
        AdvertiseCallback vendorAdvertiseCallback = new AdvertiseCallback()
        {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect)
            {
                super.onStartSuccess(settingsInEffect);

                MyStateHandler.setState(MyStateHandler.STATE_ADVERTISING);
                operationStatus = 2;

                // Kept so the timer can pass this same instance to stopAdvertise, because the
                // platform stops only the advertisement started with that callback.
                final AdvertiseCallback callBack = this;

                final TimerTask scanningTask = new TimerTask()
                {
                    @Override
                    public void run()
                    {

                        // For any type but 0x265, a scan subscription reporting to
                        // newRetryCallBack awaits the reply, so the packet series continues from
                        // there.
                        if (callBack != null  &&   operationData.getOperationType() != 0x265)
                        {
                            mScanManger.subscribeScan(mOperatedWiSeDevice,newRetryCallBack,operationData.getOperationType());
                            operationStatus = 4;
                        }
                        else
                        {
                            MyStateHandler.setState(MyStateHandler.STATE_IDLE);



                            // Operation type 0x265 awaits no reply and is reported as a success as
                            // soon as its advertisement ends.
                            if (operationData.getOperationType() == 0x265)
                            {


                                if (operationCallback instanceof WiSeAdvancedOperationCallback)
                                {
                                    WiSeAdvancedOperationResult operationResult = new WiSeAdvancedOperationResult(mContext, associationDevice);

                                    operationResult.setPerformedOperation(operationData.getOperationType());

                                    ((WiSeAdvancedOperationCallback) operationCallback).onOperationSuccess(associationDevice, operationResult, System.currentTimeMillis());

                                    // This return skips the junk-data advertising below. That
                                    // advertising still runs after a plain-listener success, or
                                    // when neither callback type matches.
                                    return;
                                }
                                else
                                if (operationCallback instanceof WiSeOperationListener)
                                {
                                    ((WiSeOperationListener) operationCallback).onSuccess(associationDevice, operationData.getOperationType(), System.currentTimeMillis());
                                }
                            }

                            operationStatus = 5;
                            AdvertiseJunkData.setAdvTime(65);

                            AdvertiseJunkData.advertiseJunkData(mContext);

                        }


                    }
                };

                // The scanning task is scheduled only after stopAdvertise has been called, so
                // listening never overlaps this advertisement.
                Timer timer = new Timer();

                timer.schedule(
                        new TimerTask()
                        {
                            @Override
                            public void run()
                            {
                                operationStatus = 3;
                                bleAdvUtility.setStopAdvertiseCallback(callBack);
                                bleAdvUtility.stopAdvertise();
                                new Timer().schedule(scanningTask,3);
                            }
                        }
                        ,MIN_ADVERTISING_INTERVAL);
            }

            // A failed start bypasses newRetryCallBack, so no resend is attempted.
            @Override
            public void onStartFailure(int errorCode)
            {
                super.onStartFailure(errorCode);
                // A start that fails ends the operation with the platform's advertise error code.
                failureCallback(operationCallback,mOperatedWiSeDevice,operationData.getOperationType(),new WiSeMeshError(errorCode, "Advertising failed to start."));
            }

        };


        // bleRole is fixed for the whole operation, so every later packet and retry uses the same
        // transport.
        if (bleRole ==  WiSeUtility.DEVICE_CAPABLE_TO_ADVERTISE)
        {
            if (bleAdvUtility == null)
                bleAdvUtility = new WiSeMeshBluetoothAdvertisementUtility(mContext);

            // Stopping first clears an advertising flag left by an earlier operation, if that
            // operation set a stop callback. Without that, startAdvertise would return without
            // sending this packet.
            bleAdvUtility.setAdvertiseCallback(vendorAdvertiseCallback);
            bleAdvUtility.stopAdvertise();
            bleAdvUtility.startAdvertise(dataByte);

        }
        else if (bleRole ==  WiSeUtility.DEVICE_NOT_CAPABLE_TO_ADVERTISE)
        {

            return throughCentralMode(newRetryCallBack, dataByte, operationData.getOperationType(), associationDevice);
        }
        else
        {
            // With neither role the caller gets error code 105 and no packet is sent.
            WiSeMeshError error = new WiSeMeshError();
            error.setErrorCode(105);
            failureCallback(operationCallback,associationDevice,operationData.getOperationType(),error);
        }
        return status;
    }

    /**
     * Dispatches a failure by callback type. An advanced callback is called twice, first with the
     * error and then with a result holding the operation type. A plain listener receives
     * mOperatedWiSeDevice instead of deviceObject, and other types are not notified.
     */
    private void failureCallback(T operationCallback,WiSeMeshDevice deviceObject,int operationType,WiSeMeshError errorObject)
    {


        if (operationCallback instanceof WiSeAdvancedOperationCallback)
        {
            WiSeAdvancedOperationResult operationResult = new WiSeAdvancedOperationResult(mContext, deviceObject);

            operationResult.setPerformedOperation(operationType);

            ((WiSeAdvancedOperationCallback) operationCallback).onOperationFailed(deviceObject, errorObject, System.currentTimeMillis());

            ((WiSeAdvancedOperationCallback) operationCallback).onOperationFailed(deviceObject, operationResult, System.currentTimeMillis());



        }
        else
        if (operationCallback instanceof WiSeOperationListener)
        {
            ((WiSeOperationListener) operationCallback).onFailure(mOperatedWiSeDevice,errorObject,operationType );
        }
    }

    /**
     * Sends one packet as a GATT central. With no connected GATT, it scans for a connectible
     * device and writes after connecting; with an existing connection, it writes at once.
     */
    private WiSeMeshStatus throughCentralMode(final WiSeOperationListener advGenericCallBack, final byte[] bytes,final int operationType,final WiSeMeshDevice associationDevice)
    {
        mOperatedWiSeDevice = associationDevice;
        mNetworkInfo = associationDevice.getNetworkInfo();



            WiSeConnectibleOperation.ConnectibleDeviceFound connectibleDevice = new WiSeConnectibleOperation.ConnectibleDeviceFound()
            {
                @Override
                public void deviceFound(BluetoothDevice bleDevice,int deviceId,long networkId)
                {
                    byte[] signatureData = new byte[0];

                    // The target device connects with its own signature; any other found device
                    // gets whatever the listener's gotDeviceToConnect returns.
                    if (deviceId == associationDevice.getDeviceId())
                        signatureData = associationDevice.getSignature();
                    else
                        signatureData = advGenericCallBack.gotDeviceToConnect(bleDevice,networkId ,deviceId);




                    doConnectibleOperation(bleDevice.getAddress(),true,bytes,signatureData,operationType);


                }

                @Override
                public void noDeviceFound()
                {
                    // Error 902 goes through the listener's onFailure, so with newRetryCallBack it
                    // follows the retry rules above.
                    WiSeMeshError meshError = new WiSeMeshError();
                    meshError.setErrorCode(902);
                    meshError.setErrorMessage("Unable to connect to device. Connectible device not found.");
                    advGenericCallBack.onFailure(mOperatedWiSeDevice, meshError ,operationType );
                }
            };


        CONNECTIBLE_GENERIC_CALLBACK = advGenericCallBack;




            if (WiSeConnectedGatt.getConnectedGatt() == null)
            {

                return startScanToFindConnectibleDevice(connectibleDevice);

            }
            else
            {
                // Repeats the outer check. The Fatal Error status below is returned only if
                // getConnectedGatt() gives null on this second call after a non-null first one.
                if (WiSeConnectedGatt.getConnectedGatt() != null)
                {
                    return doConnectedOperationWriting(bytes, true,operationType );
                }



                    WiSeMeshStatus status = new WiSeMeshStatus();
                    status.setStatusCode(105);
                    status.setStatusMessage("Fatal Error");
                    return status;
            }

    }



}
