/*
 * Reports the current beacon as a damaged tag. The request carries token, phone id and
 * organisation id, plus one detail entry with the dashless beacon UUID and the tamper and battery
 * values from hasTagDamaged. The LiveData returned by the service is stored in the shared
 * reference. If the app is unregistered, the post waits for app registration to succeed. Without
 * damage values nothing is sent and a warning is logged.
 */
package com.evrabex.imsafe.view_model

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.evrabex.cloud.model.request.imsafe.DamagedTagRequest
import com.evrabex.cloud.model.response.imsafe.DamagedTagResponse
import com.evrabex.imsafe.AppRegisterListener
import com.evrabex.imsafe.logW
import com.evrabex.model.imsafe.DamagedTagDetails

import kotlin.jvm.internal.Ref

/**
 * out lets the caller see the response LiveData even when it is assigned later from the
 * registration callback.
 */
class TamperReportTask(
    private val viewModel: TagViewModel,
    private val out: Ref.ObjectRef<MutableLiveData<DamagedTagResponse>?>
) {
    fun run() {
        viewModel.imSafeService = viewModel.service
        val damagedTagRequest =
            DamagedTagRequest(
                viewModel.getToken(),
                viewModel.getPhoneId()?.toLong(),
                viewModel.getOrganisationId()
            )

        val tamperedList = ArrayList<DamagedTagDetails>()
        val damagedTag = DamagedTagDetails()

        // A null mBeacon yields the string "null" here, since toString on a null receiver returns
        // "null".
        damagedTag.guid = viewModel.mBeacon?.uuid.toString().replace("-", "")

        val hasDamaged: Pair<Int, Int>? = viewModel.hasTagDamaged()

        if (hasDamaged != null) {
            // The pair is read as (tamper, battery): second fills battery and first fills tamper.
            damagedTag.battery = hasDamaged.second
            damagedTag.tamper = hasDamaged.first

            tamperedList.add(damagedTag)

            damagedTagRequest.damagedTagDetailList = tamperedList
            if (viewModel.appRegistrationManagerImpl.isAppRegistered()) {
                // The old LiveData is handed to postDamagedData, and out then holds whatever it
                // returns, possibly null.
                out.element = viewModel.imSafeService?.postDamagedData(
                    damagedTagRequest, out.element
                )
            } else {
                val appRegistrationViewModel = LauncherViewModel(viewModel.getApplication())
                appRegistrationViewModel.registerApp(object : AppRegisterListener {
                    override fun onRegisterSuccess(appId: Int?) {

                        out.element = viewModel.imSafeService?.postDamagedData(
                            damagedTagRequest, out.element
                        )
                    }

                    override fun onRegisterFailed(errorCode: Int?, errorMsg: String?) {
                        // Resets apiCallOnGoing since no damaged-tag post will be made after a
                        // failed registration.
                        viewModel.apiCallOnGoing.set(false)
                        Log.e("AppRegister",errorMsg)
                    }
                })
            }
        }
        else
        {
            logW("Damaged tag NOT reporting since the beacon battery and tamper not available...!")
        }
    }
}
