/*
 * Signs a user in and stores the resulting session. doLogin validates the name and password into a
 * SignInErrors model, and only when both checks pass does callSigIn send a SignInRequest with a
 * hashed password. The request runs on an IO thread and its reply is handled on the main thread. A
 * reply with status code 20001 makes processApiResponse write session, network and organisation
 * values into ArixaSharedPreferance, start a background sync, request app preferences and post a
 * logged-in event through UserLiveData; any other reply or a thrown error posts an ErrorData
 * instead. The preference reply can then store a selected sub-organisation found in the local
 * database.
 */
package com.evrabex.user.view_model

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import com.evrabex.cloud.model.request.user.PreferanceGetRequest
import com.evrabex.cloud.model.request.user.SignInRequest
import com.evrabex.cloud.model.response.user.PreferanceGetResponse
import com.evrabex.cloud.user.UserService
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.ADV_INTERVAL
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.APP_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.IS_BRIDGE
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.IS_SKIPPED_LOG_IN
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.LOGGED_IN_USER_DISPLAY_NAME
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.LOGGED_IN_USER_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.LOGGED_IN_USER_MESSAGE_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.LOGGED_IN_USER_NAME
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.MY_PHONE_LONG_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.MY_WEB_SERVICE_TOKEN
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.NETWORK_KEY
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.ORGANIZATION_NAME
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.ROOT_ORG_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.SELECTED_NETWORK_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.SELECTED_SUB_ORG_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.SELECTED_SUB_ORG_NAME
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.SOURCE_ID
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.TIME_STAMP_NON_OPERATION_MSG_UPDATED
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.TIME_STAMP_OPERATION_MSG_UPDATED
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.TIME_SYNC_INTERVAL
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.TIME_TO_QUARANTINE
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.USER_EMAIL
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.USER_LOGGED_IN
import com.evrabex.database.preferances.ArixaSharedPreferance.Constants.Companion.USER_TYPE
import com.evrabex.database.room.repo.SubOrganisationDetailsRepository
import com.evrabex.model.app_pref.AppPreferanceDetails
import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.model.retrofit.response.BaseResponse
import com.evrabex.model.retrofit.response.user.UserSigInResponse
import com.evrabex.model.user.UserDetails
import com.evrabex.sync.BackgroundSyncListener
import com.evrabex.sync.BackgroundSyncManager
import com.evrabex.user.R
import com.evrabex.user.model.SignInErrors
import com.evrabex.user.utility.ErrorData
import com.evrabex.user.utility.UserLiveData
import com.evrabex.user.utility.Utility
import com.evrabex.user.utility.Validator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutionException

import org.json.JSONObject

/**
 * The class is open, so subclasses can override doLogin. Because it extends AndroidViewModel, it
 * can reach the Application through getApplication, which postError and getOrganizationByOrgId
 * rely on.
 */
open class SiginViewModel(context: Application) : AndroidViewModel(context) {
    /**
     * The validator is built from the context in init and can be swapped through
     * setSignInValidator, which changes the checks doLogin applies.
     */
    private var signInValidator: Validator
    @JvmField protected var mContext: Application
    private var userDetails: UserDetails? = null
    /**
     * Shared by both network calls. callSigIn always replaces it with a new instance, while
     * getPreferance reuses whatever is here and only creates one when it is null.
     */
    private var siginupService: UserService? = null
    /**
     * Set from the reply before its status code is checked, so it also holds replies that were
     * rejected.
     */
    private var siginUpResponse: BaseResponse<UserSigInResponse>? = null
    /**
     * Every write in processApiResponse sits behind a null check on this field. If it is set to
     * null, a successful sign-in stores nothing and posts no logged-in event.
     */
    private var mPref: ArixaSharedPreferance? = null
    /**
     * The channel the UI observes for the logged-in event and for ErrorData. When it is null, both
     * are dropped silently.
     */
    internal var userLiveData: UserLiveData? = null
    /**
     * Defaults to true. When set to false, syncData returns without starting a background sync
     * after sign-in.
     */
    private var isSyncRequired = true

    /**
     * The null check on mPref always passes here because its property initializer runs before this
     * block, so a new preference wrapper is always created.
     */
    init {
        mContext = context
        signInValidator = Validator(mContext)

        if (mPref == null) {
            mPref = ArixaSharedPreferance(mContext)
        }
        userLiveData = UserLiveData()
    }

