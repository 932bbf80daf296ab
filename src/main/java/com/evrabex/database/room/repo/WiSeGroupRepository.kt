/*
 * A repository that runs group database access through a nullable DAO, with the category number
 * picking the group kind. Single-row reads, insert, delete, update, the sequence-number update and
 * search run on a one-off worker thread, and the caller blocks until each finishes. insetGroups,
 * getAllScenes and getAllSpace run their DAO call on the calling thread. Paged results come either
 * from the shared pagination config or from a fixed page size of 50.
 */
package com.evrabex.database.room.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.evrabex.database.room.WiSeDbPaginationConfig
import com.evrabex.database.room.WiSeRoomDatabase
import com.evrabex.database.room.dao.WiSeGroupDao
import com.evrabex.model.group.GroupDetails
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class WiSeGroupRepository(application: Context) {
    /**
     * This is null when getDatabase gives null. Most calls then return null, while getAllGroups
     * and updateSequanceNumber throw.
     */
    var mGroupDao: WiSeGroupDao?

    init {
        val db = WiSeRoomDatabase.getDatabase(application)
        mGroupDao = db?.groupDao()
    }

    fun getAllGroups(organisationId: Long,category: Int): LiveData<PagedList<GroupDetails>>? {

        val callable = Callable<LiveData<PagedList<GroupDetails>>> {
        // A missing DAO or factory throws inside the worker, and future.get raises it as an
        // ExecutionException.
        val factory =  mGroupDao?.getAllGroupsWithCategory(category,organisationId) ?: throw NullPointerException()
            LivePagedListBuilder(factory,WiSeDbPaginationConfig.getConfig()).build()
        }
        // A fresh executor is made for each call and shut down after submit, so its thread ends
        // once the task is done, while get blocks for the result.
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        return future.get()
    }

    fun getGroupDetails(groupID: Long): GroupDetails? {

        // getGroupDetails passes category 0, getSpaceDetails passes 2 and getSceneDetails passes
        // 3, all through getGroup.
        return getGroup(groupID, 0)
    }

    fun getSceneDetails(groupID: Long): GroupDetails? {

        return getGroup(groupID, 3)

    }

    fun getSpaceDetails(groupID: Long): GroupDetails? {

        return getGroup(groupID, 2)
    }

    /**
     * This returns null when no group matches both the id and the category, or when there is no
     * DAO.
     */
    fun getGroup(groupID: Long, category: Int): GroupDetails? {

        val task = Callable {
            mGroupDao?.getGroupDetails(groupID,category)
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(task)
        executor.shutdown()
        return future.get()
    }

    /**
     * This queries category 3, builds pages of 50 without the shared config, and runs on the
     * calling thread.
     */
    fun getAllScenes(category: Int): LiveData<PagedList<GroupDetails>>? =  mGroupDao?.getAllGroupsWithCategory(3)?.toLiveData(50)

    fun getAllSpace(category: Int): LiveData<PagedList<GroupDetails>>? = mGroupDao?.getAllGroupsWithCategory(category)?.toLiveData(50)

    fun insetGroups(list: ArrayList<GroupDetails>?) {

        // A null list is skipped, and a non-null one is written on the calling thread.
        if (list != null)
            mGroupDao?.insert(list)

    }

    fun getGroupDetails(category: Int, meshId: Int, organisationId: Long): GroupDetails? {

        val task = Callable {
           mGroupDao?.getGroup(category,meshId,organisationId)
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(task)
        executor.shutdown()
        return future.get()
    }

    fun getGroupDetails(
        category: Int,
        name: String,
        organisationId: Long
    ): GroupDetails? {
        val task = Callable<GroupDetails?> {
           mGroupDao?.getGroup(category,name,organisationId)
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(task)
        executor.shutdown()
        return future.get()
    }

    fun insert(groupDetails: GroupDetails): GroupDetails {
        val task = Callable {
            mGroupDao?.insert(groupDetails)
        // This returns the same object that was passed in, not a copy read back from the database.
        return@Callable groupDetails
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(task)
        executor.shutdown()
        return future.get()
    }

    fun delete(groupDetails: GroupDetails): GroupDetails {
       val task = Callable {
            mGroupDao?.delete(groupDetails)
           return@Callable groupDetails
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(task)
        executor.shutdown()
        return future.get()
    }

    fun update(groupDetails: GroupDetails) : GroupDetails{
        val task = Callable {
            mGroupDao?.update(groupDetails)
            return@Callable groupDetails
        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(task)
        executor.shutdown()
        return future.get()
    }

    // Stores the sequence number only when it is newer than the one saved in the database.
    fun updateSequanceNumber(groupDetails : GroupDetails){

        val callable = Callable<Unit> {

            // The stored group is looked up only when both groupId and category are set. Otherwise
            // dbGroup stays null and the throw below fires.
            val dbGroup = groupDetails.groupId?.let {groupDetails.category?.let { it1 ->
                mGroupDao?.getGroupDetails(
                    it,
                    it1
                )
            } }

            // With a stored value of 4, an incoming 9 is written and an incoming 4 is not. A null
            // incoming number counts as 0 and is not written over 4.
            val newSq = groupDetails.groupSequenceNumber?:0
            val lastSq = dbGroup?.groupSequenceNumber?:throw NullPointerException()
            if(newSq > lastSq){
                if (groupDetails.groupId!=null && groupDetails.groupSequenceNumber!=null )
                { mGroupDao?.updateSequenceNo(groupDetails.groupId!!,groupDetails.groupSequenceNumber!!)}
            }

        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(callable)
        executor.shutdown()
        future.get()
    }



    fun search(category: Int,name:String,organisationId:Long): LiveData<PagedList<GroupDetails>>? = run {
        val task = Callable<LiveData<PagedList<GroupDetails>>?> {
            // An empty name returns every group of this category for the organisation. Any other
            // name goes to the DAO search, and both paths use pages of 50.
            if (name.isEmpty()){
                mGroupDao?.getAllGroupsWithCategory(category,organisationId)?.toLiveData(50)
            }else{
                mGroupDao?.search(category,name,organisationId)?.toLiveData(50)
            }

        }
        val executor = Executors.newSingleThreadExecutor()
        val future = executor.submit(task)
        executor.shutdown()
        // return@run leaves only the run block, so its value becomes the result of search.
        return@run future.get()
    }

}
