/*
 * Holds beacon data and timing values in one shared bindable object whose setters save each change
 * to SharedPreferences and notify data-binding listeners. Values are saved only after getInstance
 * has run, because that call creates the preferences helper. Every getInstance call also reloads
 * all stored values into the shared instance. The three ObservableLong timestamps are reloaded
 * with set(), which skips their property setters. That is why saveServerSyncTime and
 * saveBeaconReportedTime exist, to write two of them back after in-place updates.
 */
package com.evrabex.imsafe.model

import android.content.Context
import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableLong
import com.evrabex.imsafe.BR
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import java.text.SimpleDateFormat

class BeaconDataReport : BaseObservable() {

    /**
     * Null until init runs; while null, the setters still notify listeners but save nothing.
     */
    var mPref: SharedPreferencesUtility? = null

    // Each setter persists the new value and notifies its own property's id.
    @Bindable
    var decryptedBeaconData: String? = null
        set(value) {
            // An equal value causes neither a write nor a notification; in init, a loaded value
            // that differs from the current one is written straight back to preferences.
            if (value != field) {
                field = value
                mPref?.setStringPrefValue(SharedPreferencesUtility.Constants.DECRYPTED_BECAON_DATA, value)
                notifyPropertyChanged(BR.decryptedBeaconData)
            }
        }


    @Bindable
    var recievedBeaconData: String? = null
        set(value) {
            if (value != field) {
                field = value
                mPref?.setStringPrefValue(SharedPreferencesUtility.Constants.RECIEVED_BECAON_DATA, value)
                notifyPropertyChanged(BR.recievedBeaconData)
            }
        }

    @Bindable
    var reportInterval: Long? = 0
        set(value) {
            if (value != field) {
                field = value
                mPref?.setLongPrefValue(SharedPreferencesUtility.Constants.REPORT_INTERVAL, value)
                notifyPropertyChanged(BR.reportInterval)
            }
        }

    @Bindable
    var beaconReportedTime: ObservableLong = ObservableLong()
        set(value) {
            // Only replacing the whole ObservableLong reaches this setter; calling set() on the
            // existing object saves nothing here.
            if (value != field) {
                field = value
                mPref?.setLongPrefValue(SharedPreferencesUtility.Constants.BEACON_REPORT_TIME, field.get())
                notifyPropertyChanged(BR.beaconReportedTime)
            }
        }

    @Bindable
    var serviceStartTime:Long? = 0L
        set(value) {
            if (value != field) {
                field = value
                mPref?.setLongPrefValue(SharedPreferencesUtility.Constants.SERVICE_START_TIME, field)
                notifyPropertyChanged(BR.serviceStartTime)
            }
        }

    @Bindable
    var bleStartTime: ObservableLong = ObservableLong()
        set(value) {
            if (value != field) {
                field = value
                mPref?.setLongPrefValue(SharedPreferencesUtility.Constants.BLE_SCAN_RESTRT_TIME, field.get())
                notifyPropertyChanged(BR.bleStartTime)
            }
        }

    @Bindable
    var serverSyncedTime: ObservableLong = ObservableLong()
        set(value) {
            if (value != field) {
                field = value
                mPref?.setLongPrefValue(SharedPreferencesUtility.Constants.SERVER_SYNC_TIME, field.get())
                notifyPropertyChanged(BR.serverSyncedTime)
            }
        }

    /**
     * Each call builds a new preferences helper and replaces the in-memory values with the stored
     * ones.
     */
    fun init(ctx: Context) {
        mPref = SharedPreferencesUtility(ctx)

        decryptedBeaconData = mPref?.getStringPrefValue(SharedPreferencesUtility.Constants.DECRYPTED_BECAON_DATA)
        recievedBeaconData = mPref?.getStringPrefValue(SharedPreferencesUtility.Constants.RECIEVED_BECAON_DATA)
        // The ?: 0L supplies a value when mPref yields null, since set() takes a non-null Long.
        serverSyncedTime.set(mPref?.getLongPrefValue(SharedPreferencesUtility.Constants.SERVER_SYNC_TIME) ?: 0L)
        beaconReportedTime.set(mPref?.getLongPrefValue(SharedPreferencesUtility.Constants.BEACON_REPORT_TIME) ?: 0L)
        // These nullable properties take the loaded result directly, so unlike the ObservableLong
        // fields they pass through their setters.
        serviceStartTime = mPref?.getLongPrefValue(SharedPreferencesUtility.Constants.SERVICE_START_TIME)
        bleStartTime.set(mPref?.getLongPrefValue(SharedPreferencesUtility.Constants.BLE_SCAN_RESTRT_TIME) ?: 0L)
        reportInterval = mPref?.getLongPrefValue(SharedPreferencesUtility.Constants.REPORT_INTERVAL)

    }


    fun getFormattedTime(ms: Long): String {
        // Zero or negative times display as "---"; positive ones are formatted with the default
        // locale and time zone.
        if (ms <= 0) return "---"
        return SimpleDateFormat("dd MMM yyyy hh:mm:ss a").format(ms)

    }

    private object HOLDER {
        val INSTANCE = BeaconDataReport()
    }

    companion object {
        val TAG = this::class.java.simpleName
        /**
         * The lazy delegate over HOLDER means every caller gets the same object.
         */
        val instance: BeaconDataReport by lazy { HOLDER.INSTANCE }

        fun getInstance(ctx: Context): BeaconDataReport {
            Log.d(TAG, "Instance @ ${instance.hashCode()}")
            instance.init(ctx)

            return instance
        }
    }

    /**
     * Needed after serverSyncedTime.set(...), which bypasses the property setter and its save.
     */
    fun saveServerSyncTime() {
        mPref?.setLongPrefValue(SharedPreferencesUtility.Constants.SERVER_SYNC_TIME, serverSyncedTime.get())
    }

    fun saveBeaconReportedTime() {
        mPref?.setLongPrefValue(SharedPreferencesUtility.Constants.BEACON_REPORT_TIME, beaconReportedTime.get())
    }

}
