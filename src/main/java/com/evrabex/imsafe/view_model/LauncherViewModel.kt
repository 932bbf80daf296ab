/*
 * Registers the app with a backend registration manager and reports progress as IN_PROGRESS,
 * SUCCESS or FAILED action codes, and records which app mode the user picked. If the app is
 * already registered, it reports success at once. Otherwise it fetches the Firebase instance token
 * and passes it, with package data from AppConfigurationData, to doAppRegistration. Results go to
 * an optional AppRegisterListener or, without one, to this view model's own setAction.
 * apiCallOnGoing is true while the token fetch or registration is pending, and is reset on most
 * completion paths.
 */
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
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.wiseconnect.utility.Logger

class LauncherViewModel (application: Application) : BaseViewModel(application) {
    /**
     * Observable flag a bound view can use to show a busy state. It is set before the token
     * request and cleared when the token task fails or registration completes.
     */
    var apiCallOnGoing = ObservableField<Boolean>(false)

    // Action codes: IN_PROGRESS (101), SUCCESS (102), FAILED (103)
    fun registerApp(registerListener: AppRegisterListener? = null) {
        // An already registered app skips the network entirely and reports SUCCESS. As elsewhere
        // here, the run block has the listener as receiver, and setAction on the view model is
        // used when the listener is null.
        if (appRegistrationManagerImpl.isAppRegistered()) {
            registerListener?.run {
                setPostAction(IMSafeConstants.AppRegistartion.SUCCESS)
            }?:setAction(IMSafeConstants.AppRegistartion.SUCCESS)
            return
        }
        // Offline, the method returns without emitting any action and leaves apiCallOnGoing false.
        if (!isConnected(getApplication<Application>())) return

        apiCallOnGoing.set(true)

        // Get FCM Token and send to App registration API
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    // A failed token task only clears the busy flag here; the failure listener
                    // below reports FAILED.
                    if (!task.isSuccessful) {
                        apiCallOnGoing.set(false)
                        return
                    }
                    val token = task.result?.token
                    Logger.d(TAG, "FCM TOKEN=> $token")
                    // bundleName and bundleId are read through !!, so a null field throws when the
                    // registration manager reads the property.
                    val data = AppConfigurationData(getApplication<Application>())
                    appRegistrationManagerImpl.doAppRegistration(object : AppManagementListener {
                        override val currentActivity: Activity?
                            get() = null

                        override val currentContext: Context
                            get() = getApplication<Application>()

                        override val bundlePackage: String
                            get() = data.bundleName!!

                        override val bundleClientID: String
                            get() = data.bundleId!!

                        override val gcmToken: String?
                            get() = token

                        // The version sent to registration is this fixed string, not read from the
                        // installed package.
                        override val appVersion: String
                            get() = "1.4.3"

                        override fun onAppRegistrationSuccess(appId: Int?) {
                            apiCallOnGoing.set(false)
                            // With a listener, the returned appId goes to onRegisterSuccess;
                            // without one, only the SUCCESS action is emitted and appId is
                            // dropped.
                            registerListener?.run {
                                onRegisterSuccess(appId)
                           }?:setAction(IMSafeConstants.AppRegistartion.SUCCESS)
                        }

                        override fun onAppRegistrationFailed(errorCode: Int?, errorMsg: String?) {
                            apiCallOnGoing.set(false)
                            registerListener?.run {
                                onRegisterFailed(errorCode, errorMsg)
                            }?:setAction(IMSafeConstants.AppRegistartion.FAILED, errorMsg)
                        }
                    })
                    // IN_PROGRESS is emitted again here, once the token has arrived and registration has
                    // been started.
                    registerListener?.run {
                        setPostAction(IMSafeConstants.AppRegistartion.IN_PROGRESS)
                    }?:setAction(IMSafeConstants.AppRegistartion.IN_PROGRESS)
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(failure: Exception) {
                    registerListener?.run {
                        setPostAction(IMSafeConstants.AppRegistartion.FAILED, failure.message)
                    }?:setAction(IMSafeConstants.AppRegistartion.FAILED, failure.message)
                }
            })

        // This runs synchronously, before any task callback, so observers see IN_PROGRESS as soon
        // as a token request starts.
        registerListener?.run {
            setPostAction(IMSafeConstants.AppRegistartion.IN_PROGRESS)
        }?:setAction(IMSafeConstants.AppRegistartion.IN_PROGRESS)

    }

    /**
     * The mode is stored before the action is emitted, so handlers of the click action can already
     * read the new mode.
     */
    fun doUserClick() {
        setAppMode(IMSafeConstants.AppMode.USER)
        setAction(IMSafeConstants.ACTION_USER_CLICK)
    }

    fun doAdminClick() {
        setAppMode(IMSafeConstants.AppMode.ADMIN)
        setAction(IMSafeConstants.ACTION_ADMIN_CLICK)
    }
}
