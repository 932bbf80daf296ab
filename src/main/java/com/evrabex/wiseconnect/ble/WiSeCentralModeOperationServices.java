/*
 * Runs one "connectible" write to a BLE mesh device or group as a started Android service.
 * onStartCommand reads the operation packet, target and network id from the intent and starts a
 * 30-second timeout. If no cached connection is available it connects, and writing begins from
 * onServicesDiscovered; otherwise writing begins at once. onCharacteristicWrite chains the steps:
 * the optional signature, the first 12 packet bytes, the next 12, then a one-byte write to the
 * advertise characteristic. Outcomes go to the shared static mGenericCallback on new threads.
 * stopService and the timer clear the shared static state so the next start begins clean.
 */
package com.evrabex.wiseconnect.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evrabex.wiseconnect.WiSeConnect;
import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.devices.WiSeDeviceConfigurationCallback;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.group.WiSeGroupOperationListener;
import com.evrabex.wiseconnect.group.WiSeMeshGroup;
import com.evrabex.wiseconnect.scan.status.WiSeAdvancedOperationCallback;
import com.evrabex.wiseconnect.scan.status.WiSeStatusScanManager;
import com.evrabex.wiseconnect.scan.status.device.DeviceStatusScanCallback;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;
import com.evrabex.wiseconnect.utility.MyStateHandler;
import com.evrabex.wiseconnect.utility.WiSeBleDeviceConnectUtility;
import com.evrabex.wiseconnect.utility.WiSeConnectedGatt;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WriteDataToFile;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Started-only service: binding is refused, and the device, packet, callback, ack flag and timer
 * are static, so they are shared across instances and overwritten by each new start.
 */
public class WiSeCentralModeOperationServices extends Service {

    /**
     * Holds the signature characteristic, which is written only for a device that is not
     * secure-pairable.
     */
    public static final UUID BLE_SERVICE=UUID.fromString("a0a0a0a0-a0a0-a0a0-a0a0-a0a0a0a0a0a0");
    public static final UUID BLE_CHARACTERISTIC_FOR_SIGNATURE=UUID.fromString("a4a4a4a4-a4a4-a4a4-a4a4-a4a4a4a4a4a4");
    /**
     * The operation writes go to characteristics of this service, in this order: byte one, byte
     * two, then the advertise characteristic.
     */
    public static final UUID BLE_SERVICE_FOR_OPERATION=UUID.fromString("b0b0b0b0-b0b0-b0b0-b0b0-b0b0b0b0b0b0");
    public static final UUID BLE_CHARACTERISTIC_FOR_ADVERTISE_DEVICE=UUID.fromString("b1b1b1b1-b1b1-b1b1-b1b1-b1b1b1b1b1b1");
    public static final UUID BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_TWO=UUID.fromString("b3b3b3b3-b3b3-b3b3-b3b3-b3b3b3b3b3b3");
    public static final UUID BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE=UUID.fromString("b2b2b2b2-b2b2-b2b2-b2b2-b2b2b2b2b2b2");
    public static final UUID BLE_CHARACTERISTIC_FOR_WRITE_COMPLETE=UUID.fromString("b4b4b4b4-b4b4-b4b4-b4b4-b4b4b4b4b4b4");

    /**
     * One timeout shared by all starts; startTimer cancels any pending one before scheduling, so
     * only one 30-second timeout is pending at a time.
     */
    static Timer mTimer;
    static TimerTask mTimerTask;

    Context mContext;


