/*
 * Pages every user_list row, or fetches one row by cloudUserId; a null or unknown id yields null.
 */
package com.evrabex.database.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import com.evrabex.model.user.UserListDetails

@Dao
interface WiSeUsersDao : BaseDao<UserListDetails> {

    @Query("SELECT * FROM user_list")
    fun getAllUsers(): DataSource.Factory<Int, UserListDetails>

    @Query("SELECT * FROM user_list WHERE cloudUserId =:userId")
    fun getUser(userId: Long?): UserListDetails?

}
