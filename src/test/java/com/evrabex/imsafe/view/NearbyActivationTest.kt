/*
 * Drives the admin's path for a tag without its QR code under Robolectric: a typed serial leads to
 * the no-QR hint, the hint leads to the nearby-tag scan, and a tag enabled over BLE leads to the
 * registration screen. Setup grants the Bluetooth permissions, turns the adapter on and queues two
 * scan results for one remote device, so any scan the SDK starts hears that tag first as a beacon
 * and then as a device ready to enable. The test starts the SDK's services itself from the start
 * requests Robolectric records. It then fills the pairing service's GATT connection with the tag's
 * services before reporting that connection.
 */
package com.evrabex.imsafe.view

import android.Manifest
import android.app.Service
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Button
import android.widget.TextView
import cloudserver.CloudServer
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.imsafe.R
import com.evrabex.imsafe.view.AppRig.app
import com.evrabex.imsafe.view.AppRig.button
import com.evrabex.imsafe.view.AppRig.destination
import com.evrabex.imsafe.view.AppRig.field
import com.evrabex.imsafe.view.AppRig.runUntil
import com.evrabex.imsafe.view.AppRig.screen
import com.evrabex.imsafe.view.AppRig.view
import com.evrabex.imsafe.view.fragments.RegisterTagFragment
import com.evrabex.wiseconnect.ble.WiSeSecuredPairingService
import com.evrabex.wiseconnect.scan.ScanSubscribers
import com.evrabex.wiseconnect.scan.WiSeBleScannerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** An admin without the tag's QR code: the hint, the nearby scan, and the tag's activation over BLE. */
@Suppress("DEPRECATION") // ScanResult's public constructor; the SDK's pre-API-33 GATT calls
@RunWith(RobolectricTestRunner::class)
class NearbyActivationTest {
    /**
     * Started in setup and stopped after each test, so every test talks to a fresh cloud server.
     */
    private lateinit var server: CloudServer
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use reads the adapter from the current test's application instead of
     * holding one across tests.
     */
    private val adapter get() = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * Always the same address, so the queued scan results and the GATT connection the pairing
     * service opens refer to one device.
     */
    private val tag get() = adapter.getRemoteDevice("00:11:22:33:AA:BB")

