/*
 * Backs the user screens by reading users, privileges and locations from local repositories as
 * paged LiveData, and by creating, editing and disabling users through the cloud user manager
 * before writing the results locally. Create and edit run as a chain. doUserCreation fills in and
 * sends the user, and a status-1 reply goes to createUsers or editUsers. Those write the user row,
 * stamp the cloud user id onto the privilege list and call updatePrivilegeToCloud, whose reply is
 * written to the privilege table. Outcomes reach the UI through userLiveData posts and through
 * errorModel's UI-update flag, which is set true when a create or edit request starts. Preference
 * and privilege fetches are RxJava subscriptions held in a CompositeDisposable that is cleared in
 * onCleared.
 */
package com.evrabex.user.view_model

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.paging.PagedList

import com.evrabex.app_config.WiSePrivilegeExtractor
import com.evrabex.app_config.model.WiSePrivilege
import com.evrabex.cloud.CloudCallback
import com.evrabex.cloud.model.request.user.CreateUserRequest
import com.evrabex.cloud.model.request.user.EditUserRequest
import com.evrabex.cloud.model.request.user.OrganizationDetails
import com.evrabex.cloud.model.request.user.OrganizationEditDetails
import com.evrabex.cloud.model.request.user.PreferanceGetRequest
import com.evrabex.cloud.model.response.user.UserDisableResponseDetails
import com.evrabex.cloud.model.response.user.privilege.UserPrivilageAddResponceDetails
import com.evrabex.cloud.user.UserService
import com.evrabex.cloud.user.WiseCloudUserManager
import com.evrabex.database.preferances.ArixaSharedPreferance
import com.evrabex.database.room.repo.SubOrganisationDetailsRepository
import com.evrabex.database.room.repo.WiSeDefaultPrivilegeRepository
import com.evrabex.database.room.repo.WiSeUserPrivilegeRepository
import com.evrabex.database.room.repo.WiSeUserRepository
import com.evrabex.model.app_pref.AppPreferanceDetails
import com.evrabex.model.organisation.WiSeLocation
import com.evrabex.model.user.UserDetails
import com.evrabex.model.user.UserListDetails
import com.evrabex.model.user.UserPrivilageDetails
import com.evrabex.model.user.usercreate.UserPrivilegeAddParam
import com.evrabex.user.R
import com.evrabex.user.model.UserErrors
import com.evrabex.user.utility.ErrorData
import com.evrabex.user.utility.UserData
import com.evrabex.user.utility.UserLiveData
import com.evrabex.user.utility.Utility
import com.evrabex.user.utility.Validator

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ExecutionException

/**
 * Holds the Application so it can build repositories and resolve strings. The validator, live
 * data, repositories, extractor and cloud manager are all created once in init, so the methods
 * below use them through !! or ?. with no further setup.
 */
class UserViewModel(context: Application) : AndroidViewModel(context) {

    /**
     * Preferences wrapper. It supplies the logged-in user id, app id, organization name and ids,
     * and user type, and it receives the selected sub-organization from the preference fetch.
     */
    var mPref: ArixaSharedPreferance? = null
    var mContext: Application
    var userValidator: Validator
    /**
     * Event channel to the UI for created, edited, disabled and error results; only this class can
     * replace it.
     */
    var userLiveData: UserLiveData? = null
        private set
    /**
     * Last paged user list handed out by getUsers.
     */
    var mUsers: LiveData<PagedList<UserListDetails>>? = null
    var mUser: UserDetails? = null
    var dbRepository: WiSeUserRepository? = null
    var dbPorvilageRepository: WiSeUserPrivilegeRepository? = null
    var dbDefaultPorvilageRepository: WiSeDefaultPrivilegeRepository? = null
    var mUserPrivileges: List<UserPrivilageDetails>? = null
    var mPrivileges: ArrayList<WiSePrivilege>? = null

