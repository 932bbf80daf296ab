package com.evrabex.wiseconnect.locate_phone;

import android.content.Context;

import com.evrabex.wiseconnect.WiseNetworkInfo;
import com.evrabex.wiseconnect.devices.WiSeMeshTag;
import com.evrabex.wiseconnect.utility.WiSeMeshError;
import com.evrabex.wiseconnect.utility.WiSeMeshStatus;

/**
 * <p>To advertise Adv Data uing BLE to make the sound on Locate Device.
 * Please ensure couple of things before performing this operation
 * like</p>
 * <ol>
 * <li>Make Sure that Device you are using is BT-Le Capable which can act as
 * an Advertiser or normally BLE Phone.</li>
 * <li>Method Needs,ValidNetworkInfo of the tags, Selecting WiSeTag for locating
 * the device</li>
 * </ol>
 */
public interface WiSePhoneLocator {
    /**Locate the mesh tag.
     *
     * @param ctx Application context.
     * @param tag Wise Mesh Tag instance.
     * @param nInfo Network details of Wise Mesh Tag instance.
     * @param locateListener Callback on Locate success/failed.
     * @return
     * {@link com.evrabex.wiseconnect.locate_phone.WiSePhoneLocator.Callback#onSuccess(WiSeMeshTag,WiseNetworkInfo)} called if locate phone success.
     * {@link com.evrabex.wiseconnect.locate_phone.WiSePhoneLocator.Callback#onFailure(WiSeMeshTag,WiseNetworkInfo,WiSeMeshError)}  called if locate phone failed.
     */
    public WiSeMeshStatus locate(Context ctx, WiSeMeshTag tag, WiseNetworkInfo nInfo, Callback
            locateListener);

    /**
     * Interface for extending WiSe Tag locate feature  listeners.
     */
    public interface Callback {
        /**
         * After successful locate phone.
         *
         * @param tag
         * @param nInfo
         */
        void onSuccess(WiSeMeshTag tag, WiseNetworkInfo nInfo);

        /**
         * Locate phone was failed.
         *
         * @param tag
         * @param nInfo
         * @param error
         */

        public void onFailure(WiSeMeshTag tag, WiseNetworkInfo nInfo, WiSeMeshError error);
    }
}
