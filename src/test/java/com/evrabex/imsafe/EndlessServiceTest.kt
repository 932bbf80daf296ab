/*
 * Exercises the app's background paths under Robolectric against a local CloudServer. These are
 * the foreground EndlessService with its BLE scan and reports, the boot receiver, the expiry
 * receiver, stopping through MainActivity.actionOnService, and the push messaging service. Before
 * each test, phoneWithServer starts the server, points the saved URL at it, grants permissions,
 * turns Bluetooth and GPS on, and queues two scan results. Helpers put the phone in end-user mode,
 * register the app through the real view models, and read the server's in-memory store by
 * reflection. stopServer also closes the Room singleton, so each test opens a fresh database.
 */
package com.evrabex.imsafe

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import cloudserver.CloudServer
import com.evrabex.database.closeRoomStore
import com.evrabex.database.runUntil
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.data.local.SharedPreferencesUtility.Constants
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.service.MyFirebaseMessagingService
import com.evrabex.imsafe.view_model.LauncherViewModel
import com.evrabex.imsafe.view_model.TagViewModel
import com.evrabex.imsafe.view_model.UserViewModel
import com.evrabex.wiseconnect.scan.ScanSubscribers
import com.evrabex.wiseconnect.scan.WiSeBleScannerService
import com.evrabex.wiseconnect.scan.genericscan.GenericScanSubScriber
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.jaldevex.cloud.imsafe.model.BeaconData
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

/**
 * What keeps watch while the app is closed: the monitoring service, the boot receiver, the
 * quarantine-expiry receiver and the push messaging service, each from its own entry, against the
 * cloud stand-in. Bluetooth and location come from Robolectric's shadows.
 */
@Suppress("DEPRECATION") // ScanResult's public constructor
@RunWith(RobolectricTestRunner::class)
class EndlessServiceTest {

    /**
     * lateinit because a new server is started before each test.
     */
    private lateinit var server: CloudServer
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each access builds a new SharedPreferencesUtility or looks the notification
     * service up again.
     */
    private val prefs get() = SharedPreferencesUtility(app)
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Lets byte tables be written as unsigned Int literals. toByte keeps the low eight bits, so
     * 0x97 (151) becomes -105.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    /** The end user's tag: customer 0x0001, product 0x97, type 0x0805 (IM-safe tag), serial 12345678. */
    private val tagUuid = bytes(0x00, 0x01, 0x97, 0x00, 0x08, 0x05, 0x12, 0x34, 0x56, 0x78, 0, 0, 0, 0, 0, 0)
    private val tag = "00019700080512345678000000000000"

