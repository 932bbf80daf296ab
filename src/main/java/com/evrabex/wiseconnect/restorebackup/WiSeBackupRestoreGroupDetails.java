/*
 * Plain int holder; childDeviceId and mapId start at -1, controlElement at 1.
 */
package com.evrabex.wiseconnect.restorebackup;

public class WiSeBackupRestoreGroupDetails {



     int sourceId=0;
     int destId=0;
     int childDeviceId=-1;
     int controlElement=1;
     int mapId=-1;

    public WiSeBackupRestoreGroupDetails() {
    }
}