    /**
     * Lets byte tables be written as Int literals; toByte keeps the low eight bits, so 0xA7
     * becomes -89 without a cast at each value.
     */
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }
    /**
     * Shared by both advertisements, so the beacon and the commissioning record identify the same
     * tag.
     */
    private val serial = bytes(0x12, 0x34, 0x56, 0x78)
    /** Flags and company 0x0197 data of the tag as a beacon: its UUID (type 0805, an IM-safe tag), payload, status. */
    private val beacon = bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x00, 0x03) +
        bytes(0x00, 0x01, 0x97, 0x00, 0x08, 0x05) + serial + ByteArray(6) + bytes(0xA7, 0x2E, 0xC4, 0xEC, 0x9A, 0x00)
    /** ... and as a device ready to be enabled (pairing flag 1, type 0806). */
    private val commissioning = bytes(0x02, 0x01, 0x06, 0x1B, 0xFF, 0x97, 0x01, 0x01, 0x03) +
        bytes(0x00, 0x01, 0x97, 0x00, 0x08, 0x06) + serial + ByteArray(6) + ByteArray(6)

    @Before
    fun adminWithBluetoothOn() {
        AppRig.locationOn()
        // Granted before launch, together with the LE feature and the adapter being on, so the
        // app's Bluetooth checks pass when the nearby scan starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(adapter).setEnabled(true)
        // the SDK keeps its scan subscriptions in a process-wide list
        ScanSubscribers.getInstance(app).scanSubscribers.clear()
        // Queued for the same device with RSSI -50, beacon first and commissioning second, so a
        // scan started later delivers both in that order.
        listOf(beacon, commissioning).forEach {
            shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(tag, ScanRecord.parseFromBytes(it), -50, 0))
        }
        // The server starts before launch so that the app's registration at launch reaches it.
        server = AppRig.server()
        // Signs the admin in before launch, so the app opens with that session already stored.
        QuarantineRig.signInAdmin()
        activity = AppRig.launch().get()
        // The admin button is clicked only after app registration has finished, so it does not act
        // on an unregistered app.
        runUntil { AppRegistrationManagerImpl(app).isAppRegistered() }
        activity.view<Button>(R.id.btnAdmin).performClick()
        // Waits for the fragment's view as well as the destination, because view lookups fail
        // until the fragment has created its view.
        runUntil { activity.destination() == R.id.adminHomeFragment && activity.screen()?.view != null }
    }

    @After
    fun stop() = server.stop()

    /** Starts the service the SDK asked for, as the system would. */
    private fun <T : Service> start(service: Class<T>): T {
        // Each poll takes the next recorded start request off the queue, so requests for other
        // services are dropped until one names this class or the 30000 limit passed to runUntil
        // runs out.
        var intent: android.content.Intent? = null
        runUntil(30000) { intent = shadowOf(app).nextStartedService; intent?.component?.className == service.name }
        // Builds the service from the matching request, runs onCreate and then onStartCommand with
        // flags 0 and start id 1, and returns the running instance.
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get()
    }

    /**
     * Every characteristic is readable and writable; a value is set only when one is given, so the
     * command and data characteristics start without one.
     */
    private fun characteristic(uuid: UUID, value: ByteArray? = null) = BluetoothGattCharacteristic(uuid,
        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
    ).apply { value?.let { setValue(it) } }

    /** The tag's GATT server: its versions and the secured pairing command/data pair. */
    private fun tagServices() = listOf(
        BluetoothGattService(WiSeSecuredPairingService.BLE_SERVICE_TO_DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_H_W_INFO, bytes(2, 0, 0)))
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_S_W_INFO, bytes(2, 3, 1)))
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARACTERISTIC_F_W_INFO, bytes(2, 3, 1)))
        },
        BluetoothGattService(WiSeSecuredPairingService.BLE_SERVICE_FOR_SECURED_PAIRING, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_COMMAND))
            addCharacteristic(characteristic(WiSeSecuredPairingService.BLE_CHARCERISTIC_FOR_SECURED_PAIRING_DATA))
        })

    @Test
    fun aTagWithoutQrCodeIsFoundNearbyEnabledAndOpenedForRegistration() {
        // Opens the add-user path, which starts on the tag scan screen.
        activity.view<Button>(R.id.btnAddUser1).performClick()
        runUntil { activity.destination() == R.id.scanTagFragment && activity.screen()?.view != null }
        val scan = activity.screen()!!.requireView()
        // Typed by hand in place of a QR scan; these digits match the serial bytes in both
        // advertisements.
        scan.field(R.string.app_hint_tag_id).setText("12345678")
        scan.button(R.string.submit).performClick()

        // a serial only: the tag must be activated first, so the no-QR hint shows
        runUntil { activity.destination() == R.id.noQrCodeHintFragment && activity.screen()?.view != null }
        // Checks that the hint screen shows the no-QR message before moving on.
        assertEquals(app.getString(R.string.txt_scan_no_qr_code), activity.view<TextView>(R.id.tv_msg).text.toString())
        activity.view<Button>(R.id.btnNext).performClick()
        runUntil { activity.destination() == R.id.scanNearByTagsFragment && activity.screen()?.view != null }

        // the nearby scan hears the tag; 10 s later it is enabled over BLE
        start(WiSeBleScannerService::class.java)
        // The second call needs a second start request naming the scanner service, so the flow is
        // expected to ask for that service twice before the pairing service.
        start(WiSeBleScannerService::class.java)
        start(WiSeSecuredPairingService::class.java)
        // single() fails unless the pairing service opened exactly one GATT connection to the tag.
        val gatt = shadowOf(tag).bluetoothGatts.single()
        // The services are added before the connection is reported, so a service discovery run
        // after connecting finds them.
        tagServices().forEach { shadowOf(gatt).addDiscoverableService(it) }
        shadowOf(tag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        // The 30000 limit leaves room for the 10 s wait before the tag is enabled.
        runUntil(30000) { activity.destination() == R.id.registerTagFragment }
        val register = activity.screen() as RegisterTagFragment
        // The id handed to the registration screen must contain the serial digits 12345678 heard
        // in the advertisements.
        assertEquals("00019700080612345678000000000000", register.tagUUID)
    }
}
