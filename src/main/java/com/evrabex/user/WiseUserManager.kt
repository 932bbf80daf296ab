/*
 * Holds one nullable WiSeUserConnector in a companion object, shared by all users of the class. An
 * implementer supplies paged LiveData of WiSeLocation through getLocation.
 */
package com.evrabex.user

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.evrabex.model.organisation.WiSeLocation

class WiseUserManager {

    companion object{
        var wiseUserConnector:WiSeUserConnector?=null
    }
    interface WiSeUserConnector {

        fun getLocation(): LiveData<PagedList<WiSeLocation>>
    }

}
