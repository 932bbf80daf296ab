/*
 * Describes one outcome of a user operation: each state method sets status from UserStatus, sets
 * or clears error, and returns the same instance so it can be built in one chained call. Only
 * userCreated and userEdited change cloudId; the others keep its current value.
 */
package com.evrabex.user.utility

class UserData {
    /**
     * Starts at 0, which equals UserStatus.SIGIN_SUCCESS, so a fresh instance reads as a sign-in
     * success until a state method runs.
     */
    var status: Int = 0
        private set
    var error: ErrorData? = null
        private set
    var cloudId: Long? = 0
        private set

    /**
     * The only method that leaves error non-null; its status, 100, sits apart from the 0 to 9
     * range of the other statuses.
     */
    fun error(error: ErrorData): UserData {
        this.status = UserStatus.ERROR
        this.error = error
        return this
    }

    fun loginSuccess(): UserData {
        this.status = UserStatus.LOGIN_SUCCESS
        this.error = null
        return this
    }

    fun siginSuccess(): UserData {
        this.status = UserStatus.SIGIN_SUCCESS
        this.error = null
        return this
    }

    fun edited(): UserData {
        this.status = UserStatus.EDITED
        this.error = null
        return this
    }

    fun deleted(): UserData {
        this.status = UserStatus.DELETED
        this.error = null
        return this
    }

    fun created(): UserData {
        this.status = UserStatus.CREATED
        this.error = null
        return this
    }

    /**
     * A null argument replaces the default 0 with null.
     */
    fun userCreated(userCloudId: Long?): UserData {
        this.status = UserStatus.USER_CREATED
        this.error = null
        this.cloudId = userCloudId
        return this
    }

    fun userEdited(userCloudId: Long?): UserData {
        this.status = UserStatus.USER_EDITED
        this.error = null
        this.cloudId = userCloudId
        return this
    }

    fun userPrivilegeAdded(): UserData {
        this.status = UserStatus.USER_PRIVILEGE_ADDED
        this.error = null
        return this
    }

    fun userDisabled(): UserData {
        this.status = UserStatus.USER_DISABLED
        this.error = null
        return this
    }

    interface UserTypes {
        companion object {
            val ADMIN = 1
            val MANAGER = 2
            val NURSE = 3
            val HARDWARE_ADMIN = 4
            val BRIDGE_USER = 5
            val SECURITY = 9
        }
    }

    interface UserStatus {
        companion object {
            val SIGIN_SUCCESS = 0
            val LOGIN_SUCCESS = 1
            val CREATED = 2
            val DELETED = 3
            val EDITED = 4
            val USER_CREATED = 5
            val USER_EDITED = 6
            /**
             * No method in this class sets LIST_DATA.
             */
            val LIST_DATA = 7
            val USER_PRIVILEGE_ADDED = 8
            val USER_DISABLED = 9
            val ERROR = 100
        }
    }
}
