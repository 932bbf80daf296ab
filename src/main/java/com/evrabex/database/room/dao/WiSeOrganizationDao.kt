/*
 * Pages or looks up WiSeLocation rows in wise_organization by networkId. In getCurrentLocation a
 * null id matches no row, so it returns null.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.organisation.WiSeLocation

@Dao
interface WiSeOrganizationDao : BaseDao<WiSeLocation> {

    @Query("SELECT * FROM wise_organization")
    fun getAllOrganizations(): DataSource.Factory<Int, WiSeLocation>

    @Query("SELECT * FROM wise_organization WHERE networkId =:networkId")
    fun getLocation(networkId: Long): WiSeLocation

    @Query("SELECT * FROM wise_organization WHERE networkId =:organizationId")
    fun getCurrentLocation(organizationId: Long?): WiSeLocation?

}
