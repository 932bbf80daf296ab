package com.evrabex.database.room.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import java.util.ArrayList

/**
 * Common DAO operations shared by all entity DAOs.
 * [insert] inserts a single item and returns its row id
 * [insert] inserts a list of items and returns their row ids
 * @param T the entity class
 */

interface BaseDao<T> {

    /**
     * Uses Room's default ABORT conflict strategy, so a duplicate primary key throws and rolls
     * back the whole list.
     */
    @Insert
    fun insert(items: ArrayList<T>): List<Long>

    @Insert
    fun insert(item: T): Long

    /**
     * Matches rows by primary key. A missing row is skipped without error.
     */
    @Update
    fun update(item: T)

    @Delete
    fun delete(item: T)

    @Update
    fun update(items: List<T>)
}
