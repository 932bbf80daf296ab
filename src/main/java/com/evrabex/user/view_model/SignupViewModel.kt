/*
 * Checks sign-up form input and, only when every check passes, sends a sign-up request built from
 * the user's details and keeps the response. doSiginUp writes each validator result into the
 * caller's SignUpErrors object, sets its uiUpdate flag and calls callSiginUp. callSiginUp builds
 * the request through getSignUpRequest, runs the call on the IO scheduler and delivers the result
 * on the main thread. Success and failure both reset uiUpdate to false, and the subscription is
 * held in a CompositeDisposable that onCleared clears.
 */
package com.evrabex.user.view_model

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import com.evrabex.cloud.user.UserService
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.model.retrofit.request.user.UserManagementRequest
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.user.UserSignUpResponse
import com.evrabex.model.user.UserDetails
import com.evrabex.user.BuildConfig
import com.evrabex.user.model.SignUpErrors
import com.evrabex.user.utility.UserData
import com.evrabex.user.utility.Utility
import com.evrabex.user.utility.Validator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SignupViewModel(context: Application) : AndroidViewModel(context) {

    var siginupService: UserService? = null
    var userDetails: UserDetails? = null
    var mContext: Context? = context
    var signUpValidator = Validator(mContext)
    var mPref: ArixaSharedPreferance? = null
    var siginUpResponse: BaseResponse<UserSignUpResponse>? = BaseResponse<UserSignUpResponse>()
    private val disposables = CompositeDisposable()

    fun doSiginUp(userDetails: UserDetails, errorModel: SignUpErrors) {
        // The display name is copied from the name before validation, so getSignUpRequest sends
        // the same value for both fields.
        userDetails.userDisplayName = userDetails.name
        this.userDetails = userDetails
        // Each error field is overwritten on every call, so errors from an earlier attempt are
        // replaced; a null or empty result means the field passed.
        errorModel.errorUserName = signUpValidator.isValidUserName(userDetails.name, false)
        errorModel.errorPassword =
            signUpValidator.isValidUserPassword(userDetails.userPassword)
        errorModel.errorOrganizationName =
            signUpValidator.isValidOrganisationName(userDetails.organizationName)
        errorModel.errorEmail =
            signUpValidator.validateEmail(userDetails.userEmail)

        // Sign up only when every field passed validation
        if (isNullOrEmpty(errorModel.errorUserName)
            && isNullOrEmpty(errorModel.errorPassword)
            && isNullOrEmpty(errorModel.errorOrganizationName)
            && isNullOrEmpty(errorModel.errorEmail)
        ) {

            // uiUpdate stays true from here until the request either succeeds or fails.
            errorModel.uiUpdate = true
            callSiginUp(userDetails, errorModel)
        }
    }

    /**
     * Only null or "" count as empty; a string of spaces is treated as an error message.
     */
    fun isNullOrEmpty(str: String?): Boolean {
        if (str == null || str.isEmpty()) {
            return true
        }
        return false
    }


    fun callSiginUp(userDetails: UserDetails, errorModel: SignUpErrors) {
        // A new service is created on every sign-up call and replaces the previous reference.
        siginupService = UserService.create()
        siginupService?.doSignUp(getSignUpRequest(userDetails))?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(
            Schedulers.io()
        )
            ?.subscribe(Consumer<BaseResponse<UserSignUpResponse>> { response ->
                siginUpResponse = response
                // siginUpResponse is replaced only on success; after an error it keeps its
                // previous value.
                errorModel.uiUpdate = false
            }, Consumer<Throwable> { t ->
                errorModel.uiUpdate = false
                t.printStackTrace()
            })?.let { disposables.add(it) }


    }

    fun getSignUpRequest(userDetails: UserDetails): UserManagementRequest {
        val request = UserManagementRequest()
        request.name = userDetails.name
        request.userEmail = userDetails.userEmail
        // The password is sent only as the output of Utility.hashString, never as the raw form
        // value.
        request.userPassword = Utility.hashString(userDetails.userPassword)
        request.userDisplayName = userDetails.userDisplayName
        request.userType = UserData.UserTypes.MANAGER
        request.organizationId = BuildConfig.ORGANIZATION_ID.toLong()
        request.organizationName = userDetails.organizationName
        // Preferences are created on the first request and reused for later ones.
        if (mPref == null) {
            mPref = ArixaSharedPreferance(mContext)
        }
        request.appId = mPref?.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID)?.toLong()
        return request
    }

    override fun onCleared() {
        // Clearing disposes any sign-up still pending, so its callbacks do not run after the view
        // model is cleared.
        disposables.clear()
        super.onCleared()
    }


}
