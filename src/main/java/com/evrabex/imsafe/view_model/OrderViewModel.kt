/*
 * Validates an order's ID and, for pick-up orders, its restaurant ID, reporting the first failure
 * through setAction. A valid order becomes a BeaconData record that carries the device tag, order
 * fields, location, battery and language. It is wrapped in a CaptureBeaconDataRequest and sent
 * only when the device is online and location is enabled. When the app is not yet registered,
 * registration runs first and the request is sent from its success callback.
 */
package com.evrabex.imsafe.view_model

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.jaldevex.cloud.imsafe.model.BeaconData
import com.jaldevex.cloud.imsafe.model.CaptureBeaconDataRequest
import com.evrabex.imsafe.AppRegisterListener
import com.evrabex.imsafe.model.OrderDetails
import com.evrabex.imsafe.utilis.location.GPSTracker
import com.evrabex.imsafe.view.utilis.IMSafeConstants
import com.evrabex.wiseconnect.utility.Logger

class OrderViewModel(application: Application) : UserViewModel(application) {

    /**
     * Cleared to null by captureData once the order ID passes validation.
     */
    var orderIdError: MutableLiveData<String> = MutableLiveData()

    var phoneNoError: MutableLiveData<String> = MutableLiveData()

    var restaurantIDError: MutableLiveData<String> = MutableLiveData()

    fun captureData(orderDetails: OrderDetails) {
        // Checks run in order, so a missing order ID is reported before any restaurant ID check.
        when {
            TextUtils.isEmpty(orderDetails.orderId) -> setAction(IMSafeConstants.OrderType.OrderError.INVALID_ORDER_ID)

            // A restaurant ID is required only for ORDER_PICK_UP; any other order type passes with
            // an empty one.
            orderDetails.orderType != null && orderDetails.orderType == IMSafeConstants.OrderType.ORDER_PICK_UP && orderDetails
                .resturantId.isNullOrEmpty() -> {
                orderIdError.value = null
                setAction(IMSafeConstants.OrderType.OrderError.INVALID_RESTAURANT_ID)
            }

            else -> {
                orderIdError.value = null
                restaurantIDError.value = null
                val beaconData = BeaconData()
                // Starts as the saved tag but may be replaced by an 8-character end-user token
                // further down.
                beaconData.deviceUuid = getSavedTag()
                beaconData.dataType = BeaconData.BeaconDataType.NORMAL_BEACON.ordinal
                beaconData.orderId = orderDetails.orderId

                beaconData.restaurantId = orderDetails.resturantId
                beaconData.phoneNumber = orderDetails.phoneNo
                beaconData.orderStatus = orderDetails.orderType
                // When offline, nothing is posted and the beacon is not sent.
                if (isConnected(getApplication<Application>())) {
                    val viewModel = LocationViewModel.getInstance(getApplication<Application>())
                    if (viewModel == null) throw NullPointerException()
                    else {
                        if (!viewModel.isLocationEnabled()) {
                            setPostAction(IMSafeConstants.LOCATION_DISABLED)
                        } else {
                            // Prefer a fresh GPS fix, fall back to the last known location
                            var gpsLocation = GPSTracker(getApplication<Application>()).location
                            // If neither the GPS fix nor the last location exists, lat and lng
                            // below stay null.
                            if (gpsLocation == null) gpsLocation = viewModel.getLastLocation()?.value

                            beaconData.lat = gpsLocation?.latitude?.toString()
                            beaconData.lng = gpsLocation?.longitude?.toString()
                            imSafeService = service
                            Logger.d(
                                TAG,
                                "captureBeaconData() : lat=${beaconData.lat}, lng=${beaconData.lng}, " +
                                        "distance=${beaconData.distanceFromHome}"
                            )
                            val userId = getEndUserToken()
                            beaconData.phoneBattery = getBatteryPercentage()
                            beaconData.phoneBatteryState = batteryChargingState
                            beaconData.language = getLanguage()

                            // The user token, the phone ID converted to Long and the organisation
                            // ID are passed to the constructor; a null phone ID stays null.
                            val requestPayload = CaptureBeaconDataRequest(userId, getPhoneId()?.toLong(), getOrganisationId())
                            requestPayload.appId = getAppId()
                            requestPayload.beaconData = beaconData
                            // Set before either send path; within this method it is cleared only
                            // when registration fails.
                            apiCallOnGoing.set(true)
                            // For example, an 8-character token such as "AB12CD34" replaces
                            // deviceUuid; the payload already holds this same beaconData object,
                            // so the new value is what gets sent.
                            if (userId != null && userId.length == 8) {
                                beaconData.deviceUuid = userId
                            }
                            if (appRegistrationManagerImpl.isAppRegistered()) {
                                // The previous beaconCapture is passed in and replaced by the
                                // returned value.
                                beaconCapture =
                                    imSafeService?.captureBeaconData(requestPayload, beaconCapture)
                                        ?: throw NullPointerException()
                            } else {
                                val launcherViewModel = LauncherViewModel(getApplication<Application>())
                                launcherViewModel.registerApp(object : AppRegisterListener {
                                    override fun onRegisterSuccess(appId: Int?) {
                                        // The registered app ID overrides the value taken from
                                        // getAppId earlier.
                                        requestPayload.appId = appId
                                        beaconCapture =
                                            imSafeService?.captureBeaconData(requestPayload, beaconCapture)
                                                ?: throw NullPointerException()
                                    }

                                    // On failure no request is sent; the error message is logged
                                    // under the AppRegister tag.
                                    override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                                        apiCallOnGoing.set(false)
                                        Log.e("AppRegister", errorMsg)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}
