/*
 * Sync listener whose companion holds request ids 1 to 18. Most of these pair an archives request
 * with a plain request for each entity, and privilege and user list requests have single ids. The
 * callbacks identify the request by reqId, and success also carries a remaining count.
 */
package com.evrabex.cloud

interface CloudSyncListener {
    companion object{

        val GET_ORGANISATION_ARCHIVES = 1
        val GET_ORGANISATION = 2
        val GET_GROUP_ARCHIVES = 3
        val GET_GROUP = 4
        val GET_SCENE_ARCHIVES = 5
        val GET_SCENE = 6

        val GET_SPACE_ARCHIVES = 7
        val GET_SPACE = 8
        val GET_DEVICE_ARCHIVES = 9
        val GET_DEVICE = 10
        val GET_SCHEDULE_ARCHIVES = 11
        val GET_SCHEDULE = 12

        val GET_SCHEDULE_ASSOCIATION_ARCHIVES = 13
        val GET_SCHEDULE_ASSOCIATION = 14
        val GET_USER_PRIVILAGE = 15
        val GET_USERS = 16

        val GET_USERS_LIST = 17
        val GET_USERS_ARCHIVES = 18
    }
    public fun onSyncSuccess(remaingCount : Int?, reqId : Int?)
    public fun onSyncFailed(reqId : Int?)


}
