/*
 * Wraps the location DAO, taken once in init from the shared Room database, in a repository whose
 * reads run on a pooled worker thread while the caller blocks on get(), so results come back
 * synchronously. The paged reads feed the DAO's data source factory and the shared pagination
 * config into LivePagedListBuilder. Writes call the DAO directly on the caller's thread. If the
 * database or DAO is null, writes and single-row reads quietly do nothing or return null, while
 * paged reads throw.
 */
package com.evrabex.database.room.repo

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.evrabex.database.room.WiSeDbPaginationConfig
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeOrganizationDao
import com.evrabex.model.organisation.WiSeLocation

import java.util.concurrent.Callable
import java.util.concurrent.Executors

class WiSeOrganizationRepository(application: Application) {

    var mOrganizationDao: WiSeOrganizationDao? = null

    private companion object {
        /**
         * One cached pool is shared by every instance through the companion object; it makes
         * threads on demand and reuses idle ones.
         */
        val executor = Executors.newCachedThreadPool()
    }

    init {
        val db = WiSeRoomDatabase.getDatabase(application)
        mOrganizationDao = db?.organizationDao()
    }


    fun getAllOrganizations(): LiveData<PagedList<WiSeLocation>>? {

        val queryCallable =
            Callable<LiveData<PagedList<WiSeLocation>>> {
                val configuration = WiSeDbPaginationConfig.getConfig()
                LivePagedListBuilder(
                    mOrganizationDao?.getAllOrganizations() ?: throw NullPointerException(),
                    configuration
                ).build()
            }

        // get() blocks the caller until the builder runs on a pooled worker thread. A null
        // DAO reaches the caller as an ExecutionException wrapping the NullPointerException.
        return executor.submit(queryCallable).get()

    }

    /**
     * Builds the same paged query as getAllOrganizations, through the same blocking submit-and-get
     * path.
     */
    fun getAllPrivlages(): LiveData<PagedList<WiSeLocation>>? {

        val queryCallable =
            Callable<LiveData<PagedList<WiSeLocation>>> {
                val configuration = WiSeDbPaginationConfig.getConfig()
                LivePagedListBuilder(
                    mOrganizationDao?.getAllOrganizations() ?: throw NullPointerException(),
                    configuration
                ).build()
            }

        return executor.submit(queryCallable).get()

    }

    /**
     * Runs on the caller's thread, unlike the reads; with a null DAO the list is dropped silently.
     */
    fun insetOrganisations(orgList: ArrayList<WiSeLocation>){

        mOrganizationDao?.insert(orgList)

    }

    fun insertOrganisation(organisationDetails: WiSeLocation){

        mOrganizationDao?.insert(organisationDetails)

    }

    fun getLocation(networkId: Long): WiSeLocation? {


        // With a null DAO the callable yields null, so the caller gets null rather than an
        // exception.
        val callable = Callable<WiSeLocation?> {
            mOrganizationDao?.getLocation(networkId)
        }


        return executor.submit(callable).get()
    }

    /**
     * Get Current locations according to org ID
     */

    fun getCurrentLocation(organisationId: Long?): WiSeLocation? {

        // A null organisationId is passed to the DAO unchanged.
        val callable =
            Callable<WiSeLocation?> {mOrganizationDao?.getCurrentLocation(organisationId)  }

        return executor.submit(callable).get()
    }

}
