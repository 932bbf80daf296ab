package com.evrabex.imsafe

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer

import com.jaldevex.cloud.imsafe.model.BeaconData
import com.evrabex.cloud.model.response.imsafe.BeaconDataResponse
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.model.BarometerData
import com.evrabex.imsafe.model.BeaconDataReport
import com.evrabex.imsafe.utilis.beacon.Beacon
import com.evrabex.imsafe.utilis.beacon.BeaconUtils
import com.evrabex.imsafe.utilis.beacon.ConversionUtils
import com.evrabex.imsafe.view.MainActivity
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.imsafe.view.utilis.IMSafeNotificationManager
import com.evrabex.imsafe.view.utilis.IMSafeState
import com.evrabex.imsafe.view.utilis.ToastUtilty
import com.evrabex.imsafe.view_model.LocationViewModel
import com.evrabex.imsafe.view_model.UserViewModel
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanCallBack
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanManager
import com.evrabex.wiseconnect.utility.ByteUtility
import com.evrabex.wiseconnect.utility.Logger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask

/**
 * Extends LifecycleService so it can pass itself as the LifecycleOwner in the LiveData observe
 * calls, and implements SensorEventListener so it can register itself for pressure readings.
 */
class EndlessService : LifecycleService(), SensorEventListener {

    /**
     * Acquired in startService and released by stopService or onDestroy, in each case only while
     * still held.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Guards startService, so repeated START intents or sticky restarts do not start a second scan
     * loop or take a second wake lock.
     */
    private var isServiceStarted = false

    /**
     * Notification ids are taken from the top of the Int range. The normal id belongs to the
     * foreground notification; the location and Bluetooth warnings have their own ids so that
     * BleStateReceiver can cancel each one separately, while all other errors share
     * ERROR_NOTIFICATION_ID and replace one another.
     */
    private val NORMAL_NOTIFICATION_ID: Int = Int.MAX_VALUE
    private val ERROR_NOTIFICATION_ID: Int = Int.MAX_VALUE - 1
    private val ERROR_NOTIFICATION_BLUETOOTH_ID: Int = Int.MAX_VALUE - 2
    private val ERROR_NOTIFICATION_LOCATION_ID: Int = Int.MAX_VALUE - 3

    /**
     * Set in onCreate and shown, formatted, as the subtext of the foreground notification.
     */
    var mServiceStartTime: Long = 0L

    lateinit var scanManager: WiSeGenericScanManager

    /**
     * Replaced by a new callback object at each scan cycle; every stop call passes the current
     * one.
     */
    var scanCallBack: WiSeGenericScanCallBack? = null

    var mBleScanTimer: Timer? = null

    lateinit var imSafeNotificationManager: IMSafeNotificationManager

    /**
     * Counts only isHonkongBeacon and generic iBeacon matches, not IMSafe tags, and is used only
     * in log lines.
     */
    var mBleDataCounter: Long = 0

    val TAG: String = javaClass.simpleName

    lateinit var vm: LocationViewModel

    lateinit var mUserViewModel: UserViewModel

    var mPeriodicServerSyncTimer: Timer? = null
    // Report interval in seconds
    var mReportInterval: Long = 10L
    /**
     * Held in seconds, because it is compared with currentTimeMillis() / 1000. The -1 start makes
     * the elapsed time exceed any interval, so the first match is sent at once.
     */
    var mLastReportedTime: Long = -1L

    var isApiExecutionPending: Boolean = false

    /**
     * Latest matched beacon and its RSSI. The periodic sync task sends them and then clears them
     * to null and 0.
     */
    var mLastReportedBeacon: Beacon? = null
    var mLastReportedBeaconRssi: Int = 0
    /**
     * Counts started scans and selects the wait that doBleScan makes before each new scan.
     */
    var mBleScanRestartCounter: Long = 0

    lateinit var mBarometerData: BarometerData
    /**
     * Wall-clock millis of the last barometer report that callApi accepted. At 0, the first
     * qualifying reading is reported at once.
     */
    var mBarometerChangeUpdatedTime: Long = 0
    var sensorManager: SensorManager? = null
    var fileWriter:ImsafeFileWriter?=null

    /**
     * Lets scheduleBeaconToReport keep only one pending report; the timer task clears it when it
     * fires.
     */
    var isTimerRunning: Boolean = false

