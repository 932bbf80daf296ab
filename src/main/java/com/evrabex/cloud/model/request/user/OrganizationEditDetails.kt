/*
 * Adds a nullable action code to OrganizationDetails' two fields; equality compares all three.
 */
package com.evrabex.cloud.model.request.user

data class OrganizationEditDetails (val organizationId: Long?, val permissionId: Int, val action :Int?) {

}
