/*
 * Serves GroupDetails rows from group_details as paged sources, counts and single lookups, most
 * scoped by groupCategory and organizationId. Lists sort by groupName ignoring ASCII case.
 * getAllGroups orders by groupCategory first, so its pages run category by category.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.group.GroupDetails

@Dao
interface WiSeGroupDao : BaseDao<GroupDetails> {

    @Query("SELECT * FROM group_details ORDER BY groupCategory, groupName COLLATE NOCASE ASC")
    fun getAllGroups(): DataSource.Factory<Int, GroupDetails>

    @Query("SELECT * FROM group_details WHERE groupCategory = :category AND organizationId =:organizationId ORDER BY groupCategory, groupName COLLATE NOCASE ASC")
    fun getAllGroupsWithCategory(category: Int, organizationId: Long): DataSource.Factory<Int, GroupDetails>

    @Query("SELECT * FROM group_details WHERE groupCategory = :category ORDER BY groupName COLLATE NOCASE ASC")
    fun getAllGroupsWithCategory(category: Int): DataSource.Factory<Int, GroupDetails>

    @Query("SELECT COUNT(*) FROM group_details WHERE groupCategory = :category AND organizationId =:organizationId")
    fun getTotalNumberOfGroups(category: Int, organizationId: Long): Long

    /**
     * A match needs mesh id, category and organization together. A row found under another
     * category or organization is not returned, and the result is null.
     */
    @Query("SELECT * FROM group_details WHERE groupMeshId =:meshId AND groupCategory = :category AND organizationId =:organizationId")
    fun getGroup(category: Int, meshId: Int, organizationId: Long): GroupDetails?

    @Query("SELECT * FROM group_details WHERE groupName = :name AND groupCategory = :category AND organizationId =:organizationId")
    fun getGroup(category: Int, name: String, organizationId: Long): GroupDetails?

    @Query("SELECT * FROM group_details WHERE groupId =:groupId AND groupCategory = :category")
    fun getGroupDetails(groupId: Long, category: Int): GroupDetails?

    @Query("UPDATE group_details SET nodeSequenceNo =:sequenceNo WHERE groupId =:groupId")
    fun updateSequenceNo(groupId: Long, sequenceNo: Int)

    /**
     * search is bound unchanged into LIKE, so the caller must supply any wildcards. "%kit%"
     * matches "Kitchen" because SQLite LIKE ignores ASCII case, while a bare "kit" matches only a
     * name equal to kit. A null search matches no rows.
     */
    @Query("SELECT * FROM group_details WHERE groupCategory = :category AND organizationId =:organizationId AND groupName LIKE :search ORDER BY groupName COLLATE NOCASE ASC")
    fun search(category: Int, search: String?, organizationId: Long): DataSource.Factory<Int, GroupDetails>
}
