/*
 * Holds new-user fields, each of which may be null except organizationDetails, a required list
 * that may be empty.
 */
package com.evrabex.cloud.model.request.user

class CreateUserRequest(
    val name: String?, val organizationName: String?, val userName: String?,
    val userEmail: String?, val userPassword: String?, val userDisplayName: String?,
    val userType : Int?, val appId : Int?,
    val organizationDetails : List<OrganizationDetails>)
