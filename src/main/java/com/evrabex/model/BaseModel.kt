/*
 * Shared base for the model records, giving each subclass nullable timestamp, user, error,
 * offline-priority and sync-status fields.
 */
package com.evrabex.model

open class BaseModel {
    var createdTime: String? = null
    var updatedTime: String? = null
    var userId: Long? = null


    var errorStatus: Int? = null

    var offlinePriority: Int? = null

    var syncStatus: Int? = null
}
