package com.evrabex.imsafe.view

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cloudserver.CloudServer
import com.evrabex.imsafe.R
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.view_model.LocationViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The phone the app runs on in these tests, with the cloud stand-in as its server. */
object AppRig {
    val app get() = RuntimeEnvironment.getApplication()
    val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Starts the cloud stand-in and points the app's server URL setting at it. */
    fun server(): CloudServer {
        val server = CloudServer.start(0)
        AppConfigurationData(app).apply { url = server.baseUrl() }.save()
        return server
    }

    /** Location on and allowed, with a GPS fix at [lat], [lng]. */
    fun locationOn(lat: Double = 4.9031, lng: Double = 114.9398) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        })
        // process-wide holder that would keep an earlier test's application
        LocationViewModel.INSTANCE = null
    }

    /** The manifest's launcher activity, created, started and resumed. */
    fun launch(): ActivityController<MainActivity> {
        forgetEarlierApplication()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** AndroidViewModelFactory keeps the first application it is given for the whole process; each test has its own. */
    fun forgetEarlierApplication() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main thread until [done] holds, for at most [ms]; the network answers on other threads. */
    fun runUntil(ms: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screen the nav host shows. */
    fun MainActivity.screen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)?.childFragmentManager?.fragments?.firstOrNull()

    fun MainActivity.destination(): Int? = mNavController.currentDestination?.id

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun <T : View> MainActivity.view(id: Int): T = findViewById<T>(id)!!

    /** This view and all views inside it. */
    fun View.all(): List<View> = listOf(this) +
        ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    fun View.button(text: Int): View = all().first { it is android.widget.Button && it.text == app.getString(text) }

    /** The text field of the TextInputLayout whose hint is [hint]. */
    fun View.field(hint: Int): android.widget.EditText = all()
        .filterIsInstance<com.google.android.material.textfield.TextInputLayout>().first { it.hint == app.getString(hint) }.editText!!

    fun View.tilError(hint: Int): CharSequence? = (field(hint).parent.parent as com.google.android.material.textfield.TextInputLayout).error

    fun Dialog.message(): CharSequence? = findViewById<android.widget.TextView>(android.R.id.message)?.text
}
