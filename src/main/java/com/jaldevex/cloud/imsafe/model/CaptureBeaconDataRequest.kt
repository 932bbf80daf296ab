/*
 * Pairs an app id with a BeaconData; the BaseRequest token, phone id and organization id are
 * marked @Expose off, which only a Gson built to honor Expose acts on.
 */
package com.jaldevex.cloud.imsafe.model

import com.google.gson.annotations.Expose
import com.evrabex.model.retrofit.request.BaseRequest

class CaptureBeaconDataRequest(@Expose(serialize = false, deserialize = false) override var token: String?, @Expose(serialize = false, deserialize = false) override var phoneId: Long?, @Expose(serialize = false, deserialize = false) override var organizationId: Long?) : BaseRequest{

    var appId:Int? =null
    var beaconData:BeaconData? = null



}