    /** Its advertisement: payload 0A 1B 2C 3D RC5-encrypted with the tag's pairing key; [payload] replaces it. */
    private fun tagRecord(payload: ByteArray = bytes(0xA7, 0x2E, 0xC4, 0xEC)) =
        bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x00, 0x03) + tagUuid + payload + bytes(0x9A, 0x00)

    @Before
    fun phoneWithServer() {
        // Its base URL is saved as the app's server setting, so every call the app makes goes to
        // this server.
        server = CloudServer.start(0)
        AppConfigurationData(app).apply { url = server.baseUrl() }.save()
        // Location and Bluetooth permissions are granted up front so neither scanning nor location
        // is refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A current last known fix; the stored NORMAL_BEACON report is later expected to carry its
        // latitude.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 4.9; longitude = 114.9; time = System.currentTimeMillis() })
        // Two results are queued at RSSI -60. The test later expects a single SCAN_TAG_DATA
        // broadcast, so the second, corrupt record must be dropped.
        shadowOf(adapter.bluetoothLeScanner).addScanResult(
            ScanResult(adapter.getRemoteDevice("00:11:22:33:AA:BB"), ScanRecord.parseFromBytes(tagRecord()), -60, 0))
        // a packet whose check byte fails once decrypted
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice("00:11:22:33:AA:BC"),
            ScanRecord.parseFromBytes(tagRecord(bytes(0xA7, 0x2E, 0xC4, 0xED))), -60, 0))
        // Scan subscribers live in a process-wide singleton, so any left by an earlier test are
        // cleared before genericScans() counts them.
        ScanSubscribers.getInstance(app).scanSubscribers.clear()
    }

    @After
    fun stopServer() {
        server.stop()
        closeRoomStore()
    }

    /** The phone in end-user mode with the tag saved, as the tag login leaves it. */
    private fun endUserWithTag() {
        // The same mode value the boot test sets before it expects a restart.
        prefs.setIntegerPrefValue(Constants.APP_MODE, 1001)
        UserViewModel(app).apply {
            // The tag id is saved as both device UUID and end-user token; post() also uses it as
            // the token when reporting for the tag.
            mPref.setStringPrefValue(Constants.DEVICE_UUID, tag)
            mPref.setStringPrefValue(Constants.END_USER_TOKEN, tag)
            setImInQuarantineRegistration()
        }
    }

    /** Registers the app; with [quarantine] an admin also registers the tag, the tag logs in (saving the
     *  login answer's pairing key, as the scan screen does) and reports its home. */
    private fun registerApp(quarantine: Boolean) {
        // Set from the listener's callback, which arrives when runUntil idles the main looper. The
        // failure callback throws, failing the test.
        var registered: Int? = null
        LauncherViewModel(app).registerApp(object : AppRegisterListener {
            override fun onRegisterSuccess(appId: Int?) { registered = appId }
            override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) = throw AssertionError("$errorCode $errorMsg")
        })
        runUntil { registered != null }
        val appId = registered
        // Without quarantine, the server knows the app but not the tag, which the expiry test
        // relies on.
        if (!quarantine) return
        // The admin password is sent as an upper-case hex SHA-512 digest, two hex digits per byte.
        val password = MessageDigest.getInstance("SHA-512").digest("admin123".toByteArray()).joinToString("") { "%02X".format(it) }
        val token = post("login", """{"appId":$appId,"userName":"admin","userPassword":"$password"}""").getString("token")
        // The admin token returned by login authorises registering the tag with quarantinePeriod
        // 14.
        post("quarantine-reg", """{"deviceUuid":"$tag","name":"P","quarantinePeriod":14}""", token)
        // The scanned tag is saved as the login token before registerEndUser, whose answer arrives
        // through the main looper.
        val login = TagViewModel(app).apply { mScannedTagId.value = tag; saveTagAsToken() }
        val answer = login.registerEndUser()
        runUntil { answer.value != null }
        login.saveEndUserDetails(answer.value!!)
        post("beacon-data", """{"dataType":1,"lat":"4.9","lng":"114.9"}""", tag)
    }

    /**
     * Posts JSON straight to the server, outside the app, and returns Response.Data. Any status
     * code other than 20001 fails the test.
     */
    private fun post(route: String, body: String, token: String? = null): JSONObject {
        val http = URL(server.baseUrl() + route).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        token?.let { http.setRequestProperty("token", it) }
        http.outputStream.use { it.write(body.toByteArray()) }
        // getInputStream throws for HTTP error codes, so such a reply fails here, before the
        // status check.
        val response = JSONObject(http.inputStream.bufferedReader().readText()).getJSONObject("Response")
        assertEquals(20001, response.getJSONObject("Status").getInt("statusCode"))
        return response.getJSONObject("Data")
    }

    /** A field of the stand-in's in-memory store (package-private, read for the assertions only). */
    private fun field(of: Any, name: String): Any? =
        of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of)

    /**
     * The server's in-memory store, read through its private store field.
     */
    private fun store() = field(server, "store")!!

    @Suppress("UNCHECKED_CAST")
    private fun storedReports() = (field(store(), "beacons") as List<Any>).map { field(it, "body") as JsonObject }

    /**
     * The tests expect one while the service scans, one after a Bluetooth restart, and none after
     * destroy.
     */
    private fun genericScans() = ScanSubscribers.getInstance(app).scanSubscribers.count { it is GenericScanSubScriber }

    /** Starts EndlessService as actionOnService does, and the scanner service its scan asks for. */
    private fun startService() = Robolectric.buildService(EndlessService::class.java,
        Intent(app, EndlessService::class.java).setAction(Actions.START.name)).create().startCommand(0, 1).also {
        // Drains the started-service queue until the scanner service appears; first throws if
        // EndlessService never asked for it.
        val scanner = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == WiSeBleScannerService::class.java.name }
        // Robolectric only records services started by intent, so the scanner service is built and
        // started by hand.
        Robolectric.buildService(WiSeBleScannerService::class.java, scanner).create().startCommand(0, 1)
        // Runs what starting posted to the main looper before the test inspects broadcasts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startRunsInTheForegroundReportsTheSavedTagAndStopStopsIt() {
        registerApp(quarantine = true)
        endUserWithTag()
        // As the "I am here" screen does: the next tag data goes out as an I_AM_HERE report.
        app.registerReceiver(TagDataReceiver(UserViewModel(app), null), IntentFilter("SCAN_TAG_DATA"))

        val controller = startService()
        val service = controller.get()

        // The service must be in the foreground, showing the running-service title.
        assertEquals(app.getString(R.string.msg_service_running),
            shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)
        assertEquals(ServiceState.STARTED, getServiceState(app))
        // single also proves that exactly one tag broadcast went out.
        val tagData = shadowOf(app).broadcastIntents.single { it.action == "SCAN_TAG_DATA" }
            .getParcelableExtra<BeaconData>("SCAN_TAG_DATA")!!
        assertEquals(tag, tagData.deviceUuid)
        assertEquals("ChssPQ==", tagData.data) // 0A 1B 2C 3D, decrypted
        // Three stored reports are awaited, counting the one registerApp posted itself.
        // associateBy keys them by dataType, so a later report of one type replaces an earlier one
        // in the map.
        runUntil { storedReports().size == 3 }
        val reports = storedReports().associateBy { it.get("dataType").asInt }
        assertEquals(tagData.data, reports.getValue(BeaconData.BeaconDataType.I_AM_HERE.ordinal).get("data").asString)
        val report = reports.getValue(BeaconData.BeaconDataType.NORMAL_BEACON.ordinal)
        assertEquals(tagData.data, report.get("data").asString)
        assertEquals(4.9, report.get("lat").asDouble, 0.0)
        assertTrue(report.has("phoneBattery"))
        // The answer's interval (the stand-in's 60 s) is what the next reports use.
        runUntil { UserViewModel(app).getReportInterval() == 60L }
        // A Bluetooth change while the scan runs restarts it: one scan is left, not two.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        // Idling lets the service handle the Bluetooth broadcast before subscribers are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, genericScans())

        // STOP is delivered through the same controller as a second start command, start id 2.
        controller.withIntent(Intent(app, EndlessService::class.java).setAction(Actions.STOP.name)).startCommand(0, 2)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertEquals(ServiceState.STOPPED, getServiceState(app))
        controller.destroy()
    }

    @Test
    fun quarantineUnknownToTheServerLogsOutSignalsExpiryAndStops() {
        // The server knows the app but not the tag, so the service is expected to stop itself.
        registerApp(quarantine = false)
        endUserWithTag()

        val controller = startService()
        // runUntil fails after 20 seconds if the service never stops.
        runUntil { shadowOf(controller.get()).isStoppedBySelf }

        val expiry = shadowOf(app).broadcastIntents.single { it.action == "QUARANTINE_VALIDITY" }
        assertTrue(expiry.getBooleanExtra("isExpired", false))
        // A cleared saved tag shows the end user was logged out.
        assertTrue(UserViewModel(app).getSavedTag().isNullOrEmpty())
        assertTrue(shadowOf(notifications).allNotifications.any {
            shadowOf(it).contentText == app.getString(R.string.quarantine_period_deleted) })
        controller.destroy()
        // Destroyed, it leaves no scan running and no wake lock held.
        assertEquals(0, genericScans())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun bluetoothOffKeepsItsNotificationUntilBluetoothIsBackOn() {
        endUserWithTag()
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // Bluetooth is off before the service starts, so starting alone must post the warning.
        shadowOf(adapter).setEnabled(false)
        fun shown() = shadowOf(notifications).allNotifications.map { shadowOf(it).contentText }
        val warning = app.getString(R.string.warning_msg_enableBle)

        // Started directly, so no scanner service is driven in this test.
        val controller = Robolectric.buildService(EndlessService::class.java,
            Intent(app, EndlessService::class.java).setAction(Actions.START.name)).create().startCommand(0, 1)
        assertTrue(warning in shown())

        shadowOf(adapter).setEnabled(true)
        // The state broadcast makes the service check the adapter again; after idling, the warning
        // must be gone.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(warning in shown())
        controller.destroy()
    }

    @Test
    fun bootRestartsTheServiceOnlyInEndUserModeWhenItWasLastStarted() {
        fun boot(): Intent? {
            // Drains every service start already recorded, so the result reflects only this boot.
            while (shadowOf(app).nextStartedService != null) Unit
            app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(app).nextStartedService
        }
        setServiceState(app, ServiceState.STARTED)
        // STARTED alone restarts nothing outside end-user mode.
        assertNull(boot())
        prefs.setIntegerPrefValue(Constants.APP_MODE, 1001)
        setServiceState(app, ServiceState.STOPPED)
        // End-user mode with a STOPPED state restarts nothing either.
        assertNull(boot())
        setServiceState(app, ServiceState.STARTED)
        // Only both conditions together yield a START intent for EndlessService.
        val restart = boot()!!
        assertEquals(EndlessService::class.java.name, restart.component!!.className)
        assertEquals(Actions.START.name, restart.action)
    }

    @Test
    fun expiredQuarantineRestartsMainActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Delivered as the platform does, with the activity that registered the receiver as context.
        shadowOf(app).registeredReceivers.single { it.intentFilter.hasAction("QUARANTINE_VALIDITY") }
            .broadcastReceiver.onReceive(activity, Intent("QUARANTINE_VALIDITY").putExtra("isExpired", true))

        // The receiver is expected to finish the current activity and start MainActivity again.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun stopReachesARunningService() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, EndlessService::class.java) }
        // With the service listed as running, START sends no intent, while STOP still does.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))

        activity.actionOnService(Actions.START)
        assertNull(shadowOf(activity).nextStartedService)
        activity.actionOnService(Actions.STOP)
        assertEquals(Actions.STOP.name, shadowOf(activity).nextStartedService.action)
    }

    @Test
    fun newPushTokenIsSentToTheServer() {
        registerApp(quarantine = true)
        endUserWithTag()

        // Called directly, as the messaging library would call it after a token refresh.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("push-token-1")

        @Suppress("UNCHECKED_CAST")
        val apps = field(store(), "apps") as Map<Any, Any>
        // The token reaches the server asynchronously, so the test waits until some stored app
        // record carries it.
        runUntil { apps.values.any { field(it, "deviceToken") == "push-token-1" } }
    }

    @Test
    fun pushMessageInEndUserModeShowsItsNotificationAndStartsTheService() {
        endUserWithTag()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // Builds a RemoteMessage from string extras, the form data messages take.
        fun push(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))

        // A message without a message key must show nothing.
        push("other" to "x")
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        push("message" to """{"messageData":"Please stay at home","time":1700000000000,"type":3}""")

        // The notification is looked up by id 3, matching the message's type, and its content
        // intent carries that type as alertType.
        val shown = shadowOf(notifications).getNotification(3)
        assertEquals("Please stay at home", shadowOf(shown).contentText)
        assertEquals(3, shadowOf(shown.contentIntent).savedIntent.getIntExtra("alertType", -1))
        // last() takes the most recently started service, which must be EndlessService.
        val started = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(EndlessService::class.java.name, started.component!!.className)
        assertEquals(1, shadowOf(notifications).allNotifications.size)
    }
}
