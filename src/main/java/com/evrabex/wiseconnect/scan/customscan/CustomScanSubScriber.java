package com.evrabex.wiseconnect.scan.customscan;

import android.content.Context;
import android.content.Intent;

import com.evrabex.wiseconnect.WiSeMeshDevice;
import com.evrabex.wiseconnect.scan.ScanSubscribers;
import com.evrabex.wiseconnect.scan.WiSeBleScannerService;
import com.evrabex.wiseconnect.utility.ErrorHandler;
import com.evrabex.wiseconnect.utility.Logger;
import com.evrabex.wiseconnect.utility.MeshBaseValidator;

import java.util.Date;

/**
 * A single instance from getInstance manages the list. Each subscription is a separate instance,
 * made by the public constructor, holding one device and one callback.
 */
public class CustomScanSubScriber extends ScanSubscribers {
    final String TAG = "CustomScanSubScriber";
    static CustomScanSubScriber mInstance;


    public WiSeCustomScanCallBack mWiSeCustomScanCallBack = null;// used to store listener of applications so service can give intimation to respective app

    private CustomScanSubScriber(Context mContext) {
        super(mContext);
    }

    public CustomScanSubScriber(Context context, long mLastSubscription, WiSeMeshDevice device, WiSeCustomScanCallBack mWiSeCustomScanCallBack) {
        super(context, mLastSubscription, device, 0);
        this.mWiSeCustomScanCallBack = mWiSeCustomScanCallBack;
    }

    /**
     * Every call replaces the shared context with the caller's. The service intent and the
     * instance are created only once.
     */
    public static CustomScanSubScriber getInstance(Context context)
    {
        ScanSubscribers.mContext = context;
        if(serviceIntent == null)
            serviceIntent = new Intent(mContext, WiSeBleScannerService.class);

        if(mInstance == null)
            mInstance = new CustomScanSubScriber(mContext);
        return mInstance;
    }

    /**  This method should be used to add a custom scan subscriber to the subscriber list.
     *
     * @param device - Mesh device of the WiSe Mesh network whose operation status should be monitored.
     *
     * @param callBack  -  Call back whose 'onDataScanResult' method will be triggered
     *              whenever status comes back from the device.
     *
     * @return 0 if the subscriber was added, 1111 if it is already subscribed or the device is invalid.
     *
     * */
    public int addToSubscriber(WiSeMeshDevice device,WiSeCustomScanCallBack callBack)
    {
        // Only -1 means a valid device not yet subscribed with this callback. An existing index
        // and 3003 for an invalid device both end in 1111.
        int subscriberIndex= isSubScribed(device,callBack);
        if(subscriberIndex == -1)
        {
            // means it was not added to list, so add it.
            CustomScanSubScriber newSubscriber=new CustomScanSubScriber(ScanSubscribers.mContext,(new Date()).getTime(),device,callBack);
            subscribersArrayList.add(newSubscriber);
            // A failure to start the service is only printed. The subscriber stays in the list and
            // 0 is still returned.
            try {

                // Starts WiSeBleScannerService if it is not running yet.
                startScanServiceIfNotStarted();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Logger.i(TAG,"Add status scan subscriber ....Add status scan subscriber ...Add status scan subscriber ..."+device.getDeviceName());
            return 0;
        }
        else
        {
            Logger.e(TAG, "Ble Scanner already subscribed....Ble Scanner already subscribed....Ble Scanner already subscribed...."+subscriberIndex);
            return 1111;
        }
    }

    /**
     * Used to remove any previously added subscriber from the subscriber list.
     *
     * @param pvWiSeMeshDevice Pass same mesh device which is passed while starting subscription.
     * @param callBack - Pass same callBack which is passed while starting subscription.
     * @return null if no such subscription was added, otherwise the removed subscriber.
     */
    public ScanSubscribers removeFromSubScribers(WiSeMeshDevice pvWiSeMeshDevice,WiSeCustomScanCallBack callBack) {


        // A match returns the list index, which is used directly as the position to remove.
        int subscriberIndex=  isSubScribed(pvWiSeMeshDevice,callBack);
        if(subscriberIndex != -1 && pvWiSeMeshDevice != null && MeshBaseValidator.isValidDeviceId(pvWiSeMeshDevice.getDeviceId()))
        {
            ScanSubscribers scanSubscriber=subscribersArrayList.remove(subscriberIndex);

            Logger.e(TAG, "Remove status scan subscriber WiSeDeviceOperationCallBack....Remove status scan subscriber WiSeDeviceOperationCallBack.." +
                    "Remove status  subscriber WiSeDeviceOperationCallBack..." + pvWiSeMeshDevice.getDeviceName());
            // The scan service is asked to stop before the callback is told that scanning stopped.
            stopScanService();
            if(callBack!=null) {
                callBack.onScanStopped();
            }
            return scanSubscriber;
        }
        else
        {
            Logger.e(TAG,"You are not started any  scan for STATUS SCAN with the call back you are provided. " +
                    "Please provided same call back you are used to start scan.");
            return null;
        }
    }

    /**
     * This method should be used to check whether a subscriber is in the subscriber list or not; it should be
     * of the same mesh device and the same call back.
     *
     * @param pvWiSeMeshDevice - Mesh device of the WiSe Mesh network whose operation status should be monitored.
     * @param pvCallBack  -  Call back used when the subscription was added.
     *
     * @return the respective index if it is subscribed, -1 if not, 3003 if the device is invalid
     * */
    private int isSubScribed(WiSeMeshDevice pvWiSeMeshDevice,WiSeCustomScanCallBack pvCallBack){

        // The device id is checked before the list is searched, so an invalid device never yields
        // an index or -1.
        if(pvWiSeMeshDevice==null || !MeshBaseValidator.isValidDeviceId(pvWiSeMeshDevice.getDeviceId())){
            Logger.e(TAG,"Invalid WiSe Device Mesh Id, It should be an integer  in between 1 - 4096 and any byte of that integer should not be 0,127,128 or 255");
            return ErrorHandler.INVALID_WISE_DEVICE_ID;
        }
        else
        {
            int index=-1;
            CustomScanSubScriber customSubscriber=null;
            // Entries of other subscriber types are skipped, and the first match wins. A match
            // needs an equal non-null callback and the same device id, so a null callback is never
            // found.
            for(int i=0;i<subscribersArrayList.size();i++)
            {
                ScanSubscribers scanSubscriber=subscribersArrayList.get(i);
                if(scanSubscriber instanceof CustomScanSubScriber)
                {
                    customSubscriber=(CustomScanSubScriber)scanSubscriber;
                    if(customSubscriber.mWiSeCustomScanCallBack !=null
                            && pvCallBack != null
                            && customSubscriber.mWiSeCustomScanCallBack.equals(pvCallBack)
                            && customSubscriber.device.getDeviceId()==pvWiSeMeshDevice.getDeviceId()) {
                        index=i;
                        break;
                    }
                }

            }
            return index;


        }
    }
}
