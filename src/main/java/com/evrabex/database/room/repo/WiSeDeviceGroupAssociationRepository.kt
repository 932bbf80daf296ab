/*
 * Runs association and device-in-group DAO calls on one cached thread pool held in the companion,
 * so every instance of the repository reuses the same workers. Each method submits a single DAO
 * call, waits for it and returns its result. The DAOs come from the singleton database at
 * construction and stay null if it is unavailable.
 */
package com.evrabex.database.room.repo

import android.app.Application
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeDeviceDao
import com.evrabex.database.room.dao.WiSeDeviceGroupAssociationDao
import com.evrabex.model.associations.DeviceGroupAssociation
import com.evrabex.model.device.DeviceDetails
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class WiSeDeviceGroupAssociationRepository(app: Application) {

    var mDao: WiSeDeviceGroupAssociationDao? = null
    var mDeviceDao: WiSeDeviceDao? = null

    private companion object {
        /**
         * A cached pool creates threads on demand and reuses idle ones. It is never shut down
         * here; idle workers end after the pool's 60-second keep-alive.
         */
        val executor = Executors.newCachedThreadPool()
    }

    init {
        val db = WiSeRoomDatabase.getDatabase(app)
        mDao = db?.deviceGroupAssociationDao()
        mDeviceDao = db?.deviceDao()
    }

    /**
     * Each call blocks the caller on get() until a pooled worker thread finishes, since Room
     * rejects queries on the main thread by default. Worker exceptions come back wrapped in
     * ExecutionException.
     */
    fun insert(associations: DeviceGroupAssociation) {
        // The row id returned by the DAO insert is discarded once get() returns.
        executor.submit(Callable<Long> {
            mDao?.insert(associations)
        }).get()
    }

    fun update(associations: DeviceGroupAssociation) {
        executor.submit(Callable<Unit> {
            mDao?.update(associations)
        }).get()
    }

    fun delete(associations: DeviceGroupAssociation) {
        executor.submit(Callable<Unit> {
            mDao?.delete(associations)
        }).get()
    }

    fun getAssosiationsForGroup(groupId: Long?): MutableList<DeviceGroupAssociation> =
        executor.submit(Callable<MutableList<DeviceGroupAssociation>> {
            mDao?.getAssosiationsForGroup(groupId)
        }).get()

    fun getDeviceListInGroup(groupId: Long?): MutableList<DeviceDetails> =
            executor.submit(Callable<MutableList<DeviceDetails>> {
                // groupId must be non-null. A null id makes !! throw NullPointerException on the
                // worker, which get() rethrows wrapped in ExecutionException.
                mDeviceDao?.getAllDevicesAssociatedToGroup(groupId!!)
            }).get()

    fun getUniqueAssosiations(category: Int): MutableList<DeviceGroupAssociation> =
        executor.submit(Callable<MutableList<DeviceGroupAssociation>>
        { mDao?.getUniqueAssosiations(category) }).get()

    /**
     * Uses the same per-device de-duplication as getUniqueAssosiations but restricts it to one
     * groupId. A null groupId matches no rows.
     */
    fun getUniqueAssociationByGroupId(category: Int, groupId: Long?): MutableList<DeviceGroupAssociation> =
            executor.submit(Callable<MutableList<DeviceGroupAssociation>>
            { mDao?.getUniqueAssociationsInSpace(category, groupId) }).get()
}
