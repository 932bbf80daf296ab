package com.evrabex.imsafe.utilis.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Reads the newest fix the phone already has from the GPS or the network provider.
 */
class GPSTracker(private val context: Context) {

    /**
     * Null without a location permission, with both providers off, or when neither has a fix.
     */
    val location: Location?
        @SuppressLint("MissingPermission")
        get() {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var best: Location? = null
            for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                if (!locationManager.isProviderEnabled(provider)) continue
                val fix = locationManager.getLastKnownLocation(provider) ?: continue
                if (best == null || fix.time > best.time) best = fix
            }
            return best
        }
}
