/*
 * A Parcelable value for one schedule: id, operation code, start and expiry times, recurrence and
 * an epoch time. WiseScheduleHandler puts it into the service intent extras under schedulerData
 * and takes it from its callback's success method. The Parcel constructor must read in the same
 * order that writeToParcel writes.
 */
package com.evrabex.wiseconnect.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class WiseSchedulerData implements Parcelable {

    private int scheduleId;
    private int operationCode;
    private long scheduleStartTime;
    private long scheduleExprTime;
    private int recurrence;
    private long epochTime;

    /**
     * These values 0 to 3 match the RECCURENCE_TYPE constants in WiSeScheduleData. setRecurrence
     * stores any int without checking it against them.
     */
    public static class RecurrenceTypes
    {
        public static int ONCE=0;
        public static int HOURLY=1;
        public static int DAILY = 2;
        public static int WEEKLY = 3;
    }
    /**
     * Values 0 to 3. This class does not use them. WiSeScheduleOperationData holds an auxCommand
     * int that is set separately.
     */
    public static class ScheduleAuxCommands
    {
        public static int ENABLE_DISABLE=0;
        public static int DELETE=1;
        public static int READ=2;
        public static int READ_TIME=3;
    }

    public long getEpochTime()
    {
        return epochTime;
    }

    public void setEpochTime(long epochTime)
    {
        this.epochTime = epochTime;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getOperationCode() {
        return operationCode;
    }

    public void setOperationCode(int operationCode) {
        this.operationCode = operationCode;
    }

    public long getScheduleStartTime() {
        return scheduleStartTime;
    }

    public void setScheduleStartTime(long scheduleStartTime) {
        this.scheduleStartTime = scheduleStartTime;
    }

    public long getScheduleExprTime() {
        return scheduleExprTime;
    }

    public void setScheduleExprTime(long scheduleExprTime) {
        this.scheduleExprTime = scheduleExprTime;
    }

    public int getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(int recurrence) {
        this.recurrence = recurrence;
    }


    public static final Creator<WiseSchedulerData> CREATOR = new Creator<WiseSchedulerData>() {
        @Override
        public WiseSchedulerData createFromParcel(Parcel in) {
            return new WiseSchedulerData(in);
        }

        @Override
        public WiseSchedulerData[] newArray(int size) {
            return new WiseSchedulerData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is int, int, long, long, int, long. Reading with a different width or
        // order misreads every field that follows.
        parcel.writeInt(scheduleId);
        parcel.writeInt(operationCode);
        parcel.writeLong(scheduleStartTime);
        parcel.writeLong(scheduleExprTime);
        parcel.writeInt(recurrence);
        parcel.writeLong(epochTime);
    }

    public WiseSchedulerData() {
    }

    /**
     * Reads the fields back in the same order and widths as writeToParcel.
     */
    protected WiseSchedulerData(Parcel parcel) {
        scheduleId = parcel.readInt();
        operationCode = parcel.readInt();
        scheduleStartTime = parcel.readLong();
        scheduleExprTime = parcel.readLong();
        recurrence = parcel.readInt();
        epochTime= parcel.readLong();
    }
}
