/*
 * Registers the app with a cloud service and keeps the returned app id in shared preferences.
 * registerApp builds a request from the listener's values plus build and device info. It sends the
 * request on an IO thread and handles the result on the main thread. A valid response stores the
 * app id and calls the success callback. An invalid response or an error calls the failure
 * callback with a code and a message from ErrorHandler. appId and isAppRegistered read the stored
 * value back, so they report registration only after a successful response has been saved.
 */
package com.evrabex.appreg

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.ViewModel
import com.evrabex.cloud.appreg.AppRegistrationService
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.model.retrofit.request.app_reg.AppRegistrationRequest
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.app_reg.AppRegistrationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AppRegistrationManagerImpl(application: Context) : ViewModel(), AppRegistrationManager {

    var appRegService: AppRegistrationService?

    var mContext: Context?

    init {
        mContext = application
        appRegService = AppRegistrationService.create()
    }

    override fun registerApp(callback: AppManagementListener) {
        doAppRegistration(callback)
    }
    /**
     * Reads APP_ID from preferences on every access. isAppRegistered counts any value above zero
     * as registered, so a stored 0 or a negative value means not registered.
     */
    override val appId: Long
        get() = ArixaSharedPreferance(mContext).getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID).toLong()

    override fun isAppRegistered(): Boolean {
       return appId > 0
    }

    @SuppressLint("CheckResult")
    fun doAppRegistration(callback: AppManagementListener) {
        val request = getAppRegRequest(callback)
        appRegService?.doAppRegistration(request)
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())
            ?.subscribe(object : Consumer<BaseResponse<AppRegistrationResponse>> {
                override fun accept(response: BaseResponse<AppRegistrationResponse>) {
                    if(response.isValidResponse()!!) {
                        // Saves through the listener's context, while the appId getter reads
                        // through mContext; both go through ArixaSharedPreferance.
                        ArixaSharedPreferance(callback.currentContext).setIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID, response.response?.data?.appId)
                        callback.onAppRegistrationSuccess(response.response?.data?.appId)
                    } else {
                        callback.onAppRegistrationFailed(response.response?.status?.statusCode, ErrorHandler.getErrorMsg(mContext,response.response?.status?.statusCode))
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(t: Throwable) {
                    // Network and other errors report the ordinal of APP_REG_FAILED, which is 0,
                    // as the code, and that is the value ErrorHandler matches on.
                    val errorCode =  ErrorHandler.ErrorCodes.APP_REG_FAILED.ordinal
                    callback.onAppRegistrationFailed(errorCode,ErrorHandler.getErrorMsg(mContext, errorCode))
                    t.printStackTrace()
                }
            })
    }

    fun getAppRegRequest(callback: AppManagementListener): AppRegistrationRequest {
        val request = AppRegistrationRequest()
        request.osInfo = "ANDROID_"+android.os.Build.VERSION.RELEASE
        request.modelInfo = android.os.Build.MODEL
        request.appVersion = callback.appVersion
        request.projectId = BuildConfig.PROJECT_ID
        // deviceId is the platform ANDROID_ID, read through the listener's context.
        request.deviceId = Settings.Secure.getString(callback.currentContext?.contentResolver, Settings.Secure.ANDROID_ID)
        request.bundleClientId = callback.bundleClientID
        request.bundlePackage = callback.bundlePackage
        request.deviceToken = callback.gcmToken

        return request
    }
}
