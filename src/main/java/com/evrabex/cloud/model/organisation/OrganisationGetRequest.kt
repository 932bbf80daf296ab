/*
 * Carries an organisation lookup's token, phone id and organisation id, plus an app id, a paging
 * start and a limit.
 */
package com.evrabex.cloud.model.organisation

import com.google.gson.annotations.Expose
import com.evrabex.model.retrofit.request.BaseRequest

/**
 * Expose disables serialization and deserialization for every property, so Gson, when it honours
 * Expose, leaves all of them out of JSON.
 */
class OrganisationGetRequest(@Expose(deserialize = false, serialize = false)  override var token: String?,
                             @Expose(deserialize = false, serialize = false)  override var phoneId: Long?,
                             @Expose(deserialize = false, serialize = false)  override var organizationId: Long?,
                             @Expose(deserialize = false, serialize = false)  var appId: Int? = null,
                             @Expose(deserialize = false, serialize = false)  var start: String?,
                             @Expose(deserialize = false, serialize = false)  var limit: Int?) : BaseRequest
