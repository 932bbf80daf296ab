/*
 * Same fields as PreferanceGetResponse: a preference count and an AppPreferanceDetails list, null
 * until set.
 */
package com.evrabex.cloud.model.response.user

import com.evrabex.model.app_pref.AppPreferanceDetails

class UserPreferenceAddResponse {
    var appPreferenceCount: Int? = null
    var appPreferenceDetails: ArrayList<AppPreferanceDetails>? = null
}
