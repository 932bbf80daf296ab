package com.evrabex.cloud.model.response.imsafe

import com.evrabex.cloud.model.response.ApiResponseData

/**
 * Answer to a damaged-tag report: only the status and message it inherits.
 */
class DamagedTagResponse : ApiResponseData()
