/*
 * A repository that runs device database access through a nullable DAO taken from the shared Room
 * database. Most reads and the update calls run their query on a one-off worker thread and block
 * the caller until the result comes back. Inserts and deleteFromSubOrganisationDetails run on the
 * calling thread. delete and deleteFromLocation start a background thread and return at once.
 * Paged lists come back as LiveData built with the shared pagination config.
 */
package com.evrabex.database.room.repo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.evrabex.database.room.WiSeDbPaginationConfig
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeDeviceDao
import com.evrabex.model.device.DeviceDetails
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class WiSeDeviceRepository(application: Application) {
    /**
     * This is null when getDatabase gives null. The calls that use only ?. then do nothing or
     * return null, while getAllDevices, isDeviceAlreadyPairedToOtherNetwork, getDevice(Int) and
     * updateSequanceNumber throw.
     */
    var mDeviceDao: WiSeDeviceDao?

    init {
        val db = WiSeRoomDatabase.getDatabase(application)
        mDeviceDao = db?.deviceDao()
    }

    fun getAllDevices(): LiveData<PagedList<DeviceDetails>>? {

        val callable = Callable<LiveData<PagedList<DeviceDetails>>> {
           // A missing DAO or factory throws here inside the worker, and future.get then raises it
           // to the caller wrapped in an ExecutionException.
           val factory = mDeviceDao?.getAllDevices() ?: throw NullPointerException()
           LivePagedListBuilder(factory, WiSeDbPaginationConfig.getConfig()).build()
        }
        // A new single-thread executor is made for each call. shutdown lets its thread end once
        // the one task finishes, and get blocks until the result or a thrown exception arrives.
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }

    /**
     * This runs on the calling thread, and a null list writes nothing.
     */
    fun insert(list : ArrayList<DeviceDetails>?){
        if (list != null){
            mDeviceDao?.insert(list)
        }
    }
    fun insert(device: DeviceDetails) {
        mDeviceDao?.insert(device)
    }

   fun update(device: DeviceDetails) {
        val callable = Callable<Unit?> { mDeviceDao?.update(device) }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        future.get()
    }

    /**
     * This calls the same DAO delete as delete(networkId), but here it runs on the calling thread
     * and finishes before returning.
     */
    fun deleteFromSubOrganisationDetails(networkId: Long) {

        mDeviceDao?.delete(networkId)
    }

    fun isDeviceAlreadyPairedToOtherNetwork(uuid: String, currentNetworkId: Long): DeviceDetails {

        val callable = Callable<DeviceDetails> {
            // This throws when no device with this uuid exists outside currentNetworkId, so
            // callers get an exception rather than null.
            mDeviceDao?.getDeviceInOtherNetwork(uuid,currentNetworkId) ?: throw  NullPointerException()
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }


    fun getDevice(meshId: Int): DeviceDetails {


     val callable = Callable<DeviceDetails> {
         mDeviceDao?.getDevice(meshId) ?: throw  NullPointerException()
     }
     val executor = Executors.newSingleThreadExecutor()
     val future = executor.submit(callable)
     executor.shutdown()
     return future.get()
 }

    fun getDevice(uuid: String) : DeviceDetails? {


        val callable = Callable<DeviceDetails?> {
            mDeviceDao?.getDevice(uuid)
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }

    fun getDevicesAssociatedToGroup(groupId: Long) : List<DeviceDetails>? {


        val callable = Callable<List<DeviceDetails>?> {
            mDeviceDao?.getAllDevicesAssociatedToGroup(groupId)
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }

   fun getDevice(deviceId:Long) : DeviceDetails? {


        val callable = Callable<DeviceDetails?> {
            mDeviceDao?.getDevice(deviceId)
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }
    fun getTotalNumberOfDevices(): Long? {
        val callable = Callable<Long?> { mDeviceDao?.getTotalNumberOfDevices() }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }

    fun getTotalNumberOfDevices(networkId : Long): Long? {
        val callable = Callable<Long?> { mDeviceDao?.getTotalNumberOfDevices(networkId) }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }

    fun delete(networkId : Long) {
        // The call returns before the delete runs, and nothing reports to the caller if the delete
        // fails.
        Thread(Runnable {
            mDeviceDao?.delete(networkId)
        }).start()
    }

    fun deleteFromLocation(pairedLocationId : Long) {
        Thread(Runnable {
            mDeviceDao?.deleteFromLocation(pairedLocationId)
        }).start()
    }

    // Stores the sequence number only when it is newer than the one saved in the database.
    fun updateSequanceNumber(device : DeviceDetails){

        // With a stored value of 5, an incoming 7 is written and an incoming 5 is not. An incoming
        // null counts as 0, so it is not written over 5.
        val callable = Callable<Unit> {
            val dbDevice = device.deviceId?.let {mDeviceDao?.getDevice(it)}

            val newSq = device.deviceSequenceNumber?:0
            // This throws when deviceId is null, when no row matches, or when the stored number is
            // null, and the exception reaches the caller through future.get.
            val lastSq = dbDevice?.deviceSequenceNumber?:throw NullPointerException()
            if(newSq > lastSq){
                if (device.deviceId!=null && device.deviceSequenceNumber!=null)
                {
                    mDeviceDao?.updateSequenceNo(device.deviceId!!,device.deviceSequenceNumber!!)
                }
            }

        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        future.get()
    }



}
