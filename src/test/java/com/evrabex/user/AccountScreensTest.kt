/*
 * Drives the sign-in, sign-up, forgot/reset password and change-URL screens in a Robolectric host
 * against the local cloud server that Screens starts. Each test types into text input layouts and
 * clicks views, then checks field errors, toasts, navigation destinations, stored preferences or
 * view-model responses. Most tests point the app configuration at the server, register the app and
 * only then open the host. The change-URL test opens first and registers only after the URL is
 * saved. Server replies arrive asynchronously, so results are awaited with runUntil polling rather
 * than read right after the click.
 */
package com.evrabex.user

import android.app.Activity
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.user.view.fragments.ForgotPasswordFragment
import com.evrabex.user.view.fragments.SignupFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Log in, sign up, forgot/reset password and change URL, each from its screen. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own server and
     * freshly reset process-wide singletons.
     */
    private val s = Screens()

    /**
     * Destroys the host if it was opened and stops the server, even when the test failed.
     */
    @After
    fun stop() = s.stop()

    @Test
    fun loginSignsInAndEndsItsHostWithOk() {
        s.pointAppAtServer()
        s.registerApp()
        s.open()
        s.type(R.id.til_userName, "admin")
        s.type(R.id.til_password, "admin123")
        s.click(R.id.btn_signIn)

        // Success is asynchronous, so the test polls until the reply makes the host finish itself
        // before reading its result code.
        s.runUntil { s.host.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(s.host.get()).resultCode)
        // The fetched web-service token is kept in shared preferences; the !! makes the test throw
        // if none was stored.
        assertTrue(ArixaSharedPreferance(s.app).getStringPrefValue(Constants.MY_WEB_SERVICE_TOKEN)!!.isNotEmpty())
    }

    @Test
    fun loginShowsEmptyFieldErrorsThenTheServersRefusal() {
        s.pointAppAtServer()
        s.registerApp()
        s.open()
        // With both fields empty, the errors can be read right after the click's main-looper idle,
        // without waiting on the server.
        s.click(R.id.btn_signIn)
        assertEquals("Enter a user name", s.error(R.id.til_userName))
        assertEquals("Enter a password", s.error(R.id.til_password))

        s.type(R.id.til_userName, "admin")
        s.type(R.id.til_password, "wrong")
        s.click(R.id.btn_signIn)
        // The server's refusal surfaces only as a toast, so the test waits for one to appear; the
        // earlier user-name error must have been cleared by then.
        s.runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNull(s.error(R.id.til_userName))
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast())
        assertFalse(s.host.get().isFinishing)
    }

    @Test
    fun signUpCreatesAnAccountThatSignsIn() {
        s.pointAppAtServer()
        s.registerApp()
        s.open()
        s.click(R.id.tv_signUp)
        // An empty form marks all four layouts checked below with an error.
        s.click(R.id.btn_signUp)
        listOf(R.id.til_userName, R.id.til_location, R.id.til_email, R.id.til_password).forEach { assertNotNull(s.error(it)) }
        s.type(R.id.til_userName, "nurse1")
        s.type(R.id.til_location, "Health Office")
        s.type(R.id.til_email, "nurse1@health.example")
        s.type(R.id.til_password, "secret1")
        s.click(R.id.btn_signUp)

        // The view model is taken before waiting so that its response field can be polled.
        val vm = (s.screen() as SignupFragment).signupViewModel!!
        s.runUntil { vm.siginUpResponse?.response != null }
        assertEquals(20001, vm.siginUpResponse!!.response!!.status!!.statusCode)
        // Signing in through the sign-in view model proves that the account the screen created
        // really exists on the server.
        s.signIn("nurse1", "secret1")
    }

    @Test
    fun forgotPasswordSendsTheRequestMovesOnToResetAndResetReturnsToLogin() {
        s.pointAppAtServer()
        s.registerApp()
        s.open()
        s.click(R.id.tv_forgotPassword)
        val vm = (s.screen() as ForgotPasswordFragment).viewModel!!
        s.click(R.id.btn_generateOtp)
        assertEquals("Enter a user name", s.error(R.id.til_userName))
        // An empty user name keeps the screen on forgot password.
        assertEquals(R.id.forgotPasswordFragment, s.nav().currentDestination!!.id)

        s.type(R.id.til_userName, "admin")
        s.click(R.id.btn_generateOtp)
        // Navigation to reset happens as soon as the button is clicked; the server's answer is
        // awaited only afterwards.
        assertEquals(R.id.resetPasswordFragment, s.nav().currentDestination!!.id)
        s.runUntil { vm.baseResponse != null }
        assertEquals(20001, vm.baseResponse!!.response?.status?.statusCode)

        s.click(R.id.btn_reset)
        assertEquals(R.id.loginFragment, s.nav().currentDestination!!.id)
    }

    @Test
    fun forgotPasswordRequestThatCannotReachTheServerShowsItsError() {
        s.pointAppAtServer()
        s.registerApp()
        s.open()
        s.click(R.id.tv_forgotPassword)
        val screen = s.screen() as ForgotPasswordFragment
        // Stopping the server after the screen is open, but before the request, makes the call
        // fail.
        s.server.stop()
        s.type(R.id.til_userName, "admin")
        s.click(R.id.btn_generateOtp)

        // The error model's uiUpdate turning false signals that the failure was handled; the
        // user-name error then holds the generic unknown_error string.
        s.runUntil { screen.binding!!.errorModel!!.uiUpdate == false }
        assertEquals(s.app.getString(R.string.unknown_error), screen.binding!!.errorModel!!.userNameError)
    }

    @Test
    fun changeUrlPointsTheScreensAtTheTypedServer() {
        // There is no pointAppAtServer here: the server URL comes only from the form.
        s.open()
        s.click(R.id.tv_changeUrl)
        // An empty URL is refused: the screen stays on change URL and shows an error.
        s.type(R.id.til_url, "")
        s.click(R.id.btn_save)
        assertEquals(R.id.changeUrlFragment, s.nav().currentDestination!!.id)
        assertNotNull(s.error(R.id.til_url))

        s.type(R.id.til_url, s.server.baseUrl())
        s.click(R.id.btn_save)
        assertEquals(R.id.loginFragment, s.nav().currentDestination!!.id)
        // A new AppConfigurationData reads the saved URL back from storage.
        assertEquals(s.server.baseUrl(), AppConfigurationData(s.app).url)

        // Registration must come after the save, because registerApp reads the stored
        // configuration.
        s.registerApp()
        s.type(R.id.til_userName, "admin")
        s.type(R.id.til_password, "admin123")
        s.click(R.id.btn_signIn)
        s.runUntil { s.host.get().isFinishing }
    }
}
