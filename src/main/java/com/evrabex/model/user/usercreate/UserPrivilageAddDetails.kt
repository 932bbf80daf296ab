/*
 * Mutable holder with string ids except userId, plus status and message fields.
 */
package com.evrabex.model.user.usercreate

class UserPrivilageAddDetails {

    var userId: Long?= null
    var organizationId: String?= null
    var privilegeValue: String?= null
    var indexId: String?= null
    var status: String?= null
    var message: String?= null

}
