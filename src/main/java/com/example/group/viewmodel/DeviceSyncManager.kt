/*
 * Fetches device records through a cloud device manager and reports progress to a
 * CloudSyncListener, tagged GET_DEVICE or GET_DEVICE_ARCHIVES. Each fetch builds a callback whose
 * failure path calls onSyncFailed; its success overload that carries a remaining count hands off
 * to insert or delete. insert writes the fetched list into a device repository on a background
 * AsyncTask and reports success afterwards with the remaining count unchanged. delete does no
 * storage work and only reports success. The cloud manager and repository are created on first use
 * and reused by later calls.
 */
package com.example.group.viewmodel

import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.CloudSyncListener
import com.evrabex.cloud.device.WiSeCloudDeviceManager
import com.evrabex.database.room.repo.WiSeDeviceRepository
import com.evrabex.model.device.DeviceDetails

class DeviceSyncManager(context: Application) : AndroidViewModel(context){
    var context: Application
    /**
     * Created by whichever fetch method runs first and shared by both after that.
     */
    var wiSeCloudDeviceManager: WiSeCloudDeviceManager? = null
    /**
     * Created in insert rather than in the constructor, so it exists only once a device fetch has
     * succeeded.
     */
    var deviceRepository : WiSeDeviceRepository? = null

    init {
        this.context = context
    }

    fun getDevices(limit : Int?, syncListener: CloudSyncListener) {
        var callback: CloudCallback<ArrayList<DeviceDetails>> = object : CloudCallback<ArrayList<DeviceDetails>> {
            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_DEVICE)
            }

            override fun onApiSuccess(responseData: ArrayList<DeviceDetails>?) {
            }

            // Only this overload stores data. Failure reports onSyncFailed; the count-less success
            // returns without calling the listener.
            override fun onApiSuccess(
                responseData: ArrayList<DeviceDetails>?,
                remainingCount: Int?
            ) {
                insert(syncListener, responseData, remainingCount)
            }
        }

        if (wiSeCloudDeviceManager == null){
            wiSeCloudDeviceManager = WiSeCloudDeviceManager()
        }
        wiSeCloudDeviceManager?.getDevices(limit, callback)
    }

    fun getDeviceArchives(limit: Int?, syncListener: CloudSyncListener) {
        var callback = object : CloudCallback<ArrayList<DeviceDetails>> {
            override fun onApiFailure() {
                syncListener.onSyncFailed(CloudSyncListener.GET_DEVICE_ARCHIVES)
            }

            override fun onApiSuccess(responseData: ArrayList<DeviceDetails>?) {
            }

            override fun onApiSuccess(
                responseData: ArrayList<DeviceDetails>?,
                remainingCount: Int?

            ) {
                delete(syncListener, responseData, remainingCount)
            }
        }
        if (wiSeCloudDeviceManager == null){
            wiSeCloudDeviceManager = WiSeCloudDeviceManager()
        }
        wiSeCloudDeviceManager?.getDeviceArchives(limit, callback)
    }

    fun insert(
        syncListener: CloudSyncListener,
        responseData: ArrayList<DeviceDetails>?,
        remainingCount: Int?
    ){
        if(deviceRepository == null){
            deviceRepository = WiSeDeviceRepository(context)
        }
        // Runs the repository write off the main thread; onPostExecute runs only after
        // doInBackground returns, so the listener hears of success only once the insert has
        // finished.
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                if (deviceRepository == null)
                    throw NullPointerException()
                deviceRepository!!.insert(responseData)
                return null
            }
            override fun onPostExecute(result: Void?) {
                // The remaining count is passed through as received, whereas the group and scene
                // managers subtract the batch size first.
                syncListener.onSyncSuccess(remainingCount, CloudSyncListener.GET_DEVICE)
            }
        }.execute()
    }

    fun delete(
        syncListener: CloudSyncListener,
        responseData: ArrayList<DeviceDetails>?,
        remainingCount: Int?
    ){
        // The background step does nothing and responseData is not read; the task only moves the
        // success report into onPostExecute.
        object : AsyncTask<Void, Void, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                return null
            }
            override fun onPostExecute(result: Void?) {
                syncListener.onSyncSuccess(remainingCount, CloudSyncListener.GET_DEVICE_ARCHIVES)
            }
        }.execute()
    }
}
