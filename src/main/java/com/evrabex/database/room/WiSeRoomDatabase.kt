/*
 * Declares the Room database over eleven entity tables and exposes twelve DAO accessors that Room
 * implements at build time. Both organizationDao and locationDao serve WiSeLocation. The companion
 * lazily builds one process-wide instance with double-checked locking, so concurrent first calls
 * create it only once. Repositories call getDatabase, then pull their DAOs from the result.
 */
package com.evrabex.database.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evrabex.database.room.dao.LocationDao
import com.evrabex.database.room.dao.WiSeDefaultPrivilegeDao
import com.evrabex.database.room.dao.WiSeDeviceDao
import com.evrabex.database.room.dao.WiSeDeviceGroupAssociationDao
import com.evrabex.database.room.dao.WiSeGroupDao
import com.evrabex.database.room.dao.WiSeOrganizationDao
import com.evrabex.database.room.dao.WiSeScheduleDao
import com.evrabex.database.room.dao.WiSeUserOrganizationDao
import com.evrabex.database.room.dao.WiSeUserPrivilegeDao
import com.evrabex.database.room.dao.WiSeUsersDao
import com.evrabex.database.room.dao.WiseScheduleAssociationDao
import com.evrabex.database.room.dao.WiseSensorAssociationDao
import com.evrabex.model.associations.DeviceGroupAssociation
import com.evrabex.model.associations.WiseSensorAssociation
import com.evrabex.model.device.DeviceDetails
import com.evrabex.model.group.GroupDetails
import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.model.schedule.ScheduleAssociationDetails
import com.evrabex.model.schedule.ScheduleDetails
import com.evrabex.model.user.DefaultPrivilageDetails
import com.evrabex.model.user.OrganizationDetails
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails

/**
 * With version 1 and exportSchema off, no schema file is written. Changing any listed entity
 * without raising the version makes Room reject the existing on-disk database when it opens it.
 */
@Database(entities = [DeviceGroupAssociation::class, DeviceDetails::class, GroupDetails::class, WiSeLocation::class,
    WiseSensorAssociation::class, DefaultPrivilageDetails::class, UserListDetails::class, UserPrivilageDetails::class,
    OrganizationDetails::class, ScheduleDetails::class, ScheduleAssociationDetails::class], version = 1, exportSchema = false)
abstract class WiSeRoomDatabase : RoomDatabase() {

    abstract fun deviceGroupAssociationDao(): WiSeDeviceGroupAssociationDao
    abstract fun deviceDao(): WiSeDeviceDao
    abstract fun groupDao(): WiSeGroupDao
    abstract fun organizationDao(): WiSeOrganizationDao
    abstract fun sensorAssociationDao(): WiseSensorAssociationDao
    abstract fun defaultPrivilageDao(): WiSeDefaultPrivilegeDao
    abstract fun usersDao(): WiSeUsersDao
    abstract fun userPrivilegeDao(): WiSeUserPrivilegeDao
    abstract fun userOrgDao(): WiSeUserOrganizationDao
    abstract fun scheduleDao(): WiSeScheduleDao
    abstract fun scheduleAssociationDao(): WiseScheduleAssociationDao
    abstract fun locationDao(): LocationDao

    companion object {

        @Volatile
        private var INSTANCE: WiSeRoomDatabase? = null

        /**
         * Returns the single instance, built on the first call. It is built from the application
         * context, so the long-lived database holds no Activity. The return type is nullable, but
         * once built the instance is never reset to null here.
         */
        fun getDatabase(context: Context): WiSeRoomDatabase? {
            // The first check skips the lock entirely once the instance exists, so later calls
            // cost only a volatile read.
            if (INSTANCE == null) {
                synchronized(WiSeRoomDatabase::class.java) {
                    // The second check, inside the lock, stops a thread that waited on the lock
                    // from building a second database after another thread already built one.
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                                WiSeRoomDatabase::class.java, "wise_arixa_db")
                                .build()
                    }
                }
            }
            return INSTANCE
        }

    }

}
