/*
 * Package-private int holder; childDeviceID starts at -1, the other five at 0.
 */
package com.evrabex.wiseconnect.restorebackup;

public class WiSeBackupRestoreSensorDetails {


    int childDeviceID=-1;

    int sensorElement;
    int controlElement;
    int triggerPriority;
    int groupId;
    int sensorId;

    public WiSeBackupRestoreSensorDetails() {
    }
}
