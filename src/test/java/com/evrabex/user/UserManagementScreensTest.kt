/*
 * Drives the user list, user details, create/edit and privilege screens while signed in as the
 * admin, against a seed that adds North Clinic (organisation 2) under the root organisation 1.
 * Before each test the app is pointed at the server, registered and synced. Tests that need an
 * existing user create it through UserViewModel instead of the screens. Results are checked in
 * both stores: Room rows read through WiSeUserRepository, and the server's privilege list fetched
 * through UserService. Both are reduced to a map from index id to value, so they compare directly.
 * The temporary seed file is written before Screens starts its server.
 */
package com.evrabex.user

import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import cloudserver.CloudServer
import com.evrabex.cloud.model.request.user.PreferanceGetRequest
import com.evrabex.cloud.user.UserService
import com.evrabex.database.await
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants
import com.evrabex.database.room.repo.WiSeUserRepository
import com.evrabex.model.user.UserDetails
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails
import com.evrabex.user.model.UserErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.view.fragments.UserPrivilegeFragment
import com.evrabex.user.view_model.UserViewModel
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.nio.file.Paths

/** The user list, details, create/edit and privileges, from their screens, signed in as the admin. */
@RunWith(RobolectricTestRunner::class)
class UserManagementScreensTest {
    /** The seed with a second location, North Clinic, under the root organisation. */
    private val s = Screens(Files.createTempFile("seed", ".json").also { file ->
        val seed = JsonParser.parseString(String(Files.readAllBytes(Paths.get(CloudServer.SEED)))).asJsonObject
        // This second organisation gives the privilege screen another location, which the tests
        // then pick with spinner position 1.
        seed.getAsJsonArray("organizations").add(JsonParser.parseString("""{"organizationId":2,"parentId":1,"organizationName":"North Clinic"}"""))
        // The file is written inside the also block, so it exists before the Screens constructor
        // starts the server on it.
        Files.write(file, seed.toString().toByteArray())
    })

    /**
     * The order matters: registration uses the stored server URL, and the admin sign-in waits
     * until sync has filled Room.
     */
    @Before
    fun signIn() {
        s.pointAppAtServer()
        s.registerApp()
        s.signInAsAdminAndSync()
    }

    @After
    fun stop() = s.stop()

    @Test
    fun listShowsRoomsUsersAndDisablesOne() {
        createUser("nurse2", listOf())
        s.open(R.id.fragmentUserList)
        // Two rows means the admin plus the user just created.
        s.runUntil { s.rows(R.id.recyclerview).size == 2 }

        // The tap must first set status 0 in Room; only then does the row hide its disable icon.
        s.row(R.id.recyclerview, "nurse2").findViewById<View>(R.id.iv_diasble_user)!!.performClick()
        s.runUntil { userInRoom("nurse2")?.userStatus == 0 }
        s.runUntil { s.row(R.id.recyclerview, "nurse2").findViewById<View>(R.id.iv_diasble_user)!!.visibility == View.GONE }
    }

    @Test
    fun disablingOneselfShowsTheServersRefusal() {
        s.open(R.id.fragmentUserList)
        s.runUntil { s.rows(R.id.recyclerview).size == 1 }
        // The admin disabling itself is refused by the server with a toast, and its status in Room
        // stays 1.
        s.row(R.id.recyclerview, "admin").findViewById<View>(R.id.iv_diasble_user)!!.performClick()

        s.runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You cannot disable yourself", ShadowToast.getTextOfLatestToast())
        assertEquals(1, userInRoom("admin")!!.userStatus)
    }

    @Test
    fun detailsShowTheUserAndTheNamesOfItsPrivileges() {
        // Both privileges are in location 1 (see privilege): index 0 with value "2" and index 1
        // with value "1".
        createUser("nurse3", listOf(privilege(0, "2"), privilege(1, "1")))
        s.open(R.id.fragmentUserList)
        s.runUntil { s.rows(R.id.recyclerview).size == 2 }
        s.row(R.id.recyclerview, "nurse3").findViewById<View>(R.id.rl_group)!!.performClick()
        s.idle()

        assertEquals(R.id.fragmentUserDetails, s.nav().currentDestination!!.id)
        assertEquals("nurse3", s.view<TextView>(R.id.username).text.toString())
        assertEquals("nurse3@health.example", s.view<TextView>(R.id.userEmail).text.toString())
        s.runUntil { s.rows(R.id.user_privilage_recycler).size == 2 }
        // The names come out in row order, one text per row.
        assertEquals(listOf("Register tags", "View alerts"), s.rows(R.id.user_privilage_recycler).flatMap { s.texts(it) })
    }

