/*
 * Command codes for scheduler packets: 0x01 to 0x03 for device time, 0x10 to 0x16 for adding,
 * editing, deleting, counting and reading schedules, and 0x20 for the mode change that
 * changePIRTimerMode sends.
 */
package com.evrabex.wiseconnect.schedule;

public class WiseSchedulerCommands
{
    public static final int SET_TIME=0x01;
    public static final int GET_TIME=0x02;
    public static final int GET_TIME_RESPONSE=0x03;
    public static final int ADD_SCHEDULE=0x10;
    public static final int EDIT_SCHEDULE=0x11;
    public static final int DELETE_SCHEDULE=0x12;
    public static final int GET_SCHEDULE_COUNT=0x13;
    public static final int GET_SCHEDULE_COUNT_RESPONSE=0x14;
    public static final int GET_SCHEDULE=0x15;
    public static final int GET_SCHEDULE_RESPONSE=0x16;
    public static final int CHANGE_MODE=0x20;

}
