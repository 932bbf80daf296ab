/*
 * Holds the app's server configuration (url, bundle id, bundle name) and the barometer-scanning
 * flag as bindable properties, backed by SharedPreferencesUtility. The constructor loads the
 * stored values, and if no url is stored it writes a set of default values. save() validates the
 * three strings, sets the matching error text for binding, and persists only when all three pass.
 */
package com.evrabex.imsafe.model

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.evrabex.imsafe.BR
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.R
import com.evrabex.imsafe.data.local.SharedPreferencesUtility

class AppConfigurationData(val ctx: Context) : BaseObservable() {

    var mPref: SharedPreferencesUtility? = null

    /**
     * Each setter notifies the binding only when the value actually changes, so assigning the same
     * value again causes no UI refresh.
     */
    @get:Bindable
    var url: String? = ""
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.url)
            }
        }

    @get:Bindable
    var bundleName: String? = ""
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.bundleName)
            }
        }

    @get:Bindable
    var bundleId: String? = ""
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.bundleId)
            }
        }

    /**
     * The err* properties hold the validation message shown for each field; null means that field
     * currently has no error.
     */
    @get:Bindable
    var errUrl: String? = null
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.errUrl)
            }
        }

    @get:Bindable
    var errBundleName: String? = null
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.errBundleName)
            }
        }

    @get:Bindable
    var errBundleId: String? = null
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.errBundleId)
            }
        }

    @get:Bindable
    var allowBarometerScanning: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.allowBarometerScanning)
            }
        }

    init {
        mPref = SharedPreferencesUtility(ctx)

        bundleId = mPref?.getStringPrefValue(SharedPreferencesUtility.Constants.APP_BUNDLE_ID)
        url = mPref?.getStringPrefValue(SharedPreferencesUtility.Constants.APP_URL)
        bundleName = mPref?.getStringPrefValue(SharedPreferencesUtility.Constants.APP_BUNDLE_NAME)
        allowBarometerScanning = mPref?.getBooleanPrefValue(SharedPreferencesUtility.Constants.ALLOW_BAROMETER_SCANNING)!!

        // No stored configuration yet: store the default server settings
        if (url.isNullOrEmpty()) {
            url = "https://config.example/api/public/"
            bundleId = "BUNDLE_ID_PLACEHOLDER"
            bundleName = "com.example.guardapp"
            save()
        }
        // The build setting always replaces whatever was loaded, so the stored flag never survives
        // a new construction.
        allowBarometerScanning = BuildConfig.ALLOW_BAROMETER_SUPPORT
    }

    /**
     * Checks url, then bundleId, then bundleName, and returns at the first empty one. Fields after
     * it are not checked, so their error text keeps its old value. For example, with url "" only
     * errUrl is set and false is returned.
     */
    fun save(): Boolean {
        if (url?.isEmpty()!!) {
            errUrl = ctx.getString(R.string.invalid_url)
            return false
        } else {
            errUrl = null
        }

        if (bundleId?.isEmpty()!!) {
            errBundleId = ctx.getString(R.string.invalid_bundleId)
            return false
        } else {
            errBundleId = null
        }

        if (bundleName?.isEmpty()!!) {
            errBundleName = ctx.getString(R.string.invalid_bundleName)
            return false
        } else {
            errBundleName = null
        }

        // Values are written only after all three checks have passed.
        if (null != mPref) {
            mPref!!.setStringPrefValue(SharedPreferencesUtility.Constants.APP_BUNDLE_ID, bundleId!!)
        }
        if (null != mPref) {
            mPref!!.setStringPrefValue(SharedPreferencesUtility.Constants.APP_BUNDLE_NAME, bundleName!!)
        }
        if (null != mPref) {
            mPref!!.setStringPrefValue(SharedPreferencesUtility.Constants.APP_URL, url!!)
        }
        if (null != mPref) {
            mPref!!.setBooleanPrefValue(SharedPreferencesUtility.Constants.ALLOW_BAROMETER_SCANNING, allowBarometerScanning)
        }
        return true
    }
}
