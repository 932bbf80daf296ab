package com.evrabex.user.utility

import android.content.Context
import android.util.Patterns
import com.evrabex.user.R

/**
 * Field checks of the user screens. Each returns the message to show, or null when the value is
 * valid.
 */
class Validator(private val context: Context?) {

    /**
     * A login name may be given as "name@organization", the form the server gives users. A new
     * user's name may not hold "@", because the server name is built as name + "@" + organization.
     */
    fun isValidUserName(userName: String?, isLoginName: Boolean): String? = when {
        userName.isNullOrBlank() -> message(R.string.user_err_name_empty)
        !isLoginName && !USER_NAME.matches(userName) -> message(R.string.user_err_name_invalid)
        else -> null
    }

    /**
     * Login uses this check too, so it asks for no more than a password being given.
     */
    fun isValidUserPassword(password: String?): String? =
        if (password.isNullOrEmpty()) message(R.string.user_err_password_empty) else null

    /**
     * Checks the confirmation against the password.
     */
    fun isValidUserPassword(password: String?, confirmPassword: String?): String? =
        if (password != confirmPassword) message(R.string.user_err_password_mismatch) else null

    fun isValidOrganisationName(organizationName: String?): String? =
        if (organizationName.isNullOrBlank()) message(R.string.user_err_organization_empty) else null

    fun validateEmail(email: String?): String? = when {
        email.isNullOrBlank() -> message(R.string.user_err_email_empty)
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> message(R.string.user_err_email_invalid)
        else -> null
    }

    private fun message(id: Int): String = context!!.getString(id)

    companion object {
        private val USER_NAME = Regex("[A-Za-z0-9._-]+")
    }
}
