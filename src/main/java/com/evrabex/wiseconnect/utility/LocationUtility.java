package com.evrabex.wiseconnect.utility;

import android.content.Context;
import android.location.LocationManager;

/**
 * BLE scanning needs location services on; operations check it first.
 */
public class LocationUtility {

    private LocationUtility() {
    }

    /**
     * True when either the GPS or the network location provider is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
