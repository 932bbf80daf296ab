/*
 * Callbacks through which BackgroundSyncManager reports sync results, keyed by request id.
 */
package com.evrabex.sync

interface BackgroundSyncListener {

    fun onSyncSuccess(reqId: Int?)

    fun onSyncProcessChanged(reqId: Int?)
}
