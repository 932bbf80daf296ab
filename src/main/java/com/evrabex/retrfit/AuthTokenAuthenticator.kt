/*
 * Hooks into OkHttp's handling of authentication challenge responses.
 */
package com.evrabex.retrfit

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class AuthTokenAuthenticator: Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Returning null tells OkHttp not to retry, so the challenge response is returned.
        return null
    }
}
