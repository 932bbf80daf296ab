/*
 * Immutable user record whose equality and hashing compare all four fields.
 */
package com.evrabex.model.user

data class WiSeCloudUser (
    val userId: Long,
    val rootOrgId: Long,
    val phoneId: Int,
    val token: String?
)
