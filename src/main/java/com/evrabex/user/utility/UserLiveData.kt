package com.evrabex.user.utility

import androidx.lifecycle.MutableLiveData

/**
 * Every post uses a new UserData instance. postValue delivers later on the main thread, so
 * several posts before delivery reach observers as one value holding only the last status.
 */
class UserLiveData : MutableLiveData<UserData>() {
    fun postError(error: ErrorData) {
        postValue(UserData().error(error))
    }

    fun postSignedIn() {
        postValue(UserData().siginSuccess())
    }

    fun postLoggedIn() {
        postValue(UserData().loginSuccess())
    }

    fun postCreated() {
        postValue(UserData().created())
    }

    fun postEdited() {
        postValue(UserData().edited())
    }

    fun postDeleted() {
        postValue(UserData().deleted())
    }

    fun postUserCreated(cloud_id:Long?){
        postValue(UserData().userCreated(cloud_id));
    }

    fun postPrivilageAdded(){
        postValue(UserData().userPrivilegeAdded());
    }

    fun postUserEdited(cloud_id:Long?) {
        postValue(UserData().userEdited(cloud_id))
    }

    fun postUserDisabled() {
        postValue(UserData().userDisabled())
    }
}
