/*
 * Mutable sign-in fields, all null until set after no-argument construction.
 */
package com.evrabex.cloud.model.request.user

class SignInRequest {
    var appId: Long? = null
    var language: String? = null
    var userName: String? = null
    var userPassword: String? = null
}
