/*
 * Drives a chained cloud sync of entity types, each fetched through its own sync manager and
 * advanced from that manager's callback. startSync without a request id runs the whole chain
 * without archives, while startSync with a request id syncs only the matching type, with archives
 * except for users. Each sync method builds a fresh manager and an anonymous CloudSyncListener
 * that captures it along with the isWithArchive and isThisOnly flags, so an archive fetch and the
 * regular fetch that follows share one manager and one listener. The chain ends by calling
 * syncListener, read at that moment rather than at start.
 */
package com.evrabex.sync

import android.app.Application
import android.util.Log
import com.example.group.viewmodel.DeviceSyncManager
import com.example.group.viewmodel.GroupSyncManager
import com.example.group.viewmodel.SceneSyncManager
import com.example.group.viewmodel.ScheduleSyncManager
import com.example.group.viewmodel.SpaceSyncManager
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.sync.organisation.OrganisationSyncManager
import com.evrabex.sync.user.UserSyncManager

/**
 * Full sync order: organisations, groups, scenes, spaces, devices, schedules, users and their
 * privileges. Each step
 * starts the next from its callback, so steps never overlap.
 */
class BackgroundSyncManager(context: Application) {

    /**
     * Each step's callback reads this when it finishes rather than capturing it at start, so
     * calling startSync again while a chain is running redirects that chain's final report to the
     * new listener.
     */
    var syncListener: BackgroundSyncListener? = null
    var mApplication: Application = context

    /**
     * Gates only the startSync without a request id; the targeted startSync runs regardless.
     */
    var isSyncRequired: Boolean = true;

    /**
     * getInstance(application) creates the manager on the first call and returns that same object
     * afterwards; an Application passed later is ignored.
     */
    companion object : SingletonHolder<BackgroundSyncManager, Application>(::BackgroundSyncManager) {
        val SYNC_WITH_ARCHIVE: Int = -1
        val SYNC_WITH_OUT_ARCHIVE: Int = -2
    }

    /**
     * Runs the full chain from organisations with isWithArchive and isThisOnly both false, so each
     * step moves on to the next without fetching archives.
     */
    fun startSync(listener: BackgroundSyncListener?) {
        if (!isSyncRequired) {
            return
        }
        syncListener = listener
        syncOrganisations(false, false)
    }

    /**
     * Syncs one entity type, archives first, and stops after it because isThisOnly is true; users
     * are the exception and sync without archives. A reqId that matches no branch starts nothing,
     * yet still replaces syncListener.
     */
    fun startSync(listener: BackgroundSyncListener?, reqId: Int?) {
        syncListener = listener
        when (reqId) {
            CloudSyncListener.GET_ORGANISATION -> {
                syncOrganisations(true, true)
            }
            CloudSyncListener.GET_GROUP -> {
                syncGroups(true, true)
            }
            CloudSyncListener.GET_DEVICE -> {
                syncDevices(true, true)
            }
            CloudSyncListener.GET_SCENE -> {
                syncScenes(true, true)
            }
            CloudSyncListener.GET_SPACE -> {
                syncSpaces(true, true)
            }
            CloudSyncListener.GET_SCHEDULE -> {
                syncSchedules(true, true)
            }
            CloudSyncListener.GET_USERS_LIST -> {
                // Archives are off here, so synUser calls getUsers, then fetches privileges before
                // reporting GET_USERS_LIST.
                synUser(false, true)
            }

        }
    }

    /**
     * When archives are requested they are fetched first, then the regular list;
     * afterwards the next entity type is synced unless only this one was requested.
     */
    fun syncOrganisations(isWithArchive: Boolean, isThisOnly: Boolean) {

        // Kept as a local so the archive callback can reuse the same manager for the follow-up
        // regular fetch.
        val mOrganizationManager = OrganisationSyncManager(mApplication)

        val cloudSync = object : CloudSyncListener {
            override fun onSyncSuccess(remaingCount: Int?, reqId: Int?) {
                processSync(reqId)
            }

            // Failure is handled exactly like success, so a failed fetch still advances the chain
            // instead of stopping it.
            override fun onSyncFailed(reqId: Int?) {
                processSync(reqId)
            }

            fun processSync(reqId: Int?) {
                // Only the two organisation ids are handled; any other reqId is ignored, and no
                // further step starts from this listener.
                when (reqId) {
                    CloudSyncListener.GET_ORGANISATION -> {
                        if (isThisOnly) {
                            // The reported id equals the one startSync was given,
                            // GET_ORGANISATION.
                            syncListener?.onSyncSuccess(reqId)
                            return
                        }
                        // isWithArchive is carried forward so the next type fetches archives in
                        // the same mode.
                        syncGroups(isWithArchive, false)
                    }
                    CloudSyncListener.GET_ORGANISATION_ARCHIVES -> {
                        // Passes this same listener, so the regular fetch's GET_ORGANISATION
                        // callback lands in the branch above.
                        mOrganizationManager?.syncOrganisations(100, this)
                    }
                }

            }
        }

        if (isWithArchive) {
            mOrganizationManager?.syncOrganisationArchives(100, cloudSync)

        } else {
            mOrganizationManager?.syncOrganisations(100, cloudSync)
        }


    }

