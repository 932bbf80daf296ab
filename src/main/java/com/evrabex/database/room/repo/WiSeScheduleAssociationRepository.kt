/*
 * Exposes schedule associations as paged LiveData and stores new ones through the DAO, taken once
 * in init from the shared Room database. Reads and writes run on the caller's thread, with no
 * executor involved.
 */
package com.evrabex.database.room.repo

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.evrabex.database.room.WiSeDbPaginationConfig
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiseScheduleAssociationDao
import com.evrabex.model.schedule.ScheduleAssociationDetails

class WiSeScheduleAssociationRepository(application: Application) {

    var mScheduleAssociationDao: WiseScheduleAssociationDao? = null

    /*
        >Get Schedule Association Dao in WiSeRoomDatabase
    */

    init {
        var db = WiSeRoomDatabase.getDatabase(application)
        mScheduleAssociationDao = db?.scheduleAssociationDao()
    }

    /*
        >Get Devices based on LIVE DATA
    */

    fun getAllDevices(): LiveData<PagedList<ScheduleAssociationDetails>>? {
        // Despite the nullable return type, a null DAO makes this throw NullPointerException at
        // call time instead of returning null.
        val dataSourceFactory = mScheduleAssociationDao?.getAllAssociations() ?: throw NullPointerException()
        val configuration = WiSeDbPaginationConfig.getConfig()
        // The builder's LiveData starts loading pages through the data source factory once it is
        // observed.
        return LivePagedListBuilder(dataSourceFactory, configuration).build()
    }

    /*
        >Add Schedule Association Details into database
     */
    fun insert(list: ArrayList<ScheduleAssociationDetails>?) {
        // A null list is ignored; a null DAO drops the insert silently.
        if (list != null) {
            mScheduleAssociationDao?.insert(list)
        }
    }

    /*
         >Add Schedule Association Details into database
      */

    fun insert(associationDetails: ScheduleAssociationDetails) {
        // Runs on the caller's thread.
        mScheduleAssociationDao?.insert(associationDetails)

    }

}
