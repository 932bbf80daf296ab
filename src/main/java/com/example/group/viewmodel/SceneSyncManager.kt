/*
 * Syncs scenes through the same cloud group manager methods and group repository that groups use,
 * passing BuildConfig.SCENE_CATEGORY as a string for the category argument. Fetch results flow
 * from a callback either into insert, which stores the batch on an AsyncTask before reporting
 * GET_SCENE, or into delete, which reports GET_SCENE_ARCHIVES immediately. Failure calls
 * onSyncFailed with the matching tag. The reported count is the remaining count minus the batch
 * size. The cloud manager and repository are created lazily and reused.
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
import com.evrabex.sync.BuildConfig

class SceneSyncManager(context: Application) : AndroidViewModel(context) {
    var context: Application
    /**
     * Shared by getScenes and getSceneArchives once the first of them has created it.
     */
    var wiSeCloudGroupManager: WiSeCloudGroupManager? = null
    var groupRepository : WiSeGroupRepository? = null

    init {
        this.context = context
    }

    fun getScenes(limit: Int?, syncListener: CloudSyncListener) {
        var callback = object : CloudCallback<ArrayList<GroupDetails>> {
            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SCENE)
            }

            override fun onApiSuccess(responseData: ArrayList<GroupDetails>?) {
            }

            // This overload continues the sync and failure reports onSyncFailed. The count-less
            // success is ignored.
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
        // toString turns the build constant into the string category argument that getGroups
        // takes.
        wiSeCloudGroupManager?.getGroups(limit,BuildConfig.SCENE_CATEGORY.toString(), callback)
    }

    fun getSceneArchives(limit: Int?, syncListener: CloudSyncListener) {
        var callback = object : CloudCallback<ArrayList<GroupDetails>> {
            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SCENE_ARCHIVES)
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
        // Uses the same scene category as getScenes, so archive results correspond to the scenes
        // that were fetched.
        wiSeCloudGroupManager?.getGroupArchives(limit,BuildConfig.SCENE_CATEGORY.toString(), callback)
    }

    fun insert(
        syncListener: CloudSyncListener,
        responseData: ArrayList<GroupDetails>?,
        remainingCount: Int?
    ){
        if(groupRepository == null){
            groupRepository = WiSeGroupRepository(context)
        }
        // Stores scenes with the same insetGroups call that groups use; success is reported only
        // after that write has finished in the background.
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                if (groupRepository == null)
                    throw NullPointerException()
                groupRepository!!.insetGroups(responseData)
                return null
                       }
            override fun onPostExecute(result: Void?) {
                // Example: remainingCount 12 with 5 scenes reports 7; a null remainingCount
                // reports null and skips the size check.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_SCENE)
            }
        }.execute()
    }

    fun delete(
            syncListener: CloudSyncListener,
            responseData: ArrayList<GroupDetails>?,
            remainingCount: Int?
    ){
        // Archive results are never written to the repository; the listener gets the reduced count
        // straight away on the calling thread.
        syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_SCENE_ARCHIVES)
    }
}
