/*
 * App registration record adding app, bundle, device, token, OS and project details to BaseModel;
 * open so other models can extend it.
 */
package com.evrabex.model.app_reg

import com.evrabex.model.BaseModel

open class AppDetails : BaseModel() {
    var appId: Int? = null
    var appVersion: String? = null
    var bundleClientId: String? = null
    var bundlePackage: String? = null
    var deviceId: String? = null
    var deviceToken: String? = null
    var modelInfo: String? = null
    var osInfo: String? = null
    var projectId: Int? = null
}
