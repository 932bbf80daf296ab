/*
 * Validates the admin's name and password and signs in only when both pass. Each check writes a
 * localized message or null into the SignInErrors object, and the UI reads those fields. Before
 * signing in, AppRegistrationManagerImpl is asked whether the app is registered. If it is not, a
 * LauncherViewModel registers the app and sign-in runs from the success callback with the returned
 * app id. uiUpdate is set once validation passes and cleared again if registration fails.
 */
package com.evrabex.imsafe.view_model

import android.app.Application
import android.util.Log

import com.evrabex.appreg.AppRegistrationManagerImpl
import com.evrabex.imsafe.AppRegisterListener
import com.evrabex.imsafe.R
import com.evrabex.model.user.UserDetails
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.utility.Utility
import com.evrabex.user.view_model.SiginViewModel

import java.util.Locale

class AdminSiginViewModel(application: Application) : SiginViewModel(application) {

    val appRegistrationManagerImpl: AppRegistrationManagerImpl

    init {
        appRegistrationManagerImpl = AppRegistrationManagerImpl(this.getApplication())
    }

    /**
     * Sign-in goes ahead only when neither check produced a message; otherwise the messages stay
     * on siginError for display.
     */
    override fun doLogin(userDetails: UserDetails, siginError: SignInErrors) {

        siginError.userNameError = this.isValidUserName(userDetails.name)
        siginError.userPasswordError = this.isValidPassword(userDetails.userPassword)

        if (Utility.isNullOrEmpty(siginError.userNameError) && Utility.isNullOrEmpty(siginError.userPasswordError)) {
            siginError.uiUpdate = true
            // The device locale's language code, such as "en", is sent with the credentials.
            userDetails.language = Locale.getDefault().language
            if (appRegistrationManagerImpl.isAppRegistered()) {
                callSigIn(userDetails, siginError)

            } else {
                // Register the app first, then sign in once an app id is available
                val launcherViewModel = LauncherViewModel(getApplication())

                launcherViewModel.registerApp(object : AppRegisterListener {

                    override fun onRegisterSuccess(appId: Int?) {
                        // A null app id stays null instead of throwing, because the safe call
                        // skips toLong.
                        userDetails.appId = appId?.toLong()
                        callSigIn(userDetails, siginError)
                    }

                    override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                        siginError.uiUpdate = false
                        Log.e("AppRegister", errorMsg)
                    }
                })


            }
        }
    }

    /**
     * Returns the localized error text for a null or empty name, or null when the name is
     * accepted; with no mContext the result is null even for an empty name.
     */
    fun isValidUserName(userName: String?): String? {
        if (isNullOrEmpty(userName)) {
            return mContext?.getString(R.string.invalid_user_name)
        }
        return null
    }
    fun isValidPassword(password: String?): String? {
        if (isNullOrEmpty(password)) {
            return mContext?.getString(R.string.invalid_password)
        }
        return null
    }

    /**
     * True for null or ""; a blank string such as " " counts as non-empty.
     */
    fun isNullOrEmpty(str: String?): Boolean {
        return if (str == null || str.length == 0) true else false
    }
}
