package com.evrabex.wiseconnect.ble.packet;

import android.content.Context;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.schedule.WiseSchedulerCommands;
import com.evrabex.wiseconnect.schedule.WiseSchedulerData;
import com.evrabex.wiseconnect.utility.ByteUtility;
import com.evrabex.wiseconnect.utility.CrcGenerator;
import com.evrabex.wiseconnect.utility.Logger;

/** This class is used for creating Scheduler Operation related commands and
 * the data for Scheduler operations are send to {@link WiSeMeshDevice} .
 */
public class WiseSchedulerPacketCreator extends BasePacketCreator {

    /**
     * The device and network are set on each call, so one instance can build packets for devices
     * on different networks.
     */
    public WiseSchedulerPacketCreator(){

    }

    public byte[] createSchedulerOperationData(WiSeMeshDevice wiseDevice, WiseSchedulerData schedulerData, int opcode){
        this.wiseDevice = wiseDevice;
        this.wiseNetwork = wiseDevice.getNetworkInfo();
        final int DATA_BYTE_SIZE = 14;
        /** Create an empty byte array to store the Operation packet data.*/
        byte[] operationDataBytes = new byte[DATA_BYTE_SIZE];

        // Every known command is exactly 14 bytes and fills the array. An unknown opcode returns
        // null, and the copy loop then throws NullPointerException.
        byte[] headerBytes = createOperationCommand(schedulerData,opcode);
        int counter = 0;
        /** Copy the created header packet to the final data packet.*/
        for (byte b : headerBytes)
            operationDataBytes[counter++] = b;
        Logger.i("BasePacketCreator", "CRC COUNTER>>" + counter);
        /** calculate CRC of generated data packet and insert it in to the data packet */
        byte[] crcByteArray = CrcGenerator.calculateCrc(operationDataBytes);
        byte[] finalOperationData = new byte[DATA_BYTE_SIZE + 2];
        finalOperationData[0] = crcByteArray[0];
        finalOperationData[1] = crcByteArray[1];
        for (int i = 0; i < operationDataBytes.length; i++)
            finalOperationData[i + 2] = operationDataBytes[i];

        // Unlike the route and vendor packets, this uses getEncryptedPacket without a try/catch,
        // so any exception reaches the caller.
        operationDataBytes = finalOperationData;
        finalOperationData = getEncryptedPacket(operationDataBytes);

        return finalOperationData;

    }

    private byte[] createOperationCommand(WiseSchedulerData schedulerData,int opcode){
        byte[] schedulerOperationBytes = null;
        // 0x10 and 0x11 add or edit, 0x12 deletes, 0x01 and 0x02 set and get time, 0x13 gets the
        // schedule count and 0x15 gets one schedule. Any other opcode gives null.
        if(opcode == WiseSchedulerCommands.ADD_SCHEDULE || opcode == WiseSchedulerCommands.EDIT_SCHEDULE)
            schedulerOperationBytes = generateAddOrEditScheduleCommand(schedulerData,opcode);
        else if(opcode == WiseSchedulerCommands.DELETE_SCHEDULE)
            schedulerOperationBytes = generateDeleteScheduleCommand(schedulerData);
        else if(opcode == WiseSchedulerCommands.GET_TIME)
            schedulerOperationBytes = generateGetTimeCommand();
        else if(opcode == WiseSchedulerCommands.SET_TIME)
            schedulerOperationBytes = generateSetTimeCommand(schedulerData);
        else if(opcode == WiseSchedulerCommands.GET_SCHEDULE_COUNT)
            schedulerOperationBytes = generateGetSchedulerCountCommand();
        else if(opcode == WiseSchedulerCommands.GET_SCHEDULE)
            schedulerOperationBytes = generateGetScheduleCommand(schedulerData);

        return schedulerOperationBytes;
    }

