// Stand-in for com.google.android.gms.location.LocationCallback (Google Play services location,
// whose host can't run here): receives the updates of a location request.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
