/*
 * Drives the quarantined person's path through MainActivity against a local CloudServer. Setup
 * turns location on at a fixed fix, enables Bluetooth, starts the server and registers the tag
 * through QuarantineRig. It then calls doLogout before the launch and opens the User scan-tag
 * screen once the app is registered. One test covers entering the tag by typing and by a QR scan
 * result. The other walks through login, saving the home place, the check-in and the alert tabs,
 * reading shared preferences and BeaconDataReport to confirm what was stored or sent.
 */
package com.evrabex.imsafe.view

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import cloudserver.CloudServer
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.imsafe.R
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.data.local.SharedPreferencesUtility.Constants
import com.evrabex.imsafe.model.BeaconDataReport
import com.evrabex.imsafe.view.AppRig.app
import com.evrabex.imsafe.view.AppRig.button
import com.evrabex.imsafe.view.AppRig.destination
import com.evrabex.imsafe.view.AppRig.field
import com.evrabex.imsafe.view.AppRig.latestDialog
import com.evrabex.imsafe.view.AppRig.message
import com.evrabex.imsafe.view.AppRig.runUntil
import com.evrabex.imsafe.view.AppRig.screen
import com.evrabex.imsafe.view.AppRig.tilError
import com.evrabex.imsafe.view.AppRig.view
import com.evrabex.imsafe.view.fragments.ScanTagFragment
import com.evrabex.imsafe.view_model.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.jaldevex.cloud.imsafe.model.BeaconData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** The quarantined person's screens: the tag login, "I am in quarantine", "I am here" and the alerts. */
@RunWith(RobolectricTestRunner::class)
class EndUserFlowTest {
    private lateinit var server: CloudServer
    private lateinit var activity: MainActivity

    @Before
    fun userOnTheScanScreen() {
        AppRig.locationOn(4.9031, 114.9398)
        // Bluetooth is switched on through the adapter's shadow.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        server = AppRig.server()
        // an admin registered the tag; this phone is then handed to the quarantined person
        QuarantineRig.register()
        // Logging out before the launch means the app starts signed out, even though the tag was
        // registered.
        BaseViewModel(app).doLogout()
        activity = AppRig.launch().get()
        runUntil { AppRegistrationManagerImpl(app).isAppRegistered() }
        activity.view<Button>(R.id.btnUser).performClick()
        // The fragment's view is waited for too, because the tests reach into it right away.
        runUntil { activity.destination() == R.id.scanTagFragment && activity.screen()?.view != null }
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aTypedTagOfTheWrongLengthIsRefusedAndAScannedOneIsTaken() {
        // The view is captured once and read again after the scan result, so the same field is
        // checked both times.
        val scan = activity.screen()!!.requireView()
        // "ABC123" is six characters, which the screen must refuse as the wrong length.
        scan.field(R.string.app_hint_tag_id).setText("ABC123")
        scan.button(R.string.submit).performClick()
        AppRig.idle()
        assertEquals(app.getString(R.string.err_invalid_tag_length), scan.tilError(R.string.app_hint_tag_id))

        (activity.screen() as ScanTagFragment).handleResult(Result(QuarantineRig.TAG, null, null, BarcodeFormat.QR_CODE))
        // handleResult gets a QR Result carrying the tag. The field must then hold that text and
        // its error must be cleared.
        AppRig.idle()
        assertEquals(QuarantineRig.TAG, scan.field(R.string.app_hint_tag_id).text.toString())
        assertEquals(null, scan.tilError(R.string.app_hint_tag_id))
    }

    @Test
    fun theTagLogsInThenTheHomePlaceIsSetTheCheckInSentAndTheAlertsListed() {
        // The pressure sensor is added before the tag login, so it is present when the quarantine
        // screen opens.
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
        shadowOf(sensors).addSensor(barometer)
        val scan = activity.screen()!!.requireView()
        scan.field(R.string.app_hint_tag_id).setText(QuarantineRig.TAG)
        scan.button(R.string.submit).performClick()
        runUntil { activity.destination() == R.id.iAmInQuarantineFragment && activity.screen()?.view != null }
        val prefs = SharedPreferencesUtility(app)
        // After login, the end-user token is the tag ID itself.
        assertEquals(QuarantineRig.TAG, BaseViewModel(app).getEndUserToken())

        // "I am in quarantine": the barometer's reading and the GPS fix become the home place
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(barometer).setValues(floatArrayOf(1009.5f)).build())
        // The 1009.5 reading was sent to listeners before this click, and it must be saved as
        // QUARANTINE_PRESSURE.
        activity.view<Button>(R.id.btnIAmInQuarantine).performClick()
        AppRig.idle()
        assertEquals(app.getString(R.string.iam_in_quarantine), latestDialog()!!.message())
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { activity.destination() == R.id.iAmHereFragment && activity.screen()?.view != null }
        assertEquals(1009.5f, prefs.getFloatPrefValue(Constants.QUARANTINE_PRESSURE), 0f)
        // 4.9031 is the latitude set by locationOn in setup, compared within 1e-9.
        assertEquals(4.9031, BaseViewModel(app).getGeoPoint(Constants.I_AM_IN_QUARANTINE_LAT), 1e-9)

        // "I am here": the tag heard by the monitoring service is sent to the server
        activity.view<Button>(R.id.btnIAmHere).performClick()
        // The broadcast below is sent only after the click has been handled.
        AppRig.idle()
        // The action and the extra key are both "SCAN_TAG_DATA", and the extra is a BeaconData for
        // the registered tag.
        app.sendBroadcast(Intent("SCAN_TAG_DATA").putExtra("SCAN_TAG_DATA", BeaconData().apply {
            deviceUuid = QuarantineRig.TAG
            data = "AQIDBAUGBwgJCgsMDQ4PEA=="
            rssi = -60
        }))
        // The test waits until BeaconDataReport records a sync time above zero.
        runUntil { BeaconDataReport.getInstance(app).serverSyncedTime.get() > 0 }

        // the alerts: three tabs of the tag's own alerts
        activity.view<android.view.View>(R.id.ivNotifications).performClick()
        // The pager's adapter is waited for too, because the tab titles are read right after.
        runUntil { activity.destination() == R.id.notificationFragment && activity.findViewById<ViewPager>(R.id.vp_alerts)?.adapter != null }
        val tabs = activity.view<TabLayout>(R.id.tl_alertType)
        // Each title starts with its count in brackets. No alerts exist yet, so all three show
        // "(0)".
        assertEquals(listOf("(0)" + app.getString(R.string.person_away_from_phone_alert),
            "(0)" + app.getString(R.string.phone_unreachable_alert), "(0)" + app.getString(R.string.tamper_alert)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // No dialog may be left showing on the alerts screen.
        assertTrue(latestDialog() == null)
    }
}
