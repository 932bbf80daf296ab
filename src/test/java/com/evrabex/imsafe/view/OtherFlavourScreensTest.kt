/*
 * Opens two screens by navigating the graph directly, each starting from a user on the tag scan
 * screen with a cloud server running. The diagnostics test checks that the screen asks the
 * monitoring service to start in serial-number mode, then feeds it three broadcasts of one packet
 * and expects the success text. The order test first logs a tag in, opens the pick-up dialog as a
 * child fragment and submits it empty to get the order-id error. It then submits valid ids and
 * looks for the success snackbar once the dialog has closed.
 */
package com.evrabex.imsafe.view

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import cloudserver.CloudServer
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.imsafe.R
import com.evrabex.imsafe.view.AppRig.all
import com.evrabex.imsafe.view.AppRig.app
import com.evrabex.imsafe.view.AppRig.destination
import com.evrabex.imsafe.view.AppRig.field
import com.evrabex.imsafe.view.AppRig.runUntil
import com.evrabex.imsafe.view.AppRig.screen
import com.evrabex.imsafe.view.AppRig.tilError
import com.evrabex.imsafe.view.AppRig.view
import com.evrabex.imsafe.view.fragments.OrderDialogFragment
import com.evrabex.imsafe.view.fragments.ScanTagFragmentDirections
import com.jaldevex.cloud.imsafe.model.BeaconData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Screens of the other build flavours, opened from the graph: tag diagnostics and delivery orders. */
@RunWith(RobolectricTestRunner::class)
class OtherFlavourScreensTest {
    private lateinit var server: CloudServer
    private lateinit var activity: MainActivity

    @Before
    fun userOnTheScanScreen() {
        AppRig.locationOn()
        server = AppRig.server()
        activity = AppRig.launch().get()
        runUntil { AppRegistrationManagerImpl(app).isAppRegistered() }
        activity.view<Button>(R.id.btnUser).performClick()
        runUntil { activity.destination() == R.id.scanTagFragment && activity.screen()?.view != null }
    }

    @After
    fun stop() = server.stop()

    /**
     * Builds the broadcast the diagnostics screen receives: the action and the extra key are both
     * "SCAN_TAG_DATA", and the extra is a BeaconData carrying the given payload string.
     */
    private fun tagData(payload: String) = Intent("SCAN_TAG_DATA").putExtra("SCAN_TAG_DATA", BeaconData().apply { data = payload })

    @Test
    fun tagDiagnosticsPassesOnThreePacketsWithAValidCrc() {
        // The same tag id is passed for both navigation arguments.
        activity.mNavController.navigate(ScanTagFragmentDirections.goToTagDiagnosticFragment(QuarantineRig.TAG, QuarantineRig.TAG))
        runUntil { activity.destination() == R.id.tagScanFragment && activity.screen()?.view != null }
        // the monitoring service is asked to start in its serial-number mode
        assertEquals(true, shadowOf(app).nextStartedService.getBooleanExtra("checkForSerialNo", false))

        // 0A 1B 2C 3D: the fourth byte is the XOR of the first three
        repeat(3) { app.sendBroadcast(tagData("ChssPQ==")) }
        // Runs the queued main-thread work so the screen's receiver handles the three broadcasts
        // before the result view is read.
        AppRig.idle()
        val result = activity.view<TextView>(R.id.tv_success)
        assertEquals(View.VISIBLE, result.visibility)
        assertEquals(app.getString(R.string.tag_success), result.text.toString())
    }

    @Test
    fun aPickedUpOrderIsCheckedThenReportedWithThePhonesPlace() {
        // The order screen is used with a registered, logged-in tag, so the tag is registered and
        // logged in before navigating.
        QuarantineRig.loginTag()
        activity.mNavController.navigate(R.id.orderFragment)
        runUntil { activity.destination() == R.id.orderFragment && activity.screen()?.view != null }
        activity.view<Button>(R.id.btn_orderPick).performClick()
        AppRig.idle()
        // single() asserts that the pick button opened exactly one child fragment, the order
        // dialog.
        val dialog = activity.screen()!!.childFragmentManager.fragments.single() as OrderDialogFragment
        val form = dialog.requireView()

        // An empty form is submitted first, so the error must appear under the order-id field.
        form.findViewById<Button>(R.id.btn_orderPick).performClick()
        AppRig.idle()
        assertEquals(app.getString(R.string.err_invalid_orderId), form.tilError(R.string.app_hint_order_id))

        form.field(R.string.app_hint_order_id).setText("A-77")
        form.field(R.string.app_hint_restaurant_id).setText("R-5")
        form.findViewById<Button>(R.id.btn_orderPick).performClick()
        // After a valid submit the dialog removes itself; its detachment marks the end of the
        // pick-up call.
        runUntil { !dialog.isAdded }
        // The snackbar is found by walking the whole window's view tree for a TextView with the
        // success text.
        val snackbar = activity.window.decorView.all().filterIsInstance<TextView>()
        assertEquals(true, snackbar.any { it.text == app.getString(R.string.msg_pickupSuccess) })
    }
}