    fun getSignInValidator(): Validator {
        return signInValidator
    }

    fun setSignInValidator(signInValidator: Validator) {
        this.signInValidator = signInValidator
    }

    fun getMContext(): Application {
        return mContext
    }

    fun setMContext(mContext: Application) {
        this.mContext = mContext
    }

    fun getUserDetails(): UserDetails? {
        return userDetails
    }

    fun setUserDetails(userDetails: UserDetails?) {
        this.userDetails = userDetails
    }

    fun getSiginupService(): UserService? {
        return siginupService
    }

    fun setSiginupService(siginupService: UserService?) {
        this.siginupService = siginupService
    }

    fun getSiginUpResponse(): BaseResponse<UserSigInResponse>? {
        return siginUpResponse
    }

    fun setSiginUpResponse(siginUpResponse: BaseResponse<UserSigInResponse>?) {
        this.siginUpResponse = siginUpResponse
    }

    fun getMPref(): ArixaSharedPreferance? {
        return mPref
    }

    fun setMPref(mPref: ArixaSharedPreferance?) {
        this.mPref = mPref
    }

    fun getUserLiveData(): UserLiveData? {
        return userLiveData
    }


    /**
     * Both validators always run, even when the name fails, so the UI can show both errors at
     * once. A null or empty result means the field is valid. uiUpdate is set to true just before
     * the call, and callSigIn resets it to false on either outcome.
     */
    open fun doLogin(userDetails: UserDetails, siginError: SignInErrors) {
        siginError.userNameError = signInValidator.isValidUserName(userDetails.getName(), true)


        siginError.userPasswordError = signInValidator.isValidUserPassword(userDetails.getUserPassword())


        if (Utility.isNullOrEmpty(siginError.userNameError) && Utility.isNullOrEmpty(
                siginError.userPasswordError
            )
        ) {
            siginError.uiUpdate = true
            callSigIn(userDetails, siginError)
        }
    }

    /**
     * Creates a new UserService on every attempt. The safe-call chain means that if the service or
     * its Observable is null, nothing is sent and uiUpdate stays true.
     */
    fun callSigIn(userDetails: UserDetails, errorModel: SignInErrors) {
        siginupService = UserService.Factory.create()

        if (siginupService != null) {
            siginupService!!.doSignIn(getSignUpRequest(userDetails))?.observeOn(
                AndroidSchedulers.mainThread()
            )?.subscribeOn(
                Schedulers.io()
            )?.subscribe(
                Consumer { baseResponse ->
                    setSiginUpResponse(baseResponse)
                    errorModel.uiUpdate = false
                    // Only status code 20001 counts as success. Any other code is forwarded to
                    // postError together with the server's status message, for example code 5 with
                    // message "x" becomes ErrorData(5, "x").
                    if (baseResponse?.response?.status?.statusCode == 20001) {
                        processApiResponse(userDetails, baseResponse.response?.data)
                    } else {
                        postError(
                            baseResponse.response?.status?.statusCode,
                            baseResponse.response?.status?.statusMessage
                        )
                    }
                },
                Consumer { throwable ->
                    errorModel.uiUpdate = false
                    postError()
                    throwable.printStackTrace()
                }
            )
        }
    }


    /**
     * The request carries the user name and the hashed password. The stored APP_ID integer is
     * widened to Long, or set to null when no preference wrapper exists. It also carries the
     * language from the user details.
     */
    fun getSignUpRequest(userDetails: UserDetails): SignInRequest {
        val request = SignInRequest()
        request.userName = userDetails.getName()

        // The password is sent as a hash.
        request.userPassword = Utility.hashString(userDetails.getUserPassword())

        //Assigning app_id.
        request.appId = if (mPref != null) mPref!!.getIntegerPrefValue(APP_ID).toLong() else null

        request.language = userDetails.getLanguage()

        return request
    }

