/*
 * Reads and deletes WiSeLocation rows in the organization_details table, keyed by
 * pairedLocationId, pairedLocationName or organizationId, on top of the inherited insert, update
 * and delete. Name-ordered results come either as a paged source or as a full list.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.organisation.WiSeLocation

@Dao
interface LocationDao : BaseDao<WiSeLocation> {

    /**
     * COLLATE NOCASE sorts names ignoring ASCII case, so "alpha" comes before "Beta", whereas a
     * plain sort would put "Beta" first.
     */
    @Query("SELECT * FROM organization_details ORDER BY pairedLocationName COLLATE NOCASE ASC")
    fun getLiveDataLocations(): DataSource.Factory<Int, WiSeLocation>

    @Query("SELECT * FROM organization_details WHERE pairedLocationName =:name")
    fun getLocation(name: String): WiSeLocation

    @Query("SELECT * FROM organization_details WHERE pairedLocationId =:networkId")
    fun getLocation(networkId: Long): WiSeLocation

    @Query("DELETE FROM organization_details WHERE pairedLocationId = :networkId")
    fun delete(networkId: Long)

    @Query("SELECT * FROM organization_details ORDER BY pairedLocationName COLLATE NOCASE ASC")
    fun getLocations(): MutableList<WiSeLocation>

    @Query("SELECT COUNT(*) FROM organization_details")
    fun getTotalNumberOfLocations(): Long

    @Query("DELETE FROM organization_details")
    fun deleteAll()
    @Query("SELECT * FROM organization_details WHERE organizationId =:orgId")
    fun getLocationFormOrgId(orgId: Long): WiSeLocation

}
