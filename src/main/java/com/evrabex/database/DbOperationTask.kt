/*
 * Saves a list of locations through the organization repository on an AsyncTask worker thread. The
 * repository is created on the first run and reused if the task instance runs again.
 */
package com.evrabex.database

import android.app.Application
import android.os.AsyncTask

import com.evrabex.database.room.repo.WiSeOrganizationRepository
import com.evrabex.model.organisation.WiSeLocation

import java.util.ArrayList

class DbOperationTask(context: Application, var responseData: ArrayList<WiSeLocation>?) : AsyncTask<Void, Void, Void>() {

    var mContext = context
    var mOrganizationRepo: WiSeOrganizationRepository? = null
    override fun doInBackground(vararg params: Void?): Void? {
        if (mOrganizationRepo == null) {
            mOrganizationRepo = WiSeOrganizationRepository(mContext)
        }
        // responseData must be non-null by now, or the !! throws on the worker thread.
        mOrganizationRepo!!.insetOrganisations(responseData!!)
        return null
    }

}
