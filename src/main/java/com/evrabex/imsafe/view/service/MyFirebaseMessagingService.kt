/*
 * Handles pushed messages and refreshed device tokens. In user mode, onMessageReceived may first
 * start EndlessService, then reads a JSON object from the data key message and shows its
 * messageData as a notification stamped by getFormattedDate. onNewToken passes the token through
 * sendRegistrationToServer into updateTokenToServer. That method builds an app info update request
 * from stored preferences and sends it at once if the app is registered, or only after registerApp
 * succeeds if it is not. Each shown method builds its own view models, cloud manager and
 * notification manager, so no state is kept between messages.
 */
package com.evrabex.imsafe.view.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.jaldevex.cloud.imsafe.ImSafeCloudManager
import com.jaldevex.cloud.imsafe.model.EndUserDetails
import com.jaldevex.cloud.imsafe.model.EndUserLoginAppInfoUpdateRequest
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.cloud.model.response.ApiResponseData
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.imsafe.Actions
import com.evrabex.imsafe.AppRegisterListener
import com.evrabex.imsafe.EndlessService
import com.evrabex.imsafe.R
import com.evrabex.imsafe.log
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeNotificationManager
import com.evrabex.imsafe.view.utilis.ServiceUtility
import com.evrabex.imsafe.view_model.BaseViewModel
import com.evrabex.imsafe.view_model.LauncherViewModel
import com.evrabex.wiseconnect.utility.Logger
import org.json.JSONObject
import java.text.SimpleDateFormat

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val viewModel = BaseViewModel(application)
        // Only end-user mode handles pushed messages
        if (viewModel.getAppMode() != IMSafeConstants.AppMode.USER) return

        // A quarantined end user gets the background service started before the payload is parsed,
        // so this step runs even when the payload later yields no notification.
        if (viewModel.isEndUserInQuarentine())
            startServiceIfNotStarted()
        Log.d(TAG, "NOTIFICATION RECEIVED...!")
        Log.d(TAG, "From: " + remoteMessage.from)
        remoteMessage.data.let {
            // A data map without a message key ends handling here with no notification; the value
            // must parse as a JSON object, otherwise JSONObject throws.
            val jsonObj = JSONObject(it["message"] ?: return)
            // optString gives an empty string for an absent key, so such a payload shows nothing;
            // an absent time or type falls back to 0 through optLong and optInt.
            if (jsonObj.optString("messageData").isNotEmpty()) {
                sendNotification(


                    jsonObj.optString("messageData"), getFormattedDate(
                        jsonObj.optLong("time")
                    ), jsonObj.optInt("type")
                )
            }

        }
    }

    /**
     * Starts EndlessService with the START action unless ServiceUtility reports an instance of
     * that class already running.
     */
    private fun startServiceIfNotStarted() {
        try {
            // Prepares a Looper only when the current thread has none, since Looper.prepare throws
            // if called twice on one thread.
            Looper.myLooper() ?: Looper.prepare()
            // The instance serves only to obtain the service class for the running check and the
            // Intent.
            val service = EndlessService()
            if (ServiceUtility.isMyServiceRunning(this, service.javaClass)) {
                Logger.i(TAG, "Endless Service Running and hence not starting it again...:)")
                return
            }
            val intent = Intent(this, service.javaClass)
            intent.action = Actions.START.name
            // From API 26, a service started from the background must go through
            // startForegroundService and then call startForeground within the system time limit.
            if (Build.VERSION.SDK_INT >= 26) {
                log("Starting the service in >=26 Mode")
                ContextCompat.startForegroundService(this, intent)
                Log.d(TAG, "actionOnService() : Service started : " + Unit.toString())
                return
            }
            log("Starting the service in < 26 Mode")
            Log.d(TAG, "actionOnService() : Service started : " + startService(intent))
        } catch (e: Exception) {
            // Any failure while checking or starting the service is logged and swallowed, so the
            // message still goes on to the notification step.
            Log.e(TAG, "startServiceIfNotStarted() : Service not started", e)
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")

        sendRegistrationToServer(token)
    }

    private fun handleNow() {
        Log.d(TAG, "Short lived task is done.")
    }

    private fun sendRegistrationToServer(token: String) {
        updateTokenToServer(token)
    }

    /**
     * SimpleDateFormat uses the device's default locale and time zone, with a 12-hour clock and an
     * AM/PM marker.
     */
    private fun getFormattedDate(date: Long): String {
        val sdf = SimpleDateFormat("dd MMM yyyy hh:mm:ss a")
        return sdf.format(date)

    }

    /**
     * Builds the update request from the stored end-user token, APP_ID and ROOT_ORG_ID, then
     * attaches an EndUserDetails that carries the same appId and the device token.
     */
    private fun updateTokenToServer(token: String?) {

        val arixaCloud = ImSafeCloudManager(application)

        val appInfoUpdateResponse = MutableLiveData<ApiResponseData>()

        val preferance = ArixaSharedPreferance(applicationContext)
        val baseViewModel = BaseViewModel(application)


        val endUserToken =
            baseViewModel.getEndUserToken()

        val appId =
            preferance.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID).toLong()
        val rootOrgId = preferance.getLongPrefValue(ArixaSharedPreferance.Constants.ROOT_ORG_ID)

        val appInfoUpdateRequest = EndUserLoginAppInfoUpdateRequest(endUserToken, appId, rootOrgId)

        // Replaces the Long appId given to the constructor with the Int form of the same
        // preference.
        appInfoUpdateRequest.appId =
            preferance.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID)
        val endUserDetails = EndUserDetails()
        appInfoUpdateRequest.endUserDetails = endUserDetails
        appInfoUpdateRequest.endUserDetails?.appId =appInfoUpdateRequest.appId!!

        // A null token leaves deviceToken at whatever EndUserDetails starts with.
        if (token != null) {
            appInfoUpdateRequest.endUserDetails?.deviceToken = token
        }

        val appRegistrationManagerImpl = AppRegistrationManagerImpl(application)
        if (appRegistrationManagerImpl.isAppRegistered()) {

            arixaCloud.appInfoUpdate(appInfoUpdateRequest, appInfoUpdateResponse)!!
        } else {
            // An unregistered app is registered first, and the update is sent only from the
            // success callback; a failed registration is only logged, so that token update is not
            // sent.
            val launcherViewModel = LauncherViewModel(application)
            launcherViewModel.registerApp(object : AppRegisterListener {

                override fun onRegisterSuccess( appId: Int?) {
                    // The request's appId and endUserDetails.appId both take the newly registered value.
                    appInfoUpdateRequest.appId = appId
                    appId?.let { appInfoUpdateRequest.endUserDetails?.appId = it }
                    arixaCloud.appInfoUpdate(appInfoUpdateRequest, appInfoUpdateResponse)!!

                }

                override fun onRegisterFailed(

                    errorCode :Int?, errorMsg: String?
                ) {
                    Log.e(TAG, "AppRegister Failed: $errorMsg")
                }
            })
        }

    }

    /**
     * Creates the channel on API 26 and later, then builds and posts a notification that opens
     * MainActivity with alertType as an extra.
     */
    private fun sendNotification(messageBody: String, time: String, alertType: Int) {
        val imSafeNotificationManager = IMSafeNotificationManager(this)

        val notificationChannelId = imSafeNotificationManager.channelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            imSafeNotificationManager.createNotificationChannel(notificationChannel)
        }
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("alertType", alertType)
        Log.e("alertType", "alertType: $alertType")

        val title = getString(R.string.app_name)

        imSafeNotificationManager.createNotification(title, messageBody, time, intent)
        // The alert type doubles as the notification id, so a second message of type 3 replaces
        // the first type-3 notification instead of adding another.
        imSafeNotificationManager.notify(alertType)

    }
}
