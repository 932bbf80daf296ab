/*
 * Fetches user lists and user privilege lists from the cloud and stores them locally. Each get
 * method creates the shared WiseCloudUserManager if it is missing and passes it a CloudCallback.
 * On the two-argument success, the page goes to a private insert method. That method writes the
 * page on an AsyncTask background thread and then reports success with the remaining count reduced
 * by the page size. A failure reports onSyncFailed with GET_USERS or GET_USER_PRIVILAGE. The
 * callback in getUsersArchives has empty bodies, so its listener is never called.
 */
package com.evrabex.sync.user

import android.app.Application
import android.os.AsyncTask
import android.util.Log

import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.cloud.user.WiseCloudUserManager
import com.evrabex.database.room.repo.WiSeDefaultPrivilegeRepository
import com.evrabex.database.room.repo.WiSeUserRepository
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails

import java.util.ArrayList

class UserSyncManager (context: Application){
    /**
     * Created on the first get call and reused by later calls on this instance.
     */
    var wiseCloudUserManager: WiseCloudUserManager?=null
    /**
     * Created with the stored context on the first insert, then shared by insertUsers and insert.
     */
    var userRepository: WiSeUserRepository?=null
    var defaultRepository: WiSeDefaultPrivilegeRepository?=null

    var context: Application
    init {
        this.context = context
    }

    fun getUsersArchives(syncListener: CloudSyncListener){
        if(wiseCloudUserManager==null)
            wiseCloudUserManager= WiseCloudUserManager()

        val callback=object : CloudCallback<ArrayList<UserListDetails>>{
            override fun onApiSuccess(responseData: ArrayList<UserListDetails>?, remainingCount: Int?) {
            }

            override fun onApiSuccess(responseData: ArrayList<UserListDetails>?) {
            }

            override fun onApiFailure() {
            }

        }
        wiseCloudUserManager?.getUsersArchive(callback)
    }

    fun getUsers(syncListener: CloudSyncListener){
        val callback=object : CloudCallback<ArrayList<UserListDetails>> {
            override fun onApiSuccess(responseData: ArrayList<UserListDetails>?, remainingCount: Int?) {
                Log.e("insertUsers","getUsers")
                // A null page is dropped, and the listener receives neither success nor failure.
                if (responseData != null) {
                    insertUsers(syncListener, responseData,remainingCount)
                }
            }

            override fun onApiSuccess(responseData: ArrayList<UserListDetails>?) {
            }

            override fun onApiFailure() {
                Log.e("insertUsers","onApiFailure")
                syncListener.onSyncFailed(CloudSyncListener.GET_USERS)
            }

        }
        if (wiseCloudUserManager == null)
            wiseCloudUserManager= WiseCloudUserManager()

        wiseCloudUserManager?.getUsers(callback)
    }

    private fun insertUsers(syncListener: CloudSyncListener, responseData: ArrayList<UserListDetails>?, remainingCount: Int?){
        if(userRepository==null)
            userRepository= WiSeUserRepository(context)
        // The repository write runs in doInBackground, off the main thread. onPostExecute then
        // reports to the listener only after the write has returned.
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                Log.e("insertUsers", "insert")
                // userRepository was assigned just before this task was created.
                userRepository!!.insetUserList(responseData)
                return null
            }

            // For example, a remainingCount of 120 and a page of 50 users reports 70. A null
            // remainingCount stays null.
            override fun onPostExecute(result: Void?) {

                // Remaining count reported to the listener excludes the records just stored
                syncListener.onSyncSuccess( remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_USERS)

            }
        }.execute()
    }

    fun getUserPrivilages(syncListener: CloudSyncListener){
        var callback= object: CloudCallback<ArrayList<UserPrivilageDetails>>{
            override fun onApiSuccess(responseData: ArrayList<UserPrivilageDetails>?, remainingCount: Int?) {
                Log.e("getUserPrivilages","onApiSuccess")
                // Unlike getUsers, a null page is passed on; onPostExecute counts it as zero
                // stored records.
                insert(syncListener, responseData, remainingCount)
            }

            override fun onApiSuccess(responseData: ArrayList<UserPrivilageDetails>?) {
            }

            override fun onApiFailure() {
                Log.e("getUserPrivilages","onApiFailure")
                syncListener.onSyncFailed(CloudSyncListener.GET_USER_PRIVILAGE)
            }

        }
        if(wiseCloudUserManager==null)
            wiseCloudUserManager= WiseCloudUserManager()

        wiseCloudUserManager?.getPrivilageUser(callback)
    }

    private fun insert(syncListener: CloudSyncListener, responseData: java.util.ArrayList<UserPrivilageDetails>?, remainingCount: Int?){

        if(userRepository==null)
            userRepository= WiSeUserRepository(context)
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                Log.e("UserSyncManager", "insert")
                userRepository!!.insertUserPrivilage(responseData)
                return null
            }

            override fun onPostExecute(result: Void?) {
                // For example, a remainingCount of 30 with a null page reports 30, and a page of
                // 10 reports 20.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size ?: 0), CloudSyncListener.GET_USER_PRIVILAGE)
            }
        }.execute()
    }

    fun createUser(){
    }
}
