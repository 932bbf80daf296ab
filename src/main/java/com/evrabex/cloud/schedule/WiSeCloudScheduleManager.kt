/*
 * Fetches schedules, schedule archives, device-schedule associations and association archives from
 * the cloud and hands them to a caller's callback. Each public fetch reads the current cloud user
 * from the shared connector and builds a request whose header and query maps carry that user's
 * values and the paging values. It creates one ScheduleService on first use and reuses it, then
 * subscribes to the call. The network work runs on an IO thread and results arrive on the Android
 * main thread. There a matching process method turns the wrapped response into onApiSuccess or
 * onApiFailure, and any error in the chain ends in onApiFailure.
 */
package com.evrabex.cloud.schedule

import android.util.Log
import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.request.schedule.ScheduleGetRequest
import com.evrabex.cloud.model.response.schedule.ScheduleArchiveGetResponse
import com.evrabex.cloud.model.response.schedule.ScheduleAssociationArchiveResponse
import com.evrabex.cloud.model.response.schedule.ScheduleAssociationGetResponse
import com.evrabex.cloud.model.response.schedule.ScheduleGetResponse
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.schedule.ScheduleAssociationDetails
import com.evrabex.model.schedule.ScheduleDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutionException

class WiSeCloudScheduleManager {

    var scheduleResponse: BaseResponse<ScheduleGetResponse>? = null
    /**
     * Created by whichever fetch runs first and then shared by all four, so its base URL is the
     * one the connector had at that first call.
     */
    var scheduleService: ScheduleService? = null

    fun getSchedules(scheduleCategory: String, limit: Int?, apiCallback: CloudCallback<ArrayList<ScheduleDetails>>) {

        // If no cloud user is set, the null-safe reads below pass nulls for the token, phone id
        // and org id into the request.
        val cloudUser = WiSeCloud.getWiSeCloudConnector().getCloudUser()

        val getRequest = ScheduleGetRequest(cloudUser?.token, cloudUser?.phoneId?.toLong(), cloudUser?.rootOrgId, null, "0", limit)

        val mHeader: HashMap<String, String>  = getRequest.headerWithToken
        // The same "0" and limit given to the constructor are passed again when building the query
        // map.
        val mQueryParams: HashMap<String, String>  = getRequest.getQueryParams("0", limit)


        // The category is always sent here, unlike in the archive fetch; an existing "category"
        // key in the map would be replaced.
        mQueryParams.put("category",scheduleCategory)


        if (scheduleService == null) {
            scheduleService =  ScheduleService.create()
        }

        // subscribeOn moves the request to the IO scheduler wherever it sits in the chain, while
        // observeOn delivers both lambdas on the main thread, so the callback also runs there.
        scheduleService
               ?.getSchedules(mHeader, mQueryParams)
               ?.observeOn(AndroidSchedulers.mainThread())
               ?.subscribeOn(Schedulers.io())

               ?.subscribe({ result ->
                   processGetResponse(result,apiCallback)
                    // This is logged only after processing returns; if processGetResponse throws,
                    // RxJava 2 routes the exception to the error lambda, so the caller gets
                    // onApiFailure instead.
                    Log.e("response", "" + result)

                }, { error ->
                    Log.e("error", "" + error.message)
                    // Reached on network or conversion errors and on exceptions thrown while
                    // processing a result, such as a null validity flag.
                    apiCallback.onApiFailure()
                })
    }
    /**
     * Follows the same flow as getSchedules but calls the schedule-archive endpoint, and
     * processArchiveResponse handles the result.
     */
    fun getScheduleArchives(scheduleCategory: String?, limit: Int?, apiCallback: CloudCallback<ArrayList<ScheduleDetails>>) {

        val cloudUser = WiSeCloud.getWiSeCloudConnector().getCloudUser()

        val getRequest = ScheduleGetRequest(cloudUser?.token, cloudUser?.phoneId?.toLong(), cloudUser?.rootOrgId, null, "0", limit)

        val mHeader: HashMap<String, String>  = getRequest.headerWithToken
        val mQueryParams: HashMap<String, String>  = getRequest.getQueryParams("0", limit)


        // The category is optional here and is sent only when given
        if (scheduleCategory != null) {
            mQueryParams.put("category",scheduleCategory)
        }


        if (scheduleService == null) {
            scheduleService =  ScheduleService.create()
        }

        scheduleService
                ?.getScheduleArchives(mHeader, mQueryParams)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())

