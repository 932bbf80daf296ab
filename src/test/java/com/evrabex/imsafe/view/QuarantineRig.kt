package com.evrabex.imsafe.view

import androidx.databinding.ObservableField
import com.evrabex.cloud.model.response.imsafe.QuarentineRegistrationResponse
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.imsafe.view.AppRig.app
import com.evrabex.imsafe.view.AppRig.runUntil
import com.evrabex.imsafe.view_model.AdminSiginViewModel
import com.evrabex.imsafe.view_model.BaseViewModel
import com.evrabex.imsafe.view_model.TagViewModel
import com.evrabex.model.user.UserDetails
import com.evrabex.user.model.SignInErrors
import com.jaldevex.cloud.imsafe.ImSafeCloudManager
import com.jaldevex.cloud.imsafe.model.QuarentineRegistration
import com.jaldevex.cloud.imsafe.model.QuarentineRegistrationRequest
import org.junit.Assert.assertEquals

/** An admin's registration of a quarantined person's tag, made through the app's own classes. */
object QuarantineRig {
    const val TAG = "00019700080000000000eb88775a2d01"

    /** Signs the admin in (AdminSiginViewModel), when no one is. */
    fun signInAdmin() {
        val prefs = ArixaSharedPreferance(app)
        if (prefs.getBooleanPrefValue(ArixaSharedPreferance.Constants.USER_LOGGED_IN)) return
        AppRig.forgetEarlierApplication()
        // as AdminLoginFragmentCompat signs in: without the background sync
        AdminSiginViewModel(app).apply { setSyncRequired(false) }
            .doLogin(UserDetails().apply { name = "admin"; userPassword = "admin123" }, SignInErrors(null))
        runUntil { prefs.getBooleanPrefValue(ArixaSharedPreferance.Constants.USER_LOGGED_IN) }
    }

    /** Registers [tag] for a quarantine of 14 days (signing the admin in first). */
    fun register(tag: String = TAG) {
        signInAdmin()
        val vm = BaseViewModel(app)
        val request = QuarentineRegistrationRequest(vm.getToken(), vm.getPhoneId()?.toLong(), vm.getOrganisationId())
        request.quarentineRegistration = QuarentineRegistration().apply {
            name = "Ali"
            uniqueId = "A-1"
            zipCode = "BS8611"
            deviceUUID = tag
            quarantineTime = 7200
            quarantinePeriod = 14
            appId = vm.getAppId()
        }
        val answer = ObservableField<QuarentineRegistrationResponse>()
        ImSafeCloudManager(app).doQuantineRegistration(request, answer)
        runUntil { answer.get() != null }
        assertEquals(1, answer.get()!!.status)
    }

    /** The quarantined person's tag logs in as ScanTagFragment does it (TagViewModel), after an admin registered it. */
    fun loginTag(tag: String = TAG) {
        register(tag)
        BaseViewModel(app).doLogout()
        AppRig.forgetEarlierApplication()
        val vm = TagViewModel(app)
        vm.mScannedTagId.value = tag
        vm.saveTagAsToken()
        val answer = vm.registerEndUser()
        runUntil { answer.value != null }
        assertEquals(1, answer.value!!.status)
        vm.saveEndUserDetails(answer.value!!)
    }
}
