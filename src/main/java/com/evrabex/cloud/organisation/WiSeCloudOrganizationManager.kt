/*
 * Fetches organizations and organization archives for the connector's cloud user and hands the
 * results to a CloudCallback. Each fetch builds an OrganisationGetRequest from the user's token,
 * phone id and root organization id, then takes headers and query parameters from it and calls the
 * matching OrganisationService endpoint. A valid response with data passes its list and count to
 * onApiSuccess. Network errors and invalid responses go to onApiFailure. The two fetch paths
 * differ only in endpoint and in which response fields they read.
 */
package com.evrabex.cloud.organisation

import android.util.Log

import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.organisation.OrganisationGetRequest
import com.evrabex.cloud.model.response.organisation.OrganisationArchiveResponse
import com.evrabex.cloud.model.response.organisation.OrganisationGetResponse
import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.user.WiSeCloudUser

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutionException

class WiSeCloudOrganizationManager {

    /**
     * start and limit go out as the query parameters; apiCallback gets the list on a valid
     * response and onApiFailure otherwise.
     */
    fun getOrganisations(start: String?, limit : Int?, apiCallback: CloudCallback<ArrayList<WiSeLocation>>): Unit {
        // A missing user leaves token, phone id and root organization id null in the request
        // rather than stopping the call.
        val cloudUser: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val request = OrganisationGetRequest(token = cloudUser?.token, phoneId = cloudUser?.phoneId?.toLong(), organizationId = cloudUser?.rootOrgId, start = start, limit = limit)
        val headerWithToken = request.headerWithToken
        var queryParams = request.getQueryParams(start,limit)

        // create throws when RetrofitClient yields no client, so that error reaches the caller and
        // not apiCallback.
        var call = OrganisationService.Factory.create()?.getOrganisations(headerWithToken,queryParams)
        // The HTTP call runs on an IO thread while both lambdas, and so apiCallback, run on the
        // main thread.
        call?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ result ->
                processOrganisationResponse(result, apiCallback)
                // Logged only after the callback has run, so a throw while processing skips this
                // log.
                Log.e("response", "" + result)
            }, { error ->
                Log.e("error", "" + error.message)
                // Also reached when the success lambda throws, because RxJava sends onNext
                // exceptions to this handler.
                apiCallback.onApiFailure()
            })
    }

    fun getOrganisationArchives(start: String?, limit : Int?,apiCallback: CloudCallback<ArrayList<WiSeLocation>>): Unit {
        val cloudUser: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val request = OrganisationGetRequest(token = cloudUser?.token, phoneId = cloudUser?.phoneId?.toLong(), organizationId = cloudUser?.rootOrgId, start = start, limit = limit)
        val headerWithToken = request.headerWithToken
        var queryParams = request.getQueryParams(start,limit)
        var call = OrganisationService.Factory.create()?.getOrganisationArchives(headerWithToken,queryParams)
        call?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ result ->
                processOrganisationArchiveResponse(result, apiCallback)
                Log.e("response", "" + result)
            }, { error ->
                Log.e("error", "" + error.message)
                apiCallback.onApiFailure()
            })
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun processOrganisationResponse(result: BaseResponse<OrganisationGetResponse>, apiCallback: CloudCallback<ArrayList<WiSeLocation>>): Unit{
        // Data present but subOrganizationDetails null still calls onApiSuccess, with a null list.
        if (result.isValidResponse()!! && result.response != null && result.response!!.data != null){
            // Passes the sub-organization list and the total count; invalid or empty responses
            // report failure.
            apiCallback?.onApiSuccess(result.response?.data?.subOrganizationDetails, result?.response?.data?.organizationCount)
        } else {
            apiCallback.onApiFailure()
        }
    }

    /**
     * Same rule as processOrganisationResponse, applied to the archive details and count.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processOrganisationArchiveResponse(result: BaseResponse<OrganisationArchiveResponse>, apiCallback: CloudCallback<ArrayList<WiSeLocation>>): Unit{
        if (result.isValidResponse()!! && result.response != null && result.response!!.data != null){
            apiCallback.onApiSuccess(result.response?.data?.organizationArchiveDetails, result.response?.data?.organizationArchiveCount)
        } else {
            apiCallback.onApiFailure()
        }
    }


}
