/*
 * Holds a nullable message, a numeric qId starting at 0 and a nullable status starting at 0.
 */
package com.evrabex.cloud.model.response.imsafe

class QuarentineRegistrationResponse {
    var message: String? = null
    var qId: Long = 0L
    var status: Int? = 0
}
