package com.evrabex.database

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import com.evrabex.cloud.model.response.user.UserListResponce
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.repo.SubOrganisationDetailsRepository
import com.evrabex.database.room.repo.WiSeOrganizationRepository
import com.evrabex.database.room.repo.WiSeUserRepository
import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.model.user.OrganizationDetails
import com.evrabex.model.user.UserPrivilageDetails
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

/**
 * The Room store as the user screens read it: users (with their organisations), privileges and
 * sub-organisations, written the way the sync writes them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun closeStore() = closeRoomStore()

    @Test
    fun usersPrivilegesAndSubOrganisationsReadBackAsWritten() {
        // A users/1 page as the server sends it, parsed the way Retrofit parses it.
        val page = Gson().fromJson(
            """{"userCount":1,"userDetails":[{"userId":7,"userName":"ops@North","name":"ops",
               "userStatus":1,"organizationCount":1,
               "organizationDetails":[{"organizationId":3,"organizationName":"North","permissionId":2}]}]}""",
            UserListResponce::class.java
        )
        val users = WiSeUserRepository(app)
        // The sync writes off the main thread.
        thread {
            users.insetUserList(page.userDetails)
            users.insertUserPrivilage(arrayListOf(UserPrivilageDetails().apply {
                PId = 11; userId = 7; organizationId = 3; indexId = 4; privilegeValue = "144115188075855871"
            }))
            WiSeOrganizationRepository(app).insetOrganisations(arrayListOf(WiSeLocation().apply {
                organizationId = 3; organizationName = "North"; timestamp = "1"
            }))
        }.join()

        val user = users.getUser(7)!!
        assertEquals("ops", user.name)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(3L to "North"), (user.organizationDetails as List<OrganizationDetails>)
            .map { it.organizationId to it.organizationName })
        assertEquals(listOf("ops@North"), users.getAllUsers().await().map { it.userName })
        assertEquals(listOf("144115188075855871"),
            users.getAllUserPrivilageWithUserOrg(7, 3)!!.await().map { it.privilegeValue })
        val subOrganisations = SubOrganisationDetailsRepository(app)
        assertEquals(listOf("North"),
            subOrganisations.getLiveDataAllSubOrganisationDetailssV2().await().map { it.organizationName })
        assertEquals("North", subOrganisations.getSubOrganisationFromOrgId(3).organizationName)
    }
}

/** Runs the main looper until the LiveData holds a value (paged lists load on a worker thread). */
fun <T> LiveData<T>.await(timeoutMs: Long = 10_000): T {
    observeForever { }
    val end = System.currentTimeMillis() + timeoutMs
    while (value == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return value ?: throw AssertionError("no value within $timeoutMs ms")
}

/** Runs the main looper (where the Rx results, LiveData values and AsyncTask completions arrive) until done. */
fun runUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The store is a process-wide singleton; each test gets a fresh one on its own files. */
fun closeRoomStore() {
    val instance = WiSeRoomDatabase::class.java.getDeclaredField("INSTANCE")
    instance.setAccessible(true)
    (instance.get(null) as WiSeRoomDatabase?)?.close()
    instance.set(null, null)
}
