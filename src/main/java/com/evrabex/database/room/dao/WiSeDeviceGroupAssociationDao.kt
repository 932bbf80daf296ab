/*
 * Reads DeviceGroupAssociation rows from the associations table. It serves them by group, all at
 * once as LiveData ordered by groupId, or collapsed to one row per device per category.
 */
package com.evrabex.database.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.associations.DeviceGroupAssociation

@Dao
interface WiSeDeviceGroupAssociationDao : BaseDao<DeviceGroupAssociation> {

    @Query("SELECT * FROM associations WHERE groupId =:groupId")
    fun getAssosiationsForGroup(groupId: Long?): MutableList<DeviceGroupAssociation>

    @Query("SELECT * FROM associations ORDER BY groupId")
    fun getAssosiationsForGroup(): LiveData<MutableList<DeviceGroupAssociation>>

    /**
     * GROUP BY networkId, deviceId, nodeType and category returns one row per distinct
     * combination. SQLite fills the other columns from an arbitrary row of each group.
     */
    @Query("SELECT * FROM associations WHERE category = :category GROUP BY networkId, deviceId, nodeType, category")
    fun getUniqueAssosiations(category: Int): MutableList<DeviceGroupAssociation>

    @Query("SELECT * FROM associations WHERE category = :category AND groupId = :groupId GROUP BY networkId, deviceId, nodeType, category")
    fun getUniqueAssociationsInSpace(category: Int, groupId: Long?): MutableList<DeviceGroupAssociation>
}
