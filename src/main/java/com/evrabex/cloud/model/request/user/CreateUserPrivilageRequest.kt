/*
 * Wraps a reassignable list of UserPrivilegeAddParam entries in one object.
 */
package com.evrabex.cloud.model.request.user

import com.evrabex.model.user.usercreate.UserPrivilegeAddParam

import java.util.ArrayList

class CreateUserPrivilageRequest(
    var userPrivilageRequest: ArrayList<UserPrivilegeAddParam>
) {
}
