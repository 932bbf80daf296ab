/*
 * Runs one schedule operation against a mesh device over Bluetooth LE as an Android service.
 * onStartCommand takes a device address, a prepared packet, schedule data and an operation code
 * from the intent, then connects by GATT. Each step writes the schedule characteristic and then
 * reads it back, and onCharacteristicRead chooses the next step from operationCommand and
 * currentOperationCommand. When no device operation listener is set, add, edit and set-time first
 * read the device clock and write a set-time packet if it differs; a schedule-count request is
 * followed by one get-schedule request per schedule. Results reach listeners taken from
 * WiseScheduleHandler on a new thread, and stopService marks the run complete before disconnecting
 * so that disconnect is not reported as a failure.
 */
package com.evrabex.wiseconnect.schedule;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.ble.packet.WiseSchedulerPacketCreator;
import com.evrabex.wiseconnect.devices.WiSeOperationListener;
import com.evrabex.wiseconnect.utility.AesUtility;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WriteDataToFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class  WiseSchedulerOperationService extends Service {



    /**
     * Service holding the scheduler protocol; every packet in this class is written to, and read
     * back from, the single characteristic below.
     */
    public static final UUID SCHEDULE_SERVICE = UUID.fromString("b0b0b0b0-b0b0-b0b0-b0b0-b0b0b0b0b0b0");

    public static final UUID SCHEDULE_CHARACTERISTICS = UUID.fromString("b8b8b8b8-b8b8-b8b8-b8b8-b8b8b8b8b8b8");




    /**
     * Set when the connection comes up; stopService and the follow-up get-schedule requests use
     * it, so both need a connection to have been made first.
     */
    private BluetoothGatt mConnectedGatt;

    String TAG = "WiseSchedulerOperationService";

    /**
     * To check whether the operation has completed or not
     */
    boolean isCompleted;
    BluetoothAdapter mBleAdapter;

    Context mContext;
    /**
     * Static, so setMeshDevice on any instance changes it for all; getDecryptData dereferences it,
     * so it must be set before any response is read.
     */
    static WiSeMeshDevice mDevice;

    WiseSchedulerPacketCreator packetCreator;
    /**
     * Packet from the intent; it is written unchanged, and in the final read branch the raw
     * read-back is compared against it byte for byte.
     */
    byte[] mScheduleDataPacket;
    /**
     * Operation requested in the intent, -1 when absent; during a schedule-list fetch
     * getAllSchedules changes it to GET_SCHEDULE so later reads take that branch.
     */
    int operationCommand;
    WiseSchedulerData mScheduler;
    WiseSchedulerCallback schedulerCallback;
    /**
     * Current time-sync step (GET_TIME or SET_TIME), or -1 when the next read belongs to the
     * requested operation itself; reset on each start.
     */
    int currentOperationCommand;

    /**
     * Gets one entry per get-schedule response; the fetch ends when its size equals scheduleCount,
     * which stays -1 until a count response is read.
     */
    ArrayList<WiseSchedulerData> scheduleList;
    int scheduleCount=-1;
    WiSeOperationListener deviceOperationCallBack;
    /**
     * Writes the static field, so the device is shared by every instance of the service.
     */
    public void setMeshDevice(WiSeMeshDevice mDevice) {
        this.mDevice = mDevice;
    }

    //Bluetooth le callbacks
    BluetoothGattCallback mGattCallBack = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            // Only the connected state starts work; any other new state is handled as a
            // disconnect.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                mConnectedGatt = gatt;
                Logger.i(TAG, "onConnectionStateChange  connected ....");
                // Discovery must finish before getService can find the schedule service, so the
                // first write waits for onServicesDiscovered.
                gatt.discoverServices();
                WriteDataToFile.writeToFile("Device Connected and called discoverServices()... :" + System.currentTimeMillis());
            } else {

                Logger.e(TAG, "onConnectionStateChange State disconnected ...."+isCompleted);


                // stopService sets isCompleted before it disconnects, so a disconnect after a
                // delivered result ends here with no second callback; otherwise the run is
                // reported as a connection failure.
                if(!isCompleted) {

                    Runnable connectionFailedRunnable=new Runnable() {
                        @Override
                        public void run() {

                            // The device operation listener takes precedence; the scheduler
                            // listener is told only when no device listener is set.
                            if (deviceOperationCallBack!=null) {
                                if(deviceOperationCallBack instanceof WiSeOperationListener){
                                    WiSeMeshError error=new WiSeMeshError();
                                    error.setErrorCode(ErrorHandler.BLE_CONNECTION_FAILURE);
                                    deviceOperationCallBack.onFailure(mDevice, error, 1103);

                                }

                            } else if(schedulerCallback != null){

                                schedulerCallback.onScheduleOperationFailure(ErrorHandler.BLE_CONNECTION_FAILURE,"Unable to update firmware.Please check ble connection");

                            }

                        }
                    };


                    // The listener runs on its own thread while this thread closes the GATT client
                    // and stops the service.
                    handlerCallBack(connectionFailedRunnable);
                    gatt.close();
                    stopSelf();
                }


            }

        }


        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);


            // On failure, disconnecting leads back into onConnectionStateChange, which reports a
            // connection failure because isCompleted is still false.
            if (status == BluetoothGatt.GATT_SUCCESS) {


                // With a device operation listener the intent packet is written directly whatever
                // the operation, so no time sync is done.
                if (deviceOperationCallBack != null) {
                    writeCharacteristicsToGatt(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS, mScheduleDataPacket);
                }
                else
                if (operationCommand == WiseSchedulerCommands.ADD_SCHEDULE
                        ||operationCommand==WiseSchedulerCommands.EDIT_SCHEDULE||operationCommand==WiseSchedulerCommands.SET_TIME) {

                    // Read the device time first
                    packetCreator = new WiseSchedulerPacketCreator();

                    // Marking currentOperationCommand as GET_TIME makes the read after this write
                    // be handled as the time response.
                    byte[] packet = packetCreator.createSchedulerOperationData(mDevice, mScheduler,WiseSchedulerCommands.GET_TIME);
                    currentOperationCommand=WiseSchedulerCommands.GET_TIME;
                    writeCharacteristicsToGatt(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS, packet);
                } else {
                    writeCharacteristicsToGatt(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS, mScheduleDataPacket);
                }

            } else {
                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);


            // Branches are tried in this order: GET_TIME step, schedule-list read, SET_TIME step,
            // schedule count, mode change, then the plain read-back check.
            if (characteristic.getUuid().equals(SCHEDULE_CHARACTERISTICS)) {
                if(currentOperationCommand==WiseSchedulerCommands.GET_TIME){
                    byte[] response1 = characteristic.getValue();
                    byte[] data=getDecryptData(response1);

                    // Byte 2 of the decrypted response holds the response id; when decryption
                    // gives null the id is -1, outside the 0 to 255 range a masked byte can give.
                    int operationId=data!=null ? data[2] & 0xFF : -1;

                    if(operationId==WiseSchedulerCommands.GET_TIME_RESPONSE){
                        byte[] currentTime_byte = new byte[4];

                        int x=0;

                        // Copies response bytes 5 through 8 into slots 0 through 3, which
                        // byteToLong turns into the device time.
                        for(int index=5;index<=8;index++){

                            currentTime_byte[x]=data[index];
                            x=x+1;

                        }


                        long currentTimeFromDevice=ByteUtility.byteToLong(currentTime_byte);

                        Logger.e(TAG,"currentTimeFromDevice: "+currentTimeFromDevice);

                        // Sync the device time when it differs before sending the schedule packet
                        if(mScheduler.getEpochTime()!=currentTimeFromDevice){

                            packetCreator = new WiseSchedulerPacketCreator();

                            // After this SET_TIME write, its read-back is handled in the SET_TIME
                            // branch below.
                            byte[] packet = packetCreator.createSchedulerOperationData(mDevice, mScheduler,WiseSchedulerCommands.SET_TIME);
                            currentOperationCommand=WiseSchedulerCommands.SET_TIME;
                            writeCharacteristicsToGatt(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS, packet);


                        }else{

                            // Times already match, so the sync step is cleared and the intent
                            // packet is sent; its read-back is then checked in the final branch.
                            currentOperationCommand=-1;

                            writeCharacteristicsToGatt(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS, mScheduleDataPacket);
                        }


                    }else{

                        onCharacteristicValueMisMatch();

                    }

                }
                else
                //Get schedule list
                if(operationCommand==WiseSchedulerCommands.GET_SCHEDULE) {
                    byte[] response = characteristic.getValue();

                    byte[] data=getDecryptData(response);
                    int operationId=data!=null ? data[2] & 0xFF : -1;

                    if(operationId==WiseSchedulerCommands.GET_SCHEDULE_RESPONSE){

                        getScheduleDataFromResponse(data);

                    }else{

                        onCharacteristicValueMisMatch();

                    }

                }
                else if(currentOperationCommand==WiseSchedulerCommands.SET_TIME){

                    // A plain set-time request ends once the time has been written; add and edit
                    // go on to write the schedule packet, whose read-back is checked in the final
                    // branch.
                    if(operationCommand==WiseSchedulerCommands.SET_TIME){

                        currentOperationCommand=-1;

                        Runnable setScheduleSuccessRunnable = new Runnable() {
                            @Override
                            public void run() {

                                schedulerCallback.onScheduleOperationSuccess(mScheduler,mDevice);

                                stopService();
                            }
                        };

                        handlerCallBack(setScheduleSuccessRunnable);
                    }else{
                        currentOperationCommand=-1;
                        writeCharacteristicsToGatt(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS, mScheduleDataPacket);

                    }
                }
                else
                if(operationCommand==WiseSchedulerCommands.GET_SCHEDULE_COUNT) {
                    byte[] response = characteristic.getValue();

                    byte[] data = getDecryptData(response);
                    int operationId = data != null ? data[2] & 0xFF : -1;

                    if (operationId == WiseSchedulerCommands.GET_SCHEDULE_COUNT_RESPONSE) {
                        // Byte 4 is read unsigned, so the count ranges from 0 to 255.
                        scheduleCount=(data[4] & 0xFF) ;

                        scheduleList=new ArrayList<>();
                        if(scheduleCount>0){
                            // Schedule ids are requested from 1 upward; getAllSchedules switches
                            // operationCommand to GET_SCHEDULE so each reply goes to the
                            // schedule-list branch.
                            getAllSchedules(1,gatt);


                        }else{
                            // scheduleList is created before the count check, so on this
                            // path it is passed empty.
                            Runnable getAllScheduleSuccessRunnable = new Runnable() {
                                @Override
                                public void run() {

                                    if(schedulerCallback!=null){

                                        schedulerCallback.onGetAllScheduleSuccess(scheduleList,mDevice);
                                        stopService();

                                    }


                                }
                            };

                            handlerCallBack(getAllScheduleSuccessRunnable);

                        }



                    } else {

                        onCharacteristicValueMisMatch();

                    }


                }
                else
                if(operationCommand==WiseSchedulerCommands.CHANGE_MODE) {

                    // For a mode change the read-back value is not examined; the device listener
                    // gets code 1103 and the current wall-clock time.
                    Runnable setScheduleSuccessRunnable = new Runnable() {
                        @Override
                        public void run() {


                            if(deviceOperationCallBack!=null && deviceOperationCallBack instanceof WiSeOperationListener){
                                deviceOperationCallBack.onSuccess(mDevice,1103,System.currentTimeMillis());

                            }


                            stopService();

                        }
                    };
                    handlerCallBack(setScheduleSuccessRunnable);

                }
                else {

                    // Compares the raw, undecrypted read-back with the packet written, so success
                    // needs the device to return those exact bytes; any difference reports a
                    // mismatch.
                    if (Arrays.equals(characteristic.getValue(), mScheduleDataPacket)){

                        Log.e("Time"," "+mScheduler.getScheduleStartTime());

                        currentOperationCommand=-1;
                        Runnable setScheduleSuccessRunnable = new Runnable() {
                            @Override
                            public void run() {

                                if (schedulerCallback != null) {

                                    schedulerCallback.onScheduleOperationSuccess(mScheduler,mDevice);

                                }


                                stopService();

                            }
                        };
                        handlerCallBack(setScheduleSuccessRunnable);

                    } else {
                        onCharacteristicValueMisMatch();

                    }


                }

            }

        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Every completed write to the schedule characteristic triggers a read, whatever the
            // write status, so each step is a write then a read handled in onCharacteristicRead.
            if (characteristic.getUuid().equals(SCHEDULE_CHARACTERISTICS))
                readValueFromCharacteristic(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS);

            // Logs bytes 2 through 15 of the intent packet, not of the packet just written, which
            // may be a time packet.
            String writeData = "";
            for (int i = 2; i < 16; i++)
                writeData = writeData + " | " + String.format("%02X", (mScheduleDataPacket[i] & 0xFF));
            Logger.v(TAG, "WRITING DATA FULL 22222 >>" + writeData);

        }
    };

    /**
     * Reuses mScheduler as the request template, overwriting its schedule id with the one to
     * fetch.
     */
    private void getAllSchedules(int scheduleId,BluetoothGatt gatt) {
        packetCreator = new WiseSchedulerPacketCreator();
        mScheduler.setScheduleId(scheduleId);

        byte[] packet = packetCreator.createSchedulerOperationData(mDevice, mScheduler,WiseSchedulerCommands.GET_SCHEDULE);
        operationCommand=WiseSchedulerCommands.GET_SCHEDULE;
        writeCharacteristicsToGatt(gatt, SCHEDULE_SERVICE, SCHEDULE_CHARACTERISTICS, packet);

    }

    /**
     * Layout read here: byte 4 schedule id, bytes 5 to 8 start time, 9 to 12 expiry, 13
     * recurrence, 14 flag, 15 operation code; both times use byteToLongRev, not the byteToLong
     * used for the device time.
     */
    private void getScheduleDataFromResponse(byte[] data) {

        byte scheduleId=data[4] ;

        byte[] startTime_byte = new byte[4];

        int x=0;

        for(int index=5;index<=8;index++){

            startTime_byte[x]=data[index];
            x=x+1;

        }

        byte[] exprTime_byte = new byte[4];

        int y=0;

        for(int index=9;index<=12;index++){

            exprTime_byte[y]=data[index];
            y=y+1;

        }

        byte recurrence=data[13] ;
        byte flag=data[14];
        byte opcode=data[15] ;

        long startTime=ByteUtility.byteToLongRev(startTime_byte);
        long exprTime=ByteUtility.byteToLongRev(exprTime_byte);

        WiseSchedulerData wiseSchedulerData=new WiseSchedulerData();
        wiseSchedulerData.setScheduleId(scheduleId);
        wiseSchedulerData.setScheduleStartTime(startTime);
        wiseSchedulerData.setScheduleExprTime(exprTime);
        wiseSchedulerData.setOperationCode(opcode);

        // A zero flag stores recurrence 0 whatever byte 13 holds.
        if(flag==0){
            wiseSchedulerData.setRecurrence(0);

        }else{
            wiseSchedulerData.setRecurrence(recurrence);

        }

        scheduleList.add(wiseSchedulerData);

        // Example with scheduleCount 3: after the first reply the size is 1, so id 2 is requested,
        // then id 3; the third reply makes the size 3 and the list is delivered.
        if(scheduleList.size()==scheduleCount){

            Runnable getAllScheduleSuccessRunnable = new Runnable() {
                @Override
                public void run() {

                    if(schedulerCallback!=null){
                        currentOperationCommand=-1;
                        schedulerCallback.onGetAllScheduleSuccess(scheduleList,mDevice);
                        stopService();

                    }


                }
            };

            handlerCallBack(getAllScheduleSuccessRunnable);

        }else{

            getAllSchedules((scheduleList.size()+1),mConnectedGatt);
        }




    }

    /**
     * isCompleted must be set before disconnecting so the resulting disconnect callback does not
     * report a failure.
     */
    private void stopService() {

        isCompleted=true;
        mConnectedGatt.disconnect();
        mConnectedGatt.close();

        stopSelf();

    }

    /**
     * Any exception, such as a null service from getService, ends the run through stopService, the
     * same way a delivered result does.
     */
    protected void readValueFromCharacteristic(BluetoothGatt gatt, UUID serviceUUID, UUID charUUID){
        try {

            BluetoothGattService charService = gatt.getService(serviceUUID);
            BluetoothGattCharacteristic readCharacteristic = charService.getCharacteristic(charUUID);
            gatt.readCharacteristic(readCharacteristic);
        } catch (Exception e) {
            Logger.e(TAG, e.getLocalizedMessage() );
            stopService();
        }
    }

    /**
     * Any exception here, including a missing service or characteristic, disconnects; with
     * isCompleted false the disconnect callback then reports a connection failure.
     */
    private void writeCharacteristicsToGatt(BluetoothGatt mBLEGatt, UUID ServiceUUID, UUID charUUID, byte[] data) {
        try {
            BluetoothGattService bgService = null;
            BluetoothGattCharacteristic bgCharacteristic = null;

            bgService = mBLEGatt.getService(ServiceUUID);
            Logger.i(TAG, "WriteSignature/bgService :: " + ServiceUUID);
            bgCharacteristic = bgService.getCharacteristic(charUUID);
            Logger.d(TAG, "WriteSignature/bgCharacteristic :: " + bgCharacteristic + ":" + charUUID);
            bgCharacteristic.setValue(data);
            // Completion of this write arrives in onCharacteristicWrite, which starts the
            // read-back.
            mBLEGatt.writeCharacteristic(bgCharacteristic);
        } catch (Exception e) {
            Logger.e(TAG, e.getLocalizedMessage() );
            mBLEGatt.disconnect();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;
        // Adapter used later by connectToDevice to resolve the address.
        mBleAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Reset on each start so a new run is not taken as completed or partway through a time
        // sync.
        isCompleted=false;
        currentOperationCommand=-1;
        // A null intent, as the system can pass on a restart, carries no parameters, so only this
        // start is stopped.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Bundle extra = intent.getExtras();
        String mAddress = extra.getString("macAddress1");
        mScheduleDataPacket = extra.getByteArray("mScheduleDataPacket");
        // Listeners come from static fields in WiseScheduleHandler, not from the intent, so they
        // must be set there before the service is started.
        schedulerCallback = WiseScheduleHandler.SCHEDULER_CALLBACK;
        deviceOperationCallBack = WiseScheduleHandler.OPERATION_CALLBACK;

        mScheduler = extra.getParcelable("schedulerData");

        // -1 when the extra is missing.
        operationCommand = extra.getInt("operationCommand", -1);
        connectToDevice(mAddress);

        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Connect to device
     *
     * @param mAddressToDiscover
     */
    private void connectToDevice(final String mAddressToDiscover) {

        // An invalid address is only logged; no connection is started, so no GATT callback or
        // listener result follows.
        if (BluetoothAdapter.checkBluetoothAddress(mAddressToDiscover)) {
            BluetoothDevice device = mBleAdapter.getRemoteDevice(mAddressToDiscover);
            if (device != null) {
                Logger.d(TAG, "connectToDevice trying to connect to mac address ...." + mAddressToDiscover);
                // autoConnect false asks for a direct connection; all results arrive in
                // mGattCallBack.
                device.connectGatt(this, false, mGattCallBack);
            }
        }else {

            Logger.e(TAG, "Invalid Mac address to connect :"+mAddressToDiscover);
        }
    }

    /**
     * Decrypts with the network key of mDevice; returns null when there is no network info or key,
     * or when decryption throws.
     */
    private byte[] getDecryptData(byte[] data) {
        byte[] decryptedData = null;
        WiseNetworkInfo networkInfo =mDevice.getNetworkInfo();
        if (networkInfo != null && networkInfo.getNetworkKey() != null) {
            AesUtility mAesUtility = null;
            try {
                mAesUtility = new AesUtility(networkInfo.getNetworkKey());
                decryptedData = mAesUtility.decrypt(data);
            } catch (Exception e) {
                Logger.e(TAG, e.getLocalizedMessage());
            }
        }
        return decryptedData;
    }

    /**
     * <p>To notify listener,read back value not matching
     *
     * </p>
     */
    private void onCharacteristicValueMisMatch(){
        // Clears the time-sync step, tells only the scheduler listener, and ends the run; the
        // device operation listener is not called here.
        Logger.e(TAG, "Read back value not matching.");

        currentOperationCommand=-1;
        Runnable mismatchFailureRunnable = new Runnable() {
            @Override
            public void run() {
                if(schedulerCallback!=null){
                    schedulerCallback.onScheduleOperationFailure(ErrorHandler.BLE_CHARECTERISTICS_VALUES_ARE_NOT_MATCHING,"Read back value not matching.");


                }

                stopService();
            }
        };

        handlerCallBack(mismatchFailureRunnable);
    }

    /**
     * <p>To handle call back methods,on separate thread
     *
     * </p>
     * @param runnable
     */
    private void handlerCallBack(Runnable runnable) {
        // Each result runs on a new thread, away from the GATT callback thread, so listeners are
        // not called on the main thread.
        new Thread(runnable).start();
    }

}
