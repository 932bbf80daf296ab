/*
 * Gives an unordered paged source over every DefaultPrivilege row, alongside the inherited insert,
 * update and delete.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.user.DefaultPrivilageDetails

@Dao
interface WiSeDefaultPrivilegeDao : BaseDao<DefaultPrivilageDetails>{
    @Query("SELECT * FROM DefaultPrivilege")
    fun getDefaultPrivilege(): DataSource.Factory<Int, DefaultPrivilageDetails>
}