    /**
     * Created lazily by getPreferance or getPrivilages on first use, then reused.
     */
    var userService: UserService? = null
    /**
     * Last user passed to doUserCreation, after its app, type and organization fields were filled
     * in.
     */
    var userDetails: UserDetails? = null
    var userPrivilageDetails: ArrayList<UserPrivilageDetails>? = null
    var extractor: WiSePrivilegeExtractor? = null
    var cloudUserManager: WiseCloudUserManager? = null
    /**
     * Collects the RxJava subscriptions from the fetch methods so onCleared can dispose of them
     * when the ViewModel ends.
     */
    private val disposables = CompositeDisposable()


    init {
        this.mPref = ArixaSharedPreferance(context)
        this.mContext = context
        userValidator = Validator(mContext)
        if (mPref == null)
            this.mPref = ArixaSharedPreferance(mContext)

        userLiveData = UserLiveData()
        this.dbRepository = WiSeUserRepository(mContext)
        this.dbPorvilageRepository = WiSeUserPrivilegeRepository(mContext)
        this.dbDefaultPorvilageRepository = WiSeDefaultPrivilegeRepository(mContext)
        // Shared privilege extractor; getPrivilageData reads the privilege catalogue through it.
        extractor = WiSePrivilegeExtractor().instance
        cloudUserManager = WiseCloudUserManager()
    }

    /**
     * Returns the privilege catalogue the extractor loads with this application context, or null
     * when the extractor is null.
     */
    fun getPrivilageData(): ArrayList<WiSePrivilege>? {
        return extractor?.getPrivilageData(mContext)
    }


