/*
 * Wraps the default-privilege DAO so that writes run off the calling thread. insert and update
 * each start a one-thread executor, run the DAO call there, block on the future and return the
 * same object passed in. delete starts a bare thread and returns at once without waiting. If
 * getDatabase returns null, the DAO stays null and each call performs no database work.
 */
package com.evrabex.database.room.repo

import android.app.Application
import android.util.Log
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeDefaultPrivilegeDao
import com.evrabex.model.user.DefaultPrivilageDetails
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class WiSeDefaultPrivilegeRepository(application: Application) {

    var defaultPrivilegeDao: WiSeDefaultPrivilegeDao? = null

    init {
        val db = WiSeRoomDatabase.getDatabase(application)
        defaultPrivilegeDao = db?.defaultPrivilageDao()
    }

    fun insert(defaultPrivilege: DefaultPrivilageDetails):DefaultPrivilageDetails {
        val executor = Executors.newSingleThreadExecutor()
        val data = executor.submit(Callable<DefaultPrivilageDetails> {
            // The row id from insert is only logged, at error level, and is not returned. The
            // caller gets back its own argument.
            Log.e("LAST INSERTED ID", "" + defaultPrivilegeDao?.insert(defaultPrivilege)
                    .toString())
            defaultPrivilege
        })
        // shutdown lets the executor's one thread end after the submitted task finishes. The
        // following get() still waits for that task's result.
        executor.shutdown()

        return data.get()

    }

    fun update(defaultPrivilageDetails: DefaultPrivilageDetails):DefaultPrivilageDetails {
        val executor = Executors.newSingleThreadExecutor()
        val data = executor.submit(Callable<DefaultPrivilageDetails> {
            defaultPrivilegeDao?.update(defaultPrivilageDetails)
            defaultPrivilageDetails
        })
        executor.shutdown()

        return data.get()
    }

    fun delete(defaultPrivilageDetails: DefaultPrivilageDetails) {
        // Fire-and-forget: the caller is not told when the delete ran or whether it failed.
        Thread(Runnable { defaultPrivilegeDao?.delete(defaultPrivilageDetails) }).start()
    }
}