    BluetoothAdapter mBleAdapter;
    /**
     * Listener copied from WiSeConnectibleOperation on each start; its runtime type picks which
     * failure or success method is called, and it is set to null once reported, so later failure
     * paths find null and report nothing.
     */
    static Object mGenericCallback;
    final String TAG="WiSeCentarlModeOperationServices";
    /**
     * Must hold at least 24 bytes, because indices 0 to 11 and 12 to 23 are read for the two
     * halves.
     */
    static byte [] mBytesToWrite;
    int operationStatus=0;
    /**
     * True only for device operations whose intent asks for it; when true, success is not reported
     * here, and the status scan subscription receives the callback instead.
     */
    static boolean isWithAck;
    static WiSeMeshDevice mWiseDevice;
    WiSeStatusScanManager mScanManger;
    long STATUS_SCANNING_TIME=1000;
    int operationType;
    boolean isFeedbackEnabled=false;
    boolean isGroupOperation=false;
    WiSeMeshGroup mOperationPerformedGroup;
    byte[] mSignature=null;
    /**
     * -1 means no network id was found; onStartCommand checks for it twice.
     */
    long mNetworkId=-1;

    /**
     * Resolves the target and packet, starts the timeout, then either connects or writes the first
     * half on the cached connection; the result comes back through mGattCallBack and
     * mGenericCallback.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read before the try block so that even an early exception has a listener to report code
        // 105 to.
        mGenericCallback=WiSeConnectibleOperation.CONNECTIBLE_GENERIC_CALLBACK;

        try{
            // startTime and endTime are only used to log elapsed time when the connection drops
            // after completion.
            startTime=System.currentTimeMillis();
            // Cleared so that a connection arriving for this run is kept instead of being dropped
            // in onConnectionStateChange.
            isCompleted=false;
            if(intent!=null){
                mOperationPerformedGroup=intent.getParcelableExtra("group");
                mWiseDevice=intent.getParcelableExtra("device");
                if(mWiseDevice!=null){
                    Logger.d(TAG, "onStartCommand(): Checking device existence : device =>" +mWiseDevice +" parent device=>"+mWiseDevice.getParentDevice());
                }

                // Precedence is group, then device, then the "networkId" extra; for example, with
                // no group, no device and no extra the id is -1, and the method returns
                // START_NOT_STICKY without reporting anything.
                if(mOperationPerformedGroup !=null) {
                    mNetworkId = mOperationPerformedGroup.getNetworkInfo().getNetworkId();
                }else if(mWiseDevice!=null){
                    mNetworkId = mWiseDevice.getNetworkInfo().getNetworkId();
                } else {
                    mNetworkId = intent.getLongExtra("networkId", -1);
                    if (mNetworkId == -1) {
                        return START_NOT_STICKY;
                    }
                }

                mBytesToWrite=intent.getByteArrayExtra("operationPacket");
                mSignature=intent.getByteArrayExtra("signature");
                String mac=intent.getStringExtra("macaddress");
                operationType=intent.getIntExtra("operationType",0);

                if(mOperationPerformedGroup!=null){
                    isGroupOperation=true;
                    Logger.i(TAG,"CONNECTABLE GROUP OPERATION ||CONNECTABLE GROUP OPERATION ||CONNECTABLE GROUP OPERATION ||"+mOperationPerformedGroup.getGroupName());
                }else if(mWiseDevice!=null){
                    isGroupOperation=false;
                    Logger.i(TAG,"CONNECTABLE DEVICE OPERATION ||CONNECTABLE DEVICE OPERATION ||CONNECTABLE DEVICE OPERATION ||"+mWiseDevice.getDeviceName());
                }

                // Still reachable when a group or device supplied network info whose id is -1;
                // then code 110 is reported and the service stops.
                if(mNetworkId==-1){

                    Logger.d(TAG,"Signature input>>>>"+(mWiseDevice!=null ? mWiseDevice.getSignature() : null));

                    handlerForCallback(new Runnable() {
                        @Override
                        public void run() {
                            WiSeMeshError error=new WiSeMeshError();
                            error.setErrorCode(110);
                            error.setErrorMessage("IMPORTANT : WiSe SDK Initialization failed because of  invalid wise network info or network id, network id should be a long value in between 1-65025(Max 2 byte), network key should not be null and must be a 16 byte [] ");
                            throwFailure(error);
                            stopService(mConnectedGatt);
                        }
                    });
                    Logger.e(TAG,"INVALID NETWORk ID || INVALID NETWORk ID || INVALID NETWORk ID || INVALID NETWORk ID || ");
                }else {
                    // A group operation never waits for an ack, whatever the intent says.
                    isWithAck=!isGroupOperation && intent.getBooleanExtra("isWithAck",false);
                    String arr="";
                    // A null packet throws here and ends in the catch block with code 105.
                    for(byte b:mBytesToWrite){
                        arr+=" | "+String.format("%02X", (b & 0xFF));
                    }
                    // Started before connecting, so connection time counts against the 30 seconds.
                    startTimer();
                    Logger.d(TAG,"WRITING DATA FULL 0000 >>"+arr);

                    // With no cached connection the write starts later in onServicesDiscovered;
                    // with one, service discovery and the signature write are skipped, and the
                    // first half goes out now.
                    if(WiSeConnectedGatt.getConnectedGatt(true)==null){
                        connectToDevice(mac);
                    }else {
                        if(!isGroupOperation) {
                            // The operation packet is sent in two 12-byte halves; the first half goes here.
                            byte[] firstHalf=new byte[12];
                            String arr1="";
                            for(int i=0;i<firstHalf.length;i++){
                                firstHalf[i]= mBytesToWrite[i];
                                arr1+=" | "+String.format("%02X", (mBytesToWrite[i] & 0xFF));
                            }

                            Logger.v(TAG,"WRITING DATA FULL 111111>>"+arr1);
                            String arr2="";
                            // Only logged here; bytes 12 to 23 are written from
                            // onCharacteristicWrite once the first half completes.
                            for(int i=12;i<24;i++){
                                arr2+=" | "+String.format("%02X", (mBytesToWrite[i] & 0xFF));
                            }
                            Logger.v(TAG,"WRITING DATA FULL 1111112222222>>"+arr2);


                            WriteDataToFile.writeToFile("SBLE_SERVICE_FOR_OPERATION Completed :"+System.currentTimeMillis());
                            writeCharectersticToGatt(WiSeConnectedGatt.getConnectedGatt(true),
                                    BLE_SERVICE_FOR_OPERATION,
                                    BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE, firstHalf);
                        } else{
                            // The group path writes the same first half but clears isWithAck
                            // again.
                            isWithAck=false;
                            byte[] firstHalf=new byte[12];
                            for(int i=0;i<firstHalf.length;i++){
                                firstHalf[i]= mBytesToWrite[i];
                            }
                            WriteDataToFile.writeToFile("Signature Writing Completed :"+System.currentTimeMillis());
                            writeCharectersticToGatt(WiSeConnectedGatt.getConnectedGatt(true), BLE_SERVICE_FOR_OPERATION,
                                    BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE,firstHalf);
                        }
                    }
                }

            }

        }catch (Exception e){
            // Any exception, such as a packet shorter than 24 bytes, is reported as code 105 with
            // no message; the service is not stopped here, so a started timer still fires later
            // and finds the callback already cleared.
            final WiSeMeshError error=new WiSeMeshError();
            error.setErrorCode(105);
            handlerForCallback(new Runnable() {
                @Override
                public void run() {
                    throwFailure(error);
                }
            });

        }
        // Returns whatever Service's default gives.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Looks up the service and characteristic on the given connection, sets the value and queues
     * the write; completion arrives in onCharacteristicWrite, which picks the next step. A missing
     * service or characteristic throws a NullPointerException, which is reported as code 900.
     */
    private void writeCharectersticToGatt(BluetoothGatt gatt, UUID service, UUID characterstic, byte[] value){
        try{
            BluetoothGattService bgService=gatt.getService(service);
            Logger.i(TAG,"WriteSignature/bgService :: "+service);
            BluetoothGattCharacteristic bgCharacteristic=bgService.getCharacteristic(characterstic);
            Logger.d(TAG,"WriteSignature/bgCharacteristic :: "+bgCharacteristic+":"+characterstic);
            bgCharacteristic.setValue(value);
            gatt.writeCharacteristic(bgCharacteristic);
        }catch(Exception e){
            reportWriteFailure(gatt);

        }

    }

