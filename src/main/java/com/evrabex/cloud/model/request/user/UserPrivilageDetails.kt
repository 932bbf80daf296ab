/*
 * Value-compared privilege entry; only userId may be null, and organizationId here is Int.
 */
package com.evrabex.cloud.model.request.user

data class UserPrivilageDetails (val userId: Long?, val organizationId: Int, val privilegeValue: Int, val indexId: Int){
}
