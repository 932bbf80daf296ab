package com.evrabex.user.utility

import androidx.lifecycle.MutableLiveData

/**
 * Every post uses a new UserData instance, also kept in mData. postValue delivers later on the main thread, so
 * several posts before delivery reach observers as one value holding only the last status.
 */
class UserLiveData : MutableLiveData<UserData>() {
    internal var mData = UserData()

    private fun fresh(): UserData = UserData().also { mData = it }

    fun postError(throwable: ErrorData) {
        postValue(fresh().error(throwable))
    }

    fun postSignedIn() {
        postValue(fresh().siginSuccess())
    }

    fun postLoggedIn() {
        postValue(fresh().loginSuccess())
    }

    fun postCreated() {
        postValue(fresh().created())
    }

    fun postEdited() {
        postValue(fresh().edited())
    }

    fun postDeleted() {
        postValue(fresh().deleted())
    }

    fun postUserCreated(cloud_id:Long?){
        postValue(fresh().userCreated(cloud_id));
    }

    fun postPrivilageAdded(){
        postValue(fresh().userPrivilegeAdded());
    }

    fun postUserEdited(cloud_id:Long?) {
        postValue(fresh().userEdited(cloud_id))
    }

    fun postUserDisabled() {
        postValue(fresh().userDisabled())
    }
}
