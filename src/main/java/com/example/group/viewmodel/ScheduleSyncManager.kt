/*
 * Pulls four kinds of schedule data from the cloud and reports page-by-page progress to a
 * CloudSyncListener. Each get method creates one shared WiSeCloudScheduleManager on first use and
 * asks it for a page, with the page size given by limit. The two-argument success result goes to
 * insert, delete, insertAssoc or deleteAsso. Each of these runs an AsyncTask: insert and
 * insertAssoc first write the page into a Room repository on a background thread. Then, on the
 * main thread, each reports onSyncSuccess with the count still left after this page, tagged with
 * the matching CloudSyncListener constant.
 */
package com.example.group.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.cloud.schedule.WiSeCloudScheduleManager
import com.evrabex.database.room.repo.WiSeScheduleAssociationRepository
import com.evrabex.database.room.repo.WiSeScheduleRepository
import com.evrabex.model.schedule.ScheduleAssociationDetails
import com.evrabex.model.schedule.ScheduleDetails

/**
 * As an AndroidViewModel it keeps the Application context, and that context builds the
 * repositories; the nullable fields below start null and are filled on first use.
 */
class ScheduleSyncManager(context: Application) : AndroidViewModel(context) {
    var context: Application = context
    var scheduleRepository: WiSeScheduleRepository? = null
    var scheduleAssociationRepository: WiSeScheduleAssociationRepository? = null
    /**
     * Only the first get call to find this field null creates it; every later call, of any of the
     * four kinds, reuses that instance.
     */
    var wiSeCloudScheduleManager: WiSeCloudScheduleManager? = null

    fun getSchedules(limit: Int?, syncListener: CloudSyncListener) {
        val getScheduleCallback = object : CloudCallback<ArrayList<ScheduleDetails>> {
            override fun onApiSuccess(responseData: ArrayList<ScheduleDetails>?) {

            }

            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SCHEDULE)
            }

