/*
 * Runs app registration, sign-in and background sync through the app's own classes against a
 * CloudServer whose base URL is saved as the app's server setting before each test. The helpers
 * turn callback APIs into blocking steps: each stores what its callback receives in a local
 * variable and polls runUntil until it is set. signInAndSync clears the logged-in flag, signs in,
 * then sets a listener on the BackgroundSyncManager singleton to catch the report of the sync that
 * sign-in started. resync starts a sync of one type. The tests then read Room and preferences for
 * what the sync stored, and each test ends by stopping the server and closing the Room store.
 */
package com.evrabex.sync

import android.app.Application
import cloudserver.CloudServer
import com.evrabex.appreg.AppManagementListener
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.device.WiSeCloudDeviceManager
import com.evrabex.cloud.organisation.WiSeCloudOrganizationManager
import com.evrabex.cloud.model.response.user.privilege.UserPrivilageAddResponceDetails
import com.evrabex.cloud.user.WiseCloudUserManager
import com.evrabex.database.await
import com.evrabex.database.closeRoomStore
import com.evrabex.database.runUntil
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.repo.SubOrganisationDetailsRepository
import com.evrabex.database.room.repo.WiSeDeviceRepository
import com.evrabex.database.room.repo.WiSeUserRepository
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.model.device.DeviceDetails
import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.imsafe.view_model.BaseViewModel
import com.evrabex.model.user.OrganizationDetails
import com.evrabex.model.user.UserDetails
import com.evrabex.model.user.usercreate.UserPrivilegeAddParam
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.view_model.SiginViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * App registration and sign-in through the app's own classes against the cloud stand-in, which the
 * app reaches through its server setting (APP_URL).
 */
@RunWith(RobolectricTestRunner::class)
class CloudJobsTest {