    @Test
    fun createFormShowsItsFieldErrors() {
        s.open(R.id.fragmentUserList)
        s.click(R.id.fabAdd)
        // Submitting the empty form shows errors on the name, email and password fields.
        s.click(R.id.btn_signUp)
        assertEquals("Enter a user name", s.error(R.id.til_userName))
        assertEquals("Enter an email address", s.error(R.id.til_email))
        assertEquals("Enter a password", s.error(R.id.til_password))

        // Each value is bad in its own way: '@' in the user name, no '@' in the email, and a
        // confirmation that does not match. The password itself passes, so its error stays null,
        // and the form does not move on.
        s.type(R.id.til_userName, "nurse@north")
        s.type(R.id.til_email, "nurse4")
        s.type(R.id.til_password, "secret1")
        s.type(R.id.til_confirmPassword, "secret2")
        s.click(R.id.btn_signUp)
        assertEquals("A user name may hold letters, digits and . _ - only", s.error(R.id.til_userName))
        assertEquals("Enter a valid email address", s.error(R.id.til_email))
        assertEquals(null, s.error(R.id.til_password))
        assertEquals("The passwords do not match", s.error(R.id.til_confirmPassword))
        assertEquals(R.id.fragmentUserCreateEdit, s.nav().currentDestination!!.id)
    }

    @Test
    fun createdUserAndItsChosenPrivilegesPerLocationReachServerAndRoom() {
        fillCreateFormAndGoOn("nurse4")
        assertEquals(R.id.fragmentUserPrivilage, s.nav().currentDestination!!.id)

        // Every privilege of the location starts granted; "Register tags" (index 0, mask 2) is taken away.
        s.runUntil { s.rows(R.id.user_privilage_recycler).size == 6 }
        // On a new user, every privilege of the location starts checked.
        val registerTags = s.row(R.id.user_privilage_recycler, "Register tags").findViewById<CheckBox>(R.id.iv_diasble_user)!!
        assertEquals(true, registerTags.isChecked)
        // Unchecking here applies to location 1, the spinner's first entry.
        registerTags.performClick()
        // In North Clinic, "View alerts" (index 1, mask 1) is taken away.
        s.view<Spinner>(R.id.item_quantity_spinner).setSelection(1, false)
        // Idling lets the spinner's selection reload the list for North Clinic before the next row
        // is looked up.
        s.idle()
        s.row(R.id.user_privilage_recycler, "View alerts").findViewById<CheckBox>(R.id.iv_diasble_user)!!.performClick()
        // Save has no id, so it is found by its text.
        s.clickText("Save")

        // A successful save returns to the list, so the test waits for that destination.
        s.runUntil { s.nav().currentDestination!!.id == R.id.fragmentUserList }
        val user = userInRoom("nurse4")!!
        // "-1" has every bit set; clearing mask 2 gives -1 & ~2 = -3 at index 0 in location 1, and
        // clearing mask 1 gives -1 & ~1 = -2 at index 1 in location 2. Index 4 has the same value
        // in both locations.
        assertEquals(mapOf(0L to "-3", 1L to "-1", 2L to "-1", 3L to "-1", 4L to "144115188075855871"),
            privilegesOnServer(user.userId!!, 1))
        assertEquals(mapOf(0L to "-1", 1L to "-2", 2L to "-1", 3L to "-1", 4L to "144115188075855871"),
            privilegesOnServer(user.userId!!, 2))
        // Room must hold exactly what the server lists for both locations.
        listOf(1L, 2L).forEach { assertEquals(privilegesOnServer(user.userId!!, it), privilegesInRoom(user.userId!!, it)) }
    }

    @Test
    fun selectAllUnchecksAndChecksEveryPrivilegeOfTheLocation() {
        fillCreateFormAndGoOn("nurse7")
        s.runUntil { s.rows(R.id.user_privilage_recycler).size == 6 }
        val adapter = (s.screen() as UserPrivilegeFragment).privilageAdapter!!
        for (all in listOf(false, true)) {
            // The list is cleared first (false), then filled again (true); after each idle, all
            // six checkboxes must match.
            adapter.selectAll(all)
            s.idle()
            assertEquals(List(6) { all }, s.rows(R.id.user_privilage_recycler).map { it.findViewById<CheckBox>(R.id.iv_diasble_user)!!.isChecked })
        }
    }

