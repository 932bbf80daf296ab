/*
 * Holds one process-wide registry of bridge diagnostic scan subscribers, built on ScanSubscribers;
 * getInstance also refreshes the shared static context and creates the WiSeBleScannerService
 * intent once.
 */
package com.evrabex.wiseconnect.scan.bridgediagnostic;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;

public class WiSeBridgeDiagnosticScanSubscriber extends ScanSubscribers {

    final String TAG="WiSe SDK : WiSeBridgeDiagnosticScanSubscriber";
    static WiSeBridgeDiagnosticScanSubscriber mInstance;

    private WiSeBridgeDiagnosticScanSubscriber(Context mContext) {
        super(mContext);
    }

    /**
     * Overwrites the static context on every call, while the intent and instance keep the context
     * from the first call.
     */
    public static WiSeBridgeDiagnosticScanSubscriber  getInstance(Context context){

        mContext=context;
        if(serviceIntent==null) {
            serviceIntent = new Intent(mContext, WiSeBleScannerService.class);
        }
        if (mInstance == null) {
            mInstance = new WiSeBridgeDiagnosticScanSubscriber(mContext);
        }

        return mInstance;

    }

}