    /**
     * Follows the same two-stage pattern as organisations: for example, syncGroups(true, false)
     * runs getGroupArchives, then on GET_GROUP_ARCHIVES calls getGroups, then on GET_GROUP calls
     * syncScenes(true, false).
     */
    fun syncGroups(isWithArchive: Boolean, isThisOnly: Boolean) {

        val groupSyncManager = GroupSyncManager(mApplication)

        val cloudSync = object : CloudSyncListener {
            override fun onSyncSuccess(remaingCount: Int?, reqId: Int?) {
                processSync(reqId)
            }

            override fun onSyncFailed(reqId: Int?) {
                processSync(reqId)
            }

            fun processSync(reqId: Int?) {
                when (reqId) {
                    CloudSyncListener.GET_GROUP -> {
                        if (isThisOnly) {
                            syncListener?.onSyncSuccess(reqId)
                            return
                        }
                        syncScenes(isWithArchive, false)
                    }
                    CloudSyncListener.GET_GROUP_ARCHIVES -> {
                        groupSyncManager?.getGroups(100, this)
                    }
                }

            }
        }

        if (isWithArchive) {
            groupSyncManager?.getGroupArchives(100, cloudSync)

        } else {
            groupSyncManager?.getGroups(100, cloudSync)
        }
    }

    /**
     * Scenes follow groups and hand off to spaces, and the archive fetch comes before the regular
     * one, as in syncGroups.
     */
    fun syncScenes(isWithArchive: Boolean, isThisOnly: Boolean) {

        val mSceneManager = SceneSyncManager(mApplication)

        val cloudSync = object : CloudSyncListener {
            override fun onSyncSuccess(remaingCount: Int?, reqId: Int?) {
                processSync(reqId)
            }

            override fun onSyncFailed(reqId: Int?) {
                processSync(reqId)
            }

            fun processSync(reqId: Int?) {
                when (reqId) {
                    CloudSyncListener.GET_SCENE -> {
                        if (isThisOnly) {
                            syncListener?.onSyncSuccess(reqId)
                            return
                        }
                        syncSpaces(isWithArchive, false)
                    }
                    CloudSyncListener.GET_SCENE_ARCHIVES -> {
                        mSceneManager?.getScenes(100, this)
                    }
                }

            }
        }

        if (isWithArchive) {
            mSceneManager?.getSceneArchives(100, cloudSync)

        } else {
            mSceneManager?.getScenes(100, cloudSync)
        }
    }

    /**
     * Spaces follow scenes and hand off to devices, with the same archive-then-regular order.
     */
    fun syncSpaces(isWithArchive: Boolean, isThisOnly: Boolean) {

        val mSpaceManager = SpaceSyncManager(mApplication)

        val cloudSync = object : CloudSyncListener {
            override fun onSyncSuccess(remaingCount: Int?, reqId: Int?) {
                processSync(reqId)
            }

            override fun onSyncFailed(reqId: Int?) {
                processSync(reqId)
            }

            fun processSync(reqId: Int?) {
                when (reqId) {
                    CloudSyncListener.GET_SPACE -> {
                        if (isThisOnly) {
                            syncListener?.onSyncSuccess(reqId)
                            return
                        }
                        syncDevices(isWithArchive, false)
                    }
                    CloudSyncListener.GET_SPACE_ARCHIVES -> {
                        mSpaceManager?.getSpaces(100, this)
                    }
                }

            }
        }

        if (isWithArchive) {
            mSpaceManager?.getSpaceArchives(100, cloudSync)

        } else {
            mSpaceManager?.getSpaces(100, cloudSync)
        }
    }