    @Test
    fun createRequestThatCannotReachTheServerIsReportedAndSaveCanBeTappedAgain() {
        fillCreateFormAndGoOn("nurse6")
        s.runUntil { s.rows(R.id.user_privilage_recycler).size == 6 }
        // The server is stopped only once the privilege rows have loaded, so that only the save
        // request fails.
        s.server.stop()
        s.clickText("Save")

        s.runUntil { ShadowToast.getTextOfLatestToast() == "Api failure" }
        // The Save view is looked up again by text: it must be enabled once more, and the screen
        // must stay on privileges.
        val save = ArrayList<View>().also { s.screen().requireView().findViewsWithText(it, "Save", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertEquals(true, save.isEnabled)
        assertEquals(R.id.fragmentUserPrivilage, s.nav().currentDestination!!.id)
    }

    @Test
    fun editedUserReachesServerAndRoomKeepingItsPrivileges() {
        createUser("nurse5", listOf(privilege(0, "2"), privilege(1, "1")))
        // The id is read before editing, because the user is looked up on the server and in Room
        // by that id.
        val id = userInRoom("nurse5")!!.userId!!
        s.open(R.id.fragmentUserList)
        s.runUntil { s.rows(R.id.recyclerview).size == 2 }
        s.row(R.id.recyclerview, "nurse5").findViewById<View>(R.id.rl_group)!!.performClick()
        s.idle()
        // In edit mode the form is prefilled, and the password field is hidden.
        s.click(R.id.edit_user)
        assertEquals("nurse5@health.example", s.view<TextInputLayout>(R.id.til_email).editText!!.text.toString())
        assertEquals(View.GONE, s.view<View>(R.id.til_password).visibility)
        s.type(R.id.til_email, "head.nurse5@health.example")
        s.click(R.id.btn_signUp)
        assertEquals(R.id.fragmentUserPrivilage, s.nav().currentDestination!!.id)

        s.runUntil { s.rows(R.id.user_privilage_recycler).size == 6 }
        // Exactly the two privileges granted at creation start checked.
        assertEquals(listOf("Register tags", "View alerts"), s.rows(R.id.user_privilage_recycler)
            .filter { it.findViewById<CheckBox>(R.id.iv_diasble_user)!!.isChecked }.flatMap { s.texts(it) })
        s.row(R.id.user_privilage_recycler, "View alerts").findViewById<CheckBox>(R.id.iv_diasble_user)!!.performClick()
        s.clickText("Save")

        s.runUntil { s.nav().currentDestination!!.id == R.id.fragmentUserList }
        assertEquals("head.nurse5@health.example", userInRoom("nurse5")!!.userEmail)
        // Unchecking View alerts turned its value into "0", while Register tags kept "2". Location
        // 1 lists only these two indexes.
        assertEquals(mapOf(0L to "2", 1L to "0"), privilegesOnServer(id, 1))
        // what re-opening the user shows: Room's rows, the edited ones and the new location's
        listOf(1L, 2L).forEach { assertEquals(privilegesOnServer(id, it), privilegesInRoom(id, it)) }
    }

    /** Opens the create form from the list, fills it in for [name] and goes on to its privileges. */
    private fun fillCreateFormAndGoOn(name: String) {
        // The form is filled with matching passwords and a valid email, so submitting it moves on
        // to the privilege screen.
        s.open(R.id.fragmentUserList)
        s.click(R.id.fabAdd)
        s.type(R.id.til_userName, name)
        s.type(R.id.til_email, "$name@health.example")
        s.type(R.id.til_password, "secret1")
        s.type(R.id.til_confirmPassword, "secret1")
        s.click(R.id.btn_signUp)
    }

    /** The user's privileges in a location, as the server lists them (index to value). */
    private fun privilegesOnServer(userId: Long, location: Long): Map<Long?, String?> {
        // The request carries the stored token and phone id with organisation 1. The userId query
        // parameter then selects the user, and blockingFirst waits for the answer on this thread.
        val session = ArixaSharedPreferance(s.app)
        val request = PreferanceGetRequest(session.getStringPrefValue(Constants.MY_WEB_SERVICE_TOKEN),
            session.getIntegerPrefValue(Constants.MY_PHONE_LONG_ID).toLong(), 1L, null, "0", 100)
        val query = request.getQueryParams("0", 100).apply { put("userId", userId.toString()) }
        val answer = UserService.create().getPrivilage(request.headerWithToken, query).blockingFirst()
        // Only rows of the given location are kept. If an index appears more than once, associate
        // keeps its last value.
        return answer.response!!.data!!.privilegeDetails!!.filter { it.organizationId == location }.associate { it.indexId to it.privilegeValue }
    }

    private fun privilegesInRoom(userId: Long, location: Long): Map<Long?, String?> {
        // The !! makes the test throw if the repository gives no result.
        return WiSeUserRepository(s.app).getAllUserPrivilageWithUserOrg(userId, location)!!.await()
            .associate { it.indexId to it.privilegeValue }
    }

    /**
     * Every privilege built here belongs to location 1.
     */
    private fun privilege(index: Long, value: String) = UserPrivilageDetails().apply { organizationId = 1; indexId = index; privilegeValue = value }

    private fun userInRoom(name: String): UserListDetails? {
        // Returns null when Room has no user with that name.
        return WiSeUserRepository(s.app).getAllUsers().await().firstOrNull { it.name == name }
    }

    /** Creates a user through the user view model, as the privilege screen's save does. */
    private fun createUser(name: String, privileges: List<UserPrivilageDetails>) {
        val vm = UserViewModel(s.app)
        var created = false
        // observeForever has no lifecycle owner, so the CREATED status is caught even outside a
        // screen.
        vm.userLiveData!!.observeForever { if (it.status == UserData.UserStatus.CREATED) created = true }
        vm.doUserCreation(UserDetails().apply {
            this.name = name; userEmail = "$name@health.example"; userPassword = "secret1"
            // userId 0 marks a new user for doUserCreation.
            userConfirmPassword = "secret1"; userId = 0
        }, UserErrors(null), privileges, listOf())
        s.runUntil { created }
    }
}