            // This two-argument success overload carries on with the sync and onApiFailure reports
            // onSyncFailed. The one-argument success returns without calling syncListener.
            override fun onApiSuccess(
                responseData: ArrayList<ScheduleDetails>?,
                remainingCount: Int?
            ) {
                insert(syncListener, responseData, remainingCount)
            }
        }
        if (wiSeCloudScheduleManager == null) {
            wiSeCloudScheduleManager = WiSeCloudScheduleManager()
        }
        // The category is always sent as the string "-1"; limit may be null and is passed on
        // unchanged.
        wiSeCloudScheduleManager!!.getSchedules(
            scheduleCategory = (-1).toString(),
            limit = limit,
            getScheduleCallback
        )
    }

    fun getScheduleArchives(limit: Int?, syncListener: CloudSyncListener) {
        val getScheduleArchiveCallback = object : CloudCallback<ArrayList<ScheduleDetails>> {
            override fun onApiSuccess(responseData: ArrayList<ScheduleDetails>?) {

            }

            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SCHEDULE_ARCHIVES)
            }

            override fun onApiSuccess(
                responseData: ArrayList<ScheduleDetails>?,
                remainingCount: Int?
            ) {
                // Archive pages go to delete, which stores nothing and only reports progress.
                delete(syncListener, responseData, remainingCount)
            }
        }
        if (wiSeCloudScheduleManager == null) {
            wiSeCloudScheduleManager = WiSeCloudScheduleManager()
        }
        wiSeCloudScheduleManager!!.getScheduleArchives(
            scheduleCategory = (-1).toString(),
            limit = limit,
            getScheduleArchiveCallback
        )
    }

    fun getScheduleAssociations(limit: Int?, syncListener: CloudSyncListener) {
        val getScheduleAssociationCallback = object : CloudCallback<ArrayList<ScheduleAssociationDetails>> {
            override fun onApiSuccess(responseData: ArrayList<ScheduleAssociationDetails>?) {

            }

            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SCHEDULE_ASSOCIATION)
            }

            override fun onApiSuccess(
                responseData: ArrayList<ScheduleAssociationDetails>?,
                remainingCount: Int?
            ) {
                insertAssoc(syncListener, responseData, remainingCount)
            }
        }
        if (wiSeCloudScheduleManager == null) {
            wiSeCloudScheduleManager = WiSeCloudScheduleManager()
        }
        // Association requests take no category argument, unlike the schedule requests.
        wiSeCloudScheduleManager!!.getScheduleAssociations(
            limit = limit,
            getScheduleAssociationCallback
        )
    }

    fun getScheduleAssociationArchives(limit: Int?, syncListener: CloudSyncListener) {
        val getScheduleAssociationArchiveCallback = object : CloudCallback<ArrayList<ScheduleAssociationDetails>> {
            override fun onApiSuccess(responseData: ArrayList<ScheduleAssociationDetails>?) {

            }

            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_SCHEDULE_ASSOCIATION_ARCHIVES)
            }

            override fun onApiSuccess(
                responseData: ArrayList<ScheduleAssociationDetails>?,
                remainingCount: Int?
            ) {
                deleteAsso(syncListener, responseData, remainingCount)
            }
        }
        if (wiSeCloudScheduleManager == null) {
            wiSeCloudScheduleManager = WiSeCloudScheduleManager()
        }
        wiSeCloudScheduleManager!!.getScheduleAssociationArchives(
            limit = limit,
            getScheduleAssociationArchiveCallback
        )
    }

    /**
     * responseData must be non-null, because its size is force-unwrapped when progress is reported.
     */
    fun insert(syncListener: CloudSyncListener, responseData: ArrayList<ScheduleDetails>?, remainingCount: Int?) {
        // Built with the Application context on the first insert and kept for later pages.
        if (scheduleRepository == null) {
            scheduleRepository = WiSeScheduleRepository(context)
        }
        // The anonymous AsyncTask holds syncListener and this manager until it finishes; the
        // suppression silences the lint warning about that reference.
        @Suppress("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                // Runs off the main thread so the Room write does not block the UI; onPostExecute
                // runs only after this returns.
                scheduleRepository!!.insert(responseData)
                return null
            }

            public override fun onPostExecute(result: Void?) {
                // Example: remainingCount 120 and a page of 50 report 70. If remainingCount is
                // null, the safe call skips the subtraction and reports null without reading
                // responseData.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_SCHEDULE)
            }
        }.execute()
    }

    /**
     * Receives archive pages from getScheduleArchives and reports progress once its empty
     * background step has completed.
     */
    fun delete(syncListener: CloudSyncListener, responseData: ArrayList<ScheduleDetails>?, remainingCount: Int?) {
        @Suppress("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                return null
            }

            public override fun onPostExecute(result: Void?) {
                // Uses the same subtraction as insert, so responseData must be non-null whenever
                // remainingCount is not null.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_SCHEDULE_ARCHIVES)
            }
        }.execute()
    }

    /**
     * The rule from insert applies here too: responseData must be non-null.
     */
    fun insertAssoc(syncListener: CloudSyncListener, responseData: ArrayList<ScheduleAssociationDetails>?, remainingCount: Int?) {
        // Created lazily, like scheduleRepository in insert.
        if (scheduleAssociationRepository == null) {
            scheduleAssociationRepository = WiSeScheduleAssociationRepository(context)
        }
        @Suppress("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                // Writes the association page on the background thread before any progress is
                // reported.
                scheduleAssociationRepository!!.insert(responseData)
                return null
            }

            public override fun onPostExecute(result: Void?) {
                // Example: remainingCount 30 with a page of 30 rows reports 0 under
                // GET_SCHEDULE_ASSOCIATION.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_SCHEDULE_ASSOCIATION)
            }
        }.execute()
    }

    /**
     * Receives pages from getScheduleAssociationArchives and reports progress without storing
     * anything.
     */
    fun deleteAsso(syncListener: CloudSyncListener, responseData: ArrayList<ScheduleAssociationDetails>?, remainingCount: Int?) {
        @Suppress("StaticFieldLeak")
        object : AsyncTask<Void, Void, Void>() {
            override fun doInBackground(vararg params: Void?): Void? {
                return null
            }

            public override fun onPostExecute(result: Void?) {
                // responseData must be non-null here unless remainingCount is null.
                syncListener.onSyncSuccess(remainingCount?.minus(responseData?.size!!), CloudSyncListener.GET_SCHEDULE_ASSOCIATION_ARCHIVES)
            }
        }.execute()
    }
}
