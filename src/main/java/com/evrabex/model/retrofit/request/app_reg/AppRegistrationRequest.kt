/*
 * Request body that reuses the AppDetails fields unchanged. @Keep keeps the class from being
 * removed by code shrinking.
 */
package com.evrabex.model.retrofit.request.app_reg

import androidx.annotation.Keep
import com.evrabex.model.app_reg.AppDetails

@Keep
class AppRegistrationRequest : AppDetails() {

}
