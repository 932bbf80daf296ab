package com.evrabex.cloud.model.request.user

import com.google.gson.annotations.Expose
import com.evrabex.model.retrofit.request.BaseRequest

/**
 * This request class contains the fields of Get create user
 *
 */

class UserCreateGetRequest(
  @Expose(deserialize = false, serialize = false)
  override var token: String?,
  @Expose(deserialize = false, serialize = false)
  override var phoneId: Long?,
  @Expose(deserialize = false, serialize = false)
  override var organizationId: Long?,
  @Expose(deserialize = false, serialize = false)
  var appId: Int? = null,
  @Expose(deserialize = false, serialize = false)
  var start: String? ,
  @Expose(deserialize = false, serialize = false)
  var limit: Int?

) :
  BaseRequest
