/*
 * Backs the end-user screens: button handlers either bump observable counters or post action codes
 * for the view, and the capture methods build beacon, alert-count and app-info requests for the
 * remote service. captureBeaconData is the main path: it checks connectivity, location settings, a
 * fix and mock-location status, then adds coordinates, distance from the saved quarantine point,
 * fence status, battery and language before sending. A quarantine capture saves the current point
 * first, so later captures measure their distance from it. When the app is not registered,
 * registration runs first and the request is sent from its success callback with the new app id.
 * Service results arrive through the LiveData fields, which are replaced by whatever the service
 * call returns.
 */
package com.evrabex.imsafe.view_model

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.jaldevex.cloud.imsafe.model.AdminDashBoardCount
import com.jaldevex.cloud.imsafe.model.BeaconData
import com.jaldevex.cloud.imsafe.model.CaptureBeaconDataRequest
import com.jaldevex.cloud.imsafe.model.EndUserDetails
import com.jaldevex.cloud.imsafe.model.EndUserLoginAppInfoUpdateRequest
import com.jaldevex.cloud.imsafe.model.GetDashboardCountRequest
import com.jaldevex.cloud.imsafe.model.GetUserAlertCountRequest
import com.jaldevex.cloud.imsafe.model.UserAlertCounts
import com.evrabex.cloud.model.response.ApiResponseData
import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.imsafe.AppRegisterListener
import com.evrabex.imsafe.log
import com.evrabex.imsafe.logV
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.utilis.beacon.ConversionUtils
import com.evrabex.imsafe.utilis.distance.DistanceUtility
import com.evrabex.imsafe.utilis.location.GPSTracker
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility
import com.evrabex.wiseconnect.utility.Logger