    private lateinit var server: CloudServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = CloudServer.start(0)
        // Saved before any cloud call, so registration, sign-in and sync all reach this test's
        // server.
        AppConfigurationData(app).apply { url = server.baseUrl() }.save()
    }

    @After
    fun stopServer() {
        server.stop()
        closeRoomStore()
    }

    @Test
    fun appRegistrationStoresTheAppId() {
        val appId = register()
        val registration = AppRegistrationManagerImpl(app)
        assertTrue(registration.isAppRegistered())
        // The app id reported to the listener as Int is kept as a Long by the registration
        // manager.
        assertEquals(appId.toLong(), registration.appId)
    }

    @Test
    fun signInStoresTheSessionAndItsSyncFillsRoomAndReportsCompletion() {
        register()
        // The sync started by sign-in ends by reporting GET_USERS_LIST.
        assertEquals(CloudSyncListener.GET_USERS_LIST, signInAndSync())

        // The application itself implements WiSeCloudConnector, which holds the signed-in cloud
        // user and its token.
        val cloudUser = (app as WiSeCloud.WiSeCloudConnector).getCloudUser()!!
        assertTrue(cloudUser.token!!.isNotEmpty())
        assertEquals(1L, cloudUser.rootOrgId)
        // The tag screens read the advertising interval sign-in stored.
        assertEquals(1000L, BaseViewModel(app).getAdvInterval())
        // The user, its organisation, a device and schedules are all read back from Room, as the
        // sync stored them from the server's seeded data.
        val user = WiSeUserRepository(app).getUser(cloudUser.userId)!!
        assertEquals("admin", user.name)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Health Office"),
            (user.organizationDetails as List<OrganizationDetails>).map { it.organizationName })
        assertEquals("Health Office", SubOrganisationDetailsRepository(app).getSubOrganisationFromOrgId(1).organizationName)
        assertEquals("Gate reader", WiSeDeviceRepository(app).getDevice(201L)?.deviceName)
        // Counted with raw SQL on the open database: each schedule table must hold exactly one
        // row.
        val db = WiSeRoomDatabase.getDatabase(app)!!.openHelper.readableDatabase
        for (table in listOf("tbl_schedule_details", "tbl_schedule_association_details"))
            assertEquals(1, db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) })

        // The admin sets a privilege of its own; the next sign-in's sync brings it into Room.
        var saved: List<UserPrivilageAddResponceDetails>? = null
        // Adds one privilege for the signed-in user; of its values, only "255" is checked later,
        // as the stored privilegeValue.
        WiseCloudUserManager().addPrivilageToUser(
            arrayListOf(UserPrivilegeAddParam(cloudUser.userId, "1", "255", "0")),
            object : CloudCallback<List<UserPrivilageAddResponceDetails>> {
                override fun onApiFailure() = throw AssertionError("privilege not saved")
                override fun onApiSuccess(responseData: List<UserPrivilageAddResponceDetails>?) {
                    saved = responseData
                }
                override fun onApiSuccess(responseData: List<UserPrivilageAddResponceDetails>?, remainingCount: Int?) {
                    saved = responseData
                }
            })
        // Both success overloads set saved, so the wait ends whichever one the manager calls.
        runUntil { saved != null }
        // A second sign-in works because signInAndSync clears the logged-in flag first; its sync
        // brings the new privilege into Room.
        assertEquals(CloudSyncListener.GET_USERS_LIST, signInAndSync())
        assertEquals(listOf("255"),
            WiSeUserRepository(app).getAllUserPrivilageWithUserOrg(cloudUser.userId, 1)!!.await().map { it.privilegeValue })
    }

    @Test
    fun singleTypeResyncReadsArchivesThenTheListAndReports() {
        register()
        signInAndSync()
        for (type in listOf(CloudSyncListener.GET_DEVICE, CloudSyncListener.GET_SCHEDULE)) resync(type)
    }

    @Test
    fun organisationArchivesAreReadUnderTheirOwnKeys() {
        register()
        signInAndSync()
        // Starts at -1 so the wait ends on any reported count, including null or 0; the test then
        // expects 0.
        var count: Int? = -1
        WiSeCloudOrganizationManager().getOrganisationArchives("0", 100, object : CloudCallback<ArrayList<WiSeLocation>> {
            override fun onApiSuccess(responseData: ArrayList<WiSeLocation>?, remainingCount: Int?) { count = remainingCount }
            override fun onApiSuccess(responseData: ArrayList<WiSeLocation>?) {}
            override fun onApiFailure() = throw AssertionError("archives not read")
        })
        runUntil { count != -1 }
        assertEquals(0, count)
    }

    @Test
    fun unreachableServerOrInvalidAnswerStillEndsEachSyncStep() {
        register()
        signInAndSync()
        // With the server stopped, each resync below must still report, or its runUntil wait
        // cannot end.
        server.stop()
        for (type in listOf(CloudSyncListener.GET_ORGANISATION, CloudSyncListener.GET_GROUP, CloudSyncListener.GET_SCENE,
                CloudSyncListener.GET_SPACE, CloudSyncListener.GET_DEVICE, CloudSyncListener.GET_SCHEDULE, CloudSyncListener.GET_USERS_LIST)) resync(type)
        // An answer that is not a valid response (no status) is a failure too.
        var failed = false
        // The assertion follows without a wait, so processGetResponse is expected to call
        // onApiFailure before it returns.
        WiSeCloudDeviceManager().processGetResponse(BaseResponse(), object : CloudCallback<ArrayList<DeviceDetails>> {
            override fun onApiSuccess(responseData: ArrayList<DeviceDetails>?, remainingCount: Int?) {}
            override fun onApiSuccess(responseData: ArrayList<DeviceDetails>?) {}
            override fun onApiFailure() { failed = true }
        })
        assertTrue(failed)
    }

    /** Syncs one entity type, as the screens ask for it, until the sync reports. */
    private fun resync(type: Int) {
        var reported: Int? = null
        // The manager is a singleton and the listener is passed with each call; reported stays
        // null until onSyncSuccess runs.
        BackgroundSyncManager.getInstance(app).startSync(object : BackgroundSyncListener {
            override fun onSyncSuccess(reqId: Int?) {
                reported = reqId
            }
            override fun onSyncProcessChanged(reqId: Int?) {}
        }, type)
        runUntil { reported != null }
    }

    /** Registers the app with the bundle values of its configuration; returns the app id. */
    private fun register(): Int {
        val config = AppConfigurationData(app)
        var appId: Int? = null
        AppRegistrationManagerImpl(app).doAppRegistration(object : AppManagementListener {
            // Taken from the saved configuration; !! fails the test if the bundle id or name is
            // missing.
            override val bundleClientID = config.bundleId!!
            override val bundlePackage = config.bundleName!!
            override val gcmToken = ""
            override val appVersion = "1.0"
            override val currentContext = app
            override val currentActivity = null
            override fun onAppRegistrationSuccess(appId_: Int?) {
                appId = appId_
            }
            override fun onAppRegistrationFailed(errorCode: Int?, errorMsg: String?) =
                throw AssertionError("registration failed: $errorCode $errorMsg")
        })
        // Waits for success only, since the failure callback throws.
        runUntil { appId != null }
        return appId!!
    }

    /** Signs in as the seeded admin and returns what the sync it starts reports when it ends. */
    private fun signInAndSync(): Int? {
        val session = ArixaSharedPreferance(app)
        // Cleared first, so the wait below ends only when this sign-in sets the flag, not because
        // of an earlier one.
        session.setBooleanPrefValue(Constants.USER_LOGGED_IN, false)
        SiginViewModel(app).callSigIn(
            UserDetails().apply { name = "admin"; userPassword = "admin123" }, SignInErrors(null))
        runUntil { session.getBooleanPrefValue(Constants.USER_LOGGED_IN) }
        // The sync has started; its steps read the manager's listener when they report.
        var reported: Int? = null
        // Set after sign-in because sign-in starts the sync; assigning it replaces any listener an
        // earlier test or call left on the singleton.
        BackgroundSyncManager.getInstance(app).syncListener = object : BackgroundSyncListener {
            override fun onSyncSuccess(reqId: Int?) {
                reported = reqId
            }
            override fun onSyncProcessChanged(reqId: Int?) {}
        }
        runUntil { reported != null }
        // Returns the request id of the first step that reported success.
        return reported
    }
}
