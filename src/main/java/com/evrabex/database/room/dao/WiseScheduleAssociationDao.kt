/*
 * Gives an unordered paged source over all schedule_asscociation rows, plus the inherited insert,
 * update and delete.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.schedule.ScheduleAssociationDetails

@Dao
interface WiseScheduleAssociationDao : BaseDao<ScheduleAssociationDetails> {

    @Query("SELECT * FROM schedule_asscociation")
    fun getAllAssociations(): DataSource.Factory<Int, ScheduleAssociationDetails>

}
