/*
 * Checks LocationViewModel against Robolectric's shadow LocationManager. Before each test, both
 * location permissions are granted, GPS is enabled and the view model's static INSTANCE is
 * cleared, so getInstance builds a fresh one bound to this test's application. Fixes made by fix()
 * are either stored as the last known location or pushed through simulateLocation. The main looper
 * is drained before any value is read.
 */
package com.evrabex.imsafe

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.evrabex.imsafe.view_model.LocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** LocationViewModel's fixes, answered by the fused location stand-in from Android's LocationManager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Before
    fun gpsOnAndAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        LocationViewModel.INSTANCE = null
    }

    private fun fix(lat: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = 76.0
        this.time = time
        // The realtime clock follows the wall time in nanoseconds. For example, 20_000 ms gives
        // 20_000_000_000 ns, so the two fixes below are 40 s apart on both clocks.
        elapsedRealtimeNanos = time * 1_000_000
    }

    @Test
    fun lastLocationIsTheDevicesLastKnownFix() {
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(12.5, 1000))

        val data = LocationViewModel.getInstance(app)!!.getLastLocation()
        // Drain the main looper before reading, so anything the view model posted there has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(12.5, data.value!!.latitude, 0.0)
    }

    @Test
    fun locationUpdatesEndAfterTheOneFixAsked() {
        val vm = LocationViewModel.getInstance(app)!!
        vm.startLocationUpdates()

        shadowOf(locationManager).simulateLocation(fix(10.0, 20_000))
        // This second fix is ignored. mLastLocation must still hold the first fix's latitude of
        // 10.0, so updates stop after one fix.
        shadowOf(locationManager).simulateLocation(fix(11.0, 60_000))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(10.0, vm.mLastLocation!!.latitude, 0.0)
    }
}
