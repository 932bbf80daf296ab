/*
 * Wraps the fused location provider to give one-shot last-known locations as LiveData, a single
 * fresh fix when none is cached, and a repeating request that can be started and stopped. It is
 * used as a lazily created process-wide instance, and every callback writes the latest fix into
 * the shared mLastLocation. The Application constructor must be used: it sets the application and
 * the client, then calls init to build locationRequest and locationCallback. With the no-arg
 * constructor, application stays null and those lateinit fields stay unset.
 */
package com.evrabex.imsafe.view_model

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

open class LocationViewModel() {

    /**
     * Must be non-null before isLocationEnabled or the no-argument getLastLocation run, because
     * both dereference it.
     */
    var application: Application? = null
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    var mLastLocation: Location? = null
    val PERMISSION_ID = 42

    companion object {
        var INSTANCE: LocationViewModel? = null
        /**
         * The first call creates the instance; later calls return it and ignore the application
         * they are passed.
         */
        fun getInstance(application: Application): LocationViewModel? {
            if (INSTANCE == null) {
                INSTANCE =
                    LocationViewModel(application)
            }
            return INSTANCE
        }
    }

    constructor(application: Application) : this() {
        this.application = application
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(application)
        init()
    }

    fun isLocationEnabled(): Boolean {
        val locationManager =
            application?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Returns true if either the GPS or the network provider is on, so a network-only device
        // still counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(): MutableLiveData<Location> {
        var data: MutableLiveData<Location> = MutableLiveData<Location>()
        // Inside run, this is the Application, so the permission check and the Toast use the
        // application context. A missing permission is not requested here, unlike the Activity
        // overload.
        application!!.run {
            if (checkPermissions(this)) {
                if (isLocationEnabled()) {
                    mFusedLocationClient.lastLocation.addOnCompleteListener(object :
                        OnCompleteListener<Location> {
                        override fun onComplete(task: Task<Location>) {
                            mLastLocation = task.result
                            data.postValue(mLastLocation)
                            if (mLastLocation == null) {
                                // The fix from this request only updates mLastLocation, so callers
                                // receive it on a later getLastLocation call.
                                requestNewLocationData(application!!)
                            }
                        }

                    })
                } else {
                    Toast.makeText(this, "Turn on location", Toast.LENGTH_LONG).show()
                }
            }
        }
        data.postValue(mLastLocation)
        return data;
    }

    fun getLocationUpdates(application : Application)
    {
        // Swaps the shared client for one built from the given application; it does not start
        // updates.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(application)

    }

    private fun init() {
        // Every 10 * 1000L = 10000 ms, fastest also 10000 ms, high accuracy, and setNumUpdates(1)
        // ends the request after the first delivered fix.
        locationRequest = LocationRequest()
        locationRequest.setInterval(10 * 1000L)
        locationRequest.setFastestInterval(10 * 1000L)
        locationRequest.setNumUpdates(1)
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult == null) {
                    return
                }
                // The latest fix in the batch replaces the shared cached location.
                mLastLocation = locationResult.lastLocation
                locationResult.locations.isEmpty()
            }
        }
    }

    private lateinit var locationCallback: LocationCallback
    private lateinit var locationRequest: LocationRequest

    /**
     * Needs the instance to have come through init, or the lateinit request and callback throw.
     * Nothing is registered while both providers are off.
     */
    fun startLocationUpdates() {
        if (!isLocationEnabled()) {
            return
        }
        mFusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback,
            null /* Looper */
        )
    }

    /**
     * Removes only locationCallback; requests made with mLocationCallback are not affected.
     */
    fun stopLocationUpdates() {
        if (!isLocationEnabled()) {
            return
        }
        mFusedLocationClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation(ctx: Activity): MutableLiveData<Location> {
        var data: MutableLiveData<Location> = MutableLiveData<Location>()
        if (checkPermissions(ctx)) {
            if (isLocationEnabled()) {
                mFusedLocationClient.lastLocation.addOnCompleteListener(ctx, object :
                    OnCompleteListener<Location> {
                    override fun onComplete(task: Task<Location>) {
                        mLastLocation = task.result
                        data.value = mLastLocation
                        if (mLastLocation == null) {
                            requestNewLocationData(ctx)
                        }
                    }

                })
            } else {
                Toast.makeText(ctx, "Turn on location", Toast.LENGTH_LONG).show()
                ctx.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        } else {
            requestPermissions(ctx)
        }
        data.setValue(mLastLocation)
        return data
    }

    /**
     * Receives the one-shot fix from requestNewLocationData, separate from the repeating
     * locationCallback.
     */
    private val mLocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            mLastLocation = locationResult.lastLocation
        }
    }

    fun requestNewLocationData(ctx: Context) {
        if (!isLocationEnabled()) {
            return
        }
        // Interval 0 with one update asks for a single high-accuracy fix as soon as one is
        // available.
        val request: LocationRequest = LocationRequest()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        request.setInterval(0)
        request.setFastestInterval(0)
        request.setNumUpdates(1)

        // Replaces the shared client, so later start and stop calls use this client built from
        // ctx.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(ctx)
        // Looper.myLooper() delivers the callback on the calling thread's looper, and it is null
        // on a thread without one.
        mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, Looper.myLooper())
    }

    fun checkPermissions(ctx: Context): Boolean {
        // Both coarse and fine must be granted; a user who allowed only approximate location gets
        // false.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        return false
    }

    private fun requestPermissions(ctx: Activity) {
        ActivityCompat.requestPermissions(
            ctx,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            PERMISSION_ID
        )
    }

}
