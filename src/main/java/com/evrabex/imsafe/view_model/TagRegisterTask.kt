/*
 * Submits a quarantine registration for the scanned tag. It stamps the pending registration with
 * the tag id and converted quarantine time, then wraps it with token, phone id and organisation
 * id. The service is called at once if the app is registered; otherwise app registration runs
 * first and the call happens on its success.
 */
package com.evrabex.imsafe.view_model

import android.util.Log

import com.jaldevex.cloud.imsafe.model.QuarentineRegistrationRequest
import com.evrabex.imsafe.AppRegisterListener

class TagRegisterTask(private val viewModel: TagViewModel) {

    fun run() {

        // Throws if mScannedTagId is empty; an empty registration LiveData silently skips the
        // assignment.
        viewModel.mQuarentineRegistration.value?.deviceUuid = viewModel.mScannedTagId.value!!

        // A null quarantineTime or a null conversion result throws here, before any request is
        // built.
        val quarantineTime = viewModel.convertTimeToQuarantine(viewModel.mQuarentineRegistration.value?.quarantineTime!!)
        viewModel.setTimeToQuarantine(quarantineTime!!)
        viewModel.mQuarentineRegistration.value?.timeToQuarantineToServerInSec = quarantineTime

        viewModel.imSafeService = viewModel.service

        val request = QuarentineRegistrationRequest(
            viewModel.getToken(),
            viewModel.getPhoneId()?.toLong(),
            viewModel.getOrganisationId()
        )

        request.quarentineRegistration = viewModel.mQuarentineRegistration.value
        // The previous response holder is passed in and replaced by what the service returns.
        if (viewModel.appRegistrationManagerImpl.isAppRegistered()) {
            viewModel.mQuarentineRegistrationResponse =
                viewModel.imSafeService?.doQuantineRegistration(
                    request, viewModel.mQuarentineRegistrationResponse
                )!!
        } else {
            val appRegistrationViewModel = LauncherViewModel(viewModel.getApplication())
            appRegistrationViewModel.registerApp(object : AppRegisterListener {
                override fun onRegisterSuccess(appId: Int?) {
                    viewModel.mQuarentineRegistrationResponse =
                        viewModel.imSafeService?.doQuantineRegistration(
                            request, viewModel.mQuarentineRegistrationResponse)!!
                }

                // Clears apiCallOnGoing because no registration call will follow; the request is
                // dropped.
                override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                    viewModel.apiCallOnGoing.set(false)
                    Log.e("AppRegister",errorMsg)
                }

            })
        }

    }
}
