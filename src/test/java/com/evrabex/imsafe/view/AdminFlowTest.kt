/*
 * Drives MainActivity's admin path under Robolectric against a local CloudServer. Setup turns
 * location on, starts the server, launches the activity, waits for app registration and opens the
 * admin login screen. The tests fill in the real forms: they sign in and read the dashboard,
 * register a typed tag to a person through the scan and registration screens, and sign out. Steps
 * that wait on the server go through runUntil, because replies come on other threads. Steps
 * checked only on screen just drain the main looper with AppRig.idle.
 */
package com.evrabex.imsafe.view

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cloudserver.CloudServer
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.imsafe.R
import com.evrabex.imsafe.view.AppRig.all
import com.evrabex.imsafe.view.AppRig.app
import com.evrabex.imsafe.view.AppRig.button
import com.evrabex.imsafe.view.AppRig.destination
import com.evrabex.imsafe.view.AppRig.field
import com.evrabex.imsafe.view.AppRig.tilError
import com.evrabex.imsafe.view.AppRig.latestDialog
import com.evrabex.imsafe.view.AppRig.message
import com.evrabex.imsafe.view.AppRig.runUntil
import com.evrabex.imsafe.view.AppRig.screen
import com.evrabex.imsafe.view.AppRig.view
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The admin's screens: sign-in, the dashboard, registering a quarantined person, signing out. */
@RunWith(RobolectricTestRunner::class)
class AdminFlowTest {
    /**
     * A new server is started per test and stopped in stop().
     */
    private lateinit var server: CloudServer
    private lateinit var activity: MainActivity

    @Before
    fun launch() {
        AppRig.locationOn()
        // The server is started before the launch, because AppRig.server() saves its URL into the
        // app's configuration.
        server = AppRig.server()
        activity = AppRig.launch().get()
        // The Admin button is clicked only after registration has finished.
        runUntil { AppRegistrationManagerImpl(app).isAppRegistered() }
        activity.view<Button>(R.id.btnAdmin).performClick()
        // The fragment's view is waited for as well, since the destination can change before the
        // screen's view exists.
        runUntil { activity.destination() == R.id.adminLoginFragment && activity.screen()?.view != null }
    }

    @After
    fun stop() = server.stop()

    /**
     * This only drains the main looper and does not wait for a server reply. Callers that need the
     * outcome follow it with runUntil.
     */
    private fun signIn(name: String, password: String) {
        activity.view<EditText>(R.id.etUsername).setText(name)
        activity.view<EditText>(R.id.etPassword).setText(password)
        activity.view<Button>(R.id.btnSignIn).performClick()
        AppRig.idle()
    }

    /**
     * Returns 0 while the list or its adapter is missing, so runUntil can poll before the
     * dashboard is built.
     */
    private fun dashboardRows() = activity.findViewById<RecyclerView>(R.id.rv_home)?.adapter?.itemCount ?: 0

    private fun signedIn() {
        signIn("admin", "admin123")
        // Seven dashboard rows are expected once the dashboard has loaded from this server.
        runUntil { activity.destination() == R.id.adminHomeFragment && dashboardRows() == 7 }
    }

    @Test
    fun signInChecksNameAndPasswordThenShowsTheDashboardCountsWhichRefresh() {
        // Empty fields must be refused with both errors and no navigation away from the login
        // screen.
        signIn("", "")
        assertEquals(app.getString(R.string.invalid_user_name), activity.view<TextInputLayout>(R.id.tilUsername).error)
        assertEquals(app.getString(R.string.invalid_password), activity.view<TextInputLayout>(R.id.tilPassword).error)
        assertEquals(R.id.adminLoginFragment, activity.destination())

        signedIn()
        // The header's TextViews are taken in view order. A fresh server has no registrations, so
        // all three counts are "0".
        val header = activity.view<View>(R.id.linearLayout2).all().filterIsInstance<TextView>()
        assertEquals(listOf("0", "0", "0"), header.map { it.text.toString() })

        // A quarantine registered meanwhile shows after a pull to refresh
        QuarantineRig.register()
        val refresh = activity.view<SwipeRefreshLayout>(R.id.srl_refresh)
        // The private mListener field of SwipeRefreshLayout is read by reflection, and onRefresh
        // is called on it in place of a pull gesture. Renaming that field in the library would
        // break this line.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // The first header count must reach 1 after the reload.
        runUntil { header[0].text.toString() == "1" }
        // The refresh spinner must be stopped once the counts are back.
        assertTrue(!refresh.isRefreshing)
    }

