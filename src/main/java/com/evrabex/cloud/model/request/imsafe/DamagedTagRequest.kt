/*
 * Bundles a list of damaged tag details with an app id and the credentials into one request.
 */
package com.evrabex.cloud.model.request.imsafe

import com.evrabex.model.imsafe.DamagedTagDetails
import com.evrabex.model.retrofit.request.BaseRequest

import java.util.ArrayList

class DamagedTagRequest(
        override var token: String?,
        override var phoneId: Long?,
        override var organizationId: Long?) : BaseRequest {

    /**
     * appId and the list sit outside the constructor and start as null, so they are set after
     * construction; unlike the get requests, they carry no Expose annotation.
     */
    var appId: Int? = null
    var damagedTagDetailList: ArrayList<DamagedTagDetails>? = null
}
