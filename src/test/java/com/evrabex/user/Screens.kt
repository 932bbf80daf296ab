package com.evrabex.user

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cloudserver.CloudServer
import com.evrabex.appreg.AppManagementListener
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.database.closeRoomStore
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.model.user.UserDetails
import com.evrabex.sync.BackgroundSyncListener
import com.evrabex.sync.BackgroundSyncManager
import com.evrabex.sync.SingletonHolder
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.view_model.SiginViewModel
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Clock

/** The user screens in their host, against the cloud stand-in the app's APP_URL setting points at. */
class Screens(seed: Path = Paths.get(CloudServer.SEED)) {
    val app: Application = RuntimeEnvironment.getApplication()
    val server: CloudServer = CloudServer.start(0, seed, Clock.systemUTC())
    lateinit var host: ActivityController<UserScreensActivity>

    init {
        freshProcess()
    }

    /**
     * Each test has a new Application, but the JVM keeps the process-wide singletons of the last
     * one: the view-model factory, the Room store and the sync manager are made anew for this one.
     */
    private fun freshProcess() {
        fun field(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        field(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance").set(null, null)
        closeRoomStore()
        val sync = BackgroundSyncManager.Companion
        field(SingletonHolder::class.java, "instance").set(sync, null)
        field(SingletonHolder::class.java, "creator").set(sync, { a: Application -> BackgroundSyncManager(a) })
    }

    fun pointAppAtServer() {
        AppConfigurationData(app).apply { url = server.baseUrl() }.save()
    }

    /** Registers the app with the bundle of its configuration, as the app does before signing in. */
    fun registerApp() {
        val config = AppConfigurationData(app)
        var done = false
        AppRegistrationManagerImpl(app).doAppRegistration(object : AppManagementListener {
            override val bundleClientID = config.bundleId!!
            override val bundlePackage = config.bundleName!!
            override val gcmToken = ""
            override val appVersion = "1.0"
            override val currentContext = app
            override val currentActivity = null
            override fun onAppRegistrationSuccess(appId: Int?) {
                done = true
            }
            override fun onAppRegistrationFailed(errorCode: Int?, errorMsg: String?) =
                throw AssertionError("registration failed: $errorCode $errorMsg")
        })
        runUntil { done }
    }

    /** Signs in through the sign-in view model; with sync, waits until Room holds the user lists. */
    fun signIn(name: String, password: String) {
        val session = ArixaSharedPreferance(app)
        session.setBooleanPrefValue(Constants.USER_LOGGED_IN, false)
        SiginViewModel(app).callSigIn(UserDetails().apply { this.name = name; userPassword = password }, SignInErrors(null))
        runUntil { session.getBooleanPrefValue(Constants.USER_LOGGED_IN) }
    }

    /** Signs in as the admin, waits for the sync it starts to fill Room, then applies the admin's
     *  stored preferences (the selected location), which the first answer finds no Room row for. */
    fun signInAsAdminAndSync() {
        signIn("admin", "admin123")
        var reported: Int? = null
        BackgroundSyncManager.getInstance(app).syncListener = object : BackgroundSyncListener {
            override fun onSyncSuccess(requestId: Int?) {
                reported = requestId
            }
            override fun onSyncProcessChanged(requestId: Int?) {}
        }
        runUntil { reported == CloudSyncListener.GET_USERS_LIST }
        val session = ArixaSharedPreferance(app)
        SiginViewModel(app).getPreferance(session.getStringPrefValue(Constants.MY_WEB_SERVICE_TOKEN),
            session.getIntegerPrefValue(Constants.MY_PHONE_LONG_ID).toLong(), session.getLongPrefValue(Constants.ROOT_ORG_ID), "0.0", 10)
        runUntil { session.getLongPrefValue(Constants.SELECTED_SUB_ORG_ID) == 1L }
    }

    fun open(destination: Int? = null): Screens {
        host = Robolectric.buildActivity(UserScreensActivity::class.java).setup()
        destination?.let { nav().navigate(it) }
        idle()
        return this
    }

    fun nav(): NavController =
        (host.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    fun screen(): Fragment =
        (host.get().supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = screen().requireView().findViewById<T>(id)!!

    fun type(textInputLayout: Int, text: String) {
        view<TextInputLayout>(textInputLayout).editText!!.setText(text)
    }

    fun error(textInputLayout: Int): String? = view<TextInputLayout>(textInputLayout).error?.toString()

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Clicks the screen's view that shows this text (a view the code binds but gives no id). */
    fun clickText(text: String) {
        val found = ArrayList<View>()
        screen().requireView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        found.single().performClick()
        idle()
    }

    /** The rows a list shows, laid out as on screen. */
    fun rows(list: Int): List<View> {
        val rv = view<RecyclerView>(list)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun row(list: Int, text: String): View = rows(list).first { r -> texts(r).contains(text) }

    fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v !is Button) listOf(v.text.toString()) else emptyList()

    fun runUntil(done: () -> Boolean) = com.evrabex.database.runUntil(done)

    fun stop() {
        if (::host.isInitialized) host.pause().stop().destroy()
        server.stop()
    }
}