open class UserViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Codes written to alertHandler: LAT_LONG_NULL (1) means no usable coordinates were found, and
     * DIFFRENT_LAT_LONG is the next code, 2.
     */
    val LAT_LONG_NULL = 1
    val DIFFRENT_LAT_LONG = LAT_LONG_NULL + 1
    var userAlertCounts: UserAlertCounts? = null

    // dialog
    var showDialog = ObservableField(1)
    /**
     * Set true just before beacon data is sent; within this class it is set back to false only
     * when app registration fails.
     */
    var apiCallOnGoing = ObservableField(false)
    /**
     * These counters, like showDialog, are incremented rather than set to a fixed value, because
     * ObservableField notifies observers only when the stored value changes, so each click must
     * produce a new number (1, 2, 3, ...).
     */
    var navigateToNotification = ObservableField(1)
    var tagDataReceiverHandler = ObservableField(1)
    var alertHandler = ObservableField(0)


    /**
     * Each service call replaces these with the LiveData it returns, so observers must
     * re-subscribe if the instance changes.
     */
    var beaconCapture: MutableLiveData<BeaconDataResponse> = MutableLiveData()
    var userAlerts: MutableLiveData<UserAlertCounts> = MutableLiveData()
    var updateAppInfo: MutableLiveData<ApiResponseData> = MutableLiveData()

    init {
        // Kept for the battery and mock-location checks, which read system services and settings
        // through it.
        mApplication = application
    }

    fun doSignIn() {
        // The admin flag is set before the action is posted, so whatever reacts to ADMIN_LOGGED_IN
        // already sees the admin state.
        setAdmin(true)
        setAction(IMSafeConstants.ADMIN_LOGGED_IN)
    }

    fun iAmInQuarantine() {
        showDialog.set(showDialog.get()?.plus(1))
    }

    /**
     * Passes invalidLocatonAlert = true, so a missing fix raises alertHandler instead of sending a
     * quarantine point with no coordinates.
     */
    fun captureQuarantine() {
        val dataItem = BeaconData()
        dataItem.dataType = BeaconData.BeaconDataType.I_AM_QUARANTINE.ordinal
        dataItem.deviceUuid = getSavedTag()
        captureBeaconData(dataItem, true)
    }

    /**
     * Uses the default invalidLocatonAlert = false, so with no fix the request still goes out with
     * null lat and lng.
     */
    fun captureIamHere() {
        val dataItem = BeaconData()
        dataItem.dataType = BeaconData.BeaconDataType.I_AM_HERE.ordinal
        dataItem.deviceUuid = getSavedTag()
        captureBeaconData(dataItem)
    }

    /**
     * Checks run in order Bluetooth, then location settings, then connectivity; the first failure
     * stops the method, and only the first two post an action, while lost connectivity returns
     * silently. Success only bumps the counter, leaving the capture to whoever observes that
     * field.
     */
    fun iAmHere() {
        if (!WiSeMeshBluetoothAdvertisementUtility(getApplication<Application>()).isBluetoothEnabled) {
            setAction(IMSafeConstants.BLE_DISABLED)
            return
        }
        val locationViewModel = LocationViewModel.getInstance(getApplication())
        if (!locationViewModel!!.isLocationEnabled()) {
            setAction(IMSafeConstants.LOCATION_DISABLED)
            return
        }
        if (!isConnected(mApplication)) {
            return
        }
        tagDataReceiverHandler.set(tagDataReceiverHandler.get()?.plus(1))
    }

    fun notificationClick() {
        navigateToNotification.set(navigateToNotification.get()?.plus(1))
    }

    fun addUserBtnClick() {
        setAction(IMSafeConstants.ADD_USER_BTN_CLICK)
    }

    fun doForgotPassword() {
        setAction(IMSafeConstants.FORGOT_PWD_CLICK)
    }

    /**
     * True whenever a tag has been saved; the getter never yields null despite the nullable type.
     */
    val isEndUserTagRegistered: Boolean?
        get() = getSavedTag() != null

    /**
     * Returns the service's LiveData, or null when no service is available.
     */
    fun fetchDashboardCount(): MutableLiveData<AdminDashBoardCount>? {
        imSafeService = service
        val request = GetDashboardCountRequest(getToken(), getPhoneId()?.toLong(), getOrganisationId())
        return imSafeService?.getDashBoardCounts(request)
    }

    fun captureBeaconData(data: BeaconData?, invalidLocatonAlert: Boolean = false) {
        if (!isConnected(getApplication<Application>())) {
            return
        }

        val locationViewModel = LocationViewModel.getInstance(getApplication())
        if (!locationViewModel!!.isLocationEnabled()) {
            setPostAction(IMSafeConstants.LOCATION_DISABLED)
            return
        }
        val gpsTracker = GPSTracker(getApplication<Application>())
        // A fresh GPSTracker fix is preferred; the last location held by LocationViewModel is the
        // fallback.
        var location = gpsTracker.location
        if (location == null) {
            location = locationViewModel.getLastLocation()?.value
        }

        // Only the quarantine path stops here; other captures continue with a null location.
        if (location == null && invalidLocatonAlert) {
            alertHandler.set(LAT_LONG_NULL)
            return
        }

        // A null location counts as not mocked on API 18 and later, so it passes this check.
        val isMockLocation = isMockSettingsON(location)
        if (isMockLocation) {
            setPostAction(IMSafeConstants.MOCK_LOCATION_ENABLED)
            return
        }
        data?.lat = location?.latitude?.toString()
        data?.lng = location?.longitude?.toString()
        // Second guard for the alert case: a fix whose coordinates could not be turned into text
        // stops here as well.
        if ((TextUtils.isEmpty(data?.lat) || TextUtils.isEmpty(data?.lng)) && invalidLocatonAlert) {
            alertHandler.set(LAT_LONG_NULL)
            return
        }
        imSafeService = service

        var distance: Double
        // Quarantine capture makes the current point the new home: distance is 0 and the capture
        // is inside the fence by definition.
        if (data != null && data.dataType == BeaconData.BeaconDataType.I_AM_QUARANTINE.ordinal) {
            saveQuarantineLocation(location?.latitude.toString(), location?.longitude.toString())
            distance = 0.0
            data.distanceFromHome = distance
            data.outsideFence = 0
        } else {
            // NaN from the distance helper is treated as 0, which keeps the capture inside the
            // fence.
            distance = calculateDistanceFromQuarantine(location?.latitude, location?.longitude)
            if (distance.isNaN()) {
                distance = 0.0
            }
            data?.distanceFromHome = distance

            val fenceRadius = getGeoFenceRadius()
            // && binds tighter than ||, so outsideFence is 1 when the distance exceeds the radius
            // or the data was already flagged. Example: radius 100, distance 150 gives 1; distance
            // 50 gives 0 unless outsideFence was already 1.
            if (distance > 0.0 && distance > fenceRadius || data?.outsideFence == 1) {
                data?.outsideFence = 1
            } else {
                data?.outsideFence = 0
            }
        }

        Logger.d(
            TAG,
            "captureBeaconData() : lat=" + data?.lat + ", lng=" + data?.lng + ", distance=" + data?.distanceFromHome
        )

        // The stored end-user token is trimmed and, if it carries the tag QR prefix, reduced to
        // hex before being sent as the request's user tag.
        var userTag = getEndUserToken()
        if (userTag != null) {
            userTag = userTag.trim()
            userTag = replaceQrCodeData(userTag)
        }

        data?.phoneBattery = getBatteryPercentage()
        data?.phoneBatteryState = batteryChargingState
        data?.language = getLanguage()
        val request = CaptureBeaconDataRequest(userTag, getPhoneId()?.toLong(), getOrganisationId())
        request.appId = getAppId()
        request.beaconData = data
        apiCallOnGoing.set(true)
        // An 8-character token overrides the deviceUuid taken from the saved tag; the request
        // already holds this same data object, so it sees the change.
        if (userTag != null && userTag.length == 8 && data != null) {
            data.deviceUuid = userTag
        }
        if (appRegistrationManagerImpl.isAppRegistered()) {
            beaconCapture = imSafeService?.captureBeaconData(request, beaconCapture)!!
        } else {
            // Unregistered apps register first; on success the new app id replaces the one copied
            // in above and the request is sent from the callback.
            LauncherViewModel(getApplication()).registerApp(object : AppRegisterListener {
                override fun onRegisterSuccess(appId: Int?) {
                    request.appId = appId
                    beaconCapture = imSafeService?.captureBeaconData(request, beaconCapture)!!
                }

                override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                    apiCallOnGoing.set(false)
                    Log.e("AppRegister", errorMsg)

                }

            })
        }
    }

    /**
     * Strips the tag QR code prefix, if present, and converts the rest to hex.
     */
    private fun replaceQrCodeData(qrCodeData: String): String {
        var qrCodeData = qrCodeData
        // The prefix is matched ignoring case, and replace removes every occurrence of it, not
        // only the leading one, before the remainder is trimmed and converted.
        if (qrCodeData.startsWith(IMSAFE_TAG_QR_CODE_START_DATA, true)) {
            qrCodeData = qrCodeData.replace(IMSAFE_TAG_QR_CODE_START_DATA, "", true).trim()
            qrCodeData =  ConversionUtils.processConvertToHex(qrCodeData)
        }
        return qrCodeData
    }

    /**
     * On API 21 and later the capacity comes straight from BatteryManager; older releases derive
     * it from the sticky battery intent. Example: level 45, scale 50 gives 45 / 50.0 * 100 = 90.
     */
    fun getBatteryPercentage(): Int {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bm = mApplication.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } else {
            val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // Registering a null receiver only returns the current sticky ACTION_BATTERY_CHANGED
            // intent, without registering anything.
            val batteryStatus = mApplication.registerReceiver(null, iFilter)

            val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

            // Without a sticky intent both values fall back to -1, and -1 / -1.0 * 100 yields 100.
            return (level / scale.toDouble() * 100).toInt()
        }
    }

    /**
     * Get the charging status of battery like, AC, USB etc..,
     * importantly returns 0 if device is discharging
     * @return Identified battery charging status, 0 when discharging
     */
    val batteryChargingState: Int
        get() {
            // EXTRA_PLUGGED is matched against the when branches: USB or AC gives 1, wireless
            // gives 2, and unplugged (0), a missing extra (-1), other sources such as a dock (8),
            // or no sticky intent at all leave 0.
            var state = 0
            val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            val batteryStatus = mApplication.registerReceiver(null, iFilter)
            val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)

            if (chargePlug != null) {
                when (chargePlug) {
                    BatteryManager.BATTERY_PLUGGED_USB -> {
                        state = 1     // Device is in charging
                    }

                    BatteryManager.BATTERY_PLUGGED_AC -> {
                        state = 1     // Device is in charging
                    }

                    BatteryManager.BATTERY_STATUS_DISCHARGING -> {
                        state = 2
                    }

                    BatteryManager.BATTERY_PLUGGED_WIRELESS -> {
                        state = 2
                    }

                    BatteryManager.BATTERY_STATUS_FULL -> {
                        state = 3
                    }

                    else -> {
                        // Device is in discharging with no charger plugged in
                        state = 0
                    }
                }
            }
            return state
        }

    /**
     * Measures from the quarantine point saved in preferences, in whatever unit DistanceUtility
     * returns; captureBeaconData compares that value with getGeoFenceRadius. Null coordinates give
     * 0.
     */
    fun calculateDistanceFromQuarantine(lat: Double?, lng: Double?): Double {
        if (lat != null && lng != null) {
            val quarantineLng = getGeoPoint(SharedPreferencesUtility.Constants.I_AM_IN_QUARANTINE_LONG)
            val quarantineLat = getGeoPoint(SharedPreferencesUtility.Constants.I_AM_IN_QUARANTINE_LAT)
            // Both saved values at 0.0 are read as no quarantine point saved, so the distance is 0
            // and the capture counts as inside the fence.
            if (quarantineLat == 0.0 && quarantineLng == 0.0) {
                return 0.0
            }
            val finalDistance = DistanceUtility.distance(
                quarantineLat,
                quarantineLng,
                lat,
                lng
            )
            logV("calculateDistanceFromQuarantine(): $finalDistance @ lat: $lat , long: $lng")
            return finalDistance
        }
        return 0.0
    }

    /**
     * The token lookup is asynchronous; a failed task is dropped, and on success the token, which
     * may still be null, is passed on to updateGcmToken.
     */
    fun sendFcmToken() {
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.instanceId
            .addOnCompleteListener(object : OnCompleteListener<InstanceIdResult?> {

                override fun onComplete(task: Task<InstanceIdResult?>) {

                    if (!task.isSuccessful) {
                        return
                    }
                    val deviceToken = task.result?.token
                    log("TAG : $deviceToken")
                    updateGcmToken(deviceToken)
                }


            })
    }

    /**
     * Follows the same register-then-send pattern as captureBeaconData, but without touching
     * apiCallOnGoing and without location checks.
     */
    fun getNotifications() {
        if (!isConnected(getApplication<Application>())) {
            return
        }
        imSafeService = service
        val getUserAlertCountRequest = GetUserAlertCountRequest(getEndUserToken(), getPhoneId()?.toLong(), getOrganisationId())
        getUserAlertCountRequest.appId = getAppId()
        if (appRegistrationManagerImpl.isAppRegistered()) {
            userAlerts = imSafeService?.getUserAlertCounts(getUserAlertCountRequest, userAlerts)!!
        } else {
            LauncherViewModel(getApplication()).registerApp(object : AppRegisterListener {
                override fun onRegisterSuccess(appId: Int?) {

                    getUserAlertCountRequest.appId = appId
                    userAlerts = imSafeService?.getUserAlertCounts(getUserAlertCountRequest, userAlerts)!!
                }

                override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                    Log.e("AppRegister", errorMsg)

                }

            })
        }
    }

    /**
     * getAppId() must be non-null here, because the !! on the copied app id throws otherwise. A
     * null token leaves deviceToken unset, but the request is still sent.
     */
    fun updateGcmToken(token: String?): MutableLiveData<ApiResponseData> {
        imSafeService = service
        val request = EndUserLoginAppInfoUpdateRequest(getEndUserToken(), getPhoneId()?.toLong(), getOrganisationId())
        request.appId = getAppId()
        request.endUserDetails = EndUserDetails()
        request.endUserDetails?.appId = request.appId!!
        if (token != null) {
            request.endUserDetails?.deviceToken = token
        }
        updateAppInfo = imSafeService?.appInfoUpdate(request, updateAppInfo)!!
        return updateAppInfo
    }

    /**
     * On API 18 and later the location's own mock flag decides, and a null location counts as not
     * mocked. Older releases read the global mock-location setting, where any value other than "0"
     * counts as mocked.
     */
    fun isMockSettingsON(location: Location?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return if (location == null) {
                false
            } else location.isFromMockProvider
        } else {
            val mockLocation = Settings.Secure.getString(
                mApplication.contentResolver,
                Settings.Secure.ALLOW_MOCK_LOCATION
            )
            return !mockLocation.equals("0")
        }
    }
}