    /**
     * Devices follow spaces and hand off to schedules.
     */
    fun syncDevices(isWithArchive: Boolean, isThisOnly: Boolean) {
        val mDeviceManager = DeviceSyncManager(mApplication)

        val cloudSync = object : CloudSyncListener {
            override fun onSyncSuccess(remaingCount: Int?, reqId: Int?) {
                processSync(reqId)
            }

            override fun onSyncFailed(reqId: Int?) {
                processSync(reqId)
            }

            fun processSync(reqId: Int?) {
                when (reqId) {
                    CloudSyncListener.GET_DEVICE -> {
                        if (isThisOnly) {
                            syncListener?.onSyncSuccess(reqId)
                            return
                        }
                        syncSchedules(isWithArchive, false)
                    }
                    CloudSyncListener.GET_DEVICE_ARCHIVES -> {
                        mDeviceManager?.getDevices(100, this)
                    }
                }

            }
        }

        // The test is negated, but the branches match the other steps: archives are fetched only
        // when isWithArchive is true.
        if (!isWithArchive) {
            mDeviceManager?.getDevices(100, cloudSync)
        } else {
            mDeviceManager?.getDeviceArchives(100, cloudSync)
        }
    }

    /**
     * Last step of every chain: users, then the signed-in user's privileges. It reports
     * GET_USERS_LIST to the listener whatever isThisOnly is.
     */
    private fun synUser(isWithArchive: Boolean, isThisOnly: Boolean) {
        Log.e("Sync User", "User sync")
        // Used for both the users fetch and the privileges fetch that follows it.
        val mUserManager = UserSyncManager(mApplication)

        val cloudSyncListener = object : CloudSyncListener {
            override fun onSyncSuccess(remaingCount: Int?, reqId: Int?) {
                processSync(reqId)
            }

            override fun onSyncFailed(reqId: Int?) {
                processSync(reqId)
            }

            fun processSync(reqId: Int?) {
                when (reqId) {
                    // UserSyncManager reports stored users as GET_USERS; the signed-in user's
                    // privileges follow, and then the whole user step is reported.
                    CloudSyncListener.GET_USERS -> {
                        mUserManager.getUserPrivilages(this)
                    }
                    CloudSyncListener.GET_USER_PRIVILAGE -> {
                        // Reports GET_USERS_LIST rather than the GET_USER_PRIVILAGE id that
                        // arrived, so callers see one id for the whole user step.
                        syncListener?.onSyncSuccess(CloudSyncListener.GET_USERS_LIST)
                    }

                }

            }
        }

        if (!isWithArchive) {
            mUserManager.getUsers(cloudSyncListener)
        }else{
            mUserManager.getUsersArchives(cloudSyncListener)
        }
    }

    /**
     * Schedules take two fetches, schedules then their associations, and only the association
     * callback moves on. With archives the order is schedule archives, association archives,
     * schedules, associations, then synUser. A GET_SCHEDULE request therefore reports back as
     * GET_SCHEDULE_ASSOCIATION.
     */
    fun syncSchedules(isWithArchive: Boolean, isThisOnly: Boolean) {
        val mScheduleManager = ScheduleSyncManager(mApplication)

        val cloudSync = object : CloudSyncListener {
            override fun onSyncSuccess(remaingCount: Int?, reqId: Int?) {
                processSync(reqId)
            }

            override fun onSyncFailed(reqId: Int?) {
                processSync(reqId)
            }

            fun processSync(reqId: Int?) {
                when (reqId) {
                    CloudSyncListener.GET_SCHEDULE -> {
                        // Does not check isThisOnly, so the chain always continues to
                        // associations.
                        mScheduleManager.getScheduleAssociations(100, this)
                    }
                    CloudSyncListener.GET_SCHEDULE_ASSOCIATION -> {
                        if (isThisOnly) {
                            syncListener?.onSyncSuccess(reqId)
                            return
                        }
                        // Passes isWithArchive on, so a full chain with archives fetches user
                        // archives too.
                        synUser(isWithArchive, false)
                    }
                    CloudSyncListener.GET_SCHEDULE_ARCHIVES -> {

                        mScheduleManager.getScheduleAssociationArchives(100, this)
                    }
                    CloudSyncListener.GET_SCHEDULE_ASSOCIATION_ARCHIVES -> {

                        // After both archive fetches, the regular schedules fetch restarts the
                        // flow at the GET_SCHEDULE branch.
                        mScheduleManager.getSchedules(100, this)
                    }
                }
            }
        }

        if (!isWithArchive) {
            mScheduleManager?.getSchedules(100, cloudSync)

        } else {
            mScheduleManager?.getScheduleArchives(100, cloudSync)
        }
    }

    fun processSyncSuccess() {

    }
}
