/*
 * Pairs an app id with EndUserDetails; the token, phone id and organization id required by
 * BaseRequest are marked @Expose with serialize and deserialize off.
 */
package com.jaldevex.cloud.imsafe.model

import com.google.gson.annotations.Expose
import com.evrabex.model.retrofit.request.BaseRequest

class EndUserLoginAppInfoUpdateRequest(@Expose(serialize = false, deserialize = false) override var token: String?, @Expose(serialize = false, deserialize = false) override var phoneId: Long?, @Expose(serialize = false, deserialize = false) override var organizationId: Long?) : BaseRequest {

    var appId:Int? =null
    var endUserDetails:EndUserDetails? = null


}
