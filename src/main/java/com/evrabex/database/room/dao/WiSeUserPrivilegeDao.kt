/*
 * Pages UserPrivilageDetails rows from UserPrivileges, filtered by the default flag, the user, the
 * organization and the presence flag. It can also delete one user's privileges within one
 * organization.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.user.UserPrivilageDetails

@Dao
interface WiSeUserPrivilegeDao : BaseDao<UserPrivilageDetails> {

    @Query("SELECT * FROM UserPrivileges WHERE isDefaultPrivilege = 1")
    fun getDefaultPrivilage():DataSource.Factory<Int, UserPrivilageDetails>

    @Query("SELECT * FROM UserPrivileges")
    fun getAllPrivilege(): DataSource.Factory<Int, UserPrivilageDetails>

    /**
     * A null userCloudId matches no rows, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM UserPrivileges WHERE userCloudId =:userCloudId")
    fun getPrivilegeByUserId(userCloudId: Long?): DataSource.Factory<Int, UserPrivilageDetails>

    /**
     * The organization is matched against the organizationList column. Only rows with
     * isUserPresent = 0 are kept, the opposite of getAllUserPrivilageWithInOrg, which takes
     * isUserPresent = 1.
     */
    @Query("SELECT * FROM UserPrivileges WHERE userCloudId =:userCloudId AND organizationList =:organizationId AND isUserPresent = 0 ")
    fun getAllUserPrivilageWithUserOrg(organizationId: Long, userCloudId: Long?): DataSource.Factory<Int, UserPrivilageDetails>

    @Query("SELECT * FROM UserPrivileges WHERE organizationList =:organizationId AND isUserPresent = 1")
    fun getAllUserPrivilageWithInOrg(organizationId: Long): DataSource.Factory<Int, UserPrivilageDetails>

    @Query("DELETE FROM UserPrivileges WHERE userCloudId =:userId AND organizationList =:organizationId")
    fun deleteUserPrivilege(userId: Long, organizationId: Long)
}
