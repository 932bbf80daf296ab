package com.evrabex.model.user.usercreate

/**
 * Only indexId can be reassigned after construction; the other three are read-only.
 */
class UserPrivilegeAddParam(val userId: Long?,
                            val organizationId: String?,
                            val privilegeValue: String?,
                            var indexId: String?) {
}