    /**
     * Reports error 900 on the callback thread, then ends the service with this connection.
     */
    private void reportWriteFailure(final BluetoothGatt failedGatt){
        handlerForCallback(new Runnable() {
            @Override
            public void run() {
                WiSeMeshError error=new WiSeMeshError();
                error.setErrorCode(900);
                error.setErrorMessage("BLE_SIGNATURE_WRITING_FAILED");
                throwFailure(error);
                stopService(failedGatt);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext=this;
        mBleAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        mScanManger=new WiSeStatusScanManager(mContext,true);
    }
    /**
     * Runs the runnable on a new thread, so listener calls leave the Bluetooth callback thread and
     * are not ordered among themselves.
     */
    private void handlerForCallback(Runnable runnable){
        new Thread(runnable).start();
    }
    /**
     * Checks listener types in order, and the first match wins. WiSeDeviceConfigurationCallback
     * always gets code 110, not the error's code, and DeviceStatusScanCallback gets only the code.
     * For example, on a timeout a WiSeOperationListener gets onFailure with the device, error 502
     * and the operation type.
     */
    private void throwFailure(WiSeMeshError error){
        if(mGenericCallback!=null){
            if(mGenericCallback instanceof WiSeOperationListener){
                WiSeOperationListener listener=(WiSeOperationListener) mGenericCallback;
                listener.onFailure(mWiseDevice,error,operationType);
            }else if(mGenericCallback instanceof WiSeDeviceConfigurationCallback){
                WiSeDeviceConfigurationCallback listener=(WiSeDeviceConfigurationCallback)mGenericCallback;
                listener.onFailure(mWiseDevice,110);
            }else if(mGenericCallback instanceof WiSeGroupOperationListener){
                WiSeGroupOperationListener listener=(WiSeGroupOperationListener)mGenericCallback;
                listener.onFailure(mOperationPerformedGroup,error,operationType);
            }else if(mGenericCallback instanceof WiSeAdvancedOperationCallback){
                WiSeAdvancedOperationCallback
                        advancedOperationCallback=(WiSeAdvancedOperationCallback)mGenericCallback;
                advancedOperationCallback.onOperationFailed(mWiseDevice,error,System.currentTimeMillis());
            }else if(mGenericCallback instanceof DeviceStatusScanCallback){
                ((DeviceStatusScanCallback)mGenericCallback).onStatusGetFailed(error.getErrorCode());
            }
            // Cleared so that one failure is reported once even when the timer, a disconnect and a
            // write failure all follow.
            mGenericCallback=null;
        }
    }

    long startTime;
    long endTime;
    /**
     * Set only by a connection made through mGattCallBack; cleared on disconnect or by
     * closeConnectedGatt.
     */
    private BluetoothGatt mConnectedGatt;
    /**
     * Once true, a late connection is dropped and a disconnect is not reported as a failure.
     */
    boolean isCompleted=false;
    /**
     * Receives all events for connections made by connectToDevice and drives the write sequence.
     */
    BluetoothGattCallback mGattCallBack=new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, final int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Logger.d(TAG,"onConnectionStateChange  ....");
            if(newState== BluetoothProfile.STATE_CONNECTED){

                // The timeout or stopService already set isCompleted, so a connection that arrives
                // late is closed without writing.
                if(isCompleted){
                    // The operation already ended, for example by timeout; this late connection is dropped.
                    gatt.disconnect();
                    gatt.close();
                    return;
                }
                MyStateHandler.setState(MyStateHandler.STATE_CONNECTED);
                mConnectedGatt=gatt;
                Logger.i(TAG,"onConnectionStateChange() : DEVICE CONNECTED FOR CONNECTIBLE OPERATION : NEW STATE = "+newState );
                if(mWiseDevice!=null){
                    mWiseDevice.setGatt(gatt);
                }
                // Writing continues in onServicesDiscovered, because characteristics cannot be
                // looked up before discovery.
                gatt.discoverServices();
                WriteDataToFile.writeToFile("Device Connected and called discoverServices()... :"+System.currentTimeMillis());



            }else if(newState==BluetoothProfile.STATE_DISCONNECTED){

                MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                Logger.e(TAG,"onConnectionStateChange() : DEVICE DISCONNECTED FOR CONNECTIBLE OPERATION : NEW STATE = "+newState+"isCompleted: "+isCompleted  );
                // The connection is closed and the shared cache is cleared, so the next start
                // reconnects instead of reusing a dead connection.
                gatt.close();
                WiSeConnectedGatt.setConnectedGatt(null, false);
                mConnectedGatt=null;
                if(isCompleted){
                    WriteDataToFile.writeToFile("Time Consumed  :"+(endTime-startTime));
                }else{
                    Runnable runnable=new Runnable() {
                        @Override
                        public void run() {
                            WiSeMeshError error=new WiSeMeshError();
                            // The reported code is newState itself, which is
                            // BluetoothProfile.STATE_DISCONNECTED (0); the timer is not cancelled
                            // here and still stops the service later.
                            error.setErrorCode(newState);
                            error.setErrorMessage("Device disconnected, could not able to perform connectible operation.");
                            throwFailure(error);
                        }
                    };
                    handlerForCallback(runnable);
                }

                WriteDataToFile.writeToFile("Device Disconnected  :"+System.currentTimeMillis());
                WriteDataToFile.writeToFile("==============================================");

            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            // Cached so that later starts can skip connecting and discovery.
            WiSeConnectedGatt.setConnectedGatt(gatt);

            Logger.v(TAG,"onServicesDiscovered() : DEVICE SERVICE DISCOVERY COMPLETED FOR CONNECTIBLE OPERATION ");
            WriteDataToFile.writeToFile("Device Discovered Service :"+System.currentTimeMillis());

            // A start with only a network id and a signature extra sends the first half directly;
            // the signature bytes themselves are not written on this path.
            if (mWiseDevice == null && mOperationPerformedGroup==null && mSignature != null) {
                byte[] firstHalf=new byte[12];
                for(int i=0;i<firstHalf.length;i++){
                    firstHalf[i]= mBytesToWrite[i];
                }
                WriteDataToFile.writeToFile("Signature Writing Completed :"+System.currentTimeMillis());
                writeCharectersticToGatt(gatt, BLE_SERVICE_FOR_OPERATION,
                        BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE,firstHalf);
            } else {
                if (!isGroupOperation) {
                    // Devices without secure pairing need their signature written first.
                    if (mWiseDevice != null && !MeshBaseValidator.isSecurePairable(mWiseDevice.getDeviceSoftwareVersion(), mWiseDevice.getDeviceHardwareVersion(), mWiseDevice.getDeviceId())) {
                        // The signature write finishes in onCharacteristicWrite, which then sends
                        // the first half, so the signature always precedes the packet.
                        writeCharectersticToGatt(gatt, BLE_SERVICE, BLE_CHARACTERISTIC_FOR_SIGNATURE, mWiseDevice.getSignature());
                    } else {
                        byte[] firstHalf=new byte[12];
                        for(int i=0;i<firstHalf.length;i++){
                            firstHalf[i]= mBytesToWrite[i];
                        }
                        WriteDataToFile.writeToFile("Signature Writing Completed :"+System.currentTimeMillis());
                        writeCharectersticToGatt(gatt, BLE_SERVICE_FOR_OPERATION,
                                BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE,firstHalf);
                    }
                } else{
                        byte[] firstHalf=new byte[12];
                        for(int i=0;i<firstHalf.length;i++){
                            firstHalf[i]= mBytesToWrite[i];
                        }
                        WriteDataToFile.writeToFile("Signature Writing Completed :"+System.currentTimeMillis());
                        writeCharectersticToGatt(gatt, BLE_SERVICE_FOR_OPERATION,
                                BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE,firstHalf);
                }

            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // The last one-byte write comes after the result, so its failure is not reported.
            if(status!=BluetoothGatt.GATT_SUCCESS && !characteristic.getUuid().equals(BLE_CHARACTERISTIC_FOR_ADVERTISE_DEVICE)){
                reportWriteFailure(gatt);
                return;
            }
            // Signature accepted; the first half of the packet comes next.
            if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FOR_SIGNATURE)) {

                byte[] firstHalf=new byte[12];
                for(int i=0;i<firstHalf.length;i++){
                    firstHalf[i]= mBytesToWrite[i];
                }

                WriteDataToFile.writeToFile("Signature Writing Completed :"+System.currentTimeMillis());

                writeCharectersticToGatt(gatt, BLE_SERVICE_FOR_OPERATION,
                        BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE,firstHalf);

            }else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE)) {

                // Copies packet bytes 12 to 23 into indices 0 to 11; for example,
                // mBytesToWrite[12] becomes operationPacket[0].
                byte[] operationPacket=new byte[12];
                String arr2="";
                for(int i=12;i<operationPacket.length+12;i++){
                    operationPacket[i-12]=mBytesToWrite[i];
                    arr2+=" | "+String.format("%02X", (mBytesToWrite[i] & 0xFF));
                }
                Logger.v(TAG,"onCharacteristicWrite(): BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_ONE WRITE COMPLETED >>"+arr2);
                // A DeviceStatusScanCallback is told of success here, after the first half, before
                // the second half is written.
                Runnable complete=new Runnable() {
                    @Override
                    public void run() {
                        if(mGenericCallback!=null && mGenericCallback instanceof DeviceStatusScanCallback){
                            ((DeviceStatusScanCallback)mGenericCallback).onStatusGetSuccess(null);
                        }
                    }
                };
                handlerForCallback(complete);
                writeCharectersticToGatt(gatt,BLE_SERVICE_FOR_OPERATION,
                        BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_TWO,operationPacket);
                try{
                    // Blocks this Bluetooth callback thread for 100 ms before the ack
                    // subscription.
                    Thread.sleep(100);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }

                if (mGenericCallback != null && isWithAck) {
                    Logger.d(TAG, "onCharacteristicWrite() : BEFORE DEVICE STATUS SCAN SUBSCRIBING USING DEVICE OPERATION LISTENER ");

                    // The scan is subscribed on the parent device when there is one, else on the
                    // device itself; mGenericCallback stays set so the scan manager can report the
                    // result.
                    if (mWiseDevice.getParentDevice() != null) {
                        mScanManger.subscribeScan(mWiseDevice.getParentDevice(), mGenericCallback, operationType);
                    } else {
                        mScanManger.subscribeScan(mWiseDevice, mGenericCallback, operationType);
                    }
                    operationStatus = 4;
                }

            }else if (characteristic.getUuid().equals(BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_TWO)) {

                // The last step of the chain; its failure is ignored, as noted above.
                byte[] dummyAdvt=new byte[]{3};
                writeCharectersticToGatt(gatt,BLE_SERVICE_FOR_OPERATION,BLE_CHARACTERISTIC_FOR_ADVERTISE_DEVICE,dummyAdvt);
                Logger.i(TAG,"onCharacteristicWrite(): BLE_CHARACTERISTIC_FOR_OPERATION_BYTE_TWO WRITE COMPLETED >> WiSeOperationListener =>"+mGenericCallback);
                Logger.i(TAG,"onCharacteristicWrite():  WRITE COMPLETED | WRITE COMPLETED  |WRITE COMPLETED  @ "+System.currentTimeMillis());

                // The status callback already got its success after byte one, so it is cleared to
                // keep the completion runnable from using it.
                if(mGenericCallback!=null && mGenericCallback instanceof DeviceStatusScanCallback){
                    mGenericCallback=null;
                }

                Runnable completion=new Runnable() {
                    @Override
                    public void run() {
                        // Without an ack, success is reported as soon as the second half is
                        // written; with an ack, the subscribed status scan reports instead.
                        if(mGenericCallback instanceof WiSeOperationListener && !isWithAck){
                            WiSeOperationListener listener=(WiSeOperationListener) mGenericCallback;
                                listener.onSuccess(mWiseDevice,operationType,System.currentTimeMillis());
                            	mGenericCallback=null;
                        }
                        if(mGenericCallback!=null && mGenericCallback instanceof WiSeGroupOperationListener && !isWithAck){
                            WiSeGroupOperationListener listener=(WiSeGroupOperationListener) mGenericCallback;
                            listener.onSuccess(mOperationPerformedGroup,operationType,System.currentTimeMillis());
                            mGenericCallback=null;
                        }
                        isCompleted=true;

                        // The connection is kept for reuse unless the SDK configuration asks for
                        // disconnection before scanning.
                        if(WiSeConnect.getBleConfigurations().isDisconnectionForScanning()){
                            closeConnectedGatt();
                        }
                    }
                };
                handlerForCallback(completion);
                // These run at once on this thread, before the completion runnable, so the timeout
                // can no longer fire for a completed write.
                MyStateHandler.setState(MyStateHandler.STATE_IDLE);
                WriteDataToFile.writeToFile("Write Completed :"+System.currentTimeMillis());
                cancelTimer();

            }

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    private void connectToDevice(String mac){
        // An invalid address is only logged; no failure is sent until the 30-second timer reports
        // code 502.
        boolean status= BluetoothAdapter.checkBluetoothAddress(mac);
        if(status){
            BluetoothDevice device=mBleAdapter.getRemoteDevice(mac);
            if(device!=null){
                Logger.d(TAG,"connectToDevice trying to connect to mac address ...."+mac);

                MyStateHandler.setState(MyStateHandler.STATE_CONNECTING);
                // Connects with mGattCallBack, so every later step runs from its callbacks.
                WiSeBleDeviceConnectUtility.connectToDevice(mContext,device,mGattCallBack);

            }
        }else {
            Logger.e(TAG,"Invalid Mac address to connect :"+mac);
        }
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG,"onDestroy wiSeCustomStorePushBleService....");

        super.onDestroy();
    }

