/*
 * Adds nothing to BaseRequest; it only holds the token, phone id and organization id, each marked
 * @Expose with serialize and deserialize off.
 */
package com.jaldevex.cloud.imsafe.model

import com.google.gson.annotations.Expose
import com.evrabex.model.retrofit.request.BaseRequest

class GetDashboardCountRequest(@Expose(serialize = false, deserialize = false) override var token: String?, @Expose(serialize = false, deserialize = false) override var phoneId: Long?, @Expose(serialize = false, deserialize = false) override var organizationId: Long?) : BaseRequest {

}