    override fun onBind(intent: Intent): IBinder? {
        // The super call lets LifecycleService dispatch its lifecycle event for the bind even
        // though no binder is returned.
        super.onBind(intent)
        log("Some component want to bind with the service")
        // We don't provide binding, so return null
        return null
    }

    /**
     * Read from each non-null start intent with a default of false, so any later command without
     * the extra switches matching back to full UUID comparison.
     */
    var checkForSerialNo: Boolean = false

    /**
     * Non-null intents are dispatched on the action name. A null intent comes from a sticky
     * restart and goes straight to startService. The sensor and Bluetooth/location receiver
     * registration after the dispatch runs for every command, STOP included.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        fileWriter?.writeToFile("onStartCommand time" + Date(System.currentTimeMillis()).toString(),this)
        log("onStartCommand executed with startId: $startId")

        if (intent != null) {
            super.onStartCommand(intent, flags, startId)
            val action = intent.action
            checkForSerialNo = intent.getBooleanExtra("checkForSerialNo", false)

            log("using an intent with action $action")
            when (action) {
                Actions.START.name -> startService()

                Actions.STOP.name -> stopService()

                else -> log("This should never happen. No action in the received intent")
            }
        } else {
            log(
                "with a null intent. It has been probably restarted by the system."
            )
            startService()
        }
        registerSensor()
        registerBleStateReciever()
        // by returning this we make sure the service is restarted if the system kills the service
        return START_STICKY
    }

    /**
     * Order matters here: startForeground runs before any start command arrives, and
     * mBeaconDataReport and mUserViewModel must exist before observeDataChange because the
     * observers use both.
     */
    override fun onCreate() {
        super.onCreate()
        mBarometerData = BarometerData()
        mBarometerData.setLastReportedTime(System.currentTimeMillis())
        imSafeNotificationManager = IMSafeNotificationManager(this)
        mServiceStartTime = System.currentTimeMillis()
        val notification = createServiceStartNotification()
        startForeground(NORMAL_NOTIFICATION_ID, notification)
        scanManager = WiSeGenericScanManager(this)

        mBeaconDataReport = BeaconDataReport.getInstance(this)
        mBeaconDataReport.serviceStartTime = System.currentTimeMillis()

        mUserViewModel = UserViewModel(application)
        vm = LocationViewModel(application)

        // Loads the saved interval. runPeriodicServerSync later raises any value under 30 to 60.
        mReportInterval = mUserViewModel.getReportInterval()

        observeDataChange()

        log("The service has been created".toUpperCase())
        mBleDataCounter = 0
        mBleScanRestartCounter = 0
        fileWriter = ImsafeFileWriter()
    }

    /**
     * Each call cancels the old Timer and schedules one task on a new Timer. The task sends the
     * last matched beacon (or an empty payload when none matched since the last run), clears it,
     * and calls this method again, so the chain fires every mReportInterval seconds using the
     * value read at scheduling time. For example, an interval of 20 is rewritten to 60 and the
     * task fires after 60000 ms; an interval of 45 stays 45 and fires after 45000 ms.
     */
    fun runPeriodicServerSync() {

        cancelPeriodicServerSync()

        mPeriodicServerSyncTimer = Timer()

        val task = object : TimerTask() {
            override fun run() {
                Logger.d(TAG, "runPeriodicServerSync() : hit timer ....!")
                // Runs even when mLastReportedBeacon is null. sendBeaconToServer then sends empty
                // data with RSSI 0, so the server still hears from the device every period.
                sendBeaconToServer(mLastReportedBeacon, mUserViewModel.getSavedTag(), mLastReportedBeaconRssi, BeaconData.BeaconDataType.NORMAL_BEACON.ordinal)
                mLastReportedBeaconRssi = 0
                mLastReportedBeacon = null
                runPeriodicServerSync()
            }
        }

        // The raise is written back into mReportInterval, so it also changes the elapsed-time
        // check in compareBeaconWithUserBeacon.
        if (mReportInterval < 30) {
            mReportInterval = 60
        }

        val startDelay: Long = mReportInterval * 1000

        Logger.i(TAG, "runPeriodicServerSync() : Scheduled timer @ interval=>$startDelay")

        mPeriodicServerSyncTimer?.schedule(task, startDelay)
    }

    /**
     * Sets the field to null after cancel, so runPeriodicServerSync always starts from a fresh
     * Timer.
     */
    fun cancelPeriodicServerSync() {
        try {
            if (mPeriodicServerSyncTimer != null) {
                mPeriodicServerSyncTimer?.cancel()
                mPeriodicServerSyncTimer = null
            }
        } catch (e: Exception) {
        }

    }


