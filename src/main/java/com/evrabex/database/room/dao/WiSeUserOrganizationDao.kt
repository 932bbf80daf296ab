/*
 * Pages every OrganizationDetails row, or lists the rows whose organizationId equals the value
 * passed as userId.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.user.OrganizationDetails

@Dao
interface WiSeUserOrganizationDao : BaseDao<OrganizationDetails>{
    @Query("SELECT * FROM organization_list")
    fun getAllOrganizations(): DataSource.Factory<Int, OrganizationDetails>

    @Query("SELECT * FROM organization_list WHERE organizationId =:userId")
    fun getOrganization(userId: Long): List<OrganizationDetails>?
}
