package com.evrabex.user

import android.view.View
import android.widget.TextView
import com.evrabex.database.room.repo.WiSeUserRepository
import com.evrabex.model.user.UserDetails
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails
import com.evrabex.user.model.UserErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.view_model.UserViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The user list, details, create/edit and privileges, from their screens, signed in as the admin. */
@RunWith(RobolectricTestRunner::class)
class UserManagementScreensTest {
    private val s = Screens()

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
        s.runUntil { s.rows(R.id.recyclerview).size == 2 }

        s.row(R.id.recyclerview, "nurse2").findViewById<View>(R.id.iv_diasble_user)!!.performClick()
        s.runUntil { userInRoom("nurse2")?.userStatus == 0 }
        s.runUntil { s.row(R.id.recyclerview, "nurse2").findViewById<View>(R.id.iv_diasble_user)!!.visibility == View.GONE }
    }

    @Test
    fun disablingOneselfShowsTheServersRefusal() {
        s.open(R.id.fragmentUserList)
        s.runUntil { s.rows(R.id.recyclerview).size == 1 }
        s.row(R.id.recyclerview, "admin").findViewById<View>(R.id.iv_diasble_user)!!.performClick()

        s.runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("You cannot disable yourself", ShadowToast.getTextOfLatestToast())
        assertEquals(1, userInRoom("admin")!!.userStatus)
    }

    @Test
    fun detailsShowTheUserAndTheNamesOfItsPrivileges() {
        createUser("nurse3", listOf(privilege(0, "2"), privilege(1, "1")))
        s.open(R.id.fragmentUserList)
        s.runUntil { s.rows(R.id.recyclerview).size == 2 }
        s.row(R.id.recyclerview, "nurse3").findViewById<View>(R.id.rl_group)!!.performClick()
        s.idle()

        assertEquals(R.id.fragmentUserDetails, s.nav().currentDestination!!.id)
        assertEquals("nurse3", s.view<TextView>(R.id.username).text.toString())
        assertEquals("nurse3@health.example", s.view<TextView>(R.id.userEmail).text.toString())
        s.runUntil { s.rows(R.id.user_privilage_recycler).size == 2 }
        assertEquals(listOf("Register tags", "View alerts"), s.rows(R.id.user_privilage_recycler).flatMap { s.texts(it) })
    }

    private fun privilege(index: Long, value: String) = UserPrivilageDetails().apply { indexId = index; privilegeValue = value }

    private fun userInRoom(name: String): UserListDetails? {
        var users: List<UserListDetails>? = null
        WiSeUserRepository(s.app).getAllUsers().observeForever { users = it }
        s.runUntil { users != null }
        return users!!.firstOrNull { it.name == name }
    }

    /** Creates a user through the user view model, as the privilege screen's save does. */
    private fun createUser(name: String, privileges: List<UserPrivilageDetails>) {
        val vm = UserViewModel(s.app)
        var created = false
        vm.userLiveData!!.observeForever { if (it.status == UserData.UserStatus.CREATED) created = true }
        vm.doUserCreation(UserDetails().apply {
            this.name = name; userEmail = "$name@health.example"; userPassword = "secret1"
            userConfirmPassword = "secret1"; userId = 0
        }, UserErrors(null), privileges, listOf())
        s.runUntil { created }
    }
}
