/*
 * Covers MainActivity's launcher screen against a local CloudServer. The tests cover registration
 * at launch, a retry after registration fails, the app mode stored by the Admin and User buttons,
 * and the server-URL dialog opened by six taps on the logo. Location is turned on before each
 * test, and each test starts its own server. stop() shuts down whichever server is left, or none
 * if the field is null.
 */
package com.evrabex.imsafe.view

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cloudserver.CloudServer
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.imsafe.R
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.view.AppRig.all
import com.evrabex.imsafe.view.AppRig.app
import com.evrabex.imsafe.view.AppRig.button
import com.evrabex.imsafe.view.AppRig.destination
import com.evrabex.imsafe.view.AppRig.latestDialog
import com.evrabex.imsafe.view.AppRig.message
import com.evrabex.imsafe.view.AppRig.runUntil
import com.evrabex.imsafe.view.AppRig.view
import com.evrabex.imsafe.view.fragments.LauncherFragment
import com.evrabex.imsafe.view.fragments.UrlConfigurationDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher: app registration, the choice of Admin or User, and the hidden server-URL dialog. */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    /**
     * This field is nullable because the retry test assigns it only after registration has failed.
     */
    private var server: CloudServer? = null

    @Before
    fun phone() = AppRig.locationOn()

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * False when the Admin button is absent, so it can be polled before the launcher is drawn.
     */
    private fun MainActivity.buttonsShown() = findViewById<Button>(R.id.btnAdmin)?.visibility == View.VISIBLE

    /**
     * A new manager is made on each call, so every poll reads the current registration state.
     */
    private fun registered() = AppRegistrationManagerImpl(app).isAppRegistered()

    @Test
    fun launchRegistersTheAppAndOffersAdminAndUser() {
        server = AppRig.server()
        val activity = AppRig.launch().get()

        runUntil { registered() }
        assertTrue(activity.buttonsShown())
        assertEquals(View.VISIBLE, activity.view<Button>(R.id.btnUser).visibility)
    }

    @Test
    fun failedRegistrationOffersARetryThatRegistersOnceTheServerIsBack() {
        // The app's server is down at launch
        val port = AppRig.server().also { it.stop() }.port()
        // The server at this port is stopped, so the launch's registration cannot reach it.
        val activity = AppRig.launch().get()

        // The test waits for the failure dialog to show.
        runUntil { latestDialog() != null }
        val dialog = latestDialog() as AlertDialog
        assertEquals(app.getString(R.string.app_reg_failed), dialog.message())
        assertTrue(!registered())

        // A server is restarted on the same port, so the saved URL works again before the retry.
        server = CloudServer.start(port)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { registered() }
        assertTrue(activity.buttonsShown())
    }

    @Test
    fun adminAndUserChooseTheAppModeAndTheirFirstScreen() {
        server = AppRig.server()
        val activity = AppRig.launch().get()
        val prefs = SharedPreferencesUtility(app)
        runUntil { registered() }

        activity.view<Button>(R.id.btnAdmin).performClick()
        runUntil { activity.destination() == R.id.adminLoginFragment }
        // Admin stores APP_MODE 1000, and User stores 1001 below.
        assertEquals(1000, prefs.getIntegerPrefValue(SharedPreferencesUtility.Constants.APP_MODE))

        // Going back must return to the launcher with its buttons visible before User is tried.
        activity.onBackPressed()
        runUntil { activity.destination() == R.id.launcherFragment && activity.buttonsShown() }
        activity.view<Button>(R.id.btnUser).performClick()
        runUntil { activity.destination() == R.id.scanTagFragment }
        assertEquals(1001, prefs.getIntegerPrefValue(SharedPreferencesUtility.Constants.APP_MODE))
    }

    @Test
    fun sixTapsOnTheLogoOpenTheServerDialogWhichSavesAndRestarts() {
        server = AppRig.server()
        val controller = AppRig.launch()
        val activity = controller.get()
        runUntil { registered() }

        // Six taps on the logo open the server-URL dialog.
        repeat(6) { activity.view<View>(R.id.iv_logo).performClick() }
        val launcher = activity.supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
            .childFragmentManager.fragments.first() as LauncherFragment
        // The dialog is a child fragment of the launcher, so the launcher's child manager is
        // polled.
        runUntil { launcher.childFragmentManager.fragments.firstOrNull() is UrlConfigurationDialogFragment }
        val sheet = (launcher.childFragmentManager.fragments.first() as UrlConfigurationDialogFragment).requireView()
        // The bundle ID field stays hidden until a long click on the sheet's main layout.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.til_bundleId).visibility)
        sheet.findViewById<View>(R.id.ll_main).performLongClick()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.til_bundleId).visibility)

        val url = server!!.baseUrl().replace("127.0.0.1", "localhost")
        // The first EditText in the sheet is the URL field, prefilled with the saved URL.
        val urlField = sheet.all().filterIsInstance<EditText>().first()
        assertEquals(server!!.baseUrl(), urlField.text.toString())
        urlField.setText(url)
        sheet.button(R.string.save).performClick()
        // Saving finishes the activity, and the wait ends there.
        runUntil { activity.isFinishing }

        // The new URL is stored and MainActivity is started again.
        assertEquals(url, AppConfigurationData(app).url)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the app's registration is cleared with the server change
        assertTrue(!registered())
    }
}
