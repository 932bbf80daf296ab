/*
 * Holds user edit fields and userId; all may be null except organizationDetails, a required list
 * of OrganizationEditDetails.
 */
package com.evrabex.cloud.model.request.user

class EditUserRequest(
    val name: String?, val organizationName: String?, val userEmail: String?,
    val userPassword: String?, val userDisplayName: String?, val userType: Int?,
    val userId : Long?, val organizationDetails :List<OrganizationEditDetails>, val appId : Int?
)
