package com.evrabex.database.room.repo

import android.app.Application
import android.util.Log
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeDefaultPrivilegeDao
import com.evrabex.model.user.DefaultPrivilageDetails
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class WiSeDefaultPrivilegeRepository(application: Application) {

    var wiseUserPrivilageDao: WiSeDefaultPrivilegeDao? = null

    init {
        val db = WiSeRoomDatabase.getDatabase(application)
        wiseUserPrivilageDao = db?.defaultPrivilageDao()
    }

    /**
     * Runs the insert on a fresh single-thread executor and blocks on get(), so the caller waits
     * for the write. The row id is only logged, and the same object is returned.
     */
    fun insert(userprivilage: DefaultPrivilageDetails):DefaultPrivilageDetails {
        val executor = Executors.newSingleThreadExecutor()
        val data = executor.submit(Callable<DefaultPrivilageDetails> {
            Log.e("LAST INSERTED ID", "" + wiseUserPrivilageDao?.insert(userprivilage)
                    .toString())
            userprivilage
        })
        executor.shutdown()

        return data.get()

    }

    fun update(defaultPrivilageDetails: DefaultPrivilageDetails):DefaultPrivilageDetails {
        val executor = Executors.newSingleThreadExecutor()
        val data = executor.submit(Callable<DefaultPrivilageDetails> {
            wiseUserPrivilageDao?.update(defaultPrivilageDetails)
            defaultPrivilageDetails
        })
        executor.shutdown()

        return data.get()
    }

    /**
     * Returns before the delete runs. Any failure stays on that thread and never reaches the
     * caller.
     */
    fun delete(defaultPrivilageDetails: DefaultPrivilageDetails) {
        Thread(Runnable { wiseUserPrivilageDao?.delete(defaultPrivilageDetails) }).start()
    }
}
