// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services
// location, whose host can't run here). It answers from Android's own LocationManager: the last
// location is the newest last known fix of the enabled providers, and updates come from the GPS and
// network providers (network only unless PRIORITY_HIGH_ACCURACY). Without location permission the
// tasks fail with the SecurityException.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Requests live as long as the process, whichever client made them, as with the real service. */
    private static final Map<LocationCallback, UpdateListener> sRequests = new HashMap<>();

    private final LocationManager mLocationManager;

    FusedLocationProviderClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the enabled providers; null if none has one. */
    @SuppressLint("MissingPermission")
    @NonNull
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Tasks.forResult(newest);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Sends updates to callback on looper (the calling thread's when null) until
     * removeLocationUpdates or the request's number of updates. A callback already receiving updates
     * gets the new request in place of the old.
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public Task<Void> requestLocationUpdates(@NonNull LocationRequest request, @NonNull LocationCallback callback,
            @Nullable Looper looper) {
        removeLocationUpdates(callback);
        List<String> providers = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        UpdateListener listener = new UpdateListener(callback, request.getNumUpdates());
        Looper callbackLooper = looper != null ? looper : Looper.myLooper();
        try {
            for (String provider : providers) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, callbackLooper);
                }
            }
        } catch (SecurityException e) {
            mLocationManager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (sRequests) {
            sRequests.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeLocationUpdates(@NonNull LocationCallback callback) {
        UpdateListener listener;
        synchronized (sRequests) {
            listener = sRequests.remove(callback);
        }
        if (listener != null) {
            mLocationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    private final class UpdateListener implements LocationListener {
        private final LocationCallback mCallback;
        private final int mNumUpdates;
        private int mDelivered;

        UpdateListener(LocationCallback callback, int numUpdates) {
            mCallback = callback;
            mNumUpdates = numUpdates;
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            if (mDelivered >= mNumUpdates) {
                return;
            }
            mDelivered++;
            if (mDelivered >= mNumUpdates) {
                synchronized (sRequests) {
                    if (sRequests.get(mCallback) == this) {
                        sRequests.remove(mCallback);
                    }
                }
                mLocationManager.removeUpdates(this);
            }
            mCallback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        }
    }
}
