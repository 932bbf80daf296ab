/*
 * Holds privilege fields as nullable strings, set once from the constructor and read-only
 * afterwards.
 */
package com.evrabex.cloud.model.request.user

class UserPrivilegeRequest constructor(userId : String?,organizationId : String?,privilegeValue : String?,indexId : String?){
    val userId : String?
    val organizationId : String?
    val privilegeValue : String?
    val indexId : String?

    init {
        // These properties have no initializers, so init must assign each one.
        this.userId = userId
        this.organizationId = organizationId
        this.privilegeValue = privilegeValue
        this.indexId = indexId

    }

}
