/*
 * Fetches groups or group archives for the current cloud user and reports the outcome through a
 * CloudCallback. Each fetch builds headers and query parameters from the user's token, phone id
 * and root organisation id. It then creates the shared GroupService on first use, runs the request
 * on an IO thread and delivers the result on the Android main thread. There, the matching process
 * method decides between success and failure.
 */
package com.evrabex.cloud.group

import android.util.Log

import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.request.group.GroupGetRequest
import com.evrabex.cloud.model.response.group.GroupArchiveGetResponse
import com.evrabex.cloud.model.response.group.GroupGetResponse
import com.evrabex.model.group.GroupDetails
import com.evrabex.model.retrofit.response.BaseResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.ExecutionException

class WiSeCloudGroupManager {

    var groupResponse: BaseResponse<GroupGetResponse>? = null
    /**
     * Created by whichever fetch runs first, then reused by both fetch methods for the life of
     * this manager.
     */
    var groupService: GroupService? = null

    fun getGroups(limit: Int?, groupCategory: String?, apiCallback: CloudCallback<ArrayList<GroupDetails>>) {

        val mCloudUser = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        // Paging always starts at offset "0". Token, phone id and organisation id become null when
        // the connector has no cloud user.
        val groupRequestModel = GroupGetRequest(mCloudUser?.token, mCloudUser?.phoneId?.toLong(), mCloudUser?.rootOrgId, null, "0", limit)
        val headers = groupRequestModel.headerWithToken
        // The map is cast to accept nullable values so that a null groupCategory can still be
        // stored under the "category" key.
        val params = groupRequestModel.getQueryParams("0", limit)
        (params as HashMap<String, String?>)["category"] = groupCategory

        if (groupService == null) {
            groupService = GroupService.Factory.create()
        }
        val groups = groupService?.getGroups(headers, params)
        // subscribeOn puts the network call on the IO scheduler wherever it sits in the chain,
        // while observeOn runs both handlers below on the main thread.
        groups?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ result ->

                processGetResponse(result,apiCallback)
                Log.e("response", "$result")
            }, { error ->

                Log.e("error", "" + error.message)
                // Every error emitted by the request ends here, and the caller gets onApiFailure
                // without the error detail.
                apiCallback.onApiFailure()
            })
    }

    /**
     * Follows getGroups step for step, but calls the archive endpoint and routes results through
     * processArchiveResponse.
     */
    fun getGroupArchives(limit: Int?, groupCategory: String?, apiCallback: CloudCallback<ArrayList<GroupDetails>>) {

        val mCloudUser = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val groupRequestModel = GroupGetRequest(mCloudUser?.token, mCloudUser?.phoneId?.toLong(), mCloudUser?.rootOrgId, null, "0", limit)
        val headers = groupRequestModel.headerWithToken
        val params = groupRequestModel.getQueryParams("0", limit)
        (params as HashMap<String, String?>)["category"] = groupCategory

        if (groupService == null) {
            groupService = GroupService.Factory.create()
        }
        val groups = groupService?.getGroupArchives(headers, params)
        groups?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ result ->

                processArchiveResponse(result,apiCallback)
                Log.e("response", "$result")
            }, { error ->

                Log.e("error", "" + error.message)
                apiCallback.onApiFailure()
            })
    }



    /**
     * onApiSuccess is called only when the response is valid and both response and data are
     * non-null. Otherwise onApiFailure is.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processGetResponse(result: BaseResponse<GroupGetResponse>,
                                   apiCallback: CloudCallback<ArrayList<GroupDetails>>){
        // For example, a valid response whose body has a null data field fails the third check, so
        // the caller gets onApiFailure rather than onApiSuccess with null values.
        if(result.isValidResponse()!!
            && result.response != null
            && result.response!!.data != null){
            val response : GroupGetResponse? = result.response!!.data
            apiCallback.onApiSuccess(response?.groupDetails, response?.groupCount)

        } else {
            apiCallback.onApiFailure()
        }

    }
    //GroupArchiveDetails
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processArchiveResponse(result: BaseResponse<GroupArchiveGetResponse>,
                                   apiCallback: CloudCallback<ArrayList<GroupDetails>>){
        if(result.isValidResponse()!!
            && result.response != null
            && result.response!!.data != null){
            val response : GroupArchiveGetResponse? = result.response!!.data
            // Archive entries reach the caller as a GroupDetails list, through the same callback
            // type used for live groups.
            apiCallback.onApiSuccess(response?.groupArchiveDetails, response?.groupArchiveCount)

        } else {
            apiCallback.onApiFailure()
        }

    }
}
