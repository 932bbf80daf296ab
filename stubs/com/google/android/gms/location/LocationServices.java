// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location,
// whose host can't run here): hands out the fused location client, which answers from Android's
// own LocationManager.
package com.google.android.gms.location;

import android.content.Context;

import androidx.annotation.NonNull;

public class LocationServices {
    private LocationServices() {
    }

    @NonNull
    public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
        return new FusedLocationProviderClient(context);
    }
}