    /**
     * Fetches app preferences for the given token, phone and organization, using start and limit
     * for paging. On a valid reply it stores the selected sub-organization through
     * processPreferancegee. The request runs on the IO scheduler and the result is handled on the
     * main thread; errors are only logged.
     */
    fun getPreferance(token: String?, phoneId: Long?, organisationId: Long?, start: String?, limit: Int?) {
        // The fourth request argument is passed as null, here and in getPrivilages.
        var getRequest = PreferanceGetRequest(token, phoneId, organisationId, null, start, limit)
        val mHeader = getRequest.headerWithToken
        val mQueryParams = getRequest.getQueryParams(start, limit)
        if (userService == null)
            userService = UserService.Factory.create()
        userService?.getPreferance(mHeader, mQueryParams)?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ response ->

                if (response.response != null) {
                    // isValidResponse returns a nullable value, so !! throws inside the subscriber
                    // if it is null; RxJava then routes that exception to the error lambda, which
                    // only logs it.
                    if (response.isValidResponse()!!) {
                        response.response!!.data?.let {
                            processPreferancegee(it.appPreferenceDetails)
                        }
                    }
                }
                // Logs every reply, valid or not.
                Log.e("response", "" + response)
            }, { error ->
                Log.e("error", "" + error.message)
            })?.let { disposables.add(it) }
    }

    /**
     * Picks the entry Utility.getAppPreferance returns for 1 and reads selectedOrganization from
     * its custom data, using 0 when the key is absent. If a local location has that id, its id and
     * name are saved as the selected sub-organization. Example: selectedOrganization 42 with
     * location 42 stored locally writes 42 and that location's name. A missing key gives 0,
     * getOrganizationByOrgId returns null for it, and nothing is written. An empty or null list
     * does nothing.
     */
    private fun processPreferancegee(appPreferences: ArrayList<AppPreferanceDetails>?) {
        if (appPreferences != null && appPreferences.size > 0) {
            var customDataPreference =
                    Utility.getAppPreferance(appPreferences, 1)
            var eventCustomData = customDataPreference?.customData
            // Null only when the chosen preference or its custom data is missing.
            var selectedOrgId = eventCustomData?.optLong("selectedOrganization", 0L)

            if (selectedOrgId != null) {
                var selectedOrg = getOrganizationByOrgId(selectedOrgId)
                if (selectedOrg != null) {
                    mPref!!.setLongPrefValue(ArixaSharedPreferance.Constants.SELECTED_SUB_ORG_ID, selectedOrg.organizationId)
                    mPref!!.setStringPrefValue(ArixaSharedPreferance.Constants.SELECTED_SUB_ORG_NAME, selectedOrg.organizationName)
                }
            }
        }
    }


    /**
     * Replaces mUsers with a fresh paged query on each call.
     */
    fun getUsers(): LiveData<PagedList<UserListDetails>>? {
        this.mUsers = dbRepository!!.getAllUsers()
        return this.mUsers
    }

    /**
     * Copies name, email, id, type, display name and status from the stored row into a new
     * UserDetails. When no row matches, the method still returns an object, with those fields set
     * to null, rather than null.
     */
    fun getUser(cloud_id: Long?): UserDetails? {
        val userCloud = dbRepository!!.getUser(cloud_id)
        val details = UserDetails()
        details.setName(userCloud?.name)
        details.setUserEmail(userCloud?.userEmail)
        details.setUserId(userCloud?.userId)
        details.setUserType(userCloud?.userType)
        details.setUserDisplayName(userCloud?.userDisplayName)
        details.setUserStatus(userCloud?.userStatus)
        return details
    }


    /**
     * Returns the stored row itself, so disableUser can change this object and write it back with
     * update.
     */
    fun getUserCloud(cloud_id: Long?): UserListDetails? {
        return dbRepository!!.getUser(cloud_id)
    }

    /**
     * Requests privileges for the logged-in user and adds that user's id from preferences as the
     * userId query parameter. The reply is only logged and nothing is stored.
     */
    fun getPrivilages(token: String?, phoneId: Long?, organisationId: Long?, start: String?, limit: Int?) {
        var getRequest = PreferanceGetRequest(token, phoneId, organisationId, null, start, limit)
        val mHeader = getRequest.headerWithToken
        val mQueryParams = getRequest.getQueryParams(start, limit)
        // If mPref is null, toString on the null result adds the text "null" as the user id.
        mQueryParams.put("userId", mPref?.getLongPrefValue(ArixaSharedPreferance.Constants.LOGGED_IN_USER_ID).toString())
        if (userService == null)
            userService = UserService.Factory.create()
        userService?.getPrivilage(mHeader, mQueryParams)?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({ response ->
                Log.e("response", "" + response)
            }, { error ->
                Log.e("error", "" + error.message)
            })?.let { disposables.add(it) }
    }

    /**
     * Turns stored privilege rows into named catalogue entries. For each sorted row, each
     * catalogue privilege and each of that privilege's indices, a match adds a new WiSePrivilege
     * that carries only the catalogue name and id. Matches are not deduplicated, so a privilege
     * matched through several rows or indices appears several times. A null row list or a null
     * catalogue gives an empty list.
     */
    fun updatePrivilageWithName(mUserPrivileges: List<UserPrivilageDetails>?): ArrayList<WiSePrivilege> {
        var filteredList = ArrayList<WiSePrivilege>()
        var sortedList: List<UserPrivilageDetails>? = null
        if (mUserPrivileges != null) {
            sortedList = Utility.sortUserPrivileges(mUserPrivileges)
        }
        var loadedPrivlage = getPrivilageData()
        if (sortedList != null) {
            if (loadedPrivlage != null) {
                sortedList.forEach { mPrivilage ->
                    loadedPrivlage.forEach { wiSePrivilege ->
                        wiSePrivilege.indices!!.forEach {
                            // A row matches when its index id equals the index and every mask bit
                            // is set in its value. Example: value 6 (binary 110) with mask 4 gives
                            // 6 and 4 = 4, a match; with mask 1 it gives 0, no match.
                            if (mPrivilage?.privilegeValue?.toLong()?.and(it.mask) == it.mask && mPrivilage?.indexId == it.index) {
                                var filteredPrivilege = WiSePrivilege()
                                filteredPrivilege.name = wiSePrivilege.name
                                filteredPrivilege.id = wiSePrivilege.id

                                filteredList.add(filteredPrivilege)
                            }
                        }
                    }
                }
            }
        }
        return filteredList
    }


    /**
     * Paged privilege rows stored for one user; null when the repository is null.
     */
    fun getUserPrivilageData(userId: Long?): LiveData<PagedList<UserPrivilageDetails>>? {
        return dbRepository?.getUserPrivilage(userId)
    }

    /**
     * Passes the repository query through and declares the repository's interruption and execution
     * exceptions for Java callers.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getUserDefaultPrivilageData(): LiveData<PagedList<UserPrivilageDetails>>? {
        return dbRepository?.getUserDefaultPrivilage()
    }

    /**
     * Paged privilege rows for one user id within one organization id.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getUserDefaultPrivilageDataWithUseridAndOrgId(userId:Long, orgId:Long): LiveData<PagedList<UserPrivilageDetails>>? {
        return dbRepository?.getAllUserPrivilageWithUserOrg(userId,orgId)
    }

    /**
     * Runs every check and stores each message on errorModel before deciding, so the UI can show
     * all errors at once. An empty or null message counts as passing.
     */
    fun valiateUser(userDetails: UserDetails, errorModel: UserErrors): Boolean {
        errorModel.setErrorUserName(userValidator.isValidUserName(userDetails.getName(), false))

        errorModel.setErrorPassword(userValidator.isValidUserPassword(userDetails.getUserPassword()))
        errorModel.setErrorConfirmPassword(userValidator.isValidUserPassword(userDetails.getUserConfirmPassword()))
        // Replaces the confirm error set on the line above with the result of checking the
        // password and the confirmation together.
        errorModel.setErrorConfirmPassword(userValidator.isValidUserPassword(userDetails.getUserPassword(), userDetails.getUserConfirmPassword()))

        errorModel.setErrorEmail(userValidator.validateEmail(userDetails.getUserEmail()))

        // Only an id of exactly 0 takes the full check; a null id goes to the else branch.
        if (userDetails.getUserId() != null && userDetails.getUserId()== 0L) {
            return if (isNullOrEmpty(errorModel.getErrorUserName())
                    && isNullOrEmpty(errorModel.getErrorPassword())
                    && isNullOrEmpty(errorModel.getErrorConfirmPassword())
                    && isNullOrEmpty(errorModel.getErrorEmail())
            ) {
                true
            } else false
        } //otherwise only the user name and email are checked
        else {
            return if (isNullOrEmpty(errorModel.getErrorUserName()) && isNullOrEmpty(errorModel.getErrorEmail())) {
                true
            } else false
        }
    }


    //insert user into database, if new user or update if exist
    fun doUserCreation(userDetails: UserDetails, errorModel: UserErrors, privilage: List<UserPrivilageDetails>, location: List<WiSeLocation>) {

        //send request to cloud and if success then save to local
        userDetails.setUserDisplayName(userDetails.getName() )
        // Fills in fields from preferences before either path: the app id, manager as the user
        // type, the selected sub-organization as the organization id, and the stored organization
        // name.
        var appId = mPref?.getIntegerPrefValue(ArixaSharedPreferance.Constants.APP_ID)
        var orgName = mPref?.getStringPrefValue(ArixaSharedPreferance.Constants.ORGANIZATION_NAME)
        var rootOrgId = mPref?.getLongPrefValue(ArixaSharedPreferance.Constants.ROOT_ORG_ID)
        var userSelectedOrgId = mPref?.getLongPrefValue(ArixaSharedPreferance.Constants.SELECTED_SUB_ORG_ID)
        userDetails.setAppId(appId?.toLong())
        userDetails.setUserType(UserData.UserTypes.MANAGER)
        // The organization id comes from the selected sub-organization preference and is null when
        // mPref is null.
        userDetails.organizationId = userSelectedOrgId
        userDetails.organizationName = orgName
        userDetails.setUserPassword(userDetails.getUserPassword())
        // Stores the same object, not a copy, so later changes to userDetails, such as the
        // password hash, show up here too.
        this.userDetails = userDetails

        // A positive id takes the edit path and returns. Zero, a negative id or null falls through
        // to validation and creation. The edit path sends the password as it is, while creation
        // hashes it first.
        userDetails.getUserId()?.let { userId ->
            if (userId > 0) {
                // Marks the UI busy; the failure and privilege-reply callbacks set it back to
                // false.
                errorModel.setUiUpdate(true)
                cloudUserManager?.editUser(getEditRequest(userDetails), object : CloudCallback<ArrayList<UserListDetails>> {
                    // This overload, which has no count, ignores the reply; only the counted
                    // overload below acts on it.
                    override fun onApiSuccess(responseData: ArrayList<UserListDetails>?) {

                    }

                    // Only the first returned user is checked. Status 1 goes on to the local
                    // update and the privilege upload; any other status clears the busy flag and
                    // posts the server's message with code 0.
                    override fun onApiSuccess(responseData: ArrayList<UserListDetails>?, remainingCount: Int?) {
                        responseData?.get(0)?.let {
                            if (it.getStatus() == 1) {
                                editUsers(it, errorModel, privilage, location)
                            } else {
                                errorModel.setUiUpdate(false)
                                userLiveData?.postError(ErrorData(0, it.getMessage().toString()))
                            }
                        }
                    }

                    // A failed call clears the busy flag and posts a fixed message.
                    override fun onApiFailure() {
                        errorModel.setUiUpdate(false)
                        userLiveData?.postError(ErrorData(0, "User Edit failed"))
                    }

                })
                return
            }
        }
        //only when adding user not on edit, will do below validations,
        errorModel.setErrorUserName(userValidator.isValidUserName(userDetails.getName(), false))
        errorModel.setErrorPassword(userValidator.isValidUserPassword(userDetails.getUserPassword()))
        errorModel.setErrorConfirmPassword(userValidator.isValidUserPassword(userDetails.getUserConfirmPassword()))
        errorModel.setErrorConfirmPassword(userValidator.isValidUserPassword(userDetails.getUserPassword(), userDetails.getUserConfirmPassword()))
        errorModel.setErrorEmail(userValidator.validateEmail(userDetails.getUserEmail()))

        // Creation goes ahead only when all four messages are empty. Otherwise the messages stay
        // on errorModel for the UI and no request is sent.
        if (isNullOrEmpty(errorModel.getErrorUserName()) && isNullOrEmpty(errorModel.getErrorPassword()) && isNullOrEmpty(errorModel.getErrorConfirmPassword())
                && isNullOrEmpty(errorModel.getErrorEmail())
        ) {
                errorModel.setUiUpdate(true)
                // Hashes the password in place, so both the request and this.userDetails carry the
                // hash.
                userDetails.setUserPassword(Utility.hashString(userDetails.getUserPassword()))
                cloudUserManager?.createUser(getCreateRequest(userDetails), object : CloudCallback<ArrayList<UserListDetails>> {
                    override fun onApiSuccess(responseData: ArrayList<UserListDetails>?) {

                    }

                    // As on edit, except that a status-1 first user goes to createUsers, which
                    // inserts it locally instead of updating.
                    override fun onApiSuccess(responseData: ArrayList<UserListDetails>?, remainingCount: Int?) {
                        responseData?.get(0)?.let {
                            if (it.getStatus() == 1) {
                                createUsers(it, errorModel, privilage, location)
                            } else {
                                errorModel.setUiUpdate(false)
                                userLiveData?.postError(ErrorData(0, it.getMessage().toString()))
                            }
                        }
                    }


                    override fun onApiFailure() {
                        errorModel.setUiUpdate(false)
                        userLiveData?.postError(ErrorData(0, "Api failure"))
                    }

                })
            }
    }

    /**
     * Builds the create request. The cloud username is name@organizationName; for example, "ann"
     * and "acme" give "ann@acme", and a null part appears as "null". The user is listed under the
     * single organizationId, with the constant 2 passed beside it.
     */
    private fun getCreateRequest(userDetails: UserDetails): CreateUserRequest {
        val appId: Int? = userDetails.appId?.toInt()
        val name = userDetails.name
        val organizationId = userDetails.organizationId
        val organizationName = userDetails.organizationName
        val userId = userDetails.userId
        val userDisplayName = userDetails.userDisplayName
        val userEmail = userDetails.userEmail
        val userKey = userDetails.userKey
        val userOtp = userDetails.userOTP
        val userPassword = userDetails.userPassword
        val userPhone = userDetails.userPhone
        val userStatus = userDetails.userStatus
        val userType = userDetails.userType

        var cloudUsername: String = userDetails.name + "@" + userDetails.organizationName

        var organizationDetailList =
            listOf<OrganizationDetails>(OrganizationDetails(organizationId, 2))

        return CreateUserRequest(name, organizationName, cloudUsername, userEmail,
            userPassword, userDisplayName, userType, appId, organizationDetailList)
    }

    /**
     * Builds the edit request, which identifies the user by userId and sends no cloud username. It
     * lists the organization with the constants 2 and 0.
     */
    private fun getEditRequest(userDetails: UserDetails): EditUserRequest {
        val appId: Int? = userDetails.appId?.toInt()
        val name = userDetails.name
        val organizationId = userDetails.organizationId
        val organizationName = userDetails.organizationName
        val userId = userDetails.userId
        val userDisplayName = userDetails.userDisplayName
        val userEmail = userDetails.userEmail
        val userKey = userDetails.userKey
        val userOtp = userDetails.userOTP
        val userPassword = userDetails.userPassword
        val userPhone = userDetails.userPhone
        val userStatus = userDetails.userStatus
        val userType = userDetails.userType
        val cloudUsername: String = userDetails.name + "@" + userDetails.organizationName
        val organizationDetailList = listOf(OrganizationEditDetails(organizationId, 2, 0))
        return EditUserRequest(name,
                    organizationName,
                    userEmail,
                    userPassword, userDisplayName,
                    userType,
                    userId,
                    organizationDetailList,
                    appId)
    }

    /**
     * Uploads the privilege list for the user. On reply, each returned entry becomes a local row;
     * the rows are then updated for an edit or inserted for a create. Edited or created is posted
     * only when the repository call returns a non-null result. Both success overloads clear the
     * busy flag first.
     */
    fun updatePrivilegeToCloud(userDetails: UserListDetails, privilage: List<UserPrivilageDetails>, location: List<WiSeLocation>, errorModel: UserErrors, isEdit: Boolean) {
        cloudUserManager?.addPrivilageToUser(getPrivilageCreateRequest(userDetails, privilage), object : CloudCallback<List<UserPrivilageAddResponceDetails>> {
            // This counted overload copies the user, organization and the two values, but sets
            // neither the index id nor the local key.
            override fun onApiSuccess(responseData: List<UserPrivilageAddResponceDetails>?, remainingCount: Int?) {
                errorModel.setUiUpdate(false)

                responseData?.let {
                    var userPrivilege: ArrayList<UserPrivilageDetails> = ArrayList()
                    for (privilageFromCloud in responseData) {
                        var userPrivilageDetails = UserPrivilageDetails()
                        userPrivilageDetails.userId = privilageFromCloud.userId
                        userPrivilageDetails.organizationId = privilageFromCloud.organizationId
                        userPrivilageDetails.privilegeValue = privilageFromCloud.privilegeValue
                        userPrivilageDetails.defaultPrivilegeValue = privilageFromCloud.defaultPrivilegeValue
                        // nanoTime only orders events within one process run and is not a
                        // wall-clock time.
                        userPrivilageDetails.timestamp = System.nanoTime().toString()
                        userPrivilege.add(userPrivilageDetails)
                    }
                    if (isEdit) {

                        dbRepository?.updateUserPrivilage(userPrivilege)?.let {
                            userLiveData?.postEdited()
                        }
                    } else {
                        dbRepository?.insertUserPrivilage(userPrivilege)?.let {
                            userLiveData?.postCreated()
                        }
                    }

                }
            }
            // This overload also copies the index id and looks up the local key, so an edit can
            // insert new rows and update the existing ones.
            override fun onApiSuccess(responseData: List<UserPrivilageAddResponceDetails>?) {
                errorModel.setUiUpdate(false)

                responseData?.let {
                    var userPrivilege: ArrayList<UserPrivilageDetails> = ArrayList()
                    for (privilageFromCloud in responseData) {
                        var userPrivilageDetails = UserPrivilageDetails()
                        userPrivilageDetails.userId = privilageFromCloud.userId
                        userPrivilageDetails.indexId = privilageFromCloud.indexId
                        userPrivilageDetails.organizationId = privilageFromCloud.organizationId
                        // An edit updates the local row of the same location and index by its key.
                        userPrivilageDetails.PId = privilage.firstOrNull { it.organizationId == privilageFromCloud.organizationId && it.indexId == privilageFromCloud.indexId }?.PId
                        userPrivilageDetails.privilegeValue = privilageFromCloud.privilegeValue
                        userPrivilageDetails.defaultPrivilegeValue = privilageFromCloud.defaultPrivilegeValue
                        userPrivilageDetails.timestamp = System.nanoTime().toString()
                        userPrivilege.add(userPrivilageDetails)
                    }
                    if (isEdit) {
                        // Rows without a key (locations new to this user) are inserted; the insert
                        // ignores the keyed ones, which the update then writes.
                        dbRepository?.insertUserPrivilage(userPrivilege)
                        dbRepository?.updateUserPrivilage(userPrivilege)?.let {
                            userLiveData?.postEdited()
                        }
                    } else {
                        dbRepository?.insertUserPrivilage(userPrivilege)?.let {
                            userLiveData?.postCreated()
                        }
                    }

                }
            }

            // A failed upload clears the busy flag and posts a fixed message. The user row written
            // before this call stays in place.
            override fun onApiFailure() {
                errorModel.setUiUpdate(false)
                userLiveData?.postError(ErrorData(0, "Api failure"))
            }

        })
    }

    /**
     * Builds one add parameter for each privilege row, all under the cloud user id in userDetails;
     * a null list gives an empty list.
     */
    private fun getPrivilageCreateRequest(userDetails: UserListDetails, privilege: List<UserPrivilageDetails>?): ArrayList<UserPrivilegeAddParam> {
        val privilageAddParam = ArrayList<UserPrivilegeAddParam>()
        privilege?.forEach {
            // Each entry goes out under its own location's organization id. All fields go out as
            // strings, and a null id becomes the text "null".
            privilageAddParam.add(UserPrivilegeAddParam(userDetails.userId, it.organizationId.toString(), it.privilegeValue.toString(), it.indexId.toString()))
        }
        // Prints the input rows to standard output rather than to Log.
        println("Privilage Add Param $privilege")
        return privilageAddParam
    }

    /**
     * Updates the returned user in the local table. If the update returns non-null, the method
     * stamps the cloud user id onto the privilege rows and uploads them as an edit. If the update
     * or the repository is null, it clears the busy flag and posts the unknown error.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun editUsers(userDetails: UserListDetails, errorModel: UserErrors, privilage: List<UserPrivilageDetails>, location: List<WiSeLocation>) {
        dbRepository?.update(userDetails)?.also {
            // Changes the caller's privilege objects in place so each one carries this user's
            // cloud id.
            updateUserCloudId(userDetails, privilage)
            updatePrivilegeToCloud(userDetails, privilage, location, errorModel, true)

        } ?: run {
            errorModel.setUiUpdate(false)
            postUnknownError()
        }
    }

    /**
     * Same flow as editUsers, but it inserts the returned user and uploads the privileges as a
     * create.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun createUsers(userDetails: UserListDetails, errorModel: UserErrors, privilage: List<UserPrivilageDetails>, location: List<WiSeLocation>) {
        dbRepository?.insert(userDetails)?.also {
            updateUserCloudId(userDetails, privilage)
            updatePrivilegeToCloud(userDetails, privilage, location, errorModel, false)
        } ?: run {
            errorModel.setUiUpdate(false)
            postUnknownError()
        }
    }

    /**
     * Sets userId in place on each privilege row; a null list does nothing.
     */
    private fun updateUserCloudId(userDetails: UserListDetails, privilages: List<UserPrivilageDetails>?) {
        privilages?.forEach {
            it.userId = userDetails.userId
        }
    }

    /**
     * Sends a disable request only when the user has a cloud id. A status-1 reply sets the stored
     * row for the returned id to status 0, writes it back and posts user-disabled. A missing row
     * or a null update result posts the unknown error instead. Any other status posts the server's
     * status and message, but only when both are present.
     */
    fun disableUser(userDetails: UserListDetails, errorModel: UserErrors) {
        //disbale user in cloud and local database
        userDetails.userId?.let { cloudUserId ->
            cloudUserManager?.disableUser(cloudUserId.toString(), object : CloudCallback<ArrayList<UserDisableResponseDetails>> {
                // Replies without a count are ignored; the counted overload below handles the
                // result.
                override fun onApiSuccess(responseData: ArrayList<UserDisableResponseDetails>?) {

                }

                override fun onApiSuccess(responseData: ArrayList<UserDisableResponseDetails>?, remainingCount: Int?) {
                    // Inside this branch responseData cannot be null, because a null list makes
                    // the comparison false; that is why the next line can call get(0) without a
                    // null check.
                    if (responseData?.get(0)?.status == 1) {
                        var disbeUserCloud = getUserCloud(
                            responseData.get(0).userId?.toLong()
                        )
                        disbeUserCloud?.setUserStatus(0)
                        disbeUserCloud?.let {
                            dbRepository?.update(it)
                        }?.let {
                            userLiveData?.postUserDisabled()
                            errorModel.setUiUpdate(false)
                        } ?: postUnknownError()
                    } else {
                        errorModel.setUiUpdate(false)
                        responseData?.get(0)?.let { firstResult ->
                            firstResult.message?.let { message ->
                                firstResult.status?.let { status ->
                                    ErrorData(status, message)
                                }?.let { errorData ->
                                    userLiveData?.postError(
                                        errorData
                                    )
                                }
                            }
                        }

                    }
                }

                override fun onApiFailure() {
                    userLiveData?.postError(ErrorData(0, "Disable user failed"))
                }

            })
        }

    }


    /**
     * Null and "" both count as empty, while a string of only spaces counts as a message.
     */
    private fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    /**
     * Disposes of pending preference and privilege fetches before the ViewModel goes away.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Posts error code 100 with the localized unknown-error text.
     */
    private fun postUnknownError() {
        userLiveData?.postError(
            ErrorData(100, getApplication<Application>().getString(R.string.unknown_error)))
    }

    /**
     * Builds a new repository on each call and returns its paged list of all locations.
     */
    fun getAllLocations(): LiveData<PagedList<WiSeLocation>>? {
        return SubOrganisationDetailsRepository(getApplication<Application>()).liveDataAllSubOrganisationDetailssV2
    }

    /**
     * Looks up a location by organization id. An id of 0 or below, or a lookup that is interrupted
     * or fails, gives null; a failed lookup also prints its stack trace.
     */
    fun getOrganizationByOrgId(orgId: Long): WiSeLocation? {
        var selectedOrg: WiSeLocation? = null
        val orgDetails = SubOrganisationDetailsRepository(getApplication<Application>())
        if(orgId>0){
            try {
                selectedOrg = orgDetails.getSubOrganisationFromOrgId(orgId)
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        return selectedOrg
    }

    /**
     * User type stored in preferences, or null when mPref is null.
     */
    fun getCurrentUserType(): Int? {
        return mPref?.getIntegerPrefValue(ArixaSharedPreferance.Constants.USER_TYPE)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getDefaultprivilagesForUser(userid:Long,selectedLocationId:Long): Any {
        var allDefaultprivilages = ArrayList<WiSePrivilege>()
        getUserDefaultPrivilageDataWithUseridAndOrgId(userid,selectedLocationId)
        getPrivilageData()
        return allDefaultprivilages

    }
}
