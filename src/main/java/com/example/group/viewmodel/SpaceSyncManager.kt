/*
 * Fetches spaces and their archives from the cloud and reports progress to a CloudSyncListener.
 * Spaces are group records in the BuildConfig.SPACE_CATEGORY category. A WiSeCloudGroupManager,
 * created on first use, runs each request. Two-argument success results go to insert, which saves
 * the page through a lazily created WiSeGroupRepository in an AsyncTask before it reports. They
 * can also go to delete, which reports at once inside the callback. A failed request reports
 * onSyncFailed with GET_SPACE or GET_SPACE_ARCHIVES.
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

class SpaceSyncManager(context: Application) : AndroidViewModel(context) {
    var context: Application = context
    var groupRepository: WiSeGroupRepository? = null
    var wiSeCloudGroupManager: WiSeCloudGroupManager? = null

    fun getSpaces(limit: Int?, syncListener: CloudSyncListener) {
        val spaceCloudCallback = object : CloudCallback<ArrayList<GroupDetails>> {
            override fun onApiSuccess(responseData: ArrayList<GroupDetails>?) {

            }

            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SPACE)
            }

            // This overload forwards results and onApiFailure reports onSyncFailed. The one-argument
            // success leaves the listener uncalled.
            override fun onApiSuccess(
                responseData: ArrayList<GroupDetails>?,
                remainingCount: Int?
            ) {
                insert(syncListener, responseData, remainingCount)
            }
        }
        if (wiSeCloudGroupManager == null) {
            wiSeCloudGroupManager = WiSeCloudGroupManager()
        }
        // The field was set just above, so the safe call goes through; the category is the
        // SPACE_CATEGORY build constant turned into a string.
        wiSeCloudGroupManager?.getGroups(
            limit = limit,
            groupCategory = BuildConfig.SPACE_CATEGORY.toString(),
            apiCallback = spaceCloudCallback
        )
    }

    fun getSpaceArchives(limit: Int?, syncListener: CloudSyncListener) {
        val spaceCloudArchivesCallback = object : CloudCallback<ArrayList<GroupDetails>> {
            override fun onApiSuccess(responseData: ArrayList<GroupDetails>?) {

            }

            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SPACE_ARCHIVES)
            }

            override fun onApiSuccess(
                responseData: ArrayList<GroupDetails>?,
                remainingCount: Int?
            ) {
                delete(syncListener, responseData, remainingCount)
            }
        }
        if (wiSeCloudGroupManager == null) {
            wiSeCloudGroupManager = WiSeCloudGroupManager()
        }
        // Archives use the same space category as getSpaces.
        wiSeCloudGroupManager?.getGroupArchives(
            limit = limit,
            groupCategory = BuildConfig.SPACE_CATEGORY.toString(),
            apiCallback = spaceCloudArchivesCallback
        )
    }

    fun insert(syncListener: CloudSyncListener, responseData: ArrayList<GroupDetails>?, remainingCount: Int?) {
        if (groupRepository == null) {
            groupRepository = WiSeGroupRepository(context)
        }
        object : AsyncTask<Void, Void, Void>(){
            override fun doInBackground(vararg params: Void?): Void? {
                // Saves the page on a background thread, so onPostExecute reports only after the
                // write has finished.
                groupRepository!!.insetGroups(responseData)
                return null
            }

            override fun onPostExecute(result: Void?) {
                // Example: remainingCount 40 with a page of 25 reports 15; responseData must be
                // non-null unless remainingCount is null.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!) , CloudSyncListener.GET_SPACE)
            }

        }.execute()

    }


    fun delete(syncListener: CloudSyncListener, responseData: ArrayList<GroupDetails>?, remainingCount: Int?) {
        // Runs directly in the cloud callback with no AsyncTask and applies the same
        // remaining-count subtraction under GET_SPACE_ARCHIVES.
        syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!) , CloudSyncListener.GET_SPACE_ARCHIVES)
    }
}
