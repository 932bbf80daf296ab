/*
 * Pulls organisation pages and archived organisation pages from the cloud and reports each outcome
 * to a CloudSyncListener. Each sync method builds an anonymous CloudCallback and asks a new
 * WiSeCloudOrganizationManager for the first page. The two-argument success callback goes to
 * insertOrg or delete, and a failure goes to onSyncFailed with the matching code. The one-argument
 * success callback is ignored in both.
 */
package com.evrabex.sync.organisation

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.cloud.organisation.WiSeCloudOrganizationManager
import com.evrabex.database.DbOperationTask
import com.evrabex.database.room.repo.WiSeOrganizationRepository
import com.evrabex.model.organisation.WiSeLocation

import java.util.ArrayList

class OrganisationSyncManager(application: Application) : AndroidViewModel(application) {

    var mOrganizationRepo:WiSeOrganizationRepository?=null
    /**
     * Application passed to DbOperationTask in insertOrg.
     */
    var context:Application
    init {
        context=application
    }



    fun syncOrganisations( limit: Int?, syncListener: CloudSyncListener) {
            val callback=
                object :CloudCallback<ArrayList<WiSeLocation>>{
                    override fun onApiSuccess(responseData: ArrayList<WiSeLocation>?, remainingCount:Int?) {
                        insertOrg(syncListener, responseData, remainingCount)
                    }

                    override fun onApiSuccess(responseData: ArrayList<WiSeLocation>?) {
                    }

                    override fun onApiFailure() {
                        syncListener.onSyncFailed(CloudSyncListener.GET_ORGANISATION)
                    }

                }

            // Requests start from offset "0" with the caller's limit. The two-argument success
            // callback reaches the listener, and failure reports onSyncFailed.
            WiSeCloudOrganizationManager().getOrganisations(
                "0",
                limit, callback
            )
    }

    /**
     * Mirrors syncOrganisations for archived organisations. A success goes to delete, and a
     * failure reports GET_ORGANISATION_ARCHIVES.
     */
    fun syncOrganisationArchives(limit: Int?, syncListener: CloudSyncListener){
        val callback=
            object :CloudCallback<ArrayList<WiSeLocation>>{
                override fun onApiSuccess(responseData: ArrayList<WiSeLocation>?, remainingCount:Int?) {
                    delete(syncListener, responseData, remainingCount)
                }

                override fun onApiSuccess(responseData: ArrayList<WiSeLocation>?) {
                }

                override fun onApiFailure() {
                    syncListener.onSyncFailed(CloudSyncListener.GET_ORGANISATION_ARCHIVES)
                }

            }

        WiSeCloudOrganizationManager().getOrganisationArchives("0", limit,callback)
    }

    /**
     * Calls execute() on a DbOperationTask built from the stored context and the page, then
     * reports success straight away. The listener gets nothing back from the task, and
     * remainingCount is forwarded unchanged rather than reduced by the page size.
     */
    fun insertOrg(syncListener: CloudSyncListener, responseData: ArrayList<WiSeLocation>?, remainingCount:Int?){
        DbOperationTask(context,responseData).execute()
        syncListener.onSyncSuccess(remainingCount, CloudSyncListener.GET_ORGANISATION)
    }

    /**
     * Forwards remainingCount unchanged under GET_ORGANISATION_ARCHIVES, and responseData is not
     * read.
     */
    fun delete(syncListener: CloudSyncListener, responseData: ArrayList<WiSeLocation>?, remainingCount:Int?){
        syncListener.onSyncSuccess(remainingCount, CloudSyncListener.GET_ORGANISATION_ARCHIVES)
        }


}
