/*
 * Reads schedules as paged LiveData and inserts them through the schedule DAO, fetched in init
 * from the shared Room database. Both paged reads throw NullPointerException when the DAO is null.
 * Inserts skip a null list or a null DAO without reporting it. Nothing here moves work off the
 * caller's thread.
 */
package com.evrabex.database.room.repo

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.evrabex.database.room.WiSeDbPaginationConfig
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeScheduleDao
import com.evrabex.model.schedule.ScheduleDetails

class WiSeScheduleRepository(application: Application) {


    var mScheduleDao: WiSeScheduleDao? = null

    init {

        var db = WiSeRoomDatabase.getDatabase(application)
        mScheduleDao = db?.scheduleDao()
    }




    fun getAllSchedules() : LiveData<PagedList<ScheduleDetails>>?{

        val dataSourceFactory = mScheduleDao?.getAllSchedules() ?: throw NullPointerException()
        val configuration = WiSeDbPaginationConfig.getConfig()
        return LivePagedListBuilder(dataSourceFactory, configuration).build()
    }


    fun getAllSceneSchedules() : LiveData<PagedList<ScheduleDetails>>?{

        // Same as getAllSchedules except that the DAO query is given the fixed argument 5.
        val dataSourceFactory = mScheduleDao?.getAllSceneSchedules(5) ?: throw NullPointerException()
        val configuration = WiSeDbPaginationConfig.getConfig()
        return LivePagedListBuilder(dataSourceFactory, configuration).build()
    }

    /**
     * A null list or a null DAO makes this a no-op.
     */
    fun insert(list: ArrayList<ScheduleDetails>?) {
        if(list != null) {
            mScheduleDao?.insert(list)
        }
    }

    fun insert(schedule: ScheduleDetails) {
        mScheduleDao?.insert(schedule)
    }

}
