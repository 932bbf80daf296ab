package com.evrabex.user.utility

import androidx.lifecycle.MutableLiveData

/**
 * Every post reuses the single mData instance. postValue delivers later on the main thread, so
 * several posts before delivery reach observers as one value holding only the last status.
 */
class UserLiveData : MutableLiveData<UserData>() {
    internal var mData = UserData()

    fun postError(throwable: ErrorData) {
        postValue(this.mData.error(throwable))
    }

    fun postSignedIn() {
        postValue(this.mData.siginSuccess())
    }

    fun postLoggedIn() {
        postValue(this.mData.loginSuccess())
    }

    fun postCreated() {
        postValue(this.mData.created())
    }

    fun postEdited() {
        postValue(this.mData.edited())
    }

    fun postDeleted() {
        postValue(this.mData.deleted())
    }

    fun postUserCreated(cloud_id:Long?){
        postValue(this.mData.userCreated(cloud_id));
    }

    fun postPrivilageAdded(){
        postValue(this.mData.userPrivilegeAdded());
    }

    fun postUserEdited(cloud_id:Long?) {
        postValue(this.mData.userEdited(cloud_id))
    }

    fun postUserDisabled() {
        postValue(mData.userDisabled())
    }
}
