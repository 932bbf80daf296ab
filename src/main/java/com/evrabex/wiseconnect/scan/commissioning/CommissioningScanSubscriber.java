/*
 * Hands out one lazily created commissioning subscriber. Each getInstance call overwrites the
 * shared ScanSubscribers context. It also builds the shared scanner-service intent the first time
 * it is needed, then returns the same instance.
 */
package com.evrabex.wiseconnect.scan.commissioning;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;

public class CommissioningScanSubscriber extends ScanSubscribers {

    final String TAG = "WiSe SDK : CommissioningScanSubscriber";

    static CommissioningScanSubscriber mInstance;

    private CommissioningScanSubscriber(Context mContext) {
        super(mContext);
    }

    public static CommissioningScanSubscriber getInstance(Context context)
    {
        // Replaced on every call, so the most recent caller's context is the one every subscriber
        // sees.
        ScanSubscribers.mContext = context;
        if(serviceIntent == null)
            serviceIntent = new Intent(mContext, WiSeBleScannerService.class);

        if(mInstance == null)
            mInstance = new CommissioningScanSubscriber(mContext);
        return mInstance;
    }
}