    /**
     * Does nothing when the reply has no data or mPref is null; in that case no logged-in event is
     * posted and uiUpdate has already been reset.
     */
    private fun processApiResponse(userDetails: UserDetails, loginResponse: UserSigInResponse?) {
        val name = userDetails.getName()
        var userDisplayName: String? = userDetails.getUserDisplayName()
        if (loginResponse != null) {

            val networkKey = loginResponse!!.networkKey
            val phoneLongId = loginResponse.phoneLongId

            val phoneMeshId = loginResponse.phoneMeshId

            val bridge = loginResponse.isBridge

            val rootOrgId = loginResponse.rootOrgId
            val organizationName = loginResponse.organizationName

            if (mPref != null) {
                mPref!!.setBooleanPrefValue(IS_SKIPPED_LOG_IN, false)
                mPref!!.setStringPrefValue(NETWORK_KEY, networkKey)

                // The nullable network id is converted to Long, so a missing id is stored as null
                // rather than zero.
                mPref!!.setLongPrefValue(
                    SELECTED_NETWORK_ID,
                    loginResponse!!.networkId?.toLong()
                )
                mPref!!.setIntegerPrefValue(MY_PHONE_LONG_ID, phoneLongId)

                mPref!!.setLongPrefValue(ROOT_ORG_ID, rootOrgId)

                mPref!!.setStringPrefValue(ORGANIZATION_NAME, organizationName)


                mPref!!.setIntegerPrefValue(SOURCE_ID, phoneMeshId)

                mPref!!.setIntegerPrefValue(IS_BRIDGE, bridge);

                mPref!!.setStringPrefValue(LOGGED_IN_USER_NAME, name)

                // A display name typed by the user wins. Only when it is null or empty is the
                // server's display name stored instead; for example, an empty input with a server
                // value of "Ann" stores "Ann".
                if (TextUtils.isEmpty(userDisplayName)) {
                    userDisplayName = loginResponse.userDisplayName
                }
                mPref!!.setStringPrefValue(LOGGED_IN_USER_DISPLAY_NAME, userDisplayName)

                // Saving user email id
                mPref!!.setStringPrefValue(USER_EMAIL, loginResponse.userEmail)

                // Saving user type
                mPref!!.setIntegerPrefValue(USER_TYPE, loginResponse.userType)

                // TimeStamp
                mPref!!.setStringPrefValue(
                    TIME_STAMP_NON_OPERATION_MSG_UPDATED,
                    loginResponse.otherMessageTimestamp
                )

                mPref!!.setStringPrefValue(
                    TIME_STAMP_OPERATION_MSG_UPDATED,
                    loginResponse.operationMessageTimestamp
                )

                mPref!!.setStringPrefValue(MY_WEB_SERVICE_TOKEN, loginResponse.token)

                mPref!!.setLongPrefValue(LOGGED_IN_USER_ID, loginResponse.userId)

                mPref!!.setStringPrefValue(
                    LOGGED_IN_USER_MESSAGE_ID,
                    loginResponse.messageId
                )


                // Marked as logged in only after the token, user id and network values above are
                // written, so isUserLoggedIn never reports true for a half-stored session from
                // this path.
                mPref!!.setBooleanPrefValue(USER_LOGGED_IN, true)

                mPref!!.setIntegerPrefValue(
                    TIME_SYNC_INTERVAL,
                    loginResponse.timeSyncInterval
                )

                mPref!!.setLongPrefValue(ADV_INTERVAL, loginResponse.advInterval)
                mPref!!.setLongPrefValue(TIME_TO_QUARANTINE, loginResponse.timeToQuarantine)
                // The sync and the preference request both start asynchronously. The logged-in
                // event below is posted without waiting for either to finish.
                syncData()

                // The token and ids come straight from the reply, not from the values just stored.
                // "0.0" and 10 are passed through as the start and limit that getQueryParams turns
                // into query parameters.
                getPreferance(
                    loginResponse.token,
                    loginResponse.phoneLongId?.toLong(),
                    loginResponse.rootOrgId,
                    "0.0",
                    10
                )

                if(userLiveData!=null) {
                    userLiveData!!.postLoggedIn()
                }
            }
        }
    }

    fun isSyncRequired(): Boolean {
        return isSyncRequired
    }

    fun setSyncRequired(isSyncRequired: Boolean) {
        this.isSyncRequired = isSyncRequired
    }

