/*
 * Holds one device schedule entry (target device, schedule id and index, operation code, start and
 * expiry epoch times, recurrence type, weekday recurrence value, enable flag, acknowledgement
 * flag, sequence number and current epoch time) and carries it through Android Parcels. The copy
 * constructor duplicates every field through the getters and setters, so a subclass such as the
 * schedule operation data can start from an existing entry. writeToParcel and the Parcel
 * constructor must keep the same field order, or values land in the wrong fields.
 */
package com.evrabex.wiseconnect.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrabex.wiseconnect.WiSeMeshDevice;

public class WiSeScheduleData implements Parcelable {
    private static final String TAG= WiSeScheduleData.class.getSimpleName();
    WiSeMeshDevice wiSeMeshDevice;
    int weekDayRecurrence;
    int scheduleId;
    int operation;
    long epochScheduleTime;
    long epochScheduleExpiryTime;
    int recurrenceType;
    int enable;
    /**
     * isWithAck defaults to true both here and in the initializer block below. No setter checks
     * any field's range.
     */
    boolean isWithAck=true;
    int sequenceNumber;
    long currentEpochTime;
    int scheduleIndex;

    /**
     * These values 0 to 3 match WiseSchedulerData.RecurrenceTypes. setRecurrenceType stores any
     * int and does not check it against them.
     */
    public static final int RECCURENCE_TYPE_ONCE =0;
    public static final int RECCURENCE_TYPE_HOURLY = 1;
    public static final int RECCURENCE_TYPE_DIALY = 2;
    public static final int RECCURENCE_TYPE_WEEKLY = 3;
    {
        enable = 1;
        isWithAck = true;
    }

    public WiSeScheduleData()
    {}
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each read takes a fixed
     * width, so reordering either side shifts every later value. For example, swapping two
     * writeLong calls would swap the start time and the expiry time.
     */
    protected WiSeScheduleData(Parcel in) {
        wiSeMeshDevice = (WiSeMeshDevice) in.readValue(WiSeMeshDevice.class.getClassLoader());
        weekDayRecurrence = in.readInt();
        scheduleId = in.readInt();
        operation = in.readInt();
        epochScheduleTime = in.readLong();
        epochScheduleExpiryTime = in.readLong();
        recurrenceType = in.readInt();
        enable = in.readInt();
        // The boolean travels as a byte written as 1 or 0, and any nonzero byte reads back as
        // true.
        isWithAck = in.readByte() != 0;
        sequenceNumber = in.readInt();
        currentEpochTime = in.readLong();
        scheduleIndex = in.readInt();
    }

    /**
     * Copies all twelve fields. The device is copied as a reference, so the copy and the original
     * share the same WiSeMeshDevice object.
     */
    protected WiSeScheduleData(WiSeScheduleData originalData)
    {
       setEpochScheduleExpiryTime(originalData.getEpochScheduleExpiryTime());
       setEpochScheduleTime(originalData.getEpochScheduleTime());
       setCurrentEpochTime(originalData.getCurrentEpochTime());
       setDeviceOperation(originalData.getDeviceOperation());
       setEnable(originalData.getEnable());
       setIsWithAck(originalData.isWithAck());
       setRecurrenceType(originalData.getRecurrenceType());
       setScheduleId(originalData.getScheduleId());
       setScheduleIndex(originalData.getScheduleIndex());
       setSequenceNumber(originalData.getSequenceNumber());
       setWiSeMeshDevice(originalData.getWiSeMeshDevice());
       setWeekDayRecurrence(originalData.getWeekDayRecurrence());

    }
    public long getCurrentEpochTime()
    {
        return currentEpochTime;
    }

    public void setCurrentEpochTime(long currentEpochTime)
    {
        this.currentEpochTime = currentEpochTime;
    }

    public int getScheduleIndex()
    {
        return scheduleIndex;
    }

    public void setScheduleIndex(int scheduleIndex)
    {
        this.scheduleIndex = scheduleIndex;
    }

    public WiSeMeshDevice getWiSeMeshDevice()
    {
        return wiSeMeshDevice;
    }

    public void setWiSeMeshDevice(WiSeMeshDevice meshDevice)
    {
        this.wiSeMeshDevice = meshDevice;
    }


    public int getWeekDayRecurrence()
    {
        return weekDayRecurrence;
    }

    public void setWeekDayRecurrence(int days)
    {
        this.weekDayRecurrence = days;
    }

    public int getScheduleId()
    {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public int getDeviceOperation()
    {
        return operation;
    }

    public void setDeviceOperation(int operation)
    {
        this.operation = operation;
    }

    public long getEpochScheduleTime()
    {
        return epochScheduleTime;
    }

    public void setEpochScheduleTime(long time)
    {
        this.epochScheduleTime = time;
    }

    public long getEpochScheduleExpiryTime()
    {
        return epochScheduleExpiryTime;
    }

    public void setEpochScheduleExpiryTime(long time)
    {
        this.epochScheduleExpiryTime = time;
    }

    public int getRecurrenceType()
    {
        return recurrenceType;
    }

    public void setRecurrenceType(int Recurrencetype)
    {
        this.recurrenceType = Recurrencetype;
    }

    public int getEnable()
    {
        return enable;
    }

    public void setEnable(int enable)
    {
        this.enable = enable;
    }

    public boolean getIsWithAck()
    {
        return isWithAck;
    }

    public void setIsWithAck(boolean isWithAck)
    {
        this.isWithAck = isWithAck;
    }
    /**
     * isWithAck and getIsWithAck read the same field, and setWithAck and setIsWithAck both write
     * it, so either pair can be used.
     */
    public boolean isWithAck()
    {
        return isWithAck;
    }

    public void setWithAck(boolean ack)
    {
        this.isWithAck = ack;
    }


    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber)
    {
        this.sequenceNumber = sequenceNumber;
    }
    
    
    public static final Creator<WiSeScheduleData> CREATOR = new Creator<WiSeScheduleData>() {
        @Override
        public WiSeScheduleData createFromParcel(Parcel in) {
            return new WiSeScheduleData(in);
        }

        @Override
        public WiSeScheduleData[] newArray(int size) {
            return new WiSeScheduleData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, and the constructor reads it back with
        // readValue and the WiSeMeshDevice class loader. A null device therefore comes back as
        // null.
        dest.writeValue(wiSeMeshDevice);
        dest.writeInt(weekDayRecurrence);
        dest.writeInt(scheduleId);
        dest.writeInt(operation);
        dest.writeLong(epochScheduleTime);
        dest.writeLong(epochScheduleExpiryTime);
        dest.writeInt(recurrenceType);
        dest.writeInt(enable);
        dest.writeByte((byte) (isWithAck ? 1 : 0));
        dest.writeInt(sequenceNumber);
        dest.writeLong(currentEpochTime);
        dest.writeInt(scheduleIndex);
    }
}
