package com.evrabex.wiseconnect

import android.content.pm.PackageManager
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningManager
import com.evrabex.wiseconnect.utility.WiSeIllegalArgumentException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WiSeConnectInitialiseTest {

    private val app = RuntimeEnvironment.getApplication()
    private val key = ByteArray(16) { it.toByte() }

    private fun phoneHasBle(hasBle: Boolean) =
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, hasBle)

    @Test
    fun initialiseWithNetworkKeysEnablesTheSdkServices() {
        phoneHasBle(true)
        val info = WiseNetworkInfo(0x0A0B, key, 5)

        val status = WiSeConnect.initialise(app, info)

        assertEquals(0, status.statusCode)
        assertSame(info, WiSeConnect.getNetworkInfo())
        assertTrue(WiSeConnect.getDeviceCommissioningService(app) is WiSeDeviceCommissioningManager)
    }

    @Test
    fun badKeysAndIdsAreRefused() {
        assertThrows(WiSeIllegalArgumentException::class.java) { WiseNetworkInfo(0x0A0B, ByteArray(8), 5) }
        assertThrows(WiSeIllegalArgumentException::class.java) { WiseNetworkInfo(0x0A0B, null, 5) }
        // the high byte of the id may use 5 bits only, the low byte 7
        assertThrows(WiSeIllegalArgumentException::class.java) { WiseNetworkInfo(0x2A0B, key, 5) }
        assertThrows(WiSeIllegalArgumentException::class.java) { WiSeConnect.initialise(app, null) }
    }

    @Test
    fun phoneWithoutBleIsReported() {
        phoneHasBle(false)

        assertEquals(105, WiSeConnect.initialise(app, WiseNetworkInfo(0x0A0B, key, 5)).statusCode)
    }
}
