/*
 * Fetches groups and group archives through a cloud group manager and reports progress to a
 * CloudSyncListener, tagged GET_GROUP or GET_GROUP_ARCHIVES. Failure calls onSyncFailed; a success
 * that carries a remaining count goes to insert, which stores the batch via a group repository on
 * an AsyncTask, or to delete, which reports at once. Both report the remaining count reduced by
 * the size of the batch just received. The cloud manager and repository are created on first use
 * and kept for later calls.
 */
package com.example.group.viewmodel

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.cloud.group.WiSeCloudGroupManager
import com.evrabex.database.room.repo.WiSeGroupRepository
import com.evrabex.model.group.GroupDetails

class GroupSyncManager(context: Application) : AndroidViewModel(context){
    var context: Application
    var wiSeCloudGroupManager: WiSeCloudGroupManager? = null
    var groupRepository : WiSeGroupRepository? = null

    init {
        this.context = context
    }

    fun getGroups(limit: Int?, syncListener: CloudSyncListener) {
        var callback = object : CloudCallback<ArrayList<GroupDetails>> {
            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_GROUP)
            }

            override fun onApiSuccess(responseData: ArrayList<GroupDetails>?) {
            }

            // This overload continues the sync and failure reports onSyncFailed. The count-less
            // success leaves the listener uncalled.
            override fun onApiSuccess(
                responseData: ArrayList<GroupDetails>?,
                remainingCount: Int?

            ) {
                insert(syncListener, responseData, remainingCount)
            }
        }

        if (wiSeCloudGroupManager == null){
            wiSeCloudGroupManager = WiSeCloudGroupManager()
        }
        // Passes "0" as the category string; SceneSyncManager calls this same method with
        // BuildConfig.SCENE_CATEGORY instead.
        wiSeCloudGroupManager?.getGroups(limit,"0", callback)
    }

    fun getGroupArchives(limit: Int?, syncListener: CloudSyncListener) {
        var callback = object : CloudCallback<ArrayList<GroupDetails>> {
            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_GROUP_ARCHIVES)
            }

            override fun onApiSuccess(responseData: ArrayList<GroupDetails>?) {
            }

            override fun onApiSuccess(
                    responseData: ArrayList<GroupDetails>?,
                    remainingCount: Int?

            ) {
                delete(syncListener, responseData, remainingCount)
            }
        }

        if (wiSeCloudGroupManager == null){
            wiSeCloudGroupManager = WiSeCloudGroupManager()
        }
        // Uses the same "0" category as getGroups, so archives and live groups are requested with
        // matching arguments.
        wiSeCloudGroupManager?.getGroupArchives(limit,"0", callback)
    }

    fun insert(
        syncListener: CloudSyncListener,
        responseData: ArrayList<GroupDetails>?,
        remainingCount: Int?
    ){
        // Created here so the repository exists only once a group fetch has succeeded, and reused
        // by later inserts.
        if(groupRepository == null){
            groupRepository = WiSeGroupRepository(context)
        }
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                if (groupRepository == null)
                    throw NullPointerException()
                groupRepository!!.insetGroups(responseData)
                return null
            }
            override fun onPostExecute(result: Void?) {
                // Example: remainingCount 50 with 20 groups reports 30. A null remainingCount
                // reports null without evaluating the size, but a non-null count with a null
                // responseData throws at the !! operator.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_GROUP)
            }
        }.execute()
    }

    fun delete(
            syncListener: CloudSyncListener,
            responseData: ArrayList<GroupDetails>?,
            remainingCount: Int?
    ){
        // Unlike insert, this reports straight away on the calling thread with no repository work,
        // using the same count arithmetic and the same null behaviour.
        syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_GROUP_ARCHIVES)
    }
}