    /**
     * Clears the static device, group and callback so that a later start sees none of this run,
     * marks the run complete to drop late connections, cancels the timer and stops the service.
     */
    private void stopService(BluetoothGatt connectedGatt){
        mGenericCallback=null;
        mOperationPerformedGroup=null;
        mWiseDevice=null;
        isCompleted=true;
        cancelTimer();
        endTime=System.currentTimeMillis();
        MyStateHandler.setState(MyStateHandler.STATE_IDLE);
        stopSelf();
    }

    /**
     * Drops the connection and the SDK's cached copy of it.
     */
    private void closeConnectedGatt(){
        // The caller must make sure mConnectedGatt is not null; the timer task checks this before
        // calling.
        mConnectedGatt.disconnect();
        mConnectedGatt.close();
        mConnectedGatt=null;
        WiSeConnectedGatt.setConnectedGatt(null,false);
    }

    /**
     * Can be called repeatedly; fields that are already null are skipped.
     */
    private void cancelTimer(){
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
        if(mTimerTask!=null){
            mTimerTask.cancel();
            mTimerTask=null;
        }
    }

    /**
     * Schedules a one-shot task after 30000 ms on the Timer's own thread; when it fires it reports
     * code 502, closes any connection made by this instance, and stops the service.
     */
    private void startTimer(){
        cancelTimer();
        mTimer=new Timer();
        mTimerTask=new TimerTask() {
            @Override
            public void run() {
                WiSeMeshError error=new WiSeMeshError();
                error.setErrorCode(502);
                error.setErrorMessage("Connectible operation timed out.");
                throwFailure(error);
                if(mConnectedGatt!=null){
                    closeConnectedGatt();
                }
                stopService((BluetoothGatt) null);
            }
        };
        mTimer.schedule(mTimerTask,30000L);
    }
}
