// Stand-in for com.google.android.gms.location.LocationResult (Google Play services location,
// whose host can't run here): the locations of one update, oldest first.
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class LocationResult {
    private final List<Location> mLocations;

    LocationResult(List<Location> locations) {
        mLocations = Collections.unmodifiableList(locations);
    }

    /** The newest location, null if there is none. */
    @Nullable
    public Location getLastLocation() {
        return mLocations.isEmpty() ? null : mLocations.get(mLocations.size() - 1);
    }

    @NonNull
    public List<Location> getLocations() {
        return mLocations;
    }
}
