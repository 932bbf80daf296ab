/*
 * Request model for BaseRequest that holds token, phone ID and organization ID from its
 * constructor and a QuarentineRegistration payload set afterward.
 */
package com.jaldevex.cloud.imsafe.model

import com.google.gson.annotations.Expose
import com.evrabex.model.retrofit.request.BaseRequest

class QuarentineRegistrationRequest(token: String?, phoneId: Long?, organizationId: Long?) :
    BaseRequest {

    @Expose(serialize = false, deserialize = false)
    override var token = token

    @Expose(serialize = false, deserialize = false)
    override var phoneId = phoneId

    @Expose(serialize = false, deserialize = false)
    override var organizationId = organizationId

    var quarentineRegistration: QuarentineRegistration? = null
}