    fun observeDataChange() {


        // Handles each server reply to captureBeaconData. The checks run in order (quarantine
        // validity, sync time, quarantine location, then new settings), and either error branch
        // returns before the settings are saved.
        mUserViewModel.beaconCapture.observe(this, Observer<BeaconDataResponse> { response ->

            val invalidMsg: String? = mUserViewModel.isQuarantineInvalid(response)

            // An invalid quarantine logs the user out, broadcasts QUARANTINE_VALIDITY with
            // isExpired, posts an error, and stopSelf leads to onDestroy tearing down scans,
            // timers and receivers.
            if (!invalidMsg.isNullOrEmpty()) {
                mUserViewModel.doLogout()
                val intent = Intent()
                intent.action = "QUARANTINE_VALIDITY"
                intent.putExtra("isExpired", true)
                sendBroadcast(intent)
                createErrorNotification(getString(R.string.app_name), invalidMsg)
                stopSelf()
                return@Observer
            }

            val currentTime = System.currentTimeMillis()

            // Status 1 is treated as success. Only then is the server sync time stored.
            if (response.status == 1) {
                mBeaconDataReport.serverSyncedTime.set(currentTime)
                mBeaconDataReport.saveServerSyncTime()
            }

            if (mUserViewModel.isEndUserInQuarentine()) {
                if (response.status == 1) {

                    val quarantineError: String? = mUserViewModel.isQuarantineLocationCleared(response)

                    // The user is reset and notified, but the service keeps running. The return
                    // skips saving the location and interval from this reply.
                    if (!quarantineError.isNullOrEmpty()) {

                        mUserViewModel.resetUserToQuarantine()

                        val intent = Intent()

                        intent.action = "QUARANTINE_VALIDITY"
                        intent.putExtra("isExpired", true)
                        sendBroadcast(intent)

                        createErrorNotification(getString(R.string.app_name), quarantineError)
                        return@Observer
                    }
                }
            }

            if (response.status == 1) {
                mUserViewModel.saveQuarantineLocation(response.quarantineLat, response.quarantineLong)
                mUserViewModel.saveGeoFenceRadius(response.geofenceRadius)
                // A null or non-positive interval falls back to 30 seconds. For example, 0 becomes
                // 30, which passes the under-30 check in runPeriodicServerSync unchanged, while a
                // server value of 15 is saved as 15 and raised to 60 at the next scheduling.
                var reportInterval = response.reportingInterval
                if (reportInterval == null || reportInterval <= 0) {
                    reportInterval = 30L
                }
                mUserViewModel.saveReportInterval(reportInterval)
                mReportInterval = reportInterval
                Log.i(BeaconDataReport.TAG, "Instance cloudSync @ ${mBeaconDataReport.hashCode()}:$currentTime")
            }

        })


        // Only MOCK_LOCATION_ENABLED is acted on; any other status is ignored.
        mUserViewModel.action.observe(this, Observer<IMSafeState> { state ->
            when (state.status) {
                IMSafeConstants.MOCK_LOCATION_ENABLED -> {
                    showNotificationForMockLocation()
                }
            }
        })

    }

    private fun showNotificationForMockLocation() {
        createErrorNotification(getString(R.string.app_name), getString(R.string.mockLocationEnabled))
    }


    /**
     * Releases the wake lock too, for a service the system stops or that stops itself.
     */
    override fun onDestroy() {
        super.onDestroy()

        fileWriter?.writeToFile("onDestroy time" + Date(System.currentTimeMillis()).toString(),this)

        // Without its stop callback, which would start the next scan cycle.
        scanManager.stopScanWithoutCallback(scanCallBack)
        stopBleScanTimer()
        // Checking isHeld first avoids the RuntimeException that releasing an unheld
        // reference-counted wake lock throws.
        wakeLock?.let { if (it.isHeld) it.release() }

        log("The service has been destroyed".toUpperCase())

        // Records ServiceState.STOPPED through setServiceState, just as startService records
        // STARTED.
        setServiceState(this, ServiceState.STOPPED)

        unRegisterSensor()

        unRegisterBleStateReciever()

        cancelPeriodicServerSync()
    }


