/*
 * Pages over ScheduleDetails in wise_schedule, unordered, taking either all rows or only those
 * whose scheduleType differs from the given category.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.schedule.ScheduleDetails

@Dao
interface WiSeScheduleDao : BaseDao<ScheduleDetails> {

    @Query("SELECT * FROM wise_schedule")
    fun getAllSchedules(): DataSource.Factory<Int, ScheduleDetails>

    @Query("SELECT * FROM wise_schedule WHERE scheduleType != :category")
    fun getAllSceneSchedules(category: Int): DataSource.Factory<Int, ScheduleDetails>

}
