/*
 * Receives the result of an access-point scan run for one scanned device: either the routers found
 * or an error.
 */
package com.evrabex.wiseconnect.commissioning;

import com.evrabex.wiseconnect.WiSeRouterDetails;
import com.evrabex.wiseconnect.utility.WiSeMeshError;

import java.util.List;

public interface WiSeSSIDScanCallback {

    void onScanResult(WiSeScanResult wiseScanResult, List<WiSeRouterDetails> accessPoints);

    void onScanFailure(WiSeScanResult wiseScanResult, WiSeMeshError error);
}
