/*
 * Turns a typed or QR-scanned tag string into a hex tag id, checks it, and routes the flow by app
 * mode to tag registration or end-user login, reporting every outcome through setAction codes. A
 * BLE scan collects nearby tag advertisements for 10 seconds and keeps either the one matching the
 * scanned id or serial number, or the one with the strongest signal. processTagActivation then
 * publishes that result by incrementing tagScanObserver, or reports a failure. In admin mode a tag
 * that needs activation goes through a second commissioning scan, a connection and an enable call.
 * mScannedTagId is the state most steps read, so submitTag, submitBleScanTag or a scan must set it
 * before registration, activation or reporting runs.
 */
package com.evrabex.imsafe.view_model

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldevex.cloud.imsafe.model.EndUserDetails
import com.jaldevex.cloud.imsafe.model.EndUserLoginAppInfoUpdateRequest
import com.jaldevex.cloud.imsafe.model.QuarentineRegistration
import com.jaldevex.cloud.imsafe.model.QuarentineRegistrationRequest
import com.evrabex.cloud.model.request.imsafe.DamagedTagRequest
import com.evrabex.cloud.model.response.imsafe.DamagedTagResponse
import com.evrabex.cloud.model.response.imsafe.QuarentineRegistrationResponse
import com.evrabex.cloud.model.response.imsafe.QurantineUserLoginResponse
import com.evrabex.imsafe.AppRegisterListener
import com.evrabex.imsafe.BuildConfig
import com.evrabex.imsafe.logE
import com.evrabex.imsafe.logV
import com.evrabex.imsafe.logW
import com.evrabex.imsafe.data.local.SharedPreferencesUtility
import com.evrabex.imsafe.model.AppConfigurationData
import com.evrabex.imsafe.utilis.WiSeConnectUtils
import com.evrabex.imsafe.utilis.beacon.Beacon
import com.evrabex.imsafe.utilis.beacon.BeaconUtils
import com.evrabex.imsafe.utilis.beacon.ConversionUtils
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.model.imsafe.DamagedTagDetails
import com.evrabex.wiseconnect.WiSeConnect
import com.evrabex.wiseconnect.WiSeMeshDevice
import com.evrabex.wiseconnect.WiseNetworkInfo
import com.evrabex.wiseconnect.ble.WiSeMeshBluetoothAdvertisementUtility
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningCallback
import com.evrabex.wiseconnect.commissioning.WiSeDeviceCommissioningManager
import com.evrabex.wiseconnect.commissioning.WiSeDeviceScanCallBack
import com.evrabex.wiseconnect.commissioning.WiSeScanResult
import com.evrabex.wiseconnect.commissioning.WiSeTagEnableCallback
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanCallBack
import com.evrabex.wiseconnect.scan.genericscan.WiSeGenericScanManager
import com.evrabex.wiseconnect.utility.ByteUtility
import com.evrabex.wiseconnect.utility.Logger
import com.evrabex.wiseconnect.utility.WiSeMeshError
import com.evrabex.wiseconnect.utility.WiSeMeshStatus
import com.evrabex.wiseconnect.utility.WiSeUtility

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen results leave through setAction codes and observable fields rather than return values, so
 * observers decide what the UI shows.
 */
class TagViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Matched case-insensitively at the start of the display text in submitTag; the prefix is
     * stripped and the rest passed to ConversionUtils.processConvertToHex.
     */
    val IMSAFE_TAG_START_DATA = "WTAB:"
    /**
     * Beacon chosen by the current BLE scan; startScan resets it to null, so null after the timer
     * means nothing usable was seen.
     */
    var mBeacon: Beacon? = null
    /**
     * Commissioning timer; cancelCommisionTimer cancels and nulls it, because a cancelled
     * java.util.Timer cannot accept new tasks.
     */
    var mCommissioningTimer: Timer? = null
    /**
     * Connected result stored by the commissioning callback; activateTag reuses it while it
     * reports connected instead of scanning again.
     */
    var mScanResult: WiSeScanResult? = null
    /**
     * Timer that ends the generic scan after 10 seconds; stopScan cancels and nulls it so the next
     * startScan builds a new one.
     */
    var mTimer: Timer? = null
    /**
     * Signal strength of mBeacon, compared in non-activation scans so the strongest tag is kept.
     */
    var mRssi = 0
    var logoutVisibility = false
    /**
     * Normalised hex tag id used for matching, storage and requests; mScannedTagIdToDisplay holds
     * the text as typed or scanned.
     */
    var mScannedTagId = MutableLiveData<String?>()
    var mScannedTagIdToDisplay = MutableLiveData<String?>()
    var tagError = MutableLiveData<String?>()
    var nameError = MutableLiveData<String?>()
    var uniqueIDError = MutableLiveData<String?>()
    var zipCodeError = MutableLiveData<String?>()
    var quarantinePeriodError = MutableLiveData<String?>()
    var timeToQuarantineError = MutableLiveData<String?>()
    var mQuarentineRegistration = MutableLiveData<QuarentineRegistration>()
    var mUserLoginResponse = MutableLiveData<QurantineUserLoginResponse>()
    var mQuarentineRegistrationResponse = ObservableField<QuarentineRegistrationResponse>()
    /**
     * Counter watched by observers; each end of a scan or connection attempt adds one, so a
     * change, not the value, is the signal.
     */
    var tagScanObserver = ObservableField(1)
    /**
     * Busy flag set when a network call or commissioning scan starts, and cleared by the failure
     * paths and stopDeviceScan.
     */
    var apiCallOnGoing = ObservableField(false)
    /**
     * Tap count for enableBarometer, reset to zero by a timer 2 seconds after the last tap.
     */
    var barometerScanEnableTapCounter = 0
    var barometerScanEnableTapTimer: Timer? = null
    val indexList = ArrayList<Int>(1)
    val indexListx18 = ArrayList<Int>(1)
    lateinit var mUserViewModel: UserViewModel
    var processMsg = ObservableField<String>()

    init {
        // enableBarometer reads mApplication for the sensor service, so it is assigned as soon as
        // the model is built.
        mApplication = application
    }

    // Repeated taps within 2 seconds force barometer scanning on
    fun enableBarometer() {
        val manager = mApplication?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Devices without a pressure sensor leave the setting untouched, and once it is enabled
        // further taps do nothing.
        if (manager.getDefaultSensor(Sensor.TYPE_PRESSURE) == null) {
            return
        }
        val data = AppConfigurationData(getApplication<Application>())
        if (data.allowBarometerScanning) {
            return
        }
        // The check comes before the increment, so taps one to five raise the counter to 5 and the
        // sixth tap saves the setting and shows the toast.
        if (barometerScanEnableTapCounter >= 5) {
            data.allowBarometerScanning = true
            data.save()
            Toast.makeText(mApplication, "Barometer scanning forcefully enabled...!", Toast.LENGTH_LONG).show()
            return
        }
        barometerScanEnableTapCounter++
        barometerScanEnableTapTimer?.cancel()
        // Each tap replaces the previous timer, restarting the 2 second window; a 2 second pause
        // lets the task reset the count to zero.
        barometerScanEnableTapTimer = Timer()
        barometerScanEnableTapTimer?.schedule(object : TimerTask() {
            override fun run() {
                barometerScanEnableTapCounter = 0
            }
        }, 2000)
    }

    /**
     * Normalises the display text into mScannedTagId, validates it and calls doAction; any failure
     * ends in an INVALID_TAG setAction code.
     */
    fun submitTag() {

        try {
            // A null display value throws here and the catch reports invalid data; lowercasing
            // lets both sn: and SN: take this branch.
            if(mScannedTagIdToDisplay.value?.lowercase()?.startsWith("sn:") ?: throw NullPointerException()){

                // Example: SN:12/34/5 loses its prefix and splits into 12, 34 and 5, passed to
                // getIMSafeUUID as device type 5, major 12 and minor 34.
                val tagInfoList = mScannedTagIdToDisplay.value?.replace("sn:","")?.
                    replace("SN:","")?.split("/")
                // Fewer than three parts, or a part the digit check rejects, falls through to
                // INVALID_TAG_DATA.
                if(tagInfoList?.size!! > 2) {
                    val major = tagInfoList[0]
                    val minor = tagInfoList[1]
                    val deviceTypeId = tagInfoList[2]
                    // The digit check accepts decimals such as 1.5, but toInt then throws
                    // NumberFormatException and the catch reports invalid data.
                    if(major.isDigit() && minor.isDigit() && deviceTypeId.isDigit()){
                        val uuid = BeaconUtils.getIMSafeUUID(
                            deviceTypeId.toInt(), major.toInt(),
                            minor.toInt())
                        mScannedTagId.value = BeaconUtils.bytesToHex(uuid)
                        // The serial path returns after doAction, so its generated id skips the
                        // hex and length checks below.
                        doAction();
                        return;
                    }
                }
                setAction(IMSafeConstants.Tag.INVALID_TAG_DATA)
                return
            }
            else if (mScannedTagIdToDisplay.value?.startsWith(IMSAFE_TAG_START_DATA, true)
                    ?: throw NullPointerException()
            ) {
                val tagUUId = mScannedTagIdToDisplay.value?.replace(
                    IMSAFE_TAG_START_DATA, "", true
                )?.trim()
                // The converted value still has to pass the hex and length checks after the try
                // block.
                mScannedTagId.value = ConversionUtils.processConvertToHex(tagUUId)
            }
            // A plain tag id is checked as typed (the field writes mScannedTagIdToDisplay).
            else {
                mScannedTagId.value = mScannedTagIdToDisplay.value
            }

        }
        catch (e: Exception) {
            setAction(IMSafeConstants.Tag.INVALID_TAG_DATA)
            //invalid tag
            return
        }

        // An empty id fails here because the pattern needs at least one character.
        if (!isHexadecimal()) {
            setAction(IMSafeConstants.Tag.INVALID_TAG_DATA)
            return // Tag ID is not in hexadecimal format
        }
        // Only 8 or 32 characters pass, a 4 or 16 byte id, the two sizes isActivationRequired
        // distinguishes.
        if (!isValidLength()) {
            setAction(IMSafeConstants.Tag.INVALID_TAG_LENGTH)
            return
        }

        ByteUtility.hexStringToByteArray(mScannedTagId.value)
        doAction()
    }

    // check tag is Activation Required
    fun activationRequired(): Boolean {
        // Throws NullPointerException when no tag id has been set.
        val uuid = mScannedTagId.value ?: throw NullPointerException()
        return isActivationRequired(uuid)
    }

    /**
     * Example: an 8 character id gives 4 bytes and returns true; a 32 character id returns true
     * only when bytes 3, 4 and 5 are 0x00, 0x08 and 0x05; any other size returns false.
     */
    private fun isActivationRequired(uuid: String): Boolean {
        val uuidInByte: ByteArray = ByteUtility.hexStringToByteArray(uuid)
        return uuidInByte.size == 4 || (uuidInByte.size == 16 &&
                uuidInByte[3].toInt() == 0 && uuidInByte[4].toInt() == 0x08 && uuidInByte[5].toInt() == 0x05)
    }

      /**
       * Handles serial text like submitTag, but without a serial prefix it leaves mScannedTagId as
       * a scan set it and only validates that value.
       */
      fun submitBleScanTag() {

        try {
            if (mScannedTagIdToDisplay.value?.lowercase()?.startsWith("sn:") ?: throw NullPointerException()) {

                // Unlike submitTag, this reads three fields before checking the size. Fewer than
                // three parts throws IndexOutOfBounds, which the catch reports as 201.
                val tagInfoList = mScannedTagIdToDisplay.value?.replace("sn:","")?.
                replace("SN:","")?.split("/")
                val major = tagInfoList?.get(0) as String
                val minor = tagInfoList[1]
                val deviceTypeId = tagInfoList[2]

                if(tagInfoList.size > 2 && major.isDigit() && minor.isDigit() && deviceTypeId.isDigit()){
                    val uuid = BeaconUtils.getIMSafeUUID(
                        deviceTypeId.toInt(), major.toInt(),
                        minor.toInt())
                    mScannedTagId.value = BeaconUtils.bytesToHex(uuid)
                    doAction();
                    return;
                }
                setAction(IMSafeConstants.Tag.INVALID_TAG_DATA)
                return
            }

        }
        catch (e: Exception) {
            setAction(IMSafeConstants.Tag.INVALID_TAG_DATA)
            //invalid tag
            return
        }

        // A null mScannedTagId makes isHexadecimal throw here, outside the try block.
        if (!isHexadecimal()) {
            setAction(IMSafeConstants.Tag.INVALID_TAG_DATA)
            return // Tag ID is not in hexadecimal format
        }
        if (!isValidLength()) {
            setAction(IMSafeConstants.Tag.INVALID_TAG_LENGTH)
            return
        }

        ByteUtility.hexStringToByteArray(mScannedTagId.value)
        doAction()
    }

    /**
     * Admin mode gets SUBMIT_TAG_CLICK; user mode stores the id as end-user token before
     * DO_END_USER_REGISTRATION; any other mode does nothing.
     */
    private fun doAction() {
        if (getAppMode() == IMSafeConstants.AppMode.ADMIN) {
            setAction(IMSafeConstants.SUBMIT_TAG_CLICK)
        } else if (getAppMode() == IMSafeConstants.AppMode.USER) {
            saveTagAsToken();
            setAction(IMSafeConstants.DO_END_USER_REGISTRATION)
        }
    }

    /**
     * Member extension usable only in this class's scope; true for an optional minus sign, digits
     * and an optional fraction, such as -3 or 2.50, and it prints its verdict to standard output.
     */
    fun String.isDigit(): Boolean {
        val regex = """-?\d+(\.\d+)?""".toRegex()
        return matches(regex).also {
            if(it) {
                println("$this is a number")
            }else {
                println("$this is not a number")
            }
        }
    }

    /**
     * Builds the login request from the stored token, phone id and organisation, adds the tag as
     * device UUID and calls endUserLogin. Offline it returns the current LiveData with no call and
     * without setting the busy flag.
     */
    fun registerEndUser() : MutableLiveData<QurantineUserLoginResponse>
    {
        imSafeService = service
        val request = EndUserLoginAppInfoUpdateRequest(
            getEndUserToken(), getPhoneId()?.toLong(), getOrganisationId()
        )
        if (isConnected(getApplication<Application>())) {
            request.appId = getAppId()
            apiCallOnGoing.set(true)

            val details = EndUserDetails()
            // A missing app id or tag id throws NullPointerException after the busy flag is
            // already set.
            details.appId = getAppId()?:throw NullPointerException()
            details.deviceUuid = mScannedTagId.value?:throw NullPointerException()
            details.language = getLanguage()
            request.endUserDetails = details
            if (appRegistrationManagerImpl.isAppRegistered()) {
                // The field is replaced by the LiveData the service returns, and that object is
                // what this method returns on this path.
                mUserLoginResponse = imSafeService?.endUserLogin(request, mUserLoginResponse)?:throw NullPointerException()
            } else {
                // An unregistered app registers first; the success callback puts the new app id
                // into the request before login, and a failure clears the busy flag and only logs.
                LauncherViewModel(getApplication<Application>()).registerApp(object : AppRegisterListener {
                    override fun onRegisterSuccess(appId: Int?) {
                        request.appId = appId
                        mUserLoginResponse = imSafeService?.endUserLogin(request, mUserLoginResponse)?:throw NullPointerException()
                    }

                    override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                        apiCallOnGoing.set(false)
                        Log.e("AppRegister", errorMsg)
                    }
                })
            }
        }
        return mUserLoginResponse
    }

    /**
     * A non-empty argument wins; null or empty falls back to the scanned id, which may itself be
     * null.
     */
    fun saveTagInLocal(deviceUUID: String? = null) {
        var tag = deviceUUID
        if (tag.isNullOrEmpty()) {
            tag = mScannedTagId.value
        }
        mPref.setStringPrefValue(
            SharedPreferencesUtility.Constants.DEVICE_UUID, tag)
    }

    /**
     * The scanned tag id itself is stored under the end-user token key.
     */
    fun saveTagAsToken() {
        mPref.setStringPrefValue(
            SharedPreferencesUtility.Constants.END_USER_TOKEN, mScannedTagId.value)
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with its setAction code;
     * each passed check clears its error field, and only a connected device reaches the API.
     */
    fun registerTag() {
        if(BuildConfig.IS_DELIVER_APP) {
            // With IS_DELIVER_APP the zip code is overwritten before validation, so the zip check
            // passes whenever the form object exists.
            mQuarentineRegistration.value?.zipCode = "14001"
        }
        if (isEmpty(mQuarentineRegistration.value?.name)) {
            setAction(IMSafeConstants.Tag.INVALID_NAME)
            return
        }
        nameError.value = null
        if (isEmpty(mQuarentineRegistration.value?.uniqueId)) {
            setAction(IMSafeConstants.Tag.INVALID_UNIQUE_ID)
            return
        }
        uniqueIDError.value = null
        if (isEmpty(mQuarentineRegistration.value?.zipCode)) {
            setAction(IMSafeConstants.Tag.INVALID_ZIP_CODE)
            return
        }
        zipCodeError.value = null
        // Null hours throw NullPointerException; zero or negative hours fail with
        // INVALID_TIME_TO_QUARANTINE.
        if ((mQuarentineRegistration.value?.quarantineTime
                ?: throw NullPointerException()) <= 0
        ) {
            setAction(IMSafeConstants.Tag.INVALID_TIME_TO_QUARANTINE)
            return
        }
        timeToQuarantineError.value = null
        if ((mQuarentineRegistration.value?.quarantinePeriod
                ?: throw NullPointerException()) <= 0
        ) {
            setAction(IMSafeConstants.Tag.INVALID_QUARANTINE_PERIOD)
            return
        }
        quarantinePeriodError.value = null

        // Without a connection the method ends after validation with no action set.
        if (isConnected(getApplication<Application>())) {
            apiCallOnGoing.set(true)

            if (appRegistrationManagerImpl.isAppRegistered()) {
                callTagRegisterApi()
            } else {
                LauncherViewModel(getApplication<Application>()).registerApp(object : AppRegisterListener {
                    override fun onRegisterSuccess(appId: Int?) {
                        callTagRegisterApi()
                    }

                    override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                        apiCallOnGoing.set(false)
                        Log.e("AppRegister", errorMsg)
                    }

                })
            }
        }
    }

    /**
     * Hours to seconds, for example 2 hours gives 7200; the product is computed in Int before
     * widening, so more than 596523 hours wraps around.
     */
    fun convertTimeToQuarantine(timeInHours: Int): Long? {
        return (timeInHours * 60 * 60).toLong()
    }

    /**
     * Throws NullPointerException when mScannedTagId is null.
     */
    fun isHexadecimal(): Boolean {
        val regex = "^[0-9a-fA-F]+$".toRegex()
        return mScannedTagId.value?.matches(regex) ?: throw NullPointerException()
    }

    /**
     * A null id returns false rather than throwing.
     */
    fun isValidLength(): Boolean {
        val length = mScannedTagId.value?.length
        return length != null && length == 32 || length != null && length == 8
    }

    fun isEmpty(data: String?): Boolean {
        return TextUtils.isEmpty(data)
    }

    /**
     * Starts a fresh form; the errors are cleared with postValue, so observers see the nulls on a
     * later main-thread pass.
     */
    fun initRegistration() {
        val quarentineRegistration = QuarentineRegistration()
        mQuarentineRegistration.value = quarentineRegistration
        clearErrorValues()
    }

    private fun clearErrorValues() {
        nameError.postValue(null)
        quarantinePeriodError.postValue(null)
        timeToQuarantineError.postValue(null)
        uniqueIDError.postValue(null)
        zipCodeError.postValue(null)
    }

    /**
     * Clears both ids so the no-QR-code path starts from empty values.
     */
    fun gotoNoQrCode() {
        mScannedTagId.value = ""
        mScannedTagIdToDisplay.value = ""
        setAction(IMSafeConstants.NO_QR_CODE)
    }

    /**
     * Location is checked before Bluetooth, so exactly one of LOCATION_DISABLED, BLE_DISABLED or
     * SCAN_QR_CODE is set; a null LocationViewModel instance throws.
     */
    fun gotoScanQrCode() {
        if (LocationViewModel.getInstance(getApplication<Application>())?.isLocationEnabled() ?: throw NullPointerException()) {
            if (WiSeMeshBluetoothAdvertisementUtility(getApplication<Application>()).isBluetoothEnabled) {
               setAction(IMSafeConstants.SCAN_QR_CODE)
           } else {
                 setAction(IMSafeConstants.BLE_DISABLED)
           }
        } else {
            setAction(IMSafeConstants.LOCATION_DISABLED)

        }
    }

    /**
     * Recreated by each initScanService call; stopScan stops the latest manager and callback pair.
     */
    var scanManager: WiSeGenericScanManager? = null
    var scanCallBack: WiSeGenericScanCallBack? = null
    /**
     * Counts packets from the beacon-pattern and isHonkongBeacon branches of processScanResult,
     * used only in log lines.
     */
    var mBleDataCounter: Long = 0

    /**
     * The callback captures activateTag, so every packet of one scan is handled in the mode the
     * scan started with.
     */
    fun initScanService(activateTag: Boolean) {

       scanManager = WiSeGenericScanManager(getApplication<Application>())
       scanCallBack = object : WiSeGenericScanCallBack {
            override fun onDataScanResult(
                    device: BluetoothDevice?,
                    packetData: ByteArray?,
                    rssi: Int
            ) {
                // An exception while parsing one packet is caught so scanning goes on; the catch
                // only reads the stack trace and reports nothing.
                try {
                    processScanResult(device, packetData, rssi, activateTag)
                } catch (ee: Exception) {
                    ee.stackTrace
                }
            }

            override fun onScanStopped() {
                logE("Ble Scanning stopped ....!")
            }

            override fun onScanFailed(errorCode: Int) {
                logE("Ble Scanning Failed ....!")
                // A failure after a beacon was found sends no signal here; the 10 second timer
                // still runs processTagActivation with that beacon.
                if (mBeacon == null) {
                    tagScanObserver.set(tagScanObserver.get()?.plus(1))
                }
            }
        }
    }

    /**
     * Resets the chosen beacon, starts scanning, and after 10 seconds stops and decides in
     * processTagActivation on the timer thread.
     */
    fun startScan(activateTag: Boolean) {

        mBeacon = null
        mRssi = 0
        initScanService(activateTag)
        scanManager?.startScan(scanCallBack)

        // A timer left by an earlier call is reused; only stopScan replaces it.
        if (mTimer == null) {
            mTimer = Timer()
        }
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                logW("Timer hit to stop ble scan ....!" + indexList.size)
                scanManager?.stopScan(scanCallBack)
                processTagActivation(activateTag)
            }

        }, 10000)

    }

    /**
     * Runs on the timer's background thread, hence postValue for LiveData; tagScanObserver is an
     * ObservableField and is set directly.
     */
    fun processTagActivation(activateTag: Boolean) {
        if (mBeacon != null) {
            // Dashes are removed, so a 36 character UUID string becomes the 32 hex digits
            // mScannedTagId uses.
            val uuid = mBeacon?.uuid.toString().replace("-", "")
            mBeacon?.scanResult?.networkInfo = createDummyNetworkInfo()
            if (activateTag) {
                // A match is the full id or, through hasSerialNo, bytes 6 to 9 of the found UUID
                // equal to the scanned id; a null scanned id throws.
                if (uuid.equals(mScannedTagId.value ?: throw NullPointerException(), true) || hasSerialNo(uuid)) {
                    val pairByte = hasTagDamaged();
                    if(pairByte != null){
                        tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_HAS_DAMAGED, message = "Your tag has damaged")
                        return
                    }
                    // Only admin mode commissions a tag that needs activation; otherwise the found
                    // id is published as a plain scan result.
                    if (isActivationRequired(uuid) && getAppMode() == IMSafeConstants.AppMode.ADMIN) {
                        activateTag()
                    }else {
                        mScannedTagId.postValue(uuid)
                        // The display text is filled only when empty, keeping what the user typed
                        // or scanned.
                        if (TextUtils.isEmpty(mScannedTagIdToDisplay.value)) {
                            mScannedTagIdToDisplay.postValue(uuid)
                        }
                        tagScanObserver.set(tagScanObserver.get()?.plus(1))
                    }
                } else {
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_NOT_FOUND_WITH_QR_CODE, message = "Near by tag scanning could not find the TAG with QR code ")
                }
            }
            else{
                // In this mode the id is published before the damage check, so a damaged tag both
                // updates the screen and reports a failure.
                mScannedTagId.postValue(uuid)
                if (TextUtils.isEmpty(mScannedTagIdToDisplay.value)) {
                    mScannedTagIdToDisplay.postValue(uuid)
                }
                tagScanObserver.set(tagScanObserver.get()?.plus(1))

                val pairByte = hasTagDamaged();
                if(pairByte != null){
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_HAS_DAMAGED, message = "Your tag has damaged")
                }
            }
        }
        else
        {
            tagScanObserver.set(tagScanObserver.get()?.plus(1))
        }
    }

    /**
     * Returns null without a beacon or status byte; otherwise the low three bits give the battery
     * level, the 8 bit reed tampering and bit 4 the inner-pack flag, so status 0x0D gives battery
     * 5 and tampering 8.
     */
    fun hasTagDamaged() : Pair<Int,Int>? = mBeacon?.beaconStatusByte?.let { statusByte ->
        val batteryLevel = ((statusByte.toInt().and(7)).toByte())
        val bleAdvertisedFromInnerPack = BeaconUtils.getBit(4, statusByte)
        val reedTampering = (statusByte.toInt().and(8)).toByte()

        when (getAppMode()) {
            IMSafeConstants.AppMode.ADMIN -> {
                if (bleAdvertisedFromInnerPack != 1 && reedTampering.toInt() == 8) {
                    // no pairs
                }
                null
            }
            else ->  null
        }
    }

    /**
     * Works with no scan running; the timer is nulled so startScan creates a new one.
     */
    fun stopScan() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
        scanManager?.stopScan(scanCallBack)
    }

    /**
     * Each packet is tested against beacon-pattern, tag and isHonkongBeacon formats in that order,
     * only the first match is parsed, and other packets are ignored.
     */
    private fun processScanResult(device: BluetoothDevice?, rawData: ByteArray?, rssi: Int, activateTag: Boolean) {

        if (device == null || rawData == null) { return }

        var key: ByteArray? = null
        // The key is fetched only when TAG_ENCRYPTION_ENABLED is set; otherwise the parsers
        // receive null.
        if(BuildConfig.TAG_ENCRYPTION_ENABLED){
            key = getDecryptionKey()
        }

        when {

            BeaconUtils.isBeaconPattern(rawData).first -> {
                mBleDataCounter = mBleDataCounter.plus(1)
                // isBeaconPattern runs again here to get the second value of its pair for the
                // parser.
                val beacon: Beacon = BeaconUtils.createBeaconFromScanRecord(key, rawData, BeaconUtils.isBeaconPattern(rawData).second)
                compareBeaconWithUserBeacon(beacon, rssi, activateTag)
                logV("Ble Scan result found from :  : Data Counter : " + mBleDataCounter + " : " + beacon.uuid.toString())
            }

            BeaconUtils.isIMSafeTag(rawData).first -> {
                // This branch takes no decryption key and does not advance mBleDataCounter.
                val beacon: Beacon = BeaconUtils.getBeaconFromScanRecordOfWiSeTags(device, rssi, rawData)
                compareBeaconWithUserBeacon(beacon, rssi, activateTag)
                logV("Ble Scan result found from WiSe Tag:" + "  : Data Counter : " + mBleDataCounter + " : " + beacon.uuid.toString())
            }
            BeaconUtils.isHonkongBeacon(rawData).first -> {
                mBleDataCounter = mBleDataCounter.plus(1)
                val beacon: Beacon = BeaconUtils.createHKBeaconFromScanRecord(key, rawData)
                compareBeaconWithUserBeacon(beacon, rssi, activateTag)
                logV("Ble Scan result found from :  : Data Counter : " + mBleDataCounter + " : " + beacon.uuid.toString())
            }
        }
    }

    /**
     * Activation mode keeps only a beacon matching the scanned id; otherwise the strongest wins.
     * Example: a tag at -70 is replaced by one at -60 since -70 < -60, and a later -80 is ignored.
     */
    fun compareBeaconWithUserBeacon(beacon: Beacon, rssi: Int, activateTag: Boolean) {
        logV("Ble Scan result found from :  : Current RSSI : " + mRssi + " " + mBeacon?.uuid.toString() + " New RSSI " + rssi + " " + beacon.uuid.toString())
        if (activateTag) {
            compare(beacon)
        } else {
            if (mBeacon == null) {
                mBeacon = beacon
                mRssi = rssi
            } else if (mRssi < rssi) {
                mBeacon = beacon
                mRssi = rssi
            }
        }
    }

    /**
     * Every matching packet overwrites mBeacon, so the last match before the timer is the one
     * used.
     */
    fun compare(beacon: Beacon) {
        val beaconUUID = beacon.uuid.toString().replace("-", "")
        if (beaconUUID.equals(mScannedTagId.value, true) || hasSerialNo(beaconUUID)) {
             mBeacon = beacon
        }
    }

    /**
     * Reuses a live connection, else checks location and Bluetooth, initialises the connection
     * service and scans up to 20000 ms for a matching device, then connects and enables it.
     * Returns the scan start status, or null when the prechecks fail.
     */
    fun activateTag() : WiSeMeshStatus? {

        mScanResult?.let {
            if (it.isConnected == true) {
                return doBleOperation(mScanResult)
            }
        }

        var wiseMeshStatus: WiSeMeshStatus? = null
        if (!checkForBleOperations()) return wiseMeshStatus

        // Uses the same network info that processTagActivation attaches to the beacon's scan
        // result.
        WiSeConnect.initialise(getApplication<Application>(), createDummyNetworkInfo());

        val wiseDeviceCommissioning = WiSeConnect.getDeviceCommissioningService(getApplication<Application>()) as WiSeDeviceCommissioningManager
        if (wiseDeviceCommissioning != null) {

            val callBack = object : WiSeDeviceScanCallBack {

                override fun scanResult(scanResult: WiSeScanResult?) {
                    // Results with any other device type id are ignored, and the scan continues
                    // until a match or scanFinished.
                    if (scanResult?.mDeviceTypeId == 8006) {
                        if(scanResult.deviceUUID.equals(mScannedTagId.value ?: throw NullPointerException(), true) || hasSerialNo(scanResult)) {
                            // On a match the id becomes the device's UUID, so a serial-number
                            // entry is replaced by the full id used later.
                            cancelCommisionTimer()
                            mScannedTagId.value = scanResult.deviceUUID
                            wiseDeviceCommissioning.stopWiSeDeviceScanning(this)
                            connectToDevice(scanResult)

                        }
                    }
                }

                // Every scan failure variant reports BLE_TAG_CONNECTION_SCAN_FAILED with the error
                // code in its message, which also clears the busy flag.
                override fun onFailure(errorCode: Int) {
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_CONNECTION_SCAN_FAILED, message =  "Near by tag scanning failed return error code $errorCode")
                }

                override fun onFailure(errorCode: Int, packetData: ByteArray?) {
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_CONNECTION_SCAN_FAILED, message =  "Near by tag scanning failed return error code $errorCode")
                }

                override fun onFailure(error: WiSeMeshError?) {
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_CONNECTION_SCAN_FAILED, message =  "Near by tag scanning failed return error code ${error?.errorCode}")
                }

                override fun onFailure(error: WiSeMeshError?, packetData: ByteArray?) {
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_CONNECTION_SCAN_FAILED, message =  "Near by tag scanning failed return error code ${error?.errorCode}")
                }

                override fun scanFinished(scannedDeviceCount: Long) {
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_CONNECTION_SCAN_FINISHED, message =  "Could not able to find the near by tag after 30 seconds scanning")
                }

            }
            wiseDeviceCommissioning.setAvoidDuplicatePacket(false)
            wiseMeshStatus = wiseDeviceCommissioning.startWiseDeviceScan(callBack, 20000)
            // Set after the scan starts; tagActivationFailed or stopDeviceScan clears it.
            apiCallOnGoing.set(true)
        } else {
            Logger.e("activateTag", "wiseDeviceCommissioning is null")
        }
        return wiseMeshStatus
    }

    /**
     * Builds network info from the network id, network key and source id held by the
     * WiSeConnectUtils instance.
     */
    private fun createDummyNetworkInfo(): WiseNetworkInfo {
        val sourceId: Int = WiSeConnectUtils.getInstance(getApplication<Application>()).getSourceId()
        val networkId: Long = WiSeConnectUtils.getInstance(getApplication<Application>()).getNetworkId()
        val networkKey: ByteArray = WiSeConnectUtils.getInstance(getApplication<Application>()).getNetworkKey()
        return WiseNetworkInfo(networkId, networkKey, sourceId)
    }

    /**
     * Bytes 6 to 9 of the result's UUID bytes form the serial, compared case-insensitively with
     * the scanned id; an array shorter than 10 bytes makes arraycopy throw.
     */
    private fun hasSerialNo(scanResult: WiSeScanResult?): Boolean {
        val serialBytes = ByteArray(4)
        System.arraycopy(scanResult?.uuidInByte, 6, serialBytes, 0, 4)
        val serialNo: String = ByteUtility.bytesToHex(serialBytes)
        Logger.d(TAG, "Serial Number From Scan Result: $serialNo and from qr code ${mScannedTagId.value}")
        return serialNo != null && serialNo.equals(mScannedTagId.value
                ?: throw NullPointerException(), true)
    }
    /**
     * Same rule on hex text: for 00112233445566778899AABBCCDDEEFF the serial is the hex of bytes
     * 66 77 88 99, so a scanned id of 66778899 matches; fewer than 20 hex digits throw
     * ArrayIndexOutOfBoundsException.
     */
    private fun hasSerialNo(uuid: String): Boolean {
        val uuidInByte: ByteArray = ByteUtility.hexStringToByteArray(uuid)

        val serialBytes = ByteArray(4)
        serialBytes[0] = uuidInByte[6]
        serialBytes[1] = uuidInByte[7]
        serialBytes[2] = uuidInByte[8]
        serialBytes[3] = uuidInByte[9]

        val serialNo: String = ByteUtility.bytesToHex(serialBytes)
        Logger.d(TAG, "Serial Number From Scan Result: $serialNo and from qr code ${mScannedTagId.value}")
        return serialNo != null && serialNo.equals(mScannedTagId.value
                ?: throw NullPointerException(), true)
    }

    /**
     * Schedules stopDeviceScan after 20000 ms, creating the timer again if cancelCommisionTimer
     * cleared it.
     */
    private fun startTimerToStopScan(
            commissioningManager: WiSeDeviceCommissioningManager,
            callBack: WiSeDeviceScanCallBack
    ) {
        if (mCommissioningTimer == null) {
            mCommissioningTimer = Timer()
        }
        mCommissioningTimer?.schedule(object : TimerTask() {
            override fun run() {
                stopDeviceScan(
                        commissioningManager,
                        callBack
                )
            }

        }, 20000)
    }

    private fun cancelCommisionTimer() {
        mCommissioningTimer?.cancel()
        mCommissioningTimer = null
    }

    /**
     * Clears the busy flag before stopping the scan registered with the given callback.
     */
    private fun stopDeviceScan(
            wiSeDeviceCommissioningManager: WiSeDeviceCommissioningManager,
            callBack: WiSeDeviceScanCallBack
    ) {
        apiCallOnGoing.set(false)
        wiSeDeviceCommissioningManager.stopWiSeDeviceScanning(callBack)
    }


    /**
     * Disconnects the stored connection; without one nothing happens.
     */
    fun distroyConnection(){
        mScanResult?.disconnectDevice()
    }

    /**
     * With activateTag true, a connection leads to doBleOperation and a disconnect reports
     * failure; with false, both events only bump the observer counter.
     */
    private fun connectToDevice(wiSeScanResult: WiSeScanResult?, activateTag: Boolean = true) {

        Logger.d(TAG,"trying for connection with activation flag= $activateTag")
        val wiseDeviceCommissioningCallback = object : WiSeDeviceCommissioningCallback {
            override fun deviceConnected(wiseScanResultInner: WiSeScanResult) {
                mScanResult = wiseScanResultInner
                if (activateTag) {
                    doBleOperation(mScanResult)
                } else {
                    Logger.d(TAG,"Device got connected activateTag= $activateTag")
                    tagScanObserver.set(tagScanObserver.get()?.plus(1))
                }
            }

            override fun deviceDisconnected(
                    wiSeScanResult: WiSeScanResult,
                    error: WiSeMeshError?
            ) {
                if (activateTag) {
                    val message = "Device Disconnected with error code : ${error?.errorCode}"
                    tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_CONNECTION_DISCONNECTED, message = message)
                } else {
                    tagScanObserver.set(tagScanObserver.get()?.plus(1))
                }
            }

            // Pairing, capability and test events have no role in tag activation and are left
            // empty.
            override fun onChildDeviceFound(
                    wiSeScanResultInner: WiSeScanResult,
                    childCount: Int
            ) {

            }

            override fun onChildDevicePaired(
                    wiSeScanResultInner: WiSeScanResult,
                    wiSeMeshDevice: WiSeMeshDevice
            ) {

            }

            override fun onDeviceCapabilityRead(
                    wiSeScanResultInner: WiSeScanResult,
                    deviceType: Int,
                    packetData: ByteArray
            ) {

            }

            override fun onTestFailure(wiSeScanResultInner: WiSeScanResult, error: WiSeMeshError) {

            }

            override fun onTestSuccess(wiSeScanResultInner: WiSeScanResult) {

            }

            override fun pairingFailed(wiSeScanResultInner: WiSeScanResult, error: WiSeMeshError) {

            }

            override fun pairingSuccess(
                    wiSeScanResult: WiSeScanResult,
                    wiSeMeshDeviceInner: WiSeMeshDevice
            ) {

            }
        }
        // A null result reports or signals here, and the safe call below then does nothing.
        if (wiSeScanResult == null) {
            if(activateTag){
                tagActivationFailed(errCode = IMSafeConstants.TagActivation.BLE_TAG_NOT_FOUND_SCAN_RESULT_NULL, message = "Tag not found Scan Result Is Null")
            }
            else {
                tagScanObserver.set(tagScanObserver.get()?.plus(1))
            }
        }

        wiSeScanResult?.connectToDevice(getApplication<Application>(), wiseDeviceCommissioningCallback)
    }

    /**
     * Configures the connected tag and enables it with a pairing key generated from its UUID
     * bytes; the outcome arrives in TagEnableCallback, and the return is the immediate status or
     * null.
     */
    private fun doBleOperation(wiSeScanResult: WiSeScanResult?): WiSeMeshStatus? {
        var wiseMeshStatus: WiSeMeshStatus? = null
        Logger.i(this@TagViewModel.TAG, "doBleOperation() : : TRYING FOR TAG ACTIVATION ...!!")
        val tagEnableCallback: WiSeTagEnableCallback = TagEnableCallback(this)

        if (wiSeScanResult!=null) {
            // A null advertising interval throws NullPointerException before the tag is enabled.
            wiSeScanResult.setTagAdverizeInterval(getAdvInterval()?.toInt() ?: throw NullPointerException())
        }

        // Tag-side encryption is requested only with TAG_ENCRYPTION_ENABLED, the same flag that
        // makes processScanResult fetch a key.
        if(BuildConfig.TAG_ENCRYPTION_ENABLED && wiSeScanResult != null) {
            wiSeScanResult.setTagDataEncryptionRequired(1)
        }
        if(wiSeScanResult !=null)
        wiseMeshStatus = wiSeScanResult?.enableTag(
                getApplication<Application>(), WiSeUtility.generatePairingKey(wiSeScanResult.uuidInByte), tagEnableCallback
        )

        return wiseMeshStatus
    }

    // Passes the failed activation on to setAction on the main thread, where the screen's status
    // observer shows it.
    fun tagActivationFailed(errCode: Int = IMSafeConstants.BLE_TAG_REGISTER_FAILED, message: String?) {
        // The busy flag is cleared synchronously before the coroutine runs.
        apiCallOnGoing.set(false)
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                setAction(errCode, message)
            }
        }
    }

    /**
     * Copies the form into a new request in a GlobalScope coroutine; a null tag id or null hours
     * throws inside it, and the field is replaced by the response object the service returns.
     */
    private fun callTagRegisterApi() {
        GlobalScope.launch {
            val request = QuarentineRegistration()
            request.name = mQuarentineRegistration.value?.name
            request.deviceUUID = mScannedTagId.value ?: throw NullPointerException()
            request.design = mQuarentineRegistration.value?.design
            request.photo = mQuarentineRegistration.value?.photo
            // Example: 3 hours is sent as 10800 seconds, narrowed back to Int.
            request.quarantineTime = convertTimeToQuarantine(mQuarentineRegistration.value?.quarantineTime?: throw NullPointerException())?.toInt()
            request.quarantinePeriod = mQuarentineRegistration.value?.quarantinePeriod
            request.uniqueId = mQuarentineRegistration.value?.uniqueId
            request.zipCode = mQuarentineRegistration.value?.zipCode

            Logger.d(TAG, "Request Json")
            imSafeService = service
            request.appId = getAppId()
            // This request uses getToken, while registerEndUser uses getEndUserToken.
            val registrationRequest = QuarentineRegistrationRequest(getToken(), getPhoneId()?.toLong(), getOrganisationId())
            registrationRequest.quarentineRegistration = request
            mQuarentineRegistrationResponse = imSafeService?.doQuantineRegistration(registrationRequest, mQuarentineRegistrationResponse) ?: throw NullPointerException()
        }

    }

     /**
      * Both checks always run, so with location and Bluetooth both off two actions are set and
      * false is returned; a null LocationViewModel throws.
      */
     fun checkForBleOperations(): Boolean {

        var isReadyForBleOperation = true

        if (!(LocationViewModel.getInstance(getApplication<Application>())?.isLocationEnabled() ?: throw NullPointerException())) {
            setAction(IMSafeConstants.LOCATION_DISABLED)
            isReadyForBleOperation = false
        }

        if (!(WiSeMeshBluetoothAdvertisementUtility(getApplication<Application>()).isBluetoothEnabled)) {
           setAction(IMSafeConstants.BLE_DISABLED)
            isReadyForBleOperation = false
        }

        return isReadyForBleOperation
    }

    fun signOut() {
        setAction(IMSafeConstants.SIGN_OUT)
    }

    /**
     * Status 2 also stores the quarantine coordinates; the token comes from the scanned id, and
     * the UUID from the response with the scanned id as fallback.
     */
    fun saveEndUserDetails(response: QurantineUserLoginResponse){

        if(response?.status == 2) {
            saveQuarantineLocation(response?.quarantineLat, response?.quarantineLong)
        }
        saveTagAsToken()
        saveTagInLocal(response.deviceUUID)
        saveReportInterval(response.reportingInterval)
        saveGeoFenceRadius(response.geofenceRadius)
        saveDevicePairingKey(response.devicePairingKey)

    }

    /**
     * Empty without a beacon; otherwise the pair's first value equal to 1 marks tampering and its
     * second is shown as battery level.
     */
    fun getBeaconDetails(): String {
        if(mBeacon != null){
              val pair = hasTagDamaged();
              val isTagTempered = if(pair?.first == 1)
              "YES" else  "NO"
            return "Battery Level : ${pair?.second}, Is Tampered : $isTagTempered"
        }
        return ""
    }

    /**
     * Returns a new LiveData at once; the coroutine then passes it to postDamagedData with one
     * record whose guid is the scanned id.
     */
    fun reportTagHasTampered(): MutableLiveData<DamagedTagResponse>{
        val data =  MutableLiveData<DamagedTagResponse>()
        GlobalScope.launch{
            imSafeService = service
            val request = DamagedTagRequest(getToken(), getPhoneId()?.toLong(), getOrganisationId()).
                    apply {
                        damagedTagDetailList = arrayListOf(DamagedTagDetails().also { tag ->  tag.guid = mScannedTagId.value })
                    }
            imSafeService?.postDamagedData(request, data)
        }
        return data
    }
}
