/*
 * Sets up the process: multidex, crash reporting, and Stetho in debuggable builds only. It also
 * registers itself as the WiSeCloud connector. WiSeCloud then asks it for the signed-in user and
 * the base URL when needed. Both are rebuilt on each call, from stored preferences and from app
 * configuration data.
 */
package com.evrabex.imsafe

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.facebook.stetho.Stetho
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrabex.cloud.WiSeCloud
import com.evrabex.database.preferances.ArixaPreference
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.model.user.WiSeCloudUser

class Application : MultiDexApplication(), WiSeCloud.WiSeCloudConnector {

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Tests the installed app's debuggable flag at runtime, so Stetho runs in any debuggable
        // build.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Stetho.initializeWithDefaults(this);
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        // Runs in attachBaseContext, before onCreate, so the connector is in place before any
        // startup code can reach WiSeCloud.
        WiSeCloud.setWiSeCloudConnector(this)
    }

    override fun getCloudUser(): WiSeCloudUser {
        // The user is built from the current stored IDs and token on every call, so it follows
        // login and logout.
        val mPref by ArixaPreference(this)
        return WiSeCloudUser(
            mPref.getLong(
                Constants.LOGGED_IN_USER_ID
            ), mPref.getLong(Constants.ROOT_ORG_ID), mPref.getInt(Constants.MY_PHONE_LONG_ID),
            mPref.getString(Constants.MY_WEB_SERVICE_TOKEN)
        )
    }

    override fun getBaseUrl(): String {
        // Throws NullPointerException if the configuration holds no URL.
        return AppConfigurationData(this).url!!
    }
}
