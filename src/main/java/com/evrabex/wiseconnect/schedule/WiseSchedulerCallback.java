/*
 * Receives scheduler outcomes. WiseScheduleHandler sends its scan and service-start failures
 * through onScheduleOperationFailure, with an ErrorHandler code and a message.
 */
package com.evrabex.wiseconnect.schedule;

import com.evrabex.wiseconnect.WiSeMeshDevice;

import java.util.ArrayList;

public interface WiseSchedulerCallback {
    void onScheduleOperationSuccess(WiseSchedulerData data,WiSeMeshDevice meshDevice);
    void onScheduleOperationFailure(int errorCode,String errorMessage);
    void onGetAllScheduleSuccess(ArrayList<WiseSchedulerData> scheduleList, WiSeMeshDevice meshDevice);
    void onGetAllScheduleFailure(int errorCode,String errorMessage);

}
