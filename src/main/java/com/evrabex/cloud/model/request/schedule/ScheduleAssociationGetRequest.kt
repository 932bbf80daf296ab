/*
 * Carries the credentials plus app, start and limit values for fetching schedule associations;
 * Gson's expose-only mode leaves every field out of JSON.
 */
package com.evrabex.cloud.model.request.schedule

import com.google.gson.annotations.Expose
import com.evrabex.model.retrofit.request.BaseRequest

/**
 * appId defaults to null, but start and limit must always be given, even as null, so a positional
 * call needs all six arguments.
 */
class ScheduleAssociationGetRequest(
        @Expose(deserialize = false, serialize = false) override var token: String?,
        @Expose(deserialize = false, serialize = false) override var phoneId: Long?,
        @Expose(deserialize = false, serialize = false) override var organizationId: Long?,
        @Expose(deserialize = false, serialize = false) var appId: Int? = null,
        @Expose(deserialize = false, serialize = false) var start: String?,
        @Expose(deserialize = false, serialize = false) var limit: Int?) : BaseRequest
