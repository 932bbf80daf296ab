/*
 * Reports whether enabling the tag on one scanned device succeeded, or why it failed.
 */
package com.evrabex.wiseconnect.commissioning;

import com.evrabex.wiseconnect.utility.WiSeMeshError;

public interface WiSeTagEnableCallback {

    void onTagEnableSuccess(WiSeScanResult wiseScanResult);

    void onTagEnableFailed(WiSeScanResult wiseScanResult, WiSeMeshError error);
}
