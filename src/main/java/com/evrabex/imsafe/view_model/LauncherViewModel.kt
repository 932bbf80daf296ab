package com.evrabex.imsafe.view_model

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.databinding.ObservableField
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.evrabex.appreg.AppManagementListener
import com.evrabex.imsafe.AppRegisterListener
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.wiseconnect.utility.Logger

class LauncherViewModel (application: Application) : BaseViewModel(application) {
    var apiCallOnGoing = ObservableField<Boolean>(false)

    // Action codes: 101 registration started, 102 registration complete, 103 registration failed
    fun registerApp(appManagementListener: AppRegisterListener? = null) {
        // Already registered: reports 102 at once with no network call. A listener gets it through
        // setPostAction; otherwise setAction emits it.
        if (appRegistrationManagerImpl.isAppRegistered()) {
            appManagementListener?.run {
                setPostAction(102)
            }?:setAction(102)
            return
        }
        // Offline: returns without emitting any action and without touching apiCallOnGoing.
        if (!isConnected(getApplication<Application>())) return

        apiCallOnGoing.set(true)

        // Get FCM Token and send to App registration API
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    // A failed token task emits nothing here; the failure listener below reports
                    // 103.
                    if (!task.isSuccessful) {
                        apiCallOnGoing.set(false)
                        return
                    }
                    val token = task.result?.token
                    Logger.d(TAG, "FCM TOKEN=> $token")
                    val data = AppConfigurationData(getApplication<Application>())
                    appRegistrationManagerImpl.doAppRegistration(object : AppManagementListener {
                        // Registration runs on the application context; no activity is handed
                        // over.
                        override val currentActivity: Activity?
                            get() = null

                        override val currentContext: Context
                            get() = getApplication<Application>()

                        override val bundlePackage: String
                            get() = data.bundleName!!

                        override val bundleClientID: String
                            get() = data.bundleId!!

                        // May be null when the token result is missing.
                        override val gcmToken: String?
                            get() = token

                        override val appVersion: String
                            get() = "1.4.3"

                        override fun onAppRegistrationSuccess(appId: Int?) {
                            apiCallOnGoing.set(false)
                            appManagementListener?.run {
                                onRegisterSuccess(appId)
                           }?:setAction(102)
                        }

                        override fun onAppRegistrationFailed(errorCode: Int?, errorMsg: String?) {
                            apiCallOnGoing.set(false)
                            appManagementListener?.run {
                                onRegisterFailed(errorCode, errorMsg)
                            }?:setAction(103, errorMsg)
                        }
                    })
                    // 101 is emitted again here, once the token has arrived and registration has
                    // been started.
                    appManagementListener?.run {
                        setPostAction(101)
                    }?:setAction(101)
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(failure: Exception) {
                    appManagementListener?.run {
                        setPostAction(103, failure.message)
                    }?:setAction(103, failure.message)
                }
            })

        // Emitted as soon as the token request is queued, before either callback runs.
        appManagementListener?.run {
            setPostAction(101)
        }?:setAction(101)

    }

    /**
     * User mode is 1001 with action 2; admin mode below is 1000 with action 1.
     */
    fun doUserClick() {
        setAppMode(1001)
        setAction(2)
    }

    fun doAdminClick() {
        setAppMode(1000)
        setAction(1)
    }
}