    /**
     * Both listener callbacks are empty, so the outcome of the sync never reaches the UI or this
     * view model.
     */
    fun syncData() {
        if (!isSyncRequired) return
        BackgroundSyncManager.getInstance(mContext)
            .startSync(object : BackgroundSyncListener {
                override fun onSyncProcessChanged(requestId: Int?) {

                }

                override fun onSyncSuccess(requestId: Int?) {

                }
            })
    }


    /**
     * Wraps the code and message in ErrorData for the observer. When called without a status code,
     * it defaults to 0.
     */
    private fun postError(statusCode:Int?=0,statusMessage:String?) {
        if (userLiveData != null) {
            userLiveData!!.postError(ErrorData(statusCode!!, statusMessage!!))
        }
    }


    /**
     * Used for thrown errors, reporting code 0 with the localized login_error text.
     */
    private fun postError() {
        postError(0, getApplication<Application>().getString(R.string.login_error))
    }

    /**
     * Returns null instead of false when no preference wrapper exists, so callers must handle
     * three states.
     */
    fun isUserLoggedIn(): Boolean? =
        if (mPref != null) mPref!!.getBooleanPrefValue(USER_LOGGED_IN) else null


    /**
     * Builds a PreferanceGetRequest whose headers carry the token. The reply is only processed
     * when it has a response body and isValidResponse is true. Every reply is logged, and failures
     * are only logged, so the sign-in flow is unaffected by them.
     */
    fun getPreferance(token:String?,phoneId:Long?,organisationId:Long?,start:String?,limit: Int?){
        val request = PreferanceGetRequest(
            token, phoneId, organisationId, null, start, limit
        )
        var headers = request.headerWithToken
        var parameters = request.getQueryParams(start,limit)

        if(siginupService==null){
            siginupService = UserService.Factory.create()
        }
        if (siginupService != null) {
            siginupService!!.getPreferance(headers,parameters)
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(
                    Schedulers.io()
                )?.subscribe(
                    Consumer<BaseResponse<PreferanceGetResponse>?> { baseResponse ->

                        if (baseResponse?.response != null && baseResponse.isValidResponse()!!) {
                            val response: PreferanceGetResponse? = baseResponse.response!!.data
                            if (response != null) {
                                processPreferancegee(response.appPreferenceDetails)
                            }
                        }

                        Log.e("response", "" + baseResponse)
                    },
                    Consumer<Throwable> { throwable -> Log.e("error", "" + throwable.message) }
                )

        }




    }

    /**
     * Null or empty lists are ignored. The organization id is read from the chosen entry's custom
     * data with optLong and a default of 0, so a missing key yields 0, getOrganizationByOrgId
     * returns null and the stored selection stays unchanged.
     */
    private fun processPreferancegee(appPreferences:ArrayList<AppPreferanceDetails>?){
        if (appPreferences != null) {
            if (appPreferences.size > 0) {

                val firstPerference:AppPreferanceDetails? =
                    Utility.getAppPreferance(appPreferences,1);
                var customData:JSONObject? =firstPerference?.customData

                var orgId:Long? = customData?.optLong("selectedOrganization",0);
                var organization:WiSeLocation? = null

                if(orgId!=null) {
                    organization = getOrganizationByOrgId(orgId)
                }
                if(organization!=null){
                    // Both the id and the name come from the database row, not from the preference
                    // data.
                    mPref!!.setLongPrefValue(SELECTED_SUB_ORG_ID, organization.organizationId);
                    mPref!!.setStringPrefValue(SELECTED_SUB_ORG_NAME, organization.organizationName);
                }



            }

        }
    }

    /**
     * Runs on the main thread when called from the preference reply. Ids of zero or below return
     * null without a query, though the repository is still created first. An ExecutionException or
     * InterruptedException is printed, and null is returned.
     */
    fun getOrganizationByOrgId(orgId: Long): WiSeLocation? {

        var organizationRepository:SubOrganisationDetailsRepository = SubOrganisationDetailsRepository(getApplication());


        if (orgId <= 0) {
            return null
        }

        // get organization details from DB.
        var organization: WiSeLocation? = null
        try {
             organization = organizationRepository.getSubOrganisationFromOrgId(orgId);
        } catch (e: ExecutionException) {
            e.printStackTrace();
        } catch (e:InterruptedException) {
            e.printStackTrace();
        }

        return organization;
    }






}
