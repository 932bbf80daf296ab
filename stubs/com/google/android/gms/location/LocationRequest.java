// Stand-in for com.google.android.gms.location.LocationRequest (Google Play services location,
// whose host can't run here): how often and how exactly location updates are wanted, and how many.
package com.google.android.gms.location;

import androidx.annotation.NonNull;

public class LocationRequest {
    /** The most exact fixes: satellite (GPS) and network. Without it only the network is asked. */
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int mPriority;
    private long mInterval;
    private long mFastestInterval;
    private int mNumUpdates = Integer.MAX_VALUE;

    public LocationRequest() {
    }

    @NonNull
    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    /** The wanted time between updates in milliseconds. */
    @NonNull
    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    /**
     * The shortest time between updates the app can take. LocationManager, which answers here,
     * sends no faster than the interval anyway, so it is only kept.
     */
    @NonNull
    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    /** After this many updates the request ends. */
    @NonNull
    public LocationRequest setNumUpdates(int numUpdates) {
        mNumUpdates = numUpdates;
        return this;
    }

    int getPriority() {
        return mPriority;
    }

    long getInterval() {
        return mInterval;
    }

    int getNumUpdates() {
        return mNumUpdates;
    }
}
