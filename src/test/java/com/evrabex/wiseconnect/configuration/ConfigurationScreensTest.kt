/*
 * Drives three configuration screens under Robolectric, with SdkRig preparing the phone before
 * each test: the capability checker activity, the preferences activity and the behaviour dialog.
 * Each test builds the real screen and works it as a user would, with clicks, typed text, a switch
 * and a spinner pick. It then checks what the screen shows or hands back, through the activity
 * result, the default shared preferences or the dialog's listener.
 */
package com.evrabex.wiseconnect.configuration

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.preference.EditTextPreference
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.evrabex.wiseconnect.R
import com.evrabex.wiseconnect.SdkRig
import com.evrabex.wiseconnect.commissioning.config.BehaviourSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Suppress("DEPRECATION") // the settings screen is a PreferenceFragment
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConfigurationScreensTest {

    /**
     * Runs before every test, so each screen starts from the same prepared phone state.
     */
    @Before
    fun phone() = SdkRig.phoneReady()

    @Test
    fun checkerShowsWhatThePhoneCanDoAndContinues() {
        // setup() takes the activity through create, start and resume, so its views exist for the
        // lookups below.
        val checker = Robolectric.buildActivity(WiSeBLECheckerActivity::class.java).setup().get()

        assertEquals(View.VISIBLE, checker.findViewById<View>(R.id.ll_main)!!.visibility)
        assertEquals(checker.getString(R.string.advertise_operation), checker.findViewById<TextView>(R.id.tv_advertise)!!.text)
        assertEquals(checker.getString(R.string.connectable_operation), checker.findViewById<TextView>(R.id.tv_connectable)!!.text)
        // Pressing continue must finish the checker with RESULT_OK, which the shadow records as
        // the activity's result code.
        checker.findViewById<View>(R.id.btn_continue)!!.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(checker).resultCode)
    }

    @Test
    fun settingsScreenStoresTheRetryCountTheUserEnters() {
        val settings = Robolectric.buildActivity(WiSeBLESettingsActivity::class.java).setup().get()
        // The settings activity places its preference fragment in android.R.id.content; the cast
        // fails the test if some other fragment is there.
        val fragment = settings.fragmentManager.findFragmentById(android.R.id.content) as WiSeBLESettingsActivity.MainPreferenceFragment
        val retry = fragment.findPreference(settings.getString(R.string.retry_count_key)) as EditTextPreference

        // the user opens the retry count, types 3 and confirms
        retry.performClick(fragment.preferenceScreen)
        // The text goes into the preference's edit field while its dialog is open; nothing is
        // stored until the positive button is pressed.
        retry.editText.setText("3")
        (retry.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the dialog click before the summary and
        // the stored value are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("3", retry.summary)
        assertEquals("3", PreferenceManager.getDefaultSharedPreferences(settings).getString(settings.getString(R.string.retry_count_key), null))
        // The activity must also have set up a support action bar.
        assertNotNull(settings.supportActionBar)
    }

    @Test
    fun behaviourDialogHandsBackWhatTheUserSet() {
        val host = Robolectric.buildActivity(WiSeBLECheckerActivity::class.java).setup().get()
        // Holds whatever onBehaviourSet delivers; it stays null if the dialog never calls the
        // listener, and the !! below then fails the test.
        var chosen: BehaviourSettings? = null
        val dialog = BehaviourConfigurationDialog(host, object : BehaviourConfigurationDialog.BehaviourSettingListener {
            override fun onBehaviourSet(behaviourSetting: BehaviourSettings) { chosen = behaviourSetting }
            override fun onCancelAndContinue() {}
        })
        // Seeded before show() so the fields are filled from these values: index 4 shows as "4"
        // and mixing 1 as the external mixing label.
        dialog.setBehaviourSetting(BehaviourSettings().apply { index = 4; numberOfChannels = 2; mixing = 1; daliConfiguration = 1 })
        dialog.show()
        val view = dialog.configView

        assertEquals("4", view.etIndex.text.toString())
        assertEquals(host.getString(R.string.externalMixing), view.tv_mixing.text)
        view.etIndex.setText("7")
        view.sc_relayPresent.isChecked = true
        // Spinner position 3 comes back as 4 channels, so the position is not the channel count
        // itself.
        view.sp_noChannel.setSelection(3)
        // The result is read straight after the click with no looper idling, so the listener must
        // be called within this click.
        view.btn_continue.performClick()

        val settings = chosen!!
        assertEquals(7, settings.index)
        assertEquals(4, settings.numberOfChannels)
        assertEquals(1, settings.mixing)
        // The checked relay switch is reported as 1.
        assertEquals(1, settings.relayPresent)
        // the DALI switch is off for a stored 1, and stays so
        assertEquals(1, settings.daliConfiguration)
    }
}
