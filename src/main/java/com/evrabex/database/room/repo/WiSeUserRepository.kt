package com.evrabex.database.room.repo

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evrabex.database.room.WiSeDbPaginationConfig
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeUserOrganizationDao
import com.evrabex.database.room.dao.WiSeUserPrivilegeDao
import com.evrabex.database.room.dao.WiSeUsersDao
import com.evrabex.model.user.OrganizationDetails
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.json.JSONArray

/**
 *  Repository for the users, their privileges and their organizations,
 *  backed by the Room database.
 */
class WiSeUserRepository(application: Application) {

    /**
     * Holds the reference to the users DAO
     */
    var wiseUsersDao: WiSeUsersDao? = null

    /**
     * Holds the reference to the user privilege DAO
     */
    var wiSeUserPrivilegeDao: WiSeUserPrivilegeDao? = null

    /**
     * Holds the reference to the user organization DAO
     */
    var wiSeUserOrganizationDao: WiSeUserOrganizationDao? = null

    companion object {
        /**
         * Single worker thread shared by the blocking repository calls
         */
        private val dbExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * We use a constructor to set the dao's
     */
    init {
        // getDatabase returns a nullable value. When it is null, all three DAOs stay null and
        // every call below quietly does nothing.
        val db: WiSeRoomDatabase? = WiSeRoomDatabase.getDatabase(application)
        wiSeUserPrivilegeDao = db?.userPrivilegeDao()
        wiseUsersDao = db?.usersDao()
        wiSeUserOrganizationDao = db?.userOrgDao()

    }


    /**
     * This is a synchronous insert statement for the data source of user privilage
     */
    fun insertUserPrivilage(list: ArrayList<UserPrivilageDetails>?): ArrayList<UserPrivilageDetails> {
        Log.e("insetUserPrivilage", "insetUserPrivilage")
        // The write runs on a worker thread and get() blocks the caller until it ends, so this can
        // be called from the main thread without Room's main-thread check firing. A failure inside
        // comes back out of get() as an ExecutionException.
        return dbExecutor.submit(Callable {
            // The DAO call only runs for a non-null list; the list itself is the result.
            if (list != null)
                wiSeUserPrivilegeDao?.insert(list)
            list ?: ArrayList()
        }).get()!!
    }

    /**
     * This is a synchronous update statement for the data source of user privilage
     */
    fun updateUserPrivilage(list: ArrayList<UserPrivilageDetails>?): ArrayList<UserPrivilageDetails> {
        Log.e("updateUserPrivilage", "updateUserPrivilage")
        // Same blocking worker-thread pattern as insertUserPrivilage.
        return dbExecutor.submit(Callable {
            if (list != null)
                wiSeUserPrivilegeDao?.update(list)
            list ?: ArrayList()
        }).get()!!
    }

    /**
     * Insets a list of users to the user table
     *
     * @param list -> The list of Users List to be inserted
     */
    fun insetUserList(list: ArrayList<UserListDetails>?) {
        Log.e("insetUserList", "insetUserList")
        list?.forEach { details ->
            wiseUsersDao?.insert(list)
            val organizationDetails = details.organizationDetails

            val gson = Gson()
            val gsonPretty = GsonBuilder().setPrettyPrinting().create()

            organizationDetails?.let {

                // Only a JSONArray is parsed into organization rows. Any other non-null shape is
                // only logged and nothing is stored for it.
                if (organizationDetails is JSONArray) {
                    //"Gets Called Only for a JSON ARRAY"
                    val arrayList = gson.fromJson(
                        organizationDetails.toString(),
                        InsetUserListOrganizationListType().type
                    ) as ArrayList<OrganizationDetails>
                    // Each organization takes its owner's userId before insert, so the rows link
                    // back to that user.
                    arrayList.forEach {
                        it.userId = details.userId
                        wiSeUserOrganizationDao?.insert(it)
                    }
                } else {
                    Log.e("OBJECT", "JSON OBJECT")
                }
            }
        }
    }

    /**
     * Inset a Single user
     */
    fun insert(user: UserListDetails): UserListDetails {
        // Blocks until the user row and all its organization rows are written.
        return dbExecutor.submit(Callable {
            // The DAO's return value is only logged, never used.
            Log.e("LAST INSERTED ID", "" + wiseUsersDao?.insert(user))
            val organizationDetails = user.organizationDetails

            val gson = Gson()
            val gsonPretty = GsonBuilder().setPrettyPrinting().create()

            organizationDetails?.let {

                // The array is turned back into text so Gson can map it to OrganizationDetails
                // through the captured list type.
                if (organizationDetails is JSONArray) {
                    //"Gets Called Only for a JSON ARRAY"
                    val arrayList = gson.fromJson(
                        organizationDetails.toString(),
                        InsertOrganizationListType().type
                    ) as ArrayList<OrganizationDetails>
                    arrayList.forEach {
                        it.userId = user.userId
                        wiSeUserOrganizationDao?.insert(it)
                        Log.e("INSERT ", "JSON OBJECT ORG" + it.organizationName)
                    }
                } else {
                    Log.e("OBJECT", "JSON OBJECT")
                }
            }
            // Returns the same instance that was passed in.
            user
        }).get()
    }

    /**
     * The update Method for an single user
     * @param userDetails -> The User data model
     */
    fun update(userDetails: UserListDetails): UserListDetails {
        return dbExecutor.submit(Callable {
            wiseUsersDao?.update(userDetails)
            val organizationDetails = userDetails.organizationDetails

            val gson = Gson()
            val gsonPretty = GsonBuilder().setPrettyPrinting().create()

            organizationDetails?.let {

                // Organizations are updated here, not inserted; each one takes the user's userId
                // first.
                if (organizationDetails is JSONArray) {
                    //"Gets Called Only for a JSON ARRAY"
                    val arrayList = gson.fromJson(
                        organizationDetails.toString(),
                        UpdateOrganizationListType().type
                    ) as ArrayList<OrganizationDetails>
                    arrayList.forEach {
                        it.userId = userDetails.userId
                        wiSeUserOrganizationDao?.update(it)
                    }

                } else {
                    Log.e("OBJECT", "JSON OBJECT")
                }
            }
            userDetails
        }
        ).get()
    }

    /**
     * The delete Method for an single user
     * @param userDetails -> The User data model
     */
    fun delete(userDetails: UserListDetails) {
        // Runs on a new thread and returns at once, so the caller cannot tell when the delete has
        // finished.
        Thread(Runnable {
            wiseUsersDao?.delete(userDetails)
        }).start()
    }

    /**
     * Used to get the Live Data LiveData<PagedList<UserListDetails>> for the User table
     * User for the users  data Source
     *
     */
    fun getAllUsers(): LiveData<PagedList<UserListDetails>> {
        // Only the LiveData is built on the worker. A null DAO makes the !! throw, and the get()
        // passes that on to the caller.
        return dbExecutor.submit(Callable {
            val factory: DataSource.Factory<Int, UserListDetails> =
                wiseUsersDao?.getAllUsers()!!
            return@Callable LivePagedListBuilder(
                factory,
                WiSeDbPaginationConfig.getConfig()
            ).build()

        }).get()
    }


    /**
     * Runs on the caller's thread and stores no organization rows, so it must be called off the
     * main thread.
     */
    fun insetUsers(list: ArrayList<UserListDetails>?) {
        list?.let { wiseUsersDao?.insert(it) }
    }


    /**
     * Gets a single user together with its organizations
     */
    fun getUser(userCloudId: Long?): UserListDetails? {
        return dbExecutor.submit(Callable {
            val user = wiseUsersDao?.getUser(userCloudId)
            // Organizations are looked up by the same id. A null id skips the lookup and leaves
            // organizationDetails null.
            val organization = userCloudId?.let { wiSeUserOrganizationDao?.getOrganization(it) }
            user?.organizationDetails = organization as ArrayList<OrganizationDetails>?
            return@Callable user
        }).get()

    }

    /**
     * Used to get the Default Privilages of the user
     */
    fun getUserDefaultPrivilage(): LiveData<PagedList<UserPrivilageDetails>> {
        return dbExecutor.submit(Callable {
            val provider = wiSeUserPrivilegeDao?.getDefaultPrivilage()
            // Pages load 50 rows at a time.
            return@Callable provider?.toLiveData(50)
        }).get()!!
    }

    fun getUserPrivilage(userId: Long?): LiveData<PagedList<UserPrivilageDetails>> {
        return dbExecutor.submit(Callable {
            val provider = wiSeUserPrivilegeDao?.getPrivilegeByUserId(userId)
            return@Callable provider?.toLiveData(50)
        }).get()!!
    }

    fun getAllUserPrivilageWithUserOrg(
        userId: Long,
        orgId: Long
    ): LiveData<PagedList<UserPrivilageDetails>>? {
        return dbExecutor.submit(Callable {
            // The DAO takes orgId first and then userId, the reverse of this method's parameter
            // order.
            val provider = wiSeUserPrivilegeDao?.getAllUserPrivilageWithUserOrg(orgId, userId)
            return@Callable provider?.toLiveData(50)
        }).get()
    }

}
