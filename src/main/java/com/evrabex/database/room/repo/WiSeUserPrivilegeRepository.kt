/*
 * Inserts, updates and deletes user privilege rows through a DAO fetched in init from the shared
 * Room database. Insert and update each make a single-thread executor, block on its result and
 * then shut it down. Delete starts a bare thread and returns at once.
 */
package com.evrabex.database.room.repo

import android.app.Application
import android.util.Log

import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeUserPrivilegeDao
import com.evrabex.model.user.UserPrivilageDetails

import java.util.concurrent.Callable
import java.util.concurrent.Executors

class WiSeUserPrivilegeRepository(application: Application) {

    var wiseUserPrivilageDao: WiSeUserPrivilegeDao? = null

    init {
        val db = WiSeRoomDatabase.getDatabase(application)
        wiseUserPrivilageDao = db?.userPrivilegeDao()
    }

    fun insert(userprivilage: UserPrivilageDetails) : UserPrivilageDetails{

        val callable = Callable<UserPrivilageDetails> {
            // Logs the DAO's insert result at error level; with a null DAO the logged text is
            // "null" and nothing is stored.
            Log.e("LAST INSERTED ID", "" + wiseUserPrivilageDao?.insert(userprivilage))
            // Returns the object passed in, not a row read back from the database.
            userprivilage
        }

        // The finally block shuts the executor down even when get() throws, so no idle worker is
        // left behind.
        return Executors.newSingleThreadExecutor().let { executor ->
            try { executor.submit(callable).get() } finally { executor.shutdown() }
        }

    }

    fun update(userPrivilageDetails: UserPrivilageDetails) : UserPrivilageDetails{

        val  callable = Callable<UserPrivilageDetails> {
            wiseUserPrivilageDao?.update(userPrivilageDetails)
            userPrivilageDetails
        }

        return Executors.newSingleThreadExecutor().let { executor ->
            try { executor.submit(callable).get() } finally { executor.shutdown() }
        }
    }

    fun delete(userPrivilageDetails: UserPrivilageDetails) {
        // Fire-and-forget: the caller gets no signal of completion or failure, and a later read
        // may still see the row.
        Thread(Runnable {
            wiseUserPrivilageDao?.delete(userPrivilageDetails)
        }).start()
    }



}