    private byte[] generateGetScheduleCommand(WiseSchedulerData schedulerData) {
        byte[] schedulerOperationBytes = generateGetRequestCommand();
        final int OPCODE = WiseSchedulerCommands.GET_SCHEDULE;
        schedulerOperationBytes[0] = OPCODE;
        // Only the low 8 bits of the id are sent, at byte 2 with byte 1 left zero. Example: id 300
        // is sent as 0x2C.
        schedulerOperationBytes[2] = (byte)schedulerData.getScheduleId();
        return schedulerOperationBytes;
    }

    private byte[] generateGetRequestCommand(){
        // A new array on each call, so callers can overwrite bytes without affecting each other.
        return new byte[]{0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};
    }

    private byte[] generateGetSchedulerCountCommand() {
        byte[] schedulerCountBytes = generateGetRequestCommand();
        final int OPCODE = WiseSchedulerCommands.GET_SCHEDULE_COUNT;
        schedulerCountBytes[0] = OPCODE;

        return schedulerCountBytes;
    }

    private byte[] generateSetTimeCommand(WiseSchedulerData schedulerData) {
        final int DATA_BYTE_SIZE = 14;
        byte[] schedulerTimeBytes = new byte[DATA_BYTE_SIZE];
        // The conversion must return at least 4 bytes, since all four go to bytes 3-6. The rest of
        // the command stays zero.
        byte[] epochTimeBytes = getByteValue(schedulerData.getEpochTime(),4);
        final int OPCODE = WiseSchedulerCommands.SET_TIME;
        final int SCHEDULER_TYPE_TIME = 0x00;
        final int SCHEDULER_MOD_NOTIFY = 0x00;
        schedulerTimeBytes[0] = OPCODE;
        schedulerTimeBytes[1] = SCHEDULER_TYPE_TIME;
        schedulerTimeBytes[2] = SCHEDULER_MOD_NOTIFY;
        schedulerTimeBytes[3] = epochTimeBytes[0];
        schedulerTimeBytes[4] = epochTimeBytes[1];
        schedulerTimeBytes[5] = epochTimeBytes[2];
        schedulerTimeBytes[6] = epochTimeBytes[3];
        schedulerTimeBytes[7] = 0x00;
        schedulerTimeBytes[8] = 0x00;
        schedulerTimeBytes[9] = 0x00;
        schedulerTimeBytes[10] = 0x00;
        schedulerTimeBytes[11] = 0x00;
        schedulerTimeBytes[12] = 0x00;
        schedulerTimeBytes[13] = 0x00;

        return schedulerTimeBytes;
    }

    private byte[] generateGetTimeCommand() {
        byte[] epochTimeCommand = generateGetRequestCommand();
        final int OPCODE = WiseSchedulerCommands.GET_TIME;
        epochTimeCommand[0] = OPCODE;
        return epochTimeCommand;
    }

    private byte[] generateAddOrEditScheduleCommand(WiseSchedulerData schedulerData,int opcode){
        final int DATA_BYTE_SIZE = 14;
        byte[] schedulerBytes = new byte[DATA_BYTE_SIZE];
        // Layout: 0 opcode, 1-2 id, 3-6 start, 7-10 expiry, 11 recurrence, 12 recurrence flag, 13
        // operation code.
        byte[] scheduleIdBytes = getByteValue(schedulerData.getScheduleId(),2);
        byte[] startTimeBytes = getByteValue(schedulerData.getScheduleStartTime(),4);
        byte[] exprTimeBytes = getByteValue(schedulerData.getScheduleExprTime(),4);
        schedulerBytes[0] = (byte) (opcode & 0xFF);
        schedulerBytes[1] = scheduleIdBytes[0];
        schedulerBytes[2] = scheduleIdBytes[1];
        schedulerBytes[3] = startTimeBytes[0];
        schedulerBytes[4] = startTimeBytes[1];
        schedulerBytes[5] = startTimeBytes[2];
        schedulerBytes[6] = startTimeBytes[3];
        schedulerBytes[7] = exprTimeBytes[0];
        schedulerBytes[8] = exprTimeBytes[1];
        schedulerBytes[9] = exprTimeBytes[2];
        schedulerBytes[10] = exprTimeBytes[3];
        // Recurrence keeps only its low 8 bits. Byte 12 is 0x02 when recurrence is above zero and
        // 0x00 otherwise.
        schedulerBytes[11] = ((byte) schedulerData.getRecurrence());
        schedulerBytes[12] = (byte)((schedulerData.getRecurrence() > 0) ? 0x02 : 0x00);
        schedulerBytes[13] = (byte)schedulerData.getOperationCode();
        return schedulerBytes;
    }

