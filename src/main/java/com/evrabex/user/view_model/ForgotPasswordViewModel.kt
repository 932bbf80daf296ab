/*
 * Validates a user name and, when it passes, asks the server for a forgot-password OTP through
 * UserService. generateOtp writes the validation result into the caller's SignInErrors, sets
 * uiUpdate and then calls callGenerateOtpApi. That call builds the request in getRequest, runs the
 * request on the io scheduler and delivers results on the main thread. The response is kept in
 * baseResponse. Subscriptions go into a CompositeDisposable that onCleared clears.
 */
package com.evrabex.user.view_model

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.evrabex.cloud.user.UserService
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.model.retrofit.request.app_reg.UserForgotPasswordRequest
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.user.UserSigInResponse
import com.evrabex.model.user.UserDetails
import com.evrabex.user.R
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.utility.Utility
import com.evrabex.user.utility.Validator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ForgotPasswordViewModel(context: Application) : AndroidViewModel(context) {
    var mContext: Application?
    var forgotPasswordValidator: Validator

    /**
     * Holds the last successful response and stays null until one arrives.
     */
    var baseResponse: BaseResponse<UserSigInResponse>? = null
    var userDetails: UserDetails? = null
    var siginupService: UserService? = null

    var mPref: ArixaSharedPreferance? = null

    private val disposables = CompositeDisposable()

    init {
        this.mContext=context
        mPref = ArixaSharedPreferance(context)
        forgotPasswordValidator = Validator( mContext)
    }


    fun generateOtp(userDetails: UserDetails?, errorModel: SignInErrors) {

        // Overwrites any earlier user name error, so a message from a previous attempt is replaced
        // by this check's result.
        errorModel.userNameError = forgotPasswordValidator.isValidUserName(userDetails?.name,true)

        // Only call the API when the user name passed validation
        if (Utility.isNullOrEmpty(errorModel.userNameError))
        {
            errorModel.uiUpdate = true
            callGenerateOtpApi(userDetails,errorModel)
        }

    }


    private  fun callGenerateOtpApi(userDetails: UserDetails?, errorModel: SignInErrors) {
       // A new service is created on each request and replaces the one stored before.
       siginupService = UserService.create()
        siginupService?.let {
            // The app id is read as an integer preference and widened to Long; if mPref is null,
            // the id passed is null.
            val observable = it.
                    generateOtp(mPref?.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID)?.toLong(), getRequest(userDetails, errorModel))?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribeOn(Schedulers.io())
                    // Both the success and the error branch clear the UI-update flag set in
                    // generateOtp, so a failed request does not leave it set. A failed request
                    // shows its error on the user name.
                    observable?.subscribe(
                            { response ->
                                baseResponse = response
                                errorModel.uiUpdate = false
                            },
                            { e ->
                                errorModel.uiUpdate = false
                                errorModel.userNameError = getApplication<Application>().getString(R.string.unknown_error)
                                e.printStackTrace()
                            }
                    )?.let { d -> disposables.add(d) }
        }


    }

    /**
     * Builds the request body with only the user name; a null userDetails gives a null userName.
     */
    private fun getRequest(userDetails: UserDetails?, errorModel: SignInErrors): UserForgotPasswordRequest {
        var forgotPasswordRequest=UserForgotPasswordRequest()
        forgotPasswordRequest.userName=userDetails?.name
       return forgotPasswordRequest

    }

    /**
     * Clearing disposes pending subscriptions, so a response arriving after the view model is gone
     * does not update baseResponse or the error model.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
