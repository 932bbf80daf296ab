/*
 * Base for the app's view models. It publishes UI state through one IMSafeState LiveData and wraps
 * two preference stores, mPref and mSharedPref, behind typed getters and setters. Which store a
 * value lives in is fixed per method, not by the Constants class its key comes from. The
 * set*Action methods mutate the current IMSafeState in place, so observers get the same object
 * with a new status and message. doLogout wipes both stores and then writes back the app id and
 * the app bundle settings.
 */
package com.evrabex.imsafe.view_model

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jaldevex.cloud.imsafe.ImSafeCloudManager
import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.cloud.model.response.ApiResponseData
import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.imsafe.R
import com.evrabex.imsafe.Utility
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.wiseconnect.utility.Base64Utility

import java.util.Locale

@Suppress("PrivatePropertyName")
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    val TAG: String = javaClass.simpleName
    /**
     * Single state holder observed by the UI; it stays null until the first set*Action call
     * creates an IMSafeState.
     */
    val action = MutableLiveData<IMSafeState>()
    val mPref: ArixaSharedPreferance = ArixaSharedPreferance(application)

    /**
     * Backing field for service; it is null until service is first read.
     */
    var imSafeService: ImSafeCloudManager? = null
    val appRegistrationManagerImpl: AppRegistrationManagerImpl = AppRegistrationManagerImpl(getApplication())

    var mApplication: Application = application
    lateinit var mSharedPref: SharedPreferencesUtility

    /**
     * Fills the lateinit mSharedPref at construction, so its getters can be used as soon as the
     * view model exists.
     */
    init {
        mSharedPref = SharedPreferencesUtility(application)
    }

    /**
     * Builds the cloud manager on first read and returns that same instance afterwards.
     */
    val service: ImSafeCloudManager?
        get() {
            if (imSafeService == null) {
                imSafeService = ImSafeCloudManager(getApplication())
            }
            return imSafeService
        }

    /**
     * Assigning LiveData.value must happen on the main thread; the stored msg is left unchanged.
     */
    fun setAction(status: Int) {
        val state = action.value ?: IMSafeState(null)
        state.status = status
        action.value = state
    }
    /**
     * Works from any thread. The state object is mutated at once, and several posts made before
     * delivery reach observers only as the last one.
     */
    fun setPostAction(status: Int) {
        val state = action.value ?: IMSafeState(null)
        state.status = status
        action.postValue(state)
    }

    /**
     * With no state yet, the message goes to the constructor and is then set again; otherwise the
     * existing object keeps its identity.
     */
    fun setAction(status: Int, msg: String?) {
        val state = action.value ?: IMSafeState(msg)
        state.msg = msg
        state.status = status
        action.value = state
    }

    fun setPostAction(status: Int, msg: String?) {
        val state = action.value ?: IMSafeState(msg)
        state.msg = msg
        state.status = status
        action.postValue(state)
    }

    fun isAdmin(): Boolean {
        return mSharedPref.getBooleanPrefValue(SharedPreferencesUtility.Constants.IS_ADMIN_USER)
    }

    fun setAdmin(isAdmin: Boolean) {
        mSharedPref.setBooleanPrefValue(SharedPreferencesUtility.Constants.IS_ADMIN_USER, isAdmin)
    }

    fun getAppMode(): Int {
        return mSharedPref.getIntegerPrefValue(SharedPreferencesUtility.Constants.APP_MODE)
    }

    fun setAppMode(appMode: Int) {
        mSharedPref.setIntegerPrefValue(SharedPreferencesUtility.Constants.APP_MODE, appMode)
    }

    fun getToken(): String? {
        return mPref.getStringPrefValue(ArixaSharedPreferance.Constants.MY_WEB_SERVICE_TOKEN)
    }

    /**
     * Constant exposed to subclasses; it is not read in this class.
     */
    val IMSAFE_TAG_QR_CODE_START_DATA = "WTAB:"

    fun getPhoneId(): Int? {
        return mPref.getIntegerPrefValue(ArixaSharedPreferance.Constants.MY_PHONE_LONG_ID)
    }

    fun getTimeToQuarantine(): Long {
        return mPref.getLongPrefValue(ArixaSharedPreferance.Constants.TIME_TO_QUARANTINE)
    }

    fun setTimeToQuarantine(time: Long) {
        mPref.setLongPrefValue(ArixaSharedPreferance.Constants.TIME_TO_QUARANTINE, time)
    }

    /**
     * Integer division truncates: a stored 172800 gives 48, and 5400 gives 1.
     */
    fun getTimeToQuarantineInHours(): Int {
        return (getTimeToQuarantine() / (60 * 60)).toInt()
    }

    fun getOrganisationId(): Long? {
        return mPref.getLongPrefValue(ArixaSharedPreferance.Constants.ROOT_ORG_ID)
    }

    fun getAppId(): Int? {
        return mPref.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID)
    }

    /**
     * Sets the quarantine flag in mPref; resetUserToQuarantine clears it and isEndUserInQuarentine
     * reads it.
     */
    fun setImInQuarantineRegistration() {
        mPref.setBooleanPrefValue(SharedPreferencesUtility.Constants.USER_IN_QUARANTINE, true)
    }

    fun resetUserToQuarantine() {
        mPref.setBooleanPrefValue(SharedPreferencesUtility.Constants.USER_IN_QUARANTINE, false)
    }

    fun isEndUserInQuarentine(): Boolean {
        return mPref.getBooleanPrefValue(SharedPreferencesUtility.Constants.USER_IN_QUARANTINE)
    }

    /**
     * Offline is reported through setPostAction, so this can be called from any thread; the
     * connection result is returned either way.
     */
    fun isConnected(ctx: Context): Boolean {
        val isConnected = Utility.checkConnection(ctx)
        if (!isConnected) {
            setPostAction(IMSafeConstants.NETWORK_FAILURE)
        }
        return isConnected
    }

    fun saveReportInterval(reportingInterval: Long) {
        mPref!!.setLongPrefValue(SharedPreferencesUtility.Constants.REPORT_INTERVAL, reportingInterval)
    }

    fun getReportInterval(): Long {
        return mPref.getLongPrefValue(SharedPreferencesUtility.Constants.REPORT_INTERVAL)
    }

    /**
     * Kept in mSharedPref, unlike the geo points, which saveGeoPoint writes to mPref.
     */
    fun saveGeoFenceRadius(geofenceRadius: Double) {
        mSharedPref!!.setDoublePrefValue(SharedPreferencesUtility.Constants.GEO_FENCE_RADIUS, geofenceRadius)
    }

    fun getGeoFenceRadius(): Double {
        return mSharedPref!!.getDouble(SharedPreferencesUtility.Constants.GEO_FENCE_RADIUS)
    }

    fun saveDevicePairingKey(key: String?) {
        mSharedPref!!.setStringPrefValue(SharedPreferencesUtility.Constants.DEVICE_PAIRING_KEY, key)
    }

    /**
     * Decoded from Base64 into raw bytes by getDecryptionKey.
     */
    fun getDevicePairingKey(): String {
        return mSharedPref!!.getStringPrefValue(SharedPreferencesUtility.Constants.DEVICE_PAIRING_KEY)
    }

    fun getSavedTag(): String? {
        // The store reads a missing value as "": no tag saved is null here.
        return mPref!!.getStringPrefValue(SharedPreferencesUtility.Constants.DEVICE_UUID).takeIf { it.isNotEmpty() }
    }
    fun getAdvInterval(): Long? {
        return  mPref.getLongPrefValue(ArixaSharedPreferance.Constants.ADV_INTERVAL)
    }
    /**
     * Passes the nullable value to the store as given.
     */
    fun setAdvInterval(advInterval: Long?)  {
        return  mPref.setLongPrefValue(ArixaSharedPreferance.Constants.ADV_INTERVAL, advInterval)
    }

    fun getLanguage(): String {
        return Locale.getDefault().language
    }

    fun saveQuarantinePressure(mQuarantinePressure: Float) {
        mSharedPref!!.setFloatPrefValue(SharedPreferencesUtility.Constants.QUARANTINE_PRESSURE, mQuarantinePressure)
    }

    fun getQuarantinePressure(): Float {
        return mSharedPref!!.getFloatPrefValue(SharedPreferencesUtility.Constants.QUARANTINE_PRESSURE)
    }

    // 50026: quarantine deleted, 50027: quarantine expired
    fun isQuarantineInvalid(response: ApiResponseData): String? {
        // A known invalid status returns its message; any other status, including null, returns
        // null, meaning the quarantine still holds.
        if (response.status != null && response.status == 50026) {
            return mApplication.getString(R.string.quarantine_period_deleted)
        } else if (response.status != null && response.status == 50027) {
            return mApplication.getString(R.string.quarantine_period_expired)
        }
        return null
    }

    fun isQuarantineLocationCleared(response: BeaconDataResponse): String? {
        // Either coordinate being null or empty counts as cleared; null is returned only when both
        // are present.
        if (response.quarantineLat.isNullOrEmpty() || response.quarantineLong.isNullOrEmpty()) {
            return mApplication.getString(R.string.quarantine_loc_edited)
        }
        return null
    }

    /**
     * Order matters here. The app id is read before clear() and written back afterwards, otherwise
     * it would be lost; with clearAppId true it is dropped. AppConfigurationData is created before
     * the stores are cleared. Its url, bundleId and bundleName are then written to mSharedPref,
     * and a null one throws at !!.
     */
    public fun doLogout(clearAppId : Boolean = false) {

        val data = AppConfigurationData(getApplication())
        val pref = ArixaSharedPreferance(getApplication())
        val appId = pref.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID)
        pref.clear()
        mSharedPref.clear()
        if (!clearAppId) {
            pref.setIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID, appId)
        }
        mSharedPref.setStringPrefValue(SharedPreferencesUtility.Constants.APP_URL,data.url!!)
        mSharedPref.setStringPrefValue(SharedPreferencesUtility.Constants.APP_BUNDLE_ID,data.bundleId!!)
        mSharedPref.setStringPrefValue(SharedPreferencesUtility.Constants.APP_BUNDLE_NAME,data.bundleName!!)
    }

    /**
     * Stored in mPref under the caller's key.
     */
    fun saveGeoPoint(key: String, value: Double?) {
        mPref.setDoublePrefValue(key, value)
    }

    fun getGeoPoint(key: String): Double {
        return mPref.getDouble(key)
    }

    fun saveQuarantineLocation(lat: String?, lng: String?) {
        if (!lat.isNullOrEmpty() && !lng.isNullOrEmpty()) {
            try {
                saveGeoPoint(SharedPreferencesUtility.Constants.I_AM_IN_QUARANTINE_LAT, lat.toDouble())
                saveGeoPoint(SharedPreferencesUtility.Constants.I_AM_IN_QUARANTINE_LONG, lng.toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getDecryptionKey(): ByteArray? {
        return Base64Utility.decodeFromBase64(getDevicePairingKey())
    }

    /**
     * Reads mPref using a SharedPreferencesUtility key.
     */
    fun getEndUserToken(): String? {
        return mPref!!.getStringPrefValue(SharedPreferencesUtility.Constants.END_USER_TOKEN)
    }
}