    private byte[] generateDeleteScheduleCommand(WiseSchedulerData schedulerData){
        final int DATA_BYTE_SIZE = 14;
        byte[] schedulerBytes = new byte[DATA_BYTE_SIZE];
        byte[] scheduleIdBytes = getByteValue(schedulerData.getScheduleId(),2);
        // Same id position as add and edit; every byte after the id is zero.
        schedulerBytes[0] = WiseSchedulerCommands.DELETE_SCHEDULE;
        schedulerBytes[1] = scheduleIdBytes[0];
        schedulerBytes[2] = scheduleIdBytes[1];
        schedulerBytes[3] = 0x00;
        schedulerBytes[4] = 0x00;
        schedulerBytes[5] = 0x00;
        schedulerBytes[6] = 0x00;
        schedulerBytes[7] = 0x00;
        schedulerBytes[8] = 0x00;
        schedulerBytes[9] = 0x00;
        schedulerBytes[10] = 0x00;
        schedulerBytes[11] = 0x00;
        schedulerBytes[12] = 0x00;
        schedulerBytes[13] = 0x00;
        return schedulerBytes;
    }

    private byte[] getByteValue(long value,int size){
        return ByteUtility.convertLongToByteArray(value, size);
    }

    /** This method is used to get the Data Packet containing the Pir Timer Mode Change Data packet.
     * This method accepts Mesh Device and Context from which it is called and the pir Timer mode.
     * @param wiseDevices Mesh Device for which the data packet is generated.
     * @param mContext Context from where it is invoked.
     * @param mode Pir Timer Mode, written as the opcode byte.
     * @param intervalValue value written to the third byte of the command.
     * @return Returns the final data packet containing the Pir Timer Mode Change Data.
     */
    public  byte[] generatePIRTimerModeChangeCommand(WiSeMeshDevice wiseDevices, Context mContext,
                                                           int mode,int intervalValue) {
        // Mode and intervalValue keep only their low 8 bits and byte 1 stays zero. Example: mode 0x20,
        // intervalValue 5 gives 20 00 05 followed by zeros.
        byte[] schedulerBytes = generateGetRequestCommand();
        schedulerBytes[0] = (byte) mode;
        schedulerBytes[2] = (byte) intervalValue;
        this.wiseDevice = wiseDevices;
         this.wiseNetwork = wiseDevice.getNetworkInfo();
        final int DATA_BYTE_SIZE = 14;
        /** Create an empty byte array to store the Operation packet data.*/
        byte[] operationDataBytes = new byte[DATA_BYTE_SIZE];

        int counter = 0;
        /** Copy the created header packet to the final data packet.*/
        for (byte b : schedulerBytes)
            operationDataBytes[counter++] = b;
        Logger.i("BasePacketCreator", "CRC COUNTER>>" + counter);
        /** calculate CRC of generated data packet and insert it in to the data packet */
        byte[] crcByteArray = CrcGenerator.calculateCrc(operationDataBytes);
        // Same framing as the scheduler commands: CRC in bytes 0-1, then the 14 command bytes,
        // then encryption.
        byte[] finalOperationData = new byte[DATA_BYTE_SIZE + 2];
        finalOperationData[0] = crcByteArray[0];
        finalOperationData[1] = crcByteArray[1];
        for (int i = 0; i < operationDataBytes.length; i++)
            finalOperationData[i + 2] = operationDataBytes[i];

        operationDataBytes = finalOperationData;
        finalOperationData = getEncryptedPacket(operationDataBytes);

        return finalOperationData;
    }


}
