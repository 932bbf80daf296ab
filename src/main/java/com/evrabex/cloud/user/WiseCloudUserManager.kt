/*
 * Runs remote user operations for whoever is signed in to WiSeCloud: listing active and archived
 * users, creating, editing and disabling users, and reading and adding privileges. Each public
 * method reads the cloud user and uses a ScheduleGetRequest to build auth headers, plus query
 * params for the list calls. It creates the shared userService if it is still null, then
 * subscribes to the returned stream. The result goes to a matching process method, which unwraps
 * the BaseResponse and calls onApiSuccess or onApiFailure on the CloudCallback. Stream errors are
 * logged and reported through onApiFailure.
 */
package com.evrabex.cloud.user

import android.util.Log

import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.WiSeCloud
import com.evrabex.cloud.model.request.schedule.ScheduleGetRequest
import com.evrabex.cloud.model.request.user.CreateUserRequest
import com.evrabex.cloud.model.request.user.EditUserRequest
import com.evrabex.cloud.model.response.user.UseCreateResponse
import com.evrabex.cloud.model.response.user.UserDisableResponse
import com.evrabex.cloud.model.response.user.UserDisableResponseDetails
import com.evrabex.cloud.model.response.user.UserListResponce
import com.evrabex.cloud.model.response.user.UserPrivilegeGetResponse
import com.evrabex.cloud.model.response.user.privilege.UserPrivilageAddResponceDetails
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails
import com.evrabex.model.user.WiSeCloudUser
import com.evrabex.model.user.usercreate.UserPrivilegeAddParam

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WiseCloudUserManager {
    /**
     * Shared by every request method. It stays null until the first call builds it with
     * UserService.Factory.create(), and a value assigned from outside is used as it is.
     */
    var userService: UserService? = null

    /**
     * Lists users through getUsers and hands the result to processUsersGetResponse, which reports
     * the user details together with the user count.
     */
    fun getUsers(apiCallback: CloudCallback<ArrayList<UserListDetails>>) {
        val user: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        // The user may be null. Because every field is read through a safe call, a missing user
        // passes a null token, phone id and org id into the request instead of failing at this
        // line.
        val scheduleGetRequest = ScheduleGetRequest(user?.token, user?.phoneId?.toLong(), user?.rootOrgId, null,"0",100)
        val headers: HashMap<String, String> = scheduleGetRequest.headerWithToken
        val params: HashMap<String, String> = scheduleGetRequest.getQueryParams("0",100)
        // This extra "status" value of "2" is the only query difference from getUsersArchive,
        // which sends the same params without it.
        params.put("status","2");
        if (userService == null) userService = UserService.Factory.create()

        // The request runs on the io scheduler and the result is delivered on the Android main
        // thread, so apiCallback runs on the UI thread. A stream error is logged, and
        // apiCallback.onApiFailure is called.
        userService?.getUsers(headers, params)?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())?.subscribe({ result ->
                processUsersGetResponse(result, apiCallback)
                Log.e("response", "" + result)
            }) { error -> Log.e("error", "" + error.message); apiCallback.onApiFailure() }
    }

    /**
     * Follows the same path as getUsers but calls getUserArchives and adds no status filter, so
     * both share processUsersGetResponse and the callback type.
     */
    fun getUsersArchive(apiCallback: CloudCallback<ArrayList<UserListDetails>>) {
        val user: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val scheduleGetRequest = ScheduleGetRequest(user?.token, user?.phoneId?.toLong(), user?.rootOrgId, null,"0",100)
        val headers: HashMap<String, String> = scheduleGetRequest.headerWithToken
        val params: HashMap<String, String> = scheduleGetRequest.getQueryParams("0",100)

        if (userService == null) userService = UserService.Factory.create()

        userService?.getUserArchives(headers, params)?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())?.subscribe({ result ->
                processUsersGetResponse(result, apiCallback)
                Log.e("response", "" + result)
            }) { error -> Log.e("error", "" + error.message); apiCallback.onApiFailure() }
    }

    /**
     * If the response is valid and carries data, the callback receives userDetails and userCount.
     * If it is valid but the response or its data is null, neither callback method runs. If it is
     * not valid, onApiFailure is called.
     */
    private fun processUsersGetResponse(
        result: BaseResponse<UserListResponce>?, apiCallback: CloudCallback<ArrayList<UserListDetails>>
    ) {
        if (result?.isValidResponse()!!) {
            if (result.response != null && result.response!!.data != null) {
                val responce:UserListResponce =  result.response!!.data!!;
                apiCallback.onApiSuccess(responce.userDetails,responce.userCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }

    /**
     * Sends the request object as the body, with headers built from request.appId and "1". No
     * query params are sent. The result goes through processGetResponse, so success also depends
     * on the status code.
     */
    fun createUser(request: CreateUserRequest,
        apiCallback: CloudCallback<ArrayList<UserListDetails>>) {
        val user: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val scheduleGetRequest =  ScheduleGetRequest(user?.token, user?.phoneId?.toLong(), user?.rootOrgId, request.appId, "1", 100)
        val headers: HashMap<String, String> = scheduleGetRequest.headerWithToken
        if (userService == null) userService = UserService.Factory.create()

        userService?.createUser(headers, request)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe({ result ->
            processGetResponse(result, apiCallback)
                Log.e("response", "" + result)
            }) { error -> Log.e("error", ""+error.message); apiCallback.onApiFailure() }
    }

    /**
     * Follows the same header and response path as createUser but calls editUser. The result must
     * also pass the 20001 status check in processGetResponse.
     */
    fun editUser(request: EditUserRequest,
        apiCallback: CloudCallback<ArrayList<UserListDetails>>) {
        val user: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val scheduleGetRequest = ScheduleGetRequest( user?.token, user?.phoneId?.toLong(), user?.rootOrgId, request.appId, "1", 100)
        val headers: HashMap<String, String> = scheduleGetRequest.headerWithToken

        if (userService == null) userService = UserService.Factory.create()

        userService?.editUser(headers, request)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe({ result ->
                processGetResponse(result, apiCallback)
                Log.e("response", "" + result)
            }, { error -> Log.e("error", "" + error.message); apiCallback.onApiFailure() })
    }

    /**
     * Passes user_id as its own argument next to the headers. The result is routed to
     * processDisableUserResponse, whose callback carries UserDisableResponseDetails rather than
     * UserListDetails.
     */
    fun disableUser(user_id: String, apiCallback: CloudCallback<ArrayList<UserDisableResponseDetails>>) {
        val user: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val scheduleGetRequest =  ScheduleGetRequest(user?.token, user?.phoneId?.toLong(),user?.rootOrgId, null, "1", 100)
        val headers: HashMap<String, String> = scheduleGetRequest.headerWithToken
        if (userService == null) userService = UserService.Factory.create()
        userService?.disableUser(user_id, headers)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe({ result ->
                processDisableUserResponse(result, apiCallback)
                Log.e("response", "" + result)
            }, { error -> Log.e("error", "" + error.message); apiCallback.onApiFailure() })
    }


    /**
     * Fetches the privileges of the signed-in user by adding that user's id to the query params.
     * processGetPrivilageResponse then reports privilegeDetails with privilegeCount.
     */
    fun getPrivilageUser(apiCallback: CloudCallback<ArrayList<UserPrivilageDetails>>) {
        val user: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()

        val scheduleGetRequest = ScheduleGetRequest(user?.token, user?.phoneId?.toLong(), user?.rootOrgId, null,"1",100)
        val headers: HashMap<String, String> = scheduleGetRequest.headerWithToken
        val params: HashMap<String, String> = scheduleGetRequest.getQueryParams("0",100)
        // String concatenation turns a null user or null userId into the text "null", so the key
        // is always present in params.
        params.put("userId",""+user?.userId);
        if (userService == null) userService = UserService.Factory.create()

        userService?.getPrivilage(headers,  params)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe({
                result ->
                processGetPrivilageResponse(result, apiCallback)
                Log.e("response", "" + result)
            }) {
                error -> Log.e("error", "" + error.message)
                apiCallback.onApiFailure()
            }
    }

    /**
     * Sends the whole list of UserPrivilegeAddParam as the request body. The callback is typed as
     * List and receives the returned data without a count.
     */
    fun addPrivilageToUser(request: ArrayList<UserPrivilegeAddParam>,
        apiCallback: CloudCallback<List<UserPrivilageAddResponceDetails>>) {
        val user: WiSeCloudUser? = WiSeCloud.getWiSeCloudConnector().getCloudUser()
        val scheduleGetRequest = ScheduleGetRequest(user?.token, user?.phoneId?.toLong(), user?.rootOrgId, null ,"0",100)
        val headers: HashMap<String, String> = scheduleGetRequest.headerWithToken

        if (userService == null) userService = UserService.Factory.create()

        userService?.addPrivilageUser(headers, request)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe({
                result ->
                processPrivilageAddResponse(result, apiCallback)
                Log.e("response", "" + result)
            }) { error -> Log.e("error", "" + error.message); apiCallback.onApiFailure() }
    }

    /**
     * Here is how the cases trace through. A valid response with statusCode 20001 and non-null
     * data calls onApiSuccess(userDetails, userCount). The same response with null data calls
     * nothing. A valid response whose inner response or status is null also calls nothing. An
     * invalid response calls onApiFailure.
     */
    fun processGetResponse(result: BaseResponse<UseCreateResponse>, apiCallback: CloudCallback<ArrayList<UserListDetails>>) {
        if (result.isValidResponse()!!) {
            if (result.response != null
                && result.response?.status != null
            ) {
                // Any status other than 20001 counts as a failed request
                if (result.response?.status?.statusCode != 20001) {
                    apiCallback.onApiFailure()
                } else if (result.response!!.data != null) {
                    val responce:UseCreateResponse = result.response!!.data!!;
                    apiCallback.onApiSuccess(responce.userDetails,responce.userCount)
                }
            }
        } else {
            apiCallback.onApiFailure()
        }
    }


    /**
     * Follows the same pattern as processUsersGetResponse. A valid response with data passes
     * privilegeDetails and privilegeCount. A valid response with null data calls no callback. An
     * invalid one calls onApiFailure.
     */
    fun processGetPrivilageResponse(result: BaseResponse<UserPrivilegeGetResponse>, apiCallback: CloudCallback<ArrayList<UserPrivilageDetails>>) {
        if (result.isValidResponse()!!) {
            if (result.response != null && result.response!!.data != null) {
                val responce:UserPrivilegeGetResponse = result.response!!.data!!;
                apiCallback.onApiSuccess(responce.privilegeDetails,responce.privilegeCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }

    /**
     * Unlike the other process methods, it hands the data list straight to the one-argument
     * onApiSuccess with no count. A valid response without data calls no callback.
     */
    fun processPrivilageAddResponse(result: BaseResponse<ArrayList<UserPrivilageAddResponceDetails>>, apiCallback: CloudCallback<List<UserPrivilageAddResponceDetails>>) {
        if (result.isValidResponse()!!) {
            if (result.response != null && result.response?.data != null) {
                apiCallback.onApiSuccess(result.response?.data)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }

    /**
     * Unwraps the disable result the same way as the user list. With data, it passes userDetails
     * and userCount. Without data on a valid response, it does nothing. On an invalid response, it
     * calls onApiFailure.
     */
    fun processDisableUserResponse(result: BaseResponse<UserDisableResponse>,
         apiCallback: CloudCallback<ArrayList<UserDisableResponseDetails>>) {
        if (result.isValidResponse()!!) {
            if (result.response != null && result.response!!.data != null) {
                val responce:UserDisableResponse = result.response!!.data!!;
                apiCallback.onApiSuccess(responce.userDetails,responce.userCount)
            }
        } else {
            apiCallback.onApiFailure()
        }
    }
}