    private fun startService() {
        if (isServiceStarted) return
        log("Starting the foreground service task")
        isServiceStarted = true
        setServiceState(this, ServiceState.STARTED)

        // partial wake lock keeps the CPU running while the service works
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager).run {
            newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EndlessService::lock").apply {
                acquire()
            }
        }

        startServiceActions()
    }

    private fun startServiceActions() {
        doBleScan()

        runPeriodicServerSync()
    }


    /**
     * Releases the wake lock and removes the foreground notification before stopSelf, which then
     * leads to onDestroy. The state flags are reset even when one of these calls throws.
     */
    private fun stopService() {
        log("Stopping the foreground service")
        try {
            wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            log("Service stopped without being started: ${e.message}")
        }
        isServiceStarted = false
        setServiceState(this, ServiceState.STOPPED)
    }


    /**
     * Called from startService, from onScanStopped at the end of every cycle, and from
     * BleStateReceiver. If location or Bluetooth is off, it posts the matching warning and returns
     * without starting a scan or a stop timer, so the cycle stays halted until the receiver sees
     * the state change.
     */
    private fun doBleScan() {

        if (!checkLocationState()) {
            return
        }

        if (!checkBleState()) {
            return
        }

        // Blocks the calling thread: 1 s while the counter is 0 or 1, 3 s from the third start on.
        // The old stop timer is cancelled before the wait so it cannot fire during or after it,
        // and a scan still running is stopped without its stop callback before the new one.
        val delay = if (mBleScanRestartCounter > 1) 3000L else 1000L
        stopBleScanTimer()
        scanManager.stopScanWithoutCallback(scanCallBack)
        Thread.sleep(delay)

        val time: Long = System.currentTimeMillis()
        // Stamped after the wait, so it marks when the new scan actually starts.
        mBeaconDataReport.bleStartTime.set(time)
        Log.i(BeaconDataReport.TAG, "Instance sr @ ${mBeaconDataReport.hashCode()}:$time")

        logI("New Ble Scanning started ....")

        mBleScanRestartCounter++

        scanCallBack = object : WiSeGenericScanCallBack {

            override fun onDataScanResult(bluetoothDevice: BluetoothDevice?, scanRecord: ByteArray?, rssi: Int) {
                try {
                    // Exceptions from one scan record are caught here so that they cannot reach
                    // the scan manager's callback.
                    processScanResult(bluetoothDevice, scanRecord, rssi)
                } catch (e: Exception) {
                    e.stackTrace
                }
            }

            override fun onScanStopped() {
                logE("Ble Scanning stopped ....!")
                // Starting the next scan from the stop callback is what makes scanning continuous.
                // Stops made with stopScanWithoutCallback bypass this.
                doBleScan()
            }

            override fun onScanFailed(errorCode: Int) {}

        }

        scanManager.startScan(scanCallBack)

        // Scan runs for a random 30..58 seconds before it is restarted
        val delayToStopScan: Long = (30 + Random().nextInt(29)) * 1000L

        logI("Ble Scan stopping scheduled to $delayToStopScan")

        mBleScanTimer = Timer()

        // For example, if nextInt returns 12, the scan is stopped after 42000 ms, through
        // stopBleScan.
        mBleScanTimer?.schedule(timerTask {

            logW("Timer hit to stop ble scan ....!")

            stopBleScan()

        }, delayToStopScan)

    }

    /**
     * Posts under ERROR_NOTIFICATION_LOCATION_ID so that BleStateReceiver can cancel this warning
     * alone once location is back.
     */
    private fun checkLocationState(): Boolean {
        val enabled = vm.isLocationEnabled()
        if (!enabled) {
            createErrorNotification(getString(R.string.app_name), getString(R.string.cannot_update_data_to_server), ERROR_NOTIFICATION_LOCATION_ID)
            return false
        }
        return true
    }

    /**
     * Builds a new utility object on each check and posts under ERROR_NOTIFICATION_BLUETOOTH_ID.
     */
    private fun checkBleState(): Boolean {
        val state = WiSeMeshBluetoothAdvertisementUtility(application).isBluetoothEnabled
        if (!state) {
            createErrorNotification(getString(R.string.app_name), getString(R.string.warning_msg_enableBle), ERROR_NOTIFICATION_BLUETOOTH_ID)
            return false
        }
        return true
    }

    private fun stopBleScan() {
        // Unlike stopScanWithoutCallback, this stop passes the callback, which is how the timer
        // ends one cycle and leads to the next.
        val scanState = scanManager.stopScan(scanCallBack)

        Logger.w(TAG, "stopBleScan() : Ble Scan has been Stopped and which returned $scanState ")

        stopBleScanTimer()
    }

    private fun stopBleScanTimer() {
        try {
            // The field is cleared even when it was already null, so later calls see no pending
            // timer.
            if (mBleScanTimer != null) {
                mBleScanTimer?.cancel()
            }
            mBleScanTimer = null
            Logger.w(TAG, "stopBleScanTimer() : Ble Scan Timer has been Stopped !! ")
        } catch (e: Exception) {
        }
    }

    /**
     * Classifies a record in a fixed order and takes the first match: IMSafe tag, then
     * isHonkongBeacon, then the generic iBeacon pattern. Records with a null device or payload are
     * dropped. The decryption key is fetched only when TAG_ENCRYPTION_ENABLED is set; otherwise
     * null is passed.
     */
    private fun processScanResult(bluetoothDevice: BluetoothDevice?, scanRecord: ByteArray?, rssi: Int) {

        Logger.v(TAG, "processScanResult() : BLE SCAN RESULT FOUND....!")

        if (bluetoothDevice == null) {
            return
        }

        if (scanRecord == null) {
            return
        }

        var decryptionKey: ByteArray? = null

        if (BuildConfig.TAG_ENCRYPTION_ENABLED)
            decryptionKey = mUserViewModel.getDecryptionKey()

        //Get I am Safe Beacon Result
        var result = BeaconUtils.isIMSafeTag(scanRecord)
        var isIMSafeTag = result.first

        if (isIMSafeTag) {

            Logger.d(TAG, "processScanResult() : FOUND  I AM SAFE BEACON....!")


            // A packet whose check byte fails after decryption gives no beacon and is dropped.
            val beacon = BeaconUtils.createIMSafeIBeaconFromScanRecord(decryptionKey, scanRecord) ?: return

            //!!Main Logic to process the Beacon And Perform functionality when user's tag is found
            compareBeaconWithUserBeacon(beacon, rssi)

            beacon.print(TAG, "processScanResult()")

        } else {

            //Get HongKong Tag Result
            result = BeaconUtils.isHonkongBeacon(scanRecord)
            val isHKTBeacon = result.first

            if (isHKTBeacon) {

                mBleDataCounter++

                Logger.d(TAG, "processScanResult() : FOUND  HONGKONG TAG BEACON....!")

                // Always built with a null key, whatever the encryption setting. A null result
                // skips matching.
                val beacon = BeaconUtils.createHKBeaconFromScanRecord(null, scanRecord)

                if (beacon != null) {
                    //!!Main Logic to process the Beacon And Perform functionality when user's tag is found
                    compareBeaconWithUserBeacon(beacon, rssi)
                    beacon.print(TAG, "processScanResult()")
                    logV("Ble Scan result found from :  : Data Counter : $mBleDataCounter : ${beacon.uuid}")
                }
            } else {
                //Get I Beacon Result
                result = BeaconUtils.isBeaconPattern(scanRecord)

                val isIBeacon = result.first

                if (isIBeacon) {

                    Logger.d(TAG, "processScanResult() : FOUND NORMAL I BEACON....! startByte=${result.second}")

                    mBleDataCounter++

                    val beacon = BeaconUtils.createBeaconFromScanRecord(decryptionKey, scanRecord, result.second)
                    //!!Main Logic to process the Beacon And Perform functionality when user's tag is found
                    compareBeaconWithUserBeacon(beacon, rssi)
                    beacon.print(TAG, "processScanResult()")

                    logV("Ble Scan result found from :  : Data Counter : $mBleDataCounter : ${beacon.uuid}")

                }

            }


        }

    }

    /**
     * In UUID mode, the saved hex string is turned into bytes and then a UUID and compared with
     * beacon.uuid; in serial mode, hasSerialNo compares four UUID bytes. A match stamps the report
     * time, broadcasts SCAN_TAG_DATA, stores the beacon for the periodic sync, and sends at once
     * only if more than mReportInterval seconds have passed. For example, with an interval of 60
     * and the last send at 1000 s, a match at 1061 s sends (61 > 60), but a match at 1060 s is
     * only stored.
     */
    fun compareBeaconWithUserBeacon(beacon: Beacon, rssi: Int) {

        // A fixed hex string stands in when no tag has been saved.
        val savedUUID = mUserViewModel.getSavedTag()?: "00019700080000000000eb88775a2dfc"
        var predicate = false

        if (!checkForSerialNo)
            predicate = ConversionUtils.bytesToUuid(ConversionUtils.hexStringToByteArray(savedUUID)).equals(beacon.uuid)
        else {

            val uuidString = beacon.uuid.toString()
            predicate = hasSerialNo(uuidString, savedUUID)
        }
        if (predicate) {

            mBeaconDataReport.beaconReportedTime.set(System.currentTimeMillis())
            mBeaconDataReport.saveBeaconReportedTime()

            logI("End user tag found...:)")


            //Beacon of end user found

            val data = BeaconData()
            data.deviceUuid = savedUUID
            data.dataType = BeaconData.BeaconDataType.NORMAL_BEACON.ordinal
            // Assumes every matched beacon has a non-null serverPayload.
            data.data = beacon.serverPayload!!
            data.rssi = rssi

            val intent = Intent()
            intent.action = "SCAN_TAG_DATA"
            intent.putExtra("SCAN_TAG_DATA", data)
            sendBroadcast(intent)

            mLastReportedBeacon = beacon
            mLastReportedBeaconRssi = rssi

            val currentTime = System.currentTimeMillis() / 1000

            val elapsedTime = currentTime - mLastReportedTime
            if (elapsedTime > mReportInterval) {
                cancelScheduledBeaconReport()
                // Set before the send, so the next immediate send waits a full interval even if
                // this one is refused.
                mLastReportedTime = currentTime
                sendBeaconToServer(beacon, savedUUID, rssi)
            }
        }
    }

    // The serial number is carried in bytes 6..9 of the scanned UUID
    private fun hasSerialNo(uuidString: String?, serialNoFromQRCode: String?): Boolean {
        val uuid = ByteUtility.hexStringToByteArray(uuidString?.replace("-", ""))
        // For example, the UUID aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee becomes 16 bytes, and indexes
        // 6 to 9 give ccccdddd. The comparison below ignores case.
        val serialNo = ByteUtility.bytesToHex(byteArrayOf(uuid[6], uuid[7], uuid[8], uuid[9]))
        Logger.d(TAG, "Serial Number From Scan Result: " + serialNo + " and from qr code " + serialNoFromQRCode)
        return serialNo?.equals(serialNoFromQRCode!!, true)?:false
    }

    /**
     * A single Timer created with the service and shared by scheduleBeaconToReport and
     * cancelScheduledBeaconReport.
     */
    var mScheduleBeaconToReportTimer: Timer = Timer()
    /**
     * Taken from BeaconDataReport.getInstance in onCreate. It holds the service start, scan start,
     * beacon-seen and server-sync times.
     */
    lateinit var mBeaconDataReport: BeaconDataReport

    /**
     * Keeps at most one pending report. When the task fires after mReportInterval seconds, it
     * sends whatever mLastReportedBeacon holds then, with the RSSI captured at scheduling time.
     */
    private fun scheduleBeaconToReport(uuidString: String, rssi: Int) {

        if (isTimerRunning) {
            return
        }

        isTimerRunning = true
        val delayToSend: Long = mReportInterval * 1000

        Log.d(TAG, "scheduleBeaconToReport() : schedule beacon report delay to $delayToSend")

        mScheduleBeaconToReportTimer.schedule(timerTask {

            isTimerRunning = false

            logW("scheduleBeaconToReport() : Timer hit to send scheduled beacon....!")
            sendBeaconToServer(mLastReportedBeacon, uuidString, rssi)

        }, delayToSend)
    }

    private fun cancelScheduledBeaconReport() {
        if (mScheduleBeaconToReportTimer != null)
            mScheduleBeaconToReportTimer.cancel()
        // Clears the flag so that a later scheduleBeaconToReport call is not skipped.
        isTimerRunning = false
    }

    /**
     * Checks isConnected first and posts a network error if it fails. A null beacon is sent as
     * empty data with RSSI 0. The reply arrives through the beaconCapture observer, not as a
     * return value.
     */
    fun sendBeaconToServer(beacon: Beacon?, stringUUID: String?, rssi: Int, dataType: Int = BeaconData.BeaconDataType.NORMAL_BEACON.ordinal) {

        if (!mUserViewModel.isConnected(this)) {
            createErrorNotification(getString(R.string.app_name), getString(R.string.network_failure))
            return
        }

        val data = BeaconData()
        data.deviceUuid = stringUUID
        data.dataType = dataType

        if (beacon != null) {
            data.data = beacon.serverPayload!!
            data.rssi = rssi
        } else {
            data.data = ""
            data.rssi = 0
        }

        callApi(data)
    }

    /**
     * Returns true only when the data was handed to captureBeaconData. It returns false when
     * IS_USER_TAG_CONFIG_APP is set or there is no connection. onSensorChanged relies on this
     * result to decide whether to stamp its report time.
     */
    private fun callApi(data: BeaconData): Boolean {

        if (BuildConfig.IS_USER_TAG_CONFIG_APP) {
            return false
        }

        //!! call api
        if (Utility.checkConnection(application)) {
            mUserViewModel.captureBeaconData(data)
            return true
        } else {
            createErrorNotification(getString(R.string.app_name), getString(R.string.network_failure))
        }
        return false
    }


    /**
     * Builds a fresh IMSafeNotificationManager on each call and uses channel 3 at default
     * importance, created on Android O and later. The shown time is the current time, tapping
     * opens MainActivity, and posting under the same id replaces the earlier notice.
     */
    private fun createErrorNotification(errorDesc: String, messageBody: String, notificationId: Int = ERROR_NOTIFICATION_ID) {

        val lastNotifiedTime = getFormattedDate(System.currentTimeMillis())

        val notificationManager = IMSafeNotificationManager(this)

        notificationManager.channelId = "3"

        val channelId = notificationManager.channelId

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(mChannel)
        }

        val resultIntent = Intent(this, MainActivity::class.java)

        notificationManager.notificationId = notificationId
        notificationManager.createNotification(errorDesc, messageBody, lastNotifiedTime, resultIntent)
        notificationManager.notify(notificationId)

    }

    private fun createServiceStartNotification(): Notification {

        // Makes sure a positive start time is formatted even if this runs before onCreate has set
        // it.
        if (mServiceStartTime <= 0) {
            mServiceStartTime = System.currentTimeMillis()
        }

        val subText = getFormattedDate()

        val temp = getString(R.string.service_started_at) + "  " + subText

        return createNotification(NORMAL_NOTIFICATION_ID, getString(R.string.msg_service_running), subText, "", getString(R.string.app_name))

    }

    var mServiceLastNotifiedTime: Long = 0

    /**
     * Uses the shared imSafeNotificationManager on channel 2 at high importance, with lights and
     * vibration on Android O and later. It builds the Notification without posting it; onCreate
     * posts it through startForeground.
     */
    private fun createNotification(notificationId: Int, title: String, subText: String, messageBody: String, channelName: String): Notification {

        imSafeNotificationManager.channelId = "2"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel("2", channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.description = channelName
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            imSafeNotificationManager.createNotificationChannel(notificationChannel)
        }

        imSafeNotificationManager.notificationId = notificationId

        val resultIntent = Intent(this, MainActivity::class.java)

        imSafeNotificationManager.createNotification(title, messageBody, subText, resultIntent)

        return imSafeNotificationManager.notificationBuilder.build()
    }

    private fun getFormattedDate(date: Long): String {
        // Uses a 12-hour clock with an AM/PM marker in the default locale, and a new formatter on
        // every call.
        val formatter = SimpleDateFormat("dd MMM yyyy hh:mm:ss a")
        return formatter.format(date)
    }

    private fun getFormattedDate(): String {
        return getFormattedDate(mServiceStartTime)
    }


    /**
     * Runs only when AppConfigurationData allows barometer scanning. It registers this service for
     * TYPE_PRESSURE at SENSOR_DELAY_FASTEST and shows a toast with the result, and does nothing on
     * devices without a pressure sensor.
     */
    private fun registerSensor() {

        var appConfig = AppConfigurationData(this)
        if (!appConfig.allowBarometerScanning) {
            Logger.w(TAG, "registerSensor() : Barometer scanning not enabled....!")
            return;
        }
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        if (sensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE) != null) {
            val isRegistered = sensorManager?.registerListener(
                this,
                sensorManager?.getDefaultSensor(Sensor.TYPE_PRESSURE),
                SensorManager.SENSOR_DELAY_FASTEST
            )

            ToastUtilty.show(this@EndlessService, "BG Listener register ${if (isRegistered!!) "success" else "failed"}")
        }
    }

    /**
     * Applies the same configuration check before unregistering this listener.
     */
    private fun unRegisterSensor() {

        var appConfig = AppConfigurationData(this)
        if (!appConfig.allowBarometerScanning) {
            Logger.w(TAG, "unRegisterSensor() : Barometer scanning not enabled....!")
            return;
        }
        if (sensorManager != null)
            sensorManager?.unregisterListener(this)
    }

    var mBleStateReceiver: BleStateReceiver? = null


    /**
     * Creates the receiver once and reuses it. The filter covers Bluetooth adapter state changes
     * and location provider changes.
     */
    private fun registerBleStateReciever() {

        if (mBleStateReceiver == null) {
            mBleStateReceiver = BleStateReceiver()
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)

        registerReceiver(mBleStateReceiver, intentFilter)
    }

    private fun unRegisterBleStateReciever() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which the catch absorbs.
            unregisterReceiver(mBleStateReceiver)
        } catch (e: Exception) {
            e.stackTrace
        }
    }

    /**
     * Treats both broadcasts alike, without reading the action. Location is checked before
     * Bluetooth, and each warning is cancelled only after its own check passes. A failed check
     * stops the current scan and timer; passing both starts a new scan cycle.
     */
    inner class BleStateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            val action: String? = intent?.action

            val locationState = checkLocationState()
            if (!locationState) {
                stopBleScan()
                return
            }

            cancelNotification(ERROR_NOTIFICATION_LOCATION_ID)

            val bleState = checkBleState()

            if (!bleState) {
                stopBleScan()
                return
            }

            cancelNotification(ERROR_NOTIFICATION_BLUETOOTH_ID)

            doBleScan()

        }

    }

    fun cancelNotification(notificationId: Int) {
        imSafeNotificationManager.cancelNotification(notificationId)
    }


    /**
     * Accuracy changes are only logged.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        android.util.Log.i("Baro", " onSensorChanged()/onAccuracyChanged()/Accuracy " + accuracy)
    }

    /**
     * Each pressure reading is broadcast as BAROMETER_DATA. A stored quarantine pressure of 1 or
     * less counts as unset and ends processing. A report is sent when more than 60 s have passed
     * since the last accepted one and the reading differs from the stored pressure by over 0.35.
     * For example, stored 1010.00 and read 1010.50 gives 0.50 and a report, while 1010.20 gives
     * 0.20 and none.
     */
    override fun onSensorChanged(event: SensorEvent?) {

        if (event == null)
            return;

        val sensor: Sensor = event.sensor ?: return

        if (sensor.type == Sensor.TYPE_PRESSURE) {

            // For a pressure sensor, values[0] is the atmospheric pressure in hPa.
            val barometerValue: Float = event.values[0]

            val intent = Intent()
            intent.action = "BAROMETER_DATA"
            intent.putExtra("BAROMETER_DATA", barometerValue)
            sendBroadcast(intent)

            var storedPressure = mUserViewModel.getQuarantinePressure();

            if (storedPressure <= 1) {
                ToastUtilty.show(this, "Quarantine Pressure Saved is Null => $storedPressure")
                return
            }

            if (mBarometerData == null) {

                mBarometerData = BarometerData()
                mBarometerData.setLastReportedTime(System.currentTimeMillis())
                mBarometerData.setSensorEvent(event)

            }
            val currentTime = System.currentTimeMillis()
            val lastRportedTime: Long = mBarometerData.getLastReportedTime()
            // Report at most once a minute, and only for a pressure change above 0.35
            val requestToServer = Math.abs(currentTime - mBarometerChangeUpdatedTime) > 60000

            if ((requestToServer) && (Math.abs(barometerValue - storedPressure) > 0.35f)) {

                val data = BeaconData()
                data.deviceUuid = mUserViewModel.getSavedTag()
                data.dataType = BeaconData.BeaconDataType.NORMAL_BEACON.ordinal
                data.data = ""
                data.rssi = 0
                // The empty payload is marked as outside the fence, unlike beacon reports.
                data.outsideFence = 1

                val result = callApi(data)

                if (result) {
                    // Stamped only when callApi accepts the data, so a refused send is retried on
                    // the next qualifying reading.
                    mBarometerChangeUpdatedTime = System.currentTimeMillis()
                    ToastUtilty.show(this, "Barometer change detected and updating to server and you will get a missing alert shortly")
                }

            }

            // Replaced on every pressure reading, whether or not a report was sent.
            mBarometerData = BarometerData()
            mBarometerData.setLastReportedTime(currentTime)
            mBarometerData.setSensorEvent(event)
            mBarometerData.setPressure(barometerValue)
        }

    }

}