                ?.subscribe({ result ->
                    processArchiveResponse(result,apiCallback)
                    Log.e("response", "" + result)

                }, { error ->
                    Log.e("error", "" + error.message)
                    apiCallback.onApiFailure()
                })
    }

    /**
     * Unlike the schedule fetches, this adds no category parameter to what the request builds.
     */
    fun getScheduleAssociations(limit: Int?, apiCallback: CloudCallback<ArrayList<ScheduleAssociationDetails>>) {

        val cloudUser = WiSeCloud.getWiSeCloudConnector().getCloudUser()

        val getRequest = ScheduleGetRequest(cloudUser?.token, cloudUser?.phoneId?.toLong(), cloudUser?.rootOrgId, null, "0", limit)

        val mHeader: HashMap<String, String>  = getRequest.headerWithToken
        val mQueryParams: HashMap<String, String>  = getRequest.getQueryParams("0", limit)

        if (scheduleService == null) {
            scheduleService =  ScheduleService.create()
        }

        scheduleService
                ?.getScheduleAssociations(mHeader, mQueryParams)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())

                ?.subscribe({ result ->
                    processGetAssociationResponse(result,apiCallback)
                    Log.e("response", "" + result)

                }, { error ->
                    Log.e("error", "" + error.message)
                    apiCallback.onApiFailure()
                })
    }

    /**
     * Mirrors getScheduleAssociations against the association-archive endpoint; results go through
     * processArchiveAssociationResponse.
     */
    fun getScheduleAssociationArchives( limit: Int?, apiCallback: CloudCallback<ArrayList<ScheduleAssociationDetails>>) {

        val cloudUser = WiSeCloud.getWiSeCloudConnector().getCloudUser()

        val getRequest = ScheduleGetRequest(cloudUser?.token, cloudUser?.phoneId?.toLong(), cloudUser?.rootOrgId, null, "0", limit)

        val mHeader: HashMap<String, String>  = getRequest.headerWithToken
        val mQueryParams: HashMap<String, String>  = getRequest.getQueryParams("0", limit)

        if (scheduleService == null) {
            scheduleService =  ScheduleService.create()
        }

        scheduleService
                ?.getScheduleAssociationArchives(mHeader, mQueryParams)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())

                ?.subscribe({ result ->
                    processArchiveAssociationResponse(result,apiCallback)
                    Log.e("response", "" + result)

                }, { error ->
                    Log.e("error", "" + error.message)
                    apiCallback.onApiFailure()
                })
    }

    /**
     * isValidResponse!! throws if the flag is null. An invalid response, which includes one with
     * no data, reports onApiFailure. The list and count passed to onApiSuccess may still be null.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processGetResponse(result: BaseResponse<ScheduleGetResponse>, apiCallback: CloudCallback<ArrayList<ScheduleDetails>>) {
        // Example: a valid wrapper whose data holds a two-item detail list and a count of 2 yields
        // onApiSuccess(list, 2), while a false flag yields onApiFailure.
        if(result.isValidResponse()!!){
            if(result.response!= null && result.response!!.data!=null){
                apiCallback.onApiSuccess(result.response!!.data?.schedulerDetails,result.response!!.data?.schedulerCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }

    /**
     * Applies the same checks as processGetResponse to the schedule-archive payload, which uses
     * the same detail and count field names.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processArchiveResponse(result: BaseResponse<ScheduleArchiveGetResponse>, apiCallback: CloudCallback<ArrayList<ScheduleDetails>>) {
        if(result.isValidResponse()!!){
            if(result.response!= null && result.response!!.data!=null){
                apiCallback.onApiSuccess(result.response!!.data?.schedulerDetails,result.response!!.data?.schedulerCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }
    /**
     * Applies the same checks to the association payload, reading its schedulerDetails and
     * schedulerCount fields.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processGetAssociationResponse(result: BaseResponse<ScheduleAssociationGetResponse>, apiCallback: CloudCallback<ArrayList<ScheduleAssociationDetails>>) {
        if(result.isValidResponse()!!){
            if(result.response!= null && result.response!!.data!=null){
                apiCallback.onApiSuccess(result.response!!.data?.schedulerDetails,result.response!!.data?.schedulerCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }

    /**
     * Unlike the other three, this reads schedulerArchiveDetails and schedulerArchiveCount from
     * the payload.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun processArchiveAssociationResponse(result: BaseResponse<ScheduleAssociationArchiveResponse>, apiCallback: CloudCallback<ArrayList<ScheduleAssociationDetails>>) {
        if(result.isValidResponse()!!){
            if(result.response!= null && result.response!!.data!=null){
                apiCallback.onApiSuccess(result.response!!.data?.schedulerArchiveDetails,result.response!!.data?.schedulerArchiveCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }

}