    @Test
    fun aTypedTagIsRegisteredToAQuarantinedPersonOnceItsFieldsAreFilled() {
        signedIn()
        activity.view<Button>(R.id.btnAddUser1).performClick()
        runUntil { activity.destination() == R.id.scanTagFragment && activity.screen()?.view != null }

        val scan = activity.screen()!!.requireView()
        // The tag is typed in rather than scanned.
        scan.field(R.string.app_hint_tag_id).setText(QuarantineRig.TAG)
        scan.button(R.string.submit).performClick()
        runUntil { activity.destination() == R.id.registerTagFragment && activity.screen()?.view != null }

        val form = activity.screen()!!.requireView()
        // Saving an empty form must first flag the name.
        form.button(R.string.save).performClick()
        AppRig.idle()
        assertEquals(app.getString(R.string.err_invalid_name), form.tilError(R.string.app_hint_name))
        form.field(R.string.app_hint_name).setText("Ali")
        form.field(R.string.app_hint_unique_id).setText("A-1")
        form.field(R.string.app_hint_zip_code).setText("BS8611")
        // the hours to reach quarantine come from the admin's settings (14400 s)
        assertEquals("4", form.field(R.string.app_hint_time_to_quarantine).text.toString())
        // With the name, ID and zip filled but no period, the error moves to the quarantine period
        // field.
        form.button(R.string.save).performClick()
        AppRig.idle()
        assertEquals(app.getString(R.string.err_invalid_quarantine_period), form.tilError(R.string.app_hint_quarantine_period))

        form.field(R.string.app_hint_quarantine_period).setText("14")
        form.button(R.string.save).performClick()
        // The success dialog appears only after the server accepts the registration.
        runUntil { latestDialog()?.message() == app.getString(R.string.quarantine_registration_success) }
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { activity.destination() == R.id.adminHomeFragment && dashboardRows() == 7 }
        val header = activity.view<View>(R.id.linearLayout2).all().filterIsInstance<TextView>()
        // The new registration raises the first dashboard count to 1.
        runUntil { header[0].text.toString() == "1" }
    }

    @Test
    fun signingOutClearsTheSessionKeepsTheAppIdAndRestarts() {
        signedIn()
        // The app ID is read before sign-out so it can be compared afterwards.
        val appId = ArixaSharedPreferance(app).getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID)
        activity.view<com.google.android.material.navigation.NavigationView>(R.id.nvView)
            .getHeaderView(0).findViewById<View>(R.id.btn_sign_out).performClick()
        // This confirmation is a platform AlertDialog, unlike the appcompat dialog used in the
        // registration test.
        val dialog = latestDialog() as android.app.AlertDialog
        assertEquals(app.getString(R.string.msg_sign_out), dialog.message())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRig.idle()

        // Signing out finishes this activity and starts MainActivity again.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val prefs = ArixaSharedPreferance(app)
        // The login flag and web-service token are cleared, while APP_ID keeps its earlier value.
        assertTrue(!prefs.getBooleanPrefValue(ArixaSharedPreferance.Constants.USER_LOGGED_IN))
        assertEquals("", prefs.getStringPrefValue(ArixaSharedPreferance.Constants.MY_WEB_SERVICE_TOKEN))
        assertEquals(appId, prefs.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID))
    }
}
