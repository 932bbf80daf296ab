/*
 * Checks the prompts the app shows when the phone lacks location, Bluetooth, a network or
 * background-location permission, and where each prompt's positive button sends the user. Each
 * test sets up the missing piece before launching or acting, reads the newest dialog's message,
 * and presses its positive button. It then checks the activity started next or the permission
 * requested. Most tests reach the user's tag screen through userScanScreen, which stores the
 * server so the teardown stops it. One test seeds preferences so that launch goes straight to the
 * quarantine screen.
 */
package com.evrabex.imsafe.view

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.location.LocationManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import cloudserver.CloudServer
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.imsafe.R
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.data.local.SharedPreferencesUtility.Constants
import com.evrabex.imsafe.view.AppRig.all
import com.evrabex.imsafe.view.AppRig.app
import com.evrabex.imsafe.view.AppRig.button
import com.evrabex.imsafe.view.AppRig.destination
import com.evrabex.imsafe.view.AppRig.field
import com.evrabex.imsafe.view.AppRig.latestDialog
import com.evrabex.imsafe.view.AppRig.message
import com.evrabex.imsafe.view.AppRig.runUntil
import com.evrabex.imsafe.view.AppRig.screen
import com.evrabex.imsafe.view.AppRig.view
import com.evrabex.imsafe.view_model.BaseViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the app asks for, or sends the user to Settings for, when the phone lacks something it needs. */
@RunWith(RobolectricTestRunner::class)
class PromptsTest {
    /**
     * Nullable because each test starts its own server inside its body, so the teardown stops one
     * only if it was started.
     */
    private var server: CloudServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /**
     * Presses the positive button of the newest dialog, whether it is an AppCompat dialog or a
     * framework one. It then idles so the click's effects, such as a started activity or the next
     * dialog, exist before the assertions.
     */
    private fun clickPositive() {
        val dialog = latestDialog()!!
        (dialog as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            ?: (dialog as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRig.idle()
    }

    /** The user's tag screen, reached from the launcher. */
    private fun userScanScreen(): MainActivity {
        // Stored in the property so that the teardown stops it.
        server = AppRig.server()
        val activity = AppRig.launch().get()
        runUntil { AppRegistrationManagerImpl(app).isAppRegistered() }
        activity.view<Button>(R.id.btnUser).performClick()
        runUntil { activity.destination() == R.id.scanTagFragment && activity.screen()?.view != null }
        return activity
    }

    @Test
    fun withoutLocationTheLaunchAsksForItsPermissionsAndOffersTheLocationSettings() {
        // GPS is off before launch, so the launch's location check fails.
        shadowOf(AppRig.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        server = AppRig.server()
        val activity = AppRig.launch().get()

        // The launch requests coarse, fine and background location together, in this order.
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(app.getString(R.string.msg_location_turn_off), latestDialog()!!.message())
        clickPositive()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theTagScreenAsksForTheCameraAndTheNoQrHintForBluetoothAndLocation() {
        AppRig.locationOn()
        val activity = userScanScreen()
        // Only the camera's presence in the last permission request is checked.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))

        // the "no QR code" link leads to the hint, whose Next needs Bluetooth and location on
        activity.screen()!!.requireView().all().filterIsInstance<TextView>()
            .first { it.text == app.getString(R.string.app_no_qr_code_link) }.performClick()
        runUntil { activity.destination() == R.id.noQrCodeHintFragment && activity.screen()?.view != null }
        activity.view<Button>(R.id.btnNext).performClick()
        AppRig.idle()
        // The adapter was never enabled in this test, so Bluetooth is the first missing piece Next
        // reports.
        assertEquals(app.getString(R.string.warning_msg_enableBle), latestDialog()!!.message())
        clickPositive()

        // On the second attempt Bluetooth is on but GPS is off, so Next now reports missing
        // location.
        shadowOf(adapter).setEnabled(true)
        shadowOf(AppRig.locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        activity.view<Button>(R.id.btnNext).performClick()
        AppRig.idle()
        assertEquals(app.getString(R.string.msg_location_turn_off), latestDialog()!!.message())
        clickPositive()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun offlineTheTagLoginSaysTheNetworkFailed() {
        AppRig.locationOn()
        val activity = userScanScreen()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the phone look offline when the tag login runs.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val scan = activity.screen()!!.requireView()
        scan.field(R.string.app_hint_tag_id).setText(QuarantineRig.TAG)
        scan.button(R.string.submit).performClick()
        AppRig.idle()
        assertEquals(app.getString(R.string.network_failure), latestDialog()!!.message())
        // After the failure the user stays on the scan screen.
        assertEquals(R.id.scanTagFragment, activity.destination())
    }

    @Test
    fun theQuarantineScreenAsksForBackgroundLocationThenSendsToTheAppSettings() {
        AppRig.locationOn()
        // Background location is denied so the quarantine screen has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // a user whose tag logged in earlier, not yet at the quarantine place
        SharedPreferencesUtility(app).setIntegerPrefValue(Constants.APP_MODE, 1001)
        // Stores the tag id as the device UUID, so the launch finds a tag that logged in earlier.
        BaseViewModel(app).mPref.setStringPrefValue(Constants.DEVICE_UUID, QuarantineRig.TAG)
        server = AppRig.server()
        val controller = AppRig.launch()
        val activity = controller.get()
        // Waits for both the screen and its dialog, since the dialog appears after the screen
        // opens.
        runUntil { activity.destination() == R.id.iAmInQuarantineFragment && latestDialog() != null }

        assertEquals(app.getString(R.string.locationPermission), latestDialog()!!.message())
        clickPositive()
        assertEquals(listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        // The denial is delivered to the fragment's callback by hand, with request code 2 and
        // PERMISSION_DENIED.
        activity.screen()!!.onRequestPermissionsResult(2, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))

        // once denied, the screen sends the user to the app's settings
        controller.pause().resume()
        AppRig.idle()
        assertEquals(app.getString(R.string.locationPermissionDenied), latestDialog()!!.message())
        clickPositive()
        // After a denial, the positive button opens this app's details page in Settings rather
        // than a permission request.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
