/*
 * Observable bundle of status, intensity, warm/cool, colour and operation values, built and
 * applied by DeviceGroupAssociation.operationDataSettings.
 */
package com.evrabex.model

import androidx.databinding.BaseObservable

class OperationDataSettings: BaseObservable() {

    var status: Int? = null
    var intensity: Int? = null
    var warmCool: Int? = null
    var rgb: Int? = null
    var operation: Int? = null
}
